/*
 * Shows the first-launch guide: a ViewPager with one text page per entry of PAGES, a
 * "current/total" indicator, and a start button that appears only on the last page and closes this
 * activity when tapped.
 */
package com.velvotia.saas._ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;

/**
 * 首次启动引导页：左右滑动浏览，最后一页“立即体验”返回主页
 */
public class GuidanceActivity extends RootbaseFragmentActivity {
	/**
	 * The page count, the indicator's total and which page counts as last all come from this
	 * array, so adding an entry needs no other change.
	 */
	private static final String[] PAGES = {"海量正品电线电缆\n一站采购", "找不到型号？\n发布求购，客服为您寻货", "订单物流随时查\n售后无忧"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidance);
		final View start = findViewById(R.id.guidance_start);
		final TextView indicator = (TextView) findViewById(R.id.guidance_indicator);
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only closes this activity; the screen shown next is whichever one is beneath it
				// in the back stack.
				finish();
			}
		});
		ViewPager pager = (ViewPager) findViewById(R.id.guidance_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is the TextView itself, as returned by instantiateItem,
				// so identity comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_guidance_page, container, false);
				tv.setText(PAGES[position]);
				container.addView(tv);
				return tv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				indicator.setText((position + 1) + "/" + PAGES.length);
				// INVISIBLE rather than GONE keeps the button's space in the layout, so the other
				// views don't shift when the last page is reached.
				start.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.INVISIBLE);
			}
		});
		// ViewPager does not call onPageSelected for the initial page, so the indicator is set
		// here; with three pages it reads "1/3".
		indicator.setText("1/" + PAGES.length);
	}
}
