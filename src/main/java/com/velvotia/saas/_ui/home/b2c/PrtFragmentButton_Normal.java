/*
 * Shows the action bar under a product detail for a product on normal sale: contact, follow,
 * company page, add to cart and buy now. The constructor takes a handler owned by the host, the
 * product and SKU ids, and the current follow flag. onCreateView inflates and binds the views and
 * picks the follow icon, and onActivityCreated wires the clicks. onClick posts a numeric code to
 * the host handler, mostly together with an analytics call, except for follow, which starts
 * addAttention. That request's Volley callbacks post 132 or 133 to this fragment's own handler,
 * which updates the icon and flag or opens Login.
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
 * 产品正常售购买界面.
 *
 */
public class PrtFragmentButton_Normal extends RootBaseFragment implements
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
	 * 加入购物车.
	 */
	@InjectView(R.id.b2c_goods_detail_btn_cart)
	Button b2c_goods_detail_btn_cart;

	/**
	 * 立刻购买.
	 */
	@InjectView(R.id.b2c_goods_detail_btn_buy)
	Button b2c_goods_detail_btn_buy;

	private FragmentHelper fh;

	/**
	 * This is the host's handler, and onClick sends it bare message codes. What each code triggers
	 * is decided by the code that created the handler.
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
	 * The framework uses this no-argument constructor to re-create the fragment. An instance built
	 * this way keeps the defaults: null handler and ids, and a follow flag of 0.
	 */
	public PrtFragmentButton_Normal() {
	}

	@SuppressLint("ValidFragment")
	public PrtFragmentButton_Normal(FragmentHelper fh, Handler mHandler,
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
		// With a null parent, the root's layout_ attributes are not applied. ButterKnife.inject
		// must run before any bound field below is touched.
		View view = inflater.inflate(R.layout.product_detail_btn, null);
		ButterKnife.inject(this, view);

		// For example, a flag of 0 shows pay_attention, while 1 or any nonzero value shows
		// attention_saas, the same icon the success branch sets.
		if (prtAttention == 0) {
			iv_attention.setImageResource(R.drawable.pay_attention);
		} else {
			iv_attention.setImageResource(R.drawable.attention_saas);
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Clicks are wired after super.onActivityCreated. The bound fields are non-null by now
		// because onCreateView, which runs first, already called inject.
		super.onActivityCreated(savedInstanceState);
		// 处理事件
		goods_detail_contact.setOnClickListener(this);
		goods_detail_attention.setOnClickListener(this);
		goods_detail_company.setOnClickListener(this);
		b2c_goods_detail_btn_cart.setOnClickListener(this);
		b2c_goods_detail_btn_buy.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every branch except follow forwards a fixed code to the host handler. Contact, cart and
		// buy also report a page event: contact passes no product id, while cart and buy pass
		// prtId with "2" and "3".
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

		// 加入购物车
		case R.id.b2c_goods_detail_btn_cart:
			mHandler.sendEmptyMessage(241);
			// 加入购物车
			StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl,
					getActivity(), getActivity().getApplication(), "5",
					SystemInfo.getInstance(
							MMBApplication.getInstance().getApplicationContext())
							.getMemberid(), "", "2", prtId, "");
			break;

		// 立刻购买
		case R.id.b2c_goods_detail_btn_buy:
			mHandler.sendEmptyMessage(235);
			// 立即购买
			StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl,
					getActivity(), getActivity().getApplication(), "5",
					SystemInfo.getInstance(
							MMBApplication.getInstance().getApplicationContext())
							.getMemberid(), "", "3", prtId, "");
			break;

		// 关注产品
		case R.id.goods_detail_attention:
			LogcatUtil.i(" 关注  ----------------------------=" + prtAttention);
			// A flag of 0 sends the request; any other value only shows a toast. Once a follow
			// succeeds and the handler sets the flag to 1, a later tap makes no request.
			if (prtAttention == 0) {
				addAttention();
			} else {
				TT.showShort(getActivity(), "已关注");
			}
			break;

		// 公司首页
		case R.id.goods_detail_company:
			// The company page only posts code 245 and makes no analytics call.
			mHandler.sendEmptyMessage(245);
			break;
		default:
			break;
		}
	}

	// 关注产品
	private void addAttention() {
		// The follow event is recorded before the request is built, so it counts each tap that
		// reaches this method, whatever the outcome.
		StatService.onEvent(getActivity(), "10041", "10041");// 百度统计-》关注
		String url = InterfaceURL.addAttention;
		Map<String, String> params = new HashMap<String, String>();
		// Both ids go as request parameters. HashMap accepts a null skuId as a value.
		params.put("prtId", prtId);
		params.put("skuId", skuId);

		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
				url, params, BaseBean.class,
				new Response.Listener<BaseBean>() {

					@Override
					public void onResponse(BaseBean response) {
						// A result of "1" passes the whole bean as 132. Anything else, including a
						// null result, passes the server msg as 133. Both outcomes go through
						// handler, which also dismisses the loading dialog.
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
						// A network or parse error only dismisses the dialog. No message reaches
						// handler, so the icon and flag stay unchanged.
						dismissLoadDialog();
					}
				});
		// addToRequestQueue comes from RootBaseFragment. This method returns at once, and the
		// result arrives later in the listeners above.
		addToRequestQueue(userRequest);
	}

	/**
	 * This handler is created with the fragment and bound to the constructing thread's looper.
	 * Every message first dismisses the loading dialog and then branches on 132 or 133.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissLoadDialog();
			switch (msg.what) {

			// 关注产品
			case 132:
				// Login state is checked even on success. A logged-in user gets the new icon, a
				// toast, flag 1 and a page event; otherwise Login opens and the flag stays
				// unchanged.
				if (SystemInfo.getInstance(getActivity().getApplicationContext())
						.isLogin()) {
					iv_attention.setImageResource(R.drawable.attention_saas);
					TT.showShort(getActivity(), "关注成功");
					// Setting the flag here makes later taps show the already-followed toast
					// instead of sending the request again.
					prtAttention = 1;
					// 关注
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
		// Nulls the bound view fields through the generated injector's reset, so the fragment does
		// not keep the destroyed view tree.
		ButterKnife.reset(this);
	}

	//百度统计-》统计页面
	@Override
	public void onResume() {
		super.onResume();
		// onResume and onPause use the same string resource for page start and end, so both
		// analytics services can pair the two calls.
		MobclickAgent.onPageStart(getResources().getString(R.string.class_address_list));
		StatService.onPageStart(getActivity(),
				getResources().getString(R.string.class_address_list));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.class_address_list));
		// 百度统计-》统计页面
		StatService.onPageEnd(getActivity(),  getResources().getString(R.string.class_address_list));
	}

}
