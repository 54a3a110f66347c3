/*
 * Shows the comments on one product as a paged list that can be pulled to refresh and scrolled to
 * load more. Each refresh or load-more sends a Volley request for one page of PAGE_SIZE items.
 * Successes and server-reported failures are passed to mHandler as messages, while network errors
 * are handled in the error callback itself. The handler replaces or extends xmallList and compares
 * the running count with the server total to decide whether more pages can be loaded. pageIndex,
 * mCount and totalCount are state shared between the listeners, the callbacks and the handler.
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
import com.velvotia.saas._ui.home.b2c.adapter.CommentListAdapter;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.product.productdetails.JudgementListResultBean;
import com.velvotia.saas.jbean.product.productdetails.VPrtJudgementImg;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有评论
 */
public class ProductDetailsJudgements extends RootbaseFragmentActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.inject in onCreate and set back to null by ButterKnife.reset in
     * onDestroy.
     */
    @InjectView(R.id.prt_judgements_listView)
    Pull2Refresh_LoadMoreListView listView;
    /**
     * Rows shown by the list. The handler clears, refills and extends this list in place, then
     * tells the adapter it was built with.
     */
    private List<VPrtJudgementImg> xmallList = new ArrayList<VPrtJudgementImg>();
    private CommentListAdapter adapter;
    /**
     * 1-based number of the page to request next. Refresh resets it to 1, load-more raises it
     * before sending, and a network error on load-more takes the raise back.
     */
    private int pageIndex = 1;
    /**
     * Rows received since the last refresh, compared with totalCount to decide whether another
     * page exists.
     */
    private int mCount;
    /**
     * Server total, read only on a refresh; load-more keeps the total from the last refresh.
     */
    private int totalCount;
    private String prtId;
    private static final int PAGE_SIZE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prt_judgements);
        setHeaderName("评价详情", this, true);
        // Must follow setContentView: the required list view is looked up in the content view, and
        // injecting earlier fails because the id is not there yet.
        ButterKnife.inject(this);
        prtId = getIntent().getStringExtra("prtId");
        adapter = new CommentListAdapter(getApplicationContext(),
                xmallList, R.layout.home_b2c_goods_detail_comment_listitem);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Restarts at page 1 and sends type 0 so the result replaces the list.
                pageIndex = 1;
                getJudgementList(0);
            }
        });

        listView.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Raised before the request so the next page number goes out; type 1 makes the
                // result append.
                pageIndex++;
                getJudgementList(1);
            }
        });

        // The first load goes through the refresh path, so it also sets totalCount.
        getJudgementList(0);
    }

    /**
     * 获取某商品的所有评论列表
     *
     * @param type 0:刷新; 1:加载
     */
    private void getJudgementList(final int type) {
        // For example, after a refresh and two load-mores the request carries pageIndex 3 and
        // pageSize 5.
        String url = InterfaceURL.judgementList;
        Map<String, String> params = new HashMap<String, String>();
        params.put("prtId", prtId);
        params.put("pageSize", PAGE_SIZE + "");
        params.put("pageIndex", pageIndex + "");
        JsonBeanRequest<JudgementListResultBean> userRequest = new JsonBeanRequest<JudgementListResultBean>(
                url, params, JudgementListResultBean.class,
                new Response.Listener<JudgementListResultBean>() {
                    @Override
                    public void onResponse(
                            JudgementListResultBean response) {
                        // The server signals success with result "1". Any other value takes the
                        // failure path, which puts the request type in arg1 so the handler ends
                        // the right progress state.
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            if (type == 0) {
                                msg.what = 1;
                            } else {
                                msg.what = 2;
                            }
                            msg.obj = response;
                            mHandler.sendMessage(msg);

                        } else {
                            Message msg = new Message();
                            msg.what = 3;
                            msg.arg1 = type;
                            msg.obj = response.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error never reaches mHandler, so this callback ends the dialog and
                // progress state itself. Unlike the server failure path, it leaves the footer and
                // the load-more flag as they were.
                dismissLoadDialog();
                if (type == 1) {
                    // Undoing the raise makes the next load-more ask for the same page again.
                    pageIndex--;
                }
                if (type == 0) {
                    listView.onRefreshComplete();
                } else {
                    listView.onLoadMoreComplete();
                }
            }
        });

        addToRequestQueue(userRequest);
    }

    /**
     * Handler() with no arguments binds to the looper of the thread that builds the activity, so
     * handleMessage runs there and may touch the list view.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what)
            {
                case 1:
                    JudgementListResultBean response = (JudgementListResultBean) msg.obj;
                    totalCount = response.getTotal();
                    mCount = response.getProductJudgements().size();
                    xmallList.clear();
                    xmallList.addAll(response.getProductJudgements());
                    listView.setAdapter(adapter);
                    listView.onRefreshComplete();

                    // With a total of 12 and pages of 5: the refresh gives mCount 5, which is
                    // under 12, so load-more stays on. Two load-mores bring mCount to 10 and then
                    // 12; 12 is not under 12, so the footer is hidden and loading stops.
                    if (mCount < totalCount) {
                        listView.showFooter();
                        listView.setCanLoadMore(true);
                    } else {
                        listView.hideFooter();
                        listView.setCanLoadMore(false);
                    }
                    break;
                case 2:
                    List<VPrtJudgementImg> l = ((JudgementListResultBean) msg.obj)
                            .getProductJudgements();
                    // Adds this page's size to the running count; totalCount stays as the last
                    // refresh read it.
                    mCount += l.size();
                    xmallList.addAll(l);
                    adapter.notifyDataSetChanged();
                    listView.onLoadMoreComplete();
                    if (mCount < totalCount) {
                        listView.showFooter();
                        listView.setCanLoadMore(true);
                    } else {
                        listView.hideFooter();
                        listView.setCanLoadMore(false);
                    }
                    break;
                case 3:
                    // arg1 holds the request type, so the progress state that was started is the
                    // one that gets ended. Load-more then stays off until case 1 or 2 switches it
                    // back on.
                    if (msg.arg1 == 0) {
                        listView.onRefreshComplete();
                    } else {
                        listView.onLoadMoreComplete();
                    }
                    listView.hideFooter();
                    listView.setCanLoadMore(false);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the injector's reset, so listView is null from here on.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        // Only the header_back id closes the screen; the activity itself is the listener passed to
        // setHeaderName.
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* 添加页面统计，集成UMeng，百度 */
        MobclickAgent.onPageStart(getResources().getString(R.string.class_product_eva));
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, getResources().getString(R.string.class_product_eva));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page under the same string resource used in onResume, so each Umeng and Baidu
        // page start has a matching end.
        MobclickAgent.onPageEnd(getResources().getString(R.string.class_product_eva));
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, getResources().getString(R.string.class_product_eva));
    }
}
