/*
 * Serializable user account summary that also acts as its own response wrapper, since backdata is
 * another UserBaseInfoRes. The fields hold money, score and share totals, plus three lists of
 * exchange records, point rules and share records. Money and score are ints, while the share
 * totals are longs. Every accessor stores or returns the value as given; the list getters return
 * the stored lists, not copies, and unset lists stay null.
 */
package com.melverio.jx.model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBaseInfoRes extends BaseModel implements Serializable {


    /**
     * Same type as the enclosing class, so figures may be filled on this nested object, on the
     * outer one, or on both.
     */
    private UserBaseInfoRes backdata;
    private int money; //可兑现金
    private int score;//可用积分

    /**
     * Separate from score, with its own accessors, and nothing here links the two values.
     */
    private int userScore;

    private int userMoney;//用户金币数量
    private long shareTotal;// 累计分享金币
    private long todayRemain;// 今日可分享金币
    private long todayGain; //今日分享送长金币

    private ArrayList<RecordModel> exchRecordList; //兑现记录
    private ArrayList<PointRuleModel> jifenRuleList;//积分说明
    private ArrayList<ShareRecords> shareTotalList; //分享列表

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public UserBaseInfoRes getBackdata() {
        return backdata;
    }

    public void setBackdata(UserBaseInfoRes backdata) {
        this.backdata = backdata;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public int getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(int userMoney) {
        this.userMoney = userMoney;
    }

    public long getShareTotal() {
        return shareTotal;
    }

    public void setShareTotal(long shareTotal) {
        this.shareTotal = shareTotal;
    }

    public long getTodayRemain() {
        return todayRemain;
    }

    public void setTodayRemain(long todayRemain) {
        this.todayRemain = todayRemain;
    }

    public long getTodayGain() {
        return todayGain;
    }

    public void setTodayGain(long todayGain) {
        this.todayGain = todayGain;
    }

    public ArrayList<RecordModel> getExchRecordList() {
        return exchRecordList;
    }

    public void setExchRecordList(ArrayList<RecordModel> exchRecordList) {
        this.exchRecordList = exchRecordList;
    }

    public ArrayList<PointRuleModel> getJifenRuleList() {
        return jifenRuleList;
    }

    public void setJifenRuleList(ArrayList<PointRuleModel> jifenRuleList) {
        this.jifenRuleList = jifenRuleList;
    }

    public ArrayList<ShareRecords> getShareTotalList() {
        return shareTotalList;
    }

    public void setShareTotalList(ArrayList<ShareRecords> shareTotalList) {
        this.shareTotalList = shareTotalList;
    }
}
