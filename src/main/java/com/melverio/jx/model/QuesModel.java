/*
 * One FAQ entry, holding a question and its answer text as plain Strings with no logic.
 */
package com.melverio.jx.model;

/**
 * 常见问题：问题与回答。
 */
public class QuesModel {

	private String question;		//问题
	private String answer;		//回答

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
