/*
 * Shows one B2B order fetched from the server and offers the action that fits its status. onCreate
 * reads the order number from the "orderNum" extra, binds views and calls getData; onResume calls
 * getData again, so the first display issues two loads. The Volley callbacks in getData and
 * confirmReceive only post numbered messages to mHandler, which closes the loading dialog and then
 * fills the screen through initUI, shows the network-error panel, or shows a toast. A broadcast
 * with action common_exit_broadCast finishes the activity, and its receiver is unregistered in
 * onDestroy.
 */
package com.velvotia.saas._ui.p_center.b2b;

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
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.b2b.adapter.P_Center_B2B_OrderDetail_ListAdapter;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.b2border.B2BOrderDetailResultBean;
import com.velvotia.saas.jbean.b2border.CmallInvoice;
import com.velvotia.saas.jbean.b2border.OrderDetailJsonBean;
import com.velvotia.saas.jbean.order.SsoInvoice;
import com.velvotia.saas.jbean.order.SsoMemberAddress;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.DateUtil;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.ViewUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener. onClick dispatches on view id across the action buttons, the
 * reload button and the header back id.
 */
public class P_Center_B2B_Order_Detail extends RootbaseFragmentActivity implements View.OnClickListener {
    @InjectView(R.id.p_order_detail_btn_confirm)
    Button p_order_detail_btn_confirm;
    @InjectView(R.id.p_order_detail_btn_payoffline)
    Button p_order_detail_btn_payoffline;
    @InjectView(R.id.p_order_detail_btn_receive)
    Button p_order_detail_btn_receive;
    @InjectView(R.id.p_order_detail_invoiceReceiveAddress)
    TextView p_order_detail_invoiceReceiveAddress;
    @InjectView(R.id.p_order_detail_invoiceReceiveName)
    TextView p_order_detail_invoiceReceiveName;
    @InjectView(R.id.p_order_detail_invoiceReceivePhone)
    TextView p_order_detail_invoiceReceivePhone;
    @InjectView(R.id.p_order_detail_num)
    TextView p_order_detail_num;
    @InjectView(R.id.p_order_detail_receiveAddr)
    TextView p_order_detail_receiveAddr;
    @InjectView(R.id.p_order_detail_receiveName)
    TextView p_order_detail_receiveName;
    @InjectView(R.id.p_order_detail_receivePhone)
    TextView p_order_detail_receivePhone;
    @InjectView(R.id.p_order_detail_status)
    TextView p_order_detail_status;
    @InjectView(R.id.p_order_detail_time)
    TextView p_order_detail_time;
    @InjectView(R.id.p_order_detail_invoice)
    TextView p_order_detail_invoice;
    @InjectView(R.id.p_order_detail_total)
    TextView p_order_detail_total;
    @InjectView(R.id.p_order_detail_btn_layout)
    LinearLayout p_order_detail_btn_layout;
    @InjectView(R.id.p_order_detail_layout_invoice)
    LinearLayout p_order_detail_layout_invoice;
    @InjectView(R.id.p_order_detail_layout_invoiceaddress)
    LinearLayout p_order_detail_layout_invoiceaddress;
    @InjectView(R.id.p_order_detail_layout_main)
    LinearLayout p_order_detail_layout_main;
    @InjectView(R.id.common_net_exception_layout)
    LinearLayout common_net_exception_layout;
    @InjectView(R.id.common_net_exception_reLoad)
    Button common_net_exception_reLoad;
    @InjectView(R.id.p_order_detail_listview)
    ListView p_order_detail_listview;
    @InjectView(R.id.p_order_detail_layout_main_scrollview)
    ScrollView p_order_detail_layout_main_scrollview;

    /**
     * Used only to pop the fragment back stack when the header back id is clicked.
     */
    private FragmentHelper ctf;
    /**
     * orderid is sent under the key "orderid" to the detail request, and under "orderNum" to the
     * receive request and the confirm screen.
     */
    private String orderid, memberid;
    private ExitThisActivity exitThisActivity;

    /**
     * Indexed by Integer.parseInt of the order status. For example, status "5" selects index 5 and
     * status "1" yields an empty label. A status outside 0 to 7 or a non-numeric one throws in
     * initUI.
     */
    private String[] statusArr = {"待确认订单", "", "待付款", "已付款", "待发货", "已发货", "已完成", "已关闭"};
    /**
     * Indexed by the parsed invoice type: "1" selects the first label, "2" the second and "0" an
     * empty one.
     */
    private String[] invoiceTypeArr = {"", "普通发票", "增值税发票"};

    /**
     * Null until the first successful load. It is replaced on each 234 message, and initUI reads
     * everything from it.
     */
    private OrderDetailJsonBean bean;
    private SsoMemberAddress invoiceAddressBean;
    private SsoInvoice invoiceBean;
    private P_Center_B2B_OrderDetail_ListAdapter adapter;
    private boolean usefp = false;
    /**
     * Set only in the status "5" branch of initUI: true when no shipped quantity remains, false
     * otherwise.
     */
    private boolean isDeliverDone = false;

    /**
     * Stores nothing. Without the super call, no view or fragment state is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must pass "orderNum" as an intent extra. It is the only source of orderid.
        orderid = getIntent().getExtras().getString("orderNum");

        setContentView(R.layout.p_center_b2b_order_detail);
        // Must follow setContentView, because the injector looks up views in the inflated layout.
        ButterKnife.inject(this);
        setHeaderName("电缆订单详情", this, true);
        ctf = new FragmentHelper(this);

        IntentFilter exitFilter = new IntentFilter("common_exit_broadCast");
        exitThisActivity = new ExitThisActivity();
        // Registered here and unregistered in onDestroy, so any exit broadcast during the
        // activity's life finishes it.
        registerReceiver(exitThisActivity, exitFilter);

        p_order_detail_btn_confirm.setOnClickListener(this);
        p_order_detail_btn_payoffline.setOnClickListener(this);
        p_order_detail_btn_receive.setOnClickListener(this);
        common_net_exception_reLoad.setOnClickListener(this);

        // Loads the order at once. onResume, which runs next, issues a second load.
        getData();
    }

    private void initUI() {
        // Every text is built from bean, so this method must only run after a 234 message has set
        // it.
        p_order_detail_status.setText(StringUtil.tcRed("状态：", statusArr[Integer.parseInt(bean.getStatus())]));
        p_order_detail_num.setText(StringUtil.tcGrayB("订单号：", bean.getOrdernum()));
        p_order_detail_total.setText(StringUtil.tcRed("订单总额：", "¥" + bean.getOrdertotal()));
        p_order_detail_time.setText(StringUtil.tcGrayB("提交时间：", DateUtil.formatDatetime(bean.getCreateDate())));

        p_order_detail_receiveAddr.setText(StringUtil.tcGrayB("收货地址：",
                bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getAddress()));
        p_order_detail_receiveName.setText(StringUtil.tcGrayB("收货人：", bean.getReciver() == null ? "未填写" : bean.getReciver()));

        // Prefers the mobile phone, falls back to the tel field, and leaves the text empty when
        // both are null.
        if (bean.getPhone() != null) {
            p_order_detail_receivePhone.setText(bean.getPhone());
        } else if (bean.getTel() != null) {
            p_order_detail_receivePhone.setText(bean.getTel());
        } else {
            p_order_detail_receivePhone.setText("");
        }

        // “待确认”状态的订单显示“确认订单”按钮
        if (bean.getStatus().equals("0")) {
            p_order_detail_btn_confirm.setVisibility(View.VISIBLE);
            p_order_detail_btn_payoffline.setVisibility(View.GONE);
            p_order_detail_btn_receive.setVisibility(View.GONE);
        }
        // “已发货”状态的订单显示“确认收货”按钮
        else if (bean.getStatus().equals("5")) {
            // Sums the remaining shipped quantity over all items. The button shows only when the
            // string form is "0" or "0.00". For example, 0.00 + 0.00 gives "0.00" and shows the
            // button, while 1.50 + 0.00 gives "1.50" and hides the whole button row. A zero with
            // another scale, such as "0.0", would not match.
            BigDecimal b = BigDecimal.ZERO;
            for (int i = 0; i < bean.getItems().size(); i++) {
                b = b.add(bean.getItems().get(i).getShippedLastestNum());
            }
            if (b.toString().equals("0") || b.toString().equals("0.00")) {
                isDeliverDone = true;
                p_order_detail_btn_layout.setVisibility(View.VISIBLE);
                p_order_detail_btn_confirm.setVisibility(View.GONE);
                p_order_detail_btn_payoffline.setVisibility(View.GONE);
                p_order_detail_btn_receive.setVisibility(View.VISIBLE);
            } else {
                isDeliverDone = false;
                p_order_detail_btn_layout.setVisibility(View.GONE);
            }
        }
        // "待付款"状态的订单需显示“线下支付”按钮
        else if (bean.getStatus().equals("2")) {
            p_order_detail_btn_confirm.setVisibility(View.GONE);
            p_order_detail_btn_payoffline.setVisibility(View.VISIBLE);
            p_order_detail_btn_receive.setVisibility(View.GONE);
        } else {
            p_order_detail_btn_layout.setVisibility(View.GONE);
        }

        // The invoice sections are only ever made visible here, never hidden, so an order without
        // an invoice relies on the layout's initial visibility.
        if (bean.getInvoice() != null) {
            CmallInvoice invoice = bean.getInvoice();
            p_order_detail_invoice.setText(StringUtil.tcGrayB(invoiceTypeArr[Integer.parseInt(invoice.getType())] + ": ", invoice.getName()));
            p_order_detail_invoiceReceiveAddress.setText(StringUtil.tcGrayB("发票收货地址：", invoice.getProvince() + invoice.getCity() + invoice.getDistrict() + invoice.getAddress()));

            if (invoice.getRecipient() != null) {
                p_order_detail_invoiceReceiveName.setText(StringUtil.tcGrayB("收货人：", invoice.getRecipient()));
            } else {
                p_order_detail_invoiceReceiveName.setText(StringUtil.tcGrayB("收货人：", "[未填写]"));
            }
            p_order_detail_invoiceReceivePhone.setText(invoice.getTel() == null ? "" : invoice.getTel());
            p_order_detail_layout_invoice.setVisibility(View.VISIBLE);
            p_order_detail_layout_invoiceaddress.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on every load. It lists the logistics entries, not the items
        // summed above.
        adapter = new P_Center_B2B_OrderDetail_ListAdapter(getApplicationContext(),
                bean.getItems_logistics(),
                R.layout.p_center_b2b_order_detail_listitem);

        p_order_detail_listview.setAdapter(adapter);
        // The ListView sits inside a ScrollView, so its height is set to fit all rows before the
        // view scrolls back to the top.
        ViewUtil.setListViewHeightBasedOnChildren(p_order_detail_listview);
        p_order_detail_layout_main_scrollview.smoothScrollTo(0, 0);

        // Swaps the error panel for the content, which also undoes an earlier 235 or 255 display
        // after a successful reload.
        p_order_detail_layout_main.setVisibility(View.VISIBLE);
        common_net_exception_layout.setVisibility(View.GONE);
    }

    /**
     * Posts 238 on success, 239 when the server answers with another result, and 255 on a
     * transport error. A 238 message triggers getData, so the new status is shown.
     */
    private void confirmReceive() {
        showLoadDialog();

        Map<String, String> params = new HashMap<String, String>();
        params.put("orderNum", orderid);

        String url = InterfaceURL.ConfirmReceive;
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(url, params, BaseBean.class, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // Comparing from the literal side keeps a null result from throwing; a null result
                // is treated as failure.
                if ("1".equals(response.getResult())) {
                    Message msg = new Message();
                    msg.what = 238;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 239;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = 255;
                // The message text may be null. The 255 case never reads obj; it only swaps in the
                // error panel.
                msg.obj = error.getMessage();
                mHandler.sendMessage(msg);
            }
        });

        P_Center_B2B_Order_Detail.this.addToRequestQueue(userRequest);
    }

    private void getData() {
        showLoadDialog();

        Map<String, String> params = new HashMap<String, String>();
        // The request uses the key "orderid", unlike "orderNum" in confirmReceive.
        params.put("orderid", orderid);

        Logger.e("orderId = " + orderid);

        String url = InterfaceURL.orderDetail;
        // Posts 234 with the full response on result "1", 235 otherwise, and 255 on a transport
        // error. Each of these is handled in mHandler.
        JsonBeanRequest<B2BOrderDetailResultBean> userRequest = new JsonBeanRequest<B2BOrderDetailResultBean>(url, params, B2BOrderDetailResultBean.class, new Response.Listener<B2BOrderDetailResultBean>() {
            @Override
            public void onResponse(B2BOrderDetailResultBean response) {
                if ("1".equals(response.getResult())) {
                    Message msg = new Message();
                    msg.what = 234;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 235;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = 255;
                msg.obj = error.getMessage();
                mHandler.sendMessage(msg);
            }
        });

        P_Center_B2B_Order_Detail.this.addToRequestQueue(userRequest);
    }

    /**
     * Every message first closes the loading dialog opened by getData or confirmReceive. Only 234,
     * 235, 238 and 255 change the screen; 239 shows a failure toast; unknown codes just close the
     * dialog.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so every message, including an unknown code, closes the
            // dialog.
            dismissLoadDialog();
            switch (msg.what) {

                case 234:
                    // 显示B2B的订单
                    bean = ((B2BOrderDetailResultBean) msg.obj).getOrderDetail();
                    initUI();
                    break;

                case 235:
                    Toast.makeText(P_Center_B2B_Order_Detail.this, "获取订单详情失败", Toast.LENGTH_SHORT).show();
                    p_order_detail_layout_main.setVisibility(View.GONE);
                    common_net_exception_layout.setVisibility(View.VISIBLE);
                    break;

                case 255:
                    p_order_detail_layout_main.setVisibility(View.GONE);
                    common_net_exception_layout.setVisibility(View.VISIBLE);
                    break;

                case 238:
                    Toast.makeText(P_Center_B2B_Order_Detail.this, "确认收货成功", Toast.LENGTH_SHORT).show();
                    // Reloads so that the status and buttons reflect the received order.
                    getData();
                    break;

                case 239:
                    Toast.makeText(P_Center_B2B_Order_Detail.this, "确认收货失败", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Handled even though the listener on the header back view is set outside this class,
            // through setHeaderName with this as the listener.
            case R.id.header_back:
                ctf.pop(getSupportFragmentManager());
                break;

            // 确认订单
            case R.id.p_order_detail_btn_confirm:
                // Hands the order number to the confirm screen under the same "orderNum" key this
                // activity reads. When the user returns, onResume reloads the order.
                Intent intent = new Intent(this, P_Center_B2B_Order_Confirm.class);
                intent.putExtra("orderNum", orderid);
                startActivity(intent);
                break;

            // 确认收货
            case R.id.p_order_detail_btn_receive:
                confirmReceive();
                break;

            case R.id.common_net_exception_reLoad:
                // The retry from the error panel repeats the initial load. A success hides the
                // panel in initUI.
                getData();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and removes the exit receiver registered in onCreate.
        ButterKnife.reset(this);
        unregisterReceiver(exitThisActivity);
    }

    @Override
    protected void onResume() {
        // Page analytics start here and end in onPause, so the two calls stay paired.
        super.onResume();
        MobclickAgent.onPageStart("B2B订单详情");
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, getResources().getString(R.string.class_b2b_order_detial));
        // Refreshes on every resume, for example after returning from the confirm screen with a
        // changed status.
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("B2B订单详情");
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, getResources().getString(R.string.class_b2b_order_detial));
    }

    /**
     * Finishes this activity when the exit broadcast arrives; the intent contents are ignored.
     */
    class ExitThisActivity extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
