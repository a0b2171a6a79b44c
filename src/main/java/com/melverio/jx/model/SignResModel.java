/*
 * Check-in reply; the streak length and points earned are read from the nested backdata instance,
 * and both are ints that default to 0.
 */
package com.melverio.jx.model;

/**
 * 签到返回实体，backdata为同类型。
 */
public class SignResModel extends BaseResModel {

	private SignResModel backdata;
	private int dsum;		//连续签到天数
	private int score;		//获得积分

	public SignResModel getBackdata() {
		return backdata;
	}

	public void setBackdata(SignResModel backdata) {
		this.backdata = backdata;
	}

	public int getDsum() {
		return dsum;
	}

	public void setDsum(int dsum) {
		this.dsum = dsum;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
