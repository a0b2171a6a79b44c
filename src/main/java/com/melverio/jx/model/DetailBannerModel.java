/*
 * Banner entry on the article detail page, with its title, its image path, and the article status
 * and category id that go with it.
 */
package com.melverio.jx.model;

/**
 * 文章详情页广告；id为字符串。
 */
public class DetailBannerModel {

	/**
	 * A String, not an int like the other ids in this class, so compare it with equals and not ==.
	 */
	private String id;		//广告id
	private String title;		//标题
	private String imgPath;		//图片地址
	private int contStatus;		//文章状态
	private int indusTypeId;		//分类Id

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public int getContStatus() {
		return contStatus;
	}

	public void setContStatus(int contStatus) {
		this.contStatus = contStatus;
	}

	public int getIndusTypeId() {
		return indusTypeId;
	}

	public void setIndusTypeId(int indusTypeId) {
		this.indusTypeId = indusTypeId;
	}
}
