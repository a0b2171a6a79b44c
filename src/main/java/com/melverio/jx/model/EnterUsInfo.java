package com.melverio.jx.model;

/**
 * 入驻联系方式。
 */
public class EnterUsInfo {

	private String name;		//名称
	private String tel;		//联系电话

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
