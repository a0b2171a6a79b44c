/*
 * The payload is a nested instance of the same class, so read the count through getBackdata(); a
 * fresh object's own praise is 0.
 */
package com.melverio.jx.model;

/**
 * 点赞/取消点赞返回实体，backdata为同类型，带praise。
 */
public class ArticlePraiseVO extends BaseResModel {

	private ArticlePraiseVO backdata;
	private int praise;		//点赞数

	public ArticlePraiseVO getBackdata() {
		return backdata;
	}

	public void setBackdata(ArticlePraiseVO backdata) {
		this.backdata = backdata;
	}

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}
}
