/*
 * Result bean that wraps one PointsManagement record on top of BaseBean; the record is null until
 * setPoint runs.
 */
package com.velvotia.saas.jbean.jifen;

import com.velvotia.saas.jbean.BaseBean;

public class PointInfoResultBean extends BaseBean {
	private PointsManagement point;

	public PointsManagement getPoint() {
		return point;
	}

	public void setPoint(PointsManagement point) {
		this.point = point;
	}

}
