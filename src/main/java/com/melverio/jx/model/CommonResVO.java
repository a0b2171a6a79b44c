/*
 * A validation result that nests another CommonResVO in backdata. The meaning of each code value
 * is noted on that field.
 */
package com.melverio.jx.model;

/**
 * 检验有效
 */
public class CommonResVO extends BaseResModel {


	// back_code ==0 不存在
	//1 检验成功
	//2 不存在
	private CommonResVO backdata;

	public CommonResVO getBackdata() {
		return backdata;
	}

	public void setBackdata(CommonResVO backdata) {
		this.backdata = backdata;
	}
}
