/*
 * Second-level category node holding an id, a name, a sort sequence, its list of third-level
 * children and two drawing flags.
 */
package com.velvotia.saas.jbean.category.bean;

import java.math.BigDecimal;
import java.util.List;

public class Category_Lev2 {
	
	private String lev2_id;
	private String lev2_name;
	private BigDecimal lev2_seq;

	private List<Category_Lev3> lev3Items;
	/**
	 * Starts false, while isDrawNow starts true. Following JavaBeans boolean naming, their
	 * accessors expose them as the properties lev3CanDraw and drawNow, without the "is" prefix.
	 */
	private boolean isLev3CanDraw=false;
	private boolean isDrawNow=true;
	
	public boolean isDrawNow() {
		return isDrawNow;
	}
	public void setDrawNow(boolean isDrawNow) {
		this.isDrawNow = isDrawNow;
	}
	public boolean isLev3CanDraw() {
		return isLev3CanDraw;
	}
	public void setLev3CanDraw(boolean isLev3CanDraw) {
		this.isLev3CanDraw = isLev3CanDraw;
	}
	public String getLev2_id() {
		return lev2_id;
	}
	public void setLev2_id(String lev2_id) {
		this.lev2_id = lev2_id;
	}
	public String getLev2_name() {
		return lev2_name;
	}
	public void setLev2_name(String lev2_name) {
		this.lev2_name = lev2_name;
	}
	public BigDecimal getLev2_seq() {
		return lev2_seq;
	}
	public void setLev2_seq(BigDecimal lev2_seq) {
		this.lev2_seq = lev2_seq;
	}
	public List<Category_Lev3> getLev3Items() {
		return lev3Items;
	}
	public void setLev3Items(List<Category_Lev3> lev3Items) {
		this.lev3Items = lev3Items;
	}

}
