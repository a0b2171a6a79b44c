/*
 * Answer-submit reply; the points earned come from getBackdata().getScore(), since the payload is
 * a nested instance of this same class.
 */
package com.melverio.jx.model;

/**
 * 提交答案返回实体，backdata为同类型，带score。
 */
public class QuestionModel extends BaseResModel {

	private QuestionModel backdata;
	private int score;		//获得积分

	public QuestionModel getBackdata() {
		return backdata;
	}

	public void setBackdata(QuestionModel backdata) {
		this.backdata = backdata;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
