/*
 * Binds a list of news items to list rows that each show a title and a count, and opens a detail
 * screen when a row is tapped. A second list of maps is read at the same position and decides
 * whether the real count or "0" is shown. Rows are inflated once and then reused through a holder
 * stored in the view's tag.
 */
package com.velvotia.saas._ui.mea.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.mea.activity.MeaDetailActivity;
import com.velvotia.saas._ui.mea.bean.MeaListResultBean;
import com.velvotia.saas.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MeaAdapter extends BaseAdapter {

    private List<MeaListResultBean.NewsBean> mList;
    private Context mContext;
    /**
     * Read by position alongside mList. It must be at least as long as mList, and each entry needs
     * an "isScan" value, or getView throws.
     */
    private ArrayList<Map<String, String>> isScanList;

    public MeaAdapter(Context context, List<MeaListResultBean.NewsBean> list, ArrayList<Map<String, String>> isScanList) {

        this.mContext = context;
        this.mList = list;
        this.isScanList = isScanList;
        LogcatUtil.i("MeaAdapter --------------mList = " + mList + "   isScanList = " + isScanList);
    }

    public List<MeaListResultBean.NewsBean> getmList() {
        return mList;
    }

    /**
     * Replaces the data without notifying the list view. The caller must call notifyDataSetChanged
     * and keep isScanList in step with the new list.
     */
    public void setmList(List<MeaListResultBean.NewsBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_mea, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv1.setText(mList.get(position).getInfoMaintitle());
        // The real count appears only when isScan is exactly "1" and scancount is non-null. Every
        // other case shows "0".
        if (isScanList.get(position).get("isScan").equals("1")) {
            if (mList.get(position).getScancount() != null) {
                holder.tv2.setText(mList.get(position).getScancount());
            } else {

                holder.tv2.setText("0");
            }
        } else {
            holder.tv2.setText("0");
        }

        // Set again on every bind because a reused row would otherwise keep the listener of the
        // position it showed before.
        holder.ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                StatService.onEvent(mContext, "10075",  "10075");

                Intent intent = new Intent();
                // mList is read at click time, so after setmList the captured position indexes the
                // new list.
                intent.putExtra("info", mList.get(position).getInfoId());
                intent.putExtra("InfoMaintitle", mList.get(position).getInfoMaintitle());
                intent.setFlags(110);
                intent.setClass(mContext, MeaDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Keeps a row's three views so that reused rows skip findViewById.
     */
    class ViewHolder {
        private TextView tv1;
        private TextView tv2;
        private LinearLayout ll;

        public ViewHolder(View itemView) {
            tv1 = (TextView) itemView.findViewById(R.id.tvContent_item_listview_mea);
            tv2 = (TextView) itemView.findViewById(R.id.tvNum_item_listview_mea);
            ll = (LinearLayout) itemView.findViewById(R.id.item_container_mea);
        }
    }
}
