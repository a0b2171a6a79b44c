/*
 * Shows the list of coin rules. onCreate binds the list and back button, then requests the rules
 * with no user parameter. The reply comes to the handler as message 57, which closes the progress
 * dialog and fills the list through GoldRuleAdapter, or shows a no-data toast when backdata is
 * null. onResume applies day or night brightness.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.melverio.jx.R;
import com.melverio.jx.adapter.GoldRuleAdapter;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.PointRuleModel;
import com.melverio.jx.model.PointRuleRes;
import com.melverio.jx.model.UserBaseInfoRes;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 1. 积分规则
 */
public class GoldRuleActy extends JpushActy implements View.OnTouchListener {

    private JxDao jxDao;
    private UserBaseInfoRes userBaseInfoRes;  // 用户基本信息
    private ProgressDialog progressDialog;  // 进度条
    private ImageView gold_Back_Iv;
    private GoldRuleAdapter pointRuleAdapter;
    private ArrayList<PointRuleModel> jifenRuleList;
    private ListView gold_Rule_Lv;

    /**
     * Runs on the main thread; the case value 57 must match the code passed in loadRuleInfo.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 57:
                    // 关闭进度条
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            DialogUtils.stopProgressDialog(progressDialog);
                        }
                    }

                    String backStrg = (String) msg.obj;
                    Log.i("info", backStrg);
                    // The response string from msg.obj is parsed into PointRuleRes, and only its
                    // backdata list is displayed.
                    PointRuleRes ruleModel = GsonUtil.json2bean(backStrg, PointRuleRes.class);
                    if (ruleModel.getBackdata() != null) {
                        ruleAdapter(ruleModel.getBackdata());
                    } else {
                        // A null backdata leaves the list as it was and only shows the no-data
                        // message.
                        DialogUtils.showToast(GoldRuleActy.this, getResources().getString(R.string.msg_no_data));
                    }

                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_gold_rule);
        initView();  // 1.初始化控件
        initListener(); // 2.初始化监听
        // Called after initView, so gold_Rule_Lv is already bound when the reply reaches the
        // handler.
        loadRuleInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
        jxDao = JxDao.getInstance(this);
        // A stored "day" entry of "night" dims the screen to 0.4; any other value uses 0.8.
        if ("night".equals(jxDao.searchData("day"))) {
            ScreenManagersUtils.setBrightness(this, 0.4f);
        } else {
            ScreenManagersUtils.setBrightness(this, 0.8f);
        }
    }

    /**
     * 2.获取积分规则
     */
    public void loadRuleInfo() {
        // Offline, only a toast appears and no request is sent.
        if (NetUtils.checkNetStates(this)) {
            progressDialog = DialogUtils.showVersionProDialog(this);
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<>();
            // Only the action name is sent, so the rule list does not depend on the user.
            hashMap.put("Action", "api_money_rule_list");
            SeverSocketThread socketThread = new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap, handler, 57);
            socketThread.start();
        } else {
            DialogUtils.showToast(GoldRuleActy.this, GetStringUtils.getResString(R.string.strg_net_status, GoldRuleActy.this));
        }
    }

    public void ruleAdapter(ArrayList<PointRuleModel> jifenRuleList) {
        // Each call builds a new adapter over the given list and replaces the previous one; the
        // parameter shadows the field of the same name, which this method does not change.
        pointRuleAdapter = new GoldRuleAdapter(this, jifenRuleList);
        gold_Rule_Lv.setAdapter(pointRuleAdapter);
        pointRuleAdapter.notifyDataSetChanged();
    }

    /**
     * 1.初始化控件
     */
    public void initView() {
        gold_Rule_Lv = (ListView) findViewById(R.id.gold_rule_lv);
        // Must run after setContentView, and initListener uses gold_Back_Iv right after it.
        gold_Back_Iv = (ImageView) findViewById(R.id.gold_back_iv);
    }

    /**
     * 2.初始化监听
     */
    public void initListener() {
        gold_Back_Iv.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {  // 返回按钮
            case R.id.gold_back_iv:
                // Closes the screen on the first touch event, which is typically the press.
                finish();
                break;
        }
        return false;
    }


}
