/*
 * Shows a paged list of supplier offers for one cable product, fetched from the
 * cable/searchSupplierPrtInfo endpoint. onCreate binds views and sets up the toolbar, then
 * initIntent reads the product id and filters from the intent, shows them in the title and sends
 * the first request. Each response is posted to mHandler as message 17 on success or 16 on
 * failure. The handler either builds a new adapter for a first page or after a refresh, or appends
 * rows for a load-more. page, mAdapter and mProductList are shared by the list listeners, the
 * request callbacks and the handler, and a null mAdapter marks that the next result starts a fresh
 * list.
 */
package com.velvotia.saas.ui.findpower;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.cable.bean.CableResultBean;
import com.velvotia.saas.ui.cable.bean.CableResultItemBean;
import com.velvotia.saas.ui.cable.bean.FindCable;
import com.velvotia.saas.ui.view.XCRoundRectImageView;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CableDetailsActivity extends AppCompatActivity {
    private String cableProductId;
    private List<FindCable> dataforResult;
    @InjectView(R.id.float_btn)
    XCRoundRectImageView float_btn;
    @InjectView(R.id.float_im_btn)
    XCRoundRectImageView float_im_btn;
    private SweetAlertDialog sweetAlertDialog;
    private TextView textView;
    private CableDetailsAdapter mAdapter;
    private Pull2Refresh_LoadMoreListView mListView;
    private Handler handler = new Handler();
    /**
     * Page used by refresh and load-more requests. It is reset to 1 on refresh, incremented before
     * each load-more, and stepped back if that request fails.
     */
    private int page = 1;
    private List<CableResultItemBean> mProductList;
    /**
     * Created on the main thread, so the list updates it makes run there. Message 17 carries a
     * successful CableResultBean. Message 16 carries a failed one, whose msg text is shown as a
     * toast. The load dialog is dismissed at the start of every message.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                case 16:
                    //false
                    dismissLoadDialog();
                    CableResultBean errorBean = (CableResultBean) msg.obj;
                    TT.showShort(CableDetailsActivity.this, errorBean.getMsg());

                    break;
                case 17:
                    //true

                    final CableResultBean cableResultBean = (CableResultBean) msg.obj;

                    // A null adapter means this is the first page or the list was just refreshed,
                    // so the list and adapter are built anew and the refresh indicator is closed.
                    // Otherwise the rows are appended and the load-more indicator is closed.
                    if (mAdapter == null) {
                        mProductList = new ArrayList<>();
                        for (int i = 0; i < cableResultBean.getXhList().size(); i++) {
                            mProductList.add(cableResultBean.getXhList().get(i));
                        }
                        mAdapter = new CableDetailsAdapter(CableDetailsActivity.this, mProductList);
                        mListView.setAdapter(mAdapter);
                        mListView.onRefreshComplete();
                        // Pages are requested 10 rows at a time, so a shorter page is taken as the
                        // last. For example, 7 rows hides the footer and turns load-more off,
                        // while exactly 10 rows leaves it on for another request.
                        if (cableResultBean.getXhList().size() < 10) {
                            mListView.hideFooter();
                            mListView.setCanLoadMore(false);
                        } else {
                            mListView.showFooter();
                            mListView.setCanLoadMore(true);
                        }
                    } else {
                        // Appends to the same list object the adapter holds, so
                        // notifyDataSetChanged is enough to show the new rows.
                        for (int i = 0; i < cableResultBean.getXhList().size(); i++) {
                            mProductList.add(cableResultBean.getXhList().get(i));
                        }
                        mAdapter.notifyDataSetChanged();
                        mListView.onLoadMoreComplete();
                        if (cableResultBean.getXhList().size() < 10) {
                            mListView.hideFooter();
                            mListView.setCanLoadMore(false);
                        } else {
                            mListView.showFooter();
                            mListView.setCanLoadMore(true);
                        }
                    }
                    dismissLoadDialog();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cabledetails);
        // Must follow setContentView so the float button ids resolve. intToolbar must run before
        // initIntent, because initIntent writes the title into the textView that intToolbar looks
        // up.
        ButterKnife.inject(this);
        intToolbar();
        initIntent();
        float_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListView.smoothScrollToPosition(0);
            }
        });
        //在线客服。
        float_im_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chat screen with group 1, its display name and the user id returned by
                // AppInfoUtil.
                startActivity(new Intent(CableDetailsActivity.this, IMActivity.class).putExtra("imGroup", 1).putExtra("imGroupName", "示例商城客服").putExtra("userId", AppInfoUtil.getEasemobIMCode1()));
            }
        });

    }

    private void initIntent() {
        mListView = (Pull2Refresh_LoadMoreListView) findViewById(R.id.cable_recyclerview);
        mListView.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the shown rows and then drops the adapter, so the handler treats the
                // coming response as a first page and builds a new adapter.
                if (mProductList != null) {
                    mProductList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                mAdapter = null;
                page = 1;
                getProductList(cableProductId, page + "", "10");
            }
        });
        mListView.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request. The error listener steps it back, so a retry asks
                // for the same page.
                page++;
                getProductList(cableProductId, page + "", "10");
            }
        });
        Intent intent = getIntent();
        // The launching intent must carry extras, because each key is read from getExtras. The
        // first request uses pageNum and rows exactly as passed, and the page field stays at 1
        // until a refresh or load-more changes it.
        cableProductId = intent.getExtras().getString("cableProductId");
        String pageNum = intent.getExtras().getString("pageNum");
        String rows = intent.getExtras().getString("rows");
        String model_a = intent.getExtras().getString("model_a");
        String spec_a = intent.getExtras().getString("spec_a");
        String voltage_a = intent.getExtras().getString("voltage_a");
        // The title joins model, spec and voltage with dashes; for example, YJV, 3x95 and 0.6/1kV
        // give YJV-3x95-0.6/1kV. A missing extra appears as the text null.
        textView.setText(model_a + "-" + spec_a + "-" + voltage_a);
        getProductList(cableProductId, pageNum, rows);

    }

    /**
     * @param cableProductId 产品ID
     * @param pageNum        第几页
     * @param rows           每页几行数据
     */
    private void getProductList(final String cableProductId, String pageNum, String rows) {
        // The progress dialog opened here is closed either by the handler when the response
        // arrives or by the error listener.
        showLoadDialog();
        String url = ApplicationGlobal.appUrl + "cable/searchSupplierPrtInfo";
        Map<String, String> params = new HashMap<>();
        params.put("cableProductId", cableProductId);
        params.put("pageNum", pageNum);
        params.put("rows", rows);
        JsonBeanRequest<CableResultBean> userRequest = new JsonBeanRequest<>(url, params, CableResultBean.class,
                new Response.Listener<CableResultBean>() {
                    @Override
                    public void onResponse(CableResultBean response) {
                        // Only a result of "1" counts as success; any other value, including null,
                        // takes the failure branch. Both branches post to mHandler.
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 17;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 16;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        dismissLoadDialog();
                        if (mAdapter == null) {
                            mListView.onRefreshComplete();
                        } else {
                            mListView.onLoadMoreComplete();
                            page--;
                        }
                    }
                }
        );
        addToRequestQueue(userRequest);

    }

    /**
     * Looks up the title view used later by initIntent, and makes the navigation icon close the
     * activity.
     */
    private void intToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        textView = (TextView) findViewById(R.id.toolbar_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Same as the two-argument form with no cancel listener.
     */
    public void showLoadDialog(int loading) {
        showLoadDialog(null, loading);
    }

    /**
     * Reuses one progress dialog for the activity, updating its title from the given string
     * resource and replacing its cancel listener on each call.
     */
    public void showLoadDialog(DialogInterface.OnCancelListener onCancelListener, int loading) {
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }
        sweetAlertDialog.setTitleText(getResources().getString(loading));
        sweetAlertDialog.setOnCancelListener(onCancelListener);
        sweetAlertDialog.show();
    }

    public void showLoadDialog() {
        showLoadDialog(null, R.string.loading);
    }

    /**
     * Does nothing if no dialog was ever created.
     */
    public void dismissLoadDialog() {
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        }
    }

    /**
     * Adds the request to the application's shared queue, tagged with this class's name.
     */
    public <T> void addToRequestQueue(final Request<T> req) {
        MMBApplication.getInstance().addToRequestQueue(req, getClass().getName());
    }
}
