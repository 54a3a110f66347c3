/*
 * Fills a horizontal strip of hot search words through CommonAdapter. Position 0 is a fixed bold
 * "热搜" label with no background and no click action. Each later position p shows hot word p - 1
 * from the list and, when tapped, posts a message with what 3 and that word to the handler.
 * mHandler is set only by the four-argument constructor.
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

public class SearchHotWordsHorizontalAdapter extends CommonAdapter<SearchHotWords> {

    private LayoutInflater inflater;
    private List<SearchHotWords> searchHotWordsList;
    private Handler mHandler;
    public SearchHotWordsHorizontalAdapter(Context context, List<SearchHotWords> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        searchHotWordsList=mDatas;
    }



    public SearchHotWordsHorizontalAdapter(Context context, List<SearchHotWords> mDatas, int itemLayoutId, Handler mHandler) {
        super(context, mDatas, itemLayoutId);
        searchHotWordsList=mDatas;
        this.mHandler=mHandler;
    }

    @Override
    public void convert(ViewHolder helper, SearchHotWords item) {
        // Each branch sets text, bold state, background and listener, so a recycled view takes
        // none of its previous position's look or click action.
        if (helper.getPosition() == 0) {
            helper.setText(R.id.search_hotwords_horizontal_item_label, "热搜");
            helper.setFakeBoldText(R.id.search_hotwords_horizontal_item_label, true);
            helper.setTextViewBackgroundResource(R.id.search_hotwords_horizontal_item_label, 0);
            removeClickListener(helper.getView(R.id.search_hotwords_horizontal_item_label));
        } else {
            // The list is shifted by one because position 0 is the label; for example, position 2
            // shows list entry 1.
            helper.setText(R.id.search_hotwords_horizontal_item_label, searchHotWordsList.get(helper.getPosition() - 1).getHotWords());
            helper.setFakeBoldText(R.id.search_hotwords_horizontal_item_label, false);
            helper.setTextViewBackgroundResource(R.id.search_hotwords_horizontal_item_label, R.drawable.search_hot_btn_bg);
            addClickListener(helper.getView(R.id.search_hotwords_horizontal_item_label),searchHotWordsList.get(helper.getPosition() -1).getHotWords());
        }
    }
    /**
     * Clears any listener a recycled view carried, so the label does not respond to taps.
     */
    private void  removeClickListener(View view){
		view.setOnClickListener(null);
	}
	/**
	 * 加主题的TextView加监听,否则不加
	 * @param view
	 */
	private void  addClickListener(View view, final  String keywords){
		// The word is captured when the row is bound, so the message carries the text shown on
		// that view.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Message msg = new Message();
				msg.what = 3;
				msg.obj = keywords;
				mHandler.sendMessage(msg);
			}
		});
	}
}
