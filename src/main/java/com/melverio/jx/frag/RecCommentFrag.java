/*
 * Loads recommended comments for the logged-in user into a list and lets the user post a reply
 * through a popup with a text box. onCreateView binds views and, only when a user is stored,
 * requests the list with typeId 3 and flag 1. That reply arrives in the handler as code 66, and
 * setRecData installs a RecCommentExAdapter that is handed this fragment. clickShowPop takes a
 * chosen item, keeps it in recCommentRes, opens the popup and toggles the soft keyboard. The
 * popup's confirm button sends submitComment with that item's ids; the code 46 reply toasts the
 * result and closes the popup.
 */
package com.melverio.jx.frag;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melverio.jx.R;
import com.melverio.jx.adapter.RecCommentExAdapter;
import com.melverio.jx.model.CommentResModel;
import com.melverio.jx.model.RecCommentRes;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推荐评论
 */
public class RecCommentFrag extends Fragment implements View.OnClickListener {
    private static final int KEYBOARD_HIDE = 32;
    private View recView;
    private FrameLayout rec_Flyt;
    private ListView rec_Lv;
    /**
     * Inflated in initView and reused by every popup showPop builds, so typed text stays in
     * input_Comment_Edtv between openings.
     */
    private View popView;
    private Button cancel_Btn;
    private Button sure_Btn;
    /**
     * Null until showPop runs, and set back to null when the back key closes the popup; the null
     * checks in onClick and the handler cover both states.
     */
    private PopupWindow commentPop;
    private EditText input_Comment_Edtv;
    private int mid;
    private UserModel userModel;
    private ProgressDialog progressDialog;
    /**
     * The item last passed to clickShowPop. The confirm button reads its ids, so it has to be set
     * before a comment can be submitted.
     */
    private RecCommentRes recCommentRes;
    private RecCommentExAdapter recCommentExAdapter;

    public RecCommentFrag() {
        // Required empty public constructor
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // 66 is the code loadRecInfo passes to SeverSocketThread; msg.obj holds the reply
                // as a JSON string.
                case 66:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    String backStrg = (String) msg.obj;
                    Log.i("info", backStrg);
                    RecCommentRes res = GsonUtil.json2bean(backStrg, RecCommentRes.class);
                    // A reply with null backdata keeps any list already shown and only toasts
                    // strg_no_comment.
                    if (res.getBackdata() != null) {
                        setRecData(res);
                    } else {
                        DialogUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.strg_no_comment));
                    }
                    break;
                // 46 comes from submitComment. Either request's reply closes the same shared
                // progressDialog.
                case 46:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    String commentStrg = (String) msg.obj;
                    CommentResModel commentResModel = GsonUtil.json2bean(commentStrg, CommentResModel.class);
                    // The int backcode is turned into toast text by addCommentInfo. The popup is
                    // closed whatever the code is.
                    int commentCode = commentResModel.getBackcode();
                    DialogUtils.showToast(getActivity(),
                            GetStringUtils.addCommentInfo(commentCode));
                    if (commentPop != null && commentPop.isShowing()) {
                        commentPop.dismiss();
                    }
                    break;

            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only closes the popup; the typed text and the stored item are kept.
            case R.id.cancel_btn:
                if (commentPop != null && commentPop.isShowing()) {
                    commentPop.dismiss();
                }
                break;
            case R.id.sure_btn:
                //提交数据
                String inputStrg = input_Comment_Edtv.getText().toString();
                // Empty input shows strg_content_empty and leaves the popup open. Otherwise the
                // stored item's artId, youCid and youId are passed as articleId, cId and rId.
                if (!TextUtils.isEmpty(inputStrg)) {
                    submitComment(mid, recCommentRes.getArtId(), recCommentRes.getYouCid(), recCommentRes.getYouId(), 0, inputStrg);
                } else {
                    DialogUtils.showToast(getActivity(),
                            GetStringUtils.getResString(R.string.strg_content_empty, getActivity()));
                }
                break;
        }

    }

    /***
     *
     * @param mid      当前登录用户ID
     * @param articleId   文章id
     * @param cId     文章用户的cid
     * @param rId     被评用户的id
     * @param location  回复目标的评论ID
     * @param content   评论内容
     */
    public void submitComment(int mid, int articleId, int cId, int rId, int location, String content) {
        // Without a network connection only strg_net_status is toasted and nothing is sent.
        if (NetUtils.checkNetStates(getActivity())) {
            progressDialog = DialogUtils.showVersionProDialog(getActivity());
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("Action", "api_add_comment");
            hashMap.put("mid", mid);
            hashMap.put("artId", articleId);
            hashMap.put("cId", cId);
            hashMap.put("rId", rId);
            hashMap.put("location", "");
            hashMap.put("content", content);
            // Code 46 lets the handler tell this reply apart from the list load's 66.
            new SeverSocketThread("http://www.jx-server.example/HomeJX/index.php?s=API",
                    hashMap, handler, 46).start();
        } else {
            DialogUtils.showToast(getActivity(),
                    GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
        }

    }

    /**
     * Created in initView, so the add and remove methods need a view to have been created first.
     */
    private ArrayList<OnSoftKeyboardStateChangedListener> mKeyboardStateListeners;


    /**
     * Null listeners are ignored. Duplicates are not checked, so adding the same listener twice
     * stores it twice.
     */
    public void addSoftKeyboardChangedListener(OnSoftKeyboardStateChangedListener listener) {
        if (listener != null) {
            mKeyboardStateListeners.add(listener);
        }
    }

    public void removeSoftKeyboardChangedListener(OnSoftKeyboardStateChangedListener listener) {
        if (listener != null) {
            // ArrayList.remove drops only the first equal entry.
            mKeyboardStateListeners.remove(listener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        recView = inflater.inflate(R.layout.frag_rec_comment, container, false);
        // Views and listeners are set up before the load, since the reply of code 66 writes into
        // rec_Lv.
        initView(recView);
        initListener();
        userModel = UserInfoUtils.getUser(getActivity());
        // Without a stored user nothing is requested: the list stays empty and mid stays 0.
        if (userModel != null) {
            mid = Integer.parseInt(userModel.getMid());
            loadRecInfo(mid, 3, 1);
        }
        return recView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView adds the listener again with each new view
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
    }


    public void initView(View view) {
        rec_Flyt = (FrameLayout) view.findViewById(R.id.rec_flyt);
        rec_Lv = (ListView) view.findViewById(R.id.rec_lv);
        // Inflated without a parent because the view becomes the root of a PopupWindow rather than
        // part of the fragment's layout.
        popView = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.comment_pop, null);
        cancel_Btn = (Button) popView.findViewById(R.id.cancel_btn);
        sure_Btn = (Button) popView.findViewById(R.id.sure_btn);
        input_Comment_Edtv = (EditText) popView.findViewById(R.id.input_comment_edtv);
        // A new list per view drops any keyboard listeners registered on an earlier view.
        mKeyboardStateListeners = new ArrayList<OnSoftKeyboardStateChangedListener>();

        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {


            }

        };
        // The decor view belongs to the activity and outlives this fragment's view, which is why
        // onDestroyView removes the listener.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);

    }

    public void initListener() {
        cancel_Btn.setOnClickListener(this);
        sure_Btn.setOnClickListener(this);
    }

    /**
     * 推荐评论
     *
     * @param typeId 推荐评论 = 3
     * @param flag   加载标志
     */
    public void loadRecInfo(int mid, int typeId, int flag) {
        // On a live network, opens the progress dialog and sends the request tagged with 66;
        // otherwise toasts strg_net_status.
        if (NetUtils.checkNetStates(getActivity())) {
            progressDialog = DialogUtils.showVersionProDialog(getActivity());
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("Action", "api_get_message_info");
            hashMap.put("mid", mid);
            hashMap.put("typeId", typeId);
            hashMap.put("flag", flag);
            new SeverSocketThread("http://www.jx-server.example/HomeJX/index.php?s=API",
                    hashMap, handler, 66).start();

        } else {
            DialogUtils.showToast(getActivity(),
                    GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
        }

    }


    /**
     * 显示popwindow
     *
     * @param anchorView
     */
    public void showPop(FrameLayout anchorView) {
        // Every call builds a new PopupWindow around the same popView. Focusable lets the EditText
        // take input and lets the back key reach popView's key listener.
        commentPop = new PopupWindow(popView);
        commentPop.setFocusable(true);
        // Filling width and height makes the popup cover the whole window, with its background
        // drawn behind the content.
        commentPop.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        commentPop.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        commentPop.setBackgroundDrawable(dw);
        commentPop.setOutsideTouchable(true);
        commentPop.setTouchable(true);
        // ADJUST_RESIZE shrinks the popup when the keyboard opens, so the input and buttons stay
        // visible above it.
        commentPop
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (commentPop.isShowing()) {
            commentPop.dismiss();
        } else {
            // Shown at the bottom of the window that holds anchorView, with no offset.
            commentPop.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            commentPop.setAnimationStyle(R.style.PopupAnimation);
        }

        // Back closes the popup and clears the field; returning true consumes the key so the
        // activity does not also handle it.
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    commentPop.dismiss();
                    commentPop = null;
                    return true;
                }
                return false;
            }
        });
        commentPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 100);
            }
        });
    }

    /**
     * Posting to the handler defers the toggle to a later pass of the message queue, after showPop
     * has finished. toggleSoftInput shows the keyboard when hidden and hides it when shown.
     */
    private void popupInputMethodWindow() {

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // getActivity() is read when the runnable runs, not when it is posted.
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /**
     * The item is stored before the popup opens because the confirm button reads recCommentRes.
     */
    public void clickShowPop(RecCommentRes recCommentRes) {
        this.recCommentRes = recCommentRes;
        showPop(rec_Flyt);
        popupInputMethodWindow();
    }

    public void setRecData(RecCommentRes res) {
        // Each successful load replaces the adapter and its data. The adapter is handed this
        // fragment as well as the list.
        recCommentExAdapter = new RecCommentExAdapter(getActivity(), res.getBackdata(), this);
        rec_Lv.setAdapter(recCommentExAdapter);
    }


    /**
     * Carries whether the soft keyboard is shown and its height; registered instances live in
     * mKeyboardStateListeners.
     */
    public interface OnSoftKeyboardStateChangedListener {
        public void OnSoftKeyboardStateChanged(boolean shown, int keyboardHeight);
    }

    /**
     * Held in a field so onDestroyView removes the same instance that initView added to the decor
     * view's observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;

}
