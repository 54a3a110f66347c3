package com.king.app.m_easelib.widget.chatrow;

import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;

/**
 * custom chatrow provider
 * this class can provide the ability to customize the view of message, default is {@link EaseChatRow}
 *
 */
public interface EaseCustomChatRowProvider {
    /**
     * return the number of item view type
     */
    int getCustomChatRowTypeCount();

    /**
     * get item view type according the message
     * @param message
     * @return view type,the return value must be less than getCustomChatRowTypeCount
     */
    int getCustomChatRowType(EMMessage message);

    /**
     * get view according to the item position and the message
     * @param message
     * @param position
     * @param adapter
     */
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
