/*
 * Configuration payload carried by PromoteModel: a flat set of int switches, timing and count
 * values, and strings, plus two lists of nested entries (AdvertAssessTierData and
 * PromoteActionList). The class only stores values. Accessors read and write fields directly, with
 * no defaults, validation or copying, so a list passed to a setter is the same list the getter
 * later returns.
 */
package com.calbevik.common.model.promote;

import java.util.List;

public class PromoteWebData {
    /**
     * sendVipSwitch : 1
     * baiduSwitch : 1
     * clickTime : 500
     * advertAssessTierList : [{"assessTier":1,"kpAdvert":"999,999,999","cpAdvert":"999,999,999","ysAdvert":"999,999,999","jlAdvert":"999,999,999"}]
     * entranceSwitch : 1
     * mediaSwitch : 1
     * newsAddress : https://www.baidu.com
     * promoteActionList : [{"time":"15:00,15:00,15:00,11:39,09:40","onOff":1,"action":1},{"time":"15:00,15:00,15:00,15:00,15:00","onOff":1,"action":2}]
     * timeInterval : 20:10
     * intervalNum : 5
     * putLink :
     * circleMax : 10
     * simulation : 2
     * aiSwitch : 1
     */

    private int sendVipSwitch;
    /**
     * The switch fields are plain ints, not booleans. The sample uses 1, but nothing here limits
     * them to 0 or 1.
     */
    private int baiduSwitch;
    /**
     * clickTime is a long (sample 500), and no unit is attached to it in this class.
     */
    private long clickTime;
    private int entranceSwitch;
    private int mediaSwitch;
    /**
     * photo has no entry in the sample above and stays null unless a value is set.
     */
    private String photo;
    private String newsAddress;
    /**
     * timeInterval is kept as text (sample "20:10") and is not turned into a time here.
     */
    private String timeInterval;
    /**
     * intervalNum is a String although its sample is 5, so numeric use needs parsing, which fails
     * on non-numeric text.
     */
    private String intervalNum;
    /**
     * putLink may be empty, as in the sample.
     */
    private String putLink;
    /**
     * circleMax and simulation are plain ints (samples 10 and 2) with no range check.
     */
    private int circleMax;
    private int simulation;
    private int aiSwitch;
    /**
     * Both lists are null until set. Each getter returns the stored reference itself, so edits
     * through it change this object.
     */
    private List<AdvertAssessTierData> advertAssessTierList;
    /**
     * In the sample, each promoteActionList entry holds a comma-separated time string, an onOff
     * int and an action int.
     */
    private List<PromoteActionList> promoteActionList;

    public int getSendVipSwitch() {
        return sendVipSwitch;
    }

    public void setSendVipSwitch(int sendVipSwitch) {
        this.sendVipSwitch = sendVipSwitch;
    }

    public int getBaiduSwitch() {
        return baiduSwitch;
    }

    public void setBaiduSwitch(int baiduSwitch) {
        this.baiduSwitch = baiduSwitch;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public List<AdvertAssessTierData> getAdvertAssessTierList() {
        return advertAssessTierList;
    }

    public void setAdvertAssessTierList(List<AdvertAssessTierData> advertAssessTierList) {
        this.advertAssessTierList = advertAssessTierList;
    }

    public int getEntranceSwitch() {
        return entranceSwitch;
    }

    public void setEntranceSwitch(int entranceSwitch) {
        this.entranceSwitch = entranceSwitch;
    }

    public int getMediaSwitch() {
        return mediaSwitch;
    }

    public void setMediaSwitch(int mediaSwitch) {
        this.mediaSwitch = mediaSwitch;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNewsAddress() {
        return newsAddress;
    }

    public void setNewsAddress(String newsAddress) {
        this.newsAddress = newsAddress;
    }

    public List<PromoteActionList> getPromoteActionList() {
        return promoteActionList;
    }

    public void setPromoteActionList(List<PromoteActionList> promoteActionList) {
        this.promoteActionList = promoteActionList;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getIntervalNum() {
        return intervalNum;
    }

    public void setIntervalNum(String intervalNum) {
        this.intervalNum = intervalNum;
    }

    public String getPutLink() {
        return putLink;
    }

    public void setPutLink(String putLink) {
        this.putLink = putLink;
    }

    public int getCircleMax() {
        return circleMax;
    }

    public void setCircleMax(int circleMax) {
        this.circleMax = circleMax;
    }

    public int getSimulation() {
        return simulation;
    }

    public void setSimulation(int simulation) {
        this.simulation = simulation;
    }

    public int getAiSwitch() {
        return aiSwitch;
    }

    public void setAiSwitch(int aiSwitch) {
        this.aiSwitch = aiSwitch;
    }
}
