/*
 * Fetches the common-question list from the server when the screen opens and shows it in a list.
 * onCreate binds the views, hooks up the back image and calls loadQuestionsInfo. That call shows a
 * progress dialog and starts a SeverSocketThread carrying the main-thread handler and the code 8.
 * The handler closes the dialog and parses the reply string into ComResQuestion, then either
 * installs a new adapter or shows a no-data toast. Brightness is reapplied from the stored
 * day/night setting on every resume.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.melverio.jx.R;
import com.melverio.jx.adapter.CommonQuesAdapter;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.ComResQuestion;
import com.melverio.jx.model.QuesModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 常见问题页面
 *
 */
public class CommonQuestionActy extends JpushActy implements View.OnTouchListener {
    private ImageView question_Back_Iv;
    private ListView question_Lv;
    private JxDao jxDao;
    /**
     * Set by loadQuestionsInfo and closed by the handler when the reply arrives; it stays null
     * when there was no network, which the handler's null check allows for.
     */
    private ProgressDialog progressDialog;
    
    private CommonQuesAdapter commonQuesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_common_question);
        initView();
        initListener();
        loadQuestionsInfo();
    }

    public void initView() {
        question_Back_Iv = (ImageView) findViewById(R.id.question_back_iv);
        question_Lv = (ListView) findViewById(R.id.question_lv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        jxDao = JxDao.getInstance(this);
        // Read on every resume, so a change made on another screen takes effect here; only the
        // exact value "night" dims to 0.4, and any other or missing value gives 0.8.
        if ("night".equals(jxDao.searchData("day"))) {
            ScreenManagersUtils.setBrightness(this, 0.4f);
        } else {
            ScreenManagersUtils.setBrightness(this, 0.8f);
        }
    }

    public void initListener() {
        question_Back_Iv.setOnTouchListener(this);
    }

    public void setQuestionAdapter(ArrayList<QuesModel> questionList) {
        // A new adapter is built for each reply rather than updating the old one, so the list
        // shows exactly the latest data.
        commonQuesAdapter = new CommonQuesAdapter(this, questionList);
        question_Lv.setAdapter(commonQuesAdapter);
        commonQuesAdapter.notifyDataSetChanged();
    }


    /**
     * 获取常见问题数据
     * <p/>
     * api_question_list
     */
    public void loadQuestionsInfo() {
        if (NetUtils.checkNetStates(this)) {
            progressDialog = DialogUtils.showVersionProDialog(this);
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("Action", "api_question_list");
            // The 8 given here must match the case in handler, the only message code it handles.
            new SeverSocketThread("http://server.example/HomeJX/index.php?s=API", hashMap, handler, 8).start();
        } else {
            DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may change
     * views.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 8:

                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }

                    String backStrg = (String) msg.obj;
                    ComResQuestion comResQuestion = GsonUtil.json2bean(backStrg, ComResQuestion.class);
                    if (comResQuestion.getBackdata() != null) {
                        setQuestionAdapter(comResQuestion.getBackdata());
                    } else {
                        DialogUtils.showToast(CommonQuestionActy.this,GetStringUtils.getResString(R.string.strg_no_data, CommonQuestionActy.this));
                    }
                    break;
            }
        }
    };

    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.question_back_iv:
                // finish runs on the first motion event on the back image, usually the press
                // itself; returning false leaves the event unconsumed.
                finish();
                break;
        }
        return false;
    }
}
