/*
 * Shows the user's coin balance and avatar, and links to the record, rule and cash-out screens.
 * onCreate loads the saved user, binds views and listeners, then asks the server for the balance
 * on a SeverSocketThread. The reply comes back to the main thread through handler as message 22,
 * which closes the progress dialog, parses the JSON and passes it to setData. onResume sets the
 * screen brightness from the stored day/night mode each time the screen comes back to the front.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.UserBaseInfoRes;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.UserInfoUtils;
import com.melverio.jx.view.RoundImageView;

import java.util.HashMap;

/**
 * 1.  钱包
 */
public class GoldActy extends JpushActy implements View.OnClickListener, View.OnTouchListener {
    /**
     * Fetched again in every onResume, so it stays null until the first resume.
     */
    private JxDao jxDao;
    private LinearLayout red_Carry_Llyt, red_Bag_Llyt;// 提现按钮, 账户明细
    private LinearLayout gold_Rule_Llyt; // 积分规则
    private RoundImageView usericon_Iv; // 头像
    private ImageView gold_Back_Iv;  // 返回按钮
    private TextView total_Gold_Tv;  // 总金币
    private UserModel userModel;
    private UserBaseInfoRes userBaseInfoRes;  // 用户基本信息
    private ProgressDialog progressDialog;  // 进度条
    private ImageLoaderNew mImageLoader;
    /**
     * Runs on the main thread, so the parsed reply can update views directly; the case value 22
     * must match the code passed to SeverSocketThread in getBaseInfo.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 22:
                    // 关闭进度条
                    if (progressDialog != null) {
                        // The dialog is stopped only if it exists and is still showing.
                        if (progressDialog.isShowing()) {
                            DialogUtils.stopProgressDialog(progressDialog);
                        }
                    }
                    // The reply body arrives in msg.obj as a String and is parsed into
                    // UserBaseInfoRes; only its backdata part is shown.
                    String backStrg = (String) msg.obj;
                    Log.i("info", backStrg);
                    userBaseInfoRes = GsonUtil.json2bean(backStrg, UserBaseInfoRes.class);
                    setData(userBaseInfoRes.getBackdata());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_gold);
        // This is the user saved on the device; it is null when no one is logged in, and then the
        // balance request below is skipped.
        userModel = UserInfoUtils.getUser(this);
        // Must be obtained before initView, which uses it to load the avatar.
        mImageLoader = ImageLoaderNew.getInstance(3, ImageLoaderNew.Type.LIFO);
        initView();  //初始化控件
        initListener(); //初始化监听
        if (userModel != null) {
            // Integer.parseInt throws NumberFormatException if the stored mid is not a decimal
            // number.
            getBaseInfo(Integer.parseInt(userModel.getMid())); // 加载积分信息
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every return to the screen, so changes to the saved user made on other
        // screens are picked up.
        userModel = UserInfoUtils.getUser(this);
        jxDao = JxDao.getInstance(this);
        // The stored "day" entry sets the brightness: "night" gives 0.4, and any other value,
        // including null, gives 0.8.
        if ("night".equals(jxDao.searchData("day"))) {
            ScreenManagersUtils.setBrightness(this, 0.4f);
        } else {
            ScreenManagersUtils.setBrightness(this, 0.8f);
        }
    }

    /**
     * 1.初始化控件
     */
    public void initView() {
        // Must run after setContentView in onCreate; otherwise findViewById returns null.
        red_Bag_Llyt = (LinearLayout) findViewById(R.id.red_bag_llyt);  // 账户明细
        gold_Rule_Llyt = (LinearLayout) findViewById(R.id.gold_rule_llyt);  // 积分规则
        total_Gold_Tv = (TextView) findViewById(R.id.total_gold_tv);  // 总积分
        usericon_Iv = (RoundImageView) findViewById(R.id.usericon_iv);  // 头像
        gold_Back_Iv = (ImageView) findViewById(R.id.gold_back_iv);  // 返回按钮
        red_Carry_Llyt = (LinearLayout) findViewById(R.id.red_carry_llyt); // 提现按钮
        // 加载图片
        if (userModel != null && !TextUtils.isEmpty(userModel.getHeadImgPath())) {
            mImageLoader.loadImage(userModel.getHeadImgPath(), usericon_Iv, true);
        }
    }

    /**
     * 2.监听
     */
    public void initListener() {
        // Relies on initView having filled every field first; the avatar gets a touch listener,
        // not a click listener.
        gold_Back_Iv.setOnClickListener(this);  //3.返回按钮
        usericon_Iv.setOnTouchListener(this);  //1.头像
        gold_Rule_Llyt.setOnClickListener(this);  // 2.积分规则
        red_Bag_Llyt.setOnClickListener(this);  // 4.账户明细
        red_Carry_Llyt.setOnClickListener(this);  // 5. 提现按钮
    }

    @Override
    public void onClick(View v) {
        // Each of the three links opens a new activity on top of this one without finishing it, so
        // back returns here; only the back image closes this screen.
        switch (v.getId()) {
            case R.id.gold_back_iv: //1.返回按钮
                finish();
                break;
            case R.id.red_bag_llyt:  // 2.账户明细 - 跳转到积分记录
                Intent intentRecord = new Intent(GoldActy.this, GoldRecordActy.class);
                startActivity(intentRecord);
                break;
            case R.id.red_carry_llyt: // 4.提现按钮
                Intent intentCarry = new Intent(GoldActy.this, CarryCashActy.class);
                startActivity(intentCarry);
                break;
            case R.id.gold_rule_llyt: // 3.积分规则
                Intent intentRule = new Intent(GoldActy.this, GoldRuleActy.class);
                startActivity(intentRule);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed; nothing is done for the avatar here.
        switch (v.getId()) {  // 头像
            case R.id.usericon_iv:

                break;
        }
        return false;
    }

    /**
     * 2.获取用户基本信息
     */
    public void getBaseInfo(int userId) {
        // Without a network the user only sees a toast and no request is made, so the balance
        // stays as the layout shows it.
        if (NetUtils.checkNetStates(this)) {
            // The dialog is kept in a field so the handler can close it when message 22 arrives.
            progressDialog = DialogUtils.showVersionProDialog(this);
            progressDialog.show();
            // The request parameters are the server action name and the user id under "mid".
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_get_user_money");  // 方法名
            hashMap.put("mid", userId);  // 用户id
            // The request runs off the main thread; the handler and the code 22 tell the thread
            // where to deliver the response.
            SeverSocketThread socketThread = new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap, handler, 22);
            socketThread.start();
        } else {
            DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }

    /**
     * 3.设置数据到界面
     */

    public void setData(UserBaseInfoRes userBaseInfoRes) {
        // The money value is turned into text for the counter, with "0" as the fallback in the
        // else branch.
        if (!TextUtils.isEmpty(String.valueOf(userBaseInfoRes.getMoney()))) {
            total_Gold_Tv.setText(String.valueOf(userBaseInfoRes.getMoney()));
        } else {
            total_Gold_Tv.setText("0");
        }
    }

}
