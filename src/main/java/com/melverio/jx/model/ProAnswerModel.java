/*
 * One answer option of a question: an id and its text, both kept as Strings with plain accessors.
 */
package com.melverio.jx.model;

/**
 * 问题的一个答案；answerId为数字字符串。
 */
public class ProAnswerModel {

	private String answerId;		//答案id
	private String answerContent;		//答案内容

	public String getAnswerId() {
		return answerId;
	}

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}

	public String getAnswerContent() {
		return answerContent;
	}

	public void setAnswerContent(String answerContent) {
		this.answerContent = answerContent;
	}
}
