/*
 * One exchange order row: when it was made, its status, the product, how many, a note, and the
 * points and coins it cost.
 */
package com.melverio.jx.model;

/**
 * 商品兑换记录。
 */
public class ExchangeModel {

	/**
	 * The accessors keep the field's case, as getbDate and setbDate.
	 */
	private String bDate;		//兑换时间
	private int status;		//兑换状态
	private String proName;		//商品名称
	/**
	 * sum is the quantity; score and money hold the cost as whole numbers and default to 0 until
	 * set.
	 */
	private int sum;		//数量
	private String explan;		//说明
	private int score;		//消耗积分
	private int money;		//消耗金币

	public String getbDate() {
		return bDate;
	}

	public void setbDate(String bDate) {
		this.bDate = bDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public int getSum() {
		return sum;
	}

	public void setSum(int sum) {
		this.sum = sum;
	}

	public String getExplan() {
		return explan;
	}

	public void setExplan(String explan) {
		this.explan = explan;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}
}
