/*
 * Data holder for one article's detail: counters, per-viewer praise and favourite markers,
 * identity, title, type, source, status codes, link and body text. Every field is private and is
 * reached only through a plain getter and setter pair that stores and returns the value as given,
 * with no checks. Numeric fields start at 0 and text fields at null until set. An unset olTypeId
 * or contStatus therefore reads as 0, which lies outside the codes listed beside those fields.
 */
package com.melverio.jx.model;

public class ProModel {

    private int praise;//点赞数
    /**
     * Held as an int code rather than a boolean, and the code here gives no meaning to particular
     * values.
     */
    private int isPraise;//是否点赞
    private int isFavorites;//是否收藏
    private int comment;//评论数量
    private int id;//文章id
    private String title;//标题
    private int olTypeId;//类型 1：图文 2：视频
    private String rlsDate;//发布时间
    private String bySource;//来源
    private String bySourceUrl;//源来网址
    private int moneyStatus;//0:无金币奖励，1：有金币奖励',
    private int contStatus;//状态 1：正常 2：已删除
    private String url;//链接
    /**
     * Stored as one string; nothing here parses it or limits its length.
     */
    private String artContent;

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsFavorites() {
        return isFavorites;
    }

    public void setIsFavorites(int isFavorites) {
        this.isFavorites = isFavorites;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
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

    public String getBySource() {
        return bySource;
    }

    public void setBySource(String bySource) {
        this.bySource = bySource;
    }

    public String getBySourceUrl() {
        return bySourceUrl;
    }

    public void setBySourceUrl(String bySourceUrl) {
        this.bySourceUrl = bySourceUrl;
    }

    public int getMoneyStatus() {
        return moneyStatus;
    }

    public void setMoneyStatus(int moneyStatus) {
        this.moneyStatus = moneyStatus;
    }

    public int getContStatus() {
        return contStatus;
    }

    public void setContStatus(int contStatus) {
        this.contStatus = contStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getArtContent() {
        return artContent;
    }

    public void setArtContent(String artContent) {
        this.artContent = artContent;
    }
}
