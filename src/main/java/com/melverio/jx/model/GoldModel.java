/*
 * One coin-history row: the time, a note, the change in coins, whether it went up or down, and the
 * balance after it.
 */
package com.melverio.jx.model;

/**
 * 金币记录。
 */
public class GoldModel {

	private String formatDate;		//时间
	private String content;		//说明
	/**
	 * A float, unlike the int coin fields in ExchangeModel, so fractional amounts are kept, with
	 * float rounding on large values.
	 */
	private float money;		//金币变化
	private int status;		//1增加 2减少
	private float giveMoney;		//剩余金币

	public String getFormatDate() {
		return formatDate;
	}

	public void setFormatDate(String formatDate) {
		this.formatDate = formatDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public float getGiveMoney() {
		return giveMoney;
	}

	public void setGiveMoney(float giveMoney) {
		this.giveMoney = giveMoney;
	}
}
