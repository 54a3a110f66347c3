/*
 * Holds one shop's part of a shopping cart and works out the freight options for it from the
 * shop's ShopLogostoc list. getFreightType sorts that list into all free, normal only, one shared
 * template, or mixed. The getFreeFreight, getNormalFreight, getTemplateFreight and getMixFreight
 * wrappers each call getTotalFreight with a type number, then turn the resulting map of price keys
 * to amounts into a ShopDeliveryBean through convertMapToBean. The template and mix paths first
 * call assignTocList, which refills instance lists and templateMap that the calculators then read.
 * A mode without a price is carried as -1, and getMinPrice skips it by taking the smallest
 * positive amount.
 */
package com.velvotia.saas.jbean.category;

import com.velvotia.saas.jbean.order.ShopDeliveryBean;
import com.velvotia.saas.jbean.order.XmallFreightBoardItem;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 子购物车类
 *
 */
public class CartSummaryBean {
	
 /**
  * The codes "0" to "4" are what getFreightType returns; "0", "1" and "2" are also read as
  * board-item freight types, where the template calculators take them as express, EMS and surface.
  */
 private static final String SELLER_BEAR_FREIGHT = "1";

 private static final String BUYER_BEAR_FREIGHT = "0";

 private static final String BUYER_NORMAL_FREIGHT = "2";
 
 private static final String BUYER_TEMPLATE_FREIGHT = "3";
 
 private static final String BUYER_MIX_FREIGHT = "4";
	
 private static final String FREE_FREIGHT = "freeFreight";
 
 /**
  * Key of the single total that calMixFreight builds and that getTotalFreight(0) sets to 0.
  */
 private static final String TOTAL_FREIGHT = "freight";
 
 /**
  * Keys for the per-mode price entries; convertMapToBean swaps each one for the matching *_STR
  * label.
  */
 private static final String SURFACE_PRICE = "surface";
 
 private static final String EXPRESS_PRICE = "express";
 
 private static final String EMS_PRICE = "ems";
 
 private static final String SURFACE_STR = "物流";
 
 private static final String EXPRESS_STR = "快递";
 
 private static final String EMS_STR = "EMS";
 
 private static final String TOTAL_STR = "总运费";
 
	
 private String shopId; //店铺ID
    
 private String shopName;//店铺名称
    
 private List<ShoppingCartSummary> items;//店铺购物车子物品列表
 
 private String remark;//买家备注
 
 private String actName;//活动名称
 
 private String logostocsPrice; //选择的物流总价
 
 /**
  * Source list for every freight calculation; null or empty is treated as having no shipping
  * entries.
  */
 private List<ShopLogostoc> logostocs; //店铺物流信息
 
 private String cartType;
 
 private List<ShoppingCartSummaryBean> itemsBean;
 
 /**
  * These four lists and templateMap are cleared and refilled by assignTocList on every call.
  */
 private List<ShopLogostoc> normalTocs=new ArrayList<ShopLogostoc>();
 
 private List<ShopLogostoc> templateTocs=new ArrayList<ShopLogostoc>();
 
 private List<ShopLogostoc> sameTemplateTocs=new ArrayList<ShopLogostoc>();
 
 private List<ShopLogostoc> diffTemplateTocs=new ArrayList<ShopLogostoc>();
 
 
 /**
  * Groups template entries by the boardId of their first board item, as a string; assignTocList
  * fills it and calMixFreight reads it.
  */
 Map<String,List<ShopLogostoc>> templateMap=new HashMap<String, List<ShopLogostoc>>();
 
 
 /**
  * Stores the given items list as is and does not create one, so addShoppingCartItem needs a
  * non-null list when this constructor is used.
  */
 public CartSummaryBean(String shopId, String shopName, String remark,
		String actName, String logostocsPrice,
		List<ShoppingCartSummary> items) {
	super();
	this.shopId = shopId;
	this.shopName = shopName;
	this.remark = remark;
	this.actName = actName;
	this.logostocsPrice = logostocsPrice;
	this.items = items;
}

public String getActName() {
	return actName;
}

public void setActName(String actName) {
	this.actName = actName;
}

public String getCartType() {
	return cartType;
}

public void setCartType(String cartType) {
	this.cartType = cartType;
}

public List<ShoppingCartSummaryBean> getItemsBean() {
	return itemsBean;
}

public void setItemsBean(List<ShoppingCartSummaryBean> itemsBean) {
	this.itemsBean = itemsBean;
}

/**
 * Starts with an empty items list so addShoppingCartItem can append at once; logostocs stays null
 * until it is set.
 */
public CartSummaryBean() {
        this.items  = new ArrayList<ShoppingCartSummary>();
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
    
    public void addShoppingCartItem(ShoppingCartSummary summary) {
        items.add(summary);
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
	 * 判断是否全部包邮
	 * @return
	 */
	public boolean isAllFreeShipping(){
		
		// True only when getFreightType returns "1", which also happens when logostocs is null or
		// empty.
		return SELLER_BEAR_FREIGHT.equals(getFreightType());
	}


	/**运费类型(0:买家承担运费,1：卖家承担运费，2:普通运费，3：都是模板运费,4:混合运费)
	 *
	 * @return
	 */
	public String getFreightType(){
		// Walks logostocs once: free entries are skipped, normal ones set isNormalFreight, and
		// each template entry is compared with the first template entry seen, using the boardId of
		// their first board items.
		boolean allfree = true;
		boolean isNormalFreight = false;
		boolean isSameTemplateFreight=false;
		boolean isDiffTemplateFreight=false;
		boolean flag=false;
		BigDecimal boardId=new BigDecimal("0");
		if(logostocs != null && !logostocs.isEmpty()) {
			for(int i=0;i<logostocs.size();i++){
				ShopLogostoc shopLogostoc=logostocs.get(i);
				String freightType = shopLogostoc.getLogostocType();
				if(!CalUtil.isFreeFreight(freightType)) {
					allfree = false;
					if(CalUtil.isNormalFreight(freightType)) {
						isNormalFreight = true;
					}else if(CalUtil.isTemplateFreight(freightType)){
						if(!flag){
							flag=true;
							// boardId is fixed by the first template entry, and every later
							// template entry is compared against it.
							boardId=shopLogostoc.getFreightBoardItems().get(0).getBoardId();
						}
						BigDecimal tempBoardId=new BigDecimal("0");
							if(flag){
							tempBoardId=shopLogostoc.getFreightBoardItems().get(0).getBoardId();
							}    
							// A zero boardId never counts as a match, and once any entry differs
							// isDiffTemplateFreight stays true. So boards 5, 7, 5 still give
							// mixed, even though the last comparison matches.
							if(boardId.compareTo(new BigDecimal("0"))!=0&&boardId.compareTo(tempBoardId)==0){
								isSameTemplateFreight=true;
							}   
							else{
								isSameTemplateFreight=false;
								isDiffTemplateFreight=true;
							}
					}
				}
			}	
			
		}
		// Tests run in order: all free gives "1"; normal entries only give "2"; template entries
		// all on one nonzero board with no normal entry give "3"; any other mix, such as one
		// normal and one template entry, gives "4".
		return allfree ? SELLER_BEAR_FREIGHT :((allfree == false && isNormalFreight == true) && isSameTemplateFreight==false&&isDiffTemplateFreight==false)?BUYER_NORMAL_FREIGHT:(allfree == false && isSameTemplateFreight == true) && isNormalFreight == false && isDiffTemplateFreight==false ? BUYER_TEMPLATE_FREIGHT :BUYER_MIX_FREIGHT;
	}

	
	/**
	 * 获取所有物流中的最高价
	 * @return
	 */
	public String getMaxSurfacePrice(){
		// Starts at 0, so a null or empty list gives "0.0" and negative prices never win.
		double result =0;

		if(logostocs!=null && !logostocs.isEmpty()){
			for(ShopLogostoc shopLogostoc : logostocs){
				result = Math.max(shopLogostoc.getSurfacePrice().doubleValue(),result);
			}
		}
		return String.valueOf(result);
	}
	
	/**
	 * 获取所有EMS中的最高价
	 * @return
	 */
	public String getMaxEmsprice(){
		double result =0;
		if(logostocs!=null && !logostocs.isEmpty()){
			for(ShopLogostoc shopLogostoc : logostocs){
				result = Math.max(shopLogostoc.getEmsprice().doubleValue(),result);
			}
		}
		return String.valueOf(result);
	}
	
	/**
	 * 获取所有快递中的最高价
	 * @return
	 */
	public String getMaxExpressprice(){
		double result =0;
		if(logostocs!=null && !logostocs.isEmpty()){
			for(ShopLogostoc shopLogostoc : logostocs){
				result = Math.max(shopLogostoc.getExpressprice().doubleValue(),result);
			}
		}
		return String.valueOf(result);
	}
	
	
	/**
	 * 获取所有物流中的最小价
	 * @return
	 */
	public String getMinSurfacePrice(){
		// Seeds the minimum with the first entry's price so it cannot stay at 0; a null or empty
		// list gives "0.0".
		double result =(logostocs!=null && !logostocs.isEmpty())?logostocs.get(0).getSurfacePrice().doubleValue():0;

		if(logostocs!=null && !logostocs.isEmpty()){
			for(ShopLogostoc shopLogostoc : logostocs){
				result = Math.min(shopLogostoc.getSurfacePrice().doubleValue(),result);
			}
		}
		return String.valueOf(result);
	}
	
	/**
	 * 获取所有EMS中的最小价
	 * @return
	 */
	public String getMinEmsprice(){
		double result =(logostocs!=null && !logostocs.isEmpty())?logostocs.get(0).getEmsprice().doubleValue():0;
		if(logostocs!=null && !logostocs.isEmpty()){
			for(ShopLogostoc shopLogostoc : logostocs){
				result = Math.min(shopLogostoc.getEmsprice().doubleValue(),result);
			}
		}
		return String.valueOf(result);
	}
	
	/**
	 * 获取所有快递中的最小价
	 * @return
	 */
	public String getMinExpressprice(){
		double result =(logostocs!=null && !logostocs.isEmpty())?logostocs.get(0).getExpressprice().doubleValue():0;
		if(logostocs!=null && !logostocs.isEmpty()){
			for(ShopLogostoc shopLogostoc : logostocs){
				result = Math.min(shopLogostoc.getExpressprice().doubleValue(),result);
			}
		}
		return String.valueOf(result);
	}
	
	
	/**
     * 计算普通运费
     * 取快递、EMS、平邮中的最小价（枚举、快递所有运费类型中的最小值，而不是某一个物流公司！！！）
     * 若无价格，则返回-1
     * @param logostocs
     * @return
     */
    private Map<String,Double> calNormalFreight(List<ShopLogostoc> logostocs){
    	// Keeps a running minimum per mode by passing each price and the running value to
    	// getMinPrice, which ignores values that are not positive. For example, express prices 12,
    	// 8 and 0 give 12, then 8, then 8.
    	Map<String,Double> normalFreightMap=new HashMap<String,Double>();
    	double minExpressprice=0;
    	double minSurfacePrice=0;
    	double minEmsprice=0;
    	if(logostocs!=null && !logostocs.isEmpty()){
			for(ShopLogostoc shopLogostoc : logostocs){
				BigDecimal expressprice=shopLogostoc.getExpressprice();
				BigDecimal surfacePrice=shopLogostoc.getSurfacePrice();
				BigDecimal emsprice=shopLogostoc.getEmsprice();
				minExpressprice=getMinPrice(expressprice.doubleValue(), minExpressprice, 0);
				minSurfacePrice=getMinPrice(surfacePrice.doubleValue(), minSurfacePrice, 0);
				minEmsprice=getMinPrice(emsprice.doubleValue(), minEmsprice, 0);
			}
    	}else{
    		//如果选择的是普通运费类型（快递、EMS、平邮），但是Map<String,Double>集合中快递、EMS、平邮都没找到其对应的值，那么如何平邮、快递、ems的概念都会有问题
    		normalFreightMap.put(SURFACE_PRICE, Double.valueOf("-1"));
    		normalFreightMap.put(EXPRESS_PRICE, Double.valueOf("-1"));
    		normalFreightMap.put(EMS_PRICE, Double.valueOf("-1"));
    	}
    	// A mode with no positive price in any entry ends up as -1, so the map always holds all
    	// three keys.
    	if(minSurfacePrice>0){
    		normalFreightMap.put(SURFACE_PRICE, minSurfacePrice);
    	}else{
    		normalFreightMap.put(SURFACE_PRICE, Double.valueOf("-1"));
    	}
    	if(minEmsprice>0){
    		normalFreightMap.put(EMS_PRICE, minEmsprice);
    	}else{
    		normalFreightMap.put(EMS_PRICE, Double.valueOf("-1"));
    	}
    	if(minExpressprice>0){
    		normalFreightMap.put(EXPRESS_PRICE, minExpressprice);
    	}else{
    		normalFreightMap.put(EXPRESS_PRICE, Double.valueOf("-1"));
    	}
    	
    	return normalFreightMap;
    } 
    
    /**
     *计算多个商品如果都选择同一个模板的情况下的各种快递 
     */
    private Map<String,Double> calSameTemplateFreight(List<ShopLogostoc> logostocs){
    	Map<String,Double> templateFreightMap=new HashMap<String,Double>();
    	boolean isSameTemplate=true;
    	if(logostocs!=null && !logostocs.isEmpty()){
    		if(isSameTemplate==true){
    			// The weights of all entries are summed, with null counted as 0, so the shared
    			// template charges once on the combined weight.
    			BigDecimal totalPrtWeights = new BigDecimal("0");
    			 for(ShopLogostoc shopLogostoc : logostocs){
				      BigDecimal prtWeight=shopLogostoc.getPrtWeight();
				      if(prtWeight==null){
					   prtWeight = new BigDecimal("0");	 
				      }
					  totalPrtWeights = totalPrtWeights.add(prtWeight);
			 }
				 // Only the first entry's board items are read; entries grouped by assignTocList
				 // share that first item's boardId.
				 List<XmallFreightBoardItem> items=logostocs.get(0).getFreightBoardItems();
				 for(XmallFreightBoardItem item:items){
					 String logostocType=item.getFreightType();
					 BigDecimal freight = new BigDecimal("0");
						BigDecimal firstPrice = new BigDecimal("0");
						BigDecimal addPrice = new BigDecimal("0");
						// Board item type "0" fills the express price, "1" the EMS price and "2"
						// the surface price; any other type adds nothing, so that mode stays at -1
						// in the result.
						if(BUYER_BEAR_FREIGHT.equals(logostocType)){
							freight = CalUtil.calFreight(totalPrtWeights, item.getDefaultHeight(), item.getFirstPrice(), item.getAddHeight(), item.getAddPrice());
							templateFreightMap.put(EXPRESS_PRICE, freight.doubleValue());
						}else if(SELLER_BEAR_FREIGHT.equals(logostocType)){
							freight = CalUtil.calFreight(totalPrtWeights, item.getDefaultHeight(), item.getFirstPrice(), item.getAddHeight(), item.getAddPrice());
							templateFreightMap.put(EMS_PRICE, freight.doubleValue());
						}else if(BUYER_NORMAL_FREIGHT.equals(logostocType)){
							freight = CalUtil.calFreight(totalPrtWeights, item.getDefaultHeight(), item.getFirstPrice(), item.getAddHeight(), item.getAddPrice());
							templateFreightMap.put(SURFACE_PRICE, freight.doubleValue());
						}
				}
    		}
    		
    	}else{
    		templateFreightMap.put(SURFACE_PRICE, Double.valueOf("-1"));
    		templateFreightMap.put(EXPRESS_PRICE, Double.valueOf("-1"));
    		templateFreightMap.put(EMS_PRICE, Double.valueOf("-1"));
    	}
    	// All three keys start at -1 and are overwritten by whatever was computed, so callers such
    	// as getEffectFreightMap always find each key.
    	Map<String,Double> resultFreightMap=new HashMap<String,Double>();
    	resultFreightMap.put(SURFACE_PRICE, Double.valueOf("-1"));
    	resultFreightMap.put(EXPRESS_PRICE, Double.valueOf("-1"));
    	resultFreightMap.put(EMS_PRICE, Double.valueOf("-1"));
    	Iterator<String> iter=templateFreightMap.keySet().iterator();
    	while(iter.hasNext()){
    		String key=iter.next();
    		resultFreightMap.put(key, templateFreightMap.get(key));
    	}
 
    	return resultFreightMap;
    }
    
    private Map<String,Double> calDiffTemplateFreight(List<ShopLogostoc> logostocs){
    	Map<String,Double> templateFreightMap=new HashMap<String,Double>();
    	if(logostocs!=null && !logostocs.isEmpty()){
    		BigDecimal totalsurfacePrice=new BigDecimal("0");
			BigDecimal totalemsPrice=new BigDecimal("0");
			BigDecimal totalexpressPrice=new BigDecimal("0");
			BigDecimal freight=new BigDecimal("0");
			BigDecimal surface=new BigDecimal("0");
			BigDecimal express=new BigDecimal("0");
			BigDecimal ems=new BigDecimal("0");
    		// Unlike the same-template case, each entry is charged on its own weight and its own
    		// board items, and the charges are summed per mode across entries.
    		for(ShopLogostoc shopLogostoc : logostocs){
    			List<XmallFreightBoardItem> items=shopLogostoc.getFreightBoardItems();
    			BigDecimal prtWeight=shopLogostoc.getPrtWeight();
    			for(XmallFreightBoardItem item:items){
    				  String freightType=item.getFreightType();
    				  if(BUYER_BEAR_FREIGHT.equals(freightType)){
    					   freight = CalUtil.calFreight(prtWeight, item.getDefaultHeight(), item.getFirstPrice(), item.getAddHeight(), item.getAddPrice());
    					   totalexpressPrice = totalexpressPrice.add(freight);
    					   // The running total is written after each addition, so the map ends
    					   // with the full sum for every mode that was seen at least once.
    					   templateFreightMap.put(EXPRESS_PRICE,totalexpressPrice.doubleValue());
    				  }else if(SELLER_BEAR_FREIGHT.equals(freightType)){
    					  freight = CalUtil.calFreight(prtWeight, item.getDefaultHeight(), item.getFirstPrice(), item.getAddHeight(), item.getAddPrice());
    					  totalemsPrice = totalemsPrice.add(freight);
    					  templateFreightMap.put(EMS_PRICE, totalemsPrice.doubleValue());
    				  }else if(BUYER_NORMAL_FREIGHT.equals(freightType)){
    					  freight = CalUtil.calFreight(prtWeight, item.getDefaultHeight(), item.getFirstPrice(), item.getAddHeight(), item.getAddPrice());
    					  totalsurfacePrice = totalsurfacePrice.add(freight);
    					  templateFreightMap.put(SURFACE_PRICE, totalsurfacePrice.doubleValue());
    				  }
    			}	
    		}
    	}else{
    		//如果选择的是普通运费类型（快递、EMS、平邮），但是Map<String,Double>集合中快递、EMS、平邮都没找到其对应的值，那么如何平邮、快递、ems的概念都会有问题
    		templateFreightMap.put(SURFACE_PRICE, Double.valueOf("-1"));
    		templateFreightMap.put(EXPRESS_PRICE, Double.valueOf("-1"));
    		templateFreightMap.put(EMS_PRICE, Double.valueOf("-1"));
    	}
    	// Modes that no entry offers stay at -1.
    	Map<String,Double> resultFreightMap=new HashMap<String,Double>();
    	resultFreightMap.put(SURFACE_PRICE, Double.valueOf("-1"));
    	resultFreightMap.put(EXPRESS_PRICE, Double.valueOf("-1"));
    	resultFreightMap.put(EMS_PRICE, Double.valueOf("-1"));
    	Iterator<String> iter=templateFreightMap.keySet().iterator();
    	while(iter.hasNext()){
    		String key=iter.next();
    		resultFreightMap.put(key, templateFreightMap.get(key));
    	}
    	return resultFreightMap;
    }
    
	/**
     * @param surfacePrice 物流费用
     * @param emsPrice		EMS费用
     * @param expressPrice	快递费用
     * @return
     */
    private double getMinPrice(double surfacePrice,double emsPrice,double expressPrice){
		// Returns the smallest argument that is strictly positive, or 0 when none is positive;
		// callers also pass a running minimum and a 0 placeholder here. For example, (-1, 15, 10)
		// gives 10.
		double minPrice=0;
		if(surfacePrice>0){
			if(minPrice==0){
				minPrice=surfacePrice;
			}else{
			minPrice=Math.min(surfacePrice, minPrice);
			}
		}
		
		if(emsPrice>0){
			if(minPrice==0){
				minPrice=emsPrice;
			}else{
			minPrice=Math.min(emsPrice, minPrice);
			}
		}
		
		if(expressPrice>0){
			if(minPrice==0){
				minPrice=expressPrice;
			}else{
			minPrice=Math.min(expressPrice, minPrice);
			}
		}
		
		return minPrice;
    }
	
	private void assignTocList(List<ShopLogostoc> logostocs){
	    normalTocs.clear();
	    templateTocs.clear();
	    sameTemplateTocs.clear();
	    diffTemplateTocs.clear();
	    templateMap.clear();
	    // Free entries are dropped; template entries go to templateTocs and every other non-free
	    // entry goes to normalTocs.
	    if(logostocs!=null && !logostocs.isEmpty()){
		 	for(ShopLogostoc shopLogostoc : logostocs){
		 		if(!CalUtil.isFreeFreight(shopLogostoc.getLogostocType())){
		 		    if(CalUtil.isTemplateFreight(shopLogostoc.getLogostocType())){
		 				templateTocs.add(shopLogostoc);
		 			}else {
		 				normalTocs.add(shopLogostoc);
		 			}
		 		}
		 	}
	     }
		
		 // A single template entry forms its own same-template group, keyed by its board id, and
		 // diffTemplateTocs stays empty.
		 if(templateTocs!=null && templateTocs.size()==1){
			 sameTemplateTocs.add(templateTocs.get(0));
			 BigDecimal tempBoardId=templateTocs.get(0).getFreightBoardItems().get(0).getBoardId();
			    if(sameTemplateTocs.size()>0){
				templateMap.put(tempBoardId.toString(), sameTemplateTocs);
				}
		 }else{
			 // This is a copy of templateTocs, so removing from it leaves templateTocs intact.
			 List<ShopLogostoc> tempSameTemplateTocs=new ArrayList<ShopLogostoc>(templateTocs);
			 // Each template entry goes to diffTemplateTocs unless it is already grouped, and is
			 // then paired with later entries on the same board; a match moves it out of the diff
			 // list. For example, A and B on board 5 and C on board 7 end as group "5" = [A, B]
			 // and diff = [C].
			 for(int i=0;i<templateTocs.size();i++){
				 ShopLogostoc toc=templateTocs.get(i);
				 List<XmallFreightBoardItem> items=toc.getFreightBoardItems();
				 BigDecimal boardId=items.get(0).getBoardId();
				 List<ShopLogostoc> boardTocs=new ArrayList<ShopLogostoc>();
				 if(!sameTemplateTocs.contains(toc)){
				 diffTemplateTocs.add(toc);
				 }
					// Removing the current entry leaves only the entries after it to compare, so
					// each pair is checked once.
					tempSameTemplateTocs.remove(toc);
				 for(int j=0;j<tempSameTemplateTocs.size();j++){
					BigDecimal tempBoardId=tempSameTemplateTocs.get(j).getFreightBoardItems().get(0).getBoardId();
					ShopLogostoc tempToc=tempSameTemplateTocs.get(j);
					if(boardId.compareTo(tempBoardId)==0){
					  // templateMap is written only after this inner loop, so every match of the
					  // current entry joins one group; three entries on board 5, for example, all
					  // join it.
					  if(!templateMap.containsKey(boardId.toString())&&!sameTemplateTocs.contains(tempToc)){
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
				 }
				    if(boardTocs.size()>0){
			        templateMap.put(boardId.toString(), boardTocs);
					}
			}
		 }
	}
	
    /**
     * 根据混合选择的物流信息，计算出包含四种类型运费的混合运费
     * @param logostocs
     * @return
     */
	private Map<String,Double> calMixFreight(List<ShopLogostoc> logostocs){
		// Must run first, because it refills normalTocs, diffTemplateTocs and templateMap, which
		// are read below.
		assignTocList(logostocs);
    	Map<String,Double> normalFreightMap=calNormalFreight(normalTocs);
    	double minSameTemplateFreight=0;
    	double minNormalFreight=0;
    	double minDiffTemplateFreight=0;
    	// Each board group is priced as a single template shipment, and its cheapest positive mode
    	// is added to the sum.
    	if(templateMap.size()>0){
    	 Iterator<Map.Entry<String, List<ShopLogostoc>>> iter=templateMap.entrySet().iterator();
    		while(iter.hasNext()){
    		  Map.Entry<String, List<ShopLogostoc>> obj = iter.next();
              List<ShopLogostoc> logstos = obj.getValue();
              Map<String,Double> sameTemplateFreightMap=calSameTemplateFreight(logstos);
              minSameTemplateFreight+=getMinPrice(sameTemplateFreightMap.get(SURFACE_PRICE),sameTemplateFreightMap.get(EMS_PRICE),sameTemplateFreightMap.get(EXPRESS_PRICE));
    		}
    	}
    	Map<String,Double> diffTemplateFreightMap=calDiffTemplateFreight(diffTemplateTocs);
    	minNormalFreight=getMinPrice(normalFreightMap.get(SURFACE_PRICE),normalFreightMap.get(EMS_PRICE),normalFreightMap.get(EXPRESS_PRICE));
         
    	minDiffTemplateFreight=getMinPrice(diffTemplateFreightMap.get(SURFACE_PRICE),diffTemplateFreightMap.get(EMS_PRICE),diffTemplateFreightMap.get(EXPRESS_PRICE));
        
    	Map<String,Double>  mixFreightMap=new HashMap<String,Double>();
    	// A part with no positive price adds 0 through getMinPrice. For example, normal 8, one
    	// group at 10, and diff totals of surface 20 and express 15 give 8 + 10 + 15 = 33.
    	mixFreightMap.put(TOTAL_FREIGHT, minNormalFreight+minSameTemplateFreight+minDiffTemplateFreight);
    	return mixFreightMap;
	}

	/**
	 * 获取包邮调差值beans
	 * @return 免邮的基本类型bean集合
	 */
	public List<ShopDeliveryBean>  getFreeFreight(){
		// getTotalFreight takes 0 for free, 1 for normal, 2 for template and 3 for mix, each one
		// lower than the matching getFreightType code; every wrapper returns a list holding
		// exactly one bean.
		Map<String,Double> freeFreightMap=this.getTotalFreight(0);
		List<ShopDeliveryBean> dbenList=new ArrayList<ShopDeliveryBean>();
		ShopDeliveryBean dbean=this.convertMapToBean(freeFreightMap);
		dbenList.add(dbean);
		return dbenList;
	}
	
	/**
	 * 获取平邮公式差值beans
	 * 普通运费，快递、EMS、平邮中的最小价
	 * @return 平邮公式的基本类型bean集合
	 */
	public List<ShopDeliveryBean>  getNormalFreight(){
		Map<String,Double> normalFreightMap=this.getTotalFreight(1);
		List<ShopDeliveryBean> dbenList=new ArrayList<ShopDeliveryBean>();
		ShopDeliveryBean dbean=this.convertMapToBean(normalFreightMap);
		dbenList.add(dbean);
		return dbenList;
	}  
	
	/**
	 * 获取平邮公式差值beans
	 * 这里是多个商品选择相同的模板的情况
	 * @return 互联网公式运费的基本类型bean集合
	 */
	public List<ShopDeliveryBean> getTemplateFreight(){
		Map<String,Double> templateFreightMap=this.getTotalFreight(2);
		List<ShopDeliveryBean> dbenList=new ArrayList<ShopDeliveryBean>();
		ShopDeliveryBean dbean=this.convertMapToBean(templateFreightMap);
		dbenList.add(dbean);
		return dbenList;
	}
	
	/**
	 * 获取混合运费公式差值beans
	 * 
	 * @return 混合运费的基本类型bean集合
	 */
	public List<ShopDeliveryBean> getMixFreight(){
		Map<String,Double> mixFreightMap=this.getTotalFreight(3);
		List<ShopDeliveryBean> dbenList=new ArrayList<ShopDeliveryBean>();
		ShopDeliveryBean dbean=this.convertMapToBean(mixFreightMap);
		dbenList.add(dbean);
		return dbenList;
	} 
    
    /**
     * Any type outside 0 to 3 returns an empty map. Cases 1 and 2 drop modes that have no price.
     * Case 2 calls assignTocList first because calSameTemplateFreight reads sameTemplateTocs,
     * which may hold several board groups together.
     */
    public Map<String,Double> getTotalFreight(int type){
    	Map<String,Double> totalFreightMap=new HashMap<String,Double>();
    	switch(type){
    	 case 0:totalFreightMap.put(TOTAL_FREIGHT, 0d);break;
    	 case 1:totalFreightMap=calNormalFreight(this.logostocs);
    		   totalFreightMap=getEffectFreightMap(totalFreightMap);
    	        break;
    	 case 2:
    		    assignTocList(this.logostocs);
    		    totalFreightMap=calSameTemplateFreight(this.sameTemplateTocs);
    		    totalFreightMap=getEffectFreightMap(totalFreightMap);
    		    break;
    	 case 3:totalFreightMap=calMixFreight(this.logostocs);break;
    	}
    	return totalFreightMap;
    }
    
    /**
     * Changes and returns the given map. It needs all three price keys, since a missing key would
     * unbox null and throw NullPointerException; both callers in getTotalFreight pass maps that
     * hold all three.
     */
    public Map<String,Double> getEffectFreightMap(Map<String,Double> freightMap){
    		if(freightMap.get(SURFACE_PRICE)<0d){
    			freightMap.remove(SURFACE_PRICE);
    		}
    		if(freightMap.get(EXPRESS_PRICE)<0d){
    			freightMap.remove(EXPRESS_PRICE);
    		}
    		if(freightMap.get(EMS_PRICE)<0d){
    			freightMap.remove(EMS_PRICE);
    		}
    	return freightMap;
    }
    
    /**
     * Makes one child per map entry, labelled with its *_STR text and the amount followed by 元,
     * then selects each child whose value equals the minimum found.
     */
    public ShopDeliveryBean convertMapToBean(Map<String,Double> freightMap){
    	ShopDeliveryBean bean=new ShopDeliveryBean();
    	bean.setShopId(shopId);
    	Set<String> keys=freightMap.keySet();
    	List<DeliveryTypeBean> typeBeanList=new ArrayList<DeliveryTypeBean>();
    	double minValue=0;
    	if(!keys.isEmpty()){
    		 Iterator<Map.Entry<String, Double>> iter = freightMap.entrySet().iterator();
    		 while(iter.hasNext()){
    			  Map.Entry<String, Double> obj = iter.next();
    			  String key=obj.getKey();
    			  if(SURFACE_PRICE.equals(key)){
    				  key=SURFACE_STR;
    			  }else if(EXPRESS_PRICE.equals(key)){
    				  key=EXPRESS_STR;
    			  }else if(EMS_PRICE.equals(key)){
    				  key=EMS_STR;
    			  }else if(TOTAL_FREIGHT.equals(key)){
    				  key=TOTAL_STR;
    			  }
    			  double value=obj.getValue();
    			  // The first value seeds the minimum, and later values go through getMinPrice,
    			  // which skips amounts that are not positive. A free map holding only 0.0 keeps
    			  // minValue at 0, and its child is still selected.
    			  if(minValue==0){
    				  minValue=value;
    			  }else{
    				  minValue=getMinPrice(minValue, value, 0);
    			  }
    			  DeliveryTypeBean typeBean=new DeliveryTypeBean();
    			  typeBean.setName(key+" "+String.valueOf(value)+"元");
    			  typeBean.setValue(String.valueOf(value));
    			  typeBean.setSelected(false);
    			  typeBeanList.add(typeBean);
    		 }
    	}
    	if(typeBeanList!=null && typeBeanList.size()>0){
    		for(DeliveryTypeBean b : typeBeanList){
    			// Matching is by string, so equal amounts in several modes are all selected;
    			// HashMap iteration order decides the order of the children.
    			if(b.getValue().equals(String.valueOf(minValue))){
    				b.setSelected(true);
    			}
    		}
    	}
    	bean.setChildren(typeBeanList);
    	return bean;
    }
    
    
    
}
