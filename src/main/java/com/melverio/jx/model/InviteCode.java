/*
 * Carries a single invitation code string on top of BaseModel.
 */
package com.melverio.jx.model;

public class InviteCode extends BaseModel {
	private String invtCode;

	public String getInvtCode() {
		return invtCode;
	}

	public void setInvtCode(String invtCode) {
		this.invtCode = invtCode;
	}
}
