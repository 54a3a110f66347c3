/*
 * Carries the data for one group-buy product entry: price, deposit and market price strings in
 * arrays, the nested SalesFightResultBean with the activity settings, a list of
 * PrtFightListResultBean item details, the server time, start and end date strings for up to four
 * buying rounds, and two counts. It is a plain Serializable bean. Each of its fields is set and
 * read through a matching setter and getter that perform no checks, conversion or derivation.
 * Formats and consistency therefore depend entirely on the code that fills it.
 */
package com.velvotia.saas._ui.home.fight.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 拼抢的商品列表查询bean
 * @ClassName: FightPrtInfoBean 
 */
public class FightPrtInfoBean implements Serializable {

	/**
	 * 拼单价，价格前显示⇣，¥之前
	 */
	private String[] actPrice;
	
	
	/**
	 * 拼单活动商品下的单个商品详情列表
	 */
	private List<PrtFightListResultBean> actPrtList;
	
	/**
	 * 第四次团购时间
	 */
	private String dateFinalTmp;
	
	
	/**
	 * 由于拼单活动持续时间长，同一个拼单活动商品在不同阶段存在各种变化的数值已无疑用date数据
	 * 团购时间
	 */
	private String dateTmp;
	
	/**
	 * 首款支付金额
	 */
	private String[] frontMoney;
	
	/**
	 * 市场价，价格前显示 ¥ 
	 */
	private String[] prtSalePrice;
	
	/**
	 * 单个商品活动信息
	 */
	private SalesFightResultBean salesActivity;
	
	/**
	 * 服务器时间
	 */
	private Date serverTime;
	
	
	
	/**
	 * 活动开始时间
	 */
	private String startDate; 
	
	/**
	 * 活动结束时间
	 */
	private String endDate;
	
	/**
	 * 二次团购开始时间
	 */
	private String secStartDate;
	
	/**
	 * 二次团购结束时间
	 */
	private String secEndDate;
	
	/**
	 * 三次团购开始时间
	 */
	private String thirdStartDate;
	
	
	/**
	 * 三次团购结束时间
	 */
	private String thirdEndDate;
	
	/**
	 * 四次团购开始时间
	 */
	private String forthStartDate;
	
	
	/**
	 * 四次团购结束时间
	 */
	private String forthEndDate;
	
	/**
	 * 拼单活动商品参团人数
	 */
	private int actPrtSaleCount;
	
	
	/**
	 * 拼抢剩余数量
	 */
	private int surplus;


	
	/**
	 * Returns the stored array itself, not a copy, so a caller writing into it changes this bean's
	 * prices. The meaning of each index is decided by the code that fills the array.
	 */
	public String[] getActPrice() {
		return actPrice;
	}


	/**
	 * Keeps the caller's array reference, so later changes to that array show through getActPrice.
	 * Null is accepted.
	 */
	public void setActPrice(String[] actPrice) {
		this.actPrice = actPrice;
	}


	/**
	 * The list is returned as stored and is null until setActPrtList is called, because the field
	 * has no initial value.
	 */
	public List<PrtFightListResultBean> getActPrtList() {
		return actPrtList;
	}


	public void setActPrtList(List<PrtFightListResultBean> actPrtList) {
		this.actPrtList = actPrtList;
	}


	public String getDateFinalTmp() {
		return dateFinalTmp;
	}


	public void setDateFinalTmp(String dateFinalTmp) {
		this.dateFinalTmp = dateFinalTmp;
	}


	public String getDateTmp() {
		return dateTmp;
	}


	public void setDateTmp(String dateTmp) {
		this.dateTmp = dateTmp;
	}


	/**
	 * Like actPrice, the deposit amounts are kept as a shared String array with no numeric check.
	 */
	public String[] getFrontMoney() {
		return frontMoney;
	}


	public void setFrontMoney(String[] frontMoney) {
		this.frontMoney = frontMoney;
	}


	public String[] getPrtSalePrice() {
		return prtSalePrice;
	}


	public void setPrtSalePrice(String[] prtSalePrice) {
		this.prtSalePrice = prtSalePrice;
	}


	public SalesFightResultBean getSalesActivity() {
		return salesActivity;
	}


	public void setSalesActivity(SalesFightResultBean salesActivity) {
		this.salesActivity = salesActivity;
	}


	/**
	 * Date is mutable and is returned without copying, so adjusting the returned value changes
	 * this bean's server time.
	 */
	public Date getServerTime() {
		return serverTime;
	}


	public void setServerTime(Date serverTime) {
		this.serverTime = serverTime;
	}


	/**
	 * The round dates are plain strings with no parsing or order check, so nothing stops an end
	 * date from being earlier than its start. The second to fourth rounds follow the same pattern.
	 */
	public String getStartDate() {
		return startDate;
	}


	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}


	public String getEndDate() {
		return endDate;
	}


	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}


	public String getSecStartDate() {
		return secStartDate;
	}


	public void setSecStartDate(String secStartDate) {
		this.secStartDate = secStartDate;
	}


	public String getSecEndDate() {
		return secEndDate;
	}


	public void setSecEndDate(String secEndDate) {
		this.secEndDate = secEndDate;
	}


	public String getThirdStartDate() {
		return thirdStartDate;
	}


	public void setThirdStartDate(String thirdStartDate) {
		this.thirdStartDate = thirdStartDate;
	}


	public String getThirdEndDate() {
		return thirdEndDate;
	}


	public void setThirdEndDate(String thirdEndDate) {
		this.thirdEndDate = thirdEndDate;
	}


	public String getForthStartDate() {
		return forthStartDate;
	}


	public void setForthStartDate(String forthStartDate) {
		this.forthStartDate = forthStartDate;
	}


	public String getForthEndDate() {
		return forthEndDate;
	}


	public void setForthEndDate(String forthEndDate) {
		this.forthEndDate = forthEndDate;
	}


	/**
	 * Both counts are ints that read 0 when never set, which cannot be told apart from a real
	 * zero.
	 */
	public int getActPrtSaleCount() {
		return actPrtSaleCount;
	}


	public void setActPrtSaleCount(int actPrtSaleCount) {
		this.actPrtSaleCount = actPrtSaleCount;
	}


	public int getSurplus() {
		return surplus;
	}


	/**
	 * Accepts any int, including negatives, and nothing ties surplus to actPrtSaleCount.
	 */
	public void setSurplus(int surplus) {
		this.surplus = surplus;
	}
	
	
	
	
	
	
}
