/*
 * Two plain int counters with no checks between them; a counter never set reads as 0, which
 * callers cannot tell apart from a real zero.
 */
package com.velvotia.saas.jbean;

public class OemStatusNumBean {
    private int waitAudit;
    private int completeAudit;

    public int getWaitAudit() {
        return waitAudit;
    }

    public void setWaitAudit(int waitAudit) {
        this.waitAudit = waitAudit;
    }

    public int getCompleteAudit() {
        return completeAudit;
    }

    public void setCompleteAudit(int completeAudit) {
        this.completeAudit = completeAudit;
    }
}
