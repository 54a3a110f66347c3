/*
 * Order confirmation screen that loads a cart summary, picks a delivery address and invoice,
 * recalculates shipping, offers welfare vouchers and submits the order before opening Pay. Volley
 * callbacks only post Messages to mHandler, and it updates the UI on the main thread. doJiesuan
 * runs from onCreate, and its success (code 80) runs initUI. initUI calls initAddress, which calls
 * reCalcDelivery when an address exists. That success (86) posts 82, which totals shipping and
 * calls getWelfare, and 137 resets the voucher selection. Results from the address, invoice and
 * voucher pickers come back through onActivityResult, and payConfirm builds a JSON body from crb,
 * dbenList and the adapter's remarks.
 */
package com.velvotia.saas._ui.cart;

import android.annotation.SuppressLint;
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
import com.velvotia.saas._ui.cart.adapter.ClearingAdapterFight;
import com.velvotia.saas._ui.p_center.address.ReceiveAddress;
import com.velvotia.saas._ui.p_center.invoice.Invoice;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.asynchttp.AsyncHttpPost;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.cart.WelfareBean;
import com.velvotia.saas.jbean.cart.WelfareItemBean;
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

public class ClearingFight extends RootbaseFragmentActivity implements
        View.OnClickListener {
    /**
     * Index is the parsed invoice title code, so "1" shows the first label and "2" the second;
     * index 0 maps to an empty label.
     */
    private String[] invoiceTypeArr = {"", "个人", "公司"};
    @InjectView(R.id.cart_clearing_fight)
    Button cart_clearing;// 去结算按钮
    @InjectView(R.id.clearing_shop_list_fight)
    MeasureListView clearing_shop_list;// 商品列表
    @InjectView(R.id.clearing_edit_address_fight)
    LinearLayout clearing_edit_address;// 编辑收货地址
    @InjectView(R.id.clearing_address_layout_fight)
    LinearLayout clearing_address_layout;// 地址布局
    @InjectView(R.id.clearing_noAddress_layout_fight)
    RelativeLayout clearing_noAddress_layout;// 无地址布局

    @InjectView(R.id.clearing_address_name_fight)
    TextView clearing_address_name;// 收货地址姓名
    @InjectView(R.id.clearing_address_phone_fight)
    TextView clearing_address_phone;// 收货地址电话
    @InjectView(R.id.clearing_invoice_fight)
    TextView clearing_invoice;// 发票信息
    @InjectView(R.id.clearing_address_fulladdress_fight)
    TextView clearing_address_fulladdress;// 详细地址
    @InjectView(R.id.clearing_invoice_layout_fight)
    LinearLayout clearing_invoice_layout;// 发票布局
    @InjectView(R.id.clearing_total_fight)
    TextView clearing_total;// 总价
    /**
     * Sum of the selected shipping fee of every shop; reset to zero in case 86 and rebuilt in case
     * 82.
     */
    private BigDecimal totallogisticsPrice = new BigDecimal("0");

    @InjectView(R.id.my_welfare_fight)
    LinearLayout mywelfare;//福利
    @InjectView(R.id.tv_welfare_fight)
    TextView tv_welfare;//福利
    @InjectView(R.id.tv_isuse_fight)
    TextView tv_isuse;//已使用

    /**
     * Comma-joined cart ids from the launching Intent; sent to cartConfirm and as colorItems to
     * reCalcDelivery.
     */
    private String cartIds;
    private String isCart;
    private WelfareBean welfaredata;

    /**
     * One delivery entry per shop summary, matched by index to crb.getSummaries(); each entry's
     * children hold the selectable shipping options.
     */
    private List<ShopDeliveryBean> dbenList;

    /**
     * Null means the user has no address, which blocks payment and voucher selection and skips
     * shipping recalculation.
     */
    private SsoMemberAddress mAddress;
    private SsoInvoice mInvoice;

    private ClearingAdapterFight adapter;

    /**
     * Result of cartConfirm; the shop summaries, addresses and delivery list are all read from it
     * after case 80.
     */
    private CartConfirmResultBean crb;
    private AsyncHttpPost SubOrderPost;

    private FragmentHelper ctf;
    private static final int CLEARING_REQUEST_CODE = 1;
    private String salesActId;

    private String welfareids = "";// 福利券id，用逗号连接
    /**
     * Goods total from the Intent; cases 80 and 82 parse it with new BigDecimal, so it must be a
     * decimal string.
     */
    private String total = "";
    /**
     * Goods total plus all shipping, set in case 82; the base the voucher amount is subtracted
     * from and the amount sent to WelfareActivity.
     */
    private String totalforwelfare = "";

    /**
     * One "0"/"1" flag per wallet voucher, in the same order as getXmallMyWallet(); "1" marks a
     * chosen voucher.
     */
    private ArrayList<String> isChecks = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                // Cart confirmed: build the UI first, because initUI sets dbenList, which
                // getSelectedDelivery reads in the loop below.
                case 80:
                    crb = (CartConfirmResultBean) msg.obj;
                    initUI();
                    // Example: total "100.00" and shop fees "8.00" and "0.00" give 108.00 shown.
                    BigDecimal totalPrice = new BigDecimal("0");
                    for (int i = 0; i < crb.getSummaries().size(); i++) {
                        totalPrice = totalPrice.add(new BigDecimal(getSelectedDelivery(i)
                                .getValue()));
                    }
                    BigDecimal tot = new BigDecimal(total);
                    tot = tot.add(totalPrice);

                    clearing_total.setText(tot.toString());
                    break;
                case 81:
                    TT.showShort(ClearingFight.this, ((CartConfirmResultBean) msg.obj).getMsg());
                    break;
                // Sent after shipping is recalculated; sums deposit and final amounts per shop and
                // the shipping fees, then requests vouchers for the new total.
                case 82:

                    float totalFront = 0;
                    float totalFinal = 0;
                    if (crb != null && crb.getSummaries() != null && crb.getSummaries().size() > 0) {
                        for (int i = 0; i < crb.getSummaries().size(); i++) {
                            totalFront += crb.getSummaries().get(i).getSumFrontMoney();
                            totalFinal += crb.getSummaries().get(i).getSumFinalMoney();
                        }
                        // Rounds float sums to two decimals, e.g. 12.345 becomes
                        // round(1234.5)=1235, then 12.35.
                        totalFront = Math.round(totalFront * 100) / 100f;
                        totalFinal = Math.round(totalFinal * 100) / 100f;
                    }
                    totallogisticsPrice = new BigDecimal("0");
                    for (int i = 0; i < crb.getSummaries().size(); i++) {
                        totallogisticsPrice = totallogisticsPrice
                                .add(new BigDecimal(getSelectedDelivery(i)
                                        .getValue()));

                    }
                    BigDecimal tota = new BigDecimal(total);

                    tota = tota.add(totallogisticsPrice);

                    // The displayed total is the summed front money, while totalforwelfare below
                    // keeps goods plus shipping for voucher lookup.
                    clearing_total.setText(totalFront + "");
                    totalforwelfare = tota.toString();
                    getWelfare(totalforwelfare);
                    break;
                // New shipping options for the chosen address replace dbenList in both the
                // activity and the adapter before 82 recomputes totals.
                case 86:
                    ReCalcDeliveryResultBean delivery = (ReCalcDeliveryResultBean) msg.obj;
                    dbenList = delivery.getDbenList();
                    adapter.setShopDeliveryList(dbenList);
                    adapter.notifyDataSetChanged();
                    totallogisticsPrice = new BigDecimal("0");

                    mHandler.sendEmptyMessage(82);
                    break;
                case 87:
                    TT.showShort(ClearingFight.this, msg.obj.toString());
                    break;
                // A fresh voucher list drops any earlier choice: ids are cleared, the label reads
                // unused and one "0" flag is added per voucher.
                case 137:

                    isChecks.clear();
                    welfareids = "";
                    tv_isuse.setText("未使用");
                    welfaredata = (WelfareBean) msg.obj;
                    tv_welfare.setText(welfaredata.getCount() + "张可用");

                    for (int i = 0; i < welfaredata.getXmallMyWallet().size(); i++) {
                        isChecks.add(i, "0");
                    }

                    break;
                case 144:
                    TT.showShort(ClearingFight.this, msg.obj.toString());
                    break;

            }
        }
    };


    Handler vipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadDialog();
            switch (msg.what) {
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The finish broadcast receiver is registered before anything else, so a
        // "clearing_finish_broad" sent while the cart loads still closes this screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clearing_fight);
        setHeaderName("订单确认", ClearingFight.this, true);

        IntentFilter filter = new IntentFilter();
        filter.addAction("clearing_finish_broad");
        registerReceiver(exitReceiver, filter);
        cartIds = getIntent().getStringExtra("cartIds");
        isCart = getIntent().getStringExtra("isCart");
        total = getIntent().getStringExtra("total");

        // Injection must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.inject(this);
        ctf = new FragmentHelper(this);

        // Starts the request chain; nothing else is shown until case 80 arrives.
        doJiesuan();
    }


    //获取福利
    private void getWelfare(String totalPrice) {
        // Asks for vouchers usable with totalPrice; success posts 137 and a non-"1" result posts
        // 144 with the server message.
        showLoadDialog();
        String url = InterfaceURL.getwelfare;
        Map<String, String> params = new HashMap<String, String>();
        params.put("totalPrice", totalPrice);
        params.put("useWay", "1");

        JsonBeanRequest<WelfareBean> welfare = new JsonBeanRequest<WelfareBean>(url, params, WelfareBean.class,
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
                // A network failure closes the screen, since checkout cannot go on without voucher
                // data.
                TT.showShort(ClearingFight.this, "数据异常，如需购买请联系客服人员");
                dismissLoadDialog();
                finish();
            }
        });
        addToRequestQueue(welfare);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(
                R.string.class_clearing)); // 页面统计
        MobclickAgent.onResume(this);
        StatService.onPageStart(ClearingFight.this, getResources().getString(
                R.string.class_clearing));

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.class_clearing)); // 指定页面统计
        MobclickAgent.onPause(this);
        StatService.onPageEnd(ClearingFight.this, getResources().getString(
                R.string.class_clearing));
    }


    /**
     * 进入结算页面
     */
    private void doJiesuan() {
        // Loads the order confirmation for cartIds, with isCart sent as isAct; result "1" posts 80
        // and any other result posts 81.
        showLoadDialog();
        StatService.onEvent(ClearingFight.this, "10036", "10036");
        Map<String, String> params = new HashMap<String, String>();
        params.put("cartIds", cartIds);
        params.put("isAct", isCart);

        String url = InterfaceURL.cartConfirm;
        JsonBeanRequest<CartConfirmResultBean> userRequest = new JsonBeanRequest<CartConfirmResultBean>(
                url, params, CartConfirmResultBean.class,
                new Response.Listener<CartConfirmResultBean>() {
                    @Override
                    public void onResponse(CartConfirmResultBean response) {
                        if ("1".equals(response.getResult())) {
                            // 订单确认成功
                            Message msg = new Message();
                            msg.what = 80;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        } else {
                            // FAIL
                            Message msg = new Message();
                            msg.what = 81;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                TT.showShort(ClearingFight.this, "数据异常，如需购买请联系客服人员");
                dismissLoadDialog();
                // Failure finishes the activity, because crb would stay null and every later step
                // reads it.
                finish();
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * 改变物流运费
     */
    private void reCalcDelivery() {
        // Recalculates shipping for mAddress and the cart; callers must have set mAddress, since
        // its id is read at once.
        showLoadDialog();
        StatService.onEvent(ClearingFight.this, "10032", "10032");
        Map<String, String> params = new HashMap<String, String>();
        params.put("addressId", mAddress.getAddressId().toString());// 地址ID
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
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 86;
                            msg.obj = response;
                            mHandler.sendMessage(msg);

                        } else {
                            // FAIL
                            Message msg = new Message();
                            msg.what = 87;
                            msg.obj = response.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }
                }, new Response.ErrorListener() {

            // Unlike the other requests, a failure here only shows a toast and keeps the screen
            // open with the previous shipping list.
            @Override
            public void onErrorResponse(VolleyError error) {
                TT.showShort(ClearingFight.this, "数据异常，如需购买请联系客服人员");
                dismissLoadDialog();
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * Runs once per case 80: fills address and invoice, counts the items for the pay button,
     * builds the adapter and wires the voucher row.
     */
    @SuppressLint("NewApi")
    private void initUI() {

        // 设置地址与发票
        initAddress(null);
        initInvoice(null);
        cart_clearing.setOnClickListener(this);

        // Example: two shops with 2 and 3 items give the label 去结算(5).
        int i_dan = 0;
        for (int i = 0; i < crb.getSummaries().size(); i++) {
            i_dan = i_dan + crb.getSummaries().get(i).getItems().size();
        }
        cart_clearing.setText("去结算(" + i_dan + ")");

        // The adapter gets mHandler and crb so list rows can post messages and read the summaries.
        adapter = new ClearingAdapterFight(new WeakReference<Context>(this), mHandler, isCart,
                crb);
        dbenList = crb.getDbenList();
        adapter.setShopDeliveryList(dbenList);
        adapter.setData(crb.getSummaries());
        clearing_shop_list.setAdapter(adapter);

        // Shows the Intent total until case 80, then later 82 and 5, overwrite it.
        clearing_total.setText(total);

        mywelfare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label set in case 137 is compared as text, so "0张可用" means the server
                // reported no usable vouchers.
                if (tv_welfare.getText().toString().equals("0张可用")) {
                    TT.showShort(ClearingFight.this, "暂无可用的红包！");
                } else {

                    if (mAddress == null) {
                        TT.showShort(ClearingFight.this, "请填写收货地址！");
                    } else {
                        // Sends the current flags so WelfareActivity can preselect the earlier
                        // choice; it replies with resultCode 5.
                        startActivityForResult(new Intent(ClearingFight.this, WelfareActivity.class).putExtra("welfare", totalforwelfare).putStringArrayListExtra("data", isChecks),
                                CLEARING_REQUEST_CODE);
                    }

                }
            }
        });
    }

    /**
     * Null selects from crb's address list, and a non-null argument is a picked address; either
     * way the header is redrawn and shipping is refetched.
     */
    private void initAddress(SsoMemberAddress tempAddress) {
        // 设置地址
        if (tempAddress == null) {
            if (crb.getAddressList().size() != 0) {
                // 如果查找出来的地址不为空，取默认地址
                mAddress = crb.getAddressList().get(0);
                // Starts from the first address and takes any entry marked "1" as default; if
                // several are marked, the last one wins.
                for (SsoMemberAddress bean : crb.getAddressList()) {
                    if (bean.getIsDefault().equals("1")) {
                        mAddress = bean;
                    }
                }
            } else {
                // 地址为空
                mAddress = null;
            }
        } else {
            mAddress = tempAddress;
        }
        if (mAddress != null) {
            clearing_address_layout.setVisibility(View.VISIBLE);
            clearing_noAddress_layout.setVisibility(View.GONE);
            clearing_address_name
                    .setText(mAddress.getReceiver() == null ? "" : mAddress
                            .getReceiver());

            clearing_address_phone
                    .setText(mAddress.getMobile() == null ? "" : mAddress
                            .getMobile());

            String area = "";
            if (mAddress.getArea() == null)
                area = "";
            else
                area = mAddress.getArea();

            String addressName = "";
            if (mAddress.getAddressName() == null)
                addressName = "";
            else
                addressName = mAddress.getAddressName();

            String s = "";
            if (mAddress.getFullAddress() == null)
                s = "";
            else
                s = mAddress.getFullAddress();
            // Province and city are joined without a null check, while area, name and full address
            // fall back to empty strings.
            clearing_address_fulladdress.setText(mAddress.getProvince() + mAddress.getCity()
                    + area + addressName + s);
            // Every address change refetches shipping, which then refreshes totals and vouchers
            // through 86, 82 and 137.
            reCalcDelivery();
        } else {
            clearing_address_layout.setVisibility(View.GONE);
            clearing_noAddress_layout.setVisibility(View.VISIBLE);
            // Without an address no vouchers can be applied, so the used-voucher label is reset.
            tv_isuse.setText("未使用");
        }
        clearing_edit_address.setOnClickListener(this);
    }

    /**
     * Stores the invoice, or null for none, and shows it; payConfirm sends an empty defaultInvoice
     * when it is null.
     */
    private void initInvoice(SsoInvoice invoice) {
        // 设置发票
        mInvoice = invoice;
        if (invoice == null) {
            clearing_invoice.setText("无");
        } else {
            // invoiceTitle is parsed as an index into invoiceTypeArr, so it must be a number from
            // 0 to 2.
            clearing_invoice.setText(invoiceTypeArr[Integer
                    .parseInt(mInvoice.getInvoiceTitle())]
                    + "发票: "
                    + mInvoice.getName());
        }
        clearing_invoice_layout.setOnClickListener(this);
    }

    /**
     * Builds one summary per shop with its shipping fee, remark and items, serializes them with
     * Gson and submits the order; success opens Pay and finishes.
     */
    private void payConfirm() {
        showLoadDialog();
        StatService.onEvent(ClearingFight.this, "10031", "10031");
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        PayConfirmBean pfb = new PayConfirmBean();
        List<PayConfirmSummariesbean> summariesList = new ArrayList<PayConfirmSummariesbean>();

        for (int i = 0; i < crb.getSummaries().size(); i++) {
            PayConfirmSummariesbean summariesBean = new PayConfirmSummariesbean();
            List<PayConfirmItemBean> items = new ArrayList<PayConfirmItemBean>();
            summariesBean.setShopId(crb.getSummaries().get(i).getShopId());// 店铺ID
            summariesBean.setSalesActId(crb.getSummaries().get(i).getSalesActId());
            // The fee comes from the option selected in dbenList at the same index as the shop
            // summary.
            summariesBean.setLogostocsPrice(getSelectedDelivery(i).getValue());
            summariesBean
                    .setRemark(adapter.getRemarkContent(i));// 备注
            for (int j = 0; j < crb.getSummaries().get(i).getItems().size(); j++) {
                PayConfirmItemBean itemBean = new PayConfirmItemBean();
                ShoppingCartSummary scs = crb.getSummaries().get(i).getItems()
                        .get(j);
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
        // Called only from onClick after the null check, so mAddress is set here.
        params.put("defaultAddress", mAddress.getAddressId().toString());// 地址ID
        params.put("defaultInvoice",
                mInvoice == null ? "" : mInvoice.getInvoiceId().toString()); // 发票ID
        params.put("source", "1");
        params.put("prtJson", gson.toJson(pfb)); // object to json

        // Comma-joined voucher ids from the picker, or empty when none are chosen.
        params.put("walletIds", welfareids);// 福利券ID

        String url = InterfaceURL.payconfirm;
        JsonBeanRequest<PayConfirmResultBean> userRequest = new JsonBeanRequest<PayConfirmResultBean>(
                url, params, PayConfirmResultBean.class,
                new Response.Listener<PayConfirmResultBean>() {
                    @Override
                    public void onResponse(PayConfirmResultBean r) {
                        if (r.getResult().equals("1")) {
                            Intent intent = new Intent();
                            intent.setClass(ClearingFight.this,
                                    Pay.class);
                            intent.putExtra("order",
                                    r.getOrderNum().replace("'", ""));
                            intent.putExtra("total", r.getOrderTotal()
                                    .toString());
                            intent.putExtra("productName",
                                    r.getProductNameList());
                            intent.putExtra("isact", "act");
                            startActivity(intent);
                            finish();
                            dismissLoadDialog();
                        } else {
                            dismissLoadDialog();
                            Toast.makeText(ClearingFight.this, "请求失败,请重新操作！",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError e) {
                dismissLoadDialog();
                Toast.makeText(ClearingFight.this, "请求失败,请重新操作！",
                        Toast.LENGTH_SHORT).show();
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * Returns the option marked selected for shop position, and the last one if several are. When
     * dbenList is empty it returns a seller-paid option with fee "0.00".
     */
    private DeliveryTypeBean getSelectedDelivery(int position) {
        DeliveryTypeBean deliveryTypeBean = null;
        if (dbenList.size() > 0) {
            for (int i = 0; i < dbenList.get(position).getChildren().size(); i++) {
                if (dbenList.get(position).getChildren().get(i).isSelected()) {
                    deliveryTypeBean = dbenList.get(position).getChildren()
                            .get(i);
                }
            }
        } else {
            deliveryTypeBean = new DeliveryTypeBean("卖家承担运费", "0.00", true);
        }

        return deliveryTypeBean;
    }

    /**
     * The pay button, address row and invoice row register this listener; each picker is started
     * with CLEARING_REQUEST_CODE.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.clearing_edit_address_fight:// 编辑地址
                Intent intent = new Intent(ClearingFight.this,
                        ReceiveAddress.class);
                intent.putExtra("address", mAddress);
                startActivityForResult(intent, CLEARING_REQUEST_CODE);
                break;
            case R.id.clearing_invoice_layout_fight:// 编辑发票
                Intent intent1 = new Intent(ClearingFight.this,
                        Invoice.class);
                intent1.putExtra("invoice", mInvoice);
                startActivityForResult(intent1, CLEARING_REQUEST_CODE);
                break;
            case R.id.cart_clearing_fight:// 付款
                // Payment requires an address, because payConfirm reads mAddress's id.
                if (mAddress != null) {
                    payConfirm();
                } else {
                    TT.showShort(ClearingFight.this, "请选择收货地址");
                }
                break;
        }
    }

    /**
     * Only results for CLEARING_REQUEST_CODE are handled; the result code tells which picker
     * answered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != CLEARING_REQUEST_CODE) {
            return;
        }
        switch (resultCode) {
            case 6:// 地址
                if (intent != null) {
                    SsoMemberAddress mAddressBean = (SsoMemberAddress) intent
                            .getSerializableExtra("address");
                    initAddress(mAddressBean);

                } else {
                    // With no address returned, the whole confirmation is reloaded, since the
                    // previous address may no longer exist.
                    doJiesuan();
                }
                break;
            case 4:// 发票
                if (intent != null) {
                    SsoInvoice mInvoice = (SsoInvoice) intent
                            .getSerializableExtra("invoice");
                    initInvoice(mInvoice);
                } else {
                    initInvoice(null);
                }
                break;
            // This code reads the selected invoice from the application object instead of the
            // Intent.
            case 2:
                SsoInvoice mInvoice = MMBApplication.getSelectedInvoice();
                initInvoice(mInvoice);
                break;
            // Rebuilds the voucher ids and sum from the returned flags. Example: flags "1","0","1"
            // with values 10 and 5 give 15 and "idA,idC", and "120.50" minus 15 shows 105.50.
            case 5:// 福利券

                welfareids = "";// 选择了新的福利券id
                isChecks = intent.getStringArrayListExtra("data");

                int welfaretotal = 0;
                for (int i = 0; i < isChecks.size(); i++) {
                    if (isChecks.get(i).equals("1")) {
                        WelfareItemBean walletItem = welfaredata.getXmallMyWallet().get(i);
                        // Voucher values are parsed as whole numbers, so getWalletValue must be an
                        // integer string.
                        welfaretotal = welfaretotal + Integer.valueOf(walletItem.getWalletValue());
                        welfareids = welfareids + walletItem.getWalletId() + ",";
                    }

                }
                tv_isuse.setText("未使用");
                // Drops the trailing comma and shows the discount only when at least one voucher
                // was chosen.
                if (welfareids.length() > 0) {
                    welfareids = welfareids.substring(0, welfareids.length() - 1);
                    tv_isuse.setText("-¥" + welfaretotal);
                }


                BigDecimal bg_welfaretotal = new BigDecimal(String.valueOf(welfaretotal));

                BigDecimal tot = new BigDecimal(totalforwelfare);
                tot = tot.subtract(bg_welfaretotal);
                clearing_total.setText(tot.toString());

                break;

        }

    }


    // 收到结束广播时关闭页面
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {

        // Unregisters itself before finishing, so onDestroy's later unregister call hits an
        // already removed receiver.
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(this);
            ((Activity) context).finish();
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the injected views through the generated injector's reset.
        ButterKnife.reset(this);
        if (SubOrderPost != null && !SubOrderPost.getRequest().isAborted()) {
            SubOrderPost.getRequest().abort();
        }
        // The receiver may already be unregistered by onReceive, and the exception this throws is
        // swallowed.
        try {
            if (exitReceiver != null) {
                unregisterReceiver(exitReceiver);
            }
        } catch (Exception e) {

        }
    }

}
