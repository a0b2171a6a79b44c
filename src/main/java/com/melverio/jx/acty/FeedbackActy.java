/*
 * Shows the user's earlier feedback and lets them send new feedback through a full-screen popup.
 * onCreate inflates the popup's view once, keeps its text field and two buttons, and requests
 * existing feedback through gainFeedInfo. Tapping the content text disables it, opens the popup
 * and toggles the soft keyboard; the confirm button sends the text with the app version through
 * feedBackInfo. Both requests start a SeverSocketThread with the shared handler, using codes 26
 * and 65, and a submission answered with backcode 1001 closes the popup and reloads the list. The
 * progressDialog field holds the dialog of the latest request started.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.adapter.FeedAdapter;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.FeedBackRes;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.AppPackageInfoUtils;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.UserInfoUtils;

import java.util.HashMap;

/**
 * 意见反馈界面
 */

public class FeedbackActy extends JpushActy implements View.OnTouchListener,
        View.OnClickListener {

    private ListView feed_Lv;
    private FeedAdapter feedAdapter;
    private ImageView feed_Back_Iv;
    private TextView feed_Content_Tv;
    private EditText input_Comment_Edtv;
    private Button cancel_Btn, sure_Btn;
    /**
     * Inflated once in onCreate and reused by every PopupWindow that showPop builds, so the typed
     * text and button listeners carry over between openings.
     */
    private View popView;
    private RelativeLayout feed_Rlyt;
    private PopupWindow commentPop;
    private JxDao jxDao;
    private ProgressDialog progressDialog;

    /**
     * Message code the handler treats as a request to close the comment popup.
     */
    private static final int KEYBOARD_HIDE = 0x20;

    private UserModel userModel;

    private String versionName;
    private int mid;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_feedback);
        userModel = UserInfoUtils.getUser(this);
        // Without a stored user, mid keeps its default 0, and both the first load and later
        // submissions send that 0.
        if (userModel != null) {
            mid = Integer.parseInt(userModel.getMid());
        }
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = mLayoutInflater
                .inflate(R.layout.comment_pop, null);
        input_Comment_Edtv = (EditText) popView.findViewById(R.id.input_comment_edtv);
        cancel_Btn = (Button) popView.findViewById(R.id.cancel_btn);
        sure_Btn = (Button) popView.findViewById(R.id.sure_btn);
        initView();
        initListener();
        // The 2 is the os value sent with both feedback requests.
        gainFeedInfo(mid, 2);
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

    public void initView() {
        feed_Back_Iv = (ImageView) findViewById(R.id.feed_back_iv);
        feed_Lv = (ListView) findViewById(R.id.feed_lv);
        feed_Content_Tv = (TextView) findViewById(R.id.feed_content_tv);
        feed_Rlyt = (RelativeLayout) findViewById(R.id.feed_rlyt);
    }

    public void initListener() {
        feed_Back_Iv.setOnTouchListener(this);
        feed_Content_Tv.setOnClickListener(this);
        cancel_Btn.setOnClickListener(this);
        sure_Btn.setOnClickListener(this);
    }


    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.feed_back_iv:
                finish();
                break;
        }
        return false;
    }


    /**
     * 弹出输入键盘
     */

    private void popupInputMethodWindow() {

        // Posting with no delay still runs only after the current click handling returns, so the
        // toggle happens once showPop has put the popup on screen; toggleSoftInput flips the
        // keyboard state, so it opens the keyboard only when it is currently hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }, 0);
    }

    public void showPop(RelativeLayout rlyt) {
        // A new window is wrapped around the same popView on each call, so commentPop refers to
        // the latest one.
        commentPop = new PopupWindow(popView);
        commentPop.setFocusable(true);
        commentPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        commentPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 半透明黑色背景
        ColorDrawable dw = new ColorDrawable(0x80000000);
        commentPop.setBackgroundDrawable(dw);
        commentPop.setOutsideTouchable(true);
        commentPop.setTouchable(true);
        // ADJUST_RESIZE resizes the popup's window to the space left above the keyboard rather
        // than letting the keyboard cover it.
        commentPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (commentPop.isShowing()) {
            commentPop.dismiss();
        } else {
            commentPop.showAtLocation(rlyt, Gravity.BOTTOM, 0, 0);
            commentPop.setAnimationStyle(R.style.PopupAnimation);
        }
        popView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    commentPop.dismiss();
                    // Clearing the field makes the cancel button and the handler's null checks
                    // skip this window afterwards; the dismiss listener still runs.
                    commentPop = null;
                    return true;
                }
                return false;
            }
        });

        commentPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // feed_Content_Tv was made unclickable when the popup opened, and it becomes
                // clickable again only 100 ms after the window is dismissed, whether by cancel,
                // the back key or a successful submit.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        feed_Content_Tv.setClickable(true);
                    }
                }, 100);
            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_content_tv:
                // Disabled first so further taps cannot open a second popup while this one is up;
                // the dismiss listener in showPop turns it back on.
                feed_Content_Tv.setClickable(false);
                showPop(feed_Rlyt);
                popupInputMethodWindow();
                break;
            case R.id.cancel_btn:
                if (commentPop != null && commentPop.isShowing()) {
                    commentPop.dismiss();
                }
                break;
            case R.id.sure_btn:
                String inputStrg = input_Comment_Edtv.getText().toString();
                // Only the emptiness check trims; the text is sent as typed, with any leading and
                // trailing spaces.
                if (!TextUtils.isEmpty(inputStrg.trim())) {
                    versionName = getAppVersion();
                    if (userModel != null) {
                        mid = Integer.parseInt(userModel.getMid());
                    }
                    feedBackInfo(mid, inputStrg, versionName, 2);
                } else {
                    DialogUtils.showToast(this, GetStringUtils.getResString(R.string.input_advice, this));
                }
                break;
        }
    }


    /**
     * 提交意见反馈
     */
    public void feedBackInfo(int mid, String backContent, String versionName, int os) {
        // Same network check and dialog handling as gainFeedInfo; the reply comes back to the
        // handler's case 26.
        if (NetUtils.checkNetStates(this)) {
            progressDialog = DialogUtils.showVersionProDialog(this);
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("Action", "api_user_add_feedback");
            hashMap.put("mid", mid);
            hashMap.put("backcontent", backContent);
            hashMap.put("vernumber", versionName);
            hashMap.put("os", os);
            new SeverSocketThread("http://server.example/HomeJX/index.php?s=API", hashMap, handler, 26).start();
        } else {
            DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }

    /**
     * 获取意见反馈内容
     */
    public void gainFeedInfo(int mid, int os) {
        if (NetUtils.checkNetStates(this)) {
            progressDialog = DialogUtils.showVersionProDialog(this);
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("Action", "api_user_get_feedback");
            hashMap.put("mid", mid);
            hashMap.put("os", os);
            // The reply comes back as case 65, which replaces the list adapter with the returned
            // entries.
            new SeverSocketThread("http://server.example/HomeJX/index.php?s=API", hashMap, handler, 65).start();
        } else {
            DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }

    /**
     * Shared by both requests and by the popup's delayed runnables; it is built on the main thread
     * during construction, so all of them run there and may change views.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 26:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }

                    String backStrg = (String) msg.obj;
                    Log.i("info", backStrg);
                    FeedBackRes feedBackRes = GsonUtil.json2bean(backStrg, FeedBackRes.class);
                    // The toast text comes from GetStringUtils.feedBackMsg for whatever backcode
                    // came back, and it is shown before the check below.
                    DialogUtils.showToast(FeedbackActy.this, GetStringUtils.feedBackMsg(feedBackRes.getBackcode()));
                    // Only backcode 1001 closes the popup and calls gainFeedInfo, which opens a
                    // new progress dialog for the reload; other codes leave the popup open with
                    // its text still in the field.
                    if (1001 == feedBackRes.getBackcode()) {
                        if (commentPop != null && commentPop.isShowing()) {
                            commentPop.dismiss();
                        }
                        gainFeedInfo(mid, 2);
                    }
                    break;
                case 65:

                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }

                    String gainStrg = (String) msg.obj;
                    FeedBackRes gainModel = GsonUtil.json2bean(gainStrg, FeedBackRes.class);
                    // A missing backdata leaves any list already shown in place and only shows a
                    // toast.
                    if (gainModel.getBackdata() != null) {
                        feedAdapter = new FeedAdapter(FeedbackActy.this, gainModel.getBackdata());
                        feed_Lv.setAdapter(feedAdapter);
                        feedAdapter.notifyDataSetChanged();
                    } else {
                        DialogUtils.showToast(FeedbackActy.this, getResources().getString(R.string.msg_no_data));
                    }
                    break;
                case KEYBOARD_HIDE:
                    if (commentPop != null && commentPop.isShowing()) {
                        commentPop.dismiss();
                    }
                    break;
            }
        }

    };

    /**
     * 获取版本号
     */
    public String getAppVersion() {
        // Reads versionName, the user-visible version string, from the package info for the given
        // package name; this string is what feedBackInfo sends as vernumber.
        PackageInfo packInfo = AppPackageInfoUtils.getPackageInfo(this, "com.melverio.jx");
        String localVersion = packInfo.versionName;
        Log.i("info", "本app的versionCode" + localVersion);
        return localVersion;
    }

}
