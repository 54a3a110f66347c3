/*
 * Shows one page of orders at a time for the status filter in loadType, and lets the user confirm
 * receipt of an order. getData sends the status, page size and page index to the order list
 * endpoint. Its Volley callbacks post a message to mHandler: 33 rebuilds the list from a first
 * page, 32 appends a later page, and 10 switches to the network-exception layout. loadCount and
 * totalCount decide whether load-more stays enabled. A message 29 carrying an order number opens a
 * confirm dialog, which calls receiveProduct; that posts 30 or 31, and both reload from page one.
 */
package com.velvotia.saas._ui.p_center.b2c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.p_center.b2c.adapter.P_Center_B2C_OrderListAdapter;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.order.B2C_OrderListResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.TT;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Order list screen for one status filter, held in loadType as "0" to "4". Rows are fetched
 * pageSize at a time, and network callbacks hand their results to mHandler using what codes 10,
 * 29, 30, 31, 32 and 33.
 */
public class P_Center_B2C_OrderList extends RootbaseFragmentActivity implements View.OnClickListener {

    private Pull2Refresh_LoadMoreListView p_center_b2c_orderlist;
    private ImageView p_center_b2c_orderList_tab_all, p_center_b2c_orderList_tab_daifukuan, p_center_b2c_orderList_tab_daifahuo, p_center_b2c_orderList_tab_daishouhuo, p_center_b2c_orderList_tab_daipingjia;
    private P_Center_B2C_OrderListAdapter adapter;
    private LinearLayout p_center_b2c_orderlist_noValue;
    private Button common_no_order;
    private LinearLayout common_net_exception_layout;
    private Button common_net_exception_reLoad;

    /**
     * Paging state shared by getData, loadData and the handler. pageIndex starts at 1 and is
     * advanced before a load-more request, then rolled back if that request fails. totalCount is
     * the server total from the latest successful response, and loadCount is the number of rows
     * added to the list since the last first page.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    private int totalCount = 0;
    private int loadCount = 0;
    private String loadType = "0";
    /**
     * When true, the next getData shows the load dialog and clears the flag, so only the first
     * request after creation or after a filter change shows it.
     */
    private boolean isNeedLoadProgress = true;
    private boolean isNeedSetAdapter = true;
    private CloseReceiver closeReceiver;
    /**
     * Holds the order number from message 29 until the dialog's confirm button passes it to
     * receiveProduct.
     */
    private String receiveProductOrderNum;

    /**
     * Every network result passes through here, so list and layout changes happen on the handler's
     * thread. The load dialog is dismissed for each message, whatever its code.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                case 10:
                    dismissLoadDialog();
                    initNoNetWork();
                    break;
                case 29:
                    // msg.obj is turned into a string and kept in a field, because the confirm
                    // listener runs later, after this message has been handled.
                    receiveProductOrderNum = msg.obj.toString();
                    new SweetAlertDialog(P_Center_B2C_OrderList.this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("确认收货")
                            .setContentText("是否确认收货？")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    receiveProduct(receiveProductOrderNum);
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
                case 30:
                    TT.showShort(P_Center_B2C_OrderList.this, "确认收货成功");
                    // loadData(0) resets pageIndex to 1, so the list is rebuilt through code 33
                    // with the updated order status.
                    loadData(0);
                    break;
                case 31:
                    TT.showShort(P_Center_B2C_OrderList.this, "确认收货失败");
                    // The list is reloaded from page one even after a failed confirm.
                    loadData(0);
                    break;
                case 32:
                    B2C_OrderListResultBean rr = (B2C_OrderListResultBean) msg.obj;
                    // An appended page is dropped if no adapter exists yet or the page is empty.
                    // The footer check below still runs either way.
                    if (adapter != null && rr.getItems() != null && rr.getItems().size() > 0) {
                        loadCount = loadCount + rr.getItems().size();
                        adapter.addData(rr.getItems());
                        adapter.notifyDataSetChanged();
                    }
                    // Always ends the load-more state, even when no rows were added, so the list
                    // can ask for another page.
                    p_center_b2c_orderlist.onLoadMoreComplete();
                    Logger.e(loadCount + "--" + totalCount);

                    // Example with a total of 23 and pageSize 10: loadCount goes 10, 20, then 23.
                    // At 23 >= 23 the footer is hidden and load-more is turned off. An empty page
                    // leaves loadCount unchanged, so load-more stays on.
                    if (loadCount >= totalCount) {
                        p_center_b2c_orderlist.hideFooter();
                        p_center_b2c_orderlist.setCanLoadMore(false);
                    } else {
                        p_center_b2c_orderlist.showFooter();
                        p_center_b2c_orderlist.setCanLoadMore(true);
                    }
                    break;
                case 33:
                    B2C_OrderListResultBean r = (B2C_OrderListResultBean) msg.obj;
                    if (r.getItems() != null && r.getItems().size() > 0) {
                        // loadCount was set to 0 in the response callback before this message was
                        // posted, so here it becomes the size of the first page.
                        loadCount = loadCount + r.getItems().size();
                        p_center_b2c_orderlist.setVisibility(View.VISIBLE);
                        p_center_b2c_orderlist_noValue.setVisibility(View.GONE);
                        // A new adapter replaces any old one on every first page. It gets mHandler
                        // so it can post messages back to this handler, and it gets the member
                        // type from the response.
                        adapter = new P_Center_B2C_OrderListAdapter(new WeakReference<Context>(P_Center_B2C_OrderList.this), getApplication(), mHandler, r.getMemberType());
                        adapter.setData(r.getItems());
                        p_center_b2c_orderlist.setAdapter(adapter);
                        p_center_b2c_orderlist.onRefreshComplete();

                        // The refresh and load-more listeners are set again on every non-empty
                        // first page. Refresh reloads page one, and load-more asks loadData for
                        // the next page.
                        p_center_b2c_orderlist.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                loadData(0);
                            }
                        });

                        p_center_b2c_orderlist.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                loadData(1);
                            }
                        });

                        // Row clicks are caught here but do nothing.
                        p_center_b2c_orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                            }
                        });


                        if (loadCount >= totalCount) {
                            p_center_b2c_orderlist.hideFooter();
                            p_center_b2c_orderlist.setCanLoadMore(false);
                        } else {
                            p_center_b2c_orderlist.showFooter();
                            p_center_b2c_orderlist.setCanLoadMore(true);
                        }
                    } else {
                        // An empty first page hides the list and shows the no-orders layout. Any
                        // earlier adapter stays attached to the hidden list.
                        p_center_b2c_orderlist.setVisibility(View.GONE);
                        p_center_b2c_orderlist_noValue.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_center_b2c_orderlist);
        setHeaderName("我的订单", P_Center_B2C_OrderList.this, true);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("action_close_activity");
        closeReceiver = new CloseReceiver();
        // The receiver is registered on the application context through BroadCastManager and is
        // unregistered on the same context in onDestroy.
        BroadCastManager.getInstance().registerReceiver(getApplicationContext(), closeReceiver, mFilter);

        // A missing extra keeps the default "0". A value outside "0" to "4" is still sent as the
        // status, and no tab indicator is shown for it.
        try {
            String extraLoadType = getIntent().getStringExtra("loadType");
            if (extraLoadType != null) {
                loadType = extraLoadType;
            }
        } catch (Exception e) {
        }
        // Must run before any network call or changeTabBarState, because the handler and the tab
        // code use the views it looks up.
        initUI();
        // Airplane mode is checked first. In that mode, or with no network, the error layout is
        // shown and no request is sent.
        if (AppUtil.isAirplaneModeOn(this)) {
            initNoNetWork();
        } else {
            if (AppUtil.isNetworkAvailable(P_Center_B2C_OrderList.this)) {
                getData(0);
            } else {
                initNoNetWork();
            }
        }
        changeTabBarState(loadType);
    }

    /**
     * Hides only the list, not the no-orders layout, and shows the exception layout with a timeout
     * toast.
     */
    private void initNoNetWork() {
        this.p_center_b2c_orderlist.setVisibility(View.GONE);
        this.common_net_exception_layout.setVisibility(View.VISIBLE);
        Toast.makeText(this, getResources().getString(R.string.network_time_out), Toast.LENGTH_SHORT).show();
    }

    private void initUI() {
        p_center_b2c_orderlist = (Pull2Refresh_LoadMoreListView) findViewById(R.id.p_center_b2c_orderlist);
        p_center_b2c_orderList_tab_all = (ImageView) findViewById(R.id.p_center_b2c_orderList_tab_all);
        p_center_b2c_orderList_tab_daifukuan = (ImageView) findViewById(R.id.p_center_b2c_orderList_tab_daifukuan);
        p_center_b2c_orderList_tab_daifahuo = (ImageView) findViewById(R.id.p_center_b2c_orderList_tab_daifahuo);
        p_center_b2c_orderList_tab_daishouhuo = (ImageView) findViewById(R.id.p_center_b2c_orderList_tab_daishouhuo);
        p_center_b2c_orderList_tab_daipingjia = (ImageView) findViewById(R.id.p_center_b2c_orderList_tab_daipingjia);

        p_center_b2c_orderlist_noValue = (LinearLayout) findViewById(R.id.p_center_b2c_orderlist_noValue);
        common_no_order = (Button) findViewById(R.id.common_no_order);
        LinearLayout b2c_orderList_searchBtn = (LinearLayout) findViewById(R.id.b2c_orderList_searchBtn);

        b2c_orderList_searchBtn.setOnClickListener(this);
        common_no_order.setOnClickListener(this);
        common_net_exception_layout = (LinearLayout) findViewById(R.id.common_net_exception_layout);
        common_net_exception_reLoad = (Button) findViewById(R.id.common_net_exception_reLoad);
        // The reload button and the no-orders button both go to onClick, which chooses what to do
        // by view id.
        common_net_exception_reLoad.setOnClickListener(this);

    }

    /**
     * Shows the indicator whose code matches loadType and hides the rest. INVISIBLE rather than
     * GONE keeps each tab's space in the layout.
     */
    private void changeTabBarState(String loadType) {
        p_center_b2c_orderList_tab_all.setVisibility(loadType.equals("0") ? View.VISIBLE : View.INVISIBLE);
        p_center_b2c_orderList_tab_daifukuan.setVisibility(loadType.equals("1") ? View.VISIBLE : View.INVISIBLE);
        p_center_b2c_orderList_tab_daifahuo.setVisibility(loadType.equals("2") ? View.VISIBLE : View.INVISIBLE);
        p_center_b2c_orderList_tab_daishouhuo.setVisibility(loadType.equals("3") ? View.VISIBLE : View.INVISIBLE);
        p_center_b2c_orderList_tab_daipingjia.setVisibility(loadType.equals("4") ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * type 0 asks for a first page that replaces the list, and any other value asks for a page to
     * append. The page number comes from the current pageIndex, which callers set before calling.
     */
    private void getData(final int type) {
        if (isNeedLoadProgress) {
            showLoadDialog();
            isNeedLoadProgress = false;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", loadType);
        params.put("pagesize", "" + pageSize);
        params.put("pageindex", "" + pageIndex);
        JsonBeanRequest<B2C_OrderListResultBean> userRequest =
                new JsonBeanRequest<B2C_OrderListResultBean>(InterfaceURL.getB2COrderList, params, B2C_OrderListResultBean.class, new Response.Listener<B2C_OrderListResultBean>() {
                    @Override
                    public void onResponse(B2C_OrderListResultBean r) {

                        // Only code "1" counts as success. totalCount is refreshed from every
                        // successful response, so the footer check uses the latest total.
                        if ("1".equals(r.getCode())) {
                            totalCount = r.getTotal();

                            Message msg = new Message();
                            if (type == 0) {
                                // loadCount is reset here, on success, rather than when the
                                // request is sent. A failed refresh therefore keeps the count that
                                // matches the rows still on screen.
                                loadCount = 0;
                                msg.what = 33;
                                msg.obj = r;
                                mHandler.sendMessage(msg);
                            } else {
                                msg.what = 32;
                                msg.obj = r;
                                mHandler.sendMessage(msg);
                            }

                        } else {
                            // A code other than "1" closes the dialog and, for a following page,
                            // undoes the page advance; the list on screen stays as it was.
                            dismissLoadDialog();
                            if (type != 0) {
                                // Example: on page 2, load-more raises pageIndex to 3. If the
                                // request fails it goes back to 2, so the next load-more asks for
                                // page 3 again.
                                pageIndex = pageIndex - 1;
                                p_center_b2c_orderlist.onLoadMoreComplete();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // A first-page error posts 10, which switches to the network-exception
                        // layout. A following-page error undoes the page advance and keeps the list.
                        if (type != 0) {
                            dismissLoadDialog();
                            pageIndex = pageIndex - 1;
                            p_center_b2c_orderlist.onLoadMoreComplete();
                            Toast.makeText(P_Center_B2C_OrderList.this, getResources().getString(R.string.network_time_out), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A first-page error does not dismiss the dialog here; the handler
                        // dismisses it when message 10 arrives.
                        Message msg = new Message();
                        msg.what = 10;
                        mHandler.sendMessage(msg);
                    }
                });
        addToRequestQueue(userRequest);
    }


    /**
     * 确认收货
     */
    private void receiveProduct(String ordernum) {
        // Records an analytics event before the confirm request is sent.
        StatService.onEvent(this, "10008", "10008");
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderNum", ordernum);
        String url = InterfaceURL.confrimOrder;

        JsonBeanRequest<BaseBean> userRequest =
                new JsonBeanRequest<BaseBean>(url, params, BaseBean.class, new Response.Listener<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean response) {
                        // Success here is read from getResult, while the list request checks
                        // getCode.
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 30;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(31);
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("fail");
                        // A network error is handled the same way as a rejected confirm: it posts
                        // 31, which shows a toast and reloads.
                        mHandler.sendEmptyMessage(31);
                    }
                });
        addToRequestQueue(userRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start is reported to both analytics services. It is paired with the page end
        // calls in onPause, so each visit is measured between resume and pause.
        MobclickAgent.onPageStart("B2C订单列表"); //统计页面
        MobclickAgent.onResume(this);
        //百度统计
        StatService.onPageStart(this, getResources().getString(R.string.class_b2c_order_list));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("B2C订单列表");
        MobclickAgent.onPause(this);
        //百度统计
        StatService.onPageEnd(this, getResources().getString(R.string.class_b2c_order_list));
    }

    /**
     * Takes the filter from the view's tag. Paging and the progress flag are reset before the
     * request, so the new status starts at page one with the dialog shown. A tag that matches no
     * branch keeps the previous loadType but still reloads.
     */
    public void filterClick(View v) {
        pageIndex = 1;
        loadCount = 0;
        totalCount = 0;
        isNeedLoadProgress = true;
        isNeedSetAdapter = true;
        String tag = (String) v.getTag();
        if (tag.equals("all")) {
            loadType = "0";
        } else if (tag.equals("daifukuan")) {
            loadType = "1";
        } else if (tag.equals("daifahuo")) {
            loadType = "2";
        } else if (tag.equals("daiquerenshouhuo")) {
            loadType = "3";
        } else if (tag.equals("daipingjia")) {
            loadType = "4";
        }
        // pageIndex is already 1, so getData is called directly instead of through loadData.
        getData(0);
        changeTabBarState(loadType);

    }

    /**
     * 0 reloads from page one and 1 advances to the next page before fetching it. Any other value
     * does nothing.
     */
    public void loadData(final int type) {
        switch (type) {
            case 0:
                pageIndex = 1;
                getData(0);
                break;
            case 1:
                pageIndex = pageIndex + 1;
                getData(1);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.common_net_exception_reLoad://网络错误图标被点击
                if (AppUtil.isAirplaneModeOn(this)) {
                    initNoNetWork();
                } else {
                    // The list is shown again before the response arrives. If the request fails,
                    // message 10 brings the exception layout back.
                    if (AppUtil.isNetworkAvailable(this)) {
                        getData(0);
                        this.p_center_b2c_orderlist.setVisibility(View.VISIBLE);
                        this.common_net_exception_layout.setVisibility(View.GONE);
                    } else {
                        initNoNetWork();
                    }
                }
                break;
            // Goes through skipToHome, which closes this screen.
            case R.id.common_no_order://没有订单情况下进行购物(跳转到首页)
                skipToHome();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, using the same application context.
        ButterKnife.reset(this);
        BroadCastManager.getInstance().unregisterReceiver(getApplicationContext(), closeReceiver);
    }


    /**
     * 跳转到首页
     */
    private void skipToHome() {
        // Sends the close action and the home-tab action as system broadcasts, then finishes this
        // activity directly rather than waiting for its own receiver.
        Intent intent = new Intent("action_close_activity");
        sendBroadcast(intent);
        Intent intent1 = new Intent("sysmain_bottom_bar_to_home");
        sendBroadcast(intent1);
        P_Center_B2C_OrderList.this.finish();

    }

    /**
     * Closes this activity when the close action reaches it through the BroadCastManager
     * registration made in onCreate.
     */
    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent data) {
            if (data.getAction().equals("action_close_activity")) {
                P_Center_B2C_OrderList.this.finish();
            }
        }
    }

}
