/*
 * Holds two separate CommentVO lists; either is null until set, so check each before iterating.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

/**
 * 文章详情中的评论：热门评论与评论列表。
 */
public class CommentResVO {

	private ArrayList<CommentVO> comment_good;		//热门评论
	private ArrayList<CommentVO> comment_list;		//评论列表

	public ArrayList<CommentVO> getComment_good() {
		return comment_good;
	}

	public void setComment_good(ArrayList<CommentVO> comment_good) {
		this.comment_good = comment_good;
	}

	public ArrayList<CommentVO> getComment_list() {
		return comment_list;
	}

	public void setComment_list(ArrayList<CommentVO> comment_list) {
		this.comment_list = comment_list;
	}
}
