/*
 * Fills searchList with the entries of mList whose text contains searchString, case-sensitively
 * and in mList order. searchList is always cleared first, so a null or empty search leaves it
 * empty.
 */
package com.velvotia.saas._ui.mea.utils;

import java.util.List;

public class SearchUtils {
    public static void findOrder(String searchString,List<String> searchList,List<String> mList){
        if (searchList.size() != 0) {
            searchList.clear();
        }
        if (searchString != null && !searchString.equals("")) {
            int length = mList
                    .size();
            for (int i = 0;i < length;i++) {
                String mListContent = mList.get(i).toString();
                if (mListContent.contains(searchString)) {
                    searchList.add(mList.get(i));
                }
            }
        }
    }
}
