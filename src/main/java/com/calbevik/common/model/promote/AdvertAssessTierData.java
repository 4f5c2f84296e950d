/*
 * Plain data holder for one entry of PromoteWebData's advertAssessTierList: an int tier number and
 * four String fields, each with a direct getter and setter. The strings are stored as given, with
 * no parsing, defaults or validation in this class.
 */
package com.calbevik.common.model.promote;

public class AdvertAssessTierData {

    /**
     * assessTier : 1
     * kpAdvert : 999,999,999
     * cpAdvert : 999,999,999
     * ysAdvert : 999,999,999
     * jlAdvert : 999,999,999
     */

    private int assessTier;
    /**
     * In the sample, each of these strings packs three comma-separated numbers into one String, so
     * a caller must split and parse before using them as numbers.
     */
    private String kpAdvert;
    private String cpAdvert;
    private String ysAdvert;
    private String jlAdvert;

    public int getAssessTier() {
        return assessTier;
    }

    public void setAssessTier(int assessTier) {
        this.assessTier = assessTier;
    }

    public String getKpAdvert() {
        return kpAdvert;
    }

    public void setKpAdvert(String kpAdvert) {
        this.kpAdvert = kpAdvert;
    }

    public String getCpAdvert() {
        return cpAdvert;
    }

    public void setCpAdvert(String cpAdvert) {
        this.cpAdvert = cpAdvert;
    }

    public String getYsAdvert() {
        return ysAdvert;
    }

    public void setYsAdvert(String ysAdvert) {
        this.ysAdvert = ysAdvert;
    }

    public String getJlAdvert() {
        return jlAdvert;
    }

    public void setJlAdvert(String jlAdvert) {
        this.jlAdvert = jlAdvert;
    }
}
