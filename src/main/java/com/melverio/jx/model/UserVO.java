/*
 * Response wrapper on the shared base response type, whose payload is one user model.
 */
package com.melverio.jx.model;

/**
 * 用户信息返回实体，backdata为UserModel。
 */
public class UserVO extends BaseResModel {

	private UserModel backdata;		//用户信息

	public UserModel getBackdata() {
		return backdata;
	}

	public void setBackdata(UserModel backdata) {
		this.backdata = backdata;
	}
}
