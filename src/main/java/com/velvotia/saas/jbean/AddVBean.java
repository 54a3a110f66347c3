/*
 * Holds five string values on top of BaseBean: a login name, a presenter and three file paths.
 * Setters store the argument as given, while each getter passes its field through
 * MMBApplication.isStringNull instead of returning it directly, so what a caller reads depends on
 * that helper.
 */
package com.velvotia.saas.jbean;

import com.velvotia.saas.app.MMBApplication;

public class AddVBean extends BaseBean {
    private String loginName;
    private String presenter;
    private String fCardFilePath;
    private String bCardFilePath;
    private String cLicFilePath;
    public String getLoginName() {
        return MMBApplication.isStringNull(loginName);
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPresenter() {
        return MMBApplication.isStringNull(presenter);
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    /**
     * The lower-case letter after get mirrors the field fCardFilePath, and bean introspection
     * derives the property name fCardFilePath from it; bCardFilePath and cLicFilePath follow the
     * same pattern.
     */
    public String getfCardFilePath() {
        return MMBApplication.isStringNull(fCardFilePath);
    }

    public void setfCardFilePath(String fCardFilePath) {
        this.fCardFilePath = fCardFilePath;
    }

    public String getbCardFilePath() {
        return MMBApplication.isStringNull(bCardFilePath);
    }

    public void setbCardFilePath(String bCardFilePath) {
        this.bCardFilePath = bCardFilePath;
    }

    public String getcLicFilePath() {
        return MMBApplication.isStringNull(cLicFilePath);
    }

    public void setcLicFilePath(String cLicFilePath) {
        this.cLicFilePath = cLicFilePath;
    }
}
