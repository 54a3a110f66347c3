/*
 * Serializable wrapper for one batch of Product2DetailListBean items used when the product list
 * refreshes or loads more; Product2ResultBean holds a list of these.
 */
package com.velvotia.saas._ui.product2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 刷新加载更多的数据
 * 
 * @ClassName: PrtListBean
 */
public class PrtListBean implements Serializable {

	private ArrayList<Product2DetailListBean> product2ListBeanArrayList;

	public ArrayList<Product2DetailListBean> getProduct2ListBeanArrayList() {
		return product2ListBeanArrayList;
	}

	public void setProduct2ListBeanArrayList(ArrayList<Product2DetailListBean> product2ListBeanArrayList) {
		this.product2ListBeanArrayList = product2ListBeanArrayList;
	}
}
