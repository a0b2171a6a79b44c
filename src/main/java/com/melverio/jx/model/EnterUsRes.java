/*
 * Holds the contact_us list of EnterUsInfo entries. Unlike the backdata wrappers, it extends
 * BaseModel.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class EnterUsRes extends BaseModel {

	private ArrayList<EnterUsInfo> contact_us;

	public ArrayList<EnterUsInfo> getContact_us() {
		return contact_us;
	}

	public void setContact_us(ArrayList<EnterUsInfo> contact_us) {
		this.contact_us = contact_us;
	}
}
