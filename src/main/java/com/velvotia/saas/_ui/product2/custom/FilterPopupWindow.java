/*
 * Full-screen popup that lists filter attributes as rows, each with a name, an expand icon and a
 * grid of values. The constructor converts the incoming beans into FilterAttributeBean rows
 * through initFilterList, binds them to the inner GoodsAttrListAdapter, and dismisses on the back
 * key or the popup_goods_noview area. A row's checked flag means expanded, and a collapsed row
 * with more than three values shows only the first three. The icon toggles that flag, and tapping
 * a grid value makes it the only checked value in its row.
 */
package com.velvotia.saas._ui.product2.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.product2.adapter.GoodsAttrsAdapter;
import com.velvotia.saas._ui.product2.bean.FilterAttributeBean;
import com.velvotia.saas._ui.product2.bean.FilterGridviewBean;
import com.velvotia.saas._ui.product2.bean.ResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterPopupWindow extends PopupWindow{

	/**
	 * The constructor adds the same map instance on every pass, so this list ends up holding
	 * itemData.size() references to one map.
	 */
	private List<HashMap<String, List<String>>> list = new ArrayList<HashMap<String, List<String>>>();//属性列表
	/**
	 * Keyed by attribute name, so a repeated name replaces the values stored earlier.
	 */
	private HashMap<String,List<String>> map = new HashMap<String,List<String>>(); //属性选项
	private View contentView, goodsNoView;
	private Context context;
	private ListView selectionList;
	private TextView filterReset, filterSure;
	private GoodsAttrListAdapter adapter;
	private List<ResultBean.AttributesListBean> itemData = new ArrayList<ResultBean.AttributesListBean>();
	private ResultBean.AttributesListBean saleName;
	private List<FilterAttributeBean> filterList;
	
	@SuppressLint("InflateParams")
	public FilterPopupWindow(Context context, List<ResultBean.AttributesListBean> itemData) {
		this.context = context;
		this.itemData = itemData;
		contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_goods_details, null);
		goodsNoView = contentView.findViewById(R.id.popup_goods_noview);
		selectionList = (ListView) contentView.findViewById(R.id.selection_list);
		filterReset = (TextView) contentView.findViewById(R.id.filter_reset);
		filterSure = (TextView) contentView.findViewById(R.id.filter_sure);

		goodsNoView.setOnClickListener(new CancelOnClickListener());
		contentView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						dismiss();
					}
				}
				return true;
			}
		});
		
		// Must run before the adapter is created, because this call is what assigns filterList,
		// which the adapter receives.
		initFilterList(itemData);//整理一份初始数据
		
		adapter = new GoodsAttrListAdapter(context,filterList);
		selectionList.setAdapter(adapter);
		
		for (int i = 0; i < itemData.size(); i++) {
			map.put(itemData.get(i).getFacetCName(), itemData.get(i).getFacetValue());
			list.add(map);
		}

		filterSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm only shows a short toast with fixed text; no filter state is read.
				String str = "what‘s matter！！！";
				Toast.makeText(FilterPopupWindow.this.context, str, Toast.LENGTH_SHORT).show();
			}
		});

		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		this.setFocusable(true);
		this.setOutsideTouchable(false);
		this.update();
	}

	/**
	 * Builds one FilterAttributeBean per attribute, in the same order, each starting collapsed,
	 * with one unchecked FilterGridviewBean per value string. For two attributes with 4 and 2
	 * values, filterList gets two rows holding 4 and 2 value beans.
	 */
	private void initFilterList(List<ResultBean.AttributesListBean> itemData){
		
		filterList = new ArrayList<FilterAttributeBean>();
		final int size = itemData.size();
		for(int i = 0;i<size;i++){
			FilterAttributeBean filterAttributeBean = new FilterAttributeBean();
			filterAttributeBean.setIsChecked(false);
			filterAttributeBean.setClassfyName(itemData.get(i).getFacetCName());
			
			final ResultBean.AttributesListBean listBean = itemData.get(i);
			final List<String> gridViewList = listBean.getFacetValue();
			
			final int gridView_size = gridViewList.size();
			List<FilterGridviewBean> gridViewInfoList = new ArrayList<FilterGridviewBean>();
			
			for(int j = 0;j<gridView_size;j++){
				FilterGridviewBean filterGridviewBean = new FilterGridviewBean();
				filterGridviewBean.setChecked(false);
				filterGridviewBean.setValue(gridViewList.get(j));
				gridViewInfoList.add(filterGridviewBean);
			}
			filterAttributeBean.setFilterGridviewBeanList(gridViewInfoList);
			filterList.add(filterAttributeBean);
		}
	}
	
	public class CancelOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	}
	
	public void refreshAttrs() {
	}

	public class GoodsAttrListAdapter extends BaseAdapter {

		private Context context;
		/**
		 * The same list as the outer filterList, so row state written here lands in the shared
		 * beans and survives row recycling.
		 */
		private List<FilterAttributeBean> filterAttributeBeanList;// checkbox选中状态
		// 属性，属性值
		private FilterAttributeBean filterAttributeBean;//属性：属性值
		/**
		 * Scratch fields shared by every row and listener; each listener re-reads the bean for its
		 * own position before using them, so a value left behind by another row is never relied
		 * on.
		 */
		private List<FilterGridviewBean> filterGridValueList, filterGridLine1ValueList;
		private GoodsAttrsAdapter serviceAdapter; 
		
		public GoodsAttrListAdapter(Context context,List<FilterAttributeBean> list) {
			this.context = context;
			this.filterAttributeBeanList = list;
		}

		@Override
		public int getCount() {
			// Counts itemData, which matches filterAttributeBeanList in length because
			// initFilterList makes exactly one row per itemData element.
			return itemData == null ? 0 : itemData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {

			ViewHolder myView;
			// A new row is inflated once and its child views cached in a ViewHolder tag, while a
			// reused row gets its holder back from the tag.
			if (v == null) {
				myView = new ViewHolder();
				v = View.inflate(context, R.layout.item_goods_attr_list, null);

				myView.name = (TextView) v.findViewById(R.id.attr_list_name);
				myView.img = (ImageView) v.findViewById(R.id.attr_list_img);
				myView.grid = (NoScrollGridview) v.findViewById(R.id.attr_list_grid);
				myView.grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
				v.setTag(myView);

			} else {
				myView = (ViewHolder) v.getTag();
			}
			
			filterAttributeBean = filterAttributeBeanList.get(position);
			
			myView.name.setText(filterAttributeBean.getClassfyName());
			myView.img.setSelected(filterAttributeBean.getIsChecked());
			myView.img.setImageResource(filterAttributeBean.getIsChecked() ? R.drawable.sort_common_up : R.drawable.sort_common_down);
			
			// 收起时只显示前三个属性值
			filterGridValueList = filterAttributeBean.getFilterGridviewBeanList();
			final int size = filterGridValueList.size();
			filterGridLine1ValueList = new ArrayList<FilterGridviewBean>();
			// With five values, a collapsed row shows indexes 0 to 2 and an expanded row shows all
			// five; three or fewer values always show in full.
			if (size > 3 && !filterAttributeBean.getIsChecked()) {
				filterGridLine1ValueList.add(filterGridValueList.get(0));
				filterGridLine1ValueList.add(filterGridValueList.get(1));
				filterGridLine1ValueList.add(filterGridValueList.get(2));
			}else{
				filterGridLine1ValueList = filterGridValueList;
			}
			serviceAdapter = new GoodsAttrsAdapter(context, filterGridLine1ValueList);
			myView.grid.setAdapter(serviceAdapter);
			
			final ViewHolder holder = myView;
			
			myView.img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					ImageView imageView = (ImageView) v;

					filterAttributeBean = filterAttributeBeanList
							.get(position);

					if (filterAttributeBean.getIsChecked()) {
						imageView.setImageResource(R.drawable.sort_common_up);
					} else {
						imageView.setImageResource(R.drawable.sort_common_down);
					}

					// getView set the selected state from isChecked, so it tells whether this row
					// is expanded: selected collapses back to the first three values, unselected
					// expands to all.
					if (imageView.isSelected()) {
						imageView.setSelected(false);
						imageView.setImageResource(R.drawable.sort_common_down);
						
						filterAttributeBean = filterAttributeBeanList.get(position);
						
						filterAttributeBean.setIsChecked(false);
						filterGridValueList = filterAttributeBean.getFilterGridviewBeanList();
						filterGridLine1ValueList = new ArrayList<FilterGridviewBean>();
						
						if (filterGridValueList.size() > 3) {
							filterGridLine1ValueList.add(filterGridValueList.get(0));
							filterGridLine1ValueList.add(filterGridValueList.get(1));
							filterGridLine1ValueList.add(filterGridValueList.get(2));	
						}else{
							filterGridLine1ValueList = filterGridValueList;
						}
						// Each toggle gives the grid a new GoodsAttrsAdapter instead of changing
						// the old one's data.
						serviceAdapter = new GoodsAttrsAdapter(context, filterGridLine1ValueList);
						holder.grid.setAdapter(serviceAdapter);
					} else {
						imageView.setSelected(true);
						imageView.setImageResource(R.drawable.sort_common_up);
						
						// 点击之后更新数据
						filterAttributeBean = filterAttributeBeanList.get(position);
						filterAttributeBean.setIsChecked(true);

						// 展开后显示全部属性值
						filterGridValueList = filterAttributeBean.getFilterGridviewBeanList();
						serviceAdapter = new GoodsAttrsAdapter(context, filterGridValueList);
						holder.grid.setAdapter(serviceAdapter);
					}

				}
			});

			myView.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
					// 获得当前条目
					filterAttributeBean = filterAttributeBeanList.get(position);
					
					// arg2 indexes the full value list directly, which still holds while collapsed
					// because the three shown values are its first three entries.
					filterGridValueList = filterAttributeBean.getFilterGridviewBeanList();
					// 选中的赋值true,布尔相反
					filterGridValueList.get(arg2).setChecked(!filterGridValueList.get(arg2).isChecked());
					// Clearing every other index after the toggle keeps at most one value checked
					// per attribute: with A, B, C and B checked, tapping A leaves only A, and
					// tapping B again leaves none.
					for (int i = 0; i < filterGridValueList.size(); i++) {
						if (i != arg2)
							filterGridValueList.get(i).setChecked(false);
					}
					// 根据条目是否变化更新图标样式
					if (!filterAttributeBean.getIsChecked()) {
						// The icon is set to up while the row is collapsed and down while
						// expanded, and then the grid's current adapter receives the collapsed
						// state and the full value list.
						holder.img
								.setImageResource(R.drawable.sort_common_up);
					} else {
						holder.img
								.setImageResource(R.drawable.sort_common_down);
					}
					((GoodsAttrsAdapter) holder.grid.getAdapter()).notifyDataSetChanged(!filterAttributeBean
							.getIsChecked(), filterAttributeBean
							.getFilterGridviewBeanList());
				}
			});
			
			return v;

		}

		public class ViewHolder {
			public TextView name;
			public ImageView img;
			public NoScrollGridview grid;
		}
	}
	
	/**
	 * Lets a host forward key events: back on key-down dismisses, every key reports handled, and
	 * the given context replaces the stored one.
	 */
	public boolean onKeyDown(Context context, int keyCode, KeyEvent event) {
		this.context = context;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				dismiss();
			}
		}
		return true;
	}
	
	/**
	 * Shows the window below parent and refreshes the row adapter, or dismisses it if it is
	 * already showing.
	 */
	public void showFilterPopup(View parent, List<ResultBean.AttributesListBean> dataFilterPopup) {
		if (!isShowing()) {
			showAsDropDown(parent);
			//更新listview的内容
			adapter.notifyDataSetChanged();
		} else {
			dismiss();
		}
	}

}
