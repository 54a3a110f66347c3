/*
 * Shows the shipment-tracking entries of one order in a pull-to-refresh RecyclerView. getData
 * posts the orderId from the launching intent to InterfaceURL.ExpressInfo. It is called from
 * onResume, from pull-down refresh and from the reload button. A successful response passes
 * through mHandler to initRecycler, which builds a fresh adapter. A result other than "1" shows
 * the server message as a toast. A transport error, or no connection found by the airplane-mode
 * and connectivity checks, hides the list and shows the network-error layout.
 */
package com.velvotia.saas._ui.p_center.b2c;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.b2c.adapter.Express100RecyclerAdapter;
import com.velvotia.saas._ui.p_center.b2c.bean.ExpressResultBean;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.refresh.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Express100Activity extends RootbaseFragmentActivity {

    @InjectView(R.id.im_back)
    RelativeLayout imBack;
    @InjectView(R.id.group_express100_listview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.xrefreshview)
    XRefreshView xRefreshView;
    @InjectView(R.id.common_net_exception_layout)
    LinearLayout common_net_exception_layout;
    @InjectView(R.id.common_net_exception_reLoad)
    Button common_net_exception_reLoad;

    private String nu;
    private String com_2;
    private String company;
    private String orderId;
    /**
     * Result value that marks success. The comparison is made on the constant's side, so a null
     * result counts as failure.
     */
    public static final String SUCCESS_FOR_NETWORK = "1";
    private boolean isLoadSuccess = false;

    private List<String> mList = new ArrayList<>();
    private Express100RecyclerAdapter adapter;
    private Map<String, String> paramsMaps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express100);
        ButterKnife.inject(this);
        orderId=getIntent().getExtras().getString("orderId");
        initListener();
        initXReceiverListen();
    }

    private void initXReceiverListen() {
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setLoadComplete(true);
        xRefreshView.enableReleaseToLoadMore(false);
        xRefreshView.enableRecyclerViewPullUp(false);
        xRefreshView.enablePullUpWhenLoadCompleted(false);
        // Only the refresh callback is overridden, so pull-down refresh is the gesture that
        // reloads data here.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The work runs 500 ms later on a new Handler. stopRefresh is called right after
                // the request is queued, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppUtil.isAirplaneModeOn(Express100Activity.this)) {
                            initNoNetWork();
                        } else if (!AppUtil.isNetworkAvailable(Express100Activity.this)) {
                            initNoNetWork();
                        } else {
                            getData();
                        }
                        xRefreshView.stopRefresh();
                    }
                }, 500);
            }
        });
    }

    private void initListener() {
        common_net_exception_reLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this check runs in onResume, data reloads each time the screen returns to the
        // foreground, including the first start after onCreate.
        if (AppUtil.isAirplaneModeOn(Express100Activity.this)) {
            initNoNetWork();
        } else if (!AppUtil.isNetworkAvailable(Express100Activity.this)) {
            initNoNetWork();
        } else {
            getData();
        }
    }

    /**
     * Swaps the list for the error layout and shows a timeout toast. The reload button in that
     * layout calls getData without repeating these checks.
     */
    private void initNoNetWork() {
        xRefreshView.setVisibility(View.GONE);
        common_net_exception_layout.setVisibility(View.VISIBLE);
        Toast.makeText(Express100Activity.this, getResources().getString(R.string.network_time_out), Toast.LENGTH_SHORT).show();
    }

    /**
     * A new layout manager and adapter are set on each successful load, replacing the earlier list
     * completely.
     */
    private void initRecycler(ExpressResultBean express100Bean) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Express100RecyclerAdapter(this,express100Bean);
        mRecyclerView.setAdapter(adapter);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            // 3841 is sent for a successful result and 3842 for any other result, both from
            // getData's response listener.
            switch (msg.what) {
                case 3841:
                    ExpressResultBean express100Bean = (ExpressResultBean) msg.obj;
                    // Connectivity is checked again after the response. A null bean also falls
                    // back to the error layout.
                    if (AppUtil.isAirplaneModeOn(Express100Activity.this)) {
                        initNoNetWork();
                    } else if (!AppUtil.isNetworkAvailable(Express100Activity.this)) {
                        initNoNetWork();
                    } else {
                        if (express100Bean != null) {
                            xRefreshView.setVisibility(View.VISIBLE);
                            common_net_exception_layout.setVisibility(View.GONE);
                            initRecycler(express100Bean);
                        } else {
                            xRefreshView.setVisibility(View.GONE);
                            common_net_exception_layout.setVisibility(View.VISIBLE);
                        }
                    }
                    dismissLoadDialog();
                    break;
                case 3842:
                    // Only a toast is shown, and the list and error layout keep their current
                    // visibility.
                    TT.showShort(Express100Activity.this, msg.obj.toString());
                    break;
            }
        }
    };

    @OnClick({R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    private void getData() {
        showLoadDialog();
        // A fresh map on each call carries orderId as the only parameter.
        paramsMaps = new HashMap<>();
        paramsMaps.put("orderId", orderId);
        JsonBeanRequest<ExpressResultBean> userRequest = new JsonBeanRequest<>(InterfaceURL.ExpressInfo, paramsMaps, ExpressResultBean.class, new Response.Listener<ExpressResultBean>() {
            @Override
            public void onResponse(ExpressResultBean response) {
                // Both outcomes are posted to mHandler, which updates the views and closes the
                // loading dialog.
                if (SUCCESS_FOR_NETWORK.equals(response.getResult())) {
                    Message msg = new Message();
                    msg.what = 3841;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 3842;
                    msg.obj = response.getMsg();
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // A transport error closes the dialog and shows the toast and error layout.
                dismissLoadDialog();
                initNoNetWork();
            }
        });
        // addToRequestQueue comes from the base activity. The dialog shown above is closed by
        // mHandler or by the error listener.
        addToRequestQueue(userRequest);
    }
}
