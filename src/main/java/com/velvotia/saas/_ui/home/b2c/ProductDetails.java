/*
 * Shows one product's detail page and the buy, cart, shop, review and chat actions around it.
 * onCreate resolves the product id from the launching intent's "paramsMap" and first asks for the
 * member's advanced-permission status. The handler for that answer requests the product detail,
 * and a successful detail answer is stored in gdb and drawn by initUI into the gallery, prices,
 * freight, shop, parameters, related products and an HTML description. Network callbacks run off
 * the main thread and pass results as Message codes to mHandler, vipHandler, mCartCountHandler and
 * mHandlers, which update the views. Child button and SKU fragments send their actions through
 * vipHandler, and the SKU picker returns its choice through onActivityResult, which then adds to
 * the cart or starts a direct purchase.
 */
package com.velvotia.saas._ui.home.b2c;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.baidu.mobstat.StatService;
import com.bravavan.mmb_mtj_android_v1.StartServiceMMB;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.cart.Cart;
import com.velvotia.saas._ui.cart.ClearingDirectBuy;
import com.velvotia.saas._ui.home.b2c.adapter.PrtEngineerAdapter;
import com.velvotia.saas._ui.home.b2c.adapter.PrtParameterGridAdapter;
import com.velvotia.saas._ui.home.b2c.adapter.PrtRelsGridAdapter;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.im.domain.IMHelper;
import com.velvotia.saas._ui.im.domain.OrderMessageEntity;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas._ui.p_center.addv.activity.AuthingUnPassedActivity;
import com.velvotia.saas._ui.p_center.addv.bean.VipBean;
import com.velvotia.saas._ui.p_center.company.CompanyAuthActivity;
import com.velvotia.saas._ui.product.ProductListContent;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.cart.CartCountResultBean;
import com.velvotia.saas.jbean.order.DirectBuyResultBean;
import com.velvotia.saas.jbean.product.ProductDetailsGetInventoryResultBean;
import com.velvotia.saas.jbean.product.productdetails.ProductDetailsResultBean;
import com.velvotia.saas.jbean.product.productdetails.VProductPlateWithBLOBs;
import com.velvotia.saas.jbean.product.productdetails.VPrtAttrVal;
import com.velvotia.saas.jbean.product.productdetails.VPrtRel;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.store.ActivityStoreDetail;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ViewUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the click listener for the header tabs, shop links, review and question rows, the reload
 * and close buttons and the VIP entry; most of these read gdb, so they rely on a detail answer
 * having arrived.
 */
public class ProductDetails extends RootbaseFragmentActivity implements View.OnClickListener {

	private String channelId;

	/**
	 * The SKU chosen in ProductDetailsSku; while it is null, buy and add-to-cart open the picker
	 * first instead of calling the server, and clearSku sets it back to null after an add or a
	 * direct purchase.
	 */
	private ProductDetailsGetInventoryResultBean inventoryResultBean;
	/**
	 * Created only for products whose isAct is present and not "1", so it can stay null and every
	 * use checks for that.
	 */
	private PrtFragmentAttr_Sku fragment_sku;
	/**
	 * Built at the start of initUI; vipHandler case 243 uses it, so that message needs a product
	 * that has already been drawn.
	 */
	private FragmentHelper ctf;
	private CloseReceiver closeReceiver;
	private List<VPrtRel> relList;
	/**
	 * Parsed from the bean's prtAttention string each time details arrive, with a blank value
	 * giving 0, and handed to the button fragments.
	 */
	private int prtAttention;
	private boolean isClicked;
	/**
	 * True only when the product's isActivityPrice is "1"; it decides whether a struck-through
	 * market price appears when no VIP price is sent.
	 */
	private boolean isActivityPrice;
	private final static int REL_COUNT = 3;
	private PrtRelsGridAdapter relAdapter;
	private PrtFragmentButton_VIP fragment_vip;
	private List<Fragment> fragments;
	private int currentGroupId = 1;
	private String currentGroupName = "";
	private String currentIMCode = "";
	
	@InjectView(R.id.goods_details_main)
	RelativeLayout goods_details_main;
	@InjectView(R.id.goods_detail_args_gridview)
	GridView goods_detail_args_gridview;
	@InjectView(R.id.product_details_rels_gridview)
	GridView product_details_rels_gridview;
	@InjectView(R.id.product_details_rels_layout)
	LinearLayout product_details_rels_layout;
	@InjectView(R.id.product_details_engineer_listview)
	ListView product_details_engineer_listview;
	@InjectView(R.id.product_details_plate)
	WebView product_details_plate;
	@InjectView(R.id.common_net_exception_layout)
	LinearLayout common_net_exception_layout;
	@InjectView(R.id.common_no_product_layout)
	LinearLayout common_no_product_layout;
	@InjectView(R.id.product_details_title_split)
	View product_details_title_split;
	@InjectView(R.id.goods_details_prt)
	ScrollView goods_details_prt;

	@InjectView(R.id.goods_details_more)
	ScrollView goods_details_more;
	@InjectView(R.id.header_detail)
	TextView header_detail;
	@InjectView(R.id.header_prt)
	TextView header_prt;
	@InjectView(R.id.header_prt_web)
	TextView header_prt_web;
	@InjectView(R.id.header_detail_line)
	View header_detail_line;
	@InjectView(R.id.header_prt_line)
	View header_prt_line;
	@InjectView(R.id.goods_detail_btn_layout)
	FrameLayout goods_detail_btn_layout;
	@InjectView(R.id.goods_details_code)
	TextView goods_details_code;
	@InjectView(R.id.view1)
	View view1;
	@InjectView(R.id.view2)
	View view2;
	@InjectView(R.id.goods_details_top_layout_image)
	LinearLayout goods_details_top_layout_image;
	@InjectView(R.id.common_net_exception_reLoad)
	Button common_net_exception_reLoad;
	@InjectView(R.id.common_no_product_msg)
	TextView common_no_product_msg;
	@InjectView(R.id.common_no_product_finish)
	Button common_no_product_finish;
	@InjectView(R.id.product_details_qa_layout)
	RelativeLayout product_details_qa_layout;
	@InjectView(R.id.product_details_brand_category)
	TextView product_details_brand_category;
	@InjectView(R.id.ll_titlebar_details)
	LinearLayout ll_titlebar_details;
	@InjectView(R.id.ll_titlebar_details_web)
	LinearLayout ll_titlebar_details_web;
	@InjectView(R.id.home_b2c_goods_details_title)
	RelativeLayout home_b2c_goods_details_title;
	/**
	 * Cart badge container; mCartCountHandler hides it for a count of zero or less.
	 */
	@InjectView(R.id.home_b2c_cartCount)
	LinearLayout home_b2c_Count;
	@InjectView(R.id.home_b2c_cartCount_txt)
	TextView home_b2c_cartCount_txt;
	@InjectView(R.id.goods_details_salesVol)
	TextView goods_details_salesVol;
	@InjectView(R.id.product_details_drag_tips)
	TextView product_details_drag_tips;
	@InjectView(R.id.goods_details_carriage_content)
	TextView tv_carriage_content;
	@InjectView(R.id.header_name)
	TextView header_name;
	/**
	 * Entry whose label, "登录" or "认证", is set by the status handler and decides in onClick whether
	 * the login screen or an authentication screen opens.
	 */
	@InjectView(R.id.ll_productDetail_vip)
	LinearLayout ll_productDetail_vip;
	@InjectView(R.id.tv_productDetail_vip)
	TextView tv_productDetail_vip;

	/**
	 * Item count returned by the SKU picker as prtCount; it stays -1 until then and is sent as
	 * "num" by addCart, directBuy and getDirectBuyClearingData.
	 */
	private int mAmount = -1;

	/**
	 * Request codes for startActivityForResult: after a SKU pick, BUY_NOW leads to checkout and
	 * ADD_CART to addCart, SELECT_SKU only records the pick, WAIT_IM with result 2 opens chat, and
	 * AUTH_COMPANY fetches the status again on any return.
	 */
	public static final int BUY_NOW = 201;
	public static final int ADD_CART = 202;
	public static final int SELECT_SKU = 203;
	public static final int WAIT_IM = 204;
	public static final int AUTH_COMPANY = 205;

	private String tempStartImg = ".jpg";
	private String tempEndImg = "/>";

	/**
	 * Separator initUI uses to count image blocks in plate HTML: splitting on it gives one piece
	 * more than its number of occurrences.
	 */
	private String tempStart = "style=";
	/**
	 * Set to 1 only after a logged-in member's status answer; with 1, leaving by the back key or
	 * the header back button first sends the "details_to_list" broadcast.
	 */
	private int sign = 0;

	/**
	 * Static, so it is shared by countStr, by initUI and by every instance of this activity.
	 */
	private static int counter = 0;

	/**
	 * Left empty: nothing is put in the bundle, and a re-created activity gets its data again
	 * through the requests onCreate starts.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Resolved in onCreate from the intent map; also passed to the review and question screens.
	 */
	private String prtId = null;
	/**
	 * Taken unchanged from the intent map and handed to the button fragments.
	 */
	private String skuId;

	/**
	 * Indicator dots under the gallery, one per picture, rebuilt by initUI and restyled on each
	 * page change.
	 */
	private ImageView[] imageViews = null;
	@InjectView(R.id.goods_details_viewpager)
	ViewPager viewPager;

	@InjectView(R.id.goods_details_pointgroup)
	ViewGroup group;
	@InjectView(R.id.goods_details_tv_price)
	TextView tv_price;
	@InjectView(R.id.goods_details_tv_old_price)
	TextView tv_old_price;
	@InjectView(R.id.goods_details_tv_imagename)
	TextView tv_productName;
	@InjectView(R.id.goods_details_tv_subtitle)
	TextView tv_productSubTitle;
	@InjectView(R.id.product_details_brand)
	TextView tv_shopName;
	@InjectView(R.id.product_details_brand_score)
	RatingBar product_details_brand_score;
	@InjectView(R.id.product_details_brand_score_text)
	TextView product_details_brand_score_text;
	@InjectView(R.id.product_details_brand_count)
	TextView product_details_brand_count;
	@InjectView(R.id.product_details_brand_entry)
	TextView product_details_brand_entry;
	@InjectView(R.id.product_details_comments_layout)
	RelativeLayout product_details_comments_layout;
	@InjectView(R.id.product_details_phone_content)
	WebView product_details_phone_content;
	@InjectView(R.id.product_detail_character_sale_txt)
	TextView product_detail_character_sale_txt;

	/**
	 * Starts as the intent's map; onCreate adds channelId, phone and prtId, and getProductDetail
	 * turns every entry into a query parameter.
	 */
	private Map<String, String> paramsMap = new HashMap<String, String>();
	private Map<String, String> paramsMap2 = new HashMap<String, String>();
	private int enquiryCount;
	/**
	 * Product bean from the last successful detail answer; most methods dereference it without a
	 * check, so they need message 129 to have been handled.
	 */
	private ProductDetailsResultBean gdb;
	/**
	 * Holds whichever OkHttp call started last, since getProductDetail and getDataVipStatus both
	 * assign it; onDestroy cancels only that one.
	 */
	private Call call;
	/**
	 * Parses answers whose dates are written as "yyyy-MM-dd HH:mm:ss", such as the sysDate and
	 * activity start time that initUI compares.
	 */
	private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	/**
	 * Gallery pages built in initUI; pagerAdapter reads this list, so the adapter is attached only
	 * after the list is filled.
	 */
	private List<NetworkImageView> iv_list;
	TimerTask task = new TimerTask() {
		@Override
		public void run() {

		}
	};
	/**
	 * Each page object is the image view itself, which is why isViewFromObject compares identity
	 * and instantiateItem returns the view it added.
	 */
	private PagerAdapter pagerAdapter = new PagerAdapter() {
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return iv_list.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(iv_list.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(iv_list.get(position));
			return iv_list.get(position);
		}
	};	
	/**
	 * Last status answer; status_auth and vipVal are copied from it and later steer the label and
	 * the click of the VIP entry.
	 */
	private VipBean vipBean;
	private int vipVal;
	private int status_auth;
	/**
	 * 处理子Fragment发来的操作消息
	 */
	Handler vipHandler = new Handler() {
		// Handles actions sent by the child fragments and by activityWarn; the loading dialog is
		// dismissed first for every code.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissLoadDialog();
			switch (msg.what) {
			// An empty member id means nobody is logged in; the login screen starts with BUY_NOW,
			// and a result code of 2 for that request resumes the purchase in onActivityResult.
			case 235: // 立即购买，未登录时先提示登录
				if (SystemInfo.getInstance(ProductDetails.this).getMemberid().equals("")) {
					new SweetAlertDialog(ProductDetails.this, SweetAlertDialog.WARNING_TYPE).setTitleText("友情提示")
							.setContentText("请登录后再进行结算，是否现在登录？")
							.setConfirmText("登录").setCancelText("取消")
							.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sDialog) {
									sDialog.dismiss();
									startActivityForResult(new Intent(ProductDetails.this, Login.class), BUY_NOW);
								}
							}).show();
					break;
				}
				// Without a chosen SKU the picker opens with BUY_NOW and its result leads to
				// getDirectBuyClearingData; with one, the checkout data is requested at once.
				if (inventoryResultBean == null) {
					selectColor(BUY_NOW);
				} else {
					getDirectBuyClearingData();
				}
				break;
			case 241: // 加入购物车
				if (inventoryResultBean == null) {
					selectColor(ADD_CART);
				} else {
					addCart();
				}
				break;
			case 242:// 切换按钮
				fragment_vip.setButtonStatus(PrtFragmentButton_VIP.STATUS_RUSH);
				break;
			case 243:// 完成订购界面
				// Hides the SKU row and swaps the button area for the end-of-activity fragment,
				// which receives this same handler.
				findViewById(R.id.goods_detail_sku_layout).setVisibility(View.INVISIBLE);
				ctf.replace(R.id.goods_detail_btn_layout, new PrtFragmentAct_End(ctf, vipHandler), getSupportFragmentManager());
				break;
			case 245: // 进入店铺
				// The shop screen gets shopId and shopName wrapped in a SerializableMap under
				// "paramsMap"; shopBrand and its shopId must be present.
				Intent intent2 = new Intent(ProductDetails.this, ActivityStoreDetail.class);
				Map<String, String> params2 = new HashMap<String, String>();
				params2.put("shopId", gdb.getShopBrand().getShopId().toString());
				params2.put("shopName", gdb.getShopName());
				SerializableMap myMap2 = new SerializableMap();
				myMap2.setMap(params2);
				Bundle bundle2 = new Bundle();
				bundle2.putSerializable("paramsMap", myMap2);
				intent2.putExtras(bundle2);
				startActivity(intent2);
				break;
			case 247: // 找相似
				startActivity(new Intent(ProductDetails.this, PrtLookLikeActivity.class).putExtra("prtId", gdb.getProduct().getId()));
				break;
			case 250: // 活动提醒
				activityWarn();
				break;
			case 252: // 重新加载商品详情
				// Sent by activityWarn on success, so the detail is fetched again after a reminder
				// is set.
				getProductDetail();
				break;
			case 254: // 技能组跳转
				jinengzu();
				break;
			case 255: // 显示SKU选择
				selectColor(SELECT_SKU);
				break;
			case 253: // 活动提醒失败
				// msg.obj is the server's message string from activityWarn.
				TT.showShort(ProductDetails.this, (CharSequence) msg.obj);
				break;
			}
		}
	};

	public static int countStr(String orignal, String target) {
		// Counts by recursion: each found target increments the shared static counter and the
		// search goes on in the text after that match; the result is the counter's value once the
		// nested calls return, or 0 when target does not occur.
		int result = 0;
		if ((orignal.indexOf(target) != -1) && (orignal.indexOf(target) != -1)) {
			counter++;
			countStr(orignal.substring(orignal.indexOf(target) + target.length()), target);
			result = counter;
		}
		return result;
	}

	/**
	 * 更新UI
	 */
	Handler mHandler = new Handler() {
		// Applies network results on the main thread; its codes come from getProductDetail,
		// getDataVipStatus and addCart.
		@Override
		public void handleMessage(Message msg) {
			dismissLoadDialog();
			switch (msg.what) {
			case 128:
				dismissLoadDialog();
				// Either way the page is swapped for the no-product layout; a network failure
				// arrives with a null obj and adds a toast, while a server message in obj sets the
				// off-shelf text.
				findViewById(R.id.goods_details_main).setVisibility(View.GONE);
				common_no_product_layout.setVisibility(View.VISIBLE);
				if (msg.obj != null) {
					common_no_product_msg.setText("该商品已下架或不存在");
				} else {
					TT.showShort(ProductDetails.this, "请求失败，请稍候再试");
				}
				break;
			case 129:
				gdb = (ProductDetailsResultBean) msg.obj;
				
				// For example a prtAttention of "12" gives 12 and "  " gives 0; initUI runs before
				// the cart count is requested, and that request is skipped when offline.
				channelId = gdb.getChannelId();
				
				String temp = gdb.getPrtAttention().trim();
				if (!temp.isEmpty()) {
					prtAttention = Integer.parseInt(gdb.getPrtAttention());
				} else {
					prtAttention = 0;
				}
				initUI();
				if (AppUtil.isNetworkAvailable(ProductDetails.this)) {
					getCartCount();
				}
				break;
			case 130:
				// A successful add: clearSku forces a fresh SKU pick next time, and the badge is
				// refreshed.
				clearSku();
				getCartCount();
				TT.showShort(ProductDetails.this, (CharSequence) msg.obj);
				break;
			case 131: // 添加到购物车
				TT.showShort(ProductDetails.this, (CharSequence) msg.obj);
				break;
			case 133: // 关注失败
				TT.showShort(ProductDetails.this, "关注失败，请先登录或注册账号");
				break;
			case 135: // 添加到购物车失败
				TT.showLong(ProductDetails.this, "添加失败，请先登录或注册账号");
				break;
			case 173:// 高级权限状态
				// For a logged-out member this branch shows the login entry and requests the
				// product. Only the logged-in branch sets sign.
				vipBean = (VipBean) msg.obj;
				status_auth = vipBean.getStatus();
				vipVal = vipBean.getVipVal();
				
				if (SystemInfo.getInstance(getApplicationContext()).getMemberid().equals("")) {
					ll_productDetail_vip.setVisibility(View.VISIBLE);
					tv_productDetail_vip.setText("登录");
					getProductDetail();
				}else {
					// Only vipVal 1 with status 0, 1 or 3 shows the entry labelled "认证"; for
					// example vipVal 1 with status 2, or any vipVal other than 1, hides it. The
					// product is requested in every case.
					if (vipVal == 1) {
						if (status_auth == 0) {
							ll_productDetail_vip.setVisibility(View.VISIBLE);
							tv_productDetail_vip.setText("认证");
						}else if (status_auth == 1 || status_auth==3) {
							ll_productDetail_vip.setVisibility(View.VISIBLE);
							tv_productDetail_vip.setText("认证");
						}else {
							ll_productDetail_vip.setVisibility(View.GONE);
						}
					} else {
						ll_productDetail_vip.setVisibility(View.GONE);
					}
					getProductDetail();
					sign=1;
				}
				break;
			case 174:
				// A status answer whose result is not "1"; the product is still loaded, and the
				// login entry shows only for a logged-out member.
				if (SystemInfo.getInstance(getApplicationContext()).getMemberid().equals("")) {
					ll_productDetail_vip.setVisibility(View.VISIBLE);
					tv_productDetail_vip.setText("登录");
				}
				getProductDetail();
				break;
			case 255:
				// The status request failed; the product is not requested until the reload button
				// restarts the chain.
				findViewById(R.id.goods_details_main).setVisibility(View.GONE);
				common_net_exception_layout.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	View.OnClickListener productChanged = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismissAlertDialog();
			finish();
		}
	};

	/**
	 * Binds the views, resolves the product id, reports the page start, wires the click listeners,
	 * starts the status request that leads to the detail request, and registers the close
	 * receiver.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_b2c_goods_detail_main);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		ButterKnife.inject(this);
		// The launching intent must carry a SerializableMap under "paramsMap"; the same extra is
		// read a second time below for prtId_step.
		@SuppressWarnings("unchecked")
		SerializableMap serializableMap = (SerializableMap) getIntent().getExtras().get("paramsMap");
		paramsMap = serializableMap.getMap();
		paramsMap.put("channelId", MMBApplication.getInstance().getBaidu_channelId());
		paramsMap.put("phone", SystemInfo.getInstance(this).getPhone());
		// Later sources win: "prtId" with "p_" removed (for example "p_123" becomes "123"), then
		// "id", then "prtId_step".
		String prtId_temp = paramsMap.get("prtId");
		skuId = paramsMap.get("skuId");
		if (prtId_temp != null) {
			if (prtId_temp.startsWith("p_"))
				prtId = prtId_temp.replace("p_", "");
			else
				prtId = prtId_temp;
		}
		String storeId = paramsMap.get("id");
		if (storeId != null) {
			prtId = storeId;
		}
		@SuppressWarnings("unchecked")
		SerializableMap serializableMap2 = (SerializableMap) getIntent().getExtras().get("paramsMap");
		paramsMap2 = serializableMap2.getMap();
		String stepId = paramsMap2.get("prtId_step");
		if (stepId != null) {
			prtId = stepId;
		}
		// prtId is always written back, as an empty string when no source gave one, so the detail
		// query always carries it.
		if (prtId == null) {
			paramsMap.put("prtId", "");
		} else {
			paramsMap.put("prtId", prtId);
		}
		
		// Reports the page start together with the member id and the resolved prtId.
		StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl, ProductDetails.this, this.getApplication(), "4", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(), "", "", prtId, "");

		setHeaderName("商品详情", this, true);
		findViewById(R.id.home_b2c_cart).setOnClickListener(this);
		product_details_comments_layout.setOnClickListener(this);
		product_details_qa_layout.setOnClickListener(this);
		common_net_exception_reLoad.setOnClickListener(this);
		common_no_product_finish.setOnClickListener(this);
		header_detail.setOnClickListener(this);
		header_prt.setOnClickListener(this);
		ll_productDetail_vip.setOnClickListener(this);
		// 高级用户权限
		getDataVipStatus();
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_close_activity");
		closeReceiver = new CloseReceiver();
		// Registered on the application context; onDestroy unregisters it.
		BroadCastManager.getInstance().registerReceiver(getApplicationContext(), closeReceiver, filter);
	}

	/**
	 * With airplane mode on or no network, the page is replaced by the network error layout; no
	 * request is made here, and a retry goes through the reload button. Page analytics start here
	 * and end in onPause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (AppUtil.isAirplaneModeOn(this)) {
			findViewById(R.id.goods_details_main).setVisibility(View.GONE);
			common_net_exception_layout.setVisibility(View.VISIBLE);
			common_no_product_layout.setVisibility(View.GONE);
		} else if (!AppUtil.isNetworkAvailable(this)) {
			findViewById(R.id.goods_details_main).setVisibility(View.GONE);
			common_net_exception_layout.setVisibility(View.VISIBLE);
			common_no_product_layout.setVisibility(View.GONE);
		}
		MobclickAgent.onPageStart("商品详情");
		MobclickAgent.onResume(this);
		StatService.onPageStart(this, getResources().getString(R.string.class_product_detial));
	}

	@Override
	protected void onPause() {
		super.onPause();
		dismissLoadDialog();
		MobclickAgent.onPageEnd("商品详情");
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, getResources().getString(R.string.class_product_detial));

	}

	/**
	 * Draws gdb into the page; it is called only from message 129, so gdb is set. The steps run in
	 * order and later ones overwrite earlier ones, so the not-for-sale check after the price code
	 * replaces the price text with "暂无报价".
	 */
	@SuppressLint("NewApi")
	private void initUI() {
		ctf = new FragmentHelper(this);
		
		// The VIP price replaces the shown price only when it is non-zero and below
		// oldShowPrice[0]. Price arrays hold [low, high]. Example: {"10","12"} shows "¥10 - 12";
		// {"10","0"} or {"10","10"} shows "¥10". An empty oldShowPrice keeps the shown price; it
		// must not be null, since only showPrice is null-checked.
		if(gdb.getShowVipPrice()!=null&&gdb.getShowVipPrice().length>0&&gdb.getShowPrice()!=null){
			Double vipPrice = Double.valueOf(gdb.getShowVipPrice()[0]);
			Double showPrice = gdb.getOldShowPrice().length>0 ? Double.valueOf(gdb.getOldShowPrice()[0]) : null;
			if(!"0".equals(gdb.getShowVipPrice()[0])&&gdb.getOldShowPrice().length>0&&vipPrice<showPrice){
				product_detail_character_sale_txt.setVisibility(View.VISIBLE);
			if(!gdb.getShowVipPrice()[0].equals(gdb.getShowVipPrice()[1])&&!"0".equals(gdb.getShowVipPrice()[1])){
				tv_price.setText("¥" + gdb.getShowVipPrice()[0] + " - " + gdb.getShowVipPrice()[1]);
			}else{
				tv_price.setText("¥" + gdb.getShowVipPrice()[0]);
			}
			tv_old_price.setVisibility(View.VISIBLE);
			}else{
				// No usable VIP price, so the shown price is used: {"10","12"} gives "¥10-12",
				// {"10","0"} and {"10"} give "¥10", and an empty or null array gives empty text.
				tv_old_price.setVisibility(View.GONE);
				product_detail_character_sale_txt.setVisibility(View.GONE);
				if (gdb.getShowPrice() != null) {
					if (gdb.getShowPrice().length > 0) {
						if (gdb.getShowPrice().length <= 1) {
							tv_price.setText("¥" + gdb.getShowPrice()[0]);
						} else {
							tv_price.setText("¥" + gdb.getShowPrice()[0] + (gdb.getShowPrice()[1].equals("0") ? "" : "-" + gdb.getShowPrice()[1]));
						}
					} else {
						tv_price.setText("");
					}
				} else {
					tv_price.setText("");
				}
			}
		}else{
			// No VIP price array: the shown price is formatted the same way as in the fallback
			// above.
			product_detail_character_sale_txt.setVisibility(View.GONE);
			if (gdb.getShowPrice() != null) {
				if (gdb.getShowPrice().length > 0) {
					if (gdb.getShowPrice().length <= 1) {
						tv_price.setText("¥" + gdb.getShowPrice()[0]);
					} else {
						tv_price.setText("¥" + gdb.getShowPrice()[0] + (gdb.getShowPrice()[1].equals("0") ? "" : "-" + gdb.getShowPrice()[1]));
					}
				} else {
					tv_price.setText("");
				}
			} else {
				tv_price.setText("");
			}
		}
		if (gdb != null && gdb.getIsAct() != null) {
			if ("1".equals(gdb.getIsAct())) { // 是活动商品
				if (gdb.getSysDate().getTime() < gdb.getActInfo().getStartDate().getTime()) { // 未开始
					if ("1".equals(gdb.getIsWarn())) {
					}
				} else { // 已开始
					if (gdb.getSysDate().getTime() >= gdb.getActInfo().getStartDate().getTime() && gdb.getSysDate().getTime() <= gdb.getActInfo().getEndDate().getTime()) {
					}
				}
			} else {// 不是活动商品要显示普通sku
				// When isAct is present and not "1", the SKU row is added and a button fragment is
				// chosen: isSale "0" gets the off-shelf buttons with "暂无报价" and no SKU row, other
				// products get the normal buttons. Both receive vipHandler, the product id,
				// prtAttention and skuId.
				fragment_sku = new PrtFragmentAttr_Sku(ctf, vipHandler);
				ctf.replace(R.id.goods_detail_sku_layout, fragment_sku, getSupportFragmentManager());
				String temp = gdb.getPrtAttention().trim();
				if (!temp.isEmpty()) {
					prtAttention = Integer.parseInt(gdb.getPrtAttention());
				} else {
					prtAttention = 0;
				}
				if ("0".equals(gdb.getProduct().getIsSale())) {
					tv_price.setText("暂无报价");
					tv_old_price.setVisibility(View.GONE);
					findViewById(R.id.goods_detail_sku_layout).setVisibility(View.GONE);
					ctf.replace(R.id.goods_detail_btn_layout, new PrtFragmentButton_Off_Shelf(ctf, vipHandler, gdb.getProduct().getId(), prtAttention, skuId), getSupportFragmentManager());
				} else {
					ctf.replace(R.id.goods_detail_btn_layout, new PrtFragmentButton_Normal(ctf, vipHandler, gdb.getProduct().getId(), prtAttention, skuId), getSupportFragmentManager());
				}
			}
		}
		if ((gdb.getProduct() != null) && (gdb.getProduct().getIsActivityPrice() != null)) {
			isActivityPrice = "1".equals(gdb.getProduct().getIsActivityPrice());
		} else {
			isActivityPrice = false;
		}
		// Missing freight prices count as zero, so the freight listing below never prints null.
		BigDecimal emsPrice;
		if (gdb.getProduct().getEmsFreightPrice() == null) {
			emsPrice = BigDecimal.ZERO;
		} else {
			emsPrice = gdb.getProduct().getEmsFreightPrice();
		}
		BigDecimal expressPrice;
		if (gdb.getProduct().getExpressFreightPrice() == null) {
			expressPrice = BigDecimal.ZERO;
		} else {
			expressPrice = gdb.getProduct().getExpressFreightPrice();
		}
		BigDecimal surfacePrice;
		if (gdb.getProduct().getSurfaceFreightPrice() == null) {
			surfacePrice = BigDecimal.ZERO;
		} else {
			surfacePrice = gdb.getProduct().getSurfaceFreightPrice();
		}

		// freightType "1" shows seller-paid freight, and "0" lists the express, EMS and surface
		// prices from above (10, 0 and 5 give "运费10元,EMS0元,物流5元"). "2" says freight is worked out
		// at checkout; any other value shows the server's freight string without its first three
		// characters, or "0元" when that string is empty.
		if("1".equals(gdb.getProduct().getFreightType())){
			tv_carriage_content.setText(StringUtil.toGray("快递：", "卖家承担运费"));
		}else if("0".equals(gdb.getProduct().getFreightType())){
			tv_carriage_content.setText(StringUtil.toGray("快递：", "运费" + expressPrice + "元,EMS" + emsPrice + "元,物流" + surfacePrice + "元"));
		}else if("2".equals(gdb.getProduct().getFreightType())){
			tv_carriage_content.setText("商品运费:结算时根据配送地区具体计算");
		}else{
			tv_carriage_content.setText(StringUtil.toGray("快递：", gdb.getFreight().equals("")?"0元":gdb.getFreight().substring(3, gdb.getFreight().length())));
		}

		if (gdb.getShopName() != null) { // 品牌
			tv_shopName.setText(gdb.getShopName());
		} else {
			tv_shopName.setText("");
		}
		if (gdb.getShopPrtCount() != null) { // 品牌数目
			product_details_brand_count.setText("本店共有" + gdb.getShopPrtCount() + "件商品");
		} else {
			product_details_brand_count.setText("本店共有0件商品");
		}
		product_details_brand_entry.setOnClickListener(this);
		product_details_brand_category.setOnClickListener(this);
		// Null counts show as 0 in the review and question labels.
		if (gdb.getJudgementCount() != null) { // 评论
			((TextView) findViewById(R.id.product_details_comments_count)).setText("商品评价(" + gdb.getJudgementCount() + ")");
		} else {
			((TextView) findViewById(R.id.product_details_comments_count)).setText("商品评价(0)");
		}
		
		if (gdb.getPrtQaCount() != null) {
			((TextView) findViewById(R.id.product_details_qa_count)).setText("购买咨询(" + gdb.getPrtQaCount() + ")");
		} else {
			((TextView) findViewById(R.id.product_details_qa_count)).setText("购买咨询(0)");
		}
		// The score string becomes the star rating, for example "4.5" sets the rating to 4.5 and
		// the label to "4.5分".
		if (gdb.getIntegscore() != null) {
			product_details_brand_score.setRating(Float.parseFloat(gdb.getIntegscore()));
			product_details_brand_score_text.setText(gdb.getIntegscore() + "分");
		} else {
			product_details_brand_score.setRating(0);
			product_details_brand_score_text.setText("分");
		}
		// APP价格
		if(gdb.getShowVipPrice()!=null&&gdb.getShowVipPrice().length>0){
			// The market price is shown struck through only when the VIP low price is below the
			// market low price; VIP "8" with market {"10","15"} shows "市场价：¥10-15".
			product_detail_character_sale_txt.setVisibility(View.VISIBLE);
			Double vipPrice = Double.valueOf(gdb.getShowVipPrice()[0]);
			Double showPrice = gdb.getOldShowPrice().length>0 ? Double.valueOf(gdb.getOldShowPrice()[0]) : null;
			if(gdb.getOldShowPrice().length>0&&vipPrice<showPrice){
			tv_old_price.setVisibility(View.VISIBLE);
			if (gdb.getOldShowPrice().length <= 1) {
				tv_old_price.setText("市场价：¥" + gdb.getOldShowPrice()[0]);
			} else {
				tv_old_price.setText("市场价：¥" + gdb.getOldShowPrice()[0]
						+ (gdb.getOldShowPrice()[1].equals("0") ? "" : ("-" + gdb.getOldShowPrice()[1])));
			}
			// setFlags replaces the paint's whole flag set, so the current flags are kept.
			tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}else{
				tv_old_price.setVisibility(View.GONE);
			}
		}else{
			// Without VIP prices the market price needs an activity price and a market price other
			// than "0" or "0.00", and it appears only when the shown price is numerically lower:
			// shown "8" with market "10" gives "市场价：¥10" struck through, while shown "12" hides
			// it.
			product_detail_character_sale_txt.setVisibility(View.GONE);
			if (isActivityPrice && !gdb.getOldShowPrice()[0].equals("0") && !gdb.getOldShowPrice()[0].equals("0.00")) {
				if (gdb.getShowPrice()[0].equals(gdb.getOldShowPrice()[0])) {
					tv_old_price.setVisibility(View.GONE);
				} else {
					tv_old_price.setVisibility(View.VISIBLE);
					Double Price = Double.valueOf(gdb.getShowPrice()[0]); // 会员价
					Double oldprice;
					oldprice = Double.valueOf(gdb.getOldShowPrice()[0]);// 市场价
					if (Price < oldprice) {
						if (gdb.getOldShowPrice().length == 1) {
							tv_old_price.setText("市场价：¥" + gdb.getOldShowPrice()[0]);
						} else {
							tv_old_price.setText("市场价：¥" + gdb.getOldShowPrice()[0]
									+ (gdb.getOldShowPrice()[1].equals("0") ? "" : ("-" + gdb.getOldShowPrice()[1])));
						}
						tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					} else {
						tv_old_price.setVisibility(View.GONE);// 判断会员价市场价大小，如果会员价大于市场价就不显示删除市场价的信息
					}
				}
			} else {
				tv_old_price.setVisibility(View.GONE);
			}
		}
		// This runs after all the price code, so a product that is not for sale ends with "暂无报价"
		// and no order number, dividers or SKU row.
		if (gdb.getProduct().getIsSale().equals("0")) {
			tv_price.setText("暂无报价");
			tv_old_price.setVisibility(View.GONE);
			goods_details_code.setVisibility(View.GONE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			findViewById(R.id.goods_detail_sku_layout).setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(gdb.getPoNumber())) {
				goods_details_code.setVisibility(View.GONE);
			} else {
				goods_details_code.setText("订货号:" + gdb.getPoNumber());
			}
		}
		// The product name that directBuy sends gets its commas replaced by spaces; the title
		// shown below is built from the raw title.
		if (gdb.getProduct().getPrtTitle().contains(",")) {
			gdb.setProductName(gdb.getProduct().getPrtTitle().replace(",", " "));
		}
		if (gdb.getProduct().getPrtTitle().contains("，")) {
			gdb.setProductName(gdb.getProduct().getPrtTitle().replace("，", " "));
		}
		String strPrtTitle;
		// The shown title is the title followed directly by the model, so title "Pump" and model
		// "A1" give "PumpA1".
		if (gdb.getProduct().getPrtTitle() != null) {
			strPrtTitle = gdb.getProduct().getPrtTitle() + gdb.getModel();
		} else {
			strPrtTitle = "";
		}
		tv_productName.setText(strPrtTitle);
		tv_productSubTitle.setText(gdb.getPrtAmount().getPrtSubtitle());
		if (gdb.getPrtAmount().getPrtSubtitle() == null || "".equals(gdb.getPrtAmount().getPrtSubtitle())) {
			tv_productSubTitle.setVisibility(View.GONE);
		}

		// A purchase limit is shown when activity info exists, isLimit is "0" and limitNum is not
		// 0, for example limitNum 5 gives "限购数量: 5"; otherwise the minimum sale volume is shown.
		if ((gdb.getActInfo() != null) && gdb.getActInfo().getIsLimit().equals("0")
				&& !"0".equals(gdb.getActInfo().getLimitNum().toString())) {
			goods_details_salesVol.setText("限购数量: " + gdb.getActInfo().getLimitNum());
		} else {
			goods_details_salesVol.setText("起售量≥ " + gdb.getProduct().getSalesVol());
		}

		// Photo paths containing "_" are skipped and the rest get a leading "/": "a.jpg" becomes
		// "/a.jpg", "/b.png" stays, "a_s.jpg" is dropped. picList2 is a copy, so its indexes match
		// getPhotos.
		iv_list = new ArrayList<NetworkImageView>();
		List<String> picList = new ArrayList<String>();
		List<String> picList2 = new ArrayList<String>();
		picList2.addAll(gdb.getPhotos());
		for (int i = 0; i < gdb.getPhotos().size(); i++) {
			if (!gdb.getPhotos().get(i).contains("_")) {
				if (!picList2.get(i).startsWith("/")) {
					picList.add("/" + picList2.get(i));
				} else {
					picList.add(picList2.get(i));
				}
			}
		}
		// One dot per kept picture; the dot row is hidden when there is one picture or none.
		imageViews = new ImageView[picList.size()];
		if (picList.size() <= 1) {
			group.setVisibility(View.GONE);
		}
		group.removeAllViews();
		for (int i = 0; i < picList.size(); i++) {
			NetworkImageView imageView = new NetworkImageView(this);

			// Each page is as wide as the screen and half as high; pictures load from imgUrl plus
			// the path, showing the default drawable while loading and on error.
			ViewPager.LayoutParams params = new ViewPager.LayoutParams();
			params.width = ViewUtil.getScreenWidth(this);
			params.height = ViewUtil.getScreenHeight(this) / 2;
			imageView.setLayoutParams(params);

			imageView.setDefaultImageResId(R.drawable.common_async_image_default);
			imageView.setErrorImageResId(R.drawable.common_async_image_default);
			imageView.setImageUrl(ApplicationGlobal.imgUrl + picList.get(i), MMBApplication.getInstance().getImageLoader());
			iv_list.add(imageView);
			imageViews[i] = new ImageView(this);
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.sysmain_page_now);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.sysmain_page);
			}
			group.addView(imageViews[i]);
		}
		// The adapter is set only now that iv_list is filled; each page change resets every dot
		// and then marks the selected one.
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() { // viewPager改变监控事件，改变图标显示
					@Override
					public void onPageSelected(int arg0) {// 点击切换图片
						for (int i = 0; i < imageViews.length; i++) {
							imageViews[i].setBackgroundResource(R.drawable.sysmain_page);
							if (i == arg0) {
								imageViews[i].setBackgroundResource(R.drawable.sysmain_page_now);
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
		common_net_exception_layout.setVisibility(View.GONE);
		common_no_product_layout.setVisibility(View.GONE);
		// The engineer section is hidden when there are no comments; otherwise the list's height
		// is set from its children.
		if (gdb.getPrtEngineerComments().size() == 0) {
			findViewById(R.id.product_details_engineer_layout).setVisibility(View.GONE);
		} else {
			product_details_engineer_listview.setAdapter(new PrtEngineerAdapter(getApplicationContext(), gdb
					.getPrtEngineerComments(), R.layout.engineer_listitem));
			ViewUtil.setListViewHeightBasedOnChildren(product_details_engineer_listview);
		}

		// Attributes become "name:value" strings in the map's insertion order; the grid gets an
		// adapter only when there is at least one.
		List<String> attrs = new ArrayList<String>();
		LinkedHashMap<String, VPrtAttrVal> map = gdb.getPrtAttrValMap();
		for (@SuppressWarnings("rawtypes")
		Iterator iter = map.keySet().iterator(); iter.hasNext();) {
			Object key = iter.next();
			VPrtAttrVal vv = map.get(key);
			attrs.add(vv.getAttrName() + ":" + vv.getAttrValValue());
		}
		if (attrs.size() > 0) {
			goods_detail_args_gridview.setAdapter(new PrtParameterGridAdapter(this, attrs, R.layout.parameter_gridview_item));
		}

		// The related block shows only when there are relations; the grid keeps fixed 150-pixel
		// columns without stretching.
		if (gdb.getPrtRels().size() > 0) {
			product_details_rels_layout.setVisibility(View.VISIBLE);
		} else {
			product_details_rels_layout.setVisibility(View.GONE);
		}
		relAdapter = new PrtRelsGridAdapter(getApplicationContext(), gdb.getPrtRels(), R.layout.product_grid_item);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		product_details_rels_gridview.setLayoutParams(params); // 该方法设置是在程序中改变控件大小
		product_details_rels_gridview.setColumnWidth(150);
		product_details_rels_gridview.setStretchMode(GridView.NO_STRETCH);
		product_details_rels_gridview.setAdapter(relAdapter);

		List<VProductPlateWithBLOBs> list = gdb.getPlateList();

		// 从版块内容中取出图片的src，拼成宽度100%的img标签
		String plate = "";
		// Collects a single paragraph of full-width image tags built from the image sources found
		// in the plates' HTML.
		String srcStrs = "";
		int jpgPos = 0;
		if (list.size() >= 0) {
			for (int i = 0; i < list.size(); i++) {

				String plateList = list.get(i).getPlateContent();

				// Only plates mentioning ".jpg" or ".png" are scanned; counter is set to the
				// number of "style=" occurrences, and each round looks at the next "style=" in the
				// remaining text.
				if (plateList.contains(".jpg") || plateList.contains(".png")) {
					counter = plateList.split(tempStart).length - 1;
					Log.i("sub", "counter = " + counter);
					String plateLists = plateList;
					for (int k = 0; k < counter; k++) {
						jpgPos = plateLists.indexOf("style=");
						// When a "src=" comes before that "style=", the text between them becomes
						// a tag: src="/a.jpg" style="x" yields srcStr src="/a.jpg" with its
						// trailing space and appends <img alt="" src="/a.jpg"
						// style="width:100%"</>, unless that exact srcStr is already collected.
						if (plateLists.contains("src=") && plateLists.indexOf("src=") < jpgPos) {
							int srcPos = plateLists.indexOf("src=");
							String srcStr = plateLists.substring(srcPos, jpgPos);
							Log.i("sub", "srcStr = " + srcStr);

							if (!srcStrs.contains(srcStr)) {
								srcStrs += "<img alt=\"\" " + srcStr + "style=\"width:100%\"</>";
							}
						}
						// 6 is the length of "style=", so the next round searches past this
						// occurrence.
						plateLists = plateLists.substring(jpgPos + 6);
						Log.i("sub", "plateList.substring(jpgPos+6) ================== " + plateList.substring(jpgPos + 6));
					}
				}
			}

			// Also runs when there are no plates, giving "<p></p>".
			plate = plate + "<p>" + srcStrs + "</p>";

		}

		// Settings are applied before the content is loaded.
		initWebViewContent();
		// The style block forces images and tables to full width; the product's phone content
		// comes first, then the plate images.
		String ss = "<style>img{width:100%;height:auto;} table{width:100%;} table.desc_table{width:100%;} table.desc_table td{width:50%;}</style>"
				+ gdb.getProduct().getPhoneContent() + plate;
		Log.i("list", "gdb.getPlateList().get(0).getPlateContent() = " + plate);
		// Relative "/upload/" sources are rewritten to absolute addresses because the HTML is
		// loaded with a null base URL.
		String phone_url = ss.replace("src=\"/upload/", "src=\"http://trade.example/upload/");
		Log.i("content", "phone_url = " + phone_url);
		
		product_details_phone_content.setWebChromeClient(new WebChromeClient());
		product_details_phone_content.loadDataWithBaseURL(null, phone_url, "text/html", "UTF-8", null);
	}

	/**
	 * JavaScript stays off; zoom works by gesture with the on-screen controls hidden, and text
	 * autosizing is used from API 19. Default zoom follows density: 240 and TV get FAR, 120 gets
	 * CLOSE, and 160, xhigh and all others get MEDIUM.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initWebViewContent() {
		WebSettings webSettings = product_details_phone_content.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);

		if (Build.VERSION.SDK_INT >= 19) {
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		} else {
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		}

		webSettings.setJavaScriptEnabled(false);
		webSettings.setDisplayZoomControls(false);

		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int mDensity = metrics.densityDpi;
		Log.i("content", "densityDpi = " + mDensity);
		if (mDensity == 240) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == 160) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == 120) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == DisplayMetrics.DENSITY_TV) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}
	}

	/**
	 * 属性选择窗口
	 */
	public void selectColor(int type) {
		// Opens the SKU picker with the whole bean and its skuId; type comes back as requestCode
		// in onActivityResult and decides what follows the choice.
		Intent intent = new Intent(this, ProductDetailsSku.class);
		intent.putExtra("gdb", gdb);
		intent.putExtra("skuId", gdb.getSkuId());
		startActivityForResult(intent, type);
	}
	
	
	/**
	 * 数据接口
	 */
	public void getProductDetail() {
		// Sends a GET for the product detail; the interceptor adds user agent, token, member id,
		// imei, channel id and phone headers, reading them at the moment the request is sent.
		showLoadDialog();
		OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
		okHttpClient.addInterceptor(new Interceptor() {

			@Override
			public Response intercept(Interceptor.Chain chain) throws IOException {
				Request newRequest = chain.request().newBuilder().addHeader("User-Agent", Cookies.User_Agent)
						.addHeader("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken())
						.addHeader("memberId",
								SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid())
						.addHeader("imei", MMBApplication.getInstance().imei)
						.addHeader("channelId", MMBApplication.getInstance().getBaidu_channelId())
						.addHeader("phone", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getPhone())
						.build();
				return chain.proceed(newRequest);
			}
		});
		String url = InterfaceURL.productDetails;
		// Each map entry is appended as key=value&, so {prtId=12, phone=555} adds
		// "prtId=12&phone=555&" in the map's iteration order, and the last "&" is cut below. The
		// map always holds channelId, phone and prtId, so something is always appended.
		for (@SuppressWarnings("rawtypes")
		Iterator iter = paramsMap.keySet().iterator(); iter.hasNext();) {
			Object key = iter.next();
			String value = paramsMap.get(key);
			url = (url + key + "=" + value + "&");

		}
		url = url.substring(0, url.length() - 1);
		Request request = new Request.Builder().url(url).build();
		call = okHttpClient.build().newCall(request);
		// Callbacks run on an OkHttp thread, so views are touched only through runOnUiThread or
		// mHandler.
		call.enqueue(new okhttp3.Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				// A network failure sets the off-shelf text and sends message 128 with a null obj,
				// which also shows the failure toast; nothing is posted once onDestroy has set
				// mHandler to null.
				Message msg = new Message();
				msg.what = 128;
				if (mHandler != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissLoadDialog();
							common_no_product_msg.setText("该商品已下架或不存在");
						}
					});
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				Log.e("Response", result);

				final ProductDetailsResultBean bean = parse(result, ProductDetailsResultBean.class);
				// An error page or an empty body is reported as a failed request.
				if (bean == null) {
					onFailure(call, new IOException(result));
					return;
				}
				// A "500" result or a message about a login on another device sends the app back
				// to login.
				if (bean.getResult().equals("500") || bean.getMsg().contains("别的设备登录")) {
					MMBApplication.getInstance().returnToLogin();
				} else {
					// Result "1" goes to message 129, the exact off-shelf message swaps in the
					// no-product layout here, and any other message goes to 128 with its text.
					if (("1").equals(bean.getResult())) {
						Message msg = new Message();
						msg.what = 129;
						msg.obj = bean;
						mHandler.sendMessage(msg);
					} else if (bean.getMsg().equals("该商品已下架或不存在")) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dismissLoadDialog();
								findViewById(R.id.goods_details_main).setVisibility(View.GONE);
								common_no_product_layout.setVisibility(View.VISIBLE);
								common_no_product_msg.setText("该商品已下架或不存在");
							}
						});
					} else {
						Message msg = new Message();
						msg.what = 128;
						msg.obj = bean.getMsg();
						mHandler.sendMessage(msg);
					}
				}
			}
		});
	}

	/**
	 * 高级权限接口
	 */
	public void getDataVipStatus() {
		// Requests the member's advanced-permission status with the same headers and no query;
		// success posts 173, any other result 174 and a failure 255, and each of these decides
		// whether the product detail is requested.
		showLoadDialog();
		OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
		okHttpClient.addInterceptor(new Interceptor() {

			@Override
			public Response intercept(Interceptor.Chain chain) throws IOException {
				Request newRequest = chain.request().newBuilder().addHeader("User-Agent", Cookies.User_Agent)
						.addHeader("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken())
						.addHeader("memberId",
								SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid())
						.addHeader("imei", MMBApplication.getInstance().imei)
						.addHeader("channelId", MMBApplication.getInstance().getBaidu_channelId())
						.addHeader("phone", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getPhone())
						.build();
				return chain.proceed(newRequest);
			}
		});
		String url = InterfaceURL.getVipStatus;
		Request request = new Request.Builder().url(url).build();
		call = okHttpClient.build().newCall(request);
		call.enqueue(new okhttp3.Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				Message msg = new Message();
				msg.what = 255;
				LogcatUtil.e("onFailure    requestException");
				msg.obj = "";
				if (mHandler != null) {
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				LogcatUtil.e("Response", result);

				final VipBean bean = parse(result, VipBean.class);
				// An error page or an empty body is reported as a failed request.
				if (bean == null) {
					onFailure(call, new IOException(result));
					return;
				}
				if (bean.getResult().equals("500") || bean.getMsg().contains("别的设备登录")) {
					MMBApplication.getInstance().returnToLogin();
				} else {
					if (("1").equals(bean.getResult())) {
						Message msg = new Message();
						msg.what = 173;
						msg.obj = bean;
						mHandler.sendMessage(msg);
					}else {
						Message msg = new Message();
						msg.what = 174;
						msg.obj = bean;
						mHandler.sendMessage(msg);
					}
				}
			}
		});
	}

	/**
	 * The bean in an answer's body, or null for an error page or an empty body.
	 */
	private <T> T parse(String result, Class<T> type) {
		try {
			// JsonSyntaxException extends JsonParseException, so malformed text returns null here;
			// Gson also returns null by itself for an empty body.
			return gson.fromJson(result, type);
		} catch (JsonParseException e) {
			return null;
		}
	}

	/**
	 * 添加到购物车
	 */
	private void addCart() {
		// Posts the chosen shop, product, SKU and count; missing ids go as empty strings, and num
		// is -1 if the picker gave no count. Result "1" posts 130, anything else 131 with the
		// server text, and a Volley error only closes the dialog.
		showLoadDialog();
		StatService.onEvent(this, "10040", "10040");
		String url = InterfaceURL.addToCart;
		Map<String, String> params = new HashMap<String, String>();
		if (gdb.getShopBrand() != null && gdb.getShopBrand().getShopId() != null) {
			params.put("shopId", gdb.getShopBrand().getShopId().toString());
		} else {
			params.put("shopId", "");
		}
		if (gdb.getProduct() != null && gdb.getProduct().getId() != null) {
			params.put("productId", gdb.getProduct().getId());
		} else {
			params.put("productId", "");
		}
		if (gdb.getSkuId() != null) {
			params.put("prtSkuId", gdb.getSkuId());
		} else {
			params.put("prtSkuId", "");
		}
		params.put("num", "" + mAmount);

		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(url, params, BaseBean.class,
				new com.android.volley.Response.Listener<BaseBean>() {
					@Override
					public void onResponse(BaseBean response) {
						if (("1").equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 130;
							msg.obj = response.getMsg();
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 131;
							msg.obj = response.getMsg();
							mHandler.sendMessage(msg);
						}
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissLoadDialog();
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * 活动提醒
	 */
	private void activityWarn() {
		// Asks to be reminded of the product's activity, so gdb must carry actInfo; success
		// reaches vipHandler as 252, which reloads the detail, and a refusal as 253 with the
		// server text.
		showLoadDialog();
		String url = InterfaceURL.activityWarn;
		Map<String, String> params = new HashMap<String, String>();
		params.put("prtId", gdb.getProduct().getId());
		params.put("phone", SystemInfo.getInstance(this).getPhone());
		params.put("actId", gdb.getActInfo().getId());
		params.put("prtTitle", gdb.getProduct().getPrtTitle());
		params.put("phoneType", "1");
		params.put("channelId", MMBApplication.getInstance().getBaidu_channelId());
		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(url, params, BaseBean.class,
				new com.android.volley.Response.Listener<BaseBean>() {
					@Override
					public void onResponse(BaseBean response) {
						if (("1").equals(response.getResult())) {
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
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissLoadDialog();
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * 添加到关注
	 */
	private void addAttention() {
		StatService.onEvent(this, "10041", "10041");
		String url = InterfaceURL.addAttention;
		Map<String, String> params = new HashMap<String, String>();
		params.put("prtId", gdb.getProduct().getId());

		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(url, params, BaseBean.class,
				new com.android.volley.Response.Listener<BaseBean>() {
					@Override
					public void onResponse(BaseBean response) {
						if (("1").equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 132;
							msg.obj = response;
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 133;
							msg.obj = response.getMsg();
							mHandler.sendMessage(msg);
						}
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissLoadDialog();
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * 直接购买
	 */
	private void directBuy() {
		// Opens checkout with each id only when it is present, then calls clearSku, so the next
		// purchase needs a new SKU pick.
		Intent intent = new Intent(this, ClearingDirectBuy.class);
		if (gdb != null) {
			if (gdb.getProduct() != null && gdb.getProduct().getId() != null) {
				intent.putExtra("prtId", gdb.getProduct().getId());
			}
			if (gdb.getShopBrand() != null && gdb.getShopBrand().getShopId() != null) {
				intent.putExtra("shopId", gdb.getShopBrand().getShopId().toString());
			}
			if (gdb.getSkuId() != null) {
				intent.putExtra("prtSkuId", gdb.getSkuId());
			}
			if (gdb.getProductName() != null) {
				intent.putExtra("productName", gdb.getProductName());
			}
		}
		intent.putExtra("num", "" + mAmount);
		startActivity(intent);
		clearSku();
	}

	/**
	 * 清除预选的sku
	 */
	private void clearSku() {
		// Resets the pre-selected SKU: the SKU row text, every entry in the "product_details"
		// preferences, and inventoryResultBean.
		if (fragment_sku != null) {
			fragment_sku.setContent(null);
		}
		SharedPreferences sp = getSharedPreferences("product_details", Context.MODE_PRIVATE);
		sp.edit().clear().commit();
		inventoryResultBean = null;
	}

	/**
	 * 请求购物车数量的数据接口
	 */
	private void getCartCount() {
		// Sends an empty parameter map; a "1" result posts 108 to mCartCountHandler with the
		// count.
		String url = InterfaceURL.cartCount;
		Map<String, String> params = new HashMap<String, String>();

		JsonBeanRequest<CartCountResultBean> userRequest = new JsonBeanRequest<CartCountResultBean>(url, params,
				CartCountResultBean.class, new com.android.volley.Response.Listener<CartCountResultBean>() {
					@Override
					public void onResponse(CartCountResultBean response) {
						if (("1").equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 108;
							msg.obj = response;
							mCartCountHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 109;
							msg.obj = response.getMsg();
							mCartCountHandler.sendMessage(msg);
						}
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissLoadDialog();
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * 显示购物车数量
	 */
	Handler mCartCountHandler = new Handler() {
		// A count of 0 hides the badge, 7 shows "7" and 150 shows "99+".
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 108:
				CartCountResultBean resultBean = (CartCountResultBean) msg.obj;
				enquiryCount = resultBean.getCartCount();
				if (enquiryCount <= 0) {
					home_b2c_Count.setVisibility(View.INVISIBLE);
				} else {
					home_b2c_Count.setVisibility(View.VISIBLE);
					if (enquiryCount > 99) {
						home_b2c_cartCount_txt.setText("99+");
					} else {
						home_b2c_cartCount_txt.setText(enquiryCount + "");
					}
				}
				break;
			}
		}
	};

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		// Header back always finishes the page; only with a network and sign 1 does it first
		// broadcast "details_to_list", and with airplane mode on or no network a timeout toast
		// follows.
		switch (v.getId()) { // 监听事件
		case R.id.header_back:
			if (AppUtil.isAirplaneModeOn(this)) {
				finish();
				Toast.makeText(this, getResources().getString(R.string.network_time_out), Toast.LENGTH_SHORT).show();
			} else if (AppUtil.isNetworkAvailable(this)) {
				if (sign == 1) {
					Intent intent1 = new Intent();
					intent1.setAction("details_to_list");
					BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent1);
					finish();
				} else {
					finish();
				}
			} else {
				finish();
				Toast.makeText(this, getResources().getString(R.string.network_time_out), Toast.LENGTH_SHORT).show();
			}

			break;
		// With a network the page is shown again and the whole chain restarts from
		// getDataVipStatus.
		case R.id.common_net_exception_reLoad:

			if (AppUtil.isAirplaneModeOn(this)) {
				findViewById(R.id.goods_details_main).setVisibility(View.GONE);
				common_net_exception_layout.setVisibility(View.VISIBLE);
				common_no_product_layout.setVisibility(View.GONE);
				Toast.makeText(this, getResources().getString(R.string.network_time_out), Toast.LENGTH_SHORT).show();
			} else if (AppUtil.isNetworkAvailable(this)) {
				findViewById(R.id.goods_details_main).setVisibility(View.VISIBLE);
				common_net_exception_layout.setVisibility(View.GONE);
				getDataVipStatus();
			} else {
				findViewById(R.id.goods_details_main).setVisibility(View.GONE);
				common_net_exception_layout.setVisibility(View.VISIBLE);
				common_no_product_layout.setVisibility(View.GONE);
				Toast.makeText(this, getResources().getString(R.string.network_time_out), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.product_details_comments_layout:
			StatService.onEvent(this, "10053", "10053");
			// Reviews and questions open only when their count is present and not "0".
			if (gdb.getJudgementCount() != null && !gdb.getJudgementCount().equals("0")) {
				Intent intent_comments = new Intent(this, ProductDetailsJudgements.class);
				intent_comments.putExtra("prtId", prtId);
				startActivity(intent_comments);
			}
			break;
		case R.id.product_details_qa_layout:
			StatService.onEvent(this, "10054", "10054");
			if (gdb.getPrtQaCount() != null && !gdb.getPrtQaCount().equals("0")) {
				Intent intent_qas = new Intent(this, ProductDetailsQA.class);
				intent_qas.putExtra("prtId", prtId);
				startActivity(intent_qas);
			}
			break;
		case R.id.common_no_product_finish:
			finish();
			break;
		case R.id.ll_productDetail_vip:
			// Compares the entry's label with string resources: the login label opens Login, while
			// the authentication label acts by status_auth (1 AuthingUnPassedActivity, 3
			// CompanyAuthActivity, 0 a review toast, others make the entry unclickable). Screens
			// start with AUTH_COMPANY, so the status is fetched again on return.
			if (tv_productDetail_vip.getText().toString().equals(getResources().getString(R.string.login))) {
				startActivityForResult(new Intent(this, Login.class), AUTH_COMPANY);
			} else if (tv_productDetail_vip.getText().toString().equals(getResources().getString(R.string.auth_details))) {
				if (status_auth == 1) {
					startActivityForResult(new Intent(this, AuthingUnPassedActivity.class), AUTH_COMPANY);
				} else if (status_auth == 3) {
					startActivityForResult(new Intent(this, CompanyAuthActivity.class), AUTH_COMPANY);
				} else if(status_auth==0){
					Toast.makeText(this, "正在审核", Toast.LENGTH_SHORT).show();
				}else {
					Log.i("smile", "审核通过");
					ll_productDetail_vip.setClickable(false);
				}
			}
			break;
		case R.id.product_details_brand_category: // 全部品类
			// Opens the shop's full product list, passing shopId and enterpriseName in a
			// SerializableMap plus cat 1.
			StatService.onEvent(this, "10052", "10052");
			Intent intent_cat = new Intent(this, ProductListContent.class);
			Map<String, String> params_c = new HashMap<String, String>();
			params_c.put("shopId", gdb.getShopBrand().getShopId().toString());
			params_c.put("enterpriseName", gdb.getShopName());
			SerializableMap myMap_c = new SerializableMap();
			myMap_c.setMap(params_c);
			Bundle bundle_c = new Bundle();
			bundle_c.putSerializable("paramsMap", myMap_c);
			intent_cat.putExtras(bundle_c);
			intent_cat.putExtra("cat", 1);
			startActivity(intent_cat);
			break;
		case R.id.product_details_brand_entry: // 进入店铺
			StatService.onEvent(this, "10051", "10051");
			Intent intent = new Intent(this, ActivityStoreDetail.class);
			Map<String, String> params = new HashMap<String, String>();
			params.put("shopId", gdb.getShopBrand().getShopId().toString());
			params.put("shopName", gdb.getShopName());
			SerializableMap myMap = new SerializableMap();
			myMap.setMap(params);
			Bundle bundle = new Bundle();
			bundle.putSerializable("paramsMap", myMap);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.header_prt:
			// The two header tabs toggle their underlines and whether goods_details_more is shown.
			header_detail_line.setVisibility(View.INVISIBLE);
			header_prt_line.setVisibility(View.VISIBLE);
			goods_details_more.setVisibility(View.GONE);
			break;
		case R.id.header_detail:
			header_detail_line.setVisibility(View.VISIBLE);
			header_prt_line.setVisibility(View.INVISIBLE);
			goods_details_more.setVisibility(View.VISIBLE);
			break;
		case R.id.home_b2c_cart:
			startActivity(new Intent(this, Cart.class));
			break;
		}
	}

	/**
	 * 获取直接购买的结算数据
	 * */
	private void getDirectBuyClearingData() {
		// Requests checkout data for the chosen SKU and count; shopBrand and its shopId must be
		// non-null. Success leads to directBuy through mHandlers, a refusal to a toast, and a
		// Volley error to a toast and closing the page.
		showLoadDialog();
		StatService.onEvent(this, "10042", "10042");
		String url = InterfaceURL.directbuy;

		Map<String, String> params = new HashMap<String, String>();
		params.put("prtId", gdb.getProduct().getId());
		params.put("shopId", gdb.getShopBrand().getShopId().toString());
		params.put("prtSkuId", gdb.getSkuId());
		params.put("num", "" + mAmount);
		params.put("salesActId", "");

		JsonBeanRequest<DirectBuyResultBean> userRequest = new JsonBeanRequest<DirectBuyResultBean>(url, params,
				DirectBuyResultBean.class, new com.android.volley.Response.Listener<DirectBuyResultBean>() {
					@Override
					public void onResponse(DirectBuyResultBean response) {
						if (("1").equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 134;
							msg.obj = response;
							mHandlers.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 135;
							msg.obj = response.getMsg();
							mHandlers.sendMessage(msg);
						}
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						TT.showShort(ProductDetails.this, "数据异常，如需购买请联系客服人员");
						dismissLoadDialog();
						finish();
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * Applies checkout-data answers; the dialog is closed for every code.
	 */
	Handler mHandlers = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissLoadDialog();
			switch (msg.what) {
			case 134: // 获取结算数据成功
				directBuy();
				break;
			case 135: // 获取结算数据失败
				TT.showShort(getApplicationContext(), (CharSequence) msg.obj);
				break;
			}
		}
	};

	/**
	 * Opens chat with a product card. The card's price is the VIP low price when it is not "0" and
	 * either it is below the shown low price or the VIP high price is below the shown high price;
	 * VIP {"8","12"} with shown {"10","12"} gives "8", and otherwise the shown low price is used.
	 */
	private void jinengzu() {
		String strPrice = "";
		if (gdb.getShowPrice() != null) {
			if(gdb.getShowVipPrice()!=null&&gdb.getShowVipPrice().length>0){
				// Prices are compared as numbers. Index 1 is compared only when both arrays have
				// two entries.
				if(!gdb.getShowVipPrice()[0].equals("0")&&(Double.valueOf(gdb.getShowVipPrice()[0]) < Double.valueOf(gdb.getShowPrice()[0])
						||(gdb.getShowVipPrice().length>1&&gdb.getShowPrice().length>1&&Double.valueOf(gdb.getShowVipPrice()[1]) < Double.valueOf(gdb.getShowPrice()[1])))){
					strPrice = gdb.getShowVipPrice()[0];
				}else{
					strPrice = gdb.getShowPrice()[0];
				}
			}else{
				if (gdb.getShowPrice().length > 0) {
					strPrice = gdb.getShowPrice()[0];
				}
			}
			
		} else {
			strPrice = "";
		}
		Intent intent = new Intent(this, IMActivity.class);// 会话窗口

		// 发送商品信息
		intent.putExtra("prtInfo",
				new OrderMessageEntity(gdb.getProduct().getPrtTitle(), "价格：" + strPrice + "元", ApplicationGlobal.imgUrl + gdb.getProduct().getFpath1(),
						ApplicationGlobal._appUrl + gdb.getProductUrl()));

		String prtChannelId = gdb.getChannelId();
		// Two listed channel ids send the chat to group 2 with the second IM code; every other
		// channel goes to group 1 with the first.
		if("2015030300000003".equals(prtChannelId)){
			intent.putExtra("imGroup", 2);
			intent.putExtra("imGroupName", "示例商城客服");
			intent.putExtra("userId", AppInfoUtil.getEasemobIMCode2());
		}else if("2015030300000005".equals(prtChannelId)){
			intent.putExtra("imGroup", 2);
			intent.putExtra("imGroupName", "示例商城客服");
			intent.putExtra("userId", AppInfoUtil.getEasemobIMCode2());
		}else{
			intent.putExtra("imGroup", 1);
			intent.putExtra("imGroupName", "示例商城客服");
			intent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
		}
		startActivity(intent);

	}

	/**
	 * 根据返回的Code进行处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A SKU pick stores the choice and count, redraws the market price and fills the SKU row,
		// then continues with addCart or checkout according to requestCode.
		if (resultCode == ProductDetailsSku.SKU_RESULT_CODE) {
			inventoryResultBean = (ProductDetailsGetInventoryResultBean) data.getSerializableExtra("sku");
			mAmount = data.getIntExtra("prtCount", -1);
			// Here the market price shows whenever VIP prices and a market price exist, without
			// the numeric comparison that initUI makes.
			if(gdb.getShowVipPrice()!=null&&gdb.getShowVipPrice().length>0){
				product_detail_character_sale_txt.setVisibility(View.VISIBLE);
				if(gdb.getOldShowPrice().length>0){
					tv_old_price.setVisibility(View.VISIBLE);
					if (gdb.getOldShowPrice().length <= 1) {
						tv_old_price.setText("市场价：¥" + gdb.getOldShowPrice()[0]);
					} else {
						tv_old_price.setText("市场价：¥" + gdb.getOldShowPrice()[0]
								+ (gdb.getOldShowPrice()[1].equals("0") ? "" : ("-" + gdb.getOldShowPrice()[1])));
					}
					tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}else{
					tv_old_price.setVisibility(View.GONE);
				}
			}else{
				product_detail_character_sale_txt.setVisibility(View.GONE);
				if (isActivityPrice) {
					if (gdb.getOldShowPrice() != null) {
						if (gdb.getOldShowPrice().length <= 1) {
							tv_old_price.setText("市场价：" + gdb.getOldShowPrice()[0]);
						} else {
							tv_old_price.setText("市场价：¥" + gdb.getOldShowPrice()[0]
									+ (gdb.getOldShowPrice()[1].equals("0") ? "" : ("-" + gdb.getOldShowPrice()[1])));
						}
					} else {
						tv_old_price.setText("");
					}
					tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					tv_old_price.setVisibility(View.GONE);
				}
			}
			
			if (fragment_sku != null) {
				// The row reads the attribute text, a space, the count and the unit, so "A", 3 and
				// "件" give "A 3件".
				if ((inventoryResultBean != null) && (inventoryResultBean.getSkuItem() != null)) {
					fragment_sku.setContent(inventoryResultBean.getSkuItem().getAttrVal() + " " + mAmount + gdb.getUnit());
				} else {
					fragment_sku.setContent(" " + mAmount + gdb.getUnit());
				}
			}
			if (requestCode == ADD_CART) {
				addCart();
			} else if (requestCode == BUY_NOW) {
				getDirectBuyClearingData();
			}
		}
		// Result code 2 for BUY_NOW resumes the purchase, with a SKU pick first if none is stored;
		// for WAIT_IM it opens chat.
		if (resultCode == 2) {
			if (requestCode == BUY_NOW) {
				if (inventoryResultBean == null) {
					selectColor(BUY_NOW);
				} else {
					getDirectBuyClearingData();
				}
			}
		}
		if (resultCode == 2) {
			if (requestCode == WAIT_IM) {
				jinengzu();
			}
		}
		// Any return from AUTH_COMPANY, whatever its result, fetches the status again, which
		// reloads the product too.
		if (requestCode == AUTH_COMPANY) {
			getDataVipStatus();
		}
	}

	/**
	 * Unregisters the close receiver; if the last OkHttp call was started it is cancelled and
	 * mHandler is set to null, and the detail request's failure callback posts only while mHandler
	 * is non-null.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		BroadCastManager.getInstance().unregisterReceiver(getApplicationContext(), closeReceiver);
		
		if(call!=null&&call.isExecuted()){
			call.cancel();
			mHandler=null;
		}
		ButterKnife.reset(this);
	}

	/**
	 * Finishes this page whenever an "action_close_activity" broadcast arrives through
	 * BroadCastManager.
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

	private void loginIMServer(final String uname, final String pwd) {

		EMChatManager.getInstance().login(uname, pwd, new EMCallBack() { // 回调
					@Override
					public void onSuccess() {
						Logger.e("IM登录成功 name = " + uname);

						// 保存用户名和密码
						IMHelper.getInstance().setCurrentUserName(uname);
						IMHelper.getInstance().setCurrentPassword(pwd);
						try {
							// 加载所有本地会话
							EMChatManager.getInstance().loadAllConversations();
						} catch (Exception e) {
							e.printStackTrace();
							return;
						}
						jinengzu();
					}

					@Override
					public void onProgress(int progress, String status) {
					}

					@Override
					public void onError(final int code, final String message) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								LogcatUtil.e("IM登录失败 code = " + code + ", message = " + message);
							}
						});
					}
				});
	}

	/**
	 * Consumes the back key: with sign 1 it first broadcasts "details_to_list", then finishes;
	 * other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// 按键为返回按键时，回退
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (sign == 1) {
				Intent intent1 = new Intent();
				intent1.setAction("details_to_list");
				BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent1);
				finish();
			} else {
				finish();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
