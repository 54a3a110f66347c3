package com.bravavan.mmb_mtj_android_v1.mobstat;

/**
 * Process-wide holder that SystemInfo takes on creation.
 */
public class SharedPrenfenceUtil {
	private static final SharedPrenfenceUtil instance = new SharedPrenfenceUtil();

	public static SharedPrenfenceUtil getInstance() {
		return instance;
	}
}
