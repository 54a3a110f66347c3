/*
 * Feeds an ExpandableListView from two parallel lists: groupData holds the group labels, and
 * childData holds, at the same index, the list of child labels for that group. Rows are inflated
 * once and reused, and each bind resets every view it touches, so recycled rows show no stale
 * state. setData only swaps the lists; the caller has to notify the view afterwards.
 */
package com.velvotia.saas._ui.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.saas.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Expandable list of names: groups with their children, e.g. the shop category drawer's level-1
 * categories with their level-2 ones.
 */
public class ProductList_Filter_CategoryAdapter2 extends BaseExpandableListAdapter {
	private final LayoutInflater inflater;
	private List<String> groupData;
	private List<List<String>> childData;

	public ProductList_Filter_CategoryAdapter2(List<String> groupData, List<List<String>> childData, WeakReference<Activity> ctx, Handler mHandler) {
		// The activity is read once here to build the inflater; the adapter keeps no reference to
		// it.
		this(ctx.get(), groupData, childData);
	}

	protected ProductList_Filter_CategoryAdapter2(Context context, List<String> groupData, List<List<String>> childData) {
		this.inflater = LayoutInflater.from(context);
		setData(groupData, childData);
	}

	public void setData(List<String> groupData, List<List<String>> childData) {
		this.groupData = groupData;
		this.childData = childData;
	}

	@Override
	public int getGroupCount() {
		return groupData == null ? 0 : groupData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// childData must hold an entry for every group index, since this, getChild and both view
		// methods index into it without a check.
		return childData.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupData.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childData.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which change whenever setData swaps the lists.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.productlist_filter_category_parent_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.productlist_filter_category_parent_label)).setText(groupData.get(groupPosition));
		((TextView) convertView.findViewById(R.id.productlist_filter_category_parent_count)).setText("");
		ImageView arrow = (ImageView) convertView.findViewById(R.id.productlist_filter_category_parent_arrow);
		// INVISIBLE rather than GONE keeps the arrow's space, so labels stay aligned whether or
		// not a group has children.
		arrow.setVisibility(childData.get(groupPosition).isEmpty() ? View.INVISIBLE : View.VISIBLE);
		// The arrow points up while the group is expanded and down while it is collapsed.
		arrow.setBackgroundResource(isExpanded ? R.drawable.global_up_arrow : R.drawable.global_down_arrow);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.productlist_filter_category_child_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.productlist_filter_category_child_label)).setText(childData.get(groupPosition).get(childPosition));
		((TextView) convertView.findViewById(R.id.productlist_filter_category_child_count)).setText("");
		convertView.findViewById(R.id.productlist_filter_category_child_selected).setVisibility(View.INVISIBLE);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child clicks reach the list's child-click listener.
		return true;
	}
}
