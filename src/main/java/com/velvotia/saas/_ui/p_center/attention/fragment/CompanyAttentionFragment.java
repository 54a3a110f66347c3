/*
 * Shows a paged list of companies that the shopAttention endpoint returns for the current member,
 * with pull-to-refresh and load-more, and clears the list when a local broadcast asks for a
 * delete. onResume starts a refresh through loadData and getData, which send a Volley request. The
 * response callback stores totalCount and posts the reply to mHandler, which fills the adapter and
 * decides whether more pages can load. pageIndex, loadCount and totalCount are shared between the
 * request code and the handler. Replies that arrive after onDestroyView only close the dialog,
 * because the injected views are null by then.
 */
package com.velvotia.saas._ui.p_center.attention.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.p_center.attention.adapter.P_Center_Attention_ListAdapter2;
import com.velvotia.saas._ui.p_center.attention.bean.AttentionResultCompanyBean;
import com.velvotia.saas._ui.p_center.attention.bean.RetListAttentionCompanyBean;
import com.velvotia.saas._ui.sysmain.Sysmain_FragmentTabAdapter;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyAttentionFragment extends RootBaseFragment {
    /**
     * Registered in onCreate and unregistered with the same instance in onDestroy, so it stays
     * active while the view is destroyed and rebuilt.
     */
    private LocalReceiver mReceiver;
    /**
     * Holds the reply of the last successful delete; it is only assigned.
     */
    private BaseBean beanClear;
    @InjectView(R.id.pull2_p_center_attention_company)
    Pull2Refresh_LoadMoreListView pull2PCenterAttentionCompany;
    //每页展示个数
    private int pageSize = 10;
    /**
     * One-based page number sent to the server. A refresh resets it to 1, load-more increments it
     * before the request, and a failed load-more decrements it again so the same page is asked for
     * next time.
     */
    private int pageIndex = 1;
    //服务端返回的关注总数
    private int totalCount = 0;
    //从0到10，10到20，累加计算
    private int loadCount = 0;
    @InjectView(R.id.common_net_exception_reLoad)
    Button commonNetExceptionReLoad;
    @InjectView(R.id.common_net_exception_layout)
    LinearLayout commonNetExceptionLayout;
    @InjectView(R.id.ll_attention_home)
    LinearLayout ll_attention_home;
    @InjectView(R.id.attention_reLoad_btn)
    Button attention_reLoad_btn;
    /**
     * Assigned only at its declaration and in getData, so the load dialog appears for the first
     * request in the fragment's life; later requests rely on the list's own indicators.
     */
    private boolean isNeedLoadProgress = true;
    private boolean isNeedSetAdapter = true;
    private RetListAttentionCompanyBean retListAttentionCompanyBean;
    private RetListAttentionCompanyBean skuMapAttentionCompanyBean;

    /**
     * Handed to each new adapter built on refresh; every non-empty refresh reply is appended to
     * it.
     */
    private List<RetListAttentionCompanyBean> retListAttentionCompanyList = new ArrayList();
    private List<RetListAttentionCompanyBean> skuCompanyBeanList = new ArrayList();
    /**
     * Rebuilt on every non-empty refresh. A load-more reply adds rows only when this is non-null.
     */
    private P_Center_Attention_ListAdapter2 adapter;

    /**
     * Registering here rather than in onCreateView keeps the receiver across view re-creation, so
     * a delete can be requested while no view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("attention_company_fragment");
        mReceiver = new LocalReceiver();
        //注册广播
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_attention, container, false);
        // Must run before initListener, which uses the injected attention_reLoad_btn.
        ButterKnife.inject(this, view);
        initListener();
        return view;
    }

    private void initListener() {
        // Calls Sysmain_FragmentTabAdapter.showThridPage(0) and then finishes the host activity,
        // so the user leaves this screen.
        attention_reLoad_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sysmain_FragmentTabAdapter.showThridPage(0);
                getActivity().finish();
            }
        });
    }

    /**
     * Every resume reloads from page 1, so returning to the screen resets pageIndex and the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData(0);
    }

    /**
     * 进入页面请求参数
     */
    private void getData(final int type) {
        if (isNeedLoadProgress) {
            showLoadDialog();
            isNeedLoadProgress = false;
        }
        // Numbers are sent as strings; for example pageSize 10 with pageIndex 2 asks for the
        // second block of ten.
        Map<String, String> params = new HashMap();
        params.put("pageSize", "" + pageSize);
        params.put("pageIndex", "" + pageIndex);
        params.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());

        JsonBeanRequest<AttentionResultCompanyBean> userRequest = new JsonBeanRequest<>(InterfaceURL.shopAttention, params, AttentionResultCompanyBean.class,
                new Response.Listener<AttentionResultCompanyBean>() {
                    @Override
                    public void onResponse(AttentionResultCompanyBean r) {
                        // Only code "1" counts as success. Any other code, or a network error,
                        // closes the dialog, ends the list's loading state and leaves the list as
                        // it is.
                        if ("1".equals(r.getCode())) {
                            LogcatUtil.i(r.toString());
                            // Set before the message is posted, so the handler's footer check
                            // always uses the total from the latest reply.
                            totalCount = r.getTotalCount();
                            Message msg = new Message();
                            if (type == 0) {
                                // loadCount is reset only for a refresh; the handler then adds the
                                // page's size, so ten rows give loadCount 10.
                                loadCount = 0;
                                msg.what = 3859;
                                LogcatUtil.i("--REFRESH_DATA_FINISH--====1");
                            } else {
                                msg.what = 3860;
                            }
                            msg.obj = r;
                            mHandler.sendMessage(msg);
                        } else {
                            onLoadFailed(type);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                onLoadFailed(type);
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * Shared failure path for a non-success code and for a network error. It closes the dialog,
     * rolls back a load-more page (pageIndex 3 returns to 2), and ends whichever loading state the
     * list was in. After onDestroyView the list field is null, so only the first two steps run.
     */
    private void onLoadFailed(int type) {
        dismissLoadDialog();
        if (type == 1) {
            pageIndex--;
        }
        if (pull2PCenterAttentionCompany == null) {
            return;
        }
        if (type == 1) {
            pull2PCenterAttentionCompany.onLoadMoreComplete();
        } else {
            pull2PCenterAttentionCompany.onRefreshComplete();
        }
    }

    /**
     * 删除关注商品
     */
    private void deleteData() {
        // Success is read from getResult, unlike the list reply, which uses getCode. On failure or
        // error only the dialog closes and the list stays as it is.
        showLoadDialog();
        Map<String, String> params = new HashMap();
        params.put("pageSize", "" + pageSize);
        params.put("pageIndex", "" + pageIndex);
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<>(InterfaceURL.deleteAttentionShop, params, BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean r) {
                        LogcatUtil.i(r.toString());
                        if ("1".equals(r.getResult())) {
                            Message msg = new Message();
                            msg.what = 0xAF;
                            msg.obj = r;
                            mHandler.sendMessage(msg);
                        } else {
                            dismissLoadDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                dismissLoadDialog();
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * 刷新（0）或加载更多（1）
     */
    public void loadData(int type) {
        // Values other than 0 and 1 are ignored and send nothing.
        switch (type) {
            case 0:
                pageIndex = 1;
                getData(0);
                break;
            case 1:
                pageIndex++;
                getData(1);
                break;
        }
    }

    /**
     * Uses the Looper of the thread that constructs the fragment. The adapter also receives this
     * handler; message codes other than the three handled below are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is closed for every message, even when the view is already gone.
            dismissLoadDialog();
            if (pull2PCenterAttentionCompany == null) {
                return;
            }
            switch (msg.what) {
                case 3859:
                    AttentionResultCompanyBean r = (AttentionResultCompanyBean) msg.obj;
                    // An empty first page hides the list and shows ll_attention_home instead.
                    if (r.getRetList() != null && r.getRetList().size() > 0) {
                        LogcatUtil.i("--REFRESH_DATA_FINISH--====2-2-" + r.getRetList().size());
                        loadCount = loadCount + r.getRetList().size();
                        pull2PCenterAttentionCompany.setVisibility(View.VISIBLE);
                        ll_attention_home.setVisibility(View.GONE);
                        skuMapAttentionCompanyBean = new RetListAttentionCompanyBean();
                        retListAttentionCompanyList.addAll(r.getRetList());
                        // A new adapter is built around the shared list, and setData is given only
                        // this page's rows.
                        adapter = new P_Center_Attention_ListAdapter2(getActivity(), mHandler, retListAttentionCompanyList);
                        adapter.setData(r.getRetList());
                        pull2PCenterAttentionCompany.setAdapter(adapter);
                        pull2PCenterAttentionCompany.onRefreshComplete();
                        // The refresh and load-more listeners are attached only after a non-empty
                        // refresh, so an empty result leaves them unset.
                        pull2PCenterAttentionCompany.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                loadData(0);
                            }
                        });
                        pull2PCenterAttentionCompany.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                //加载更多
                                loadData(1);
                            }

                        });
                        //这里要判断一下，如果加载次数（加载条数）已经大于本次查询的条数就隐藏footer并禁止加载更多
                        if (loadCount < totalCount) {
                            pull2PCenterAttentionCompany.showFooter();
                            pull2PCenterAttentionCompany.setCanLoadMore(true);
                        } else {
                            // Reached once loadCount meets totalCount; for example, a single page
                            // of 7 with total 7 hides the footer at once.
                            pull2PCenterAttentionCompany.hideFooter();
                            pull2PCenterAttentionCompany.setCanLoadMore(false);
                        }
                    } else {
                        pull2PCenterAttentionCompany.setVisibility(View.GONE);
                        ll_attention_home.setVisibility(View.VISIBLE);
                    }
                    break;
                // Adds the page's companies to the adapter and to loadCount, then ends the loading
                // state and updates the footer and load-more state with the totalCount from the
                // latest reply.
                case 3860:
                    AttentionResultCompanyBean result = (AttentionResultCompanyBean) msg.obj;
                    // An empty page adds nothing, but the footer is still re-evaluated below
                    // against the new totalCount.
                    if (adapter != null && result.getRetList() != null && result.getRetList().size() > 0) {
                        loadCount += result.getRetList().size();
                        adapter.addData(result.getRetList());
                        adapter.notifyDataSetChanged();
                    }
                    LogcatUtil.i("buy==-load totalCount===" + totalCount);
                    pull2PCenterAttentionCompany.onLoadMoreComplete();
                    //这里要判断一下，如果加载次数（加载条数）已经大于本次查询的条数就隐藏footer并禁止加载更多
                    if (loadCount < totalCount) {
                        // For example, with total 25 and pages of 10, loadCount goes 10 and 20
                        // (footer shown), then 25 (footer hidden).
                        pull2PCenterAttentionCompany.showFooter();
                        pull2PCenterAttentionCompany.setCanLoadMore(true);
                    } else {
                        pull2PCenterAttentionCompany.hideFooter();
                        pull2PCenterAttentionCompany.setCanLoadMore(false);
                    }
                    break;
                // On a successful delete the list is hidden and the empty layout is shown without
                // reloading, and the network-error layout is hidden as well.
                case 0xaf:
                    beanClear = (BaseBean) msg.obj;
                    pull2PCenterAttentionCompany.setVisibility(View.GONE);
                    ll_attention_home.setVisibility(View.VISIBLE);
                    commonNetExceptionLayout.setVisibility(View.GONE);
                    TT.showShort(getActivity(), "关注商品删除成功");
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        //注销
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
        super.onDestroy();
    }

    /**
     * After reset the view fields are null; mHandler and onLoadFailed check
     * pull2PCenterAttentionCompany for exactly this case.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    /**
     * Every broadcast with the action registered in onCreate starts a delete request; the intent's
     * extras are not read.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //这里收到广播
            deleteData();
        }
    }
}
