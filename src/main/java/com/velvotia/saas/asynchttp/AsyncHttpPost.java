/*
 * run executes on a pool thread: it builds a POST with session headers and the timeouts from
 * BaseRequest, sends the form, and hands the outcome to requestCallback on that same thread, then
 * calls the base run to drop itself from the running list.
 */
package com.velvotia.saas.asynchttp;

import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.exception.RequestException;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.utils.LogcatUtil;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts the parameters as a UTF-8 form and reports the trimmed response body, or a
 * RequestException, through requestCallback.
 */
public class AsyncHttpPost extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private final List<RequestParameter> parameters;

	public AsyncHttpPost(String url, List<RequestParameter> parameters, RequestResultCallback requestCallback) {
		this.url = url;
		this.parameters = parameters;
		this.requestCallback = requestCallback;
	}

	@Override
	public void run() {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost(url);
			// Kept in the inherited field so getRequest() can return it while the request runs.
			request = post;
			post.addHeader("User-Agent", Cookies.User_Agent);
			// Token and member id come from SystemInfo, which gives empty strings when nothing was
			// stored.
			SystemInfo info = SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext());
			post.addHeader("token", info.getToken());
			post.addHeader("memberId", info.getMemberid());
			post.addHeader("imei", MMBApplication.getInstance().imei);
			if (Cookies.JSESSIONID != null) {
				post.addHeader("Cookie", Cookies.JSESSIONID);
			}
			// Both timeouts default to 15000 ms in BaseRequest.
			post.getParams().setParameter("http.connection.timeout", connectTimeout);
			post.getParams().setParameter("http.socket.timeout", readTimeout);
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			// A null parameter list sends an empty form.
			if (parameters != null) {
				for (RequestParameter p : parameters) {
					pairs.add(new BasicNameValuePair(p.getName(), p.getValue()));
				}
			}
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			LogcatUtil.i("AsyncHttpPost  request to url :" + url);
			HttpResponse response = client.execute(post);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				String ret = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
				if (requestCallback != null) {
					requestCallback.onSuccess(ret);
				}
			} else if (requestCallback != null) {
				requestCallback.onFail(new RequestException(8, "响应码异常，响应码：" + statusCode));
			}
		} catch (ConnectTimeoutException e) {
			fail(new RequestException(6, "连接超时"));
		} catch (SocketTimeoutException e) {
			fail(new RequestException(6, "读取超时"));
		} catch (IOException e) {
			fail(new RequestException(8, "数据读取异常"));
		} finally {
			// Each request owns its client, so its connections are shut down whatever the outcome.
			client.getConnectionManager().shutdown();
		}
		// Outside the try, so the request leaves the running list after success and after any
		// caught failure.
		super.run();
	}

	private void fail(RequestException e) {
		LogcatUtil.i("AsyncHttpPost  request to url :" + url + "  onFail  " + e.getMessage());
		if (requestCallback != null) {
			requestCallback.onFail(e);
		}
	}
}
