package com.calbevik.common.model;

public class UpdateData {
    private String title;
    private String updContent;
    private Integer isForce;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUpdContent() {
        return updContent;
    }

    public Integer getIsForce() {
        return isForce;
    }

    public String getUrl() {
        return url;
    }
}
