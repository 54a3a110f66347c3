/*
 * A reply with a code and a list of strings, readable through getters only.
 */
package com.velvotia.saas._ui.search.bean;

import com.velvotia.saas.jbean.BaseBean;
import java.util.List;

public class SearchAssociateBean extends BaseBean {
	private List<String> associate;
	private String code;

	public List<String> getAssociate() {
		return associate;
	}

	public String getCode() {
		return code;
	}
}
