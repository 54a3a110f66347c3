/*
 * Fills each row of a vertical tracking timeline from a list of LogisticsInfoListListBean steps.
 * getView reuses rows through a ButterKnife-bound ViewHolder kept in the view tag. It splits each
 * step's time into a month-day label and an hour-minute label, and hands the step text to
 * SpannableStringUtil. The first row gets blue icons and text, and its connector lines follow the
 * state of the first step; later rows get gray icons and text. The private helpers set the state
 * label, the two connector-line layouts and the two color schemes.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.b2c.bean.LogisticsInfoListListBean;
import com.velvotia.saas.utils.SpannableStringUtil;
import com.velvotia.saas.utils.StringUtil;

import java.util.List;

/**
 * 物流
 */
public class ExpressListViewAdapter extends BaseAdapter {

    private Context context;
    private List<LogisticsInfoListListBean> dataBeanList;

    /**
     * contextExepress and timeStr are scratch values that each getView call overwrites; they carry
     * nothing from one row to the next.
     */
    private String contextExepress;

    private String timeStr[];

    public ExpressListViewAdapter(Context context, List<LogisticsInfoListListBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null, since its size is read directly.
        return dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when there is no view to reuse. The holder is stored as the tag
        // so that later reuses skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.common_logistics_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(dataBeanList !=null && dataBeanList.size() > 0 && dataBeanList.get(position).getTime() != null){
            // The time is split on a single space only when it contains both '-' and ':'; anything
            // else falls back to zeros.
            if(dataBeanList.get(position).getTime().contains("-") && dataBeanList.get(position).getTime().contains(":")){
                timeStr = dataBeanList.get(position).getTime().split(" ");
            }else{
                timeStr = new String[]{"0000-00-00", "00:00"};//不符合规则
            }
        }else{
            timeStr = new String[]{"0000-00-00", "00:00"};//没有时间
        }
        // The date part needs at least three '-' fields and the time part at least two ':' fields,
        // or the indexing or parseInt throws. parseInt drops leading zeros, so "09:05" becomes 9
        // and 5 and shows as "9:5". The fallback zeros show as "0-0" and "0:0".
        int month = Integer.parseInt(timeStr[0].split("-")[1]);
        int day = Integer.parseInt(timeStr[0].split("-")[2]);
        int hour = Integer.parseInt(timeStr[1].split(":")[0]);
        int minute = Integer.parseInt(timeStr[1].split(":")[1]);

        //物流内容
        if(dataBeanList !=null && dataBeanList.size() > 0 && dataBeanList.get(position).getContext() != null){
            // A non-empty step text goes through SpannableStringUtil.setTelUrl. An empty or null
            // text clears the view so a reused row shows no old text.
            contextExepress = dataBeanList.get(position).getContext();
            if(StringUtil.isNotEmpty(contextExepress)) {
                SpannableStringUtil.setTelUrl(context, holder.commonLogisticsContext, contextExepress);
            } else {
                holder.commonLogisticsContext.setText("");
            }
        }else{
            holder.commonLogisticsContext.setText("");
        }

        holder.commonLogisticsTimeYmd.setText(month + "-" + day);
        holder.commonLogisticsTimeHms.setText(hour + ":" +minute);

        if ( dataBeanList !=null && dataBeanList.size() > 0 && dataBeanList.get(position).getExpressState() !=null) {
            // The state of step 0 is read as currentState; only the first row uses it, to choose
            // its connector lines.
            String currentState = dataBeanList.get(0).getExpressState();
            if (position!=0) {
                // For later rows the label is set and the text turned gray, and both lines are
                // shown. States "1" and "7" then hide the bottom line, so the timeline ends at
                // that row.
                initExpressState(holder, position);
                initColorGrayText(holder);
                holder.commonLogisticsMiddleTopLine.setVisibility(View.VISIBLE);
                holder.commonLogisticsMiddleBottomLine.setVisibility(View.VISIBLE);
                if ("0".equals(dataBeanList.get(position).getExpressState())) {
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.citysend_gray_express);
                }else if ("1".equals(dataBeanList.get(position).getExpressState())) {
                    initLineVisible2(holder);
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.taken_gray_express);
                } else if ("2".equals(dataBeanList.get(position).getExpressState())) {
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.difficult_gray_express);
                }else if ("3".equals(dataBeanList.get(position).getExpressState())) {
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.sign_gray_express);
                }else if ("4".equals(dataBeanList.get(position).getExpressState())) {
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.backsign_gray_express);
                }else if ("5".equals(dataBeanList.get(position).getExpressState())) {
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.dispatch_gray_express);
                }else if ("6".equals(dataBeanList.get(position).getExpressState())) {
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.back_gray_express);
                } else if ("7".equals(dataBeanList.get(position).getExpressState())) {
                    initLineVisible2(holder);
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.wait_receive_gray_express);
                }else{
                    // Any state outside "0" to "7" gets the neutral progress icon, in this branch
                    // and the first-row branch alike.
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.common_logistics_progress);
                }

            }else{//position ==0
                initExpressState(holder, position);

                if ("0".equals(dataBeanList.get(position).getExpressState())) {
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.citysend_blue_express);
                }else if ("1".equals(dataBeanList.get(position).getExpressState())) {
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.taken_blue_express);
                } else if ("2".equals(dataBeanList.get(position).getExpressState())) {
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.difficult_blue_express);
                }else if ("3".equals(dataBeanList.get(position).getExpressState())) {
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.sign_blue_express);
                }else if ("4".equals(dataBeanList.get(position).getExpressState())) {
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.backsign_blue_express);
                }else if ("5".equals(dataBeanList.get(position).getExpressState())) {
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.dispatch_blue_express);
                }else if ("6".equals(dataBeanList.get(position).getExpressState())) {
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.back_blue_express);
                } else if ("7".equals(dataBeanList.get(position).getExpressState())) {
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.wait_receive_blue_express);
                }else{
                    holder.commonLogisticsMiddleState.setImageResource(R.drawable.common_logistics_progress);
                }

                // On the first row, states "0" to "6" hide the top line and show the bottom one,
                // so the timeline starts here. "7" and any other state do the reverse.
                if ("3".equals(currentState)) {//已签收 显示下方竖线
                    initLineVisible(holder);
                } else if ("2".equals(currentState)) {//疑难 显示下方竖线
                    initLineVisible(holder);
                }else if ("0".equals(currentState)){//在途中 显示下方竖线
                    initLineVisible(holder);
                }else if ("1".equals(currentState)){//已揽件 显示下方竖线
                    initLineVisible(holder);
                }else if ("4".equals(currentState)){//退签
                    initLineVisible(holder);
                }else if ("5".equals(currentState)){//同城派送中
                    initLineVisible(holder);
                }else if ("6".equals(currentState)){//退回
                    initLineVisible(holder);
                }else if ("7".equals(currentState)){//待揽件 显示上方竖线
                    initLineVisible2(holder);
                } else {//其他状态 灰色文字，显示上方竖线
                    initColorGrayText(holder);
                    initLineVisible2(holder);
                }

                // This branch runs only for position 0, so the text always ends up blue here,
                // replacing the gray set just above for an unknown state.
                if (position == 0) {//文字颜色设置为亮色
                    initColorBlueText(holder);
                } else {//文字颜色设置暗色
                    initColorGrayText(holder);
                }
            }
        } else {
            //没有提供state
            holder.commonLogisticsMiddleState.setImageResource(R.drawable.common_logistics_progress);
        }
        return convertView;
    }

    /**
     * 设置快递状态文字
     */
    private void initExpressState(ViewHolder holder,int position){
        // Maps state codes "0" to "7" to their label and shows it. Any other code, null included,
        // hides the label and returns without setting text.
        String expressStateTxt = "";
        if ("0".equals(dataBeanList.get(position).getExpressState())) {
            expressStateTxt = "在途中";
        } else if ("1".equals(dataBeanList.get(position).getExpressState())) {
            expressStateTxt = "已揽收";
        } else if ("2".equals(dataBeanList.get(position).getExpressState())) {
            expressStateTxt = "疑难";
        } else if ("3".equals(dataBeanList.get(position).getExpressState())) {
            expressStateTxt = "已签收";
        } else if ("4".equals(dataBeanList.get(position).getExpressState())) {
            expressStateTxt = "退签";
        } else if ("5".equals(dataBeanList.get(position).getExpressState())) {
            expressStateTxt = "同城派送中";
        } else if ("6".equals(dataBeanList.get(position).getExpressState())) {
            expressStateTxt = "退回";
        }else if ("7".equals(dataBeanList.get(position).getExpressState())) {
            expressStateTxt = "待揽收";
        }else{
            holder.tv_expressState.setVisibility(View.GONE);//没有状态不显示控件
            return;
        }
        holder.tv_expressState.setVisibility(View.VISIBLE);
        holder.tv_expressState.setText(expressStateTxt);
    }


    /**
     * 隐藏上方竖线，显示下方竖线
     */
    private void initLineVisible(ViewHolder holder){
        // INVISIBLE, unlike GONE, keeps the hidden line's space in the layout.
        holder.commonLogisticsMiddleTopLine.setVisibility(View.INVISIBLE);
        holder.commonLogisticsMiddleBottomLine.setVisibility(View.VISIBLE);
    }

    /**
     * 显示上方竖线，隐藏下方竖线
     */
    private void initLineVisible2(ViewHolder holder){
        holder.commonLogisticsMiddleTopLine.setVisibility(View.VISIBLE);
        holder.commonLogisticsMiddleBottomLine.setVisibility(View.INVISIBLE);
    }

    /**
     * Scheme for the first row: one light blue on the state label, the step text and both time
     * labels.
     */
    private void initColorBlueText(ViewHolder holder){
        holder.tv_expressState.setTextColor(Color.parseColor("#7EB3FB"));
        holder.commonLogisticsContext.setTextColor(Color.parseColor("#7EB3FB"));
        holder.commonLogisticsTimeYmd.setTextColor(Color.parseColor("#7EB3FB"));
        holder.commonLogisticsTimeHms.setTextColor(Color.parseColor("#7EB3FB"));
    }

    /**
     * Scheme for the other rows: one gray for the label and step text, and a second color for the
     * two time labels.
     */
    private void initColorGrayText(ViewHolder holder){
        holder.tv_expressState.setTextColor(Color.parseColor("#818181"));
        holder.commonLogisticsContext.setTextColor(Color.parseColor("#818181"));
        holder.commonLogisticsTimeYmd.setTextColor(Color.parseColor("#AB9090"));
        holder.commonLogisticsTimeHms.setTextColor(Color.parseColor("#AB9090"));
    }

    /**
     * Views of one timeline row, filled by ButterKnife.inject in the constructor through the
     * matching injector class.
     */
    class ViewHolder {
        @InjectView(R.id.tv_expressState)
        TextView tv_expressState;

        @InjectView(R.id.common_logistics_middle_topLine)
        ImageView commonLogisticsMiddleTopLine;

        @InjectView(R.id.common_logistics_middle_state)
        ImageView commonLogisticsMiddleState;

        @InjectView(R.id.common_logistics_middle_bottomLine)
        ImageView commonLogisticsMiddleBottomLine;

        @InjectView(R.id.common_logistics_context)
        TextView commonLogisticsContext;

        @InjectView(R.id.common_logistics_time_ymd)
        TextView commonLogisticsTimeYmd;

        @InjectView(R.id.common_logistics_time_hms)
        TextView commonLogisticsTimeHms;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

}
