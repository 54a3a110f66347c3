/*
 * Lists the member's point log in pages of twenty, with pull-to-refresh and load-more. A refresh
 * resets pageNum to 1 and requests with type 0, and load-more increments pageNum and requests with
 * type 1. The Volley listener tags each Message with that type in arg1, and mHandler either
 * replaces pointsList (3843) or appends to it (3844). It then turns load-more on or off by
 * comparing the list size with the server total. Failures go through finishFailedLoad, which
 * undoes the page increment after a failed load-more.
 */
package com.velvotia.saas._ui.p_center.jifen;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.p_center.jifen.adapter.P_Center_Point_Adapter;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.jbean.jifen.PointHistoryResultBean;
import com.velvotia.saas.jbean.jifen.PointsManageLogs;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人积分历史纪录
 */
public class P_Center_Point_HistoryActivity extends RootbaseFragmentActivity implements View.OnClickListener {

    @InjectView(R.id.p_center_point_historylist)
    Pull2Refresh_LoadMoreListView p_center_point_historylist;
    /**
     * Total count of log entries reported by the server; the load-more switch compares
     * pointsList.size() against it.
     */
    private long totalCount;
    private int pageSize = 20;
    /**
     * One-based page index sent to the server; it is advanced before a load-more request and
     * rolled back by finishFailedLoad if that request fails.
     */
    private int pageNum = 1;
    /**
     * The adapter is built on this same list instance, so the list is cleared and refilled in
     * place and then notifyDataSetChanged is called, instead of a new list being created.
     */
    private List<PointsManageLogs> pointsList = new ArrayList<PointsManageLogs>();
    private P_Center_Point_Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_center_point_history);
        ButterKnife.inject(this);
        setHeaderName("积分明细", this, true);
        initUI();
    }

    private void initUI() {
        mAdapter = new P_Center_Point_Adapter(this, pointsList, R.layout.fragment_pcenter_point_history_item);
        p_center_point_historylist.setAdapter(mAdapter);
        // The footer stays hidden until the first page shows that more entries exist.
        p_center_point_historylist.hideFooter();
        p_center_point_historylist.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                obatianAndUsePointList(0);
            }
        });
        p_center_point_historylist.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                obatianAndUsePointList(1);
            }
        });
        // The initial load uses type 0, so its reply takes the refresh branch that replaces the
        // list.
        obatianAndUsePointList(0);
    }


    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // The dialog is closed for every message type before the switch runs.
            dismissLoadDialog();
            switch (msg.what) {
                case 0xff:
                    dismissLoadDialog();
                    finishFailedLoad(msg.arg1);
                    break;
                case 3842:
                    finishFailedLoad(msg.arg1);
                    if (msg.obj != null) {
                        Toast.makeText(P_Center_Point_HistoryActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 3843:
                    // Example: with a total of 45 and a first page of 20 entries, 20 < 45, so
                    // load-more is enabled. A total of 0 or less leaves pointsList unchanged and
                    // only ends the refresh.
                    totalCount = ((PointHistoryResultBean) msg.obj).getTotal();
                    if (totalCount > 0) {
                        pointsList.clear();
                        pointsList.addAll(((PointHistoryResultBean) msg.obj).getPointLogList());
                        p_center_point_historylist.onRefreshComplete();
                        mAdapter.notifyDataSetChanged();
                        if (pointsList.size() >= totalCount) {
                            p_center_point_historylist.setCanLoadMore(false);
                            p_center_point_historylist.hideFooter();
                        } else {
                            p_center_point_historylist.setCanLoadMore(true);
                            p_center_point_historylist.showFooter();
                        }
                    } else {
                        p_center_point_historylist.onRefreshComplete();
                        p_center_point_historylist.setCanLoadMore(false);
                        p_center_point_historylist.hideFooter();
                    }
                    break;
                case 3844:
                    // Example: after two pages of 20 with a total of 45, 40 < 45, so the footer
                    // stays visible; page 3 adds 5 entries, reaching 45, which turns load-more
                    // off.
                    pointsList.addAll(((PointHistoryResultBean) msg.obj).getPointLogList());
                    p_center_point_historylist.onLoadMoreComplete();
                    mAdapter.notifyDataSetChanged();
                    if (pointsList.size() >= totalCount) {
                        p_center_point_historylist.setCanLoadMore(false);
                        p_center_point_historylist.hideFooter();
                    } else {
                        p_center_point_historylist.setCanLoadMore(true);
                        p_center_point_historylist.showFooter();
                    }
                    break;
            }
        }
    };


    /**
     * Type 1 means load-more: pageNum is decremented so a retry requests the same page again, and
     * onLoadMoreComplete ends the loading state. Any other type ends the pull-to-refresh instead.
     */
    private void finishFailedLoad(int type) {
        if (type == 1) {
            pageNum--;
            p_center_point_historylist.onLoadMoreComplete();
        } else {
            p_center_point_historylist.onRefreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户积分历史纪录
     */
    private void obatianAndUsePointList(final int type) {
        showLoadDialog();
        StatService.onEvent(this, "10021", "10021");
        Map<String, String> params = new HashMap<String, String>();
        // The member id comes from SystemInfo, logType is sent empty, and pageSize and pageNum are
        // read from the fields at call time.
        params.put("memberId", SystemInfo.getInstance(this).getMemberid().toString());
        params.put("logType", "");
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");

        String url = InterfaceURL.obatianAndUsePointList;
        JsonBeanRequest<PointHistoryResultBean> userRequest = new JsonBeanRequest<PointHistoryResultBean>(url, params,
                PointHistoryResultBean.class, new Response.Listener<PointHistoryResultBean>() {
            @Override
            public void onResponse(PointHistoryResultBean response) {
                Message msg = new Message();
                // The final type parameter is copied to arg1 so the handler can tell a refresh
                // reply from a load-more reply.
                msg.arg1 = type;
                if ("1".equals(response.getResult())) {
                    // totalCount is written here as well as in the handler's 3843 case; the 3844
                    // case depends on this write, because it never sets totalCount itself.
                    totalCount = response.getTotal();
                    if (type == 0) {
                        msg.what = 3843;
                        msg.obj = response;
                    } else {
                        msg.what = 3844;
                        msg.obj = response;
                    }
                } else {
                    // A result other than "1" keeps the type in arg1 so that finishFailedLoad
                    // rolls back the matching state, and the handler toasts the message when it is
                    // present.
                    msg.what = 3842;
                    msg.obj = response.getMsg();
                }
                mHandler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                // The VolleyError goes in msg.obj, but the 0xff case only closes the dialog and ends the
                // refresh or load-more.
                msg.what = 0xff;
                msg.arg1 = type;
                msg.obj = error;
                mHandler.sendMessage(msg);
            }
        });
        addToRequestQueue(userRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page start pairs with the page end in onPause, using the same name and the same
        // string resource.
        MobclickAgent.onPageStart("积分历史记录"); // 统计页面
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, getResources().getString(R.string.class_point_history));
    }


    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("积分历史记录");
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, getResources().getString(R.string.class_point_history));
    }
}
