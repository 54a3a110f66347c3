/*
 * Holds integer message codes grouped by screen or feature in nested classes, plus string keys and
 * values used as request parameters. The ints are compile-time constants, so callers inline them
 * and must be recompiled when a value changes. Many values repeat across groups. A handler should
 * therefore test codes from one group only, and two equal constants cannot both label cases in one
 * switch.
 */
package com.velvotia.saas.base;

public class Constants {
	public static final String REFRESH_ACTIVITY = "details_to_list";
	public static final String APP_LOGIN_SIG = "app_login_sig";
	public static final String APP_LOGOUT_SIG = "app_logout_sig";
	public static final String ACTION_CLOSE_ACTIVITY = "action_close_activity";
	/**
	 * 0xfe is 254, the same value as VIP.im.
	 */
	public final static int ExitAllActivity = 0xfe;

	/**
	 * 0xff is 255, shared with VIP.selectColor, BUY_Theme2.LOAD_DATA_FINISH and
	 * express.LOAD_DATA_FINISH2.
	 */
	public final static int requestException = 0xff;

	/**
	 * An inner class may declare these static final ints because each is a constant expression.
	 * Callers reach them as Constants.Login.loginSuccess and so on.
	 */
	public class Login {
		public final static int loginSuccess = 0x01;
		public final static int loginFailure = 0x02;
		public final static int thirdLoginSuccess = 0x03;
		public final static int thirdLoginFailure = 0x04;
		public final static int bindAccountSuccess = 0x05;
		public final static int loginByPhoneSuccess = 0x06;
		public final static int obtainVerificationCodeSuccess = 0x07;
		public final static int obtainVerificationCodeFailure = 0x08;
		public final static int countDownRun = 0x09;
		/**
		 * 0x10 is 16, not 10, so the codes jump from 9 to 16 here. The same value is
		 * SellHotFragment.requestNetFailure.
		 */
		public final static int countDownFinish = 0x10;
		/**
		 * Derived as 16 + 1 = 17 (0x11), which equals SellHotFragment.requestNetSuccess.
		 */
		public final static int obtainVerificationCodeKeepKey = countDownFinish+1;
		/**
		 * 17 + 15 = 32 (0x20), the same value as B2C_Theme.LOAD_DATA_FINISH.
		 */
		public final static int loginKeepKey = obtainVerificationCodeKeepKey+15;
	}

	public class SellHotFragment {
		public final static int requestNetFailure = 0x10;
		public final static int requestNetSuccess = 0x11;
	}

	/**
	 * Nine consecutive codes, 0x20 through 0x28, which is 32 to 40 in decimal.
	 */
	public class B2C_Theme {
		public final static int LOAD_DATA_FINISH = 0x20;
		public final static int REFRESH_DATA_FINISH = 0x21;
		public final static int REFRESH_DATA_Failure = 0x22;
		public final static int SCREENINGCONDITION = 0x23;
		public final static int SCREENINGCONDITION_FINISH = 0x24;
		public final static int SCREENINGCONDITION_FAILURE = 0x25;
		public final static int INIT_SCREENINGCONDITION_SUCCESS = 0x26;
		public final static int INIT_SCREENINGCONDITION_FAILURE = 0x27;
		public final static int SCREENINGCONDITION_DELETE = 0x28;

	}
	/**
	 * Uses 0x1a to 0x1f (26 to 31). P_Center_B2B_OrderList.ReceiveProduct reuses 0x1d.
	 */
	public class P_Center_B2C_OrderList{
    	public final static int LOAD_DATA_FINISH=0x1a;
    	public final static int REFRESH_DATA_FINISH=0x1b;
    	public final static int REFRESH_DATA_Failure=0x1c;
    	public final static int ReceiveProduct = 0x1d;
    	public final static int ReceiveProductSuccess = 0x1e;
    	public final static int ReceiveProductFailure = 0x1f;
    	
    }
	public class P_Center_B2C_Comment{
		public final static int requestSuccess = 0x2a;
		public final static int requestFailure = 0x2b;
	}
	
	public class Logistics{
		public final static int requestSuccess = 0x3a;
		public final static int requestFailure = 0x3b;
		public final static int noResult = 0x3c;
		public final static int success = 0x3d;
		/**
		 * 0x4e breaks the 0x3a to 0x3d run and equals B2B_Enquiry.camera.
		 */
		public final static int exception = 0x4e;
	}
	
	public class Register {
		public final static int registerSuccess = 0x30;
		public final static int registerFailure = 0x31;
		public final static int getAuthSuccess = 0x32;
		public final static int getAuthFailure = 0x33;
		/**
		 * 0x34 and 0x35 are also BindPhone_Modify's two codes.
		 */
		public final static int registerAndBindSuccess = 0x34;
		public final static int registerAndBindFailure = 0x35;
	}
	
	public class BindPhone_Modify{
		public final static int getAuthSuccess = 0x34;
		public final static int getAuthFailure = 0x35;
	}
	
	
	/**
	 * Continues after BindPhone_Modify with 0x36 and 0x37.
	 */
	public class BindPhone_New{
		public final static int getAuthSuccess = 0x36;
		public final static int getAuthFailure = 0x37;
	}
	
	/**
	 * 0x0a and 0x0b are 10 and 11, which fall between Login.countDownRun and countDownFinish.
	 */
	public class P_Center_Main {
		public final static int requestB2C_Count_Success = 0x0a;
		public final static int requestB2C_Count_Failure = 0x0b;
	}
	
	public class Brand{
    	public final static int LOAD_MORE_FINISH=0x92;
    	public final static int REFRESH_DATA_FINISH=0x93;
    	public final static int REFRESH_DATA_Failure=0x94;
    	public final static int EMETY_DATA=0x95;
    }

	public class ReceiveAddress {
		public final static int requestAddressListSuccess = 0x40;
		public final static int requestAddressListFailure = 0x41;
		public final static int newAddressSuccess = 0x42;
		public final static int newAddressFailure = 0x43;
		public final static int setDefaultAddressSuccess = 0x44;
		public final static int setDefaultAddressFailure = 0x45;
		public final static int addEditListener = 0x47;
		public final static int deletetAddressSuccess = 0x48;
		public final static int deletetAddressFailure = 0x49;
		/**
		 * location (0x46) sits between the 0x45 failure and addEditListener (0x47).
		 * addDeleteListener jumps to 0x50, which equals Clearing.requestSuccess.
		 */
		public final static int location = 0x46;
		public final static int addDeleteListener = 0x50;
	}
	
	public class Cart{
    	public final static int requestSuccess=0x70;
    	public final static int requestFailure=0x71;
    	public final static int deleteSuccess=0x72;
    	public final static int cartEmpty=0x73;
    	
    }
    
	/**
	 * 0x50 to 0x57. The first code clashes with ReceiveAddress.addDeleteListener.
	 */
	public class Clearing{
		public final static int requestSuccess = 0x50;
		public final static int requestFailure = 0x51;
		public final static int refreshTotal = 0x52;
		public final static int submitOrderSuccess = 0x53;
		public final static int submitOrderFailure = 0x54;
		public final static int productChanged = 0x55;
		public final static int reCalcDeliverySuccess = 0x56;
		public final static int reCalcDeliveryFailure = 0x57;
	}
	
	public class B2C_GoodsDetail {
		public final static int requestNetFailure = 0x80;
		public final static int requestNetSuccess = 0x81;
		public final static int addCartSuccess = 0x82;
		public final static int addCartFailure = 0x83;
		public final static int addAttentionSuccess = 0x84;
		public final static int addAttentionFailure = 0x85;
		public final static int directBuySuccess = 0x86;
		public final static int directBuyFailure = 0x87;
		public final static int productChanged = 0x88;
		public final static int welfareSuccess = 0x89;
		/**
		 * Hex 0x90 follows 0x89, so welfareFailure is 144 while welfareSuccess is 137.
		 */
		public final static int welfareFailure = 0x90;
	}
	
	/**
	 * 0x84 and 0x85 match B2C_GoodsDetail.addAttentionSuccess and addAttentionFailure.
	 */
	public class B2C_Comment{
		public final static int LOAD_DATA_FINISH = 0x84;
		public final static int REFRESH_DATA_FINISH = 0x85;
	}
	

	/**
	 * The order of success and failure alternates: list success is 0x60 and failure 0x61, while
	 * add failure is 0x62 and success 0x63.
	 */
	public class Invoice {
		public final static int getInvoiceListFailure = 0x61;
		public final static int getInvoiceListSuccess = 0x60;
		public final static int addInvoiceFailure = 0x62;
		public final static int addInvoiceSuccess = 0x63;
		public final static int deleteInvoiceFailure = 0x65;
		public final static int deleteInvoiceSuccess = 0x64;
		public final static int deleteInvoiceListener = 0x66;
		public final static int editInvoiceListener = 0x67;
		public final static int invoiceSelectListener = 0x68;
	}
	
	/**
	 * Runs from 0x7a to 0x7f, then resumes at 0x8a to 0x8d, past the 0x80 to 0x89 block used by
	 * B2C_GoodsDetail.
	 */
	public class B2B_EnquiryCart {
		public final static int requestEnquiryListSuccess = 0x7a;
		public final static int requestEnquiryListFaulire = 0x7b;
	    public final static int deleteEnquirySuccess = 0x7c;
	    public final static int deleteEnquiryFaulire = 0x7d;
	    public final static int showProgressDialog = 0x7e;
	    public final static int dismissProgressDialog = 0x7f;
	    public final static int editEnquirySuccess = 0x8a;
	    public final static int editEnquiryFaulire = 0x8b;
	    public final static int subEnquirySuccess = 0x8c;
	    public final static int subEnquiryFaulire = 0x8d;
	    
	}
	public class B2B_Classify_ChooseModel {
		public final static int requestModelSuccess = 0x6a;
	    public final static int requestModelFaulire = 0x6b;
	    public final static int requestEnquiryCountSuccess = 0x6c;
	    public final static int requestEnquiryCountFaulire = 0x6d;
	    public final static int JoinInquiryCartSuccess = 0x6e;
	    public final static int JoinInquiryCartFaulire = 0x6f;
	}
	
	/**
	 * Both codes repeat B2B_Classify_ChooseModel's request pair, 0x6a and 0x6b.
	 */
	public class B2B_Classify_ChooseClassify {
		public final static int requestoneLevelSuccess = 0x6a;
	    public final static int requestoneLevelFaulire = 0x6b;
	}
	
	public class B2B_Home_Classify{
		public final static int requestSuccess = 0x5a;
	    public final static int requestFaulire = 0x5b;
	}
	
	/**
	 * changeSearchType (0xca) is the lowest code in the 0xca to 0xce range, though it is declared
	 * third.
	 */
	public class Search{
	    public final static int searchSuccess=0xcb;
	    public final static int searchFailure=0xcc;
	    public final static int changeSearchType=0xca;
	    public final static int b2b_click=0xcd;
	    public final static int addEnquiryCart = 0xce;
	}
	
	/**
	 * 0x4a to 0x4f, with camera (0x4e) equal to Logistics.exception.
	 */
	public class B2B_Enquiry {
		public final static int takePhoto = 0x4a;
		public final static int fromPhoto = 0x4b;
		public final static int SubOEM_Success = 0x4c;
		public  final static int SubOEM_Faulire = 0x4d;
		public  final static int camera= 0x4e;
		public  final static int zoomPic = 0x4f;
	}
	public class CheckAppVersion{
		public final static int checkAppVersionSuccess=0xda;
	}
	
	public class P_Center_B2B_Enquiry {
	    public final static int LOAD_DATA_FINISH=0x9a;
    	public final static int REFRESH_DATA_FINISH=0x9b;
    	public final static int REFRESH_DATA_Failure=0x9c;
    	public final static int LOAD_DATA_Failure=0x9d;
	}
	
	public class P_Center_B2B_FastEnquiry {
	    public final static int LOAD_DATA_FINISH=0xaa;
    	public final static int REFRESH_DATA_FINISH=0xab;
    	public final static int REFRESH_DATA_Failure=0xac;
    	public final static int LOAD_DETAIL_SUCCESS=0xad;
    	public final static int LOAD_DETAIL_FAILURE=0xae;
    	public final static int CLEAR_DATA_FINISH=0xaf;
	}
	public class P_Center_B2B_OrderList{
    	public final static int LOAD_DATA_FINISH=0xba;
    	public final static int REFRESH_DATA_FINISH=0xbb;
    	public final static int REFRESH_DATA_Failure=0xbc;
    	/**
    	 * 0x1d is the B2C order list's value, while the other codes here sit in 0xba to 0xbf.
    	 */
    	public final static int ReceiveProduct = 0x1d;
    	public final static int ReceiveProductSuccess = 0xbe;
    	public final static int ReceiveProductFailure = 0xbf;
    	
    }
	/**
	 * Three-digit hex codes 0xf01 to 0xf08 (3841 to 3848). jifen, wallet, coupon and express reuse
	 * parts of this range.
	 */
	public class category{
		public final static int GetBrandCategorySuccess = 0xf01;
	    public final static int GetBrandCategoryFailure = 0xf02;
	    public final static int GetPowerLineSuccess = 0xf03;
	    public final static int GetPowerLineFailure = 0xf04;
	    public final static int GetClassifyLeftListSuccess = 0xf05;
	    public final static int GetClassifyLeftListFailure = 0xf06;
	    public final static int requestNoNet = 0xf07;
	    public final static int GetPowerLineSuccess2 = 0xf08;
	}
	/**
	 * GetCouponSuccess (0xf08) equals category.GetPowerLineSuccess2.
	 */
	public class coupon{
		public final static int GetCouponSuccess = 0xf08;
	    public final static int GetCouponFailure = 0xf09;
	}
	/**
	 * Same values as category.GetClassifyLeftListFailure and requestNoNet.
	 */
	public class wallet{
		public final static int GetWalletSuccess = 0xf06;
	    public final static int GetWalletFailure = 0xf07;
	}
	/**
	 * 0xf01 to 0xf05, the same values as category's first five codes.
	 */
	public class jifen{
		public final static int GetJifenSuccess = 0xf01;
	    public final static int GetJifenFailure = 0xf02;
	    public final static int refreshPointHistory = 0xf03;
	    public final static int loadmorePointHistory = 0xf04;
	    public final static int GetPointHistoryFailure =0xf05 ;
	}
	/**
	 * 0x0fa is 250, the same as VIP.warn. The leading zero changes nothing.
	 */
	public class fightOrder{
		public final static int FightCountSuccess = 0x0fa;
	    public final static int FightCountFailure = 0x0fb;
	}
	
	/**
	 * Not sequential: rush (0xeb) equals CompanyNameAuth.getCompanyNameFailure, and selectColor
	 * and im reuse the top-level 0xff and 0xfe.
	 */
	public class VIP{
		public static final int rush = 0xeb;
		
		public static final int warn = 0xfa;
		public static final int warnSuccess = 0xfc;
		public static final int warnFailure = 0xfd;
		
		public static final int addCart = 0xf1;
		
		public static final int activityStart = 0xf2;
		public static final int activityEnd = 0xf3;
		
		public static final int addAttention = 0xf4;
		public static final int addCompany = 0xf5;
		
		public static final int selectColor = 0xff;
		
		public static final int call = 0xf6;
		public static final int im = 0xfe;
		
		public static final int offShelf = 0xf7;
		
		
	}
	
	public class CompanyNameAuth{
		public static final int getCompanyNameSuccess = 0xea;
		public static final int getCompanyNameFailure = 0xeb;
	}
	
	/**
	 * The first pair repeats CompanyNameAuth's 0xea and 0xeb. The other four codes run from 0xec
	 * to 0xef.
	 */
	public class OrderDetail{
		public static final int getOrderDetailSuccess = 0xea;
		public static final int getOrderDetailFailure = 0xeb;
		
		public static final int confrimOrderSuccess = 0xec;
		public static final int confrimOrderFailure = 0xed;
		
		public static final int confirmReceiveSuccess = 0xee;
		public static final int confirmReceiveFailure = 0xef;
	}
	/**
	 * 0xf10 to 0xf12, continued by BUY_Theme at 0xf13.
	 */
	public class advert {
	    public static final int getAdvertImgSuccess = 0xf10;
	    public static final int showAdvertImg = 0xf11;
	    public static final int noShowAdvertImg = 0xf12;
	}
	public class BUY_Theme{
		public final static int REFRESH_DATA_FINISH=0xf13;
    	public final static int LOAD_DATA_FINISH=0xf14;
	}
	public class BUY_Theme2{
    	/**
    	 * 0xff is a single-byte value among the 0xf.. codes. express copies this value and
    	 * REFRESH_DATA_FINISH's 0xf15.
    	 */
    	public final static int LOAD_DATA_FINISH=0xff;
    	public final static int REFRESH_DATA_FINISH=0xf15;
	}
	public class express{
		/**
		 * Reuses 0xf01 and 0xf02, which are also category's and jifen's first codes.
		 */
		public final static int GetExpressSuccess = 0xf01;
	    public final static int GetExpressFailure = 0xf02;
		public final static int LOAD_DATA_FINISH2=0xff;
		public final static int REFRESH_DATA_FINISH2=0xf15;
	}
	/**
	 * The up and down keys hold the same field name, so the key alone does not tell ascending from
	 * descending.
	 */
	public static final String KEY_PRODUCT_PRICE_UP_HTTP = "prtPrice";
	public static final String KEY_PRODUCT_PRICE_DOWN_HTTP = "prtPrice";
	public static final String KEY_PRODUCT_SALES_UP_HTTP = "saleCount";
	public static final String KEY_PRODUCT_SALES_DOWN_HTTP = "saleCount";
	public static final String KEY_PRODUCT_DEFAULT_HTTP = "prtAttention";
	public static final String KEY_PRODUCT_ASC = "asc";
	public static final String KEY_PRODUCT_DESC = "desc";
	public static final String KEY_PRODUCT_KEYWORDS = "keywords";
	public static final String KEY_PRODUCT_ORDER = "keywords";
	public static final String KEY_PRODUCT_PARAMSMAP = "paramsMap";

	public static final String KEY_STORE_SHOP_ID = "shopId";
	public static final String KEY_STORE_SHOP_SOURCE = "source";
	public static final String KEY_STORE_SHOP_PAGENUM = "pageNum";
	public static final String KEY_STORE_SHOP_ROWS = "rows";
	//是否显示分类
	public static final String KEY_IS_SHOW_CLASSFY = "isShowClassfy";
	/**
	 * String values for KEY_IS_SHOW_CLASSFY, so compare them with equals rather than as numbers or
	 * booleans.
	 */
	public static final String KEY_CLASSFY_CLOSE = "0";
	public static final String KEY_CLASSFY_SHOW = "1";
}
