/*
 * Declares its own backcode status field on top of BaseModel and carries nothing else.
 */
package com.melverio.jx.model;

public class JoinModel extends BaseModel{
	private int backcode;  

	public int getBackcode() {
		return backcode;
	}

	public void setBackcode(int backcode) {
		this.backcode = backcode;
	}
}
