/*
 * Article share reply; the title, content and both links are read from the nested backdata
 * instance, since the outer object's own fields stay null until set.
 */
package com.melverio.jx.model;

/**
 * 文章分享信息，backdata为同类型。
 */
public class ShareLinkModel extends BaseResModel {

	private ShareLinkModel backdata;
	private String title;		//标题
	private String content;		//内容
	/**
	 * The accessors follow the field's case: getoLink and setoLink.
	 */
	private String oLink;		//分享链接
	private String wxLink;		//微信分享链接

	public ShareLinkModel getBackdata() {
		return backdata;
	}

	public void setBackdata(ShareLinkModel backdata) {
		this.backdata = backdata;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getoLink() {
		return oLink;
	}

	public void setoLink(String oLink) {
		this.oLink = oLink;
	}

	public String getWxLink() {
		return wxLink;
	}

	public void setWxLink(String wxLink) {
		this.wxLink = wxLink;
	}
}
