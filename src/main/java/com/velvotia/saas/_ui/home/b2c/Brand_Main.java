/*
 * Shows one shop's products in a paged grid under a header, with a right-side drawer of the shop's
 * categories for filtering. getData sends the query, and the Volley callback posts a Handler
 * message whose code marks a fresh first page (147), an appended page (146) or a server error
 * (149). The handler then updates prtList, the counters and the footer on the main thread. While
 * more items remain, prtList ends with a null placeholder for the footer, which is removed before
 * the next page is appended. The first successful fresh load also sets the title from the shop and
 * builds the category drawer.
 */
package com.velvotia.saas._ui.home.b2c;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.GridViewWithHeaderAndFooter;
import com.velvotia.saas._ui.home.b2c.adapter.BrandGridViewAdapter;
import com.velvotia.saas._ui.product.adapter.ProductList_Filter_CategoryAdapter2;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.product.PrtEntitySearchExtBean;
import com.velvotia.saas.jbean.product.ShopFrontCatgoyr;
import com.velvotia.saas.jbean.product.ShopProductListResultBean;
import com.velvotia.saas.jbean.product.ShopSupplier;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商铺
 *
 */
public class Brand_Main extends RootbaseFragmentActivity implements View.OnClickListener {

	@InjectView(R.id.home_brand_gridview)
	GridViewWithHeaderAndFooter gridView;
	@InjectView(R.id.brand_drawer_list)//右侧品类侧滑的listview
	ExpandableListView useList;
	@InjectView(R.id.home_brand_main_layout)
	DrawerLayout home_brand_main_layout;
	@InjectView(R.id.brand_category)
	TextView brand_category;//品类

	private View mHeaderView;
	private BrandGridViewAdapter gridAdapter;

	/**
	 * Backing list of the grid adapter, changed in place; when more pages remain, its last element
	 * is null.
	 */
	private List<PrtEntitySearchExtBean> prtList = new ArrayList<PrtEntitySearchExtBean>();
	private List<ShopFrontCatgoyr> categoryList;//品类类别总的
	/**
	 * Number of items loaded so far across pages, compared with total to tell when the end is
	 * reached.
	 */
	private int currentSize;
	private ShopSupplier shopSupplier;
	/**
	 * Replaced in onCreate by the map from the intent. getData writes its query keys into this
	 * same map, overwriting the previous request's values.
	 */
	private Map<String, String> paramsMap = new HashMap<String, String>();
	/**
	 * Only the first successful fresh load builds the title and drawer, so picking a category does
	 * not rebuild them.
	 */
	private boolean isFirstLoad = true;
	private boolean isLoadFinished = false;
	private int total;//当前数据的总大小
	private int pageIndex = 1;
	private String shopId;
	private int useGroupPosition = -1;
	private int useChildPosition = -1;
	private int showCat ;//传来的值

	/**
	 * Id of the chosen level-2 category, sent as CI; it stays empty until a drawer child is
	 * tapped.
	 */
	private String cl = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_brand_main);
		// The intent must carry a SerializableMap under "paramsMap" that includes "shopId";
		// without the extra, this line throws a NullPointerException.
		SerializableMap serializableMap = (SerializableMap) this.getIntent()
				.getExtras().get("paramsMap");
		paramsMap = serializableMap.getMap();
		showCat = getIntent().getIntExtra("cat", 0);
		shopId = paramsMap.get("shopId");
		LogcatUtil.i("Brand_Main-----------------shopId=" + shopId);
		// Must run before brand_category and gridView are used in the lines below.
		ButterKnife.inject(this);
		setHeaderName("商铺首页", this, true);
		brand_category.setOnClickListener(this);
		mHeaderView = LayoutInflater.from(this).inflate(R.layout.home_brand_header, null);
		gridView.addHeaderView(mHeaderView);
		gridAdapter = new BrandGridViewAdapter(this, prtList, R.layout.home_brand_product_item);
		gridView.setAdapter(gridAdapter);

		// Type 1 shows the loading dialog and replaces the list with the result.
		getData(cl, pageIndex, 1);
		//商品项点击事件
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Grid positions are offset by two from prtList, so position 2 maps to item 0. The
				// null check skips the footer placeholder.
				if (position >= 2 && prtList.get(position-2) != null) {
					Intent intent = new Intent(Brand_Main.this, ProductDetails.class);
					Map<String, String> params = new HashMap<String, String>();
					params.put("prtId", prtList.get(position-2).getId());
					SerializableMap myMap = new SerializableMap();
					myMap.setMap(params);
					Bundle bundle = new Bundle();
					bundle.putSerializable("paramsMap", myMap);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		//滚动监听，滚动到底部继续加载数据
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			// Loads the next page only when scrolling stops with the last cell visible, more items
			// remain and the footer is not already in status 2, so repeated stops at the end do
			// not start overlapping requests.
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				//当滚动状态是停止的时候，而且最后一个view是当前gridView的最后一个view
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1) && !isLoadFinished &&(gridAdapter.getFooterView() == null || gridAdapter.getFooterView().getStatus()!= 2)) {
					//设置状态为正加载
					gridAdapter.setFooterViewStatus(2);
					// The page is advanced before the request, and onErrorResponse steps it back
					// if the request fails.
					pageIndex++;
					getData(cl, pageIndex, 2);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

		});
	}

	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Runs for every message, including appended pages where no dialog was shown.
			dismissLoadDialog();
			switch (msg.what) {
			case 147:
				// Fresh first page. For example, total 25 with 10 items returned gives currentSize
				// 10, which is less than 25, so a null is appended and the footer is enabled.
				ShopProductListResultBean r = (ShopProductListResultBean) msg.obj;
				List<PrtEntitySearchExtBean> l = r.getPrtList();
				total = r.getTotal();
				if (isFirstLoad) {
					isFirstLoad = false;
					shopSupplier = r.getShop();//商铺信息
					setHeaderName(shopSupplier.getsShopName(), Brand_Main.this, true);
					categoryList = r.getCategory();//查找这个商铺下的所有品类类别
					if (categoryList != null) {
						List<ShopFrontCatgoyr> sfList1 = new ArrayList<ShopFrontCatgoyr>();
						//找出一级品类
						for (ShopFrontCatgoyr sf : categoryList) {
							if (sf.getCatLevel() == 1) {
								sfList1.add(sf);
							}
						}
						// The drawer shows the level-1 names with their level-2 names.
						List<String> groupNames = new ArrayList<String>();
						List<List<String>> childNames = new ArrayList<List<String>>();
						//在categoryList品类总的里面找出一级品类对应的二级品类（当前为一级品类中每条一级列表对应的子品类）
						for (int i = 0; i < sfList1.size(); i++) {
							List<ShopFrontCatgoyr> sfList2 = new ArrayList<ShopFrontCatgoyr>();
							List<String> names = new ArrayList<String>();
							for (ShopFrontCatgoyr sf : categoryList) {
								// A level-2 category joins its parent when its pId equals the
								// parent's id. A level-1 category with no match gets an empty
								// child list.
								if (sf.getpId().equals(sfList1.get(i).getId()) && sf.getCatLevel()==2) {
									sfList2.add(sf);
									names.add(sf.getCatName());
								}
							}
							// Stores the children on the parent so the click listener can map a
							// group and child position back to a category id. Group order follows
							// sfList1.
							sfList1.get(i).setChildCat(sfList2);
							groupNames.add(sfList1.get(i).getCatName());
							childNames.add(names);
						}
						useList.setAdapter(new ProductList_Filter_CategoryAdapter2(groupNames, childNames, new WeakReference<Activity>(Brand_Main.this), null));
						// A tap on a level-2 category loads that category from its first page.
						useList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
							@Override
							public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
								cl = sfList1.get(groupPosition).getChildCat().get(childPosition).getId();
								// Restarts paging for the new category. Clearing isLoadFinished
								// lets scrolling load further pages again.
								pageIndex = 1;
								isLoadFinished = false;
								home_brand_main_layout.closeDrawer(Gravity.RIGHT);
								getData(cl, pageIndex, 1);
								return true;
							}
						});
					}
				}
				// Counts only this page, because the list is being replaced.
				currentSize = l.size();
				prtList.clear();
				prtList.addAll(l);
				if (currentSize >= total) {
					isLoadFinished = true;
					gridAdapter.setFooterViewEnable(false);
				} else {
					prtList.add(null);
					gridAdapter.setFooterViewEnable(true);
				}

				// Returns to the top because the whole list was replaced.
				gridView.smoothScrollToPosition(0);
				gridAdapter.notifyDataSetChanged();
				gridView.setVisibility(View.VISIBLE);
				break;
			case 146:
				ShopProductListResultBean r1 = (ShopProductListResultBean) msg.obj;
				List<PrtEntitySearchExtBean> l1 = r1.getPrtList();
				// This message comes only after a scroll that required isLoadFinished to be false,
				// and in that state the placeholder was added.
				prtList.remove(prtList.size() - 1);//移除末尾的null
				// Continuing the example above, 10 plus a page of 10 makes 20, still below 25, so
				// the placeholder is added again. A later page of 5 reaches 25 and disables the
				// footer.
				currentSize = currentSize+ l1.size();
				prtList.addAll(l1);
				if (currentSize >= total) {
					isLoadFinished = true;
					gridAdapter.setFooterViewEnable(false);
				} else {
					prtList.add(null);
					gridAdapter.setFooterViewEnable(true);
				}

				gridAdapter.notifyDataSetChanged();
				gridView.setVisibility(View.VISIBLE);
				break;
			case 149:
				TT.showShort(Brand_Main.this, msg.obj.toString());
				// A server-side error shows its message and hides the grid entirely.
				gridView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 获取相应商铺的商品列表
	 * @param CI
	 * @param pageindex
	 * @param type
	 */
	public void getData(String CI, int pageindex, final int type) {
		LogcatUtil.i("brand-------------shopId=---" + shopId);
		if (type == 1) {
			showLoadDialog();
		}
		String url = InterfaceURL.findShopProductList;
		// Keys are written into the map shared with onCreate, so "shopId" is written back with the
		// same value each time.
		paramsMap.put("CI", CI);
		paramsMap.put("pageNum", pageindex + "");
		// Ten items per page, matching the paging arithmetic in the handler.
		paramsMap.put("rows", "10");
		paramsMap.put("order", "saleCount asc");
		paramsMap.put("shopId", shopId);
		com.velvotia.saas.network.JsonBeanRequest<ShopProductListResultBean> userRequest = new com.velvotia.saas.network.JsonBeanRequest<ShopProductListResultBean>(url, paramsMap, ShopProductListResultBean.class, new Response.Listener<ShopProductListResultBean>() {
					@Override
					public void onResponse(ShopProductListResultBean response) {
						// Only the result string "1" counts as success; anything else becomes
						// message 149 with the server's text.
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							if (type == 1) {
								msg.what = 147;
							} else if (type == 2) {
								msg.what = 146;
							}
							msg.obj = response;
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 149;
							msg.obj = response.getMsg();
							mHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						dismissLoadDialog();
						// A later page that failed is asked for again on the next scroll to the end.
						if (type == 2) {
							pageIndex--;
							// A failed fresh load (type 1) only closes the dialog and leaves the
							// list and page unchanged.
							gridAdapter.setFooterViewStatus(1);
						}
						
					}
				});

		addToRequestQueue(userRequest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.brand_category://品类分类
			if (home_brand_main_layout.isDrawerOpen(Gravity.RIGHT)) {
				home_brand_main_layout.closeDrawer(Gravity.RIGHT);
			}else{
				home_brand_main_layout.openDrawer(Gravity.RIGHT);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the injected view fields through the generated injector.
		ButterKnife.reset(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// These page-start calls pair with the page-end calls in onPause under the same string
		// resource name.
		MobclickAgent.onPageStart(getResources().getString(R.string.class_shop_home));
		MobclickAgent.onResume(this);// 友盟统计
		StatService.onPageStart(this, getResources().getString(R.string.class_shop_home));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.class_shop_home));
		MobclickAgent.onPause(this);// 友盟统计

		StatService.onPageEnd(this, getResources().getString(R.string.class_shop_home));
	}
}
