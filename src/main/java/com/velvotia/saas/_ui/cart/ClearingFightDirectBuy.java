/*
 * Runs order confirmation for buying one product directly. It fetches a checkout summary for the
 * ids passed in the launching intent, picks a delivery address, recalculates delivery, loads
 * usable coupons, then submits the order and opens the payment screen. Each network reply becomes
 * a Message for mHandler, and the message codes chain the steps: 134 stores the summary and builds
 * the UI, initAddress starts reCalcDelivery, 86 refreshes delivery options and posts 82, and 82
 * sums the prices and requests coupons, which arrive as 137. The fields drb, mAddress, dbenList,
 * total and totalforwelfare carry state between these steps, so each step assumes the earlier ones
 * have run. Address, invoice and coupon choices come back through onActivityResult and are told
 * apart by result code.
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
import com.velvotia.saas._ui.cart.adapter.ClearingAdapterFight;
import com.velvotia.saas._ui.p_center.address.ReceiveAddress;
import com.velvotia.saas._ui.p_center.invoice.Invoice;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.asynchttp.AsyncHttpPost;
import com.velvotia.saas.asynchttp.BaseRequest;
import com.velvotia.saas.asynchttp.DefaultThreadPool;
import com.velvotia.saas.asynchttp.RequestParameter;
import com.velvotia.saas.asynchttp.RequestResultCallback;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.cart.WelfareBean;
import com.velvotia.saas.jbean.cart.WelfareItemBean;
import com.velvotia.saas.jbean.category.DeliveryTypeBean;
import com.velvotia.saas.jbean.category.ShoppingCartSummary;
import com.velvotia.saas.jbean.order.CartConfirmResultBean;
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
import com.velvotia.saas.utils.FragmentHelper;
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
 * 购物车结算
 */
public class ClearingFightDirectBuy extends RootbaseFragmentActivity implements View.OnClickListener {

    @InjectView(R.id.cart_clearing_fight)
    Button cart_clearing;
    /**
     * List adapter for the shop summaries. It is created in initUI and later supplies each shop's
     * remark, so it is null until the first summary reply arrives.
     */
    private ClearingAdapterFight adapter;
    @InjectView(R.id.clearing_shop_list_fight)
    MeasureListView clearing_shop_list;
    @InjectView(R.id.clearing_edit_address_fight)
    LinearLayout clearing_edit_address;
    @InjectView(R.id.clearing_address_layout_fight)
    LinearLayout clearing_address_layout;
    @InjectView(R.id.clearing_noAddress_layout_fight)
    RelativeLayout clearing_noAddress_layout;
    @InjectView(R.id.clearing_address_name_fight)
    TextView clearing_address_name;
    @InjectView(R.id.clearing_address_phone_fight)
    TextView clearing_address_phone;
    @InjectView(R.id.clearing_address_fulladdress_fight)
    TextView clearing_address_fulladdress;
    @InjectView(R.id.clearing_invoice_layout_fight)
    LinearLayout clearing_invoice_layout;
    @InjectView(R.id.clearing_invoice_fight)
    TextView clearing_invoice;
    @InjectView(R.id.clearing_total_fight)
    TextView clearing_total;
    @InjectView(R.id.my_welfare_fight)
    LinearLayout mywelfare;

    @InjectView(R.id.tv_welfare_fight)
    TextView tv_welfare;

    @InjectView(R.id.tv_isuse_fight)
    TextView tv_isuse;

    private FragmentHelper ctf;

    /**
     * Checkout summary from the direct-buy request. It is replaced whenever that request runs
     * again, and every later price and order step reads it.
     */
    private DirectBuyResultBean drb;
    /**
     * Chosen delivery address. It is null when the account has none, and then order submission and
     * coupon selection are refused in onClick.
     */
    private SsoMemberAddress mAddress;
    private SsoInvoice mInvoice;
    /**
     * Labels indexed by the invoice title parsed as an int. "1" gives 个人, "2" gives 公司, and index
     * 0 is an empty label.
     */
    private String[] invoiceTypeArr = {"", "个人", "公司"};
    /**
     * The only request code in use. All three child screens share it, so onActivityResult tells
     * them apart by result code alone.
     */
    private static final int CLEARING_REQUEST_CODE = 1;
    private String isCart = "1";
    /**
     * Per-shop delivery options, indexed like drb's summaries. The children of each entry are the
     * choices, and getSelectedDelivery picks the selected one.
     */
    private List<ShopDeliveryBean> dbenList;

    /**
     * Set in case 134. The loop there overwrites it for each summary, so it ends up holding the
     * last summary's delivery price.
     */
    private BigDecimal logisticsPrice;

    /**
     * Reset to zero in cases 86 and 82 before summing, so repeated recalculations do not add onto
     * an older total.
     */
    private BigDecimal totallogisticsPrice = new BigDecimal("0");//物流价格总价

    /**
     * Comma-separated wallet ids of the chosen coupons, such as "7,9". An empty value means no
     * coupon is chosen, and the value is sent as walletIds with the order.
     */
    private String welfareids = "";

    /**
     * Goods subtotal as a decimal string. It stays empty until initUI sets it, and building a
     * BigDecimal from the empty value would throw NumberFormatException.
     */
    private String total = "";

    /**
     * Subtotal plus every selected delivery price. This is the amount sent to the coupon lookup
     * and to WelfareActivity, and the chosen coupon values are subtracted from it for the
     * displayed total.
     */
    private String totalforwelfare = "";

    /**
     * One "0" or "1" flag for each coupon in welfaredata's wallet list, by index. A "1" marks a
     * coupon chosen in WelfareActivity.
     */
    private ArrayList<String> isChecks = new ArrayList<>();

    /**
     * Last successful coupon reply. Its wallet list must line up index by index with isChecks.
     */
    private WelfareBean welfaredata;

    /**
     * Values read from the launching intent. The first five are sent as the parameters of the
     * direct-buy request.
     */
    private String prtId, shopId, prtSkuId, num, salesActId, productName;

    /**
     * Pending order post. onDestroy aborts it if it is still running.
     */
    private AsyncHttpPost SubOrderPost;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clearing_fight);
        setHeaderName("订单确认", this, true);
        // Must follow setContentView, because the annotated fields are looked up in the layout set
        // there.
        ButterKnife.inject(this);

        ctf = new FragmentHelper(this);
        // Lets another screen close this one by sending the clearing_finish_broad broadcast.
        // onDestroy unregisters the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("clearing_finish_broad");
        registerReceiver(exitReceiver, filter);

        // Each value is a string extra and is null if the intent does not carry it.
        prtId = getIntent().getStringExtra("prtId");
        shopId = getIntent().getStringExtra("shopId");
        prtSkuId = getIntent().getStringExtra("prtSkuId");
        num = getIntent().getStringExtra("num");
        salesActId = getIntent().getStringExtra("salesActId");
        productName =getIntent().getStringExtra("productName");
        // Starts the chain that fills the screen; its reply is handled as case 134 in mHandler.
        getDirectBuyClearingData();
    }

    /**
     * Requests the coupons usable against totalPrice. A reply with result "1" reaches mHandler as
     * 137, and any other reply as 144 carrying the server's message. The loading dialog shown here
     * is dismissed by mHandler when the message arrives.
     */
    private void getWelfare(String totalPrice) {
        showLoadDialog();
        String url = InterfaceURL.getwelfare;
        Map<String, String> params = new HashMap<String, String>();
        params.put("totalPrice", totalPrice);
        params.put("useWay", "1");
        JsonBeanRequest<WelfareBean> welfare = new JsonBeanRequest<WelfareBean>(url, params,
                WelfareBean.class,
                new Response.Listener<WelfareBean>() {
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
                TT.showShort(ClearingFightDirectBuy.this, "数据异常，如需购买请联系客服人员");
                // A network failure ends checkout here. The dialog is dismissed directly because
                // no handler message will follow.
                dismissLoadDialog();
                finish();
            }
        });
        addToRequestQueue(welfare);
    }

    /**
     * Fetches the checkout summary for the product ids from the intent. Success reaches mHandler
     * as 134, and a server refusal as 135 with its message. It runs from onCreate and again when
     * the address screen returns without data.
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
        params.put("salesActId", salesActId);
        JsonBeanRequest<DirectBuyResultBean> userRequest = new JsonBeanRequest<DirectBuyResultBean>(url, params,
                DirectBuyResultBean.class,
                new Response.Listener<DirectBuyResultBean>() {
                    @Override
                    public void onResponse(DirectBuyResultBean response) {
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
                TT.showShort(ClearingFightDirectBuy.this, "数据异常，如需购买请联系客服人员");
                dismissLoadDialog();
                // Without drb nothing on the screen can be filled, so a failure here closes it. A
                // failed delivery recalculation does not.
                finish();
            }
        });
        addToRequestQueue(userRequest);
    }


    /**
     * Recomputes delivery options for the chosen address. It reads mAddress and drb, and
     * initAddress calls it only after both are set. Success arrives as 86 and a refusal as 87.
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
        JsonBeanRequest<ReCalcDeliveryResultBean> userRequest = new JsonBeanRequest<ReCalcDeliveryResultBean>(url, params,
                ReCalcDeliveryResultBean.class,
                new Response.Listener<ReCalcDeliveryResultBean>() {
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
                TT.showShort(ClearingFightDirectBuy.this, "数据异常，如需购买请联系客服人员");
                // The screen stays open and the previous delivery options remain in place.
                dismissLoadDialog();
            }
        });
        addToRequestQueue(userRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause are reported as a pair to both analytics
        // services, under the same page name.
        MobclickAgent.onPageStart(getResources().getString(R.string.class_direct_buy));
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, getResources().getString(R.string.class_direct_buy));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.class_direct_buy));
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, getResources().getString(R.string.class_direct_buy));
    }

    /**
     * Carries out each step of the checkout chain when its message arrives. Every message first
     * dismisses the loading dialog that the matching request showed.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                case 80:
                    drb = (DirectBuyResultBean) msg.obj;
                    initUI();
                    break;
                case 134:
                    // initUI must run first, because it sets dbenList and total, and both are read
                    // just below.
                    drb = (DirectBuyResultBean) msg.obj;
                    initUI();
                    // getSelectedDelivery must find a selected option for each shop. Otherwise it
                    // returns null and getValue fails.
                    for (int i = 0; i < drb.getSummaries().size(); i++) {
                        logisticsPrice = new BigDecimal(getSelectedDelivery(i).getValue());
                    }
                    // For example, a total of "25.00" plus delivery of "6.00" shows 31.00.
                    BigDecimal tot = new BigDecimal(total);
                    tot = tot.add(logisticsPrice);
                    clearing_total.setText(tot.toString());
                    break;
                case 81:
                    CartConfirmResultBean cr = (CartConfirmResultBean) msg.obj;
                    TT.showShort(ClearingFightDirectBuy.this, cr.getMsg());
                    break;
                case 86:
                    ReCalcDeliveryResultBean rb = (ReCalcDeliveryResultBean) msg.obj;
                    // Replaces the delivery options in both the activity and the adapter, then
                    // posts 82 so prices are recomputed from the new selection.
                    dbenList = rb.getDbenList();
                    adapter.setShopDeliveryList(dbenList);
                    adapter.notifyDataSetChanged();
                    totallogisticsPrice = new BigDecimal("0");
                    mHandler.sendEmptyMessage(82);
                    break;
                case 82:
                    // Adds up each summary's front and final money as floats, then rounds to two
                    // decimals. For example, 3.14159 becomes 314.159, rounds to 314 and divides
                    // back to 3.14.
                    float frontMoney = 0;
                    float finalMoney = 0;
                    if (drb != null && drb.getSummaries() != null && drb.getSummaries().size() > 0) {
                        for (int i = 0; i < drb.getSummaries().size(); i++) {
                            frontMoney += drb.getSummaries().get(i).getSumFrontMoney();
                            finalMoney += drb.getSummaries().get(i).getSumFinalMoney();
                        }

                        frontMoney = (float) Math.round(frontMoney * 100) / 100;
                        finalMoney = (float) Math.round(finalMoney * 100) / 100;
                    }
                    // Resets the total before summing, so repeated 82 messages do not add onto the
                    // previous total.
                    totallogisticsPrice = new BigDecimal("0");
                    for (int i = 0; i < drb.getSummaries().size(); i++) {
                        totallogisticsPrice = totallogisticsPrice.add(new BigDecimal(getSelectedDelivery(i).getValue()));

                    }
                    // For example, a total of 25.00 with selected deliveries of 6.00 and 0.00
                    // gives a totalforwelfare of 31.00.
                    BigDecimal tota = new BigDecimal(total);
                    tota = tota.add(totallogisticsPrice);
                    // The label shows the summed front money. Coupon selection in onActivityResult
                    // later replaces it with totalforwelfare minus the coupons.
                    clearing_total.setText("" + frontMoney);
                    totalforwelfare = tota.toString();
                    // Chains into the coupon request, so every recalculation of delivery also
                    // reloads the coupons.
                    getWelfare(totalforwelfare);
                    break;
                case 87:
                    TT.showShort(ClearingFightDirectBuy.this, msg.obj.toString());
                    break;
                case 135:
                    TT.showShort(ClearingFightDirectBuy.this, String.valueOf(msg.obj));
                    break;

                case 137:
                    // Rebuilds the coupon selection from scratch. Earlier choices and ids are
                    // dropped, and every coupon starts unchecked, which keeps isChecks the same
                    // length as the wallet list.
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
                    TT.showShort(ClearingFightDirectBuy.this, String.valueOf(msg.obj));
                    break;
                default:
                    break;
            }
        }

        ;
    };

    View.OnClickListener cancelClearing = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissAlertDialog();
            finish();
        }
    };

    /**
     * Closes the screen when the clearing_finish_broad broadcast arrives, unregistering itself
     * first. A second unregister in onDestroy then throws, and the catch there absorbs it.
     */
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(this);
            ((Activity) context).finish();
        }
    };

    /**
     * Builds the screen from drb. It selects the address and clears the invoice, wires the click
     * listeners, fills the shop list and sets total.
     */
    private void initUI() {

        initAddress(null);
        initInvoice(null);
        cart_clearing.setOnClickListener(this);
        mywelfare.setOnClickListener(this);
        // The adapter gets mHandler and can post messages into the same chain.
        adapter = new ClearingAdapterFight(new WeakReference<>(ClearingFightDirectBuy.this), mHandler, isCart, prtId);
        dbenList = drb.getDbenList();
        adapter.setShopDeliveryList(dbenList);
        adapter.setData(drb.getSummaries());
        clearing_shop_list.setAdapter(adapter);
        // Only the first item of the first summary is priced. For example, a price of 12.50 with a
        // quantity of 2 gives total "25.00".
        ShoppingCartSummary bean = drb.getSummaries().get(0).getItems().get(0);
        total = bean.getPrice().multiply(bean.getNum()).toString();
    }

    /**
     * Shows tempAddress, or the account's default address when tempAddress is null. The default
     * starts as the first address and is replaced by any address whose isDefault is "1", so the
     * last such address wins. With an address, the address block is shown and delivery is
     * recalculated. Without one, the empty-address block is shown and the coupon label resets to
     * unused.
     */
    private void initAddress(SsoMemberAddress tempAddress) {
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
        } else {
            mAddress = tempAddress;
        }
        if (mAddress != null) {
            clearing_address_layout.setVisibility(View.VISIBLE);
            clearing_noAddress_layout.setVisibility(View.GONE);
            clearing_address_name.setText(mAddress.getReceiver() == null ? "" : mAddress.getReceiver());
            clearing_address_phone.setText(mAddress.getMobile() == null ? "" : mAddress.getMobile());
            String area = mAddress.getArea() == null ? "" : mAddress.getArea();
            String addressName = mAddress.getAddressName() == null ? "" : mAddress.getAddressName();
            String s = mAddress.getFullAddress() == null ? "" : mAddress.getFullAddress();
            // Area, address name and full address become empty when null, and all five parts are
            // joined with no separator.
            clearing_address_fulladdress.setText(mAddress.getProvince() + mAddress.getCity() + area + addressName + s);
            reCalcDelivery();
        } else {
            clearing_address_layout.setVisibility(View.GONE);
            clearing_noAddress_layout.setVisibility(View.VISIBLE);
            tv_isuse.setText("未使用");
        }
        clearing_edit_address.setOnClickListener(this);
    }

    /**
     * Stores the chosen invoice, where null means no invoice, and shows its label. The invoice
     * title must parse to 0, 1 or 2 to index invoiceTypeArr.
     */
    private void initInvoice(SsoInvoice invoice) {
        mInvoice = invoice;
        if (invoice == null) {
            clearing_invoice.setText("无需发票");
        } else {
            clearing_invoice.setText(invoiceTypeArr[Integer.parseInt(mInvoice.getInvoiceTitle())] + "发票: " + mInvoice.getName());
        }
        clearing_invoice_layout.setOnClickListener(this);
    }

    /**
     * Returns the selected delivery choice of the shop at position, or the last selected one if
     * several are marked. With no delivery data at all, it returns a seller-paid option worth
     * "0.00". With data but no selected child, it returns null. position must be below the size of
     * dbenList.
     */
    private DeliveryTypeBean getSelectedDelivery(int position) {
        DeliveryTypeBean deliveryTypeBean = null;
        if (dbenList.size() > 0) {
            for (int i = 0; i < dbenList.get(position).getChildren().size(); i++) {
                if (dbenList.get(position).getChildren().get(i).isSelected()) {
                    deliveryTypeBean = dbenList.get(position).getChildren().get(i);
                }
            }
        } else {
            deliveryTypeBean = new DeliveryTypeBean("卖家承担运费", "0.00", true);
        }

        return deliveryTypeBean;
    }

    /**
     * Builds the order from drb: one summary per shop with its selected delivery price, its remark
     * and its items. It serialises the order with Gson as prtJson and posts it with the address,
     * invoice and coupon ids. It needs a non-null mAddress, which onClick checks. On success it
     * opens Pay and closes this screen. A refusal or a network error only shows a toast, so the
     * user can try again.
     */
    private void payConfirm() {
        showLoadDialog();
        StatService.onEvent(this, "10031", "10031");
        // The date format applies to any Date fields that Gson writes into prtJson.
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
                itemBean.setItemId(scs.getItemId());//大卖场itemid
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
        // Without an invoice, this parameter is sent empty.
        params.put("defaultInvoice", mInvoice == null ? "" : mInvoice.getInvoiceId().toString());
        params.put("source", "1");
        params.put("prtJson", gson.toJson(pfb));
        params.put("walletIds", welfareids);

        JsonBeanRequest<PayConfirmResultBean> userRequest = new JsonBeanRequest<PayConfirmResultBean>(InterfaceURL.payconfirm, params,
                PayConfirmResultBean.class,
                new Response.Listener<PayConfirmResultBean>() {
                    @Override
                    public void onResponse(PayConfirmResultBean r) {
                        if ("1".equals(r.getResult())) {
                            dismissLoadDialog();
                            Intent intent = new Intent();
                            intent.setClass(ClearingFightDirectBuy.this, Pay.class);
                            // Single quotes are stripped from the order number before it is passed
                            // to Pay.
                            intent.putExtra("order", r.getOrderNum().replace("'", ""));
                            intent.putExtra("total", r.getOrderTotal().toString());
                            intent.putExtra("productName", r.getProductNameList());
                            intent.putExtra("isact", "act");

                            startActivity(intent);
                            finish();
                            dismissLoadDialog();
                        } else {
                            dismissLoadDialog();
                            TT.showShort(ClearingFightDirectBuy.this, r.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                dismissLoadDialog();
                TT.showShort(ClearingFightDirectBuy.this, "数据异常，如需购买请联系客服人员");
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * 提交订单，跳转收银台
     */
    private void submitorder() {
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
                itemBean.setItemId(scs.getItemId());//大卖场itemid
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
        List<RequestParameter> parameters = new ArrayList<RequestParameter>();
        parameters.add(new RequestParameter("prtJson", gson.toJson(pfb)));
        parameters.add(new RequestParameter("defaultAddress", mAddress.getAddressId().toString()));
        parameters.add(new RequestParameter("defaultInvoice", mInvoice == null ? "" : mInvoice.getInvoiceId().toString()));
        parameters.add(new RequestParameter("source", "1"));
        SubOrderPost = new AsyncHttpPost(InterfaceURL.payconfirm, parameters, new RequestResultCallback() {
            @Override
            public void onSuccess(String str) {
                try {
                    JSONObject jsonObj = new JSONObject(str);
                    String ret = jsonObj.getString("msg");

                    if (jsonObj.getString("result").equals("1")) {
                        dismissLoadDialog();
                        Intent intent = new Intent();
                        intent.setClass(ClearingFightDirectBuy.this, Pay.class);
                        intent.putExtra("order", jsonObj.getString("orderNum").replace("'", ""));
                        intent.putExtra("total", jsonObj.getString("orderTotal"));
                        intent.putExtra("productName", jsonObj.getString("productNameList"));
                        startActivity(intent);
                        finish();
                    } else {
                        dismissLoadDialog();
                        TT.showShort(ClearingFightDirectBuy.this, ret);
                    }
                } catch (Exception e) {
                    dismissLoadDialog();
                    TT.showShort(ClearingFightDirectBuy.this, e.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                dismissLoadDialog();
                TT.showShort(ClearingFightDirectBuy.this, e.getMessage());
            }
        });
        DefaultThreadPool.getInstance().execute(SubOrderPost);
        BaseRequest.getBaseRequests().add(SubOrderPost);
    }

    /**
     * Handles clicks from the header back button and from the address, invoice, submit and coupon
     * views. The three child screens report back through onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.clearing_edit_address_fight:
                Intent intent = new Intent(this, ReceiveAddress.class);
                intent.putExtra("address", mAddress);
                startActivityForResult(intent, CLEARING_REQUEST_CODE);
                break;
            case R.id.clearing_invoice_layout_fight:
                intent = new Intent(this, Invoice.class);
                intent.putExtra("invoice", mInvoice);
                startActivityForResult(intent, CLEARING_REQUEST_CODE);
                break;
            case R.id.cart_clearing_fight:
                // payConfirm reads mAddress, so submission is refused without one.
                if (mAddress != null) {
                    payConfirm();
                } else {
                    TT.showShort(this, "请选择收货地址");
                }
                break;
            case R.id.my_welfare_fight:
                // Compares with the text set in case 137. Before that reply arrives, the layout's
                // own text is what gets compared.
                if (tv_welfare.getText().toString().equals("0张可用")) {
                    TT.showShort(this, "暂无可用的红包！");
                } else {
                    if (mAddress == null) {
                        TT.showShort(this, "请填写收货地址！");
                    } else {
                        // Passes the amount the coupons apply to and the current flags, so the
                        // coupon screen starts from the earlier choices.
                        startActivityForResult(new Intent(this, WelfareActivity.class).putExtra("welfare", totalforwelfare).putStringArrayListExtra("data", isChecks), CLEARING_REQUEST_CODE);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        System.out.println(requestCode + " " + resultCode + " " + intent);
        // Dispatches on the result code, because every child screen uses CLEARING_REQUEST_CODE: 6
        // is address, 2 and 4 are invoice, and 5 is coupons.
        if (requestCode == CLEARING_REQUEST_CODE && resultCode == 6) {
            if (intent != null) {
                SsoMemberAddress mAddressBean = (SsoMemberAddress) intent.getSerializableExtra("address");
                // Shows the returned address and starts a delivery recalculation, which in turn
                // reloads the coupons.
                initAddress(mAddressBean);
            } else {
                // An address result without data reloads the whole checkout, and with it the
                // address, delivery and coupons.
                getDirectBuyClearingData();
            }
        } else if (requestCode == CLEARING_REQUEST_CODE && resultCode == 2) {
            // Result 2 takes the invoice held by the application object rather than one from the
            // intent.
            SsoInvoice mInvoice = MMBApplication.getSelectedInvoice();
            initInvoice(mInvoice);
        } else if (requestCode == CLEARING_REQUEST_CODE && resultCode == 4) {
            if (intent != null) {
                SsoInvoice mInvoice = (SsoInvoice) intent.getSerializableExtra("invoice");
                initInvoice(mInvoice);
            } else {
                // A result without data means no invoice.
                initInvoice(null);
            }
        } else if (requestCode == CLEARING_REQUEST_CODE && resultCode == 5) {
            welfareids = "";
            // Needs intent and its data list. The list replaces the flags and must match
            // welfaredata's wallet list index by index.
            isChecks = intent.getStringArrayListExtra("data");
            int welfaretotal = 0;
            for (int i = 0; i < isChecks.size(); i++) {
                if (isChecks.get(i).equals("1")) {
                    welfaredata.getXmallMyWallet().get(i).getWalletId();
                    // Coupon values are parsed as whole numbers. For example, flags "1","0","1"
                    // with values 5, 8 and 10 and ids 7, 8 and 9 give a welfaretotal of 15 and
                    // welfareids of "7,9,".
                    int integer = Integer.valueOf(welfaredata.getXmallMyWallet().get(i).getWalletValue());
                    welfaretotal += integer;
                    welfareids = welfareids + welfaredata.getXmallMyWallet().get(i).getWalletId() + ",";
                }
            }
            tv_isuse.setText("未使用");
            if (welfareids.length() > 0) {
                // Drops the trailing comma, so "7,9," becomes "7,9", and shows the discount as
                // -¥15.
                welfareids = welfareids.substring(0, welfareids.length() - 1);
                tv_isuse.setText("-¥" + welfaretotal);
            }
            // For example, a totalforwelfare of 31.00 minus 15 shows 16.00. With nothing chosen,
            // the total shown is totalforwelfare itself.
            BigDecimal bg_welfaretotal = new BigDecimal(String.valueOf(welfaretotal));
            BigDecimal tot = new BigDecimal(totalforwelfare);
            tot = tot.subtract(bg_welfaretotal);
            clearing_total.setText(tot.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields once the activity is destroyed.
        ButterKnife.reset(this);
        // Aborts an order post that is still in flight.
        if (SubOrderPost != null && !SubOrderPost.getRequest().isAborted()) {
            SubOrderPost.getRequest().abort();
        }
        // The catch covers the case where exitReceiver has already unregistered itself on
        // receiving the broadcast.
        try {
            if (exitReceiver != null)
                unregisterReceiver(exitReceiver);
        } catch (Exception e) {

        }
    }


    Handler vipHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            dismissLoadDialog();
            switch (msg.what) {

            }
        }
    };

}
