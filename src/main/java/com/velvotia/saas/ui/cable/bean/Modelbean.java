/*
 * Wraps the classification entries returned as classifyData in a list of model detail beans.
 */
package com.velvotia.saas.ui.cable.bean;

import com.velvotia.saas.jbean.BaseBean;

import java.util.List;

public class Modelbean extends BaseBean{
	private List<ModelDetailsBean> classifyData;

	public List<ModelDetailsBean> getClassifyData() {
		return classifyData;
	}

	public void setClassifyData(List<ModelDetailsBean> classifyData) {
		this.classifyData = classifyData;
	}


}
