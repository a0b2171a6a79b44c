/*
 * Serves as both the response wrapper and each notification row. The backdata field lists more
 * SysPraiseModel objects, while the other fields describe an article (id, channel, type, status,
 * praise count, time) and a comment (id, nickname, title, content, time, avatar paths). Fields and
 * their accessors are declared in mixed order, with backdata and the comment fields placed below
 * the first group of methods. All accessors store and return values unchanged, with no checks.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class SysPraiseModel extends BaseResModel {
    private int artId; // 文章ID
    private int indusTypeId; // 文章所属频道${indusTypeId}对应文章频道编号（ 全部1、头条2、干货3活动4）
    private int olTypeId;        // 文章类型 1.图文 2视频'

    private int praiseSum; // 文章点赞数量
    private String cDate;// 通知时间

    private int contStatus;//文章状态

    public int getContStatus() {
        return contStatus;
    }

    public void setContStatus(int contStatus) {
        this.contStatus = contStatus;
    }

    public int getArtId() {
        return artId;
    }

    public void setArtId(int artId) {
        this.artId = artId;
    }

    public int getIndusTypeId() {
        return indusTypeId;
    }

    public void setIndusTypeId(int indusTypeId) {
        this.indusTypeId = indusTypeId;
    }

    public int getOlTypeId() {
        return olTypeId;
    }

    public void setOlTypeId(int olTypeId) {
        this.olTypeId = olTypeId;
    }

    /**
     * Declared among the methods; each list element is the same class and so carries its own
     * backdata as well.
     */
    private    ArrayList<SysPraiseModel> backdata;

    /**
     * Accessor names keep the lower-case letter after get and set, matching the field cDate; the
     * same holds for cId and wDate.
     */
    public String getcDate() {
        return cDate;
    }

    public void setcDate(String cDate) {
        this.cDate = cDate;
    }

    public ArrayList<SysPraiseModel> getBackdata() {
        return backdata;
    }

    public void setBackdata(ArrayList<SysPraiseModel> backdata) {
        this.backdata = backdata;
    }

    private int  cId;
    private String nickname;
    private String title;
    private String content;
    private String wDate;
    /**
     * Holds several avatar paths as an array, and getHeadImgPaths returns that array itself, so
     * writing into it changes this object.
     */
    private String[] headImgPaths;


    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getwDate() {
        return wDate;
    }

    public void setwDate(String wDate) {
        this.wDate = wDate;
    }

    public String[] getHeadImgPaths() {
        return headImgPaths;
    }

    public void setHeadImgPaths(String[] headImgPaths) {
        this.headImgPaths = headImgPaths;
    }

    public int getPraiseSum() {
        return praiseSum;
    }

    public void setPraiseSum(int praiseSum) {
        this.praiseSum = praiseSum;
    }
}
