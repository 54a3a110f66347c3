/*
 * Wraps one AppVersionRelease next to the BaseBean fields; the object is held by reference and is
 * null until set.
 */
package com.velvotia.saas.jbean.p_center;

import com.velvotia.saas.jbean.BaseBean;

public class AppVersionReturnBean extends BaseBean {
	private AppVersionRelease appVersion;

	public AppVersionRelease getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(AppVersionRelease appVersion) {
		this.appVersion = appVersion;
	}

}
