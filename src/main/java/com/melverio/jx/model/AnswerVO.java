/*
 * Groups one question with the id of its article and its list of ProAnswerModel answers. It does
 * not extend BaseResModel, so it has no status code or message.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class AnswerVO {

	private int artId;		//文章ID
	private String question;	//问题
	private ArrayList<ProAnswerModel> answer; //回答内容
	
	public int getArtId() {
		return artId;
	}
	public void setArtId(int artId) {
		this.artId = artId;
	}
	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public ArrayList<ProAnswerModel> getAnswer() {
		return answer;
	}
	public void setAnswer(ArrayList<ProAnswerModel> answer) {
		this.answer = answer;
	}
}
