/*
 * Runs the withdrawal screen: it loads the user's withdrawal methods into a radio group, requests
 * an SMS code and submits a withdrawal. loadWay, the code request and the submit all go through
 * send, which shows a progress dialog and starts a SeverSocketThread tagged with a what code. The
 * shared handler closes the dialog and parses the reply by that code: 30 for methods, 31 for the
 * code and 32 for the submit. mid is read once in onCreate from the stored user, and every request
 * carries it.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.BaseResModel;
import com.melverio.jx.model.CarryWayModel;
import com.melverio.jx.model.SubmitCarryRes;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 提现: 提现方式, 金额(元, 以分提交), 手机验证码, 提现记录
 */
public class CarryCashActy extends JpushActy implements View.OnClickListener, View.OnTouchListener {
    /**
     * One endpoint serves every request on this screen; the "Action" entry in each map selects the
     * server operation.
     */
    private static final String URL = "http://api.example/HomeJX/index.php?s=API";
    private ImageView carry_Back_Iv; // 返回
    private RadioGroup carry_Way_Rg; // 提现方式
    private EditText carry_Money_Edtv, carry_Phone_Edtv, carry_Code_Edtv; // 金额, 手机号, 验证码
    private Button get_Code_Btn, carry_Submit_Btn; // 获取验证码, 提交
    private TextView carry_Record_Tv; // 提现记录
    /**
     * Holds the dialog from the latest send, and the handler dismisses it when a reply arrives.
     */
    private ProgressDialog progressDialog;
    private UserModel userModel;
    private JxDao jxDao;
    /**
     * Parsed from the stored user in onCreate. It stays 0 when no user is stored.
     */
    private int mid;

    /**
     * 提现方式列表的返回
     */
    public static class CarryWayRes extends BaseResModel {
        private ArrayList<CarryWayModel> backdata;

        public ArrayList<CarryWayModel> getBackdata() {
            return backdata;
        }
    }

    /**
     * Created with the activity on the main thread, so replies are handled where views can be
     * touched. The dialog is dismissed before the switch, whichever code arrives.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (progressDialog != null && progressDialog.isShowing()) {
                DialogUtils.stopProgressDialog(progressDialog);
            }
            String backStrg = (String) msg.obj;
            Log.i("info", backStrg);
            switch (msg.what) {
                case 30: // 提现方式
                    CarryWayRes wayRes = GsonUtil.json2bean(backStrg, CarryWayRes.class);
                    if (wayRes != null && wayRes.getBackdata() != null) {
                        setWayData(wayRes.getBackdata());
                    } else {
                        DialogUtils.showToast(CarryCashActy.this, GetStringUtils.getResString(R.string.strg_no_data, CarryCashActy.this));
                    }
                    break;
                case 31: // 验证码
                    // Only the back code of the reply is used; GetStringUtils turns it into the
                    // toast text.
                    DialogUtils.showToast(CarryCashActy.this, GetStringUtils.gainMsgCode(GsonUtil.getBackcode(backStrg)));
                    break;
                case 32: // 提交提现
                    SubmitCarryRes submitCarryRes = GsonUtil.json2bean(backStrg, SubmitCarryRes.class);
                    if (submitCarryRes != null) {
                        // The toast text is chosen from the back code. A reply that parses to null
                        // shows nothing.
                        DialogUtils.showToast(CarryCashActy.this, GetStringUtils.carrySubmitMsg(submitCarryRes.getBackcode()));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_carry_cash);
        initView();
        initListener();
        userModel = UserInfoUtils.getUser(this);
        // Without a stored user, mid stays 0 and loadWay is skipped, so no methods are requested.
        if (userModel != null) {
            mid = Integer.parseInt(userModel.getMid());
            loadWay();
        }
    }

    public void initView() {
        carry_Back_Iv = (ImageView) findViewById(R.id.carry_back_iv);
        carry_Way_Rg = (RadioGroup) findViewById(R.id.carry_way_rg);
        carry_Money_Edtv = (EditText) findViewById(R.id.carry_money_edtv);
        carry_Phone_Edtv = (EditText) findViewById(R.id.carry_phone_edtv);
        carry_Code_Edtv = (EditText) findViewById(R.id.carry_code_edtv);
        get_Code_Btn = (Button) findViewById(R.id.get_code_btn);
        carry_Submit_Btn = (Button) findViewById(R.id.carry_submit_btn);
        carry_Record_Tv = (TextView) findViewById(R.id.carry_record_tv);
    }

    public void initListener() {
        // A touch listener, not a click listener, so finish runs on the first touch event the icon
        // receives.
        carry_Back_Iv.setOnTouchListener(this);
        get_Code_Btn.setOnClickListener(this);
        carry_Submit_Btn.setOnClickListener(this);
        carry_Record_Tv.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        jxDao = JxDao.getInstance(this);
        if ("night".equals(jxDao.searchData("day"))) {
            ScreenManagersUtils.setBrightness(this, 0.4f);
        } else {
            ScreenManagersUtils.setBrightness(this, 0.8f);
        }
    }

    /**
     * 一个提现方式一个RadioButton, iId放在tag里, 默认选第一个
     */
    public void setWayData(ArrayList<CarryWayModel> wayList) {
        // Cleared first so that loading again replaces the buttons instead of adding to them.
        carry_Way_Rg.removeAllViews();
        for (int i = 0; i < wayList.size(); i++) {
            RadioButton rbtn = new RadioButton(this);
            // Ids start at 1. For three methods the buttons get ids 1, 2 and 3, and check(1) below
            // picks the first.
            rbtn.setId(i + 1);
            rbtn.setText(wayList.get(i).getWdName());
            rbtn.setTag(wayList.get(i).getiId());
            carry_Way_Rg.addView(rbtn);
        }
        // An empty list leaves nothing checked. getCheckedRadioButtonId then returns -1, and
        // submit shows the choose-method toast.
        if (wayList.size() > 0) {
            carry_Way_Rg.check(1);
        }
    }

    /**
     * Sends only when NetUtils reports a connection: it shows a new progress dialog, then starts a
     * thread carrying the map and the what code. With no connection it shows the network toast and
     * sends nothing.
     */
    public void send(HashMap<String, Object> hashMap, int what) {
        if (NetUtils.checkNetStates(this)) {
            progressDialog = DialogUtils.showVersionProDialog(this);
            progressDialog.show();
            new SeverSocketThread(URL, hashMap, handler, what).start();
        } else {
            DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }

    /**
     * 获取提现方式
     */
    public void loadWay() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Action", "api_get_withdraw_way");
        hashMap.put("mid", mid);
        send(hashMap, 30);
    }

    @Override
    public void onClick(View v) {
        // Read on every click because both the code request and the submit need the phone number.
        String phone = carry_Phone_Edtv.getText().toString().trim();
        switch (v.getId()) {
            case R.id.get_code_btn: // 获取验证码
                if (TextUtils.isEmpty(phone)) {
                    DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_no_tel, this));
                    // Leaves the switch so no code request goes out without a phone number.
                    break;
                }
                HashMap<String, Object> codeMap = new HashMap<>();
                codeMap.put("Action", "api_get_msg_code");
                codeMap.put("mid", mid);
                codeMap.put("phone", phone);
                send(codeMap, 31);
                break;
            case R.id.carry_submit_btn: // 提交提现
                // The checked id is 1..n from setWayData, or -1 when nothing is checked; for -1,
                // findViewById returns null.
                View way = carry_Way_Rg.findViewById(carry_Way_Rg.getCheckedRadioButtonId());
                String money = carry_Money_Edtv.getText().toString().trim();
                // Checks run in this order: method, amount, phone. The verification code is not
                // checked and is sent as typed, even if empty.
                if (way == null) {
                    DialogUtils.showToast(this, "请选择提现方式");
                } else if (TextUtils.isEmpty(money)) {
                    DialogUtils.showToast(this, "请输入提现金额");
                } else if (TextUtils.isEmpty(phone)) {
                    DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_no_tel, this));
                } else {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("Action", "api_add_withdraw");
                    hashMap.put("mid", mid);
                    // The tag is the method's iId set in setWayData.
                    hashMap.put("iId", way.getTag());
                    // The amount is typed in whole yuan and sent in fen, so typing 25 sends 2500.
                    hashMap.put("money", Integer.parseInt(money) * 100); // 分
                    hashMap.put("phone", phone);
                    hashMap.put("code", carry_Code_Edtv.getText().toString().trim());
                    send(hashMap, 32);
                }
                break;
            case R.id.carry_record_tv: // 提现记录
                startActivity(new Intent(this, CarryRecordActy.class));
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.carry_back_iv:
                finish();
                break;
        }
        return false;
    }
}
