/*
 * Shows a paged product search result with sorting, facet filters and a fallback list of
 * recommended products. initUI reads the search parameters from the launching intent, parses them
 * into splitMap and keyword, builds the first request URL and passes it to GetProductPresenter.
 * Results arrive in the ProductView callbacks below, and a message to mHandler carrying the
 * current type then finishes the pull-to-refresh or load-more gesture. Sort taps, filter choices
 * and broadcasts rebuild the URL through refreshProductList at page 1. Filter state is spread over
 * checkedList, splitMap and parameterString, and refreshData keeps these in step.
 */
package com.velvotia.saas.ui.product.activity;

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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.product2.adapter.Pull2Adapter;
import com.velvotia.saas._ui.product2.bean.ResultBean;
import com.velvotia.saas._ui.search.SearchActivity;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.ui.findpower.FindCableFragment;
import com.velvotia.saas.ui.product.adapter.ProductRecommendAdapter;
import com.velvotia.saas.ui.product.bean.FilterListBean;
import com.velvotia.saas.ui.product.bean.HorizontalParameterBean;
import com.velvotia.saas.ui.product.presenter.GetProductPresenter;
import com.velvotia.saas.ui.product.view.ProductCallBack;
import com.velvotia.saas.ui.product.view.ProductView;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.dialog.MProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ActivityProduct extends RootbaseFragmentActivity implements ProductView, ProductCallBack {

    @InjectView(R.id.product_header_back)
    LinearLayout mHeaderBack;//返回
    @InjectView(R.id.product_search_layout)
    LinearLayout mSearchLayout;// 搜索
    @InjectView(R.id.product_search_txt)
    TextView mSearchTxt;
    @InjectView(R.id.product_default_layout)
    LinearLayout mDefaultLayout;//默认排序
    @InjectView(R.id.product_default_txt)
    TextView mDefaultTxt;
    @InjectView(R.id.product_default_img)
    ImageView mDefaultImg;
    @InjectView(R.id.product_price_layout)
    LinearLayout mPriceLayout;//价格
    @InjectView(R.id.product_price_txt)
    TextView mPriceTxt;
    @InjectView(R.id.product_price_arrow_img)
    ImageView mPriceArrowImg;
    @InjectView(R.id.product_price_img)
    ImageView mPriceImg;
    @InjectView(R.id.product_sales_layout)
    LinearLayout mSalesLayout;//销量
    @InjectView(R.id.product_sales_txt)
    TextView mSalesTxt;
    @InjectView(R.id.product_sales_arrow_img)
    ImageView mSalesArrowImg;
    @InjectView(R.id.product_sales_img)
    ImageView mSalesImg;
    @InjectView(R.id.product_filter_layout)
    LinearLayout mFilterLayout;//条件筛选
    @InjectView(R.id.product_filter_txt)
    TextView mFilterTxt;
    @InjectView(R.id.product_filter_img)
    ImageView mFilterImg;
    @InjectView(R.id.product_listView)
    Pull2Refresh_LoadMoreListView mProductList;//商品列表
    @InjectView(R.id.product_filter_view)
    View mFilterView;
    @InjectView(R.id.product_not_found_layout)
    LinearLayout mProductNotFoundLayout;//没有搜索到商品
    @InjectView(R.id.common_net_exception_im)
    Button common_net_exception_im;
    @InjectView(R.id.common_net_exception_call)
    Button common_net_exception_call;
    @InjectView(R.id.product_header_more)
    LinearLayout mProductMoreLayout;//更多弹出窗
    @InjectView(R.id.product_more_img)
    ImageView mMoreImg;
    @InjectView(R.id.product_layout)
    RelativeLayout mTopLayout;// 用来显示popupwindow
    @InjectView(R.id.product_not_found_string)
    TextView mNotFoundStringTxt;// 没有搜索到商品
    @InjectView(R.id.product_recommend_string)
    TextView mRecommendTxt;//显示推荐商品
    @InjectView(R.id.product_attribute_layout)
    LinearLayout mAttributeLayout; //过滤筛选时显示，下面数据loading完毕后显示
    @InjectView(R.id.product_found_remmcond_layout)
    LinearLayout mProudctRemmcondLayout;
    @InjectView(R.id.product_success_layout)
    LinearLayout mProductLayout;// 下面数据loading完毕后显示
    @InjectView(R.id.product_found_layout)
    LinearLayout mFoundLayout;// 下面数据loading完毕后显示
    @InjectView(R.id.product_no_network_layout)
    LinearLayout mNoNetWorkLayout;// 无网络的时候显示布局
    @InjectView(R.id.common_net_exception_reLoad)
    Button common_net_exception_reLoad;//重新加载数据
    /**
     * Tab codes passed to refreshUI by the sort bar taps. They pick only which tab is highlighted
     * and how the sort flags change; the request itself is set in OnClick.
     */
    private static final int CLASSFY_TYPE_DEFAULT = 0;// 排序正常
    private static final int CLASSFY_TYPE_PRICE = 1;// 排序金额
    private static final int CLASSFY_TYPE_SALES = 2;// 排序销量
    private static final int CLASSFY_TYPE_FILTER = 3;// 筛选更多
    /**
     * Key under which refreshList stores the chosen price range in splitMap. Incoming parameters
     * can use the same key, as in pricerange_a=4000-5000, so a range from the caller and one
     * chosen in the filter overwrite each other.
     */
    private static final String PRICE_RANGE = "pricerange_a";
    private int classfyType;
    /**
     * When true, the next price request is ascending. refreshUI flips it on each price tap and
     * clears it for every other tab.
     */
    private boolean flag_price;// 价格排序顺序倒排
    /**
     * When true, the next sales request is descending. refreshUI flips it on each sales tap and
     * clears it for the other tabs.
     */
    private boolean flag_sales;// 销量排序顺序倒排
    private ActivityProduct.CloseReceiver closeReceiver;// 广播
    private ActivityProduct.LocalReceiver mReceiver;
    private MProgressDialog mLoadingDialog;// 加载框
    private Pull2Adapter mProductAdapter;// 商品列表的通用适配器
    private List<ResultBean.PrtListBean> productList = new ArrayList<ResultBean.PrtListBean>();// 商品搜索列表
    private List<ResultBean.FuzzyPrtListBean> productRecommendList = new ArrayList<ResultBean.FuzzyPrtListBean>();// 商品推荐列表
    private List<ResultBean.AttributesListBean> productFilterList = new ArrayList<ResultBean.AttributesListBean>();// 商品过滤列表
    private List<ResultBean.PageAttributesListBean> productParameterList = new ArrayList<ResultBean.PageAttributesListBean>();// 商品过滤列表
    private List<HorizontalParameterBean> customParameterList = new ArrayList<HorizontalParameterBean>();// 商品过滤横屏列表数据
    private PopupProductFilter popupProductFilter;// 产品筛选的popupwindow
    private PopupMore popupMore;// 更多的popupwindow
    private PopupAddCart popupAddCart;
    private ResultBean.PageAttributesListBean pageAttributesListBean;
    private ResultBean.AttributesListBean attributesListBean;
    private HorizontalParameterBean.HorizontalGridBean horizontalGridBean;
    private FilterListBean.FilterGridBean filterGridBean;
    private FilterListBean filterListBean;
    /**
     * Facets with per-value checked flags. setCheckedList rebuilds it from each response, it is
     * handed to the filter popup, and it comes back through refreshList.
     */
    private List<FilterListBean> checkedList = new ArrayList<FilterListBean>();
    private List<FilterListBean.FilterGridBean> checkedGridList = new ArrayList<FilterListBean.FilterGridBean>();
    /**
     * Row count of the last page received. Every request asks for 10 rows, so a smaller count
     * tells mHandler that nothing more can be loaded.
     */
    private int listSize;// 商品列表的刷新list的长度
    /**
     * initUI may append commonUrl plus "&" to this base, while refreshProductList sets it back to
     * the bare base.
     */
    private String url = InterfaceURL.product_url;// 搜索商品url
    private String getProductUrl;// 商品列表请求URL
    /**
     * The incoming "keywords" parameter with the leading keywords pair removed by initUI. The
     * remaining pairs are parsed into splitMap.
     */
    private String keywordString = "";//关键词系列
    /**
     * Kept in the form "keywords=value" for product2; the search bar shows only the part after
     * "=".
     */
    private String keyword = "";//关键词
    private String searchSource = "1";//搜索来源
    private String source = "4";//来源
    /**
     * Query suffix such as "&brand=A&pricerange_a=4000-5000". refreshData rebuilds it, and refresh
     * and load-more requests append it.
     */
    private String parameterString = "";//筛选搜索字符串
    private String priceRange = "";// 价格区间
    private String attrcode = "";//属性编号
    private String commonUrl = "";//站内其他入口搜索的更多条件
    private Message msg;
    private SpannableStringBuilder builder;// 用来实现字体颜色不一样
    private Map<String, String> paramsMap;// 搜索的参数集合
    private GetProductPresenter getProductPresenter;// 获取商品列表Presenter
    /**
     * Copied into msg.what, so mHandler's case 1 or case 2 finishes the gesture that started the
     * request.
     */
    private int type;// 搜索分页类型 type=1：下拉刷新 type=2：上拉加载更多
    /**
     * Load more increments it before building the URL, getProductFail steps it back, and
     * refreshProductList resets it to 1.
     */
    private int pageIndex = 1;// 设置默认商品列表页数是第一页
    private String orderString;// 搜索排序字段
    private String curString;// 搜索排序规则 默认降序
    /**
     * Taken from each matching response; the filter popup shows it as the result count.
     */
    private int productTotalCount = 0;// 在线搜索商品的总数
    /**
     * The last range chosen in the filter, kept so the popup reopens with it. refreshList stores
     * them with the smaller value first.
     */
    private int priceMin, priceMax;//最大最小价格
    /**
     * Key/value pairs parsed from commonUrl and keywordString, plus the price range chosen in the
     * filter. refreshData appends all of them
     * except "keywords" to each filtered request, and unchecking a value removes the entries that
     * hold it.
     */
    private Map<String, String> splitMap = new HashMap<String, String>();
    private ProductRecommendAdapter mRecommendAdapter;
    private HorizontalParameterBean horizontalParameterBean;//横屏属性bean

    /**
     * 刷新商品列表UI
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Refresh finished. When the caller passed commonUrl or extra keyword pairs,
                // refreshData runs here only for its side effect: it rebuilds parameterString from
                // checkedList and splitMap. The pre-applied parameters then travel with later
                // load-more and pull-to-refresh requests. The first URL carried them as a prefix
                // or as keywordString, and later requests drop that prefix and suffix.
                case 1:
                    mProductList.onRefreshComplete();
                    if (!commonUrl.isEmpty() || !keywordString.isEmpty()) {
                        refreshData(checkedList);
                    }
                    // The page size is 10. For example, 7 rows means this was the last page, so
                    // the end footer is shown and load more is switched off; 10 rows keeps load
                    // more on.
                    if (listSize < 10) {
                        mProductList.showFooter1();
                        mProductList.setCanLoadMore(false);
                    } else {
                        mProductList.hideFooter1();
                        mProductList.setCanLoadMore(true);
                    }
                    break;
                case 2:
                    // Same page-size test as case 1, run after an appended page instead of a
                    // refresh.
                    mProductList.onLoadMoreComplete();
                    if (listSize < 10) {
                        mProductList.showFooter1();
                        mProductList.setCanLoadMore(false);
                    } else {
                        mProductList.hideFooter1();
                        mProductList.setCanLoadMore(true);
                    }
                    break;
                case 3:
                    LogcatUtil.d("getProductFail ----------33333333333----");
                    // A failure on the first page swaps the whole content for the no-network
                    // panel. A failure on a later page keeps the loaded rows and only hides the
                    // footer and stops loading more.
                    if (pageIndex == 1) {
                        mFoundLayout.setVisibility(View.GONE);
                        mProductLayout.setVisibility(View.GONE);
                        mNoNetWorkLayout.setVisibility(View.VISIBLE);
                        mProductNotFoundLayout.setVisibility(View.GONE);
                    } else {
                        mProductList.hideFooter();
                        mProductList.setCanLoadMore(false);
                    }
                    break;
                case 4:
                    mLoadingDialog.show();
                    break;
                case 5:
                    // The null check lets this run even if the dialog was never created.
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    break;
                case 6:
                    // Same panel switch as a first-page failure in case 3, without the page check.
                    mFoundLayout.setVisibility(View.GONE);
                    mProductLayout.setVisibility(View.GONE);
                    mNoNetWorkLayout.setVisibility(View.VISIBLE);
                    mProductNotFoundLayout.setVisibility(View.GONE);
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        // Must run before initUI, which reads and writes the injected views.
        ButterKnife.inject(this);
        closeReceiver = new ActivityProduct.CloseReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_close_activity");
        closeReceiver = new ActivityProduct.CloseReceiver();
        mLoadingDialog = new MProgressDialog(this);
        // closeReceiver finishes this screen on action_close_activity. Both receivers are
        // registered through BroadCastManager with the application context and unregistered in
        // onDestroy.
        BroadCastManager.getInstance().registerReceiver(getApplicationContext(), closeReceiver, filter);
        // 注册本地广播，从详情界面回到商品列表界面时重新获取数据
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("details_to_list");
        mReceiver = new LocalReceiver();
        // mReceiver reloads page 1 when a details_to_list broadcast arrives.
        BroadCastManager.getInstance().registerReceiver(this.getApplicationContext(), mReceiver, intentFilter);
        initUI();

    }


    private void initUI() {
        // The launching intent must carry a SerializableMap under "paramsMap"; the result is not
        // checked for null.
        SerializableMap myMap = (SerializableMap) this.getIntent().getSerializableExtra("paramsMap");
        paramsMap = myMap.getMap();
        if (paramsMap.containsKey("commonUrl")) {
            commonUrl = paramsMap.get("commonUrl").trim();
            if (!commonUrl.isEmpty()) {
                // The trailing "&" lets the query built by InterfaceURL follow the caller's
                // parameters.
                url = url + commonUrl + "&";
            }
        }
        if (paramsMap.containsKey("keywords")) {
            keywordString = paramsMap.get("keywords");
            LogcatUtil.e(" activityProduct   从上个界面拿到的 keyword = " + keywordString);
            // Example: "keywords=cable&brand=X" gives keyword "keywords=cable" and keywordString
            // "brand=X". Without "&", the whole string becomes keyword and keywordString is
            // emptied. Without the text "keywords", keyword stays empty and keywordString is
            // parsed whole below.
            if (keywordString.contains("keywords")) {
                if (keywordString.contains("&")) {
                    int index_keywordString = keywordString.indexOf("&");
                    keyword = keywordString.substring(0, index_keywordString);
                    keywordString = keywordString.substring(index_keywordString + 1);
                } else {
                    keyword = keywordString;
                    keywordString = "";
                }
            } else {
                keyword = "";
            }
        }
        LogcatUtil.i(" activityProduct   从上个界面拿到的 commonUrl = " + commonUrl);
        if (paramsMap.containsKey("attrCode")) {
            attrcode = paramsMap.get("attrCode");
        }
        try {
            // On malformed percent-encoding the exception is printed and keyword keeps its raw
            // value.
            keyword = URLDecoder.decode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        LogcatUtil.i("ActivityProduct initUI   attrcode  = " + attrcode);
        // This parse fills splitMap, and through setKeywords it can also set keyword when
        // commonUrl or keywordString holds a keywords pair. It has to run before the URL choice
        // below, which depends on whether keyword is empty.
        spilitCommonUrlValue(commonUrl);
        spilitCommonUrlValue(keywordString);
        // A fresh screen starts as a refresh, sorted by prtAttention in descending order, matching
        // the default sort tab.
        type = 1;// 设置默认是下拉刷新
        orderString = "prtAttention";// 默认排序字段
        curString = "desc";// 默认降序
        // product() takes no keyword argument, so it is used only when commonUrl is present and
        // keyword is empty. Both branches request page 1 with 10 rows.
        if (!commonUrl.isEmpty() && keyword.isEmpty()) {
            getProductUrl = url + InterfaceURL.product(pageIndex, 10, orderString, curString, attrcode, searchSource, source) + "&" + keywordString;
        } else {
            LogcatUtil.i(" activityProduct   keyword = " + keyword + "    attrcode = " + attrcode + "    keywordString = " + keywordString);
            // Example: keyword "keywords=cable" with keywordString "brand=X" requests page 1 with
            // product2 and ends the URL with "&brand=X".
            getProductUrl = url + InterfaceURL.product2(keyword, pageIndex, 10, orderString, curString, attrcode, searchSource, source) + "&" + keywordString;
        }
        if (!keyword.isEmpty()) {
            // Example: "keywords=cable" shows "cable". A string without "=" is shown whole,
            // because indexOf returns -1 and the substring starts at 0.
            mSearchTxt.setText(keyword.substring(keyword.indexOf("=") + 1));
        }
        LogcatUtil.i("ActivityProduct initUI   getProductUrl  = " + getProductUrl);
        // Both constructor arguments are this activity. The result of the call on the next line
        // arrives in getProductSuccess, getProductFail or timeOut.
        getProductPresenter = new GetProductPresenter(this, this);
        getProductPresenter.getProduct(getProductUrl);//获取商品列表
        mProductList.setAutoLoadMore(true);// 自动加载更多默认为 true
        // 下拉刷新监听器 设置下拉刷新类型 type=1
        mProductList.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps the current sort and filters and reloads from page 1.
                type = 1;
                refreshProductList(parameterString);
            }
        });
        // 设置加载更多的Listener 设置加载类型 type=2
        mProductList.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageIndex is incremented first, so the first load more asks for page 2. This URL
                // uses the bare or commonUrl-prefixed url without keywordString, and filters
                // arrive only through parameterString.
                type = 2;
                // 从第二页开始加载更多数据
                pageIndex++;
                LogcatUtil.i("ActivityProduct setOnLoadListener pageIndex  = " + pageIndex);
                if (!commonUrl.isEmpty()) {
                    if (keyword.isEmpty()) {
                        getProductUrl = url + InterfaceURL.product(pageIndex, 10, orderString, curString, attrcode, searchSource, source);
                    } else {
                        getProductUrl = url + InterfaceURL.product2(keyword, pageIndex, 10, orderString, curString, attrcode, searchSource, source);
                    }
                } else {
                    getProductUrl = url + InterfaceURL.product2(keyword, pageIndex, 10, orderString, curString, attrcode, searchSource, source);
                }
                if (!parameterString.isEmpty()) {
                    getProductUrl += parameterString;
                }
                LogcatUtil.i("ActivityProduct setOnLoadListener   getProductUrl  = " + getProductUrl);
                getProductPresenter.getProduct(getProductUrl);
            }
        });
    }

    /**
     * Clears both lists and both adapters, so getProductSuccess installs fresh adapters and
     * replaces the rows instead of appending. The parameter shadows the field of the same name.
     * Its callers are the sort taps, pull-to-refresh, reload, the filter popup through
     * refreshList, and the details_to_list broadcast.
     */
    private void refreshProductList(String parameterString) {
        productList = new ArrayList<ResultBean.PrtListBean>();// 商品搜索列表
        productRecommendList = new ArrayList<ResultBean.FuzzyPrtListBean>();// 商品推荐列表
        mProductAdapter = null;
        mRecommendAdapter = null;
        pageIndex = 1;// 重新获取第一页数据
        // Resets any commonUrl prefix added in initUI, so from here on commonUrl only decides
        // between product and product2.
        url = InterfaceURL.product_url;
        if (!commonUrl.isEmpty()) {
            LogcatUtil.i("ActivityProduct  commonurl 不为空  parameterString = " + parameterString);
            if (keyword.isEmpty()) {
                getProductUrl = url + InterfaceURL.product(pageIndex, 10, orderString, curString, attrcode, searchSource, source) + parameterString;
            } else {
                getProductUrl = url + InterfaceURL.product2(keyword, pageIndex, 10, orderString, curString, attrcode, searchSource, source) + parameterString;
            }
        } else {
            getProductUrl = url + InterfaceURL.product2(keyword, pageIndex, 10, orderString, curString, attrcode, searchSource, source) + parameterString;
        }
        LogcatUtil.i("ActivityProduct refreshProductData   getProductUrl  = " + getProductUrl);
        getProductPresenter.getProduct(getProductUrl);
    }

    private void spilitCommonUrlValue(String string_parameter) {
        // Example: "sort_b=E&pageIndex_b=1&pricerange_a=4000-5000" stores three pairs, the last
        // through the check after the loop. Empty input leaves splitMap unchanged.
        if (!string_parameter.isEmpty()) {
            String temp = string_parameter;// sort_b=E&pageIndex_b=1&pricerange_a=4000-5000
            try {
                while (temp.contains("&")) {
                    // The key ends at the first "=" of the remaining text, so each segment must
                    // hold "=" before its "&". Values are stored decoded, keys as they are.
                    int index = temp.indexOf("=");
                    String para_key = temp.substring(0, index);
                    String para_value = URLDecoder.decode(temp.substring(index + 1, temp.indexOf("&")), "UTF-8");
                    splitMap.put(para_key, para_value);
                    temp = temp.substring(temp.indexOf("&") + 1);
                    setKeywords(para_key, para_value);// 设置状态栏和中间搜索的关键词
                }
                if (temp.contains("=")) {
                    int index = temp.indexOf("=");
                    String para_key = temp.substring(0, index);
                    String para_value = URLDecoder.decode(temp.substring(index + 1), "UTF-8");
                    splitMap.put(para_key, para_value);
                    setKeywords(para_key, para_value);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void setKeywords(String key, String value) {
        // Only the keywords pair changes keyword, and it stores the decoded value with the
        // "keywords=" prefix, the same form initUI produces.
        if (key.equals("keywords")) {
            keyword = "keywords=" + value;
        }
    }

    @OnClick({R.id.product_header_back, R.id.product_search_layout, R.id.product_default_layout, R.id.product_price_layout, R.id.product_sales_layout, R.id.product_filter_layout, R.id.product_header_more, R.id.common_net_exception_im, R.id.common_net_exception_call, R.id.common_net_exception_reLoad})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.common_net_exception_reLoad:// 如果网络没有异常重新加载数据
                // Airplane mode goes straight to the no-network panel without checking
                // connectivity.
                if (AppUtil.isAirplaneModeOn(this)) {
                    initNoNetWork();
                } else {
                    if (AppUtil.isNetworkAvailable(ActivityProduct.this)) {
                        mProductLayout.setVisibility(View.VISIBLE);
                        mNoNetWorkLayout.setVisibility(View.GONE);
                        // The empty suffix drops filters from this one request; the
                        // parameterString field itself is left unchanged.
                        refreshProductList("");
                    } else {
                        initNoNetWork();
                    }
                }
                break;
            case R.id.product_header_back:
                // Open popups are closed first, because they are anchored to this activity's
                // window.
                if (popupProductFilter != null && popupProductFilter.isShowing()) {
                    popupProductFilter.dismiss();
                }
                if (popupMore != null && popupMore.isShowing()) {
                    popupMore.dismiss();
                }
                // peekDecorView returns null while the window has no decor, and then there is no
                // window token to hide the keyboard from.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                finish();
                break;
            case R.id.product_search_layout:// 关键词搜索

                String tempkeyWords = null;
                try {
                    // keyword is normally "keywords=value", so SearchActivity receives it in that
                    // form under "keywords". If decoding fails an empty string is sent.
                    tempkeyWords = URLDecoder.decode(keyword, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                } catch (IllegalArgumentException e1) {
                    e1.printStackTrace();
                }

                Intent intent_skipToSearch = new Intent(this, SearchActivity.class);
                Map<String, String> params = new HashMap<String, String>();
                params.put("keywords", tempkeyWords == null ? "" : tempkeyWords);
                LogcatUtil.i("tempkeyWords = " + tempkeyWords);
                SerializableMap myMap2 = new SerializableMap();
                myMap2.setMap(params);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("paramsMap", myMap2);
                intent_skipToSearch.putExtras(bundle2);
                this.startActivity(intent_skipToSearch);
                // This screen finishes, so the search screen replaces it in the back stack.
                this.finish();
                break;
            case R.id.product_header_more:// 更多
                // A new PopupMore is built on each tap, anchored to the header button.
                popupMore = new PopupMore(this);
                popupMore.showPopupWindow(mProductMoreLayout);
                break;
            case R.id.product_default_layout://默认排序
                // Selecting the default tab also clears both sort flags, so the next price tap
                // starts ascending again.
                refreshUI(CLASSFY_TYPE_DEFAULT);
                orderString = "prtAttention";
                curString = "desc";
                refreshProductList(parameterString);
                break;
            case R.id.product_price_layout:
                refreshUI(CLASSFY_TYPE_PRICE);
                // refreshUI has already flipped flag_price. The first price tap sets it true,
                // giving ascending order with an up arrow; a second tap gives descending order
                // with a down arrow.
                if (flag_price) {// 正序
                    orderString = "prtPrice";
                    curString = "asc";
                } else {// 反序
                    orderString = "prtPrice";
                    curString = "desc";
                }
                refreshProductList(parameterString);
                break;
            case R.id.product_sales_layout:
                refreshUI(CLASSFY_TYPE_SALES);
                // refreshUI toggles flag_sales before it is read here. The first tap sorts
                // descending, and each further tap flips the order.
                if (flag_sales) { // 降序
                    orderString = "saleCount";
                    curString = "desc";
                } else {
                    orderString = "saleCount";
                    curString = "asc";
                }
                refreshProductList(parameterString);
                break;
            case R.id.product_filter_layout: // 筛选
                // The popup opens only when AppUtil.isFastClick() returns true.
                if (AppUtil.isFastClick()) {
                    refreshUI(CLASSFY_TYPE_FILTER);
                    // The popup gets the current facets, checkedList and last price range. Its
                    // choices come back through refreshList.
                    popupProductFilter = new PopupProductFilter(this, productFilterList, checkedList, priceMin, priceMax, productTotalCount);
                    popupProductFilter.showFilterPopup(mTopLayout, productFilterList);
                }
                break;
            case R.id.common_net_exception_im:
                skipToIM();
                break;
            case R.id.common_net_exception_call:
                skipToCall();
                break;
            default:
                break;
        }
    }


    private void initNoNetWork() {
        // Unlike the handler's no-network case, this leaves mFoundLayout and the not-found panel
        // as they are.
        mProductLayout.setVisibility(View.GONE);
        mNoNetWorkLayout.setVisibility(View.VISIBLE);
        Toast.makeText(this, getResources().getString(R.string.network_time_out), Toast.LENGTH_SHORT).show();
    }

    private void skipToCall() {
        CustomTipsDialog.Builder builder = new CustomTipsDialog.Builder(this);
        builder.setImg(R.drawable.call);
        builder.setMessage(getResources().getString(R.string.call_title1));
        builder.setTitle(getResources().getString(R.string.call_title));
        builder.setPositiveButton(getResources().getString(R.string.call), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Intent.ACTION_CALL starts the call directly without the dialer screen. It is
                // sent only when DeviceUtil reports a SIM card; otherwise a toast is shown.
                if (DeviceUtil.hasSimCard(ActivityProduct.this)) {
                    ActivityProduct.this.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
                } else {
                    TT.showShort(ActivityProduct.this, "SIM卡异常，请插入SIM卡");
                }
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.call_cancel), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 跳转到IM
     */
    private void skipToIM() {
        Random r = new Random();

        // nextInt(2) returns 0 or 1, so num is 1 or 2 with equal odds. It picks one of the two
        // chat groups and the matching AppInfoUtil code.
        int num = r.nextInt(2) + 1;
        Intent intent = new Intent(this, IMActivity.class);
        if (num == 1) {
            intent.putExtra("imGroup", 1);
            intent.putExtra("imGroupName", "示例商城客服");
            intent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
        } else {
            intent.putExtra("imGroup", 2);
            intent.putExtra("imGroupName", "示例商城客服");
            intent.putExtra("userId", AppInfoUtil.getEasemobIMCode2());
        }

        startActivity(intent);
    }

    @Override
    public void getProductSuccess(ResultBean resultBean) {
        // A null result is ignored, so no message is sent and the refresh or load-more indicator
        // is left as it is.
        if (resultBean != null) {
            // Code "0" is treated like a failed load: the lists are emptied and the no-network
            // panel is shown.
            if (resultBean.getCode().equals("0")) {
                productList = new ArrayList<ResultBean.PrtListBean>();// 商品搜索列表
                productRecommendList = new ArrayList<ResultBean.FuzzyPrtListBean>();// 商品推荐列表
                mFoundLayout.setVisibility(View.GONE);
                mProductLayout.setVisibility(View.GONE);
                mNoNetWorkLayout.setVisibility(View.VISIBLE);
                mProductNotFoundLayout.setVisibility(View.GONE);
            } else {
                productTotalCount = resultBean.getTotalCount();
                LogcatUtil.i(" productTotalCount = " + productTotalCount);
                // A positive total count means real matches. Otherwise the response may carry
                // fuzzy recommendations instead.
                if (productTotalCount > 0) {// 表示能够搜索到东西
                    // 搜索商品列表
                    productList = resultBean.getPrtList();
                    // 过滤列表
                    productFilterList = resultBean.getAttributesList();
                    // Facets from this response replace checkedList, with values present in
                    // splitMap or checked before pre-checked.
                    setCheckedList(productFilterList);
                    if (productList != null) {
                        // 该值意在下拉判断是否需要从新请求加载更多数据
                        listSize = productList.size();
                        msg = new Message();
                        msg.what = type;
                        mFoundLayout.setVisibility(View.VISIBLE);
                        mProductNotFoundLayout.setVisibility(View.GONE);
                        mAttributeLayout.setVisibility(View.VISIBLE);
                        mProudctRemmcondLayout.setVisibility(View.GONE);
                        mRecommendTxt.setVisibility(View.GONE);
                        mProductLayout.setVisibility(View.VISIBLE);
                        mNoNetWorkLayout.setVisibility(View.GONE);
                        // The adapter is null after refreshProductList or after a recommendation
                        // result, so a new adapter replaces the list's adapter. Otherwise this
                        // page is appended to the rows already shown.
                        if (mProductAdapter == null) {
                            mProductAdapter = new Pull2Adapter(this, productList);
                            mProductList.setAdapter(mProductAdapter);
                            mRecommendAdapter = null;
                        } else {
                            mProductAdapter.getList().addAll(productList);
                        }
                        mProductAdapter.notifyDataSetChanged();
                        // 获取商品列表
                        mHandler.sendMessage(msg);
                        // Only matching results push the new count and facets into an open filter
                        // popup.
                        refreshFilterUI();
                    }
                } else {// 现在需要模糊搜索查询是否有推荐列表
                    int recommendCount = resultBean.getFuzzyTotalCount();
                    if (recommendCount == 0) {
                        // A listSize of 0 makes mHandler switch load more off after finishing the
                        // gesture.
                        listSize = 0;
                        mHandler.sendEmptyMessage(type);
                        mFoundLayout.setVisibility(View.GONE);
                        mProductNotFoundLayout.setVisibility(View.VISIBLE);
                        mProductLayout.setVisibility(View.GONE);
                        mNoNetWorkLayout.setVisibility(View.GONE);
                    } else {//代表有推荐列表
                        productRecommendList = resultBean.getFuzzyPrtList();
                        // Cleared so that a later matching result installs its own adapter and
                        // does not append to one that is no longer attached.
                        mProductAdapter = null;
                        if (productRecommendList != null) {
                            // 该值意在下拉判断是否需要从新请求加载更多数据
                            listSize = productRecommendList.size();
                            msg = new Message();
                            msg.what = type;
                            mFoundLayout.setVisibility(View.VISIBLE);
                            mProductNotFoundLayout.setVisibility(View.GONE);
                            mAttributeLayout.setVisibility(View.GONE);
                            mProudctRemmcondLayout.setVisibility(View.VISIBLE);
                            mRecommendTxt.setVisibility(View.VISIBLE);
                            mProductLayout.setVisibility(View.VISIBLE);
                            mNoNetWorkLayout.setVisibility(View.GONE);
                            String searchValue = mSearchTxt.getText().toString();
                            // Example: "abcdefghij" becomes "abcdefgh...", which keeps the message
                            // on one line.
                            if (searchValue.length() > 8) {
                                searchValue = searchValue.substring(0, 8) + "...";
                            }
                            //显示没有搜索到商品
                            String temp = getResources().getString(R.string.product_null) + "\"" + searchValue + "\"" + getResources().getString(R.string.product_null_string_last);
                            builder = new SpannableStringBuilder(temp);
                            // Grey spans cover the text before the first quote and after the last
                            // quote, so the quoted search term keeps the view's own colour.
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), 0, temp.indexOf("\""), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), temp.lastIndexOf("\"") + 1, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mNotFoundStringTxt.setText(builder);
                            //显示为您推荐列表
                            temp = getResources().getString(R.string.product_null_string_recommend) + "\"" + searchValue + "\"" + getResources().getString(R.string.product_null_string_recommend_last);
                            builder = new SpannableStringBuilder(temp);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), 0, temp.indexOf("\""), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), temp.lastIndexOf("\"") + 1, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mRecommendTxt.setText(builder);
                            // mRecommendAdapter is reused until a refresh or a match result clears
                            // it, and each further recommendation page is appended to its list.
                            if (mRecommendAdapter == null) {
                                mRecommendAdapter = new ProductRecommendAdapter(this, productRecommendList);
                                mProductList.setAdapter(mRecommendAdapter);
                            } else {
                                mRecommendAdapter.getList().addAll(productRecommendList);
                            }
                            mRecommendAdapter.notifyDataSetChanged();
                            // 获取商品列表
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            }
        }
    }

    /**
     * 商品搜索筛选自定义弹出的popupwindow更新ui
     */
    private void refreshFilterUI() {
        // Nothing happens unless the filter popup is open; a closed popup gets fresh data when it
        // is next created.
        if (popupProductFilter != null && popupProductFilter.isShowing()) {
            popupProductFilter.updateTotal(productTotalCount);
            popupProductFilter.updateDataList(productFilterList, checkedList);
        }
    }

    @Override
    public void getProductFail() {
        LogcatUtil.d("getProductFail --------------");
        LogcatUtil.d("getProductFail   mProductLayout = " + mProductLayout);
        if (pageIndex > 1 && mProductList != null) {
            // The rows already loaded stay, and the same page can be requested again.
            pageIndex--;
            mProductList.onLoadMoreComplete();
        } else if (mProductLayout != null && mNoNetWorkLayout != null) {
            mProductLayout.setVisibility(View.GONE);
            mNoNetWorkLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void timeOut() {
        // Same panel switch as initNoNetWork, and it expects the views to still be bound.
        mProductLayout.setVisibility(View.GONE);
        mNoNetWorkLayout.setVisibility(View.VISIBLE);
        Toast.makeText(this, getResources().getString(R.string.network_time_out), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // mLoadingDialog is created in onCreate before initUI sends the first request, so it
        // exists when this is called.
        mLoadingDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 更新ui颜色的变化
     */
    private void refreshUI(int classfyType) {
        // Each tab highlights its own label and greys the other three. Price and sales toggle
        // their flags; the other tabs clear both flags.
        switch (classfyType) {
            case CLASSFY_TYPE_DEFAULT:
                flag_price = false;// 关闭筛选的标志
                flag_sales = false;
                mDefaultTxt.setTextColor(getResources().getColor(R.color.saas_mainColor));
                mPriceTxt.setTextColor(getResources().getColor(R.color.saas_txtColor2));
                mSalesTxt.setTextColor(getResources().getColor(R.color.saas_txtColor2));
                mFilterTxt.setTextColor(getResources().getColor(R.color.saas_txtColor2));
                mPriceArrowImg.setImageResource(R.drawable.product_arrow_default);
                break;
            case CLASSFY_TYPE_PRICE:
                // The arrow shows the order the next request will use: up for ascending, down for
                // descending.
                if (!flag_price) {// 上升的箭头
                    flag_price = true;
                    mPriceArrowImg.setImageResource(R.drawable.product_arrow_up);
                } else {
                    flag_price = false;
                    mPriceArrowImg.setImageResource(R.drawable.product_arrow_down);
                }
                flag_sales = false;// 关闭筛选的标志
                mPriceTxt.setTextColor(getResources().getColor(R.color.saas_mainColor));
                mDefaultTxt.setTextColor(getResources().getColor(R.color.saas_txtColor2));
                mSalesTxt.setTextColor(getResources().getColor(R.color.saas_txtColor2));
                mFilterTxt.setTextColor(getResources().getColor(R.color.saas_txtColor2));
                break;
            case CLASSFY_TYPE_SALES:
                // Toggles like the price flag, but the price arrow is reset to its neutral image.
                if (flag_sales) {
                    flag_sales = false; //关闭筛选
                } else {
                    flag_sales = true;
                }
                flag_price = false;// 关闭筛选的标志
                mSalesTxt.setTextColor(getResources().getColor(R.color.saas_mainColor));
                mDefaultTxt.setTextColor(getResources().getColor(R.color.saas_txtColor2));
                mPriceTxt.setTextColor(getResources().getColor(R.color.saas_txtColor2));
                mFilterTxt.setTextColor(getResources().getColor(R.color.saas_txtColor2));
                mPriceArrowImg.setImageResource(R.drawable.product_arrow_default);
                break;
            case CLASSFY_TYPE_FILTER:
                flag_price = false;// 关闭筛选的标志
                flag_sales = false;
                mFilterTxt.setTextColor(getResources().getColor(R.color.saas_mainColor));
                mDefaultTxt.setTextColor(getResources().getColor(R.color.saas_txtColor2));
                mPriceTxt.setTextColor(getResources().getColor(R.color.saas_txtColor2));
                mSalesTxt.setTextColor(getResources().getColor(R.color.saas_txtColor2));
                mPriceArrowImg.setImageResource(R.drawable.product_arrow_default);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新ListView首页页面去更新数据
     */
    public void refreshList(List<FilterListBean> list) {
        String refreshString = "";
        // refreshData also stores the suffix in parameterString, so later load-more requests keep
        // the same filters.
        refreshString = refreshData(list);
        refreshProductList(refreshString);
    }

    /**
     * 刷新ListView首页页面去更新数据
     */
    public void refreshList(List<FilterListBean> list, int tempPriceMin, int tempPriceMax) {
        priceMin = tempPriceMin;
        priceMax = tempPriceMax;
        String refreshString = "";
        // Only 0 and 0 means no range. Example: 4000 and 5000 give "4000-5000"; 5000 and 4000 are
        // swapped below and give the same string.
        if (priceMin == 0 && priceMin == priceMax) {
            priceRange = "";
        } else if (priceMin <= priceMax) {
            priceRange = priceMin + "-" + priceMax;
        } else if (priceMax < priceMin) {
            int temp = priceMax;
            priceMax = priceMin;
            priceMin = temp;
            priceRange = priceMin + "-" + priceMax;
        }
        // An empty range removes the key, so a range that came in with the caller's parameters is
        // dropped as well.
        if (priceRange.isEmpty()) {
            splitMap.remove(PRICE_RANGE);
        } else {
            splitMap.put(PRICE_RANGE, priceRange);
        }

        refreshString = refreshData(list);
        refreshProductList(refreshString);
    }

    public void refreshHorizontalUi() {
    }

    /**
     * 跳转到首页、发现或购物车
     */
    public void skipPage(int position) {
        // Positions other than 0, 1 and 2 are ignored.
        switch (position) {
            case 0:// 首页
                skipToHome();
                break;
            case 1:// 发现
                skipToFind();
                break;
            case 2:// 购物车
                skipToCart();
                break;
        }

    }

    @Override
    public void addToCart(int salesVol, String prtId, String salesActId, String skuId, String shopId) {
        String s;
        // A null activity id is passed on as an empty string.
        if (salesActId == null) {
            s = "";
        } else {
            s = salesActId;
        }

        popupAddCart = new PopupAddCart(this, salesVol, prtId, s, skuId, shopId);
        // Anchored to mTopLayout only to reach its window; the popup sits at the bottom centre of
        // the screen.
        popupAddCart.showAtLocation(mTopLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// dialog显示在整个布局的底部
        // 设置背景颜色变暗
        setBackgroundAlpha(0.5f);
        // 设置popupWindow消失监听器
        popupAddCart.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Restores full opacity however the popup is closed.
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // FLAG_DIM_BEHIND is set for any alpha other than 1 and cleared at exactly 1, so the dim
        // goes away when the popup closes.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 用来刷新搜索列表
     */
    private String refreshData(List<FilterListBean> list) {
        // checkedList becomes the caller's list instance itself, and the popup's checked flags
        // become this screen's state.
        checkedList = list;
        String parameterClassfy;
        parameterString = "";
        int size = checkedList.size();
        for (int i = 0; i < size; i++) {
            checkedGridList = new ArrayList<FilterListBean.FilterGridBean>();
            filterListBean = new FilterListBean();
            filterListBean = checkedList.get(i);
            parameterClassfy = filterListBean.getFacetName();
            checkedGridList = filterListBean.getFacetValue();
            int gridSize = checkedGridList.size();
            String tempChecked = "";
            // For each checked value in this facet, either add "&name=value" or merge the value
            // into the entry already in parameterString.
            for (int j = 0; j < gridSize; j++) {
                filterGridBean = new FilterListBean.FilterGridBean();
                filterGridBean = checkedGridList.get(j);
                if (filterGridBean.isChecked()) {
                    String itemValue = filterGridBean.getItemValue();
                    // Tab-separated list of the checked values, shown later as the title of a
                    // horizontal entry.
                    tempChecked += itemValue + "\t";
                    try {
                        // 如果该参数已经存在那么只需要将后面的参数进行增加即可
                        if (parameterString.contains(parameterClassfy)) {
                            // Example: with "&brand=A" and value "B", index points after "brand=",
                            // tempString is "A" and temp becomes "B A". This is encoded to "B+A"
                            // and then "B%20A", giving "&brand=B%20A". A value already present,
                            // raw or encoded, is skipped.
                            int index = parameterString.indexOf(parameterClassfy) + parameterClassfy.length() + 1;
                            String tempString = parameterString.substring(index);
                            String temp = filterGridBean.getItemValue();
                            if (!tempString.contains(URLEncoder.encode(temp, "UTF-8")) && !tempString.contains(temp)) {
                                temp = temp + " " + tempString;
                                // 解决特殊符号的问题
                                // NDB0205（高压）
                                if (temp.contains("（") && temp.contains("）")) {
                                    // Full-width brackets are turned into ASCII brackets before
                                    // encoding.
                                    temp = temp.replaceAll("（", "(");
                                    temp = temp.replaceAll("）", ")");
                                }
                                temp = URLEncoder.encode(temp, "UTF-8");
                                parameterString = parameterString.substring(0, index) + temp.replace("+", "%20");
                            }
                        } else {
                            parameterString += "&" + parameterClassfy + "=" + URLEncoder.encode(filterGridBean.getItemValue(), "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 如果取消了选择的parameter 那么需要将之前加入的进行移除
                    Iterator<String> iter = splitMap.keySet().iterator();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        if (filterGridBean.getItemValue().equals(splitMap.get(key))) {
                            iter.remove();
                        }
                    }
                }
            }
            // A horizontal entry at the same index, if there is one, receives the checked titles.
            if (i < customParameterList.size()) {
                customParameterList.get(i).setCheckedTitle(tempChecked);
            }
        }
        // 这里把点击了n次筛选也要带上
        Iterator<String> iter = splitMap.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            if (!key.equals("keywords")) {
                parameterString = parameterString + "&" + key + "=" + splitMap.get(key);
            }
        }
        LogcatUtil.i(" refreshData parameterString = " + parameterString);
        return parameterString;
    }

    /**
     * 跳转到购物车
     */
    private void skipToCart() {
        // Sends the close broadcast and the purchase-tab broadcast through the Context, then
        // finishes.
        Intent intent = new Intent("action_close_activity");
        sendBroadcast(intent);
        // 跳转到采购
        Intent intent1 = new Intent("sysmain_bottom_bar_to_purchase");
        sendBroadcast(intent1);
        finish();
    }

    /**
     * 跳转到发现
     */
    private void skipToFind() {
        startActivity(new Intent(ActivityProduct.this, FindCableFragment.class));
    }

    /**
     * 跳转到首页
     */
    private void skipToHome() {
        // Same pattern as skipToCart, but the second broadcast selects the home tab.
        Intent intent = new Intent("action_close_activity");
        sendBroadcast(intent);
        Intent intent1 = new Intent("sysmain_bottom_bar_to_home");
        sendBroadcast(intent1);
        finish();
    }

    /**
     * 关闭页面并发送本地跳转广播
     */
    private void skipToBuy() {
        Intent intent = new Intent("action_close_activity");
        sendBroadcast(intent);
        Intent intent1 = new Intent();
        intent1.setAction("fragment_login_point2");
        intent1.putExtra("code", 0);
        BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent1);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, without the popup dismissal and keyboard hiding done by the header
        // back button.
        finish();
    }

    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            // The filter in onCreate registers only this action, so the check accepts only that
            // intent.
            if (data.getAction().equals("action_close_activity")) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request is cancelled and both receivers are unregistered before ButterKnife.reset
        // clears the views, so later callbacks and broadcasts have less chance to reach the null
        // fields.
        mLoadingDialog.dismiss();
        getProductPresenter.cancelGetProduct();
        BroadCastManager.getInstance().unregisterReceiver(this.getApplicationContext(), closeReceiver);
        BroadCastManager.getInstance().unregisterReceiver(this.getApplicationContext(), mReceiver);
        ButterKnife.reset(this);
    }

    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("details_to_list")) {
                // Reloads page 1 with the current sort and filter suffix.
                refreshProductList(parameterString);
            }
        }
    }

    /**
     * Turns each response facet into a FilterListBean with one FilterGridBean per value. A value
     * is checked when the same string is a value in splitMap, or when it was checked in the
     * previous checkedList. Results replace checkedList.
     */
    private void setCheckedList(List<ResultBean.AttributesListBean> filterList) {
        int size = filterList.size();
        List<FilterListBean.FilterGridBean> filterGridList = new ArrayList<FilterListBean.FilterGridBean>();
        // The previous list is kept so that isCheckedBefore can still read its flags after
        // checkedList is replaced.
        List<FilterListBean> oldCheckedList = checkedList;
        checkedList = new ArrayList<FilterListBean>();
        for (int i = 0; i < size; i++) {
            // 第一步：产生顶部dialog没有之前的主要条件
            filterListBean = new FilterListBean();
            attributesListBean = new ResultBean.AttributesListBean();
            attributesListBean = filterList.get(i);
            filterListBean.setTitle(attributesListBean.getFacetCName());
            filterListBean.setFacetName(attributesListBean.getFacetName());
            List<String> tempList = attributesListBean.getFacetValue();
            int tempSize = tempList.size();
            List<FilterListBean.FilterGridBean> tempFilterGridList = new ArrayList<FilterListBean.FilterGridBean>();
            for (int j = 0; j < tempSize; j++) {
                filterGridBean = new FilterListBean.FilterGridBean();
                filterGridBean.setItemValue(tempList.get(j));
                // 遍历checkedList例表默认设置每个条目值
                Iterator<String> iter = splitMap.keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    if (filterGridBean.getItemValue().equals(splitMap.get(key))) {
                        filterGridBean.setChecked(true);
                    }
                }
                // A value checked in the previous list stays checked when the new response lists
                // it again under the same facet name.
                if (isCheckedBefore(oldCheckedList, attributesListBean.getFacetName(), filterGridBean.getItemValue())) {
                    filterGridBean.setChecked(true);
                }
                tempFilterGridList.add(filterGridBean);
            }
            filterListBean.setFacetValue(tempFilterGridList);
            checkedList.add(filterListBean);
        }
    }

    /**
     * Returns true when the given value of the facet is checked in the list.
     */
    private boolean isCheckedBefore(List<FilterListBean> list, String facetName, String itemValue) {
        for (FilterListBean bean : list) {
            // A null facet name never matches. itemValue must be non-null, because equals is
            // called on it.
            if (facetName != null && facetName.equals(bean.getFacetName())) {
                for (FilterListBean.FilterGridBean grid : bean.getFacetValue()) {
                    if (grid.isChecked() && itemValue.equals(grid.getItemValue())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
