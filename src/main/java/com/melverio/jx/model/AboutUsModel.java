/*
 * Data holder for the about-us screen: an icon, introduction text, version text and a picture,
 * each a String with a plain getter and setter.
 */
package com.melverio.jx.model;

/**
 * 关于我们，字段在顶层。
 */
public class AboutUsModel extends BaseResModel {

	private String usIcon;		//图标
	private String usIntroduce;		//介绍
	/**
	 * Kept as text; nothing here parses it into a version number.
	 */
	private String versionInfo;		//版本信息
	private String pic;		//图片

	public String getUsIcon() {
		return usIcon;
	}

	public void setUsIcon(String usIcon) {
		this.usIcon = usIcon;
	}

	public String getUsIntroduce() {
		return usIntroduce;
	}

	public void setUsIntroduce(String usIntroduce) {
		this.usIntroduce = usIntroduce;
	}

	public String getVersionInfo() {
		return versionInfo;
	}

	public void setVersionInfo(String versionInfo) {
		this.versionInfo = versionInfo;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
