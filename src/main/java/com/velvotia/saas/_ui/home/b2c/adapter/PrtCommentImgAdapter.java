/*
 * Splits the comment's picture field into paths and shows each one as a 70dp square thumbnail.
 * Picasso loads it from the app base URL, with a placeholder until it arrives.
 */
package com.velvotia.saas._ui.home.b2c.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.velvotia.saas.R;
import com.velvotia.saas.global.ApplicationGlobal;

import java.util.ArrayList;
import java.util.List;

/** Thumbnails of one comment's pictures; the paths come comma-separated. */
public class PrtCommentImgAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> paths = new ArrayList<String>();

	public PrtCommentImgAdapter(Context context, String judgementImg) {
		this.context = context;
		// Pieces are trimmed and blank ones dropped: "a.jpg, ,b.jpg" gives two paths.
		for (String p : judgementImg.split(",")) {
			if (p.trim().length() > 0) {
				paths.add(p.trim());
			}
		}
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every view this adapter creates is an ImageView, so a recycled one can be cast back.
		ImageView iv = (ImageView) convertView;
		if (iv == null) {
			// 70dp in pixels: 140 at density 2.
			int size = (int) (70 * context.getResources().getDisplayMetrics().density);
			iv = new ImageView(context);
			iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Picasso replaces any earlier request on a reused view, so a stale picture does not land
		// in the wrong cell.
		Picasso.with(context).load(ApplicationGlobal._appUrl + paths.get(position))
				.placeholder(R.drawable.common_async_image_default).into(iv);
		return iv;
	}
}
