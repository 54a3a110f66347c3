package com.velvotia.saas;

public final class BuildConfig {

	public static final String APPLICATION_ID = "com.velvotia.saas";
	/**
	 * 调试模式
	 */
	public static final boolean DEBUG = false;
	/**
	 * 版本打包标志
	 */
	public static final String FLAVOR = "Anzhishichang";
	public static final int VERSION_CODE = 18;
	public static final String VERSION_NAME = "3.1.3";
	public static final String BUILD_TYPE = "release";

	/** logger日志调试开关 */
	public static final boolean LOG_DEBUG = true;

}
