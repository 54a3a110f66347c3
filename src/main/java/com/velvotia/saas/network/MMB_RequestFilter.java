/*
 * A Volley RequestQueue filter that cancels each request lacking a tag itself and always reports
 * no match.
 */
package com.velvotia.saas.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class MMB_RequestFilter implements RequestQueue.RequestFilter{

	@Override
	public boolean apply(Request<?> request) {
		// 取消未设置标签的请求
		if (request.getTag() == null) {
            request.cancel();
		}
		return false;
	}
	
}
