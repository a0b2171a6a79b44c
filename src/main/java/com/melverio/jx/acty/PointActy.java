/*
 * Shows the user's available points, with links to the points record, rules and market screens,
 * and embeds ExchageWalletFrag in wallet_flyt. onResume sets brightness, reports to JPush and
 * calls loadScore. The total is therefore fetched again each time the screen comes to the front,
 * for example after returning from the market. loadScore sends api_get_user_money for the stored
 * user's mid. The handler, on what code 22, writes the reply's score into total_Point_Tv.
 */
package com.melverio.jx.acty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melverio.jx.R;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.frag.ExchageWalletFrag;
import com.melverio.jx.model.UserBaseInfoRes;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.UserInfoUtils;

import java.util.HashMap;

/**
 * 我的积分: 可用积分, 积分记录, 积分规则, 积分商城, 积分兑换钱包
 */
public class PointActy extends FragmentActivity implements View.OnClickListener, View.OnTouchListener {
    private ImageView point_Back_Iv; // 返回
    private TextView total_Point_Tv; // 可用积分
    private LinearLayout point_Record_Llyt, point_Rule_Llyt, point_Market_Llyt; // 积分记录, 积分规则, 积分商城
    private UserModel userModel;
    private JxDao jxDao;

    /**
     * Handles code 22 only. A reply without backdata leaves the displayed total as it was.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 22:
                    String backStrg = (String) msg.obj;
                    Log.i("info", backStrg);
                    UserBaseInfoRes res = GsonUtil.json2bean(backStrg, UserBaseInfoRes.class);
                    if (res != null && res.getBackdata() != null) {
                        total_Point_Tv.setText(String.valueOf(res.getBackdata().getScore()));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_point);
        initView();
        initListener();
        // 积分兑换钱包
        getSupportFragmentManager().beginTransaction().replace(R.id.wallet_flyt, new ExchageWalletFrag()).commit();
    }

    public void initView() {
        point_Back_Iv = (ImageView) findViewById(R.id.point_back_iv);
        total_Point_Tv = (TextView) findViewById(R.id.total_point_tv);
        point_Record_Llyt = (LinearLayout) findViewById(R.id.point_record_llyt);
        point_Rule_Llyt = (LinearLayout) findViewById(R.id.point_rule_llyt);
        point_Market_Llyt = (LinearLayout) findViewById(R.id.point_market_llyt);
    }

    public void initListener() {
        point_Back_Iv.setOnTouchListener(this);
        point_Record_Llyt.setOnClickListener(this);
        point_Rule_Llyt.setOnClickListener(this);
        point_Market_Llyt.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        jxDao = JxDao.getInstance(this);
        if ("night".equals(jxDao.searchData("day"))) {
            ScreenManagersUtils.setBrightness(this, 0.4f);
        } else {
            ScreenManagersUtils.setBrightness(this, 0.8f);
        }
        JPushInterface.onResume(this);
        // Runs on every resume, after the brightness and JPush steps, so the total refreshes
        // whenever the screen returns.
        loadScore();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * 获取可用积分 (ExchageWalletFrag calls it again after a successful exchange)
     */
    public void loadScore() {
        // The user is read again on each call. With no user nothing is sent and the total keeps
        // its current text.
        userModel = UserInfoUtils.getUser(this);
        if (userModel == null) {
            return;
        }
        // No progress dialog is shown; the total simply changes when the reply arrives.
        if (NetUtils.checkNetStates(this)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_get_user_money");
            hashMap.put("mid", Integer.parseInt(userModel.getMid()));
            new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap, handler, 22).start();
        } else {
            DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.point_record_llyt: // 积分记录
                // The points-record entry opens ExchangeActy.
                startActivity(new Intent(this, ExchangeActy.class));
                break;
            case R.id.point_rule_llyt: // 积分规则
                startActivity(new Intent(this, PointRuleActy.class));
                break;
            case R.id.point_market_llyt: // 积分商城
                startActivity(new Intent(this, PointMarketActy.class));
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.point_back_iv:
                finish();
                break;
        }
        return false;
    }
}
