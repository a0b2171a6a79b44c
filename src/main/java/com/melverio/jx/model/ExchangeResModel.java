/*
 * The result of an exchange request. The order number may sit on this object or on the nested
 * backdata of the same type, and the status is inherited from BaseResModel.
 */
package com.melverio.jx.model;

public class ExchangeResModel extends BaseResModel {

	private String orderId;		//订单编号

	private ExchangeResModel backdata;

	public ExchangeResModel getBackdata() {
		return backdata;
	}

	public void setBackdata(ExchangeResModel backdata) {
		this.backdata = backdata;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
