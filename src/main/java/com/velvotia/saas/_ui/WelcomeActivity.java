/*
 * Splash screen that uses a network reply to decide whether to show an advert before opening the
 * main screen. onCreate starts app initialisation on a worker thread and queues a token request
 * and an advert request. Their replies become messages for mHandler, which runs on the main
 * thread. Without an advert, the main screen opens two seconds after the reply. With one, the
 * advert appears after two seconds and stays for a three-second countdown or until tapped.
 * startSysmainActivity is the exit on every path: it forwards notification extras and finishes
 * this screen.
 */
package com.velvotia.saas._ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.bravavan.mmb_mtj_android_v1.StartServiceMMB;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.sysmain.SysmainActivity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.AppImgResultBean;
import com.velvotia.saas.jbean.Token;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class WelcomeActivity extends RootbaseFragmentActivity implements
		Runnable {
	/**
	 * Read from the launching intent under the key "notity_type" and handed to the main screen
	 * unchanged.
	 */
	private String mNotifyType;
	private boolean afterTokenSkip = false;

	@InjectView(R.id.welcome_background)
	ImageView welcome_background;

	@InjectView(R.id.welcome_adverting)
	ImageView welcome_adverting;
	/**
	 * Null until message 3857 starts the countdown, which is why the advert click handler checks
	 * it before cancelling.
	 */
	private TimeCount tc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MobclickAgent.setDebugMode(true);

		setContentView(R.layout.welcome_main);
		ButterKnife.inject(this);
		mNotifyType = getIntent().getStringExtra("notity_type");
		// Runs run() on a new thread, so MMBApplication init proceeds alongside the two requests
		// queued below.
		new Thread(this).start();
		getToken();
		getAppAdvertImg();

		// 获取屏幕分辨率
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		int densityDPI = dm.densityDpi;
		Toast.makeText(
				this,
				"真实分辨率：" + width + "*" + height + "  每英寸:"
						+ densityDPI, Toast.LENGTH_LONG).show();

	}

	private void getAppAdvertImg() {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", "saas");
		JsonBeanRequest<AppImgResultBean> appImgRequest = new JsonBeanRequest<AppImgResultBean>(
				InterfaceURL.appImg, params, AppImgResultBean.class,
				new Response.Listener<AppImgResultBean>() {
					@Override
					public void onResponse(AppImgResultBean response) {
						Logger.e("res = " + response);

						// Only the exact string "1" shows an advert; any other value, including
						// null, takes the two-second path to the main screen.
						if ("1".equals(response.getIsShow())) {
							Message msg = new Message();
							msg.what = 3856;
							msg.obj = response;
							mHandler.sendMessage(msg);
						} else {
							// 两秒钟后进入正式页面
							mHandler.sendEmptyMessageDelayed(3858, 2000);
						}
					}
				}, new Response.ErrorListener() {
					// A failed advert request is handled like a hidden advert, so the main screen
					// still opens two seconds later.
					@Override
					public void onErrorResponse(VolleyError error) {
						// 两秒钟后进入正式页面
						mHandler.sendEmptyMessageDelayed(3858, 2000);
					}
				});
		addToRequestQueue(appImgRequest);
	}

	private void getToken() {
		JsonBeanRequest<Token> userRequest = new JsonBeanRequest<Token>(
				InterfaceURL.getToken, null, Token.class,
				new Response.Listener<Token>() {
					@Override
					public void onResponse(Token response) {
						try {
							Logger.e("result = " + response);
							// A failure while storing the token is only logged; no step of the
							// splash flow waits for this reply.
							SystemInfo.getInstance(WelcomeActivity.this)
									.setToken(response.getToken());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * Created with the activity on the main thread, so messages from the Volley callbacks and from
	 * any code given this handler are handled there. 3856 carries the advert bean, 3857 shows the
	 * advert, 3858 opens the main screen, and other codes are ignored.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 3856:// 广告图信息获取成功
				AppImgResultBean appImg = (AppImgResultBean) msg.obj;
				String isShow = appImg.getIsShow();// 1 显示
				String imgUrl = appImg.getImgUrl();
				String skipUrl = appImg.getSkipUrl();

				if (isShow.equals("1")) {
					mHandler.sendEmptyMessageDelayed(3857, 2000);
				} else {
					mHandler.sendEmptyMessageDelayed(3858, 2000);
				}

				// The first character of imgUrl is dropped before it is appended to the base URL,
				// so "/img/ad.png" becomes _appUrl + "img/ad.png"; the welcome background is shown
				// while loading and on error.
				Uri uri = Uri.parse(ApplicationGlobal._appUrl
						+ imgUrl.substring(1, imgUrl.length()));
				Picasso		.with(WelcomeActivity.this)
						.load(uri)
						.fit()
						.placeholder(R.drawable.welcome_bg)
						.error(R.drawable.welcome_bg)
						.into(welcome_adverting);

				// A tap opens the main screen at once and stops a running countdown, so onFinish
				// does not open it a second time.
				welcome_adverting.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startSysmainActivity();
						// 计时器在广告显示后才创建
						if (tc != null) {
							tc.cancel();
						}
					}
				});
				break;
			case 3858:// 进入正式页面
				startSysmainActivity();
				break;
			case 3857:// 显示广告
				welcome_background.setVisibility(View.GONE);
				welcome_adverting.setVisibility(View.VISIBLE);
				showAD();
				break;
			default:
			}
		}
	};

	@Override
	public void run() {
		// mHandler is handed to the init code, so anything it posts there is handled by the switch
		// above.
		MMBApplication.getInstance().init(this, mHandler);
	}

	// 计时器
	private void showAD() {
		// 总共3秒，间隔1秒
		tc = new TimeCount(3000, 1000);
		tc.start();
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Reached three seconds after the advert appears, unless a tap cancelled the timer
			// first.
			startSysmainActivity();

		}

		@Override
		public void onTick(long millisUntilFinished) {

		}
	}

	/**
	 * Returns true for every key and so consumes it; no key, Back included, reaches the default
	 * handling while the splash is up.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽返回按钮
		return true;
	}

	/**
	 * 跳转到主页面
	 */
	private void startSysmainActivity() {
		Intent intent = new Intent(WelcomeActivity.this, SysmainActivity.class);
		intent.putExtra("notity_type", mNotifyType);

		// 根据推送类型传递参数
		String pushType = WelcomeActivity.this.getIntent().getStringExtra(
				"pushType");
		// Push types "3" and "4" forward orderNum and memberId, and "5" forwards prtId; any other
		// type, or none, forwards only notity_type.
		if (pushType != null) {
			if (pushType.equals("4") || pushType.equals("3")) {
				intent.putExtra("pushType", pushType);
				intent.putExtra("orderNum", WelcomeActivity.this.getIntent()
						.getStringExtra("orderNum"));
				intent.putExtra("memberId", WelcomeActivity.this.getIntent()
						.getStringExtra("memberId"));
			} else if (pushType.equals("5")) {
				intent.putExtra("pushType", pushType);
				intent.putExtra("prtId", WelcomeActivity.this.getIntent()
						.getStringExtra("prtId"));
			}
		}
		startActivity(intent);
		WelcomeActivity.this.overridePendingTransition(R.anim.abc_fade_in,
				R.anim.ad_fade_out);
		// Finishing removes the splash from the back stack, so Back on the main screen does not
		// return here.
		WelcomeActivity.this.finish();
	}

	/**
	 * 页面统计
	 */
	protected void onResume() {
		super.onResume();
		// These page-start calls are paired with the page-end calls in onPause under the same page
		// name.
		MobclickAgent.onPageStart("启动页"); // 统计页面
		MobclickAgent.onResume(this);
		StatService.onPageStart(this, "启动页");
		StartServiceMMB.onPageStartMMB(
				ApplicationGlobal._appUrl,
				this,
				getApplication(),
				"2",
				SystemInfo.getInstance(
						MMBApplication.getInstance().getApplicationContext())
						.getMemberid(), "", "", "", "");
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("启动页");
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, "启动页");
	}

}
