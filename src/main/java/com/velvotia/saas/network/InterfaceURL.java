/*
 * Holds the HTTP endpoint addresses the app calls as string constants, plus a few static helpers
 * that assemble query strings. Most constants join one of four base prefixes from
 * ApplicationGlobal (appUrl, _appUrl, appUrl2, appUrl3) with a relative path, so the host an
 * endpoint reaches depends on the prefix it uses. A few values are absolute addresses, and a few
 * are bare fragments with no host at all. Some values are %s templates, and some end in "?", "="
 * or an existing query, which decides how a caller may append parameters. The helper methods build
 * their results by plain concatenation and keep no state.
 */
package com.velvotia.saas.network;

import com.velvotia.saas.global.ApplicationGlobal;

/**
 * cableProductList takes nine %s values in this order: catgoryId, model, spec, brand,
 * locationProvince, locationCity, pageNum, rows, pricerange. STORE_DETAIL_URL takes four: shopId,
 * rows, source, pageNum, so rows comes before pageNum there. Filling either with String.format
 * needs at least that many arguments in that order, since a shortfall throws
 * MissingFormatArgumentException. The wallet and coupon constants and the two wallet-count
 * constants already carry walletKind (1 for the wallet pair, 2 for the coupon pair), so further
 * parameters must start with "&", not "?".
 */
public class InterfaceURL {
	// 电缆分类子目录
	public static final String cableChildDir = "http://ifs.shop.example:8111/shop/v4/cable/obtainCableClassifyData.html";
	// 电缆分类
	public static final String cableClassfy = "http://ifs.shop.example:8111/shop/v4/cable/obtainCableCatgory.html";
	// 电缆商品列表
	public static final String cableProductList = "http://ifs.shop.example:8111/shop/v4/cable/obtainCableProductList.html?catgoryId=%s&model=%s&spec=%s&brand=%s&locationProvince=%s&locationCity=%s&pageNum=%s&rows=%s&pricerange=%s";

	/**
	 * A relative path with no base prefix, unlike most constants here; it becomes a full address
	 * only once a caller joins it to a host.
	 */
	public static final String home = "home/index.html";
	/**
	 * Query fragment that goes after home: "home/index.html" + "?memberId=" + "42" gives
	 * "home/index.html?memberId=42", with the id appended after the "=" as given.
	 */
	public static final String home_memberId = "?memberId=";
	
	/**
	 * Each static final value built from a base prefix is fixed once, when the class initialises,
	 * from that prefix as it stands then; if the ApplicationGlobal field is a compile-time
	 * constant, the joined string is folded into a constant instead. Either way, a later
	 * assignment to a non-final base field does not change URLs already built here.
	 */
	public static final String agreement = ApplicationGlobal.appUrl
			+ "agreement.html";
	public static final String getToken = ApplicationGlobal.appUrl
			+ "token/getToken.html";

	/**
	 * Like offShelf, getwelfare, submitShopJoin and SearchAssociate, this path has no ".html"
	 * suffix, so it is requested exactly as written.
	 */
	public static final String appImg=ApplicationGlobal.appUrl
			+ "app/getAppAdImg";
	//版本检测接口
	public static final String appVersion=ApplicationGlobal._appUrl
			+ "saas/home/appVersion.html";

	// 登录注册
	public static final String login = ApplicationGlobal.appUrl + "user/login.html";
	/**
	 * These sign-in and registration paths all share the "user/" directory and the appUrl base
	 * with login, so changing that base moves all of them together.
	 */
	public static final String loginByPhone = ApplicationGlobal.appUrl
			+ "user/loginByPhone.html";
	public static final String thirdPlatformLogin = ApplicationGlobal.appUrl
			+ "user/thirdPlatformLogin.html";
	public static final String bindOldAccount = ApplicationGlobal.appUrl
			+ "user/bindOldAccount.html";
	public static final String register = ApplicationGlobal.appUrl
			+ "user/register.html";

	// 主页
	public static final String findFirstGradeCategory = ApplicationGlobal.appUrl
			+ "category/findFirstGradeCategory.html";
	//左侧二维分类列表
	public static final String findSecThirdGradeCategory = ApplicationGlobal.appUrl
			+ "category/findSecThirdGradeCategory.html";

	//左侧三维分类列表
	public static final String findLeftClassify=ApplicationGlobal._appUrl+"saas/home/classify.html";
	//右侧四维品牌列表
	public static final String findRightBrandClassify=ApplicationGlobal._appUrl+"saas/home/obtainCategoryInfo.html";


	/**
	 * Points at the same search path as product_url below, but without the trailing "?", so a
	 * query string needs its own "?" before it.
	 */
	public static final String searchProduct = ApplicationGlobal.appUrl3
			+ "search/search.html";


	/**
	 * Sits in the same "search/" directory as searchProduct but on appUrl rather than appUrl3, so
	 * the two can reach different hosts when those bases differ.
	 */
	public static final String getConfiguredUrl = ApplicationGlobal.appUrl
			+ "search/getConfiguredUrl.html";
	//获取购物车列表
	public static final String cartList = ApplicationGlobal.appUrl2
			+ "cart/findCartList.html";
	//删除购物车
	public static final String delCart = ApplicationGlobal.appUrl
			+ "cart/delCart.html";
	public static final String hotWords = ApplicationGlobal.appUrl
			+ "search/hotWords.html";
	/**
	 * Ends with "?", so callers append "name=value" pairs directly; adding another "?" would put
	 * "??" in the address.
	 */
	public static final String productDetails = ApplicationGlobal.appUrl2
			+ "product/productDetails.html?";
	public static final String offShelf = ApplicationGlobal.appUrl
			+ "product/viewSimilarProduct";
	/**
	 * Uses the same file name as productDetails but under "act/" and without the trailing "?", so
	 * a query needs its own "?".
	 */
	public static final String fightDetails = ApplicationGlobal.appUrl2
			+ "act/productDetails.html";
	public static final String addAttention = ApplicationGlobal.appUrl
			+ "userCenter/addPrtAttention.html";
	public static final String addShopAttention = ApplicationGlobal.appUrl
			+ "userCenter/addShopAttention.html";
	public static final String activityWarn = ApplicationGlobal.appUrl
			+ "product/activityWarn.html";
	//商品详情-根据商品信息切换商品sku
	public static final String changeSku = ApplicationGlobal.appUrl
			+ "product/changeSku.html";
	//获取商品的库存
	public static final String getInventory= ApplicationGlobal.appUrl2
			+ "product/getInventory.html";
	//获取购物车详情
	public static final String cartConfirm = ApplicationGlobal.appUrl2
			+ "order/cartConfirm.html";
	//计算运费
	public static final String reCalcDelivery=ApplicationGlobal.appUrl
			+ "order/reCalcDelivery.html";
	/**
	 * Cart endpoints are split across bases: addToCart, delCart and updateCartNum use appUrl,
	 * while cartList and cartCount use appUrl2, so changing one base moves only part of the cart
	 * calls.
	 */
	public static final String addToCart=ApplicationGlobal.appUrl
			+ "cart/addToCart.html";
	//提交订单
	public static final String directbuy= ApplicationGlobal.appUrl2 +"order/directbuy.html";
	/**
	 * directbuy, cartConfirm and payconfirm use appUrl2, while reCalcDelivery and getwelfare use
	 * appUrl, so these related calls can also reach different hosts.
	 */
	public static final String getwelfare= ApplicationGlobal.appUrl + "wallet/obtainUsefulWalletList";
	//获取购物车数量
	public static final String cartCount=ApplicationGlobal.appUrl2+"cart/cartCount.html";
	//订单状态图标数量
	public static final String orderStatusNum= ApplicationGlobal.appUrl +"order/orderStatusNum.html";
	//获取vip卡信息
	public static final String addvinfo=ApplicationGlobal.appUrl+"userCenter/obtainVipPassInfo.html";
	//询盘状态图标数量
	public static final String oemStatusNum=ApplicationGlobal.appUrl +"inquire/oemStatusNum.html";
	//修改购物车数量
	public static final String updateCartNum=ApplicationGlobal.appUrl +"cart/updateCartNum.html";
	//商品评价
	public static final String judgementList=ApplicationGlobal.appUrl +"product/judgementList.html";
	//商品咨询
	public static final String qaList=ApplicationGlobal.appUrl +"product/qaList.html";
	//下完订单调的接口
	public static final String payconfirm = ApplicationGlobal.appUrl2+ "order/payconfirm.html";
	//增加地址
	public static final String addMemberAddress = ApplicationGlobal.appUrl
			+ "userCenter/addMemberAddress.html";
	// 申请VIP认证
	public static final String applyVipAuth = ApplicationGlobal.appUrl
			+ "userCenter/applyVipAuth.html";
	// 关注
	public static final String prtAttention = ApplicationGlobal.appUrl
			+"userCenter/prtAttention.html";
	//店铺商品收藏
	public static final String shopAttention = ApplicationGlobal.appUrl
			+ "userCenter/shopAttention.html";
	// 删除收藏商品
	public static final String deleteAttentionPrt = ApplicationGlobal.appUrl
			+ "userCenter/deleteAttentionPrt.html";
	// 删除收藏店铺
	public static final String deleteAttentionShop = ApplicationGlobal.appUrl
			+ "userCenter/deleteAttentionShop.html";
	// 足迹
	public static final String footprintList = ApplicationGlobal.appUrl
			+ "userCenter/footprint.html";
	// 删除足迹
	public static final String deleteFootprint = ApplicationGlobal.appUrl
			+ "userCenter/deleteFootprint.html";
	// 获取收藏和足迹数量
	public static final String getAttentionFootprintCounts = ApplicationGlobal.appUrl
			+ "userCenter/getAttentionFootprintCounts.html";

	//获取搜索记录
	public static final String obtainSearchWordHistory=ApplicationGlobal._appUrl+"saas/home/obtainSearchWordHistory";
	//删除一个搜索记录
	public static final String deleteSearchWordHistory=ApplicationGlobal._appUrl+"saas/home/deleteSearchWordHistory";
	//删除所有搜索记录
	public static final String deleteSearchWordHistoryList=ApplicationGlobal._appUrl+"saas/home/deleteSearchWordHistoryList";


	// 判断是否有权限添加vip
	public static final String getVipStatus = ApplicationGlobal.appUrl
			+ "userCenter/getVipStatus.html";
	// 立即购买
	public static final String orderconfirm = ApplicationGlobal.appUrl
			+ "order/orderconfirm.html";
	// 收货地址管理
	// 修改地址
	public static final String updateMemberAddress = ApplicationGlobal.appUrl
			+ "userCenter/updateMemberAddress.html";
	// 删除地址
	public static final String deleteMemberAddress = ApplicationGlobal.appUrl
			+ "userCenter/deleteMemberAddress.html";
	// 设置默认地址
	public static final String setDefaultMemberAddress = ApplicationGlobal.appUrl
			+ "userCenter/setDefaultMemberAddress.html";
	// 地址列表
	public static final String addressList = ApplicationGlobal.appUrl
			+ "userCenter/memberAddressList.html";

	// 发票管理
	// 发票列表
	public static final String invoiceList = ApplicationGlobal.appUrl
			+ "order/memberB2CInvoiceList.html";
	// 添加发票
	public static final String addInvoice = ApplicationGlobal.appUrl
			+ "order/addB2CInvoiceAddress.html";
	// 修改发票
	public static final String updateInvoice = ApplicationGlobal.appUrl
			+ "order/updateB2CInvoiceAddress.html";
	// 删除发票
	public static final String deleteInvoice = ApplicationGlobal.appUrl
			+ "order/deleteB2CInvoiceAddress.html";

	// 订单管理

	// 订单状态及数量
	public static final String pCenterOrderNum = ApplicationGlobal.appUrl
			+ "pcenter/pCenterOrderNum.html";
	// 订单列表
	public static final String getB2COrderList = ApplicationGlobal.appUrl
			+ "order/getB2COrderList.html";
	// 订单详情
	public static final String showB2COrderDetal = ApplicationGlobal.appUrl
			+ "order/showB2COrderDetail.html";
	// 增加评价
	public static final String addJudgement = ApplicationGlobal.appUrl
			+ "order/addJudgement.html";
	// 订单确认收货
	public static final String confrimOrder = ApplicationGlobal.appUrl
			+ "order/confrimOrder.html";
	// 查询退换货信息
	public static final String getAfterSaleInfo = ApplicationGlobal.appUrl
			+ "order/getAfterSaleInfo.html";
	// 订单取消
	public static final String canncelOrder = ApplicationGlobal.appUrl
			+ "order/canncelOrder.html";
	// 待付款取消
	public static final String canncelOrderPay = ApplicationGlobal.appUrl
			+ "order/canncelOrderPay.html";


	//快递100网址
	public static final String kuaidi100Url = "http://api.kuaidi100.com/api";
	// 注册---发送验证码
	public static final String sendVerificationCode = ApplicationGlobal.appUrl
			+ "user/userIsExist.html";
	// 注册---提交注册
	public static final String phoneRegister = ApplicationGlobal.appUrl
			+ "user/phoneRegister.html";
	// 绑定新手机
	public static final String bindPhone = ApplicationGlobal.appUrl
			+ "user/bindPhone.html";
	// 品类营销店铺首页
	// ==================================================

	public static final String findShopProductList = ApplicationGlobal.appUrl
			+ "shop/findShopProductList.html";
	// 工厂报价确认下单
	public static final String subOem = ApplicationGlobal.appUrl +"inquiry/subOem.html";

	/**
	 * A bare query fragment with no path or host; it has to follow a path that has no query string
	 * yet, and the id is appended after the "=".
	 */
	public static final String meaDetail2 = "?infoId=";

	// -------------------------------------
	// 询盘--提交询盘
	public static final String submitOem = ApplicationGlobal.appUrl
			+ "inquire/submitOem.html";
	// 反馈
	public static final String feedBack = ApplicationGlobal.appUrl
			+ "userCenter/feedBack.html";
	// 工厂报价列表
	public static final String oemList = ApplicationGlobal.appUrl
			+ "inquire/oemList.html";
	// 工厂询盘列表
	public static final String inquiryList = ApplicationGlobal.appUrl
			+ "inquiry/inquiryList.html";
	// 工厂接单列表
	public static final String orderList = ApplicationGlobal.appUrl
			+ "inquiry/orderList.html";
	// 工厂报价详情
	public static final String oemDetail = ApplicationGlobal.appUrl
			+ "inquire/oemDetail.html";
	// 询盘工厂详情
	public static final String inquiryDetail = ApplicationGlobal.appUrl
			+ "inquiry/inquiryDetail.html";
	// 工厂接单详情
	public static final String orderDetail = ApplicationGlobal.appUrl
			+ "inquiry/orderDetail.html";
	// ==========================================================
	// 修改密码
	public static final String changePassword = ApplicationGlobal.appUrl
			+ "user/changePassword.html";
	// 获取用户密保信息
	public static final String findMemberInfo = ApplicationGlobal.appUrl
			+ "user/findMemberInfo.html";
	// 忘记密码验证
	public static final String findPassword_sendvCode = ApplicationGlobal.appUrl
			+ "user/findPassword_sendvCode.html";
	// 忘记密码重置密码
	public static final String resetPassword = ApplicationGlobal.appUrl
			+ "user/resetPassword.html";

	// 订单确认收货
	public static final String ConfirmReceive = ApplicationGlobal.appUrl
			+ "order/confrimOrder.html";
	// 直接购买接口
	public static final String confirmOrder = ApplicationGlobal.appUrl
			+ "order/confirmOrder.html";
	// =============发票相关接口=================
	// 获取发票列表
	public static final String invoiceList_b2b = ApplicationGlobal.appUrl
			+ "inquiry/invoiceList_b2b.html";
	// 添加发票
	public static final String addInvoice_b2b = ApplicationGlobal.appUrl
			+ "inquiry/addInvoice_b2b.html";
	// 修改发票
	public static final String editInvoice_b2b = ApplicationGlobal.appUrl
			+ "inquiry/editInvoice_b2b.html";
	// 删除发票
	public static final String delInvoice_b2b = ApplicationGlobal.appUrl
			+ "inquiry/delInvoice_b2b.html";
	// 绑定百度推送
	public static final String bindBaiduPush = ApplicationGlobal.appUrl
			+ "pcenter/bindBaiduPush.html";
	// 线下支付
	public static final String offlinePay = ApplicationGlobal.appUrl
			+ "order/offlinePay.html";

	// 积分中心
	public final static String obtainUserPonintInfo = ApplicationGlobal.appUrl
			+ "point/obtainUserPoint.html";
	public static final String obatianAndUsePointList = ApplicationGlobal.appUrl
			+ "point/obtainAndUsePointList.html";
	public static final String obtainPointProductList = ApplicationGlobal.appUrl
			+ "product/obtainPointProductList.html";

	// 获取验证码
	public static final String obtainVerificationCode = ApplicationGlobal.appUrl
			+ "user/obtainVerificationCode.html";

	public static final String pointProductCity = ApplicationGlobal.appUrl
			+ "point/point_home.html";

	// 获取商品详情
	public static final String pointProductDetail = ApplicationGlobal.appUrl
			+ "point/pointProductDetail.html";

	// 积分商品顺型调整接口
	public static final String changePointSku = ApplicationGlobal.appUrl
			+ "point/changePointSku.html";

	// 获取库存接口
	public static final String getPointInventory = ApplicationGlobal.appUrl
			+ "point/getPointInventory.html";

	// 积分商品订单确认接口
	public static final String pointOrderConfirm = ApplicationGlobal.appUrl
			+ "point/pointOrderConfirm.html";

	// 获取支付信息
	public static final String pointsPayConfirm = ApplicationGlobal.appUrl
	+ "point/payConfirm.html";
	//提交入驻信息

	public static final String submitShopJoin=ApplicationGlobal.appUrl+"shopJoin/submitShopJoin";
	//扫一下 二维码查询接口
	public static final String scanAppCode=ApplicationGlobal.appUrl+"app/scanAppCode.html";
	// ================================================================
	// 分享
	public static final String appShare=ApplicationGlobal.appUrl+"app/appShare.html";
	// 钱包明细列表
	public static final String wallet = ApplicationGlobal.appUrl
			+ "wallet/obtainUserWalletList.html?walletKind=1";
	// 钱包信息
	public final static String obtainUserWalletInfo = ApplicationGlobal.appUrl
			+ "wallet/obtainUserWalletCount.html?walletKind=1";
	// 获取现金券列表
	public static final String coupon = ApplicationGlobal.appUrl
			+ "wallet/obtainUserWalletList.html?walletKind=2";
	// 现金券信息
	public final static String obtainUserCouponInfo = ApplicationGlobal.appUrl
			+ "wallet/obtainUserWalletCount.html?walletKind=2";
	//资讯中心
	public static final  String meaDetail = ApplicationGlobal.appUrl
			+ "news/newsDetail.html";
	public static final String mea = ApplicationGlobal.appUrl
			+ "news/cmallCmsInfoList.html";

	/**
	 * Unlike the constants around it, this field is not final, so code elsewhere can reassign it
	 * at runtime. It ends with "?", so a query fragment such as the one from product() can be
	 * appended straight after it.
	 */
	public static String product_url=ApplicationGlobal.appUrl3
			+ "search/search.html?";
	/**
	 * 联想搜索
	 */
	public static final String SearchAssociate= ApplicationGlobal.appUrl
			+ "search/associate";
	//搜索联想
	public static final String AssociateWords=ApplicationGlobal.appUrl
			+"search/associate.html?keywords=";
	
	//店铺详情
	public static final String STORE_DETAIL_URL=ApplicationGlobal.appUrl
			+"shop/findShopProductList.html?shopId=%s&rows=%s&source=%s&pageNum=%s";
	//店铺消息
	public static final String STORE_MSG_URL = ApplicationGlobal.appUrl
				+"shop/findEnterpriseShopInfo.html";		
	
	
	//saas消费认证
	public static final String Apply_VipAuth=ApplicationGlobal.appUrl
			+ "userCenter/applyVipAuth.html";
	//saas 添加消费认证H5
	public static final String ADDV_AuthH=ApplicationGlobal.appUrl
				+ "userCenter/goToApplyVipAuthH.html";
	//申请公司vip
	public static final String Apply_CompanyVipAuth=ApplicationGlobal.appUrl2
			+ "userCenter/applyVipAuth.html";
	//vip审核未通过H5	
	public static final String ADDV_AuthUnpassedH = ApplicationGlobal.appUrl
				+ "userCenter/goToApplyVipAuthUnpassedH.html";
	//店铺关注H5
	public static final String MemberAttentionH=	ApplicationGlobal.appUrl
			+"userCenter/memberAttentionH.html";
	//获取用户角色
	public static final String FindMemberType=ApplicationGlobal.appUrl
			+"user/findMemberType.html";
	//校验公司认证名称
	public static final String CompanyNameAuth =ApplicationGlobal.appUrl
			+"userCenter/checkCompanyName.html";
	
	//查询物流信息
	public static final String ExpressInfo=ApplicationGlobal.appUrl+"express/getExpressInfo.html";
	/**
	 * Builds a search query fragment, not a full URL. Every argument is concatenated as given,
	 * with no URL encoding, and a null String appears as the text "null". The two branches differ
	 * only in how the first pair is formed; the pageNum, rows, order, cur, searchSource and source
	 * pairs follow in the same order either way. The result starts with no "?" or "&", so it can
	 * follow a base ending in "?", such as product_url.
	 */
	public static String product2(String keywords,int pageNum, int rows, String order,String cur,String attrcode,String searchSource,String source){
		String url_product2;
		// A non-null, non-empty attrcode becomes the parameter name and keywords its value; a null
		// or "" attrcode falls through to the else branch.
		if(attrcode!=null&&!attrcode.isEmpty()){
			 // Example: attrcode "brand", keywords "abc", pageNum 1, rows 20, order "asc", cur
			 // "0", searchSource "s", source "t" gives
			 // "brand=abc&pageNum=1&rows=20&order=asc&cur=0&searchSource=s&source=t".
			 url_product2 =attrcode+"="+keywords+ "&pageNum=" + pageNum + "&rows=" + rows
						+ "&order=" + order+"&cur="+cur+"&searchSource="+searchSource+"&source="+source; 
		}else {
			// Here keywords is used verbatim as the first item, so the caller must pass it already
			// in "name=value" form: "keywords=abc" gives "keywords=abc&pageNum=1&...", while a
			// bare word would become a parameter without a value.
			url_product2 = keywords
					+ "&pageNum=" + pageNum + "&rows=" + rows
					+ "&order=" + order+"&cur="+cur+"&searchSource="+searchSource+"&source="+source; 
		}
		return url_product2;
	}
	
	/**
	 * Returns keywords followed only by the pageNum, rows and order pairs; as in product2's else
	 * branch, keywords must already be a "name=value" pair, and nothing is encoded.
	 */
	public static String product3(String keywords,int pageNum, int rows,String order,String attrcode){
		return keywords
					+ "&pageNum=" + pageNum + "&rows=" + rows
					+ "&order=" + order;	 
	}

	/**
	 * Builds the paging and sorting pairs with no leading "&", so the result can be the first item
	 * after a "?"; with pageNum 2, rows 10 and order "asc", it starts
	 * "pageNum=2&rows=10&order=asc&cur=...".
	 */
	public static String product(int pageNum,
			int rows, String order,String cur,String attrcode,String searchSource,String source) {
		return "pageNum=" + pageNum
				+ "&rows=" + rows + "&order=" + order+"&cur="+cur+"&searchSource="+searchSource+"&source="+source;
	}
	
	/**
	 * Unlike the SearchAssociate constant, this adds the "?keywords=" query at call time; the
	 * keywords are appended raw, so a space or "&" in them is not escaped.
	 */
	public final static String searchAssociate(String keywords){
		return ApplicationGlobal.appUrl
				+ "search/associate?keywords="+keywords;
	}
	
	/**
	 * Builds an absolute address on an external tracking page rather than on any ApplicationGlobal
	 * base; postId sits between the fixed type and callbackurl parameters, so "123" yields
	 * "...&postid=123&callbackurl=saas".
	 */
	public final static String KUAIDI_100(String postId){
		return "http://m.kuaidi100.com/index_all.html?type=zhongtong"+"&postid="+postId+"&callbackurl=saas";
	}
	
	/**
	 * Joins type_temple and title_temple with no separator, so any "/" or suffix must be in the
	 * arguments: "list/" and "a.html" give appUrl + "point/list/a.html".
	 */
	public final static String points2URL(String type_temple,String title_temple){
		return ApplicationGlobal.appUrl+"point/"+type_temple+title_temple;
	}
	
}
