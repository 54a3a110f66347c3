package com.velvotia.saas.jbean;

/**
 * Reply of the token request.
 */
public class Token extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String token;

	public String getToken() {
		return token;
	}
}
