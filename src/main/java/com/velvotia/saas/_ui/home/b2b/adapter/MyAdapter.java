/*
 * Renders selectable picture cells from file paths and records choices in a list supplied by the
 * caller. Each bind resets the cell to the placeholder and unselected icons, loads the picture,
 * then shows it selected and darkened if its path is already in that list. Taps toggle a path in
 * and out of the list, up to three paths, and getSelectedImage hands back the same list object.
 */
package com.velvotia.saas._ui.home.b2b.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择适配器
 */
public class MyAdapter extends CommonAdapter<String> {

	/**
	 * 用户选择的图片，存储为图片的完整路径
	 */
	private List<String> mSelectedImage;
	
	/**
	 * Paths chosen by taps on this adapter. A tap can unselect only these, so a path that was
	 * already in the caller's list when it was passed in cannot be removed by tapping.
	 */
	private List<String> currentSelected;

	public MyAdapter(Context context, List<String> mDatas, int itemLayoutId, List<String> selectedImage) {
		super(context, mDatas, itemLayoutId);
		mSelectedImage = selectedImage;
		currentSelected = new ArrayList<String>();
	}

	@Override
	public void convert(final ViewHolder helper, final String item) {
		// 设置no_pic

		helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
		// 设置no_selected

		helper.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
		// 设置图片

		helper.setImageFromSDCard(R.id.id_item_image, item);

		// 图片ImageView
		final ImageView mImageView = helper.getView(R.id.id_item_image);
		// 选择框
		final ImageView mSelect = helper.getView(R.id.id_item_select);

		// Clears the darkening first so that state from an earlier bind does not carry over to an
		// unselected picture.
		mImageView.setColorFilter(null);
		if (mSelectedImage.contains(item)) {
			mSelect.setImageResource(R.drawable.pictures_selected);
			mImageView.setColorFilter(Color.parseColor("#77000000"));
		}
		// 设置ImageView的点击事件
		mImageView.setOnClickListener(new View.OnClickListener() {
			// 选择，则将图片变暗，反之则反之

			@Override
			public void onClick(View v) {
				if (currentSelected.contains(item)) {// 已被选择
					currentSelected.remove(item);
					mSelectedImage.remove(item);
					mSelect.setImageResource(R.drawable.picture_unselected);
					mImageView.setColorFilter(null);
				} else {
					// The cap counts paths the caller pre-selected as well. For example, with
					// three paths already in the list, a tap on a fourth picture changes nothing.
					if (mSelectedImage.size() < 3 && !mSelectedImage.contains(item)) {
						// 未被选择
						currentSelected.add(item);
						mSelectedImage.add(item);
						mSelect.setImageResource(R.drawable.pictures_selected);
						mImageView.setColorFilter(Color.parseColor("#77000000"));
					}
				}
			}
		});
	}

	/**
	 * Returns the caller's own list, which taps have changed in place.
	 */
	public List<String> getSelectedImage() {
		return mSelectedImage;
	}

}
