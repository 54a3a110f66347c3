/*
 * One log entry of four read-only strings and a BigDecimal point. point alone has a setter, so it
 * is the only value a caller can replace after the entry is filled.
 */
package com.velvotia.saas.jbean.jifen;

import java.io.Serializable;
import java.math.BigDecimal;

public class PointsManageLogs implements Serializable {
	private String createTime;
	private String logType;
	private String orderNum;
	private BigDecimal point;
	private String pointWay;

	public String getCreateTime() {
		return createTime;
	}

	public String getLogType() {
		return logType;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public BigDecimal getPoint() {
		return point;
	}

	public void setPoint(BigDecimal point) {
		this.point = point;
	}

	public String getPointWay() {
		return pointWay;
	}
}
