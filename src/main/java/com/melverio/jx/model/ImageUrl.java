/*
 * Wraps a single product image address string.
 */
package com.melverio.jx.model;

/**
 * 商品图片。
 */
public class ImageUrl {

	private String imgUrl;		//图片地址

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
