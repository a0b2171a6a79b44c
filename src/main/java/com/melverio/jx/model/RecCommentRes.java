/*
 * Serves both as the response wrapper and as each reply-comment row. The backdata field lists
 * further RecCommentRes objects, while the other fields describe one exchange on an article
 * between the current member (the my fields) and another member (the you fields). Because the same
 * class appears at both levels, any level may have both its list and its row fields filled. Each
 * field is a plain getter and setter pair with no checks, so int fields read 0 and strings read
 * null until set.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class RecCommentRes extends  BaseResModel {

    /**
     * List elements are the same type as the container, so each row also has its own backdata
     * field, null unless set.
     */
    private  ArrayList<RecCommentRes> backdata; //回复评论列表
    private String title; // 文章标题
    private String formatDate; // 回复时间
    private int artId;                              // 文章ID
    private String myHeadImgPath;        // 我头像路径
    private String mynickname;    // 我昵称
    /**
     * myId and youId are plain ints, so an unset id reads as 0.
     */
    private int myId;                               // 我会员ID
    private String myContent;          // 评论内容
    private String myDate;              // 评论时间
    private String younickname;  // 对方昵称
    private int youId;                             // 对方会员ID
    private String youContent;        // 对方评论内容
    private String youDate;            // 对方评论时间
    private String youHeadImgPath;        // 对方头像路径
    private int contStatus;//文章状态
    private int indusTypeId; //文章类型
    /**
     * Kept as an int, so values other than 0 and 1 are stored without complaint, and nothing here
     * maps the code to a label.
     */
    private int myStatus;  //删除状态 0 未删除 1已删除
    private int youCid;//被回复评论ID



    public int getContStatus() {
        return contStatus;
    }

    public void setContStatus(int contStatus) {
        this.contStatus = contStatus;
    }

    public int getIndusTypeId() {
        return indusTypeId;
    }

    public void setIndusTypeId(int indusTypeId) {
        this.indusTypeId = indusTypeId;
    }

    public String getYouHeadImgPath() {
        return youHeadImgPath;
    }

    public void setYouHeadImgPath(String youHeadImgPath) {
        this.youHeadImgPath = youHeadImgPath;
    }

    public int getMyStatus() {
        return myStatus;
    }

    public void setMyStatus(int myStatus) {
        this.myStatus = myStatus;
    }

    public int getYouCid() {
        return youCid;
    }

    public void setYouCid(int youCid) {
        this.youCid = youCid;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing rows through it
     * changes this object.
     */
    public ArrayList<RecCommentRes> getBackdata() {
        return backdata;
    }

    public void setBackdata(ArrayList<RecCommentRes> backdata) {
        this.backdata = backdata;
    }

    public int getArtId() {
        return artId;
    }

    public void setArtId(int artId) {
        this.artId = artId;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    public String getMyHeadImgPath() {
        return myHeadImgPath;
    }

    public void setMyHeadImgPath(String myHeadImgPath) {
        this.myHeadImgPath = myHeadImgPath;
    }

    public String getMynickname() {
        return mynickname;
    }

    public void setMynickname(String mynickname) {
        this.mynickname = mynickname;
    }

    public int getMyId() {
        return myId;
    }

    public void setMyId(int myId) {
        this.myId = myId;
    }

    public String getMyContent() {
        return myContent;
    }

    public void setMyContent(String myContent) {
        this.myContent = myContent;
    }

    public String getMyDate() {
        return myDate;
    }

    public void setMyDate(String myDate) {
        this.myDate = myDate;
    }

    public String getYounickname() {
        return younickname;
    }

    public void setYounickname(String younickname) {
        this.younickname = younickname;
    }

    public int getYouId() {
        return youId;
    }

    public void setYouId(int youId) {
        this.youId = youId;
    }

    public String getYouContent() {
        return youContent;
    }

    public void setYouContent(String youContent) {
        this.youContent = youContent;
    }

    public String getYouDate() {
        return youDate;
    }

    public void setYouDate(String youDate) {
        this.youDate = youDate;
    }

    /**
     * formatDate is a ready-made string; this class does no date formatting or parsing for it, nor
     * for myDate and youDate.
     */
    public String getFormatDate() {
        return formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }
}
