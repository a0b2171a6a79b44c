/*
 * Holds the result of checking an old phone number. It has a second back_code and back_msg pair
 * beside the inherited backcode and backmsg, and backdata nests another instance of the same type.
 */
package com.melverio.jx.model;

/**
 * 校验旧手机号返回实体
 */
public class CheckOldPhoneRes extends BaseResModel {

	// 手机号
	private String phone;

	private String back_msg;	//返回消息
	private int back_code;		//返回状态码
	/**
	 * The phone value may be on this object or on the nested one, depending on which level the
	 * response fills.
	 */
	private CheckOldPhoneRes backdata;

	public String getBack_msg() {
		return back_msg;
	}

	public void setBack_msg(String back_msg) {
		this.back_msg = back_msg;
	}

	public CheckOldPhoneRes getBackdata() {
		return backdata;
	}

	public void setBackdata(CheckOldPhoneRes backdata) {
		this.backdata = backdata;
	}

	public int getBack_code() {
		return back_code;
	}

	public void setBack_code(int back_code) {
		this.back_code = back_code;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
