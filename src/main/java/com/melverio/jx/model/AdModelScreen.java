/*
 * Describes one advertisement and also serves as the response wrapper, since backdata holds a list
 * of the same type. A screen reads the outer object's inherited backcode and backmsg, then walks
 * backdata for the ads. contStatus and adTypeId decide whether tapping leads nowhere, to in-app
 * detail, or to url.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class AdModelScreen extends  BaseResModel{

	private int id;		//广告id
	private String title;		//广告名称
	private String imgPath;		//图片地址
	/**
	 * A caller should check this before using url or indusTypeId, because they only matter for the
	 * matching status.
	 */
	private int contStatus;		//是否有内容：-1无详情，1详情在系统内，2详情有外链地址(adTypeId为5时显示)
	private int adTypeId;        // (adTypeId为5时显示)
	private String url;	    // (adTypeId为5时显示)
	private int indusTypeId;	//跳转一级类目

	private int moneyStatus;		//是否显示金币：-1不显示，1显示

	// 广告数据
	private ArrayList<AdModelScreen> backdata;

	public int getMoneyStatus() {
		return moneyStatus;
	}

	public void setMoneyStatus(int moneyStatus) {
		this.moneyStatus = moneyStatus;
	}

	/**
	 * Returns null until setBackdata is called, because the field has no initializer.
	 */
	public ArrayList<AdModelScreen> getBackdata() {
		return backdata;
	}

	public void setBackdata(ArrayList<AdModelScreen> backdata) {
		this.backdata = backdata;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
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

	public int getAdTypeId() {
		return adTypeId;
	}

	public void setAdTypeId(int adTypeId) {
		this.adTypeId = adTypeId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getIndusTypeId() {
		return indusTypeId;
	}

	public void setIndusTypeId(int indusTypeId) {
		this.indusTypeId = indusTypeId;
	}

}
