/*
 * Comment-writing dialog with a holo light, no-action-bar theme and a transparent window around a
 * layout holding cancel and send icons, a text field and a background area. The cancel icon, a tap
 * on the background and the back key each dismiss it. The send icon only checks input: empty text
 * shows a toast, the first send with text sets isCommenting, and any later send shows a warning
 * toast instead.
 */
package com.melverio.jx.frag;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melverio.jx.R;

/**
 * 编辑评论弹窗
 */

public class CustomDialogFragment extends DialogFragment {
    /**
     * Set by the first send with text and never cleared in this class, so every later send while
     * this fragment lives shows the repeat warning.
     */
    private boolean isCommenting = false;
    private ImageView iv_quxiao_popup;
    private ImageView iv_write_popup;
    private EditText et_comment_popup;
    private LinearLayout ll_background_dialog;
    private String id;
    private String cid;
    private String uid;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be called in onCreate, before the dialog is built, for the style and theme to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's own layout parameters are not applied.
        View rootView = inflater.inflate(R.layout.popup_write_comment, null);
        // getDialog is already set here because DialogFragment builds its dialog before calling
        // onCreateView.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));// 使window背景透明
        // initView must run before initEvent, which attaches listeners to the views it finds.
        initView(rootView);
        initEvent();
        setCancelable(true);// 设置dialog可以取消
        return rootView;
    }

    private void initView(View rootView) {
        iv_quxiao_popup= (ImageView) rootView.findViewById(R.id.iv_quxiao_popup);
        iv_write_popup= (ImageView) rootView.findViewById(R.id.iv_write_popup);
        et_comment_popup= (EditText) rootView.findViewById(R.id.et_comment_popup);
        ll_background_dialog= (LinearLayout) rootView.findViewById(R.id.ll_background_dialog);
    }

    private void initEvent() {
        iv_quxiao_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        iv_write_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks raw length, so text of only spaces counts as content.
                if (et_comment_popup.getText().toString().length()>0) {
                    if (!isCommenting) {
                        isCommenting=true;
                    }else {
                        Toast.makeText(getActivity(), "正在评论，请勿重复操作", Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // A tap on this root view dismisses the dialog unless a child view consumes the touch.
        ll_background_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Replaces the dialog's key handling; the back key path below calls dismiss itself.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back dismisses the dialog and consumes the key. Any other key is left for normal
                // handling (typing), so returning false keeps the dialog open.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.i("info", "客户端keyevent1");
                    dismiss();
                    return true;
                } else {
                    Log.i("info", "客户端keyevent2");
                    return false;
                }
            }
        });
    }
}
