package com.velvotia.saas.jbean.p_center;

import com.velvotia.saas.jbean.BaseBean;

/**
 * The getter and setter expose verifyCode under the bean property name code.
 */
public class VerificationCodeResultBean extends BaseBean {

	/** 验证码 */
	private String verifyCode;

	/**
	 * 获取code
	 * 
	 * @return code
	 */
	public String getCode() {
		return verifyCode;
	}

	/**
	 * 设置 Code
	 * 
	 * @param code
	 *            验证码
	 */
	public void setCode(String code) {
		this.verifyCode = code;
	}

}
