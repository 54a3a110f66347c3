/*
 * Shows the detail page of a group-buy product and runs its buy, cart, reminder and chat actions.
 * onCreate reads the paramsMap extra and requests the product details; the result is posted to
 * mCartHandler. That handler either sends the user to the regular ProductDetails page when the
 * product has no activity info, or calls initUI, which fills prices, progress, pictures,
 * attributes, related products and the HTML descriptions, and installs fragments. The fragments
 * report user actions back as vipHandler message codes. Those lead to SKU selection in
 * ProductDetailsSpu, whose result onActivityResult stores in inventoryResultBean and mAmount
 * before it continues the pending add-to-cart or direct buy.
 */
package com.velvotia.saas._ui.home.fight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.cart.Cart;
import com.velvotia.saas._ui.cart.ClearingFightDirectBuy;
import com.velvotia.saas._ui.home.act.ActFightH5Activity;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.home.b2c.PrtFragmentAct_End;
import com.velvotia.saas._ui.home.b2c.PrtFragmentAttr_Sku;
import com.velvotia.saas._ui.home.b2c.PrtFragmentAttr_Timer;
import com.velvotia.saas._ui.home.b2c.PrtFragmentButton_VIP;
import com.velvotia.saas._ui.home.b2c.adapter.PrtParameterGridAdapter;
import com.velvotia.saas._ui.home.b2c.adapter.PrtRelsGridAdapter;
import com.velvotia.saas._ui.home.fight.custom.AutoSizeTextView;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.im.domain.OrderMessageEntity;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas._ui.product.ProductListContent;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.cart.CartCountResultBean;
import com.velvotia.saas.jbean.product.ProductDetailsGetInventoryResultBean;
import com.velvotia.saas.jbean.product.productdetails.ProductDetailsResultBean;
import com.velvotia.saas.jbean.product.productdetails.VProductPlateWithBLOBs;
import com.velvotia.saas.jbean.product.productdetails.VPrtAttrVal;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.store.ActivityStoreDetail;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.BigDecimalUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.DensityUtil;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.MySeekBar;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared state is filled in stages: gdb arrives with message 129, ctf and the fragments are
 * created in initUI, and inventoryResultBean and mAmount come from the SKU picker and are cleared
 * by clearSku. Handlers that read this state depend on that order.
 */
public class FightDetailsActivity extends RootbaseFragmentActivity {
	/**
	 * Container for the page-indicator dots that initUI builds, one per picture.
	 */
	@InjectView(R.id.goods_details_pointgroup_fight)
	ViewGroup group;// 点布局

	/**
	 * Cart badge container; the count handler shows it only when the cart count is above zero.
	 */
	@InjectView(R.id.home_b2c_cartCount_fight)
	LinearLayout home_b2c_Count_fight;

	@InjectView(R.id.home_b2c_cartCount_txt_fight)
	TextView home_b2c_cartCount_txt_fight;

	/**
	 * Registered in onCreate and unregistered in onDestroy through the same BroadCastManager and
	 * application context.
	 */
	private CloseReceiver closeReceiver;

	/**
	 * Lets another screen close this page by sending the "action_close_activity" broadcast.
	 */
	class CloseReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent Idata) {
			// The filter admits only this action; the comparison repeats that check before
			// finishing.
			if (Idata.getAction().equals("action_close_activity")) {
				finish();
			}
		}
	}

	/**
	 * The two underline views mark which header tab is active; onViewClicked always shows one and
	 * hides the other.
	 */
	@InjectView(R.id.header_detail_line_fight)
	View header_detail_line;

	@InjectView(R.id.header_prt_line_fight)
	View header_prt_line;

	@InjectView(R.id.header_detail_fight)
	TextView header_detail;

	@InjectView(R.id.header_prt_fight)
	TextView header_prt;

	@InjectView(R.id.ll_titlebar_details_fight)
	LinearLayout ll_titlebar_details;

	@InjectView(R.id.ll_titlebar_details_web_fight)
	LinearLayout ll_titlebar_details_web;

	@InjectView(R.id.header_prt_web_fight)
	TextView header_prt_web;

	// 商品主layout
	@InjectView(R.id.goods_details_main_fight)
	RelativeLayout goods_details_main;

	@InjectView(R.id.goods_details_viewpager_fight)
	ViewPager viewPager;

	// 定金
	@InjectView(R.id.goods_details_carriage_content_fight)
	TextView tv_frontMoney;

	// 限购数量或起售量
	@InjectView(R.id.goods_details_salesVol_fight)
	TextView goods_details_salesVol;

	@InjectView(R.id.goods_detail_args_gridview_fight)
	GridView goods_detail_args_gridview; // 商品参数

	// 进入专场
	@InjectView(R.id.product_detail_ll_actSkip_fight)
	LinearLayout ll_actSkip;

	@InjectView(R.id.product_detail_tv_actSkip_fight)
	TextView tv_actSkip;

	@InjectView(R.id.product_details_rels_layout_fight)
	LinearLayout product_details_rels_layout;

	@InjectView(R.id.product_details_rels_gridview_fight)
	GridView product_details_rels_gridview; // 相关产品

	@InjectView(R.id.goods_details_more_fight)
	ScrollView goods_details_more; // 商品详情

	// h5商品详细页面
	@InjectView(R.id.product_details_phone_content_fight)
	WebView product_details_phone_content;

	// 商品详情
	@InjectView(R.id.product_details_plate_fight)
	WebView product_details_plate;

	// 活动价
	@InjectView(R.id.goods_details_tv_imagename_fight)
	AutoSizeTextView tv_productNowPrice;

	// 商品原价
	@InjectView(R.id.goods_details_tv_old_price_fight)
	AutoSizeTextView tv_prtSalePrice;

	// 倒计时区域
	@InjectView(R.id.goods_details_fl_subtitle_fight)
	FrameLayout fl_productSubTitle;

	// 直接进入原价购买
	@InjectView(R.id.product_detail_pay_normal)
	LinearLayout ll_skipToDetails;

	// 原价
	@InjectView(R.id.product_details_prtSalePrice_tv_fight)
	TextView tv_prtSalePrice2;

	// 商品标题
	@InjectView(R.id.goods_details_tv_title_fight)
	TextView tv_title;

	// 商家名
	@InjectView(R.id.product_details_brand_fight)
	TextView tv_shopName;

	@InjectView(R.id.product_details_brand_count_fight)
	TextView product_details_brand_count;

	// 进入店铺
	@InjectView(R.id.product_details_brand_entry_fight)
	TextView product_details_brand_entry;

	// 进入店铺分类
	@InjectView(R.id.product_details_brand_category_fight)
	TextView product_details_brand_category;

	@InjectView(R.id.header_back_fight)
	LinearLayout headerBack;

	// 进入购物车
	@InjectView(R.id.home_b2c_cart_fight)
	RelativeLayout homeB2cCartFight;

	// 网络错误界面
	@InjectView(R.id.common_net_exception_layout)
	LinearLayout common_net_exception_layout;

	// 重新加载
	@InjectView(R.id.common_net_exception_reLoad)
	Button common_net_exception_reLoad;

	// 找不到产品
	@InjectView(R.id.common_no_product_layout)
	LinearLayout common_no_product_layout;

	// 结束该页面
	@InjectView(R.id.common_no_product_finish)
	Button common_no_product_finish;

	// 找不到产品提示信息
	@InjectView(R.id.common_no_product_msg)
	TextView common_no_product_msg;

	/**
	 * Its width is set in initUI to the sold fraction of 280 dp, so it acts as a filled bar.
	 */
	@InjectView(R.id.fill)
	TextView fill;

	@InjectView(R.id.already_buy)
	TextView already_buy;

	@InjectView(R.id.stock)
	TextView stock;

	/**
	 * Its progress is set to the sold percentage, 0 to 100, from the same ratio as fill.
	 */
	@InjectView(R.id.sb)
	MySeekBar sb;

	@InjectView(R.id.tv_onedata)
	TextView tv_onedata;

	@InjectView(R.id.tv_twodata)
	TextView tv_twodata;

	@InjectView(R.id.tv_threedata)
	TextView tv_threedata;

	@InjectView(R.id.tv_fourdata)
	TextView tv_fourdata;

	@InjectView(R.id.tv_fourText_fahuo)
	TextView tv_fourText_fahuo;

	/**
	 * These four views, together with tv_threedata, are shown only when the activity's stock flag
	 * is "1".
	 */
	@InjectView(R.id.tv_step4_fight)
	TextView tv_step4_fight;

	@InjectView(R.id.tv_threeText)
	TextView tv_threeText;

	@InjectView(R.id.iv_threeImg)
	ImageView iv_threeImg;

	@InjectView(R.id.tv_threeBeihuo)
	TextView tv_threeBeihuo;

	/**
	 * The SKU chosen in ProductDetailsSpu. Null means nothing is chosen yet, and the buy and cart
	 * paths then open the picker first instead of submitting.
	 */
	private ProductDetailsGetInventoryResultBean inventoryResultBean;

	/**
	 * The quantity returned by the picker. It stays -1 until a result arrives, and it is sent as
	 * the "num" parameter.
	 */
	private int mAmount = -1;
	/**
	 * The last cart count from the server; only the badge logic reads it.
	 */
	private int enquiryCount;

	/**
	 * Request codes for ProductDetailsSpu and Login. onActivityResult uses them to decide what to
	 * do after a selection. SELECT_SKU only records the choice, and WAIT_IM leads to the chat
	 * screen.
	 */
	public static final int BUY_NOW = 201;
	public static final int ADD_CART = 202;
	public static final int SELECT_SKU = 203;
	public static final int WAIT_IM = 204;
	/**
	 * The product details response. It is null until message 129 arrives, and almost every action
	 * reads it.
	 */
	private ProductDetailsResultBean gdb;

	/**
	 * One dot per picture, kept so the page listener can re-highlight the dots on each swipe.
	 */
	private ImageView[] imageViews = null;

	/**
	 * Created in initUI. vipHandler case 243 uses it to swap fragments, so that case relies on
	 * initUI having run.
	 */
	private FragmentHelper ctf;

	@Override
	protected void onResume() {
		super.onResume();
		getCartCount();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fight_details);
		// Must follow setContentView, because the view injector looks up every required id in the
		// inflated layout.
		ButterKnife.inject(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("action_close_activity");
		closeReceiver = new CloseReceiver();
		BroadCastManager.getInstance().registerReceiver(getApplicationContext(), closeReceiver, filter);

		// 获取传来的参数
		Bundle bundle = getIntent().getExtras();
		// Requires a "paramsMap" extra holding a SerializableMap. Its map becomes the request body
		// for the details call.
		SerializableMap serializableMap = (SerializableMap) bundle.get("paramsMap");
		paramsMap = serializableMap.getMap();
		String prt_temp = paramsMap.get("prt");
		String salesActId_temp = paramsMap.get("salesActId");
		// If "prt" is absent, the prt field keeps its initial null.
		if (prt_temp != null) {
			prt = prt_temp;
		}
		// A missing salesActId becomes "", so later requests and intents never carry null for it.
		if (salesActId_temp != null) {
			salesActId = salesActId_temp;
		} else {
			salesActId = "";
		}
		LogcatUtil.i(" FightDetailsActivity    prt = " + prt);
		LogcatUtil.i(" FightDetailsActivity    salesActId = " + salesActId);
		// Any other keys from the caller's map are kept and sent along with prtId and salesActId.
		paramsMap.put("prtId", this.prt);
		paramsMap.put("salesActId", salesActId);

		getProductDetail();
	}

	/**
	 * Asks the server for the cart count with no parameters. A "1" result posts 108 with the bean,
	 * and any other result posts 109. Network errors are ignored, so the badge keeps its old
	 * state.
	 */
	private void getCartCount() {
		String url = InterfaceURL.cartCount;
		Map<String, String> params = new HashMap<String, String>();
		JsonBeanRequest<CartCountResultBean> userRequest = new JsonBeanRequest<CartCountResultBean>(
				url,
				params,
				CartCountResultBean.class,
				new Response.Listener<CartCountResultBean>() {
					public void onResponse(final CartCountResultBean response) {
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 108;
							msg.obj = response;
							mCartHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 109;
							msg.obj = response.getMsg();
							mCartHandler.sendMessage(msg);
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * Created with the no-argument Handler constructor while the activity is built, so its
	 * messages run on the main thread, where views can be touched. It serves the cart count,
	 * product detail and add-to-cart requests.
	 */
	Handler mCartHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 108: {
				dismissLoadDialog();
				CartCountResultBean resultBean = (CartCountResultBean) msg.obj;
				// The badge caps its text: a count of 150 shows "99+" and 5 shows "5". Zero or
				// less hides the badge with INVISIBLE, which keeps its space in the layout.
				enquiryCount = resultBean.getCartCount();
				if (enquiryCount > 0) {
					home_b2c_Count_fight.setVisibility(View.VISIBLE);
					if (enquiryCount > 99) {
						home_b2c_cartCount_txt_fight.setText("99+");
					} else {
						home_b2c_cartCount_txt_fight.setText(enquiryCount + "");
					}
				} else {
					home_b2c_Count_fight.setVisibility(View.INVISIBLE);
				}
				break;
			}
			case 109:
				dismissLoadDialog();
				break;
			// Detail failure: hides the main content and shows the no-product layout. The server
			// or Volley message is shown when present; otherwise a toast appears.
			case 128:
				dismissLoadDialog();
				goods_details_main.setVisibility(View.GONE);
				common_no_product_layout.setVisibility(View.VISIBLE);
				if (msg.obj != null) {
					common_no_product_msg.setText(msg.obj.toString());
				} else {
					TT.showShort(FightDetailsActivity.this, "请求失败，请稍候再试");
				}
				break;
			case 129:
				// 接收后台返回的所有商品数据
				dismissLoadDialog();
				gdb = (ProductDetailsResultBean) msg.obj;
				channelId = gdb.getChannelId();
				// A product without group-buy info is handed to the regular ProductDetails page
				// with just prtId, and this page finishes.
				if (gdb.getActivityPrtInfo() == null) {
					// 跳转到原价购买
					Intent intent1 = new Intent(FightDetailsActivity.this,
							ProductDetails.class);
					Map<String, String> params = new HashMap<String, String>();
					params.put("prtId", prt);
					SerializableMap myMap = new SerializableMap();
					myMap.setMap(params);// 将map数据添加到序列化的myMap对象中
					Bundle bundle = new Bundle();
					bundle.putSerializable("paramsMap", myMap);
					intent1.putExtras(bundle);
					startActivity(intent1);
					finish();
				} else {
					initUI();
				}
				break;
			// Add-to-cart success clears the chosen SKU, so the next action asks again, and
			// reloads the badge. Dismissing the loading dialog is left to the count handler.
			case 130:
				clearSku();
				getCartCount();
				TT.showShort(FightDetailsActivity.this, "商品已加入购物车");
				break;
			case 131:
				dismissLoadDialog();
				TT.showShort(FightDetailsActivity.this, "请求失败，请稍候再试！");
				break;
			case 135:
				TT.showLong(FightDetailsActivity.this, "添加失败，请先登录或注册账号");
				break;
			case 255:
				goods_details_main.setVisibility(View.GONE);
				common_net_exception_layout.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	/**
	 * Opens ProductDetailsSpu with the full product bean. The type becomes the request code, which
	 * onActivityResult uses to resume buying or adding to the cart.
	 */
	public void selectColor(int type) {
		Intent intent = new Intent(FightDetailsActivity.this,
				ProductDetailsSpu.class);
		intent.putExtra("gdb", gdb);
		startActivityForResult(intent, type);
	}

	/**
	 * Loads the group-buy details with paramsMap and records a StatService event. A "1" result
	 * posts 129. Both a non-"1" result and a Volley error post 128 carrying the message, which can
	 * be null.
	 */
	private void getProductDetail() {
		showLoadDialog();
		StatService.onEvent(this, "10039", "10039");
		String url = InterfaceURL.fightDetails;
		JsonBeanRequest<ProductDetailsResultBean> userRequest = new JsonBeanRequest<ProductDetailsResultBean>(
				url,
				paramsMap,
				ProductDetailsResultBean.class,
				new Response.Listener<ProductDetailsResultBean>() {
					public void onResponse(
							final ProductDetailsResultBean response) {
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 129;
							msg.obj = response;
							mCartHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 128;
							msg.obj = response.getMsg();
							mCartHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = 128;
						msg.obj = error.getMessage();
						mCartHandler.sendMessage(msg);
					}
				});
		addToRequestQueue(userRequest);
	}

	// 添加购物车
	private void addCart() {
		// Requires gdb and inventoryResultBean to be set. The callers check inventoryResultBean
		// and open the picker instead when it is null.
		showLoadDialog();
		String url = InterfaceURL.addToCart;
		Map<String, String> params = new HashMap<String, String>();
		params.put("shopId", gdb.getShopBrand().getShopId().toString());
		params.put("productId", gdb.getProduct().getId());
		params.put("prtSkuId", inventoryResultBean.getSkuItem().getId());
		params.put("num", mAmount + "");
		params.put("salesActId", salesActId);
		// This second put replaces the earlier salesActId entry. The server receives the activity
		// id from gdb, or "" when it is null, while the field is only logged.
		params.put("salesActId",
				gdb.getActivityPrtInfo().getSalesActivity().getId() == null ? ""
						: gdb.getActivityPrtInfo().getSalesActivity().getId());
		LogcatUtil.i("salesActId = " + salesActId);
		// Success posts 130 and failure posts 131 to mCartHandler. A network error only closes the
		// loading dialog.
		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
				url, params, BaseBean.class,
				new Response.Listener<BaseBean>() {
					public void onResponse(final BaseBean response) {
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 130;
							msg.obj = response;
							mCartHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 131;
							msg.obj = response.getMsg();
							mCartHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissLoadDialog();
					}
				});
		addToRequestQueue(userRequest);
	}

	// 预警
	private void activityWarn() {
		// Registers a start reminder using the stored phone, the activity id and the Baidu channel
		// id. Success posts 252, which makes vipHandler reload the details so the isWarn flag is
		// refreshed. A failure posts 253, which vipHandler only answers by closing the dialog.
		showLoadDialog();
		String url = InterfaceURL.activityWarn;
		Map<String, String> params = new HashMap<String, String>();
		params.put("prtId", gdb.getProduct().getId());
		params.put("phone", SystemInfo.getInstance(this).getPhone());
		params.put("actId", gdb.getActInfo().getId());
		params.put("prtTitle", gdb.getProduct().getPrtTitle());
		params.put("phoneType", "1");
		params.put("channelId", MMBApplication.getInstance()
				.getBaidu_channelId());

		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
				url, params, BaseBean.class,
				new Response.Listener<BaseBean>() {
					public void onResponse(final BaseBean response) {
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 252;
							msg.obj = response;
							vipHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 253;
							msg.obj = response.getMsg();
							vipHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissLoadDialog();
					}
				});
		addToRequestQueue(userRequest);
	}

	private void directBuy() {
		// Starts checkout for the chosen SKU, with the quantity sent as a String. The SKU is
		// cleared right after, so returning here requires a fresh selection.
		Intent it = new Intent(FightDetailsActivity.this, ClearingFightDirectBuy.class);
		it.putExtra("prtId", gdb.getProduct().getId());
		it.putExtra("shopId", gdb.getShopBrand().getShopId().toString());
		it.putExtra("prtSkuId", inventoryResultBean.getSkuItem().getId());
		it.putExtra("productName", gdb.getProductName());
		it.putExtra("num", "" + mAmount);
		it.putExtra("salesActId", salesActId);
		startActivity(it);
		clearSku();
	}

	/**
	 * Resets the selection in three places: the SKU fragment text, every key in the
	 * "product_details" preferences, and inventoryResultBean.
	 */
	private void clearSku() {
		if (fragment_sku != null) {
			fragment_sku.setContent(null);
		}

		SharedPreferences sp = getSharedPreferences("product_details",
				MODE_PRIVATE);
		// commit writes synchronously, so the cleared preferences are in place before any screen
		// started next reads them.
		sp.edit().clear().commit();
		inventoryResultBean = null;
	}

	@Override
	protected void onPause() {
		// Closes the loading dialog so it is not left showing behind another activity.
		super.onPause();
		dismissLoadDialog();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulls the injected views, then stops listening for the close broadcast.
		ButterKnife.reset(this);
		BroadCastManager.getInstance().unregisterReceiver(
				getApplicationContext(), closeReceiver);
	}

	/**
	 * These ten ids match the views that the view injector attaches click listeners to; a new
	 * clickable id must be added in both places.
	 */
	@OnClick({ R.id.product_detail_pay_normal,
			R.id.product_detail_ll_actSkip_fight,
			R.id.product_details_brand_category_fight,
			R.id.product_details_brand_entry_fight, R.id.header_back_fight,
			R.id.header_prt_fight, R.id.header_detail_fight,
			R.id.home_b2c_cart_fight, R.id.common_net_exception_reLoad,
			R.id.common_no_product_finish })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.home_b2c_cart_fight: // 进入购物车
			Intent intent_cart = new Intent(FightDetailsActivity.this,
					Cart.class);
			intent_cart.putExtra("salesActId", salesActId);
			startActivity(intent_cart);
			break;
		case R.id.product_detail_ll_actSkip_fight:// 专场跳转
			// Opens the activity list page and closes this one.
			startActivity(new Intent(FightDetailsActivity.this, ActFightH5Activity.class));
			finish();
			break;
		case R.id.product_details_brand_category_fight:// 进入店铺分类
			// Opens the shop's product list with the shop id and name, plus cat=1.
			Intent intent_cat = new Intent(FightDetailsActivity.this,
					ProductListContent.class);
			Map<String, String> params_c = new HashMap<String, String>();
			params_c.put("shopId", gdb.getShopBrand().getShopId().toString());
			params_c.put("enterpriseName", gdb.getShopName());
			SerializableMap myMap_c = new SerializableMap();
			myMap_c.setMap(params_c);// 将map数据添加到序列化的myMap对象中
			Bundle bundle_c = new Bundle();
			bundle_c.putSerializable("paramsMap", myMap_c);
			intent_cat.putExtras(bundle_c);
			intent_cat.putExtra("cat", 1);
			startActivity(intent_cat);
			break;
		case R.id.product_details_brand_entry_fight:// 进入店铺
			Intent intent_store = new Intent(FightDetailsActivity.this,
					ActivityStoreDetail.class);
			Map<String, String> params2 = new HashMap<String, String>();
			params2.put("shopId", gdb.getShopBrand().getShopId().toString());
			SerializableMap myMap2 = new SerializableMap();
			myMap2.setMap(params2);// 将map数据添加到序列化的myMap对象中
			Bundle bundle2 = new Bundle();
			bundle2.putSerializable("paramsMap", myMap2);
			intent_store.putExtras(bundle2);
			startActivity(intent_store);
			break;
		case R.id.header_back_fight:
			finish();
			break;
		case R.id.header_prt_fight:
			// Header tabs: the product tab hides the detail scroll view, and the detail tab shows
			// it, each moving the underline to itself.
			header_detail_line.setVisibility(View.INVISIBLE);
			header_prt_line.setVisibility(View.VISIBLE);
			goods_details_more.setVisibility(View.GONE);
			break;
		case R.id.header_detail_fight:
			header_detail_line.setVisibility(View.VISIBLE);
			header_prt_line.setVisibility(View.INVISIBLE);
			goods_details_more.setVisibility(View.VISIBLE);
			break;
		case R.id.product_detail_pay_normal: // 启动普通商品详情
			// Opens the regular product page for the same prtId, using "" when none was passed.
			// Unlike the redirect in case 129, this page stays open underneath.
			Intent intent_fight = new Intent(FightDetailsActivity.this,
					ProductDetails.class);
			Map<String, String> params = new HashMap<String, String>();
			params.put("prtId", prt == null ? "" : prt);
			SerializableMap myMap = new SerializableMap();
			myMap.setMap(params);// 将map数据添加到序列化的myMap对象中
			Bundle bundle = new Bundle();
			bundle.putSerializable("paramsMap", myMap);
			intent_fight.putExtras(bundle);
			startActivity(intent_fight);
			break;
		case R.id.common_no_product_finish:
			finish();
			break;
		}
	}

	private List<NetworkImageView> iv_list;
	private List<String> picPathList;
	private boolean isActivityPrice;
	private String prt = null;
	// 网络加载图片开始
	private PagerAdapter pagerAdapter = new PagerAdapter() {
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Compares by identity, because instantiateItem returns the page view itself as its
			// key.
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return iv_list.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in iv_list and is added again when the page comes
			// back.
			container.removeView(iv_list.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			// Keeps PagerAdapter's default of POSITION_UNCHANGED, so calling notifyDataSetChanged
			// would not rebuild existing pages.
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(iv_list.get(position));
			return iv_list.get(position);
		}
	};
	// 网络加载图片结束

	private Map<String, String> paramsMap = new HashMap<String, String>();
	private PrtFragmentAttr_Sku fragment_sku;
	private PrtFragmentButton_VIP fragment_vip;
	private PrtRelsGridAdapter relAdapter;
	private String salesActId;
	private String channelId;

	/**
	 * Holds the last price text built by jinengzu for the chat message.
	 */
	String actPrice = "";

	/**
	 * Fills the page from gdb and sets up the fragments. The button fragment's state is 1, 2 or 3.
	 * For example, with the system time at 10 and a start of 20, the state is 2 when isWarn is "1"
	 * and 1 otherwise. With a start of 20, an end of 30 and a time of 25, it is 3. A time of 35 is
	 * past the end and stays 1.
	 */
	private void initUI() {
		ctf = new FragmentHelper(FightDetailsActivity.this);
		int state = 1;
		if (gdb.getSysDate().getTime() < gdb.getActivityPrtInfo()
				.getSalesActivity().getStartDate().getTime()) {
			if (gdb.getIsWarn().equals("1")) {
				state = 2;
			} else {
				state = 1;
			}

		} else if (gdb.getSysDate().getTime() >= gdb.getActivityPrtInfo()
				.getSalesActivity().getStartDate().getTime()
				&& gdb.getSysDate().getTime() <= gdb.getActivityPrtInfo()
						.getSalesActivity().getEndDate().getTime()) {
			state = 3;
		}
		fragment_vip = new PrtFragmentButton_VIP(ctf, vipHandler, state);
		ctf.replace(R.id.goods_detail_btn_layout, fragment_vip,
				getSupportFragmentManager());
		// The SKU fragment and both timer fragments report back through vipHandler. Each container
		// gets its own timer instance, because one fragment object cannot be placed in two
		// containers.
		fragment_sku = new PrtFragmentAttr_Sku(ctf, vipHandler);
		ctf.replace(R.id.goods_detail_sku_layout, fragment_sku,
				getSupportFragmentManager());

		ctf.replace(R.id.goods_detail_sku_layout2, new PrtFragmentAttr_Timer(
				ctf, vipHandler, gdb, gdb.getActivityPrtInfo()
						.getSalesActivity()), getSupportFragmentManager());

		ctf.replace(
				R.id.goods_details_fl_subtitle_fight,
				new PrtFragmentAttr_Timer(ctf, vipHandler, gdb, gdb
						.getActivityPrtInfo().getSalesActivity()),
				getSupportFragmentManager());

		// Stored but not read in this class.
		isActivityPrice = gdb.getProduct().getIsActivityPrice().equals("1");

		// The activity price is a two-element range. ["10","12"] shows "¥10～¥12", while
		// ["10","10"] shows just "¥10".
		if (gdb.getActivityPrtInfo().getActPrice()[0].equals(gdb
				.getActivityPrtInfo().getActPrice()[1])) {
			tv_productNowPrice
					.setText("¥" + gdb.getActivityPrtInfo().getActPrice()[0]);
		} else {
			tv_productNowPrice.setText("¥"
					+ gdb.getActivityPrtInfo().getActPrice()[0] + "～" + "¥"
					+ gdb.getActivityPrtInfo().getActPrice()[1]);
		}

		// The original price uses the same range rule. The second label adds " >>", for example
		// "¥20～25 >>".
		String[] arrOldPrice = { gdb.getActivityPrtInfo().getPrtSalePrice()[0],
				gdb.getActivityPrtInfo().getPrtSalePrice()[1] };

		if (arrOldPrice[0].equals(arrOldPrice[1])) {

			tv_prtSalePrice.setText("¥" + arrOldPrice[0]);
			tv_prtSalePrice2.setText("¥" + arrOldPrice[0] + " >>");

		} else {
			tv_prtSalePrice.setText("¥" + arrOldPrice[0] + "～" + "¥"
					+ arrOldPrice[1]);
			tv_prtSalePrice2.setText("¥" + arrOldPrice[0] + "～"
					+ arrOldPrice[1] + " >>");
		}
		// 16 is Paint.STRIKE_THRU_TEXT_FLAG. setFlags replaces all the paint flags, so the
		// current ones are kept.
		tv_prtSalePrice.getPaint().setFlags(tv_prtSalePrice.getPaint().getFlags() | 16); // 中划线

		// finish only schedules closing the activity, so the rest of initUI still runs after this
		// toast.
		if (gdb.getSkuMap() == null || gdb.getSkuMap().size() == 0) {
			TT.showShort(FightDetailsActivity.this, "抱歉，该商品没有可用的销售属性");
			finish();
		}

		tv_shopName.setText(gdb.getShopName());
		product_details_brand_count.setText("本店共有" + gdb.getShopPrtCount()
				+ "件商品");

		tv_title.setText(gdb.getProductName() == null ? "--" : gdb
				.getProductName());
		// The deposit follows the range rule with the unit appended. For example, ["5","8"] with
		// unit "件" shows "定金:¥5～¥8/件".
		if (gdb.getActivityPrtInfo().getFrontMoney()[0].equals(gdb
				.getActivityPrtInfo().getFrontMoney()[1])) {
			tv_frontMoney.setText("定金:"
					+ "¥"
					+ gdb.getActivityPrtInfo().getFrontMoney()[0]
					+ "/"
					+ gdb.getUnit());

		} else {
			tv_frontMoney.setText("定金:"
					+ "¥"
					+ gdb.getActivityPrtInfo().getFrontMoney()[0]
					+ "～"
					+ "¥"
					+ gdb.getActivityPrtInfo().getFrontMoney()[1]
					+ "/"
					+ gdb.getUnit());
		}

		// The purchase limit is shown only when actInfo exists, isLimit is "0" and the limit is
		// not "0". Otherwise the page shows the minimum sales volume.
		if (gdb.getActInfo() != null && gdb.getActInfo().getIsLimit().equals("0")
				&& !"0".equals(gdb.getActInfo().getLimitNum().toString())) {
			goods_details_salesVol.setText("限购数量: "
					+ gdb.getActInfo().getLimitNum() + gdb.getUnit() + "起批");
		} else {
			goods_details_salesVol.setText("起售量≥ "
					+ gdb.getProduct().getSalesVol() + gdb.getUnit() + "起批");
		}
		// The ratio is sold / (sold + surplus). For example, 30 sold with 70 left gives 0.3. The
		// bar fill is then 84 dp, converted to pixels, and the seek bar progress is 30.
		double a = gdb.getActivityPrtInfo().getActPrtSaleCount();
		double b = gdb.getActivityPrtInfo().getActPrtSaleCount()
				+ gdb.getActivityPrtInfo().getSurplus();
		double div = BigDecimalUtil.div(a, b);

		float w = (float) (280.0 * div);
		fill.setWidth(DensityUtil.dip2px(this, w));

		already_buy
				.setText("已拼" + gdb.getActivityPrtInfo().getActPrtSaleCount()
						+ gdb.getUnit());
		stock.setText("剩余" + gdb.getActivityPrtInfo().getSurplus()
				+ gdb.getUnit());

		sb.setProgress((int) (100.0 * div));

		iv_list = new ArrayList<NetworkImageView>();
		picPathList = new ArrayList<String>();
		// The photo list is flat, in groups of three, and only the second entry of each group is
		// used. A list of six entries yields indices 1 and 4, so each group needs at least two
		// entries.
		List<String> picList = gdb.getPhotos();
		for (int i = 0; i < picList.size(); i += 3) {
			picPathList.add(picList.get(i + 1));
		}

		imageViews = new ImageView[picPathList.size()];
		// With zero or one picture the dots are hidden. removeAllViews still runs, so dots from an
		// earlier load are cleared.
		if (picPathList.size() <= 1) {
			group.setVisibility(View.GONE); // 如果上架商品一张图则无需点群
		}
		// 将图片循环移入点群
		group.removeAllViews();
		for (int i = 0; i < picPathList.size(); i++) {
			NetworkImageView imageView = new NetworkImageView(this);

			// Each page is as wide as the screen and half the screen's height.
			ViewPager.LayoutParams params = new ViewPager.LayoutParams();
			params.width = ViewUtil.getScreenWidth(this);
			params.height = ViewUtil.getScreenHeight(this) / 2;
			imageView.setLayoutParams(params);

			imageView.setDefaultImageResId(R.drawable.common_async_image_default); // 设置默认图片
			imageView.setErrorImageResId(R.drawable.common_async_image_default); // 设置出错时显示的图片
			imageView.setImageUrl(ApplicationGlobal.imgUrl + picPathList.get(i), MMBApplication.getInstance().getImageLoader()); // 赋值
			iv_list.add(imageView);
			// 加点
			imageViews[i] = new ImageView(this);

			// The first dot starts highlighted, matching the pager's initial page 0.
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.sysmain_page_now);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.sysmain_page);
			}

			group.addView(imageViews[i]);
		}

		viewPager.setAdapter(pagerAdapter);
		// On each page change all dots are reset and then only the selected one is highlighted, so
		// exactly one dot is lit.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) { // 当前选中项目
				for (int i = 0; i < imageViews.length; i++) {
					imageViews[i].setBackgroundResource(R.drawable.sysmain_page);
					if (i == position) {
						imageViews[i]
								.setBackgroundResource(R.drawable.sysmain_page_now);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// A successful load hides both error layouts, in case an earlier failure had shown them.
		common_net_exception_layout.setVisibility(View.GONE);
		common_no_product_layout.setVisibility(View.GONE);

		// 系统属性(参数)
		{
			// Lists the attributes as "name:value" in the map's insertion order, since it is a
			// LinkedHashMap. With no attributes the grid gets no adapter.
			List<String> attrs = new ArrayList<String>();
			@SuppressWarnings("unchecked")
			LinkedHashMap<String, VPrtAttrVal> map = gdb
					.getPrtAttrValMap();
			Iterator<String> it = map.keySet().iterator();
			while (it.hasNext()) {
				VPrtAttrVal vv = map.get(it.next());
				attrs.add(vv.getAttrName() + ":" + vv.getAttrValValue());
			}
			if (attrs.size() > 0) {
				PrtParameterGridAdapter pAdapter = new PrtParameterGridAdapter(
						this, attrs, R.layout.parameter_gridview_item);
				goods_detail_args_gridview.setAdapter(pAdapter);
			}
		}

		if (gdb.getActivityPrtInfo().getSalesActivity().getActivityName() != null) {
			tv_actSkip.setText(gdb.getActivityPrtInfo().getSalesActivity()
					.getActivityName());
		} else {
			tv_actSkip.setText("");
		}

		{
			// The related-products block is hidden when the list is empty, but the adapter is
			// still attached.
			if (gdb.getPrtRels().size() > 0) {
				product_details_rels_layout.setVisibility(View.VISIBLE);
			} else {
				product_details_rels_layout.setVisibility(View.GONE);
			}

			relAdapter = new PrtRelsGridAdapter(getApplicationContext(),
					gdb.getPrtRels(), R.layout.product_grid_item);

			// Columns are a fixed 150 pixels wide without stretching, so the grid's width grows
			// with the number of items.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			product_details_rels_gridview.setLayoutParams(params);
			product_details_rels_gridview.setColumnWidth(150);
			product_details_rels_gridview
					.setStretchMode(GridView.NO_STRETCH);
			product_details_rels_gridview.setAdapter(relAdapter);
		}

		// 商品描叙
		List<VProductPlateWithBLOBs> list = gdb
				.getPlateList();
		String plate = "";
		for (int i = 0; i < list.size(); i++) {
			plate = plate.concat(list.get(i).getPlateContent());
		}

		// The HTML is loaded with a null base URL, so relative image paths would not resolve. The
		// "/upload/" image sources are rewritten to an absolute host first.
		String phone_url = gdb.getProduct()
				.getPhoneContent()
				.replace("src=\"/upload/",
						"src=\"http://shop.example/upload/");
		product_details_phone_content.setWebChromeClient(new WebChromeClient());
		product_details_phone_content.loadDataWithBaseURL(null, phone_url,
				"text/html", "UTF-8", null);

		// Every src attribute in the plate HTML gets the host inserted in front, so plate image
		// sources are expected to begin with a path.
		String plate_url = plate.replace("src=\"",
				"src=\"http://shop.example");
		product_details_plate.setWebChromeClient(new WebChromeClient());
		product_details_plate.loadDataWithBaseURL(null, plate_url, "text/html",
				"UTF-8", null);

		// A stock flag of "1" shows the stocking step and its dates; any other value removes them
		// with GONE.
		if ("1".equals(gdb.getActivityPrtInfo().getSalesActivity().getIsStock())) {
			tv_step4_fight.setVisibility(View.VISIBLE);
			tv_threeText.setVisibility(View.VISIBLE);
			iv_threeImg.setVisibility(View.VISIBLE);
			tv_threeBeihuo.setVisibility(View.VISIBLE);
			tv_threedata.setVisibility(View.VISIBLE);
		} else {
			tv_step4_fight.setVisibility(View.GONE);
			tv_threeText.setVisibility(View.GONE);
			iv_threeImg.setVisibility(View.GONE);
			tv_threeBeihuo.setVisibility(View.GONE);
			tv_threedata.setVisibility(View.GONE);
		}
		if (gdb != null) {
			if (gdb.getActivityPrtInfo() != null) {
				// Each timeline row is printed as "start-end" from the activity's four date pairs.
				tv_onedata.setText(gdb.getActivityPrtInfo().getStartDate()
						+ "-" + gdb.getActivityPrtInfo().getEndDate());
				tv_twodata.setText(gdb.getActivityPrtInfo().getSecStartDate()
						+ "-" + gdb.getActivityPrtInfo().getSecEndDate());
				tv_threedata.setText(gdb.getActivityPrtInfo()
						.getThirdStartDate()
						+ "-"
						+ gdb.getActivityPrtInfo().getThirdEndDate());
				tv_fourdata.setText(gdb.getActivityPrtInfo().getForthStartDate()
						+ "-" + gdb.getActivityPrtInfo().getForthEndDate());

				// The shipping text is set only when the shipping date exists. The stocking text
				// is always set, even for a hidden step.
				if (gdb.getActivityPrtInfo().getSalesActivity() != null
						&& gdb.getActivityPrtInfo().getSalesActivity()
								.getShippingDate() != null) {
					tv_fourText_fahuo.setText(gdb.getActivityPrtInfo()
							.getSalesActivity().getShippingDate() + "个工作日,组织发货");
				}
				tv_threeText.setText(gdb.getActivityPrtInfo()
						.getSalesActivity().getStockDate() + "个工作日,组织备货");
			}

		}

	}

	/**
	 * Opens customer chat with a card built from the product title, the activity price or price
	 * range, the first image and the product URL. The two listed channel ids go to chat group 2
	 * with the second code; every other channel goes to group 1 with the first code.
	 */
	private void jinengzu() {
		if (gdb.getActivityPrtInfo().getActPrice()[0].equals(gdb
				.getActivityPrtInfo().getActPrice()[1])) {
			actPrice = gdb.getActivityPrtInfo().getActPrice()[0];
		} else {
			actPrice = gdb.getActivityPrtInfo().getActPrice()[0] + "～" + gdb.getActivityPrtInfo().getActPrice()[1];
		}

		Intent intent = new Intent(FightDetailsActivity.this, IMActivity.class);
		intent.putExtra("prtInfo",
				new OrderMessageEntity("拼单：" + gdb.getProduct().getPrtTitle(),
						"价格：" + actPrice + "元", ApplicationGlobal.imgUrl
								+ gdb.getProduct().getFpath1(),
								ApplicationGlobal._appUrl + gdb.getProductUrl()));

		String prtChannelId = gdb.getChannelId();

		if ("2015030300000003".equals(prtChannelId)) {
			intent.putExtra("imGroup", 2);
			intent.putExtra("imGroupName", "商城客服");
			intent.putExtra("userId", AppInfoUtil.getEasemobIMCode2());
		} else if ("2015030300000005".equals(prtChannelId)) {
			intent.putExtra("imGroup", 2);
			intent.putExtra("imGroupName", "商城客服");
			intent.putExtra("userId", AppInfoUtil.getEasemobIMCode2());
		} else {
			intent.putExtra("imGroup", 1);
			intent.putExtra("imGroupName", "商城客服");
			intent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
		}

		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A SKU result stores the selection and quantity, with -1 if the quantity is missing. It
		// redraws the activity and original prices and shows "attributes N件" in the SKU fragment.
		// Then it continues the action that opened the picker: ADD_CART adds to the cart, BUY_NOW
		// goes to checkout, and SELECT_SKU stops after recording.
		if (resultCode == ProductDetailsSpu.SKU_RESULT_CODE) {
			inventoryResultBean = (ProductDetailsGetInventoryResultBean) data
					.getSerializableExtra("sku");
			mAmount = data.getIntExtra("prtCount", -1);

			// 始终显示活动价
			if (gdb.getActivityPrtInfo().getActPrice()[0].equals(gdb
					.getActivityPrtInfo().getActPrice()[1])) {
				tv_productNowPrice
						.setText("¥" + gdb.getActivityPrtInfo().getActPrice()[0]);
			} else {
				tv_productNowPrice.setText("¥"
						+ gdb.getActivityPrtInfo().getActPrice()[0] + "～"
						+ "¥" + gdb.getActivityPrtInfo().getActPrice()[1]);
			}

			String[] arrOldPrice = {
					gdb.getActivityPrtInfo().getPrtSalePrice()[0],
					gdb.getActivityPrtInfo().getPrtSalePrice()[1] };

			if (arrOldPrice[0].equals(arrOldPrice[1])) {
				tv_prtSalePrice.setText("¥" + arrOldPrice[0]);
				tv_prtSalePrice2.setText("¥" + arrOldPrice[0] + " >>");
			} else {
				tv_prtSalePrice.setText("¥" + arrOldPrice[0] + "～" + "¥"
						+ arrOldPrice[1]);
				tv_prtSalePrice2.setText("¥" + arrOldPrice[0] + "～"
						+ arrOldPrice[1] + " >>");
			}
			tv_prtSalePrice.getPaint().setFlags(tv_prtSalePrice.getPaint().getFlags() | 16); // 中划线

			if (fragment_sku != null && inventoryResultBean != null) {
				fragment_sku.setContent(inventoryResultBean.getSkuItem()
						.getAttrVal()
						+ " "
						+ mAmount
						+ "件");
			}
			if (requestCode == ADD_CART) {
				addCart();
			} else if (requestCode == BUY_NOW) {
				directBuy();
			}
		}
		// Result code 2 resumes a buy started before login, whose request code at the login prompt
		// is BUY_NOW. It opens the picker or goes straight to checkout, and for WAIT_IM it opens
		// the chat.
		if (resultCode == 2) {
			if (requestCode == BUY_NOW) {
				if (inventoryResultBean == null) {
					selectColor(BUY_NOW);
				} else {
					directBuy();
				}
			}
			if (requestCode == WAIT_IM) {
				jinengzu();
			}
		}
	}

	/**
	 * Handles action codes from the button, SKU and timer fragments and from activityWarn. It
	 * closes the loading dialog first, for every code.
	 */
	Handler vipHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissLoadDialog();
			switch (msg.what) {
			case 252:
				getProductDetail();
				break;
			case 254:
				jinengzu();
				break;
			// Switches the button fragment to its rush-buy status.
			case 242:
				fragment_vip.setButtonStatus(PrtFragmentButton_VIP.STATUS_RUSH);
				break;
			case 243:
				// When the activity ends, the SKU area is hidden and the button area is replaced
				// by PrtFragmentAct_End.
				findViewById(R.id.goods_detail_sku_layout).setVisibility(
						View.INVISIBLE);
				ctf.replace(R.id.goods_detail_btn_layout, new PrtFragmentAct_End(
						ctf, vipHandler), getSupportFragmentManager());
				break;
			case 245:
				Intent intent_store = new Intent(FightDetailsActivity.this,
						ActivityStoreDetail.class);
				Map<String, String> params2 = new HashMap<String, String>();
				params2.put("shopId", gdb.getShopBrand().getShopId().toString());
				SerializableMap myMap2 = new SerializableMap();
				myMap2.setMap(params2);// 将map数据添加到序列化的myMap对象中
				Bundle bundle2 = new Bundle();
				bundle2.putSerializable("paramsMap", myMap2);
				intent_store.putExtras(bundle2);
				startActivity(intent_store);
				break;
			case 246:
				// Asks before calling. The call intent is started only when DeviceUtil reports a
				// SIM card; otherwise a toast appears. Either way the dialog is dismissed.
				final CustomTipsDialog.Builder builder = new CustomTipsDialog.Builder(
						FightDetailsActivity.this);
				builder.setImg(R.drawable.call);
				builder.setMessage(getResources().getString(R.string.call_title1));
				builder.setTitle(getResources().getString(R.string.call_title));
				builder.setPositiveButton(
						getResources().getString(R.string.call),
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (DeviceUtil
										.hasSimCard(FightDetailsActivity.this)) {
									startActivity(new Intent("android.intent.action.CALL",
											Uri.parse("tel:4000000000")));
								} else {
									TT.showShort(FightDetailsActivity.this,
											"SIM卡异常，请插入SIM卡");
								}
								dialog.dismiss();
							}
						});

				builder.setNegativeButton(
						getResources().getString(R.string.call_cancel),
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				break;
			case 255:
				// Opens the picker only to record a selection, with no follow-up action.
				selectColor(SELECT_SKU);
				break;
			case 235:
				SystemInfo systemInfo = SystemInfo.getInstance(FightDetailsActivity.this);
				System.out.println("SystemInfo--->"
						+ systemInfo.getMemberid());
				// An empty member id leads to the login prompt. Login is started with BUY_NOW, so
				// onActivityResult can resume the purchase.
				if (systemInfo.getMemberid().equals("")) {
					// 未登录时提示先登录
					new SweetAlertDialog(FightDetailsActivity.this,
							SweetAlertDialog.WARNING_TYPE)
							.setTitleText("友情提示")
							.setContentText("请登录后再进行结算，是否现在登录？")
							.setConfirmText("登录")
							.setCancelText("取消")
							.setConfirmClickListener(
									new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(
												SweetAlertDialog sDialog) {
											sDialog.dismiss();
											startActivityForResult(new Intent(
													FightDetailsActivity.this, Login.class), BUY_NOW);
										}
									}).show();
				} else {
					if (inventoryResultBean == null) {
						selectColor(BUY_NOW);
					} else {
						directBuy();
					}
				}
				break;
			case 241:
				// Adding to the cart needs a chosen SKU; without one the picker opens with
				// ADD_CART, and the cart is updated after the selection returns.
				if (inventoryResultBean == null) {
					selectColor(ADD_CART);
				} else {
					addCart();
				}
				break;
			}
		}
	};

}
