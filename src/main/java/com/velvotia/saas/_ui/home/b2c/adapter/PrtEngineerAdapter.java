/*
 * Binds each engineer comment to a row, showing the name, the title, and the comment body
 * converted from HTML and wrapped in curly quotes.
 */
package com.velvotia.saas._ui.home.b2c.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.product.productdetails.PrtEngineerComment;

import java.util.List;

public class PrtEngineerAdapter extends CommonAdapter<PrtEngineerComment> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ViewHolder holder;
    private List<PrtEngineerComment> list;

    public PrtEngineerAdapter(Context context, List<PrtEngineerComment> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.mContext=context;
        this.list=mDatas;
    }

    @Override
    public void convert(ViewHolder helper, PrtEngineerComment bean) {
        helper.setText(R.id.engineer_name, bean.getEngineerName());
        helper.setText(R.id.engineer_title, bean.getEngineerTitle());
        // The Spanned returned by Html.fromHtml is joined to strings, which turns it into plain
        // text. Tags are removed but styling is lost, so "<b>Good</b>" is shown as “Good”.
        helper.setText(R.id.engineer_content,"“"+Html.fromHtml(bean.getCommentContent())+"”");

    }
}
