/*
 * Shows search history entries through CommonAdapter, which supplies the ViewHolder and calls
 * convert for each row. Each row shows the entry's keyword. Its delete button posts a message with
 * what 9 and the entry's id to the handler given to the constructor. Removing the entry and
 * refreshing the list are left to that handler's owner.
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
import com.velvotia.saas.jbean.search.SearchKeywordsEntity;

import java.util.List;

public class SearchHistoryAdapter extends CommonAdapter<SearchKeywordsEntity>
{
    private List<SearchKeywordsEntity> historyList;
    private LayoutInflater inflater;
    private Handler mHandler;

    public SearchHistoryAdapter(Context context, List<SearchKeywordsEntity> mDatas, int itemLayoutId,
                                Handler handler) {
        super(context, mDatas, itemLayoutId);
        historyList = mDatas;
        mHandler = handler;
    }

    @Override
    public void convert(ViewHolder helper, final SearchKeywordsEntity item) {
        helper.setText(R.id.search_history_item_label, item.getSearchKeywords());
        // The listener is set again on every convert call and captures this row's item, so a
        // recycled row deletes the entry it currently shows.
        helper.setViewOnClick(R.id.search_history_item_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The adapter does not touch its own list here; the receiving handler must remove
                // the entry and refresh.
                Message msg = new Message();
                msg.what = 9;
                msg.obj = item.getId();
                mHandler.sendMessage(msg);
            }
        });
    }
}
