/*
 * Share data for the about screen: a download page address, an icon and text, read from the nested
 * backdata instance of this same class.
 */
package com.melverio.jx.model;

/**
 * 关于我们分享信息，backdata为同类型。
 */
public class ShareLinkRes extends BaseResModel {

	private ShareLinkRes backdata;
	/**
	 * The accessors keep the field case: getdPageUrl and getvIcon.
	 */
	private String dPageUrl;		//下载页地址
	private String vIcon;		//图标
	private String content;		//内容

	public ShareLinkRes getBackdata() {
		return backdata;
	}

	public void setBackdata(ShareLinkRes backdata) {
		this.backdata = backdata;
	}

	public String getdPageUrl() {
		return dPageUrl;
	}

	public void setdPageUrl(String dPageUrl) {
		this.dPageUrl = dPageUrl;
	}

	public String getvIcon() {
		return vIcon;
	}

	public void setvIcon(String vIcon) {
		this.vIcon = vIcon;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
