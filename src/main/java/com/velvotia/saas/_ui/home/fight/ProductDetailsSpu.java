/*
 * Lets the user pick one or two SKU attribute values and a quantity for the product passed in as
 * the "gdb" extra, then hands the chosen inventory bean and count back to the caller. onCreate
 * derives the minimum order, purchase limit, stock and default price texts, and initUI fills the
 * views, installs the selection listeners and the quantity watcher, and restores the last choice
 * from SharedPreferences. Each selection runs checkAllSkuSelected, which calls getInventory once
 * every group has a value or changeSku when only one of two groups does. Both network results are
 * posted to mHandler, which updates the views and mAmount. A cart click checks the selection and
 * count, sets SKU_RESULT_CODE with the result, saves the choice and finishes.
 */
package com.velvotia.saas._ui.home.fight;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.SkuItemViews;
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
import com.velvotia.saas.utils.MapUtil;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailsSpu extends RootbaseFragmentActivity {
	/**
	 * Minimum order quantity taken from the product's salesVol; it stays 1 when salesVol is
	 * missing or zero.
	 */
	private int mSaleVol = 1;
	/**
	 * Per-purchase cap from actInfo, becoming 0 when limitNum is null; the quantity watcher only
	 * enforces it while isLimit is true.
	 */
	private int mLimitNum = 1;
	/**
	 * Stock the quantity is checked against: the product total at first, replaced by the selected
	 * SKU's stock on a successful inventory response.
	 */
	private int mAmount;
	private boolean isActivityPrice;
	/**
	 * True only when actInfo exists, its isLimit is "0" and limitNum is present and not zero; it
	 * switches the watcher and the plus button to the limit rules.
	 */
	private boolean isLimit = false;
	/**
	 * Result code handed to setResult together with the "sku" and "prtCount" extras on a
	 * successful cart click.
	 */
	public static final int SKU_RESULT_CODE = 301;
	@InjectView(R.id.product_details_sku_image)
	NetworkImageView product_details_sku_image;
	@InjectView(R.id.product_details_sku_old_price)
	TextView product_details_sku_old_price;
	@InjectView(R.id.product_details_sku_price)
	TextView product_details_sku_price;// 商品价格
	@InjectView(R.id.product_details_sku_amount)
	TextView product_details_sku_amount;// 商品库存
	@InjectView(R.id.product_details_sku_name)
	TextView product_details_sku_name;// 选择的SKU属性
	@InjectView(R.id.product_details_sku1_layout)
	LinearLayout product_details_sku1_layout;
	@InjectView(R.id.product_details_sku1_name)
	TextView product_details_sku1_name;
	@InjectView(R.id.sku_item_view_1)
	SkuItemViews sku_item_view_1;

	@InjectView(R.id.product_details_sku2_layout)
	LinearLayout product_details_sku2_layout;
	@InjectView(R.id.product_details_sku2_name)
	TextView product_details_sku2_name;
	@InjectView(R.id.sku_item_view_2)
	SkuItemViews sku_item_view_2;
	@InjectView(R.id.product_details_sku_close)
	View product_details_sku_close;
	@InjectView(R.id.product_details_sku_reduce)
	Button product_details_sku_reduce;
	@InjectView(R.id.product_details_sku_plus)
	Button product_details_sku_plus;
	@InjectView(R.id.product_details_sku_edt_amount)
	EditText product_details_sku_edt_amount;// 选择数量

	@InjectView(R.id.product_details_sku_btn_cart)
	Button product_details_sku_btn_cart;// 加入购物车

	/**
	 * These three texts are shown again whenever the selection becomes incomplete or an inventory
	 * lookup fails.
	 */
	private String defaultPrice;// 默认价格
	private String defaultAmount;// 默认库存
	private String defaultOldPrice; // 默认原价

	private ProductDetailsResultBean gdb;
	/**
	 * Attribute group names in the map's order; index 0 drives sku_item_view_1 and index 1 drives
	 * sku_item_view_2.
	 */
	List<String> skuKeyList;
	/**
	 * Maps each group name to its values; LinkedHashMap keeps the server's order, which
	 * MapUtil.getKeyList passes on to the views.
	 */
	LinkedHashMap<String, LinkedHashMap<String, Long>> skuMap;
	/**
	 * Null until a successful getInventory and reset to null on failure; a cart click is refused
	 * while it is null.
	 */
	private ProductDetailsGetInventoryResultBean inventoryResultBean;
	private SharedPreferences sp;
	/**
	 * Attribute string of the last inventory request, "name@value" for one group or two such pairs
	 * joined by "卍"; it is copied into the result bean and persisted for the next visit.
	 */
	private String mSkuAttr;

	private String mSkuAmount;
	/**
	 * Unit label appended to the stock text, "件" when the product has none.
	 */
	private String strUnit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home_b2c_goods_detail_color_content);
		// Must follow setContentView, because injection looks the views up in the layout just set.
		ButterKnife.inject(this);
		
		AndroidBug5497Workaround.assistActivity(this);
		// onCreate reads gdb without null checks, so the caller has to pass a "gdb" extra with
		// product, prtAmount and photos set.
		gdb = (ProductDetailsResultBean) getIntent().getSerializableExtra("gdb");
	
		isActivityPrice = gdb.getProduct().getIsActivityPrice().equals("1");

		mAmount = gdb.getPrtAmount().getPrtAmount().intValue();
		// compareTo is used rather than equals so a zero of any scale such as 0.00 also falls back
		// to 1.
		if (gdb.getProduct().getSalesVol() != null && gdb.getProduct().getSalesVol().compareTo(BigDecimal.ZERO) != 0) {
			mSaleVol = gdb.getProduct().getSalesVol().intValue();
		} else {
			mSaleVol = 1;
		}
		if(gdb.getActInfo()!=null){
			if (gdb.getActInfo().getIsLimit().equals("0") && gdb.getActInfo().getLimitNum() != null && !gdb.getActInfo().getLimitNum().equals(BigDecimal.ZERO)) {
				isLimit= true;
			}
			// mLimitNum is read even when isLimit stays false, but then only the plus button's
			// limit branch could use it.
			mLimitNum = (gdb.getActInfo().getLimitNum() == null) ? 0 : gdb.getActInfo().getLimitNum().intValue();
		} 
		
		// The original price text is built only for activity pricing. For showPrice {"12","20"} it
		// becomes "¥12-20"; for {"12","0"} the "0" upper bound is dropped, giving "¥12"; with no
		// prices it is "¥0.0".
		if (isActivityPrice) {
			if (gdb.getShowPrice() != null && gdb.getShowPrice().length > 0) {
				if (gdb.getShowPrice().length <= 1) {
					defaultOldPrice = "¥" + gdb.getShowPrice()[0];
				} else {
					defaultOldPrice = "¥" + gdb.getShowPrice()[0] + (gdb.getShowPrice()[1].equals("0") ? "" : "-" + gdb.getShowPrice()[1]);
				}
			} else {
				defaultOldPrice = "¥0.0";
			}
		}
		// Reads entries 0 and 1 of actPrice, so an activity price array needs at least two
		// entries. {"9.9","9.9"} gives "¥9.9"; {"9.9","15"} gives "¥9.9-15".
		if (isActivityPrice&& gdb.getActivityPrtInfo() != null && gdb.getActivityPrtInfo().getActPrice() != null) {
			String arrPrice[] = { gdb.getActivityPrtInfo().getActPrice()[0], gdb.getActivityPrtInfo().getActPrice()[1] };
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
		strUnit = (gdb.getUnit() == null) ? "件" : gdb.getUnit().toString();
		if (isLimit) {
			// For stock 50, unit 件 and a limit of 3 this gives "库存50件(限购数量:3)"; without a limit
			// the bracket shows the minimum order instead.
			defaultAmount = "库存" + gdb.getPrtAmount().getPrtAmount().toString() + strUnit + "(限购数量:" + mLimitNum + ")";
		} else {
			defaultAmount = "库存" + gdb.getPrtAmount().getPrtAmount().toString() + strUnit + "(起售量≥" + mSaleVol + ")";
		}
		initUI();

	}


	
	/**
	 * Run once from onCreate after the default texts exist, because the price, stock and old price
	 * views are filled from them.
	 */
	@SuppressLint("NewApi") private void initUI() {
		product_details_sku_image.setDefaultImageResId(R.drawable.common_async_image_default);
		product_details_sku_image.setErrorImageResId(R.drawable.common_async_image_default);
		// Uses the second photo, or the first when gdb carries only one.
		product_details_sku_image.setImageUrl(ApplicationGlobal.imgUrl + gdb.getPhotos().get(gdb.getPhotos().size() > 1 ? 1 : 0), MMBApplication.getInstance().getImageLoader());
		
	

		skuMap = gdb.getSkuMap();
		skuKeyList = MapUtil.getKeyList(skuMap);
		// The old price is hidden unless activity pricing applies and the text is not one of the
		// zero forms; the OR with the current paint flags adds the strike-through without clearing
		// other flags.
		if (isActivityPrice&&!defaultOldPrice.equals("¥0") && !defaultOldPrice.equals("¥0.0") && !defaultOldPrice.equals("¥0.00")) {
			product_details_sku_old_price.setText(defaultOldPrice);
			product_details_sku_old_price.getPaint().setFlags(product_details_sku_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			product_details_sku_old_price.setVisibility(View.GONE);
		}
		product_details_sku_price.setText(defaultPrice);
		product_details_sku_amount.setText(defaultAmount);

		
		// For example, with no limit, a minimum order of 5 and stock of 5, plus starts disabled
		// because the starting quantity already equals the stock.
		if (isLimit) {
			product_details_sku_plus.setEnabled(mLimitNum > 1 && mAmount > 1);
		} else {
			product_details_sku_plus.setEnabled(mSaleVol < mAmount);
		}
		// The quantity starts at mSaleVol, the lowest allowed value, so there is nothing to reduce
		// yet.
		product_details_sku_reduce.setEnabled(false);

		
		product_details_sku_name.setText("请选择商品属性");

		skuMap = gdb.getSkuMap();
		skuKeyList = MapUtil.getKeyList(skuMap);
		// Assumes at least one attribute group; an empty skuMap would fail here.
		product_details_sku1_name.setText(skuKeyList.get(0));
		sku_item_view_1.setData(MapUtil.getKeyList(skuMap.get(skuKeyList.get(0))));
		sku_item_view_1.setOnSelectListener(new SkuItemViews.OnSelectListener() {

			@Override
			public void onSelect(int position) {
				checkAllSkuSelected();
			}
		});
		// Only the first two groups get views, matching checkAllSkuSelected, which handles only
		// sizes 1 and 2.
		if (skuKeyList.size() > 1) {
			product_details_sku2_layout.setVisibility(View.VISIBLE);
			product_details_sku2_name.setText(skuKeyList.get(1));
			sku_item_view_2.setData(MapUtil.getKeyList(skuMap.get(skuKeyList.get(1))));
			sku_item_view_2.setOnSelectListener(new SkuItemViews.OnSelectListener() {

				@Override
				public void onSelect(int position) {
					checkAllSkuSelected();
				}
			});
		}
		// The initial quantity is set before the watcher is attached, so this first value is not
		// clamped or checked.
		product_details_sku_edt_amount.setText(mSaleVol + "");
		product_details_sku_edt_amount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Clamps the typed quantity and sets the cart, reduce and plus buttons. setText inside
			// this method runs it again with the clamped value, which is then in range and ends
			// the recursion. With a limit, minimum 1 and cap 3, typing 7 becomes "3" with cart on
			// and plus off. Text that is not an integer throws inside the try, so the buttons keep
			// their previous state.
			@Override
			public void afterTextChanged(Editable s) {
				try {
					if (s == null || String.valueOf(s).equals("")) {
						product_details_sku_btn_cart.setEnabled(false);
						product_details_sku_reduce.setEnabled(false);
					} else {
						int tempCount = Integer.parseInt(s.toString());
						// Under a limit, values below the minimum are raised and values above the
						// cap are lowered; zero or negative counts skip clamping and leave cart
						// disabled.
						if (isLimit) {
							if (tempCount > 0) {
								if (tempCount < mSaleVol) {
									product_details_sku_edt_amount.setText(mSaleVol + "");
									tempCount = mSaleVol;
								} else if (tempCount > mLimitNum) {
									product_details_sku_edt_amount.setText(mLimitNum + "");
									tempCount = mLimitNum;
								}

							}
							product_details_sku_btn_cart.setEnabled(tempCount >= mSaleVol && tempCount <= mLimitNum);
							product_details_sku_reduce.setEnabled(tempCount > mSaleVol);
							product_details_sku_plus.setEnabled(tempCount >= mLimitNum ? false : true);
						} else {
							if (tempCount > 0) {
								if (tempCount < mSaleVol) {
									product_details_sku_edt_amount.setText(mSaleVol + "");
									tempCount = mSaleVol;
								} else if (tempCount > mAmount) {
									// Without a limit, a count above stock is not changed; it only
									// shows the shortage toast, and the checks below keep cart
									// disabled.
									TT.showShort(ProductDetailsSpu.this, "库存不足！");
								}
							}
							product_details_sku_btn_cart.setEnabled(tempCount >= mSaleVol && tempCount <= mAmount);
							product_details_sku_reduce.setEnabled(tempCount > mSaleVol);
							product_details_sku_plus.setEnabled(tempCount >= mAmount ? false : true);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// A single group with a single value is selected up front, since the user has nothing to
		// choose.
		if (skuKeyList.size() == 1 && MapUtil.getKeyList(skuMap.get(skuKeyList.get(0))).size() == 1) {
			String sku = MapUtil.getKeyList(skuMap.get(skuKeyList.get(0))).get(0);
			sku_item_view_1.setSelectedItem(sku);
		}

		// 数据记忆
		sp = getSharedPreferences("product_details",
				MODE_PRIVATE);
		// The saved choice is reapplied only when it belongs to this product. Each stored pair is
		// split on "@" to get the value, so "color@red卍size@L" selects "red" and "L".
		String prtId  = sp.getString("prtId", "");
		 mSkuAttr = sp.getString("mSkuAttr", "");
		 mSkuAmount = sp.getString("mSkuAmount", "");
		 	if(prtId.equals(gdb.getProduct().getId())){
		 		if(!mSkuAttr.equals("")){
		 				if(mSkuAttr.contains("卍")){
		 					sku_item_view_1.setSelectedItem(mSkuAttr.split("卍")[0].split("@")[1]);
		 					sku_item_view_2.setSelectedItem(mSkuAttr.split("卍")[1].split("@")[1]);
		 				}else{
		 					sku_item_view_1.setSelectedItem(mSkuAttr.split("@")[1]);
		 				}
		 		}
		 		// A saved count of "0" is not restored, so the quantity keeps mSaleVol.
		 		if(!mSkuAmount.equals("0")){
		 			 product_details_sku_edt_amount.setText(mSkuAmount);
		 		}
		 	}
	}

	/**
	 * The no-argument Handler is bound to the looper of the thread that builds the activity.
	 * Message 1 is a changeSku success, 2 a changeSku failure, 3 a getInventory success and 4 a
	 * getInventory failure or network error.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Every message closes the loading dialog first, including the ignored case 2.
			dismissLoadDialog();
			switch (msg.what) {
			case 1:
				// The values come from the first SKU's items. currIndex names the group the user
				// picked, so the other group's view receives the narrowed value list.
				ProductDetailsChangeSkuResultBean changeSkuResultBean = (ProductDetailsChangeSkuResultBean) msg.obj;
				List<String> newAttrs = new ArrayList<String>();
				for (int i = 0; i < changeSkuResultBean.getSkus().get(0).getSkuItems().size(); i++) {
					newAttrs.add(changeSkuResultBean.getSkus().get(0).getSkuItems().get(i).getAttrValue());
				}
				if (changeSkuResultBean.getCurrIndex() == 0) {
					sku_item_view_2.setNewData(newAttrs);
				} else if (changeSkuResultBean.getCurrIndex() == 1) {
					sku_item_view_1.setNewData(newAttrs);
				}
				break;
			case 2:
				break;
			case 3:
				// The bean is tagged with mSkuAttr so the caller can see which attributes it
				// describes.
				inventoryResultBean = (ProductDetailsGetInventoryResultBean) msg.obj;
				inventoryResultBean.getSkuItem().setSkuAttr(mSkuAttr);
				mAmount = Integer.parseInt(inventoryResultBean.getSkuItem().getPrtAmount().toString());
				if (isActivityPrice && !inventoryResultBean.getSkuItem().getShowOldPrice().equals("0")
						&& !inventoryResultBean.getSkuItem().getShowOldPrice().equals("0.00")) {
					product_details_sku_old_price.setText("¥" + inventoryResultBean.getSkuItem().getShowPrice());
				} else {
					product_details_sku_old_price.setVisibility(View.GONE);
				}
				
				// Without a sales activity the plain show price is displayed; with one, the SKU's
				// sale price is.
				if (salesActId == null || "".equals(salesActId)) {
					product_details_sku_price.setText("¥" + inventoryResultBean.getSkuItem().getShowPrice());
				} 
				else {
					product_details_sku_price.setText("¥" + inventoryResultBean.getSkuItem().getPrtSalePrice());
				}
				
				// Always uses the minimum-order form of the stock text, even when a purchase limit
				// applies.
				product_details_sku_amount.setText("库存" + mAmount + strUnit + "(起售量≥" + mSaleVol + ")");
				// Resetting the quantity runs the watcher again, which re-evaluates the buttons
				// against the new mAmount.
				product_details_sku_edt_amount.setText("" + mSaleVol);
				product_details_sku_btn_cart.setEnabled(true);
				break;
			case 4:
				// Clearing the bean makes a later cart click stop at the selection check until a
				// lookup succeeds.
				System.out.println("getInventory失败");
				inventoryResultBean = null;
				product_details_sku_btn_cart.setEnabled(false);
				product_details_sku_price.setText(defaultPrice);
				product_details_sku_amount.setText(defaultAmount);
				product_details_sku_name.setText("请选择商品属性");
				break;
			}
		};
	};

	/**
	 * Reached through the listeners installed by the view injector; the views are told apart by
	 * id.
	 */
	@OnClick({ R.id.product_details_sku_close, R.id.product_details_sku_reduce, R.id.product_details_sku_plus, R.id.product_details_sku_btn_cart })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_details_sku_close:
			this.finish();
			break;
		case R.id.product_details_sku_reduce:
			skuAmountController(-1);
			break;
		case R.id.product_details_sku_plus:
			skuAmountController(1);
			break;
		case R.id.product_details_sku_btn_cart:
			int prtCount = Integer.parseInt(product_details_sku_edt_amount.getEditableText().toString());

			// getSelectedItem returns "" while a group has no value; groups beyond two are not
			// checked here.
			if (skuKeyList.size() == 1) {
				if ("".equals(sku_item_view_1.getSelectedItem()) || inventoryResultBean == null) {
					TT.showShort(this, "请选择商品属性");
					return;
				}
			} else if (skuKeyList.size() == 2) {
				if ("".equals(sku_item_view_1.getSelectedItem()) || "".equals(sku_item_view_2.getSelectedItem()) || inventoryResultBean == null) {
					TT.showShort(this, "请选择商品属性");
					return;
				}
			}
			// Selection is checked first, then the minimum order, then stock, and each failure
			// shows a toast and keeps the screen open.
			if (prtCount < mSaleVol) {
				TT.showShort(this, "商品数量必须大于起售量");
				return;
			}

			if (prtCount > mAmount) {
				TT.showShort(this, "商品数量不能超过库存");
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("sku", inventoryResultBean);
			intent.putExtra("prtCount", prtCount);
			// The result has to be set before finish for the caller to receive code 301 with the
			// bean and count.
			setResult(ProductDetailsSpu.SKU_RESULT_CODE, intent);
			// 本地SKU数据记忆
			sp = getSharedPreferences("product_details",
					MODE_PRIVATE);
			// commit writes synchronously. The stored prtId comes from the inventory bean and is
			// compared with gdb's product id in initUI on the next visit.
			SharedPreferences.Editor editor= sp.edit();
			editor.putString("prtId", inventoryResultBean.getSkuItem().getPrtId());
			editor.putString("mSkuAmount", prtCount+"");
			editor.putString("mSkuAttr", mSkuAttr);
			editor.commit();
			System.out.println("sp 记录成功");
			this.finish();
			break;
		}
	}

	/**
	 * super is not called, so nothing is saved for recreation and onCreate rebuilds everything
	 * from the intent extra and the stored preferences.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// State is deliberately not saved.
	}

	/**
	 * Adds one (plus one or minus one) to the current quantity, treating empty text as 0, so "1"
	 * with plus becomes "2". The new text goes through the watcher, which clamps it and updates
	 * the buttons.
	 */
	private void skuAmountController(int one) {
		int tempAmount = product_details_sku_edt_amount.getText().toString().equals("") ? 0 : Integer.parseInt(product_details_sku_edt_amount.getText()
				.toString());
		tempAmount += one;
		product_details_sku_edt_amount.setText(tempAmount + "");
	}
	/**
	 * 检查选择sku的状态
	 */
	private void checkAllSkuSelected() {
		// Complete selections trigger getInventory; partial ones restore the default texts,
		// disable cart and, with two groups, ask changeSku to narrow the other group.
		if (skuKeyList.size() == 1) {
			String sku_1 = sku_item_view_1.getSelectedItem();
			if (!sku_1.equals("")) {
				product_details_sku_name.setText(sku_1);
				getInventory(skuKeyList.get(0) + "@" + sku_1);
			} else {
				product_details_sku_price.setText(defaultPrice);
				product_details_sku_amount.setText(defaultAmount);
				product_details_sku_name.setText("请选择" + skuKeyList.get(0));
				product_details_sku_btn_cart.setEnabled(false);
			}
		} else if (skuKeyList.size() == 2) {
			String sku_1 = sku_item_view_1.getSelectedItem();
			String sku_2 = sku_item_view_2.getSelectedItem();
			if (!sku_1.equals("") && !sku_2.equals("")) {
				product_details_sku_name.setText(sku_1 + " " + sku_2);
				// The string built here, for example "color@red卍size@L", becomes mSkuAttr and is
				// later split by initUI on "卍" and "@".
				getInventory(skuKeyList.get(0) + "@" + sku_1 + "卍" + skuKeyList.get(1) + "@" + sku_2);
			} else if (!sku_1.equals("")) {
				product_details_sku_price.setText(defaultPrice);
				product_details_sku_amount.setText(defaultAmount);
				product_details_sku_name.setText(sku_1 + " 请选择" + skuKeyList.get(1));
				// Sends group index 0 with its value and name; the response, through message 1,
				// replaces the second view's value list.
				changeSku(0, sku_item_view_1.getSelectedItem(), skuKeyList.get(0));
				product_details_sku_btn_cart.setEnabled(false);
				sku_item_view_1.revertUI();
			} else if (!sku_2.equals("")) {
				product_details_sku_price.setText(defaultPrice);
				product_details_sku_amount.setText(defaultAmount);
				product_details_sku_name.setText("请选择" + skuKeyList.get(0) + " " + sku_2);
				changeSku(1, sku_item_view_2.getSelectedItem(), skuKeyList.get(1));
				product_details_sku_btn_cart.setEnabled(false);
				sku_item_view_2.revertUI();
			} else {
				product_details_sku_price.setText(defaultPrice);
				product_details_sku_old_price.setText(defaultOldPrice);
				product_details_sku_amount.setText(defaultAmount);
				product_details_sku_name.setText("请选择商品属性");
				product_details_sku_btn_cart.setEnabled(false);
				sku_item_view_1.revertUI();
				sku_item_view_2.revertUI();
			}
		}
	}

	/**
	 * index is the position of the group the user picked (0 or 1) and travels back as currIndex in
	 * the response.
	 */
	private void changeSku(int index, String attrVal, String attrName) {
		String url = InterfaceURL.changeSku;
		Map<String, String> params = new HashMap<String, String>();
		params.put("prtId", gdb.getProduct().getId());
		params.put("index", index + "");
		params.put("attrVal", attrVal);
		params.put("attrName", attrName);

		JsonBeanRequest<ProductDetailsChangeSkuResultBean> userRequest = new JsonBeanRequest<ProductDetailsChangeSkuResultBean>(url, params,
				ProductDetailsChangeSkuResultBean.class, new Response.Listener<ProductDetailsChangeSkuResultBean>() {
					@Override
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
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissLoadDialog();
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * Set by getInventory and read by mHandler case 3 to choose which price to display.
	 */
	private String salesActId;

	private void getInventory(String skuAttr) {
		// Stored before the request so message 3 and the cart save use this attribute string.
		mSkuAttr =skuAttr;
		if (gdb.getActivityPrtInfo() != null && gdb.getActivityPrtInfo().getSalesActivity() != null
				&& gdb.getActivityPrtInfo().getSalesActivity().getId() != null) {
			salesActId = gdb.getActivityPrtInfo().getSalesActivity().getId();
		} else {
			// Sent as an empty string when the product has no sales activity.
			salesActId = "";
		}
			
		String url = InterfaceURL.getInventory;
		Map<String, String> params = new HashMap<String, String>();
		params.put("prtId", gdb.getProduct().getId());
		params.put("str", skuAttr);
		params.put("salesActId", salesActId);

		JsonBeanRequest<ProductDetailsGetInventoryResultBean> userRequest = new JsonBeanRequest<ProductDetailsGetInventoryResultBean>(url, params,
				ProductDetailsGetInventoryResultBean.class, new Response.Listener<ProductDetailsGetInventoryResultBean>() {
					@Override
					public void onResponse(ProductDetailsGetInventoryResultBean response) {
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
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network failure is handled the same way as a server-side failure,
						// through message 4.
						mHandler.sendEmptyMessage(4);
					}
				});
		addToRequestQueue(userRequest);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the injected view fields through the injector's reset once the activity is gone.
		ButterKnife.reset(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired between onResume and onPause under the same page name for
		// both analytics services.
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
	 * Opens the Login screen and then closes the alert dialog; cancel below only closes the
	 * dialog.
	 */
	View.OnClickListener ok = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			startActivity(new Intent(ProductDetailsSpu.this, Login.class));
			dismissAlertDialog();
		}
	};
	View.OnClickListener cancel = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dismissAlertDialog();
		}
	};
}
