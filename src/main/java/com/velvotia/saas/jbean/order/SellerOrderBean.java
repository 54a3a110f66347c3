/*
 * Holds the state of a seller's order list screen: search conditions, operation flags, several
 * per-order value lists, logistics details and one CSS class per status tab. Each search condition
 * exists in three copies: the plain field, a field ending in 1 whose setter writes all three
 * copies, and a Hid field. setCondToHidCond and setHidCondToCond copy the five conditions in one
 * direction or the other. setStatus marks the tab that matches the status code with
 * por_table_current, so the order of setter calls decides which copy and which tab end up set.
 */
package com.velvotia.saas.jbean.order;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class SellerOrderBean {

	private String currentUrl;
	private String msgNum;
	private String optFlg;
	/**
	 * dayCount is a primitive int, so a value that was never set reads as 0 rather than null.
	 */
	private int dayCount;
	private Date optDate;
	private List<BigDecimal> ordIdList;
	private String orderTotal;
	private BigDecimal orderId;
	private String status;
	private BigDecimal sellMemberId;
	private String productItmeTitle;
	private String orderNum;
	private String loginName;
	private String startDate;
	private String endDate;
	/**
	 * Each statusNcss field holds the CSS class for one status tab; they stay null unless
	 * setStatus or their own setter writes them.
	 */
	private String status0css;
	private String status1css;
	private String status2css;
	private String status3css;
	private String status4css;
	private String status5css;
	private String status6css;
	private String status7css;
	/**
	 * The fields ending in 1 receive condition input; their setters also push each value into the
	 * plain condition field and its Hid copy.
	 */
	private String orderNum1;
	private String loginName1;
	private String startDate1;
	private String endDate1;
	private String productItmeTitle1;
	/**
	 * The Hid fields keep a saved copy of the five search conditions for setHidCondToCond to
	 * restore; they change only through their own setters, the setters of the fields ending in 1,
	 * or setCondToHidCond.
	 */
	private String productItmeTitleHid;
	private String orderNumHid;
	private String loginNameHid;
	private String startDateHid;
	private String endDateHid;
	private String parentActUrl;
	private String searchUrl;
	/**
	 * List fields hold several values at once and keep the caller's list object; no method here
	 * relates their sizes or entries to one another.
	 */
	private List<BigDecimal> orderTotalList;
	private List<BigDecimal> logistPriceList;
	private List<BigDecimal> logisticsPriceModList;
	private List<BigDecimal> chkOrderId;

	private String logisticsCompId;// 物流公司ID

	private String logisticsCompNm;// 物流公司名称

	private String logisticsId;// 物流单号

	private List<String> ordNumList;

	private List<String> logisIdList;

	private String logisticsNum;

	private String loginId;

	private List<BigDecimal> prdPriceList;

	// 卖家备注
	private String selRemark;

	// 卖家备注List
	private List<String> selRemarkList;

	// 订单状态List
	private List<Short> statusList;

	private List<BigDecimal> itemTotalList;// 商品总额
	
	private List<BigDecimal> itemId;//商品id

	public String getCurrentUrl() {
		return currentUrl;
	}

	public void setCurrentUrl(String currentUrl) {
		this.currentUrl = currentUrl;
	}

	public String getMsgNum() {
		return msgNum;
	}

	public void setMsgNum(String msgNum) {
		this.msgNum = msgNum;
	}

	public String getOptFlg() {
		return optFlg;
	}

	public void setOptFlg(String optFlg) {
		this.optFlg = optFlg;
	}

	public int getDayCount() {
		return dayCount;
	}

	public void setDayCount(int dayCount) {
		this.dayCount = dayCount;
	}

	public Date getOptDate() {
		return optDate;
	}

	public void setOptDate(Date optDate) {
		this.optDate = optDate;
	}

	public List<BigDecimal> getOrdIdList() {
		return ordIdList;
	}

	public void setOrdIdList(List<BigDecimal> ordIdList) {
		this.ordIdList = ordIdList;
	}

	public String getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(String orderTotal) {
		this.orderTotal = orderTotal;
	}

	public BigDecimal getOrderId() {
		return orderId;
	}

	public void setOrderId(BigDecimal orderId) {
		this.orderId = orderId;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Marks only the tab whose code matches: "1" to "7" each set their own statusNcss, and
	 * anything else, including "0", sets status0css. Earlier marks are never cleared, so
	 * setStatus("2") followed by setStatus("5") leaves both status2css and status5css set.
	 */
	public void setStatus(String status) {
		this.status = status;
		// With the literal on the left, a null status does not throw; it falls through to the
		// final else and marks status0css.
		if ("1".equals(status)) {
			status1css = "por_table_current";
		} else if ("2".equals(status)) {
			status2css = "por_table_current";
		} else if ("3".equals(status)) {
			status3css = "por_table_current";
		} else if ("4".equals(status)) {
			status4css = "por_table_current";
		} else if ("5".equals(status)) {
			status5css = "por_table_current";
		} else if ("6".equals(status)) {
			status6css = "por_table_current";
		} else if ("7".equals(status)) {
			status7css = "por_table_current";
		} else {
			status0css = "por_table_current";
		}
	}

	public BigDecimal getSellMemberId() {
		return sellMemberId;
	}

	public void setSellMemberId(BigDecimal sellMemberId) {
		this.sellMemberId = sellMemberId;
	}

	public String getProductItmeTitle() {
		return productItmeTitle;
	}

	public void setProductItmeTitle(String productItmeTitle) {
		this.productItmeTitle = productItmeTitle;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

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

	public String getStatus0css() {
		return status0css;
	}

	public void setStatus0css(String status0css) {
		this.status0css = status0css;
	}

	public String getStatus1css() {
		return status1css;
	}

	public void setStatus1css(String status1css) {
		this.status1css = status1css;
	}

	public String getStatus2css() {
		return status2css;
	}

	public void setStatus2css(String status2css) {
		this.status2css = status2css;
	}

	public String getStatus3css() {
		return status3css;
	}

	public void setStatus3css(String status3css) {
		this.status3css = status3css;
	}

	public String getStatus4css() {
		return status4css;
	}

	public void setStatus4css(String status4css) {
		this.status4css = status4css;
	}

	public String getStatus5css() {
		return status5css;
	}

	public void setStatus5css(String status5css) {
		this.status5css = status5css;
	}

	public String getStatus6css() {
		return status6css;
	}

	public void setStatus6css(String status6css) {
		this.status6css = status6css;
	}

	public String getStatus7css() {
		return status7css;
	}

	public void setStatus7css(String status7css) {
		this.status7css = status7css;
	}

	public String getParentActUrl() {
		return parentActUrl;
	}

	public void setParentActUrl(String parentActUrl) {
		this.parentActUrl = parentActUrl;
	}

	public String getSearchUrl() {
		return searchUrl;
	}

	public void setSearchUrl(String searchUrl) {
		this.searchUrl = searchUrl;
	}

	public String getProductItmeTitle1() {
		return productItmeTitle1;
	}

	/**
	 * Overwrites productItmeTitle and productItmeTitleHid as well, so a later call to
	 * setProductItmeTitle or setProductItmeTitleHid is needed if those should hold a different
	 * value.
	 */
	public void setProductItmeTitle1(String productItmeTitle1) {
		this.productItmeTitle1 = productItmeTitle1;
		this.productItmeTitle = productItmeTitle1;
		this.productItmeTitleHid = productItmeTitle1;
	}

	public String getOrderNum1() {
		return orderNum1;
	}

	/**
	 * Writes the same value to all three copies, as setProductItmeTitle1 does, here for the order
	 * number.
	 */
	public void setOrderNum1(String orderNum1) {
		this.orderNum1 = orderNum1;
		this.orderNum = orderNum1;
		this.orderNumHid = orderNum1;
	}

	public String getLoginName1() {
		return loginName1;
	}

	public void setLoginName1(String loginName1) {
		this.loginName1 = loginName1;
		this.loginName = loginName1;
		this.loginNameHid = loginName1;
	}

	public String getStartDate1() {
		return startDate1;
	}

	/**
	 * The dates remain Strings: nothing here parses them or checks that startDate comes before
	 * endDate.
	 */
	public void setStartDate1(String startDate1) {
		this.startDate1 = startDate1;
		this.startDate = startDate1;
		this.startDateHid = startDate1;
	}

	public String getEndDate1() {
		return endDate1;
	}

	public void setEndDate1(String endDate1) {
		this.endDate1 = endDate1;
		this.endDate = endDate1;
		this.endDateHid = endDate1;
	}

	public String getProductItmeTitleHid() {
		return productItmeTitleHid;
	}

	public void setProductItmeTitleHid(String productItmeTitleHid) {
		this.productItmeTitleHid = productItmeTitleHid;
	}

	public String getOrderNumHid() {
		return orderNumHid;
	}

	public void setOrderNumHid(String orderNumHid) {
		this.orderNumHid = orderNumHid;
	}

	public String getLoginNameHid() {
		return loginNameHid;
	}

	public void setLoginNameHid(String loginNameHid) {
		this.loginNameHid = loginNameHid;
	}

	public String getStartDateHid() {
		return startDateHid;
	}

	public void setStartDateHid(String startDateHid) {
		this.startDateHid = startDateHid;
	}

	public String getEndDateHid() {
		return endDateHid;
	}

	public void setEndDateHid(String endDateHid) {
		this.endDateHid = endDateHid;
	}

	/**
	 * Saves the current conditions into the Hid fields, nulls included: with orderNum "A01" and
	 * loginName null, orderNumHid becomes "A01" and loginNameHid becomes null.
	 */
	public void setCondToHidCond() {
		this.productItmeTitleHid = this.productItmeTitle;
		this.orderNumHid = this.orderNum;
		this.loginNameHid = this.loginName;
		this.startDateHid = this.startDate;
		this.endDateHid = this.endDate;
	}

	/**
	 * Restores the five plain conditions from the Hid copies, overwriting them with null wherever
	 * a Hid field was never set; the fields ending in 1 are left as they are.
	 */
	public void setHidCondToCond() {
		this.productItmeTitle = this.productItmeTitleHid;
		this.orderNum = this.orderNumHid;
		this.loginName = this.loginNameHid;
		this.startDate = this.startDateHid;
		this.endDate = this.endDateHid;
	}

	public List<BigDecimal> getOrderTotalList() {
		return orderTotalList;
	}

	public void setOrderTotalList(List<BigDecimal> orderTotalList) {
		this.orderTotalList = orderTotalList;
	}

	public List<BigDecimal> getLogistPriceList() {
		return logistPriceList;
	}

	public void setLogistPriceList(List<BigDecimal> logistPriceList) {
		this.logistPriceList = logistPriceList;
	}

	public List<BigDecimal> getLogisticsPriceModList() {
		return logisticsPriceModList;
	}

	public void setLogisticsPriceModList(List<BigDecimal> logisticsPriceModList) {
		this.logisticsPriceModList = logisticsPriceModList;
	}

	public List<BigDecimal> getChkOrderId() {
		return chkOrderId;
	}

	public void setChkOrderId(List<BigDecimal> chkOrderId) {
		this.chkOrderId = chkOrderId;
	}

	public String getLogisticsCompId() {
		return logisticsCompId;
	}

	public void setLogisticsCompId(String logisticsCompId) {
		this.logisticsCompId = logisticsCompId;
	}

	public String getLogisticsCompNm() {
		return logisticsCompNm;
	}

	public void setLogisticsCompNm(String logisticsCompNm) {
		this.logisticsCompNm = logisticsCompNm;
	}

	public String getLogisticsId() {
		return logisticsId;
	}

	public void setLogisticsId(String logisticsId) {
		this.logisticsId = logisticsId;
	}

	public List<String> getOrdNumList() {
		return ordNumList;
	}

	public void setOrdNumList(List<String> ordNumList) {
		this.ordNumList = ordNumList;
	}

	public List<String> getLogisIdList() {
		return logisIdList;
	}

	public void setLogisIdList(List<String> logisIdList) {
		this.logisIdList = logisIdList;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public List<BigDecimal> getPrdPriceList() {
		return prdPriceList;
	}

	public void setPrdPriceList(List<BigDecimal> prdPriceList) {
		this.prdPriceList = prdPriceList;
	}

	public String getSelRemark() {
		return selRemark;
	}

	public void setSelRemark(String selRemark) {
		this.selRemark = selRemark;
	}

	public List<String> getSelRemarkList() {
		return selRemarkList;
	}

	public void setSelRemarkList(List<String> selRemarkList) {
		this.selRemarkList = selRemarkList;
	}

	public List<Short> getStatusList() {
		return statusList;
	}

	/**
	 * statusList holds Short codes, while status is a String; setStatus marks tabs only from
	 * status, never from this list.
	 */
	public void setStatusList(List<Short> statusList) {
		this.statusList = statusList;
	}

	public List<BigDecimal> getItemTotalList() {
		return itemTotalList;
	}

	public void setItemTotalList(List<BigDecimal> itemTotalList) {
		this.itemTotalList = itemTotalList;
	}

	public List<BigDecimal> getItemId() {
		return itemId;
	}

	public void setItemId(List<BigDecimal> itemId) {
		this.itemId = itemId;
	}

	public String getLogisticsNum() {
		return logisticsNum;
	}

	public void setLogisticsNum(String logisticsNum) {
		this.logisticsNum = logisticsNum;
	}

}
