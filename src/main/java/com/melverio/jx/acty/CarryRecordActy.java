/*
 * Shows the signed-in user's withdrawal records in a list. onCreate reads the stored user and,
 * when its id is non-empty, loadCarryRecords shows a progress dialog and starts a
 * SeverSocketThread with what-code 29. The handler's case 29 takes the String reply, closes the
 * dialog, parses it into CarryRecordRes and, on back code 1001, binds the records to the list
 * through a new adapter. onResume sets screen brightness from a stored day/night value, and
 * touching the back image finishes the activity.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.melverio.jx.R;
import com.melverio.jx.adapter.CarryRecordsAdapter;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.CarryModel;
import com.melverio.jx.model.CarryRecordRes;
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
 * 提现记录界面
 */
public class CarryRecordActy extends JpushActy implements View.OnTouchListener {

    private CarryRecordsAdapter carryRecordsAdapter;
    private ListView carry_Record_Lv;
    private UserModel userModel;
    private JxDao jxDao;
    private ProgressDialog progressDialog;
    private LayoutInflater mInflater;
    private View mHeadView;

    private ImageView carry_Record_Back_Iv;  //返回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_carry_record);

        userModel = UserInfoUtils.getUser(this);
        initView();
        initListener();

        // Loading is skipped for an empty id; a non-empty id that is not a decimal integer makes
        // Integer.parseInt throw NumberFormatException.
        String userId = userModel.getMid();
        if (!TextUtils.isEmpty(userId)) {
            loadCarryRecords(Integer.parseInt(userId));
        }
    }

    /**
     * 初始化控件
     */
    public void initView() {
        carry_Record_Lv = (ListView) findViewById(R.id.carry_record_lv);
        carry_Record_Back_Iv = (ImageView) findViewById(R.id.carry_record_back_iv);
    }

    public void initListener() {
        carry_Record_Back_Iv.setOnTouchListener(this);
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * thread and may touch the list and dialog; it handles only what-code 29, the code passed to
     * SeverSocketThread in loadCarryRecords.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 29:  //获取提现记录
                    // The dialog is closed before parsing, so it is gone even when the reply
                    // yields no records.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    String backStrg = (String) msg.obj;
                    Log.i("info", backStrg);
                    CarryRecordRes recordsModel = GsonUtil.json2bean(backStrg, CarryRecordRes.class);
                    // A null parse result or any back code other than 1001 is dropped with no
                    // message; only 1001 with null data shows the no-data toast.
                    if (recordsModel != null && 1001 == recordsModel.getBackcode()) {
                        if (recordsModel.getBackdata() != null) {
                            setCarryAdapter(recordsModel.getBackdata());
                        } else {
                            DialogUtils.showToast(CarryRecordActy.this, getResources().getString(R.string.msg_no_data));
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        jxDao = JxDao.getInstance(CarryRecordActy.this);
        // The value stored under key "day" picks the brightness: "night" gives 0.4, and anything
        // else, null included, gives 0.8.
        if ("night".equals(jxDao.searchData("day"))) {
            ScreenManagersUtils.setBrightness(CarryRecordActy.this, 0.4f);
        } else {
            ScreenManagersUtils.setBrightness(CarryRecordActy.this, 0.8f);
        }

    }

    /**
     * 设置适配器
     */
    public void setCarryAdapter(ArrayList<CarryModel> carryList) {
        // Each call makes a new adapter and replaces any earlier one, so the list always shows
        // just the latest reply.
        carryRecordsAdapter = new CarryRecordsAdapter(CarryRecordActy.this, carryList);
        carry_Record_Lv.setAdapter(carryRecordsAdapter);
        carryRecordsAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // No event action is checked, so the first touch event of any kind on the back image
        // finishes the activity; returning false leaves the event unconsumed.
        switch (v.getId()) {
            case R.id.carry_record_back_iv:
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 获取提现记录
     *
     * @param userId
     */
    public void loadCarryRecords(int userId) {
        // Offline, no request is sent and only a toast shows, so progressDialog keeps its earlier
        // value.
        if (NetUtils.checkNetStates(CarryRecordActy.this)) {
            progressDialog = DialogUtils.showVersionProDialog(CarryRecordActy.this);
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_withdraw_history");
            hashMap.put("mid", userId);
            new SeverSocketThread("http://www.app-server.example/HomeJX/index.php?s=API", hashMap, handler, 29).start();
        } else {
            DialogUtils.showToast(CarryRecordActy.this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }

}
