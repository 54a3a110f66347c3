/*
 * Fills the rows of a list with third-level category entries and turns a tap into a product
 * search. A row shows either three brand logos or two text labels. getView picks the row layout
 * from getItemViewType and maps each row position onto indices of the flat list. A label tap
 * stores the decoded value in keyWords and attrCodeStr, then either asks the server through
 * getkind or posts straight to mHandler. mHandler's cases build the extras and open
 * ActivityProduct or FindCableFragment. Constructing the adapter also installs it as the default
 * uncaught-exception handler.
 */
package com.velvotia.saas._ui.category.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.category.bean.VFrontCatgoryAttrVal;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.GetConfigureBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.findpower.FindCableFragment;
import com.velvotia.saas.ui.product.activity.ActivityProduct;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品分类中的三级分类标签适配器
 *
 */
public class CategoryGvAdapter extends BaseAdapter implements Thread.UncaughtExceptionHandler{
	private Context mContext;
	/**
	 * Flat list of entries; each row reads two or three consecutive items from it, so row index
	 * and list index differ.
	 */
	private List<VFrontCatgoryAttrVal> mList;
	private VFrontCatgoryAttrVal vFrontCatgoryAttrValBean;
	private GetConfigureBean r;

	/**
	 * Decoded value of the last tapped label; mHandler reads it later, so it carries over between
	 * clicks.
	 */
	private String keyWords;
	/**
	 * Set only by a getkind response whose isDhs isn't "1". Message 2 sends it as commonUrl, and
	 * it is kept for later clicks.
	 */
	private String productCommonUrl;

	/**
	 * Parent adapter; every label tap calls its changecolor and then redraws it.
	 */
	private CustomRecycler2Adapter fatheradapter; 
	/**
	 * Public switch read by getCount; it decides whether an extra trailing row is counted.
	 */
	public boolean isDrawNow = true;
	/**
	 * Fourth constructor argument, used to route label taps: "电缆" starts the server lookup, "电线"
	 * posts message 4, anything else posts message 2.
	 */
	private String catgoryName;
	private String appurl;
	/**
	 * Decoded attribute code of the last tapped label that carried one; a tap on a label without a
	 * code leaves the earlier value in place.
	 */
	private String attrCodeStr;
	/**
	 * The type ids must stay 0 and 1, because getViewTypeCount returns 2 and the list view keeps
	 * its recycled views by type id.
	 */
	private final int BRAND_STYLE = 0;
	private final int OTHER_STYLE = 1;
	/**
	 * Default handler that was active before this adapter replaced it; every uncaught exception is
	 * forwarded to it after logging.
	 */
	private final Thread.UncaughtExceptionHandler mDefaultHandler;


	public CategoryGvAdapter(Context context,
							 List<VFrontCatgoryAttrVal> list, CustomRecycler2Adapter fatheradapter2,
							 String king) {
		mContext = context;
		mList = list;
		this.fatheradapter = fatheradapter2;
		this.catgoryName = king;
		// Every construction makes this adapter the process-wide default handler; uncaught
		// exceptions on any thread are then logged and passed on to the previous handler.
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// If the current default is already one of these adapters, that adapter's saved handler is
		// taken instead, so building many adapters doesn't chain them through each other.
		mDefaultHandler = current instanceof CategoryGvAdapter
				? ((CategoryGvAdapter) current).mDefaultHandler : current;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 获得条目数量
	 */
	@Override
	public int getCount() {
		// A null list gives zero rows.
		if (mList != null) {
			// With 5 items, drawing now gives 5/2+1 = 3 rows, and the other mode gives (5+1)/2 =
			// 3. With 4 items they give 2 and 3, so the second mode adds a trailing row only when
			// the count is even.
			if (isDrawNow) {
				return mList.size() % 2 == 0 ? (mList.size() / 2) : (mList
						.size() / 2) + 1;
			} else {
				return (mList.size() + 1) % 2 == 0 ? ((mList.size() + 1) / 2)
						: ((mList.size() + 1) / 2) + 1;
			}

		}
		return 0;
	}

	/**
	 * 获得条目
	 */
	@Override
	public Object getItem(int position) {
		// Indexes the flat list directly by position, not by row; a position past the list end
		// throws IndexOutOfBoundsException.
		return mList.get(position);
	}

	/**
	 * 获得条目id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The brand layout is chosen when the item is recommended ("1") and lacks either an
		// attribute value or a category name; every other item, including one with a null
		// isRecommend, uses the text layout. The item read is the one at the row index itself, not
		// at position*2 or position*3.
		return "1".equals(mList.get(position).getIsRecommend()) && (mList.get(position).getAttrValValue() == null || mList.get(position).getCatgoryName() == null)?BRAND_STYLE:OTHER_STYLE;
	}

	@Override
	public int getViewTypeCount() {
		// Two types, so a recycled view of one layout is never handed back for a row of the other.
		return 2;
	}

	/**
	 * 设置数据到条目
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the holder that matches the row type is used afterwards.
		ViewHolder_Brand holder = null;
		ViewHolder_Other holder_other = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			holder = new ViewHolder_Brand();
			holder_other = new ViewHolder_Other();
			switch (type) {
				case BRAND_STYLE:
					convertView=LayoutInflater.from(mContext).inflate(R.layout.category_lev3_item_brand,null);
					holder.iv1_brand_category=(ImageView)convertView.findViewById(R.id.iv1_brand_category);
					holder.iv2_brand_category=(ImageView)convertView.findViewById(R.id.iv2_brand_category);
					holder.iv3_brand_category=(ImageView)convertView.findViewById(R.id.iv3_brand_category);
					convertView.setTag(holder);
					break;
				case OTHER_STYLE:
					convertView=LayoutInflater.from(mContext).inflate(R.layout.category_lev3_item,null);
					// 拿到条目的子控件对象
					holder_other.category_lev3_label_1_layout = (RelativeLayout) convertView
							.findViewById(R.id.category_lev3_label_1_layout);
					holder_other.category_lev3_label_2_layout = (RelativeLayout) convertView
							.findViewById(R.id.category_lev3_label_2_layout);
					holder_other.category_lev3_label_3_layout = (RelativeLayout) convertView
							.findViewById(R.id.category_lev3_label_3_layout);
					holder_other.category_lev3_label_1 = (TextView) convertView
							.findViewById(R.id.category_lev3_label_1);
					holder_other.category_lev3_label_2 = (TextView) convertView
							.findViewById(R.id.category_lev3_label_2);
					holder_other.category_lev3_label_3 = (TextView) convertView
							.findViewById(R.id.category_lev3_label_3);
					convertView.setTag(holder_other);
					break;
			}
		} else {
			// A recycled view always matches this row's type, because the recycler sorts views by
			// getItemViewType, so its tag can be cast to that type's holder.
			switch (type) {
				case BRAND_STYLE:
					holder=(ViewHolder_Brand)convertView.getTag();
					break;
				case OTHER_STYLE:
					holder_other=(ViewHolder_Other)convertView.getTag();
					break;
			}
		}

		switch (type){
			case BRAND_STYLE:
				// 给条目的子控件设置数据，取不到数据时隐藏对应控件
				try {
					// Brand rows take three items each, so row 1 reads indices 3, 4 and 5. An
					// index past the list end throws, and the catch hides that image and clears
					// its click. For example, with 4 items row 1 shows only index 3.
					String url=ApplicationGlobal._appUrl+mList.get(position*3).getBrandLogo();
					Picasso.with(mContext).load(url).into(holder.iv1_brand_category);
					addBrandClickListener(holder.iv1_brand_category,mList.get(position*3).getBrandName());
					holder.iv1_brand_category.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
					holder.iv1_brand_category.setVisibility(View.GONE);
					removeBrandClickListener(holder.iv1_brand_category);
				}

				try {
					String url=ApplicationGlobal._appUrl+mList.get(position*3+1).getBrandLogo();
					Picasso.with(mContext).load(url).into(holder.iv2_brand_category);
					addBrandClickListener(holder.iv2_brand_category,mList.get(position*3+1).getBrandName());
					holder.iv2_brand_category.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
					holder.iv2_brand_category.setVisibility(View.GONE);
					removeBrandClickListener(holder.iv2_brand_category);
				}

				try {
					String url=ApplicationGlobal._appUrl+mList.get(position*3+2).getBrandLogo();
					Picasso.with(mContext).load(url).into(holder.iv3_brand_category);
					addBrandClickListener(holder.iv3_brand_category,mList.get(position*3+2).getBrandName());
					holder.iv3_brand_category.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
					holder.iv3_brand_category.setVisibility(View.GONE);
					removeBrandClickListener(holder.iv3_brand_category);
				}
				break;
			case OTHER_STYLE:
				// 第一个控件给控件设置数据
				try {
					// Each label is first reset to the bordered background, so a recycled view
					// doesn't keep the empty-cell background set in the catch below.
					holder_other.category_lev3_label_1_layout.setBackgroundResource(R.drawable.listview_top_bottom_right_border);
					// An attribute value wins over the category name and is the only case that
					// passes an attrCode. For a category, the click value is appUrl when
					// non-empty, else the category name, while the text shown is always the
					// category name.
					if (mList.get(position * 2).getAttrValValue() != null) {
						holder_other.category_lev3_label_1.setText(mList.get(
								position * 2).getAttrValValue());
						addClickListener(holder_other.category_lev3_label_1_layout,
								holder_other.category_lev3_label_1,
								mList.get(position * 2).getAttrValValue(),
								position * 2, mList.get(position * 2)
										.getAttrCode());
					} else if (mList.get(position * 2).getCatgoryName() != null) {
						if (TextUtils.isEmpty(mList.get(position * 2).getAppUrl())) {
							addClickListener(holder_other.category_lev3_label_1_layout,
									holder_other.category_lev3_label_1,
									mList.get(position * 2).getCatgoryName(),
									position * 2, null);
						} else {
							addClickListener(holder_other.category_lev3_label_1_layout,
									holder_other.category_lev3_label_1,
									mList.get(position * 2).getAppUrl(),
									position * 2, null);
						}
						holder_other.category_lev3_label_1.setText(mList.get(
								position * 2).getCatgoryName());
					}
					// Any colour other than "黑色" gives blue and "黑色" gives black; a null colour
					// leaves whatever text colour the recycled view had.
					if (mList.get(position * 2).getColor() != null) {
						if (!mList.get(position * 2).getColor().equals("黑色")) {
							holder_other.category_lev3_label_1
									.setTextColor(Color.parseColor("#4694FB"));
						} else {
							holder_other.category_lev3_label_1
									.setTextColor(Color.parseColor("#000000"));
						}
					}
				} catch (Exception e) {
					// Reached mainly when the label's index is past the list end. The empty cell
					// gets the gv2 background when the list has one item and the gv background
					// otherwise, and it loses its click.
					e.printStackTrace();
					holder_other.category_lev3_label_1.setText("");
					if (mList.size() > 0) {
						if (mList.size() < 2) {
							holder_other.category_lev3_label_1_layout
									.setBackgroundResource(R.drawable.listview_category_gv2);
						} else {
							holder_other.category_lev3_label_1_layout
									.setBackgroundResource(R.drawable.listview_category_gv);
						}
					}
					removeClickListener(holder_other.category_lev3_label_1_layout);
				}

				// 第二个控件给控件设置数据
				try {
					holder_other.category_lev3_label_2_layout.setBackgroundResource(R.drawable.listview_top_bottom_right_border);
					// Same rules as the first label, applied to index position*2+1. With 3 items,
					// row 1 shows index 2 on the left, while index 3 is missing, so this label is
					// blanked by the catch.
					if (mList.get(position * 2 + 1).getAttrValValue() != null) {
						holder_other.category_lev3_label_2.setText(mList.get(
								position * 2 + 1).getAttrValValue());
						addClickListener(holder_other.category_lev3_label_2_layout,
								holder_other.category_lev3_label_2,
								mList.get(position * 2 + 1).getAttrValValue(),
								position * 2 + 1,  mList.get(position * 2 + 1).getAttrCode());
					} else if (mList.get(position * 2 + 1).getCatgoryName() != null) {
						if (TextUtils.isEmpty(mList.get(position * 2 + 1).getAppUrl())) {
							addClickListener(
									holder_other.category_lev3_label_2_layout,
									holder_other.category_lev3_label_2,
									mList.get(position * 2 + 1)
											.getCatgoryName(), position * 2 + 1, null);
						}else{
							addClickListener(
									holder_other.category_lev3_label_2_layout,
									holder_other.category_lev3_label_2,
									mList.get(position * 2 + 1)
											.getAppUrl(), position * 2 + 1, null);
						}
						holder_other.category_lev3_label_2.setText(mList.get(
								position * 2 + 1).getCatgoryName());
					}

					if (mList.get(position * 2 + 1).getColor() != null) {
						if (!mList.get(position * 2 + 1).getColor()
								.equals("黑色")) {
							holder_other.category_lev3_label_2
									.setTextColor(Color.parseColor("#4694FB"));
						} else {
							holder_other.category_lev3_label_2
									.setTextColor(Color.parseColor("#000000"));
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					holder_other.category_lev3_label_2.setText("");
					if (mList.size() > 0) {
						if (mList.size() < 2) {
							holder_other.category_lev3_label_2_layout
									.setBackgroundResource(R.drawable.listview_category_gv2);
						} else {
							holder_other.category_lev3_label_2_layout
									.setBackgroundResource(R.drawable.listview_category_gv);
						}
					}
					removeClickListener(holder_other.category_lev3_label_2_layout);
				}

				// The third label slot is hidden in every text row, so these rows show at most two
				// labels.
				holder_other.category_lev3_label_3_layout.setVisibility(View.GONE);
				break;
		}

		return convertView;
	}
	/**
	 * Cached child views of a text row, stored as the row view's tag.
	 */
	static class ViewHolder_Other {
		private RelativeLayout category_lev3_label_1_layout, category_lev3_label_2_layout, category_lev3_label_3_layout;
		private TextView category_lev3_label_1, category_lev3_label_2, category_lev3_label_3;
	}

	static class ViewHolder_Brand {
		private ImageView iv1_brand_category, iv2_brand_category, iv3_brand_category;
	}

	private void removeClickListener(
			final RelativeLayout category_lev3_label_layout) {
		category_lev3_label_layout.setOnClickListener(null);
	}

	private void removeBrandClickListener(
			final ImageView iv_brand_category) {
		iv_brand_category.setOnClickListener(null);
	}

	/**
	 * value is the possibly URL-encoded string to search for, and v is the flat list index whose
	 * colour is set on tap.
	 */
	private void addClickListener(
			final RelativeLayout category_lev3_label_layout,
			final TextView category_lev3_label_text, final String value,
			final int v, final String attrCode) {
		category_lev3_label_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v1) {
				// The parent's changecolor runs before this item is marked "蓝色", and the parent is
				// redrawn after the mark so the new colour shows.
				fatheradapter.changecolor();
				mList.get(v).setColor("蓝色");
				fatheradapter.notifyDataSetChanged();
				try {
					// Decodes as URL-encoded UTF-8, so "a%20b+c" becomes "a b c"; if decoding
					// fails, keyWords keeps its previous value.
					keyWords = URLDecoder.decode(value, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (!TextUtils.isEmpty(attrCode)) {
					try {
						attrCodeStr = URLDecoder
								.decode(attrCode, "UTF-8");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// "电缆" asks the server first, so which screen opens depends on its answer; the
				// other two cases navigate through mHandler straight away.
				if ("电缆".equals(catgoryName)) {
					try {
						getkind( keyWords);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if("电线".equals( catgoryName)){

					// Message 4 builds an attribute search from attrCodeStr and keyWords in
					// handleMessage.
					Message msg = new Message();
					msg.what = 4;
					mHandler.sendMessage(msg);
				} else {

					Message msg = new Message();
					msg.what = 2;
					mHandler.sendMessage(msg);
				}
			}
		});
	}

	private void addBrandClickListener(
			final ImageView iv_brand_category,
			final String value) {
		iv_brand_category.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v1) {
				// Opens the product list filtered by brand: paramsMap carries "keywords" as
				// "keywords=<brand name>", wrapped in SerializableMap so the map can go into a
				// Bundle.
				Intent intent = new Intent();
				Map<String, String> params = new HashMap<String, String>();
				params.put("keywords", "keywords=" + value);
				if (params.size() > 0) {
					SerializableMap myMap = new SerializableMap();
					myMap.setMap(params);
					Bundle bundle = new Bundle();
					bundle.putSerializable("paramsMap", myMap);
					intent.putExtras(bundle);
				}
				intent.setClass(mContext, ActivityProduct.class);
				mContext.startActivity(intent);
			}
		});
	}
	/**
	 * Created with the no-argument constructor, so it is tied to the Looper of the thread that
	 * builds the adapter. Message ids: 1 opens FindCableFragment, 2 starts a keyword search, 3
	 * only logs, 4 starts an attribute search and 5 starts a search from appurl.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:

					Intent intent = new Intent(mContext, FindCableFragment.class);
					intent.putExtra("keywords", keyWords);
					mContext.startActivity(intent);
					break;
				case 2:

					// 传递值
					Intent intent2 = new Intent();
					Map<String, String> params = new HashMap<String, String>();
					// keywords always carries the "keywords=" prefix; commonUrl is always present
					// and is empty when no server url has been stored.
					params.put("keywords", "keywords=" + keyWords);
					if (!TextUtils.isEmpty(productCommonUrl)) {
						params.put("commonUrl", productCommonUrl);
					}else {
						params.put("commonUrl", "");
					}
					if (params.size() > 0) {
						SerializableMap myMap = new SerializableMap();
						myMap.setMap(params);
						Bundle bundle = new Bundle();
						bundle.putSerializable("paramsMap", myMap);
						intent2.putExtras(bundle);
					}
					intent2.setClass(mContext, ActivityProduct.class);
					mContext.startActivity(intent2);
					break;
				case 3:

					LogcatUtil.e("请求失败,服务器异常");
					break;
				case 4:

					// 传递值
					Intent intent3 = new Intent();
					Map<String, String> params1 = new HashMap<String, String>();
					// Joins the stored code and the value, so code "color" with value "red" gives
					// "color=red".
					params1.put("keywords", attrCodeStr + "=" + keyWords);
					if (params1.size() > 0) {
						SerializableMap myMap = new SerializableMap();
						myMap.setMap(params1);
						Bundle bundle = new Bundle();
						bundle.putSerializable("paramsMap", myMap);
						intent3.putExtras(bundle);
					}
					intent3.setClass(mContext, ActivityProduct.class);
					mContext.startActivity(intent3);
					break;
				case 5:
					// Each split overwrites key1, so only the last key=value pair is used:
					// "a=1&b=2" gives keywords "b" and attrCode "2".
					String[] key1 = new String[20];
					if(appurl.length()>0){
						String[] keyUrl=appurl.split("&");
						for(int i=0;i<keyUrl.length;i++){
							key1=keyUrl[i].split("=");
						}
						Intent intent4 = new Intent();
						Map<String, String> params2 = new HashMap<String, String>();
						params2.put("keywords",  key1[0]);
						params2.put("attrCode",  key1[1]);
						if (params2.size() > 0) {
							SerializableMap myMap = new SerializableMap();
							myMap.setMap(params2);
							Bundle bundle = new Bundle();
							bundle.putSerializable("paramsMap", myMap);
							intent4.putExtras(bundle);
						}
						intent4.setClass(mContext, ActivityProduct.class);
						mContext.startActivity(intent4);
					}

					break;
				default:
					break;
			}
		}
	};

	/**
	 * Sends the keyword as dhsKeywords to the configured-url endpoint; the reply decides between
	 * message 1 and message 2.
	 */
	private void getkind(String s) {

		Map<String, String> params1 = new HashMap<String, String>();
		params1.put("dhsKeywords", s);
		String urlConfigured = InterfaceURL.getConfiguredUrl;
		JsonBeanRequest<GetConfigureBean> userRequest = new JsonBeanRequest<GetConfigureBean>(
				urlConfigured, params1, GetConfigureBean.class,
				new Response.Listener<GetConfigureBean>() {

					@Override
					public void onResponse(GetConfigureBean r) {
						// Only code "1" with isDhs "1" copies the non-empty model, spec, brand (as
						// a one-item list), province and city into MMBApplication before message
						// 1.
						if ("1".equals(r.getCode())) {
							if ("1".equals(r.getIsDhs())) {
								if (!TextUtils.isEmpty(r.getModel())) {
									MMBApplication.setModelValue(r.getModel());
								}
								if (!TextUtils.isEmpty(r.getSpec())) {
									MMBApplication.setSpecificationValue(r
											.getSpec());
								}
								if (!TextUtils.isEmpty(r.getBrand())) {
									List<String> list = new ArrayList<String>();
									list.add(0, r.getBrand());
									MMBApplication.setBrandList(list);
								}
								if (!TextUtils.isEmpty(r.getProvince())) {
									MMBApplication.setProvince(r.getProvince());
								}
								if (!TextUtils.isEmpty(r.getCity())) {
									MMBApplication.setCity(r.getCity());
								}
								Message msg = new Message();
								msg.what = 1;
								msg.obj = r;
								mHandler.sendMessage(msg);
							} else {
								// A null url is stored as "", which case 2 then sends as an empty
								// commonUrl.
								productCommonUrl = (r.getUrl() == null ? ""
										: r.getUrl());
								mHandler.sendEmptyMessage(2);
							}
						} else {
							// A code other than "1" still opens the keyword search, but leaves
							// productCommonUrl as any earlier response set it.
							mHandler.sendEmptyMessage(2);
						}
					}

				}, new Response.ErrorListener() {

			// On a network error no message is sent, so that tap opens no screen.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});

		addToRequestQueue(userRequest);
	}

	/**
	 * The request goes into the application's shared queue, tagged with this class's name.
	 */
	private void addToRequestQueue(Request<GetConfigureBean> userRequest) {
		MMBApplication.getInstance().addToRequestQueue(userRequest,
				getClass().getName());
	}

	/**
	 * Only logs and forwards; when there was no earlier handler, the exception is logged and
	 * nothing else happens.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		LogcatUtil.i("uncaughtException" + "   " + ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

}
