/*
 * Base class for the app's fragments. It gives subclasses shared helpers that all work through the
 * host activity: one reusable alert dialog, loading dialogs, header title and back-button setup, a
 * login check, and request queuing. Requests queued through addToRequestQueue are tagged with the
 * runtime class name. onDestroy cancels that same tag and hides the soft keyboard. Every helper
 * calls getActivity(), so they only work while the fragment is attached.
 */
package com.velvotia.saas.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.dialog.MProgressDialog;

public abstract class RootBaseFragment extends Fragment {
	 /**
	  * Created on first use and reused after that, so each later call re-initializes the same
	  * dialog rather than stacking new ones.
	  */
	 private RootBaseAlertDialog alertDialog;
	 private SweetAlertDialog sweetAlertDialog;
	 /**
	  * Replaced by a new instance on each no-listener showLoadDialog call, after the old one is
	  * dismissed.
	  */
	 private MProgressDialog mMProgressDialog;
	 public Message msg;
	 
	 @Override
	 public void onAttach(Activity activity) {
		 super.onAttach(activity);
	 }
	  
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        return super.onCreateView(inflater, container, savedInstanceState);
	    }
	  
	  @Override
	 public void onActivityCreated(Bundle savedInstanceState) {
		  super.onActivityCreated(savedInstanceState);
		  
	  }
	 
	  
	    @Override
	    public void onResume() {
	        super.onResume();
	    }
	 
	    @Override
	    public void onPause() {
	        super.onPause();
	    }
	  

	
	  /**
	   * The tag is the concrete subclass name, the same string onDestroy cancels, so requests are
	   * matched by class, not by instance.
	   */
	  public <T> void addToRequestQueue(Request<T> req) {
	        MMBApplication.getInstance().addToRequestQueue(req, getClass().getName());
	  }
	  @Override
	    public void onDestroy() {
		    MMBApplication.getInstance().cancelPendingRequests(getClass().getName());
	        // 隐藏键盘
	        View view = getActivity().getWindow().peekDecorView();
	        // peekDecorView does not create the decor view, so null means there is no window token
	        // and the keyboard step is skipped.
	        if (view != null) {
	            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
	        }
	        super.onDestroy();
	    }
	  
	  public void showAlertDialog(String title, String content, 
	    		View.OnClickListener ok, View.OnClickListener cancel,String oktxt,boolean isCancelable) {
	        // setCancelable(false) is applied only when the dialog is first created; isCancelable
	        // is passed to showDialog on every call. A dialog that is still showing is closed
	        // before it is filled with the new title, text and listeners.
	        if (alertDialog == null) {
	            alertDialog = new RootBaseAlertDialog(getActivity());
	            alertDialog.setCancelable(false);
	        } else {
	        	if (alertDialog.isShowing()) {
	        		alertDialog.dismiss();
	        	}
	        }
	        alertDialog.initialize(title, content, ok, cancel,oktxt);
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
		  mMProgressDialog = new MProgressDialog(getActivity());
		  mMProgressDialog.show();
	  }
	  /**
	   * Any MProgressDialog is closed first so the two kinds of loader do not overlap. Each call
	   * then sets the title from the string resource id loading and replaces the cancel listener
	   * on the one reused SweetAlertDialog.
	   */
	  public void showLoadDialog(DialogInterface.OnCancelListener onCancelListener,int loading) {
		  if (mMProgressDialog != null) {
			  mMProgressDialog.dismiss();
		  }
		  if (sweetAlertDialog == null) {
			  sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        }
        sweetAlertDialog.setTitleText(getResources().getString(loading));        
        sweetAlertDialog.setOnCancelListener(onCancelListener);
        sweetAlertDialog.show();
	  }
	  public void showLoadDialog() {
		  if (mMProgressDialog != null) {
			  mMProgressDialog.dismiss();
		  }
		  mMProgressDialog = new MProgressDialog(getActivity());
		  mMProgressDialog.show();
	  }
	  
	  
	    /**
	     * Only mMProgressDialog is dismissed; the SweetAlertDialog shown by the listener overload
	     * is not touched here.
	     */
	    public void dismissLoadDialog() {
        if (mMProgressDialog != null) {
        	mMProgressDialog.dismiss();
        }
    }
	    
	    protected void setHeaderName(int headerNameResId, View.OnClickListener click,boolean isShowBack) {
	    	String headerNameStr = getResources().getString(headerNameResId);
	    	setHeaderName(headerNameStr,click,isShowBack);
		}
	  protected void setHeaderName(String headerNameStr, View.OnClickListener click,boolean isShowBack) {
		    TextView headerNameTV = (TextView)getActivity().findViewById(R.id.header_name);
		    LinearLayout header_back = (LinearLayout) getActivity().findViewById(R.id.header_back);
		    // Both views belong to the host activity's layout and may be absent, so each one is
		    // null-checked. false uses INVISIBLE, which hides the back area but keeps its space in
		    // the layout.
		    if (header_back != null) {
		    	if (isShowBack) {
		    		header_back.setVisibility(View.VISIBLE);
		    	}else {
		    		header_back.setVisibility(View.INVISIBLE);
		    	}
		    	header_back.setOnClickListener(click);
		    }
		    if (headerNameTV != null) {
		    	headerNameTV.setText(headerNameStr);
		    }
		}
	  

	  public void checkLoginStatus() {
		  // An empty member id is treated as logged out and opens Login on top. This screen stays
		  // open, and the call returns at once.
		  if (StringUtil.isEmpty(SystemInfo.getInstance(getActivity()).getMemberid())) {
			  Intent intent = new Intent(getActivity(), Login.class);
			  startActivity(intent);
		  }
	  }
	 

	 /**
	  * 
	  * 通过fragmentTag启动fragment
	  *
	  */
	 public interface OnStartFragmentListener{
		 /**
		  * 
		  * 通过fragmentTag启动fragment
		  *
		  * @param fragmentTag
		  */
		void onStartFragment(String fragmentTag);
		/**
		 * 
		 * 通过fragmentTag启动带ProcessDialog的fragment
		 *
		 * @param fragmentTag
		 */
		void onStartFragmentWithProcessDialog(String fragmentTag, String message);
	    }
	/**
	 * 
	 * fragment状态切换时回调接口 
	 *
	 */
	public interface OnFragmentStateChangeListener{
		/**
		 * 
		 * 销毁
		 *
		 */
		void onDestroy();
	}
}
