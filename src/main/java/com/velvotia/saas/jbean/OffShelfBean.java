package com.velvotia.saas.jbean;

import com.velvotia.saas.jbean.product.PrtEntity;

import java.util.List;

public class OffShelfBean extends BaseBean{
    private PrtEntity prtEntity;
    /**
     * The element type is the class com.velvotia.saas.jbean.similarPrtSkuList, which has the same
     * name as this field. The accessors spell that type fully qualified.
     */
    private List<similarPrtSkuList> similarPrtSkuList;

    public void setPrtEntity(PrtEntity prtEntity) {
        this.prtEntity = prtEntity;
    }

    public PrtEntity getPrtEntity() {
        return prtEntity;
    }

    public void setSimilarPrtSkuList(List<com.velvotia.saas.jbean.similarPrtSkuList> similarPrtSkuList) {
        this.similarPrtSkuList = similarPrtSkuList;
    }

    public List<com.velvotia.saas.jbean.similarPrtSkuList> getSimilarPrtSkuList() {
        return similarPrtSkuList;
    }
}
