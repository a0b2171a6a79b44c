/*
 * An error payload with back_code and back_msg beside the inherited backcode and backmsg, and
 * optionally a nested ErrorResVO. Readers must know which level and which pair the server fills.
 */
package com.melverio.jx.model;

public class ErrorResVO extends BaseResModel {

	private ErrorResVO backdata;

	private int back_code;

	private String back_msg;	//返回消息

	public ErrorResVO getBackdata() {
		return backdata;
	}

	public void setBackdata(ErrorResVO backdata) {
		this.backdata = backdata;
	}

	public int getBack_code() {
		return back_code;
	}

	public void setBack_code(int back_code) {
		this.back_code = back_code;
	}

	public String getBack_msg() {
		return back_msg;
	}

	public void setBack_msg(String back_msg) {
		this.back_msg = back_msg;
	}
}
