/*
 * A response wrapper whose backdata lists ExchangeModel entries. The list is null until set.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class ExchangeModelRes extends BaseResModel {

	// 兑换数据
	private ArrayList<ExchangeModel> backdata;

	public ArrayList<ExchangeModel> getBackdata() {
		return backdata;
	}

	public void setBackdata(ArrayList<ExchangeModel> backdata) {
		this.backdata = backdata;
	}
}
