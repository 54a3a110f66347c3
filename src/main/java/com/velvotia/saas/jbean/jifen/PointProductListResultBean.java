/*
 * Carries a list of PointPrtEntityExtBean, each pairing a points product entity with one SKU, and
 * keeps the caller's list reference as given.
 */
package com.velvotia.saas.jbean.jifen;

import com.velvotia.saas.jbean.BaseBean;

import java.util.List;

public class PointProductListResultBean extends BaseBean {
	
	List<PointPrtEntityExtBean> pointPrtEntitys;

	public List<PointPrtEntityExtBean> getPointPrtEntitys() {
		return pointPrtEntitys;
	}

	public void setPointPrtEntitys(List<PointPrtEntityExtBean> pointPrtEntitys) {
		this.pointPrtEntitys = pointPrtEntitys;
	}
	
}
