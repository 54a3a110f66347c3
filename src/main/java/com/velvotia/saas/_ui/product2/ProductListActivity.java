/*
 * Shows a product search list with sort tabs, an attribute filter strip and paged loading.
 * onCreate binds the views, reads the keyword from the intent and fires the first request.
 * Sort-tab clicks, attribute selections, pull-to-refresh and load-more all end in LoadData or
 * initHttp. initHttp builds the query from the keyword, pageIndex, orderString, the visible arrow
 * images and the filter suffix urlString. Responses are parsed on an OkHttp thread, then applied
 * on the UI thread: they refill dataPopup and add rows to the product adapter's list rather than
 * replacing it. For that reason, callers clear data before asking for a fresh first page.
 */
package com.velvotia.saas._ui.product2;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.product2.adapter.Product2Adapter;
import com.velvotia.saas._ui.product2.adapter.Pull2Adapter;
import com.velvotia.saas._ui.product2.bean.ResultBean;
import com.velvotia.saas._ui.product2.custom.FilterPopup;
import com.velvotia.saas._ui.product2.custom.FilterPopupWindow;
import com.velvotia.saas._ui.product2.custom.HorizontalListView;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.ui.product.activity.PopupAddCart;
import com.velvotia.saas.ui.product.bean.FilterListBean;
import com.velvotia.saas.ui.product.view.ProductCallBack;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 
 * 产品搜索页面
 */
public class ProductListActivity extends RootbaseFragmentActivity implements ProductCallBack {
	private Pull2Adapter productListAdapter;
	private FilterPopupWindow popupWindow;
	
	/**
	 * Holds the sort key for each currentIndex value: 0 default, 1 and 2 price, 3 and 4 sales
	 * count. The attribute listener reads it with currentIndex, which resetTextBg sets only to 0,
	 * 1, 3 or 4.
	 */
	private String[] orderKeys = new String[]{"prtAttention","prtPrice","prtPrice","saleCount","saleCount"};
	/**
	 * Index into orderKeys for the highlighted tab, set only by resetTextBg (tab 2 maps to 3, tab
	 * 3 to 4). Refresh and load-more use it to repeat the current sort.
	 */
	private int currentIndex;
	/**
	 * Is 1 when neither the price nor the number tab shows its iv1 arrow, and 2 when one does.
	 * onClick alternates a tab's direction on this value.
	 */
	private int count = 1;
	private boolean available;
	private Product2Adapter attrListAdapter;
	private FilterPopup filterPopup;
	/**
	 * Rows per page, sent with every request. The load-more counters step by the literal 10, not
	 * by this field.
	 */
	private int pageSize = 10;
	/**
	 * The 1-based page number. LoadData resets it to 1 for any argument but 5, and advances it for
	 * 5.
	 */
	private int pageIndex = 1;

	private int totalCount = 0;// 总条数
	/**
	 * Starts at 10, grows by 10 on each load-more and returns to 10 once it reaches totalCount,
	 * which also turns paging off.
	 */
	private int loadCount = 10;// 点击加载更多最新的加载条数

	/**
	 * The last parsed response, written on the OkHttp thread. Refresh and load-more act only when
	 * it holds at least one product.
	 */
	private ResultBean resultBean;
	/**
	 * The product rows; productListAdapter is built over this list in initData.
	 */
	private List<ResultBean.PrtListBean> data = new ArrayList<ResultBean.PrtListBean>();
	/**
	 * Attribute groups for the horizontal strip. Each response clears and refills this list;
	 * initHornizontalList swaps it for a new empty one.
	 */
	private List<ResultBean.PageAttributesListBean> dataPopup = new ArrayList<ResultBean.PageAttributesListBean>();
	/**
	 * Attributes handed to FilterPopupWindow when the filter tab is tapped. Each response replaces
	 * this reference.
	 */
	private List<ResultBean.AttributesListBean> dataFilterPopup = new ArrayList<ResultBean.AttributesListBean>();
	private List<Map<String, List<String>>> mapList = new ArrayList<Map<String, List<String>>>();
	/**
	 * Selected values per attribute group, indexed like dataPopup. Each response replaces it with
	 * empty lists sized to the new dataPopup.
	 */
	private ArrayList[] checkedArray;
	private Map<String, List<String>> map = new HashMap<String, List<String>>();
	private String[] Btns = new String[] { "品牌", "规格", "型号", "用途" };
	private List<String> facetValue = new ArrayList<String>();
	private List<String> btnList = new ArrayList<String>();
	private Button[] Btn;
	private String keyword;
	/**
	 * Appended to every request URL in the form &facet=value%20value for each attribute with
	 * selections. It is rebuilt only in mListener.
	 */
	private String urlString = "";// 全局变量 存储列表筛选条件
	/**
	 * The sort key given to product2. LoadData or mListener set it just before initHttp reads it.
	 */
	private String orderString;

	private Map<String, String> paramsMap;
	@InjectView(R.id.header_back) ImageView headerBack;
	
	@InjectView(R.id.tv_searchContent_product_list) TextView tv_SearchContentProductList;
	@InjectView(R.id.ll_default_product_list)LinearLayout ll_default_product_list;
	@InjectView(R.id.tv_default_product_list)TextView tv_default_product_list;
	@InjectView(R.id.productlist_sort_default_bar)ImageView iv_productlist_sort_default_bar;
	
	@InjectView(R.id.ll_price_product_list)LinearLayout ll_price_product_list;
	@InjectView(R.id.tv_price_product_list)TextView tv_price_product_list;
	@InjectView(R.id.productlist_sort_price_bar)ImageView iv_productlist_sort_price_bar;
	
	@InjectView(R.id.ll_number_product_list)LinearLayout ll_number_product_list;
	@InjectView(R.id.tv_number_product_list)TextView tv_number_product_list;
	@InjectView(R.id.productlist_sort_number_bar)ImageView iv_productlist_sort_number_bar;
	
	@InjectView(R.id.ll_choose_product_list)LinearLayout ll_choose_product_list;
	@InjectView(R.id.tv_choose_product_list)TextView tv_choose_product_list;
	@InjectView(R.id.productlist_sort_choose_bar)ImageView iv_productlist_sort_choose_bar;
	
	@InjectView(R.id.ll_searchContent_product_list)LinearLayout ll_SearchContentProductList;
	
	@InjectView(R.id.ll_horizontal_product2)HorizontalListView attrListView;
	@InjectView(R.id.refresh_listview_product_list)Pull2Refresh_LoadMoreListView productsListView;
	
	/**
	 * Three arrows per sortable tab: iv neutral, iv1 (which initHttp sends as asc) and iv2.
	 * onClick keeps one of each trio visible; initPointChange returns both tabs to iv.
	 */
	@InjectView(R.id.iv_price_item_pull_or_push_product_list)ImageView iv_price_item_pull_or_push_product_list;
	@InjectView(R.id.iv1_price_item_pull_or_push_product_list)ImageView iv1_price_item_pull_or_push_product_list;
	@InjectView(R.id.iv2_price_item_pull_or_push_product_list)ImageView iv2_price_item_pull_or_push_product_list;
	
	@InjectView(R.id.iv_number_item_pull_or_push_product_list)ImageView iv_number_item_pull_or_push_product_list;
	@InjectView(R.id.iv1_number_item_pull_or_push_product_list)ImageView iv1_number_item_pull_or_push_product_list;
	@InjectView(R.id.iv2_number_item_pull_or_push_product_list)ImageView iv2_number_item_pull_or_push_product_list;
	
	/**
	 * The anchor view for the filter popup and the add-to-cart popup.
	 */
	@InjectView(R.id.main) View main;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.inject, which looks the views up in it.
		// initData then needs the bound header text to read the keyword.
		this.setContentView(R.layout.activity_product_list);
		ButterKnife.inject(this);
		initData();
		initListen();
		// Highlights the default tab and sets currentIndex to 0, matching the LoadData(0) already
		// issued in initData.
		resetTextBg(0);
	}

	/**
	 * 触发加载方法
	 */
	private void LoadData(int i) {
		// Any explicit sort starts over at page 1; only 5, the load-more code, keeps the page and
		// advances it. For example, on page 2, LoadData(5) asks for page 3 while LoadData(1) asks
		// for page 1. LoadData neither clears data nor waits for the answer.
		if (i != 5) pageIndex = 1;
		switch (i) {
		case 0:
			orderString = "prtAttention";
			initHttp(urlString);
			break;
		case 1:
			orderString = "prtPrice";
			initHttp(urlString);
			break;
		// Cases 1 and 2 send the same key. The direction comes from which price arrow onClick made
		// visible before the call.
		case 2:
			orderString = "prtPrice";
			initHttp(urlString);
			break;
		case 3:
			orderString = "saleCount";
			initHttp(urlString);
			break;
		case 4:
			orderString = "saleCount";
			initHttp(urlString);
			break;
		case 5:
			pageIndex += 1;
			LogcatUtil.i("currentIndex=" + currentIndex + "==============");
			// Repeats the current tab's key. currentIndex here is 0, 1, 3 or 4, and with 4, the
			// filter tab, the key is saleCount.
			if (currentIndex == 0) {
				orderString = "prtAttention";
			} else if (currentIndex == 1) {
				orderString = "prtPrice";
			} else if (currentIndex == 2) {
				orderString = "prtPrice";
			} else if (currentIndex == 3) {
				orderString = "saleCount";
			} else if (currentIndex == 4) {
				orderString = "saleCount";
			}
			LogcatUtil.i("keyword=" + keyword + "=pageIndex=" + pageIndex
					+ "pageSize=" + pageSize + "orderString=" + orderString);
			initHttp(urlString);
			break;
		}

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The caller puts a SerializableMap under "paramsMap" (SearchPopupWindow the plain word under
		// "search_popup_hotword"). The "keywords" value arrives URL-encoded and is decoded as UTF-8 for display.
		SerializableMap  myMap=(SerializableMap)getIntent().getSerializableExtra("paramsMap");
		// A missing extra gives an empty map, so the keywords check below just fails.
		paramsMap =myMap==null?new HashMap<String, String>():myMap.getMap();
		if (getIntent().hasExtra("search_popup_hotword")) {
			tv_SearchContentProductList.setText(getIntent().getStringExtra("search_popup_hotword"));
		}
		if (paramsMap.containsKey("keywords")) {
			try {
				if (!StringUtil.isEmpty(paramsMap.get("keywords"))) {
					// This runs after the hotword is set, so a non-empty keywords value replaces
					// it in the header.
					tv_SearchContentProductList.setText(URLDecoder.decode(paramsMap.get("keywords"), "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// The keyword sent with every later request is fixed here from whatever the header shows.
		keyword=tv_SearchContentProductList.getText().toString();
		initUi();
		// The request is only queued here. Its answer is posted to the UI thread and handled after
		// onCreate returns, so the adapters below already exist by then.
		LoadData(0);
        attrListAdapter = new Product2Adapter(this, dataPopup, checkedArray, mListener);
        attrListView.setAdapter(attrListAdapter);
        productListAdapter=new Pull2Adapter(this, data);
        productsListView.setAdapter(productListAdapter);
        LogcatUtil.i("dataPopup List dataPopup====="+attrListAdapter);
	}

	private void initUi() {
	}

	private void initListen() {
		Message message=new Message();
		
		// Pull-to-refresh reloads page 1 of the current tab, but only with network and a previous
		// response that had products. When the last response had no products, the list is hidden
		// instead.
		productsListView.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {
              @Override
              public void onRefresh() {
                    available = AppUtil
              .isNetworkAvailable(ProductListActivity.this);
                      if (!available) {
                      } else {
                    	  LogcatUtil.i("productListAdapter===="+productListAdapter+"=======resultBean==="+resultBean);
						if (productListAdapter != null && resultBean != null && resultBean.getPrtList() != null && resultBean.getPrtList().size() > 0) {
							productsListView.setVisibility(View.VISIBLE);
							data.clear();
	                          // Each currentIndex reloads here, index 4, the filter tab,
	                          // included.
	                          switch (currentIndex) {
         				case 0:
     						LoadData(0);
     						break;
     					case 1:
     						LoadData(1);
     						break;
     					case 2:
     						LoadData(2);
     						break;
     					case 3:
     						LoadData(3);
     						break;
     					case 4:
     						LoadData(4);
     						break;
     					}
                        // These run as soon as the request is queued, not when it answers, because
                        // initHttp returns immediately.
                        productsListView.onRefreshComplete();
  						productsListView.showFooter();
  						productsListView.setCanLoadMore(true);
  						productsListView.onLoadMoreComplete();
						}else{
							productsListView.setVisibility(View.GONE);
							}
                      }
              }
          });

		productsListView.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {
              @Override
              public void onLoadMore() {
                    available = AppUtil
              .isNetworkAvailable(ProductListActivity.this);
                      if (!available) {
                    	  productsListView.setVisibility(View.GONE);
                      	} else {
						if (productListAdapter != null && resultBean != null && resultBean.getPrtList() != null && resultBean.getPrtList().size() > 0) {
							// With 10 or fewer results everything fits on the first page, so
							// paging is switched off.
							if (totalCount <= 10) {
								productsListView.hideFooter();
								productsListView.setCanLoadMore(false);
							} else {
								productsListView.setVisibility(View.VISIBLE);
								// Take totalCount 25 as an example. The first load-more makes
								// loadCount 20 and asks for page 2; 20 < 25, so paging stays on.
								// The second makes it 30 and asks for page 3; 30 >= 25, so the
								// footer is hidden and loadCount returns to 10.
								loadCount = loadCount + 10;
								LoadData(5);
								LogcatUtil.i("load count====" + loadCount + "total Count====" + totalCount);
								productsListView.showFooter();
								productsListView.setCanLoadMore(true);
								if (loadCount >= totalCount) {
									productsListView.hideFooter();
									productsListView.setCanLoadMore(false);
									loadCount = 10;
								}
							}
						}
						productsListView.onLoadMoreComplete();
                      }
              }
          });
		
	}
	/**
	 * Builds and queues the product search, appending url as the filter suffix. It returns at
	 * once; the loading dialog stays up until a callback dismisses it.
	 */
	private void initHttp(String url) {
		LogcatUtil.i("Search Url = " + url);
		this.showLoadDialog();
		// A new client is built for each request. Its interceptor adds the user agent, token,
		// member id and imei headers, read from SystemInfo and the application when the request is
		// sent.
		OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
		okHttpClient.addInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request newRequest = chain
						.request()
						.newBuilder()
						.addHeader("User-Agent", Cookies.User_Agent)
						.addHeader("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken())
						.addHeader("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid())
						.addHeader("imei", MMBApplication.getInstance().imei)
						.build();
						return chain.proceed(newRequest);
			}
		});
		// If UTF-8 encoding throws, the raw keyword is sent.
		String encodedKeyword = keyword;
		try {
			encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The up arrow of the price or number tab sorts ascending; its down arrow and the other tabs descending.
		String cur = iv1_price_item_pull_or_push_product_list.getVisibility() == View.VISIBLE || iv1_number_item_pull_or_push_product_list.getVisibility() == View.VISIBLE ? "asc" : "desc";
		// The URL is product_url, then what product2 builds from the keyword, page, size, sort key
		// and direction, then the filter suffix.
		Request request = new Request.Builder().url(InterfaceURL.product_url + InterfaceURL.product2("keywords=" + encodedKeyword, pageIndex, pageSize, orderString, cur, "", "1", "4") + url).build();
		Call call = okHttpClient.build().newCall(request);
		call.enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException arg1) {
				// OkHttp calls back on a worker thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissLoadDialog();
						Toast.makeText(ProductListActivity.this, "加载失败，请重新加载", Toast.LENGTH_SHORT).show();
					}
				});
			}
			@Override
			public void onResponse(Call call, Response resp) throws IOException {
				// Runs on an OkHttp worker thread: parsing happens here; the lists the adapters draw
				// from are changed on the UI thread, with their notification and the dialog.
				String result = resp.body().string();
				LogcatUtil.i("result = " + result);
				ResultBean parsed = null;
				try {
					parsed = new Gson().fromJson(result, ResultBean.class);
				} catch (JsonParseException e) {
					e.printStackTrace();
				}
				// A body Gson cannot parse, or one that parses to null, is routed to onFailure, so
				// the dialog still closes and the retry toast shows.
				if (parsed == null) {
					onFailure(call, new IOException("response not parsed"));
					return;
				}
				resultBean = parsed;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
				totalCount = resultBean.getTotalCount();
				dataPopup.clear();
				dataPopup.addAll(resultBean.getPageAttributesList());
				dataFilterPopup = resultBean.getAttributesList();
				// Selections are reset to one empty list per attribute group of this response.
				// This keeps checkedArray the same length as dataPopup, which mListener indexes by
				// position.
				checkedArray = new ArrayList[dataPopup.size()];
		        for (int i = 0; i < dataPopup.size(); i++) {
		            checkedArray[i] = new ArrayList<>();
		        }
				if (productListAdapter == null) {
					productListAdapter = new Pull2Adapter(ProductListActivity.this, data);
				} else {
					// Rows are appended to the adapter's list, which is how load-more pages
					// accumulate after the first.
					productListAdapter.getList().addAll(resultBean.getPrtList());
				}
						attrListAdapter.notifyDataSetChanged();
						productListAdapter.notifyDataSetChanged();
						dismissLoadDialog();
					}
				});
			}
		});
	}

    /**
     * 商品属性选中变化
     */
    PrtAttrCallBackListener mListener = new PrtAttrCallBackListener() {
        @Override
        public void onAttrCheckedChanged(int position, List<String> checkedList) {
            // Runs when the strip reports the selected values of group position. It stores them
            // and rebuilds urlString from every group's selections. It then clears data and
            // requests page 1 under the current tab's sort key. The direction still comes from the
            // visible arrows.
            LogcatUtil.i("第" + position + "项属性选中了：" + checkedList.size() + "种");
            //刷新adapter，刷新ListView
            checkedArray[position].clear();
            checkedArray[position].addAll(checkedList);
            // A new strip adapter is built over the updated checkedArray and set on the view.
            attrListAdapter = new Product2Adapter(ProductListActivity.this, dataPopup, checkedArray, mListener);
            attrListView.setAdapter(attrListAdapter);
			// The key follows the highlighted tab; with the filter tab active, currentIndex 4
			// gives saleCount.
			orderString=orderKeys[currentIndex];
			urlString = "";
			for (int i = 0; i < checkedArray.length ; i++) {
				String str = getSelectedAttr(checkedArray[i]);
				if (!str.equals("")) {
					// Cuts the trailing %20 that getSelectedAttr leaves. For example, [x, y]
					// becomes x%20y%20, then x%20y, appended as &facetName=x%20y.
					str = str.substring(0, str.length()-3);
					// Appended to the stored URL, which is rebuilt from the current
					// selections on each change.
					urlString = urlString.concat("&"+dataPopup.get(i).getFacetName()+"="+str);
				}
			}
			data.clear();
			pageIndex = 1;
			initHttp(urlString);
        }
    };
    
    /**
     * Appends %20 after each value. An empty list gives an empty string, which the caller skips
     * before cutting three characters.
     */
    private String getSelectedAttr(List<String> list) {
    	StringBuffer sb = new StringBuffer("");
    	for (String string : list) {
			sb.append(string).append("%20");
		}
		return sb.toString();
	}

	private int dataPopup_Count;
	/**
	 * Each flag is true while its tab shows its iv1 arrow. onClick checks the other tab's flag to
	 * jump straight to iv1 when switching tabs.
	 */
	private boolean tagPrice=false,tagNumber=false;
	
	@OnClick({R.id.header_back,R.id.ll_default_product_list,
		R.id.ll_price_product_list,R.id.ll_number_product_list,
		R.id.ll_choose_product_list,R.id.ll_searchContent_product_list})	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.ll_default_product_list:
			// The default tab empties the attribute strip and sets all arrows neutral, so the
			// request goes out desc. It then resets both toggles and reloads page 1 sorted by
			// prtAttention.
			initHornizontalList();
			initPointChange();
			resetTextBg(0);
			count=1;tagPrice=false;tagNumber=false;
			data.clear();
			LoadData(0);
			productListAdapter.notifyDataSetChanged();
			break;
		case R.id.ll_price_product_list:
			initHornizontalList();
			// Coming from number in its iv1 state, count stays 2 because the decrement and
			// increment cancel. Price goes straight to iv1 and the number arrows return to
			// neutral.
			if (tagNumber) {
				count--;
				iv_price_item_pull_or_push_product_list.setVisibility(View.GONE);
				iv1_price_item_pull_or_push_product_list.setVisibility(View.VISIBLE);
				iv2_price_item_pull_or_push_product_list.setVisibility(View.GONE);
				count++;
				tagPrice=true;tagNumber=false;
				iv_number_item_pull_or_push_product_list.setVisibility(View.VISIBLE);
				iv1_number_item_pull_or_push_product_list.setVisibility(View.GONE);
				iv2_number_item_pull_or_push_product_list.setVisibility(View.GONE);
				data.clear();
				LoadData(1);
				productListAdapter.notifyDataSetChanged();
			} else{
				// From neutral (count 1), a tap shows iv1, sends asc and sets count to 2. The next
				// tap shows iv2, sends desc and sets count back to 1, so taps alternate.
				if (count == 1) {
					iv_price_item_pull_or_push_product_list.setVisibility(View.GONE);
					iv1_price_item_pull_or_push_product_list.setVisibility(View.VISIBLE);
					iv2_price_item_pull_or_push_product_list.setVisibility(View.GONE);
					count++;
					tagPrice=true;
					data.clear();
					// The arrows are set before LoadData because initHttp reads them to choose asc
					// or desc.
					LoadData(1);
					productListAdapter.notifyDataSetChanged();
				} else {
					iv_price_item_pull_or_push_product_list.setVisibility(View.GONE);
					iv1_price_item_pull_or_push_product_list.setVisibility(View.GONE);
					iv2_price_item_pull_or_push_product_list.setVisibility(View.VISIBLE);
					count--;
					tagPrice=false;
					data.clear();
					LoadData(2);
					productListAdapter.notifyDataSetChanged();
				}
				iv_number_item_pull_or_push_product_list.setVisibility(View.VISIBLE);
				iv1_number_item_pull_or_push_product_list.setVisibility(View.GONE);
				iv2_number_item_pull_or_push_product_list.setVisibility(View.GONE);
			}
			// This runs after the request is queued and sets currentIndex to 1 for both price
			// directions.
			resetTextBg(1);
			break;
		case R.id.ll_number_product_list:
			initHornizontalList();
			// Mirrors the price branch, with number arrows, tagNumber and LoadData(3) or
			// LoadData(4).
			if (tagPrice) {
				count--;
				iv_number_item_pull_or_push_product_list.setVisibility(View.GONE);
				iv1_number_item_pull_or_push_product_list.setVisibility(View.VISIBLE);
				iv2_number_item_pull_or_push_product_list.setVisibility(View.GONE);
				count++;
				tagNumber=true;tagPrice=false;
				iv_price_item_pull_or_push_product_list.setVisibility(View.VISIBLE);
				iv1_price_item_pull_or_push_product_list.setVisibility(View.GONE);
				iv2_price_item_pull_or_push_product_list.setVisibility(View.GONE);
				data.clear();
				LoadData(3);
				productListAdapter.notifyDataSetChanged();
			} else{
				if (count == 1) {
					iv_number_item_pull_or_push_product_list.setVisibility(View.GONE);
					iv1_number_item_pull_or_push_product_list.setVisibility(View.VISIBLE);
					iv2_number_item_pull_or_push_product_list.setVisibility(View.GONE);
					count++;
					tagNumber=true;
					data.clear();
					LoadData(3);
					productListAdapter.notifyDataSetChanged();
				} else {
					iv_number_item_pull_or_push_product_list.setVisibility(View.GONE);
					iv1_number_item_pull_or_push_product_list.setVisibility(View.GONE);
					iv2_number_item_pull_or_push_product_list.setVisibility(View.VISIBLE);
					count--;
					tagNumber=false;
					data.clear();
					LoadData(4);
					productListAdapter
							.notifyDataSetChanged();
				}
				iv_price_item_pull_or_push_product_list.setVisibility(View.VISIBLE);
				iv1_price_item_pull_or_push_product_list.setVisibility(View.GONE);
				iv2_price_item_pull_or_push_product_list.setVisibility(View.GONE);
			}
			// Sets currentIndex to 3, so refresh and load-more keep the saleCount key.
			resetTextBg(2);
			break;
		case R.id.ll_choose_product_list:
			// The filter tab sets the arrows neutral and currentIndex to 4, then opens the popup
			// on the attributes of the last response. No request is sent from here.
			initPointChange();
				resetTextBg(3);
				popupWindow = new FilterPopupWindow(ProductListActivity.this, dataFilterPopup);
				LogcatUtil.i(""+dataFilterPopup.size()+"================");
				popupWindow.showFilterPopup(main, dataFilterPopup);
			count=1;tagPrice=false;tagNumber=false;
			break;
		}
	}

	/**
	 * Sets both tabs to their neutral arrow. With no iv1 visible, initHttp sends desc.
	 */
	private void initPointChange() {
		iv_price_item_pull_or_push_product_list.setVisibility(View.VISIBLE);
		iv1_price_item_pull_or_push_product_list.setVisibility(View.GONE);
		iv2_price_item_pull_or_push_product_list.setVisibility(View.GONE);
		iv_number_item_pull_or_push_product_list.setVisibility(View.VISIBLE);
		iv1_number_item_pull_or_push_product_list.setVisibility(View.GONE);
		iv2_number_item_pull_or_push_product_list.setVisibility(View.GONE);
	}

	/**
	 * Highlights tab i (0 default, 1 price, 2 number, 3 filter), hides the other bars and sets
	 * currentIndex to 0, 1, 3 or 4.
	 */
	private void resetTextBg(int i) {
		switch (i) {
		case 0://默认
			currentIndex=0;
			tv_default_product_list.setTextColor(getResources().getColor(R.color.saas_mainColor));
			tv_price_product_list.setTextColor(getResources().getColor(R.color.saas_txtColor2)); 
			tv_number_product_list.setTextColor(getResources().getColor(R.color.saas_txtColor2));
			tv_choose_product_list.setTextColor(getResources().getColor(R.color.saas_txtColor2));
			iv_productlist_sort_default_bar.setVisibility(View.VISIBLE);
			iv_productlist_sort_price_bar.setVisibility(View.GONE);
			iv_productlist_sort_number_bar.setVisibility(View.GONE);
			iv_productlist_sort_choose_bar.setVisibility(View.GONE);
			break;
		case 1:
			currentIndex=1;
			tv_default_product_list.setTextColor(getResources().getColor(R.color.saas_txtColor2));
			tv_price_product_list.setTextColor(getResources().getColor(R.color.saas_mainColor));
			tv_number_product_list.setTextColor(getResources().getColor(R.color.saas_txtColor2));
			tv_choose_product_list.setTextColor(getResources().getColor(R.color.saas_txtColor2));
			iv_productlist_sort_default_bar.setVisibility(View.GONE);
			iv_productlist_sort_price_bar.setVisibility(View.VISIBLE);
			iv_productlist_sort_number_bar.setVisibility(View.GONE);
			iv_productlist_sort_choose_bar.setVisibility(View.GONE);
			break;
		case 2:
			currentIndex=3;
			tv_default_product_list.setTextColor(getResources().getColor(R.color.saas_txtColor2));
			tv_price_product_list.setTextColor(getResources().getColor(R.color.saas_txtColor2));
			tv_number_product_list.setTextColor(getResources().getColor(R.color.saas_mainColor));
			tv_choose_product_list.setTextColor(getResources().getColor(R.color.saas_txtColor2));
			iv_productlist_sort_default_bar.setVisibility(View.GONE);
			iv_productlist_sort_price_bar.setVisibility(View.GONE);
			iv_productlist_sort_number_bar.setVisibility(View.VISIBLE);
			iv_productlist_sort_choose_bar.setVisibility(View.GONE);
			break;
		case 3: 
			currentIndex=4;
			tv_default_product_list.setTextColor(getResources().getColor(R.color.saas_txtColor2));
			tv_price_product_list.setTextColor(getResources().getColor(R.color.saas_txtColor2));
			tv_number_product_list.setTextColor(getResources().getColor(R.color.saas_txtColor2));
			tv_choose_product_list.setTextColor(getResources().getColor(R.color.saas_mainColor));
			iv_productlist_sort_default_bar.setVisibility(View.GONE);
			iv_productlist_sort_price_bar.setVisibility(View.GONE);
			iv_productlist_sort_number_bar.setVisibility(View.GONE);
			iv_productlist_sort_choose_bar.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	private void initHornizontalList() {
		// The old list is emptied too, so any adapter still holding it shows nothing. dataPopup
		// and a new strip adapter then point at a fresh list, which the next response fills.
		dataPopup.clear();
		dataPopup=new ArrayList<ResultBean.PageAttributesListBean>();
		attrListAdapter = new Product2Adapter(ProductListActivity.this, dataPopup, checkedArray, mListener);
        attrListView.setAdapter(attrListAdapter);
	}


	/** Quick add of a row (Pull2Adapter's cart button), as on ActivityProduct. */
	@Override
	public void addToCart(int salesVol, String prtId, String salesActId, String skuId, String shopId) {
		// A null salesActId is passed as an empty string. The popup opens at the bottom centre of
		// main.
		new PopupAddCart(this, salesVol, prtId, salesActId == null ? "" : salesActId, skuId, shopId).showAtLocation(main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/** This list filters through its own attribute strip and FilterPopupWindow, not Pull2Adapter. */
	@Override
	public void refreshList(List<FilterListBean> list) {
	}

	@Override
	public void refreshList(List<FilterListBean> list, int pageNumber, int totalPage) {
	}

	@Override
	public void skipPage(int index) {
	}

	@Override
	public void refreshHorizontalUi() {
	}
}
