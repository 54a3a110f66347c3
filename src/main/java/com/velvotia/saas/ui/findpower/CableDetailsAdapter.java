/*
 * Draws each CableResultItemBean as one offer row and opens customer chat from the row's button.
 * getView reuses recycled rows through a ViewHolder stored as the view tag. It then styles the row
 * by isStock: "1" gives a green in-stock row with production year and stock length, and anything
 * else gives a blue made-to-order row with delivery days and no stock line. The list is shared by
 * reference with CableDetailsActivity, which appends pages to it and calls notifyDataSetChanged.
 */
package com.velvotia.saas.ui.findpower;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.im.domain.CableMessageEntity;
import com.velvotia.saas.ui.cable.bean.CableResultItemBean;
import com.velvotia.saas.utils.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class CableDetailsAdapter extends BaseAdapter {
    private Context mContext;

    private LayoutInflater inflater;
    /**
     * Held by reference; the activity adds rows to this same list object.
     */
    private List<CableResultItemBean> mList;

    public CableDetailsAdapter(Context mContext, List<CableResultItemBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        inflater = LayoutInflater.from(mContext);
    }

    public List<CableResultItemBean> getList() {
        return mList;
    }

    /**
     * Only replaces the reference, so callers must call notifyDataSetChanged for the rows to
     * update.
     */
    public void setList(ArrayList<CableResultItemBean> mList) {
        this.mList = mList;
    }

    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and view lookups happen only for a new row. A recycled row gets its holder
        // back from the tag, so every view below is set in both branches to avoid showing the
        // previous row's values.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_findcabledetail, null);
            viewHolder.manufactor = (TextView) convertView.findViewById(R.id.manufactor);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.place = (TextView) convertView.findViewById(R.id.place);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.stock = (TextView) convertView.findViewById(R.id.stock);
            viewHolder.view = convertView.findViewById(R.id.view);
            viewHolder.bt = (Button) convertView.findViewById(R.id.bt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
//1是现货
        if (mList.get(position).getIsStock().equals("1")) {
            //现货
            viewHolder.manufactor.setText(mList.get(position).getSupplier());
            viewHolder.price.setText(mList.get(position).getSupplierPrice());
            // Only a null city shows the province alone; the made-to-order branch also treats the
            // text "null" that way. Otherwise the place reads province/city.
            if (mList.get(position).getLocationCity() == null) {
                viewHolder.place.setText(mList.get(position).getLocationProvince());
            } else {
                viewHolder.place.setText(mList.get(position).getLocationProvince() + "/" + mList.get(position).getLocationCity());
            }

            // Takes the first four characters as the year, e.g. "2015-06-01" gives "2015". A null
            // or shorter value is caught, and the date text is cleared for that row.
            try {
                viewHolder.date.setText("生产年份：" + mList.get(position).getProduceDate().substring(0, 4));
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.date.setText("");
            }
            // Stock is shown in metres; for example, a stock of 500 shows 500米 after the label.
            // The line is made visible again because made-to-order rows hide it, and this view may
            // be a recycled one.
            viewHolder.stock.setText("库  存  量：" + mList.get(position).getStock() + "米");
            viewHolder.stock.setVisibility(View.VISIBLE);
            viewHolder.price.setTextColor(mContext.getResources().getColor(R.color.cable_circle_green));
            viewHolder.view.setBackgroundResource(R.color.cable_circle_green);
            viewHolder.bt.setBackgroundResource(R.drawable.button_selector_green);
            viewHolder.bt.setText("现货");
        } else {
            //期货
            viewHolder.manufactor.setText(mList.get(position).getSupplier());
            viewHolder.price.setText(mList.get(position).getSupplierPrice());
            if (mList.get(position).getLocationCity() == null || mList.get(position).getLocationCity().equals("null")) {
                viewHolder.place.setText(mList.get(position).getLocationProvince());
            } else {
                viewHolder.place.setText(mList.get(position).getLocationProvince() + "/" + mList.get(position).getLocationCity());
            }

            // Delivery time is cast to int before printing, so no decimal part appears.
            viewHolder.date.setText("交货期：" + (int) mList.get(position).getDeliveryTime() + "天");
            viewHolder.stock.setVisibility(View.GONE);
            viewHolder.view.setBackgroundResource(R.color.cable_circle_bule);
            viewHolder.price.setTextColor(mContext.getResources().getColor(R.color.cable_circle_bule));
            viewHolder.bt.setBackgroundResource(R.drawable.button_selector_bule);
            viewHolder.bt.setText("定制");
        }
        // A new listener is set on every getView call, so the captured position matches the row
        // now bound to this possibly recycled view.
        viewHolder.bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.onEvent(mContext, "10073", "10073");
                Intent intent = new Intent(mContext, IMActivity.class);
                intent.putExtra("imGroup", 1);
                intent.putExtra("imGroupName", "示例商城客服");
                intent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
                // A null supplier is replaced with a resource string, so the message shows that
                // string instead of null.
                String supplier = mList.get(position).getSupplier();
                if (supplier == null) {
                    supplier = mContext.getResources().getString(R.string.find_cable_supplier_null);
                }
                // An empty or null voltage is written back into the item as 暂无, so the list's data
                // changes, not just the message.
                if (TextUtils.isEmpty(mList.get(position).getVoltage())) {
                    mList.get(position).setVoltage("暂无");
                }
                // Builds four label and value lines for model, spec, voltage and supplier. They
                // are joined by newlines and passed to the chat screen as a CableMessageEntity
                // under the cableInfo extra.
                String prtString = mContext.getResources().getString(R.string.find_cable_model) + "：\t" + mList.get(position).getModel()
                        + "\n" + mContext.getResources().getString(R.string.find_cable_specification) + "：\t" + mList.get(position).getSpec()
                        + "\n" + mContext.getResources().getString(R.string.find_cable_voltage) + "：\t" + mList.get(position).getVoltage()
                        + "\n" + mContext.getResources().getString(R.string.find_cable_factory) + "：\t" + supplier;
                CableMessageEntity cableMessageEntity = new CableMessageEntity(prtString);
                intent.putExtra("cableInfo", cableMessageEntity);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds a row's child views so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        private TextView manufactor;//厂家
        private TextView price;
        private TextView place;
        private TextView date;
        private TextView stock;
        private View view;
        private Button bt;
    }
}
