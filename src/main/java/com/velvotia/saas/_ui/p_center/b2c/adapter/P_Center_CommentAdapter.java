/*
 * Shows one row per order item on the order review form, with the product picture, title, line
 * total, a comment box, a camera button and a grid of attached images. The text typed in each row
 * is kept in contentMap under the row position, so a row keeps its text when the list reuses its
 * view. getContent and getContentByPos return that text. Taps on the camera button or on a grid
 * image go to the supplied Handler as messages 78 and 79, carrying the row position. convert reads
 * dataList by row position, so dataList needs an entry, which may be null or empty, for every row
 * before the list draws.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.adapter.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.adapter.GridImageAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.order.BuyOrderListJsonBean;
import com.velvotia.saas.jbean.order.XmallOrderItem;
import com.velvotia.saas.utils.StringUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单评论列表适配器
 */

public class P_Center_CommentAdapter extends CommonAdapter<XmallOrderItem> {

    private Context mContext;
    private LayoutInflater inflater;
    private BuyOrderListJsonBean orderBean;
    private XmallOrderItem goodsBean;
    private Handler mHandler;
    private final int ViewTypeCount = 2;
    private final int ViewType_Head = 0;
    private final int ViewType_Item = 1;
    /**
     * Comment text for each row, keyed by the row position as a decimal string (row 2 is stored
     * under "2"). The text watcher writes it and convert reads it back into the box.
     */
    private Map<String, String> contentMap = new HashMap<String, String>();
    /**
     * Image paths attached to each row: index i is the list shown in row i's grid, and message 79
     * takes its path from here.
     */
    private List<ArrayList<String>> dataList = new ArrayList<ArrayList<String>>();


    public P_Center_CommentAdapter(Context ctx, List<XmallOrderItem> mDatas, int itemLayoutId, Handler mHandler, List<ArrayList<String>> dataList) {
        super(ctx, mDatas, itemLayoutId);
        this.mContext = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.mHandler = mHandler;
        // This replaces the empty list the field starts with, so convert and the tap handler read
        // the caller's list.
        this.dataList = dataList;
    }

    public void setData(BuyOrderListJsonBean orderBean) {
        this.orderBean = orderBean;
    }

    public void setImgList(List<ArrayList<String>> dataList) {
        // The new list takes effect on the next bind; convert builds a grid adapter from it each
        // time.
        this.dataList = dataList;
    }

    /**
     * Logs the keys "0" up to size-1 and then returns the live map itself. If only rows 0 and 2
     * have text, the map size is 2, so it logs "0" and "1", and "1" shows as null.
     */
    public Map<String, String> getContent() {
        for (int i = 0; i < contentMap.size(); i++) {
            Logger.e("content" + i + " = " + contentMap.get("" + i));
        }
        return contentMap;
    }

    public String getContentByPos(int position) {
        // Returns null for a row where nothing has been typed yet.
        return contentMap.get("" + position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the item type, whatever value getViewTypeCount returns.
        return ViewType_Item;
    }

    @Override
    public int getViewTypeCount() {
        return ViewTypeCount;
    }

    /**
     * A tap on a grid image sends what=79. obj holds that image's path from dataList, arg1 the row
     * position and arg2 the image index within the grid.
     */
    private void addOnItemClickListener(final ViewHolder helper) {
        GridView gridView = (GridView) helper.getConvertView().findViewById(R.id.p_center_comment_goods_gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message msg = new Message();
                // 79: 评论图片被点击
                msg.what = 79;
                // The row position is read from the holder when the tap happens, not when the
                // listener is set.
                msg.obj = dataList.get(helper.getPosition()).get(position);
                msg.arg1 = helper.getPosition();
                msg.arg2 = position;
                mHandler.sendMessage(msg);

            }
        });

    }

    /**
     * A tap on the camera button sends what=78 with the row position boxed in obj, so the receiver
     * knows which row the new photo belongs to.
     */
    private void addCemeraListener(final ViewHolder helper) {
        helper.getConvertView().findViewById(R.id.p_center_comment_goods_cemera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                // 78: 照相按钮被点击
                msg.what = 78;
                msg.obj = helper.getPosition();
                mHandler.sendMessage(msg);
            }
        });
    }

    private void addCommentEditTextListener(final ViewHolder helper) {
        EditText editText = (EditText) helper.getConvertView().findViewById(R.id.p_center_comment_goods_comment);
        // The watcher from the previous bind is kept in the EditText's tag under this same id.
        // Removing it first stops one reused box from adding a new watcher on every bind.
        Object oldWatcher = editText.getTag(R.id.p_center_comment_goods_comment);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every change overwrites the row's entry. Clearing the box stores "" rather than
                // removing the key, so the map size still counts that row.
                contentMap.put("" + helper.getPosition(), s.toString());

            }
        };
        editText.addTextChangedListener(watcher);
        // Saved on the view so that the next bind of this EditText can find this watcher and
        // remove it.
        editText.setTag(R.id.p_center_comment_goods_comment, watcher);
    }

    @Override
    public void convert(ViewHolder helper, XmallOrderItem item) {
        //设置商品图片
        final XmallOrderItem goodsBean = item;
        helper.setNetworkImageResource(R.id.p_center_comment_goods_img,R.drawable.common_async_image_default,true);
        helper.setNetworkImageResource(R.id.p_center_comment_goods_img,R.drawable.common_async_image_default,false);
        // The picture URL is the global image base followed by the item's picture path.
        helper.setNetworkImageByUrl(R.id.p_center_comment_goods_img, ApplicationGlobal.imgUrl+ goodsBean.getProductItemPic());
        //设置商品标题
        helper.setText(R.id.p_center_comment_goods_title, goodsBean.getProductItmeTitle());
        //设置商品价格
        helper.setText(R.id.p_center_comment_goods_price, "¥" + goodsBean.getPrice().multiply(goodsBean.getProductNum()));
        //设置评论框
        String content = contentMap.get("" + helper.getPosition());
        // A row with no saved text gets "", so a reused box does not show the previous row's
        // comment.
        if (StringUtil.isEmpty(content)) {
            content = "";
        }
        helper.setEditText(R.id.p_center_comment_goods_comment, content);
        //设置照相功能
        addCemeraListener(helper);
        //设置评论图片集
        if (dataList.get(helper.getPosition()) != null && dataList.get(helper.getPosition()).size() > 0) {
            // A new grid adapter is built on each bind from this row's image list.
            GridImageAdapter gridImageAdapter = new GridImageAdapter(mContext, dataList.get(helper.getPosition()), R.layout.b2b_inquiry_imageview);
            helper.setGridAdapterById(R.id.p_center_comment_goods_gridview, gridImageAdapter);
            helper.setGridViewVisibility(R.id.p_center_comment_goods_gridview, View.VISIBLE);
        } else {
            // A row whose image list is null or empty hides the grid completely.
            helper.setGridViewVisibility(R.id.p_center_comment_goods_gridview, View.GONE);
        }
        //设置评论框文字变化监听
        addCommentEditTextListener(helper);
        //设置评论图片点击监听
        addOnItemClickListener(helper);
    }


}
