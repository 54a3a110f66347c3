/*
 * Holds one after-sales application as a plain serializable record: buyer and seller names, order,
 * after-sales and trade numbers, two amounts, two statuses, up to three image slots, courier
 * details for both sides and a run of dates. There is no logic beyond the accessors. Every String
 * setter trims its argument and lets null through, while BigDecimal and Date setters store the
 * argument exactly as passed. Fields have no initial values and are set and read independently, so
 * no call order is needed and any field may be null until set.
 */
package com.velvotia.saas.jbean.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 售后申请表
 */
public class XmallFinanceAfsalerOrder implements Serializable {

	/**
	 * Fixed explicitly so that Java serialization does not compute a UID from the class shape;
	 * adding a field then does not by itself make older serialized instances fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/** 主键 */
	private BigDecimal financeAftersalerId;

	/** 创建时间 */
	private Date createDate;

	/** 买家会员名 */
	private String buyName;

	/** 卖家会员名 */
	private String slaerName;

	/** 交易商品编号 */
	private String orderNum;

	/** 售后订单编号 */
	private String afterSlaerOrderNum;

	/** 交易编号 */
	private String tradeNum;

	/** 交易总金额 */
	private BigDecimal total;

	/** 卖家处理状态 */
	private String status;

	/** 售后原因 */
	private String reason;

	/** 平台介入图片1id */
	private BigDecimal p1Id;

	/** 平台介入图片1地址 */
	private String p1Path;

	/** 平台介入图片2id */
	private BigDecimal p2Id;

	/** 平台介入图片2地址 */
	private String p2Path;

	/** 平台介入图片3id */
	private BigDecimal p3Id;

	/** 平台介入图片3地址 */
	private String p3Path;

	/** 详细描述 */
	private String words;

	/** 售后方式 */
	private String afterSalesMode;

	/** 买家快递公司 */
	private String buyExpressName;

	/** 买家快递单号 */
	private String buyExpressNum;

	/** 卖家快递公司 */
	private String salerExpressName;

	/** 卖家快递单号 */
	private String salerExpressNum;

	/** 被申请售后卖家调停店铺编码 */
	private String shopId;

	/** 售后描述 */
	private String afterWords;

	/** 交易金额 */
	private BigDecimal ordertotal;

	/** 买家发货时间 */
	private Date buyExpressDate;

	/** 卖家发货时间 */
	private Date salerExpressDate;

	/** 买家收到发货时间 */
	private Date buyExpressConfrimDate;

	/** 卖家收到发货时间 */
	private Date salerExpressConfrimDate;

	/** 买家快递公司编码 */
	private String buyExpressCode;

	/** 卖家快递公司编码 */
	private String salerExpressCode;

	/** 卖家同意申请售后时间 */
	private Date salerApplayRaemDate;

	/** 结束时间 */
	private Date salerApplayRaemEndDate;

	/** 结束时间 */
	private Date buySendProductEndDate;

	/** 平台状态 */
	private String platStatus;

	/** 结束时间 */
	private Date salerExpressEndDate;

	/** 结束时间 */
	private Date salerExpressEndHfDate;

	/** 商户线下售后订单交易号 */
	private String offlineTradeNum;

	/**
	 * The key is a BigDecimal, so compare keys with compareTo rather than equals: equals also
	 * compares scale, so 5 and 5.0 are unequal under equals but compareTo returns 0.
	 */
	public BigDecimal getFinanceAftersalerId() {
		return financeAftersalerId;
	}

	public void setFinanceAftersalerId(BigDecimal financeAftersalerId) {
		this.financeAftersalerId = financeAftersalerId;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getBuyName() {
		return buyName;
	}

	/**
	 * Trimming turns " abc " into "abc", but a blank "   " becomes the empty string, not null, so
	 * a check for a missing name must test both null and empty.
	 */
	public void setBuyName(String buyName) {
		this.buyName = buyName == null ? null : buyName.trim();
	}

	public String getSlaerName() {
		return slaerName;
	}

	public void setSlaerName(String slaerName) {
		this.slaerName = slaerName == null ? null : slaerName.trim();
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum == null ? null : orderNum.trim();
	}

	public String getAfterSlaerOrderNum() {
		return afterSlaerOrderNum;
	}

	public void setAfterSlaerOrderNum(String afterSlaerOrderNum) {
		this.afterSlaerOrderNum = afterSlaerOrderNum == null ? null
				: afterSlaerOrderNum.trim();
	}

	public String getTradeNum() {
		return tradeNum;
	}

	public void setTradeNum(String tradeNum) {
		this.tradeNum = tradeNum == null ? null : tradeNum.trim();
	}

	public BigDecimal getTotal() {
		return total;
	}

	/**
	 * Stored with no rounding or scale change, so 12.5 and 12.50 stay distinct values; this amount
	 * is kept apart from ordertotal, and setting one never updates the other.
	 */
	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * The status is a free string, trimmed on the way in, so a padded value such as "2 " is stored
	 * as "2" and later string comparisons see the trimmed form.
	 */
	public void setStatus(String status) {
		this.status = status == null ? null : status.trim();
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason == null ? null : reason.trim();
	}

	public BigDecimal getP1Id() {
		return p1Id;
	}

	/**
	 * Each of the three image slots is an independent id and path pair: setting the id does not
	 * set the path, and nothing keeps the two consistent.
	 */
	public void setP1Id(BigDecimal p1Id) {
		this.p1Id = p1Id;
	}

	public String getP1Path() {
		return p1Path;
	}

	public void setP1Path(String p1Path) {
		this.p1Path = p1Path == null ? null : p1Path.trim();
	}

	public BigDecimal getP2Id() {
		return p2Id;
	}

	public void setP2Id(BigDecimal p2Id) {
		this.p2Id = p2Id;
	}

	public String getP2Path() {
		return p2Path;
	}

	public void setP2Path(String p2Path) {
		this.p2Path = p2Path == null ? null : p2Path.trim();
	}

	public BigDecimal getP3Id() {
		return p3Id;
	}

	public void setP3Id(BigDecimal p3Id) {
		this.p3Id = p3Id;
	}

	public String getP3Path() {
		return p3Path;
	}

	public void setP3Path(String p3Path) {
		this.p3Path = p3Path == null ? null : p3Path.trim();
	}

	public String getWords() {
		return words;
	}

	public void setWords(String words) {
		this.words = words == null ? null : words.trim();
	}

	public String getAfterSalesMode() {
		return afterSalesMode;
	}

	public void setAfterSalesMode(String afterSalesMode) {
		this.afterSalesMode = afterSalesMode == null ? null : afterSalesMode
				.trim();
	}

	public String getBuyExpressName() {
		return buyExpressName;
	}

	public void setBuyExpressName(String buyExpressName) {
		this.buyExpressName = buyExpressName == null ? null
				: buyExpressName.trim();
	}

	public String getBuyExpressNum() {
		return buyExpressNum;
	}

	public void setBuyExpressNum(String buyExpressNum) {
		this.buyExpressNum = buyExpressNum == null ? null : buyExpressNum
				.trim();
	}

	public String getSalerExpressName() {
		return salerExpressName;
	}

	public void setSalerExpressName(String salerExpressName) {
		this.salerExpressName = salerExpressName == null ? null
				: salerExpressName.trim();
	}

	public String getSalerExpressNum() {
		return salerExpressNum;
	}

	public void setSalerExpressNum(String salerExpressNum) {
		this.salerExpressNum = salerExpressNum == null ? null : salerExpressNum
				.trim();
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId == null ? null : shopId.trim();
	}

	public String getAfterWords() {
		return afterWords;
	}

	public void setAfterWords(String afterWords) {
		this.afterWords = afterWords == null ? null : afterWords.trim();
	}

	public BigDecimal getOrdertotal() {
		return ordertotal;
	}

	public void setOrdertotal(BigDecimal ordertotal) {
		this.ordertotal = ordertotal;
	}

	public Date getBuyExpressDate() {
		return buyExpressDate;
	}

	/**
	 * Keeps the caller's Date object itself, so a later setTime on that object is visible through
	 * the getter; the same holds for every Date field here.
	 */
	public void setBuyExpressDate(Date buyExpressDate) {
		this.buyExpressDate = buyExpressDate;
	}

	public Date getSalerExpressDate() {
		return salerExpressDate;
	}

	public void setSalerExpressDate(Date salerExpressDate) {
		this.salerExpressDate = salerExpressDate;
	}

	public Date getBuyExpressConfrimDate() {
		return buyExpressConfrimDate;
	}

	/**
	 * No ordering is checked between dates, so a confirm date earlier than the matching send date
	 * is stored without complaint.
	 */
	public void setBuyExpressConfrimDate(Date buyExpressConfrimDate) {
		this.buyExpressConfrimDate = buyExpressConfrimDate;
	}

	public Date getSalerExpressConfrimDate() {
		return salerExpressConfrimDate;
	}

	public void setSalerExpressConfrimDate(Date salerExpressConfrimDate) {
		this.salerExpressConfrimDate = salerExpressConfrimDate;
	}

	public String getBuyExpressCode() {
		return buyExpressCode;
	}

	public void setBuyExpressCode(String buyExpressCode) {
		this.buyExpressCode = buyExpressCode == null ? null : buyExpressCode
				.trim();
	}

	public String getSalerExpressCode() {
		return salerExpressCode;
	}

	public void setSalerExpressCode(String salerExpressCode) {
		this.salerExpressCode = salerExpressCode == null ? null
				: salerExpressCode.trim();
	}

	public Date getSalerApplayRaemDate() {
		return salerApplayRaemDate;
	}

	public void setSalerApplayRaemDate(Date salerApplayRaemDate) {
		this.salerApplayRaemDate = salerApplayRaemDate;
	}

	public Date getSalerApplayRaemEndDate() {
		return salerApplayRaemEndDate;
	}

	/**
	 * This and the other end dates are plain values; nothing here compares them with the present
	 * time or with each other.
	 */
	public void setSalerApplayRaemEndDate(Date salerApplayRaemEndDate) {
		this.salerApplayRaemEndDate = salerApplayRaemEndDate;
	}

	public Date getBuySendProductEndDate() {
		return buySendProductEndDate;
	}

	public void setBuySendProductEndDate(Date buySendProductEndDate) {
		this.buySendProductEndDate = buySendProductEndDate;
	}

	public String getPlatStatus() {
		return platStatus;
	}

	/**
	 * The platform status is kept apart from status; updating one leaves the other unchanged, so
	 * code reading both must set each explicitly.
	 */
	public void setPlatStatus(String platStatus) {
		this.platStatus = platStatus == null ? null : platStatus.trim();
	}

	public Date getSalerExpressEndDate() {
		return salerExpressEndDate;
	}

	public void setSalerExpressEndDate(Date salerExpressEndDate) {
		this.salerExpressEndDate = salerExpressEndDate;
	}

	public Date getSalerExpressEndHfDate() {
		return salerExpressEndHfDate;
	}

	public void setSalerExpressEndHfDate(Date salerExpressEndHfDate) {
		this.salerExpressEndHfDate = salerExpressEndHfDate;
	}

	public String getOfflineTradeNum() {
		return offlineTradeNum;
	}

	/**
	 * Trimmed like every other String field; a null argument clears the value rather than being
	 * rejected.
	 */
	public void setOfflineTradeNum(String offlineTradeNum) {
		this.offlineTradeNum = offlineTradeNum == null ? null : offlineTradeNum
				.trim();
	}
}
