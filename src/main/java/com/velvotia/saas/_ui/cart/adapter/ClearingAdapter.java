/*
 * List adapter for an order confirmation screen that shows one row per CartSummaryBean group. Each
 * row shows a shop or activity name, a nested goods list, a remark editor, a delivery choice, the
 * freight and the row total. setData must supply the groups before the list queries the adapter.
 * setShopDeliveryList gives per-position delivery options, and the selected option sets the
 * freight. Remark edits are written back into the beans, where getRemarkContent reads them.
 * Tapping a goods item opens a details screen, and tapping the logistics area opens a
 * LogisticsDialog that is given the shared Handler.
 */
package com.velvotia.saas._ui.cart.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.cart.LogisticsDialog;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.home.fight.FightDetailsActivity;
import com.velvotia.saas.jbean.category.DeliveryTypeBean;
import com.velvotia.saas.jbean.order.CartConfirmResultBean;
import com.velvotia.saas.jbean.order.CartSummaryBean;
import com.velvotia.saas.jbean.order.ShopDeliveryBean;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.ViewUtil;
import com.velvotia.saas.utils.timecount.TimeView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter分组
 *
 */
public class ClearingAdapter extends BaseAdapter {

	/**
	 * Set only by setData; getCount and getView use it without a null check, so setData has to run
	 * before the adapter is queried.
	 */
	private List<CartSummaryBean> shopList;
	/**
	 * Indexed by the same position as shopList; once it is non-empty it needs an entry for every
	 * row, or getSelectedDelivery and getView index past its end.
	 */
	private List<ShopDeliveryBean> dbenList = new ArrayList<ShopDeliveryBean>();

	/**
	 * getView and the click listeners call ctx.get() without checking it, so the context must
	 * outlive the rows.
	 */
	private WeakReference<Context> ctx;
	private LayoutInflater inflater;

	private LogisticsDialog dialog;
	private FragmentHelper ctf;
	private Handler mHandler;

	/**
	 * Compared with equals on every bind and every goods tap, so it must not be null. "1" selects
	 * activity rows, with deposit and final prices, a countdown and FightDetailsActivity. "0"
	 * opens ProductDetails on goods taps.
	 */
	private String isCart;
	private CartConfirmResultBean crb;
	/**
	 * When non-null, every goods tap opens this product id instead of the tapped item's own id.
	 */
	private String prtId;

	/**
	 * The inflater is built immediately from ctx.get(), so the referenced context must still be
	 * live at construction.
	 */
	public ClearingAdapter(WeakReference<Context> ctx, Handler mHandler, String isCart, CartConfirmResultBean crb) {
		this.ctx = ctx;
		this.inflater = LayoutInflater.from(ctx.get());
		this.mHandler = mHandler;
		this.isCart = isCart;
		this.crb = crb;
	}

	/**
	 * Leaves crb null; the only difference from the first constructor is that prtId is stored
	 * instead.
	 */
	public ClearingAdapter(WeakReference<Context> ctx, Handler mHandler, String isCart, String prtId) {
		this.ctx = ctx;
		this.inflater = LayoutInflater.from(ctx.get());
		this.mHandler = mHandler;
		this.isCart = isCart;
		this.prtId = prtId;
	}

	// 数据填充
	public void setData(List<CartSummaryBean> shopList) {
		this.shopList = shopList;
	}

	@Override
	public int getCount() {
		return shopList.size();
	}

	@Override
	public Object getItem(int position) {
		return shopList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the remark as last updated by the row's TextWatcher, so it reflects typing that has
	 * not triggered a rebind.
	 */
	public String getRemarkContent(int position) {
		return shopList.get(position).getRemark();
	}

	/**
	 * Replaces the initial empty list; passing null would break the size checks in
	 * getSelectedDelivery and getView.
	 */
	public void setShopDeliveryList(List<ShopDeliveryBean> dbenList) {
		this.dbenList = dbenList;
	}

	/**
	 * Scans every option of the row and keeps the last one marked selected, so it returns null
	 * when none is. With no delivery data at all, it returns a fresh default option.
	 */
	private DeliveryTypeBean getSelectedDelivery(int position) {
		DeliveryTypeBean deliveryTypeBean = null;

		if (dbenList.size() > 0) {
			for (int i = 0; i < dbenList.get(position).getChildren().size(); i++) {
				if (dbenList.get(position).getChildren().get(i).isSelected()) {
					deliveryTypeBean = dbenList.get(position).getChildren().get(i);
				}
			}
		} else {
			// The value "0.00" makes the row's freight zero when no delivery data has been set.
			deliveryTypeBean = new DeliveryTypeBean("卖家承担运费", "0.00", true);
		}

		return deliveryTypeBean;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.common_clearing_parent_item, null
			);
			holder = new ViewHolder(convertView
			);
			convertView.setTag(holder
			);
		} else {
			holder = (ViewHolder) convertView.getTag(
			);
		}
		final CartSummaryBean cartBean = shopList.get(position
		);
		// A recycled row still carries the previous row's watcher in the EditText tag. Removing it
		// before setText stops the new text being written into the old row's bean. Storing the new
		// watcher in the tag lets the next bind remove it.
		if (holder.clearing_remark.getTag() instanceof TextWatcher) {
			holder.clearing_remark.removeTextChangedListener((TextWatcher) holder.clearing_remark.getTag());
		}
		// The text is set before the new watcher is added, so binding does not itself call
		// setRemark.
		holder.clearing_remark.setText(cartBean.getRemark());
		TextWatcher remarkWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				cartBean.setRemark(s.toString()
				);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		holder.clearing_remark.addTextChangedListener(remarkWatcher);
		holder.clearing_remark.setTag(remarkWatcher);

		if (isCart.equals("1") && null != cartBean) {
			holder.clearing_shop_name.setText(cartBean.getActName()
			);
			// Rounds to two decimals, half up, e.g. 12.346 → 12.35.
			BigDecimal frontMoney_f = new BigDecimal(String.valueOf(cartBean.getSumFrontMoney())).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal finalMoney_f = new BigDecimal(String.valueOf(cartBean.getSumFinalMoney())).setScale(2, BigDecimal.ROUND_HALF_UP);
			holder.tv_order_price_step1_fight.setText("¥" + frontMoney_f.toPlainString());
			holder.tv_order_price_step2_fight.setText("¥" + finalMoney_f.toPlainString());

			// A plain string comparison orders these times correctly only because both use the
			// zero-padded "yyyy-MM-dd HH:mm:ss" form parsed below.
			if (cartBean.getServerTime().compareTo(cartBean.getEndTime()) < 0) {
				holder.tv_order_time_fight.setVisibility(View.VISIBLE
				);
				// Restores the original title cached by the ViewHolder constructor, undoing the
				// ended text a recycled row may still show.
				holder.tv_order_timeTitle_fight.setText((CharSequence) holder.tv_order_timeTitle_fight.getTag());

				try {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"
					);
					Date dt1 = sdf.parse(cartBean.getEndTime()
					);
					Date dt2 = sdf.parse(cartBean.getServerTime()
					);

					// The countdown gets whole seconds left, e.g. an end time 90 seconds after the
					// server time passes 90 to reStart.
					long lTime1 = dt1.getTime() / 1000;
					long lTime2 = dt2.getTime() / 1000;

					holder.tv_order_time_fight.reStart(lTime1 - lTime2
					);
				} catch (Exception e) {
					e.printStackTrace(
					);
				}
			} else {
				holder.tv_order_time_fight.setVisibility(View.GONE
				);
				holder.tv_order_timeTitle_fight.setText("活动已结束"
				);
			}
		} else {
			holder.clearing_shop_name.setText(cartBean.getShopName()
			);
		}

		//绑定子项的数据
		final ClearingGoodsAdapter goodsAdapter = new ClearingGoodsAdapter(ctx.get(), cartBean.getItems(), R.layout.common_clearing_child_item);
		holder.clearing_goods_listview.setAdapter(goodsAdapter);
		ViewUtil.setListViewHeightBasedOnChildren(holder.clearing_goods_listview);
		holder.clearing_goods_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, final long l) {
				String prtIds;

				if (prtId != null) {
					prtIds = prtId;
				} else {
					// Uses the row position captured by getView and the tapped index i within that
					// row's goods.
					prtIds = shopList.get(position).getItems().get(i).getProductId();
				}

				Intent intent = new Intent();

				// Activity mode sends the id under "prt" together with the activity id, while
				// product mode uses the key "prtId"; both wrap the map as "paramsMap".
				if (isCart.equals("1")) {
					intent.setClass(ctx.get(), FightDetailsActivity.class);

					Map<String, String> params = new HashMap<String, String>();
					params.put("prt", prtIds);
					params.put("salesActId", cartBean.getSalesActId());
					SerializableMap myMap = new SerializableMap();
					myMap.setMap(params);

					Bundle bundle = new Bundle();
					bundle.putSerializable("paramsMap", myMap);
					intent.putExtras(bundle);
					LogcatUtil.i("prtId = prtId====111=====" + prtIds + " -----------cartBean.getSalesActId() = " + cartBean.getSalesActId());
				} else if (isCart.equals("0")) {
					intent.setClass(ctx.get(), ProductDetails.class);

					Map<String, String> params = new HashMap<String, String>();
					params.put("prtId", prtIds);
					SerializableMap myMap = new SerializableMap();
					myMap.setMap(params);

					Bundle bundle = new Bundle();
					bundle.putSerializable("paramsMap", myMap);
					intent.putExtras(bundle);
					LogcatUtil.i("prtId =prtId ======000===" + prtIds);
				}
				ctx.get().startActivity(intent);
			}
		});

		BigDecimal logistics_price;

		// Freight type "1" shows free shipping at zero cost. Otherwise the selected option's value
		// is shown as is and parsed as a BigDecimal, so it must be numeric text such as "8.00".
		if (cartBean.getFreightType().equals("1")) {
			holder.clearing_logistics.setText("卖家包邮");
			logistics_price = BigDecimal.ZERO;
		} else {
			holder.clearing_logistics.setText(getSelectedDelivery(position).getValue());
			logistics_price = new BigDecimal(getSelectedDelivery(position).getValue());
		}
		// Without delivery options, no click listener is attached here for this bind.
		if (dbenList.size() > 0) {
			addViewListener(holder.clearing_logistics_layout, dbenList.get(position).getChildren());
		}
		holder.clearing_logistics_total.setText(logistics_price.toString());

		// The goods total plus freight, e.g. 25.50 plus 8.00 shows 33.50. With free shipping the
		// freight is BigDecimal.ZERO, so the freight line shows "0" and the total keeps the goods'
		// scale.
		holder.clearing_total.setText(goodsAdapter.getTotal().add(logistics_price).toString());

		return convertView;
	}

	/**
	 * Each click builds a new dialog from this row's option list and the shared handler, replacing
	 * any previous dialog in the field.
	 */
	private void addViewListener(View view, final List<DeliveryTypeBean> list) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog = new LogisticsDialog(ctx.get(), mHandler, list);
				dialog.show();
			}
		});
	}

	static class ViewHolder {
		@InjectView(R.id.clearing_shop_name)
		TextView clearing_shop_name;
		@InjectView(R.id.clearing_logistics)
		TextView clearing_logistics;
		@InjectView(R.id.clearing_goods_listview)
		ListView clearing_goods_listview;
		@InjectView(R.id.clearing_logistics_layout)
		LinearLayout clearing_logistics_layout;
		@InjectView(R.id.clearing_remark)
		EditText clearing_remark;
		@InjectView(R.id.clearing_logistics_total)
		TextView clearing_logistics_total;
		@InjectView(R.id.clearing_total)
		TextView clearing_total;
		@InjectView(R.id.tv_order_time_fight)
		TimeView tv_order_time_fight;
		@InjectView(    R.id.tv_order_timeTitle_fight   )
		TextView tv_order_timeTitle_fight;
		@InjectView(    R.id.tv_order_price_fight)
		TextView tv_order_price_fight;
		@InjectView(    R.id.tv_order_freight_fight)
		TextView tv_order_freight_fight;
		@InjectView(    R.id.tv_order_price_step1_fight)
		TextView tv_order_price_step1_fight;
		@InjectView(    R.id.tv_order_price_step2_fight)
		TextView tv_order_price_step2_fight;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view
			);
			// Caches the layout's initial title text in the view's tag so getView can restore it
			// after showing the ended text.
			tv_order_timeTitle_fight.setTag(tv_order_timeTitle_fight.getText());
		}
	}
}
