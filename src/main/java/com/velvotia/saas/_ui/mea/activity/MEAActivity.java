/*
 * Shows a paged, searchable news list loaded over HTTP. onCreate gives a MeaAdapter the same mList
 * and isScanList instances, then requests page one. Each request follows one path: url_mea is set
 * first, then initHttp enqueues an OkHttp call. The response is parsed twice, once by Gson into
 * the bean and once by org.json to flag rows that carry a scancount key, and the UI thread appends
 * both results. Refresh, load-more, the search icon and clearing the search box adjust pageNum,
 * loadCount and keyword before re-entering that path.
 */
package com.velvotia.saas._ui.mea.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.mea.adapter.MeaAdapter;
import com.velvotia.saas._ui.mea.bean.MeaListResultBean;
import com.velvotia.saas._ui.mea.constant.UrlString;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.TT;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MEAActivity extends AppCompatActivity {


    /*****************     初始化控件部分      ************************/
    @InjectView(R.id.iv_back_MEA)
    ImageView ivBack;
    @InjectView(R.id.et_search_mea)
    EditText et;
    @InjectView(R.id.listview_mea)
    Pull2Refresh_LoadMoreListView listview;
    @InjectView(R.id.mea_list_noValue)
    LinearLayout meaListNoValue;
    @InjectView(R.id.btn_net_mea)
    Button btnNet;
    @InjectView(R.id.mea_list_noNet)
    LinearLayout meaListNoNet;
    @InjectView(R.id.iv_search_mea)
    ImageView ivSearchMea;
    @InjectView(R.id.nosearch_mea_reLoad)
    Button nosearchMeaReLoad;
    @InjectView(R.id.nosearch_mea_layout)
    LinearLayout nosearchMeaLayout;
    /*****************     实体类相关      ************************/
    private MeaListResultBean meaListResultBean;
    /**
     * Built once in onCreate over mList and isScanList, so adding to those lists and calling
     * notifyDataSetChanged is enough to update the screen.
     */
    private MeaAdapter adapter;
    /**
     * Rows shown by the adapter. It is cleared together with isScanList so row i and flag i keep
     * matching.
     */
    private List<MeaListResultBean.NewsBean> mList;
    /**
     * Receives rows from LoadData cases 3 and 7, which the adapter does not display.
     */
    private List<MeaListResultBean.NewsBean> mList2;
    private List<MeaListResultBean.NewsBean> searchList;
    /**
     * One map per fetched row, holding "isScan" as "1" when that row's JSON has a scancount key
     * and "0" otherwise.
     */
    private ArrayList<Map<String, String>> isScanList;
    /*****************     初始化框架以及其他类      ************************/
    private String url_mea;
    /**
     * Set from the server's total on every response; LoadData cases 4 and 7 use it as the row
     * count so all matches come back as one page.
     */
    private int totalCount = 0; //总行数
    /**
     * Counts the rows load-more has asked for so far. It grows by 10 per load-more and goes back
     * to 10 on refresh, on a new search and once the total is reached.
     */
    private int loadCount = 10; //页面上最多显示的行数
    /**
     * Mirrors the search box text through afterTextChanged and goes into every keyword-filtered
     * URL.
     */
    private String keyword = "";
    /**
     * 1-based page number. Cases 0 and 1 set it outright, and case 6 advances it by one.
     */
    private int pageNum = 1;//当前页数
    /**
     * Network state from the latest refresh, load-more or retry check, read by initNetLoadData.
     */
    private boolean available;
    private static final int rows = 10;  //一页加载行数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mea);
        // Must come before the lines below, because setAdapter and the listeners dereference the
        // injected fields.
        ButterKnife.inject(this);
        mList = new ArrayList<>();
        mList2 = new ArrayList<>();
        searchList = new ArrayList<>();
        isScanList = new ArrayList<Map<String, String>>();
        adapter = new MeaAdapter(MEAActivity.this, mList, isScanList);
        listview.setAdapter(adapter);
        LoadData(0);//先加载第一页10行的数据
        initListener();
        initBtnLoad();
    }

    /**
     * Chooses between the offline panel and the list, and inside the list between the empty-value
     * panel and content. It depends on available and needs meaListResultBean to be non-null when
     * the network is available.
     */
    private void initNetLoadData() {

        if (available) {

            if ((meaListResultBean.getNews() == null) || (meaListResultBean.getNews().size() <= 0)) {

                meaListNoValue.setVisibility(View.VISIBLE);
            } else {
                meaListNoValue.setVisibility(View.GONE);
            }
            meaListNoNet.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);

        } else {
            meaListNoNet.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }

    private void initBtnLoad() {

        btnNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                available = AppUtil.isNetworkAvailable(MEAActivity.this);
                // The list is shown again only when the network is back and an earlier response
                // already delivered rows. No new request is made here; it only restores the list's
                // refresh and footer states.
                if ((available) && (adapter != null) && (meaListResultBean != null) && (meaListResultBean.getNews() != null) && (meaListResultBean.getNews().size() > 0)) {
                    listview.setVisibility(View.VISIBLE);
                    meaListNoNet.setVisibility(View.GONE);
                    listview.onRefreshComplete();
                    listview.showFooter();
                    listview.setCanLoadMore(true);
                    listview.onLoadMoreComplete();

                } else {
                    TT.showShort(MEAActivity.this, "请连接网络后重试");
                }

            }
        });
    }


    /************************ 数据加载   *******************************************/
    private void LoadData(int number) {

        // Each case sets url_mea and then calls initHttp, whose request reads that field. Cases 2
        // and 3 read meaListResultBean, so they need a response to have arrived first.
        switch (number) {
            case 0://first request
                pageNum = 1;
                url_mea = UrlString.MeaUrl(pageNum, rows, keyword);
                initHttp(mList);
                break;
            case 1://second request
                pageNum = 2;
                url_mea = UrlString.MeaUrl(pageNum, rows, keyword);
                initHttp(mList);
                break;
            case 2:
                // The number of loop passes comes from the last total divided by 10, so a total of
                // 35 gives 3 passes.
                for (int i = 1; i <= meaListResultBean.getTotal() / 10; i++) {
                    pageNum = pageNum + i;
                    url_mea = UrlString.MeaUrl(pageNum, rows, keyword);
                    initHttp(mList);
                }
                break;
            case 3:

                // Asks for everything in one page, using the previous total as the row count and
                // the search box text as the keyword.
                url_mea = UrlString.MeaUrl(1, meaListResultBean.getTotal(), et.getText().toString());
                initHttp(mList2);
                break;
            case 4:

                url_mea = UrlString.MeaUrl(1, totalCount, keyword);
                initHttp(mList);
                break;
            case 5:

                // Unfiltered first page, whatever keyword currently holds.
                url_mea = UrlString.MeaUrl(1, rows, "");
                initHttp(mList);
                break;
            case 6:
                // Next page for load-more. For example, pageNum 1 becomes 2 and requests rows 11
                // to 20 at 10 rows per page.
                pageNum = pageNum + 1;
                url_mea = UrlString.MeaUrl(pageNum, rows, keyword);
                initHttp(mList);
                break;
            case 7:
                url_mea = UrlString.MeaUrl(1, totalCount, keyword);
                initHttp(mList2);
                break;
        }
    }


    /**
     * list is the collection the response rows are appended to. isScanList always receives the
     * flags, whichever list is passed.
     */
    private void initHttp(final List<MeaListResultBean.NewsBean> list) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Built from the url_mea value at call time, so a later assignment does not affect a call
        // that is already queued.
        Request request = new Request.Builder().url(url_mea).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // callback runs off the main thread; toasts need the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MEAActivity.this, "加载失败，请重新加载", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check. On a non-2xx status the bean is null
                // and the method returns without touching the UI.
                String result = response.body().string();
                final MeaListResultBean bean = response.isSuccessful() ? new Gson().fromJson(result, MeaListResultBean.class) : null;
                if (bean == null || bean.getNews() == null) {
                    // With no bean or no news array, nothing is appended and the list stays as it
                    // was.
                    return;
                }
                ArrayList<Map<String, String>> tempList = new ArrayList<Map<String, String>>();
                //判断返回的json结果集中是否含有scancount

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonList = jsonObject.getJSONArray("news");
                    int list_size = jsonList.length();
                    // One map is produced per JSON array element, in order, so tempList lines up
                    // index for index with bean.getNews().
                    for (int i = 0; i < list_size; i++) {
                        boolean isScan = false;

                        JSONObject jsonObj = jsonList.getJSONObject(i);
                        Iterator iterator = jsonObj.keys();

                        Map<String, String> map = new HashMap<String, String>();

                        while (iterator.hasNext()) {
                            // Stops at the first key equal to scancount. Its value is never read;
                            // only its presence sets the flag.
                            if (("" + iterator.next()).equals("scancount")) {
                                map.put("isScan", "1");
                                isScan = true;
                                break;
                            }
                        }
                        if (!isScan)
                            map.put("isScan", "0");

                        tempList.add(map);

                    }
                } catch (JSONException e) {
                    // On a parse error, tempList keeps only the maps built before the failure, yet
                    // the bean rows are still appended below.
                    e.printStackTrace();
                }

                // Views and shared lists are changed only on the UI thread, because OkHttp calls
                // onResponse on a background thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listview == null) {
                            return;
                        }
                        // The latest response replaces the bean and the total, which load-more and
                        // refresh then test.
                        meaListResultBean = bean;
                        totalCount = bean.getTotal();
                        list.addAll(bean.getNews());
                        isScanList.addAll(tempList);
                        adapter.notifyDataSetChanged();
                        //当搜索关键字出错的时候给出的界面
                        if (totalCount == 0 && mList.size() == 0) {
                            listview.setVisibility(View.GONE);
                            nosearchMeaLayout.setVisibility(View.VISIBLE);
                        } else {
                            listview.setVisibility(View.VISIBLE);
                            nosearchMeaLayout.setVisibility(View.GONE);
                        }
                        // Fewer than 10 rows means a single partial page, so the load-more footer
                        // is hidden.
                        if (mList.size() < 10) {
                            listview.hideFooter();
                        }
                    }
                });
            }
        });
    }


    /**
     * Returns true for an empty list, and otherwise whether the first title contains the current
     * keyword. An empty keyword matches any title.
     */
    public boolean IsExistsItem() {
        boolean b = true;
        int i = 0;
        // only the first item is checked
        if (i < mList.size()) {
            LogcatUtil.i("keyword" + keyword);
            if (mList.get(i).getInfoMaintitle().contains(keyword)) {
                b = true;
            } else {
                b = false;
            }
        }
        return b;
    }

    private void initListener() {

        // Clears the search box and brings the list back from the no-results layout.
        nosearchMeaReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                et.getText().clear();
                listview.setVisibility(View.VISIBLE);
                listview.hideFooter();
                listview.setCanLoadMore(true);
                nosearchMeaLayout.setVisibility(View.GONE);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyboard is hidden using the decor view's window token before the activity
                // finishes. With no decor view yet, the activity just finishes.
                View view = MEAActivity.this.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager)
                            MEAActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                MEAActivity.this.finish();
            }
        });

        ivSearchMea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogcatUtil.i("searchbtn");


                // With a keyword, the old rows are dropped and the first page of matches is
                // fetched; load-more goes on from there.
                if (!keyword.equals("")) {
                    mList.clear();
                    isScanList.clear();
                    pageNum = 1;
                    loadCount = 10;
                    // This calls initHttp directly rather than through LoadData, after resetting
                    // pageNum and loadCount.
                    url_mea = UrlString.MeaUrl(1, rows, keyword);
                    initHttp(mList);

                } else {

                    et.getText().clear();
                    listview.setVisibility(View.VISIBLE);
                    listview.showFooter();
                    listview.setCanLoadMore(true);
                    nosearchMeaLayout.setVisibility(View.GONE);
                }

            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is reported as a statistics event before keyword is updated.
                StatService.onEvent(getApplicationContext(), "10074", "10074");
                keyword = s.toString();
                // Only an emptied box triggers a reload, fetching the unfiltered first page. A
                // non-empty keyword waits for the search icon.
                if (keyword.equals("")) {
                    mList.clear();
                    isScanList.clear();
                    pageNum = 1;
                    loadCount = 10;
                    url_mea = UrlString.MeaUrl(1, rows, keyword);
                    initHttp(mList);
                }

            }
        });

        listview.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The network is checked again on each pull. When offline, the list is swapped for
                // the offline panel.
                available = AppUtil.isNetworkAvailable(MEAActivity.this);
                if (available) {
                    meaListNoNet.setVisibility(View.GONE);
                    // Rows are reloaded only if the last response had any. LoadData(0) resets
                    // pageNum to 1 and keeps the current keyword.
                    if ((adapter != null) && (meaListResultBean != null) && (meaListResultBean.getNews() != null) && (meaListResultBean.getNews().size() > 0)) {
                        listview.setVisibility(View.VISIBLE);
                        meaListNoValue.setVisibility(View.GONE);
                        mList.clear();
                        isScanList.clear();
                        LoadData(0);
                        loadCount = 10;

                    }
                    // These run right after the request is queued, not after it completes, so the
                    // refresh indicator ends at once.
                    listview.onRefreshComplete();
                    listview.showFooter();
                    listview.setCanLoadMore(true);
                    listview.onLoadMoreComplete();

                } else {
                    meaListNoNet.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }

            }
        });


        listview.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                available = AppUtil.isNetworkAvailable(MEAActivity.this);
                if (available) {
                    meaListNoNet.setVisibility(View.GONE);
                    if ((adapter != null) && (meaListResultBean != null) && (meaListResultBean.getNews() != null) && (meaListResultBean.getNews().size() > 0)) {
                        // A total of 10 or fewer fits on the first page, so load-more is switched
                        // off.
                        if (totalCount <= 10) {
                            listview.hideFooter();
                            listview.setCanLoadMore(false);
                        } else {

                            listview.setVisibility(View.VISIBLE);
                            meaListNoValue.setVisibility(View.GONE);
                            loadCount = loadCount + 10;
                            LoadData(6);
                            listview.showFooter();
                            listview.setCanLoadMore(true);
                            // This uses the total from the previous response. For example, with a
                            // total of 25, the first load-more makes loadCount 20 and the footer
                            // stays; the second makes it 30, which is at least 25, so the footer
                            // is hidden and loadCount goes back to 10.
                            if (loadCount >= totalCount) {
                                listview.hideFooter();
                                listview.setCanLoadMore(false);
                                loadCount = 10;
                            }
                        }
                    }
                    listview.onLoadMoreComplete();

                } else {
                    meaListNoNet.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Clears the search box, mList2, mList and the flags, requests the unfiltered first page and
     * repoints the adapter at mList. The rows appear when that response arrives.
     */
    private void initLoadRestart() {
        mList2.clear();
        et.getText().clear();
        mList.clear();
        isScanList.clear();
        LoadData(5);
        adapter.setmList(mList);
        adapter.notifyDataSetChanged();
        listview.setVisibility(View.VISIBLE);
        listview.showFooter();
        listview.setCanLoadMore(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts and ends Baidu page statistics for this screen under its title string, paired
        // between onResume and onPause.
        StatService.onPageStart(MEAActivity.this, getResources().getString(R.string.tv_title_MEA));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(MEAActivity.this, getResources().getString(R.string.tv_title_MEA));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
