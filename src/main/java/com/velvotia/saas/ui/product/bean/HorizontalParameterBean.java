/*
 * Holds one horizontal filter group: the title shown on its filter box, the facet name used when
 * updating parameters, whether the group is selected, the title of its chosen entry, and the list
 * of option entries. Each option entry carries its own value and checked flag. The class only
 * stores values, so keeping the group's flags and checkedTitle in step with its options is up to
 * the callers.
 */
package com.velvotia.saas.ui.product.bean;

import java.util.List;

/**
 * 横向纵向筛选条件列表
 */

public class HorizontalParameterBean {
    /**
     * Option entries of this group, each with its own checked flag; the group's isChecked does not
     * derive from them.
     */
    private List<HorizontalGridBean> parameterList;

    private boolean isChecked;//当前条目是否被选中
    private String facetName;//更新的参数

    private String title;//筛选框显示的中文名称
    private String checkedTitle;//筛选框选中的条目

    public List<HorizontalGridBean> getParameterList() {
        return parameterList;
    }

    public void setParameterList(List<HorizontalGridBean> parameterList) {
        this.parameterList = parameterList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getFacetName() {
        return facetName;
    }

    public void setFacetName(String facetName) {
        this.facetName = facetName;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCheckedTitle() {
        return checkedTitle;
    }

    public void setCheckedTitle(String checkedTitle) {
        this.checkedTitle = checkedTitle;
    }

    /**
     * One option inside a group: the option value and whether it is the selected one.
     */
    public static class HorizontalGridBean {

        private boolean isChecked;//筛选项中被选中的条目
        private String itemValue;//筛选项

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getItemValue() {
            return itemValue;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }
    }
}
