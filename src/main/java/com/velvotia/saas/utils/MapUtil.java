/*
 * getKeyList copies the keys into a new list in the map's iteration order and returns an empty
 * list for null; getKeyList2 only narrows the parameter type.
 */
package com.velvotia.saas.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Map 键列表（保持 LinkedHashMap 的顺序） */
public class MapUtil {

	public static List<String> getKeyList(Map<String, ?> map) {
		return map == null ? new ArrayList<String>() : new ArrayList<String>(map.keySet());
	}

	/** SKU 属性名列表 */
	public static List<String> getKeyList2(Map<String, ? extends Map<String, ?>> skuMap) {
		return getKeyList(skuMap);
	}
}
