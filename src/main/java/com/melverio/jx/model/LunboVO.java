/*
 * One carousel ad as listed in HomeModel.imgadLun. It has the same ad fields as AdModelScreen but
 * no response fields. contStatus decides what tapping does: nothing, open in-app detail through
 * indusTypeId, or open url. moneyStatus decides whether a coin marker is drawn.
 */
package com.melverio.jx.model;

public class LunboVO {

	private int id;		//广告id
	private String title;		//广告名称
	private String imgPath;		//图片地址
	private int contStatus;		//是否有内容：-1无详情，1详情在系统内，2详情有外链地址(adTypeId为5时显示)
	private int adTypeId;        // (adTypeId为5时显示)
	private String url;	    // (adTypeId为5时显示)
	/**
	 * A caller needs this only when contStatus points to in-app detail.
	 */
	private int indusTypeId;
	private int moneyStatus;		//是否显示金币：-1不显示，1显示

	public int getMoneyStatus() {
		return moneyStatus;
	}

	public void setMoneyStatus(int moneyStatus) {
		this.moneyStatus = moneyStatus;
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

	public int getIndusTypeId() {
		return indusTypeId;
	}

	public void setIndusTypeId(int indusTypeId) {
		this.indusTypeId = indusTypeId;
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
}
