/*
 * Order line returned by OrderDetailJsonBean.getItems_logistics. It repeats the CmallOrderItem
 * fields except shippedLastestNum, and adds three type levels (firstType, secondType, thirdType)
 * and a list of CmallOrderItem_Logistics_app entries.
 */
package com.velvotia.saas.jbean.b2border;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CmallOrderItem_app implements Serializable {
	private BigDecimal buyerPrice;
	private String deliver;
	private String feature;
	private String firstType;
	/**
	 * Null when unset. The getter returns this same list, not a copy, so edits made through it
	 * change this bean.
	 */
	private List<CmallOrderItem_Logistics_app> logstics_list;
	private String model;
	private String num;
	private String require;
	private String secondType;
	private String shippedHasNum;
	private String spec;
	private String thirdType;
	private String unit;
	private String voltage;

	public BigDecimal getBuyerPrice() {
		return buyerPrice;
	}

	public String getDeliver() {
		return deliver;
	}

	public String getFeature() {
		return feature;
	}

	public String getFirstType() {
		return firstType;
	}

	public List<CmallOrderItem_Logistics_app> getLogstics_list() {
		return logstics_list;
	}

	public String getModel() {
		return model;
	}

	public String getNum() {
		return num;
	}

	public String getRequire() {
		return require;
	}

	public String getSecondType() {
		return secondType;
	}

	public String getShippedHasNum() {
		return shippedHasNum;
	}

	public String getSpec() {
		return spec;
	}

	public String getThirdType() {
		return thirdType;
	}

	public String getUnit() {
		return unit;
	}

	public String getVoltage() {
		return voltage;
	}
}
