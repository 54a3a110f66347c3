/*
 * Reply that adds eight read-only string fields to BaseBean's result and msg. Even the flag-like
 * isDhs is kept as text, so any check on it is a string comparison.
 */
package com.velvotia.saas.jbean;

public class GetConfigureBean extends BaseBean {
	private String brand;
	private String city;
	private String code;
	private String isDhs;
	private String model;
	private String province;
	private String spec;
	private String url;

	public String getBrand() {
		return brand;
	}

	public String getCity() {
		return city;
	}

	public String getCode() {
		return code;
	}

	public String getIsDhs() {
		return isDhs;
	}

	public String getModel() {
		return model;
	}

	public String getProvince() {
		return province;
	}

	public String getSpec() {
		return spec;
	}

	public String getUrl() {
		return url;
	}
}
