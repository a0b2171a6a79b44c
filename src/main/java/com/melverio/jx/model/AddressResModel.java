/*
 * One delivery address that doubles as the response wrapper. backdata lists the user's addresses,
 * each of the same type, and the outer object carries the inherited status code and message.
 * Address fields are only meaningful on the list elements.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class AddressResModel extends BaseResModel{
    
    private ArrayList<AddressResModel> backdata;    //返回数据
	private int addrId;		//用户地址id
	/**
	 * Only the value 1 is given a meaning here, marking the default address.
	 */
	private int status;		//1默认地址
	private String person;		//收货人
	private String tel;		//手机号码
	private String wDate;		//时间
	private String addrInfo;		//地址详情
	private int mid;
    

	/**
	 * Returns null until it is set, so callers should guard against a response with no address
	 * list.
	 */
	public ArrayList<AddressResModel> getBackdata() {
        return backdata;
    }

    public void setBackdata(ArrayList<AddressResModel> backdata) {
        this.backdata = backdata;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getAddrId() {
		return addrId;
	}

	public void setAddrId(int addrId) {
		this.addrId = addrId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getwDate() {
		return wDate;
	}

	public void setwDate(String wDate) {
		this.wDate = wDate;
	}

	public String getAddrInfo() {
		return addrInfo;
	}

	public void setAddrInfo(String addrInfo) {
		this.addrInfo = addrInfo;
	}
}
