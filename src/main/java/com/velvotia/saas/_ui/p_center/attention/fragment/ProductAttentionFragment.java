/*
 * Shows the member's followed products in a paged pull-to-refresh list. onResume calls
 * loadData(0), which resets pageIndex and lets getData post a request. A successful response is
 * passed to mHandler as message 3859 for a first page or 3860 for an appended page, and the
 * handler compares loadCount with the server's totalCount to decide whether more pages may load. A
 * failure goes to onLoadFailed, which undoes the page step for load-more. A local broadcast
 * triggers deleteData, whose success message 175 replaces the list with the empty-state layout.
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
import com.velvotia.saas._ui.p_center.attention.adapter.P_Center_Attention_ListAdapter;
import com.velvotia.saas._ui.p_center.attention.bean.AttentionResultBean;
import com.velvotia.saas._ui.p_center.attention.bean.RetListAttentionBean;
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

/**
 * 关注商品 （Fragment）
 */

public class ProductAttentionFragment extends RootBaseFragment {
    /**
     * These fields are set by the generated injector in onCreateView and nulled in onDestroyView,
     * so late callbacks must check them for null.
     */
    @InjectView(R.id.pull2_p_center_attention_product)
    Pull2Refresh_LoadMoreListView pull2PCenterAttentionProduct;
    @InjectView(R.id.common_net_exception_reLoad)
    Button commonNetExceptionReLoad;
    @InjectView(R.id.common_net_exception_layout)
    LinearLayout commonNetExceptionLayout;
    @InjectView(R.id.ll_attention_home)
    LinearLayout ll_attention_home;
    @InjectView(R.id.attention_reLoad_btn)
    Button attention_reLoad_btn;

    /**
     * Sent with every request as the page size.
     */
    private int pageSize = 10;
    /**
     * 1-based page number; loadData moves it and onLoadFailed rolls a failed load-more back.
     */
    private int pageIndex = 1;
    /**
     * Server-reported total, refreshed on every successful response before the handler runs.
     */
    private int totalCount = 0;

    /**
     * Items received since the last successful first page. Example: totalCount 23 and pages of 10,
     * 10, 3 give 10, 20, 23, and at 23 load-more is switched off.
     */
    private int loadCount = 0;
    /**
     * True only until the first getData, so the blocking dialog appears on the first load and
     * later refreshes rely on the list's own indicators.
     */
    private boolean isNeedLoadProgress = true;
    private boolean isNeedSetAdapter = true;
    /**
     * Backing list handed to each adapter built for a first page.
     */
    private List<RetListAttentionBean> list = new ArrayList<>();
    private P_Center_Attention_ListAdapter adapter;
    private BaseBean beanClear;
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private LocalReceiver mReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 接收删除关注商品的广播
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this exact action reach LocalReceiver.
        filter.addAction("attention_product_fragment");
        mReceiver = new LocalReceiver();
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_attention, container, false);
        // Injection must come before initListener, which sets a listener on an injected button.
        ButterKnife.inject(this, view);
        initListener();
        return view;
    }

    /**
     * 按钮点击事件：切换主页标签并关闭当前页面
     */
    private void initListener() {
        attention_reLoad_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sysmain_FragmentTabAdapter.showThridPage(0);
                getActivity().finish();
            }
        });
    }

    /**
     * type 0 means first page and anything else an appended page. Only result "1" reaches the
     * handler; any other result or a network error closes the dialog, ends the list's loading
     * state and leaves the list as it was.
     */
    private void getData(final int type) {
        if (isNeedLoadProgress) {
            showLoadDialog();
            isNeedLoadProgress = false;
        }
        Map<String, String> params = new HashMap<String, String>();
        // Volley string params, so the numbers are sent as text.
        params.put("pageSize", pageSize + "");
        params.put("pageIndex", pageIndex + "");
        // The member id comes from the application-wide SystemInfo, not from the fragment's
        // arguments.
        params.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());
        JsonBeanRequest<AttentionResultBean> userRequest = new JsonBeanRequest<AttentionResultBean>(
                InterfaceURL.prtAttention,
                params,
                AttentionResultBean.class,
                new Response.Listener<AttentionResultBean>() {
                    @Override
                    public void onResponse(AttentionResultBean r) {
                        LogcatUtil.e(r.toString());
                        // Only result "1" counts as success.
                        if ("1".equals(r.getResult())) {
                            // Set here, before the message is posted, so the handler's comparison
                            // with loadCount uses this response's total.
                            ProductAttentionFragment.this.totalCount = r.getTotalCount();
                            Message msg = new Message();
                            if (type == 0) {
                                // Reset here for a first page; the handler then adds that page's
                                // size.
                                loadCount = 0;
                                msg.what = 3859;
                            } else {
                                msg.what = 3860;
                            }
                            msg.obj = r;
                            // The bean is passed through mHandler, so all view changes happen in
                            // handleMessage.
                            mHandler.sendMessage(msg);
                        } else {
                            onLoadFailed(type);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        onLoadFailed(type);
                    }
                });
        addToRequestQueue(userRequest);
    }

    /**
     * Shared failure path for both a non-"1" result and a network error.
     */
    private void onLoadFailed(int type) {
        dismissLoadDialog();
        // Undoes the increment from loadData(1), so a retry asks for the same page: a failed page
        // 3 sets pageIndex back to 2, and the next load-more asks for 3 again.
        if (type == 1) {
            pageIndex--;
        }
        // The response can arrive after onDestroyView has reset the views.
        if (pull2PCenterAttentionProduct == null) {
            return;
        }
        if (type == 1) {
            pull2PCenterAttentionProduct.onLoadMoreComplete();
        } else {
            pull2PCenterAttentionProduct.onRefreshComplete();
        }
    }

    /**
     * Type 0 restarts from page 1; type 1 asks for the next page; other values do nothing.
     */
    public void loadData(int type) {
        switch (type) {
            case 0:  //重新加载
                pageIndex = 1;
                getData(0);
                break;
            case 1:  //加载更多
                pageIndex++;
                getData(1);
                break;
            default:
        }
    }

    /**
     * Handles first-page (3859), appended-page (3860) and delete-success (175) messages. Every
     * message closes the dialog first, and none touch views once they have been reset.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            if (pull2PCenterAttentionProduct == null) {
                return;
            }
            switch (msg.what) {
                case 3859:
                    AttentionResultBean r = (AttentionResultBean) msg.obj;
                    // An empty or missing first page shows the ll_attention_home layout instead of
                    // the list.
                    if (r.getRetList() != null && r.getRetList().size() > 0) {
                        loadCount += r.getRetList().size();
                        pull2PCenterAttentionProduct.setVisibility(View.VISIBLE);
                        ll_attention_home.setVisibility(View.GONE);
                            list.addAll(r.getRetList());
                            LogcatUtil.i("addAll() ======================== " + list);
                            // A new adapter is built on every successful first page and also
                            // receives mHandler.
                            adapter = new P_Center_Attention_ListAdapter(getActivity(), mHandler, list);
                            adapter.setData(r.getRetList());
                            LogcatUtil.i("setData() ======================== " + r.getRetList());
                            pull2PCenterAttentionProduct.setAdapter(adapter);
                            pull2PCenterAttentionProduct.onRefreshComplete();
                            // Refresh and load-more listeners are installed again on each first
                            // page and route back to loadData with type 0 or 1.
                            pull2PCenterAttentionProduct.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    loadData(0);
                                }
                            });
                            pull2PCenterAttentionProduct.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    loadData(1);
                                }
                            });
                            // When everything the server reports has been loaded, the footer is
                            // hidden so no further page is asked for.
                            if (loadCount >= totalCount) {
                                pull2PCenterAttentionProduct.hideFooter();
                                pull2PCenterAttentionProduct.setCanLoadMore(false);
                            } else {
                                pull2PCenterAttentionProduct.showFooter();
                                pull2PCenterAttentionProduct.setCanLoadMore(true);
                            }
                    } else {
                        pull2PCenterAttentionProduct.setVisibility(View.GONE);
                        ll_attention_home.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3860:  //加载更多操作
                    AttentionResultBean result = (AttentionResultBean) msg.obj;
                    // With no adapter yet, or an empty page, nothing is appended, but the
                    // load-more state below still ends.
                    if (adapter != null && result.getRetList() != null && result.getRetList().size() > 0) {
                        loadCount += result.getRetList().size();
                        LogcatUtil.i("buy==-load data===" + loadCount);
                        adapter.addData(result.getRetList()); //设置数据
                        LogcatUtil.i("buy===========" + result.getRetList());
                        adapter.notifyDataSetChanged();
                        LogcatUtil.i("buy==========" + result.getRetList());
                    }
                    // Runs for every 3860 message so the list never stays in its loading state.
                    pull2PCenterAttentionProduct.onLoadMoreComplete();
                    LogcatUtil.i("buy==-load totalCount===" + totalCount);
                    if (loadCount >= totalCount) {
                        pull2PCenterAttentionProduct.hideFooter(); //隐藏加载框
                        pull2PCenterAttentionProduct.setCanLoadMore(false); //不允许加载更多
                    } else {
                        pull2PCenterAttentionProduct.showFooter();
                        pull2PCenterAttentionProduct.setCanLoadMore(true);
                    }
                    break;
                // Sent only by deleteData's success path.
                case 175:
                    beanClear = (BaseBean) msg.obj;
                    pull2PCenterAttentionProduct.setVisibility(View.GONE);
                    ll_attention_home.setVisibility(View.VISIBLE);
                    // Also hides the network error layout, so only the empty-state layout is left
                    // visible.
                    commonNetExceptionLayout.setVisibility(View.GONE);
                    TT.showShort(getActivity(), "关注商品删除成功");
                    break;
            }


        }
    };

    /**
     * Reloads from page 1 each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData(0);
    }
    /**
     * Called for each broadcast LocalReceiver gets. It sends the current paging values to the
     * delete endpoint. On success it posts 175; any other outcome only closes the dialog and
     * leaves the list unchanged.
     */
    private void deleteData() {
        showLoadDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageSize", pageSize + "");
        params.put("pageIndex", pageIndex + "");
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                InterfaceURL.deleteAttentionPrt,
                params,
                BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean r) {
                        LogcatUtil.e(r.toString());
                        if ("1".equals(r.getResult())) {
                            Message msg = new Message();
                            msg.what = 175;
                            msg.obj = r;
                            mHandler.sendMessage(msg);
                        } else {
                            dismissLoadDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissLoadDialog();
                    }
                });
        addToRequestQueue(userRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver from onCreate; onCreate and onDestroy bracket its lifetime.
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields, which is why mHandler and onLoadFailed check
        // pull2PCenterAttentionProduct first.
        ButterKnife.reset(this);
    }

    // 收到广播后删除关注商品
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            deleteData();
        }
    }
}
