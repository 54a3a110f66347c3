/*
 * Holds one supplier record as a serializable bean: identifiers, company and address details, four
 * contact groups of name, position, phone, tel, mail and fax, payment amounts and dates, status
 * and audit data, shop names and work-order references. Every String setter trims its argument and
 * leaves null as null, while BigDecimal and Date setters store the argument unchanged. The
 * all-arguments constructor instead assigns each parameter directly with no trimming, so the same
 * input can be stored differently depending on which path fills the object. Getters return the
 * stored reference as is.
 */
package com.velvotia.saas.jbean.product;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ShopSupplier implements Serializable {
	/**
	 * A fixed serial version means a recompile that keeps the fields compatible does not by itself
	 * break deserialization of earlier streams; changing the field set still needs care with the
	 * stream format.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Identifiers are BigDecimal rather than long, so comparisons should use compareTo: equals
	 * treats 5 and 5.0 as different because their scales differ.
	 */
	private BigDecimal supplierId;

    private BigDecimal auditId;

    private BigDecimal memberId;

    /**
     * java.util.Date is mutable and the getter hands out this same instance, so a caller changing
     * it changes the stored date.
     */
    private Date createDate;

    /**
     * The c prefix is part of each property name; accessors put a lowercase letter after get and
     * set, as in getcCompanyName, which JavaBeans introspection maps to the property cCompanyName.
     */
    private String cCompanyName;

    private String cCompanyType;

    private String cLinkProvince;

    /**
     * Address parts are kept as separate fields, and this class never joins them.
     */
    private String cLinkCity;

    private String cLinkArea;

    private String cLinkAddress;

    private String cSysopratorName;

    private String cSysopratorPosition;

    private String cSysopratorPhone;

    private String cSysopratorTel;

    private String cSysopratorMail;

    private String cSysopratorFax;

    /**
     * These repeat the same six fields as the cSysoprator group above and the cTechnology and
     * cAftersales groups below.
     */
    private String cCompanyLeaderName;

    private String cCompanyLeaderPosition;

    private String cCompanyLeaderPhone;

    private String cCompanyLeaderTel;

    private String cCompanyLeaderMail;

    private String cCompanyLeaderFax;

    private String cTechnologyName;

    private String cTechnologyPosition;

    private String cTechnologyPhone;

    private String cTechnologyTel;

    private String cTechnologyMail;

    private String cTechnologyFax;

    private String cAftersalesName;

    private String cAftersalesPosition;

    private String cAftersalesPhone;

    private String cAftersalesTel;

    private String cAftersalesMail;

    private String cAftersalesFax;

    /**
     * Amount fields keep whatever scale the caller gives; 100 and 100.00 are equal by compareTo
     * but not by equals.
     */
    private BigDecimal paycostAmount;

    private Date cPaycostDate;

    private String supplierStatus;

    private String auditName;

    private Date auditDate;

    private Date contractDate;

    private String loginName;

    /**
     * Stored as a String, so no set of allowed values is enforced here; any text is accepted after
     * trimming.
     */
    private String smsSwitch;

    /**
     * cLinkMan, cLinkPhone and cLinkEmail form a contact set separate from the four six-field
     * groups above.
     */
    private String cLinkMan;

    private String cLinkPhone;

    private String cLinkEmail;

    /**
     * Shop fields carry an s prefix instead of c, and it too becomes part of the property names.
     */
    private String sShopName;

    private String sShopShortname;

    private String sPrtSource;

    private String hasQuoteAuth;

    /**
     * These three amounts are independent fields; nothing in this class keeps them consistent with
     * each other or with paycostAmount.
     */
    private BigDecimal needPaycostAmount;

    private BigDecimal needTecPaycost;

    private BigDecimal hasTecPaycost;

    private Date tecPayDate;

    private String bussAssist;

    private String bussAssistPhone;

    /**
     * Work-order and case references are Strings, so numeric-looking values keep any leading zeros
     * after trimming.
     */
    private String workOrderNum;

    private String workOrderId;

    private String caseId;

    private String caseNum;

    private String cCompSite;

    private String cZip;

    /**
     * Returns the stored reference, which is null when neither a setter nor the full constructor
     * supplied a value.
     */
    public BigDecimal getSupplierId() {
        return supplierId;
    }

    /**
     * Stored as given, null included, with no trimming or rounding.
     */
    public void setSupplierId(BigDecimal supplierId) {
        this.supplierId = supplierId;
    }

    public BigDecimal getAuditId() {
        return auditId;
    }

    public void setAuditId(BigDecimal auditId) {
        this.auditId = auditId;
    }

    public BigDecimal getMemberId() {
        return memberId;
    }

    public void setMemberId(BigDecimal memberId) {
        this.memberId = memberId;
    }

    /**
     * Returns the live Date object, not a copy.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns the trimmed value when set through the setter, but the untrimmed one when it came
     * from the all-arguments constructor.
     */
    public String getcCompanyName() {
        return cCompanyName;
    }

    public void setcCompanyName(String cCompanyName) {
        // String.trim removes leading and trailing characters up to U+0020, so " Acme Ltd "
        // becomes "Acme Ltd" while the inner space stays.
        this.cCompanyName = cCompanyName == null ? null : cCompanyName.trim();
    }

    public String getcCompanyType() {
        return cCompanyType;
    }

    public void setcCompanyType(String cCompanyType) {
        // A whitespace-only argument such as three spaces is stored as an empty string, not
        // converted to null.
        this.cCompanyType = cCompanyType == null ? null : cCompanyType.trim();
    }

    public String getcLinkProvince() {
        return cLinkProvince;
    }

    public void setcLinkProvince(String cLinkProvince) {
        // Trimming leaves non-ASCII whitespace such as the full-width space U+3000 in place, since
        // String.trim only strips characters up to U+0020.
        this.cLinkProvince = cLinkProvince == null ? null : cLinkProvince.trim();
    }

    public String getcLinkCity() {
        return cLinkCity;
    }

    public void setcLinkCity(String cLinkCity) {
        this.cLinkCity = cLinkCity == null ? null : cLinkCity.trim();
    }

    public String getcLinkArea() {
        return cLinkArea;
    }

    public void setcLinkArea(String cLinkArea) {
        this.cLinkArea = cLinkArea == null ? null : cLinkArea.trim();
    }

    public String getcLinkAddress() {
        return cLinkAddress;
    }

    public void setcLinkAddress(String cLinkAddress) {
        // A null argument skips the trim call entirely, so clearing the address with null stores
        // null.
        this.cLinkAddress = cLinkAddress == null ? null : cLinkAddress.trim();
    }

    public String getcSysopratorName() {
        return cSysopratorName;
    }

    public void setcSysopratorName(String cSysopratorName) {
        this.cSysopratorName = cSysopratorName == null ? null : cSysopratorName.trim();
    }

    public String getcSysopratorPosition() {
        return cSysopratorPosition;
    }

    public void setcSysopratorPosition(String cSysopratorPosition) {
        this.cSysopratorPosition = cSysopratorPosition == null ? null : cSysopratorPosition.trim();
    }

    public String getcSysopratorPhone() {
        return cSysopratorPhone;
    }

    public void setcSysopratorPhone(String cSysopratorPhone) {
        // Phone strings are only trimmed; inner separators such as spaces or dashes are kept, so
        // "138 0000" stays as typed.
        this.cSysopratorPhone = cSysopratorPhone == null ? null : cSysopratorPhone.trim();
    }

    public String getcSysopratorTel() {
        return cSysopratorTel;
    }

    public void setcSysopratorTel(String cSysopratorTel) {
        this.cSysopratorTel = cSysopratorTel == null ? null : cSysopratorTel.trim();
    }

    public String getcSysopratorMail() {
        return cSysopratorMail;
    }

    public void setcSysopratorMail(String cSysopratorMail) {
        // No format check is made on mail values; the setter accepts any text after trimming.
        this.cSysopratorMail = cSysopratorMail == null ? null : cSysopratorMail.trim();
    }

    public String getcSysopratorFax() {
        return cSysopratorFax;
    }

    public void setcSysopratorFax(String cSysopratorFax) {
        this.cSysopratorFax = cSysopratorFax == null ? null : cSysopratorFax.trim();
    }

    public String getcCompanyLeaderName() {
        return cCompanyLeaderName;
    }

    public void setcCompanyLeaderName(String cCompanyLeaderName) {
        this.cCompanyLeaderName = cCompanyLeaderName == null ? null : cCompanyLeaderName.trim();
    }

    public String getcCompanyLeaderPosition() {
        return cCompanyLeaderPosition;
    }

    public void setcCompanyLeaderPosition(String cCompanyLeaderPosition) {
        this.cCompanyLeaderPosition = cCompanyLeaderPosition == null ? null : cCompanyLeaderPosition.trim();
    }

    public String getcCompanyLeaderPhone() {
        return cCompanyLeaderPhone;
    }

    public void setcCompanyLeaderPhone(String cCompanyLeaderPhone) {
        this.cCompanyLeaderPhone = cCompanyLeaderPhone == null ? null : cCompanyLeaderPhone.trim();
    }

    public String getcCompanyLeaderTel() {
        return cCompanyLeaderTel;
    }

    public void setcCompanyLeaderTel(String cCompanyLeaderTel) {
        this.cCompanyLeaderTel = cCompanyLeaderTel == null ? null : cCompanyLeaderTel.trim();
    }

    public String getcCompanyLeaderMail() {
        return cCompanyLeaderMail;
    }

    public void setcCompanyLeaderMail(String cCompanyLeaderMail) {
        this.cCompanyLeaderMail = cCompanyLeaderMail == null ? null : cCompanyLeaderMail.trim();
    }

    public String getcCompanyLeaderFax() {
        return cCompanyLeaderFax;
    }

    public void setcCompanyLeaderFax(String cCompanyLeaderFax) {
        this.cCompanyLeaderFax = cCompanyLeaderFax == null ? null : cCompanyLeaderFax.trim();
    }

    public String getcTechnologyName() {
        return cTechnologyName;
    }

    public void setcTechnologyName(String cTechnologyName) {
        this.cTechnologyName = cTechnologyName == null ? null : cTechnologyName.trim();
    }

    public String getcTechnologyPosition() {
        return cTechnologyPosition;
    }

    public void setcTechnologyPosition(String cTechnologyPosition) {
        this.cTechnologyPosition = cTechnologyPosition == null ? null : cTechnologyPosition.trim();
    }

    public String getcTechnologyPhone() {
        return cTechnologyPhone;
    }

    public void setcTechnologyPhone(String cTechnologyPhone) {
        this.cTechnologyPhone = cTechnologyPhone == null ? null : cTechnologyPhone.trim();
    }

    public String getcTechnologyTel() {
        return cTechnologyTel;
    }

    public void setcTechnologyTel(String cTechnologyTel) {
        this.cTechnologyTel = cTechnologyTel == null ? null : cTechnologyTel.trim();
    }

    public String getcTechnologyMail() {
        return cTechnologyMail;
    }

    public void setcTechnologyMail(String cTechnologyMail) {
        this.cTechnologyMail = cTechnologyMail == null ? null : cTechnologyMail.trim();
    }

    public String getcTechnologyFax() {
        return cTechnologyFax;
    }

    public void setcTechnologyFax(String cTechnologyFax) {
        this.cTechnologyFax = cTechnologyFax == null ? null : cTechnologyFax.trim();
    }

    public String getcAftersalesName() {
        return cAftersalesName;
    }

    public void setcAftersalesName(String cAftersalesName) {
        this.cAftersalesName = cAftersalesName == null ? null : cAftersalesName.trim();
    }

    public String getcAftersalesPosition() {
        return cAftersalesPosition;
    }

    public void setcAftersalesPosition(String cAftersalesPosition) {
        this.cAftersalesPosition = cAftersalesPosition == null ? null : cAftersalesPosition.trim();
    }

    public String getcAftersalesPhone() {
        return cAftersalesPhone;
    }

    public void setcAftersalesPhone(String cAftersalesPhone) {
        this.cAftersalesPhone = cAftersalesPhone == null ? null : cAftersalesPhone.trim();
    }

    public String getcAftersalesTel() {
        return cAftersalesTel;
    }

    public void setcAftersalesTel(String cAftersalesTel) {
        this.cAftersalesTel = cAftersalesTel == null ? null : cAftersalesTel.trim();
    }

    public String getcAftersalesMail() {
        return cAftersalesMail;
    }

    public void setcAftersalesMail(String cAftersalesMail) {
        this.cAftersalesMail = cAftersalesMail == null ? null : cAftersalesMail.trim();
    }

    public String getcAftersalesFax() {
        return cAftersalesFax;
    }

    public void setcAftersalesFax(String cAftersalesFax) {
        this.cAftersalesFax = cAftersalesFax == null ? null : cAftersalesFax.trim();
    }

    public BigDecimal getPaycostAmount() {
        return paycostAmount;
    }

    public void setPaycostAmount(BigDecimal paycostAmount) {
        this.paycostAmount = paycostAmount;
    }

    /**
     * The c prefix appears here on a Date field, so the property is cPaycostDate while
     * paycostAmount has none.
     */
    public Date getcPaycostDate() {
        return cPaycostDate;
    }

    /**
     * Keeps the caller's Date instance itself, so later changes the caller makes to that object
     * show through this bean.
     */
    public void setcPaycostDate(Date cPaycostDate) {
        this.cPaycostDate = cPaycostDate;
    }

    public String getSupplierStatus() {
        return supplierStatus;
    }

    public void setSupplierStatus(String supplierStatus) {
        // Trimmed like the other Strings, so callers comparing status text see it without
        // surrounding spaces.
        this.supplierStatus = supplierStatus == null ? null : supplierStatus.trim();
    }

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName == null ? null : auditName.trim();
    }

    public Date getAuditDate() {
        return auditDate;
    }

    /**
     * auditDate and contractDate are unrelated to createDate here; no ordering between these dates
     * is checked.
     */
    public void setAuditDate(Date auditDate) {
        this.auditDate = auditDate;
    }

    public Date getContractDate() {
        return contractDate;
    }

    public void setContractDate(Date contractDate) {
        this.contractDate = contractDate;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        // The login name is trimmed on set, so " user1" and "user1" end up stored identically.
        this.loginName = loginName == null ? null : loginName.trim();
    }

    public String getSmsSwitch() {
        return smsSwitch;
    }

    public void setSmsSwitch(String smsSwitch) {
        // Only trimmed; case is preserved, so Y and y would be stored as different values.
        this.smsSwitch = smsSwitch == null ? null : smsSwitch.trim();
    }

    public String getcLinkMan() {
        return cLinkMan;
    }

    public void setcLinkMan(String cLinkMan) {
        this.cLinkMan = cLinkMan == null ? null : cLinkMan.trim();
    }

    public String getcLinkPhone() {
        return cLinkPhone;
    }

    public void setcLinkPhone(String cLinkPhone) {
        this.cLinkPhone = cLinkPhone == null ? null : cLinkPhone.trim();
    }

    public String getcLinkEmail() {
        return cLinkEmail;
    }

    public void setcLinkEmail(String cLinkEmail) {
        this.cLinkEmail = cLinkEmail == null ? null : cLinkEmail.trim();
    }

    /**
     * The s prefix behaves like c: the property is sShopName, reached through getsShopName and
     * setsShopName.
     */
    public String getsShopName() {
        return sShopName;
    }

    public void setsShopName(String sShopName) {
        this.sShopName = sShopName == null ? null : sShopName.trim();
    }

    public String getsShopShortname() {
        return sShopShortname;
    }

    public void setsShopShortname(String sShopShortname) {
        this.sShopShortname = sShopShortname == null ? null : sShopShortname.trim();
    }

    /**
     * A trimmed free-text field with no check against allowed values.
     */
    public String getsPrtSource() {
        return sPrtSource;
    }

    public void setsPrtSource(String sPrtSource) {
        this.sPrtSource = sPrtSource == null ? null : sPrtSource.trim();
    }

    public String getHasQuoteAuth() {
        return hasQuoteAuth;
    }

    /**
     * Held as String text rather than boolean; the setter only trims.
     */
    public void setHasQuoteAuth(String hasQuoteAuth) {
        this.hasQuoteAuth = hasQuoteAuth == null ? null : hasQuoteAuth.trim();
    }

    public BigDecimal getNeedPaycostAmount() {
        return needPaycostAmount;
    }

    /**
     * BigDecimal setters neither trim nor rescale their input; 12.5 and 12.50 stay distinct under
     * equals.
     */
    public void setNeedPaycostAmount(BigDecimal needPaycostAmount) {
        this.needPaycostAmount = needPaycostAmount;
    }

    public BigDecimal getNeedTecPaycost() {
        return needTecPaycost;
    }

    public void setNeedTecPaycost(BigDecimal needTecPaycost) {
        this.needTecPaycost = needTecPaycost;
    }

    public BigDecimal getHasTecPaycost() {
        return hasTecPaycost;
    }

    public void setHasTecPaycost(BigDecimal hasTecPaycost) {
        this.hasTecPaycost = hasTecPaycost;
    }

    /**
     * Shares the mutable Date reference like the other date getters.
     */
    public Date getTecPayDate() {
        return tecPayDate;
    }

    /**
     * Stores the caller's Date itself, so if the caller reuses and modifies that object,
     * tecPayDate changes too.
     */
    public void setTecPayDate(Date tecPayDate) {
        this.tecPayDate = tecPayDate;
    }

    public String getBussAssist() {
        return bussAssist;
    }

    public void setBussAssist(String bussAssist) {
        this.bussAssist = bussAssist == null ? null : bussAssist.trim();
    }

    public String getBussAssistPhone() {
        return bussAssistPhone;
    }

    public void setBussAssistPhone(String bussAssistPhone) {
        this.bussAssistPhone = bussAssistPhone == null ? null : bussAssistPhone.trim();
    }

    public String getWorkOrderNum() {
        return workOrderNum;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.workOrderNum = workOrderNum == null ? null : workOrderNum.trim();
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId == null ? null : workOrderId.trim();
    }

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        // caseId and workOrderId are Strings, so an id supplied with spaces around it is trimmed
        // only through these setters.
        this.caseId = caseId == null ? null : caseId.trim();
    }

    public String getCaseNum() {
        return caseNum;
    }

    public void setCaseNum(String caseNum) {
        // Trimmed only; no length limit is applied here.
        this.caseNum = caseNum == null ? null : caseNum.trim();
    }

    public String getcCompSite() {
        return cCompSite;
    }

    public void setcCompSite(String cCompSite) {
        this.cCompSite = cCompSite == null ? null : cCompSite.trim();
    }

    public String getcZip() {
        return cZip;
    }

    public void setcZip(String cZip) {
        // A postal value given as " 100000 " is stored as "100000", and the String type keeps
        // leading zeros such as in 010020.
        this.cZip = cZip == null ? null : cZip.trim();
    }
    
    /**
     * Declaring the all-arguments constructor removes Java's implicit no-argument one, so this
     * restores it; every field starts null.
     */
    public ShopSupplier() {};

	/**
	 * Takes one parameter for each instance field, in declaration order; since most are String,
	 * swapping two adjacent arguments still compiles and silently stores values in the wrong
	 * fields.
	 */
	public ShopSupplier(BigDecimal supplierId, BigDecimal auditId,
			BigDecimal memberId, Date createDate, String cCompanyName,
			String cCompanyType, String cLinkProvince, String cLinkCity,
			String cLinkArea, String cLinkAddress, String cSysopratorName,
			String cSysopratorPosition, String cSysopratorPhone,
			String cSysopratorTel, String cSysopratorMail,
			String cSysopratorFax, String cCompanyLeaderName,
			String cCompanyLeaderPosition, String cCompanyLeaderPhone,
			String cCompanyLeaderTel, String cCompanyLeaderMail,
			String cCompanyLeaderFax, String cTechnologyName,
			String cTechnologyPosition, String cTechnologyPhone,
			String cTechnologyTel, String cTechnologyMail,
			String cTechnologyFax, String cAftersalesName,
			String cAftersalesPosition, String cAftersalesPhone,
			String cAftersalesTel, String cAftersalesMail,
			String cAftersalesFax, BigDecimal paycostAmount,
			Date cPaycostDate, String supplierStatus, String auditName,
			Date auditDate, Date contractDate, String loginName,
			String smsSwitch, String cLinkMan, String cLinkPhone,
			String cLinkEmail, String sShopName, String sShopShortname,
			String sPrtSource, String hasQuoteAuth, BigDecimal needPaycostAmount,
			BigDecimal needTecPaycost, BigDecimal hasTecPaycost,
			Date tecPayDate, String bussAssist, String bussAssistPhone,
			String workOrderNum, String workOrderId, String caseId,
			String caseNum, String cCompSite, String cZip) {
		// Plain assignments: nothing here trims, validates or copies, so Strings keep surrounding
		// spaces and Date and BigDecimal arguments are shared with the caller.
		this.supplierId = supplierId;
		this.auditId = auditId;
		this.memberId = memberId;
		this.createDate = createDate;
		// Unlike setcCompanyName, " Acme " passed here is stored with its spaces.
		this.cCompanyName = cCompanyName;
		this.cCompanyType = cCompanyType;
		this.cLinkProvince = cLinkProvince;
		this.cLinkCity = cLinkCity;
		this.cLinkArea = cLinkArea;
		this.cLinkAddress = cLinkAddress;
		this.cSysopratorName = cSysopratorName;
		this.cSysopratorPosition = cSysopratorPosition;
		this.cSysopratorPhone = cSysopratorPhone;
		this.cSysopratorTel = cSysopratorTel;
		this.cSysopratorMail = cSysopratorMail;
		this.cSysopratorFax = cSysopratorFax;
		this.cCompanyLeaderName = cCompanyLeaderName;
		this.cCompanyLeaderPosition = cCompanyLeaderPosition;
		this.cCompanyLeaderPhone = cCompanyLeaderPhone;
		this.cCompanyLeaderTel = cCompanyLeaderTel;
		this.cCompanyLeaderMail = cCompanyLeaderMail;
		this.cCompanyLeaderFax = cCompanyLeaderFax;
		this.cTechnologyName = cTechnologyName;
		this.cTechnologyPosition = cTechnologyPosition;
		this.cTechnologyPhone = cTechnologyPhone;
		this.cTechnologyTel = cTechnologyTel;
		this.cTechnologyMail = cTechnologyMail;
		this.cTechnologyFax = cTechnologyFax;
		this.cAftersalesName = cAftersalesName;
		this.cAftersalesPosition = cAftersalesPosition;
		this.cAftersalesPhone = cAftersalesPhone;
		this.cAftersalesTel = cAftersalesTel;
		this.cAftersalesMail = cAftersalesMail;
		this.cAftersalesFax = cAftersalesFax;
		// Amounts and dates are assigned as given, null included.
		this.paycostAmount = paycostAmount;
		this.cPaycostDate = cPaycostDate;
		this.supplierStatus = supplierStatus;
		this.auditName = auditName;
		this.auditDate = auditDate;
		this.contractDate = contractDate;
		this.loginName = loginName;
		this.smsSwitch = smsSwitch;
		this.cLinkMan = cLinkMan;
		this.cLinkPhone = cLinkPhone;
		this.cLinkEmail = cLinkEmail;
		this.sShopName = sShopName;
		this.sShopShortname = sShopShortname;
		this.sPrtSource = sPrtSource;
		// hasQuoteAuth arrives untrimmed here, so its value may differ from what setHasQuoteAuth
		// would store for the same text.
		this.hasQuoteAuth = hasQuoteAuth;
		this.needPaycostAmount = needPaycostAmount;
		this.needTecPaycost = needTecPaycost;
		this.hasTecPaycost = hasTecPaycost;
		this.tecPayDate = tecPayDate;
		this.bussAssist = bussAssist;
		this.bussAssistPhone = bussAssistPhone;
		this.workOrderNum = workOrderNum;
		this.workOrderId = workOrderId;
		this.caseId = caseId;
		this.caseNum = caseNum;
		this.cCompSite = cCompSite;
		// Adding a field means extending both this assignment list and the parameter list at the
		// same position to keep the order aligned.
		this.cZip = cZip;
	}
    
}
