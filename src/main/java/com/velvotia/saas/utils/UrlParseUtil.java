/*
 * Splits an interaction link at its first '?' into a page part and a query part, and reads
 * parameters from the query. Values are taken raw; only getNativeUrl decodes, and it keeps
 * everything after url=, including later & pairs.
 */
package com.velvotia.saas.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/** 解析 H5 页面交互链接，如 velvotia://product?prtId=1&name=... */
public class UrlParseUtil {

	/** "?" 之前的部分（页面/交互类型） */
	public static String UrlPage(String url) {
		if (url == null) {
			return "";
		}
		String s = url.trim();
		int i = s.indexOf('?');
		return i < 0 ? s : s.substring(0, i);
	}

	/** "?" 之后的参数串，没有参数时返回 "" */
	public static String TruncateUrlPage(String url) {
		if (url == null) {
			return "";
		}
		String s = url.trim();
		int i = s.indexOf('?');
		return i < 0 ? "" : s.substring(i + 1);
	}

	/** 参数键值对 */
	public static Map<String, String> URLRequest(String url) {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : TruncateUrlPage(url).split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				// Pairs without '=' or with an empty key are skipped, and values stay encoded. A
				// repeated key keeps its last value: "a=1&b&a=2" gives {a=2}.
				map.put(pair.substring(0, i), pair.substring(i + 1));
			}
		}
		return map;
	}

	/** name 参数（未解码） */
	public static String pickSkipPageName(String url) {
		String name = URLRequest(url).get("name");
		return name == null ? "" : name;
	}

	/** url= 之后的整段（含其中的 & 参数），解码后作为原生打开的地址 */
	public static String getNativeUrl(String url) {
		String query = TruncateUrlPage(url);
		// When url= is not first, indexOf returns -1 when absent, making i 0. For
		// "a=1&url=x%3D1&b=2", i is 4, so the value read from 8 is "x%3D1&b=2", which decodes to
		// "x=1&b=2".
		int i = query.startsWith("url=") ? 0 : query.indexOf("&url=") + 1;
		if (i == 0 && !query.startsWith("url=")) {
			return "";
		}
		String value = query.substring(i + 4);
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
