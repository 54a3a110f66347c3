/*
 * Shows one product that can be bought with points and lets a logged-in member spend points on it.
 * onCreate reads the product id from the intent's serialized map and fetches the detail with
 * Volley; the callback posts to mHandler, whose success case stores the bean in gdb and builds the
 * screen in initUI. Buying goes through the SKU picker activity (selectColor) while no SKU is held
 * in inventoryResultBean. onActivityResult stores the returned SKU and count and continues to
 * directBuy, which opens the points checkout and then drops the choice through clearSku.
 * vipHandler is handed to the SKU fragment created in initUI and answers its messages with the
 * same buy path.
 */
package com.velvotia.saas._ui.p_center.jifen.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.ScrollGridView;
import com.velvotia.saas._ui._widget.ScrollViewWrapper;
import com.velvotia.saas._ui.home.b2c.PrtFragmentAttr_Sku;
import com.velvotia.saas._ui.home.b2c.PrtFragmentButton_VIP;
import com.velvotia.saas._ui.home.b2c.adapter.PrtParameterGridAdapter;
import com.velvotia.saas._ui.home.b2c.adapter.PrtRelsGridAdapter;
import com.velvotia.saas._ui.home.points.ClearingPoints;
import com.velvotia.saas._ui.home.points.ProductDetailsPointsSku;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.jifen.PointProductDetailResultBean;
import com.velvotia.saas.jbean.jifen.PointProductDetailsGetInventoryResultBean;
import com.velvotia.saas.jbean.product.productdetails.VProductPlateWithBLOBs;
import com.velvotia.saas.jbean.product.productdetails.VPrtAttrVal;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.PreferenceUtils;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ViewUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PointsDetailsActivity extends RootbaseFragmentActivity {
	@InjectView(R.id.header_back_points) LinearLayout headerBackPoints;//返回
	@InjectView(R.id.points_details_title) RelativeLayout points_details_title;//头部语言区块背景
	@InjectView(R.id.tv_points_header_prt) TextView tv_points_header_prt;//详情头部里的图片语言
	@InjectView(R.id.points_header_prt_line) View points_header_prt_line;//详情头部里的图片语言下面的线
	@InjectView(R.id.tv_points_header_detail) TextView tv_points_header_detail;//详情描述语言
	@InjectView(R.id.points_header_detail_line) View points_header_detail_line;//详情描述语言下面的线
	@InjectView(R.id.points_details_viewpager) ViewPager viewPager;//商品原图展示
	@InjectView(R.id.points_details_pointgroup) ViewGroup group;//小点的父容器 
	@InjectView(R.id.points_details_top_layout_image) LinearLayout pointsDetailsTopLayoutImage;//第二个线性布局包裹ViewPager
	@InjectView(R.id.points_details_tv_imagename) TextView tv_productName;//商品名称
	@InjectView(R.id.points_details_tv_subtitle) TextView tv_productSubTitle;//商品副标题
	@InjectView(R.id.points_details_tv_price) TextView tv_price;//商品价格积分
	@InjectView(R.id.points_details_tv_activityPrice) TextView tv_activityPrice;//商品活动价格
	@InjectView(R.id.points_details_tv_old_price) TextView tv_old_price;//商品原价格
	@InjectView(R.id.points_details_carriage_content) TextView tv_carriage_content;//商品运费
	@InjectView(R.id.points_details_salesVol) TextView pointsDetailsSalesVol;//商品销量
	@InjectView(R.id.points_detail_sku_layout) FrameLayout pointsDetailSkuLayout;//sku选择区域
	@InjectView(R.id.points_detail_args_gridview) ScrollGridView points_detail_args_gridview;//商品参数
	@InjectView(R.id.points_details_brand) TextView  pointsDetailsBrand;//商品商标
	@InjectView(R.id.product_details_brand_count) TextView productDetailsBrandCount;//商品品牌数量
	@InjectView(R.id.product_details_comments_count) TextView productDetailsCommentsCount;//商品评价数量
	@InjectView(R.id.product_details_comments_layout) RelativeLayout productDetailsCommentsLayout;// 商品评价布局
	@InjectView(R.id.product_details_qa_count) TextView productDetailsQaCount;//商品问答数量
	@InjectView(R.id.product_details_qa_layout) RelativeLayout productDetailsQaLayout;// 商品问答布局
	@InjectView(R.id.product_details_rels_gridview) GridView productDetailsRelsGridview;//推荐商品区域
	@InjectView(R.id.product_details_rels_layout) LinearLayout productDetailsRelsLayout;//推荐商品父布局
	@InjectView(R.id.product_details_drag_tips) TextView productDetailsDragTips;//拖拽提示
	@InjectView(R.id.points_details_phone_content) WebView pointsDetailsPhoneContent;//手机描述
	@InjectView(R.id.points_details_plate) WebView pointsDetailsPlate;//商品描述
	@InjectView(R.id.points_details_scroll) ScrollView pointsDetailsScroll;//ScrollView
	@InjectView(R.id.points_details_more) ScrollView pointsDetailsMore;//更多商品详情，参数，商品商标
	@InjectView(R.id.points_details_main) ScrollViewWrapper pointsDetailsMain;//ScrollView
	@InjectView(R.id.points_ll_bottom_btn_detail) LinearLayout points_ll_bottom_btn_detail;//底部button布局
	@InjectView(R.id.tv_points_detail_btn_buy) TextView tv_points_detail_btn_buy;
	@InjectView(R.id.b2c_points_detail_btn_buy) Button b2c_points_detail_btn_buy;
	
	@InjectView(R.id.common_net_exception_layout) LinearLayout common_net_exception_layout;//网络异常布局
	@InjectView(R.id.common_net_exception_reLoad) Button common_net_exception_reLoad;//网络异常重新加载按钮
	@InjectView(R.id.common_no_product_layout) LinearLayout common_no_product_layout;//商品下架布局
	@InjectView(R.id.common_no_product_finish) Button common_no_product_finish;//商品下架结束按钮
	@InjectView(R.id.common_no_product_msg) TextView common_no_product_msg;//提示信息
	
	/**
	 * Created in initUI and used to place the SKU fragment into points_detail_sku_layout.
	 */
	private FragmentHelper ctf;
	private PrtFragmentAttr_Sku fragment_sku;//sku
	private PrtFragmentButton_VIP fragment_vip;//vip
	private List<NetworkImageView> iv_list;//图片list
	/**
	 * Null means no SKU is chosen; every buy path checks it to choose between opening the picker
	 * and buying, and clearSku resets it once checkout has started.
	 */
	private PointProductDetailsGetInventoryResultBean inventoryResultBean;//sku
	private PointProductDetailResultBean gdb;
	/**
	 * Parsed in initUI from the "points" preference, zero when that is empty or not numeric;
	 * compared against both the list price and the chosen SKU's sale point.
	 */
	private BigDecimal myPoints; //我的积分数
	List<String> picPathList;//图片
	/**
	 * Replaced in onCreate by the map from the intent, then sent as the detail request's
	 * parameters.
	 */
	private Map<String,String> paramsMap = new HashMap<String, String>();
	/**
	 * One page-indicator dot per picture, index-aligned with iv_list and the pager positions.
	 */
	private ImageView[] imageViews = null;
	/**
	 * Stays -1 until a SKU result arrives; holds the count returned by the picker and is passed to
	 * checkout as num.
	 */
	private int mAmount=-1;//商品数量;
	private PrtRelsGridAdapter relAdapter;
	private String prtId_temp;
	/**
	 * Request codes given to selectColor and to the login screen; onActivityResult only continues
	 * to buying for BUY_NOW.
	 */
	public static final int BUY_NOW = 201;//立即购买
	public static final int ADD_CART = 202;//加入购物车
	public static final int SELECT_SKU = 203;//选择sku
	public static final int WAIT_IM = 204;//等待IM
	

	/**
	 * The body is empty and does not call super, so nothing is put into outState; after recreation
	 * onCreate rebuilds the screen from the intent and a fresh fetch.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_details);
		ButterKnife.inject(this);
		 // The extras must hold a SerializableMap under "paramsMap" containing "prtId"; the id is
		 // copied to prtId_temp because getProductDetail writes it back into the map it sends.
		 SerializableMap serializableMap = (SerializableMap) getIntent()
				 .getExtras().get("paramsMap");
		 paramsMap = serializableMap.getMap();
		 prtId_temp = paramsMap.get("prtId");
		 // The fetch starts only after inject, so the handler can touch bound views when the reply
		 // arrives.
		 getProductDetail();
	}
	
	/**
	 * The injector wires these six ids to this method; each case below is keyed on the clicked
	 * view's id.
	 */
	@OnClick({R.id.common_net_exception_reLoad, R.id.header_back_points,
		R.id.tv_points_header_prt,R.id.tv_points_header_detail,
		R.id.b2c_points_detail_btn_buy,R.id.common_no_product_finish})
	 public void onViewClicked(View view) {
	        switch (view.getId()) {
	        case R.id.common_net_exception_reLoad://重试按钮
	        	TT.showShort(this, "网络异常，请检查网络连接");
				 break;
	        case R.id.header_back_points://返回
	        		PointsDetailsActivity.this.finish();
				 break;
	        // The two header tabs toggle between the picture scroll and the more-details scroll:
	        // one is VISIBLE, the other GONE, and the underline follows the tab. INVISIBLE rather
	        // than GONE keeps the header from shifting.
	        case R.id.tv_points_header_prt://图片语言点击函数
				points_header_prt_line.setVisibility(View.VISIBLE);
				points_header_detail_line.setVisibility(View.INVISIBLE);
				pointsDetailsMore.setVisibility(View.GONE);
				pointsDetailsScroll.setVisibility(View.VISIBLE);
				break;
	        case R.id.tv_points_header_detail://详情语言点击函数
	        	points_header_prt_line.setVisibility(View.INVISIBLE);
	        	points_header_detail_line.setVisibility(View.VISIBLE);
	        	pointsDetailsMore.setVisibility(View.VISIBLE);
	        	pointsDetailsScroll.setVisibility(View.GONE);
				break;
	        case R.id.b2c_points_detail_btn_buy:  //投入积分
	        	// An empty member id means no one is logged in; confirming opens the login screen
	        	// with request code BUY_NOW, so its result comes back to onActivityResult under
	        	// that code.
	        	if (SystemInfo.getInstance(PointsDetailsActivity.this).getMemberid().equals("")) {
	        		new SweetAlertDialog(PointsDetailsActivity.this,SweetAlertDialog.WARNING_TYPE)
					.setTitleText("友情提示")
					.setContentText("请登录后再进行结算，是否现在登录？")
					.setConfirmText("登录").setCancelText("取消")
					.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
									 @Override
									 public void onClick(SweetAlertDialog sDialog) {
										 sDialog.dismiss();
										 startActivityForResult(new Intent(
												 PointsDetailsActivity.this,
												 Login.class), BUY_NOW);
								 }
					}).show();
				}else {
					//判断是否选择好Sku
					if (inventoryResultBean == null) {
								selectColor(BUY_NOW);
						}else {
								directBuy();
						}
			}
				break;
	        case R.id.common_no_product_finish:
				PointsDetailsActivity.this.finish();
				break;
	        default:
	            break;
	 
	        }
	    }  
	 
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The loading dialog shown by getProductDetail is closed when the screen leaves the
		// foreground as well as on every handler message.
		dismissLoadDialog();
	}
	
	/**
	 * Created on the main thread with the activity, so Volley callbacks post here and the cases
	 * can update views. Every message first closes the loading dialog.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(final Message msg) {
			dismissLoadDialog();
			switch (msg.what) {
				// 129 carries the parsed bean; initUI depends on gdb being set first.
				case 129://联网成功-商品详情
					gdb = (PointProductDetailResultBean) msg.obj;
					initUI();
					break;
				// 128 comes both from a result other than "1" (the payload is the server message)
				// and from a Volley error (the payload is the VolleyError, so its toString text is
				// shown); a null payload falls back to a toast.
				case 128://联网失败
					findViewById(R.id.points_details_main).setVisibility(View.GONE);
					common_no_product_layout.setVisibility(View.VISIBLE);
					if(msg.obj!=null){
						common_no_product_msg.setText(msg.obj.toString());
					}else{
						TT.showShort(PointsDetailsActivity.this, "请求失败，请稍候再试");
					}
					break;
				// getProductDetail posts only 129 and 128; 255 swaps the main view for the network
				// error layout.
				case 255://网络异常
					findViewById(R.id.points_details_main).setVisibility(View.GONE);
					common_net_exception_layout.setVisibility(View.VISIBLE);
				break;
				case 135://返回后台消息
					TT.showLong(PointsDetailsActivity.this, msg.obj.toString());
					break;
				case 130://加入购物车成功
					TT.showShort(PointsDetailsActivity.this, "商品已加入购物车");
					break;
				case 131://加入购物车失败
					TT.showShort(PointsDetailsActivity.this, "请求失败！");
					break;
			default:
				break;
			}
		}

	};
	
	/**
	 * Its codes are separate from mHandler's, so 255 here opens the SKU picker while 255 in
	 * mHandler shows the network error.
	 */
	Handler vipHandler = new Handler() {
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			dismissLoadDialog();
			switch (msg.what) {
			// 235 repeats the buy button's logic: login prompt when the member id is empty,
			// otherwise the picker or a direct buy depending on whether a SKU is held.
			case 235://立即购买
				System.out.println("SystemInfo--->"+SystemInfo.getInstance(PointsDetailsActivity.this).getMemberid());
				if (SystemInfo.getInstance(PointsDetailsActivity.this).getMemberid().equals("")) {
					new SweetAlertDialog(PointsDetailsActivity.this,
							SweetAlertDialog.WARNING_TYPE)
							.setTitleText("友情提示")
							.setContentText("请登录后再进行结算，是否现在登录？")
							.setConfirmText("登录").setCancelText("取消")
							.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
												 @Override
												 public void onClick(SweetAlertDialog sDialog) {
													 sDialog.dismiss();
													 startActivityForResult(new Intent(
															 PointsDetailsActivity.this,
															 Login.class), BUY_NOW);
											 }
							}).show();
				}else {
					if (inventoryResultBean == null) {
								selectColor(BUY_NOW);
						}else {
								directBuy();
						}
				
					}
				break;
			// 241 opens the picker with ADD_CART only when no SKU is held; with one held it does
			// nothing.
			case 241://加入购物车
				if (inventoryResultBean == null) {
							selectColor(ADD_CART);
				}
				break;
				
			case 242://等待IM
				fragment_vip.setButtonStatus(PrtFragmentButton_VIP.STATUS_RUSH);
				break;
			case 243://隐藏sku选择区域
				findViewById(R.id.points_detail_sku_layout).setVisibility(View.INVISIBLE);
				break;
				
				case 255:
					selectColor(SELECT_SKU);
					break;
			default:
				break;
			}
		}

	};
	
	/**
	 * Must run after gdb is set. It reads product, prtAmount, photos, the attribute map, related
	 * products and the plate list from gdb, so each must be present in the response.
	 */
	private void initUI() {
		ctf = new FragmentHelper(PointsDetailsActivity.this);
		// The fragment gets vipHandler so that its messages drive the buy flow.
		fragment_sku = new PrtFragmentAttr_Sku(ctf,vipHandler);
		ctf.replace(R.id.points_detail_sku_layout, fragment_sku, getSupportFragmentManager());
		
		// Example: a first show price of "120.00" becomes 120 for the red label; the string must
		// be an integer once ".00" is removed.
		String str = gdb.getShowPrice()[0];
		int strInt = Integer.parseInt(str.replace(".00", ""));
		tv_points_detail_btn_buy.setText(
				StringUtil.toRed(strInt, "积分"));
		// Set before the try, so a non-numeric preference leaves myPoints at zero after the catch.
		myPoints = new BigDecimal(0);
		try {
			String points = PreferenceUtils.getPrefString(getApplicationContext(), "points", "");
			myPoints = "".equals(points) ? new BigDecimal(0) : new BigDecimal(points);
		} catch (NumberFormatException e) {
			TT.showShort(PointsDetailsActivity.this, "积分不足");
		}
		// Example: 80 points against "120.00" compares below zero, so the button turns gray,
		// disabled and relabelled; 150 points keeps it red and clickable.
		if (myPoints.compareTo(new BigDecimal(gdb.getShowPrice()[0])) >= 0) {
			b2c_points_detail_btn_buy.setBackgroundColor(getResources().getColor(
					R.color.btn_red_color));
			b2c_points_detail_btn_buy.setClickable(true);
		}else {
			b2c_points_detail_btn_buy.setBackgroundColor(Color.GRAY);
			b2c_points_detail_btn_buy.setEnabled(false);
			b2c_points_detail_btn_buy.setText("积分不足");
		}
		BigDecimal emsPrice = BigDecimal.ZERO;
		BigDecimal expressPrice = BigDecimal.ZERO;
		BigDecimal surfacePrice = BigDecimal.ZERO;
		// Missing freight prices count as zero so the template text never prints null.
		if (gdb.getProduct().getEmsFreightPrice() == null) {
			emsPrice = BigDecimal.ZERO;
		}else {
			emsPrice = gdb.getProduct().getEmsFreightPrice();
		}
		if (gdb.getProduct().getExpressFreightPrice() == null) {
			expressPrice = BigDecimal.ZERO;
		}else {
			expressPrice = gdb.getProduct().getExpressFreightPrice();
		}
		if (gdb.getProduct().getSurfaceFreightPrice() == null) {
			surfacePrice = BigDecimal.ZERO;
		}else {
			surfacePrice = gdb.getProduct().getSurfaceFreightPrice();
		}
		// freightType "1" shows seller-paid, "0" lists the express, EMS and surface prices, and
		// any other value shows gdb's freight text, or 0元 when that is empty.
		if (gdb.getProduct().getFreightType().equals("1")) {//卖家承担运费
			tv_carriage_content.setText(
					StringUtil.toGray("快递：", "卖家承担运费"));
		}else if (gdb.getProduct().getFreightType().equals("0")) {//使用运费模板
			tv_carriage_content.setText(
					StringUtil.toGray("快递：", "运费"+expressPrice+"元," +
							"EMS"+emsPrice+"元," +
							"物流"+surfacePrice+"元"));
		}else {
			tv_carriage_content.setText(
					StringUtil.toGray("快递：", gdb.getFreight().equals("") ? 
									"0元" : gdb.getFreight()));
		}
		
		
		
		if (gdb.getSkuMap() == null || gdb.getSkuMap().size() == 0) {
			TT.showShort(PointsDetailsActivity.this, "抱歉，该商品没有可用的销售属性");
			PointsDetailsActivity.this.finish();
		}
		pointsDetailsBrand.setText(gdb.getPrtAmount().getBrandNameCn());
		productDetailsBrandCount.setText("本店共有"+gdb.getShopPrtCount()+"件商品");
		((TextView)findViewById(R.id.product_details_comments_count)).setText("商品评价("
				+ (gdb.getJudgementCount() == null ? "0":gdb.getJudgementCount())
				+ ")");
		((TextView)findViewById(R.id.product_details_qa_count)).setText("购买咨询(" + (gdb.getPrtQaCount()==null?"0":gdb.getPrtQaCount())+")");
		tv_old_price.setText("市场价：¥"+gdb.getProduct().getPrtPrice().toString());
		// ORs in the strike-through flag so the paint's existing flags are kept.
		tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		tv_price.setText(gdb.getPrtAmount().getPrtPoint().toString()+"积分");
		tv_productName.setText(gdb.getProductName());
		tv_productSubTitle.setText(gdb.getPrtAmount().getPrtSubtitle());
		if (gdb.getPrtAmount().getPrtSubtitle() == null
				|| gdb.getPrtAmount().getPrtSubtitle().equals("")) {//判断商品副标题有没有
			tv_productSubTitle.setVisibility(View.GONE);
		}
		iv_list = new ArrayList<NetworkImageView>();
		picPathList = new ArrayList<>();
		// Example: six photo entries give i = 0 and 3 and pick entries 1 and 4, so two pages and
		// two dots.
		List<String> picList = gdb.getPhotos();
		// 每三项为一组，取每组的第二项作为图片路径
		for (int i = 0; i < picList.size(); i+=3) {
			picPathList.add(picList.get(i+1));
		}
		// With one picture or none the dot row is hidden, yet a dot is still created below for
		// each picture.
		imageViews = new ImageView[picPathList.size()];//初始化imageViews长度
		if (picPathList.size() > 1) {//判断返回的是不是就一张图片
		} else {
			group.setVisibility(View.GONE);//隐藏父viewgroup
		}
		// Clearing first keeps dots from piling up if initUI runs again.
		group.removeAllViews();// 清除所有子view
		for (int i = 0; i < picPathList.size(); i++) {//根据返回的图片数量初始化图片list
			NetworkImageView imageView = new NetworkImageView(PointsDetailsActivity.this);
			ViewPager.LayoutParams params = new ViewPager.LayoutParams();//图片样式
			// Each page fills the screen width and half the screen height.
			params.width = ViewUtil.getScreenWidth(PointsDetailsActivity.this);
			params.height = ViewUtil.getScreenHeight(PointsDetailsActivity.this)/2;
			imageView.setLayoutParams(params);
			imageView.setDefaultImageResId(R.drawable.common_async_image_default);
			imageView.setErrorImageResId(R.drawable.common_async_image_default);
			// Paths are relative and joined to ApplicationGlobal.imgUrl; the shared image loader
			// fetches them, showing the default image while loading and on error.
			imageView.setImageUrl(ApplicationGlobal.imgUrl + picPathList.get(i),
					MMBApplication.getInstance().getImageLoader());
			
			iv_list.add(imageView);
			imageViews[i] = new ImageView(PointsDetailsActivity.this);//小点数量
			if (i == 0) {
				// 默认选中第一张图片
				imageViews[i].setBackgroundResource(R.drawable.sysmain_page_now);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.sysmain_page);// 未选中
			}
			group.addView(imageViews[i]);//添加小点的子view
		}
		// The adapter is attached only now because getCount reads iv_list, which is null until the
		// loop above builds it.
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int position) {
				// Resets every dot and then marks the selected one, so exactly one dot is
				// highlighted.
				for (int i = 0; i < imageViews.length; i++) {
					imageViews[i].setBackgroundResource(R.drawable.sysmain_page);
					if (i == position) {
						// 如果图片滑到第几张，就设置它默认图片
						imageViews[i].setBackgroundResource(R.drawable.sysmain_page_now);
					}
				}
			}
		});
		common_net_exception_layout.setVisibility(View.GONE);
		common_no_product_layout.setVisibility(View.GONE);
		//商品参数
		List<String> attrs = new ArrayList<>();
		// LinkedHashMap iteration keeps the server's order; each attribute becomes a "name:value"
		// cell, and with no attributes the grid gets no adapter.
		LinkedHashMap<String, VPrtAttrVal> map = gdb.getPrtAttrValMap();
		Iterator<String> it = map.keySet().iterator();
		while (it.hasNext()) {
			VPrtAttrVal vv = map.get(it.next());
			attrs.add(vv.getAttrName()+":"+vv.getAttrValValue());
		}
		if (attrs.size() > 0) {
			points_detail_args_gridview.setAdapter(new PrtParameterGridAdapter(this, attrs, R.layout.parameter_gridview_item));
		}
		//推荐商品
		if (gdb.getPrtRels().size() > 0) {
			productDetailsRelsLayout.setVisibility(View.VISIBLE);
		}else {
			productDetailsRelsLayout.setVisibility(View.GONE);
		}
		// The adapter is set even for an empty list; only the parent layout's visibility depends
		// on the count.
		relAdapter = new PrtRelsGridAdapter(getApplicationContext(), gdb.getPrtRels(),R.layout.product_grid_item);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				 LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
		productDetailsRelsGridview.setLayoutParams(params);
		// The width is in pixels; with NO_STRETCH columns keep that width, and the grid's width
		// wraps its content.
		productDetailsRelsGridview.setColumnWidth(150); // 设置列表项宽
		productDetailsRelsGridview.setStretchMode(GridView.NO_STRETCH);
		productDetailsRelsGridview.setAdapter(relAdapter);
		List<VProductPlateWithBLOBs> list = gdb.getPlateList();
		String plate = "";
		// Plates are joined in list order into one HTML string.
		for (int i = 0; i < list.size(); i++) {
			plate = plate.concat(list.get(i).getPlateContent());
		}
		// Relative upload image paths are made absolute because the HTML is loaded with a null
		// base URL, which leaves them nothing to resolve against.
		String phone_url = gdb.getProduct().getPhoneContent().replace("src=\"/upload/", "src=\"http://trade.example/upload/");
		pointsDetailsPhoneContent.setWebChromeClient(new WebChromeClient());
		pointsDetailsPhoneContent.loadDataWithBaseURL(null, phone_url, "text/html", "UTF-8", null);
		// Here every src attribute gets the host prefix, so plate HTML is expected to hold
		// host-relative paths.
		String plate_url = plate.replace("src=\"", "src=\"http://trade.example");
		pointsDetailsPlate.setWebChromeClient(new WebChromeClient());
		pointsDetailsPlate.loadDataWithBaseURL(null, plate_url, "text/html", "UTF-8", null);
	}
	
	//选择sku
	public void selectColor(int type) {
		// The picker receives the whole detail bean. type is the request code onActivityResult
		// checks, so BUY_NOW goes on to directBuy while ADD_CART and SELECT_SKU only store the
		// choice.
		Intent intent = new Intent(
				PointsDetailsActivity.this, ProductDetailsPointsSku.class);
		intent.putExtra("gdb", gdb);
		startActivityForResult(intent, type);
	}

	/**
	 * Pages are the NetworkImageViews in iv_list; instantiateItem adds the view itself and returns
	 * it as the key, which isViewFromObject matches by identity.
	 */
	private PagerAdapter pagerAdapter = new PagerAdapter() {//ViewPager的适配器
		@Override
		public boolean isViewFromObject(View v, Object o) {
			return v == o;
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
	
	/** 获取商品信息 */
	private void getProductDetail() {
		// The dialog is closed by mHandler on any reply, or by onPause.
		showLoadDialog();
		String url = InterfaceURL.pointProductDetail;
		paramsMap.put("prtId",prtId_temp );
		JsonBeanRequest<PointProductDetailResultBean> userRequest = new JsonBeanRequest<PointProductDetailResultBean>(
				url, paramsMap, PointProductDetailResultBean.class,
				new Response.Listener<PointProductDetailResultBean>() {
					@Override
					public void onResponse(PointProductDetailResultBean response) {
							// Only result "1" counts as success.
							if ("1".equals(response.getResult())) {
									Message msg = new Message();
									msg.what = 129;
									msg.obj = response;
									mHandler.sendMessage(msg);
							}else {
									Message msg = new Message();
									msg.what = 128;
									msg.obj = response.getMsg();
									mHandler.sendMessage(msg);
							}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = 128;
						msg.obj = error;
						mHandler.sendMessage(msg);
					}
				});
		addToRequestQueue(userRequest);
	}
	//积分直接支付
    private void directBuy(){
    	
    	// Expects inventoryResultBean to be non-null, which every caller checks first. A SKU
    	// without a sale point is reported as off the shelf and the bottom bar is hidden.
    	if (inventoryResultBean.getSkuItem().getPrtSalePoint() == null) {
			TT.showShort(getApplicationContext(),"该商品已下架");
			points_ll_bottom_btn_detail.setVisibility(View.GONE);
		}else {
			points_ll_bottom_btn_detail.setVisibility(View.VISIBLE);
			// Compares the balance with one unit's sale point; when the balance is lower, nothing
			// is launched and no message is shown.
			if (myPoints.compareTo(inventoryResultBean.getSkuItem().getPrtSalePoint()) >= 0) {
						Intent intent = new Intent(PointsDetailsActivity.this,ClearingPoints.class);
						intent.putExtra("prtId", gdb.getPrtAmount().getId());
						intent.putExtra("shopId", gdb.getShopBrand().getShopId().toString());
						intent.putExtra("prtSkuId", inventoryResultBean.getSkuItem().getItemid());
						intent.putExtra("productName", gdb.getProductName());
						// num is "-1" when the picker returned no count.
						intent.putExtra("num", mAmount+"");
						startActivity(intent);
						// The choice is cleared right after checkout is launched, so a later buy
						// reopens the picker.
						clearSku();
			}
		}

	}
	
	/**
	 * Empties the fragment's SKU text, clears every key in the "product_details" preferences file
	 * and forgets the chosen SKU.
	 */
	private void clearSku(){
		//清除sku文件保存的数据
		if (fragment_sku!=null) {
			fragment_sku.setContent(null);
		}
		SharedPreferences sp = getSharedPreferences("product_details",0);
		sp.edit().clear().commit();
		//清除已选的sku
		inventoryResultBean=null;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Checked by result code, not request code: any request that returns SKU_RESULT_CODE
		// stores the SKU and count, and only BUY_NOW continues to buying.
		if (resultCode == ProductDetailsPointsSku.SKU_RESULT_CODE) {
			inventoryResultBean = (PointProductDetailsGetInventoryResultBean) intent.getSerializableExtra("sku");
			mAmount = intent.getIntExtra("prtCount", -1);
			if (inventoryResultBean.getSkuItem().getPrtSalePoint() != null) {
				tv_price.setText(inventoryResultBean.getSkuItem().getPrtSalePoint().toString()+"积分");
			}
			if (fragment_sku!=null) {
				// Example: attribute text "A" with count 2 shows "A 2件".
				fragment_sku.setContent(inventoryResultBean.getSkuItem().getAttrVal()+" "+mAmount+"件");
			}
			if (requestCode == BUY_NOW) {
						directBuy();
				}
		}
		// Result code 2 for a BUY_NOW request repeats the buy button's choice: open the picker if
		// no SKU is held, else buy.
		if (resultCode == 2) {
				if (requestCode == BUY_NOW) {
						if (inventoryResultBean == null) {
								selectColor(BUY_NOW);
						}else {
								directBuy();
						}
				}
		}
		 
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulls the bound view fields after the superclass teardown.
		ButterKnife.reset(this);
	}
	
	
}
