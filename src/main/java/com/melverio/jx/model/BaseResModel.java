/*
 * The base of the response models. Every subclass inherits this status code and message pair, and
 * Serializable lets subclasses be passed as serialized objects.
 */
package com.melverio.jx.model;

import java.io.Serializable;

public class BaseResModel implements Serializable {

	// 返回状态码
	private int backcode;

	// 返回信息提示
	private String backmsg;

	public int getBackcode() {
		return backcode;
	}

	public void setBackcode(int backcode) {
		this.backcode = backcode;
	}

	public String getBackmsg() {
		return backmsg;
	}

	public void setBackmsg(String backmsg) {
		this.backmsg = backmsg;
	}
}
