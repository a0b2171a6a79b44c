/*
 * One product in the exchange market. It keeps two separate prices, score and money, and two
 * counts, buySum purchased and proSum in stock. typeId and ttypeId are separate fields.
 */
package com.melverio.jx.model;

public class MarketModel {

	private String proName;		//商品名称
	/**
	 * The topic-level type id, distinct from ttypeId, which separates goods kinds.
	 */
	private int typeId;		//类型id-专题详细类型id
	private int proId;		//商品id
	/**
	 * Only two values are given: 1 for a phone number item and 0 for a physical good.
	 */
	private int ttypeId;		//类型1-手机号，0表示实物
	private String imgUrl;		// 图片地址
	private int buySum;		//已购买数量
	private int proSum;		//商品库存
	/**
	 * Score and money are held separately, so a product can list both prices.
	 */
	private int score;		//兑换总积分
	private int money;		//需要投票点数量
	/**
	 * A string as received, not a parsed date.
	 */
	private String cDate;		//商品上架时间

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getProId() {
		return proId;
	}

	public void setProId(int proId) {
		this.proId = proId;
	}

	public int getTtypeId() {
		return ttypeId;
	}

	public void setTtypeId(int ttypeId) {
		this.ttypeId = ttypeId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getBuySum() {
		return buySum;
	}

	public void setBuySum(int buySum) {
		this.buySum = buySum;
	}

	public int getProSum() {
		return proSum;
	}

	public void setProSum(int proSum) {
		this.proSum = proSum;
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

	public String getcDate() {
		return cDate;
	}

	public void setcDate(String cDate) {
		this.cDate = cDate;
	}
}
