/*
 * Pairs one points product entity with a single PointPrtSku so that one list entry carries both;
 * either part may be null, and the fixed serialVersionUID keeps its serialized form stable.
 */
package com.velvotia.saas.jbean.jifen;

import java.io.Serializable;

public class PointPrtEntityExtBean implements Serializable {

	private static final long serialVersionUID = -4166878413469822104L;
	
	private PointPrtEntity entity;
	
	private PointPrtSku sku;
	
	public PointPrtEntity getEntity() {
		return entity;
	}

	public void setEntity(PointPrtEntity entity) {
		this.entity = entity;
	}

	public PointPrtSku getSku() {
		return sku;
	}

	public void setSku(PointPrtSku sku) {
		this.sku = sku;
	}
	
}
