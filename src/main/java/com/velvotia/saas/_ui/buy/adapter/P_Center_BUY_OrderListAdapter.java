/*
 * Feeds a list view with purchase order rows, picking one of three row layouts from each order's
 * status (1, 2 or 3) and returning a blank View for any other status. getView inflates a layout
 * when no recycled view is given. It binds that layout through the matching holder class and
 * writes product name, quantity, spec and a status title. Tapping a row opens the order detail
 * activity, passing the order's oemId in a SerializableMap under the bundle key "paramsMap".
 * setData replaces the backing list, and addData appends to whatever list is current, so a
 * non-null list must come from the constructor or setData first.
 */
package com.velvotia.saas._ui.buy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.buy.activity.P_Center_BUY_OrderDetailActivity;
import com.velvotia.saas._ui.buy.bean.oemListJsonBean;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P_Center_BUY_OrderListAdapter extends BaseAdapter {

    /**
     * Backing rows read by getCount, getItem and getView; the adapter keeps the caller's list
     * object rather than a copy.
     */
    private List<oemListJsonBean> list;
    /**
     * Set only by setData, to the same list object as list.
     */
    private List<oemListJsonBean> totalList;
    private Context ctx;
    private LayoutInflater inflater;
    private Handler mHandler;
    /**
     * Four types: the three status types plus type 0, which getItemViewType returns for any other
     * status; ListView needs every returned type to be below this count.
     */
    private final int ViewTypeCount = 1+2+1;//type
    private final int ViewType_verify = 1;//待审核
    private final int ViewType_verifyAndfinish = 2;//待审核&已完成
    private final int ViewType_finish = 3;//已完成
    /**
     * Type of the row most recently passed to getView; it is overwritten on every call and read
     * only within that call.
     */
    private int currentType;

    /**
     * Index 0 is used for status 1 and index 1 for every other status, so rows with status 2 and 3
     * both get the completed title.
     */
    private String [] statusTitle={"待审核","已完成"};


    public  P_Center_BUY_OrderListAdapter(Context ctx,Handler mHandler,List<oemListJsonBean> list){

        this.ctx=ctx;
        this.mHandler=mHandler;
        inflater = LayoutInflater.from(ctx);
        this.list=list;
    }

    /**
     * Swaps in the given list without copying it; the ListView only redraws once the adapter
     * reports a data change.
     */
    public void setData(List<oemListJsonBean> list){
        this.totalList=list;
        this.list=list;

    }
    public void addData(List<oemListJsonBean> list){

        // Appends into the current list object itself, so the list handed to the constructor or
        // setData grows too; with a null current list this throws NullPointerException.
        this.list.addAll(list);
        // Logs the first appended order only when the batch is non-empty, since get(0) on an empty
        // list would throw.
        if(!list.isEmpty()){
            LogcatUtil.i("----------------addData==="+list.get(0));
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Stays 0 when the status is none of 1, 2 or 3; for example, status 4 gives type 0, and
        // getView then shows a blank View.
        int type = 0;

        oemListJsonBean obj_goodlistjsonbean = list.get(position);
        if(obj_goodlistjsonbean.getStatus() == 1){
            type = ViewType_verify;
        }else if(obj_goodlistjsonbean.getStatus() == 2){
            type = ViewType_verifyAndfinish;
        }
        else if(obj_goodlistjsonbean.getStatus() == 3){
            type = ViewType_finish;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return ViewTypeCount;
    }
    @Override
    public int getCount() {

        // A null list counts as zero rows, so the adapter can be set on a list before any data is
        // loaded.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(final int position) {

        // The row id is just the position, so ids shift when rows are inserted in front of it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ListView hands back a convertView only from a row of the same type, so each branch can
        // reuse it with the layout it expects.
        currentType = getItemViewType(position);
        if(currentType == ViewType_verify){

            if(convertView == null){
                // With a null parent, the inflater does not apply the layout params declared on
                // the item's root element.
                convertView=inflater.inflate(R.layout.p_center_buy_orderlist_verify_item, null);
            }
            // A new holder is built on every call, and it looks up each field again by id instead
            // of keeping it as a tag on the view.
            ViewHolder_verify mViewHolder_verify = new ViewHolder_verify(convertView);
            // The size check only skips binding for an empty list; list.get(position) still
            // assumes position is within range.
            if(list.size()>0){
                mViewHolder_verify.tvProductBuyVerify.setText(list.get(position).getProductName());
                mViewHolder_verify.tvNumberBuyVerify.setText("采购数量：" + list.get(position).getProductNum());
                mViewHolder_verify.tvSizeBuyVerify.setText("型号/规格：" + list.get(position).getProductSpec());

                LogcatUtil.i("----------verify    ="+list.get(position).getStatus());
                // Within this branch the status is always 1, so the first title is chosen.
                if(list.get(position).getStatus() == 1){
                    mViewHolder_verify.tv_contentTitle_buy_orderlist.setText(statusTitle[0]);
                }else{
                    mViewHolder_verify.tv_contentTitle_buy_orderlist.setText(statusTitle[1]);
                }


                // Each bind sets a new listener, replacing the one left by the row this view
                // showed before, so a tap always uses this row's position.
                mViewHolder_verify.ll_buy_verify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ctx,P_Center_BUY_OrderDetailActivity.class);
                        Map<String, String> params = new HashMap<>();
                        // The oemId is read when the tap happens, not at bind time, and getOemId()
                        // must not be null or toString throws.
                        params.put("oemId", list.get(position).getOemId().toString());
                        SerializableMap myMap = new SerializableMap();
                        //将map数据添加到封装的myMap中

                        myMap.setMap(params);
                        //将Bundle对象assign给Intent
                        Bundle bundle = new Bundle();
                        // SerializableMap wraps the map so that the Bundle carries it as a single
                        // Serializable value under "paramsMap".
                        bundle.putSerializable("paramsMap", myMap);

                        intent.putExtras(bundle);

                        ctx.startActivity(intent);

                    }
                });

            }

        }else if(currentType == ViewType_finish){

            if(convertView == null){
                convertView=inflater.inflate(R.layout.p_center_buy_orderlist_finish_item, null);
            }
            ViewHolder_finish mViewHolder_finish = new ViewHolder_finish(convertView);
            if(list.size()>0){
                mViewHolder_finish.tvProductBuyFinish.setText(list.get(position).getProductName());
                mViewHolder_finish.tvNumberBuyFinish.setText("采购数量：" + list.get(position).getProductNum());
                mViewHolder_finish.tvSizeBuyFinish.setText("型号/规格：" + list.get(position).getProductSpec());

                LogcatUtil.i("----------finish    ="+list.get(position).getStatus());
                // Within this branch the status is always 3, so the else title is the one shown.
                if(list.get(position).getStatus() == 1){
                    mViewHolder_finish.tv_contentTitle2_buy_orderlist.setText( statusTitle[0]);
                }else{
                    mViewHolder_finish.tv_contentTitle2_buy_orderlist.setText(statusTitle[1]);
                }


                mViewHolder_finish.ll_buy_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ctx,P_Center_BUY_OrderDetailActivity.class);
                        Map<String, String> params = new HashMap<>();
                        params.put("oemId", list.get(position).getOemId().toString());
                        SerializableMap myMap = new SerializableMap();
                        //将map数据添加到封装的myMap中
                        myMap.setMap(params);
                        //将Bundle对象assign给Intent
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("paramsMap", myMap);

                        intent.putExtras(bundle);

                        ctx.startActivity(intent);

                    }
                });


            }

        }
        else if(currentType == ViewType_verifyAndfinish){

            if(convertView == null){
                // This type has its own layout, and unlike the other two it adds a label before
                // the product name.
                convertView=inflater.inflate(R.layout.p_center_buy_orderlist_finish_item2, null);
            }
            ViewHolder_verifyAndfinish mViewHolder_verifyAndfinish = new ViewHolder_verifyAndfinish(convertView);
            if(list.size()>0){
                mViewHolder_verifyAndfinish.tvProductBuyFinish2.setText("商品名称：" + list.get(position).getProductName());
                mViewHolder_verifyAndfinish.tvNumberBuyFinish2.setText("采购数量：" + list.get(position).getProductNum());
                mViewHolder_verifyAndfinish.tvSizeBuyFinish2.setText("型号/规格：" + list.get(position).getProductSpec());

                LogcatUtil.i("----------finish2    ="+list.get(position).getStatus());
                // Within this branch the status is always 2, so the second title is shown.
                if(list.get(position).getStatus() == 1){
                    mViewHolder_verifyAndfinish.tv_contentTitle2_buy_orderlist2.setText(statusTitle[0]);
                }else{
                    mViewHolder_verifyAndfinish.tv_contentTitle2_buy_orderlist2.setText(statusTitle[1]);
                }

                mViewHolder_verifyAndfinish.ll_buy_finish2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ctx,P_Center_BUY_OrderDetailActivity.class);
                        Map<String, String> params = new HashMap<>();
                        params.put("oemId", list.get(position).getOemId().toString());
                        SerializableMap myMap = new SerializableMap();
                        //将map数据添加到封装的myMap中
                        myMap.setMap(params);
                        //将Bundle对象assign给Intent
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("paramsMap", myMap);
                        intent.putExtras(bundle);
                        ctx.startActivity(intent);

                    }
                });


            }

        }else if(convertView == null){
            convertView = new View(ctx);
        }

        return convertView;
    }
}
