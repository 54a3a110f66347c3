/*
 * Leaf of the category tree: a third-level category's id, name and sort sequence, kept by
 * Category_Lev2 in its lev3Items list.
 */
package com.velvotia.saas.jbean.category.bean;

import java.math.BigDecimal;

public class Category_Lev3 {
	private String lev3_id;
	private String lev3_name;
	private BigDecimal lev3_seq;

	public String getLev3_id() {
		return lev3_id;
	}

	public void setLev3_id(String lev3_id) {
		this.lev3_id = lev3_id;
	}

	public String getLev3_name() {
		return lev3_name;
	}

	public void setLev3_name(String lev3_name) {
		this.lev3_name = lev3_name;
	}

	public BigDecimal getLev3_seq() {
		return lev3_seq;
	}

	public void setLev3_seq(BigDecimal lev3_seq) {
		this.lev3_seq = lev3_seq;
	}

}
