/*
 * Lets the user pick a purchase quantity for a product passed in as a serialized
 * ProductDetailsResultBean and returns that choice to the calling screen. onCreate derives the
 * default price text, stock text, minimum sale volume and purchase limit from the bean. initUI
 * then fills the views, requests inventory and installs a text watcher that clamps the typed
 * quantity. Network callbacks post Messages to mHandler, which applies the inventory reply's
 * price, image and stock. The cart button checks the quantity, returns the inventory bean and
 * count with SKU_RESULT_CODE, and saves product id, count and attribute string in the
 * product_details preferences, which initUI reads back to prefill the count.
 */
package com.velvotia.saas._ui.home.b2c;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2c.adapter.SkuResultAdapter;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.product.ProductDetailsChangeSkuResultBean;
import com.velvotia.saas.jbean.product.ProductDetailsGetInventoryResultBean;
import com.velvotia.saas.jbean.product.productdetails.ProductDetailsResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.AndroidBug5497Workaround;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.MapUtil;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailsSku extends RootbaseFragmentActivity {
	@InjectView(R.id.product_details_sku_image)
	NetworkImageView product_details_sku_image;
	@InjectView(R.id.product_details_sku_old_price)
	TextView product_details_sku_old_price;
	@InjectView(R.id.product_details_sku_price)
	TextView product_details_sku_price;
	@InjectView(R.id.product_details_sku_amount)
	TextView product_details_sku_amount;
	@InjectView(R.id.product_details_sku_name)
	TextView product_details_sku_name;
	@InjectView(R.id.product_details_sku_close)
	View product_details_sku_close;
	@InjectView(R.id.product_details_sku_reduce)
	Button product_details_sku_reduce;
	@InjectView(R.id.product_details_sku_plus)
	Button product_details_sku_plus;
	@InjectView(R.id.product_details_sku_edt_amount)
	EditText product_details_sku_edt_amount;
	@InjectView(R.id.product_details_sku_btn_cart)
	Button product_details_sku_btn_cart;
	@InjectView(R.id.listview)
	ListView listView;
	@InjectView(R.id.ll_details_sku)
	LinearLayout ll_details_sku;
	@InjectView(R.id.ll_details_sku_child)
	LinearLayout ll_details_sku_child;

	// save products number;
	private String mSkuAttr;
	/**
	 * Quantity saved on the previous successful cart click, as a string; initUI applies it only
	 * when the saved product id matches and the value isn't "0".
	 */
	private String mSkuAmount;
	private SharedPreferences sp;
	/**
	 * defaultOldPrice, defaultPrice and defaultAmount are built once in onCreate; they are shown
	 * again when the inventory request fails (message 4) or when checkAllSkuSelected runs.
	 */
	private String defaultOldPrice;
	private String defaultPrice;
	private String defaultAmount;
	/**
	 * True only when the product's IsActivityPrice is "1"; it allows the struck-through old price
	 * and selects ActPrice as the source of defaultPrice.
	 */
	private boolean isActivityPrice;
	/**
	 * Set when the activity info has IsLimit "0" and a non-null, non-zero limit; the text watcher
	 * then caps quantity at mLimitNum instead of stock mAmount.
	 */
	private boolean isLimit;
	/**
	 * Empty when the product has no sales activity id; the inventory reply then shows ShowPrice,
	 * otherwise PrtSalePrice.
	 */
	private String salesActId;
	private int prtCount;
	private ProductDetailsResultBean gdb;
	LinkedHashMap<String, LinkedHashMap<String, Long>> skuMap;
	List<String> skuKeyList;
	private String skuId;
	/**
	 * Passed to setResult on a successful cart click, so the caller can recognise this reply.
	 */
	public static final int SKU_RESULT_CODE = 301;
	/**
	 * Latest successful inventory reply, null until one arrives; it is returned to the caller as
	 * the "sku" extra.
	 */
	private ProductDetailsGetInventoryResultBean inventoryResultBean;
	protected void onSaveInstanceState(Bundle savedInstanceState) {
	}

	/**
	 * Minimum sale quantity, forced to 1 when the product's SalesVol is null or zero.
	 */
	private int mSaleVol = 1;
	private int mLimitNum  = 1;
	/**
	 * Stock count, first taken from the bean and then replaced by the inventory reply's PrtAmount.
	 */
	private int mAmount;

	/**
	 * Opens the Login screen and dismisses the alert dialog; cancel below only dismisses it.
	 */
	View.OnClickListener ok = new View.OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(ProductDetailsSku.this, Login.class));
			dismissAlertDialog();
		}
	};

	View.OnClickListener cancel = new View.OnClickListener() {
		public void onClick(View v) {
			dismissAlertDialog();
		}
	};

	/**
	 * The price, limit and stock fields must be derived before initUI, because initUI shows the
	 * default texts and its button rules read mSaleVol, mLimitNum and mAmount.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_b2c_goods_detail_color_content_spu);
		ButterKnife.inject(this);
		AndroidBug5497Workaround.assistActivity(this);
		
		// 接收数据
		gdb = (ProductDetailsResultBean) getIntent().getSerializableExtra("gdb");
		// The intent must carry a "gdb" extra whose product has a non-null IsActivityPrice, since
		// both are dereferenced directly.
		isActivityPrice = gdb.getProduct().getIsActivityPrice().equals("1");
		skuId = getIntent().getExtras().getString("skuId");
		mAmount = Integer.valueOf(gdb.getPrtAmount().getPrtAmount().intValue());
		// 产品起售量
		if (gdb.getProduct().getSalesVol() == null || gdb.getProduct().getSalesVol().compareTo(BigDecimal.ZERO) == 0) {
			mSaleVol = 1;
		} else {
			mSaleVol = Integer.valueOf(gdb.getProduct().getSalesVol().intValue());
		}
		// 产品限购量
		if (gdb.getActInfo() != null) {
			if (gdb.getActInfo().getIsLimit().equals("0") && gdb.getActInfo().getLimitNum() != null
					&& !gdb.getActInfo().getLimitNum().equals(BigDecimal.ZERO)) {
				isLimit = true;
			}
			// mLimitNum is taken from the activity info even when isLimit stays false; a null
			// limit gives 0.
			mLimitNum=gdb.getActInfo().getLimitNum()==null?0:gdb.getActInfo().getLimitNum().intValue();
		}

		// Example: ShowPrice {"10","20"} gives "¥10-20", {"10","0"} gives "¥10", and an empty or
		// null array gives "¥0.0". Without an activity price, defaultOldPrice stays null.
		if (isActivityPrice) {
			if (gdb.getShowPrice() != null && gdb.getShowPrice().length > 0) {
				if (gdb.getShowPrice().length <= 1) {
					defaultOldPrice = "¥" + gdb.getShowPrice()[0];
				} else {
					defaultOldPrice = "¥" + gdb.getShowPrice()[0]
							+ (gdb.getShowPrice()[1].equals("0") ? "" : "-" + gdb.getShowPrice()[1]);
				}
			} else {
				defaultOldPrice = "¥0.0";
			}
		}
		// ActPrice must hold at least two entries: {"8","8"} gives "¥8" and {"8","12"} gives
		// "¥8-12".
		if (isActivityPrice && gdb.getActivityPrtInfo() != null && gdb.getActivityPrtInfo().getActPrice() != null) {
			String[] arrPrice = new String[] { gdb.getActivityPrtInfo().getActPrice()[0],
					gdb.getActivityPrtInfo().getActPrice()[1] };
			if (arrPrice[0].equals(arrPrice[1])) {
				defaultPrice = "¥" + arrPrice[0];
			} else {
				defaultPrice = "¥" + arrPrice[0] + "-" + arrPrice[1];
			}
		} else {
			if (gdb.getShowPrice() != null && gdb.getShowPrice().length > 0) {
				if (gdb.getShowPrice().length <= 1) {
					defaultPrice = "¥" + gdb.getShowPrice()[0];
				} else {
					defaultPrice = "¥" + gdb.getShowPrice()[0]
							+ (gdb.getShowPrice()[1].equals("0") ? "" : "-" + gdb.getShowPrice()[1]);
				}
			} else {
				defaultPrice = "¥0.0";
			}
		}
		// The stock text mentions the purchase limit when isLimit is set, and the minimum sale
		// volume otherwise.
		if (isLimit) {
			defaultAmount = "库存" + gdb.getPrtAmount().getPrtAmount().toString() + "件(限购数量:" + mLimitNum + ")";
		} else {
			defaultAmount = "库存" + gdb.getPrtAmount().getPrtAmount().toString() + "件(起售量≥" + mSaleVol + ")";
		}

		initUI();

	}

	@SuppressLint("NewApi")
	private void initUI() {
		product_details_sku_image.setDefaultImageResId(R.drawable.common_async_image_default);
		product_details_sku_image.setErrorImageResId(R.drawable.common_async_image_default);
		if (gdb != null && gdb.getPhotos() != null) {
			if (gdb.getPhotos().size() > 0) {
				// Uses the second photo when there is more than one, otherwise the first.
				product_details_sku_image.setImageUrl(ApplicationGlobal.imgUrl + gdb.getPhotos().get(gdb.getPhotos().size() > 1 ? 1 : 0),
						MMBApplication.getInstance().getImageLoader());
			} else {
				product_details_sku_image.setVisibility(View.INVISIBLE);
			}
		} else {
			product_details_sku_image.setVisibility(View.INVISIBLE);
		}
		skuMap = gdb.getSkuMap();
		// This key list is replaced by getKeyList2 further down, before the adapter is built.
		skuKeyList = MapUtil.getKeyList(skuMap);
		// The first inventory request is sent with an empty attribute string and the skuId from
		// the intent.
		getInventory("");

		// isActivityPrice is tested first, so a null defaultOldPrice is never compared. The old
		// price shows only when it is non-zero and differs from the current price.
		if (isActivityPrice && !defaultOldPrice.equals("¥0") && !defaultOldPrice.equals("¥0.0")
				&& !defaultOldPrice.equals("¥0.00")) {
			if (defaultOldPrice.equals(defaultPrice)) {
				product_details_sku_old_price.setVisibility(View.GONE);
			} else {
				product_details_sku_old_price.setVisibility(View.VISIBLE);
				product_details_sku_old_price.setText(defaultOldPrice);
				// The strike-through flag is OR-ed in so the paint's other flags are kept.
				product_details_sku_old_price.getPaint().setFlags(product_details_sku_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}

		} else {
			product_details_sku_old_price.setVisibility(View.GONE);
		}
		product_details_sku_price.setText(defaultPrice);
		product_details_sku_amount.setText(defaultAmount);
		
		
		
		// Example without a limit: mSaleVol 5 and mAmount 5 disable plus, because the starting
		// quantity already equals stock.
		if (isLimit) {
			product_details_sku_plus.setEnabled(mLimitNum > 1 && mAmount > 1 ? true : false);
		} else {
			product_details_sku_plus.setEnabled(mSaleVol >= mAmount ? false : true);
		}
		// Reduce starts disabled because the quantity starts at the minimum sale volume.
		product_details_sku_reduce.setEnabled(false);
		product_details_sku_name.setText("请选择商品属性");
		skuMap = gdb.getSkuMap();
		skuKeyList = MapUtil.getKeyList2(skuMap);
		SkuResultAdapter newsAdapter = new SkuResultAdapter(getApplicationContext(), skuKeyList);
		listView.setAdapter(newsAdapter);
		// Set before the watcher is added, so this initial value is not validated by it.
		product_details_sku_edt_amount.setText("" + mSaleVol);
		product_details_sku_edt_amount.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Clamps the count into range, then sets the buttons. Example without a limit, with
			// mSaleVol 2 and mAmount 10: typing 1 rewrites the text to 2 and typing 15 rewrites it
			// to 10. Each setText re-enters this watcher with the clamped value before the outer
			// call finishes.
			public void afterTextChanged(Editable s) {
				// Non-numeric text throws in parseInt and is only printed by the catch, leaving
				// the buttons as they were.
				try {
					int tempCount = 0;
					if (s != null && !String.valueOf(s).equals("")) {
						tempCount = Integer.parseInt(s.toString());
						product_details_sku_btn_cart.setEnabled(true);
						if (isLimit) {
							// Zero or a negative count is not rewritten; only the cart is disabled
							// and a prompt is shown.
							if (tempCount <= 0) {
								product_details_sku_btn_cart.setEnabled(false);
								TT.showShort(ProductDetailsSku.this, "请填写选购数量！");
							} else if (tempCount < mSaleVol) {
								product_details_sku_edt_amount.setText(String.valueOf(mSaleVol));
								tempCount = mSaleVol;;
							} else if (tempCount  > mLimitNum) {
								product_details_sku_edt_amount.setText(String.valueOf(mLimitNum));
								tempCount = mLimitNum;
							}
							product_details_sku_btn_cart.setEnabled(
									(tempCount >= mSaleVol && tempCount <= mLimitNum) ? true : false);
							product_details_sku_reduce.setEnabled(tempCount > mSaleVol ? true : false);
							product_details_sku_plus.setEnabled(tempCount >= mLimitNum ? false : true);
						} else {
							if (tempCount <= 0) {
								product_details_sku_btn_cart.setEnabled(false);
								TT.showShort(ProductDetailsSku.this, "请填写选购数量！");

							} else if (tempCount < mSaleVol) {
								product_details_sku_edt_amount.setText(String.valueOf(mSaleVol));
								tempCount = mSaleVol;
							} else if (tempCount > mAmount) {
								product_details_sku_edt_amount.setText(String.valueOf(mAmount));
								tempCount = mAmount;
							}
							product_details_sku_btn_cart
									.setEnabled((tempCount >= mSaleVol && tempCount <= mAmount) ? true : false);

							product_details_sku_reduce.setEnabled(tempCount > mSaleVol ? true : false);
							product_details_sku_plus.setEnabled(tempCount >= mAmount ? false : true);

						}
					} else {
						TT.showShort(ProductDetailsSku.this, "请填写选购数量！");
						product_details_sku_btn_cart.setEnabled(false);
						product_details_sku_reduce.setEnabled(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		// Enter closes the keyboard and refills an empty field with "1"; the watcher then raises
		// that to mSaleVol if needed. Returning true consumes the key.
		product_details_sku_edt_amount.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					AppUtil.closeSoftInput(ProductDetailsSku.this);
					String mCount = product_details_sku_edt_amount.getText().toString();
					if (mCount.isEmpty()) {
						product_details_sku_edt_amount.setText("1");
					}
					handled = true;
				}

				return handled;
			}
		});
		// 读取sp数据

		sp = getSharedPreferences("product_details", Context.MODE_PRIVATE);
		String prtId = sp.getString("prtId", "");
		mSkuAttr = sp.getString("mSkuAttr", "");
		mSkuAmount = sp.getString("mSkuAmount", "");

		// Restores the saved count only for the same product id.
		if (prtId.equals(gdb.getProduct().getId()) ) {
			if (!mSkuAttr.equals("") && mSkuAttr.contains(",")) {

			}

			if (!mSkuAmount.equals("0")) {
				product_details_sku_edt_amount.setText(mSkuAmount);

			}
			
		}

	}

	/**
	 * Acts only when there is exactly one attribute key: it restores the default texts, prompts
	 * for that attribute and disables the cart.
	 */
	private void checkAllSkuSelected() {
		if (skuKeyList.size() == 1) {
			product_details_sku_price.setText(defaultPrice);
			product_details_sku_amount.setText(defaultAmount);
			product_details_sku_name.setText("请选择" + skuKeyList.get(0).toString());

			product_details_sku_btn_cart.setEnabled(false);

		}
	}

	/**
	 * Posts the product id, attribute index, value and name. A "1" result goes to mHandler as
	 * message 1 with the bean, and any other result as message 2 with its text. mHandler has no
	 * case 2, so that reply only dismisses the load dialog; network errors are ignored.
	 */
	private void changeSku(int index, String attrVal, String attrName) {
		String url = InterfaceURL.changeSku;
		Map<String, String> params = new HashMap<String, String>();
		params.put("prtId", gdb.getProduct().getId());
		params.put("index", index + "");
		params.put("attrVal", attrVal);
		params.put("attrName", attrName);
		JsonBeanRequest<ProductDetailsChangeSkuResultBean> userRequest = new JsonBeanRequest<ProductDetailsChangeSkuResultBean>(
				url, params, ProductDetailsChangeSkuResultBean.class,
				new Response.Listener<ProductDetailsChangeSkuResultBean>() {
					public void onResponse(ProductDetailsChangeSkuResultBean response) {
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 1;
							msg.obj = response;
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = response.getMsg();
							mHandler.sendMessage(msg);

						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * The attribute string is stored before the request so that handler case 3 can stamp it onto
	 * the reply. The str parameter is always sent empty.
	 */
	private void getInventory(String skuAttr) {
		mSkuAttr = skuAttr;
		if (gdb.getActivityPrtInfo() != null && gdb.getActivityPrtInfo().getSalesActivity() != null
				&& gdb.getActivityPrtInfo().getSalesActivity().getId() != null) {
			salesActId = gdb.getActivityPrtInfo().getSalesActivity().getId();
		} else {
			salesActId = "";
		}

		String url = InterfaceURL.getInventory;
		Map<String, String> params = new HashMap<String, String>();
		params.put("prtId", gdb.getProduct().getId());
		params.put("str", "");
		params.put("salesActId", salesActId);
		params.put("skuId", skuId);
		JsonBeanRequest<ProductDetailsGetInventoryResultBean> userRequest = new JsonBeanRequest<>(url, params,
				ProductDetailsGetInventoryResultBean.class,
				new Response.Listener<ProductDetailsGetInventoryResultBean>() {
					public void onResponse(ProductDetailsGetInventoryResultBean response) {
						// A "1" result is posted as message 3 with the bean; any other result,
						// like a network error, becomes message 4.
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 3;
							msg.obj = response;
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 4;
							msg.obj = response.getMsg();
							mHandler.sendMessage(msg);

						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = 4;
						msg.obj = error.getMessage();
						mHandler.sendMessage(msg);
						// Volley delivers callbacks on the main thread, so views can be changed
						// here directly.
						product_details_sku_btn_cart.setEnabled(false);
						TT.showShort(ProductDetailsSku.this, "获取库存失败");
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * Created on the activity's thread without an explicit looper, so messages are handled there.
	 * Every message first dismisses the load dialog.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissLoadDialog();
			switch (msg.what) {
			case 1:// 调用changeSku接口成功之后
				ProductDetailsChangeSkuResultBean bean = (ProductDetailsChangeSkuResultBean) msg.obj;

				List<String> newAttrs = new ArrayList<>();
				// Collects the attribute values of the first returned SKU.
				for (int i = 0; i < bean.getSkus().get(0).getSkuItems().size(); i++) {
					newAttrs.add(bean.getSkus().get(0).getSkuItems().get(i).getAttrValue());
				}
				if (bean.getCurrIndex() != 0) {
					if (bean.getCurrIndex() == Integer.parseInt("1")) {

					}
				}

				break;

			case 3:// 操作getInventory,得到的数据

				inventoryResultBean = (ProductDetailsGetInventoryResultBean) msg.obj;

				// The reply is stamped with the attribute string that was requested, so it is
				// returned with the "sku" extra.
				inventoryResultBean.getSkuItem().setSkuAttr(mSkuAttr);

				// PrtAmount's string form must be an integer literal; "12" parses, but "12.0"
				// would throw.
				mAmount = Integer.parseInt(inventoryResultBean.getSkuItem().getPrtAmount().toString());
				if (inventoryResultBean != null && inventoryResultBean.getSkuItem() != null
						&& inventoryResultBean.getSkuItem().getPrtImgPath1() != null) {
					// Joins with exactly one slash: "a.jpg" becomes imgUrl + "/a.jpg", and
					// "/a.jpg" is appended as is.
					if (!inventoryResultBean.getSkuItem().getPrtImgPath1().startsWith("/")) {
						product_details_sku_image.setImageUrl(ApplicationGlobal.imgUrl + "/"
								+ inventoryResultBean.getSkuItem().getPrtImgPath1(), MMBApplication
								.getInstance().getImageLoader());
					} else {
						product_details_sku_image.setImageUrl(ApplicationGlobal.imgUrl
								+ inventoryResultBean.getSkuItem().getPrtImgPath1(), MMBApplication
								.getInstance().getImageLoader());;
					}
				}

				// Hides the old price unless the product has an activity price and ShowOldPrice is
				// neither "0" nor "0.00".
				if (isActivityPrice
						&& (!inventoryResultBean.getSkuItem().getShowOldPrice().equals("0") && !inventoryResultBean
								.getSkuItem().getShowOldPrice().equals("0.00"))) {
					product_details_sku_old_price.setText("¥" + inventoryResultBean.getSkuItem().getShowPrice());
				} else {
					product_details_sku_old_price.setVisibility(View.GONE);
				}

				if (salesActId == null || salesActId.equals("")) {
					product_details_sku_price.setText("¥" + inventoryResultBean.getSkuItem().getShowPrice());
				} else {
					product_details_sku_price.setText("¥" + inventoryResultBean.getSkuItem().getPrtSalePrice());
				}

				// Always uses the minimum-sale form of the stock text. Resetting the count to
				// mSaleVol runs the watcher, which re-evaluates the buttons against the new
				// mAmount.
				product_details_sku_amount.setText("库存" + mAmount + "件(起售量≥" + mSaleVol + ")");
				product_details_sku_edt_amount.setText("" + mSaleVol);
				product_details_sku_btn_cart.setEnabled(true);

				break;

			// Falls back to the default price and stock texts computed in onCreate.
			case 4:// 操作getInventory,得到的错信息

				System.out.println("getInventory失败");
				product_details_sku_price.setText(defaultPrice);
				product_details_sku_amount.setText(defaultAmount);
				product_details_sku_name.setText("请选择商品属性");
				break;
			}

		}
	};



	public void onDestroy() {
		super.onDestroy();
		// Clears the injected view references set in onCreate.
		ButterKnife.reset(this);
	}

	
	/**
	 * Empty text counts as 0. Example: text "3" with one = -1 becomes "2". The resulting setText
	 * runs the watcher, which clamps the count and updates the buttons.
	 */
	private void skuAmountController(int one) {
		int tempAmount;
		if ((product_details_sku_edt_amount.getText().toString()).equals("")) {
			tempAmount = 0;
		} else {
			tempAmount = Integer.parseInt(product_details_sku_edt_amount.getText().toString());
		}
		 tempAmount += one;
		product_details_sku_edt_amount.setText("" + tempAmount);
	}

	@OnClick({ R.id.product_details_sku_close, R.id.product_details_sku_btn_cart, R.id.product_details_sku_reduce,
			R.id.product_details_sku_plus })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_details_sku_close:
			// The keyboard is hidden through the decor view's window token when a decor view
			// exists. Finishing here sets no result.
			View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
			finish();
			break;
		case R.id.product_details_sku_btn_cart:
			// The watcher disables this button for empty text, so the text is normally numeric
			// here.
			prtCount = Integer.parseInt(product_details_sku_edt_amount.getEditableText().toString());
				if (skuKeyList.size() == 1) {

				} else if (skuKeyList.size() == 2) {

				} else {

				}

				// Only the minimum and stock are checked here; the purchase limit is enforced by
				// the text watcher.
				if (prtCount < mSaleVol) {
					TT.showShort(ProductDetailsSku.this, "商品数量必须大于起售量");
				} else if (prtCount > mAmount) {
					TT.showShort(ProductDetailsSku.this, "商品数量不能超过库存");
				} else {
					Intent intent = new Intent();
					// If no inventory reply has arrived, the extra is null and an empty product id
					// is saved.
					intent.putExtra("sku", inventoryResultBean);
					intent.putExtra("prtCount", prtCount);
					setResult(SKU_RESULT_CODE, intent);
					// 数据储存
					sp = getSharedPreferences("product_details", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					if (inventoryResultBean != null) {
						editor.putString("prtId", inventoryResultBean.getSkuItem().getPrtId());
					} else {
						editor.putString("prtId", "");
					}

					editor.putString("mSkuAmount", prtCount + "");
					editor.putString("mSkuAttr", mSkuAttr);

					// commit writes synchronously, so the values are stored before finish.
					editor.commit();
					System.out.println("sp 记录成功");
					finish();
				}
			break;
		case R.id.product_details_sku_reduce:
			skuAmountController(-1);
			break;
		case R.id.product_details_sku_plus:
			skuAmountController(1);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are reported under the same page name in onResume and onPause, so
		// each visit is paired.
		MobclickAgent.onPageStart(getResources().getString(R.string.class_product_properties));
		MobclickAgent.onResume(this);
		StatService.onPageStart(this, getResources().getString(R.string.class_product_properties));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.class_product_properties));
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, getResources().getString(R.string.class_product_properties));
	}
	 
	

	/**
	 * On each layout pass, scrolls needToScrollView by the height that the visible frame lacks at
	 * the bottom. Example: root height 1920 with visible bottom 1200 scrolls by 720, and a visible
	 * bottom of 1920 scrolls back to 0.
	 */
	private void controlKeyboardLayout(final View root, final View needToScrollView) {
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			// One Rect is reused for every layout callback rather than allocated on each pass.
			private Rect r = new Rect();

			@Override
			public void onGlobalLayout() {

				ProductDetailsSku.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

				int screenHeight = ProductDetailsSku.this.getWindow().getDecorView().getRootView().getHeight();

				int heightDifference = screenHeight - (r.bottom);

				needToScrollView.scrollTo(0, heightDifference);

			}
		});
	}
}
