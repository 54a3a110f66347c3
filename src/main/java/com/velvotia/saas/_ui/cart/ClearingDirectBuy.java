/*
 * Drives the order-confirmation screen for buying one product directly, using the product, shop,
 * SKU and quantity from the launching intent. Request callbacks never touch views; each posts a
 * numbered message to mHandler, which chains the steps: checkout data (134) builds the UI and
 * picks an address, which triggers a delivery recalculation (86), which recomputes the total (82),
 * which fetches usable coupons for that total (137). Address, invoice and coupon screens report
 * back through onActivityResult, and the settle button submits through payConfirm, which opens
 * either the payment screen or the order list.
 */
package com.velvotia.saas._ui.cart;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.MeasureListView;
import com.velvotia.saas._ui.cart.adapter.ClearingAdapter;
import com.velvotia.saas._ui.p_center.address.ReceiveAddress;
import com.velvotia.saas._ui.p_center.b2c.P_Center_B2C_OrderList;
import com.velvotia.saas._ui.p_center.invoice.Invoice;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.asynchttp.AsyncHttpPost;
import com.velvotia.saas.asynchttp.BaseRequest;
import com.velvotia.saas.asynchttp.DefaultThreadPool;
import com.velvotia.saas.asynchttp.RequestParameter;
import com.velvotia.saas.asynchttp.RequestResultCallback;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.cart.WelfareBean;
import com.velvotia.saas.jbean.category.DeliveryTypeBean;
import com.velvotia.saas.jbean.category.ShoppingCartSummary;
import com.velvotia.saas.jbean.order.CartConfirmResultBean;
import com.velvotia.saas.jbean.order.CartSummaryBean;
import com.velvotia.saas.jbean.order.DirectBuyResultBean;
import com.velvotia.saas.jbean.order.PayConfirmBean;
import com.velvotia.saas.jbean.order.PayConfirmItemBean;
import com.velvotia.saas.jbean.order.PayConfirmResultBean;
import com.velvotia.saas.jbean.order.PayConfirmSummariesbean;
import com.velvotia.saas.jbean.order.ReCalcDeliveryResultBean;
import com.velvotia.saas.jbean.order.ShopDeliveryBean;
import com.velvotia.saas.jbean.order.SsoInvoice;
import com.velvotia.saas.jbean.order.SsoMemberAddress;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 直接购买功能
 *
 */
public class ClearingDirectBuy extends RootbaseFragmentActivity implements
		View.OnClickListener, CartPayChooseCallBack {
	@InjectView(R.id.cart_clearing)
	Button cart_clearing;// 结算按钮
	@InjectView(R.id.clearing_shop_list)
	MeasureListView clearing_shop_list;// 商品列表

	@InjectView(R.id.clearing_edit_address)
	LinearLayout clearing_edit_address;// 编辑收获地址的布局
	/**
	 * Exactly one of these two layouts is visible, chosen by initAddress according to whether an
	 * address exists.
	 */
	@InjectView(R.id.clearing_address_layout)
	LinearLayout clearing_address_layout;
	@InjectView(R.id.clearing_noAddress_layout)
	RelativeLayout clearing_noAddress_layout;

	@InjectView(R.id.clearing_address_name)
	TextView clearing_address_name;// 收货人姓名
	@InjectView(R.id.clearing_address_phone)
	TextView clearing_address_phone;// 收货人手机号
	@InjectView(R.id.clearing_address_fulladdress)
	TextView clearing_address_fulladdress;// 所选收获地址的摘要

	@InjectView(R.id.clearing_invoice_layout)
	LinearLayout clearing_invoice_layout;
	@InjectView(R.id.clearing_invoice)
	TextView clearing_invoice;// 发票数据
	@InjectView(R.id.clearing_total)
	TextView clearing_total;
	@InjectView(R.id.my_welfare)
	LinearLayout mywelfare;// 福利池选择按钮整体布局
	@InjectView(R.id.tv_welfare)
	TextView tv_welfare;// 福利池总数
	@InjectView(R.id.tv_isuse)
	TextView tv_isuse;// 福利池是否使用

	/**
	 * Shared by the address, invoice and coupon screens; onActivityResult tells their replies
	 * apart by result code, not by request code.
	 */
	private static final int CLEARING_REQUEST_CODE = 1;// 启动子页面的请求代码
	/**
	 * Set when message 134 or 80 arrives; most methods below read it, so they must not run before
	 * the checkout data has loaded.
	 */
	private DirectBuyResultBean drb;// 购物车结算对象
	/**
	 * Parallel to welfaredata.getXmallMyWallet(): entry i is "1" when coupon i is chosen and "0"
	 * otherwise, and it goes to and comes back from the coupon screen.
	 */
	private ArrayList<String> isChecks;
	private ClearingAdapter adapter;// 结算适配器
	private SsoInvoice mInvoice;// 选择的发票
	private SsoMemberAddress mAddress;// 收获地址
	private WelfareBean welfaredata;// 福利池数据
	/**
	 * Indexed by the invoice title parsed as an integer: "1" gives 个人, "2" gives 公司, and "0" gives
	 * an empty prefix.
	 */
	private String[] invoiceTypeArr = { "", "个人", "公司" };// 发票类型
	private String isCart = "0";
	private List<ShopDeliveryBean> dbenList;
	private String prtId;// 商品id
	private String shopId;// 商家id
	private String prtSkuId;// 商品子id
	private String num;// 数量
	private String productName;// 商品名
	private BigDecimal logisticsPrice;// 单个商家价格
	/**
	 * Sum of the selected delivery fee of every shop, rebuilt from zero on each message 82.
	 */
	private BigDecimal totallogisticsPrice = new BigDecimal("0");// 所有商家价格
	private AsyncHttpPost SubOrderPost;
	/**
	 * Comma-joined wallet ids of the chosen coupons, for example "11,42"; empty when none is
	 * chosen, and sent as walletIds by payConfirm.
	 */
	private String welfareids = "";// 福利池id
	/**
	 * Price times quantity of the first item of the first summary, as a decimal string such as
	 * "25.00"; delivery fees are added on top of it.
	 */
	private String total="";//商品金额总和(不包含运费)
	/**
	 * Goods plus delivery total from message 82; it is the amount sent to the coupon query and the
	 * base from which chosen coupons are subtracted.
	 */
	private String totalforwelfare= "";// 福利池金额
	private String memberType = "";
	/**
	 * Set by isVIPShopping; together with memberType it decides whether the settle button shows
	 * the payment-method popup.
	 */
	private boolean isVIP = false;
	private List<CartSummaryBean> summaryBeanList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isChecks = new ArrayList<String>();
		setContentView(R.layout.common_clearing);
		setHeaderName("订单确认", this, true);
		// Must follow setContentView, because the views are looked up in the inflated layout.
		ButterKnife.inject(this);

		IntentFilter exitFilter = new IntentFilter();
		exitFilter.addAction("clearing_finish_broad");
		// Another screen can close this one by broadcasting "clearing_finish_broad"; the receiver
		// is unregistered either in its own onReceive or in onDestroy.
		registerReceiver(exitReceiver, exitFilter);

		prtId = getIntent().getStringExtra("prtId");
		shopId = getIntent().getStringExtra("shopId");
		prtSkuId = getIntent().getStringExtra("prtSkuId");
		num = getIntent().getStringExtra("num");
		productName = getIntent().getStringExtra("productName");
		// Starts the load chain; the page is only filled in once message 134 arrives.
		getDirectBuyClearingData();
	}

	/**
	 * Asks the server for coupons usable against totalPrice with useWay "1". Success posts 137
	 * with the bean, a result other than "1" posts 144 with the server message, and a network
	 * error closes the screen.
	 */
	private void getWelfare(String totalPrice) {// 初始化福利池数据
		showLoadDialog();
		String url = InterfaceURL.getwelfare;
		Map<String, String> params = new HashMap<String, String>();
		params.put("totalPrice", totalPrice);
		params.put("useWay", "1");

		JsonBeanRequest<WelfareBean> welfare = new JsonBeanRequest<WelfareBean>(url, params,
				WelfareBean.class, new Response.Listener<WelfareBean>() {

					@Override
					public void onResponse(WelfareBean response) {
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 137;
							msg.obj = response;
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 144;
							msg.obj = response.getMsg();
							mHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						TT.showShort(ClearingDirectBuy.this, "数据异常，如需购买请联系客服人员");
						ClearingDirectBuy.this.dismissLoadDialog();
						finish();
					}
				});
		addToRequestQueue(welfare);
	}

	/**
	 * Requests checkout data for the single product with an empty salesActId. Result "1" posts 134
	 * with the bean and any other result posts 135 with the message text; a Volley error shows a
	 * toast and finishes the activity, since the page has nothing to show without this data.
	 */
	private void getDirectBuyClearingData() {
		showLoadDialog();
		StatService.onEvent(this, "10042", "10042");
		String url = InterfaceURL.directbuy;
		Map<String, String> params = new HashMap<String, String>();
		params.put("prtId", prtId);
		params.put("shopId", shopId);
		params.put("prtSkuId", prtSkuId);
		params.put("num", num);
		params.put("salesActId", "");

		JsonBeanRequest<DirectBuyResultBean> userRequest = new JsonBeanRequest<DirectBuyResultBean>(url,
				params, DirectBuyResultBean.class, new Response.Listener<DirectBuyResultBean>() {

					@Override
					public void onResponse(final DirectBuyResultBean response) {
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 134;
							msg.obj = response;
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 135;
							msg.obj = response.getMsg();
							mHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						TT.showShort(ClearingDirectBuy.this, "数据异常，如需购买请联系客服人员");
						ClearingDirectBuy.this.dismissLoadDialog();
						finish();
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * Recomputes per-shop delivery options for the chosen address and product, so mAddress and drb
	 * must already be set. Success posts 86 with the new list and other results post 87; a network
	 * error only hides the dialog and leaves the page and its earlier delivery list in place.
	 */
	private void reCalcDelivery() {
		showLoadDialog();
		StatService.onEvent(this, "10032", "10032");
		Map<String, String> params = new HashMap<String, String>();
		params.put("addressId", mAddress.getAddressId().toString());
		params.put("productId", drb.getProductId());
		params.put("productItemId", drb.getPrtSkuId());
		params.put("productNum", drb.getNum());
		params.put("colorItems", "");

		String url = InterfaceURL.reCalcDelivery;

		JsonBeanRequest<ReCalcDeliveryResultBean> userRequest = new JsonBeanRequest<ReCalcDeliveryResultBean>(
				url, params, ReCalcDeliveryResultBean.class, new Response.Listener<ReCalcDeliveryResultBean>() {

					@Override
					public void onResponse(ReCalcDeliveryResultBean response) {
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 86;
							msg.obj = response;
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 87;
							msg.obj = response.getMsg();
							mHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						TT.showShort(ClearingDirectBuy.this, "数据异常，如需购买请联系客服人员");
						ClearingDirectBuy.this.dismissLoadDialog();
					}
				});
		addToRequestQueue(userRequest);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 页面统计
		MobclickAgent.onPageStart(getResources().getString(R.string.class_direct_buy));
		// Page timing for two analytics services starts here and ends in onPause under the same
		// page-name string.
		MobclickAgent.onResume(this);
		StatService.onPageStart(this, getResources().getString(R.string.class_direct_buy));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 页面统计
		MobclickAgent.onPageEnd(getResources().getString(R.string.class_direct_buy));
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, getResources().getString(R.string.class_direct_buy));
	}

	/**
	 * 初始化界面
	 */
	private void initUI() {
		// initAddress may start reCalcDelivery before the adapter below exists. Its reply is still
		// handled safely because mHandler runs on this same thread and cannot process message 86
		// until initUI returns.
		initAddress(null);// 显示默认收获地址
		initInvoice(null);// 显示默认发票数据
		cart_clearing.setOnClickListener(this);
		mywelfare.setOnClickListener(this);
		adapter = new ClearingAdapter(new WeakReference<Context>(this),
				mHandler, isCart, prtId);
		dbenList = drb.getDbenList();
		memberType = drb.getMemberType();
		summaryBeanList = drb.getSummaries();
		adapter.setShopDeliveryList(dbenList);
		adapter.setData(drb.getSummaries());
		clearing_shop_list.setAdapter(adapter);
		// Needs at least one summary holding at least one item. Example: a price of 12.50 and a
		// num of 2 give total "25.00".
		ShoppingCartSummary bean = drb.getSummaries().get(0).getItems().get(0);
		total = bean.getPrice().multiply(bean.getNum()).toString();
		// Must run after summaryBeanList is assigned above, because it reads that list.
		isVIPShopping();

	}

	/**
	 * 初始化收获地址
	 */
	private void initAddress(SsoMemberAddress tempAddress) {
		// With no address passed in, the first address in the list is the fallback and any entry
		// whose isDefault is "1" replaces it; if several are marked, the last one wins.
		if (tempAddress == null) {
			if (drb.getAddressList().size() != 0) {
				mAddress = drb.getAddressList().get(0);
				for (SsoMemberAddress bean : drb.getAddressList()) {
					if (bean.getIsDefault().equals("1")) {
						mAddress = bean;
					}
				}
			} else {
				mAddress = null;
			}
		} else {// 编辑过了收获地址直接赋值
			mAddress = tempAddress;
		}

		if (mAddress != null) {
			// 显示收获地址
			clearing_address_layout.setVisibility(View.VISIBLE);
			clearing_noAddress_layout.setVisibility(View.GONE);
			clearing_address_name
					.setText(mAddress.getReceiver() == null ? "" : mAddress.getReceiver());
			clearing_address_phone
					.setText(mAddress.getMobile() == null ? "" : mAddress.getMobile());
			String area = mAddress.getArea() == null ? "" : mAddress.getArea();
			String addressName = mAddress.getAddressName() == null ? ""
					: mAddress.getAddressName();
			String s = mAddress.getFullAddress() == null ? "" : mAddress
					.getFullAddress();
			// The summary concatenates province, city, area, address name and full address with no
			// separators.
			clearing_address_fulladdress.setText(mAddress.getProvince()
					+ mAddress.getCity() + area + addressName + s);
			// Every address change, including the initial default, refreshes the delivery fees
			// and, through messages 86 and 82, the total and the coupon list.
			reCalcDelivery();
		} else {
			// 显示“地址不存在”布局
			clearing_address_layout.setVisibility(View.GONE);
			clearing_noAddress_layout.setVisibility(View.VISIBLE);
			// With no address, no delivery recalculation or coupon query is started, and the
			// coupon label shows unused.
			tv_isuse.setText("未使用");
		}
		// The address area stays clickable in both states, so the user can add or change an
		// address.
		clearing_edit_address.setOnClickListener(this);
	}

	/**
	 * 初始化发票
	 *
	 * @param invoice
	 */
	private void initInvoice(SsoInvoice invoice) {
		// A null invoice means no invoice is wanted; payConfirm then sends an empty
		// defaultInvoice.
		mInvoice = invoice;
		if (invoice == null) {
			clearing_invoice.setText("无需发票");
		} else {
			// getInvoiceTitle must parse to 0, 1 or 2 to index invoiceTypeArr; for example, "2"
			// with the name X shows 公司发票: X.
			clearing_invoice.setText(invoiceTypeArr[Integer.parseInt(mInvoice
					.getInvoiceTitle())]
					+ "发票: " + mInvoice.getName());
		}
		clearing_invoice_layout.setOnClickListener(this);
	}

	/**
	 * 遍历运费整体布局中的每个商家选中的运费类型
	 *
	 * @param i
	 * @return 每个商家选中的运费类型
	 */
	private DeliveryTypeBean getSelectedDelivery(int i) {
		// Returns the last selected child of shop i, or null if none is selected; callers call
		// getValue() on the result, so each shop needs one selected option. When the delivery list
		// is empty, a seller-paid option of "0.00" is returned for every index.
		DeliveryTypeBean deliveryTypeBean = null;
		if (dbenList.size() > 0) {
			for (int j = 0; j < dbenList.get(i).getChildren().size(); j++) {
				if (dbenList.get(i).getChildren().get(j).isSelected()) {
					deliveryTypeBean = dbenList.get(i).getChildren().get(j);
				}
			}
		} else {
			deliveryTypeBean = new DeliveryTypeBean("卖家承担运费", "0.00", true);
		}
		return deliveryTypeBean;
	}

	/**
	 * Created on the main thread and also handed to the adapter. Every message first hides the
	 * loading dialog, then is dispatched on the codes posted by the request callbacks.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			ClearingDirectBuy.this.dismissLoadDialog();
			switch (msg.what) {
				// 直接购买数据获取成功
				case 134:
					drb = (DirectBuyResultBean) msg.obj;
					initUI();
                    // After the loop, logisticsPrice holds the selected fee of the last summary.
                    // With one shop, for example, a total of 25.00 plus 6.00 shows 31.00, until
                    // message 82 replaces the label.
                    for (int i = 0; i < drb.getSummaries().size(); i++) {
                        logisticsPrice = new BigDecimal(getSelectedDelivery(i).getValue());
                    }
                    BigDecimal tot = new BigDecimal(total);
                    tot = tot.add(logisticsPrice);
                    clearing_total.setText(tot.toString());
					break;
				// Rebuilds the UI from a checkout bean like 134 but leaves the total label to
				// message 82.
				case 80:
					drb = (DirectBuyResultBean) msg.obj;
					initUI();
					break;
				case 81:
					CartConfirmResultBean confirmBean = (CartConfirmResultBean) msg.obj;
					TT.showShort(ClearingDirectBuy.this, confirmBean.getMsg());
					break;

				case 86:
					dbenList = ((ReCalcDeliveryResultBean) msg.obj)
							.getDbenList();
					adapter.setShopDeliveryList(dbenList);
					adapter.notifyDataSetChanged();
					totallogisticsPrice = new BigDecimal("0");
					// Queued rather than handled inline, so the total is recomputed after the
					// adapter holds the new delivery list.
					mHandler.sendEmptyMessage(82);
					break;

				case 87:
					TT.showShort(ClearingDirectBuy.this, msg.obj.toString());
					break;
				case 135:
					TT.showShort(ClearingDirectBuy.this, String.valueOf(msg.obj));
					break;
				case 137:
					// A new coupon list discards any earlier choice: the ids are cleared, the
					// label goes back to unused, and isChecks gets one "0" per wallet entry so it
					// stays aligned with the list.
					isChecks.clear();
					welfareids = "";
					tv_isuse.setText("未使用");
					welfaredata = (WelfareBean) msg.obj;
					// onClick compares this text with "0张可用" to decide whether the coupon screen
					// may open.
					tv_welfare.setText(welfaredata.getCount() + "张可用");
					for (int i = 0; i < welfaredata.getXmallMyWallet().size(); i++) {
						isChecks.add(i, "0");
					}
					break;
				case 144:
					TT.showShort(ClearingDirectBuy.this, msg.obj.toString());
					break;
				// Example: a total of 25.00 with shops whose selected fees are 6.00 and 0.00 gives
				// 31.00. That amount is shown, stored in totalforwelfare and used to query
				// coupons.
				case 82:// 修改每个商家选择的物流价格后
                    totallogisticsPrice = new BigDecimal("0");
					for (int i = 0; i < drb.getSummaries().size(); i++) {
						totallogisticsPrice = totallogisticsPrice.add(new BigDecimal(getSelectedDelivery(i).getValue()));
					}
                    BigDecimal tota = new BigDecimal(total);
                    tota = tota.add(totallogisticsPrice);
					clearing_total.setText(tota.toString());
                    totalforwelfare=tota.toString();
                    getWelfare(totalforwelfare);
					break;

				default:
					break;
			}
		}
	};

	/**
	 * 结算（支付）
	 */
	private void payConfirm(String payType) {
		// Builds one summary per shop, holding its sales activity, selected delivery fee, the
		// remark typed in the adapter row and all its items, and serialises it with Gson into
		// prtJson. mAddress must be set, and onClick checks this.
		showLoadDialog();
		StatService.onEvent(this, "10031", "10031");
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		PayConfirmBean pfb = new PayConfirmBean();
		List<PayConfirmSummariesbean> summariesList = new ArrayList<PayConfirmSummariesbean>();
		for (int i = 0; i < drb.getSummaries().size(); i++) {
			PayConfirmSummariesbean summariesBean = new PayConfirmSummariesbean();
			List<PayConfirmItemBean> items = new ArrayList<PayConfirmItemBean>();
			summariesBean.setShopId(drb.getSummaries().get(i).getShopId());
			summariesBean.setSalesActId(drb.getSummaries().get(i).getSalesActId());
			summariesBean.setLogostocsPrice(getSelectedDelivery(i).getValue());
			summariesBean.setRemark(adapter.getRemarkContent(i));
			for (int j = 0; j < drb.getSummaries().get(i).getItems().size(); j++) {
				PayConfirmItemBean itemBean = new PayConfirmItemBean();
				ShoppingCartSummary scs = drb.getSummaries().get(i).getItems().get(j);
				itemBean.setItemId(scs.getItemId());
				itemBean.setNum(scs.getNum());
				itemBean.setPrice(scs.getPrice());
				itemBean.setProductId(scs.getProductId());
				itemBean.setProductItemSku(scs.getProductItemSku());
				itemBean.setPrtSkuId(scs.getPrtSkuId());
				items.add(itemBean);
			}
			summariesBean.setItems(items);
			summariesList.add(summariesBean);
		}
		pfb.setSummaries(summariesList);

		Map<String, String> params = new HashMap<String, String>();
		params.put("defaultAddress", mAddress.getAddressId().toString());
		params.put("defaultInvoice", mInvoice == null ? "" : mInvoice.getInvoiceId().toString());
		params.put("source", "1");
		params.put("prtJson", gson.toJson(pfb));
		// The coupon ids selected in onActivityResult, or an empty string when no coupon is used.
		params.put("walletIds", welfareids);
		params.put("payType", payType);

		JsonBeanRequest<PayConfirmResultBean> userRequest = new JsonBeanRequest<PayConfirmResultBean>(
				InterfaceURL.payconfirm, params, PayConfirmResultBean.class,
				new Response.Listener<PayConfirmResultBean>() {
					@Override
					public void onResponse(PayConfirmResultBean r) {
						if (r.getResult().equals("1")) {
							// An empty payType means no method was picked, so the payment screen
							// opens with the order number (single quotes removed), the total and
							// the product names.
							if (payType.isEmpty()) {//调用支付中心支付
								Intent intent = new Intent();
								intent.setClass(ClearingDirectBuy.this, Pay.class);
								// 传值：
								intent.putExtra("order", r.getOrderNum().replace("\'", ""));
								intent.putExtra("total", r.getOrderTotal().toString());
								intent.putExtra("productName", r.getProductNameList());// 购物车支付时要传递商品名称

								startActivity(intent);
								finish();
								dismissLoadDialog();
							} else {//已选择支付方式
								dismissLoadDialog();
								// 发送广播 退出 RootActivity 返回 个人中心界面
								{
									// A chosen method skips the payment screen: these broadcasts
									// switch the main screen to the personal center and close
									// other screens, then the order list opens with loadType "1".
									Intent recevier = new Intent("sysmain_bottom_bar_to_personal_center");
									sendBroadcast(recevier);

									Intent finishLogin = new Intent("action_close_activity");
									sendBroadcast(finishLogin);
								}
								// 跳转订单列表
								Intent showOrderList = new Intent();
								showOrderList.setClass(ClearingDirectBuy.this, P_Center_B2C_OrderList.class);
								showOrderList.putExtra("loadType", "1");
								startActivity(showOrderList);

								finish();
							}
						} else {
							dismissLoadDialog();
							TT.showShort(ClearingDirectBuy.this, "数据异常，如需购买请联系客服人员");
						}
					}

				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError e) {
				dismissLoadDialog();
				TT.showShort(ClearingDirectBuy.this, "数据异常，如需购买请联系客服人员");
			}
		});
		addToRequestQueue(userRequest);
	}

	/**
	 * 结算（支付）
	 */
	private void submitorder() {
		// Aborts a previous submission that is still in flight, so only one order post runs at a
		// time.
		if (SubOrderPost != null && !SubOrderPost.getRequest().isAborted()) {
			SubOrderPost.getRequest().abort();
		}
		showLoadDialog();
		StatService.onEvent(this, "10031", "10031");
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		PayConfirmBean pfb = new PayConfirmBean();
		List<PayConfirmSummariesbean> summariesList = new ArrayList<PayConfirmSummariesbean>();
		for (int i = 0; i < drb.getSummaries().size(); i++) {
			PayConfirmSummariesbean summariesBean = new PayConfirmSummariesbean();
			List<PayConfirmItemBean> items = new ArrayList<PayConfirmItemBean>();
			summariesBean.setShopId(drb.getSummaries().get(i).getShopId());
			summariesBean.setLogostocsPrice(getSelectedDelivery(i).getValue());
			summariesBean.setRemark(adapter.getRemarkContent(i));
			for (int j = 0; j < drb.getSummaries().get(i).getItems().size(); j++) {
				PayConfirmItemBean itemBean = new PayConfirmItemBean();
				ShoppingCartSummary scs = drb.getSummaries().get(i).getItems().get(j);
				itemBean.setItemId(scs.getItemId());
				itemBean.setNum(scs.getNum());
				itemBean.setPrice(scs.getPrice());
				itemBean.setProductId(scs.getProductId());
				itemBean.setProductItemSku(scs.getProductItemSku());
				itemBean.setPrtSkuId(scs.getPrtSkuId());
				items.add(itemBean);
			}
			summariesBean.setItems(items);
			summariesList.add(summariesBean);
		}
		pfb.setSummaries(summariesList);
		// Sends the same prtJson, address, invoice and source as payConfirm but no walletIds or
		// payType, and no per-shop salesActId is set here.
		List<RequestParameter> parameters = new ArrayList<RequestParameter>();
		parameters.add(new RequestParameter("prtJson", gson.toJson(pfb)));
		parameters.add(new RequestParameter("defaultAddress", mAddress.getAddressId().toString()));
		parameters.add(new RequestParameter("defaultInvoice", mInvoice == null ? ""
				: mInvoice.getInvoiceId().toString()));
		parameters.add(new RequestParameter("source", "1"));
		SubOrderPost = new AsyncHttpPost(InterfaceURL.payconfirm, parameters,
				new RequestResultCallback() {
					@Override
					public void onSuccess(String str) {
						// The reply is parsed by hand; a missing key throws JSONException, which
						// is caught below and shown as a toast with its message.
						try {
							JSONObject jsonObj = new JSONObject(str);
							String ret = jsonObj.getString("msg");
							if (jsonObj.getString("result").equals("1")) {
								ClearingDirectBuy.this.dismissLoadDialog();
								Intent intent = new Intent();
								intent.setClass(ClearingDirectBuy.this, Pay.class);
								// 传值：
								intent.putExtra("order",
										jsonObj.getString("orderNum").replace("\'",
												""));
								intent.putExtra("total",
										jsonObj.getString("orderTotal"));
								intent.putExtra("productName",
										jsonObj.getString("productNameList"));// 购物车支付时要传递商品名称

								startActivity(intent);
								finish();
							} else {
								ClearingDirectBuy.this.dismissLoadDialog();
								TT.showShort(ClearingDirectBuy.this, ret);
							}
						} catch (Exception e) {
							ClearingDirectBuy.this.dismissLoadDialog();
							TT.showShort(ClearingDirectBuy.this, e.getMessage());
						}
					}

					@Override
					public void onFail(Exception e) {
						ClearingDirectBuy.this.dismissLoadDialog();
						TT.showShort(ClearingDirectBuy.this, e.getMessage());
					}
				});
		// Runs on the shared thread pool and is also added to BaseRequest's list; onDestroy aborts
		// it if it is still running.
		DefaultThreadPool.getInstance().execute(SubOrderPost);
		BaseRequest.getBaseRequests().add(SubOrderPost);
	}

	/**
	 * Dismisses the alert dialog and finishes the screen when clicked.
	 */
	View.OnClickListener cancelClearing = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dismissAlertDialog();
			finish();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_back:
				finish();
				break;
			case R.id.cart_clearing:// 结算按钮（结算并支付）
				// An address is required before ordering, because payConfirm reads its id without
				// a null check.
				if (mAddress != null) {
					if(!memberType.isEmpty()){
						// The payment-method popup appears only when memberType is "5" and some
						// summary has cart type "1". Every other buyer goes straight to payConfirm
						// with no method, which leads to the payment screen.
						if(memberType.equals("5") && isVIP){//拥福会员
							new PopupChoosePay(this, cart_clearing);
						}else {//普通用户
							payConfirm("");
						}
					}else {
						payConfirm("");
					}

				} else {
					TT.showShort(this, "请选择收货地址");
				}
				break;
			case R.id.clearing_edit_address:// 进入地址选择列表
				Intent intent = new Intent(this, ReceiveAddress.class);
				intent.putExtra("address", mAddress);
				startActivityForResult(intent, CLEARING_REQUEST_CODE);
				break;
			case R.id.my_welfare:// 福利池
				// Relies on the label set by message 137; before that reply arrives, the text
				// comes from the layout.
				if (tv_welfare.getText().toString().equals("0张可用")) {
					TT.showShort(this, "暂无可用的红包！");
				} else {

					if (mAddress == null) {
						TT.showShort(this, "请填写收货地址！");
					} else {
						// The choice returns as result code 5.
						startActivityForResult(
								new Intent(this, WelfareActivity.class)
										.putExtra("welfare", totalforwelfare)
										.putStringArrayListExtra("data",
												isChecks), CLEARING_REQUEST_CODE);

					}
				}
				break;

			case R.id.clearing_invoice_layout:// 进入发票修改界面
				Intent invoice = new Intent(this, Invoice.class);
				invoice.putExtra("invoice", mInvoice);
				startActivityForResult(invoice,
						CLEARING_REQUEST_CODE);
				break;

			default:
				break;

		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
									final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println(requestCode + " " + resultCode + " " + data);
		// 收获地址选中
		if (requestCode == CLEARING_REQUEST_CODE
				&& resultCode == 6) {

			// Null data from the address screen reloads the whole checkout, which rebuilds the UI
			// through message 134 and picks the default address again.
			if (data != null) {
				SsoMemberAddress mAddressBean = (SsoMemberAddress) data
						.getSerializableExtra("address");
				initAddress(mAddressBean);
			} else {
				getDirectBuyClearingData();
			}

		} else if (requestCode == CLEARING_REQUEST_CODE
				&& resultCode == 2) {// 发票信息（个人发票卡券）

			// Result 2 carries no extras, so the chosen invoice is read from the application-wide
			// selection.
			SsoInvoice mInvoice = MMBApplication.getSelectedInvoice();
			initInvoice(mInvoice);

		} else if (requestCode == CLEARING_REQUEST_CODE
				&& resultCode == 4) {// 点击发票修改按钮

			// 返回发票的详细数据
			if (data != null) {
				SsoInvoice mInvoice = (SsoInvoice) data
						.getSerializableExtra("invoice");
				initInvoice(mInvoice);
			} else {
				initInvoice(null);
			}

		} else if (requestCode == CLEARING_REQUEST_CODE
				&& resultCode == 5) {// 福利池选择完毕

			// Needs non-null data and a coupon list from message 137, with isChecks indexed like
			// getXmallMyWallet(). Example: checks [1,0,1] with values 5 and 10 give welfaretotal
			// 15 and the ids of the first and third coupons; the label becomes -¥15, and a
			// totalforwelfare of 31.00 shows 16.00.
			welfareids = "";
			isChecks = data.getStringArrayListExtra("data");
			int welfaretotal = 0;
			for (int i = 0; i < isChecks.size(); i++) {
				if (isChecks.get(i).equals("1")) {
					welfaredata.getXmallMyWallet().get(i).getWalletId();
					// Integer.valueOf throws NumberFormatException if a wallet value is not a
					// whole number such as "5.5".
					welfaretotal += Integer.valueOf(welfaredata
							.getXmallMyWallet().get(i).getWalletValue());
					welfareids += welfaredata.getXmallMyWallet().get(i)
							.getWalletId() + ",";
				}
			}

			tv_isuse.setText("未使用");
			if (welfareids.length() > 0) {
				// Drops the trailing comma left by the loop.
				welfareids = welfareids.substring(0, welfareids.length() - 1);
				tv_isuse.setText("-¥" + welfaretotal);
			}
			// With no coupon chosen, welfaretotal is 0, so the label returns to the undiscounted
			// total.
			BigDecimal bg_welfaretotal = new BigDecimal(welfaretotal);
			BigDecimal tot = new BigDecimal(totalforwelfare);
			tot = tot.subtract(bg_welfaretotal);
			clearing_total.setText(tot.toString());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the view fields bound in onCreate.
		ButterKnife.reset(this);
		if (SubOrderPost != null && !SubOrderPost.getRequest().isAborted()) {
			SubOrderPost.getRequest().abort();
		}
		// The receiver may already have unregistered itself in onReceive; unregistering again
		// throws IllegalArgumentException, which this empty catch absorbs.
		try {
			if (exitReceiver != null) {
				unregisterReceiver(exitReceiver);
			}
		} catch (Exception e) {
		}
	}

	// 广播实例化 只做关闭去除该页面用
	private BroadcastReceiver exitReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Unregisters itself before finishing; the context argument is cast to Activity and
			// finished.
			ClearingDirectBuy.this.unregisterReceiver(this);
			((Activity) context).finish();
		}
	};

	/*
	 * 判断商品清单是否包含拥福产品
     */
	private void isVIPShopping(){
		// Reset first, so a reload with no summary of cart type "1" clears an earlier true.
		isVIP = false;
		if(summaryBeanList != null){
			CartSummaryBean cartSummaryBean;
			int size = summaryBeanList.size();
			for (int i = 0;i < size;i++){
				cartSummaryBean = summaryBeanList.get(i);
				if(cartSummaryBean.getCartType().equals("1")){
					isVIP = true;
				}
			}
		}
	}

	/**
	 * Callback of CartPayChooseCallBack; an empty choice is ignored, so payConfirm called from
	 * here always has a method and takes the order-list path.
	 */
	@Override
	public void choosePayMethod(String payType) {
		if(!payType.isEmpty()){
			payConfirm(payType);
		}
	}

}
