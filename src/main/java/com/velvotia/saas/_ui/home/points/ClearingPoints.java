/*
 * Shows the order confirmation screen for buying a product with points and submits that exchange.
 * onCreate reads the product, shop, SKU and count extras and requests the confirmation data. The
 * Volley callbacks post numbered messages to mHandler, which hides the loading dialog and either
 * fills the screen through initUI or shows the server's message. The chosen address and invoice
 * are held in mAddress and mInvoice; initAddress and initInvoice set them from the first response
 * and from the results of the address and invoice screens. The submit button runs payConfirm, and
 * a successful exchange opens a dialog that leads either to the order list or back to the home
 * screen.
 */
package com.velvotia.saas._ui.home.points;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.cart.adapter.ClearingAdapter;
import com.velvotia.saas._ui.p_center.address.ReceiveAddress;
import com.velvotia.saas._ui.p_center.b2c.P_Center_B2C_OrderList;
import com.velvotia.saas._ui.p_center.invoice.Invoice;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.jifen.PointBuyResultBean;
import com.velvotia.saas.jbean.jifen.PointOrderResultBean;
import com.velvotia.saas.jbean.order.ShopDeliveryBean;
import com.velvotia.saas.jbean.order.SsoInvoice;
import com.velvotia.saas.jbean.order.SsoMemberAddress;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.ExitUtils;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单结算
 */
public class ClearingPoints extends RootbaseFragmentActivity implements View.OnClickListener {
    /**
     * The annotated view fields are filled by ButterKnife.inject in onCreate and set back to null
     * in onDestroy, so they can only be used between those two calls.
     */
    @InjectView(R.id.cart_clearing)
    Button cart_clearing;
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
    @InjectView(R.id.clearing_shop_name)
    TextView clearing_shop_name;
    @InjectView(R.id.clearing_address_fulladdress)
    TextView clearing_address_fulladdress;

    @InjectView(R.id.clearing_invoice_layout)
    LinearLayout clearing_invoice_layout;
    @InjectView(R.id.clearing_invoice)
    TextView clearing_invoice;

    //商品图片，名字，件数
    @InjectView(R.id.clearing_goods_title)
    TextView clearing_goods_title;
    @InjectView(R.id.clearing_goods_price)
    TextView clearing_goods_price;
    @InjectView(R.id.clearing_goods_sku)
    TextView clearing_goods_sku;
    @InjectView(R.id.clearing_goods_num)
    TextView clearing_goods_num;
    /**
     * Loads its picture over the network through the application's image loader; see initUI.
     */
    @InjectView(R.id.clearing_goods_image)
    NetworkImageView clearing_goods_image;

    /**
     * Its trimmed text is sent as the order remark in payConfirm.
     */
    @InjectView(R.id.clearing_remark)
    EditText clearing_remark;
    //合计积分
    @InjectView(R.id.clearing_total)
    TextView clearing_total;
    private ClearingAdapter adapter;
    private BigDecimal logisticsPrice;//运费的值
    private static final int CLEARING_REQUEST_CODE = 1;

    /**
     * Response of the confirmation request. It is set only when the handler receives message 134
     * and is read by initUI and payConfirm, so both of those depend on a successful first load.
     */
    private PointOrderResultBean drb;

    private List<ShopDeliveryBean> dbenList;
    /**
     * prtId, shopId, prtSkuId and num come from the intent extras in onCreate and form the
     * confirmation request's parameters; prtId is sent again when the exchange is submitted.
     */
    private String prtId;

    /**
     * The currently chosen delivery address. Null means the user has none, which shows the
     * no-address layout and blocks submission in onClick.
     */
    private SsoMemberAddress mAddress;
    private String shopId;
    private String prtSkuId;
    private String num;

    /**
     * The currently chosen invoice, or null for none. It is passed to the invoice screen and
     * turned into invoiceId in payConfirm.
     */
    private SsoInvoice mInvoice;
    //发票类型:1:个人 2:公司
    private String[] invoiceTypeArr = {"", "个人", "公司"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.points_clearing);
        setHeaderName("订单确认", this, true);
        // inject must follow setContentView, because it looks the views up in the layout that call
        // has just set.
        ButterKnife.inject(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("clearing_finish_broad");
        // Registered here, and later unregistered either by the receiver itself when the finish
        // broadcast arrives or in onDestroy.
        registerReceiver(exitReceiver, filter);

        prtId = getIntent().getStringExtra("prtId");
        shopId = getIntent().getStringExtra("shopId");
        prtSkuId = getIntent().getStringExtra("prtSkuId");
        num = getIntent().getStringExtra("num");
        //获取结算页的商品、地址等信息
        getDirectBuyClearingData();
    }

    /**
     * Sends the confirmation request built from the four intent extras and leaves all UI work to
     * mHandler. The loading dialog shown here is hidden by the handler on any message, or by the
     * error listener below.
     */
    private void getDirectBuyClearingData() {
        showLoadDialog();
        String url = InterfaceURL.pointOrderConfirm;
        Map<String, String> params = new HashMap<String, String>();
        params.put("pointPrtId", prtId);//商品id
        params.put("shopId", shopId);//店铺id
        params.put("itemid", prtSkuId);//规格id
        params.put("num", num);
        JsonBeanRequest<PointOrderResultBean> userRequest = null;
        userRequest = new JsonBeanRequest<PointOrderResultBean>(
                url, params, PointOrderResultBean.class,
                new Response.Listener<PointOrderResultBean>() {
                    @Override
                    public void onResponse(PointOrderResultBean response) {
                        // Result "1" passes the whole bean to the handler as message 134. Any
                        // other result sends only the server's message as 135, which appears as a
                        // toast while the page stays open and initUI is never called.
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        // With no data the screen has nothing to show, so a failed request closes
                        // it.
                        TT.showShort(ClearingPoints.this, "数据异常，如需购买请联系客服人员");
                        dismissLoadDialog();
                        finish();
                    }
                });

        addToRequestQueue(userRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start calls here and the page end calls in onPause are paired by page name, so
        // both must use the same string.
        MobclickAgent.onPageStart("积分兑换的订单确认");
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "积分兑换的订单确认");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("积分兑换的订单确认");
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "积分兑换的订单确认");
    }

    /**
     * Created on the main thread with the activity, so the request callbacks hand their results
     * over as messages. Every message first hides the loading dialog. Codes 134 and 135 answer the
     * confirmation request, while 1 and 2 answer the exchange request.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                case 1://兑换成功
                    PointBuyResultBean resultBean = ((PointBuyResultBean) msg.obj);
                    pointBuySuccess(resultBean);
                    //更新积分界面的积分窗口
                    Intent intent4 = new Intent("com.velvotia.bravavan.thirdParty");
                    // setAction replaces the action given to the constructor, so the broadcast
                    // goes out with the action fragment_login_point.
                    intent4.setAction("fragment_login_point");
                    BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent4);//BroadCastManager：广播管理类，发送广播
                    break;
                case 134://获取数据成功
                    drb = (PointOrderResultBean) msg.obj;
                    initUI();
                    break;
                case 135:
                    TT.showShort(ClearingPoints.this, msg.obj.toString());
                    break;
                case 2://兑换失败
                    TT.showShort(ClearingPoints.this, msg.obj.toString());
                    break;
            }
        }
    };


    /**
     * Fills the screen from drb. It is only called for message 134, so drb is set by then. The
     * submit listener is attached only here, so the button does nothing until the data has
     * arrived.
     */
    private void initUI() {
        //初始化收货地址信息
        initAddress(null);
        //初始化发票信息
        initInvoice(null);
        //初始化商品信息
        cart_clearing.setOnClickListener(this);
        clearing_shop_name.setText(drb.getShopName());
        clearing_goods_image.setDefaultImageResId(R.drawable.common_async_image_default);
        clearing_goods_image.setErrorImageResId(R.drawable.common_async_image_default);
        // The SKU's image path is appended to the global image base URL. The default drawable is
        // shown while the image loads and if loading fails.
        clearing_goods_image.setImageUrl(ApplicationGlobal.imgUrl + drb.getSku().getPrtImgPath1(), MMBApplication.getInstance().getImageLoader());
        clearing_goods_title.setText(drb.getPrtName());
        clearing_goods_price.setText(drb.getSku().getPrtSalePoint().toString() + "积分");//价格显示
        // The total shows the SKU point value times the item count.
        clearing_total.setText(new BigDecimal(drb.getSku().getPrtSalePoint().toString()).multiply(new BigDecimal(drb.getNum().trim())).toString() + "积分");//总计的价格显示
        clearing_goods_sku.setText(drb.getAttrVal());//属性值
        clearing_goods_num.setText(drb.getNum());
    }

    /**
     * With null, the address is picked from the server's list: the first entry by default, then
     * the last entry whose isDefault is "1". For example, with A ("0"), B ("1") and C ("1") it
     * picks C, because the loop never breaks. An empty list leaves mAddress null. A non-null
     * argument, such as one returned from the address screen, is used as it is.
     */
    private void initAddress(SsoMemberAddress tempAddress) {
        if (tempAddress == null) {
            if (drb.getAddressList().size() != 0) {
                mAddress = drb.getAddressList().get(0);
                for (SsoMemberAddress bean : drb.getAddressList()) {
                    if (bean.getIsDefault().equals("1"))
                        mAddress = bean;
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
            // Joins province, city, area, address name and full address with no separator between
            // them.
            clearing_address_fulladdress.setText(mAddress.getProvince() + mAddress.getCity() + area + addressName + s);
        } else {
            clearing_address_layout.setVisibility(View.GONE);
            clearing_noAddress_layout.setVisibility(View.VISIBLE);
        }

        // setOnClickListener replaces any listener set by an earlier call, so calling this again
        // still leaves a single listener.
        clearing_edit_address.setOnClickListener(this);
    }


    /**
     * Stores the invoice, with null meaning none, and shows its label. The invoice title is parsed
     * as an index into invoiceTypeArr, so "1" shows 个人发票 and "2" shows 公司发票, each followed by the
     * invoice name.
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
     * Submits the exchange and requires mAddress to be non-null, which onClick checks before
     * calling. Shop, SKU and count come from drb rather than from the intent extras, and the
     * result is posted to mHandler as message 1 or 2.
     */
    private void payConfirm() {//发起订单结算
        showLoadDialog();
        StatService.onEvent(ClearingPoints.this, "10022", "10022");
        Map<String, String> params = new HashMap<String, String>();
        params.put("pointPrtId", prtId);
        params.put("addressId", mAddress.getAddressId().toString());
        // No invoice at all, and an invoice without an id, are both sent as an invoiceId with no
        // value.
        if (mInvoice == null) {
            params.put("invoiceId", "");//发票
        } else {
            if (mInvoice.getInvoiceId() == null) {
                params.put("invoiceId", "");//发票
            } else {
                params.put("invoiceId", mInvoice.getInvoiceId() + "");//发票
            }
        }
        params.put("shopId", drb.getShopId());//店铺id
        params.put("itemid", drb.getPrtSkuId());//规格id
        params.put("num",drb.getNum());//商品数量
        params.put("remark", clearing_remark.getText().toString().trim());
        params.put("orderSource", "1");//下单平台
        JsonBeanRequest<PointBuyResultBean> userRequest = null;
        userRequest = new JsonBeanRequest<PointBuyResultBean>(
                InterfaceURL.pointsPayConfirm, params, PointBuyResultBean.class,
                new Response.Listener<PointBuyResultBean>() {
                    @Override
                    public void onResponse(PointBuyResultBean r) {
                        Message msg = new Message();
                        // Result "1" passes the whole bean to the handler as message 1. Otherwise
                        // only the server's message is sent as message 2 and shown as a toast.
                        if (r.getResult().equals("1")) {
                            msg.what = 1;
                            msg.obj = r;
                        } else {
                            msg.what = 2;
                            msg.obj = r.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        // A network error hides the dialog and shows a notice, and the page stays open.
                        dismissLoadDialog();
                        TT.showShort(ClearingPoints.this, "网络异常，请在订单列表中确认兑换结果");
                    }
                });

        addToRequestQueue(userRequest);

    }


    @Override
    public void onClick(View v) {
        // The back header, submit button, address row and invoice row all route here. The address
        // and invoice screens share one request code, and onActivityResult tells their results
        // apart by result code.
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.cart_clearing:


                // Without an address the exchange is not sent, and the user is asked to choose one
                // first.
                if (mAddress != null) {
                    payConfirm();
                } else {
                    TT.showShort(this, "请选择收货地址");
                    return;
                }
                break;
            case R.id.clearing_edit_address:
                //去编辑地址
                Intent intent = new Intent(this, ReceiveAddress.class);

                // Passes the current address, which may be null, to the address screen; the chosen
                // address comes back with result code 3.
                intent.putExtra("address", mAddress);
                startActivityForResult(intent, CLEARING_REQUEST_CODE);
                break;
            case R.id.clearing_invoice_layout:
                Intent intent2 = new Intent(this, Invoice.class);
                // The chosen invoice comes back with result code 4; see onActivityResult.
                intent2.putExtra("invoice", mInvoice);
                startActivityForResult(intent2, CLEARING_REQUEST_CODE);
                break;

            default:
                break;
        }
    }


    /**
     * 积分兑换成功
     *
     * @param resultBean 返回消息体
     */
    private void pointBuySuccess(PointBuyResultBean resultBean) {
        // Shows the deducted points and the order number from the result, with a choice between
        // viewing the order and going back to the home screen.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setConfirmText("　查看订单　");
        dialog.setCancelText("　继续逛逛　");
        dialog.setTitleText("兑换成功");
        dialog.setContentText("商品兑换成功，已扣除" + resultBean.getPrtPoint() + "积分" + "\n订单编号：" + resultBean.getOrderNum() + "。");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Opens the order list with loadType "0", then broadcasts clearing_finish_broad so
                // that each screen registered for it finishes, including this one through
                // exitReceiver.
                Intent intent = new Intent();
                intent.setClass(ClearingPoints.this, P_Center_B2C_OrderList.class);
                intent.putExtra("loadType", "0");
                startActivity(intent);
                sendBroadcast(new Intent("clearing_finish_broad"));
                finish();
            }
        });
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                //回到首页
                Intent intent_exit = new Intent("sysmain_bottom_bar_to_home");
                sendBroadcast(intent_exit);
                //关闭窗口
                ExitUtils.getInstance().finishAllActivity();
            }
        });
        dialog.show();
    }

    /**
     * Both child screens use CLEARING_REQUEST_CODE, so the result code picks the branch: 3 for an
     * address and 4 for an invoice. Any other code, such as the cancel result of a plain back
     * press, changes nothing. A null intent resets to the default address from drb, or to no
     * invoice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        System.out.println(requestCode + " " + resultCode + " " + intent);
        if (requestCode == CLEARING_REQUEST_CODE && resultCode == 3) {
            if (intent != null) {
                SsoMemberAddress mAddressBean = (SsoMemberAddress) intent.getSerializableExtra("address");
                initAddress(mAddressBean);
            } else {
                initAddress(null);
            }
        } else if (requestCode == CLEARING_REQUEST_CODE && resultCode == 4) {
            if (intent != null) {
                SsoInvoice mInvoice = (SsoInvoice) intent.getSerializableExtra("invoice");
                initInvoice(mInvoice);
            } else {
                initInvoice(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the injected view fields back to null.
        ButterKnife.reset(this);
        // The receiver unregisters itself in onReceive, so it may no longer be registered here.
        // unregisterReceiver then throws, and the empty catch absorbs that exception.
        try {
            if (exitReceiver != null) {
                unregisterReceiver(exitReceiver);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Finishes the activity passed as its context when clearing_finish_broad arrives, the
     * broadcast sent after a successful exchange.
     */
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering here means the call in onDestroy may find nothing registered, which is
            // why that call sits inside a try block.
            unregisterReceiver(this);
            ((Activity) context).finish();
        }
    };


}
