/*
 * Shows one B2C order's detail screen and lets the buyer act on it: pay, cancel, contact support,
 * comment, track shipping, confirm receipt or request after-sale service. Each onResume calls
 * getData, which posts the order number taken from the launching Intent. The network callbacks
 * never touch views; they post coded messages to mHandler, which stores the response in odBean and
 * totalBean and then redraws through initUI or shows the failure layout. The click handlers read
 * odBean, so they depend on a successful load. A broadcast can close the screen from elsewhere,
 * and the receiver is registered in onCreate and removed in onDestroy.
 */
package com.velvotia.saas._ui.p_center.b2c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.bravavan.mmb_mtj_android_v1.StartServiceMMB;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.MeasureListView;
import com.velvotia.saas._ui.cart.Pay;
import com.velvotia.saas._ui.cart.PayOffline;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.home.points.ProductDetailPoints;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.im.domain.OrderMessageEntity;
import com.velvotia.saas._ui.p_center.b2c.adapter.P_OrderDetail_Adapter;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.order.BuyOrderListJsonBean;
import com.velvotia.saas.jbean.order.OrderDetailsResultBean;
import com.velvotia.saas.jbean.order.XmallOrderItem;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ViewUtil;
import com.velvotia.saas.utils.timecount.TimeView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles every clickable view itself, dispatching on view id in onClick, so each new button needs
 * both a setOnClickListener call in onCreate and a case in the switch.
 */
public class P_Center_B2C_OrderDetail extends RootbaseFragmentActivity implements View.OnClickListener {

    private FragmentHelper fh;
    private MeasureListView listView;
    private List<LinearLayout> layoutList;
    private TimeView timeView;
    /**
     * Order number read from the Intent extra "orderNum"; it is the only key sent to both the
     * detail and the confirm-receipt requests.
     */
    private String orderNum;
    /**
     * Intent extra "orderType" as a string; "7" selects the offline-payment path, and "3" or "4"
     * hide pay and cancel on unpaid orders.
     */
    private String orderType;
    /**
     * Shop name from the Intent, used only as the label in support-chat messages; the brand label
     * shows the name from odBean instead.
     */
    private String shopName;
    /**
     * Intent extra "tag"; empty, "0" or "6" lets the order status choose the header title and
     * countdown, while "1" to "5" force a fixed header text.
     */
    private String tagStatus;
    /**
     * Order returned by the last successful detail request; it stays null until the first message
     * 234 arrives.
     */
    private BuyOrderListJsonBean odBean;
    /**
     * Full response kept next to odBean because it also holds the server's current time, which the
     * payment countdown needs.
     */
    private OrderDetailsResultBean totalBean;

    private LinearLayout common_net_exception_layout;
    private Button common_net_exception_reLoad;

    /**
     * Held in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private CloseReceiver closeReceiver;
    /**
     * Finishes this activity when the "action_close_activity" broadcast sent through
     * BroadCastManager arrives, so other screens can close it.
     */
    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            if (data.getAction().equals("action_close_activity")) {
                finish();
            }
        }
    }

    /**
     * Moves network results onto the UI flow by message code: 234 is loaded order data, 255 is a
     * failed load, 236 is confirmed receipt and 115 is a rejected confirmation.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs before the switch, so every message code, including an unknown one, hides the
            // loading dialog.
            dismissLoadDialog();
            switch(msg.what) {
                case 234:
                    // The detail bean must be set before initUI runs, because initUI and all click
                    // handlers read odBean instead of msg.obj.
                    odBean = ((OrderDetailsResultBean) msg.obj).getOrderDetails();
                    totalBean = (OrderDetailsResultBean) msg.obj;
                    initUI();
                    break;
                case 255:      //请求数据失败
                    findViewById(R.id.p_od_frame_scrollview).setVisibility(View.GONE);
                    common_net_exception_layout.setVisibility(View.VISIBLE);
                    break;
                // Confirming receipt changes the order's status, so the detail is fetched again
                // and the bottom bar is rebuilt from the new status.
                case 236:
                    getData();
                    Toast.makeText(P_Center_B2C_OrderDetail.this, "确认收货成功!", Toast.LENGTH_LONG).show();
                    break;
                // Sent when the confirm request returns a result other than "1"; a network error
                // on that request shows its own toast in receiveProduct.
                case 115:
                    Toast.makeText(P_Center_B2C_OrderDetail.this, "确认收货失败!", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Does not call super and writes nothing into outState; the order is fetched again in onResume
     * anyway.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_center_b2c_order_detail);
        setHeaderName("", null, true);

        // Registered through BroadCastManager with the application context; onDestroy unregisters
        // with the same context.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_close_activity");
        closeReceiver = new CloseReceiver();
        BroadCastManager.getInstance().registerReceiver(this.getApplicationContext(), closeReceiver, filter);

        orderNum = getIntent().getStringExtra("orderNum");
        shopName = getIntent().getStringExtra("shopName");
        orderType = getIntent().getStringExtra("orderType");
        tagStatus = getIntent().getStringExtra("tag");

        fh = new FragmentHelper(this);
        listView = (MeasureListView) findViewById(R.id.p_od_info_listview);
        // Index 0 holds null so that index n maps to p_od_buttom_layoutn; the bar index chosen in
        // initUI can then equal the order status directly, for example status 2 selects layout2.
        layoutList = new ArrayList<LinearLayout>();
        layoutList.add(null);
        layoutList.add((LinearLayout) findViewById(R.id.p_od_buttom_layout1));
        layoutList.add((LinearLayout) findViewById(R.id.p_od_buttom_layout2));
        layoutList.add((LinearLayout) findViewById(R.id.p_od_buttom_layout3));
        layoutList.add((LinearLayout) findViewById(R.id.p_od_buttom_layout4));
        layoutList.add((LinearLayout) findViewById(R.id.p_od_buttom_layout5));
        layoutList.add((LinearLayout) findViewById(R.id.p_od_buttom_layout6));
        layoutList.add((LinearLayout) findViewById(R.id.p_od_buttom_layout7));
        layoutList.add((LinearLayout) findViewById(R.id.p_od_buttom_layout8));
        layoutList.add((LinearLayout) findViewById(R.id.p_od_buttom_layout9));
        layoutList.add((LinearLayout) findViewById(R.id.p_od_buttom_layout10));
        layoutList.add((LinearLayout) findViewById(R.id.p_od_buttom_layout11));
        layoutList.add((LinearLayout) findViewById(R.id.p_od_buttom_layout12));

        ((LinearLayout)findViewById(R.id.header_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.order_detail_btn_copy)).setOnClickListener(this);

        ((Button) findViewById(R.id.p_orderdetail_btn_im1)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_im2)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_im3)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_cancel1)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_cancel2)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_afterSale1)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_afterSale2)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_afterSale3)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_comment1)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_comment2)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_confirm)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_confirm2)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_pay)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_logistics1)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_logistics2)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_logistics3)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_logistics4)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_logistics5)).setOnClickListener(this);
        ((Button) findViewById(R.id.p_orderdetail_btn_logistics6)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.p_od_buttom_layout12)).setOnClickListener(this);

        // Failure view shown by message 255 in place of the scroll view; its reload button is
        // registered here, but onClick has no case for its id.
        common_net_exception_layout = (LinearLayout)findViewById(R.id.common_net_exception_layout);
        common_net_exception_reLoad = (Button)findViewById(R.id.common_net_exception_reLoad);
        common_net_exception_reLoad.setOnClickListener(this);

        // The countdown view; initUI restarts it with the seconds left until the payment deadline,
        // or hides it for fixed tag states.
        timeView = (TimeView) findViewById(R.id.time_demo);
        // odBean is filled only by mHandler, so at this point it still holds whatever it had
        // before this call.
        if (odBean!=null){
            if ("7".equals(orderType) && "0".equals(odBean.getPayStatus()) && "2".equals(odBean.getSendStatus())){
                if(!"2".equals(odBean.getStatus().toString())) {
                    ((Button) findViewById(R.id.p_orderdetail_btn_cancel1)).setVisibility(View.GONE);
                }
            }else {
                ((Button) findViewById(R.id.p_orderdetail_btn_cancel1)).setVisibility(View.VISIBLE);
                ((Button) findViewById(R.id.p_orderdetail_btn_cancel1)).setOnClickListener(this);
            }
        }
    }

    /**
     * Sends page-start events to both analytics libraries; onPause sends the matching end events
     * with the same page names.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("B2C订单详情");
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, this.getResources().getString(R.string.class_b2c_order_detial));
        // Fetches on every resume, not just once in onCreate, so coming back from pay, cancel,
        // comment or after-sale screens shows the updated order.
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("B2C订单详情");
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, this.getResources().getString(R.string.class_b2c_order_detial));
    }

    /**
     * Fills every view from odBean and totalBean and must run only after both are set by message
     * 234. It sets the header and countdown, the text fields, the item list and discount line, and
     * the bottom action bar, then hides the failure layout.
     */
    private void initUI() {
        // Only the day part is parsed and shown as the submit time; if parsing fails, date keeps
        // the current time, so today is displayed.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = df.parse(odBean.getCreateDate().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TextView viewById = ((TextView) findViewById(R.id.header_name));
        // An empty tag, or "0" or "6", defers to the order status for the title; tags "1" to "5"
        // below replace the title with fixed text and hide the countdown, and any other tag leaves
        // both untouched.
        if (TextUtils.isEmpty(tagStatus) || tagStatus.equals("0") || tagStatus.equals("6")){
            ((TextView) findViewById(R.id.header_name)).setText(getTitle(odBean.getStatus().toString()));
            // Closed orders (status 7) get no countdown.
            if (!odBean.getStatus().toString().equals("7")) {
                // Compares the two "yyyy-MM-dd HH:mm:ss" strings as text, which orders them by
                // time because the fields are fixed-width and largest first; the countdown starts
                // only while the pay deadline is still ahead of server time.
                if (totalBean.getCurrentServerTime().compareTo(odBean.getPayDate()) < 0) {
                    try{
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//自定义时间格式类  

                        // Both times are parsed with the same pattern, and the server's time is
                        // used instead of the device clock, so a wrong phone clock does not skew
                        // the countdown.
                        Date dt1 = sdf.parse(odBean.getPayDate()); //后时间  
                        Date dt2 = sdf.parse(totalBean.getCurrentServerTime()); //前时间  
                        long lTime1 = dt1.getTime()/1000; //转换为秒
                        long lTime2 = dt2.getTime()/1000;

                        // Passes whole seconds remaining; for example, a deadline 30 minutes after
                        // the server time gives 1800. A parse failure is caught below and leaves
                        // the timer as it was.
                        timeView.reStart((lTime1-lTime2)); //倒计时方法  
                    }catch(Exception e){
                        e.printStackTrace();  
                    }
                }
            }
        }else if (tagStatus.equals("1")){
            // Each fixed tag state hides the countdown because its header text replaces the
            // deadline display.
            timeView.setVisibility(View.GONE);
            viewById.setText("备货中 \n 正在等待卖家发货");
        }else if (tagStatus.equals("2")){
            timeView.setVisibility(View.GONE);
            viewById.setText("待付款,待收货 \n 正在等待买家付款");
        }else if (tagStatus.equals("3")){
            timeView.setVisibility(View.GONE);
            viewById.setText("待付款,已收货 \n 正在等待买家付款");
            (((Button) findViewById(R.id.p_orderdetail_btn_cancel1))).setVisibility(View.GONE);
        }else if (tagStatus.equals("4")){
            timeView.setVisibility(View.GONE);
            viewById.setText("交易成功");
        }else if (tagStatus.equals("5")){
            timeView.setVisibility(View.GONE);
            viewById.setText("已付款,待收货 \n 正在等待买家收货");
        }
        ((TextView) findViewById(R.id.p_od_ordernum)).setText(StringUtil.tcBlack("订单号: ", odBean.getOrderNum()));
        ((TextView) findViewById(R.id.p_od_orderstate)).setText(StringUtil.tcBlack("状态: ", getOrderStatusResult(odBean.getStatus().toString(), odBean.getJuderstatus().toString())));
        ((TextView) findViewById(R.id.p_od_committime)).setText(df.format(date));
        // Only the first item's point price decides how the whole order is priced: a non-null
        // value shows the point amount followed by the points label, otherwise the yen order total
        // is shown.
        if (odBean.getItems().get(0).getPointPrice()!=null){
            ((TextView) findViewById(R.id.p_od_orderprice)).setText(StringUtil.tcRed("", odBean.getItems().get(0).getPointPrice()+"积分"));
        }else
        ((TextView) findViewById(R.id.p_od_orderprice)).setText(StringUtil.tcRed("", "¥" + odBean.getOrderTotal()));
        ((TextView) findViewById(R.id.p_od_orderfreight)).setText("¥" + odBean.getLogisticsPrice());
        ((TextView) findViewById(R.id.p_od_info_brand)).setText(odBean.getShopName());
        ((TextView) findViewById(R.id.p_od_info_brand)).setOnClickListener(this);
        // A null remark hides the remark row; an empty string still shows it, with only its label.
        findViewById(R.id.p_od_remark).setVisibility((odBean.getRemark() == null) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.p_od_remark)).setText(StringUtil.tcGrayB("商品备注：", (odBean.getRemark() == null) ? "" : odBean.getRemark()));
        // Address and receiver keep their labels when the value is null, so the row reads as
        // blank, not as the text "null".
        String receiveAddr = (odBean.getReceiveAddr()==null) ? "收货地址：" : "收货地址：" + odBean.getReceiveAddr();
        ((TextView) findViewById(R.id.p_od_receiveAddr)).setText(receiveAddr);
        String receiveMember = (odBean.getReceiveMember()==null) ? "收货人：" : "收货人：" + odBean.getReceiveMember();
        ((TextView) findViewById(R.id.p_od_receiveName)).setText(receiveMember);
        // Phone, invoice type and invoice title have no label prefix, so a null value becomes an
        // empty string.
        String receivePhone = (odBean.getReceivePhone() ==null) ? "" : odBean.getReceivePhone();
        ((TextView) findViewById(R.id.p_od_receivePhone)).setText(receivePhone);
        ((TextView) findViewById(R.id.p_od_invoiceState)).setText(odBean.getInvoiceType() == null ? "" : odBean.getInvoiceType());
        ((TextView) findViewById(R.id.p_od_invoiceHeader)).setText(odBean.getNvoiceTitle() == null ? "" : odBean.getNvoiceTitle());

        // The adapter also sums the item prices; gettotal below reads that sum, so the adapter
        // must be built before the discount is worked out.
        P_OrderDetail_Adapter adapter = new P_OrderDetail_Adapter(getApplicationContext(), odBean.getItems(), R.layout.p_od_product_detail_listitem);
        listView.setAdapter(adapter);
        // Sizes the list to all its rows, so every item shows inside the outer scroll view without
        // nested scrolling.
        ViewUtil.setListViewHeightBasedOnChildren(listView);

        // 优惠金额 = 商品合计 + 运费 - 订单总额
        BigDecimal gettotal = adapter.gettotal();
        // Discount = items total + freight − order total; for example, items 100.00 plus freight
        // 10.00 minus total 95.00 gives 15.00, shown as "-¥15.00".
        gettotal = gettotal.add(new BigDecimal(odBean.getLogisticsPrice()));
        gettotal = gettotal.subtract(new BigDecimal(odBean.getOrderTotal()));
        ((TextView) findViewById(R.id.p_od_orderwelfare)).setText("-¥" + gettotal);

        // The discount row is hidden for point orders, or when the result's string form is exactly
        // "0.00".
        if (odBean.getItems().get(0).getPointPrice()!=null||gettotal.toString().equals("0.00")){
            ((LinearLayout)findViewById(R.id.ll_welfare)).setVisibility(View.GONE);
        }

        // 根据订单、评价和售后状态选择底部按钮栏
        int i;
        // Review, order and after-sale statuses are narrowed to short values; a null after-sale
        // status counts as 0.
        int judgeStatus = odBean.getJuderstatus().shortValue();
        int orderStatus = odBean.getStatus().shortValue();
        int afterStatus = odBean.getAfterStatus() == null ? 0 : odBean.getAfterStatus().shortValue();

        // Completed orders (status 6) with after-sale status 2 or 3 use bar 4 when review status
        // is 1 and bar 5 when it is 2; any other review status maps to index 0, the null slot, so
        // no bar shows.
        if (orderStatus == 6 && (afterStatus == 2 || afterStatus == 3)) {
            if (judgeStatus == 1) {
                i = 4;
            }
            else if (judgeStatus == 2) {
                i = 5;
            }
            else {
                i = 0;
            }
        }
        else if (orderStatus == 6 && (afterStatus != 2 && afterStatus != 3)) {
            if (judgeStatus == 1) {
                i = 6;
            }
            else if (judgeStatus == 2) {
                i = 9;
            }
            else {
                i = 0;
            }
        }
        else if (orderStatus == 5) {
            // Status 5 always uses bar 10; status 3 uses bar 11 while after-sale status is 2 or 3
            // and bar 3 otherwise.
            i = 10;
        }
        else if (orderStatus == 3 && (afterStatus == 2 || afterStatus == 3)) {
            i = 11;
        }
        else if (orderStatus == 3) {
            i = 3;
        }else {
            // Every other status indexes the bar list directly, for example status 1 picks layout1
            // and status 7 picks layout7.
            i = orderStatus;
        }
        // Hides all bars first so that only the chosen one stays visible after a redraw; the null
        // placeholder is skipped.
        for (LinearLayout l : layoutList) {
            if (l != null) {
                l.setVisibility(View.GONE);
            }
        }
        if (layoutList.get(i) != null) {
            layoutList.get(i).setVisibility(View.VISIBLE);
        }


        // Unpaid orders override the chosen bar's buttons: order types "3" and "4" hide both pay
        // and cancel, while other types show both.
        if (orderStatus == 1) {
            if ("3".equals(orderType) || "4".equals(orderType)) {
                ((Button) findViewById(R.id.p_orderdetail_btn_pay)).setVisibility(View.GONE);
                ((Button) findViewById(R.id.p_orderdetail_btn_cancel1)).setVisibility(View.GONE);
            } else {
                ((Button) findViewById(R.id.p_orderdetail_btn_pay)).setVisibility(View.VISIBLE);
                ((Button) findViewById(R.id.p_orderdetail_btn_cancel1)).setVisibility(View.VISIBLE);
            }
        }

        // Point orders always show bar 12, the support-chat row. Within the chosen bar they also
        // lose bar 2 entirely and the second child of bars 4 and 11.
        if(odBean.getItems().get(0).getPointPrice() !=null){
            findViewById(R.id.p_od_buttom_layout12).setVisibility(View.VISIBLE);
            if (layoutList.get(i) != null) {
                if (layoutList.get(i).getId() == R.id.p_od_buttom_layout2) {
                    layoutList.get(i).setVisibility(View.GONE);
                }else if (layoutList.get(i).getId() == R.id.p_od_buttom_layout4) {
                    layoutList.get(i).getChildAt(1).setVisibility(View.GONE);
                }else if (layoutList.get(i).getId() == R.id.p_od_buttom_layout11) {
                    layoutList.get(i).getChildAt(1).setVisibility(View.GONE);
                }
            }
        }
        // Opens the tapped item's product page. Point orders go to the points detail page with
        // only "prtId", while other orders also send "skuId"; both wrap the map in SerializableMap
        // under "paramsMap".
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position indexes odBean.getItems() directly, since the adapter was
                // built from that same list.
                XmallOrderItem gdb = odBean.getItems().get(position);
                Intent intent = new Intent();
                // 积分商品进入积分商品详情
                if (odBean.getItems().get(0).getPointPrice()!=null){
                    intent.setClass(P_Center_B2C_OrderDetail.this, ProductDetailPoints.class);
                    Map<String,String> params = new HashMap<String,String>();
                    params.put("prtId", gdb.getProductId());
                    SerializableMap myMap=new SerializableMap();
                    myMap.setMap(params);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("paramsMap", myMap);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    intent.setClass(P_Center_B2C_OrderDetail.this, ProductDetails.class);
                    Map<String,String> params = new HashMap<String,String>();
                    params.put("prtId", gdb.getProductId());
                    params.put("skuId",gdb.getPrtSkuId());
                    SerializableMap myMap=new SerializableMap();
                    myMap.setMap(params);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("paramsMap", myMap);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        // Shows the content again and scrolls to the top, undoing the state left by a failed load
        // (message 255).
        findViewById(R.id.p_od_frame_scrollview).setVisibility(View.VISIBLE);
        ((ScrollView)findViewById(R.id.p_od_frame_scrollview)).smoothScrollTo(0, 0);
        common_net_exception_layout.setVisibility(View.GONE);
    }

    /**
     * Posts the order number to the detail endpoint. The listener sends message 234 with the
     * response, or 255 on any failure, and mHandler then dismisses the loading dialog.
     */
    private void getData() {
        // Logs the order number to standard output before each request.
        System.out.println("orderNum = " + orderNum);
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderNum", orderNum);
        String url = InterfaceURL.showB2COrderDetal;
        // The typed request turns the JSON reply into an OrderDetailsResultBean before either
        // listener runs.
        JsonBeanRequest<OrderDetailsResultBean> userRequest = new JsonBeanRequest<OrderDetailsResultBean>(url, params, OrderDetailsResultBean.class,
                new com.android.volley.Response.Listener<OrderDetailsResultBean>() {

                    @Override
                    public void onResponse(OrderDetailsResultBean response) {
                        // Only a result of "1" counts as success and triggers a redraw. Any other
                        // result sends message 255.
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 234;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        }
                        else {
                            // Message 255 shows the failure layout.
                            mHandler.sendEmptyMessage(255);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("fail");
                        mHandler.sendEmptyMessage(255);
                    }
                });
        // The request is queued through the base activity's addToRequestQueue, so the call returns
        // at once and results arrive only through mHandler.
        this.addToRequestQueue(userRequest);

    }

    /**
     * Sends the confirm-receipt request for orderNum. Success posts 236, which re-fetches the
     * detail and shows a success toast, and a result other than "1" posts 115.
     */
    private void receiveProduct() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderNum", orderNum);
        String url = InterfaceURL.confrimOrder;
        JsonBeanRequest<OrderDetailsResultBean> userRequest = new JsonBeanRequest<OrderDetailsResultBean>(url, params, OrderDetailsResultBean.class,
                new com.android.volley.Response.Listener<OrderDetailsResultBean>() {

                    @Override
                    public void onResponse(OrderDetailsResultBean response) {
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 236;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        }
                        else{
                            mHandler.sendEmptyMessage(115);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("fail");
                        // A network error skips mHandler, so this branch hides the loading dialog
                        // and shows the failure toast itself.
                        dismissLoadDialog();
                        Toast.makeText(P_Center_B2C_OrderDetail.this, "确认收货失败!", Toast.LENGTH_LONG).show();
                    }
                });
        this.addToRequestQueue(userRequest);
    }

    /**
     * Maps order status text to the header title; statuses without a case, such as "4", give an
     * empty title.
     */
    private String getTitle(String status) {
        String string = "";
        if (status.equals("1")) {
            string = "买家待付款";
        }
        else if (status.equals("2")) {
            string = "买家已付款";
        }
        else if (status.equals("3")) {
            string = "等待收货";
        }
        else if (status.equals("5")) {
            string = "申请取消";
        }
        else if (status.equals("6")) {
            string = "交易成功";
        }
        else if (status.equals("7")) {
            string = "交易关闭";
        }
        return string;
    }

    /**
     * Builds the status line from resource arrays. Statuses 7 and 8 always read from the order
     * array; otherwise a review status of 0 reads the order array at the order status and any
     * other value reads the review array at the review status. For example, order 6 with review 2
     * gives p_judge_status[2].
     */
    private String getOrderStatusResult(String status1, String status2) {
        int orderStatus = Integer.parseInt(status1);
        int judgeStatus = Integer.parseInt(status2);

        String[] orderStatusArr = getResources().getStringArray(R.array.p_order_status);
        String[] judgeStatusArr = getResources().getStringArray(R.array.p_judge_status);

        // The codes are used directly as array indexes, so each array needs an entry at every code
        // the server can send.
        return (orderStatus == 8 || orderStatus == 7) ? orderStatusArr[orderStatus] : (judgeStatus == 0) ? orderStatusArr[orderStatus] : judgeStatusArr[judgeStatus];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                // Back pops the fragment stack through FragmentHelper and does not call finish
                // directly.
                fh.pop(getSupportFragmentManager());
                break;
            case R.id.order_detail_btn_copy://复制
                // Copies the whole order-number text, including its "订单号: " label, to the
                // clipboard.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(((TextView)findViewById(R.id.p_od_ordernum)).getText());
                TT.showShort( getApplicationContext(), "复制成功");
                break;
            case R.id.p_orderdetail_btn_pay:// 去付款
                Intent intent1 = new Intent();
                // Type "7" orders that are unpaid (payStatus "0") with send status "0", "1" or "2"
                // go to PayOffline with only the order number; all other orders go to Pay with
                // total, order number and shop name.
                if ("7".equals(orderType)) {
                    if (odBean != null) {
                        if ("0".equals(odBean.getPayStatus())
                                && (odBean.getSendStatus().equals("0") || odBean.getSendStatus().equals("1")
                                || odBean.getSendStatus().equals("2"))) {
                            intent1.putExtra("orderNum", odBean.getOrderNum());
                            intent1.setClass(this, PayOffline.class);
                        } else {
                            intent1.putExtra("total", odBean.getOrderTotal());
                            intent1.putExtra("order", odBean.getOrderNum());
                            intent1.putExtra("productName", odBean.getShopName());
                            intent1.setClass(this, Pay.class);
                        }
                    }
                }
                else {
                    intent1.putExtra("total", odBean.getOrderTotal());
                    intent1.putExtra("order", odBean.getOrderNum());
                    intent1.putExtra("productName", odBean.getShopName());
                    intent1.setClass(this, Pay.class);
                }
                startActivity(intent1);
                break;
            // 申请取消
            case R.id.p_orderdetail_btn_cancel1:
            case R.id.p_orderdetail_btn_cancel2:
                Intent cancel = new Intent(this, P_CancelOrder.class);
                // Sends the status as an int by round-tripping it through its string form.
                cancel.putExtra("status", Integer.parseInt(String.valueOf(odBean.getStatus())));
                cancel.putExtra("orderNum", orderNum);
                startActivity(cancel);
                break;
            // 联系客服
            case R.id.p_orderdetail_btn_im1:
                // Each support-chat entry records the visit through StartServiceMMB.onPageStartMMB
                // with the member id, then opens IMActivity in group 1 with the order number and
                // shop name as the shared message; the three im buttons and bar 12 run the same
                // steps.
                StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl, P_Center_B2C_OrderDetail.this, getApplication(),"6", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(),"","4","","");
                Intent intent12 = new Intent(this, IMActivity.class);
                intent12.putExtra("imGroup",1);
                intent12.putExtra("imGroupName","买卖宝客服");
                intent12.putExtra("prtInfo", new OrderMessageEntity("订单号："+orderNum,shopName, ApplicationGlobal.imgUrl,""));
                intent12.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
                startActivity(intent12);
                break;
            case R.id.p_orderdetail_btn_im2:
                StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl, P_Center_B2C_OrderDetail.this, getApplication(),"6", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(),"", "4", "", "");
                Intent intent2 = new Intent(this, IMActivity.class);
                intent2.putExtra("imGroup",1);
                intent2.putExtra("imGroupName","买卖宝客服");
                intent2.putExtra("prtInfo", new OrderMessageEntity("订单号："+orderNum,shopName, ApplicationGlobal.imgUrl,""));
                intent2.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
                startActivity(intent2);
                break;
            case R.id.p_orderdetail_btn_im3:
                StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl, P_Center_B2C_OrderDetail.this, getApplication(), "6", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(),"", "4", "", "");
                Intent intent3 = new Intent(this, IMActivity.class);
                intent3.putExtra("imGroup",1);
                intent3.putExtra("imGroupName","买卖宝客服");
                intent3.putExtra("prtInfo", new OrderMessageEntity("订单号："+orderNum,shopName, ApplicationGlobal.imgUrl,""));
                intent3.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
                startActivity(intent3);
                break;
            // 发布评论
            case R.id.p_orderdetail_btn_comment2:
            case R.id.p_orderdetail_btn_comment1:
                Intent comment = new Intent();
                comment.setClass(this, P_Center_Comment.class);
                comment.putExtra("orderBean", odBean);
                startActivity(comment);
                break;

            // 查看物流
            case R.id.p_orderdetail_btn_logistics2:
            // All six logistics buttons open the same tracking screen with the company, two
            // logistics codes and the first item's order id as extras.
            case R.id.p_orderdetail_btn_logistics1:
            case R.id.p_orderdetail_btn_logistics3:
            case R.id.p_orderdetail_btn_logistics4:
            case R.id.p_orderdetail_btn_logistics5:
            case R.id.p_orderdetail_btn_logistics6:
                Intent checkLogistics = new Intent();
                checkLogistics.setClass(this, Express100Activity.class);
                // "com" carries the logistics number and "nu" carries the logistics id.
                checkLogistics.putExtra("company", odBean.getLogisticsCompanay());
                checkLogistics.putExtra("com", odBean.getLogisticsNum());
                checkLogistics.putExtra("nu", odBean.getLogisticsId());
                checkLogistics.putExtra("orderId", odBean.getItems().get(0).getOrderId().toString());
                startActivity(checkLogistics);
                break;

            // 确认收货
            case R.id.p_orderdetail_btn_confirm2:
            case R.id.p_orderdetail_btn_confirm:

                // Confirming receipt needs a second tap in this warning dialog; only the confirm
                // button calls receiveProduct.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("确认收货")
                        .setContentText("是否确认收货？")
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                // The dialog is dismissed before the request starts, so its result
                                // shows only as a toast and a reload through mHandler.
                                receiveProduct();
                            }
                        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                }).show();

                break;
            // 售后服务
            case R.id.p_orderdetail_btn_afterSale3:
            case R.id.p_orderdetail_btn_afterSale2:
            case R.id.p_orderdetail_btn_afterSale1:
                // After-sale requests receive only the order number; the target screen works out
                // the rest itself.
                Intent afterSale = new Intent(this, P_AfterSale.class);
                afterSale.putExtra("orderNum", orderNum);
                // 从订单进入售后服务
                startActivity(afterSale);
                break;
            // 联系客服
            case R.id.p_od_buttom_layout12:
                // The support row on bar 12, shown for point orders, runs the same support-chat
                // steps as the im buttons.
                StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl, P_Center_B2C_OrderDetail.this, getApplication(),"6", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(),"","4","","");
                Intent intent5 = new Intent(this, IMActivity.class);
                intent5.putExtra("imGroup",1);
                intent5.putExtra("imGroupName","买卖宝客服");
                intent5.putExtra("prtInfo", new OrderMessageEntity("订单号："+orderNum,shopName, ApplicationGlobal.imgUrl,""));
                intent5.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
                startActivity(intent5);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the application context it was registered with in onCreate, so the
        // close receiver does not outlive this activity.
        BroadCastManager.getInstance().unregisterReceiver(this.getApplicationContext(), closeReceiver);
    }
}
