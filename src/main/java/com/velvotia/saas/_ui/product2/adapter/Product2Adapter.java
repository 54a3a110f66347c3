/*
 * Shows each page attribute as a row labelled with its name. When checkedListArray holds
 * selections for that position, the row shows them joined by commas on a different background
 * instead. Rows and selections are matched by index, so the array must have an entry for every
 * list position. Tapping the text opens a PricePopup for that attribute and passes it a copy of
 * the selections, the whole list and the listener.
 */
package com.velvotia.saas._ui.product2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.product2.PrtAttrCallBackListener;
import com.velvotia.saas._ui.product2.bean.ResultBean;
import com.velvotia.saas._ui.product2.custom.PricePopup;

import java.util.ArrayList;
import java.util.List;

public class Product2Adapter extends BaseAdapter {
    private Context context;
    private List<ResultBean.PageAttributesListBean> mList;
    /**
     * One raw list per position. Its elements are read as Strings, so a non-String element fails
     * with ClassCastException in getView's loop, and a null entry fails in addAll.
     */
    private ArrayList[] checkedListArray;
    /**
     * Replaced on every tap, so only the most recently opened popup is referenced.
     */
    private PricePopup pricePopup;
    private PrtAttrCallBackListener mListener;

    public Product2Adapter(Context ct, List<ResultBean.PageAttributesListBean> list,
                           ArrayList[] checkedListArray, PrtAttrCallBackListener listener) {
        this.context = ct;
        this.mList = list;
        this.checkedListArray = checkedListArray;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return (mList == null ? 0 : mList.size());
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
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_horizontal_product2, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The defaults are set first, so a recycled row loses the previous position's selection
        // text and background.
        vh.tv_title2.setText(mList.get(position).getFacetCName());
        vh.item_layout.setBackgroundResource(R.drawable.btn_false_product2);
        // A fresh copy is made on each bind and handed to the popup, so changes to this list
        // itself leave checkedListArray untouched.
        final List<String> checkList = new ArrayList<>();
        if (checkedListArray != null) {
            checkList.addAll(checkedListArray[position]);
            if (checkList.size() > 0) {
                StringBuffer attrSB = new StringBuffer("");
                for (String ss : checkList) {
                    attrSB.append(ss).append(",");
                }
                // Drops the trailing comma: ["Red", "Blue"] builds "Red,Blue," and the row shows
                // "Red,Blue".
                String values = attrSB.substring(0, (attrSB.length() - 1));
                vh.tv_title2.setText(values);
                vh.item_layout.setBackgroundResource(R.drawable.btn_true_product2);
            }
        }
        // Set again on each bind, so a recycled view's listener refers to this position and this
        // bind's copy.
        vh.tv_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pricePopup = new PricePopup(context, mList.get(position), checkList, position, mListener);
                pricePopup.showPricePopup(view, mList);

            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView tv_title2;
        private LinearLayout item_layout;

        public ViewHolder(View itemView) {
            tv_title2 = (TextView) itemView.findViewById(R.id.tv_horizontal_product2);
            item_layout = (LinearLayout) itemView.findViewById(R.id.tv_horizontal_product2_layout);
        }
    }
}
