/*
 * Share-reward reply read through its nested backdata: the article id, the points earned and a
 * red-packet amount.
 */
package com.melverio.jx.model;

/**
 * 分享成功返回实体，backdata为同类型。
 */
public class SubmitShareRes extends BaseResModel {

	private SubmitShareRes backdata;
	private int artId;		//文章id
	/**
	 * A String, unlike the int score, so it must be parsed before any arithmetic.
	 */
	private String money;		//红包金额
	private int score;		//获得积分

	public SubmitShareRes getBackdata() {
		return backdata;
	}

	public void setBackdata(SubmitShareRes backdata) {
		this.backdata = backdata;
	}

	public int getArtId() {
		return artId;
	}

	public void setArtId(int artId) {
		this.artId = artId;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
