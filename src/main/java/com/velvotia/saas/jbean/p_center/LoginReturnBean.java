package com.velvotia.saas.jbean.p_center;

import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.thridpartlogin.Sso3PlatForm;

/**
 * 登录返回结果
 */
public class LoginReturnBean extends BaseBean {

	/** 用户信息 */
	private SsoMember member;
	/** 返回的平台及平台openid信息 */
	private Sso3PlatForm platForm;

	/**
	 * 获取用户信息
	 * 
	 * @return 用户信息
	 */
	public SsoMember getMember() {
		return member;
	}

	/**
	 * 设置 用户信息
	 * 
	 * @param member
	 *            用户信息
	 */
	public void setMember(SsoMember member) {
		// member and platForm are set independently, and neither is required. A result may carry
		// one, both or neither.
		this.member = member;
	}

	/**
	 * 返回的平台及平台openid信息
	 * 
	 * @return 返回的平台及平台openid信息
	 */
	public Sso3PlatForm getPlatForm() {
		return platForm;
	}

	/**
	 * 设置 返回的平台及平台openid信息
	 * 
	 * @param platForm
	 *            返回的平台及平台openid信息
	 */
	public void setPlatForm(Sso3PlatForm platForm) {
		this.platForm = platForm;
	}
}
