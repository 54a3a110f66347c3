/*
 * Holds a search reply: a product list with its total count, a second product list with its own
 * count, and two lists of filter attributes, each attribute carrying two names and its values. It
 * extends BaseBean and has getters only, so nothing in it sets the fields.
 */
package com.velvotia.saas._ui.product2.bean;

import com.velvotia.saas.jbean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class ResultBean extends BaseBean {
	private List<AttributesListBean> attributesList;
	private String code;
	private List<FuzzyPrtListBean> fuzzyPrtList;
	private int fuzzyTotalCount;
	private List<PageAttributesListBean> pageAttributesList;
	private List<PrtListBean> prtList;
	private int totalCount;

	public List<AttributesListBean> getAttributesList() {
		return attributesList;
	}

	public String getCode() {
		return code;
	}

	public List<FuzzyPrtListBean> getFuzzyPrtList() {
		return fuzzyPrtList;
	}

	public int getFuzzyTotalCount() {
		return fuzzyTotalCount;
	}

	public List<PageAttributesListBean> getPageAttributesList() {
		return pageAttributesList;
	}

	public List<PrtListBean> getPrtList() {
		return prtList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	/**
	 * Inside ResultBean this nested type shadows the top-level AttributesListBean it extends, so
	 * the attributesList field and PageAttributesListBean both use this nested type with the three
	 * facet fields.
	 */
	public static class AttributesListBean extends com.velvotia.saas._ui.product2.bean.AttributesListBean {
		private String facetCName;
		private String facetName;
		private List<String> facetValue;

		public String getFacetCName() {
			return facetCName;
		}

		public String getFacetName() {
			return facetName;
		}

		public List<String> getFacetValue() {
			return facetValue;
		}
	}

	public static class PageAttributesListBean extends AttributesListBean {
	}

	/**
	 * Prices are boxed Double and stay null when absent, while salesVol is an int that stays 0.
	 */
	public static class PrtListBean implements Serializable {
		private Double actProPrice;
		private String commissionMode;
		private String fpath1;
		private String freightType;
		private String id;
		private String isActPro;
		private String isZy;
		private String model;
		private String poNumber;
		private Double prtPrice;
		private String prtTitle;
		private String salesActId;
		private int salesVol;
		private String shopId;
		private String skuId;

		public Double getActProPrice() {
			return actProPrice;
		}

		public String getCommissionMode() {
			return commissionMode;
		}

		public String getFpath1() {
			return fpath1;
		}

		public String getFreightType() {
			return freightType;
		}

		public String getId() {
			return id;
		}

		public String getIsActPro() {
			return isActPro;
		}

		public String getIsZy() {
			return isZy;
		}

		public String getModel() {
			return model;
		}

		public String getPoNumber() {
			return poNumber;
		}

		public Double getPrtPrice() {
			return prtPrice;
		}

		public String getPrtTitle() {
			return prtTitle;
		}

		public String getSalesActId() {
			return salesActId;
		}

		public int getSalesVol() {
			return salesVol;
		}

		public String getShopId() {
			return shopId;
		}

		public String getSkuId() {
			return skuId;
		}
	}

	/**
	 * Adds nothing to PrtListBean; the fuzzy list holds entries of the same shape as prtList.
	 */
	public static class FuzzyPrtListBean extends PrtListBean {
	}
}
