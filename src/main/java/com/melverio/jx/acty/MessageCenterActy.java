/*
 * Shows the message centre, where three radio tabs share one area. The two comment tabs place a
 * fragment in msg_center_flyt; the praise tab hides that container and fills praise_Lv from a
 * server request. getFrag and loadPraise each switch the visibility of the container and the list,
 * so only one of them shows. The system-message row opens SysMessageActy instead of changing the
 * area. The praise reply arrives at the handler on what code 69.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.jpush.android.api.JPushInterface;

import com.melverio.jx.R;
import com.melverio.jx.adapter.SysPraiseAdapter;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.frag.RecCommentFrag;
import com.melverio.jx.frag.SendCommentFrag;
import com.melverio.jx.model.SysPraiseModel;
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
 * 消息中心: 评论我的, 我的评论, 点赞, 系统消息
 */
public class MessageCenterActy extends FragmentActivity implements View.OnClickListener, View.OnTouchListener {
    private ImageView msg_Back_Iv; // 返回
    private RadioButton rec_Comment_Rbtn, send_Comment_Rbtn, praise_Rbtn; // 评论我的, 我的评论, 点赞
    private LinearLayout sys_Msg_Llyt; // 系统消息
    private FrameLayout msg_Center_Flyt; // 评论的容器
    private ListView praise_Lv; // 点赞列表
    private ProgressDialog progressDialog;
    private UserModel userModel;
    private JxDao jxDao;

    /**
     * Handles only code 69. The dialog is closed before parsing, so it goes away even when the
     * reply has no data.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 69:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    String backStrg = (String) msg.obj;
                    Log.i("info", backStrg);
                    SysPraiseModel praiseModel = GsonUtil.json2bean(backStrg, SysPraiseModel.class);
                    if (praiseModel != null && praiseModel.getBackdata() != null) {
                        // A new adapter is set for each reply, so loading again replaces the list
                        // instead of appending.
                        praise_Lv.setAdapter(new SysPraiseAdapter(MessageCenterActy.this, praiseModel.getBackdata()));
                    } else {
                        DialogUtils.showToast(MessageCenterActy.this, GetStringUtils.getResString(R.string.strg_no_data, MessageCenterActy.this));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_message_center);
        initView();
        initListener();
        // Checked to match the RecCommentFrag placed on the next line; setChecked alone does not
        // trigger onClick.
        rec_Comment_Rbtn.setChecked(true);
        getFrag(new RecCommentFrag());
    }

    public void initView() {
        msg_Back_Iv = (ImageView) findViewById(R.id.msg_back_iv);
        rec_Comment_Rbtn = (RadioButton) findViewById(R.id.rec_comment_rbtn);
        send_Comment_Rbtn = (RadioButton) findViewById(R.id.send_comment_rbtn);
        praise_Rbtn = (RadioButton) findViewById(R.id.praise_rbtn);
        sys_Msg_Llyt = (LinearLayout) findViewById(R.id.sys_msg_llyt);
        msg_Center_Flyt = (FrameLayout) findViewById(R.id.msg_center_flyt);
        praise_Lv = (ListView) findViewById(R.id.praise_lv);
    }

    public void initListener() {
        msg_Back_Iv.setOnTouchListener(this);
        rec_Comment_Rbtn.setOnClickListener(this);
        send_Comment_Rbtn.setOnClickListener(this);
        praise_Rbtn.setOnClickListener(this);
        sys_Msg_Llyt.setOnClickListener(this);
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
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * 评论的tab: 容器换成新的fragment
     */
    public void getFrag(Fragment fragment) {
        // The praise list is hidden so an earlier praise load does not stay behind the comment
        // fragment.
        praise_Lv.setVisibility(View.GONE);
        msg_Center_Flyt.setVisibility(View.VISIBLE);
        // replace drops whatever fragment was in the container, so returning to a comment tab
        // creates a new instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.msg_center_flyt, fragment).commit();
    }

    /**
     * 获取点赞消息 typeId 2
     */
    public void loadPraise() {
        // Visibility switches before the user check. With no stored user the list is shown, no
        // request is sent, and it keeps its earlier contents.
        msg_Center_Flyt.setVisibility(View.GONE);
        praise_Lv.setVisibility(View.VISIBLE);
        userModel = UserInfoUtils.getUser(this);
        if (userModel == null) {
            return;
        }
        if (NetUtils.checkNetStates(this)) {
            progressDialog = DialogUtils.showVersionProDialog(this);
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_get_message_info");
            // mid is parsed from the user read on this call, so a change of user is picked up on
            // the next praise load.
            hashMap.put("mid", Integer.parseInt(userModel.getMid()));
            hashMap.put("typeId", 2);
            hashMap.put("flag", 1);
            new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap, handler, 69).start();
        } else {
            DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rec_comment_rbtn: // 评论我的
                getFrag(new RecCommentFrag());
                break;
            case R.id.send_comment_rbtn: // 我的评论
                getFrag(new SendCommentFrag());
                break;
            case R.id.praise_rbtn: // 点赞
                loadPraise();
                break;
            case R.id.sys_msg_llyt: // 系统消息
                startActivity(new Intent(this, SysMessageActy.class));
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.msg_back_iv:
                finish();
                break;
        }
        return false;
    }
}
