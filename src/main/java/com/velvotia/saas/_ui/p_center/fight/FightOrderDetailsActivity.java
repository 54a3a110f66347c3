package com.velvotia.saas._ui.p_center.fight;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.cart.Pay;
import com.velvotia.saas._ui.home.fight.FightDetailsActivity;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.im.domain.OrderMessageEntity;
import com.velvotia.saas._ui.p_center.b2c.P_CancelOrder;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.UrlParseUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 * 
 */
public class FightOrderDetailsActivity extends RootbaseFragmentActivity implements View.OnClickListener{

	    /**
	     * Registered in onCreate and unregistered in onDestroy, so a close broadcast can finish
	     * this screen from elsewhere.
	     */
	    private CloseReceiver closeReceiver;
	    
		@InjectView(R.id.fight_webView) WebView webView;
		@InjectView(R.id.common_net_exception_reLoad) Button btnReLoad;
		@InjectView(R.id.common_net_exception_layout) LinearLayout ll_Exception;

		/**
		 * Query string taken from the intent's url extra. The reload button, the confirmation
		 * handler and onActivityResult all pass it back to loadUrl.
		 */
		private String url;
		private String prtId;
		private String keywords;
		private Map<String, String> paramsMap;

		public FightOrderDetailsActivity() {
		}

		public FightOrderDetailsActivity(Map<String, String> paramsMap) {
			this.paramsMap = paramsMap;
		}

		/**
		 * When the app cache is full, it asks for twice the space the page needs; for example, 5
		 * MB needed requests a 10 MB quota.
		 */
		private WebChromeClient m_chromeClient = new WebChromeClient() {
			public void onReachedMaxAppCacheSize(long spaceNeeded,
					long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
				quotaUpdater.updateQuota(spaceNeeded * 2);
			}
		};

		/**
		 * Holds imei, token and memberId. It is sent only with loads of the app's own host, never
		 * with other sites.
		 */
		private Map<String, String> extraHeaders;
		private String home_url;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_fight_order_h5);
			ButterKnife.inject(this);
			IntentFilter filter = new IntentFilter();
        	filter.addAction("action_close_activity");
        	closeReceiver = new CloseReceiver();
        	BroadCastManager.getInstance().registerReceiver(getApplicationContext(), closeReceiver, filter);
			// initHeader must run before initUI, because initUI's first loadUrl sends
			// extraHeaders.
			intToolbar();
			initHeader();
			initUI();
		}
		
		private void intToolbar(){
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
	       	toolbar.setNavigationIcon(R.drawable.back);
	       	TextView titleTv = (TextView) findViewById(R.id.toolbar_title);
	       	titleTv.setText("订单详情");
	       	toolbar.setNavigationOnClickListener(new View.OnClickListener() {
	       			@Override
	       			public void onClick(View v) {
	       				finish();
	       				}
	       			});
		}

		/**
		 * 初始化Header头信息
		 */
		private void initHeader() {
			// Reads the identity values once, at creation. A token that changes later is not
			// picked up until the screen is recreated.
			extraHeaders = new HashMap<String, String>();
			extraHeaders.put("imei", MMBApplication.getInstance().imei);
			extraHeaders.put("token", SystemInfo.getInstance(
					MMBApplication.getInstance().getApplicationContext())
					.getToken());
			extraHeaders.put("memberId", SystemInfo.getInstance(
					MMBApplication.getInstance().getApplicationContext())
					.getMemberid());
		}

		/**
		 * 初始化UI
		 */
		private void initUI() {
			WebSettings webseting = webView.getSettings();
			webseting.setDomStorageEnabled(true);
			// 1024 * 1024 * 16 = 16,777,216 bytes.
			webseting.setAppCacheMaxSize(1024 * 1024 * 16);// 设置缓冲大小为16M
			// If external storage is not mounted, getSDPath returns an empty string, so this path
			// becomes "/MMB_Cache".
			webseting.setAppCachePath(getDirectory());
			webseting.setAllowFileAccess(true);
			webseting.setAppCacheEnabled(true);
			webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
			webseting.setJavaScriptEnabled(true);
			webView.setWebChromeClient(m_chromeClient);
			Intent intent = getIntent();
			url = intent.getExtras().getString("url");
			if (webView != null) {
				showLoadDialog();
				loadUrl(intent.getExtras().getString("url"));
			}
			webView.setWebViewClient(new WebViewClient() {
				@TargetApi(14)
				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
					// 证书无效时不继续加载
					handler.cancel();
					// Cancelling means a page with an invalid certificate is never shown; the
					// failing URL is kept in home_url.
					home_url = error.getUrl();
				}
				// 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Every branch returns true, so the WebView never hands a link to an outside
					// browser or app.
					if (url.startsWith("http://") || url.startsWith("https://")) {
						// Identity headers go only to the same scheme and host as appUrl; other
						// sites are loaded without them.
						if (isAppHost(url)) {
							view.loadUrl(url, extraHeaders);
						} else {
							view.loadUrl(url);
						}
					} else {
						String newUrlPage = UrlParseUtil.UrlPage(url);
						if (newUrlPage.startsWith("velvotia://")) {
							String subUrl = newUrlPage.replace("velvotia://", "");
							String skipPageName = null;
							Map<String, String> paramsMap = new HashMap<String, String>();
							skipPageName = UrlParseUtil.pickSkipPageName(url);
							paramsMap.put("name", skipPageName);
							// 获得链接参数
							paramsMap = UrlParseUtil.URLRequest(url);
							// 拼接参数并跳转页面
							doSkip(subUrl, paramsMap, url);
						}else {
							TT.showShort(FightOrderDetailsActivity.this, "无效的Native交互请求");
						}
					}
					return true;
				}

				// 页面加载完成后关闭加载对话框
				@Override
				public void onPageFinished(WebView view, String url) {
					// Closes the dialog opened by showLoadDialog before each load.
					super.onPageFinished(view, url);
					dismissLoadDialog();
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description,
							failingUrl);
					Logger.e("加载失败：" + errorCode);
				}
			});
			webView.getSettings().setJavaScriptEnabled(true);
			// The default encoding applies only to pages that declare no charset of their own.
			webView.getSettings().setDefaultTextEncodingName("gb2312");

			/*
			 * 重新加载按钮
			 */
			btnReLoad.setOnClickListener(this);
		}

		/**
		 * JS与Native交互跳转页面方法
		 * 
		 * @param type
		 *            velvotia://后type字符串
		 * @param params
		 *            JS传递的参数
		 * @param url
		 *            完整的mmbao://参数字符串
		 */
		private void doSkip(String type, Map<String, String> params, String url) {
			System.out.println("交互类型--->" + type);

			for (String strRequestKey : params.keySet()) {
				String strRequestValue = params.get(strRequestKey);
				System.out.println(strRequestKey + ":" + strRequestValue);
			}
			// The product, search and default cases do nothing. goBack and subOrder close the
			// screen.
			switch (type) {
			case "product":
				break;
			case "goBack":
				finish();
				break;
			case "search":
				
				break;
				//在线客服
			case "onlineService":
				String subTitle = null;
				// The subTitle parameter is decoded as UTF-8. If decoding throws, it stays null
				// and the chat entity gets a null title.
				try {
					subTitle = URLDecoder.decode(params.get("subTitle"),
							"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Intent im = new Intent(this, IMActivity.class);
				OrderMessageEntity prtInfo = new OrderMessageEntity(subTitle, "", params.get("imageUrl"), "");
				im.putExtra("prtInfo", prtInfo);
				im.putExtra("imGroup", 1);
				im.putExtra("imGroupName", "示例商城客服");
				im.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
				startActivity(im);
				break;
			case "call400":
				CustomTipsDialog.Builder builder = new CustomTipsDialog.Builder(this);
				builder.setImg(R.drawable.call);
				builder.setMessage(getResources().getString(R.string.call_title1));
				builder.setTitle(getResources().getString(R.string.call_title));
				builder.setPositiveButton(getResources().getString(R.string.call),
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
							// The call goes out only when a SIM card is present; otherwise a toast
							// is shown. Either way the dialog closes.
							if (DeviceUtil.hasSimCard(FightOrderDetailsActivity.this)) {
							startActivity(new Intent(
									"android.intent.action.CALL",Uri
											.parse("tel:" + "4000000000")));
							} else {
							TT.showShort(FightOrderDetailsActivity.this,"SIM卡异常，请插入SIM卡");
							}
							dialog.dismiss();
					}
				});
				builder.setNegativeButton(getResources().getString(R.string.call_cancel),
					 new android.content.DialogInterface.OnClickListener() {
					   	 @Override
					     public void onClick(DialogInterface dialog, int which) {
					   		dialog.dismiss();
					   }	
				});
				builder.create().show();
				break;
			case "actPrtDetail":
				// The link must carry at least two &-separated pieces. The first six characters of
				// the first piece and the first eleven of the second are dropped, so
				// "abcdef42&abcdefghijk7" gives prt 42 and salesActId 7.
				String channelIdTemp = url.replace("velvotia://actPrtDetail?", "");
				String[] split = channelIdTemp.split("&");
				String prtid = split[0].substring(6, split[0].length());
				String salesactid = split[1].substring(11, split[1].length());
				Intent intent = new Intent(this,FightDetailsActivity.class);
				Map<String, String> params1 = new HashMap<String, String>();
				params1.put("prt", prtid);
				params1.put("salesActId", salesactid);
				SerializableMap myMap=new SerializableMap();  
				myMap.setMap(params1);
				Bundle bundle = new Bundle(); 
				bundle.putSerializable("paramsMap", myMap);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
				case "pay":
					// Same scheme as actPrtDetail, but nine and eleven characters are dropped, so
					// "abcdefghi55&abcdefghijk9.90" gives order 55 and total 9.90.
					String channelIdTemp2 = url.replace("velvotia://pay?", "");
					String[] split2 = channelIdTemp2.split("&");
					String ordernum = split2[0].substring(9, split2[0].length());
					String ordertotal = split2[1].substring(11, split2[1].length());
					Intent intent2 = new Intent();
					intent2.setClass(this, Pay.class);
					intent2.putExtra("order", ordernum);
	 				intent2.putExtra("total", ordertotal);
					intent2.putExtra("productName", "");
					startActivity(intent2);
					break;
				case "subOrder":
					finish();
					break;
				case "cancelActOrder":
					// Six characters are dropped from the first piece and nine from the second.
					// The cancel screen is started for result with request 10, and
					// onActivityResult handles its answer.
					String channelIdTemp1 = url.replace("velvotia://cancelActOrder?", "");
					String[] split1 = channelIdTemp1.split("&");
					String relid = split1[0].substring(6, split1[0].length());
					String ordernum1 = split1[1].substring(9, split1[1].length());
					Intent intent1 = new Intent(this,P_CancelOrder.class);
					intent1.putExtra("status", 1);
					intent1.putExtra("orderNum", ordernum1);
					intent1.putExtra("relid", relid);
					startActivityForResult(intent1, 10);
					break;
				case "confirmOrder":
					// Everything after the fixed prefix is taken as the order number. Nothing is
					// sent until the user presses confirm in the dialog.
					final String orderID = url.replace("velvotia://confirmOrder?orderNum=", "");
					new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
					.setTitleText("确认收货")
					.setContentText("是否确认收货?")
                    .setCancelText("　　取消　　")
                    .setConfirmText("　　确认　　")
                     .setConfirmClickListener(
                             new SweetAlertDialog.OnSweetClickListener() {
                                 @Override
                                 public void onClick(SweetAlertDialog sDialog) {
                                     sDialog.dismiss();
                                     confirmReceive(orderID);
                                 }
                             })
                     .setCancelClickListener(
                             new SweetAlertDialog.OnSweetClickListener() {
                                 @Override
                                 public void onClick(SweetAlertDialog sDialog) {
                                     sDialog.dismiss();
                                 }
                             })
                    .show();
					break;
			default:
				break;
			}
		}
		
		
		/**
		 * Sends the order number to the ConfirmReceive endpoint. The load dialog stays up until
		 * the handler or the error listener closes it.
		 */
		private void confirmReceive(String orderid) {
			showLoadDialog();
			Map<String, String> params = new HashMap<String, String>();
			params.put("orderNum", orderid);
			String url = InterfaceURL.ConfirmReceive;
			JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
					url, params, BaseBean.class,
					new Response.Listener<BaseBean>() {
						@Override
						public void onResponse(BaseBean response) {
							// A result of "1" posts message 238 (success); any other result posts
							// 239. Network failures skip the handler and close the dialog
							// directly.
							if("1".equals(response.getResult())){
								Message msg = new Message();
								msg.what = 238;
								msg.obj = response;
								mHandler.sendMessage(msg);
							}else {
								Message msg = new Message();
								msg.what = 239;
								msg.obj = response;
								mHandler.sendMessage(msg);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							dismissLoadDialog();
							TT.showShort(FightOrderDetailsActivity.this, "确认收货失败！");
						}
					});
			addToRequestQueue(userRequest);		
		}
		
		
		   /**
		    * Every message closes the load dialog first. Success reloads the order page and sets
		    * result 10 so the opening screen can refresh.
		    */
		   Handler mHandler = new Handler(){
		       public void handleMessage(Message msg) {
		         
		    	   dismissLoadDialog();
		           switch (msg.what) {
		           case 238:
		        	   loadUrl(url);
		        	   setResult(10);
		           break;
		           case 239:
		        	   TT.showShort(FightOrderDetailsActivity.this, "确认收货失败！");
		           break;
		           default:
		           break;
		         }
		       };
		      };

		/**
		 * 加载url
		 * 
		 * @param id
		 */
		private void loadUrl(String id) {
			// Airplane mode and no network both show the error layout instead of loading. Only a
			// connected device loads the page.
			if (AppUtil.isAirplaneModeOn(this)) {
			    webView.setVisibility(View.GONE);
			    ll_Exception.setVisibility(View.VISIBLE);
			} else if(AppUtil.isNetworkAvailable(this)){
				// The id is appended as the query string; for example, "a=1" requests appUrl +
				// "order/myActOrderDetails?a=1".
				webView.loadUrl(ApplicationGlobal.appUrl
						+ "order/myActOrderDetails?"+id, extraHeaders);
			    webView.setVisibility(View.VISIBLE);
			    ll_Exception.setVisibility(View.GONE);
			}else {
				webView.setVisibility(View.GONE);
			    ll_Exception.setVisibility(View.VISIBLE);
			}
		}
	

		private String getDirectory() {
			return getSDPath() + "/MMB_Cache";
		}

		private boolean isAppHost(String target) {
			// Scheme and host are compared without regard to case, and subdomains count as
			// different hosts. A null appUrl becomes the string "null", which has no host, so the
			// result is false.
			Uri base = Uri.parse(String.valueOf(ApplicationGlobal.appUrl));
			Uri uri = Uri.parse(target);
			return base.getHost() != null && base.getScheme() != null
					&& base.getHost().equalsIgnoreCase(uri.getHost())
					&& base.getScheme().equalsIgnoreCase(uri.getScheme());
		}
		
		  @Override
		    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		        // Switches on resultCode rather than requestCode, so any screen started from here
		        // that returns 10 triggers a reload and passes 10 on to this screen's caller.
		        switch (resultCode) {
		            case 10:
		                loadUrl(url);
		                setResult(10);
		                break;
		            default:
		                break;
		        }
		    }
		
		private String getSDPath() {
			File sdDir = null;
			boolean sdCardExist = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
			// When storage is not mounted, sdDir stays null and an empty string is returned.
			if (sdCardExist) {
				sdDir = Environment.getExternalStorageDirectory();// 获取根目录
			}
			return sdDir != null ? sdDir.toString() : "";
		}

		@Override
		protected void onResume() {
			super.onResume();
		}

		@Override
		protected void onPause() {
			super.onPause();
		}
		
		@Override
		public void onDestroy() {
		    super.onDestroy();
		    // Views are released before the receiver is unregistered with the same application
		    // context it was registered with.
		    ButterKnife.reset(this);
		    BroadCastManager.getInstance().unregisterReceiver(getApplicationContext(), closeReceiver);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.common_net_exception_reLoad:
				// loadUrl checks connectivity again, so pressing reload while still offline keeps
				// the error layout visible.
				loadUrl(url);
				break;
			default:
				break;
			}
		}
		
		/**
		 * Finishes the activity only for the action_close_activity action, the same action the
		 * filter in onCreate registers.
		 */
		class CloseReceiver extends BroadcastReceiver {
	        @Override
	        public void onReceive(Context context, Intent data) {
	            String action = data.getAction();
	            if (action.equals("action_close_activity")) {
	            	finish();
	            }
	        }
	    }
		
	}
