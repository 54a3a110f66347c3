/*
 * Read-only Serializable app release record: description, path, version number and an
 * update-requirement value, all kept as strings with no setters.
 */
package com.velvotia.saas.jbean.p_center;

import java.io.Serializable;

public class AppVersionRelease implements Serializable {
	private String appDescribe;
	private String appPath;
	private String appVersionNum;
	private String updateRequire;

	public String getAppDescribe() {
		return appDescribe;
	}

	public String getAppPath() {
		return appPath;
	}

	public String getAppVersionNum() {
		return appVersionNum;
	}

	public String getUpdateRequire() {
		return updateRequire;
	}
}
