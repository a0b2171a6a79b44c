/*
 * A response wrapper whose backdata lists HotModel entries. The list is null until set.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class HotResModel extends BaseResModel {

	// 热门数据
	private ArrayList<HotModel> backdata;

	public ArrayList<HotModel> getBackdata() {
		return backdata;
	}

	public void setBackdata(ArrayList<HotModel> backdata) {
		this.backdata = backdata;
	}
}
