/*
 * Renders search history beans in a plain BaseAdapter with its own ViewHolder, showing each
 * entry's keyword with a delete icon. Tapping the icon posts a message with what 9 and the entry's
 * id to the handler given to the constructor. getList and setList expose or replace the backing
 * list by reference, and a redraw still needs notifyDataSetChanged.
 */
package com.velvotia.saas._ui.search.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas.jbean.search.SearchHistoryBean;

import java.util.List;

public class SearchHistoryAdapter1 extends BaseAdapter
{
    private List<SearchHistoryBean.SearchKeywordsBeanBean.SearchKeywordsListBean> historyList;
    private LayoutInflater inflater;
    private Handler mHandler;

    public SearchHistoryAdapter1(Context context, List<SearchHistoryBean.SearchKeywordsBeanBean.SearchKeywordsListBean> list,
                                Handler handler) {
        historyList = list;
        inflater = LayoutInflater.from(context);
        mHandler = handler;
    }

    public List<SearchHistoryBean.SearchKeywordsBeanBean.SearchKeywordsListBean> getList(){
        return historyList;
    }

    public void setList(List<SearchHistoryBean.SearchKeywordsBeanBean.SearchKeywordsListBean> list) {
        this.historyList = list;
    }

    @Override
    public int getCount()
    {
        // Treats a null list as empty.
        return historyList == null ? 0 : historyList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // 在给View绑定显示的数据时，我们一般通过convertView参数构造出一个ViewHolder对象，然后把需要显示的数据
        // 通过这个ViewHolder对象存储在View中。
        // 我们可以看到，如果convertView不为空，则相当于我们可以直接使用之的；
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.search_history_item, null);
            viewHolder.mHistoryTxt = (TextView) convertView.findViewById(R.id.search_history_item_label);
            viewHolder.mDeleteImg = (ImageView) convertView.findViewById(R.id.search_history_item_delete);
            convertView.setTag(viewHolder);
        } else
        {
            // 通过tag找到缓存的布局
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mHistoryTxt.setText(historyList.get(position).getSearchKeywords());
        // The entry is looked up by position when the icon is clicked, not when the row was bound.
        // If setList or a list change happens before the row rebinds, the id sent is that of
        // whatever entry now sits at this position.
        viewHolder.mDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Message msg = new Message();
                // Uses the same what value 9 as SearchHistoryAdapter's delete message.
                msg.what = 9;
                msg.obj = historyList.get(position).getId();
                mHandler.sendMessage(msg);
            }
        });

        return convertView;
    }


    class ViewHolder
    {
        private TextView mHistoryTxt;
        private ImageView mDeleteImg;
    }
}
