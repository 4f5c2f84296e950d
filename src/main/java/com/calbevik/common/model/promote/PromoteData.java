/*
 * Two-field data holder pairing a promoteNo string with an int status, each read and written
 * directly through a plain getter and setter.
 */
package com.calbevik.common.model.promote;

public class PromoteData {
    private String promoteNo;
    private int status;

    public String getPromoteNo() {
        return promoteNo;
    }

    public void setPromoteNo(String promoteNo) {
        this.promoteNo = promoteNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
