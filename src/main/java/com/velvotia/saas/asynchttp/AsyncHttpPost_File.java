/*
 * Sends one multipart POST on the calling thread and reports the outcome through a
 * RequestResultCallback. The constructor stores the URL, body and callback and creates an HTTP
 * client. run adds session headers and the inherited timeouts, executes the request, and reads a
 * 200 response into a trimmed string. Every other status and each caught exception becomes a
 * RequestException with a numeric code passed to onFail. The client's connection manager is shut
 * down at the end of every run, so each instance serves one request.
 */
package com.velvotia.saas.asynchttp;

import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.exception.RequestException;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.utils.LogcatUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class AsyncHttpPost_File extends BaseRequest {
	private static final long serialVersionUID = 2L;
	MultipartEntity entity = null;
	/**
	 * Created in the constructor. After run shuts down its connection manager, this client is no
	 * longer usable, so a second run on the same instance cannot send.
	 */
	DefaultHttpClient httpClient;

	public AsyncHttpPost_File(String url, MultipartEntity entity,RequestResultCallback requestCallback) {

		this.url = url;
		this.entity = entity;
		this.requestCallback = requestCallback;
		if (httpClient == null)
			httpClient = new DefaultHttpClient();
	}

	@Override
	public void run() {

		try {
			// A malformed url makes the HttpPost constructor throw IllegalArgumentException, which
			// the first catch reports with code 8.
			request = new HttpPost(url);
			request.addHeader("User-Agent", Cookies.User_Agent);
			request.addHeader(
					"token",
					SystemInfo.getInstance(
							MMBApplication.getInstance()
									.getApplicationContext()).getToken());
			request.addHeader(
					"memberId",
					SystemInfo.getInstance(
							MMBApplication.getInstance()
									.getApplicationContext()).getMemberid());
			request.addHeader("imei", MMBApplication.getInstance().imei);
			// The Cookie header is added only after a session id has been stored in
			// Cookies.JSESSIONID.
			if (Cookies.JSESSIONID != null) {
				request.addHeader("Cookie", Cookies.JSESSIONID);
			}
			LogcatUtil.i("AsyncHttpGet  request to url :" + url);
			// These are HttpClient's standard parameter keys for the connect timeout and the
			// socket (read) timeout. The values come from the base class.
			request.getParams().setParameter("http.connection.timeout",
					connectTimeout);
			request.getParams().setParameter("http.socket.timeout",
					readTimeout);

			((HttpPost) request).setEntity(entity);
			HttpResponse response = httpClient.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				response.getEntity().writeTo(bos);
				// The bytes are decoded with the platform default charset, and surrounding
				// whitespace is then removed.
				String ret = new String(bos.toByteArray()).trim();

				bos.close();
				// With no callback, a 200 result is dropped and control falls through to the
				// finished log and super.run().
				if (requestCallback != null) {
					requestCallback.onSuccess(ret);
					// a delivered result ends the request here, without the base run
					return;
				}
			} else {
				// Any status other than 200, for example 404, fails with code 8, with the status
				// appended to the message.
				RequestException exception = new RequestException(8,
						"响应码异\ufffd?" + "响应码：" + statusCode);
				if (requestCallback != null)
					requestCallback.onFail(exception);
			}
			LogcatUtil.i("AsyncHttpGet  request to url :" + url + "  finished !");
		} catch (IllegalArgumentException e) {
			RequestException exception = new RequestException(8,
					"连接错误");
			if (requestCallback != null)
				requestCallback.onFail(exception);
			LogcatUtil.i("AsyncHttpPost  request to url :" + url
					+ "  onFail  " + e.getMessage());
		} catch (ConnectTimeoutException e) {
			// The timeout and host-connect exceptions are all IOException subtypes, so their
			// catches must stay above the general IOException catch. Both timeout cases map to
			// code 6.
			RequestException exception = new RequestException(6,
					"连接超时");
			if (requestCallback != null)
				requestCallback.onFail(exception);
			LogcatUtil.i("AsyncHttpGet  request to url :" + url
					+ "  onFail  " + e.getMessage());
		} catch (SocketTimeoutException e) {
			RequestException exception = new RequestException(6,
					"读取超时");
			if (requestCallback != null)
				requestCallback.onFail(exception);
			LogcatUtil.i("AsyncHttpGet  request to url :" + url
					+ "  onFail  " + e.getMessage());
		} catch (UnsupportedEncodingException e) {
			RequestException exception = new RequestException(6,
					"编码错误");
			if (requestCallback != null)
				requestCallback.onFail(exception);
			LogcatUtil.i("AsyncHttpGet  request to url :" + url
					+ "  UnsupportedEncodingException  " + e.getMessage());
		} catch (HttpHostConnectException e) {
			RequestException exception = new RequestException(2,
					"连接错误");
			if (requestCallback != null)
				requestCallback.onFail(exception);
			LogcatUtil.i("AsyncHttpGet  request to url :" + url
					+ "  HttpHostConnectException  " + e.getMessage());
		} catch (ClientProtocolException e) {
			RequestException exception = new RequestException(
					7, "客户端协议异常");
			if (requestCallback != null)
				requestCallback.onFail(exception);
			e.printStackTrace();
			LogcatUtil.i("AsyncHttpGet  request to url :" + url
					+ "  ClientProtocolException " + e.getMessage());
		} catch (IOException e) {
			// Any other IOException, such as a stream breaking while the body is read, gets code
			// 8.
			RequestException exception = new RequestException(8,
					"数据读取异常");
			if (requestCallback != null)
				requestCallback.onFail(exception);
			e.printStackTrace();
			LogcatUtil.i("AsyncHttpGet  request to url :" + url
					+ "  IOException  " + e.getMessage());
		} finally {
			// This runs even after the early return on success, so the connections are released on
			// every path.
			httpClient.getConnectionManager().shutdown();
		}
		// Reached on every path except a 200 response delivered to a non-null callback.
		super.run();

	}
}
