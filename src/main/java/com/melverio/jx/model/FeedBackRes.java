/*
 * One feedback message in a conversation between a user and support. It is also the response
 * wrapper whose backdata lists those messages as the same type. os records where the message was
 * sent from, type records which side wrote it, and status tracks whether each side has read it.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class FeedBackRes extends BaseResModel {

	private int mid;        //粉丝id
	private String headImgPath;     //头像路径
	private int os;     //1后台服务, 2APP用户
	/**
	 * Status 1 means both sides have unread messages, and the count drops to 3 once both have read
	 * them. A user opening the thread moves 2 to 3.
	 */
	private int status;		//消息状态：1客户未读、客服未读， 2客户未读、客服已读，3客户已读、客服已读
	/**
	 * Display code can use the sign to choose a side: 1 is the user's bubble and -1 is the staff
	 * reply.
	 */
	private int type;		//1用户，-1客服
	private String backcontent;		//反馈内容
	private String backdate;		//创建时间

	/**
	 * Null until set. Elements carry their own message fields, while the outer object carries only
	 * the status.
	 */
	private ArrayList<FeedBackRes> backdata;

	public ArrayList<FeedBackRes> getBackdata() {
		return backdata;
	}

	public void setBackdata(ArrayList<FeedBackRes> backdata) {
		this.backdata = backdata;
	}

	public int getMid() {
		return mid;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public String getHeadImgPath() {
		return headImgPath;
	}

	public void setHeadImgPath(String headImgPath) {
		this.headImgPath = headImgPath;
	}

	public int getOs() {
		return os;
	}

	public void setOs(int os) {
		this.os = os;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getBackcontent() {
		return backcontent;
	}

	public void setBackcontent(String backcontent) {
		this.backcontent = backcontent;
	}

	public String getBackdate() {
		return backdate;
	}

	public void setBackdate(String backdate) {
		this.backdate = backdate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
