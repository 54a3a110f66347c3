/*
 * Shows one shop's products as a paged list and fetches them from a product list endpoint, with
 * search, price or sales sorting, and a category filter drawer. Search, sort clicks,
 * pull-to-refresh, load-more and filter messages all update shared query state (keywords, order,
 * direction, category, extra filter params, page index) and then call getData. getData builds the
 * URL and sends a request. Its response is posted to mHandler, which either replaces the adapter
 * (type 0) or appends to it (type 1) and turns load-more on or off by comparing the loaded count
 * with the server total. Filter choices come back through filterHandler, either from the drawer's
 * child fragment or from a broadcast.
 */
package com.velvotia.saas._ui.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.home.fight.FightDetailsActivity;
import com.velvotia.saas._ui.product.adapter.ProductListAdapter2;
import com.velvotia.saas._ui.search.SearchFragment;
import com.velvotia.saas._ui.search.SearchFragmentHelper;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.product.ShopFrontCatgoyr;
import com.velvotia.saas.jbean.product.ShopProductListResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.store.view.PopupMore_store;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 商品列表
 */
public class ProductListFragment extends RootBaseFragment {

	@InjectView(R.id.et_search_store_list)
	EditText et_search_store_list;

	@InjectView(R.id.iv_category_store_list)
	ImageView iv_category_store_list;

	@InjectView(R.id.iv_popup_store_list)
	ImageView iv_popup_store_list;

	@InjectView(R.id.productlist_drawerLayout)
	DrawerLayout productlist_drawerLayout;

	@InjectView(R.id.productliste_listView)
	Pull2Refresh_LoadMoreListView productliste_listView;

	@InjectView(R.id.productliste_listView_noValue)
	LinearLayout productliste_listView_noValue;

	@InjectView(R.id.productlist_sort_default_bar)
	ImageView productlist_sort_default_bar;
	@InjectView(R.id.productlist_sort_price_bar)
	ImageView productlist_sort_price_bar;
	@InjectView(R.id.productlist_sort_sell_bar)
	ImageView productlist_sort_sell_bar;

	@InjectView(R.id.productliste_sort_price_icon)
	ImageView productliste_sort_price_icon;

	@InjectView(R.id.productliste_sort_sell_icon)
	ImageView productliste_sort_sell_icon;

	@InjectView(R.id.productlist_sort_price)
	RelativeLayout productlist_sort_price;
	@InjectView(R.id.productlist_sort_sell)
	RelativeLayout productlist_sort_sell;

	/**
	 * Kept in step by the drawer listener, and read by drawLayout and onKeyDown to decide whether
	 * back should close the drawer.
	 */
	private boolean isDrawerLayoutShow = false;

	@InjectView(R.id.noValue_to_assistant_txt)
	TextView mToAssistant;

	/**
	 * Extra filter parameters set by FILTER_ENSURE. getData appends each entry to the URL as an
	 * encoded key=value pair.
	 */
	private Map<String, String> paramsMap = new HashMap<String, String>();

	/**
	 * Parameters passed in through the activity intent, read for shopId, enterpriseName and
	 * isShowClassfy.
	 */
	private Map<String, String> paramsMaps = new HashMap<String, String>();

	private List<ShopFrontCatgoyr> shopFrontCatgoyrList;
	/**
	 * Created once from the categories in the first successful response and not updated by later
	 * responses.
	 */
	private ShopProductListResultBean shopProductListResultBean;

	private ProductListAdapter2 productListAdapter;

	private ProductList_Filter_Category categoryFragment;
	private SearchFragment searchFragment;

	private String shopId;
	// 分页参数
	private int pageSize = 10;
	/**
	 * Pages start at 1. Every fresh load (sort, search, filter, refresh) resets this to 1, and
	 * only load-more increments it.
	 */
	private int pageIndex = 1;
	private int totalCount = 0;
	/**
	 * Items received since the last type 0 load. Compared with totalCount to decide whether more
	 * pages remain.
	 */
	private int loadCount = 0;
	private String currentCategory = "";

	private String isShowClassfy = "0";

	// 排序参数
	private String orderString = "";
	/**
	 * Sort direction, either "asc", "desc" or empty, sent as the sort parameter next to
	 * orderString.
	 */
	private String curString;
	// 搜索参数
	private String keywords;
	/**
	 * Category id sent as the CI parameter. It is set by the broadcast receiver and cleared by
	 * doSearch.
	 */
	private String id_category = "";

	private PopupMore_store popupMore_store;
	private String enterpriseName;

	SearchFragmentHelper sfh;
	ProductList_Filter_FragmentHelper fh;

	/**
	 * Ensures the isShowClassfy check opens the drawer only after the first non-empty list, not on
	 * every refresh.
	 */
	private boolean showFlag = false;

	private final int noAttention = 2;

	public ProductListFragment() {
		super();

	}

	/**
	 * Remembers the active sort as one of asc_price, desc_price, asc_sell or desc_sell (empty for
	 * default). doSearch and loadData(0) use it to rebuild orderString and curString.
	 */
	private String sign = "";
	/**
	 * fh must be non-null, because mHandler and initFilterData call it unconditionally. The
	 * no-argument constructor leaves both helpers null.
	 */
	@SuppressLint("ValidFragment")
	public ProductListFragment(SearchFragmentHelper fh1, ProductList_Filter_FragmentHelper fh) {
		super();
		sfh = fh1;
		this.fh = fh;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the activity intent to carry a SerializableMap under "paramsMap". The first
		// page is requested here, before the view is created.
		SerializableMap serializableMap = (SerializableMap) getActivity()
				.getIntent().getExtras().get("paramsMap");
		paramsMaps = serializableMap.getMap();
		shopId = paramsMaps.get("shopId");
		enterpriseName = paramsMaps.get("enterpriseName");
		orderString = "";
		curString = "";
		keywords = "";

		getData(0, orderString, curString, keywords, id_category);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.productlist, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Listens for category picks sent as broadcasts. The receiver reads the CI extra and
		// triggers a category reload.
		IntentFilter filter = new IntentFilter("ProductList_Filter_Normal.updateAttribute");
		getActivity().getApplicationContext().registerReceiver(br,filter);

		initUI();

	}

	BroadcastReceiver br = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing CI extra yields null, which getData then writes into the URL as-is.
			id_category = intent.getStringExtra("CI");
			filterHandler.sendEmptyMessage(FILTER_RANDOM);
		}
	};
	private void initUI() {
		et_search_store_list.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				// Only the keyboard's search action submits. Other editor actions fall through to
				// default handling.
				if (i == EditorInfo.IME_ACTION_SEARCH ) {
					doSearch(et_search_store_list.getText().toString());
					return true;
				}
				return false;
			}
		});
		et_search_store_list.setOnKeyListener(new View.OnKeyListener(){
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Every delete key event is consumed, and only odd-numbered ones remove a
				// character. The character is always taken from the end of the text, whatever the
				// cursor position, and the cursor is then moved to the end.
				if (keyCode == KeyEvent.KEYCODE_DEL){
					num++;

					// 按下和抬起各触发一次,只处理其中一次
					if(num%2!=0){
						String s=et_search_store_list.getText().toString();
						if(!TextUtils.isEmpty(s)){
							et_search_store_list.setText("" + s.substring(0, s.length() - 1));
							et_search_store_list.setSelection(et_search_store_list.getText().length());

						}
					}
				return true;
				}
				return false;
			}
		});

		String channelIdTemp = paramsMap.get("channelId");
		if (!StringUtil.isEmpty(channelIdTemp)) {
			if (channelIdTemp.equals("2015030300000004")
					|| channelIdTemp.equals("2015030300000005")) {
			} else if (channelIdTemp.equals("2015030300000003")) {

			}

		}
		// Swipe gestures cannot open the drawer, so it opens only through openClassfy.
		productlist_drawerLayout
				.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); // 关闭手势滑动

		// 侧滑菜单监听
		productlist_drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			public void onDrawerStateChanged(int arg0) {

			}

			public void onDrawerSlide(View arg0, float arg1) {

			}

			public void onDrawerOpened(View arg0) {

				System.out.println("打开");
				isDrawerLayoutShow = true;

			}

			public void onDrawerClosed(View arg0) {

				System.out.println("关闭");
				isDrawerLayoutShow = false;

			}
		});
		// Sends two local broadcasts, each with code 0, so that other screens can react to the
		// empty-result prompt.
		mToAssistant.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setAction("fragment_login_point2");
				intent.putExtra("code", 0);
				BroadCastManager.getInstance().sendBroadCast(getActivity(), intent);
				Intent intent11 = new Intent();
				intent11.setAction("fragment_login_point_qiugou");
				intent11.putExtra("code", 0);
				BroadCastManager.getInstance().sendBroadCast(getActivity(), intent11);
			}
		});

	}

	/**
	 * 搜索
	 *
	 * @param searchContent
	 */
	private void doSearch(String searchContent) {
		try {
			// Keywords are stored already URL-encoded, because getData inserts them into the URL
			// without encoding them again.
			keywords = URLEncoder.encode(searchContent, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// A text search drops the selected category, so the keywords and the category filter are
		// not combined in this path.
		id_category = "";
		if (sign.equals("asc_price")) {
			orderString = "prtPrice";
			curString = "asc";
		} else if (sign.equals("desc_price")) {
			orderString = "prtPrice";
			curString = "desc";
		} else if (sign.equals("asc_sell")) {
			orderString = "saleCount";
			curString = "asc";
		} else if (sign.equals("desc_sell")) {
			orderString = "saleCount";
			curString = "desc";
		}else {
			orderString = "";
			curString = "";
		}
		// Searching restarts from page 1, and type 0 replaces the current list instead of
		// appending to it.
		pageIndex = 1;
		getData(0, orderString, curString, keywords, id_category);
	}

	/**
	 * Type 0 reloads page 1 with the current search text and the sort rebuilt from sign. Type 1
	 * requests the next page with the same order and category. Any other type does nothing.
	 */
	public void loadData(int type) {
		switch (type) {
			case 0:
				pageIndex = 1;
				try {
					keywords = URLEncoder.encode(
							et_search_store_list.getText().toString(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					keywords = "";
				}
				if (sign.equals("asc_price")) {
					orderString = "prtPrice";
					curString = "asc";
				}else if (sign.equals("desc_price")) {
					orderString = "prtPrice";
					curString = "desc";
				}else if (sign.equals("asc_sell")) {
					orderString = "saleCount";
					curString = "asc";
				}else if (sign.equals("desc_sell")) {
					orderString = "saleCount";
					curString = "desc";
				}else {
					orderString = "";
					curString = "";
				}
				getData(0, orderString, curString, keywords, id_category);
				break;

			case 1:
				// The page is advanced before the request is sent, so a failed load-more still
				// leaves pageIndex incremented.
				pageIndex++;
				try {
					keywords = URLEncoder.encode(
							et_search_store_list.getText().toString(), "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					keywords = "";
				};
				getData(1, orderString, curString, keywords, id_category);
				break;
		}

	}

	/**
	 * Only type 0 shows the loading dialog. Type selects how mHandler treats the result: 33 to
	 * replace the list, 32 to append to it.
	 */
	private void getData(final int type, String order, String cur,
						 String keywords, String id) {
		if (type == 0) {
			showLoadDialog();
		}
		String url = null;
		try {
			// Example: shopId 5, page 2, a price ascending sort and keywords "red+shoe" give
			// ?shopId=5&rows=10&pageNum=2&order=prtPrice&sort=asc&keywords=red+shoe&CI= with an
			// empty category.
			url = InterfaceURL.findShopProductList + "?shopId="
					+ shopId + "&rows=" + pageSize + "&pageNum=" + pageIndex
					+ "&order=" + URLEncoder.encode(order,"UTF-8") + "&sort=" + cur
					+ "&keywords=" + keywords + "&CI="
					+ id;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LogcatUtil.i("product","----------------shopId=---productListFragment="+shopId);
		System.out.println("参数------------->"+paramsMap);
		// Filter entries are appended after the fixed parameters. A key repeated here would appear
		// twice in the query.
		if (paramsMap.isEmpty() == false) {
			Iterator iter = paramsMap.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				try {
					url += "&" + key + "="
							+ URLEncoder.encode(paramsMap.get(key), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		// URLEncoder turns spaces into "+" and a literal "+" into %2B, so this replaces only
		// encoded spaces: "red+shoe" becomes "red%20shoe".
		url = url.replace("+", "%20");
		LogcatUtil.i("product","----------------paramsMaps ="+paramsMaps);
		JsonBeanRequest<ShopProductListResultBean> userRequest = new JsonBeanRequest<ShopProductListResultBean>(
				url,
				null,
				ShopProductListResultBean.class,
				new Response.Listener<ShopProductListResultBean>() {
					public void onResponse(final ShopProductListResultBean r) {
						// Only a result of "1" counts as success. Any other value shows the empty
						// view.
						if ("1".equals(r.getResult())) {
							LogcatUtil.i(r.toString());
							LogcatUtil.i("product","----------------shopId2=---productListFragment="+shopId);

							shopFrontCatgoyrList = r.getCategory();
							if(shopProductListResultBean == null){
								shopProductListResultBean = new ShopProductListResultBean();
								shopProductListResultBean.setCategory(r.getCategory());
							}

							// The total is stringified and then parsed, so a null total becomes
							// "null" and fails to parse.
							totalCount = Integer.parseInt(r.getTotal() + "");
							// 完成
							dismissLoadDialog();

							// Results go through mHandler, which holds the list update logic for
							// both fresh loads and appended pages.
							Message msg = new Message();
							if (type == 0) {
								// A fresh load resets the counter before case 33 adds the new
								// page's size.
								loadCount = 0;
								msg.what = 33;
								msg.obj = r;
								mHandler.sendMessage(msg);

							} else {
								msg.what = 32;
								msg.obj = r;
								mHandler.sendMessage(msg);
							}
						} else {
							// On a non-success result or a network error, the empty view replaces
							// the list. The pull or load-more state of the list is not finished.
							productliste_listView.setVisibility(View.GONE);
							productliste_listView_noValue
									.setVisibility(View.VISIBLE);
							dismissLoadDialog();

						}
					}

				}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError e) {
				// 完成
				productliste_listView.setVisibility(View.GONE);
				productliste_listView_noValue.setVisibility(View.VISIBLE);
				dismissLoadDialog();

			}
		});
		addToRequestQueue(userRequest);
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				// Builds a new adapter each time, so a type 0 load discards every page loaded
				// earlier.
				case 33:
					final ShopProductListResultBean r = (ShopProductListResultBean) msg.obj;
					// 商品列表
					if (r.getPrtList() != null && r.getPrtList().size() > 0) {
						loadCount = loadCount + r.getPrtList().size();
						productliste_listView.setVisibility(View.VISIBLE);
						productliste_listView_noValue
								.setVisibility(View.GONE);
						productListAdapter = new ProductListAdapter2(
								getActivity(), r.getPrtList());
						productListAdapter.setData(r.getPrtList());

						productliste_listView.setAdapter(productListAdapter);
						productliste_listView.onRefreshComplete();
						// The refresh, load-more and item-click listeners are attached again on
						// every fresh load. The item-click listener captures the current result r.
						productliste_listView
								.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {

									public void onRefresh() {
										loadData(0);
									}
								});
						productliste_listView
								.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {

									public void onLoadMore() {
										loadData(1);
									}
								});

						// 跳转商品详情
						productliste_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							public void onItemClick(AdapterView<?> parent,View view,int position,long id) {

								Map<String, String> params = new HashMap<String, String>();
								// The clicked position is shifted down by one to index prtList, so
								// row 1 opens item 0.
								if (r.getPrtList() != null && r.getPrtList().get(position - 1) != null && r.getPrtList().get(position - 1).getIsActPro()!=null) {
									Intent intent;
									// Items flagged "1" open the activity detail screen with the
									// prt and salesActId extras. Any other value opens the regular
									// product detail screen with prtId and skuId, where a null
									// skuId is sent as empty.
									if (r.getPrtList().get(position - 1).getIsActPro().equals("1")) {
										intent = new Intent(getActivity(), FightDetailsActivity.class);
										params.put("prt", r.getPrtList().get(position - 1).getId());
										params.put("salesActId", r.getPrtList().get(position - 1).getSalesActId());
									}else{
										intent = new Intent(getActivity(), ProductDetails.class);
										params.put("prtId", r.getPrtList().get(position - 1).getId());
										params.put("skuId", r.getPrtList().get(position - 1).getSkuId() == null?"":r.getPrtList().get(position - 1).getSkuId());
									}
									SerializableMap myMap=new SerializableMap();
									myMap.setMap(params);
									Bundle bundle=new Bundle();
									bundle.putSerializable("paramsMap", myMap);
									intent.putExtras(bundle);
									startActivity(intent);
								}

							}
						});

						// Example: with a total of 23 and 10 rows per page, loadCount goes 10, 20,
						// 23, and load-more stops after the third page.
						if (loadCount >= totalCount) {
							productliste_listView.showFooter1();
							productliste_listView.setCanLoadMore(false);
						} else {
							productliste_listView.hideFooter1();
							productliste_listView.setCanLoadMore(true);
						}
						// The filter panel is rebuilt with the latest category list so that it
						// matches the new result.
						fh.removeFragmentForRefreshData(getChildFragmentManager());
						fh.replace(R.id.productlist_filterContent,
								new ProductList_Filter_Normal2(fh,
										shopFrontCatgoyrList, shopProductListResultBean,filterHandler),getChildFragmentManager());

						if (!showFlag) {
							showFlag = true;
							Iterator iter = paramsMaps.keySet().iterator();
							while (iter.hasNext()) {

								String key = (String) iter.next();
								// Opens the category drawer at most once, on the first non-empty
								// result, when the intent asked for it with "1".
								if (key.equals("isShowClassfy")) {
									isShowClassfy = paramsMaps.get("isShowClassfy");
									if (isShowClassfy.equals("1")) {
										openClassfy();
									}
								}

							}
						}
					} else {
						productliste_listView.setVisibility(View.GONE);
						productliste_listView_noValue.setVisibility(View.VISIBLE);
					}

					break;
				// Appends the next page. An empty page adds nothing but still ends the loading
				// state and re-checks the end condition.
				case 32:
					// 加载更多

					ShopProductListResultBean rr = (ShopProductListResultBean) msg.obj;
					// 商品列表
					if (productListAdapter != null && rr.getPrtList() != null
							&& rr.getPrtList().size() > 0) {
						loadCount = loadCount + rr.getPrtList().size();
						productListAdapter.addData(rr.getPrtList());
						productListAdapter.notifyDataSetChanged();
					}
					productliste_listView.onLoadMoreComplete();

					LogcatUtil
							.i(loadCount + "--" + totalCount);
					if (loadCount >= totalCount) {
						productliste_listView.showFooter1();
						productliste_listView.setCanLoadMore(false);
					} else {
						productliste_listView.hideFooter1();
						productliste_listView.setCanLoadMore(true);
					}

					break;
				default:
					break;
			}
		}

	};

	@OnClick({ R.id.header_back, R.id.iv_category_store_list,
			R.id.iv_popup_store_list })
	public void click(View view) {
		// Back first closes any open popup and hides the keyboard, then finishes the activity.
		switch (view.getId()) {
			case R.id.header_back:

				if (popupMore_store != null && popupMore_store.isShowing()) {
					popupMore_store.dismiss();
				}
				View v = getActivity().getWindow().peekDecorView();
				if (v != null) {
					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				getActivity().finish();
				break;

			case R.id.iv_category_store_list:

				openClassfy();

				break;

			case R.id.iv_popup_store_list:

				if (popupMore_store != null && popupMore_store.isShowing()) {
					popupMore_store.dismiss();
				}

				// A new popup is created on each tap after the old one is dismissed, so at most
				// one is shown.
				popupMore_store = new PopupMore_store(getActivity(), noAttention);
				popupMore_store.showPopupWindow(iv_popup_store_list);
				break;

		}
	}

	private void openClassfy() {
		// Opens the drawer and loads a fresh filter panel into it with the current categories and
		// handler.
		productlist_drawerLayout.openDrawer(Gravity.RIGHT);
		initFilterData();
	}

	private void initFilterData() {

		fh.replace(R.id.productlist_filterContent,
				new ProductList_Filter_Normal2(fh, shopFrontCatgoyrList,
						shopProductListResultBean, filterHandler),getChildFragmentManager());
	}

	/**
	 * Returns false when it had to close an open drawer, and true when the drawer was already
	 * closed.
	 */
	public boolean drawLayout() {
		if (isDrawerLayoutShow) {
			productlist_drawerLayout.closeDrawers();
			return false;
		} else {
			return true;
		}

	}

	/*
	 * 筛选结果应用
	 */
	private final int FILTER_ENSURE = 1;
	/*
	 * 筛选-取消
	 */
	private final int FILTER_CANCEL = 2;
	/*
	 * 点类别跳转
	 */
	private final int FILTER_RANDOM = 3;

	private Handler filterHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

				case FILTER_ENSURE:
					productlist_drawerLayout.closeDrawers();
					// Only when the isFilter flag is set does the bundle's map replace the extra
					// filter params and reload from page 1. Without it, the drawer just closes.
					boolean isFilter = msg.getData().getBoolean("isFilter");
					if (isFilter) {
						SerializableMap map = (SerializableMap) msg.getData()
								.get("paramsMap");
						paramsMap = map.getMap();
						System.out.println(paramsMap);
						pageIndex = 1;
							getData(0, orderString, curString, keywords,
									id_category);
					}

					break;

				case FILTER_CANCEL:
					productlist_drawerLayout.closeDrawers();
					break;

				case FILTER_RANDOM:
					// A category pick clears the search text and keywords, then reloads page 1
					// with the new id_category and the current sort.
					productlist_drawerLayout.closeDrawers();
					keywords = "";
					et_search_store_list.getText().clear();
					LogcatUtil.i("keywords ================ "+keywords);
					LogcatUtil.i("et_search_store_list.getText() ================ "+et_search_store_list.getText());
					LogcatUtil.i("list", "id_category ======================================= "+id_category);
					pageIndex = 1;
					getData(0, orderString, curString, keywords,
							id_category);

					break;

				default:
					break;
			}
		}

	};

	public void onKeyDown() {

		// Back handling goes in order: pop a nested filter fragment if two or more are stacked,
		// else close the drawer, else finish the activity.
		if (fh != null && fh.currentFragmentCount() >= 2) {
			pop();
		} else if (isDrawerLayoutShow) {
			productlist_drawerLayout.closeDrawers();
		} else {
			getActivity().finish();
		}

	}

	/**
	 * Each tap on price or sales flips that row's tag, so repeated taps alternate the direction,
	 * and the other row's tag is reset to "desc". Default clears the sort. Every branch then
	 * reloads page 1.
	 */
	@OnClick({ R.id.productlist_sort_default, R.id.productlist_sort_price,
			R.id.productlist_sort_sell })
	public void sortClick(View view) {
		switch (view.getId()) {
			case R.id.productlist_sort_default:
				sign = "";
				orderString = "";
				curString = "";

				// After a default sort, the next price tap sorts ascending and the next sales tap
				// sorts descending.
				productlist_sort_sell.setTag("desc");
				productlist_sort_price.setTag("asc");

				productliste_sort_price_icon.setVisibility(View.GONE);
				productliste_sort_sell_icon.setVisibility(View.GONE);

				productlist_sort_default_bar.setVisibility(View.VISIBLE);
				productlist_sort_price_bar.setVisibility(View.INVISIBLE);
				productlist_sort_sell_bar.setVisibility(View.INVISIBLE);

				break;

			case R.id.productlist_sort_price:
				// The tag holds the direction the next tap applies, so "desc" sorts descending now
				// and stores "asc" for the following tap.
				if (view.getTag().toString().equals("desc")) {
					productliste_sort_price_icon.setVisibility(View.VISIBLE);
					productliste_sort_sell_icon.setVisibility(View.GONE);
					productliste_sort_price_icon
							.setImageResource(R.drawable.productlist_sort_down_1);
					orderString = "prtPrice";
					curString = "desc";
					view.setTag("asc");
					sign = "desc_price";
				} else {
					productliste_sort_price_icon.setVisibility(View.VISIBLE);
					productliste_sort_sell_icon.setVisibility(View.GONE);
					productliste_sort_price_icon
							.setImageResource(R.drawable.productlist_sort_up_1);
					orderString = "prtPrice";
					curString = "asc";
					view.setTag("desc");
					sign = "asc_price";
				}
				productlist_sort_sell.setTag("desc");

				productlist_sort_default_bar.setVisibility(View.INVISIBLE);
				productlist_sort_price_bar.setVisibility(View.VISIBLE);
				productlist_sort_sell_bar.setVisibility(View.INVISIBLE);

				break;

			case R.id.productlist_sort_sell:
				if (view.getTag().toString().equals("desc")) {
					// Sales sorting hides both arrow icons. Only the bar under the sales row marks
					// the active sort.
					productliste_sort_sell_icon.setVisibility(View.GONE);
					productliste_sort_price_icon.setVisibility(View.GONE);
					orderString = "saleCount";
					curString = "desc";
					view.setTag("asc");
					sign = "desc_sell";
				} else {
					productliste_sort_sell_icon.setVisibility(View.GONE);
					productliste_sort_price_icon.setVisibility(View.GONE);
					orderString = "saleCount";
					curString = "asc";
					view.setTag("desc");
					sign = "asc_sell";
				}
				productlist_sort_price.setTag("desc");

				productlist_sort_default_bar.setVisibility(View.INVISIBLE);
				productlist_sort_price_bar.setVisibility(View.INVISIBLE);
				productlist_sort_sell_bar.setVisibility(View.VISIBLE);

				break;

			default:
				break;
		}
		pageIndex = 1;
		getData(0, orderString, curString, keywords, id_category);
	}

	private void pop() {
		fh.pop(getChildFragmentManager());
	}

	@Override
	public void onResume() {
		super.onResume();

		// Page start and end tracking are paired in onResume and onPause under the same page name.
		MobclickAgent.onPageStart("商品列表"); // 统计页面
		StatService.onPageStart(getActivity(), getResources().getString(R.string.class_product_list));
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("商品列表");
		StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_product_list));

	}
	/**
	 * Counts delete key events for the key listener. Only odd counts remove a character.
	 */
	private int num;
	/**
	 * The receiver is unregistered through BroadCastManager using the application context it was
	 * registered with.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		BroadCastManager.getInstance().unregisterReceiver(
				getActivity().getApplicationContext(), br);
	}
}
