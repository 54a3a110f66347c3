/*
 * Lays out hot search words four to a row: the row at position p shows list entries 4p, 4p+1, 4p+2
 * and 4p+3 in four labels, and hides any label whose entry cannot be read. Each visible label gets
 * a click listener that posts a Message with what = 3 and the label's word to the Handler from the
 * four-argument constructor. With the three-argument constructor the Handler stays null, so clicks
 * do nothing.
 */
package com.velvotia.saas._ui.search.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.search.SearchHotWords;

import java.util.List;

public class SearchHotWordsVerticalAdapter extends CommonAdapter<SearchHotWords> {

	private LayoutInflater inflater;
	/**
	 * Same list reference passed to the superclass; convert reads entries from it by computed
	 * index instead of using its item argument.
	 */
	private List<SearchHotWords> searchHotWordsList;
	/**
	 * Null when the three-argument constructor is used; the click listener checks for this before
	 * sending.
	 */
	private Handler mHandler;

	/**
	 * 没有带Handler接口的构造
	 * 
	 * @param context
	 * @param mDatas
	 * @param itemLayoutId
	 */
	public SearchHotWordsVerticalAdapter(Context context,
			List<SearchHotWords> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.searchHotWordsList = mDatas;
	}

	/**
	 * 带接收Handler接口的构造方法
	 * 
	 * @param context
	 * @param mDatas
	 * @param itemLayoutId
	 * @param mHandler
	 */
	public SearchHotWordsVerticalAdapter(Context context,
			List<SearchHotWords> mDatas, int itemLayoutId, Handler mHandler) {
		super(context, mDatas, itemLayoutId);
		this.searchHotWordsList = mDatas;
		this.mHandler = mHandler;
	}

	@Override
	public void convert(ViewHolder helper, SearchHotWords item) {
		try {
			helper.setText(R.id.search_hotwords_vertical_item_label1,
					searchHotWordsList.get(helper.getPosition() * 4)
							.getHotWords());
			helper.setVisibility(R.id.search_hotwords_vertical_item_label1,
					View.VISIBLE);
			addClickListener(
					helper
							.getView(R.id.search_hotwords_vertical_item_label1),
					searchHotWordsList.get(helper.getPosition() * 4)
							.getHotWords());
		} catch (Exception e) {
			// Any exception while reading the entry, such as an index past the list end, hides the
			// label and clears its listener, so a re-bound view does not keep an old word or click
			// target.
			helper.setVisibility(R.id.search_hotwords_vertical_item_label1,
					View.GONE);
			removeClickListener(helper
					.getView(R.id.search_hotwords_vertical_item_label1));
		}
		try {
			helper.setText(R.id.search_hotwords_vertical_item_label2,
					searchHotWordsList.get(helper.getPosition() * 4 + 1)
							.getHotWords());
			helper.setVisibility(R.id.search_hotwords_vertical_item_label2,
					View.VISIBLE);
			addClickListener(
					helper
							.getView(R.id.search_hotwords_vertical_item_label2),
					searchHotWordsList.get(helper.getPosition() * 4 + 1)
							.getHotWords());
		} catch (Exception e) {
			helper.setVisibility(R.id.search_hotwords_vertical_item_label2,
					View.GONE);
			removeClickListener(helper
					.getView(R.id.search_hotwords_vertical_item_label2));
		}
		try {
			helper.setText(R.id.search_hotwords_vertical_item_label3,
					searchHotWordsList.get(helper.getPosition() * 4 + 2)
							.getHotWords());
			helper.setVisibility(R.id.search_hotwords_vertical_item_label3,
					View.VISIBLE);
			addClickListener(
					helper
							.getView(R.id.search_hotwords_vertical_item_label3),
					searchHotWordsList.get(helper.getPosition() * 4 + 2)
							.getHotWords());
		} catch (Exception e) {
			helper.setVisibility(R.id.search_hotwords_vertical_item_label3,
					View.GONE);
			removeClickListener(helper
					.getView(R.id.search_hotwords_vertical_item_label3));

		}
		try {
			helper.setText(R.id.search_hotwords_vertical_item_label4,
					searchHotWordsList.get(helper.getPosition() * 4 + 3)
							.getHotWords());
			helper.setVisibility(R.id.search_hotwords_vertical_item_label4,
					View.VISIBLE);
			addClickListener(
					helper
							.getView(R.id.search_hotwords_vertical_item_label4),
					searchHotWordsList.get(helper.getPosition() * 4 + 3)
							.getHotWords());
		} catch (Exception e) {
			helper.setVisibility(R.id.search_hotwords_vertical_item_label4,
					View.GONE);
			removeClickListener(helper
					.getView(R.id.search_hotwords_vertical_item_label4));

		}

	}

	/**
	 * Clearing the listener stops a hidden label from still posting a word from an earlier
	 * binding.
	 */
	private void removeClickListener(View view) {
		view.setOnClickListener(null);

	}

	/**
	 * The word is captured when the row is bound, so a click sends the text shown at that time,
	 * even if the list changes later.
	 */
	private void addClickListener(View view, final String keywords) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Message msg = new Message();
				// The receiving Handler must match on what == 3 to pick up the clicked word
				// carried in obj.
				msg.what = 3;
				msg.obj = keywords;
				if (mHandler != null) {
					mHandler.sendMessage(msg);
				}
			}
		});
	}
}
