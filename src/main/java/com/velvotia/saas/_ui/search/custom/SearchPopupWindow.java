/*
 * Full-screen, transparent, focusable popup that lists the strings stored by the constructor. The
 * inner adapter reads the outer mData field directly, so the rows always mirror that stored list.
 * showFilterPopup toggles the popup: it shows it below the anchor and refreshes the rows, or
 * dismisses it if already showing. Tapping a row starts ProductListActivity with the row's text
 * under the extra "search_popup_hotword".
 */
package com.velvotia.saas._ui.search.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.product2.ProductListActivity;
import com.velvotia.saas.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchPopupWindow extends PopupWindow {
	private List<String> mData = new ArrayList<String>();
	private View contentView;
	private ListView listView;
	private Context context;
	private SearchAssociateAdapter adapter;

	public SearchPopupWindow(Context context, List<String> mData) {
		this.context = context;
		this.mData = mData;
		LogcatUtil.i("popupwindow===================="+mData);
		// 布局
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.item_list_search, null);

		listView = (ListView) contentView.findViewById(R.id.item_list);
		// 按下android回退物理键 PopipWindow消失解决
		contentView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View arg0, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_BACK)) {
					dismiss();
				}
				// Returns true for every key, not only back, so all key events reaching the
				// content view are consumed here.
				return true;
			}
		});
		adapter = new SearchAssociateAdapter(context);
		listView.setAdapter(adapter);

		setContentView(contentView); // 设置View
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设置宽高
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);
		// Focus lets the popup's content receive key events such as the back key handled above.
		setFocusable(true); // 设置弹出窗体可获得焦点
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); // 软键盘弹出时调整窗体大小
		update();// 刷新PopupWindow状态
	}

	public void showFilterPopup(View v, List<String> mData) {
		// Acts as a toggle: a second call while showing dismisses the popup instead of reshowing
		// it.
		if (!this.isShowing()) {
			showAsDropDown(v); // 显示弹窗

			// Refreshes after showing so the rows reflect the current contents of the stored list
			// if the caller changed it.
			adapter.notifyDataSetChanged();
		} else {
			dismiss();
		}
	}

	/**
	 * Not a PopupWindow override, so it runs only when a host forwards key events here; it
	 * dismisses on back and reports every key as handled.
	 */
	public boolean onKeyDown(Context context, int keyCode, KeyEvent event) {
		this.context = context;
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_BACK)) {
			dismiss();
		} 
		return true;
	}


	public class SearchAssociateAdapter extends BaseAdapter {

		private Context context;

		public SearchAssociateAdapter(Context context) {
			super();
			this.context = context;
		}

		@Override
		public int getCount() {
			// A null list from the constructor would throw here on the first layout.
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(final int i, View covertView, ViewGroup viewGroup) {
			// Inflates a new row on every call instead of reusing the view passed in, so each row
			// gets fresh views and listeners.
			covertView = View.inflate(context, R.layout.item_adapter_search,
					null);
			TextView carNum = (TextView) covertView
					.findViewById(R.id.item_carnum);
			carNum.setText(mData.get(i).toString());

			carNum.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 系统搜索
					Intent intent = new Intent(context,
							ProductListActivity.class);
					intent.setFlags(11);
					LogcatUtil.i("popupwindow=========getView==========="+mData.get(i).toString());
					// ProductListActivity reads the tapped text under this key.
					intent.putExtra("search_popup_hotword", mData.get(i).toString());
					context.startActivity(intent);
				}
			});
			return covertView;
		}
	}
}
