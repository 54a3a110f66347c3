/*
 * Serializable cable search result with supplier, model, spec, voltage, location, date, stock and
 * price values, all strings except deliveryTime. Only voltage has a setter, so the other fields
 * are filled reflectively.
 */
package com.velvotia.saas.ui.cable.bean;

import java.io.Serializable;

public class CableResultItemBean implements Serializable {
	private String cableProductId;
	/**
	 * A primitive double, so an absent value reads 0.0 and cannot be told apart from a real zero.
	 */
	private double deliveryTime;
	private String isStock;
	private String locationCity;
	private String locationProvince;
	private String model;
	/**
	 * pPrice keeps its lower-case p, so its getter is getpPrice; the price fields are text and
	 * need parsing before arithmetic.
	 */
	private String pPrice;
	private String produceDate;
	private String spec;
	private String stock;
	private String supplier;
	private String supplierPrice;
	private String voltage;

	public String getCableProductId() {
		return cableProductId;
	}

	public double getDeliveryTime() {
		return deliveryTime;
	}

	public String getIsStock() {
		return isStock;
	}

	public String getLocationCity() {
		return locationCity;
	}

	public String getLocationProvince() {
		return locationProvince;
	}

	public String getModel() {
		return model;
	}

	public String getpPrice() {
		return pPrice;
	}

	public String getProduceDate() {
		return produceDate;
	}

	public String getSpec() {
		return spec;
	}

	public String getStock() {
		return stock;
	}

	public String getSupplier() {
		return supplier;
	}

	public String getSupplierPrice() {
		return supplierPrice;
	}

	public String getVoltage() {
		return voltage;
	}

	public void setVoltage(String voltage) {
		this.voltage = voltage;
	}
}
