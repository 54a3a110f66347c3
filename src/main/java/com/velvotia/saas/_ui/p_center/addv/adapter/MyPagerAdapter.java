/*
 * Serves a fixed list of ready-built views to a ViewPager: a page's view is added to the container
 * when the page is instantiated and removed when it is destroyed.
 */
package com.velvotia.saas._ui.p_center.addv.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pages over ready-made views, one view per page. */
public class MyPagerAdapter extends PagerAdapter {
	private final List<View> listViews;

	public MyPagerAdapter(List<View> listViews) {
		this.listViews = listViews;
	}

	@Override
	public int getCount() {
		return listViews == null ? 0 : listViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key returned by instantiateItem is the view itself, so an identity comparison
		// is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = listViews.get(position);
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
