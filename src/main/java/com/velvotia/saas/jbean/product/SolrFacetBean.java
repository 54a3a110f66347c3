/*
 * Holds one facet: its names and value array, plus a map from each value's index to a selection
 * flag that is rebuilt whenever the values are set.
 */
package com.velvotia.saas.jbean.product;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SolrFacetBean implements Serializable{

	private String facetCName;

	/**
	 * Starts non-null, unlike the other name fields.
	 */
	private String selectedFacetName = "";

	private String facetName;

	private String[] facetValue;
	
	public String getSelectedFacetName() {
		return selectedFacetName;
	}

	public void setSelectedFacetName(String selectedFacetName) {
		this.selectedFacetName = selectedFacetName;
	}

	private Map<Integer,Boolean> isSelected;

	/**
	 * Built lazily only when no map exists yet; three values give {0=false, 1=false, 2=false}.
	 */
	public Map<Integer,Boolean> getIsSelected() {
		if(isSelected==null){
			isSelected = new HashMap<Integer,Boolean>();
			for(int i = 0; i < this.facetValue.length; i ++){
				isSelected.put(i, false);
			}
		}
		return isSelected;
	}

	public String getFacetCName() {
		return facetCName;
	}

	public void setFacetCName(String facetCName) {
		this.facetCName = facetCName;
	}

	public String getFacetName() {
		return facetName;
	}

	public String[] getFacetValue() {
		return facetValue;
	}
	
	public void setFacetName(String facetName) {
		this.facetName = facetName;
	}

	public void setFacetValue(String[] facetValue) {
		// Replaced before the array is stored, so any earlier selections are cleared for the new
		// values.
		this.isSelected = new HashMap<Integer,Boolean>();
		for(int i = 0; i < facetValue.length; i ++){
			this.isSelected.put(i, false);
		}
		this.facetValue = facetValue;
	}
}
