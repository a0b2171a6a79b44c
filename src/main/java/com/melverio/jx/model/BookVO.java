/*
 * Two TypeModel lists taken from one response: subject types in sub and goods types in nsub.
 * Either list is null until set.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class BookVO {

	private ArrayList<TypeModel> sub; //科目类型
	private ArrayList<TypeModel> nsub; //商品类型

	public ArrayList<TypeModel> getSub() {
		return sub;
	}

	public void setSub(ArrayList<TypeModel> sub) {
		this.sub = sub;
	}

	public ArrayList<TypeModel> getNsub() {
		return nsub;
	}

	public void setNsub(ArrayList<TypeModel> nsub) {
		this.nsub = nsub;
	}
}
