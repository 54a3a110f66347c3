package com.velvotia.saas._ui.product;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.search.SearchFragmentHelper;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.ui.store.view.StoreCallBack;
import com.velvotia.saas.utils.SerializableMap;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 商品列表入口界面
 */
public class ProductListContent extends RootbaseFragmentActivity implements StoreCallBack {

	private SearchFragmentHelper sfh;
	private ProductList_Filter_FragmentHelper fh;
	private ProductListFragment productListFragment;
	private Map<String, String> paramsMap = new HashMap<String, String>();
	private CloseReceiver mReceiver;
	private IntentFilter closeFilter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The list page and its drawer pages get their helpers and handler only from their
		// constructors, so none is re-created from a saved state: the list built below starts again.
		super.onCreate(null);
		setContentView(R.layout.productlist_content);
		// 是否开启自动统计页面，默认开启。(注意：如果使用普通统计功能，此处请设为true；如果此处设为false,则需要调用：com.umeng.analytics.MobclickAgent.onPageStart("PageOne");)
		MobclickAgent.openActivityDurationTrack(false);
		// The starting intent must carry a SerializableMap under "paramsMap". Without extras or
		// without that key, the screen fails here.
		Bundle bundle = this.getIntent().getExtras();
		SerializableMap serializableMap = (SerializableMap) bundle.get("paramsMap");
		paramsMap = serializableMap.getMap();
		String shopId = paramsMap.get("shopId");// 从店铺进入商品列表才有值，普通进入商品列表则为空
		String title = paramsMap.get("enterpriseName");// 店铺标题
		// shopId is only logged here.
		Log.i("product", "----------------------------shopId=" + shopId);
		fh = new ProductList_Filter_FragmentHelper(this);
		sfh = new SearchFragmentHelper(this);
		productListFragment = new ProductListFragment(sfh, fh);
		sfh.replace(R.id.productlist_content, productListFragment, getSupportFragmentManager());
		closeFilter = new IntentFilter("com.velvotia.bravavan.close");
		mReceiver = new CloseReceiver();
		// Registered once per instance and unregistered in onDestroy, so the two must stay paired.
		registerReceiver(mReceiver, closeFilter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs for the back key only; other keys go to the default handling. An open search page
		// is popped first. The list sees the key only when neither a search page nor a guide
		// figure was showing.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		boolean isSearchExist = sfh.pop(getSupportFragmentManager());
		if (!isGuidefigureExist() && !isSearchExist) {
			productListFragment.onKeyDown();
		}
		// Always false for back, so it is not reported as handled here.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		sfh = null;
		fh = null;
		productListFragment = null;
		unregisterReceiver(mReceiver);// 广播反注册
	}

	/**
	 * @param index 0首页 1 购物车
	 */
	@Override
	public void skipPage(int index) {
		switch (index) {
		case 0:
			skipToHome();
			break;
		case 1:
			skipToCart();
			break;

		default:
			break;
		}

	}

	private void skipToHome() {
		// This action differs from the one CloseReceiver listens for, so this screen ends through
		// finish() below instead.
		Intent closeIntent = new Intent("action_close_activity");
		// 发送 一个不含数据的Action的广播
		sendBroadcast(closeIntent);
		// 首页
		Intent skipToHomeIntent = new Intent("sysmain_bottom_bar_to_home");
		sendBroadcast(skipToHomeIntent);
		finish();
	}

	private void skipToCart() {
		Intent closeIntent = new Intent("action_close_activity");
		// 发送 一个不含数据的Action的广播
		sendBroadcast(closeIntent);
		Intent skipToCart = new Intent("sysmain_bottom_bar_to_purchase");
		sendBroadcast(skipToCart);
		finish();
	}

	/**
	 * On the close action, ends this screen and then sends the cable_to_assistant broadcast.
	 */
	class CloseReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
			Intent in = new Intent("com.velvotia.bravavan.cable_to_assistant");
			sendBroadcast(in);
		}
	}

}
