/*
 * Plain data holder for one article entry in a list: identity, title, type, timing, counters,
 * image paths and status codes. Each value is stored by a setter and read back unchanged by its
 * getter. No method checks or converts a value, so the ranges noted beside the fields hold only if
 * whoever fills them keeps to them. The click flag is the one field with a start value set here;
 * every other field keeps the Java default (0 or null) until its setter runs.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class NewsInfoVO {
    private int id;// 文章id
    private String title;// 文章标题
    private int olTypeId;// 文章类型 1.图文 2视频',
    private String rlsDate;// 文章发布时间
    private int readSum;// 阅读数量
    private int praise;// 点赞数量
    private String imgPath;// 图片地址
    private int moneyStatus;// 0:无金币奖励，1：有金币奖励',
    private String formatDate;//距离时间
    private int contStatus;//文章状态
    private int indusTypeId;//分类Id
    private int comment;//评论数
    private String url;//URL
    /**
     * Starts false explicitly, which is also the Java default, and within this class it changes
     * only through setClickFlag.
     */
    private boolean isClickFlag = false;

    private int Flag;//显示图片数量

    private ArrayList<String> extraImageList;//附加的图片


    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIndusTypeId() {
        return indusTypeId;
    }

    public void setIndusTypeId(int indusTypeId) {
        this.indusTypeId = indusTypeId;
    }

    public boolean isClickFlag() {
        return isClickFlag;
    }

    /**
     * Writes the isClickFlag field; the parameter name differs from the field, so no this prefix
     * is needed.
     */
    public void setClickFlag(boolean clickFlag) {
        isClickFlag = clickFlag;
    }

    public String getFormatDate() {
        return formatDate;
    }

    public int getContStatus() {
        return contStatus;
    }

    public void setContStatus(int contStatus) {
        this.contStatus = contStatus;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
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


    public int getMoneyStatus() {
        return moneyStatus;
    }

    public void setMoneyStatus(int moneyStatus) {
        this.moneyStatus = moneyStatus;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }


    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object; it is null until setExtraImageList runs.
     */
    public ArrayList<String> getExtraImageList() {
        return extraImageList;
    }

    public void setExtraImageList(ArrayList<String> extraImageList) {
        this.extraImageList = extraImageList;
    }
}
