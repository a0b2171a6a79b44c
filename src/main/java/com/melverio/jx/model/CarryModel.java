/*
 * One withdrawal record as listed by CarryRecordRes. It keeps both the raw wdDate string and a
 * separately supplied formatDate string, so display code can show either.
 */
package com.melverio.jx.model;

public class CarryModel {

	private int id;		//任务id
	private String wdDate;		//提现时间
	private String formatDate;		//格式化时间
	/**
	 * The gold amount is a whole int, so it has no fractional units.
	 */
	private int money;		//获得金币
	/**
	 * The class does not define the status values, so any mapping lives with its callers.
	 */
	private int status;		//提现状态
	private String wdName;		//说明

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getWdName() {
		return wdName;
	}

	public void setWdName(String wdName) {
		this.wdName = wdName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWdDate() {
		return wdDate;
	}

	public void setWdDate(String wdDate) {
		this.wdDate = wdDate;
	}

	public String getFormatDate() {
		return formatDate;
	}

	public void setFormatDate(String formatDate) {
		this.formatDate = formatDate;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}
}
