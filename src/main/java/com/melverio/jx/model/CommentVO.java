/*
 * One comment with its ids, author, text, time and counters; the int fields default to 0 and the
 * strings to null until set.
 */
package com.melverio.jx.model;

import java.io.Serializable;

/**
 * 一条评论；count只在客户端记录点赞次数。
 */
public class CommentVO implements Serializable {

	private int id;		//评论id
	private int artId;		//文章id
	/**
	 * Links a reply to the comment it belongs to; the accessors keep the lowercase c, as getcId
	 * and setcId.
	 */
	private int cId;		//所属评论id
	private String nickname;		//昵称
	private String headSrc;		//头像
	private String content;		//评论内容
	/**
	 * The accessors follow the field name: getrContent and setrContent.
	 */
	private String rContent;		//回复前缀
	private String formatDate;		//时间
	/**
	 * Server-sent totals; the setters only store the value, with no bounds check, so a negative
	 * number is kept as given.
	 */
	private int comment;		//回复数
	private int praise;		//点赞数
	/**
	 * Independent of praise: nothing here adds count into praise or the other way round.
	 */
	private int count;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getArtId() {
		return artId;
	}

	public void setArtId(int artId) {
		this.artId = artId;
	}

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

	public String getHeadSrc() {
		return headSrc;
	}

	public void setHeadSrc(String headSrc) {
		this.headSrc = headSrc;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getrContent() {
		return rContent;
	}

	public void setrContent(String rContent) {
		this.rContent = rContent;
	}

	public String getFormatDate() {
		return formatDate;
	}

	public void setFormatDate(String formatDate) {
		this.formatDate = formatDate;
	}

	public int getComment() {
		return comment;
	}

	public void setComment(int comment) {
		this.comment = comment;
	}

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
