/*
 * One followed item and also the response wrapper whose backdata lists items of the same type.
 * Beside the response fields it keeps two UI flags that start false on construction: showFlag and
 * isSelected. These let a list toggle a selection mode and track ticked rows on the same objects
 * it renders.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class ColResModel extends BaseResModel{

    private int contStatus;

    /**
     * Defaults to false, so a newly built item is not in the shown state until setShowFlag(true)
     * is called.
     */
    private boolean showFlag = false;        //显示flag
    /**
     * The getter and setter use the property name selected, with isSelected() and setSelected(),
     * not isIsSelected.
     */
    private boolean isSelected = false;

	private ArrayList<ColResModel> backdata;    //返回数据

	private int id;		// 关注id
	/**
	 * A value of -1 means there is no detail to open, so callers should check it before
	 * navigating.
	 */
	private int artId;		// 资讯id   -1 没详情
	private String favDate;		// 关注时间
	private String title;		//标题
	private int olTypeId;   // 行业详细ID
	private int indusTypeId;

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

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The field is assigned without this, which works because the parameter is named selected
     * rather than isSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public ArrayList<ColResModel> getBackdata() {
        return backdata;
    }

    public void setBackdata(ArrayList<ColResModel> backdata) {
        this.backdata = backdata;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getArtId() {
		return artId;
	}

	public void setArtId(int artId) {
		this.artId = artId;
	}

	public String getFavDate() {
		return favDate;
	}

	public void setFavDate(String favDate) {
		this.favDate = favDate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getOlTypeId() {
		return olTypeId;
	}

	public void setOlTypeId(int olTypeId) {
		this.olTypeId = olTypeId;
	}

}
