/*
 * Log line holding a Date, a username and a remark. getOperateDate returns the stored mutable
 * Date, so edits made to it change this object.
 */
package com.velvotia.saas.jbean.order;

import java.io.Serializable;
import java.util.Date;

public class XmallFinanceAfLog implements Serializable {
	private Date operateDate;
	private String operateUsername;
	private String remark;

	public Date getOperateDate() {
		return operateDate;
	}

	public String getOperateUsername() {
		return operateUsername;
	}

	public String getRemark() {
		return remark;
	}
}
