/*
 * Column list response. The nested backdata HomeTypeModel holds indusList. Serializable is already
 * inherited from BaseResModel.
 */
package com.melverio.jx.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeTypeModel extends BaseResModel implements Serializable {

	private ArrayList<TypeModel> indusList; //栏目信息
	private HomeTypeModel backdata;

	public HomeTypeModel getBackdata() {
		return backdata;
	}

	public void setBackdata(HomeTypeModel backdata) {
		this.backdata = backdata;
	}

	public ArrayList<TypeModel> getIndusList() {
		return indusList;
	}

	public void setIndusList(ArrayList<TypeModel> indusList) {
		this.indusList = indusList;
	}
}
