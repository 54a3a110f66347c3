/*
 * Drives an expandable shopping-cart list where each group is a summary of cart items and each
 * child is one item, with a parallel nested list of checked flags beside the bean data. Rows are
 * drawn from those flags and beans. Clicks on checkboxes, quantity buttons, attention and delete
 * areas update them and report to the owning screen through Messages with fixed what codes sent to
 * mHandler. Every selection change ends in getTotal, which recomputes the checked count and sum
 * and, through checkSelectAll, whether everything is checked. A quantity dialog replies through
 * numHandler.
 */
package com.velvotia.saas._ui.cart.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.cart.Cart_Number_Dialog;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.home.fight.FightDetailsActivity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.category.CartListResultBean;
import com.velvotia.saas.jbean.category.CartSummaryBean;
import com.velvotia.saas.jbean.category.ShoppingCartSummary;
import com.velvotia.saas.ui.store.ActivityStoreDetail;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.TT;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartAdapter extends BaseExpandableListAdapter {

	/**
	 * Key of the single entry in each group flag map; C_CB is the matching key for the child maps.
	 */
	private static final String G_CB = "G_CB";// 组元素data状态
	private static final String C_CB = "C_CB";// 子元素data状态
	/**
	 * Held weakly; get() returns null once the context has been collected, and every click
	 * listener reads the context through get() at click time.
	 */
	private WeakReference<Context> ctx;
	private CartListResultBean cartList;

	/**
	 * groupCheckBox.get(i) and childCheckBox.get(i).get(j) line up by index with summary i and its
	 * item j; both lists are sized only in the constructor.
	 */
	private List<Map<String, Boolean>> groupCheckBox;// 组元素布尔值列表
	private List<List<Map<String, Boolean>>> childCheckBox;// 子元素布尔值列表
	private LayoutInflater inflater;// 界面装载
	/**
	 * Receives what 0 (checked count in arg1, total string in obj), 1 (a Boolean), 2 (comma-joined
	 * ids from delete), 3 (item id with new quantity in arg1), 4 (a single item id) and 5 (the
	 * item bean).
	 */
	private Handler mHandler;

	private Cart_Number_Dialog myDialog;// 商品数量弹出框

	private String prtAttention; // 商品关注状态
	private String memberType;// 会员类型

	/**
	 * Starts every group and item unchecked. With a null cartList the counts report 0, so both
	 * flag lists stay empty. Example: summaries with 2 and 3 items give a groupCheckBox of size 2
	 * and child lists of sizes 2 and 3.
	 */
	public CartAdapter(WeakReference<Context> ctx, Handler mHandler,
			CartListResultBean cartList, String prtAttention, String memberType) {
		this.ctx = ctx;
		this.inflater = LayoutInflater.from(ctx.get());
		this.mHandler = mHandler;
		this.prtAttention = prtAttention;
		this.memberType = memberType;
		this.cartList = cartList;
		this.groupCheckBox = new ArrayList<Map<String, Boolean>>();
		this.childCheckBox = new ArrayList<List<Map<String, Boolean>>>();
		for (int i = 0; i < this.getGroupCount(); i++) {
			Map<String, Boolean> curGB = new HashMap<String, Boolean>();
			curGB.put(G_CB, false);
			this.groupCheckBox.add(curGB);

			List<Map<String, Boolean>> childCB = new ArrayList<Map<String, Boolean>>();
			for (int j = 0; j < this.getChildrenCount(i); j++) {
				Map<String, Boolean> curCB = new HashMap<String, Boolean>();
				curCB.put(C_CB, false);
				childCB.add(curCB);
			}
			this.childCheckBox.add(childCB);
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null cartList counts as no groups or children; getChild and getGroup have no such
		// guard and rely on being called only for positions within these counts.
		return cartList == null ? 0 : this.cartList.getSummaries()
				.get(groupPosition).getItems().size();
	}

	@Override
	public ShoppingCartSummary getChild(int groupPosition, int childPosition) {
		return this.cartList.getSummaries().get(groupPosition).getItems()
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public CartSummaryBean getGroup(int groupPosition) {
		return this.cartList.getSummaries().get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return cartList == null ? 0 : this.cartList.getSummaries().size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// 获得相应的控件对象
			convertView = inflater.inflate(R.layout.common_cart_parent_item,
					null);
			// 获得缓存对象
			holder = new ViewHolder(convertView);
			// 利用setTag方法来存储ViewHolder
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Badge and title come from the group's first item, so a group needs at least one item. If
		// that item's actMoney prints as anything but "0.0", youhui is shown and the activity name
		// is the title; otherwise zhengchang and the shop name.
		CartSummaryBean shopBean = this.getGroup(groupPosition);
		// 显示标签展示
		if (!(String.valueOf(
				shopBean.getItems().get(0).getActMoney()).equals("0.0")) && !(TextUtils.isEmpty(String
				.valueOf(shopBean.getItems().get(0).getActMoney())))) {
			holder.youhui.setVisibility(View.VISIBLE);
			holder.zhengchang.setVisibility(View.GONE);
			holder.cart_shop_name.setText(shopBean.getActName());
		} else {
			holder.youhui.setVisibility(View.GONE);
			holder.zhengchang.setVisibility(View.VISIBLE);
			holder.cart_shop_name.setText(shopBean.getShopName());
		}

		holder.cart_parent_checkbox.setChecked(this.groupCheckBox
				.get(groupPosition).get(G_CB));
		// Clicking the group checkbox copies its new state onto every child flag of that group,
		// then recomputes totals and redraws so the child rows show the change.
		holder.cart_parent_checkbox.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				CheckBox checkBox = (CheckBox) v
						.findViewById(R.id.cart_parent_checkbox);
				Boolean isChecked = checkBox.isChecked();
				groupCheckBox.get(groupPosition).put(G_CB, isChecked);
				changChildStates(groupPosition, isChecked);
				getTotal();
				CartAdapter.this.notifyDataSetChanged();
			}
		});
		addShopDetailsListener(holder.cart_parent_layout, shopBean);
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderChild holder;
		if (convertView == null) {
			// 获得相应的控件对象
			convertView = inflater
					.inflate(R.layout.common_cart_child_item, null);
			// 获得缓存对象
			holder = new ViewHolderChild(convertView);
			// The quantity view's tag encodes item id, group and child as one comma string, e.g.
			// "42,1,0" for item 42 as the first child of group 1; the reuse branch rewrites it so
			// a recycled row carries the current positions.
			holder.cart_goods_num.setTag(this.getChild(groupPosition,
					childPosition).getItemId()
					+ "," + groupPosition + "," + childPosition);
			// 利用setTag方法来存储ViewHolder
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderChild) convertView.getTag();
			holder.cart_goods_num.setTag(this.getChild(groupPosition,
					childPosition).getItemId()
					+ "," + groupPosition + "," + childPosition);
		}
		final ShoppingCartSummary goodsBean = this.getChild(groupPosition,
				childPosition);
		holder.cart_goods_name.setText(goodsBean.getProductItmeTitle());
		holder.cart_goods_num.setText(goodsBean.getNum().toString());
		holder.cart_goods_price.setText(goodsBean.getPrice().toString());
		holder.cart_goods_color.setText(goodsBean.getProductItemSku());
		holder.cart_child_checkbox.setChecked(this.childCheckBox
				.get(groupPosition).get(childPosition).get(C_CB));
		addDetailsListener(holder.cart_child_layout, goodsBean.getProductId(),
				goodsBean.getIsActPrt() == null ? "0" : goodsBean.getIsActPrt(),
				goodsBean.getSalesActId(), goodsBean.getPrtSkuId());

		// 显示金额展示
		if (String.valueOf(goodsBean.getActMoney()).equals("0.0")) {
			holder.ll_jiesuan.setVisibility(View.VISIBLE);
			holder.actMoney.setVisibility(View.GONE);
			holder.frontMoney.setVisibility(View.GONE);
			holder.ll_price.setVisibility(View.VISIBLE);
		} else {
			holder.ll_price.setVisibility(View.GONE);
			holder.actMoney.setVisibility(View.VISIBLE);
			holder.frontMoney.setVisibility(View.VISIBLE);
			holder.actMoney.setText(String.valueOf("拼单价：¥"
					+ goodsBean.getActMoney()));
			holder.frontMoney.setText(String.valueOf("定  金  ："
					+ "¥" + goodsBean.getFrontMoney()));
			holder.ll_jiesuan.setVisibility(View.GONE);
		}

		// 下划线
		if (childPosition == this.getChildrenCount(groupPosition) - 1)
			convertView.findViewById(R.id.cart_item_normal_splitline)
					.setVisibility(View.GONE);
		else
			convertView.findViewById(R.id.cart_item_normal_splitline)
					.setVisibility(View.VISIBLE);

		// 设置数量加减号是否可点击
		if (goodsBean.getNum().equals(goodsBean.getPrtAmount())) {
			holder.cart_num_add.setEnabled(false);
		} else {
			holder.cart_num_add.setEnabled(true);
		}
		if (goodsBean.getNum().compareTo(BigDecimal.ONE) == 0) {
			holder.cart_num_sub.setEnabled(false);
		} else {
			holder.cart_num_sub.setEnabled(true);
		}

		if ("1".equals(goodsBean.getPrtAttention())) {
			holder.tv_attention_cart.setText("已关注");
			holder.ll_jiesuan.setClickable(false);
		} else {
			holder.tv_attention_cart.setText("移入关注");
		}
		// 关注按钮
		final ViewHolderChild child = holder;
		holder.ll_jiesuan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty member id gets only a toast. Otherwise the area is disabled at once,
				// and a what 5 message with the bean is sent only when prtAttention is "0".
				if (SystemInfo.getInstance(ctx.get()).getMemberid().equals("")) {

					TT.showShort(ctx.get(), "关注商品失败，请先登录或注册");
				} else {

					child.ll_jiesuan.setClickable(false);
					if ("0".equals(goodsBean.getPrtAttention())) {

						// 更改文本
						child.tv_attention_cart.setText("已关注");

						Message msg = new Message();
						msg.what = 5;
						msg.obj = goodsBean;
						mHandler.sendMessage(msg);

					}

				}

			}
		});

		holder.ll_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				Message msg = new Message();
				msg.what = 4;
				msg.obj = goodsBean.getItemId();
				mHandler.sendMessage(msg);

			}
		});

		holder.cart_child_checkbox.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				CheckBox checkBox = (CheckBox) v
						.findViewById(R.id.cart_child_checkbox);
				// The row is rebound from childCheckBox on notifyDataSetChanged, so the flag
				// written below decides what the box finally shows.
				checkBox.toggle();
				// Unchecking a child clears a set group flag and marks the other children checked.
				// Checking a child sets the group flag only once all children are checked, e.g.
				// the third of three.
				if (childCheckBox.get(groupPosition).get(childPosition)
						.get(C_CB)) {
					childCheckBox.get(groupPosition).get(childPosition)
							.put(C_CB, false);
					if (groupCheckBox.get(groupPosition).get(G_CB)) {
						groupCheckBox.get(groupPosition).put(G_CB, false);
						for (int i = 0; i < childCheckBox.get(groupPosition)
								.size(); i++) {
							if (childPosition != i) {
								childCheckBox.get(groupPosition).get(i)
										.put(C_CB, true);
							}
						}
					}
				} else {
					childCheckBox.get(groupPosition).get(childPosition)
							.put(C_CB, true);
					int count = 0;
					for (int i = 0; i < childCheckBox.get(groupPosition).size(); i++) {
						if (childCheckBox.get(groupPosition).get(i).get(C_CB)) {
							count++;
						}
					}
					if (count == childCheckBox.get(groupPosition).size()) {
						groupCheckBox.get(groupPosition).put(G_CB, true);
					}
				}
				getTotal();
				CartAdapter.this.notifyDataSetChanged();
			}
		});

		holder.cart_num_sub.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lower bound is salesVolOf, salesVol or 1. Example: num 3 with salesVol 2 drops
				// to 2, sub turns off and a what 3 message sends the item id with arg1 2. The row
				// is updated in place through the captured holder, without a full redraw.
				if (goodsBean.getNum()
						.compareTo(salesVolOf(goodsBean)) > 0) {
					goodsBean.setNum(goodsBean.getNum()
							.subtract(BigDecimal.ONE));
					child.cart_goods_num.setText(goodsBean.getNum() + "");
					if (goodsBean.getNum().equals(
							goodsBean.getPrtAmount())) {
						child.cart_num_add.setEnabled(false);
					} else {
						child.cart_num_add.setEnabled(true);
					}
					if (goodsBean.getNum().compareTo(
							salesVolOf(goodsBean)) == 0) {
						child.cart_num_sub.setEnabled(false);
					} else {
						child.cart_num_sub.setEnabled(true);
					}

					Message msg = new Message();
					msg.what = 3;
					msg.obj = goodsBean.getItemId();
					msg.arg1 = goodsBean.getNum().intValue();
					mHandler.sendMessage(msg);

					getTotal();
				}
			}
		});

		holder.cart_num_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Upper bound is prtAmount: num 4 with prtAmount 5 rises to 5, add turns off, and
				// the new quantity goes out as a what 3 message before totals are recomputed.
				if (goodsBean.getNum()
						.compareTo(new BigDecimal(goodsBean.getPrtAmount().longValue())) < 0) {
					goodsBean.setNum(goodsBean.getNum()
							.add(BigDecimal.ONE));
					child.cart_goods_num.setText(goodsBean.getNum() + "");

					if (goodsBean.getNum().equals(
							goodsBean.getPrtAmount())) {
						child.cart_num_add.setEnabled(false);
					} else {
						child.cart_num_add.setEnabled(true);
					}
					if (goodsBean.getNum().compareTo(
							salesVolOf(goodsBean)) == 0) {
						child.cart_num_sub.setEnabled(false);
					} else {
						child.cart_num_sub.setEnabled(true);
					}
					Message msg = new Message();
					msg.what = 3;
					msg.obj = goodsBean.getItemId();
					msg.arg1 = goodsBean.getNum().intValue();
					mHandler.sendMessage(msg);
					getTotal();
				}
			}
		});

		addEditListener(holder.cart_goods_num, this.getChild(groupPosition,
				childPosition), groupPosition, childPosition);
		holder.cart_goods_img
				.setDefaultImageResId(R.drawable.common_async_image_default);
		holder.cart_goods_img
				.setErrorImageResId(R.drawable.common_async_image_default);
		// The image url is ApplicationGlobal.imgUrl with the item's picture path appended; the
		// default drawable is used both while loading and on failure.
		holder.cart_goods_img.setImageUrl(ApplicationGlobal.imgUrl
				+ goodsBean.getProductItemPic(), MMBApplication
				.getInstance().getImageLoader());
		return convertView;
	}

	/**
	 * Minimum quantity for an item: its salesVol, or 1 when unset.
	 */
	private static BigDecimal salesVolOf(ShoppingCartSummary goodsBean) {
		return goodsBean.getSalesVol() == null ? BigDecimal.ONE : goodsBean.getSalesVol();
	}

	private void addEditListener(View view, final ShoppingCartSummary goodsBean,
			final int groupPosition, final int childPosition) {
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog gets the minimum (salesVol or 1), the maximum prtAmount and current
				// num as ints, plus numHandler and the positions, which numHandler expects back in
				// arg1 and arg2.
				int salesVol = 1;
				if (goodsBean.getSalesVol() != null) {
					salesVol = goodsBean.getSalesVol().intValue();
				}

				myDialog = new Cart_Number_Dialog(ctx.get(),
						numHandler, groupPosition, childPosition, salesVol,
						goodsBean.getPrtAmount().intValue(), goodsBean.getNum().intValue());
				myDialog.show();
			}
		});
	}

	private void addDetailsListener(View view, final String productId,
			final String code, final String salesActId, final String skuid) {
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				// code is not null here because getChildView passes "0" for a null isActPrt. "1"
				// opens FightDetailsActivity with keys prt and salesActId; anything else opens
				// ProductDetails with prtId and skuId, each wrapped in a SerializableMap under
				// "paramsMap".
				if (code.equals("1")) {
					// 跳转到拼单商品详情
					Intent intent = new Intent(ctx.get(),
							FightDetailsActivity.class);
					Map<String, String> params = new HashMap<String, String>();
					params.put("prt", productId);
					params.put("salesActId", salesActId);
					SerializableMap myMap = new SerializableMap();
					myMap.setMap(params);
					Bundle bundle = new Bundle();
					bundle.putSerializable("paramsMap", myMap);
					intent.putExtras(bundle);
					ctx.get().startActivity(intent);
				} else {
					Intent intent = new Intent(ctx.get(),
							ProductDetails.class);
					Map<String, String> params = new HashMap<String, String>();
					params.put("prtId", productId);
					params.put("skuId", skuid);
					SerializableMap myMap = new SerializableMap();
					myMap.setMap(params);
					Bundle bundle = new Bundle();
					bundle.putSerializable("paramsMap", myMap);
					intent.putExtras(bundle);
					ctx.get().startActivity(intent);
				}
			}
		});
	}

	private void addShopDetailsListener(View view,
			final CartSummaryBean shopBean) {
		// A tap opens the store page only when the group's first item has isActPrt "0" and shopId
		// is not "0"; a null isActPrt or a shopId of "0" makes it do nothing.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// 跳转到店铺
				if (shopBean.getItems().get(0).getIsActPrt() != null
						&& !shopBean.getShopId().equals("0")
						&& shopBean.getItems().get(0).getIsActPrt().equals("0")) {

					Intent intent = new Intent(ctx.get(),
							ActivityStoreDetail.class);
					Map<String, String> params = new HashMap<String, String>();
					params.put("shopId", shopBean.getShopId());
					SerializableMap myMap = new SerializableMap();
					myMap.setMap(params);
					Bundle bundle = new Bundle();
					bundle.putSerializable("paramsMap", myMap);
					intent.putExtras(bundle);
					ctx.get().startActivity(intent);
				}

			}
		});
	}

	/**
	 * Ids are plain positions and shift when items are removed, so they are reported as not
	 * stable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Sets every child flag of one group without touching the group flag, which callers set
	 * themselves.
	 */
	private void changChildStates(int groupPosition, Boolean isChecked) {
		for (int i = 0; i < this.childCheckBox.get(groupPosition).size(); i++) {
			this.childCheckBox.get(groupPosition).get(i).put(C_CB, isChecked);
		}
	}

	public void selectAll() {
		for (int i = 0; i < this.getGroupCount(); i++) {
			this.groupCheckBox.get(i).put(G_CB, true);
			changChildStates(i, true);
		}
		getTotal();
		CartAdapter.this.notifyDataSetChanged();
	}

	/**
	 * Only groups whose first item has isActPrt "1" are checked; the others keep their current
	 * state. A null isActPrt counts as ordinary.
	 */
	public void selectACTAll() {
		for (int i = 0; i < this.getGroupCount(); i++) {

			if ("1".equals(this.cartList.getSummaries().get(i).getItems().get(0)
					.getIsActPrt())) {
				this.groupCheckBox.get(i).put(G_CB, true);
				changChildStates(i, true);
			}
		}

		getTotal();
		CartAdapter.this.notifyDataSetChanged();
	}

	public void cancelAll() {
		for (int i = 0; i < this.getGroupCount(); i++) {
			this.groupCheckBox.get(i).put(G_CB, false);
			changChildStates(i, false);
		}
		getTotal();
		CartAdapter.this.notifyDataSetChanged();
	}

	/**
	 * Items with isActPrt "1" add frontMoney × num rounded half-up to 2 places; others add price ×
	 * num unrounded. Example: frontMoney 10.5 and num 3 add 31.50; price 2.50 and num 2 add 5.00.
	 * The what 1 message from checkSelectAll goes out before the what 0 message with count and
	 * total.
	 */
	private void getTotal() {
		BigDecimal total = new BigDecimal(0);
		int count = 0;
		for (int i = 0; i < this.groupCheckBox.size(); i++) {
			for (int j = 0; j < this.childCheckBox.get(i).size(); j++) {
				if (this.childCheckBox.get(i).get(j).get(C_CB)) {

					ShoppingCartSummary summary = this.cartList.getSummaries()
							.get(i).getItems().get(j);

					count++;
					if (!TextUtils.isEmpty(summary.getIsActPrt())
							&& "1".equals(summary.getIsActPrt())) {
						//拼单
						total = total
								.add(new BigDecimal(summary.getFrontMoney())
										.multiply(summary.getNum()).setScale(2,
												BigDecimal.ROUND_HALF_UP));
					} else {
						//普通
						total = total.add(summary.getPrice().multiply(
								summary.getNum()));
					}
				}
			}
		}
		checkSelectAll();
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = count;
		msg.obj = total.toString();
		mHandler.sendMessage(msg);
	}

	/**
	 * Any unchecked item makes the result false; with no items at all it stays true.
	 */
	private void checkSelectAll() {
		boolean isSelectAll = true;
		for (int i = 0; i < groupCheckBox.size(); i++) {
			for (int j = 0; j < childCheckBox.get(i).size(); j++) {
				if (!this.childCheckBox.get(i).get(j).get(C_CB)) {
					isSelectAll = false;
					break;
				}
			}
		}
		Message msg = new Message();
		msg.what = 1;
		msg.obj = isSelectAll;
		mHandler.sendMessage(msg);
	}

	/**
	 * A checked group adds all its item ids, otherwise only its checked items; ids are joined with
	 * commas and the trailing comma cut, e.g. "7,9". No message is sent when nothing is selected,
	 * and the return value only says whether the cart has any groups.
	 */
	public boolean delete() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < this.cartList.getSummaries().size(); i++) {
			if (this.groupCheckBox.get(i).get(G_CB)) {
				for (int j = 0; j < this.getChildrenCount(i); j++) {
					sb.append(this.getChild(i, j).getItemId() + ",");
				}
			} else {
				for (int j = 0; j < this.childCheckBox.get(i).size(); j++) {
					if (this.childCheckBox.get(i).get(j).get(C_CB)) {
						sb.append(this.getChild(i, j).getItemId() + ",");
					}
				}
			}
		}
		if (sb != null && sb.length() > 0) {
			Message msg = new Message();
			msg.what = 2;
			msg.obj = sb.substring(0, sb.length() - 1);
			mHandler.sendMessage(msg);
		}
		return this.cartList.getSummaries().size() > 0;
	}

	public CartListResultBean getList() {
		return this.cartList;
	}

	// 获取选中的Id集，选中商品不能一起结算时返回提示文字
	public String getSelectedItemId() {
		// Returns the comma-joined ids of checked items, or a notice text when they cannot be
		// settled together. With nothing checked both strings stay empty and "" is returned.
		String result = "";
		int number = 0;
		for (int i = 0; i < this.getGroupCount(); i++) {
			for (int j = 0; j < this.getChildrenCount(i); j++) {
				if (this.childCheckBox.get(i).get(j).get(C_CB)) {
					result += this.getChild(i, j).getItemId().toString() + ",";
					number++;
				}
			}
		}

		if (result.length() > 0)
			result = result.substring(0, result.length() - 1);

		// Each checked item appends "1" for an activity item, preceded by "3" when its activity
		// name is new and others were seen, or "2" for an ordinary one, plus "4" or "5" from
		// cartType for memberType "5". Example: activities A then B give code "131".
		String code = "";
		List<String> actname = new ArrayList<String>();
		for (int i = 0; i < this.getGroupCount(); i++) {
			for (int j = 0; j < this.getChildrenCount(i); j++) {
				if (this.childCheckBox.get(i).get(j).get(C_CB)) {
					if (!String.valueOf(this.getChild(i, j).getActMoney()).equals("0.0")) {

						// Activities are matched by exact name against the names seen so far.
						if (actname.contains(this.getChild(i, j).getActName())) {

						} else {
							
							if(!actname.isEmpty()){
								code += "3"; // 拼单商品不同活动
							}		
							actname.add(this.getChild(i, j).getActName());
							
						}

						code += "1"; // 表示拼单商品

					} else {
						
						code += "2"; // 表示普通商品
					}
					
					//电线电缆商品不能同时采购
						if ("5".equals(this.memberType)) {

							String cartType = this.getGroup(i).getCartType();
							
							if("0".equals(cartType)){
								
								code += "4"; //普通
								
							}else if("1".equals(cartType)){
								
								code += "5";//电线电缆
								
							}
							
						}
						
				}
			}
		}

		// The checks run in order and each overwrites result, so the cartType conflict wins over
		// mixed kinds, which wins over different activities.
		if (code.contains("3")) {
			result = "只能结算同一场活动商品～～～";
		}

		if (code.contains("1") && code.contains("2")) {
			result = "拼单商品和普通商品不能同时购买哦～～～";
		}
		
		  //电线电缆商品不能同时采购   
		if (code.contains("4") && code.contains("5")) {
			result = "该订单包含电线电缆商品 请分开结算～～～";
		}
		

		return result;

	}

	// 获取选中的Id集
	public String getSelectedItemIdfordelete() {
		// Same id list as getSelectedItemId, without the mixing checks.
		String result = "";
		for (int i = 0; i < this.getGroupCount(); i++) {
			for (int j = 0; j < this.getChildrenCount(i); j++) {
				if (this.childCheckBox.get(i).get(j).get(C_CB)) {
					result += this.getChild(i, j).getItemId().toString() + ",";

				}
			}
		}
		if (result.length() > 0)
			result = result.substring(0, result.length() - 1);

		return result;

	}

	// 获取选中商品的类型编码（1 拼单，2 普通）
	public String getSelectedkind() {

		// One character per checked item in list order, e.g. "121" for activity, ordinary,
		// activity.
		String code = "";

		for (int i = 0; i < this.getGroupCount(); i++) {
			for (int j = 0; j < this.getChildrenCount(i); j++) {

				if (this.childCheckBox.get(i).get(j).get(C_CB)) {
					if (!String.valueOf(this.getChild(i, j).getActMoney())
							.equals("0.0")) {

						code += "1";
					} else {
						code += "2";
					}
				}
			}
		}
		return code;
	}

	public List<ShoppingCartSummary> getSelectedItemList() {
		List<ShoppingCartSummary> itemList = new ArrayList<ShoppingCartSummary>();
		for (int i = 0; i < this.getGroupCount(); i++) {
			for (int j = 0; j < this.getChildrenCount(i); j++) {
				if (this.childCheckBox.get(i).get(j).get(C_CB)) {
					itemList.add(this.getChild(i, j));
				}
			}
		}
		return itemList;
	}

	/**
	 * Returns true at the first checked group or checked child, false when none is found.
	 */
	public boolean hasDeleteItem() {
		boolean result = false;
		for (int i = 0; i < this.cartList.getSummaries().size(); i++) {
			if (this.groupCheckBox.get(i).get(G_CB)) {
				result = true;
				return result;
			} else {
				for (int j = 0; j < this.childCheckBox.get(i).size(); j++) {
					if (this.childCheckBox.get(i).get(j).get(C_CB)) {
						result = true;
						return result;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Handles only what 1: obj is the new quantity as text, arg1 and arg2 the group and child
	 * positions. An unchanged quantity does nothing; otherwise the bean is updated, the list
	 * redrawn, a what 3 message sends the item id and new num, and totals are recomputed.
	 */
	Handler numHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				int num = Integer.parseInt(msg.obj.toString());
				int groupIndex = msg.arg1;
				int childIndex = msg.arg2;
				if (CartAdapter.this.getChild(groupIndex, childIndex).getNum()
						.compareTo(new BigDecimal(num)) != 0) {
					CartAdapter.this.getChild(groupIndex, childIndex).setNum(
							new BigDecimal(num));
					CartAdapter.this.notifyDataSetChanged();

					Message msg1 = new Message();
					msg1.what = 3;
					msg1.obj = CartAdapter.this.getChild(groupIndex, childIndex)
							.getItemId();
					msg1.arg1 = CartAdapter.this.getChild(groupIndex, childIndex)
							.getNum().intValue();
					mHandler.sendMessage(msg1);

					getTotal();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Views of one group row, found once per inflated row and kept in that row's tag.
	 */
	static class ViewHolder {
		@InjectView(R.id.cart_parent_checkbox)
		CheckBox cart_parent_checkbox;
		@InjectView(R.id.cart_shop_name)
		TextView cart_shop_name;
		@InjectView(R.id.cart_parent_layout)
		LinearLayout cart_parent_layout;
		@InjectView(R.id.youhui)
		ImageView youhui;
		@InjectView(R.id.zhengchang)
		ImageView zhengchang;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	// 缓存优化
	static class ViewHolderChild {
		@InjectView(R.id.cart_goods_name)
		TextView cart_goods_name;
		@InjectView(R.id.cart_goods_num)
		TextView cart_goods_num;
		@InjectView(R.id.cart_goods_price)
		TextView cart_goods_price;
		@InjectView(R.id.cart_child_checkbox)
		CheckBox cart_child_checkbox;
		@InjectView(R.id.cart_num_sub)
		Button cart_num_sub;
		@InjectView(R.id.cart_num_add)
		Button cart_num_add;
		@InjectView(R.id.cart_goods_img)
		NetworkImageView cart_goods_img;
		@InjectView(R.id.cart_child_layout)
		LinearLayout cart_child_layout;
		@InjectView(R.id.cart_goods_color)
		TextView cart_goods_color;

		/**
		 * frontMoney and actMoney show the activity prices and ll_price the ordinary price;
		 * getChildView shows one side or the other.
		 */
		@InjectView(R.id.frontMoney)
		TextView frontMoney;
		@InjectView(R.id.actMoney)
		TextView actMoney;
		@InjectView(R.id.ll_price)
		LinearLayout ll_price;
		@InjectView(R.id.ll_jiesuan)
		LinearLayout ll_jiesuan;
		@InjectView(R.id.tv_attention_cart)
		TextView tv_attention_cart;
		@InjectView(R.id.ll_delete)
		LinearLayout ll_delete;

		public ViewHolderChild(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
