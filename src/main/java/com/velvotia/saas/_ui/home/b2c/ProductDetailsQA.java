/*
 * Shows a product's paged list of purchase questions, loaded for the product id taken from the
 * intent. onCreate builds the adapter over qaList and wires pull-to-refresh and load-more to
 * getQAList, which sends prtId, pageSize and pageIndex. The success listener turns each result
 * into a Message for mHandler, which replaces or extends qaList and uses the server total to
 * decide whether more pages remain. pageIndex is the shared page cursor: refresh resets it to 1,
 * and load-more advances it before its request.
 */
package com.velvotia.saas._ui.home.b2c;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.home.b2c.adapter.QAListAdapter;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.product.productdetails.PrtQa;
import com.velvotia.saas.jbean.product.productdetails.QaListResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * B2C 商品详情 购买咨询
 */

public class ProductDetailsQA extends RootbaseFragmentActivity implements View.OnClickListener {

    private static final int PAGE_SIZE = 10;
    @InjectView(R.id.prt_judgements_listView)
    Pull2Refresh_LoadMoreListView listView;
    private String prtId;
    private QAListAdapter adapter;
    /**
     * Handed to the adapter in onCreate and never reassigned. It is only changed in place with
     * clear and addAll, each time followed by adapter.notifyDataSetChanged.
     */
    private List<PrtQa> qaList = new ArrayList<PrtQa>();
    /**
     * 1-based page number of the latest request. Refresh sets it to 1, load-more increments it
     * first, and a load-more that fails on the network takes the increment back.
     */
    private int pageIndex = 1;
    /**
     * Row total reported with the last refreshed page. Only case 1 of mHandler sets it, and both
     * success cases compare qaList.size() against it.
     */
    private int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prt_judgements);
        setHeaderName("购买咨询", this, true);
        // Must follow setContentView so listView can be found in the inflated layout, and must
        // precede every use of listView below.
        ButterKnife.inject(this);
        prtId = getIntent().getStringExtra("prtId");
        adapter = new QAListAdapter(getApplicationContext(), qaList, R.layout.home_b2c_goods_detail_qa_listitem);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {
            public void onRefresh() {
                pageIndex = 1;
                // Type 0 marks a refresh, so its result replaces the whole list.
                getQAList(0);
            }
        });
        listView.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {
            public void onLoadMore() {
                // Advanced before the request so that the next page is the one asked for.
                pageIndex++;
                getQAList(1);
            }
        });

        // The first load takes the refresh path while pageIndex is still 1.
        getQAList(0);
    }

    /**
     * type 0 is a refresh and type 1 a load-more. The listeners use the type to pick the message
     * code and to choose which loading state to close.
     */
    private void getQAList(final int type) {
        // mHandler dismisses this dialog for every message it handles, and the error listener
        // dismisses it on network failure.
        showLoadDialog();
        String url = InterfaceURL.qaList;
        Map<String, String> params = new HashMap<String, String>();
        params.put("prtId", prtId);
        params.put("pageSize", PAGE_SIZE + "");
        params.put("pageIndex", pageIndex + "");
        JsonBeanRequest<QaListResultBean> userRequest = new JsonBeanRequest<QaListResultBean>(url,
                params, QaListResultBean.class,
                new Response.Listener<QaListResultBean>() {
                    @Override
                    public void onResponse(QaListResultBean response) {
                        Message msg = new Message();
                        // Only a result of "1" counts as success. Anything else becomes message 3,
                        // carrying the server's msg text and the request type in arg1.
                        if ("1".equals(response.getResult())) {
                            if (type == 0) {
                                msg.what = 1;
                            } else {
                                msg.what = 2;
                            }
                            msg.obj = response;
                        } else {
                            msg.what = 3;
                            msg.arg1 = type;
                            msg.obj = response.getMsg();
                        }
                        // mHandler was created with this activity, so the list and the views are
                        // updated on that thread in handleMessage.
                        mHandler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the dialog and the loading state are closed, and the list stays as it was.
                dismissLoadDialog();
                if (type == 0) {
                    listView.onRefreshComplete();
                } else {
                    // Undoes the increment from onLoadMore, so the next load-more asks for the
                    // same page again.
                    pageIndex--;
                    listView.onLoadMoreComplete();
                }
            }
        });
        addToRequestQueue(userRequest);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls listView through the view injector's reset.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

    /**
     * Message codes: 1 replaces the list with a refreshed first page, 2 appends a further page,
     * and 3 shows the server message and ends whichever loading state arg1 names.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                case 1:
                    QaListResultBean listResultBean = (QaListResultBean) msg.obj;
                    totalCount = listResultBean.getTotal();
                    qaList.clear();
                    qaList.addAll(listResultBean.getPrtQas());
                    listView.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    if (qaList.size() < totalCount) {
                        listView.showFooter();
                        listView.setCanLoadMore(true);
                    } else {
                        listView.hideFooter();
                        listView.setCanLoadMore(false);
                    }
                    break;
                case 2:
                    QaListResultBean listResultBean2 = (QaListResultBean) msg.obj;
                    // Appends without updating totalCount, so the check below compares against the
                    // total from the last refresh.
                    qaList.addAll(listResultBean2.getPrtQas());
                    listView.onLoadMoreComplete();
                    adapter.notifyDataSetChanged();
                    // Example with a total of 23 and pages of 10: after refresh 10 < 23 keeps
                    // load-more on, page 2 gives 20 < 23, and page 3 adds 3 to reach 23, so the
                    // footer hides and load-more stops.
                    if (qaList.size() < totalCount) {
                        listView.showFooter();
                        listView.setCanLoadMore(true);
                    } else {
                        listView.hideFooter();
                        listView.setCanLoadMore(false);
                    }
                    break;
                case 3:
                    // msg.obj holds the server's msg string set in onResponse.
                    TT.showShort(ProductDetailsQA.this, msg.obj.toString());
                    if (msg.arg1 == 0) {
                        listView.onRefreshComplete();
                    } else {
                        listView.onLoadMoreComplete();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name goes to both analytics services here and to the matching end calls in
        // onPause, pairing each page start with its end.
        MobclickAgent.onPageStart(getResources().getString(R.string.class_product_qa)); //统计页面
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, getResources().getString(R.string.class_product_qa));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.class_product_qa));
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, getResources().getString(R.string.class_product_qa));
    }
}
