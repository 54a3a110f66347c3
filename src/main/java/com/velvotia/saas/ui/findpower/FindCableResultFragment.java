/*
 * Shows the cable products that match the current model, specification, brand and location as a
 * paged list with pull-to-refresh and load-more. Pull-to-refresh, the first view setup, the reload
 * button and a refresh broadcast each request page 1, while load-more asks for the next page; all
 * of them go through getProductList. A reply whose result is "1" is posted to mHandler as what
 * 0x11 with the requested page in arg1: page 1 replaces the list and later pages append to it. Any
 * other result becomes what 0x10 and shows the network error layout. The page field is shared by
 * all of these paths.
 */
package com.velvotia.saas.ui.findpower;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.cable.CableCallBack;
import com.velvotia.saas.ui.cable.bean.CableResultBean;
import com.velvotia.saas.ui.cable.fragment.BaseFragment;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.ui.view.XCRoundRectImageView;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.TT;

import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is its own refresh listener and load-more listener, so onRefresh and
 * onLoadMoreRequested are the entry points that the swipe layout and the adapter call.
 */
public class FindCableResultFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.cable_recyclerview)
    RecyclerView mListView;
    @InjectView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.test)
    TextView mTxt;
    @InjectView(R.id.common_net_exception_layout)
    LinearLayout common_net_exception_layout;
    @InjectView(R.id.common_net_exception_reLoad)
    Button common_net_exception_reLoad;
    @InjectView(R.id.ll_all)
    LinearLayout ll_all;
    @InjectView(R.id.float_btn)
    XCRoundRectImageView float_btn;
    @InjectView(R.id.float_im_btn)
    XCRoundRectImageView float_im_btn;
    @InjectView(R.id.view_up)
    View view_up;
    @InjectView(R.id.model_not_found_layout)
    LinearLayout mNotFoundLayout;
    @InjectView(R.id.model_not_found_assistant)
    TextView mToAssistantTxt;


    @InjectView(R.id.tv_consultation)
    TextView tv_consultation;
    @InjectView(R.id.tv_phone)
    TextView tv_phone;
    @InjectView(R.id.consultation)
    Button consultation;
    @InjectView(R.id.phone)
    Button phone;
    /**
     * Set from the host activity in onAttach. The host must implement CableCallBack, or the cast
     * there throws ClassCastException.
     */
    private CableCallBack callback;

    //Context
    private Context mThis;
    /**
     * This is the 1-based page number sent as pageNum. It is reset to 1 on every reload and
     * incremented before each load-more request, so it holds the page last requested. A load-more
     * request that fails on the network gives its page back.
     */
    private int page = 1;

    /**
     * Used only to schedule the delayed hide of the scroll-to-top controls after a touch ends. It
     * is separate from mHandler, which carries request results.
     */
    private Handler handler = new Handler();

    /**
     * Created and registered once in onActivityCreated, and unregistered in onDestroy.
     */
    private RefreshReceiver mReceiver;

    // volley队列管理器
    private RequestQueue requestQueue;

    /**
     * Starts with no data. mHandler fills it with setNewData for page 1 and addData for later
     * pages.
     */
    private NewsAdapter newsAdapter;
    private CustomTipsDialog.Builder builder;
    /**
     * Kept from onCreateView so that mHandler can inflate the no-data footer later.
     */
    protected LayoutInflater inflater;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mThis is set here, which comes before onActivityCreated and onResume; both of those use
        // it.
        mThis = getActivity();
        mTxt.setText("Result");
        mTxt.setVisibility(View.GONE);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter is created with a null list. isFirstOnly(false) makes the load animation
        // play each time an item is bound, not only on its first appearance.
        newsAdapter = new NewsAdapter(null);
        newsAdapter.openLoadAnimation(2);
        newsAdapter.isFirstOnly(false);
        mListView.setAdapter(newsAdapter);

        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);

        newsAdapter.setOnLoadMoreListener(this);

        // The spinner is shown and page 1 is requested at once. SwipeRefreshLayout does not call
        // onRefresh when refreshing is set from code, which is why onRefresh is called explicitly
        // here.
        setRefreshing(true);
        onRefresh();

        // Returning false passes every event on to the RecyclerView, so scrolling keeps working
        // while this listener only toggles the controls.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // A posted Runnable sits in the handler's queue with what 0, so
                        // hasMessages(0) is true while a hide is pending. A second finger-up
                        // within 3000 ms therefore queues nothing new, and the controls hide 3 s
                        // after the first finger-up.
                        if (!handler.hasMessages(0))
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    view_up.setVisibility(View.GONE);
                                    float_btn.setVisibility(View.GONE);
                                }
                            }, 3000);
                        // falls through: the buttons stay shown until the delayed hide runs
                    case MotionEvent.ACTION_DOWN:
                        view_up.setVisibility(View.VISIBLE);
                        float_btn.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });

        // Scrolls the list back to its first item.
        float_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListView.smoothScrollToPosition(0);
            }
        });
        // Opens the customer-service chat, with the same extras that onClick uses for the
        // consultation views.
        float_im_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),IMActivity.class).putExtra("imGroup",1).putExtra("imGroupName","示例客服").putExtra("userId", AppInfoUtil.getEasemobIMCode1()));
            }
        });
    }


    /**
     * Applies request results to the views. obj holds the parsed reply and, for 0x11, arg1 holds
     * the page that was requested.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // The server answered with a result other than "1". The list container is hidden,
                // the error layout with its reload button is shown, and the spinner stops; the
                // page counter is left unchanged.
                case 0x10:
                    ll_all.setVisibility(View.GONE);
                    common_net_exception_layout.setVisibility(View.VISIBLE);
                    newsAdapter.showLoadMoreFailedView();
                    newsAdapter.removeAllFooterView();
                    setRefreshing(false);

                    break;


                // Footers are removed first so that a no-data footer from an earlier reply is
                // never stacked under a new one.
                case 0x11:
                    newsAdapter.removeAllFooterView();
                    ll_all.setVisibility(View.VISIBLE);
                    common_net_exception_layout.setVisibility(View.GONE);
                    CableResultBean cableResultBean = (CableResultBean) msg.obj;

                    // Page 1 replaces the list. Example: if a refresh returns 0 items, the list is
                    // cleared, the not-found layout is shown and a no-data footer is added. If it
                    // returns 4 items, the list holds those 4 and the not-found layout is hidden.
                    if (msg.arg1 == 1) {
                        if (cableResultBean.getXhList() != null && cableResultBean.getXhList().size() > 0) {
                            newsAdapter.setNewData(cableResultBean.getXhList());
                            mNotFoundLayout.setVisibility(View.GONE);
                        } else {
                            newsAdapter.setNewData(cableResultBean.getXhList());
                            mNotFoundLayout.setVisibility(View.VISIBLE);
                            newsAdapter.loadComplete();
                            View nodata = inflater.inflate(R.layout.item_no_data, (ViewGroup) mListView.getParent(), false);
                            newsAdapter.addFooterView(nodata);
                        }
                    } else {

                        // Later pages append. If a later page comes back empty, loadComplete is
                        // called and the no-data footer is added, and the not-found layout is
                        // shown only when the adapter holds nothing at all.
                        if (cableResultBean.getXhList() != null && cableResultBean.getXhList().size() > 0) {
                            newsAdapter.addData(cableResultBean.getXhList());
                            mNotFoundLayout.setVisibility(View.GONE);
                        } else {
                            if( newsAdapter.getItemCount()==0){
                                mNotFoundLayout.setVisibility(View.VISIBLE);
                            }else{
                                mNotFoundLayout.setVisibility(View.GONE);
                            }
                            newsAdapter.loadComplete();
                            View nodata = inflater.inflate(R.layout.item_no_data, (ViewGroup) mListView.getParent(), false);
                            newsAdapter.addFooterView(nodata);
                        }
                    }
                    // Reached after either branch, so the spinner stops whether the reply had rows
                    // or not.
                    setRefreshing(false);
                    break;


            }
        }

    };

    /**
     * 获得产品列表
     *
     * @param page 当前页码
     */
    private void getProductList(final int page) {
        // Sends one request for 10 rows, using the search values held in MMBApplication. The
        // parameter page is final, so both callbacks see the page this call asked for even if the
        // page field changes before the reply arrives.
        String url = ApplicationGlobal.appUrl + "cable/obtainCableProductList";

        Map<String, String> params = new HashMap<String, String>();
        params.put("model_a", MMBApplication.getModelValue());
        params.put("spec_a", MMBApplication.getSpecificationValue());
        // Only the first brand in the list is sent, and an empty string is sent when the list is
        // empty.
        if (MMBApplication.getBrandList().size() == 0) {
            params.put("brand", "");
        } else {
            params.put("brand", MMBApplication.getBrandList().get(0));
        }
        params.put("locationProvince", MMBApplication.getProvince());
        params.put("locationCity", MMBApplication.getCity());
        params.put("pageNum", String.valueOf(page));
        params.put("rows", "10");

        JsonBeanRequest<CableResultBean> userRequest = new JsonBeanRequest<CableResultBean>(url, params,
                CableResultBean.class, new Response.Listener<CableResultBean>() {
            @Override
            public void onResponse(CableResultBean response) {

                // equals is called on the literal, so a null result falls into the failure branch
                // instead of throwing.
                if ("1".equals(response.getResult())) {
                    Message msg = new Message();
                    msg.what = 0x11;
                    msg.arg1 = page;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 0x10;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are handled here directly instead of through mHandler; Volley
                // delivers listener callbacks on the main thread.
                dismissLoadDialog();
                ll_all.setVisibility(View.GONE);
                common_net_exception_layout.setVisibility(View.VISIBLE);
                newsAdapter.showLoadMoreFailedView();
                setRefreshing(false);
                // A failed load-more gives back its page, but only if no newer request has moved
                // the counter. Example: if page 3 fails while the field is still 3, the field
                // drops to 2 and the next load-more asks for 3 again. If a refresh has already
                // reset the field to 1, it is left alone.
                if (page > 1 && FindCableResultFragment.this.page == page) {
                    FindCableResultFragment.this.page--;
                }
            }
        });

        addToRequestQueue(userRequest);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The null check keeps the receiver from being registered a second time if this method
        // runs again for the same fragment instance.
        if (mReceiver == null) {
            mReceiver = new RefreshReceiver();
            registerRefreshReceiver();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored for the footer inflation done later in mHandler.
        this.inflater = inflater;
        return inflater.inflate(R.layout.fragment_cable_list,
                container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast fails at attach time if the host does not implement CableCallBack, instead of
        // failing later when close() is called.
        callback = (CableCallBack) getActivity();

    }

    @Override
    public void onStop() {
        super.onStop();

        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is built from two strings. onPause builds the identical name, so each page
        // start is paired with its end.
        StatService.onPageStart(mThis, mThis.getResources().getString(R.string.find_cable_title) + mThis.getResources().getString(R.string.find_cable_result));
    }

    /**
     * 记录页面统计
     */
    @Override
    public void onPause() {
        super.onPause();
        //记录页面统计
        StatService.onPageEnd(mThis, mThis.getResources().getString(R.string.find_cable_title) + mThis.getResources().getString(R.string.find_cable_result));
    }

    /**
     * 注册刷新广播
     */
    public void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvotia.bravavan.refresh_product_list");
        // Registered on the activity context in mThis. onDestroy must unregister it from that same
        // context.
        mThis.registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration made in onActivityCreated.
        mThis.unregisterReceiver(mReceiver);
    }

    @Override
    public void onRefresh() {
        // Resets the counter so that mHandler, seeing arg1 == 1, replaces the list instead of
        // appending to it.
        page = 1;
        getProductList(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the request carries a page above 1 and mHandler
        // appends its reply instead of replacing.
        page++;
        getProductList(page);
    }


    /**
     * 数据刷新广播接收者
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Performs the same page-1 reload as onRefresh, but without turning the spinner on
            // first.
            if (intent.getAction().equals("com.velvotia.bravavan.refresh_product_list")) {
                page = 1;
                getProductList(page);
            }
        }

    }

    @OnClick({R.id.tv_consultation, R.id.tv_phone, R.id.consultation, R.id.phone, R.id.common_net_exception_reLoad,
            R.id.model_not_found_assistant})
    public void onClick(View view) {
        // The two consultation views open the same customer-service chat, and the two phone views
        // open the same call dialog.
        switch (view.getId()) {
            case R.id.tv_consultation:
                //咨询
                try {
                    // Any exception raised while building or starting the chat is printed and
                    // swallowed, so the tap does nothing instead of crashing.
                    Intent mIntent = new Intent(getActivity(), IMActivity.class);
                    mIntent.putExtra("imGroup", 1);//1.客服；2.IM群
                    mIntent.putExtra("imGroupName", "示例客服");
                    mIntent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
                    startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_phone:
                //电话
                builder = new CustomTipsDialog.Builder(getActivity());
                builder.setImg(R.drawable.call);
                builder.setMessage(getResources().getString(R.string.call_title1));
                builder.setTitle(getResources().getString(R.string.call_title));
                builder.setPositiveButton(getResources().getString(R.string.call),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The call is placed only when a SIM card is present; otherwise a
                                // toast is shown. The dialog is dismissed in both cases.
                                if (DeviceUtil.hasSimCard(getActivity())) {
                                    startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + "4000000000")));
                                } else {
                                    TT.showShort(getActivity(), "SIM卡异常，请插入SIM卡");
                                }
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.call_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
            case R.id.consultation:
                //咨询
                try {
                    Intent mIntent = new Intent(getActivity(), IMActivity.class);
                    mIntent.putExtra("imGroup", 1);//1.客服；2.IM群
                    mIntent.putExtra("imGroupName", "示例客服");
                    mIntent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
                    startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.phone:
                //电话
                builder = new CustomTipsDialog.Builder(getActivity());
                builder.setImg(R.drawable.call);
                builder.setMessage(getResources().getString(R.string.call_title1));
                builder.setTitle(getResources().getString(R.string.call_title));
                builder.setPositiveButton(getResources().getString(R.string.call),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (DeviceUtil.hasSimCard(getActivity())) {
                                    startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + "4000000000")));
                                } else {
                                    TT.showShort(getActivity(), "SIM卡异常，请插入SIM卡");
                                }
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.call_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
            case R.id.common_net_exception_reLoad:
                // Retries from page 1 after the error layout is shown. The next 0x11 reply hides
                // the error layout again.
                page = 1;
                getProductList(page);
                break;
            case R.id.model_not_found_assistant:
                // The keyboard is closed and the assistant broadcast is sent before
                // callback.close() asks the host to close.
                Intent intent = new Intent("com.velvotia.bravavan.cable_to_assistant");
                AppUtil.closeSoftInput(mThis);
                mThis.sendBroadcast(intent);
                callback.close();
                break;
        }
    }


    public void setRefreshing(final boolean refreshing) {

        // Posting to the layout runs the change on the UI thread's queue, so the method can be
        // called from the Volley and Handler callbacks and from onViewCreated alike.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
