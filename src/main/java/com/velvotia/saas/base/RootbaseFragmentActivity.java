/*
 * Base activity that sets up each screen the same way. onCreate registers the activity with
 * ExitUtils, removes the title bar and registers a receiver that can finish it. onDestroy undoes
 * each of these steps and cancels this class's tagged requests. In between, subclasses get helpers
 * for a one-time guide overlay, header setup, alert and loading dialogs, a login check and request
 * queuing. Back presses go to BackHandlerHelper first.
 */
package com.velvotia.saas.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.utils.BackHandlerHelper;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.ExitUtils;
import com.velvotia.saas.utils.SharedPrenfenceUtil;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.dialog.MProgressDialog;
import com.orhanobut.logger.Logger;

public class RootbaseFragmentActivity extends FragmentActivity {

	private RootBaseAlertDialog alertDialog;
	private SweetAlertDialog sweetAlertDialog;
	private MProgressDialog mMProgressDialog;
	/**
	 * Registered in onCreate and unregistered in onDestroy, both with the application context.
	 */
	private LocalReceiver		mReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 ExitUtils.getInstance().addActivity(this);
		 // requestWindowFeature must run before any content is set, so subclasses must call
		 // super.onCreate before setContentView. Calling it after content is added throws
		 // AndroidRuntimeException.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 //注册广播
		 IntentFilter filter1 = new IntentFilter();
		 // This is the only action the receiver listens for, and it is not one of the String4Broad
		 // constants.
		 filter1.addAction("fragment_login_point_qiugou");
		 mReceiver = new LocalReceiver();
		 Log.i("dota", "====onResume===login--register=");
		 BroadCastManager.getInstance().registerReceiver(getApplicationContext(), mReceiver, filter1);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Reads the int meta-data "guidefigure" from this activity's manifest entry and lays that
	 * drawable over the content as a tappable ImageView. Any failure is swallowed and no guide
	 * appears; for example, an activity with no meta-data has a null metaData, and calling getInt
	 * on it throws.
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
		}
	}
	
	/**
	 * 
	* @Title: isGuidefigureExist 
	* @Description: 引导页面是否存在
	* @return true 引导页面存在 false 引导页面不存在
	 */
	public boolean isGuidefigureExist() {
		// Finding the tagged overlay also removes it, so a true result means the guide has just
		// been closed. Only the direct children of the container that loadGuide adds to are
		// searched.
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
	
	protected void setHeaderName(String headerNameStr, View.OnClickListener click,boolean isShowBack) {
	    TextView headerNameTV = (TextView)findViewById(R.id.header_name);
	    LinearLayout header_back = (LinearLayout) findViewById(R.id.header_back);
	    // Unlike the fragment version, false leaves the back area's visibility as it was. The
	    // click listener is set either way.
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

	@Override
	public void onBackPressed() {
		// The default back handling runs only when handleBackPress returns false.
		if (!BackHandlerHelper.handleBackPress(this)) {
			super.onBackPressed();
		}
	}
	
	protected void setHeaderName(int headerNameResId, View.OnClickListener click,boolean isShowBack) {
    	String headerNameStr = getResources().getString(headerNameResId);
    	setHeaderName(headerNameStr,click,isShowBack);
	}
	
	public void showAlertDialog(String title, String content, 
    		View.OnClickListener ok, View.OnClickListener cancel,String oktxt,boolean isCancelable) {
        // Unlike the seven-argument overload, this one re-initializes without first dismissing a
        // dialog that is showing.
        if (alertDialog == null) {
            alertDialog = new RootBaseAlertDialog(this);
            alertDialog.setCancelable(false);
        }
        alertDialog.initialize(title, content, ok, cancel,oktxt);
        alertDialog.showDialog(isCancelable);
    }
	
	public void showAlertDialog(String title, String content, 
    		View.OnClickListener ok, View.OnClickListener cancel,String oktxt,String canceltxt,boolean isCancelable) {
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
    	if (mMProgressDialog != null) {
  		  mMProgressDialog.dismiss();
  	    }
    	mMProgressDialog = new MProgressDialog(this);
    	mMProgressDialog.show();
    }
  public void showLoadDialog(DialogInterface.OnCancelListener onCancelListener,int loading) {
		  if (mMProgressDialog != null) {
			  mMProgressDialog.dismiss();
		  }
		  if (sweetAlertDialog == null) {
			  sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }
        sweetAlertDialog.setTitleText(getResources().getString(loading));        
        sweetAlertDialog.setOnCancelListener(onCancelListener);
        sweetAlertDialog.show();
  }
  public void showLoadDialog() {
	  if (mMProgressDialog != null) {
		  mMProgressDialog.dismiss();
	  }
	  mMProgressDialog = new MProgressDialog(this);
	  mMProgressDialog.show();
  }
	  
	  
    /**
     * Only the MProgressDialog is dismissed; the SweetAlertDialog from the listener overload stays
     * as it is.
     */
    public void dismissLoadDialog() {
    	if (mMProgressDialog != null) {
    		mMProgressDialog.dismiss();
	    }
    }

	  public void checkLoginStatus() {
		  if (StringUtil.isEmpty(SystemInfo.getInstance(this).getMemberid())) {
			  Intent intent = new Intent(this, Login.class);
			  startActivity(intent);
		  }
	  }
	  
	  public <T> void addToRequestQueue(Request<T> req) {
	        MMBApplication.getInstance().addToRequestQueue(req, getClass().getName());
	  }
	  @Override
	    public void onDestroy() {
		  // After super.onDestroy, the receiver is unregistered with the same context that
		  // registered it. The activity is then removed from the ExitUtils list that onCreate
		  // added it to.
		  super.onDestroy();
		  
	        BroadCastManager.getInstance().unregisterReceiver(getApplicationContext(), mReceiver);
		  MMBApplication.getInstance().cancelPendingRequests(getClass().getName());
		  ExitUtils.getInstance().activityList.remove(this);
	  }

	  //接收自定义广播
	  class LocalReceiver extends BroadcastReceiver	{
			
			@Override
			public void onReceive(Context context, Intent intent) {
				// getInt returns its default of 0 when there is no "code" extra, so such a
				// broadcast finishes the activity just as code 0 does. Any other code leaves it
				// open.
				if (intent.getExtras().getInt("code",0) == 0){
					finish();
				}
			}
 		}
	  
}
