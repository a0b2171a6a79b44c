/*
 * Holds the app's process-wide state in one Application object and starts third-party services
 * when the process begins. onCreate initializes Fresco, stores this object in the static instance
 * and context fields, sets up xUtils with debug on, logs the channel read through ChannelUtil, and
 * starts JPush in debug mode. Other code reaches the shared flags, lists and user model through
 * getInstance() and the getters and setters. The static accessors return null until onCreate has
 * run.
 */
package com.melverio.jx.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.melverio.jx.model.NewsInfoVO;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.utils.ChannelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.x;

public class BaseApplication extends Application {

    /**
     * Set in onCreate; getInstance() returns it.
     */
    private  static BaseApplication instance;
    private static Context mContext;
    private boolean isShare=false;
    private boolean isPush=false;
    private boolean toHome=false;
    private boolean posBle=false;
    private int totalPos;
    private boolean isRecord=false;

    /**
     * Starts at -1 until setMsgPositionFlag is called, so 0 is a distinct stored value.
     */
    private int msgPositionFlag=-1;
    private boolean isNight=false;
    private boolean pushFlag=false;
    /**
     * Null until setClickFlag is called, unlike the collections below, which start out empty.
     */
    public int[] clickFlag;
    public HashMap<Integer,int[]> typeHash=new HashMap<>();
    public List<NewsInfoVO> newsList=new ArrayList<>();
    public HashMap<String,Boolean> flagMap=new HashMap<>();
    public  ArrayList<Integer> clickPosition=new ArrayList<>();
    private ArrayList<String> recordList=new ArrayList<>();

    /**
     * Collection getters hand out the live object, so one caller's edits are seen by every other
     * caller; a setter swaps in a new object, and earlier holders keep the old one.
     */
    public  HashMap<Integer, int[]> getTypeHash() {
        return typeHash;
    }

    public  void setTypeHash(HashMap<Integer, int[]> typeHash) {
        this.typeHash = typeHash;
    }

    public  List<NewsInfoVO> getNewsList() {
        return newsList;
    }

    public  void setNewsList(List<NewsInfoVO> newsList) {
        this.newsList = newsList;
    }

    public  HashMap<String, Boolean> getFlagMap() {
        return flagMap;
    }

    public  void setFlagMap(HashMap<String, Boolean> flagMap) {
        this.flagMap = flagMap;
    }

    public  int[] getClickFlag() {
        return clickFlag;
    }

    public  void setClickFlag(int[] clickFlag) {
        this.clickFlag = clickFlag;
    }

    public  ArrayList<Integer> getClickPosition() {
        return clickPosition;
    }

    public  void setClickPosition(ArrayList<Integer> clickPosition) {
        this.clickPosition = clickPosition;
    }

    public  boolean isPushFlag() {
        return pushFlag;
    }

    public  void setPushFlag(boolean pushFlag) {
        this.pushFlag = pushFlag;
    }


    public  boolean isNight() {
        return isNight;
    }

    public  void setNight(boolean night) {
        isNight = night;
    }

    public  int getMsgPositionFlag() {
        return msgPositionFlag;
    }

    public  void setMsgPositionFlag(int msgPositionFlag) {
        this.msgPositionFlag = msgPositionFlag;
    }

    public  boolean isRecord() {
        return isRecord;
    }

    public  void setRecord(boolean record) {
        isRecord = record;
    }

    public  ArrayList<String> getRecordList() {
        return recordList;
    }

    public  void setRecordList(ArrayList<String> recordList) {
        this.recordList = recordList;
    }
    public int getTotalPos() {
        return totalPos;
    }

    public void setTotalPos(int totalPos) {
        this.totalPos = totalPos;
    }

    public boolean isPosBle() {
        return posBle;
    }

    public void setPosBle(boolean posBle) {
        this.posBle = posBle;
    }

    public boolean isToHome() {
        return toHome;
    }

    public void setToHome(boolean toHome) {
        this.toHome = toHome;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * Writes the static field through an instance method, so it changes what getContext() returns
     * for all callers.
     */
    public void setmContext(Context mContext) {
        BaseApplication.mContext = mContext;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    private UserModel userModel;

    public  UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    /**
     * Null until onCreate or setmContext has stored a context.
     */
    public static Context getContext() {
        return mContext;
    }
    @Override
    public void onCreate(){
        super.onCreate();
        // Fresco has to be initialized before any Fresco view or image pipeline is used, so it
        // comes first.
        Fresco.initialize(getApplicationContext());
        mContext=this;
        instance=this;
        x.Ext.init(this);
        x.Ext.setDebug(true);
        String channel = ChannelUtil.getChannel(this, "default_channel");
        Log.i("info","客户端channel"+channel);
        JPushInterface.setDebugMode(true);
        // JPush starts last, after the context and instance fields are already set.
        JPushInterface.init(this);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }
    @Override
    public void onTerminate(){
        super.onTerminate();
        // Releases Fresco's resources when the application terminates.
        Fresco.shutDown();
    }
}
