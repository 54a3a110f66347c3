/*
 * Binds a list of image path strings into grid cells. A path containing "default" shows a fixed
 * camera drawable at positions 0 to 2, and any other path is handed to a shared image loader that
 * fills the cell's image view. The constructor reads screen metrics from the hosting Activity, so
 * the context must be an Activity and the list an ArrayList.
 */
package com.velvotia.saas._ui.home.b2b.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.ImageLoader;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends CommonAdapter<String> {

	private Context mContext;
	private ArrayList<String> dataList;// 数据源
	private DisplayMetrics dm;

	public GridImageAdapter(Context context, List<String> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.mContext = context;
		// The cast throws ClassCastException when the caller passes a List that is not an
		// ArrayList.
		this.dataList = (ArrayList<String>) mDatas;
		dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	@Override
	public void convert(ViewHolder helper, final String item) {
		String path = item;
		// A "default" path at position 3 or later sets no image in this method.
		if (path.contains("default")) {
			if (helper.getPosition() == 0) {// 0
				helper.setImageResource(R.id.image_view, R.drawable.camera_default);
			} else if (helper.getPosition() == 1 || helper.getPosition() == 2) {// 1,2
				helper.setImageResource(R.id.image_view, R.drawable.camera_default);
			}
		} else {
			ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(path, (ImageView) helper.getConvertView().findViewById(R.id.image_view));
		}
	}

}
