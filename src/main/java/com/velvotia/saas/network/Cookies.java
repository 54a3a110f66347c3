package com.velvotia.saas.network;

/**
 * Session cookie and User-Agent sent with every request. JSESSIONID stays null until a reply
 * sets the session cookie (see JsonBeanRequest).
 */
public class Cookies {
	public static final String User_Agent = "MMB_Android/2.0 (saas)";
	public static volatile String JSESSIONID = null;
}
