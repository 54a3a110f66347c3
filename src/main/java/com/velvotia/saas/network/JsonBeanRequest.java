/*
 * Volley calls these methods in a fixed order. getParams and getHeaders run while the POST is
 * built, parseNetworkResponse runs on a network thread once the bytes arrive, and deliverResponse
 * then passes the parsed bean to the listener. Cookies.JSESSIONID is shared state: a reply that
 * sets it overwrites the static field, and every later request of this class sends it back. A null
 * or unparsable body becomes a ParseError for the error listener.
 */
package com.velvotia.saas.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.SystemInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request that posts params as a form and parses the JSON reply with Gson into clazz.
 * Sends the session headers (token, memberId, imei) and keeps the JSESSIONID the server sets.
 */
public class JsonBeanRequest<T> extends Request<T> {
	/**
	 * A single Gson instance serves all requests; Gson is thread-safe, so parses on several Volley
	 * network threads can share it.
	 */
	private static final Gson gson = new Gson();
	private final Map<String, String> params;
	private final Class<T> clazz;
	private final Response.Listener<T> listener;

	public JsonBeanRequest(String url, Map<String, String> params, Class<T> clazz,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.params = params;
		this.clazz = clazz;
		this.listener = listener;
	}

	/** The params without null values (callers put unset ids as they are; a form leaves them out). */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Copies the map so that removing nulls never alters the caller's map; a null map sends an
		// empty form.
		Map<String, String> sent = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
		// removeAll with a singleton null drops every entry whose value is null, so {id=null,
		// page=1} becomes {page=1}.
		sent.values().removeAll(java.util.Collections.singleton(null));
		return sent;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> header = new HashMap<String, String>();
		MMBApplication app = MMBApplication.getInstance();
		SystemInfo info = SystemInfo.getInstance(app.getApplicationContext());
		header.put("User-Agent", Cookies.User_Agent);
		header.put("token", info.getToken());
		header.put("memberId", info.getMemberid());
		// imei is added only when known, so a device without it sends no imei header at all.
		if (app.imei != null) {
			header.put("imei", app.imei);
		}
		if (Cookies.JSESSIONID != null) {
			header.put("Cookie", Cookies.JSESSIONID);
		}
		return header;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		String cookie = response.headers == null ? null : response.headers.get("Set-Cookie");
		// Only a Set-Cookie starting with JSESSIONID= is kept; split(";")[0] keeps the name=value
		// part, so "JSESSIONID=ab12; Path=/" stores "JSESSIONID=ab12".
		if (cookie != null && cookie.startsWith("JSESSIONID=")) {
			Cookies.JSESSIONID = cookie.split(";")[0];
		}
		try {
			// Decodes with the charset named in Content-Type, falling back to UTF-8 when none is
			// given.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			T bean = gson.fromJson(json, clazz);
			// Gson's fromJson returns null for an empty body, so that case becomes a ParseError
			// instead of delivering null.
			if (bean == null) {
				return Response.error(new ParseError(response));
			}
			return Response.success(bean, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}
}
