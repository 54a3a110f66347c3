/*
 * Abstract base activity registered with ExitUtils_Sysmain rather than ExitUtils, and it registers
 * no broadcast receiver. Subclasses must implement the service connect and disconnect hooks that
 * mServiceConnection forwards to, plus messageRefresh. Loading feedback uses a single reused
 * SweetAlertDialog, so every showLoadDialog overload and dismissLoadDialog act on that same
 * dialog. A Back or Home key press first closes the guide overlay if one is showing.
 */
package com.velvotia.saas.base;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.velvotia.saas.R;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.utils.ExitUtils_Sysmain;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SharedPrenfenceUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

public abstract class RootbaseFragmentActivity_Sysmain extends FragmentActivity {
	private static final String TAG = "dota";
	private RootBaseAlertDialog alertDialog;
	private SweetAlertDialog sweetAlertDialog;
	abstract public void onServiceConnected();
	abstract public void onServiceDisconnected();
    /**
     * Both callbacks drop the ComponentName and IBinder and call the subclass's no-argument hooks,
     * so subclasses only learn that a connection was made or lost.
     */
    protected ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            RootbaseFragmentActivity_Sysmain.this.onServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            RootbaseFragmentActivity_Sysmain.this.onServiceDisconnected();
        }

    };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 ExitUtils_Sysmain.getInstance().addActivity(this);
		 // As in the other base activity, this must run before the subclass sets its content view.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Same one-time guide overlay as RootbaseFragmentActivity, keyed by this class name. Here a
	 * failure, such as missing meta-data, prints its stack trace instead of being silently
	 * dropped.
	 */
	public void loadGuide() {
		Logger.e(getClass().getName());
		// 读取配置文件配置的 图片
		try{
			ActivityInfo activityInfo = null;
			PackageManager packageManager = getPackageManager();
			activityInfo = packageManager.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
			int resourceId = activityInfo.metaData.getInt("guidefigure");
			// 判断是否首次进入该页面
			boolean isFirstResume = SharedPrenfenceUtil.getInstance().getBleanValue(this.getClass().getName(), true);
			if(isFirstResume){
				ViewGroup view = (ViewGroup) findViewById(android.R.id.content);
				ImageView img = new ImageView(this);
				img.setTag("guidefigure");
				img.setBackgroundResource(resourceId);
				img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((ViewGroup) v.getParent()).removeView(v);
					}
				});
				((ViewGroup) view.getChildAt(0)).addView(img);
				SharedPrenfenceUtil.getInstance().putBooleanValue(this.getClass().getName(), false);
				SharedPrenfenceUtil.getInstance().commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	* @Title: isGuidefigureExist 
	* @Description: 引导页面是否存在
	* @return true 引导页面存在 false 引导页面不存在
	 */
	public boolean isGuidefigureExist() {
		// Because finding the overlay also removes it, onKeyDown can use one call to both test for
		// the guide and close it.
		ViewGroup view_C = (ViewGroup) findViewById(android.R.id.content);
		ViewGroup parentView = (ViewGroup) view_C.getChildAt(0);
		boolean flag = false;
		View view = null;
		for (int i = 0; i < parentView.getChildCount(); i++) {
			view = parentView.getChildAt(i);
			if(view.getTag() != null && "guidefigure".equals(view.getTag().toString())) {
				flag = true;
				break;
			}
		}
		if(flag) {
			parentView.removeView(view);
			return true;
		}
		return false;
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so a press that finds the overlay only closes it. With
        // no overlay, the press goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
    		if(isGuidefigureExist()) {
    			return true;
    		}
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
	
	protected void setHeaderName(String headerNameStr, View.OnClickListener click,boolean isShowBack) {
	    TextView headerNameTV = (TextView)findViewById(R.id.header_name);
	    LinearLayout header_back = (LinearLayout) findViewById(R.id.header_back);
	    if (header_back != null) {
	    	if (isShowBack) {
	    		header_back.setVisibility(View.VISIBLE);
	    	}
	    	header_back.setOnClickListener(click);
	    }
	    if (headerNameTV != null) {
	    	headerNameTV.setText(headerNameStr);
	    }
	}
	
	protected void setHeaderName(int headerNameResId, View.OnClickListener click,boolean isShowBack) {
    	String headerNameStr = getResources().getString(headerNameResId);
    	setHeaderName(headerNameStr,click,isShowBack);
	}
	
	public void showAlertDialog(String title, String content, 
    		View.OnClickListener ok, View.OnClickListener cancel,String oktxt,boolean isCancelable) {
        if (alertDialog == null) {
            alertDialog = new RootBaseAlertDialog(this);
            alertDialog.setCancelable(false);
        }
        alertDialog.initialize(title, content, ok, cancel,oktxt);
        alertDialog.showDialog(isCancelable);
    }
	
	public void showAlertDialog(String title, String content, 
    		View.OnClickListener ok, View.OnClickListener cancel,String oktxt,String canceltxt,boolean isCancelable) {
        // Only this overload dismisses a dialog that is showing before re-initializing it with
        // both button texts.
        if (alertDialog == null) {
            alertDialog = new RootBaseAlertDialog(this);
            alertDialog.setCancelable(false);
        } else {
        	if (alertDialog.isShowing()) {
        		alertDialog.dismiss();
        	}
        }
        alertDialog.initialize(title, content, ok, cancel,oktxt,canceltxt);
        alertDialog.showDialog(isCancelable);
    }
	
    public void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
    
    public void showLoadDialog(int loading) {
    	// Passes a null cancel listener, which also clears any listener left by an earlier call.
    	showLoadDialog(null, loading);
    }
    
    public void showLoadDialog(DialogInterface.OnCancelListener onCancelListener,int loading) {
    	// Created once and reused. Each call overwrites the title from the string resource and
    	// replaces the cancel listener.
    	if (sweetAlertDialog == null) {
    		sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
    	}
        sweetAlertDialog.setTitleText(getResources().getString(loading));
        sweetAlertDialog.setOnCancelListener(onCancelListener);
        sweetAlertDialog.show();
    }
    
    public void showLoadDialog() {
    	// The title defaults to R.string.loading.
    	showLoadDialog(null, R.string.loading);
    }
	  
	  
    public void dismissLoadDialog() {
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        }
    }
	  
	  public <T> void addToRequestQueue(Request<T> req) {
	        MMBApplication.getInstance().addToRequestQueue(req, getClass().getName());
	  }
	  @Override
	    public void onDestroy() {
		  super.onDestroy();
		  MMBApplication.getInstance().cancelPendingRequests(getClass().getName());
		  // Removes the activity from the ExitUtils_Sysmain list, matching the addActivity call in
		  // onCreate.
		  ExitUtils_Sysmain.getInstance().activityList.remove(this);
	  }
	  
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// The support library's FragmentActivity has already handed a fragment's result to the fragment that asked (nested ones too); handing it on again delivered it twice.
			if (requestCode >> 16 != 0) return;
			FragmentManager fm = getSupportFragmentManager();
			// 高16位为Fragment的index（从1开始）
			int index = requestCode >> 16;

			if (index != 0) {
				LogcatUtil.i("--------index="+index);
				index--;
				if (fm.getFragments() == null
						|| index < 0 || index >= fm.getFragments().size()) {
					LogcatUtil.w("Activity result fragment index out of range: 0x"
							+ Integer.toHexString(requestCode));
					return;
				}

				Fragment frag =  fm.getFragments().get(index);
				if (frag == null) {
					LogcatUtil.w("Activity result no fragment exists for index: 0x"
							+ Integer.toHexString(requestCode));
				} else {
					handleResult(frag, requestCode, resultCode, data);
				}
			}
		}

		/**
		 * 递归调用，对所有子Fragment生效
		 * 
		 * @param frag
		 * @param requestCode
		 * @param resultCode
		 * @param data
		 */
		private void handleResult(Fragment frag, int requestCode, int resultCode,
				Intent data) {
			// The mask keeps only the low 16 bits, the code the fragment itself used; for example,
			// 0x00020005 becomes 5. Each recursive call masks the original code again.
			frag.onActivityResult(requestCode & 0xffff, resultCode, data);
		    // getFragments may return null or contain null entries, so both are checked. The
		    // recursion goes as deep as the fragments are nested.
		    List<Fragment> frags = frag.getChildFragmentManager().getFragments();
		    if (frags != null) {
		    	LogcatUtil.i("--------handleResult  -----requestCode="+requestCode);
		        for (Fragment f : frags) {
		            if (f != null)
		            	handleResult(f, requestCode, resultCode, data);
		        }
		    }
		}
	
	/**
	 * Each concrete subclass must implement this.
	 */
	public abstract void messageRefresh();
	  
}
