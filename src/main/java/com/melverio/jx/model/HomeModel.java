/*
 * Home screen data. The outer object carries the status, and its nested backdata HomeModel holds
 * the carousel ads and the article list.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class HomeModel extends BaseResModel{
	
	// 首页一级数据
	private HomeModel backdata;

	public HomeModel getBackdata() {
		return backdata;
	}

	public void setBackdata(HomeModel backdata) {
		this.backdata = backdata;
	}

	/**
	 * Both lists start empty rather than null, so getters return an empty list unless a setter is
	 * given null.
	 */
	private ArrayList<LunboVO> imgadLun = new ArrayList<LunboVO>();		//滚动广告
	private ArrayList<NewsInfoVO> indusArtList = new ArrayList<NewsInfoVO>();	//首页列表

	public ArrayList<LunboVO> getImgadLun() {
		return imgadLun;
	}

	public void setImgadLun(ArrayList<LunboVO> imgadLun) {
		this.imgadLun = imgadLun;
	}

	public ArrayList<NewsInfoVO> getIndusArtList() {
		return indusArtList;
	}

	public void setIndusArtList(ArrayList<NewsInfoVO> indusArtList) {
		this.indusArtList = indusArtList;
	}
}
