/*
 * Carries a single memberType string on top of BaseBean, read back through
 * MMBApplication.isStringNull rather than returned raw.
 */
package com.velvotia.saas.jbean;

import com.velvotia.saas.app.MMBApplication;

public class PayWarningBean extends BaseBean {
    private String memberType;

    public String getMemberType() {
        return MMBApplication.isStringNull(memberType);
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }
}
