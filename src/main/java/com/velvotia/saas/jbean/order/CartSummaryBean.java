/*
 * Works out the freight options offered for a checkout summary from the per-entry freight data
 * held in logostocs, alongside activity, shop and cart-item properties. getFreightType sorts the
 * entries into all free, plain prices only, one shared template, or a mix, and the delivery list
 * and selected-delivery methods branch on that code. The branch then calls getTotalFreight, which
 * runs the matching calculator and returns a map from transport key to price, or a single total
 * for the mix case. convertMapToBean turns that map into labelled options and marks the cheapest
 * positive one as selected. Mix and template pricing first call assignTocList, which refills the
 * grouping lists held in instance fields.
 */
package com.velvotia.saas.jbean.order;

import com.velvotia.saas.jbean.category.CalUtil;
import com.velvotia.saas.jbean.category.DeliveryTypeBean;
import com.velvotia.saas.jbean.category.ShoppingCartSummary;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CartSummaryBean {
	
	/**
	 * Display labels that convertMapToBean swaps in for the internal map keys when it builds
	 * option names.
	 */
	private final static String EXPRESS_STR = "快递";
	private final static String SURFACE_STR = "物流";
	private final static String EMS_STR = "EMS";
	private final static String TOTAL_STR = "总运费";	
	
	private final static String FREE_FREIGHT = "freeFreight";
	/**
	 * Keys of the per-transport price maps; the calculators also write the same words as literals,
	 * so a change here must be made there too.
	 */
	private final static String EXPRESS_PRICE = "express";
	private final static String SURFACE_PRICE = "surface";
	private final static String EMS_PRICE = "ems";

	/**
	 * Freight type codes returned by getFreightType and compared in getDeliveryTypeList and
	 * getSelectedDelivery.
	 */
	private final static String SELLER_BEAR_FREIGH = "1"; // 卖家承担运费
	private final static String BUYER_NORMAL_FREIGHT = "2"; // 买家承担运费-普通运费
	private final static String BUYER_TEMPLATE_FREIGHT = "3"; // 买家承担运费-运费模板
	/**
	 * Key of the single total that getTotalFreight returns for the free and mix cases, in place of
	 * the three transport keys.
	 */
	private static final String TOTAL_FREIGHT = "freight";
	// 混合运费(两个或两个以上的卖家包邮、或买家承担运费且包括普通运费和运费模板等情况)
	private static final String BUYER_MIX_FREIGHT = "4"; // 在计算总运费时把每家快递的最便宜运费加计算。
	
	private final static String BUYER_BEAR_FREIGH = "0"; // 买家承担运费
	
	/**
	 * Grouping lists refilled by assignTocList on each template or mix calculation; their contents
	 * are only valid right after that call.
	 */
	private List<ShopLogostoc> normalTocs = new ArrayList<ShopLogostoc>();
	private List<ShopLogostoc> templateTocs = new ArrayList<ShopLogostoc>();
	private List<ShopLogostoc> sameTemplateTocs =new ArrayList<ShopLogostoc>();
	private List<ShopLogostoc> diffTemplateTocs =new ArrayList<ShopLogostoc>();
	/**
	 * Board id, as a string, mapped to the entries that share that board; filled by assignTocList
	 * and read by calMixFreight.
	 */
	Map<String, List<ShopLogostoc>> templateMap = new HashMap<String, List<ShopLogostoc>>();
	
	private String cartType;
	/**
	 * 活动名称
	 */
	private String actName;
	/**
	 * 活动结束时间
	 */
	private String endTime;
	/**
	 * 服务器当前时间
	 */
	private String serverTime;
	/**
	 * 活动总的预定价格
	 */
	private float sumFrontMoney;
	/**
	 * 活动总的尾款
	 */
	private float sumFinalMoney;
	
	/**
	 * 唯一标识一次抢购活动
	 */
	private String salesActId;
	
	/**
	 * 店铺id
	 */
	private String shopId;
	/**
	 * 店铺名称
	 */
	private String shopName;
	/**
	 * Starts as an empty list so addShoppingCartItem works without a prior setItems call.
	 */
	private List<ShoppingCartSummary> items = new ArrayList<ShoppingCartSummary>();
	private String remark;
	private String logostocsPrice;
	/**
	 * Freight data that drives every freight method here; null or empty is treated as no
	 * chargeable freight.
	 */
	private List<ShopLogostoc> logostocs;
	
	public String getCartType() {
		return cartType;
	}
	public void setCartType(String cartType) {
		this.cartType = cartType;
	}
	public String getActName() {
		return actName;
	}
	public void setActName(String actName) {
		this.actName = actName;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getServerTime() {
		return serverTime;
	}
	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}
	public float getSumFrontMoney() {
		return sumFrontMoney;
	}
	public void setSumFrontMoney(float sumFrontMoney) {
		this.sumFrontMoney = sumFrontMoney;
	}
	public float getSumFinalMoney() {
		return sumFinalMoney;
	}
	public void setSumFinalMoney(float sumFinalMoney) {
		this.sumFinalMoney = sumFinalMoney;
	}
	public String getSalesActId() {
		return salesActId;
	}
	public void setSalesActId(String salesActId) {
		this.salesActId = salesActId;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public List<ShoppingCartSummary> getItems() {
		return items;
	}
	public void setItems(List<ShoppingCartSummary> items) {
		this.items = items;
	}
	public void addShoppingCartItem(ShoppingCartSummary item) {
		items.add(item);
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}	
	
	public String getLogostocsPrice() {
		return logostocsPrice;
	}
	public void setLogostocsPrice(String logostocsPrice) {
		this.logostocsPrice = logostocsPrice;
	}
	public List<ShopLogostoc> getLogostocs() {
		return logostocs;
	}
	public void setLogostocs(List<ShopLogostoc> logostocs) {
		this.logostocs = logostocs;
	}
	
	/**
	 * True when no entry is chargeable, which includes a null or empty logostocs.
	 */
	public boolean isAllFreeShipping() {
		return SELLER_BEAR_FREIGH.equals(getFreightType());
	}	
	/**
	 * 获取运费类型：
	 * 1：包邮
	 * 2：非包邮,只有普通运费
	 * 3：非包邮,只有同一个运费模版
	 * 4：混合运费(普通运费和运费模版并存，或存在不同的运费模版)
	 * @return
	 */
	public String getFreightType() {
		// Free entries are skipped, and the first template entry fixes the reference board id that
		// every later template entry is compared with.
		boolean allfree = true;
		boolean isNormalFreight = false;
		boolean isSameTemplateFreight = false;
		boolean isDiffTemplateFreight = false;
		boolean flag = false;
		BigDecimal boardId = new BigDecimal("0");
		if(logostocs != null && !logostocs.isEmpty()) {
			for(int i=0; i<logostocs.size(); i++){
				ShopLogostoc shopLogostoc = logostocs.get(i);
				String freightType = shopLogostoc.getLogostocType();
				if(CalUtil.isFreeFreight(freightType)) { 
					continue;
				}
				allfree = false;
				if(CalUtil.isNormalFreight(freightType)) {
					isNormalFreight = true;
				} else if(CalUtil.isTemplateFreight(freightType)) {
					// The reference board is taken from the first board item of the first template
					// entry only, so that entry must have at least one board item.
					if(flag == false){
						flag = true;
						boardId = shopLogostoc.getFreightBoardItems().get(0).getBoardId();
					}
					BigDecimal tempBoardId = new BigDecimal("0");
					if(flag == true){
						tempBoardId = shopLogostoc.getFreightBoardItems().get(0).getBoardId();
					}
					// A zero reference board id never counts as a match, so a template entry with
					// board 0 pushes the result to mixed.
					if((boardId.compareTo(new BigDecimal("0")) != 0) && boardId.compareTo(tempBoardId) == 0){
						//前后两个店铺相同的运费模版
						isSameTemplateFreight = true;
					} else {
						//不同的运费模版
						isSameTemplateFreight = false;
						// isDiffTemplateFreight is never reset, so one mismatch keeps the result
						// mixed even if later entries match again.
						isDiffTemplateFreight = true;					
					}	
				}
			}
		}
		// For example, two template entries on board 7 with no plain entries give "3"; add one
		// plain entry and the result is "4". An entry that is neither free, plain nor template
		// sets no flag and also ends in "4".
		return allfree ? SELLER_BEAR_FREIGH : (!allfree &&
				isNormalFreight && !isSameTemplateFreight &&
				!isDiffTemplateFreight ? BUYER_NORMAL_FREIGHT :
				(!allfree && isSameTemplateFreight &&
				!isNormalFreight && !isDiffTemplateFreight 
				? BUYER_TEMPLATE_FREIGHT : BUYER_MIX_FREIGHT));
	}
	/**
	 * 最高运费，物流
	 * @return
	 */
	public String getMaxSurfacePrice() {
		// Starts at 0, so an empty list gives "0.0" and negative prices never win.
		double result = 0;
		if (logostocs != null && !logostocs.isEmpty()) {
			for (ShopLogostoc shopLogostoc : logostocs) {
				result = Math.max(shopLogostoc.getSurfacePrice().doubleValue(),
						result);

			}
		}
		return String.valueOf(result);
	}

	/**
	 * 最高运费，EMS
	 * @return
	 */
	public String getMaxEmsprice() {
		double result = 0;
		if (logostocs != null && !logostocs.isEmpty()) {
			for (ShopLogostoc shopLogostoc : logostocs) {
				result = Math.max(shopLogostoc.getEmsprice().doubleValue(),
						result);
			}
		}
		return String.valueOf(result);
	}

	/**
	 * 最高运费，快递
	 * @return
	 */
	public String getMaxExpressprice() {
		double result = 0;
		if (logostocs != null && !logostocs.isEmpty()) {
			for (ShopLogostoc shopLogostoc : logostocs) {
				result = Math.max(shopLogostoc.getExpressprice().doubleValue(),
						result);
			}
		}
		return String.valueOf(result);
	}

	/**
	 * 最低运费，物流
	 * @return
	 */
	public String getMinSurfacePrice() {
		// Seeded with the first entry's price so the minimum is not held at 0; an empty list still
		// gives "0.0".
		double result = (logostocs != null && !logostocs.isEmpty()) ? logostocs.get(0).getSurfacePrice().doubleValue() : 0;
		if (logostocs != null && !logostocs.isEmpty()) {
			for (ShopLogostoc shopLogostoc : logostocs) {
				result = Math.min(shopLogostoc.getSurfacePrice().doubleValue(),
						result);

			}
		}
		return String.valueOf(result);
	}

	/**
	 * 最低运费，EMS
	 * @return
	 */
	public String getMinEmsprice() {
		double result = (logostocs != null && !logostocs.isEmpty()) ? logostocs.get(0).getEmsprice().doubleValue() : 0;
		if (logostocs != null && !logostocs.isEmpty()) {
			for (ShopLogostoc shopLogostoc : logostocs) {
				result = Math.min(shopLogostoc.getEmsprice().doubleValue(),
						result);
			}
		}
		return String.valueOf(result);
	}

	/**
	 * 最低运费，快递
	 * @return
	 */
	public String getMinExpressprice() {
		double result = (logostocs != null && !logostocs.isEmpty()) ? logostocs.get(0).getExpressprice().doubleValue() : 0;
		if (logostocs != null && !logostocs.isEmpty()) {
			for (ShopLogostoc shopLogostoc : logostocs) {
				result = Math.min(shopLogostoc.getExpressprice().doubleValue(),
						result);
			}
		}
		return String.valueOf(result);
	}
	
	/**
	 * 普通运费由于包括三种物流方式，只需要获取下列运费方式中的最小值来显示即可。
	 * @param logostocs
	 * @return
	 */
	private Map<String, Double> calNormalFreight(List<ShopLogostoc> logostocs){
		Map<String,Double> normalFreightMap = new HashMap<String,Double>();
		double minExpressprice = 0;
		double minSurfacePrice = 0;
		double minEmsprice = 0;
		if (logostocs != null && !logostocs.isEmpty()) {
			for (ShopLogostoc shopLogostoc : logostocs) {				
				BigDecimal expressprice = shopLogostoc.getExpressprice();
				BigDecimal surfacePrice = shopLogostoc.getSurfacePrice();
				BigDecimal emsprice = shopLogostoc.getEmsprice();
				
				// getMinPrice with 0 as third argument acts as a running minimum that ignores
				// non-positive values; express prices 12, 0, 8 give 12, then 12, then 8.
				minExpressprice = getMinPrice(expressprice.doubleValue(),minExpressprice,0);
				minSurfacePrice = getMinPrice(surfacePrice.doubleValue(),minSurfacePrice,0);
				minEmsprice = getMinPrice(emsprice.doubleValue(),minEmsprice,0);
			}
		} else {
			// These -1 values are rewritten below with the same -1, because all three minima stay
			// 0 for an empty list.
			normalFreightMap.put(SURFACE_PRICE, -1d);
			normalFreightMap.put(EXPRESS_PRICE, -1d);
			normalFreightMap.put(EMS_PRICE, -1d);
		}		
		// A minimum of 0 means no positive price was seen, so the transport is marked -1 for
		// getEffectFreightMap to drop.
		if(minSurfacePrice > 0) {
			normalFreightMap.put(SURFACE_PRICE, minSurfacePrice);
		} else {
			normalFreightMap.put(SURFACE_PRICE, -1d);
		}
		if(minEmsprice > 0) {
			normalFreightMap.put(EMS_PRICE, minEmsprice);
		} else {
			normalFreightMap.put(EMS_PRICE, -1d);
		}
		if(minExpressprice > 0) {
			normalFreightMap.put(EXPRESS_PRICE, minExpressprice);
		} else {
			normalFreightMap.put(EXPRESS_PRICE, -1d);
		}
		
		return normalFreightMap;
	}
	/**
	 * 相同运费模版计算运费
	 * @param logostocs
	 * @return
	 */	
	private Map<String, Double> calSameTemplateFreight(List<ShopLogostoc> logostocs){
		Map<String,Double> templateFreightMap = new HashMap<String,Double>();
		//本函数被调用时，已经确定了这些店铺都用的是同一个模版，因此，直接取一个即可。
		boolean isSameTemplate = true;
		if(logostocs != null && !logostocs.isEmpty()) {
			if(isSameTemplate){
				// A null weight counts as 0, so an entry without a weight adds nothing to the
				// total.
				BigDecimal totalPrtWeights = new BigDecimal("0");
				for(ShopLogostoc shopLogostoc : logostocs) {
					BigDecimal prtWeight = shopLogostoc.getPrtWeight();
					if(prtWeight == null) {
						prtWeight = new BigDecimal("0");
					}
					totalPrtWeights = totalPrtWeights.add(prtWeight);
				}
				// Only the first entry's board rows are read; the other entries contribute only
				// their weight.
				List<XmallFreightBoardItem> items = logostocs.get(0).getFreightBoardItems();
				for(XmallFreightBoardItem item : items) {
					String logostocType = item.getFreightType();
					BigDecimal expressPrice = new BigDecimal("0") ;
					BigDecimal emsPrice = new BigDecimal("0") ;
					BigDecimal surfacePrice = new BigDecimal("0") ;
					// Row freight types "0", "1" and "2" go to the express, EMS and surface keys;
					// if two rows share a type, the later one overwrites the earlier.
					if("0".equals(logostocType)){
						expressPrice = CalUtil.calFreight(totalPrtWeights,
									item.getDefaultHeight(), item.getFirstPrice(), item.getAddHeight(), item.getAddPrice());
						templateFreightMap.put("express",expressPrice.doubleValue());
					} else if ("1".equals(logostocType)){
						emsPrice = CalUtil.calFreight(totalPrtWeights,
								item.getDefaultHeight(), item.getFirstPrice(), item.getAddHeight(), item.getAddPrice());
						templateFreightMap.put("ems",emsPrice.doubleValue());
					} else if ("2".equals(logostocType)){
						surfacePrice = CalUtil.calFreight(totalPrtWeights,
								item.getDefaultHeight(), item.getFirstPrice(), item.getAddHeight(), item.getAddPrice());
						templateFreightMap.put("surface",surfacePrice.doubleValue());
					}
				}
			}			
		} else {
			templateFreightMap.put(SURFACE_PRICE, -1d);
			templateFreightMap.put(EXPRESS_PRICE, -1d);
			templateFreightMap.put(EMS_PRICE, -1d);
		}
		// Every key starts at -1 and computed values are copied over it, so the result always
		// holds all three keys, which getEffectFreightMap and getMinPrice rely on.
		Map<String,Double> resultFreightMap = new HashMap<String,Double>();
		resultFreightMap.put(SURFACE_PRICE, -1d);
		resultFreightMap.put(EXPRESS_PRICE, -1d);
		resultFreightMap.put(EMS_PRICE, -1d);
		Iterator<String> iter = templateFreightMap.keySet().iterator();  
		while(iter.hasNext()){
		    String key = iter.next(); 
		    resultFreightMap.put(key, templateFreightMap.get(key));
		}
		return resultFreightMap;
	}
	/**
	 * 不同运费模版计算运费
	 * @param logostocs
	 * @return
	 */	
	private Map<String, Double> calDiffTemplateFreight(List<ShopLogostoc> logostocs){
		Map<String,Double> templateFreightMap = new HashMap<String,Double>();
		if(logostocs != null && !logostocs.isEmpty()) {		
			BigDecimal totalsurfacePrice = new BigDecimal("0") ;
			BigDecimal totalemsPrice = new BigDecimal("0") ;
			BigDecimal totalexpressPrice = new BigDecimal("0") ;
			BigDecimal expressPrice = new BigDecimal("0") ;
			BigDecimal emsPrice = new BigDecimal("0") ;
			BigDecimal surfacePrice = new BigDecimal("0") ;
			for(ShopLogostoc shopLogostoc : logostocs) {
				List<XmallFreightBoardItem> items = shopLogostoc.getFreightBoardItems();
				/**此店铺的总重量*/
				BigDecimal prtWeight = shopLogostoc.getPrtWeight();
				for(XmallFreightBoardItem item : items) {
					String freightType = item.getFreightType();
					/**快递*/
					if("0".equals(freightType)){
						expressPrice = CalUtil.calFreight(prtWeight,
								item.getDefaultHeight(), item.getFirstPrice(), item.getAddHeight(), item.getAddPrice());						
						// The map keeps the running total; for example, express costs of 10 and 6
						// from two entries leave 16. A transport that no entry's board offers
						// stays -1 in the result.
						totalexpressPrice = totalexpressPrice.add(expressPrice);
						templateFreightMap.put("express",totalexpressPrice.doubleValue());
					} else if ("1".equals(freightType)){
						emsPrice = CalUtil.calFreight(prtWeight,
								item.getDefaultHeight(), item.getFirstPrice(), item.getAddHeight(), item.getAddPrice());
						totalemsPrice = totalemsPrice.add(emsPrice);
						templateFreightMap.put("ems",totalemsPrice.doubleValue());
					} else if ("2".equals(freightType)){
						surfacePrice = CalUtil.calFreight(prtWeight,
								item.getDefaultHeight(), item.getFirstPrice(), item.getAddHeight(), item.getAddPrice());
						totalsurfacePrice = totalsurfacePrice.add(surfacePrice) ;
						templateFreightMap.put("surface",totalsurfacePrice.doubleValue());
					} 
				}
			}
		}else {
			templateFreightMap.put(SURFACE_PRICE, -1d);
			templateFreightMap.put(EXPRESS_PRICE, -1d);
			templateFreightMap.put(EMS_PRICE, -1d);
		}
		Map<String,Double> resultFreightMap = new HashMap<String,Double>();
		resultFreightMap.put(SURFACE_PRICE, -1d);
		resultFreightMap.put(EXPRESS_PRICE, -1d);
		resultFreightMap.put(EMS_PRICE, -1d);
		Iterator<String> iter = templateFreightMap.keySet().iterator();  
		while(iter.hasNext()){
		    String key = iter.next(); 
		    resultFreightMap.put(key, templateFreightMap.get(key));
		}
		return resultFreightMap;		
	}

	/**
	 * Returns the smallest strictly positive argument, or 0 when none is positive; 0 doubles as
	 * the not-yet-set marker. For example, (-1, 5, 3) gives 3, and (-1, -1, -1) gives 0.
	 */
	private double getMinPrice(double surfacePrice, double emsPrice,
			double expressPrice) {
		double minPrice = 0;
		if (surfacePrice > 0) {
			if (minPrice == 0) {
				minPrice = surfacePrice;
			} else {
				minPrice = Math.min(surfacePrice, minPrice);
			}
		}
		if (emsPrice > 0) {
			if (minPrice == 0) {
				minPrice = emsPrice;
			} else {
				minPrice = Math.min(emsPrice, minPrice);
			}
		}
		if (expressPrice > 0) {
			if (minPrice == 0) {
				minPrice = expressPrice;
			} else {
				minPrice = Math.min(expressPrice, minPrice);
			}
		}
		return minPrice;
	}

	/**
	 * Splits chargeable entries into plain and template lists, then groups template entries by the
	 * board id of their first board item.
	 */
	private void assignTocList(List<ShopLogostoc> logostocs) {
		// The lists are instance fields reused between calls, so they must be emptied before each
		// regrouping.
		normalTocs.clear();
		templateTocs.clear();
		sameTemplateTocs.clear();
		diffTemplateTocs.clear();
		templateMap.clear();
		// 按运费类型把店铺分为普通运费和运费模版两类，包邮的跳过
		if (logostocs != null && !logostocs.isEmpty()) {
			for (ShopLogostoc shopLogostoc : logostocs) {
				if (CalUtil.isFreeFreight(shopLogostoc.getLogostocType())) {
					continue;
				} else if (CalUtil.isTemplateFreight(shopLogostoc.getLogostocType())) {// 运费模版
					templateTocs.add(shopLogostoc);
				} else {// 普通运费
					normalTocs.add(shopLogostoc);
				}
			}
		}
		// A single template entry forms its own group, and nothing goes into diffTemplateTocs.
		if(templateTocs != null && templateTocs.size() == 1){//只含有一家商店存在模版运费的情况的判断
			sameTemplateTocs.add(templateTocs.get(0));
			BigDecimal tempBoardId = templateTocs.get(0).getFreightBoardItems().get(0).getBoardId();
			if(sameTemplateTocs.size() > 0){
				templateMap.put(tempBoardId.toString(), sameTemplateTocs);
			}
		} else {
			// The working copy shrinks as each entry is visited, so each pair is compared once,
			// always the earlier entry against the later ones.
			List<ShopLogostoc> tempSameTemplateTocs = new ArrayList<ShopLogostoc>(templateTocs);
			List<XmallFreightBoardItem> items1 ;
			for (int i = 0; i < templateTocs.size(); i++) {
				ShopLogostoc toc = templateTocs.get(i);
				items1 = toc.getFreightBoardItems();
				BigDecimal boardId = items1.get(0).getBoardId();
				List<ShopLogostoc> boardTocs = new ArrayList<ShopLogostoc>();
				// An entry is assumed to stand alone until a later entry with the same board is
				// found.
				if(!sameTemplateTocs.contains(toc)){
					diffTemplateTocs.add(toc);
				}
				tempSameTemplateTocs.remove(toc); 
				for(int j=0;j<tempSameTemplateTocs.size();j++){
					BigDecimal tempBoardId = tempSameTemplateTocs.get(j).getFreightBoardItems().get(0).getBoardId();
					ShopLogostoc tempToc = tempSameTemplateTocs.get(j);
					// For boards A=7, B=7, C=9: visiting A matches B, so the group becomes 7 ->
					// [A, B]; visiting B finds nothing because B is already grouped; C has no
					// partner and stays in diffTemplateTocs.
					if((boardId.compareTo(tempBoardId) == 0) && 
							(!templateMap.containsKey(boardId.toString())) &&
							(!sameTemplateTocs.contains(tempToc))){
						if(!sameTemplateTocs.contains(toc)){
							sameTemplateTocs.add(toc);
							boardTocs.add(toc);
						}	
						sameTemplateTocs.add(tempToc);	
						boardTocs.add(tempToc);
						if(diffTemplateTocs.contains(toc)){
							diffTemplateTocs.remove(toc);
						}
					}
				}
				// The group is stored only after the inner loop, so a third entry on the same
				// board still joins during that loop.
				if(boardTocs.size() > 0){
					templateMap.put(boardId.toString(), boardTocs);
				}
			}
		}
	}

	/**
	 * 混合运费(两个或两个以上的卖家包邮、或买家承担运费且包括普通运费和运费模板等情况)
	 * @param logostocs
	 * @return
	 */
	private Map<String, Double> calMixFreight(List<ShopLogostoc> logostocs) {
		// Must run first, because every step below reads the grouping fields it fills.
		assignTocList(logostocs);//将Logostocs分配到templateTocs和normalTocs
		Map<String, Double> normalFreightMap = calNormalFreight(normalTocs);
		double minSameTemplateFreight = 0;
		if(templateMap.size() > 0) {
			Iterator<Map.Entry<String, List<ShopLogostoc>>> iter = templateMap.entrySet().iterator();  
			while(iter.hasNext()){
				Map<String, Double> sameTemplateFreightMap = calSameTemplateFreight(
						iter.next().getValue());
				// Each group adds its cheapest positive transport; a group with no positive price
				// adds 0.
				minSameTemplateFreight += getMinPrice(sameTemplateFreightMap
						.get(SURFACE_PRICE), sameTemplateFreightMap
						.get(EMS_PRICE), sameTemplateFreightMap
						.get(EXPRESS_PRICE));
			}
			
		}
		Map<String, Double> diffTemplateFreightMap = calDiffTemplateFreight(diffTemplateTocs);
		// For example, plain {express 10, EMS 15, surface -1}, one group {express 8}, and separate
		// boards {express 20, EMS 25} give 10 + 8 + 20 = 38.
		double minNormalFreight = getMinPrice(normalFreightMap
				.get(SURFACE_PRICE), normalFreightMap.get(EMS_PRICE),
				normalFreightMap.get(EXPRESS_PRICE));		
		double minDiffTemplateFreight = getMinPrice(diffTemplateFreightMap
				.get(SURFACE_PRICE), diffTemplateFreightMap.get(EMS_PRICE),
				diffTemplateFreightMap.get(EXPRESS_PRICE));
		Map<String, Double> mixFreightMap = new HashMap<String, Double>();
		// The result has only the total key, so no per-transport choice is offered in the mix
		// case.
		mixFreightMap.put(TOTAL_FREIGHT, minNormalFreight + minSameTemplateFreight + minDiffTemplateFreight);
		return mixFreightMap;
	}
	/**
	 * 包邮
	 * @return
	 */
	public List<ShopDeliveryBean> getFreeFreight(){		
		// Always yields one bean with a single zero total option.
		Map<String,Double> freeFreightMap = getTotalFreight(0);
		List<ShopDeliveryBean> dbenList = new ArrayList<ShopDeliveryBean>();
		ShopDeliveryBean dbean = convertMapToBean(freeFreightMap);
		dbenList.add(dbean);
		return dbenList;
	}
	
	/**
	 * 普通运费
	 * @return
	 */
	public List<ShopDeliveryBean> getNormalFreight(){		
		// Wraps the per-transport plain prices in one bean; each call recomputes them from
		// logostocs.
		Map<String,Double> normalFreightMap = getTotalFreight(1);
		List<ShopDeliveryBean> dbenList = new ArrayList<ShopDeliveryBean>();
		ShopDeliveryBean dbean = convertMapToBean(normalFreightMap);
		dbenList.add(dbean);
		return dbenList;
	}
	/**
	 * 运费模版
	 * @return
	 */
	public List<ShopDeliveryBean> getTemplateFreight(){		
		// Prices only the shared-board group from assignTocList, which is the case getFreightType
		// reports as "3".
		Map<String,Double> templateFreightMap = getTotalFreight(2);
		List<ShopDeliveryBean> dbenList = new ArrayList<ShopDeliveryBean>();
		ShopDeliveryBean dbean = convertMapToBean(templateFreightMap);
		dbenList.add(dbean);
		return dbenList;
	}
	/**
	 * 混合运费
	 * @return
	 */
	public List<ShopDeliveryBean> getMixFreight(){		
		// Yields one bean with a single total option.
		Map<String,Double> mixFreightMap = getTotalFreight(3);
		List<ShopDeliveryBean> dbenList = new ArrayList<ShopDeliveryBean>();
		ShopDeliveryBean dbean = convertMapToBean(mixFreightMap);
		dbenList.add(dbean);
		return dbenList;
	}	
	/**
	 * 根据运费类型计算运费
	 * @param type 
	 * @return
	 */
	public Map<String,Double> getTotalFreight(int type){
		// Any type other than 0 to 3 returns an empty map.
		Map<String,Double> totalFreightMap = new HashMap<String,Double>();
		switch(type){
			case 0:
				totalFreightMap.put(TOTAL_FREIGHT, 0d);
				break;
			// The whole logostocs list is passed, free entries included, so their prices also feed
			// the per-transport minima.
			case 1:
				totalFreightMap = calNormalFreight(logostocs);
				totalFreightMap = getEffectFreightMap(totalFreightMap);
				break;
			case 2:
				assignTocList(logostocs);				
				totalFreightMap = calSameTemplateFreight(sameTemplateTocs);
				totalFreightMap = getEffectFreightMap(totalFreightMap);
				break;
			// The mix map is not filtered, since it holds only the total key.
			case 3:
				totalFreightMap = calMixFreight(logostocs);				
				break;
		}			
		return totalFreightMap;
	}
	/**
	 * 快递为-1意味着：用户页面上将不显示该快递，如果该运费方式存在，移除该key=value对儿
	 * @return
	 */
	public Map<String,Double> getEffectFreightMap(Map<String,Double> freightMap) {
		// Expects all three transport keys to be present, as calNormalFreight and
		// calSameTemplateFreight always supply; unboxing a missing key would throw.
		if(freightMap.get(SURFACE_PRICE) < 0){
			freightMap.remove(SURFACE_PRICE);
		}
		if(freightMap.get(EXPRESS_PRICE) < 0){
			freightMap.remove(EXPRESS_PRICE);
		}
		if(freightMap.get(EMS_PRICE) < 0){
			freightMap.remove(EMS_PRICE);
		}
		return freightMap;
	}
	public ShopDeliveryBean convertMapToBean(Map<String, Double> freightMap){
		ShopDeliveryBean bean = new ShopDeliveryBean();
		bean.setShopId(shopId);
		Set<String> keys = freightMap.keySet();
		List<DeliveryTypeBean> typeBeanList = new ArrayList<DeliveryTypeBean>();
		// Running minimum over positive values; if the first value is 0, the next value replaces
		// it.
		double minValue = 0;
		if(!keys.isEmpty()) {
			Iterator<Map.Entry<String, Double>> iter = freightMap.entrySet().iterator();  
			while(iter.hasNext()){
			    Map.Entry<String,Double> obj = iter.next();  
			    String key = obj.getKey();
			    // Keys that match none of the four constants keep their raw text as the label.
			    if(SURFACE_PRICE.equals(key)){
			    	key = SURFACE_STR;
			    } else if (EXPRESS_PRICE.equals(key)){
			    	key = EXPRESS_STR;
			    } else if (EMS_PRICE.equals(key)){
			    	key = EMS_STR;
			    } else if(TOTAL_FREIGHT.equals(key)){
			    	key = TOTAL_STR;
			    }
			    double value = obj.getValue();
			    // Entries come in HashMap order, so option order is not fixed, but the minimum
			    // does not depend on it.
			    if(minValue == 0){
			    	minValue = value;
			    } else {
					minValue = getMinPrice(minValue, value, 0);
				}
				DeliveryTypeBean typeBean = new DeliveryTypeBean();
				typeBean.setName(key + " " + String.valueOf(value) + "元");
				typeBean.setValue(String.valueOf(value));
				typeBean.setSelected(false);
				typeBeanList.add(typeBean);
			}	
		}
		if(typeBeanList != null && typeBeanList.size()>0) {
			for(DeliveryTypeBean b : typeBeanList) {
				// Matching is on the string form, so equal prices are all selected; a free total
				// of 0.0 matches a minimum of 0 and is selected.
				if(b.getValue().equals(String.valueOf(minValue))) {
					b.setSelected(true);
				}
			}
		}
		bean.setChildren(typeBeanList);
		return bean;
	}
	
	//运费最低的配送方式为选中状态
	public List<DeliveryTypeBean> getDeliveryTypeList(){
		// Each call to a freight getter rebuilds its beans, so the options returned here are new
		// objects computed from the current logostocs.
		List<DeliveryTypeBean> list = new ArrayList<DeliveryTypeBean>();
		if(this.getFreightType().equals(BUYER_NORMAL_FREIGHT)){
			for(int i=0;i<this.getNormalFreight().size();i++){
				for(int j=0;j<this.getNormalFreight().get(i).getChildren().size();j++){
					list.add(this.getNormalFreight().get(i).getChildren().get(j));
				}
			}
		}else if(this.getFreightType().equals(BUYER_TEMPLATE_FREIGHT)){
			for(int i=0;i<this.getTemplateFreight().size();i++){
				for(int j=0;j<this.getTemplateFreight().get(i).getChildren().size();j++){
					list.add(this.getTemplateFreight().get(i).getChildren().get(j));
				}
			}
		}else if(this.getFreightType().equals(BUYER_MIX_FREIGHT)){
			for(int i=0;i<this.getMixFreight().size();i++){
				for(int j=0;j<this.getMixFreight().get(i).getChildren().size();j++){
					list.add(this.getMixFreight().get(i).getChildren().get(j));
				}
			}
		}else{
			// getFreightType returns only "1" to "4", so this branch is the all-free case and adds
			// a fixed seller-pays option already selected.
			list.add(new DeliveryTypeBean("卖家承担运费","0.00",true));
		}
		
		return list;
	}
	
	public DeliveryTypeBean getSelectedDelivery(){
		// Each loop test and access recomputes the freight, so the returned bean comes from the
		// last call, not from an earlier list.
		if(this.getFreightType().equals(SELLER_BEAR_FREIGH)){
			for(int i=0;i<this.getFreeFreight().size();i++){
				for(int j=0;j<this.getFreeFreight().get(i).getChildren().size();j++){
					if(this.getFreeFreight().get(i).getChildren().get(j).isSelected()){
						return this.getFreeFreight().get(i).getChildren().get(j);
					}
				}
			}
		}else if(this.getFreightType().equals(BUYER_NORMAL_FREIGHT)){
			for(int i=0;i<this.getNormalFreight().size();i++){
				for(int j=0;j<this.getNormalFreight().get(i).getChildren().size();j++){
					if(this.getNormalFreight().get(i).getChildren().get(j).isSelected()){
						return this.getNormalFreight().get(i).getChildren().get(j);
					}
				}
			}
		}else if(this.getFreightType().equals(BUYER_TEMPLATE_FREIGHT)){
			for(int i=0;i<this.getTemplateFreight().size();i++){
				for(int j=0;j<this.getTemplateFreight().get(i).getChildren().size();j++){
					if(this.getTemplateFreight().get(i).getChildren().get(j).isSelected()){
						return this.getTemplateFreight().get(i).getChildren().get(j);
					}
				}
			}
		}else if(this.getFreightType().equals(BUYER_MIX_FREIGHT)){
			for(int i=0;i<this.getMixFreight().size();i++){
				for(int j=0;j<this.getMixFreight().get(i).getChildren().size();j++){
					if(this.getMixFreight().get(i).getChildren().get(j).isSelected()){
						return this.getMixFreight().get(i).getChildren().get(j);
					}
				}
			}
		}
		// Reached when no option is selected, for example a plain freight whose three prices are
		// all missing, which leaves no options.
		return null;
	}
	
}
