/*
 * Bundles a platform record with a member record; the two fields are independent and unchecked.
 */
package com.velvotia.saas.jbean.thridpartlogin;

import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.p_center.SsoMember;

/**
 * 名称：第三方平台信息数据模型
 */
public class ThirdPlatformResultBean extends BaseBean {

    private Sso3PlatForm platformInfo;//第三方平台信息

    private SsoMember ssoMember;//会员信息

    /**
     * The getter and setter spell PlatForm, so bean introspection names the property platFormInfo
     * while the field is platformInfo.
     */
    public Sso3PlatForm getPlatFormInfo() {
        return platformInfo;
    }

    public void setPlatFormInfo(Sso3PlatForm platformInfo) {
        this.platformInfo = platformInfo;
    }

    public SsoMember getSsoMember() {
        return ssoMember;
    }

    public void setSsoMember(SsoMember ssoMember) {
        this.ssoMember = ssoMember;
    }

}
