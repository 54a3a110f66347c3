/*
 * Shows a list of image paths and lets the user pick at most five of them. The adapter shares its
 * selection list with the caller. The constructor keeps the caller's list, convert reads it to
 * draw each row, and the click listener adds to or removes from it. getSelectedImage hands back
 * that same list object. A picked image shows a check image and a semi-transparent black filter
 * over the picture.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.adapter.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;

import java.util.List;

public class Comment_Pic_Choose_Adapter extends CommonAdapter<String> {

    /**
     * Paths currently picked. This is the same list object the caller passed in, and clicks change
     * it in place.
     */
    private List<String> mSelectedImage;

    public Comment_Pic_Choose_Adapter(Context context, List<String> mDatas, int itemLayoutId, List<String> selectedImage) {
        super(context, mDatas, itemLayoutId);
        mSelectedImage = selectedImage;
    }

    @Override
    public void convert(final ViewHolder helper, final String item) {
        //设置no_selected
        helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        helper.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
        //设置图片
        helper.setImageFromSDCard(R.id.id_item_image, item);

        final ImageView mImageView = helper.getView(R.id.id_item_image);
        final ImageView mSelect = helper.getView(R.id.id_item_select);

        // Both views are first cleared to the unselected look, so the state drawn depends only on
        // whether item is in the list right now.
        mSelect.setImageResource(R.drawable.picture_unselected);
        mImageView.setColorFilter(null);

        //已选择的图片显示选中状态
        if (mSelectedImage.contains(item)) {
            mSelect.setImageResource(R.drawable.pictures_selected);
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        }

        //设置ImageView的点击事件
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click toggles the item. Removing drops the first path equal to item and
                // restores the unselected look.
                if (mSelectedImage.contains(item)) {//已选择过了,要去除
                    mSelectedImage.remove(item);
                    mSelect.setImageResource(R.drawable.picture_unselected);
                    mImageView.setColorFilter(null);
                } else {//未选择
                    // Once five paths are picked, clicks on unpicked images are ignored: neither
                    // the list nor the images change.
                    if(mSelectedImage.size() < 5){//图片数量少于5张
                        mSelectedImage.add(item);
                        mSelect.setImageResource(R.drawable.pictures_selected);
                        mImageView.setColorFilter(Color.parseColor("#77000000"));
                    }
                }
            }
        });
    }

    public List<String> getSelectedImage() {
        return mSelectedImage;
    }

}
