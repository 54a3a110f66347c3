/*
 * Feeds a RecyclerView that shows the shipping parcels of one order, held in an ExpressResultBean.
 * getItemViewType and getItemCount read only the bean, so every row has the same type. Rows are
 * content rows when the order's expressType is "0" and it has at least one logistics entry, and
 * empty-state rows otherwise. Each content row fills in carrier, tracking number and the shared
 * receiving address. When its entry carries tracking steps, the row attaches a new
 * ExpressListViewAdapter to its nested list. Empty rows show a message chosen by the order's
 * expressType.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.b2c.ExpressListView;
import com.velvotia.saas._ui.p_center.b2c.bean.ExpressResultBean;
import com.velvotia.saas._ui.p_center.b2c.bean.LogisticsInfoDataListBean;

/**
 * 物流Recyclerview适配器
 */
public class Express100RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private final int EMPTY_TYPE = 1;  //空视图
    private final int CONTENT_VIEW = 2;  //内容视图

    /**
     * Holds the nested-list adapter made by the most recent content bind; each such bind replaces
     * it.
     */
    private ExpressListViewAdapter adapter;

    private ExpressResultBean bean;

    /**
     * com, nu and address are filled in during onBindViewHolder and read right after; a null
     * source value becomes "--".
     */
    private String com ="";//快递名字
    private String nu = "";//快递单号

    private String address = "";//收货地址

    public Express100RecyclerAdapter(Context context, ExpressResultBean bean){
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getItemViewType(int position) {
        // The result ignores position. For example, expressType "0" with two entries gives
        // CONTENT_VIEW for both rows, while expressType "1" gives EMPTY_TYPE for every row.
        if(!TextUtils.isEmpty(bean.getExpressType()) && "0".equals(bean.getExpressType()) &&  //是物流信息
                (bean.getLogisticsInfoDataList() != null && bean.getLogisticsInfoDataList().size()>0)) {//需要展示物流
            return CONTENT_VIEW;
        }else{//无需物流
            return EMPTY_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == CONTENT_VIEW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.express_content, parent, false);
            holder = new ContentViewHolder(view);
        }else{
            View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.express_enpty, parent, false);
            holder = new EmptyViewHolder(view2);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  ContentViewHolder){
            ContentViewHolder viewHolder = (ContentViewHolder)holder;

            // Position indexes the order's logistics list directly, which matches getItemCount
            // returning that list's size whenever entries exist.
            if(bean !=null && bean.getLogisticsInfoDataList()!=null && bean.getLogisticsInfoDataList().size()>0){
                if(bean.getLogisticsInfoDataList().get(position).getCom() != null){
                    com = bean.getLogisticsInfoDataList().get(position).getCom();
                }else{
                    com = "--";
                }
                if(bean.getLogisticsInfoDataList().get(position).getNu() != null){
                    nu = bean.getLogisticsInfoDataList().get(position).getNu();
                }else{
                    nu = "--";
                }
                if(bean.getReceivingAddress() !=null ){
                    address = bean.getReceivingAddress();
                }else{
                    address = "--";
                }
                if (position == bean.getLogisticsInfoDataList().size() - 1) {//不显示最后一个物流分割线
                    viewHolder.line_express.setVisibility(View.GONE);
                }else {
                    viewHolder.line_express.setVisibility(View.VISIBLE);
                }
            }
            // Parcels are numbered from one, so position 0 shows "包裹1" and position 1 shows "包裹2".
            viewHolder.tv_express.setText("包裹"+(position+1));
            viewHolder.tv_express_company.setText(com);
            viewHolder.tv_express_orderNum.setText(nu);
            viewHolder.tv_express_address.setText(" [收货地址] "+ address);

            // The nested step list is shown only when this parcel's own expressType is "0" and it
            // has at least one step. A null type, any other type or an empty step list hides it.
            if(bean != null && bean.getLogisticsInfoDataList()!= null && bean.getLogisticsInfoDataList().size()>0 &&  bean.getLogisticsInfoDataList().get(position).getExpressType() != null ) {
                if ( "0".equals(bean.getLogisticsInfoDataList().get(position).getExpressType()) && bean.getLogisticsInfoDataList().get(position).getLogisticsInfoListList() != null && bean.getLogisticsInfoDataList().get(position).getLogisticsInfoListList().size()>0) {//物流信息
                    viewHolder.listview_express.setVisibility(View.VISIBLE);

                    // A fresh adapter on every bind means a reused row lists this parcel's steps
                    // and not those of the parcel it showed before.
                    adapter = new ExpressListViewAdapter(context, bean.getLogisticsInfoDataList().get(position).getLogisticsInfoListList());
                    viewHolder.listview_express.setAdapter(adapter);

                } else{//不是物流信息
                    viewHolder.listview_express.setVisibility(View.GONE);
                }
            }else{
                viewHolder.listview_express.setVisibility(View.GONE);
            }

        }else{
            EmptyViewHolder viewHolder = (EmptyViewHolder)holder;
            // With a null bean or a null expressType the message stays empty. "1" and "2" get
            // their own texts, and any other value gets the no-information text.
            String  textExpress = "";
            if(bean != null && bean.getExpressType() != null){
                if("1".equals(bean.getExpressType())){
                    textExpress = "无需物流~";
                }else if("2".equals(bean.getExpressType())){
                    textExpress = "暂未发货~";
                }else{
                    textExpress = "暂无物流信息~";
                }
            }
            viewHolder.tv_empty_express.setText(textExpress);
        }
    }

    @Override
    public int getItemCount() {
        // Without logistics entries exactly one row is reported, so the empty-state message still
        // appears.
        if(bean.getLogisticsInfoDataList() != null && bean.getLogisticsInfoDataList().size()>0){
            return bean.getLogisticsInfoDataList().size();
        }else{
            return 1;
        }
    }

    /**
     * Holds the single message view of the empty layout.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_empty_express;
        EmptyViewHolder(View itemView) {
            super(itemView);
            tv_empty_express = (TextView)itemView.findViewById(R.id.tv_empty_express);
        }
    }

    /**
     * Caches the views of one parcel row: header label, carrier, number, address, the nested step
     * list and the divider under the row.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        public ExpressListView listview_express;

        public TextView tv_express;
        public TextView tv_express_company;
        public TextView tv_express_orderNum;
        public TextView tv_express_address;

        public View line_express;

        ContentViewHolder(View itemView) {
            super(itemView);
            listview_express = (ExpressListView)itemView.findViewById(R.id.listview_express);

            tv_express = (TextView)itemView.findViewById(R.id.tv_express);
            tv_express_company = (TextView)itemView.findViewById(R.id.tv_express_company);
            tv_express_orderNum = (TextView)itemView.findViewById(R.id.tv_express_orderNum);
            tv_express_address = (TextView)itemView.findViewById(R.id.tv_express_address);

            line_express = itemView.findViewById(R.id.line_express);
        }
    }
}
