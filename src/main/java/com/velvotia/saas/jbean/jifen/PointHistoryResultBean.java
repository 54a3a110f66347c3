/*
 * Result bean for point history: a list of log entries plus a total that is kept separately, so
 * the total need not equal the list's size.
 */
package com.velvotia.saas.jbean.jifen;

import com.velvotia.saas.jbean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class PointHistoryResultBean extends BaseBean {
	/**
	 * Reads as 0 when it was never set.
	 */
	private long total;
	private List<PointsManageLogs> pointLogList;

	public List<PointsManageLogs> getPointLogList() {
		return pointLogList;
	}

	public void setPointLogList(List<PointsManageLogs> pointLogList) {
		this.pointLogList = pointLogList;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}


	
	private List<PointsManageLogs> mergePointsLog() {
		List<PointsManageLogs> newList = new ArrayList<PointsManageLogs>();
		PointsManageLogs tempLog = null;
		for (PointsManageLogs p : pointLogList) {
			if (p.getOrderNum() != null&&!p.getOrderNum().equals("")) {
				if (tempLog == null) {
					tempLog = p;
				} else {
					if (p.getOrderNum().equals(tempLog.getOrderNum())) {
						tempLog.setPoint(tempLog.getPoint().add(p.getPoint()));
					} else {
						newList.add(tempLog);
						tempLog = p;
					}
				}
			} else {
				newList.add(p);
			}
		}
		if (tempLog != null) {
			newList.add(tempLog);
		}
		return newList;

	}

}
