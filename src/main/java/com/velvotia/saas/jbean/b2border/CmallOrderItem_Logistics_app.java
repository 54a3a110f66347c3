/*
 * One entry of CmallOrderItem_app's logstics_list, made of four read-only strings. create_date and
 * current_num stay text, so the date and the count are not parsed here.
 */
package com.velvotia.saas.jbean.b2border;

import java.io.Serializable;

public class CmallOrderItem_Logistics_app implements Serializable {
	private String create_date;
	private String current_num;
	private String logistics_company;
	private String logistics_no;

	public String getCreate_date() {
		return create_date;
	}

	public String getCurrent_num() {
		return current_num;
	}

	public String getLogistics_company() {
		return logistics_company;
	}

	public String getLogistics_no() {
		return logistics_no;
	}
}
