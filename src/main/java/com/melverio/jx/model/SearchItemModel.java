/*
 * Serializable data holder for one article hit in search results: id, title, type, release time,
 * read and praise counts, category and status. Each field has a plain getter and setter that store
 * and return values as given, with no range checks, so the ints start at 0 and the date text at
 * null until set.
 */
package com.melverio.jx.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be serialized inside SearchModel, which is serializable
 * too.
 */
public class SearchItemModel  implements Serializable {

    private int id; // 文章ID
    private String title;            //文章标题
    private int olTypeId;             //文章类型 1.图文 2视频
    private String rlsDate;         //发布时间
    private int readSum;             //阅读量
    private int praise;            //点赞量
    private int indusTypeId;//分类Id
    private int contStatus;//文章状态

    public int getIndusTypeId() {
        return indusTypeId;
    }

    public void setIndusTypeId(int indusTypeId) {
        this.indusTypeId = indusTypeId;
    }

    public int getContStatus() {
        return contStatus;
    }

    public void setContStatus(int contStatus) {
        this.contStatus = contStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOlTypeId() {
        return olTypeId;
    }

    public void setOlTypeId(int olTypeId) {
        this.olTypeId = olTypeId;
    }

    public String getRlsDate() {
        return rlsDate;
    }

    public void setRlsDate(String rlsDate) {
        this.rlsDate = rlsDate;
    }

    public int getReadSum() {
        return readSum;
    }

    public void setReadSum(int readSum) {
        this.readSum = readSum;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }
}
