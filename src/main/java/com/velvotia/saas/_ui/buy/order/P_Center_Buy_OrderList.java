/*
 * Shows the member's purchase orders as a paged pull-to-refresh list, filtered by a status tab.
 * onCreate reads the starting status and calls loadData(0). loadData sets currentPage and calls
 * getData, which sends the status, page and user values. On success the listener stores the total
 * and posts the result to mHandler, where 0x0f13 rebuilds the list from page one and 0x0f14
 * appends a further page. Comparing loadCount with totalCount decides whether load-more stays on.
 * buyClick resets paging before switching tab, and a result code of 25 from the send-order screen
 * reloads page one.
 */
package com.velvotia.saas._ui.buy.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.buy.adapter.P_Center_BUY_OrderListAdapter;
import com.velvotia.saas._ui.buy.bean.BUY_OrderListResultBean;
import com.velvotia.saas._ui.buy.bean.oemListJsonBean;
import com.velvotia.saas._ui.zhushou.ZhuShouActivity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员中心-采购单
 */
public class P_Center_Buy_OrderList extends RootbaseFragmentActivity {

    @InjectView(R.id.header_back)
    LinearLayout headerBack;

    @InjectView(R.id.rl_send_buy_order)
    RelativeLayout rl_send_buy_order;

    @InjectView(R.id.iv_p_center_buy_orderList_tab_all)
    ImageView iv_p_center_buy_orderList_tab_all;

    @InjectView(R.id.iv_p_center_buy_orderList_tab_verify)
    ImageView iv_p_center_buy_orderList_tab_verify;

    @InjectView(R.id.iv_p_center_buy_orderList_tab_finish)
    ImageView iv_p_center_buy_orderList_tab_finish;

    @InjectView(R.id.pull2_p_center_buy_orderlist)
    Pull2Refresh_LoadMoreListView pull2_p_center_buy_orderlist;

    @InjectView(R.id.p_center_buy_orderlist_noValue)
    LinearLayout p_center_buy_orderlist_noValue;


    /**
     * Rows asked for per request, sent as pageSize.
     */
    private int pageSize = 10;

    /**
     * 1-based page sent with each request; loadData(0) sets it to 1, loadData(1) raises it before
     * the call, and a refused further page steps it back.
     */
    private int currentPage = 1;

    /**
     * Total row count from the last successful response, the limit that loadCount is checked
     * against.
     */
    private int totalCount = 0;

    /**
     * Rows received since the last first-page load. With a total of 23 and pages of 10, loadCount
     * is 20 after two pages, which is below 23, so the footer stays. Page three brings it to 23
     * and load-more is switched off.
     */
    private int loadCount = 0;

    /**
     * All rows shown so far, handed to each new adapter in the 0x0f13 case; buyClick clears it
     * before a tab switch.
     */
    private List<oemListJsonBean> list = new ArrayList<oemListJsonBean>();

    private P_Center_BUY_OrderListAdapter adapter;

    /**
     * Status filter sent as the status parameter. A single space stands for all, and "1" and "2"
     * match the verify and finish tabs in changeTabBarState.
     */
    private String loadType = " ";

    /**
     * Shows the loading dialog only on the next request after it is set to true; getData clears
     * it, so later refreshes and pages run without the dialog.
     */
    private boolean isNeedLoadProgress = true;

    private boolean isNeedSetAdapter = true;

    private LinearLayout common_net_exception_layout;
    private Button common_net_exception_reLoad;

    private Intent zhushouIntent;


    /**
     * Gets results from getData's response listener and closes the loading dialog before handling
     * either message.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                case 0x0f13:
                    BUY_OrderListResultBean r = (BUY_OrderListResultBean) msg.obj;
                    // A missing or empty first page shows the no-value layout instead of the list
                    // and leaves loadCount unchanged.
                    if (r.getOemList() != null && r.getOemList().size() > 0) {
                        loadCount += r.getOemList().size();
                        pull2_p_center_buy_orderlist.setVisibility(View.VISIBLE);
                        p_center_buy_orderlist_noValue.setVisibility(View.GONE);
                        list.addAll(r.getOemList());
                        // A fresh adapter is built over the whole list on each non-empty first
                        // page. The refresh and load-more listeners are attached only in this
                        // branch.
                        adapter = new P_Center_BUY_OrderListAdapter(P_Center_Buy_OrderList.this, mHandler, list);
                        adapter.setData(r.getOemList());
                        pull2_p_center_buy_orderlist.setAdapter(adapter);
                        pull2_p_center_buy_orderlist.onRefreshComplete();
                        pull2_p_center_buy_orderlist.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                loadData(0);
                            }
                        });
                        pull2_p_center_buy_orderlist.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                loadData(1);
                            }
                        });
                        // Same footer rule as the 0x0f14 case: load-more stays on only while fewer
                        // rows than the reported total have arrived.
                        if (loadCount >= totalCount) {
                            pull2_p_center_buy_orderlist.hideFooter();
                            pull2_p_center_buy_orderlist.setCanLoadMore(false);
                        } else {
                            pull2_p_center_buy_orderlist.showFooter();
                            pull2_p_center_buy_orderlist.setCanLoadMore(true);
                        }
                    } else {
                        pull2_p_center_buy_orderlist.setVisibility(View.GONE);
                        p_center_buy_orderlist_noValue.setVisibility(View.VISIBLE);
                    }
                    break;
                case 0x0f14:
                    BUY_OrderListResultBean rr = (BUY_OrderListResultBean) msg.obj;
                    // A further page is skipped when no adapter exists yet or the page is empty.
                    // The load-more spinner is still closed and the footer is checked again.
                    if (adapter != null && rr.getOemList() != null && rr.getOemList().size() > 0) {
                        loadCount += rr.getOemList().size();
                        adapter.addData(rr.getOemList());
                        adapter.notifyDataSetChanged();
                    }
                    pull2_p_center_buy_orderlist.onLoadMoreComplete();
                    if (loadCount >= totalCount) {
                        pull2_p_center_buy_orderlist.hideFooter();
                        pull2_p_center_buy_orderlist.setCanLoadMore(false);
                    } else {
                        pull2_p_center_buy_orderlist.showFooter();
                        pull2_p_center_buy_orderlist.setCanLoadMore(true);
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p__center__buy__order_list);
        ButterKnife.inject(this);

        try {
            // The starting tab comes from the "loadType_buy" extra, replacing the default space.
            loadType = getIntent().getStringExtra("loadType_buy");
        } catch (Exception e) {
        }

        initUI();

        //显示tab栏背景
        changeTabBarState(loadType);

        loadData(0);
    }

    /**
     * 控制tab栏背景色的显示
     */
    private void changeTabBarState(String loadType) {
        // For a space, "1" or "2" exactly one indicator is visible; any other value hides all
        // three.
        iv_p_center_buy_orderList_tab_all.setVisibility(loadType.equals(" ") ? View.VISIBLE : View.INVISIBLE);
        iv_p_center_buy_orderList_tab_verify.setVisibility(loadType.equals("1") ? View.VISIBLE : View.INVISIBLE);
        iv_p_center_buy_orderList_tab_finish.setVisibility(loadType.equals("2") ? View.VISIBLE : View.INVISIBLE);
    }


    private void initUI() {
        common_net_exception_layout = (LinearLayout) findViewById(R.id.common_net_exception_layout);
        common_net_exception_reLoad = (Button) findViewById(R.id.common_net_exception_reLoad);
    }

    /**
     * type 0 marks a first-page load and type 1 a further page. It picks the handler message on
     * success and the completion callback on a refused response. The caller must set currentPage
     * first.
     */
    private void getData(final int type) {

        if (isNeedLoadProgress) {
            showLoadDialog();
            isNeedLoadProgress = false;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("status", "" + loadType);
        params.put("pageSize", "" + pageSize);
        params.put("currentPage", "" + currentPage);
        params.put("User-Agent", Cookies.User_Agent);
        params.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
        params.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());
        params.put("imei", MMBApplication.getInstance().imei);

        JsonBeanRequest<BUY_OrderListResultBean> userRequest = new JsonBeanRequest<>(
                InterfaceURL.oemList,
                params, BUY_OrderListResultBean.class, new Response.Listener<BUY_OrderListResultBean>() {
            @Override
            public void onResponse(BUY_OrderListResultBean r) {
                Logger.e(r.toString());
                // Only code "1" counts as success. Any other code closes the dialog, ends the
                // refresh or load-more, and steps currentPage back so the refused page is asked
                // for again; the list and the other counters stay unchanged.
                if ("1".equals(r.getCode())) {
                    // The total is stored before the message is posted, so the handler compares
                    // against the new value. For a first page loadCount is zeroed here, before the
                    // handler adds the new rows.
                    totalCount = r.getTotal();

                    Message msg = new Message();
                    if (type == 0) {
                        loadCount = 0;
                        msg.what = 0x0f13;
                    } else {
                        msg.what = 0x0f14;
                    }
                    msg.obj = r;
                    mHandler.sendMessage(msg);
                } else {
                    if (type == 0) {
                        pull2_p_center_buy_orderlist.onRefreshComplete();
                    } else {
                        currentPage--;
                        pull2_p_center_buy_orderlist.onLoadMoreComplete();
                    }
                    dismissLoadDialog();
                }
            }
        }, new Response.ErrorListener() {
            // On a request error the list is hidden and the no-value layout shown for either type.
            // currentPage stays where loadData put it.
            @Override
            public void onErrorResponse(VolleyError e) {

                pull2_p_center_buy_orderlist.setVisibility(View.GONE);
                p_center_buy_orderlist_noValue.setVisibility(View.VISIBLE);

                dismissLoadDialog();
            }
        });
        addToRequestQueue(userRequest);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Tab handler. The tapped view's tag picks the status, and an unknown tag keeps the current
     * one. Counters and the list are reset and the dialog is armed. getData(0) is then called
     * directly because currentPage is already 1.
     */
    public void buyClick(View v) {
        currentPage = 1;
        loadCount = 0;
        totalCount = 0;
        isNeedLoadProgress = true;
        isNeedSetAdapter = true;

        String tag = (String) v.getTag();
        if (tag.equals("all")) {
            loadType = " ";
        } else if (tag.equals("verify")) {
            loadType = "1";
        } else if (tag.equals("finish")) {
            loadType = "2";
        }
        list.clear();
        getData(0);

        //显示tab栏背景
        changeTabBarState(loadType);
    }

    /**
     * 0 restarts from page 1 and 1 asks for the next page; any other value sends nothing.
     */
    public void loadData(int type) {

        switch (type) {
            case 0:
                currentPage = 1;
                getData(0);
                break;
            case 1:
                currentPage++;
                getData(1);
                break;
        }
    }


    /**
     * Back closes the screen. The send row opens ZhuShouActivity with request code 25, and its
     * answer is handled in onActivityResult.
     */
    @OnClick({R.id.header_back, R.id.rl_send_buy_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.rl_send_buy_order:
                zhushouIntent = new Intent(P_Center_Buy_OrderList.this,
                        ZhuShouActivity.class);
                startActivityForResult(zhushouIntent, 25);
                break;

        }
    }

    /**
     * onDestroy执行方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //butterknife解绑方法
        ButterKnife.reset(this);
    }

    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The reload depends on the result code 25, not the request code; any other result leaves
        // the list as it is.
        if (resultCode == 25) {
            //显示tab栏背景
            changeTabBarState(loadType);

            loadData(0);
        }
    }


}
