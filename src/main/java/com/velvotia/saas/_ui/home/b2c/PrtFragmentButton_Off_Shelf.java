/*
 * Shows the action bar under a product detail when the product is off the shelf: contact, follow,
 * company page, and a look-like button in place of cart and buy. Construction, view binding and
 * click wiring follow the same sequence as in the normal-sale fragment. Clicks post numeric codes
 * to the host handler, while follow calls addAttention. That request's Volley callbacks post 132
 * or 133 to this fragment's own handler, which updates the icon and flag or opens Login.
 */
package com.velvotia.saas._ui.home.b2c;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.bravavan.mmb_mtj_android_v1.StartServiceMMB;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.jifen.PointProductDetailResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 下架界面按钮.
 *
 */
public class PrtFragmentButton_Off_Shelf extends RootBaseFragment implements
		View.OnClickListener {

	/**
	 * 联系外贸.
	 */
	@InjectView(R.id.goods_detail_contact)
	LinearLayout goods_detail_contact;

	/**
	 * 关注产品.
	 */
	@InjectView(R.id.goods_detail_attention)
	LinearLayout goods_detail_attention;

	/**
	 * 关注产品图片.
	 */
	@InjectView(R.id.iv_attention_productDetail)
	ImageView iv_attention;

	/**
	 * 公司首页.
	 */
	@InjectView(R.id.goods_detail_company)
	LinearLayout goods_detail_company;

	/**
	 * 猜你喜欢.
	 */
	@InjectView(R.id.b2c_goods_detail_btn_look_like)
	Button b2c_goods_detail_btn_look_like;

	private FragmentHelper fh;

	/**
	 * This is the host's handler. The codes sent to it from onClick are acted on by the code that
	 * created it.
	 */
	private Handler mHandler;

	private PointProductDetailResultBean gdb;

	/**
	 * prtId.
	 */
	private String prtId;

	/**
	 * skuId.
	 */
	private String skuId;

	/**
	 * prtAttention.
	 */
	private int prtAttention;

	/**
	 * The framework uses this constructor to re-create the fragment. An instance built this way
	 * keeps null ids and handler and a follow flag of 0.
	 */
	public PrtFragmentButton_Off_Shelf() {
	}

	@SuppressLint("ValidFragment")
	public PrtFragmentButton_Off_Shelf(FragmentHelper fh, Handler mHandler,
			String prtId, int prtAttention, String skuId) {
		// 构造函数
		this.fh = fh;
		this.mHandler = mHandler;
		this.prtId = prtId;
		this.prtAttention = prtAttention;
		this.skuId = skuId;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the root's layout_ attributes are not applied. inject must run
		// before any bound field is used.
		View view = inflater.inflate(R.layout.product_detail_btn_off_shelf,
				null);
		ButterKnife.inject(this, view);

		// For example, a flag of 0 shows pay_attention, while 1 shows attention_saas, which the
		// success branch also sets.
		if (prtAttention == 0) {
			iv_attention.setImageResource(R.drawable.pay_attention);
		} else {
			iv_attention.setImageResource(R.drawable.attention_saas);
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Views are already bound here because onCreateView runs before this callback.
		super.onActivityCreated(savedInstanceState);
		// 处理事件
		goods_detail_contact.setOnClickListener(this);
		goods_detail_attention.setOnClickListener(this);
		goods_detail_company.setOnClickListener(this);
		b2c_goods_detail_btn_look_like.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Contact posts 254 and reports a page event without a product id. Look-like and company
		// only post their codes.
		switch (v.getId()) {
		// 联系外贸
		case R.id.goods_detail_contact:
			mHandler.sendEmptyMessage(254);

			StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl,
					getActivity(), getActivity().getApplication(), "6",
					SystemInfo.getInstance(
							MMBApplication.getInstance().getApplicationContext())
							.getMemberid(), "", "1", "", "");
			break;

		// 猜你喜欢
		case R.id.b2c_goods_detail_btn_look_like:
			mHandler.sendEmptyMessage(247);
			break;

		// 关注产品
		case R.id.goods_detail_attention:
			LogcatUtil.i(" 关注  ----------------------------=" + prtAttention);
			// A flag of 0 sends the request; otherwise only a toast appears. After a success sets
			// the flag to 1, further taps send nothing.
			if (prtAttention == 0) {
				addAttention();
			} else {
				TT.showShort(getActivity(), "已关注");
			}
			break;

		// 公司首页
		case R.id.goods_detail_company:
			mHandler.sendEmptyMessage(245);
			break;
		default:
			break;
		}
	}

	// 关注产品
	private void addAttention() {
		// The event is recorded before the request, so failed follows are counted too.
		StatService.onEvent(getActivity(), "10041", "10041");// 百度统计-》关注
		String url = InterfaceURL.addAttention;
		Map<String, String> params = new HashMap<String, String>();
		// Both ids go as request parameters, and a null value is accepted by HashMap.
		params.put("prtId", prtId);
		params.put("skuId", skuId);

		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
				url, params, BaseBean.class,
				new Response.Listener<BaseBean>() {

					@Override
					public void onResponse(BaseBean response) {
						// A result of "1" passes the bean as 132. Any other result, including
						// null, passes the server msg as 133.
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 132;
							msg.obj = response;
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 133;
							msg.obj = response.getMsg();
							handler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Errors only dismiss the dialog. handler gets no message, so the icon and
						// flag stay as they were.
						dismissLoadDialog();
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * This handler is bound to the constructing thread's looper. Each message dismisses the
	 * loading dialog before branching.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissLoadDialog();
			switch (msg.what) {

			// 关注产品
			case 132:
				// Success still checks login. A logged-out user is sent to Login and the flag
				// stays 0.
				if (SystemInfo.getInstance(
						getActivity().getApplicationContext()).isLogin()) {
					iv_attention.setImageResource(R.drawable.attention_saas);
					TT.showShort(getActivity(), "关注成功");
					// This flag change is what turns later taps into the already-followed toast.
					prtAttention = 1;
					StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl,
							getActivity(), getActivity().getApplication(),
							"5", SystemInfo.getInstance(
									MMBApplication.getInstance().getApplicationContext()).getMemberid(),
									"", "1", prtId, "");
				} else {
					startActivity(new Intent(getActivity(), Login.class));
				}
				break;

			// 关注产品失败
			case 133:
				// A logged-in user sees the server message in obj; otherwise the user goes to Login.
				if (SystemInfo.getInstance(
						getActivity().getApplicationContext()).isLogin()) {
					if (msg.obj != null) {
						TT.showShort(getActivity(), String.valueOf(msg.obj));
					}
				} else {
					startActivity(new Intent(getActivity(), Login.class));
				}
				break;

			}
		}

	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views through the generated injector after the view is destroyed.
		ButterKnife.reset(this);
	}

	//百度统计-》统计页面
		@Override
		public void onResume() {
			super.onResume();
			// The same string resource names the page in onResume and onPause, so start and end
			// pair up.
			MobclickAgent.onPageStart(getResources().getString(R.string.class_address_list));
			StatService.onPageStart(getActivity(), 
					getResources().getString(R.string.class_address_list));
		}
		
		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPageEnd(getResources().getString(R.string.class_address_list));
			// 百度统计-》统计页面
			StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_address_list));
		}
	
}
