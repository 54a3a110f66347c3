/*
 * Seven profile string fields are filled through setters, and the class has no getters. Its values
 * therefore leave it only as a whole, for example when the Serializable object is written out.
 */
package com.velvotia.saas.jbean;

import java.io.Serializable;

public class QqLoginBean implements Serializable {
	private String city;
	private String headImg;
	private String nickname;
	private String openId;
	private String province;
	private String sex;
	private String unionId;

	public void setCity(String city) {
		this.city = city;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
}
