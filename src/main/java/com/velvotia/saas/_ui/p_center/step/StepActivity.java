/*
 * Shows a paged list of the member's footprint records, opens product details when a record is
 * tapped, and can clear all records on the server. initData sends a Volley request for one page.
 * Its callbacks update the shared list and pageIndex, then post a coded message to mHandler, and
 * the handler refreshes or appends the adapter and sets which views are visible. onResume always
 * reloads page one. The pull-to-refresh and load-more listeners are attached only after a refresh
 * that returns at least one record. A broadcast on "action_close_activity" finishes the screen.
 */
package com.velvotia.saas._ui.p_center.step;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.p_center.step.adapter.RetListAdapter;
import com.velvotia.saas._ui.p_center.step.bean.RetListBean;
import com.velvotia.saas._ui.p_center.step.bean.StepResultBean;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.SerializableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepActivity extends RootbaseFragmentActivity {

    @InjectView(R.id.back_step)
    LinearLayout backStep;                  //返回
    @InjectView(R.id.ll_clear_step)
    LinearLayout llClearStep;               //清除足迹记录ll
    @InjectView(R.id.pull2_step_list)
    Pull2Refresh_LoadMoreListView pull2StepList;              //足迹list
    @InjectView(R.id.p_center_step_noValue)
    LinearLayout p_center_step_noValue;            //暂无足迹记录
    /**
     * A new wrapper is built for each tap so the params map can travel through the Bundle as a
     * Serializable.
     */
    private SerializableMap myMap;

    private StepResultBean bean;                //返回的bean
    private BaseBean beanClear;                //返回的bean
    /**
     * Holds every record loaded so far across pages, in display order. Item taps index into it. A
     * refresh clears it in the network callback before the handler runs.
     */
    private List<RetListBean> list = new ArrayList<>();          //记录Bean的list集合
    private RetListAdapter adapter;             //适配器

    /**
     * currentCount is compared with total to decide whether the list may load more. Example with
     * pageSize 10 and total 25: after the refresh currentCount is 10, after two loads it is 20 and
     * then 25, and 25 >= 25 hides the footer.
     */
    private int total;                          //总条数
    private int pageIndex = 1;                  //当前页
    private int pageSize = 10;                  //每页显示几条
    private int currentCount;                   //当前条数

    /**
     * Reused on every item tap. Its two keys are overwritten each time, so the details screen gets
     * only the tapped record.
     */
    private Map<String, String> params = new HashMap<>();
    private Map<String, String> map = new HashMap<>();
    private CloseReceiver closeReceiver;
    LinearLayout common_net_exception_layout;
    Button common_net_exception_reLoad;
    /**
     * One Bundle is shared by all taps, and "paramsMap" is replaced on each tap before the intent
     * is started.
     */
    private  Bundle bundle=new Bundle();

    /**
     * Runs on the main thread. Every message first closes the loading dialog, then the code in
     * what decides how the views change.
     */
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                case 171:               //下拉刷新
                    bean = (StepResultBean) msg.obj;
                    // A refresh restarts the counters from the first page: currentCount becomes
                    // that page's size and total comes from the server.
                    total = bean.getTotalCount();
                    currentCount = bean.getRetList().size();            //当前条数
                    initRefresh(bean.getRetList());                     //刷新
                    break;
                case 170:              //上拉加载
                    // This local list holds only the newly loaded page and hides the field, which
                    // already had the page appended in the network callback.
                    List<RetListBean> list = ((StepResultBean) msg.obj).getRetList();
                    currentCount = currentCount + list.size();          //当前条数
                    initLoadMore(list);
                    break;
                case 175:              //清空记录
                    beanClear = (BaseBean) msg.obj;
                    // Only view visibility changes here. The records in list stay until the next
                    // refresh clears them.
                    pull2StepList.setVisibility(View.GONE);
                    p_center_step_noValue.setVisibility(View.VISIBLE);
                    common_net_exception_layout.setVisibility(View.GONE);
                    break;
                case 255:
                    dismissLoadDialog();
                    // Shows the network error layout. Its reload button calls initData(0), which
                    // requests page one again.
                    pull2StepList.setVisibility(View.GONE);
                    common_net_exception_layout.setVisibility(View.VISIBLE);
                    break;
                case 174:
                    dismissLoadDialog();
                    // Stops both the refresh and load-more indicators without changing data or
                    // visibility, for a server result other than "1".
                    pull2StepList.onRefreshComplete();
                    pull2StepList.onLoadMoreComplete();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);
        ButterKnife.inject(this);
        // These two views are not injected by ButterKnife and are looked up by hand, so this must
        // come after setContentView.
        common_net_exception_layout = (LinearLayout) findViewById(R.id.common_net_exception_layout);
        common_net_exception_reLoad = (Button) findViewById(R.id.common_net_exception_reLoad);
        common_net_exception_reLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(0);
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_close_activity");
        closeReceiver = new CloseReceiver();
        // Registered on the application context, and onDestroy unregisters it on the same context,
        // so each register has a matching unregister.
        BroadCastManager.getInstance().registerReceiver(getApplicationContext(), closeReceiver, intentFilter);
        initListener();
    }

    private void initListener() {
        pull2StepList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int i, long id) {
                // List positions are one higher than indices into list, so position 0 is ignored
                // and position i reads list.get(i-1). For example, tapping position 3 opens the
                // record at index 2.
                if (i >= 1) {
                    if (list != null && list.size() > 0) {
                        Intent intent = new Intent(StepActivity.this, ProductDetails.class);
                        params.put("prtId_step",list.get(i-1).getPrtId());
                        params.put("skuId",list.get(i-1).getSkuId());
                        Log.i("prtId_step","-------------i="+i);
                        myMap =new SerializableMap();
                        myMap.setMap(params);
                        bundle.putSerializable("paramsMap", myMap);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back into view, for example after returning from product
        // details, page one is fetched again.
        initData(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * loadType 0 resets to page 1 and loadType 1 moves to the next page. If a load-more fails, the
     * page is stepped back, so a retry asks for the same page. Example: at page 2, a load-more
     * moves to 3, and an error returns it to 2.
     */
    private void initData(final int loadType) {
        if (loadType == 0) {
            pageIndex = 1;
        } else {//loadType==1
            pageIndex += 1;
        }
        showLoadDialog();
        // A local map that hides the params field. It carries the request values for this single
        // call.
        Map<String, String> params = new HashMap<>();
        params.put("User-Agent", Cookies.User_Agent);
        params.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
        params.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());
        params.put("imei", MMBApplication.getInstance().imei);
        params.put("pageSize", "" + pageSize);
        params.put("pageIndex", "" + pageIndex);

        JsonBeanRequest<StepResultBean> userRequest = new JsonBeanRequest<>(InterfaceURL.footprintList, params, StepResultBean.class, new Response.Listener<StepResultBean>() {

            @Override
            public void onResponse(StepResultBean response) {
                // Only result "1" touches the list. Any other result is sent as 174, which closes
                // the dialog and ends the refresh or load-more.
                if ("1".equals(response.getResult())) {
                    Message msg = new Message();
                    if (loadType == 0) {
                        //刷新时从第一页重新记录
                        list.clear();
                    }
                    list.addAll(response.getRetList());
                    if (loadType == 0) {         //下拉刷新
                        msg.what = 171;
                    } else {                     //上拉加载 loadType == 1
                        msg.what = 170;
                    }
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    // Only load-more rolls back, because a refresh always sets pageIndex to 1 no
                    // matter the outcome.
                    if (loadType != 0) {
                        pageIndex -= 1;
                    }
                    Message msg = new Message();
                    msg.what = 174;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                if (loadType != 0) {
                    pageIndex -= 1;
                }
                Message msg = new Message();
                msg.what = 255;
                msg.obj = arg0;
                mHandler.sendMessage(msg);
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * Sends a clear request to deleteFootprint. Result "1" posts 175 to show the empty view,
     * another result posts 174, and a network error posts 255.
     */
    private void initDataClear() {
        showLoadDialog();
        Map<String, String> params = new HashMap<>();

        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<>(InterfaceURL.deleteFootprint, params, BaseBean.class, new Response.Listener<BaseBean>() {

            @Override
            public void onResponse(BaseBean response) {
                if ("1".equals(response.getResult())) {
                    Message msg = new Message();
                    msg.what = 175;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 174;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                Message msg = new Message();
                msg.what = 255;
                msg.obj = arg0;
                mHandler.sendMessage(msg);
            }
        });
        addToRequestQueue(userRequest);
    }

    //上拉加载
    private void initLoadMore(List<RetListBean> list) {

        // Only the new page is passed to the adapter. The adapter exists by then, because
        // load-more can only be triggered from listeners that initRefresh attaches.
        if (null != adapter) {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
        }

        pull2StepList.onLoadMoreComplete();

        // Once the loaded count reaches the server total, the footer is hidden and load-more is
        // disabled. Otherwise the footer stays available for the next page.
        if (currentCount >= total) {
            pull2StepList.hideFooter();
            pull2StepList.setCanLoadMore(false);
        } else {
            pull2StepList.showFooter();
            pull2StepList.setCanLoadMore(true);
        }
    }

    //下拉刷新
    private void initRefresh(List<RetListBean> list) {
        // An empty first page shows the empty view and returns early, so no listeners or adapter
        // are set until a refresh returns records.
        if (list != null && list.size() > 0) {
            pull2StepList.setVisibility(View.VISIBLE);
            p_center_step_noValue.setVisibility(View.GONE);
            common_net_exception_layout.setVisibility(View.GONE);
        } else {
            pull2StepList.setVisibility(View.GONE);
            p_center_step_noValue.setVisibility(View.VISIBLE);
            common_net_exception_layout.setVisibility(View.GONE);
            return;
        }
        // The listeners are set again on every non-empty refresh, replacing the ones set before.
        pull2StepList.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(0);
            }
        });
        pull2StepList.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                initData(1);
            }
        });

        // The adapter is created once, with the handler, and reused. Later refreshes replace its
        // data with the new first page.
        if (null == adapter) {
            adapter = new RetListAdapter(StepActivity.this, list, mHandler);
            adapter.setData(list);
            pull2StepList.setAdapter(adapter);
        } else {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
        pull2StepList.onRefreshComplete();
        if (currentCount >= total) {
            pull2StepList.hideFooter();
            pull2StepList.setCanLoadMore(false);
        } else {
            pull2StepList.showFooter();
            pull2StepList.setCanLoadMore(true);
        }
    }

    /**
     * Shared by the injected click listeners on the back view and the clear view. The view id
     * decides the action.
     */
    @OnClick({R.id.back_step, R.id.ll_clear_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_step:
                finish();
                break;
            case R.id.ll_clear_step:
                initDataClear();        //清空记录
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver on the same application context used in onCreate.
        BroadCastManager.getInstance().unregisterReceiver(getApplicationContext(), closeReceiver);
    }
    /**
     * Finishes the activity when it receives "action_close_activity", the only action in the
     * filter it was registered with.
     */
    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("action_close_activity")) {
                finish();
            }
        }
    }
}
