/*
 * Drives a search screen. While the user types, suggestions are fetched and shown in a result
 * list; with empty input, server-side search history and hot words are shown instead. The Volley
 * request callbacks report back through numbered messages to mHandler, whose switch updates lists,
 * visibility and the loading dialog and starts follow-up requests. A submitted keyword goes first
 * to getkind: a configured keyword updates application-wide filter values, sends a broadcast and
 * finishes the activity, and any other keyword reaches doSearch, which opens the product list.
 * History rows can be deleted singly or all at once, and each deletion is followed by a reload.
 */
package com.velvotia.saas._ui.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.bravavan.mmb_mtj_android_v1.StartServiceMMB;
import com.google.gson.Gson;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.HorizontalListView;
import com.velvotia.saas._ui.search.adapter.SearchAssociateAdapter;
import com.velvotia.saas._ui.search.adapter.SearchHistoryAdapter;
import com.velvotia.saas._ui.search.adapter.SearchHotWordsHorizontalAdapter;
import com.velvotia.saas._ui.search.adapter.SearchHotWordsVerticalAdapter;
import com.velvotia.saas._ui.search.bean.SearchAssociateBean;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.db.DatabaseHelperForSearch;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.GetConfigureBean;
import com.velvotia.saas.jbean.search.SearchHotWords;
import com.velvotia.saas.jbean.search.SearchHotWordsResultBean;
import com.velvotia.saas.jbean.search.SearchKeywordsEntity;
import com.velvotia.saas.jbean.search.SearchWordHistoryRespose;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.product.activity.ActivityProduct;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The injected view fields are valid only between ButterKnife.inject in onCreateView and
 * ButterKnife.reset in onDestroy.
 */
public class SearchFragment extends RootBaseFragment {
    @InjectView(R.id.header_back) ImageButton header_back;
    @InjectView(R.id.hotWordsLayout_y) LinearLayout hotWordsLayout_y;
    @InjectView(R.id.hotWordsLayout_n) LinearLayout hotWordsLayout_n;
    @InjectView(R.id.historyWordsLayout) LinearLayout historyWordsLayout;
    @InjectView(R.id.search_historyListView) ListView search_historyListView;
    @InjectView(R.id.hotWordsListView_horizontal) HorizontalListView hotWordsListView_horizontal;
    @InjectView(R.id.hotWordsListView_vertical) ListView hotWordsListView_vertical;
    @InjectView(R.id.search_inputText) EditText search_inputText;
    @InjectView(R.id.main_search) View main_search;

    @InjectView(R.id.search_data_layout)
    LinearLayout mDataLayout;
    @InjectView(R.id.search_result_data_layout)
    ListView mSearchResultListView;
    @InjectView(R.id.search_history_clear)
    TextView search_history_clear;
    @InjectView(R.id.search_voice_btn)
    ImageView search_voice_btn;


    /**
     * Caches the first successful hot-words response. Once it is set, getHotWords re-posts it
     * instead of requesting again, for the rest of the fragment's life.
     */
    private SearchHotWordsResultBean hotWords;
    private GetConfigureBean r;
    private List<SearchHotWords> hotWordsList = new ArrayList<SearchHotWords>();
    /**
     * Replaced by each successful history response after case-insensitive de-duplication; the row
     * click listener indexes it by list position.
     */
    private List<SearchKeywordsEntity> historyWordsList = new ArrayList<SearchKeywordsEntity>();
    private SearchHotWordsHorizontalAdapter hotWordsHorizontalAdapter;
    private SearchHotWordsVerticalAdapter hotWordsVerticalAdapter;
    private SearchHistoryAdapter historyAdapter;
    private SearchFragmentHelper fh;
    private boolean isBackFinish = false;
    private SearchAssociateAdapter mSearchResultAdapter;

    /**
     * Suggestions shown in the result list. Each text edit clears it, and it is replaced when a
     * suggestion response arrives.
     */
    private List<String> mData = new ArrayList<String>();

    private Map<String, String> paramsMap = new HashMap<String, String>();

    private int pageSize = 10;
    private int total;
    private int currentPage = 1;
    /**
     * Set by getkind when the keyword is not a configured one and read when message 15 runs
     * doSearch. It starts empty and keeps its last value between searches.
     */
    private String productCommonUrl = "";
    private SearchAssociateBean associateBean;


    public SearchFragment() {
    }

    /**
     * The framework recreates fragments through the no-argument constructor, so after such a
     * recreation fh and isBackFinish fall back to null and false.
     */
    @SuppressLint("ValidFragment")
    public SearchFragment(SearchFragmentHelper fh, boolean isBackFinish) {
        this.fh = fh;
        this.isBackFinish = isBackFinish;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initData() {
        // Requires the activity's intent extras to hold a SerializableMap under "paramsMap", the
        // same key doSearch writes when it opens the product screen.
        SerializableMap serializableMap = (SerializableMap) getActivity().getIntent().getExtras().get("paramsMap");
        paramsMap = serializableMap.getMap();
        String temp = paramsMap.get("keywords");

        LogcatUtil.i("temp = " + temp);
        if(!TextUtils.isEmpty(temp)){
            // Strips the prefix that doSearch adds. For "keywords=abc", substring(9) skips the
            // 9-character prefix and prefills "abc".
            if(temp.contains("keywords=")){
                search_inputText.setText(temp.substring(9));
            }else{
                search_inputText.setText("");
            }
        }else{
            search_inputText.setText("");
        }

        // Stays hidden until message 1 brings a non-empty hot-words list.
        hotWordsLayout_n.setVisibility(View.GONE);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.search, container, false);
        // Injection must come before initData, which already writes to search_inputText.
        ButterKnife.inject(this, view);

        // The prefill runs before the TextWatcher is attached, so setting the initial text does
        // not trigger a suggestion request.
        initData();
        getSearchHistoryList();

        // Starts in the history and hot-words state; afterTextChanged switches to the result list
        // once there is text.
        mSearchResultListView.setVisibility(View.GONE);
        mDataLayout.setVisibility(View.VISIBLE);

        search_inputText.setFocusable(true);
        search_inputText.setFocusableInTouchMode(true);
        search_inputText.requestFocus();

        // Forces the keyboard open; the header_back branch of click hides it again before
        // finishing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        search_inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button is visible only while there is text, and clicking it clears the
                // field, so it works as a clear button.
                if (search_inputText.getText().length() > 0) {
                    search_voice_btn.setVisibility(View.VISIBLE);
                } else {
                    search_voice_btn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String temp = search_inputText.getText().toString();
                LogcatUtil.i("temp =" + temp);
                // Any non-empty text clears the old suggestions, swaps to the result list and
                // issues a new suggestion request, one request per edit.
                if (temp.length() > 0) {
                    mData.clear();
                    mSearchResultListView.setVisibility(View.VISIBLE);
                    mDataLayout.setVisibility(View.GONE);
                    LoadData(temp);
                } else {
                    // Emptying the field reloads history and returns to the history and hot-words
                    // view.
                    getSearchHistoryList();
                    mSearchResultListView.setVisibility(View.GONE);
                    mDataLayout.setVisibility(View.VISIBLE);
                    mData.clear();
                }

            }
        });


        return view;

    }

    private void LoadData(String ss) {
        getAssociateList(ss);
    }

    /**
     * Sends the typed text as "keywords". Code "1" posts message 12 with the de-duplicated list in
     * mData, any other code posts 13, and a network error posts 2.
     */
    private void getAssociateList(String ss) {
        LogcatUtil.i("ss = "+ ss);
        Map<String, String> params = new HashMap<String, String>();
        params.put("keywords", ss);
        LogcatUtil.i("SearchAssociateBean = " );
        JsonBeanRequest<SearchAssociateBean> userRequest =
                new JsonBeanRequest<SearchAssociateBean>(InterfaceURL.SearchAssociate, params,
                        SearchAssociateBean.class,
                        new Response.Listener<SearchAssociateBean>() {
                            @Override
                            public void onResponse(SearchAssociateBean r) {
                                if ("1".equals(r.getCode())) {
                                    mData = r.getAssociate();
                                    // Compares each entry with later ones, scanning from the end.
                                    // For ["ab","cd","ab"], i=0 finds a match at j=2 and removes
                                    // it, which leaves ["ab","cd"].
                                    for (int i = 0; i < r.getAssociate().size(); i++) {
                                        for (int j = r.getAssociate().size() - 1; j > i; j--) {
                                            if (r.getAssociate().get(j).equals(r.getAssociate().get(i))) {
                                                mData.remove(j);
                                            }
                                        }
                                    }
                                    LogcatUtil.i("mData = "+ mData);
                                    mHandler.sendEmptyMessage(12);
                                } else {
                                    mHandler.sendEmptyMessage(13);
                                }

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError e) {
                        LogcatUtil.e("error -------");
                        mHandler.sendEmptyMessage(2);
                    }
                });
        // Queued through the base class's addToRequestQueue. The response arrives later and is
        // handled by the listeners above.
        addToRequestQueue(userRequest);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The keyboard's search key follows the same path as the search_doSearch button. Returning
        // true marks the action as consumed; any other action returns false and keeps its default
        // handling.
        search_inputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    boolean available = AppUtil.isNetworkAvailable(getActivity());
                    if (available) {
                        if (search_inputText.getText().toString().equals("")) {
                            TT.showLong(getActivity(), "请输入内容后重试");
                        } else {
                            // Upper-cased before sending, so typing "abc" sends "ABC" as
                            // dhsKeywords.
                            getkind(search_inputText.getText().toString().toUpperCase());
                        }
                    } else {
                        TT.showLong(getActivity(), "网络异常，请检查网络再试");
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * 获取热词
     */
    private void getHotWords() {
        // Only the first call goes to the network. Later calls, such as those from each onResume,
        // post the cached bean as message 1.
        if (hotWords == null) {
            JsonBeanRequest<SearchHotWordsResultBean> userRequest =
                    new JsonBeanRequest<SearchHotWordsResultBean>(InterfaceURL.hotWords, null,
                            SearchHotWordsResultBean.class,
                            new Response.Listener<SearchHotWordsResultBean>() {
                                @Override
                                public void onResponse(SearchHotWordsResultBean r) {
                                    if ("1".equals(r.getResult())) {
                                        hotWords = r;
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = hotWords;
                                        mHandler.sendMessage(msg);
                                    } else {
                                        mHandler.sendEmptyMessage(2);
                                    }

                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError e) {
                            mHandler.sendEmptyMessage(2);
                        }
                    });
            addToRequestQueue(userRequest);
        } else {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = hotWords;
            mHandler.sendMessage(msg);
        }
    }


    /**
     * Shows the loading dialog, then fetches suggestions from the given URL with OkHttp instead of
     * Volley. Its callbacks run off the main thread, so view changes go through runOnUiThread. The
     * results are appended to mData rather than replacing it.
     */
    private void initHttp(String url) {
        LogcatUtil.i("Search Url = " +url);
        showLoadDialog();
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        // The interceptor runs for each request, so the token, member id and imei headers are read
        // when the request is sent.
        okHttpClient.addInterceptor(new Interceptor() {//拦截器来设置一些通用的请求参数

            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request newRequest = chain.request().newBuilder()
                        .addHeader("User-Agent", Cookies.User_Agent)
                        .addHeader("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken())
                        .addHeader("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid())
                        .addHeader("imei", MMBApplication.getInstance().imei)
                        .build();
                return chain.proceed(newRequest);
            }
        });
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.build().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadDialog();
                Toast.makeText(getActivity(), "加载失败，请重新加载", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {

                // The body can be read only once, so the whole JSON is taken as a string and then
                // parsed with Gson.
                String result = response.body().string();


                associateBean = new Gson().fromJson(result, SearchAssociateBean.class);
                mData.addAll(associateBean.getAssociate());
                // OkHttp callbacks do not run on the main thread, so the list and adapter are
                // updated on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSearchResultListView.setVisibility(View.VISIBLE);
                        mDataLayout.setVisibility(View.GONE);
                        if (mSearchResultAdapter == null) {
                            mSearchResultAdapter = new SearchAssociateAdapter(getActivity(), mData);
                            mSearchResultListView.setAdapter(mSearchResultAdapter);
                        } else {
                            mSearchResultAdapter.setList(mData);
                            mSearchResultAdapter.notifyDataSetChanged();
                        }
                        dismissLoadDialog();
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here is paired with page end in onPause for both analytics services.
        MobclickAgent.onPageStart("搜索");
        StatService.onPageStart(getActivity(), getResources().getString(R.string.class_search));


        // Each resume refreshes hot words (served from the cache after the first success) and
        // history.
        getHotWords();
        getSearchHistoryList();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索");
        StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_search));

    }

    /**
     * 获取历史搜索记录
     */
    private void getSearchHistoryList() {
        // Asks for the first page of up to 50 history entries; there is no paging beyond that.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageSize", "50");
        params.put("currentPage", "1");
        JsonBeanRequest<SearchWordHistoryRespose> userRequest =
                new JsonBeanRequest<SearchWordHistoryRespose>(InterfaceURL.obtainSearchWordHistory, params,
                        SearchWordHistoryRespose.class,
                        new Response.Listener<SearchWordHistoryRespose>() {
                            @Override
                            public void onResponse(SearchWordHistoryRespose r) {
                                if ("1".equals(r.getResult())) {
                                    historyWordsList = r.getSearchKeywordsBean().getSearchKeywordsList();
                                    // Drops later keywords that match an earlier one regardless of
                                    // case. For ["Abc","x","ABC"], i=0 matches j=2, which leaves
                                    // ["Abc","x"].
                                    for (int i = 0; i < r.getSearchKeywordsBean().getSearchKeywordsList().size(); i++) {
                                        for (int j = r.getSearchKeywordsBean().getSearchKeywordsList().size() - 1; j > i; j--) {
                                            if (r.getSearchKeywordsBean().getSearchKeywordsList().get(j).getSearchKeywords()
                                                    .equalsIgnoreCase(r.getSearchKeywordsBean().getSearchKeywordsList().get(i).getSearchKeywords())) {
                                                historyWordsList.remove(j);
                                            }
                                        }
                                    }
                                    LogcatUtil.i("historyWordsList = "+ historyWordsList);
                                    // Message 5 rebinds the history list. Message 6 has no case in
                                    // mHandler, so it only dismisses the loading dialog.
                                    mHandler.sendEmptyMessage(5);
                                } else {
                                    mHandler.sendEmptyMessage(6);
                                }

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError e) {
                        mHandler.sendEmptyMessage(2);
                    }
                });
        addToRequestQueue(userRequest);
    }


    /**
     * 删除一条搜索历史
     */
    private void deleteSearchWordHistory(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        JsonBeanRequest<BaseBean> userRequest =
                new JsonBeanRequest<BaseBean>(InterfaceURL.deleteSearchWordHistory, params,
                        BaseBean.class,
                        new Response.Listener<BaseBean>() {
                            @Override
                            public void onResponse(BaseBean r) {
                                if ("1".equals(r.getResult())) {
                                    mHandler.sendEmptyMessage(7);
                                } else {
                                    mHandler.sendEmptyMessage(8);
                                }

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError e) {
                        mHandler.sendEmptyMessage(2);
                    }
                });
        addToRequestQueue(userRequest);
    }


    /**
     * 清空搜索历史
     */
    private void deleteSearchWordHistoryList() {
        // Sent with no parameters to clear all history. Success posts 10, which reloads the
        // now-empty list, and failure posts 11, which shows a toast.
        JsonBeanRequest<BaseBean> userRequest =
                new JsonBeanRequest<BaseBean>(InterfaceURL.deleteSearchWordHistoryList, null,
                        BaseBean.class,
                        new Response.Listener<BaseBean>() {
                            @Override
                            public void onResponse(BaseBean r) {
                                if ("1".equals(r.getResult())) {
                                    mHandler.sendEmptyMessage(10);
                                } else {
                                    mHandler.sendEmptyMessage(11);
                                }

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError e) {
                        mHandler.sendEmptyMessage(2);
                    }
                });
        addToRequestQueue(userRequest);
    }


    /**
     * get kind
     */
    private void getkind(String s) {
        // The dialog opened here is closed by mHandler, which dismisses it on every message, so
        // the 14, 15 and 2 outcomes all close it.
        showLoadDialog();
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("dhsKeywords", s);
        JsonBeanRequest<GetConfigureBean> userRequest =
                new JsonBeanRequest<GetConfigureBean>(InterfaceURL.getConfiguredUrl, params1,
                        GetConfigureBean.class,
                        new Response.Listener<GetConfigureBean>() {
                            @Override
                            public void onResponse(GetConfigureBean r) {
                                if ("1".equals(r.getCode())) {
                                    // IsDhs "1" marks a configured keyword. Its returned model,
                                    // spec, brand, province and city are stored application-wide
                                    // before message 14 closes the screen.
                                    if ("1".equals(r.getIsDhs())) {
                                        // Only non-empty fields overwrite the stored values, so a
                                        // field the reply leaves empty keeps its earlier value.
                                        if (!TextUtils.isEmpty(r.getModel())) {
                                            MMBApplication.setModelValue(r.getModel());
                                        }

                                        if (!TextUtils.isEmpty(r.getSpec())) {
                                            MMBApplication.setSpecificationValue(r.getSpec());
                                        }

                                        if (!TextUtils.isEmpty(r.getBrand())) {
                                            List<String> list = new ArrayList<String>();
                                            // The brand list is replaced by a one-element list
                                            // holding the returned brand.
                                            list.add(0, r.getBrand());
                                            MMBApplication.setBrandList(list);
                                        }

                                        if (!TextUtils.isEmpty(r.getProvince())) {
                                            MMBApplication.setProvince(r.getProvince());
                                        }
                                        if (!TextUtils.isEmpty(r.getCity())) {
                                            MMBApplication.setCity(r.getCity());
                                        }


                                        try {
                                            // Decoding fails with IllegalArgumentException on a
                                            // malformed percent sequence such as "50%". Both
                                            // catches only skip the tracking call, and message 14
                                            // is still posted.
                                            String keys = URLDecoder.decode(s, "UTF-8");
                                            if (keys != null) {
                                                StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl, getActivity(), getActivity().getApplication(), "3", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(), keys, "1", "", "");
                                            }
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        } catch (IllegalArgumentException e) {
                                            e.printStackTrace();
                                        }

                                        Message msg = new Message();
                                        msg.what = 14;
                                        msg.obj = r;
                                        mHandler.sendMessage(msg);
                                    } else {
                                        // A null URL becomes "", which makes doSearch pass the
                                        // keyword itself. A code other than "1" also reaches 15,
                                        // but leaves productCommonUrl at its previous value.
                                        productCommonUrl = r.getUrl() == null ? "" : r.getUrl();
                                        mHandler.sendEmptyMessage(15);
                                    }
                                } else {
                                    mHandler.sendEmptyMessage(15);
                                }

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError e) {
                        mHandler.sendEmptyMessage(2);
                    }
                });
        addToRequestQueue(userRequest);
    }


    /**
     * 本地缓存数据
     */
    private void getHistoryFromDB() {

        // Opens the local database, runs the history query and closes the cursor and database in
        // finally, even when the query throws. The list it then binds comes from historyWordsList,
        // not from the cursor.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = new DatabaseHelperForSearch(getActivity(), "mmb_db").getReadableDatabase();
            String sql = "select * from SearchHistory"
                    + " order by s_date desc";
            cursor = db.rawQuery(sql, null);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        // updateUI
        historyAdapter = new SearchHistoryAdapter(getActivity(), historyWordsList,
                R.layout.search_history_item, mHandler);
        search_historyListView.setAdapter(historyAdapter);
        // Row clicks here post message 3 without an obj.
        search_historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Message msg = new Message();
                msg.what = 3;
                mHandler.sendMessage(msg);
            }
        });
        // With history present, the history block and hotWordsLayout_y show and hotWordsLayout_n
        // is hidden; without history, the reverse.
        if (historyWordsList != null && historyWordsList.size() > 0) {
            historyWordsLayout.setVisibility(View.VISIBLE);
            hotWordsLayout_y.setVisibility(View.VISIBLE);
            hotWordsLayout_n.setVisibility(View.GONE);
        } else {
            historyWordsLayout.setVisibility(View.GONE);
            hotWordsLayout_y.setVisibility(View.GONE);
            hotWordsLayout_n.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.search_voice_btn, R.id.header_back, R.id.search_doSearch})
    public void click(View view) {
        // The three ids handled here are the ones the injector wires to click.
        switch (view.getId()) {
            case R.id.search_voice_btn:
                // Clearing the text runs afterTextChanged's empty branch, which reloads history
                // and swaps the views back.
                search_inputText.setText(null);
                break;
            case R.id.header_back:


                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Each step is checked because there may be no focused view or window token to
                // hide the keyboard from.
                if (imm.isActive()) {
                    if (getActivity().getCurrentFocus() != null) {
                        if (getActivity().getCurrentFocus().getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }

                getActivity().finish();
                break;
            case R.id.search_doSearch:
                // Mirrors the keyboard search action: it checks the network, rejects empty input
                // with a toast and sends the upper-cased text to getkind.
                boolean available = AppUtil.isNetworkAvailable(getActivity());
                if (available) {
                    if (search_inputText.getText().toString().equals("")) {
                        TT.showLong(getActivity(), "请输入内容后重试");
                    } else {
                        getkind(search_inputText.getText().toString().toUpperCase());
                    }
                } else {
                    TT.showLong(getActivity(), "网络异常，请检查网络再试");
                }
                break;

            default:
                break;
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * handleMessage runs there, which is why view updates happen in this switch. Every message
     * first dismisses the loading dialog, whatever its outcome.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                case 1:
                    // Hot words fill only the vertical list; the horizontal list is bound but
                    // never given data in this class.
                    hotWordsList = ((SearchHotWordsResultBean) msg.obj).getSearchHotWordsList();
                    if (hotWordsList.size() > 0) {
                        hotWordsLayout_n.setVisibility(View.VISIBLE);
                        // updateUI
                        hotWordsVerticalAdapter = new SearchHotWordsVerticalAdapter(getActivity(), hotWordsList,
                                R.layout.search_hotwords_vertical_item, mHandler);

                        hotWordsListView_vertical.setAdapter(hotWordsVerticalAdapter);
                    } else {
                        hotWordsLayout_n.setVisibility(View.GONE);
                    }

                    break;
                // Network failures from any request land here. Besides closing the dialog, the
                // case hides the hot-words block.
                case 2:
                    dismissLoadDialog();
                    hotWordsLayout_n.setVisibility(View.GONE);
                    break;
                case 3:
                    // Setting the text fires the TextWatcher, which starts a suggestion request.
                    // The raw keyword goes to getkind without the upper-casing applied to typed
                    // searches.
                    search_inputText.setText(msg.obj.toString());
                    getkind(msg.obj.toString());
                    break;


                case 5:
                    LogcatUtil.i("historyWordsList = "+ historyWordsList);

                    // updateUI
                    historyAdapter = new SearchHistoryAdapter(getActivity(), historyWordsList,
                            R.layout.search_history_item, mHandler);
                    search_historyListView.setAdapter(historyAdapter);
                    search_historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Message msg = new Message();
                            msg.what = 3;
                            // Position i indexes historyWordsList as it was when the adapter was
                            // bound here.
                            msg.obj = historyWordsList.get(i).getSearchKeywords();
                            mHandler.sendMessage(msg);
                        }
                    });
                    if (historyWordsList != null && historyWordsList.size() > 0) {
                        historyWordsLayout.setVisibility(View.VISIBLE);
                        // The clear-all link is colored and clickable only while history exists;
                        // otherwise it turns gray and its listener is removed.
                        search_history_clear.setTextColor(getResources().getColor(R.color.sysmain_bottom_tool_press));
                        search_history_clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                                pDialog.setTitleText("友情提示");
                                pDialog
                                        .setContentText("确定要清除全部搜索历史记录么？");
                                pDialog.setConfirmText("清除");
                                pDialog.setCancelText("取消");
                                pDialog
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                                // Clearing runs only after the user confirms in the
                                                // warning dialog; cancel just closes it.
                                                deleteSearchWordHistoryList();

                                            }
                                        }).show();
                            }
                        });


                    } else {
                        historyWordsLayout.setVisibility(View.GONE);
                        search_history_clear.setTextColor(getResources().getColor(R.color.gray));
                        search_history_clear.setOnClickListener(null);
                    }
                    break;
                case 7:
                    getSearchHistoryList();
                    break;
                case 8:
                    TT.showLong(getActivity(), "历史记录删除失败");

                    break;
                case 9:
                    String historyId = msg.obj.toString();
                    deleteSearchWordHistory(historyId);
                    break;
                case 10:
                    getSearchHistoryList();
                    break;
                case 11:
                    TT.showLong(getActivity(), "历史记录删除失败");

                    break;

                case 12:
                    mSearchResultListView.setVisibility(View.VISIBLE);
                    mDataLayout.setVisibility(View.GONE);
                    // The first result creates and binds the adapter; later results replace its
                    // list and refresh it in place.
                    if (mSearchResultAdapter == null) {
                        mSearchResultAdapter = new SearchAssociateAdapter(getActivity(), mData);
                        mSearchResultAdapter.setList(mData);
                        mSearchResultListView.setAdapter(mSearchResultAdapter);
                    } else {
                        mSearchResultAdapter.replaceList(mData);
                        mSearchResultAdapter.notifyDataSetChanged();
                    }
                    dismissLoadDialog();
                    break;
                case 13:
                    dismissLoadDialog();
                    break;
                case 14:
                    // A configured keyword ends the search screen. It sends a local broadcast
                    // carrying code 1 and the stored model value, then finishes the activity.
                    Intent intent1 = new Intent();
                    intent1.setAction("fragment_login_point2");
                    intent1.putExtra("code", 1);
                    intent1.putExtra("value", MMBApplication.getModelValue());
                    BroadCastManager.getInstance().sendBroadCast(getActivity().getApplicationContext(), intent1);
                    getActivity().finish();


                    break;
                case 15:
                    LogcatUtil.i("productCommonUrl = "+ productCommonUrl);
                    // Runs doSearch with the current field text, not upper-cased, together with
                    // the URL getkind stored.
                    doSearch(search_inputText.getText().toString(), productCommonUrl);
                    break;
            }
        }
    };


    /**
     * Opens the product list and finishes this activity. An empty commonUrl sends the keyword, and
     * a non-empty one sends only the URL.
     */
    private void doSearch(String searchContent, String commonUrl) {

        // Decoding here only feeds the tracking call; the undecoded searchContent is what goes
        // into the map.
        if (!StringUtil.isEmpty(searchContent)) {
            try {
                String key = URLDecoder.decode(searchContent, "UTF-8");
                if (key != null) {
                    StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl, getActivity(), getActivity().getApplication(), "3", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(), key, "1", "", "");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            // Null or empty content becomes "", so the keyword entry is "keywords=" at worst.
            searchContent = "";
        }

        Map<String, String> paramsMap = new HashMap<String, String>();
        if (commonUrl != null) {
            // For commonUrl "" and content "abc", the map becomes {commonUrl: "", keywords:
            // "keywords=abc"}; for a non-empty URL it holds only commonUrl.
            if (commonUrl.trim().isEmpty()) {
                paramsMap.put("commonUrl", "");
                paramsMap.put("keywords", "keywords=" + searchContent);
            } else {
                paramsMap.put("commonUrl", commonUrl);
            }
        }
        // Reads commonUrl.length(). The only caller in this class passes productCommonUrl, which
        // getkind never sets to null.
        LogcatUtil.i("searchContent====   commonUrl.length() = "+ commonUrl.length());
        LogcatUtil.i("searchContent===="+ searchContent);

        SerializableMap myMap = new SerializableMap();
        myMap.setMap(paramsMap);


        Intent intent = new Intent();
        intent.setClass(getActivity(), ActivityProduct.class);
        Bundle bundle = new Bundle();
        // Stored under "paramsMap", the key initData reads, so a product screen that reopens
        // search can prefill the keyword.
        bundle.putSerializable("paramsMap", myMap);
        intent.putExtras(bundle);
        LogcatUtil.i("searchFragment====" + searchContent);
        startActivity(intent);
        getActivity().finish();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogcatUtil.e("----ondestroyview");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Through the injector's reset, this nulls all 13 view fields.
        ButterKnife.reset(this);
    }
}
