/*
 * Holds a list of service jid strings and reports its size and whether it is empty.
 */
package com.velvotia.saas.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMServiceInfo{

	private List<String> mServiceJidList = new ArrayList<String>();

	private Map<String, String> mJidToServiceNameMap = new HashMap<String, String>();
	
	public boolean isEmpty(){
		// Also true after setServieGroupJids has stored null.
		if(mServiceJidList == null || mServiceJidList.size() <= 0){
			return true;
		}
		return false;
	}
	
	public int infoSize(){
		return mServiceJidList.size();
	}
	
	public List<String> getServiceGroupNameJids() {
		return mServiceJidList;
	}

	public String getServiceGroupNameJid(int index) {
		return mServiceJidList.get(index);
	}
	
	public void addServiceGroupNameJid(String element){
		mServiceJidList.add(element);
	}
	
	/**
	 * Keeps the caller's list itself, not a copy, so later edits on either side are shared.
	 */
	public void setServieGroupJids(List<String> list){
		this.mServiceJidList = list;
	}
}
