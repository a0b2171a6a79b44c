/*
 * A response wrapper whose backdata is a single BookVO holding both type lists.
 */
package com.melverio.jx.model;

public class BookResModel extends BaseResModel {

	// 返回结果
	private BookVO backdata;

	public BookVO getBackdata() {
		return backdata;
	}

	public void setBackdata(BookVO backdata) {
		this.backdata = backdata;
	}
}
