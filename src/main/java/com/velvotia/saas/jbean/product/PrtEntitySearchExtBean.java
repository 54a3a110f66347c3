/*
 * Extends the product record with search data that its field comments trace to the shop, company,
 * channel and category tables: selling point, rating, location, model, spec, packaging, material,
 * brand and manufacturer names and types, parent channel, three category levels by id, name and
 * key, and lists of SKU extensions and attribute values. Unlike the inherited setters of
 * PrtEntityWithBLOBs, none of the setters here trims, so padding in a value survives. All scalar
 * values are Strings, including the rating, so any numeric use needs parsing by the caller.
 */
package com.velvotia.saas.jbean.product;

import java.io.Serializable;
import java.util.List;

/**
 * 包含索引查询信息的PrtEntity
 */
public class PrtEntitySearchExtBean extends PrtEntityWithBLOBs implements
		Serializable {

	/**
	 * 字段：prt_entity.PRT_INFO 产品卖点
	 */
	private String prtInfo;
	/**
	 * 字段：prt_entity.PRT_JUG_COUNT 产品评分
	 */
	private String prtJugCount;
	/**
	 * 字段：prt_entity.P_PRO 省份
	 */
	private String province;
	/**
	 * 字段：prt_entity.P_CITY 城市
	 */
	private String city;

	/**
	 * 字段：prt_entity.PRT_MODEL 型号
	 */
	private String prtModel;

	/**
	 * 字段：prt_entity.PRT_SPEC 规格
	 */
	private String prtSpec;

	/**
	 * 字段：prt_entity.PRT_VOL 包装
	 */
	private String prtVol;

	/**
	 * 字段：prt_entity.PRT_PROPERTY 材料
	 */
	private String prtProperty;

	/**
	 * 字段：prt_b_online_shop.B_NAME 品牌名称
	 */
	private String bNAME;

	/**
	 * 字段：prt_b_online_shop.B_TYPE 角色类型
	 */
	private String bTYPE;
	/**
	 * 字段：prt_b_online_shop.BO_TYPE 在线商家角色类型
	 */
	private String boTYPE;
	/**
	 * 字段：prt_b_online_shop.B_MARK 在线商家角色标识
	 */
	private String bMARK;
	/**
	 * 字段：prt_c_company_channel.C_NAME 厂家公司名称
	 */
	private String cNAME;
	/**
	 * 字段：prt_c_company_channel.C_TYPE 厂家公司类型
	 */
	private String cTYPE;
	/**
	 * 字段：prt_p_channel.f_channel_id 父渠道id
	 */
	private String fChannelId;
	/**
	 * 字段：prt_p_channel.f_channel_name父渠道name
	 */
	private String fChannelName;
	/**
	 * 字段：prt_p_category.f_Lev1_cat_id 一级类目id
	 */
	private String fLev1CatId;
	/**
	 * 字段：prt_p_category.f_Lev1_cat_name 一级类目name
	 */
	private String fLev1CatName;
	/**
	 * 字段：prt_p_category.f_Lev2_cat_id 二级类目ID
	 */
	private String fLev2CatId;
	/**
	 * 字段：prt_p_category.f_Lev2_cat_name 二级类目name
	 */
	private String fLev2CatName;
	/**
	 * 字段：prt_p_category.f_Lev3_cat_id 三级类目ID
	 */
	private String fLev3CatId;
	/**
	 * 字段：prt_p_category.f_Lev3_cat_name 三级类目name
	 */
	private String fLev3CatName;
	/**
	 * 字段：prt_p_category.cat1_key 类目一级虚拟key
	 */
	private String cat1Key;
	/**
	 * 字段：prt_p_category.cat2_key 类目二级虚拟key
	 */
	private String cat2Key;
	/**
	 * 字段：prt_p_category.cat3_key 类目三级虚拟key
	 */
	private String cat3Key;
	/**
	 * SKU扩展列表
	 */
	private List<PrtSkuExt> prtSkuExtList;
	/**
	 * 属性值列表
	 */
	private List<PrtAttrVal> prtAttrValList;

	/**
	 * Static, so it returns this class's own constant rather than an inherited one; declaring the
	 * constant below the method is allowed because a method body may refer to any field of its
	 * class.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Each class in the hierarchy has its own UID, and serialization checks this one for this
	 * class's part of the stream separately from the UID of PrtEntityWithBLOBs.
	 */
	private static final long serialVersionUID = 1L;

	public String getPrtInfo() {
		return prtInfo;
	}

	public void setPrtInfo(String prtInfo) {
		this.prtInfo = prtInfo;
	}

	/**
	 * The rating is held as text, so a value such as "4.5" must be parsed before arithmetic, and a
	 * null or non-numeric string fails at that parse.
	 */
	public String getPrtJugCount() {
		return prtJugCount;
	}

	public void setPrtJugCount(String prtJugCount) {
		this.prtJugCount = prtJugCount;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPrtModel() {
		return prtModel;
	}

	public void setPrtModel(String prtModel) {
		this.prtModel = prtModel;
	}

	public String getPrtSpec() {
		return prtSpec;
	}

	public void setPrtSpec(String prtSpec) {
		this.prtSpec = prtSpec;
	}

	public String getPrtVol() {
		return prtVol;
	}

	public void setPrtVol(String prtVol) {
		this.prtVol = prtVol;
	}

	public String getPrtProperty() {
		return prtProperty;
	}

	public void setPrtProperty(String prtProperty) {
		this.prtProperty = prtProperty;
	}

	/**
	 * Getter and setter share the exact spelling after get and set, which java.beans introspection
	 * needs to pair them into one property; renaming only one of them splits it in two.
	 */
	public String getbNAME() {
		return bNAME;
	}

	public void setbNAME(String bNAME) {
		this.bNAME = bNAME;
	}

	public String getbTYPE() {
		return bTYPE;
	}

	public void setbTYPE(String bTYPE) {
		this.bTYPE = bTYPE;
	}

	/**
	 * This accessor capitalises the first letter, unlike the b and c accessors around it;
	 * Introspector still derives the property name boTYPE from BoTYPE because the second letter is
	 * lowercase.
	 */
	public String getBoTYPE() {
		return boTYPE;
	}

	public void setBoTYPE(String boTYPE) {
		this.boTYPE = boTYPE;
	}

	public String getbMARK() {
		return bMARK;
	}

	public void setbMARK(String bMARK) {
		this.bMARK = bMARK;
	}

	public String getcNAME() {
		return cNAME;
	}

	public void setcNAME(String cNAME) {
		this.cNAME = cNAME;
	}

	public String getcTYPE() {
		return cTYPE;
	}

	public void setcTYPE(String cTYPE) {
		this.cTYPE = cTYPE;
	}

	/**
	 * Same lowercase-after-get spelling as the b and c accessors; Introspector maps fChannelId
	 * straight back to the field name.
	 */
	public String getfChannelId() {
		return fChannelId;
	}

	public void setfChannelId(String fChannelId) {
		this.fChannelId = fChannelId;
	}

	public String getfChannelName() {
		return fChannelName;
	}

	public void setfChannelName(String fChannelName) {
		this.fChannelName = fChannelName;
	}

	/**
	 * The three category levels are separate fields; nothing checks that setting level 3 implies
	 * levels 1 and 2 are set, or that ids match names.
	 */
	public String getfLev1CatId() {
		return fLev1CatId;
	}

	public void setfLev1CatId(String fLev1CatId) {
		this.fLev1CatId = fLev1CatId;
	}

	public String getfLev1CatName() {
		return fLev1CatName;
	}

	public void setfLev1CatName(String fLev1CatName) {
		this.fLev1CatName = fLev1CatName;
	}

	public String getfLev2CatId() {
		return fLev2CatId;
	}

	public void setfLev2CatId(String fLev2CatId) {
		this.fLev2CatId = fLev2CatId;
	}

	public String getfLev2CatName() {
		return fLev2CatName;
	}

	public void setfLev2CatName(String fLev2CatName) {
		this.fLev2CatName = fLev2CatName;
	}

	public String getfLev3CatId() {
		return fLev3CatId;
	}

	public void setfLev3CatId(String fLev3CatId) {
		this.fLev3CatId = fLev3CatId;
	}

	public String getfLev3CatName() {
		return fLev3CatName;
	}

	public void setfLev3CatName(String fLev3CatName) {
		this.fLev3CatName = fLev3CatName;
	}

	/**
	 * The key, id and name of a level are independent, so changing fLev1CatId does not update
	 * cat1Key.
	 */
	public String getCat1Key() {
		return cat1Key;
	}

	public void setCat1Key(String cat1Key) {
		this.cat1Key = cat1Key;
	}

	public String getCat2Key() {
		return cat2Key;
	}

	public void setCat2Key(String cat2Key) {
		this.cat2Key = cat2Key;
	}

	public String getCat3Key() {
		return cat3Key;
	}

	public void setCat3Key(String cat3Key) {
		this.cat3Key = cat3Key;
	}

	/**
	 * The list is stored and returned by reference and is null until set, so callers iterating it
	 * should expect null.
	 */
	public List<PrtSkuExt> getPrtSkuExtList() {
		return prtSkuExtList;
	}

	public void setPrtSkuExtList(List<PrtSkuExt> prtSkuExtList) {
		this.prtSkuExtList = prtSkuExtList;
	}

	/**
	 * Same by-reference handling as the SKU list; an empty list and null are kept as distinct
	 * states.
	 */
	public List<PrtAttrVal> getPrtAttrValList() {
		return prtAttrValList;
	}

	public void setPrtAttrValList(List<PrtAttrVal> prtAttrValList) {
		this.prtAttrValList = prtAttrValList;
	}
}
