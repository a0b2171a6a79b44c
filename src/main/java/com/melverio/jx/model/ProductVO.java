/*
 * Product detail: the name, its price in points and in coins, the body content, and two type
 * codes.
 */
package com.melverio.jx.model;

/**
 * 商品详情；ttypeId 1实物 2虚拟，typeId 1手机号。
 */
public class ProductVO {

	private String proName;		//商品名称
	private int score;		//兑换积分
	private int money;		//兑换金币
	/**
	 * Still encoded as stored, so it has to be URL-decoded before it is shown as HTML.
	 */
	private String proContent;		//商品详情(URL编码的HTML)
	/**
	 * Both type codes are Strings, so compare them with equals against "1" or "2", not as numbers.
	 */
	private String ttypeId;		//商品类型
	private String typeId;		//虚拟商品类型

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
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

	public String getProContent() {
		return proContent;
	}

	public void setProContent(String proContent) {
		this.proContent = proContent;
	}

	public String getTtypeId() {
		return ttypeId;
	}

	public void setTtypeId(String ttypeId) {
		this.ttypeId = ttypeId;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
