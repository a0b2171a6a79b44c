package com.melverio.jx.model;

/**
 * 标签。
 */
public class LabelModel {

	private int labelId;		//标签id
	private String labelName;		//标签名称

	public int getLabelId() {
		return labelId;
	}

	public void setLabelId(int labelId) {
		this.labelId = labelId;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}
}
