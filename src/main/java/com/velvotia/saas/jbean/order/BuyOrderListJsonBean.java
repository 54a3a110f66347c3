/*
 * Carries one buyer-side order for JSON output: identity and status codes, buyer, seller and shop,
 * receiver and invoice details, logistics, timestamps, money totals, item lines and a map of
 * product attribute values. It holds data only. Each setter stores its argument unchanged, with no
 * trimming or checks, and each getter returns the stored reference. Most timestamps are
 * preformatted Strings while subDate is a java.util.Date, so callers format the text before
 * setting it.
 */
package com.velvotia.saas.jbean.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: BuyOrderListJsonBean
 * @Description: 买家订单实体
 *
 */
public class BuyOrderListJsonBean implements Serializable {

    /**
     * orderId is a BigDecimal while orderNum is a String. The two are separate fields, and nothing
     * here keeps them in step.
     */
    private BigDecimal orderId;//订单id
    /**
     * createDate is stored as text while subDate holds a Date, so a reader of both must parse one
     * or format the other.
     */
    private String createDate;//订单生成时间
    private Date subDate;//订单修改时间
    /**
     * Unboxing a null status, as in status == 2, throws NullPointerException, so check it for null
     * first.
     */
    private Short status;//订单状态 1待付款，2已付款待发货，3已发货待收货，4已收货未评价，5售后申请中
    //6仲裁订单，7售后完成，8已评价，9订单关闭，10申请售后，11拒绝售后，12卖家同意售后，13物流填写完成
    //14买家确认收货，15申请平台仲裁，16物流填写超过7天
    private BigDecimal memberId;//买家id
    private String loginName;//登陆名
    private BigDecimal sellMemberId;//卖家id
    private String sellName;//卖家名称
    private BigDecimal productNum;//物品数量
    private String logisticsId;//物流公司id
    /**
     * This delete flag is a String, not a boolean; null means neither value in the comment was
     * set.
     */
    private String isDel;//是否删除 (0:不删除，1：删除) 
    /**
     * The accessors keep the field's spelling, getLogisticsCompanay/setLogisticsCompanay, so
     * mappers use exactly that property name.
     */
    private String logisticsCompanay;//物流公司名称
    private String receiveAddr;//收货地址
    private BigDecimal receiveId;//收货地址id
    private String receiveMember;//收货人
    private String receivePhone;//收货人电话
    private String invoiceType;//发票类型(0：不需要，1：个人，2：公司)
    /**
     * The accessors follow the spelling nvoiceTitle and nvoiceContent, so JSON and bean mappers
     * expose these properties under those names.
     */
    private String nvoiceTitle;//发票抬头
    private String nvoiceContent;//发票内容
    private String orderNum;//订单号
    private String orderType;//订单类型:0:普通订单；1:一口价订单；2:活动价订单；
    /**
     * orderTotal is text while favOrderTotal is a BigDecimal. Comparing them needs new
     * BigDecimal(orderTotal), which throws NumberFormatException on blank or non-numeric text.
     */
    private String orderTotal;//订单总金额
    private String afterEndDate;//售后时间    8天15小时5分钟15秒
    private Short afterStatus;// 售后状态  
    private String logisticsNum;//运单号
    private String deliverEndDate;//发货截止时间 截止时间减当前1天15小时5分钟15秒
    /**
     * The logistics fee is also text, so parse it before adding it to any BigDecimal total.
     */
    private String logisticsPrice;//物流费用
    private BigDecimal shopId;//商铺id
    private String shopName;//店铺名
    /**
     * The accessors are getJuderstatus/setJuderstatus, so mappers read and write exactly the key
     * juderstatus.
     */
    private Short juderstatus;//评价状态[0未评价;1已评价]
    /**
     * Both review states are BigDecimal, so compare them with compareTo rather than equals: new
     * BigDecimal("1").equals(new BigDecimal("1.0")) is false, while compareTo returns 0.
     */
    private BigDecimal financialFlow;//审核状态
    private BigDecimal financialFlowSystem;//后台审核状态
    private BigDecimal orderMergeId;//合并订单号
    /**
     * The setter keeps the caller's list itself, so adding to that list after setItems changes
     * what getItems returns; null is kept as null.
     */
    private List<XmallOrderItem> items;//订单详情
    private String totalPage;// 总页数 当前平台的总页数
    /**
     * PayConfirmResultBean has a String property with the same name, so the value can move between
     * the two without conversion.
     */
    private String productNameList;//商品名称列表
    private String remark;//备注
    /**
     * receiveTel and receivePhone are separate fields with independent setters. Both can be set,
     * and nothing copies one into the other.
     */
    private String receiveTel;//收货人电话
    private String receiveEmail;//收货人邮箱
    private String receiveDate;//收货时间
    private String payDate;//支付时间
    private String deliverDate;//发货时间
    private String judgeDate;//评价时间
    private BigDecimal favOrderTotal;//优惠后的总价
    /**
     * Stored exactly as given: text other than the two values in the comment is kept, and so is
     * null.
     */
    private String isActivityPrice;//判断是否为活动价，Y:是活动价；N:原价
    private String payStatus;//订单状态名称：等待付款、等待卖家发货、卖家已发货、交易成功
    private String sendStatus;//售后状态名称：待卖家处理审核、仲裁中、交易成功
    /**
     * The setter keeps the caller's Map reference, and entry values are typed Object, so readers
     * must cast each value to the type they expect.
     */
    private Map<String, Object> prtAttrVal;//商品属性值
    /**
     * payStatus and sendStatus hold display names, not codes, and are set apart from status and
     * afterStatus. A caller that changes a code must also update the matching name.
     */
    public String getPayStatus() {
      return payStatus;
    }

    public void setPayStatus(String payStatus) {
      this.payStatus = payStatus;
    }

    public String getSendStatus() {
      return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
      this.sendStatus = sendStatus;
    }


    public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getAfterEndDate() {
		return afterEndDate;
	}

	public void setAfterEndDate(String afterEndDate) {
		this.afterEndDate = afterEndDate;
	}

	public Short getAfterStatus() {
		return afterStatus;
	}

	public void setAfterStatus(Short afterStatus) {
		this.afterStatus = afterStatus;
	}

	public String getLogisticsNum() {
		return logisticsNum;
	}

	public void setLogisticsNum(String logisticsNum) {
		this.logisticsNum = logisticsNum;
	}

	public String getDeliverEndDate() {
		return deliverEndDate;
	}

	public void setDeliverEndDate(String deliverEndDate) {
		this.deliverEndDate = deliverEndDate;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}

	public BigDecimal getOrderId() {
		return orderId;
	}

	public void setOrderId(BigDecimal orderId) {
		this.orderId = orderId;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public Date getSubDate() {
		return subDate;
	}

	public void setSubDate(Date subDate) {
		this.subDate = subDate;
	}

	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	public BigDecimal getMemberId() {
		return memberId;
	}

	public void setMemberId(BigDecimal memberId) {
		this.memberId = memberId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public BigDecimal getSellMemberId() {
		return sellMemberId;
	}

	public void setSellMemberId(BigDecimal sellMemberId) {
		this.sellMemberId = sellMemberId;
	}

	public String getSellName() {
		return sellName;
	}

	public void setSellName(String sellName) {
		this.sellName = sellName;
	}

	public BigDecimal getProductNum() {
		return productNum;
	}

	public void setProductNum(BigDecimal productNum) {
		this.productNum = productNum;
	}

	public String getLogisticsId() {
		return logisticsId;
	}

	public void setLogisticsId(String logisticsId) {
		this.logisticsId = logisticsId;
	}

	public String getIsDel() {
		return isDel;
	}

	public void setIsDel(String isDel) {
		this.isDel = isDel;
	}

	public String getLogisticsCompanay() {
		return logisticsCompanay;
	}

	public void setLogisticsCompanay(String logisticsCompanay) {
		this.logisticsCompanay = logisticsCompanay;
	}

	public String getReceiveAddr() {
		return receiveAddr;
	}

	public void setReceiveAddr(String receiveAddr) {
		this.receiveAddr = receiveAddr;
	}

	public BigDecimal getReceiveId() {
		return receiveId;
	}

	public void setReceiveId(BigDecimal receiveId) {
		this.receiveId = receiveId;
	}

	public String getReceiveMember() {
		return receiveMember;
	}

	public void setReceiveMember(String receiveMember) {
		this.receiveMember = receiveMember;
	}

	public String getReceivePhone() {
		return receivePhone;
	}

	public void setReceivePhone(String receivePhone) {
		this.receivePhone = receivePhone;
	}

	public String getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getNvoiceTitle() {
		return nvoiceTitle;
	}

	public void setNvoiceTitle(String nvoiceTitle) {
		this.nvoiceTitle = nvoiceTitle;
	}

	public String getNvoiceContent() {
		return nvoiceContent;
	}

	public void setNvoiceContent(String nvoiceContent) {
		this.nvoiceContent = nvoiceContent;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(String orderTotal) {
		this.orderTotal = orderTotal;
	}

	public String getLogisticsPrice() {
		return logisticsPrice;
	}

	public void setLogisticsPrice(String logisticsPrice) {
		this.logisticsPrice = logisticsPrice;
	}

	public BigDecimal getShopId() {
		return shopId;
	}

	public void setShopId(BigDecimal shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public Short getJuderstatus() {
		return juderstatus;
	}

	public void setJuderstatus(Short juderstatus) {
		this.juderstatus = juderstatus;
	}

	public BigDecimal getFinancialFlow() {
		return financialFlow;
	}

	public void setFinancialFlow(BigDecimal financialFlow) {
		this.financialFlow = financialFlow;
	}

	public BigDecimal getFinancialFlowSystem() {
		return financialFlowSystem;
	}

	public void setFinancialFlowSystem(BigDecimal financialFlowSystem) {
		this.financialFlowSystem = financialFlowSystem;
	}

	public BigDecimal getOrderMergeId() {
		return orderMergeId;
	}

	public void setOrderMergeId(BigDecimal orderMergeId) {
		this.orderMergeId = orderMergeId;
	}

	public List<XmallOrderItem> getItems() {
		return items;
	}

	public void setItems(List<XmallOrderItem> items) {
		this.items = items;
	}

  public String getProductNameList() {
    return productNameList;
  }

  public void setProductNameList(String productNameList) {
    this.productNameList = productNameList;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getReceiveTel() {
    return receiveTel;
  }

  public void setReceiveTel(String receiveTel) {
    this.receiveTel = receiveTel;
  }

  public String getReceiveEmail() {
    return receiveEmail;
  }

  public void setReceiveEmail(String receiveEmail) {
    this.receiveEmail = receiveEmail;
  }

  public String getReceiveDate() {
    return receiveDate;
  }

  public void setReceiveDate(String receiveDate) {
    this.receiveDate = receiveDate;
  }

  public String getPayDate() {
    return payDate;
  }

  public void setPayDate(String payDate) {
    this.payDate = payDate;
  }

  public String getDeliverDate() {
    return deliverDate;
  }

  public void setDeliverDate(String deliverDate) {
    this.deliverDate = deliverDate;
  }

  public String getJudgeDate() {
    return judgeDate;
  }

  public void setJudgeDate(String judgeDate) {
    this.judgeDate = judgeDate;
  }

  public BigDecimal getFavOrderTotal() {
    return favOrderTotal;
  }

  public void setFavOrderTotal(BigDecimal favOrderTotal) {
    this.favOrderTotal = favOrderTotal;
  }

  public String getIsActivityPrice() {
    return isActivityPrice;
  }

  public void setIsActivityPrice(String isActivityPrice) {
    this.isActivityPrice = isActivityPrice;
  }

  public Map<String, Object> getPrtAttrVal() {
    return prtAttrVal;
  }

  public void setPrtAttrVal(Map<String, Object> prtAttrVal) {
    this.prtAttrVal = prtAttrVal;
  }

}
