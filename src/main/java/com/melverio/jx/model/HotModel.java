/*
 * A hot search word and a colour flag for drawing it.
 */
package com.melverio.jx.model;

/**
 * 热门搜索词。
 */
public class HotModel {

	private String labelName;		//标签名称
	/**
	 * Any value other than 0 or 1 is stored as given; nothing here checks it.
	 */
	private int colorType;		//0灰色，1红色

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public int getColorType() {
		return colorType;
	}

	public void setColorType(int colorType) {
		this.colorType = colorType;
	}
}
