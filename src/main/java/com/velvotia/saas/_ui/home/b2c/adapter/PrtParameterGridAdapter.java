/*
 * Fills a grid where each cell shows one parameter string, exactly as given, in parameter_attr.
 */
package com.velvotia.saas._ui.home.b2c.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;

import java.util.List;

public class PrtParameterGridAdapter extends CommonAdapter<String>{
    private List<String> list;
    private Context mContext;
    private LayoutInflater mInflater;
    private ViewHolder holder;
    public PrtParameterGridAdapter(Context context, List<String> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.mContext=context;
        this.list=mDatas;
    }


    @Override
    public void convert(ViewHolder helper, String attr) {
        helper.setText(R.id.parameter_attr,attr);
    }
}
