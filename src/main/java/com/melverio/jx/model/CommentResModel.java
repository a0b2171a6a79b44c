/*
 * A response wrapper whose backdata is one CommentVO, not a list. FirstCommentRes carries the list
 * form.
 */
package com.melverio.jx.model;

public class CommentResModel extends BaseResModel {

	// 评论数据
	private CommentVO backdata;

	public CommentVO getBackdata() {
		return backdata;
	}

	public void setBackdata(CommentVO backdata) {
		this.backdata = backdata;
	}
}
