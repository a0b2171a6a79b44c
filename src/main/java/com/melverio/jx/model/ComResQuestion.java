/*
 * A response wrapper whose backdata is the list of QuesModel entries. The list is null until set.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class ComResQuestion extends BaseResModel{
	//返回数据
	private ArrayList<QuesModel> backdata;

	public ArrayList<QuesModel> getBackdata() {
		return backdata;
	}

	public void setBackdata(ArrayList<QuesModel> backdata) {
		this.backdata = backdata;
	}
	
}
