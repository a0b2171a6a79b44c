/*
 * The signed-in user's profile: ids, names, contact details, avatar path, invite codes, area and
 * birthday, all as Strings with plain accessors.
 */
package com.melverio.jx.model;

import java.io.Serializable;

/**
 * 登录用户信息，以Gson保存在"uservo"中；mid为数字字符串。
 */
public class UserModel implements Serializable {

	/**
	 * ExchangeRecordFrag and MarketFrag turn this into an int with Integer.parseInt, so it has to
	 * hold a plain decimal number; a null value or any other text makes that call throw.
	 */
	private String mid;		//用户id
	private String uname;		//用户名
	private String nickname;		//昵称
	private String userAccount;		//账号
	private String phone;		//手机号
	private String email;		//邮箱
	/**
	 * A path string, not loaded image data.
	 */
	private String headImgPath;		//头像路径
	/**
	 * Two separate codes; nothing here links them or checks one against the other.
	 */
	private String invtCode;		//邀请码
	private String friInvtCode;		//好友邀请码
	private String userArea;		//地区
	/**
	 * Held as text in whatever form it was set; nothing here checks or parses it as a date.
	 */
	private String birthday;		//生日

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getHeadImgPath() {
		return headImgPath;
	}

	public void setHeadImgPath(String headImgPath) {
		this.headImgPath = headImgPath;
	}

	public String getInvtCode() {
		return invtCode;
	}

	public void setInvtCode(String invtCode) {
		this.invtCode = invtCode;
	}

	public String getFriInvtCode() {
		return friInvtCode;
	}

	public void setFriInvtCode(String friInvtCode) {
		this.friInvtCode = friInvtCode;
	}

	public String getUserArea() {
		return userArea;
	}

	public void setUserArea(String userArea) {
		this.userArea = userArea;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
}
