/*
 * Builds the paged list URL from the global base address and service version, e.g. MeaUrl(1, 10,
 * "abc") ends in "/newsSearch/cmallCmsInfoList.html?pageNum=1&rows=10&keyword=abc".
 */
package com.velvotia.saas._ui.mea.constant;

import com.velvotia.saas.global.ApplicationGlobal;

public class UrlString {

    //mea列表首页
    public static String MeaUrl(int pagenum, int rows, String keyword) {

        return ApplicationGlobal._appUrl + "velvotia/" + ApplicationGlobal.serviceVersion + "/newsSearch/cmallCmsInfoList.html" + "?pageNum=" + pagenum + "&rows=" + rows + "&keyword=" + keyword;
    }



}
