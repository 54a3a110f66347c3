/*
 * Shared constants with no logic. They cover intent-extra and map keys, result codes, field names
 * for cable product and category data, channel IDs, action strings, category display names, two
 * size values and a request code. Each value is matched literally wherever it is used, so changing
 * one changes the key or action that every user looks up.
 */
package com.velvotia.saas.utils;

public class AppConfig {
	
	// 参数名

	//搜索参数
	public static final String KEY_PARAMSMAP = "paramsMap";
	public static final String KEY_CABLE_MODEL_LIST = "classifyData";
	
	// 返回结果
	public static final String KEY_SUCCESS = "1";
	/**
	 * The result codes are Strings, so a result must be compared with equals rather than ==, and
	 * any value other than "1" or "0" matches neither.
	 */
	public static final String KEY_FAIL = "0";
	
	public static final String KEY_RESULT = "result";
	
	/**
	 * A charset name in the form that Java APIs taking an encoding name accept, such as
	 * URLEncoder.encode.
	 */
	public static final String KEY_UTF = "UTF-8";

	/**
	 * The value is two em dash characters, not ASCII hyphens, so matching it needs exactly the
	 * same characters.
	 */
	public static final String KEY_CABLE_NULL_VALUE = "——";
	
	public static final String KEY_CONDITION = "cable_condition";
	public static final String KEY_CONDITION_VALUE = "condition_value";
	public static final String KEY_CONDITION_SIZE = "cable_condition_size";
	
	public static final String KEY_BRAND = "brand_name";
	public static final String KEY_MODEL = "model_name";
	public static final String KEY_SPECIFICAL = "specifical_name";
	public static final String KEY_PRODUCT_FACTORY = "product_factory";
	public static final String KEY_PRODUCT_PRICE = "product_price";
	public static final String KEY_PRODUCT_REFERENCE_PRICE = "product_reference_price";
	public static final String KEY_PRODUCT_DISTANCE = "product_distance";
	public static final String KEY_IS_CUSTOM = "product_is_custom";
	public static final String KEY_PRODUCT_ADDRESS = "product_addresss";
	/**
	 * keywords and keyword differ only by the final s, so the writer and the reader of a value
	 * must use the same constant.
	 */
	public static final String KEY_KEY_WORDS = "keywords";
	public static final String KEY_KEY_WORD = "keyword";
	public static final String KEY_PRODUCT_NAME = "product_name";

	public static final String KEY_PRODUCT_HINT = "product_hint";

	public static final String KEY_BRAND_CHECKED = "brand_checked";

	public static final String KEY_TYPE_BRAND = "type_brand";
	public static final String KEY_TYPE_MODEL = "type_model";
	public static final String KEY_TYPE_SPECIFICATION = "type_specification";
	public static final String KEY_TYPE_CLASSFY = "type_classfy";
	public static final String KEY_COMMON_URL = "commonUrl";

	/**
	 * This is the key under which a channel ID is passed; the channel ID constants below are the
	 * values.
	 */
	public static final String KEY_PRODUCT_LIST_CHANNELID = "channelId";
	//智能助手固定的频道ID（线缆易，电工电气，耗材辅料）
	public static final String KEY_FIND_CABLE_CHANNELID = "2015030300000001";
	//耗材辅料频道ID
	public static final String KEY_PRODUCT_LIST_CHANNELID_HARDWARE = "2015030300000003";
	//电工电料频道ID
	public static final String KEY_PRODUCT_LIST_CHANNELID_ELECTRIC_MALL = "2015030300000004";
	/**
	 * Channel IDs are kept as Strings: as numbers they exceed int range, and they are compared
	 * with equals.
	 */
	public static final String KEY_PRODUCT_LIST_CHANNELID_ELECTRICAL = "2015030300000005";
	
	public static final String KEY_CABLE_CLASSFY_LIST = "catgoryList";
	public static final String KEY_CABLE_MODEL_ID = "id";
	public static final String KEY_CABLE_CLASSFY_NAME = "value";
	public static final String KEY_CABLE_CLASSFY_DIC_ID = "dicId";
	public static final String KEY_CABLE_CLASSFY_SEQ = "seq";
	/**
	 * This shares the value isDelete with KEY_CABLE_PRODUCT_IS_DELETE, so category entries and
	 * product entries use the same field name.
	 */
	public static final String KEY_CABLE_CLASSFY_ISDELETE = "isDelete";
	
	/**
	 * Field names for entries of a cable product list; each value is the exact name that gets
	 * looked up.
	 */
	public static final String KEY_CABLE_PRODUCT_LIST = "xhList";
	public static final String KEY_CABLE_SUPPLIER_ID = "supplierId";
	public static final String KEY_CABLE_PRODUCT_ID = "cableProductId";
	public static final String KEY_CABLE_PRODUCT_OF_CLASSFY_ID = "catgoryId";
	public static final String KEY_CABLE_PRODUCT_OF_BRAND_ID = "brandId";
	public static final String KEY_CABLE_PRODUCT_SUPPLIER_ID = "cableSupplierProductId";
	public static final String KEY_CABLE_PRODUCT_OF_CLASSFY = "catgoryName";
	public static final String KEY_CABLE_PRODUCT_OF_BRAND = "brand";
	public static final String KEY_CABLE_PRODUCT_OF_MODEL = "model";
	public static final String KEY_CABLE_PRODUCT_SPECIFICATION = "spec";
	public static final String KEY_CABLE_PRODUCT_VOLTAGE = "voltage";
	public static final String KEY_CABLE_PRODUCT_PRICE = "price";
	public static final String KEY_CABLE_PRODUCT_STOCK = "stock";
	public static final String KEY_CABLE_PRODUCT_SALES = "salesVol";
	public static final String KEY_CABLE_PRODUCT_SUPPLIER = "supplier";
	public static final String KEY_CABLE_PRODUCT_ADDRESS = "locationProvince";
	public static final String KEY_CABLE_PRODUCT_RELEASE_DATE = "releaseDate";
	public static final String KEY_CABLE_PRODUCT_TYPE = "productType";

	public static final String KEY_CABLE_PRODUCT_IS_ENGINNER_COMMENT = "isEngineerComment";//是否工程型产品（0.不是、1.是）
	public static final String KEY_CABLE_PRODUCT_IS_DELETE = "isDelete";//是否删除（0.不删除、1.删除）
	public static final String KEY_CABLE_PRODUCT_IS_SHOW = "isShow";//是否显示（0.不显示、1.显示）
	public static final String KEY_CABLE_PRODUCT_IS_STOCK = "isStock";//是否有货（0.无货、1.有货）
	public static final String KEY_CABLE_PRODUCT_IS_BARGAIN = "isBargain";//是否参与告价（0.不参与、1.参与）

	public static final String KEY_CABLE_PRODUCT_IS_TAX = "isTax";//是否含税（0.不含税、1.含税）
	public static final String KEY_CABLE_PRODUCT_IS_FRT_PRICE = "isContainFrtPrice";//是否包含运费（0.不包含、1.包含）
	public static final String KEY_CABLE_PRODUCT_STOCK_UNIT = "stockUnit";//库存量单位
	public static final String KEY_CABLE_PRODUCT_SUPPLIER_PRICE = "supplierPrice";//供应商价格
	
	public static final String KEY_CABLE_PRODUCT_STATE = "state";
	public static final String KEY_CABLE_PRODUCT_DETAIL_MAP = "detail_map";
	
	public static final int NUM = 10;

	public static final String KEY_H5_NAME = "key_h5_name";
	/**助手页ACTION**/
	//智能助手选择型号数据传回ACTION
	public static final String ACTION_ASSISTANT_TO_HOME = "com.velvotia.bravavan.assistant_to_home";
	//线缆进入电其下列表数据传回ACTION
	public static final String ACTION_CABLE_TO_ASSISTANT = "com.velvotia.bravavan.cable_to_assistant";
	//刷新列表ACTION
	public static final String ACTION_CABLE_REFRESH = "com.velvotia.bravavan.refresh_product_list";
	//关闭助手页ACTION
	public static final String ACTION_CLOSE = "com.velvotia.bravavan.close";

	//从商品详情页进入购买页的单件购买
	public static final String ACTION_PRODUCT2_TO_BUY = "com.velvotia.saas.product2_to_buy";

	/**商品分类名**/
	public static final String DXXH_NAME = "电线现货";
	/**
	 * The category names are literal Chinese text, so comparing against them requires identical
	 * characters.
	 */
	public static final String DGDQ_NAME = "电工电气";
	public static final String JH_DECORATE_NAME = "家装电线";
	public static final String JJFJ_NAME = "金具附件";
	
	/**
	 * Unlike the rest, these two are not final, so any code can reassign them at runtime and later
	 * reads see the new value; they start at 720 and 1080.
	 */
	public static int UI_WIDTH = 720;
	public static int UI_HEIGHT = 1080;

	//购买请求标识
	public static final int REQ_BUY = 25;

}
