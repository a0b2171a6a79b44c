/*
 * One withdrawal method with its name and image path. Its type id iId is a String rather than an
 * int, so comparisons need equals rather than ==.
 */
package com.melverio.jx.model;

public class CarryWayModel {

	private String iId;		//提现方式类型ID
	private String wdName;		//提现方式
	private String imgPath;		//图片路径

	public String getiId() {
		return iId;
	}

	public void setiId(String iId) {
		this.iId = iId;
	}

	public String getWdName() {
		return wdName;
	}

	public void setWdName(String wdName) {
		this.wdName = wdName;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
}
