/*
 * Used at two levels: the outer object exposes the message list through getBackdata(), and each
 * element of that list is read through the message fields.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

/**
 * 系统消息：既是列表返回实体(backdata)也是一条消息；show和count只在客户端使用。
 */
public class SysMsgModel extends BaseResModel {

	private ArrayList<SysMsgModel> backdata;
	/**
	 * A numeric message id, unlike the String ids in TypeModel and UserModel.
	 */
	private int sysId;		//消息id
	private String headImgPath;		//头像
	private String title;		//标题
	private String formatDate;		//时间
	private String content;		//内容
	/**
	 * An int flag; a reader that marks a message read has to set this itself, since nothing here
	 * changes it.
	 */
	private int status;		//0已读 1未读
	/**
	 * Defaults to false, and count defaults to 0; neither is tied to status or to the other within
	 * this class.
	 */
	private boolean show;
	private int count;

	public ArrayList<SysMsgModel> getBackdata() {
		return backdata;
	}

	public void setBackdata(ArrayList<SysMsgModel> backdata) {
		this.backdata = backdata;
	}

	public int getSysId() {
		return sysId;
	}

	public void setSysId(int sysId) {
		this.sysId = sysId;
	}

	public String getHeadImgPath() {
		return headImgPath;
	}

	public void setHeadImgPath(String headImgPath) {
		this.headImgPath = headImgPath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFormatDate() {
		return formatDate;
	}

	public void setFormatDate(String formatDate) {
		this.formatDate = formatDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
