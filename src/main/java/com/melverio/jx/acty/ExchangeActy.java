/*
 * Loads the signed-in user's points exchange history and shows it in a list. onCreate binds the
 * views, reads the stored user and passes its mid, parsed as an int, to loadPointRecord. That call
 * shows a progress dialog and starts a SeverSocketThread tagged 24. The main-thread handler closes
 * the dialog and parses the reply into ExchangeRecordRes, then either fills the list or shows a
 * no-data toast. Unlike the other screens here it extends FragmentActivity directly and makes its
 * own JPushInterface onResume and onPause calls.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.melverio.jx.R;
import com.melverio.jx.adapter.ExchangeRecordsAdapter;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.ExchangeRecordRes;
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
 * 积分兑换记录
 *
 */

public class ExchangeActy extends FragmentActivity implements View.OnTouchListener {

    private ListView exchange_Record_Lv;
    private ExchangeRecordsAdapter exchangeRecordsAdapter;
    private View mHeadView;
    private LayoutInflater mInflater;

    private JxDao jxDao;
    private UserModel userModel;

    private View exchangeRecordView;
    private ImageView exchange_Back_Iv;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_exchange_record);
        initView();
        initListener();
        userModel = UserInfoUtils.getUser(this);
        // Requires a stored user whose mid is a decimal integer string; a null user or a
        // non-numeric mid makes this line throw.
        loadPointRecord(Integer.parseInt(userModel.getMid()));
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
        // Paired with the JPushInterface.onPause call in onPause, so each resume reported to the
        // push SDK is matched by a pause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    public void initView() {
        exchange_Record_Lv = (ListView) findViewById(R.id.exchange_record_lv);
        exchange_Back_Iv = (ImageView) findViewById(R.id.exchange_back_iv);
    }

    public void initListener() {
        exchange_Back_Iv.setOnTouchListener(this);
    }

    public void loadPointRecord(int mid) {
        if (NetUtils.checkNetStates(this)) {
            progressDialog = DialogUtils.showVersionProDialog(this);
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("Action", "api_get_score_history");
            // mid is stored as an Integer and is the only user-specific field; the reply is
            // matched back by the 24 passed below.
            hashMap.put("mid", mid);
            new SeverSocketThread("http://server.example/HomeJX/index.php?s=API", hashMap, handler, 24).start();
        } else {
            DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }

    public void setRecordsAdapter(ExchangeRecordRes exchangeRecordRes) {
        // Only called once backdata is known to be non-null; a fresh adapter replaces any earlier
        // one.
        exchangeRecordsAdapter = new ExchangeRecordsAdapter(this, exchangeRecordRes.getBackdata());
        exchange_Record_Lv.setAdapter(exchangeRecordsAdapter);
        exchangeRecordsAdapter.notifyDataSetChanged();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 24:

                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }

                    String backStrg = (String) msg.obj;
                    // Logs the raw reply under the "info" tag before parsing; the cast expects the
                    // reply string in msg.obj.
                    Log.i("info",backStrg);
                    ExchangeRecordRes exchangeRecordRes = GsonUtil.json2bean(backStrg, ExchangeRecordRes.class);
                    if (exchangeRecordRes.getBackdata() != null) {
                        setRecordsAdapter(exchangeRecordRes);
                    } else {
                        DialogUtils.showToast(ExchangeActy.this, GetStringUtils.getResString(R.string.strg_no_data, ExchangeActy.this));
                    }
                    break;
            }
        }

    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.exchange_back_iv:
                // finish fires on the first motion event on the back image, usually the press
                // itself; returning false leaves the event unconsumed.
                finish();
                break;
        }
        return false;
    }
}
