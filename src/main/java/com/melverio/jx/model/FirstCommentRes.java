/*
 * A response wrapper whose backdata lists first-level comments as CommentVO entries.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

/**
 * 一级评论
 */
public class FirstCommentRes extends BaseResModel {

	private ArrayList<CommentVO> backdata;

	public ArrayList<CommentVO> getBackdata() {
		return backdata;
	}

	public void setBackdata(ArrayList<CommentVO> backdata) {
		this.backdata = backdata;
	}
}
