/*
 * Feeds an expandable list from one ProductListFilterCatBean. Each group is an entry of the bean's
 * category list, and each child is an entry of that group's sub-list; the bean also holds the
 * selected group and child positions. Rows are inflated once and reused through a holder kept in
 * the view's tag, whose fields ButterKnife fills. setItemChecked writes a new selection into the
 * bean and refreshes the list, and getChildView shows the mark only on the child whose two
 * positions both match.
 */
package com.velvotia.saas._ui.product.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvotia.saas.R;
import com.velvotia.saas.jbean.product.ProductListFilterCatBean;

import java.lang.ref.WeakReference;

/**
 * 商品搜索筛选类目列表
 */
public class ProductList_Filter_CategoryAdapter extends BaseExpandableListAdapter {
	private WeakReference<Context> ctx;

	private LayoutInflater inflater;

	private ProductListFilterCatBean catgoryListBean;

    private Handler mHandler;

	/**
	 * The context must still be alive here, because LayoutInflater.from is given ctx.get()
	 * directly.
	 */
	public ProductList_Filter_CategoryAdapter(WeakReference<Context> ctx, Handler mHandler) {
		this.ctx = ctx;
		inflater = LayoutInflater.from(ctx.get());
        this.mHandler = mHandler;
	}

	/**
	 * Until it is called, or when it is given null, the list shows no groups. It does not call
	 * notifyDataSetChanged, so the caller refreshes the list.
	 */
	public void setData(ProductListFilterCatBean catgoryListBean) {
		this.catgoryListBean = catgoryListBean;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Like the other lookups by position, this assumes setData has been given a bean; only
		// getGroupCount checks for null.
		return catgoryListBean.getCatgoryList().get(groupPosition).getCatgorysBeans().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderChild holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.productlist_filter_category_child_item, null);
			holder = new ViewHolderChild(convertView);
			// The holder goes in the tag so a recycled row skips inflation and view lookup. The
			// else branch relies on convertView being a row made by this branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderChild) convertView.getTag();
		}

		holder.productlist_filter_category_child_label.setText(catgoryListBean.getCatgoryList().get(groupPosition).getCatgorysBeans().get(childPosition).toString());
		holder.productlist_filter_category_child_count.setText(catgoryListBean.getCatgoryList().get(groupPosition).getCatgorysBeans().get(childPosition).toString());
		
		// Both positions must match, so selecting child 2 of group 1 marks only that row and not
		// child 2 of any other group. INVISIBLE keeps the mark's space, so labels stay aligned.
		if (catgoryListBean.getSelectedGroupPosition() == groupPosition && catgoryListBean.getSelectedChildPosition() == childPosition) {
			holder.productlist_filter_category_child_selected.setVisibility(View.VISIBLE);
		} else {
			holder.productlist_filter_category_child_selected.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return catgoryListBean.getCatgoryList().get(groupPosition).getCatgorysBeans().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return catgoryListBean.getCatgoryList().get(groupPosition);
	}
	
	@Override
	public int getGroupCount() {
		// A null bean reports zero groups, so the list has no rows to ask the other methods about,
		// and none of them dereference the missing bean.
		return catgoryListBean == null ? 0 : catgoryListBean.getCatgoryList().size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.productlist_filter_category_parent_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The arrow points up while the group is open and down while it is closed. It is set on
		// every call because a reused row may carry the other state.
		if (isExpanded) {
			holder.productlist_filter_category_parent_arrow.setBackgroundResource(R.drawable.global_up_arrow);
		} else {
			holder.productlist_filter_category_parent_arrow.setBackgroundResource(R.drawable.global_down_arrow);
		}
		holder.productlist_filter_category_parent_label.setText(catgoryListBean.getCatgoryList().get(groupPosition).getValue());
		holder.productlist_filter_category_parent_count.setText(catgoryListBean.getCatgoryList().get(groupPosition).getCount());
		return convertView;
	}

	/**
	 * The selection lives in the bean, not in the adapter, so it is lost if setData is given a
	 * different bean. notifyDataSetChanged then redraws the rows, which hides the old mark and
	 * shows the new one.
	 */
	public void setItemChecked(int groupPosition, int childPosition) {
		catgoryListBean.setSelectedGroupPosition(groupPosition);
		catgoryListBean.setSelectedChildPosition(childPosition);

		notifyDataSetChanged();
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	static class ViewHolder {
		@InjectView(R.id.productlist_filter_category_parent_label) TextView productlist_filter_category_parent_label;
		@InjectView(R.id.productlist_filter_category_parent_count) TextView productlist_filter_category_parent_count;
		@InjectView(R.id.productlist_filter_category_parent_arrow) ImageView productlist_filter_category_parent_arrow;

		public ViewHolder(View view) {
            ButterKnife.inject(this, view);
		}
	}
	
	static class ViewHolderChild {
		@InjectView(R.id.productlist_filter_category_child_label) TextView productlist_filter_category_child_label;
		@InjectView(R.id.productlist_filter_category_child_count) TextView productlist_filter_category_child_count;
		@InjectView(R.id.productlist_filter_category_child_selected) ImageView productlist_filter_category_child_selected;

		public ViewHolderChild(View view) {
            ButterKnife.inject(this, view);
        }
	}
}
