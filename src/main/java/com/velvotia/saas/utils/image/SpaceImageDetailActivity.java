/*
 * Full-screen image viewer. It reads a URL list and a start index from the Intent and builds one
 * ImageView per page in a ViewPager. Each page is loaded with Picasso, with an error drawable on
 * failure. A tap on any page closes the viewer.
 */
package com.velvotia.saas.utils.image;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.velvotia.saas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图查看：左右滑动浏览 images，从 position 开始，点击关闭
 */
public class SpaceImageDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing "images" extra gives an empty list, so the pager shows no pages.
		final List<String> images = getIntent().getStringArrayListExtra("images") == null ? new ArrayList<String>() : getIntent().getStringArrayListExtra("images");
		ViewPager pager = new ViewPager(this);
		pager.setBackgroundColor(0xff000000);
		setContentView(pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the view itself as the page key, so identity comparison
				// is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView iv = new ImageView(SpaceImageDetailActivity.this);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				Picasso.with(SpaceImageDetailActivity.this).load(images.get(position)).error(R.drawable.erorr).into(iv);
				container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				return iv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removing the view keeps only the pages near the current one in the container.
				container.removeView((View) object);
			}
		});
		// Set after the adapter so the pager has pages to move to; a missing extra starts at the
		// first page.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}

	@Override
	public void finish() {
		super.finish();
		// Turns off the closing animation.
		overridePendingTransition(0, 0);
	}
}
