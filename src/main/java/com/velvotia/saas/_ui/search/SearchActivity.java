/*
 * Hosts the search screen. onCreate sets the layout, places a SearchFragment in search_content
 * through SearchFragmentHelper, and registers CloseReceiver for a close broadcast action so other
 * screens can finish this activity. The header back button and the back key both finish it
 * directly. onResume and onPause report to MobclickAgent. onDestroy unregisters the receiver that
 * onCreate registered.
 */
package com.velvotia.saas._ui.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 搜索界面
 */
public class SearchActivity extends RootbaseFragmentActivity{
	private SearchFragmentHelper sfh;
	private IntentFilter closeFilter;
	private CloseReceiver mReceiver; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_content);
		//禁用默认行为
		MobclickAgent.openActivityDurationTrack(false);
		sfh = new SearchFragmentHelper(this);
		// Uses replace, which adds no back-stack entry, so the first fragment is the screen's base
		// content.
		sfh.replace(R.id.search_content, new SearchFragment(sfh, true), getSupportFragmentManager());
		closeFilter = new IntentFilter("com.velvotia.bravavan.close");
        mReceiver = new CloseReceiver();
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerReceiver(mReceiver, closeFilter);

	}
	@OnClick(R.id.header_back)
	public void click(View view) {
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back key press finishes the activity on ACTION_DOWN and returns true to consume it;
		// every other key goes to the default handling.
		boolean flag = true;
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			finish();
		}
		else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		sfh = null;
		unregisterReceiver(mReceiver);
	}
	/**
	 * Finishes the activity for any intent matching closeFilter, without reading extras.
	 */
	class CloseReceiver extends BroadcastReceiver {
        @Override  
        public void onReceive(Context context, Intent intent) {
        	SearchActivity.this.finish();
        }  
	} 
	
}
