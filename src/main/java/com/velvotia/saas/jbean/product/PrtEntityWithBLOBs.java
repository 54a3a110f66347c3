/*
 * Adds three long text bodies for PC, phone and tablet display on top of PrtEntity, and
 * PrtEntitySearchExtBean builds on this class. Each setter trims its argument and passes null
 * through.
 */
package com.velvotia.saas.jbean.product;

import java.io.Serializable;

/**
 *  产品表
 */
public class PrtEntityWithBLOBs extends PrtEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
	 * 字段：prt_entity.PC_CONTENT PC描述信息
	 */
    private String pcContent;

    /**
	 * 字段：prt_entity.PHONE_CONTENT 手机描述信息
	 */
    private String phoneContent;

    /**
	 * 字段：prt_entity.PAD_CONTENT 平板描述信息
	 */
    private String padContent;

    public String getPcContent() {
        return pcContent;
    }

    public void setPcContent(String pcContent) {
        // Trimming removes only leading and trailing characters up to the space character, so line
        // breaks inside the body are kept while a leading blank line is dropped.
        this.pcContent = pcContent == null ? null : pcContent.trim();
    }

    public String getPhoneContent() {
        return phoneContent;
    }

    public void setPhoneContent(String phoneContent) {
        this.phoneContent = phoneContent == null ? null : phoneContent.trim();
    }

    public String getPadContent() {
        return padContent;
    }

    public void setPadContent(String padContent) {
        this.padContent = padContent == null ? null : padContent.trim();
    }
}
