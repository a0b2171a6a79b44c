/*
 * One reason an item can be reported for: an int id and its display text.
 */
package com.melverio.jx.model;

/**
 * 举报原因。
 */
public class ReportVO {

	private int reasonId;		//原因id
	private String message;		//原因内容

	public int getReasonId() {
		return reasonId;
	}

	public void setReasonId(int reasonId) {
		this.reasonId = reasonId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
