/*
 * Result model built on BaseBean that carries the chosen conditions, the popup conditions, the
 * product batches for refresh or load-more, and a total count. The lists are stored and returned
 * as given, and totalCount is a long kept separately from how many items the loaded lists hold.
 */
package com.velvotia.saas._ui.product2.bean;

import com.velvotia.saas.jbean.BaseBean;

import java.util.List;

/**
 * 结果
 * 
 * @ClassName: Product2ResultBean
 */
public class Product2ResultBean extends BaseBean{

	private List<AttributesListBean> chooseList;// 已选条件
	private List<PageAttributesListBean> popupList;// 弹出框条件
	private List<PrtListBean> loadDataList;// 刷新和加载数据的list
	private long totalCount;// 数据总数
	/**
	 * Integer code carried alongside the lists; it reads as 0 when never set.
	 */
	private int code;

	public List<AttributesListBean> getChooseList() {
		return chooseList;
	}

	public void setChooseList(List<AttributesListBean> chooseList) {
		this.chooseList = chooseList;
	}

	public List<PageAttributesListBean> getPopupList() {
		return popupList;
	}

	public void setPopupList(List<PageAttributesListBean> popupList) {
		this.popupList = popupList;
	}

	public List<PrtListBean> getLoadDataList() {
		return loadDataList;
	}

	public void setLoadDataList(List<PrtListBean> loadDataList) {
		this.loadDataList = loadDataList;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

}
