/*
 * Renders the review rows on the product detail page: the reviewer name (masked when anonymous),
 * the SKU name, the date, the review text with a fixed fallback, a portrait, and an optional grid
 * of review images. When images exist, a new PrtCommentImgAdapter fills the nested grid, and
 * tapping an image opens PreviewImagePager with the full image array and the tapped index.
 * addCommList appends to the list shared with the caller, while setCommList only replaces this
 * class's own reference.
 */
package com.velvotia.saas._ui.home.b2c.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.product.productdetails.VPrtJudgementImg;
import com.velvotia.saas.utils.DateUtil;
import com.velvotia.saas.utils.imageBrowse.PreviewImagePager;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 商品详情评论列表
 */

public class CommentListAdapter extends CommonAdapter<VPrtJudgementImg> {

    private List<VPrtJudgementImg> commList;
    private LayoutInflater inflater;
    private Context mContext;

    public CommentListAdapter(Context context, List<VPrtJudgementImg> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.commList = mDatas;
        this.mContext = context;
    }

    /**
     * Replaces only this field; the list handed to the superclass constructor is not changed here.
     */
    public void setCommList(List<VPrtJudgementImg> list) {
        this.commList = list;
    }

    /**
     * Appends in place; no view refresh is triggered here, so the caller must notify the adapter.
     */
    public void addCommList(List<VPrtJudgementImg> list) {
        this.commList.addAll(list);
    }

    @Override
    public void convert(ViewHolder helper, final VPrtJudgementImg bean) {
        String userName=bean.getLoginName();
        // Masking applies only when the flag is exactly "1"; a null flag or any other value shows
        // the raw login name.
        if(bean.getIsAnonymous()!=null){
            if(bean.getIsAnonymous().equals("1")){//匿名
                String anonymous="";
                // The first character is always kept: "Li" becomes "L*(匿名)", "Alice" becomes
                // "A**e(匿名)", and a one-character name "A" gives "A**A(匿名)". userName must be
                // non-null and non-empty.
                if(userName.length()==2){
                    anonymous = userName.substring(0,1)+"*(匿名)";
                }else{
                    anonymous = userName.substring(0,1)+"**"+userName.substring(userName.length()-1,userName.length())+"(匿名)";
                }
                helper.setText(R.id.prt_judgements_name, anonymous);
            }else{
                helper.setText(R.id.prt_judgements_name, userName);
            }
        }else{
            helper.setText(R.id.prt_judgements_name, userName);
        }

        helper.setText(R.id.prt_judgements_skuName, bean.getPrtSkuName());
        // A missing date blanks the field explicitly instead of leaving whatever it showed before.
        if(bean.getCreateDate()!=null){
            helper.setText(R.id.prt_judgements_date, DateUtil.formatDate(bean.getCreateDate()));
        }else{
            helper.setText(R.id.prt_judgements_date, "");
        }

        // The fixed fallback text is used both when the content is null and when it is the literal
        // string "null".
        helper.setText(R.id.prt_judgements_content,(bean.getJudgementContent()!=null)&&(!bean.getJudgementContent().equals("null"))?bean.getJudgementContent():"好评");

        helper.setNetworkImageResource(R.id.prt_judgements_portrait, R.drawable.common_async_image_default, true);
        helper.setNetworkImageResource(R.id.prt_judgements_portrait, R.drawable.common_async_image_default, false);
        // The portrait URL is ApplicationGlobal.imgUrl alone, with no per-user path appended.
        helper.setNetworkImageByUrl(R.id.prt_judgements_portrait, ""+ApplicationGlobal.imgUrl);

        // A null or empty image string hides the grid with GONE, so it takes no space in the row.
        if(bean.getJudgementImg()!=null && bean.getJudgementImg().length()>0){
            helper.setGridViewVisibility(R.id.prt_judgements_gridview, View.VISIBLE);
            Logger.e("getJudgementImg==>"+bean.getJudgementImg());
            helper.setGridAdapterById(R.id.prt_judgements_gridview, new PrtCommentImgAdapter(mContext, bean.getJudgementImg()));
            //大图查看

            helper.setGridViewOnClickLinstener(R.id.prt_judgements_gridview, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The extras are: urlarray = the whole image array, path = _appUrl plus the
                    // tapped entry, count = the array length, index = the position, and needDel =
                    // false. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is
                    // not an Activity.
                    Intent intent = new Intent(mContext, PreviewImagePager.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("urlarray", bean.getJudgementImgArray());
                    bundle.putString("path",ApplicationGlobal._appUrl + bean.getJudgementImgArray()[position]);
                    bundle.putInt("count", bean.getJudgementImgArray().length);
                    bundle.putInt("index", position);
                    bundle.putBoolean("needDel", false);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }else{
            helper.setGridViewVisibility(R.id.prt_judgements_gridview, View.GONE);
        }


    }




}
