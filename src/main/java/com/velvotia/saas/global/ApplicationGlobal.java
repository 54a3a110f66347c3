package com.velvotia.saas.global;

/**
 * Base addresses of the shop server. Every path of InterfaceURL and ApiService is joined to one of
 * these, so all of them end with '/', except imgUrl, which image paths ("/upload/..") follow.
 */
public class ApplicationGlobal {
	public static final String _appUrl = "http://ifs.shop.example:8111/";
	public static final String serviceVersion = "v1";
	public static final String appUrl = _appUrl + "saas/v1/";
	public static final String appUrl2 = _appUrl + "saas/v2/";
	public static final String appUrl3 = _appUrl + "saas/v3/";
	public static final String appUrl4 = _appUrl + "saas/h5/";
	public static final String imgUrl = "http://ifs.shop.example:8111";
	public static final String payUrl = _appUrl + "pay/";
	// 本地缓存目录(SD卡下)
	public static final String CACHDIR = "MMB_Cache";
}
