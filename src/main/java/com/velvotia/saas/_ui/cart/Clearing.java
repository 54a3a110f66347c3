/*
 * Runs the order-confirmation step of checkout. onCreate reads the cart IDs, cart flag and goods
 * total from the launching intent and posts a cart-confirm request. Every network reply is turned
 * into a numbered Message for mHandler, so all screen updates happen on the main thread. A
 * successful confirm fills the screen and picks an address. That starts a delivery recalculation,
 * which recomputes the total and then fetches the usable red packets for that total. The checkout
 * button submits the order and opens either the payment screen or the order list. The address,
 * invoice and red-packet screens report back through onActivityResult and update the shared
 * address, invoice and discount state.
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
import android.widget.Toast;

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
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.cart.WelfareBean;
import com.velvotia.saas.jbean.category.DeliveryTypeBean;
import com.velvotia.saas.jbean.category.ShoppingCartSummary;
import com.velvotia.saas.jbean.order.CartConfirmResultBean;
import com.velvotia.saas.jbean.order.CartSummaryBean;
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
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CartPayChooseCallBack lets the payment-choice popup hand the picked pay type back through
 * choosePayMethod.
 */
public class Clearing extends RootbaseFragmentActivity implements View.OnClickListener,CartPayChooseCallBack {

    @InjectView(R.id.cart_clearing)
    Button cart_clearing;

    @InjectView(R.id.clearing_shop_list)
    MeasureListView clearing_shop_list;

    @InjectView(R.id.clearing_edit_address)
    LinearLayout clearing_edit_address;

    @InjectView(R.id.clearing_address_layout)
    LinearLayout clearing_address_layout;

    @InjectView(R.id.clearing_noAddress_layout)
    RelativeLayout clearing_noAddress_layout;

    @InjectView(R.id.clearing_address_name)
    TextView clearing_address_name;

    @InjectView(R.id.clearing_address_phone)
    TextView clearing_address_phone;

    @InjectView(R.id.clearing_address_fulladdress)
    TextView clearing_address_fulladdress;

    @InjectView(R.id.clearing_invoice)
    TextView clearing_invoice;

    @InjectView(R.id.clearing_invoice_layout)
    LinearLayout clearing_invoice_layout;

    @InjectView(R.id.clearing_total)
    TextView clearing_total;
    
	@InjectView(R.id.my_welfare)
	LinearLayout mywelfare;
	
	@InjectView(R.id.tv_welfare)
	TextView tv_welfare;
	
	@InjectView(R.id.tv_isuse)
	TextView tv_isuse;
	

    /**
     * Created in initUI; payConfirm reads each shop's remark from it, so an order can only be
     * submitted after the confirm reply has built the list.
     */
    private ClearingAdapter adapter;

    /**
     * Null means the buyer has no address yet; checkout and the red-packet picker both refuse to
     * proceed while it is null.
     */
    private SsoMemberAddress mAddress;

    private SsoInvoice mInvoice;
    /**
     * Delivery options per shop, indexed in parallel with crb's summaries, so
     * getSelectedDelivery(i) for summary i reads entry i here.
     */
    private List<ShopDeliveryBean> dbenList;
    private List<CartSummaryBean> summaryBeanList;
    /**
     * All three come from the launching intent; total must parse as a BigDecimal because cases 80
     * and 82 add delivery to it, and cartIds is sent both as cartIds and as colorItems.
     */
    private String cartIds, total, isCart;

    private AsyncHttpPost SubOrderPost;

    // 总金额=货款金额+物流：初始物流为0
    private BigDecimal totallogisticsPrice = new BigDecimal("0");

    /**
     * Indexed by the parsed invoice title: "1" gives 个人, "2" gives 公司, and index 0 is an empty
     * label.
     */
    private String[] invoiceTypeArr = {"", "个人", "公司"};
    // 结算回调数据
    private CartConfirmResultBean crb;
    
    /**
     * One request code serves the address, invoice and red-packet screens; onActivityResult tells
     * their replies apart by result code only.
     */
    private static final int CLEARING_REQUEST_CODE = 1;
    
    
    //红包使用
    private String welfareids="";
    //福利展示页面要付款的总价
	private String totalforwelfare = "";
	/**
	 * Copied from the confirm reply in case 80; an empty value sends checkout straight to
	 * payConfirm without the pay-type popup.
	 */
	private String memberType = "";
    private boolean isVIP = false;
    
    private FragmentHelper ctf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The finish broadcast is registered before the request goes out, so another screen can
        // close this one even while it is still loading.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_clearing);
        
        setHeaderName("订单确认", Clearing.this, true);
        
        IntentFilter clearingIntent = new IntentFilter();
        clearingIntent.addAction("clearing_finish_broad");
        registerReceiver(exitReceiver, clearingIntent);
        
        cartIds = getIntent().getStringExtra("cartIds");
        isCart = getIntent().getStringExtra("isCart");
        total = getIntent().getStringExtra("total");
        // Injection must happen before any reply is handled, since case 80 calls initUI, which
        // writes to these views.
        ButterKnife.inject(this);
        
        ctf = new FragmentHelper(Clearing.this);
        // The reply arrives later through mHandler; nothing on screen is filled until case 80
        // runs.
        doJiesuan();
    }


	/**
	 * Asks which red packets apply to a payable total, with useWay fixed at "1". Success goes to
	 * case 137 and a non-"1" result to case 144 with the server message. A network error closes
	 * the screen.
	 */
	private void getWelfare(String totalPrice) {
		showLoadDialog();
		String url = InterfaceURL.getwelfare;
		Map<String, String> params = new HashMap<String, String>();
		params.put("totalPrice", totalPrice);
		params.put("useWay", "1");
		JsonBeanRequest<WelfareBean> welfare = new JsonBeanRequest<WelfareBean>(
				url, params, WelfareBean.class,
				new Response.Listener<WelfareBean>() {
					@Override
					public void onResponse(WelfareBean response) {
						// A result of "1" is the success marker checked by every request in this
						// class.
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
					public void onErrorResponse(VolleyError arg0) {
						TT.showShort(Clearing.this, "数据异常，如需购买请联系客服人员");
						dismissLoadDialog();
						finish();
					}
				});
		addToRequestQueue(welfare);
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        // The page start and the onResume call here pair with the end and onPause calls in onPause
        // under the same page name.
        MobclickAgent.onPageStart(getResources().getString(R.string.class_clearing));
        MobclickAgent.onResume(this);
        StatService.onPageStart(Clearing.this, getResources().getString(R.string.class_clearing));
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.class_clearing));
        MobclickAgent.onPause(this);
        StatService.onPageEnd(Clearing.this, getResources().getString(R.string.class_clearing));
    }
    
    
    
    /**
     * Requests the checkout summary for cartIds, passing isCart as isAct. A success reply reaches
     * case 80 and a failure reply reaches case 81. A network error shows a notice and closes the
     * screen. It is called again from onActivityResult when the address screen returns without
     * data, which rebuilds the whole screen.
     */
    private void doJiesuan() {
        showLoadDialog();
        StatService.onEvent(Clearing.this, "10036", "10036");
        Map<String, String> params = new HashMap<String, String>();
        params.put("cartIds", cartIds);
        params.put("isAct", isCart);
        String url = InterfaceURL.cartConfirm;
        JsonBeanRequest<CartConfirmResultBean> userRequest = new JsonBeanRequest<CartConfirmResultBean>(url, params, CartConfirmResultBean.class,
                new Response.Listener<CartConfirmResultBean>() {
                    @Override
                    public void onResponse(CartConfirmResultBean response) {
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 80;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 81;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                    	TT.showShort(Clearing.this, "数据异常，如需购买请联系客服人员");
                        dismissLoadDialog();
                        finish();
                    }
                }
        );
        addToRequestQueue(userRequest);
    }


    /**
     * Recalculates delivery options for the chosen address. It is only called from initAddress
     * once mAddress is non-null. The product fields are sent empty and the cart IDs go as
     * colorItems.
     */
    private void reCalcDelivery() {
        showLoadDialog();
        StatService.onEvent(Clearing.this, "10032", "10032");
        Map<String, String> params = new HashMap<String, String>();
        params.put("addressId", mAddress.getAddressId().toString());
        params.put("productId", "");
        params.put("productItemId", "");
        params.put("productNum", "");
        params.put("colorItems", cartIds);        
		String url = InterfaceURL.reCalcDelivery;
		JsonBeanRequest<ReCalcDeliveryResultBean> userRequest = new JsonBeanRequest<ReCalcDeliveryResultBean>(
				url, params, ReCalcDeliveryResultBean.class,
				new Response.Listener<ReCalcDeliveryResultBean>() {
					@Override
					public void onResponse(ReCalcDeliveryResultBean response) {
						// Success goes to case 86; otherwise case 87 shows the server message.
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
					public void onErrorResponse(VolleyError arg0) {
						// Unlike the other requests, a network error here keeps the screen open
						// and leaves the previous delivery options in place.
						TT.showShort(Clearing.this, "数据异常，如需购买请联系客服人员");
						dismissLoadDialog();
					}
				});
		addToRequestQueue(userRequest);
    }


    // 初始化UI，加载数据
    private void initUI() {
        // initAddress(null) picks the stored default address and, when one exists, starts the
        // delivery recalculation at once, before the adapter below is created; the reply is
        // handled later on the main thread, after initUI has finished.
        initAddress(null);
        initInvoice(null);
        cart_clearing.setOnClickListener(this);
        
        
        int itemSize = 0;
        // Counts items across all shops for the button label, e.g. shops with 2 and 3 items give
        // "去结算(5)".
        for (int i = 0; i < crb.getSummaries().size(); i++) {
            itemSize += crb.getSummaries().get(i).getItems().size();
        }
        
        cart_clearing.setText("去结算(" + itemSize + ")");
        
        // The adapter gets mHandler and the cart flag along with a weak reference to this
        // activity.
        adapter = new ClearingAdapter(new WeakReference<Context>(Clearing.this), mHandler,isCart,crb);
        dbenList = crb.getDbenList();
        summaryBeanList = crb.getSummaries();

        adapter.setShopDeliveryList(dbenList);        
        adapter.setData(crb.getSummaries());
        clearing_shop_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // This raw goods total is shown only briefly: case 80 replaces it with goods plus delivery
        // as soon as initUI returns.
        clearing_total.setText(total);
        
        isVIPShopping();
        
		mywelfare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The guard compares the label text from case 137, so it depends on the count
				// having been formatted with exactly that suffix.
				if(tv_welfare.getText().toString().equals("0张可用")){
					TT.showShort(Clearing.this, "暂无可用的红包！");
					return;
				}else if(mAddress == null){
					TT.showShort(Clearing.this, "请填写收货地址！");
					return;
				}
				// The picker gets the payable total from case 82 and the current per-wallet flags,
				// and answers with result code 5.
				startActivityForResult(new Intent(Clearing.this,
						WelfareActivity.class).putExtra("welfare", totalforwelfare).putStringArrayListExtra("data", isChecks),CLEARING_REQUEST_CODE);
			}
		});
    }

    
    private void isVIPShopping(){
    	// True when any shop summary has cartType "1"; the loop keeps going after a match but the
    	// result is the same.
    	isVIP = false;
    	if(summaryBeanList != null){
    		int size = summaryBeanList.size();
        	for (int i = 0; i < size; i++) {
        		if(summaryBeanList.get(i).getCartType().equals("1")){
        			isVIP = true;
        		}
        	}
    	}
    }
    
    
    // 自定义地址加载
    private void initAddress(SsoMemberAddress tempAddress) {
        // Without an explicit address, the first stored address is used unless one is marked
        // default; the last one with isDefault "1" wins, e.g. [A, B(default), C] gives B.
        if (tempAddress == null) {
            if (crb.getAddressList().size() != 0) {
                mAddress = crb.getAddressList().get(0);
                for (SsoMemberAddress bean : crb.getAddressList()) {
                    if (bean.getIsDefault().equals("1")) {
                        mAddress = bean;
                    }
                }
            } else {
                mAddress = null;
            }
        } else {
            mAddress = tempAddress;
        }

        // Null receiver, mobile, area, name or detail parts are shown as empty strings.
        if (mAddress != null) {
            clearing_address_layout.setVisibility(View.VISIBLE);
            clearing_noAddress_layout.setVisibility(View.GONE);
            clearing_address_name.setText(mAddress.getReceiver() == null ? "" : mAddress.getReceiver());
            clearing_address_phone.setText(mAddress.getMobile() == null ? "" : mAddress.getMobile());
            
            String area = mAddress.getArea()==null?"":mAddress.getArea();
            String addressName = mAddress.getAddressName()==null?"":mAddress.getAddressName();
            String s = mAddress.getFullAddress()==null?"":mAddress.getFullAddress();
            
            clearing_address_fulladdress.setText(mAddress.getProvince() + mAddress.getCity() + area + addressName + s);
            // Each address change refreshes delivery, which in turn refreshes the total and the
            // red-packet list.
            reCalcDelivery();
        } else {
            clearing_address_layout.setVisibility(View.GONE);
            clearing_noAddress_layout.setVisibility(View.VISIBLE);
            
            
            // With no address, no delivery or red-packet request is made, so the discount label is
            // just set back to the unused state.
            tv_isuse.setText("未使用");
        }

        clearing_edit_address.setOnClickListener(this);
    }

    //发票
    private void initInvoice(SsoInvoice invoice) {
        // The field is replaced before the null check, so passing null clears the selection and
        // payConfirm then sends an empty defaultInvoice.
        mInvoice = invoice;
        if (invoice == null) {
            clearing_invoice.setText("无");
        } else {
            // The title is parsed as an integer index into invoiceTypeArr; the label joins that
            // type word with the invoice name.
            clearing_invoice.setText(invoiceTypeArr[Integer.parseInt(mInvoice.getInvoiceTitle())] + "发票: " + mInvoice.getName());
        }
        clearing_invoice_layout.setOnClickListener(this);
    }
    
    
    /**
     * Builds and submits the order. It is called only after an address check, and it needs crb and
     * adapter set by case 80. For each shop i it copies the shop and activity IDs, the price of
     * the selected delivery option i and the remark typed in the list. It then copies every item's
     * ID, count, price, product, SKU and SKU ID into the bean sent as prtJson.
     */
    private void payConfirm(final String payType){
        showLoadDialog();
        StatService.onEvent(Clearing.this, "10031", "10031");
        
        // The date pattern controls how any Date fields in the bean are written in the JSON.
        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        
        PayConfirmBean pfb = new PayConfirmBean();
        List<PayConfirmSummariesbean> summariesList = new ArrayList<PayConfirmSummariesbean>();
        
        for (int i = 0; i < crb.getSummaries().size(); i++) {
            PayConfirmSummariesbean summariesBean = new PayConfirmSummariesbean();
            List<PayConfirmItemBean> items = new ArrayList<PayConfirmItemBean>();
            summariesBean.setShopId(crb.getSummaries().get(i).getShopId());
            summariesBean.setSalesActId(crb.getSummaries().get(i).getSalesActId());
            summariesBean.setLogostocsPrice(getSelectedDelivery(i).getValue());
            
            summariesBean.setRemark(adapter.getRemarkContent(i));
            for (int j = 0; j < crb.getSummaries().get(i).getItems().size(); j++) {
                PayConfirmItemBean itemBean = new PayConfirmItemBean();
                ShoppingCartSummary scs = crb.getSummaries().get(i).getItems().get(j);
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
        // Comma-separated wallet IDs chosen in the red-packet picker, or empty when none is
        // chosen.
        params.put("walletIds", welfareids);
        params.put("payType", payType);
        
        JsonBeanRequest<PayConfirmResultBean> userRequest = new JsonBeanRequest<PayConfirmResultBean>(InterfaceURL.payconfirm, params, PayConfirmResultBean.class,
                new Response.Listener<PayConfirmResultBean>() {
			@Override
			public void onResponse(PayConfirmResultBean r) {
				if (r.getResult().equals("1")) {
					// An empty pay type is the normal route to the payment screen; a non-empty one
					// only comes from the popup via choosePayMethod and ends on the order list
					// instead.
					if (payType.isEmpty()) {
						Intent intent = new Intent();
						intent.setClass(Clearing.this, Pay.class);
						// Single quotes are stripped from the order number before it is passed on.
						intent.putExtra("order",
								r.getOrderNum().replace("'", ""));
						intent.putExtra("total", r.getOrderTotal().toString());

						intent.putExtra("productName", r.getProductNameList());

						startActivity(intent);
						finish();
						dismissLoadDialog();
					} else {
						dismissLoadDialog();
						// Tells the main screen to switch its bottom bar to the personal center
						// before the order list opens on top.
						Intent in = new Intent("sysmain_bottom_bar_to_personal_center");
						sendBroadcast(in);

						Intent intent = new Intent();
						intent.setClass(Clearing.this,
								P_Center_B2C_OrderList.class);
						intent.putExtra("loadType", "1");
						startActivity(intent);

						finish();
					}
				} else {
					dismissLoadDialog();
					Toast.makeText(Clearing.this, "请求失败,请重新操作！", Toast.LENGTH_SHORT).show();
				}
            	
            }
        }, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError e) {
				dismissLoadDialog();
				Toast.makeText(Clearing.this, "请求失败,请重新操作！", Toast.LENGTH_SHORT).show();
			}
        });
        addToRequestQueue(userRequest);        
    }
    
    
    
    /**
     * With no delivery data at all, every shop is treated as seller-paid shipping at "0.00".
     * Otherwise it scans the options of shop position and returns the last one marked selected, or
     * null when none is. dbenList must hold at least position+1 entries whenever it is non-empty.
     */
    private DeliveryTypeBean getSelectedDelivery(int position) {
        if (dbenList.size() > 0) {
            DeliveryTypeBean deliveryTypeBean = null;
            for (int i = 0; i < dbenList.get(position).getChildren().size(); i++) {
                if (dbenList.get(position).getChildren().get(i).isSelected()) {
                    deliveryTypeBean = dbenList.get(position).getChildren().get(i);
                }
            }

            return deliveryTypeBean;
        } else {
            return new DeliveryTypeBean("卖家承担运费", "0.00", true);
        }
    }
    
    
    /**
     * One "0"/"1" flag per wallet in welfaredata, index-aligned with getXmallMyWallet(); case 137
     * resets it and the picker's result replaces it.
     */
    private ArrayList<String> isChecks = new ArrayList<String>();
    
    /**
     * Every reply funnels through here, and each message first dismisses the loading dialog. The
     * adapter receives this same handler.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
            case 80:
                //店铺列表、收货地址、配送方式、总价
                crb = (CartConfirmResultBean) msg.obj;
                // memberType is taken before initUI so the checkout button reads the value from
                // this reply.
                memberType = crb.getMemberType();
                initUI();
                // The delivery sum is kept as a BigDecimal. For example, 10.0 + 5.5 gives
                // "15.5", and total "100.00" then shows "115.50". When an address exists, the 86
                // to 82 path from initUI overwrites this figure.
                BigDecimal totalPrice = new BigDecimal("0");
                // getSelectedDelivery(i) is called once per shop summary, so the delivery list
                // must have an entry per shop or be empty.
                for (int i = 0; i < crb.getSummaries().size(); i++) {
                    totalPrice = totalPrice.add(new BigDecimal(getSelectedDelivery(i).getValue()));
                }
                BigDecimal tot = new BigDecimal(total);
                tot = tot.add(totalPrice);
                clearing_total.setText(tot.toString());
                break;
            case 81:
                TT.showShort(Clearing.this, ((CartConfirmResultBean) msg.obj).getMsg());
                break;
            case 86:
                //刷新配送方式
                ReCalcDeliveryResultBean rcdrs = (ReCalcDeliveryResultBean) msg.obj;
                // Replacing dbenList before case 82 runs makes the total use the delivery options
                // for the new address.
                dbenList = rcdrs.getDbenList();
                adapter.setShopDeliveryList(dbenList);
                adapter.notifyDataSetChanged();

                //重新获取总运费总价,加载总价
                totallogisticsPrice = new BigDecimal("0");
                // The total is recomputed in a separate message that runs after this one, once the
                // adapter holds the new options.
                mHandler.sendEmptyMessage(82);
                break;
            case 87:
                TT.showShort(Clearing.this, msg.obj.toString());
                break;
            case 82:
                // Adds the selected delivery price of every shop to the goods total, e.g. total
                // "100.00" with deliveries "10.00" and "0.00" shows "110.00".
                totallogisticsPrice = new BigDecimal("0");
                for (int i = 0; i < crb.getSummaries().size(); i++) {
                    totallogisticsPrice = totallogisticsPrice.add(new BigDecimal(getSelectedDelivery(i).getValue()));
                }
                BigDecimal tota = new BigDecimal(total);
                tota = tota.add(totallogisticsPrice);
                clearing_total.setText(tota.toString());
                
                // This sum is kept as the base for the red-packet discount and for the picker, so
                // any later discount is taken from goods plus delivery.
                totalforwelfare = tota.toString();
                getWelfare(totalforwelfare);
                break;
                
            case 137:
                // A fresh red-packet list drops any earlier choice: all flags go to "0", one per
                // wallet (3 wallets give ["0","0","0"]), and the chosen IDs and discount label are
                // cleared.
                isChecks.clear();
                welfareids = "";
                tv_isuse.setText("未使用");
                welfaredata= (WelfareBean) msg.obj;
                tv_welfare.setText(welfaredata.getCount()+"张可用");
                
                
                for (int i = 0; i < welfaredata.getXmallMyWallet().size(); i++) {
                    isChecks.add(i, "0");
                }

                break;
			case 144:
				TT.showShort(Clearing.this, msg.obj.toString());
				break;
            default:
                break;
            }
        }
    };
    
	Handler vipHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			 // Every message sent to this handler only dismisses the loading dialog.
			 dismissLoadDialog();
	         switch (msg.what) {
	         default:
	        	 	break;
	         }
		}
	};
	
    
    /**
     * Set in case 137; the red-packet result reads wallet values and IDs from it by the flag
     * index.
     */
    private WelfareBean welfaredata;

    @Override
    public void onClick(View v) {
        Intent intent;
        // Checkout needs an address. A buyer with memberType "5" whose cart holds a cartType "1"
        // shop gets the pay-type popup; everyone else submits at once with an empty pay type.
        switch (v.getId()) {
        case R.id.header_back:
            finish();
            break;
        case R.id.cart_clearing:
            //判断是否有收货地址
            if (mAddress != null) {
            	if(memberType.isEmpty()){
            		//这里不需要验证
            		payConfirm("");
            	}else if(memberType.equals("5") && isVIP){
            		//选择支付方式
                     new PopupChoosePay(Clearing.this, cart_clearing);
            	}else{
            		//正常
            		payConfirm("");
            	}
            } else {
            	TT.showShort(Clearing.this, "请选择收货地址");
            }
            
            break;
            
        case R.id.clearing_edit_address:
            intent = new Intent(Clearing.this, ReceiveAddress.class);
            // The current address is passed along; the reply comes back as result code 6.
            intent.putExtra("address", mAddress);
            startActivityForResult(intent, CLEARING_REQUEST_CODE);
            break;

        case R.id.clearing_invoice_layout:
            intent = new Intent(Clearing.this, Invoice.class);
            // The current invoice is passed along; replies arrive as result code 4 or 2.
            intent.putExtra("invoice", mInvoice);
            startActivityForResult(intent,CLEARING_REQUEST_CODE);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        
        // Result code 6 with an address re-runs initAddress and thus delivery and red packets;
        // without data the whole confirm request is repeated.
        if (requestCode == CLEARING_REQUEST_CODE && resultCode == 6) { // 地址Activity传回
            if (intent != null) {
                SsoMemberAddress mAddressBean = (SsoMemberAddress) intent.getSerializableExtra("address");
                initAddress(mAddressBean);
            } else {
                doJiesuan();
            }
        } else if (requestCode == CLEARING_REQUEST_CODE && resultCode == 4) { // 发票页保存返回
            if(intent != null){
            	SsoInvoice mInvoice = (SsoInvoice) intent.getSerializableExtra("invoice");
            	initInvoice(mInvoice);
            }else{
            	initInvoice(null);
            }
        } else if (requestCode == CLEARING_REQUEST_CODE && resultCode == 2) {
        	// For code 2 the invoice is read from the application-wide selection instead of the
        	// intent.
        	SsoInvoice mInvoice = MMBApplication.getSelectedInvoice();
        	initInvoice(mInvoice);
        }else if (requestCode == CLEARING_REQUEST_CODE && resultCode == 5) {
        	// Sums the value of each flagged wallet and joins their IDs with commas. For example
        	// flags ["1","0","1"] with values 5 and 10 give a discount of 15, the label "-¥15" and
        	// a total of "110.00" shown as "95.00".
        	welfareids="";
            isChecks = intent.getStringArrayListExtra("data");
        	int welfaretotal = 0;
        	for (int i = 0; i < isChecks.size(); i++) {
            	if (isChecks.get(i).equals("1")) {
            		welfaredata.getXmallMyWallet().get(i).getWalletId();
            		// Wallet values are parsed as whole integers, so the discount has no
            		// fractional part.
            		int integer = Integer.valueOf(welfaredata.getXmallMyWallet().get(i).getWalletValue());
            		welfaretotal = welfaretotal + integer;
            		welfareids = welfareids + welfaredata.getXmallMyWallet().get(i).getWalletId()+",";
				}
            }
        	tv_isuse.setText("未使用");
        	if(welfareids.length() >0){
        		// Drops the trailing comma left by the loop, e.g. "a,c," becomes "a,c".
        		welfareids = welfareids.substring(0, welfareids.length() - 1);
        		tv_isuse.setText("-¥"+welfaretotal);
        	}
			BigDecimal bg_welfaretotal = new BigDecimal(String.valueOf(welfaretotal));
			// The discount is subtracted from the stored payable total, not from the displayed
			// text, so choosing again does not compound earlier discounts.
			BigDecimal tot = new BigDecimal(totalforwelfare);
			tot = tot.subtract(bg_welfaretotal);
			clearing_total.setText(tot.toString());
		}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // View fields are cleared before the rest of the cleanup.
        ButterKnife.reset(this);
        if(SubOrderPost != null && !SubOrderPost.getRequest().isAborted()){
            SubOrderPost.getRequest().abort();
        }
        
        // The receiver may already have unregistered itself in onReceive, and unregistering again
        // throws; the empty catch absorbs that.
        try{
        	if (exitReceiver != null) {
	        	unregisterReceiver(exitReceiver);
	        }
        }catch(Exception e){ 
		}
    }

    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters itself before finishing, so a repeated broadcast cannot reach this
            // instance again.
            Clearing.this.unregisterReceiver(this);
            ((Activity)context).finish();
        }
    };


	@Override
	public void choosePayMethod(String payType) {
		// An empty pay type from the popup is ignored, so nothing is submitted until a method is
		// actually chosen.
		if(!payType.isEmpty()){
			payConfirm(payType);
		}
	}

}
