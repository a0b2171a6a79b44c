/*
 * Per-type message counts. The outer object carries the status, and each backdata element pairs a
 * typeId with its msgSum, for example typeId 2 with msgSum 5.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class ItemModelRes extends BaseResModel {

    // 类型id与消息总数
    private int typeId;
    /**
     * A sum over messages, so 0 means that type has none.
     */
    private int msgSum;

    // 反馈内容
    private ArrayList<ItemModelRes> backdata;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getMsgSum() {
        return msgSum;
    }

    public void setMsgSum(int msgSum) {
        this.msgSum = msgSum;
    }

    public ArrayList<ItemModelRes> getBackdata() {
        return backdata;
    }

    public void setBackdata(ArrayList<ItemModelRes> backdata) {
        this.backdata = backdata;
    }
}
