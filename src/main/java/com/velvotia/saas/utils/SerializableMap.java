/*
 * Wraps a string map so it can travel as a Serializable extra; serializing succeeds only if the
 * wrapped map is itself serializable.
 */
package com.velvotia.saas.utils;

import java.io.Serializable;
import java.util.Map;

/** 可序列化的 Map 封装，用于 Intent/Bundle 传参 */
public class SerializableMap implements Serializable {
	private static final long serialVersionUID = 1L;
	private Map<String, String> map;

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}
}
