/*
 * Result of the news list request: a list of news entries plus a total count.
 */
package com.velvotia.saas._ui.mea.bean;

import com.velvotia.saas.jbean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class MeaListResultBean extends BaseBean {
	private List<NewsBean> news;
	private int total;

	public List<NewsBean> getNews() {
		return news;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * Serializable, so a single entry can be put into an intent.
	 */
	public static class NewsBean implements Serializable {
		private String infoId;
		private String infoMaintitle;
		private String scancount;

		public String getInfoId() {
			return infoId;
		}

		public String getInfoMaintitle() {
			return infoMaintitle;
		}

		public String getScancount() {
			return scancount;
		}
	}
}
