/*
 * Lists the current user's coin history. onCreate binds the list and back button, reads the saved
 * user and requests the history on a SeverSocketThread. The handler receives the reply as message
 * 55, closes the progress dialog, then either fills the list through GoldRecordsAdapter or shows a
 * no-data toast. onResume applies day or night brightness.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.melverio.jx.R;
import com.melverio.jx.adapter.GoldRecordsAdapter;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.GoldResModel;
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
 * 1. 积分记录
 */
public class GoldRecordActy extends JpushActy implements View.OnTouchListener {
    private JxDao jxDao;
    private ImageView bag_Back_Iv; // 返回按钮
    private ListView red_Record_Lv;    // 积分
    private LayoutInflater mInflater;
    private View exchangeRecordView;
    private GoldRecordsAdapter goldRecordsAdapter;
    private View mHeadView;
    private UserModel userModel;
    private ProgressDialog progressDialog;  // 进度条

    /**
     * Main-thread receiver for the request started in loadPointRecord; the case value 55 must
     * match the code passed there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 55:
                    // 关闭进度条
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            DialogUtils.stopProgressDialog(progressDialog);
                        }
                    }
                    // Expects the raw response string in msg.obj.
                    String backStrg = (String) msg.obj;
                    Log.i("info", backStrg);
                    GoldResModel goldResModel = GsonUtil.json2bean(backStrg, GoldResModel.class);
                    // A reply whose backdata is null counts as empty: it only shows the no-data
                    // toast and leaves the list unchanged.
                    if (goldResModel.getBackdata() != null) {
                        setRecordsAdapter(goldResModel);
                    } else {
                        DialogUtils.showToast(GoldRecordActy.this, GetStringUtils.getResString(R.string.strg_no_data, GoldRecordActy.this));
                    }

                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_gold_record);
        initView();  // 1.初始化控件
        initListener(); // 2.初始化监听
        // The user is read after the views are bound; loadPointRecord needs its mid parsed as an
        // int.
        userModel = UserInfoUtils.getUser(this);
        // getMid() is called directly on the saved user, so this screen expects someone to be
        // logged in; Integer.parseInt throws if mid is not numeric.
        loadPointRecord(Integer.parseInt(userModel.getMid()));  // 加载积分记录
    }

    @Override
    protected void onResume() {
        super.onResume();
        jxDao = JxDao.getInstance(this);
        // Same brightness rule as the wallet screen: "night" gives 0.4 and anything else gives
        // 0.8.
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
        red_Record_Lv = (ListView) findViewById(R.id.red_record_lv);
        bag_Back_Iv = (ImageView) findViewById(R.id.bag_back_iv);  // 返回按钮
    }

    /**
     * 2.初始化监听
     */
    public void initListener() {
        // The back image uses a touch listener, handled in onTouch below.
        bag_Back_Iv.setOnTouchListener(this);
    }

    /**
     * 3.获取积分记录
     */
    public void loadPointRecord(int userId) {
        // Offline, only a toast is shown and the list stays empty.
        if (NetUtils.checkNetStates(this)) {
            progressDialog = DialogUtils.showVersionProDialog(this);
            progressDialog.show();
            // Sends the history action with the user id under "mid".
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_get_money_history");
            hashMap.put("mid", userId);
            SeverSocketThread socketThread = new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap, handler, 55);
            socketThread.start();
        } else {
            DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }

    /**
     * 4.积分记录适配器
     */
    public void setRecordsAdapter(GoldResModel goldResModel) {
        // A new adapter is built for every reply and replaces any earlier one; the list is then
        // asked to redraw.
        goldRecordsAdapter = new GoldRecordsAdapter(this, goldResModel.getBackdata());
        red_Record_Lv.setAdapter(goldRecordsAdapter);
        goldRecordsAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {  // 返回按钮
            case R.id.bag_back_iv:
                // finish runs on the first touch event received, usually the press, without
                // waiting for release.
                finish();
                break;
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
