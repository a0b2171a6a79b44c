/*
 * A response wrapper whose result is left as a plain Object, so callers must cast it.
 */
package com.melverio.jx.model;

public class AddColRes extends BaseResModel {

	// 返回结果
	private Object backdata;

	public Object getBackdata() {
		return backdata;
	}

	public void setBackdata(Object backdata) {
		this.backdata = backdata;
	}
}
