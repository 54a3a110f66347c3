/*
 * A drop-down menu popup for the store screen. The constructor inflates a list layout and picks a
 * two-item or three-item menu from isAttention. It sizes the window from the display and routes
 * item clicks to the hosting activity's StoreCallBack.skipPage, then dismisses the popup.
 * showPopupWindow anchors it under a view and toggles it between shown and dismissed.
 */
package com.velvotia.saas.ui.store.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velvotia.saas.R;
import com.velvotia.saas.ui.product.adapter.PopupMoreAdapter;

public class PopupMore_store extends PopupWindow {
	private Activity context;
	private View conentView;
	private ListView mMoreList;
	private PopupMoreAdapter mAdapter;
	private StoreCallBack callBack;

	private int[] drawableIds = {R.drawable.product_more_home, R.drawable.product_cart_store, R.drawable.pay_attentions};
	private int[] msgIds = {R.string.home_page, R.string.purchase_order, R.string.attention};

	private int[] drawableIds_list = {R.drawable.product_more_home, R.drawable.product_cart_store};
	private int[] msgIds_list = {R.string.home_page, R.string.purchase_order};
	private int isAttention;
	private int type = 2;
	/**
	 * The suppression covers the Display getWidth and getHeight calls used for sizing.
	 */
	@SuppressWarnings("deprecation")
	public PopupMore_store(final Activity context, int isAttention) {
		this.context = context;
		this.isAttention = isAttention;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.popup_product_more, null);
		mMoreList = (ListView) conentView.findViewById(R.id.product_more_list);

		if (isAttention == 1) {
			drawableIds = new int[]{R.drawable.product_more_home, R.drawable.product_cart_store};
		}
		
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		int w = context.getWindowManager().getDefaultDisplay().getWidth();

		// Values 1 and 2 both select the two-item list (home page, purchase order) and pass type
		// to the adapter's four-argument constructor. Any other value, for example 0, shows all
		// three entries, including the attention string.
		if (isAttention == 2 || isAttention == 1) {
			mAdapter = new PopupMoreAdapter(context, drawableIds_list, msgIds_list, type);
			mMoreList.setAdapter(mAdapter);
			setContentView(conentView);

			// Integer division on the display height: with h = 1920, the two-item menu gets 1920/6
			// - 50 = 270 pixels, and the three-item one gets 1920/4 - 50 = 430.
			setHeight(h / 6 - 50);
		}else {
			mAdapter = new PopupMoreAdapter(context, drawableIds, msgIds);
			mMoreList.setAdapter(mAdapter);
			setContentView(conentView);
			setHeight(h / 4 - 50);
		}
		// Width is a third of the display minus 20 pixels, for example 1080/3 - 20 = 340.
		setWidth(w / 3 - 20);
		setFocusable(true);
		setOutsideTouchable(true);
		update();

		// Color 0 is fully transparent ARGB, so only the inflated layout's own visuals show.
		ColorDrawable dw = new ColorDrawable(0);
		setBackgroundDrawable(dw);

		mMoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				// The hosting Activity must implement StoreCallBack; the cast runs on each click
				// and throws ClassCastException otherwise. The row position passes through
				// unchanged, so it is 0 to 1 or 0 to 2 depending on the menu size.
				callBack = (StoreCallBack) context;
				callBack.skipPage(index);
				dismiss();
			}
		});
	}

	public void showPopupWindow(View parent){
		if(!this.isShowing()){
			// The negative x offset moves the popup left of the anchor: on a 1080-wide display it
			// is -1080/4 + 60 = -210 pixels. A second call while the popup is showing dismisses
			// it, so one button toggles it.
			this.showAsDropDown(parent, -context.getWindowManager().getDefaultDisplay().getWidth()/4+60, 0);
		}else{
			this.dismiss();
		}
	}

}
