/*
 * Carries the settings of one group-buy sales activity: texts, an image reference, status and type
 * codes, price and quantity thresholds, deposit rules, shipping options and dates.
 * FightPrtInfoBean holds it in its salesActivity field. Every field has a plain getter and setter
 * pair with no validation, conversion or defaults beyond Java's own. The codes documented on the
 * fields are stored exactly as given, and any meaning is applied by the code that reads them.
 */
package com.velvotia.saas._ui.home.fight.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 商品基础信息(拼单商品信息)
 * @ClassName: SalesFightResultBean 
 */
public class SalesFightResultBean implements Serializable{
	
	
	/**
	 * 活动标头简介
	 */
	private String actBriefIntro;
	
	
	/**
	 * 活动头部背景色
	 */
	private String actHeadBgColor;
	
	/**
	 * 抢单标签
	 */
	private String actLabel;
	
	
	/**
	 * （活动结束后的结果显示）
		0:正常（等待活动结束中。。）
		1:成功 && 分支1
		2:成功 && 分支2
		3:完全失败 && 尾款支付截止时间过后都无人付款
	 */
	private String actOverStatus;
	
	
	/**
	 * 抢单活动样式
	 */
	private String actTemplate;
	
	/**
	 * 活动主题
	 */
	private String actTheme;
	
	/**
	 * 活动最低价
	 */
	private String actThemeLowestPrice;
	
	/**
	 * A 互联网平台 B 自有平台 C 网络+自有
	 */
	private String actThemeSales;
	
	/**
	 * 活动名称
	 */
	private String activityName;
	
	/**
	 * 活动状态(0草稿、1送审中、2审批拒绝、3审批通过(活动开通)、80系统禁用、90用户禁用),
	 * 休眠策略： 图集管理 可使用的图集ID数据 返回状态为(未使用状态)
	 * 
	 * */
	private String activityStatus;
	
	
	/**
	 * 活动拼抢类型
	 */
	private String activityType;
	
	/**
	 * 图片id
	 */
	private int advImgId;
	
	/**
	 * 图片名称
	 */
	private String advImgName;
	
	/**
	 * 图片路径
	 */
	private String advImgPath;
	
	/**
	 * 推广语
	 */
	private String advWords;
	
	/**
	 * 到底的抢价,目前以￥/箱或￥/个或￥/kg为主
	 */
	private int barginPrice;
	
	/**
	 * 创建时间
	 */
	private Date createDate;
	
	
	/**
	 * 截止日期（精确到分钟）
	 */
	private Date endDate;
	
	
	
	/**
	 * 尾款支付截实时间
	 */
	private int finalPaymentAge;
	
	
	/**
	 * 固定发货时间（工作日）
	 * 
	 */
	private Date fixedShippingDate;
	
	
	
	/**
	 * 首款百分比(我方)
	 */
	private int frontMoneyPercent;
	
	/**
	 * 首款金额类型
	 */
	private String frontMoneyType;
	
	/**
	 * 活动id
	 */
	private String id;
	
	
	
	/**
	 * 是否忽略小数点，1是，0，否，比方50.25，是否是50.00
	 * 
	 * */
	private String ignoreSmallChange;
	
	/**
	 * A(设定起始单价)B（自动计算起始单价） --是否校验价格，默认"A"  商家是否可以修改起始价格 true false
	 */
	private String isCheckPrice;
	
	/**
	 * A(设定目标销量)B（自动计算，规则是本数量完成后再次拼抢最低量）--是否校验销量，默认"A" 商家是否可以修改目标销量 true false
	 */
	private String isCheckSales;
	
	/**
	 * 是否可以对每批次拼抢进行数据限制，true有，false没有(选择否之后下面的“限购” 和 “最少购量”都没有)
	 */
	private String isLimit;
	
	/**
	 * 是否校验库存,0不必须，1必须
	 */
	private String isStock;
	
	/**
	 * 促销标签
	 */
	private String label;
	
	/**
	 * 最少购量
	 */
	private int limitNum;
	
	/**
	 * 限购
	 */
	private String limitOnce;
	
	/**
	 * 发布渠道（0所有:按照平台对应配置界面获得的全部渠道、1电脑端、2手机、3社区）
	 */
	private String putChannel;
	
	/**
	 * 销售模式(仅当需要IDC运营其它平台选择)--销售类型 A互联网平台 B自有平台 C网络+自有
	 * 
	 */
	private String saleType;
	
	/**
	 * （达到该数量后，活动期间的商品价格）--销售价格
	 */
	private String saleTypePrice;
	
	/**
	 * （达到该数量后，开始发货）--卖出数量
	 */
	private String saleTypeSale;
	
	/**
	 * 发货日期类型（1天 2周 3月）
	 */
	private String shippingDate;
	
	/**
	 * 发货时间类型（1固定  2延迟 (后期添加的是C/全年)）
	 */
	private String shippingType;
	
	
	/**
	 * 有效日期（发布过后倒计时，几天不变数据）--开始日期(实施时间（精确到天）)
	 */
	private Date startDate;
	
	/**
	 * 延迟发货时间（从开始日期时间推算天）
	 */
	private int stockDate;

	public String getActBriefIntro() {
		return actBriefIntro;
	}

	public void setActBriefIntro(String actBriefIntro) {
		this.actBriefIntro = actBriefIntro;
	}

	/**
	 * The colour is kept as whatever string was set, and no colour format is checked here.
	 */
	public String getActHeadBgColor() {
		return actHeadBgColor;
	}

	public void setActHeadBgColor(String actHeadBgColor) {
		this.actHeadBgColor = actHeadBgColor;
	}

	public String getActLabel() {
		return actLabel;
	}

	public void setActLabel(String actLabel) {
		this.actLabel = actLabel;
	}

	/**
	 * The status is a String code, so callers must compare it with equals, as in
	 * "3".equals(getActOverStatus()), not with ==. Null means it was never set.
	 */
	public String getActOverStatus() {
		return actOverStatus;
	}

	public void setActOverStatus(String actOverStatus) {
		this.actOverStatus = actOverStatus;
	}

	public String getActTemplate() {
		return actTemplate;
	}

	public void setActTemplate(String actTemplate) {
		this.actTemplate = actTemplate;
	}

	public String getActTheme() {
		return actTheme;
	}

	public void setActTheme(String actTheme) {
		this.actTheme = actTheme;
	}

	/**
	 * Prices here are text while barginPrice is an int, so code comparing them must convert one
	 * side first.
	 */
	public String getActThemeLowestPrice() {
		return actThemeLowestPrice;
	}

	public void setActThemeLowestPrice(String actThemeLowestPrice) {
		this.actThemeLowestPrice = actThemeLowestPrice;
	}

	public String getActThemeSales() {
		return actThemeSales;
	}

	public void setActThemeSales(String actThemeSales) {
		this.actThemeSales = actThemeSales;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	/**
	 * Like actOverStatus, this is a string code, and the bean does not restrict it to the listed
	 * values.
	 */
	public String getActivityStatus() {
		return activityStatus;
	}

	public void setActivityStatus(String activityStatus) {
		this.activityStatus = activityStatus;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	/**
	 * An int id reads 0 both when unset and when set to 0, since the field has no other default.
	 */
	public int getAdvImgId() {
		return advImgId;
	}

	public void setAdvImgId(int advImgId) {
		this.advImgId = advImgId;
	}

	public String getAdvImgName() {
		return advImgName;
	}

	public void setAdvImgName(String advImgName) {
		this.advImgName = advImgName;
	}

	public String getAdvImgPath() {
		return advImgPath;
	}

	public void setAdvImgPath(String advImgPath) {
		this.advImgPath = advImgPath;
	}

	public String getAdvWords() {
		return advWords;
	}

	public void setAdvWords(String advWords) {
		this.advWords = advWords;
	}

	/**
	 * Being an int, this price cannot hold a fraction such as 12.50. Which unit the int counts is
	 * fixed by the code that sets it.
	 */
	public int getBarginPrice() {
		return barginPrice;
	}

	public void setBarginPrice(int barginPrice) {
		this.barginPrice = barginPrice;
	}

	/**
	 * Date objects are returned as stored, and Date is mutable, so changing the returned instance
	 * changes the bean.
	 */
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * An int count whose unit is not defined in this class. It is not derived from endDate or
	 * startDate.
	 */
	public int getFinalPaymentAge() {
		return finalPaymentAge;
	}

	public void setFinalPaymentAge(int finalPaymentAge) {
		this.finalPaymentAge = finalPaymentAge;
	}

	public Date getFixedShippingDate() {
		return fixedShippingDate;
	}

	public void setFixedShippingDate(Date fixedShippingDate) {
		this.fixedShippingDate = fixedShippingDate;
	}

	/**
	 * Whole-number percentages only: 30 can be stored but 12.5 cannot, and no 0 to 100 range check
	 * is made.
	 */
	public int getFrontMoneyPercent() {
		return frontMoneyPercent;
	}

	public void setFrontMoneyPercent(int frontMoneyPercent) {
		this.frontMoneyPercent = frontMoneyPercent;
	}

	public String getFrontMoneyType() {
		return frontMoneyType;
	}

	public void setFrontMoneyType(String frontMoneyType) {
		this.frontMoneyType = frontMoneyType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Stored as a String flag only; the rounding from 50.25 to 50.00 described on the field is not
	 * done by this bean.
	 */
	public String getIgnoreSmallChange() {
		return ignoreSmallChange;
	}

	public void setIgnoreSmallChange(String ignoreSmallChange) {
		this.ignoreSmallChange = ignoreSmallChange;
	}

	/**
	 * These switches are Strings rather than booleans, so an unexpected value such as "a" or null
	 * is stored unchanged.
	 */
	public String getIsCheckPrice() {
		return isCheckPrice;
	}

	public void setIsCheckPrice(String isCheckPrice) {
		this.isCheckPrice = isCheckPrice;
	}

	public String getIsCheckSales() {
		return isCheckSales;
	}

	public void setIsCheckSales(String isCheckSales) {
		this.isCheckSales = isCheckSales;
	}

	/**
	 * When isLimit says no, limitNum and limitOnce keep whatever values were set, because the bean
	 * does not clear them.
	 */
	public String getIsLimit() {
		return isLimit;
	}

	public void setIsLimit(String isLimit) {
		this.isLimit = isLimit;
	}

	public String getIsStock() {
		return isStock;
	}

	public void setIsStock(String isStock) {
		this.isStock = isStock;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * limitNum is an int while limitOnce is a String, so the two limits need different handling
	 * when compared.
	 */
	public int getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(int limitNum) {
		this.limitNum = limitNum;
	}

	public String getLimitOnce() {
		return limitOnce;
	}

	public void setLimitOnce(String limitOnce) {
		this.limitOnce = limitOnce;
	}

	public String getPutChannel() {
		return putChannel;
	}

	public void setPutChannel(String putChannel) {
		this.putChannel = putChannel;
	}

	public String getSaleType() {
		return saleType;
	}

	public void setSaleType(String saleType) {
		this.saleType = saleType;
	}

	/**
	 * The threshold price and quantity are both Strings. Converting them to numbers is left to the
	 * reader, and a non-numeric value is not rejected here.
	 */
	public String getSaleTypePrice() {
		return saleTypePrice;
	}

	public void setSaleTypePrice(String saleTypePrice) {
		this.saleTypePrice = saleTypePrice;
	}

	public String getSaleTypeSale() {
		return saleTypeSale;
	}

	public void setSaleTypeSale(String saleTypeSale) {
		this.saleTypeSale = saleTypeSale;
	}

	public String getShippingDate() {
		return shippingDate;
	}

	public void setShippingDate(String shippingDate) {
		this.shippingDate = shippingDate;
	}

	public String getShippingType() {
		return shippingType;
	}

	public void setShippingType(String shippingType) {
		this.shippingType = shippingType;
	}

	/**
	 * No order is enforced between startDate and endDate.
	 */
	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * The day offset is a plain int; nothing here adds it to startDate or checks it against
	 * fixedShippingDate.
	 */
	public int getStockDate() {
		return stockDate;
	}

	public void setStockDate(int stockDate) {
		this.stockDate = stockDate;
	}
	
	
	
}
