/*
 * Shows attribute strings of the form "label,value" as two text views. A tap anywhere on the row
 * posts a message to the handler with the parent position in arg1 and what left at its default of
 * 0. The item adapters create this adapter with parentPosition 0 and their own handler, so the
 * receiver gets those values.
 */
package com.velvotia.saas._ui.p_center.b2b.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;

import java.util.List;

public class P_Center_B2B_Enquiry_AttrAdapter extends CommonAdapter<String> {
    private LayoutInflater inflater;
    private Context ctx;
    /**
     * Sent as arg1 on tap; the item adapters always pass 0.
     */
    private int parentPosition;
    private List<String> attrList;

    private Handler mHandler;

    public P_Center_B2B_Enquiry_AttrAdapter(Context context, List<String> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param mDatas
     * @param itemLayoutId
     */
    public P_Center_B2B_Enquiry_AttrAdapter(Context context, List<String> mDatas, int itemLayoutId, int parentPosition, Handler handler) {
        super(context, mDatas, itemLayoutId);
        this.ctx = context;
        mHandler = handler;
        attrList = mDatas;
        this.parentPosition = parentPosition;
    }

    @Override
    public void convert(ViewHolder helper, String item) {
        // Takes the label, the text before the first comma.
        helper.setText(R.id.p_center_b2b_enquiry_attr_label, item.split(",")[0]);
        // A limit of -1 keeps trailing empty parts, so a value-less entry such as "颜色：," yields ""
        // instead of an out-of-range index. Commas inside the value cut it short.
        helper.setText(R.id.p_center_b2b_enquiry_attr_value, item.split(",", -1)[1]);
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.p_center_b2b_enquiry_attr_layout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.arg1 = parentPosition;
                // mHandler must be non-null, so this adapter needs the five-argument constructor
                // to click safely.
                mHandler.sendMessage(msg);
            }
        });
    }
}
