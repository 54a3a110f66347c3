/*
 * Lets the user choose spec values and a quantity for a points product, and returns the chosen SKU
 * to the caller. onCreate reads the product bean from the intent extra "gdb" and fills in default
 * texts. It builds one or two SkuItemViews rows from skuMap, then restores the last choice saved
 * in the "product_details" preferences. Each selection change runs checkAllSkuSelected, which
 * requests inventory for a full combination or sends changeSku for a partial one. Successful
 * Volley responses are posted to mHandler, which updates price, stock and the cart button. A valid
 * cart press sets SKU_RESULT_CODE with the inventory bean and count, saves the choice, and
 * finishes.
 */
package com.velvotia.saas._ui.home.points;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.velvotia.saas.jbean.jifen.PointProductDetailResultBean;
import com.velvotia.saas.jbean.jifen.PointProductDetailsGetInventoryResultBean;
import com.velvotia.saas.jbean.product.ProductDetailsChangeSkuResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.AndroidBug5497Workaround;
import com.velvotia.saas.utils.MapUtil;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * setResult is called only from a successful cart press in onClick.
 */
public class ProductDetailsPointsSku extends RootbaseFragmentActivity {
	/**
	 * Passed to setResult as the resultCode, so the caller compares the resultCode it receives
	 * against 301.
	 */
	public static final int SKU_RESULT_CODE = 301;
	/**
	 * The product sent by the caller. The default texts and every request read from it, so the
	 * extra must be present with prtAmount, photos, skuMap and product set.
	 */
	private PointProductDetailResultBean gdb;
	/**
	 * Upper bound for the chosen count. It starts as the product's total stock and becomes the
	 * selected SKU's stock after each successful inventory response.
	 */
	private int mAmount;
	private String defaultPrice, defaultOldPrice, defaultAmount;
	/**
	 * Maps each spec name to its values, each value to a Long. Insertion order fixes which spec is
	 * row 1 and which is row 2.
	 */
	LinkedHashMap<String, LinkedHashMap<String, Long>> skuMap;
	/**
	 * Spec names in skuMap order. Only sizes 1 and 2 are handled in checkAllSkuSelected and the
	 * cart check.
	 */
	List<String> skuKeyList;
	/**
	 * The last successful inventory response. It is null until one arrives and again after a
	 * failure, and while it is null the cart press stops at the selection toast.
	 */
	private PointProductDetailsGetInventoryResultBean inventoryResultBean;
	private SharedPreferences sp;
	/**
	 * The saved count, read back from preferences in initUI.
	 */
	private String mSkuAmount;
	/**
	 * Attribute string in the form name@value or name1@value1,name2@value2. It starts from
	 * preferences and is replaced by each getInventory call.
	 */
	private String mSkuAttr;

	/**
	 * Empty and without a super call, so nothing is added to outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_b2c_goods_detail_color_content);
		AndroidBug5497Workaround.assistActivity(this);//解决搜键盘挡住输入框
		ButterKnife.inject(this);
		// A missing or differently typed extra fails here or on the next line.
		gdb = (PointProductDetailResultBean) getIntent().getSerializableExtra("gdb");
		// Parses the int back from its decimal string, so mAmount equals the stock's intValue().
		mAmount = Integer.parseInt(gdb.getPrtAmount().getPrtAmount().intValue() +"");
		defaultPrice = gdb.getPrtAmount().getPrtPoint().toString()+"积分";
		defaultAmount = "库存" + gdb.getPrtAmount().getPrtAmount().toString() + "件 (限购数量：1)";
		// Must follow ButterKnife.inject and the defaults above, because initUI uses both the
		// injected views and these texts.
		initUI();
	}

	/**
	 * Restores the previous choice last, so its setSelectedItem calls override the single-value
	 * preselection made earlier.
	 */
	@SuppressLint("NewApi")
	private void initUI() {
		product_details_sku_edt_amount.setEnabled(false);//默认数量不可更改
		product_details_sku_image.setDefaultImageResId(R.drawable.common_async_image_default);
		product_details_sku_image.setErrorImageResId(R.drawable.common_async_image_default);
		// Shows the second photo when there are two or more, else the first. For example, 3 photos
		// show index 1 and 1 photo shows index 0.
		product_details_sku_image.setImageUrl(ApplicationGlobal.imgUrl + gdb.getPhotos().get(gdb.getPhotos().size() > 1 ? 1 : 0), MMBApplication.getInstance().getImageLoader());
		skuMap = gdb.getSkuMap();
		skuKeyList = MapUtil.getKeyList(skuMap);
		product_details_sku_old_price.setVisibility(View.GONE);
		product_details_sku_price.setText(defaultPrice);
		product_details_sku_amount.setText(defaultAmount);
		product_details_sku_plus.setEnabled(false);
		product_details_sku_reduce.setEnabled(false);
		product_details_sku_name.setText("请选择商品属性");
		skuMap = gdb.getSkuMap();
		skuKeyList = MapUtil.getKeyList(skuMap);
		// Row 1 is always filled, so skuKeyList must hold at least one spec name.
		product_details_sku1_name.setText(skuKeyList.get(0));
		sku_item_view_1.setData(MapUtil.getKeyList(skuMap.get(skuKeyList.get(0))));
		// Any tap re-evaluates the whole selection; the position argument is not used.
		sku_item_view_1.setOnSelectListener(new SkuItemViews.OnSelectListener() {
			@Override
			public void onSelect(int position) {
				checkAllSkuSelected();
			}
		});
		// A second row appears only for products with two or more specs; names after the second
		// get no row.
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
		
		product_details_sku_edt_amount.setText("1");
		
		// A single spec with a single value is preselected. For example, a size spec holding only
		// L selects L.
		if(skuKeyList.size() == 1 && MapUtil.getKeyList(skuMap.get(skuKeyList.get(0))).size() == 1){
			String sku = MapUtil.getKeyList(skuMap.get(skuKeyList.get(0))).get(0);
			sku_item_view_1.setSelectedItem(sku);
		}
		//从sp中取回上次购物的动作
		sp = getSharedPreferences("product_details", MODE_PRIVATE);
		// This is the id saved by the last cart press; the saved choice is restored only when it
		// equals this product's id.
		String prtId = sp.getString("prtId", "");
		mSkuAttr = sp.getString("mSkuAttr", "");
		mSkuAmount = sp.getString("mSkuAmount", "");
		if(prtId.equals(gdb.getProduct().getId())){
			if(!mSkuAttr.equals("")){
				// A comma means two specs. For example, "color@red,size@L" puts red into row 1 and
				// L into row 2.
				if(mSkuAttr.contains(",")){
					sku_item_view_1.setSelectedItem(mSkuAttr.split(",")[0].split("@")[1]);
					sku_item_view_2.setSelectedItem(mSkuAttr.split(",")[1].split("@")[1]);
				}else{
					sku_item_view_1.setSelectedItem(mSkuAttr.split("@")[1]);
				}
				
			} 
			// Restores the saved count unless it is "0".
			if(!mSkuAmount.equals("0")){
				product_details_sku_edt_amount.setText(mSkuAmount);
			}
		}
	}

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
	EditText product_details_sku_edt_amount;
	@InjectView(R.id.product_details_sku_btn_cart)
	Button product_details_sku_btn_cart;

	/**
	 * getSelectedItem is compared with "" to mean no choice in that row. A full selection requests
	 * inventory for the combined attribute string. In two-spec mode, a partial one restores the
	 * defaults, disables cart and calls changeSku for the chosen row. No choice at all resets both
	 * rows.
	 */
	private void checkAllSkuSelected(){
		if(skuKeyList.size() == 1){
			String sku_1 = sku_item_view_1.getSelectedItem();
			if(!sku_1.equals("")){
				product_details_sku_name.setText(sku_1);
				getInventory(skuKeyList.get(0) + "@" + sku_1); // goods@L

			}else{
				product_details_sku_price.setText(defaultPrice);
				product_details_sku_amount.setText(defaultAmount);
				product_details_sku_name.setText("请选择" + skuKeyList.get(0));
				product_details_sku_btn_cart.setEnabled(false);
			}
		}else if(skuKeyList.size() == 2){
			String sku_1 = sku_item_view_1.getSelectedItem();
			String sku_2 = sku_item_view_2.getSelectedItem();
			if(!sku_1.equals("") && !sku_2.equals("")){
				product_details_sku_name.setText(sku_1 + " " + sku_2);
				// For example, specs color and size with red and L give "color@red,size@L", the
				// same format initUI parses on restore.
				getInventory(skuKeyList.get(0) + "@" + sku_1 + "," + skuKeyList.get(1) + "@" + sku_2);
			}else if(!sku_1.equals("")){
				product_details_sku_price.setText(defaultPrice);
				product_details_sku_amount.setText(defaultAmount);
				product_details_sku_name.setText(sku_1 + " 请选择" + skuKeyList.get(1));
				// Index 0 tells the server that the first spec was the one chosen.
				changeSku(0, sku_item_view_1.getSelectedItem(), skuKeyList.get(0));
				product_details_sku_btn_cart.setEnabled(false);
				sku_item_view_1.revertUI();
			}else if(!sku_2.equals("")){
				product_details_sku_price.setText(defaultPrice);
				product_details_sku_amount.setText(defaultAmount);
				product_details_sku_name.setText("请选择" + skuKeyList.get(0) + " " + sku_2);
				changeSku(1,sku_item_view_2.getSelectedItem(), skuKeyList.get(1));
				product_details_sku_btn_cart.setEnabled(false);
				sku_item_view_2.revertUI();
			}else{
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
	 * index 更换的规格序号，0是第一个规格
	 * attrVal 商品的值
	 * attrName 商品的名称
	 */
	private void changeSku(int index,String attrVal, String attrName){
		// The loading dialog is closed in mHandler for every posted message, or directly by the
		// error listener.
		showLoadDialog();
		final String url = InterfaceURL.changePointSku;
		Map<String, String> params = new HashMap<String, String>();
		// Sends the product id, unlike getInventory, which sends the prtAmount id.
		params.put("prtId", gdb.getProduct().getId());
		params.put("index", index+"");
		params.put("attrVal", attrVal);
		params.put("attrName",attrName);
		JsonBeanRequest<ProductDetailsChangeSkuResultBean> userRequest = new JsonBeanRequest<ProductDetailsChangeSkuResultBean>(url, params,
				ProductDetailsChangeSkuResultBean.class,
				new Response.Listener<ProductDetailsChangeSkuResultBean>() {
					@Override
					public void onResponse(ProductDetailsChangeSkuResultBean response) {
						// Result "1" posts the bean as what 1; anything else posts the server
						// message as what 2. mHandler has no case for 2, so that message only
						// closes the dialog.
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
						// On a network error only the dialog closes; the defaults set by
						// checkAllSkuSelected stay on screen.
						dismissLoadDialog();
					}
				});
		addToRequestQueue(userRequest);
	}
	private void getInventory(String skuAttr){
		//更新这个库存
		mSkuAttr = skuAttr;
		final String url = InterfaceURL.getPointInventory;
		Map<String, String> params = new HashMap<String, String>();
		params.put("prtId", gdb.getPrtAmount().getId());
		params.put("str", skuAttr);
		params.put("prtOldPrice", gdb.getProduct().getPrtPrice().toString());
		JsonBeanRequest<PointProductDetailsGetInventoryResultBean> userRequest = new JsonBeanRequest<PointProductDetailsGetInventoryResultBean>(url, params,
				PointProductDetailsGetInventoryResultBean.class,
				new Response.Listener<PointProductDetailsGetInventoryResultBean>() {
					@Override
					public void onResponse(PointProductDetailsGetInventoryResultBean response) {
						// Success posts what 3 with the bean; failure posts what 4 with the server
						// message.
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
						// Clearing the bean and disabling cart means a SKU from an earlier lookup
						// cannot be returned after this failure.
						dismissLoadDialog();
						inventoryResultBean = null;
						product_details_sku_btn_cart.setEnabled(false);
						TT.showShort(ProductDetailsPointsSku.this, "获取库存失败");
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * Closes the loading dialog first for every message, whatever its what value.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissLoadDialog();
			switch (msg.what) {
			case 1:

				 ProductDetailsChangeSkuResultBean obj = (ProductDetailsChangeSkuResultBean) msg.obj;

				break;
			case 3:
				// Keeps the bean for the cart press and writes the requested attribute string into
				// its skuItem, so the caller receives it along with the stock data.
				inventoryResultBean = (PointProductDetailsGetInventoryResultBean) msg.obj;
				inventoryResultBean.getSkuItem().setSkuAttr(mSkuAttr);
				// This SKU's stock now limits the count; it is parsed from its string form, so it
				// must be a whole number.
				mAmount = Integer.parseInt(inventoryResultBean.getSkuItem().getPrtAmount().toString());
				product_details_sku_old_price.setVisibility(View.GONE);
				product_details_sku_price.setText(inventoryResultBean.getSkuItem().getPrtSalePoint().toString()+"积分");
				product_details_sku_amount.setText("库存"+inventoryResultBean.getSkuItem().getPrtAmount()+"件 (限购数量：1)");
				// The quantity resets to 1 for each new SKU, and cart becomes pressable.
				product_details_sku_edt_amount.setText("1");
				product_details_sku_btn_cart.setEnabled(true);
				break;
			case 4:
				System.out.println("getInventory失败");
				// With the bean cleared, a cart press shows the select-attributes toast until a
				// lookup succeeds.
				inventoryResultBean = null;
				product_details_sku_btn_cart.setEnabled(false);
				product_details_sku_price.setText(defaultPrice);
				product_details_sku_amount.setText(defaultAmount);
				product_details_sku_name.setText("请选择商品属性");
				break;
			}
		}
	};
	/**
	 * 释放TextView对象的依赖
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after the base teardown, so the injected view fields are null from here on.
		ButterKnife.reset(this);
	}
	/**
	 * Adds one (1 or -1) to the amount text, treating empty text as 0. For example, an empty field
	 * with +1 gives "1", and "1" with -1 gives "0".
	 */
	private void skuAmountController(int one){
//		one为1时加1，为-1时减1
		int tempAmount;
		if(product_details_sku_edt_amount.getText().toString().equals("")){
			tempAmount = 0;
		}else{
			tempAmount = Integer.parseInt(product_details_sku_edt_amount.getText().toString());
		}
		tempAmount += one;
		product_details_sku_edt_amount.setText(tempAmount + "");
		
	}
	@OnClick({R.id.product_details_sku_close, R.id.product_details_sku_reduce, R.id.product_details_sku_plus, R.id.product_details_sku_btn_cart})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.product_details_sku_close:
			finish();
			break;
		case R.id.product_details_sku_reduce:
			skuAmountController(-1);
			break;
		case R.id.product_details_sku_plus:
			skuAmountController(1);
			break;
		case R.id.product_details_sku_btn_cart:
			// Parsed before any check, so the amount text must hold an integer.
			int prtCount = Integer.parseInt(product_details_sku_edt_amount.getEditableText().toString());
			// One spec needs row 1 chosen, two specs need both rows chosen, and in both cases a
			// successful inventory lookup must have set the bean.
			if(skuKeyList.size() == 1){
				if(sku_item_view_1.getSelectedItem().equals("") || inventoryResultBean == null){
					TT.showShort(ProductDetailsPointsSku.this, "请选择商品属性");
					return;
				}
			}else if(skuKeyList.size() == 2){
				if(sku_item_view_1.getSelectedItem().equals("") || sku_item_view_2.getSelectedItem().equals("") || inventoryResultBean == null){
					TT.showShort(ProductDetailsPointsSku.this, "请选择商品属性");
					return;
				}
			}
			// For example, with mAmount 5 a count of 6 shows the stock toast and keeps the screen
			// open.
			if (prtCount>mAmount) {
				TT.showShort(ProductDetailsPointsSku.this, "商品数量不能超过库存");
				return;
			}
			Intent intent= new Intent();
			intent.putExtra("sku",inventoryResultBean);
			intent.putExtra("prtCount", prtCount);
			// The caller gets the bean under "sku" and the count under "prtCount".
			setResult(SKU_RESULT_CODE,intent);
			// Saves the product id, count and attribute string for initUI to restore. commit
			// writes them synchronously before finish.
			sp = getSharedPreferences("product_details", MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("prtId", inventoryResultBean.getSkuItem().getPointPrtId());
			editor.putString("mSkuAmount", prtCount+"");
			editor.putString("mSkuAttr", mSkuAttr);
			editor.commit();
			System.out.println("sp 记录成功");
			finish();
			break;
		}
	}



	/** -------------尚未登录,点击确定的监听器----------- */
	View.OnClickListener ok = new View.OnClickListener() {
		// Opens Login, then closes the alert dialog that the base class manages.
		@Override
		public void onClick(View v) {
			ProductDetailsPointsSku.this.startActivity(new Intent(ProductDetailsPointsSku.this, Login.class));
			ProductDetailsPointsSku.this.dismissAlertDialog();
		}
	};
	/** ------------------尚未登录,点击取消的监听器-------------- */
	View.OnClickListener cancel = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ProductDetailsPointsSku.this.dismissAlertDialog();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Both analytics agents start the page under the same string resource; onPause ends it
		// under that same name, so the two must stay paired.
		MobclickAgent.onPageStart(getResources().getString(R.string.class_product_properties));
		MobclickAgent.onResume(this);
		StatService.onPageStart(this, getResources().getString(R.string.class_product_properties));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page that onResume started, using the same resource name.
		MobclickAgent.onPageEnd(getResources().getString(R.string.class_product_properties));
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, getResources().getString(R.string.class_product_properties));
	}
}
