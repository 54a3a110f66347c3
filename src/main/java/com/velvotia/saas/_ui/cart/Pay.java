/*
 * Runs the payment screen for one order: it reads the order number, total, product name and isact
 * flag from the launching intent, shows them, and lets the user pick one of two payment
 * checkboxes, pay offline, or leave. On creation it also fetches a URL with OkHttp and asks the
 * server for the member type, which may show a reminder dialog. Pressing pay first confirms the
 * order with the server, and validHandler receives that answer. It then either starts the
 * Recharge_Alipay flow, whose result returns on mHandler, or the WechatPay flow, with
 * weChatPayReceiver registered for a WeChat result broadcast. A total changed by the server
 * replaces the shown total before paying, and success goes through paySuccess, which broadcasts
 * clearing_finish_broad that this activity itself also listens for.
 */
package com.velvotia.saas._ui.cart;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.b2c.P_Center_B2C_OrderDetail;
import com.velvotia.saas._ui.p_center.fight.FightOrderH5Activity;
import com.velvotia.saas._ui.pay.RechargeBean;
import com.velvotia.saas._ui.pay.Recharge_Alipay;
import com.velvotia.saas._ui.pay.Result;
import com.velvotia.saas._ui.pay.wechat.WechatPay;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.global.PrivateKeyBean;
import com.velvotia.saas.jbean.PayWarningBean;
import com.velvotia.saas.jbean.order.OrderConfirmResultBean;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.LogcatUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Pay extends RootbaseFragmentActivity implements View.OnClickListener {
    /**
     * Filled by Pay$$ViewInjector when ButterKnife.inject runs in onCreate. onClick keeps the two
     * checkboxes mutually exclusive, and only this first one is read when choosing how to pay.
     */
    @InjectView(R.id.pay_kuaijiezhifu_checkbox)
    CheckBox pay_kuaijiezhifu_checkbox;
    @InjectView(R.id.pay_weixin_checkbox)
    CheckBox pay_weixin_checkbox;
    @InjectView(R.id.pay_xianxia)
    TextView pay_xianxia;
    @InjectView(R.id.pay_dopay)
    Button pay_dopay;

    /**
     * Found by id in initUI rather than injected; pay_total is rewritten when the server reports a
     * changed total.
     */
    private TextView pay_total;
    private TextView pay_order;
    private IWXAPI api;

    /**
     * total and order start from the intent extras and are overwritten in case 3 of validHandler,
     * so later payments and the order-detail link use the server's values.
     */
    private String total;
    private String order;
    private String productName = "";
    private List<String> mData;
    /**
     * Compared with "act" in paySuccess to choose which order page opens, and passed on to
     * PayOffline.
     */
    private String isact;

    /**
     * Assigned only here, when the class loads, so every instance fetches from the value
     * appprivateUrl1 held at that moment.
     */
    private static String UrlPay = MMBApplication.appprivateUrl1;

    Pay_ValidDialog validDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pay);
        mData = new ArrayList<String>();
        setHeaderName("选择付款方式", this, true);

        // Must run after setContentView and before initUI, which sets click listeners on the
        // injected views.
        ButterKnife.inject(this);

        // Both receivers are registered before any payment can start, so a WeChat result or a
        // finish broadcast is not missed; onDestroy unregisters them.
        IntentFilter thirdPartyFilter = new IntentFilter("com.velvotia.bravavan.weChatPayBroadcast");
        registerReceiver(weChatPayReceiver, thirdPartyFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("clearing_finish_broad");
        registerReceiver(exitReceiver, filter);

        // A missing extra leaves its field null, and productName loses its "" default in that
        // case.
        total = getIntent().getStringExtra("total");
        order = getIntent().getStringExtra("order");
        productName = getIntent().getStringExtra("productName");
        isact = getIntent().getStringExtra("isact");

        // Both requests are asynchronous, so onCreate goes on to set up the UI before either
        // answers.
        initOkHttp(UrlPay);
        getData();

        initUI();

        //微信支付API
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
        // Done in onCreate, before a pay click can lead validHandler to call isWXAppInstalled on
        // api.
        api.registerApp("WECHAT_APP_ID");
    }

    /**
     * Sends one GET to urlString through a client whose interceptor attaches the session headers,
     * then stores the partnerPrivKey of the JSON reply as the application's appprivateUrl1.
     */
    private void initOkHttp(String urlString) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The header values are read from SystemInfo and MMBApplication when the request
                // is sent, not when the client is built.
                Request newRequest = chain.request().newBuilder()
                        .addHeader("User-Agent", Cookies.User_Agent)
                        .addHeader("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken())
                        .addHeader("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid())
                        .addHeader("imei", MMBApplication.getInstance().imei)
                        .addHeader("channelId", MMBApplication.getInstance().getBaidu_channelId())
                        .addHeader("phone", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getPhone())
                        .build();
                return chain.proceed(newRequest);
            }
        });
        Request request = new Request.Builder()
                .url(urlString)
                .build();
        // A new client is built for this single call and is not kept after it.
        Call call = okHttpClient.build().newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run off the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Pay.this, "结算失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it; the status code is not checked, so
                // a non-2xx reply is judged only by whether its body parses.
                String result = response.body().string();
                PrivateKeyBean bean;
                try {
                    bean = new Gson().fromJson(result, PrivateKeyBean.class);
                } catch (JsonParseException e) {
                    bean = null;
                }
                // An error page or an empty body is reported as a failed request.
                if (bean == null) {
                    // Calling onFailure directly reuses its toast; the raw body becomes the
                    // exception message but is not shown.
                    onFailure(call, new IOException(result));
                    return;
                }
                // Gson leaves an absent field null, so a reply without partnerPrivKey stores null
                // here.
                String url = bean.getPartnerPrivKey();
                MMBApplication.setAppprivateUrl1(url);

            }
        });
    }

    /**
     * Depends on ButterKnife.inject having filled the four fields; every click is routed to this
     * activity's onClick.
     */
    private void initUI() {
        pay_dopay.setOnClickListener(this);
        pay_xianxia.setOnClickListener(this);
        pay_kuaijiezhifu_checkbox.setOnClickListener(this);
        pay_weixin_checkbox.setOnClickListener(this);
        pay_total = (TextView) findViewById(R.id.pay_total);
        pay_total.setText(total);

        pay_order = (TextView) findViewById(R.id.pay_order);
        pay_order.setText(order);
    }

    /**
     * Asks the server for the member type with no parameters. A result of "1" goes to validHandler
     * as what 4, while any other result or a network error only dismisses the load dialog.
     */
    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        JsonBeanRequest<PayWarningBean> userRequest = new JsonBeanRequest<>
                (InterfaceURL.FindMemberType, params, PayWarningBean.class, new com.android.volley.Response.Listener<PayWarningBean>() {
                    @Override
                    public void onResponse(PayWarningBean r) {
                        LogcatUtil.i(r.getMsg());
                        if ("1".equals(r.getResult())) {
                            Message msg = new Message();
                            msg.what = 4;
                            msg.obj = r;

                            validHandler.sendMessage(msg);
                        } else {
                            dismissLoadDialog();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        dismissLoadDialog();
                    }
                });
        addToRequestQueue(userRequest);
    }

    /**
     * Confirms the order number and total with the server before any payment. Result "1" sends
     * what 1 to start paying, any other result is sent as what 3 for the changed-order dialog, and
     * a network error only closes the load dialog.
     */
    private void validOrder(
            String order, String total) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderNum", order);
        params.put("orderTotal", total);
        JsonBeanRequest<OrderConfirmResultBean> userRequest = new JsonBeanRequest<>
                (InterfaceURL.orderconfirm, params, OrderConfirmResultBean.class, new com.android.volley.Response.Listener<OrderConfirmResultBean>() {
                    @Override
                    public void onResponse(OrderConfirmResultBean r) {
                        LogcatUtil.i(r.getMsg());
                        if ("1".equals(r.getResult())) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = r;

                            validHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = r;

                            validHandler.sendMessage(msg);
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        dismissLoadDialog();
                    }
                });
        addToRequestQueue(userRequest);
    }

    /**
     * Main-thread dispatch for confirmation and payment outcomes. This class itself sends only
     * what 1, 3 and 4; codes 0, 2 and 123 can only come from code given the handler, here
     * WechatPay.doPay, and their msg.obj must be non-null because toString is called on it.
     */
    Handler validHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every message closes the load dialog first, including those that only show an error.
            dismissLoadDialog();
            switch (msg.what) {
                case 0:
                    new SweetAlertDialog(Pay.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("支付失败")
                            .setContentText(msg.obj.toString())
                            .show();
                    break;
                case 1:
                    OrderConfirmResultBean confirmResult = (OrderConfirmResultBean) msg.obj;
                    String orderNum = confirmResult.getOrder().getOrderNum();

                    // Only this checkbox is read: when it is unchecked, including when neither box
                    // is checked, the WeChat branch runs.
                    if (pay_kuaijiezhifu_checkbox.isChecked()) {
                        //支付宝支付
                        pay(orderNum);
                    } else {
                        //微信支付
                        if (!api.isWXAppInstalled()) {
                            Toast.makeText(Pay.this, "请先安装微信", Toast.LENGTH_SHORT).show();
                            // The order stays confirmed; the user can install the app and press
                            // pay again, which confirms with the server again.
                            return;
                        }

                        LogcatUtil.i("微信支付");

                        //统计
                        StatService.onEvent(getApplicationContext(), "10010", "10010");
                        // The price is the current total field, which case 3 may have replaced
                        // with the server's total; the order number comes from the confirmation,
                        // not from the order field.
                        RechargeBean rb = new RechargeBean();
                        rb.setSubject(productName);
                        rb.setBody(productName);
                        rb.setPrice(total);
                        rb.setOrderid(confirmResult.getOrder().getOrderNum());
                        rb.setCburl(ApplicationGlobal.payUrl + "payment/wxpay/wxpay_notify_url.html");

                        // A WeakReference lets WechatPay refer to the activity without keeping it
                        // alive after finish.
                        WechatPay wp = new WechatPay(new WeakReference<>(Pay.this), rb);
                        wp.doPay(validHandler);
                    }

                    break;
                case 2:
                    new SweetAlertDialog(Pay.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("支付失败")
                            .setContentText(msg.obj.toString())
                            .show();
                    break;
                case 3:
                    // The server's order replaces total and order before the question is asked.
                    // For example, a local total of 100 and a server total of 95 shows 95 and, on
                    // confirm, pays 95.
                    final OrderConfirmResultBean confirmResult1 = (OrderConfirmResultBean) msg.obj;

                    total = confirmResult1.getOrder().getOrderTotal().toString();
                    pay_total.setText(total);

                    order = confirmResult1.getOrder().getOrderNum();
                    new SweetAlertDialog(Pay.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("订单状态变更")
                            .setContentText("订单金额已变更为 ¥" + total + " 是否现在付款？")
                            .setCancelText("　　取消　　")
                            .setConfirmText("　　付款　　")
                            .showCancelButton(true)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    // Confirming re-enters case 1 with the same bean, so the new
                                    // total is paid without another server check.
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = confirmResult1;

                                    validHandler.sendMessage(msg);
                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                }
                            })
                            .show();

                    break;
                case 123:
                    new SweetAlertDialog(Pay.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("支付失败")
                            .setContentText(msg.obj.toString() + "(该订单价格与商户平台不匹配)")
                            .setConfirmText("　　确定　　")
                            .show();
                    break;

                case 4:

                    // Member types "5" and "7" get no dialog; every other value, including null,
                    // gets the reminder.
                    PayWarningBean warning = (PayWarningBean) msg.obj;
                    String memberType = warning.getMemberType();
                    dismissLoadDialog();
                    if ("5".equals(memberType) || "7".equals(memberType)) {

                    } else {
                        new SweetAlertDialog(Pay.this, SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("友情提示")
                                .setContentText("请于72小时内付款，否则交易将关闭")
                                .setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                })
                                .show();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    View.OnClickListener ok = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pay(order);
            validDialog.dismiss();
        }
    };

    View.OnClickListener cancel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            validDialog.dismiss();
        }
    };

    /**
     * Handles Recharge_Alipay's result. msg.obj is cast to String before the switch, so a
     * non-String obj throws ClassCastException even for codes the switch ignores.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Result result = new Result((String) msg.obj);
            switch (msg.what) {
                case 1:
                case 2:
                    // Only a first field equal to "9000" leads to paySuccess; for example "9001"
                    // shows result.getResult() in an error dialog.
                    String code = result.parseResult()[0];
                    if ("9000".equals(code)) {
                        paySuccess();
                    } else {
                        new SweetAlertDialog(Pay.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("支付失败")
                                .setContentText(result.getResult())
                                .show();
                    }

                default:
                    break;
            }
        }
    };


    /**
     * Starts the Recharge_Alipay flow for orderid, priced with the current total field and titled
     * with productName; its result comes back to mHandler.
     */
    private void pay(String orderid) {
        //统计
        StatService.onEvent(Pay.this, "10009", "10009");

        RechargeBean rb = new RechargeBean();
        rb.setSubject(productName);
        rb.setBody(productName);
        rb.setPrice(total);
        rb.setOrderid(orderid);
        // This notify URL differs from the WeChat one only in its payment path under
        // ApplicationGlobal.payUrl.
        rb.setCburl(ApplicationGlobal.payUrl + "payment/alipay/alipay_notify_url.html");

        Recharge_Alipay pay = new Recharge_Alipay(rb, this, mHandler);
        pay.doPay();
    }

    /**
     * Every exit from this dialog, through either button or a dismissal without them, broadcasts
     * clearing_finish_broad and finishes.
     */
    private void paySuccess() {
        SweetAlertDialog dialog = new SweetAlertDialog(Pay.this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setConfirmText("　查看订单　");
        dialog.setCancelText("　　取消　　");
        dialog.setTitleText("支付成功");
        dialog.setContentText("是否需要现在查看订单？");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                Intent intent = new Intent();
                // TextUtils.isEmpty covers null. With isact "act" the H5 order page opens without
                // an order number; otherwise the order detail page receives the order field, which
                // case 3 may have updated.
                if (!TextUtils.isEmpty(isact) && isact.equals("act")) {
                    intent.setClass(Pay.this, FightOrderH5Activity.class);
                } else {
                    intent.setClass(Pay.this, P_Center_B2C_OrderDetail.class);
                    intent.putExtra("orderNum", order);
                }
                startActivity(intent);
                // This activity's own exitReceiver also hears this broadcast and finishes it,
                // which is why onDestroy has to tolerate an already unregistered receiver.
                sendBroadcast(new Intent("clearing_finish_broad"));
                finish();
            }
        });
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                sendBroadcast(new Intent("clearing_finish_broad"));
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                sendBroadcast(new Intent("clearing_finish_broad"));
                finish();
            }
        });
        dialog.show();
    }

    /**
     * One click handler serves the header back view and the four injected views. Clicking a
     * checkbox sets it checked and the other unchecked, so after such a click exactly one is
     * checked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back leaves with the same two broadcasts as the back key in onKeyDown, then
            // finishes.
            case R.id.header_back:
                Intent intent1 = new Intent("action_close_activity");
                sendBroadcast(intent1);
                Intent intent11 = new Intent("sysmain_bottom_bar_to_personal_center");
                sendBroadcast(intent11);
                finish();
                break;
            case R.id.pay_kuaijiezhifu_checkbox:
                pay_kuaijiezhifu_checkbox.setChecked(true);
                pay_weixin_checkbox.setChecked(false);
                break;
            case R.id.pay_weixin_checkbox:
                pay_kuaijiezhifu_checkbox.setChecked(false);
                pay_weixin_checkbox.setChecked(true);
                break;
            case R.id.pay_dopay:
                // Payment never starts directly: the server's answer to validOrder decides,
                // through validHandler, whether to pay or to ask about a changed total.
                validOrder(order, total);
                break;
            // Offline payment opens a separate screen; this activity stays open beneath it.
            case R.id.pay_xianxia:
                Intent intent = new Intent();
                intent.putExtra("orderNum", order);
                intent.putExtra("isact", isact);
                LogcatUtil.i("----orderNum" + order);
                intent.setClass(this, PayOffline.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the four injected view fields through Pay$$ViewInjector.reset.
        ButterKnife.reset(this);
        unregisterReceiver(weChatPayReceiver);
        // exitReceiver unregisters itself when it fires, so unregistering it again here can throw;
        // the exception is caught and ignored.
        try {
            if (exitReceiver != null) {
                unregisterReceiver(exitReceiver);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home both lead to the same broadcasts and finish, and the key is still passed
        // to super, so its default handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            Intent intent = new Intent("action_close_activity");
            sendBroadcast(intent);

            Intent intent1 = new Intent("sysmain_bottom_bar_to_personal_center");
            sendBroadcast(intent1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 接收微信支付结果通知
     */
    private BroadcastReceiver weChatPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 0 leads to paySuccess and -2 to the cancelled message; any other value, for example
            // -1, shows the general failure dialog.
            int code = intent.getExtras().getInt("code");
            if (code == 0) {
                paySuccess();
            } else if (code == -2) {
                new SweetAlertDialog(Pay.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("支付失败")
                        .setContentText("用户取消支付")
                        .show();
            } else {
                new SweetAlertDialog(Pay.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("支付失败")
                        .setContentText("支付时遇到了一些问题，请致电400-000-0000")
                        .show();
            }
        }
    };

    /**
     * Closes the activity when clearing_finish_broad arrives, whether paySuccess sent it or
     * another sender did, and unregisters itself first so it cannot fire a second time.
     */
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context paramContext, Intent paramIntent) {
            unregisterReceiver(this);
            ((Activity) paramContext).finish();
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // These page-start calls pair with the page-end calls in onPause, and both use the
        // class_pay string so the two analytics tools can match them.
        MobclickAgent.onPageStart(getResources().getString(R.string.class_pay));
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, getResources().getString(R.string.class_pay));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page tracking begun in onResume under the same class_pay name.
        MobclickAgent.onPageEnd(getResources().getString(R.string.class_pay));
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, getResources().getString(R.string.class_pay));
    }
}
