/*
 * Result bean for a points-product detail view, built on BaseBean. It gathers the product entity,
 * price strings, the shop brand, delivery and store location strings, activity data, attribute and
 * SKU maps, several related lists and a point amount. Each field is set and read through plain
 * accessors with no logic of their own. Counts and scores are Strings, and every field is null
 * until its setter runs.
 */
package com.velvotia.saas.jbean.jifen;

import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.product.productdetails.PrtEngineerComment;
import com.velvotia.saas.jbean.product.productdetails.PrtEntityWithBLOBs;
import com.velvotia.saas.jbean.product.productdetails.SalesActivity;
import com.velvotia.saas.jbean.product.productdetails.ShopBrand;
import com.velvotia.saas.jbean.product.productdetails.SsoDic;
import com.velvotia.saas.jbean.product.productdetails.VProductPlateWithBLOBs;
import com.velvotia.saas.jbean.product.productdetails.VPrtAttrVal;
import com.velvotia.saas.jbean.product.productdetails.VPrtRel;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class PointProductDetailResultBean extends BaseBean {
	/**
	 * Set separately from the detail fields below; none of them is derived from this entity here.
	 */
	private PrtEntityWithBLOBs product;

	/**
	 * Price arrays are stored and returned as the same array object, so changing an element
	 * through a getter's result changes this bean.
	 */
	private String[] oldShowPrice;
	private String prtQaCount;
	private ShopBrand shopBrand;
	private String[] showPrice;
	private String unit;
	private String productName;
	/**
	 * Kept as given; getSysDate returns the same mutable Date object.
	 */
	private Date sysDate;
	/**
	 * Freight is a display string, not a number; it is not rounded or parsed here.
	 */
	private String freight;
	private String integscore;
	private String judgementCount;
	/**
	 * Stored and returned by reference, like the other lists in this bean.
	 */
	private List<String> photos;
	private String channelId;
	private String shopPrtCount;
	private String productUrl;
	private String targetProvince;// 配送地区，省
	private String targetCity;// 配送地区，市
	private String storeProvince;// 店铺地址，省
	private String storeCity;// 店铺地址，市
	private String isAct;// 是否是活动商品

	/**
	 * LinkedHashMap keeps entries in insertion order, so iterating it returns them in the order
	 * they were put.
	 */
	private LinkedHashMap<String, VPrtAttrVal> prtAttrValMap;// 规格和参数映射表
	/**
	 * Nested map whose outer String keys lead to inner maps of String to Long. Both levels are
	 * LinkedHashMaps, so iteration follows insertion order at each level.
	 */
	private LinkedHashMap<String, LinkedHashMap<String, Long>> skuMap;
	private List<VPrtRel> prtRels;
	private List<PrtEngineerComment> prtEngineerComments;
	private List<SsoDic> ssoDics;
	private List<VProductPlateWithBLOBs> plateList;
	private VPointPrtAmount prtAmount;

	public VPointPrtAmount getPrtAmount() {
		return prtAmount;
	}

	public void setPrtAmount(VPointPrtAmount prtAmount) {
		this.prtAmount = prtAmount;
	}

	public Date getSysDate() {
		return sysDate;
	}

	public void setSysDate(Date sysDate) {
		this.sysDate = sysDate;
	}

	/**
	 * Declared among the methods but an ordinary instance field like the others; it is null until
	 * setActInfo is called.
	 */
	private SalesActivity actInfo;// 活动信息

	public SalesActivity getActInfo() {
		return actInfo;
	}

	public void setActInfo(SalesActivity actInfo) {
		this.actInfo = actInfo;
	}

	public String getIsAct() {
		return isAct;
	}

	public void setIsAct(String isAct) {
		this.isAct = isAct;
	}

	public List<VProductPlateWithBLOBs> getPlateList() {
		return plateList;
	}

	public void setPlateList(List<VProductPlateWithBLOBs> plateList) {
		this.plateList = plateList;
	}

	public String getProductUrl() {
		return productUrl;
	}

	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}

	public String getShopPrtCount() {
		return shopPrtCount;
	}

	public void setShopPrtCount(String shopPrtCount) {
		this.shopPrtCount = shopPrtCount;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * Returns the stored array itself, or null if setShowPrice was never called.
	 */
	public String[] getShowPrice() {
		return showPrice;
	}

	public void setShowPrice(String[] showPrice) {
		this.showPrice = showPrice;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public List<VPrtRel> getPrtRels() {
		return prtRels;
	}

	public void setPrtRels(List<VPrtRel> prtRels) {
		this.prtRels = prtRels;
	}

	public List<PrtEngineerComment> getPrtEngineerComments() {
		return prtEngineerComments;
	}

	public void setPrtEngineerComments(List<PrtEngineerComment> prtEngineerComments) {
		this.prtEngineerComments = prtEngineerComments;
	}

	public String getPrtQaCount() {
		return prtQaCount;
	}

	public void setPrtQaCount(String prtQaCount) {
		this.prtQaCount = prtQaCount;
	}

	public List<SsoDic> getSsoDics() {
		return ssoDics;
	}

	public void setSsoDics(List<SsoDic> ssoDics) {
		this.ssoDics = ssoDics;
	}

	/**
	 * Returns the map itself, not a copy, so edits through the result show up in this bean.
	 */
	public LinkedHashMap<String, LinkedHashMap<String, Long>> getSkuMap() {
		return skuMap;
	}

	public void setSkuMap(LinkedHashMap<String, LinkedHashMap<String, Long>> skuMap) {
		this.skuMap = skuMap;
	}

	public String getIntegscore() {
		return integscore;
	}

	public void setIntegscore(String integscore) {
		this.integscore = integscore;
	}

	public String getJudgementCount() {
		return judgementCount;
	}

	public void setJudgementCount(String judgementCount) {
		this.judgementCount = judgementCount;
	}

	public List<String> getPhotos() {
		return photos;
	}

	public void setPhotos(List<String> photos) {
		this.photos = photos;
	}

	public String getTargetProvince() {
		return targetProvince;
	}

	public void setTargetProvince(String targetProvince) {
		this.targetProvince = targetProvince;
	}

	public String getTargetCity() {
		return targetCity;
	}

	public void setTargetCity(String targetCity) {
		this.targetCity = targetCity;
	}

	public String getStoreProvince() {
		return storeProvince;
	}

	public void setStoreProvince(String storeProvince) {
		this.storeProvince = storeProvince;
	}

	public String getStoreCity() {
		return storeCity;
	}

	public void setStoreCity(String storeCity) {
		this.storeCity = storeCity;
	}

	public ShopBrand getShopBrand() {
		return shopBrand;
	}

	public void setShopBrand(ShopBrand shopBrand) {
		this.shopBrand = shopBrand;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public LinkedHashMap<String, VPrtAttrVal> getPrtAttrValMap() {
		return prtAttrValMap;
	}

	public void setPrtAttrValMap(LinkedHashMap<String, VPrtAttrVal> prtAttrValMap) {
		this.prtAttrValMap = prtAttrValMap;
	}

	public PrtEntityWithBLOBs getProduct() {
		return product;
	}

	public void setProduct(PrtEntityWithBLOBs product) {
		this.product = product;
	}

	public String[] getOldShowPrice() {
		return oldShowPrice;
	}

	public void setOldShowPrice(String[] oldShowPrice) {
		this.oldShowPrice = oldShowPrice;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

}
