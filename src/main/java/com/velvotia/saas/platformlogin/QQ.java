/*
 * Runs a QQ sign-in through the Tencent SDK and reports the user's profile to a Handler. login()
 * opens the SDK login screen with loginListener. On a ret of 0 that listener stores the open id
 * and token on mTencent, and getQQUnionid then sends a Volley GET to the graph.qq.com me endpoint.
 * The parse step and the error listener of that request both go to notifyLoginSuccess, which asks
 * UserInfo for the profile and posts it as a QqLoginBean. The Context must hold an Activity, since
 * login casts it.
 */
package com.velvotia.saas.platformlogin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.jbean.QqLoginBean;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.TT;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class QQ{
	

	IUiListener loginListener = new IUiListener() {

		// Errors and cancellation, here and in the profile listener, send nothing to the Handler,
		// so the caller hears nothing back.
		@Override
		public void onError(UiError arg0) {
		}

		@Override
		public void onComplete(Object response) {
			System.out.println("有数据返回..");
			if (null == response) {
				return;
			}

			try {
				// A response that is not a JSONObject, or that lacks one of the keys read below,
				// throws into the empty catch and the flow stops here.
				JSONObject jo = (JSONObject) response;
				int ret = jo.getInt("ret");
				System.out.println("json=" + String.valueOf(jo));
				if (ret == 0) {

					openId = jo.getString("openid");

				    String accessToken = jo.getString("access_token");
					String expires = jo.getString("expires_in");
					// The token must be on mTencent before the profile step, because
					// notifyLoginSuccess checks isSessionValid and builds UserInfo from
					// getQQToken.
					mTencent.setOpenId(openId);
					mTencent.setAccessToken(accessToken, expires);
					getQQUnionid(accessToken);
				}

			} catch (Exception e) {
			}
		}

		@Override
		public void onCancel() {
		}
	};
	private Tencent mTencent;
	private UserInfo mInfo;
	private Handler mHandler;
	private WeakReference<Context> ctx;
	private String openId;
	private String unionid;

	public QQ(WeakReference<Context> context ,Handler handler) {
		mHandler = handler;
		ctx = context;
		mTencent =  Tencent.createInstance("YOUR_QQ_APP_ID", context.get());
	}

	public void login() {

		// A valid session is logged out first, so every call goes through a fresh login.
		if (!mTencent.isSessionValid()) {
			mTencent.login((Activity)ctx.get(), "all", loginListener);
		    LogcatUtil.i("SDKQQAgentPref", "FirstLaunch_SDK:"
		                    + SystemClock.elapsedRealtime());
		} else {
			mTencent.logout(ctx.get());
			mTencent.login((Activity)ctx.get(), "all", loginListener);
		}

		}

	private void getQQUnionid(String access_token){
		Request request;
		request = new Request(Request.Method.GET,"https://graph.qq.com/oauth2.0/me?access_token="+access_token+"&unionid=1",new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				notifyLoginSuccess(openId);
			}
		}) {
			@Override
			protected Response parseNetworkResponse(NetworkResponse response) {

				// the unionid is the last quoted value in the response body
				String dd = new String(response.data);
				// Example: for a body ending in ,"unionid":"U1"} ); the last piece after splitting
				// on colons is "U1"} ); and splitting that on quotes gives an empty string, U1 and
				// the rest, so a[1] is U1. If no quote follows the last colon, a[1] throws before
				// notifyLoginSuccess runs.
				String[] s1 = dd.split(":");
				String[] a=s1[s1.length-1].split("\"");
				String s = a[1];
				unionid = s;
				// The profile fetch starts here, on the parse thread. deliverResponse does
				// nothing, so the only other path to the Handler is the error listener.
				notifyLoginSuccess(openId);
				return Response.success(s,
						HttpHeaderParser.parseCacheHeaders(response));
			}

			@Override
			protected void deliverResponse(Object response) {
			}

			@Override
			public int compareTo(Object another) {
				return 0;
			}
		};
		addToRequestQueue(request);
	}

	public <T> void addToRequestQueue(Request<T> req) {
		MMBApplication.getInstance().addToRequestQueue(req, this.getClass().getName());
	}

	private void notifyLoginSuccess(final String openId) {
		LogcatUtil.i("dota", "   ====notifyLoginSuccess====");
		LogcatUtil.i("dota", "   ====mTencent====" + mTencent);
		LogcatUtil.i("dota", "   ====mTencent.isSessionValid()====" + mTencent.isSessionValid());
		if (mTencent != null && mTencent.isSessionValid()) {
			IUiListener listener = new IUiListener() {

				@Override
				public void onError(UiError e) {
				}

				@Override
				public void onComplete(final Object response) {
					// The Handler gets what 0 with the bean as obj. A missing profile key throws
					// JSONException, which is swallowed, and no message is sent. The bean's union
					// id is always the empty string.
					Message msg = new Message();
					JSONObject jObj = (JSONObject) response;
					try {
						QqLoginBean qqBean = new QqLoginBean();
						qqBean.setOpenId(openId);
						qqBean.setUnionId("");
						qqBean.setNickname(jObj.getString("nickname"));
						qqBean.setSex(jObj.getString("gender"));
						qqBean.setProvince(jObj.getString("province"));
						qqBean.setCity(jObj.getString("city"));
						qqBean.setHeadImg(jObj.getString("figureurl_2"));
						LogcatUtil.i("dota", "qqBean=" + qqBean);
						msg.obj = qqBean;
						msg.what = 0;
						mHandler.sendMessage(msg);
					} catch (JSONException e) {
					}
				}

				@Override
				public void onCancel() {
				}
			};
			mInfo = new UserInfo(ctx.get(), mTencent.getQQToken());
			mInfo.getUserInfo(listener);

		} else {
			// Without a valid session no profile is requested, and the Handler gets no message,
			// only this toast.
			TT.showShort(ctx.get(),"获取信息失败啊啊啊啊啊啊啊");
		}
	}
	
	

	
}
