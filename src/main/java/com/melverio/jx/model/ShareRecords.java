/*
 * Serializable row of three text values (date, description and points), each stored and returned
 * as given by plain getters and setters.
 */
package com.melverio.jx.model;

import java.io.Serializable;

public class ShareRecords implements Serializable {


    private String shareDate; // 日期
    private String Content; // 描述
    /**
     * Points are kept as a string, so any arithmetic on them needs parsing first.
     */
    private String Points;  // 分享所得积分


    public String getShareDate() {
        return shareDate;
    }

    public void setShareDate(String shareDate) {
        this.shareDate = shareDate;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getPoints() {
        return Points;
    }

    public void setPoints(String points) {
        Points = points;
    }
}
