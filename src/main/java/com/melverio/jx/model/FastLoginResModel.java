/*
 * The result of a fast login. It carries two status codes: backcode, and back_code for token
 * validation. It also carries the user as userInfo, and uname and mid as strings.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class FastLoginResModel extends BaseModel{

	private int backcode;  
	private UserModel userInfo;
	private int back_code; // 令牌验证状态
	/**
	 * Typed as a list of UserModel even though the name suggests a message.
	 */
	private ArrayList<UserModel> back_msg; // 验证信息
	private String uname;
	private String mid;

	public int getBackcode() {
		return backcode;
	}

	public void setBackcode(int backcode) {
		this.backcode = backcode;
	}

	public void setBack_msg(ArrayList<UserModel> back_msg) {
		this.back_msg = back_msg;
	}

	public UserModel getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserModel userInfo) {
		this.userInfo = userInfo;
	}

	public int getBack_code() {
		return back_code;
	}

	public void setBack_code(int back_code) {
		this.back_code = back_code;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	/**
	 * Returns a raw ArrayList even though the setter takes ArrayList<UserModel>, so callers must
	 * cast each element to UserModel.
	 */
	public ArrayList getBack_msg() {
		return back_msg;
	}

}
