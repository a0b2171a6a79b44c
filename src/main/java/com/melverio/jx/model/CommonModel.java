/*
 * A response wrapper whose backdata is an ErrorResVO, which carries its own back_code and
 * back_msg.
 */
package com.melverio.jx.model;

public class CommonModel extends BaseResModel{

	// 返回数据
	private ErrorResVO backdata;

	public ErrorResVO getBackdata() {
		return backdata;
	}

	public void setBackdata(ErrorResVO backdata) {
		this.backdata = backdata;
	}
}
