/*
 * Creates an Easemob account on a new thread with a fixed password, and each callback runs on that
 * thread.
 */
package com.velvotia.saas.utils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

/** 环信 IM 账号注册（在子线程中进行，回调不在主线程） */
public class EaseChatUtil {
	private static final String IM_PASSWORD = "<IM_PASSWORD>";

	public static void register(final String account, final EMCallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					EMChatManager.getInstance().createAccountOnServer(account, IM_PASSWORD);
					callBack.onSuccess();
				} catch (EaseMobException e) {
					// Only EaseMobException reaches onError; any other exception ends the thread
					// without a callback.
					callBack.onError(e.getErrorCode(), e.getMessage());
				}
			}
		}).start();
	}
}
