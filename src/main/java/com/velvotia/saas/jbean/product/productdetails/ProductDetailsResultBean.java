/*
 * Holds every part of a product-detail response as independent fields: the product record, price
 * arrays, stock counts per specification, shop and delivery places, activity data, related items
 * and review counts. Nothing here computes or checks values; every getter returns the stored
 * reference, except getShopName, which turns null into an empty string. Arrays, lists, maps and
 * the date are never copied on set or get, so a caller that edits a returned object edits the bean
 * itself. Counts and flags are kept as strings, so callers must parse them before doing
 * arithmetic.
 */
package com.velvotia.saas.jbean.product.productdetails;

import com.velvotia.saas._ui.home.fight.bean.FightPrtInfoBean;
import com.velvotia.saas.jbean.BaseBean;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 商品详情之网络请求结果
 * 
 * 
 */

public class ProductDetailsResultBean extends BaseBean {

	/**
	 * The setters of this type trim its text fields, so their content arrives here already
	 * stripped of outer whitespace.
	 */
	private PrtEntityWithBLOBs product;// 商品信息
	/**
	 * LinkedHashMap keeps entries in the order they were put, so iterating it follows insertion
	 * order, not key order.
	 */
	private LinkedHashMap<String, VPrtAttrVal> prtAttrValMap;
	/**
	 * Prices are string arrays, and nothing here fixes their length or how entries in
	 * oldShowPrice, showVipPrice and showPrice line up, so check the length before indexing.
	 */
	private String[] oldShowPrice;// 原价
	private String[] showVipPrice;// vip价格
	private String channelId;// 渠道id
	/**
	 * Its type comes from a UI package rather than this bean package.
	 */
	private FightPrtInfoBean activityPrtInfo;// 拼购商品信息
	/**
	 * Returns the live array; writing into it changes the bean's prices.
	 */
	public String[] getShowVipPrice() {
		return showVipPrice;
	}

	public void setShowVipPrice(String[] showVipPrice) {
		this.showVipPrice = showVipPrice;
	}

	private VPrtAmount prtAmount;

	private SalesActivity actInfo;// 销售活动

	/**
	 * Any string or null is accepted, so a test written as "1".equals(getIsAct()) also copes with
	 * null.
	 */
	private String isAct;// 1参加活动 0未参加

	private List<VProductPlateWithBLOBs> plateList;// 广告内容 产品属性页

	private List<PrtEngineerComment> prtEngineerComments;

	/**
	 * A count stored as text; Integer.parseInt on null or an empty string throws
	 * NumberFormatException.
	 */
	private String prtQaCount;// 商品问答条数

	private List<VPrtRel> prtRels;// 关联商品

	private String poNumber;// 店铺电话

	private String productUrl;// 供应商商品url

	private String shopName;// 店铺名称

	private String shopPrtCount;// 店铺商品数量
	private String targetProvince;// 送达省
	private String targetCity;// 送达市
	private String storeProvince;// 店铺省
	private String storeCity;// 店铺市
	/**
	 * Two levels of insertion-ordered maps ending in Long counts; skuMap.get(a).get(b) throws
	 * NullPointerException when the outer key a is absent, because the first get returns null.
	 */
	private LinkedHashMap<String, LinkedHashMap<String, Long>> skuMap;// 库存统计map
	private String[] showPrice;// 实际销售价格

	private String unit;// 商品单位

	/**
	 * Date is mutable and is kept by reference, so changing that object after setSysDate also
	 * changes what getSysDate returns.
	 */
	private Date sysDate;

	/**
	 * Only the value 1 has a stated meaning; other strings carry none.
	 */
	private String isWarn;// 1预警

	/**
	 * Stored separately from skuMap and ssoDics; nothing checks that this id appears in either.
	 */
	private String skuId;// 默认规格id

	private String integscore;// 月采购量

	private String model;

	private String productName;// 商品名字
	private String judgementCount;// 商品评价次数
	private String freight;// 运费
	private ShopBrand shopBrand;
	/**
	 * Its accessors sit here among the field declarations; they are plain pass-throughs.
	 */
	private String prtAttention;
	public String getPrtAttention() {
		return prtAttention;
	}

	public void setPrtAttention(String prtAttention) {
		this.prtAttention = prtAttention;
	}

	/**
	 * Null until set; callers iterating it need a null check.
	 */
	private List<String> photos;// 该商品好评图
	private List<SsoDic> ssoDics;// 规格列表

	/**
	 * The only accessor here that substitutes a value: a null shopName reads back as "", while the
	 * field itself stays null.
	 */
	public String getShopName() {
		return shopName == null ? "" : shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public Date getSysDate() {
		return sysDate;
	}

	public void setSysDate(Date sysDate) {
		this.sysDate = sysDate;
	}

	public String getIsWarn() {
		return isWarn;
	}

	public void setIsWarn(String isWarn) {
		this.isWarn = isWarn;
	}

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

	public VPrtAmount getPrtAmount() {
		return prtAmount;
	}

	public void setPrtAmount(VPrtAmount prtAmount) {
		this.prtAmount = prtAmount;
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

	public void setPrtEngineerComments(
			List<PrtEngineerComment> prtEngineerComments) {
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
	 * Returns the live outer map, so a put on it or on an inner map changes the stock counts held
	 * by the bean.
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

	public void setPrtAttrValMap(
			LinkedHashMap<String, VPrtAttrVal> prtAttrValMap) {
		this.prtAttrValMap = prtAttrValMap;
	}

	/**
	 * Returns the same object that was passed to setProduct, so its content fields keep the
	 * trimming done by that type's setters.
	 */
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

	/**
	 * Null unless setActivityPrtInfo was called; nothing links it to isAct or actInfo.
	 */
	public FightPrtInfoBean getActivityPrtInfo() {
		return activityPrtInfo;
	}

	public void setActivityPrtInfo(FightPrtInfoBean activityPrtInfo) {
		this.activityPrtInfo = activityPrtInfo;
	}

}
