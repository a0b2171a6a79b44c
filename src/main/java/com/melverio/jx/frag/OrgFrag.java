/*
 * Collects a company name, contact person and phone number from three text fields and sends them
 * to the server as a share record of type 2. It also lets the user dial the number shown in the
 * fragment after a confirmation dialog. onCreateView reads the logged-in user's mid, then initView
 * binds the widgets and initListener wires the submit button and the call row to onClick. A submit
 * runs submitOrg, which validates the input, opens a progress dialog and starts a
 * SeverSocketThread with the handler and code 64. The handler's case 64 closes that dialog and
 * toasts the mapped backcode.
 */
package com.melverio.jx.frag;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.model.CommonModel;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.UserInfoUtils;

import java.util.HashMap;

/**
 * 嘉兴智能机构
 */
public class OrgFrag extends Fragment implements View.OnClickListener {
    private EditText org_Edtv;//机构
    private EditText org_Contact_Edtv;
    private EditText org_Phone_Edtv;
    private Button org_Submit_Btn;
    private View orgView;
    private LinearLayout org_Llyt;//打电话
    private TextView org_Phone_Tv;
    /**
     * Logged-in user's id. It stays 0 when no user is stored, and is then sent as 0 on submit.
     */
    private int mid;
    private UserModel userModel;
    /**
     * Share type sent with each submission: 2 here, while PersonFrag sends 1 with the same server
     * action.
     */
    private int type = 2;
    /**
     * Set by each submitOrg so the handler can close the dialog the latest submit opened.
     */
    private ProgressDialog progressDialog;

    public OrgFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        orgView = inflater.inflate(R.layout.fragment_org, container, false);
        userModel = UserInfoUtils.getUser(getActivity());
        if (userModel != null) {
            // The stored mid is a string; parseInt needs a decimal integer and throws
            // NumberFormatException otherwise.
            mid = Integer.parseInt(userModel.getMid());
        }
        // initView must run before initListener, because initListener dereferences the button and
        // layout that initView assigns.
        initView(orgView);
        initListener();
        return orgView;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 64 is the code submitOrg hands to SeverSocketThread. msg.obj is read as the raw
                // JSON reply string.
                case 64:
                    // Guarded because the dialog may already be closed, or the field may still be
                    // null.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    String codeStrg = (String) msg.obj;
                    CommonModel commonModel = GsonUtil.json2bean(codeStrg, CommonModel.class);
                    // GetStringUtils.personCode turns the reply's backcode into the text of the
                    // toast.
                    DialogUtils.showToast(getActivity(), GetStringUtils.personCode(commonModel.getBackcode()));
                    break;
            }
        }
    };

    public void initView(View view) {
        org_Edtv = (EditText) view.findViewById(R.id.org_edtv);
        org_Contact_Edtv = (EditText) view.findViewById(R.id.org_contact_edtv);
        org_Phone_Edtv = (EditText) view.findViewById(R.id.org_phone_edtv);
        org_Submit_Btn = (Button) view.findViewById(R.id.org_submit_btn);
        org_Llyt = (LinearLayout) view.findViewById(R.id.org_llyt);
        org_Phone_Tv = (TextView) view.findViewById(R.id.org_phone_tv);
    }

    public void initListener() {
        org_Submit_Btn.setOnClickListener(this);
        org_Llyt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Field text is taken untrimmed, so a value of only spaces passes the emptiness checks
            // in submitOrg.
            case R.id.org_submit_btn:
                String pro = org_Edtv.getText().toString();
                String contact = org_Contact_Edtv.getText().toString();
                String phone = org_Phone_Edtv.getText().toString();
                submitOrg(mid, type, pro, contact, phone);

                break;
            // A new confirmation dialog is built on every tap. The number it shows and dials is
            // whatever org_Phone_Tv holds at that moment.
            case R.id.org_llyt: {
                View dialView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_dial, null);
                final Dialog dialDialog = new Dialog(getActivity(), R.style.email_dialog_screen);
                Button dial_Cancel_Btn = (Button) dialView.findViewById(R.id.dial_cancel_btn);
                Button dial_Sure_Btn = (Button) dialView.findViewById(R.id.dial_sure_btn);
                TextView dial_phone_tv = (TextView) dialView.findViewById(R.id.dial_phone_tv);
                dial_phone_tv.setText("确定要拨打" + org_Phone_Tv.getText().toString() + "吗?");
                dialDialog.setContentView(dialView);
                dial_Cancel_Btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialDialog.dismiss();
                    }
                });
                dial_Sure_Btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which is why CALL_PHONE is checked before starting it.
                        Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + org_Phone_Tv.getText().toString()));
                        // Only with the permission granted is the call started and the dialog
                        // closed. Otherwise the runtime prompt appears with request code 1, and
                        // the dialog stays open.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            getActivity().startActivity(intentPhone);
                            dialDialog.cancel();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);//授权后再点确定拨打
                        }
                    }

                });

                // With both flags off, back presses and outside taps do not close the dialog; only
                // its two buttons do.
                dialDialog.setCancelable(false);
                dialDialog.setCanceledOnTouchOutside(false);
                dialDialog.show();
            }
            break;
        }
    }

    /**
     * 机构提交
     */
    public void submitOrg(int mid, int type, String companyName, String contactPerson, String tel) {
        // Checks name, contact and phone in that order. Any empty one shows the same
        // strg_person_info toast, and no network shows strg_return_nothing. In each of these cases
        // nothing is sent.
        if (!TextUtils.isEmpty(companyName)) {
            if (!TextUtils.isEmpty(contactPerson)) {
                if (!TextUtils.isEmpty(tel)) {
                    if (NetUtils.checkNetStates(getActivity())) {
                        // Stored in the field so that the handler's case 64 can close this dialog.
                        progressDialog = DialogUtils.showVersionProDialog(getActivity());
                        progressDialog.show();
                        HashMap<String, Object> map = new HashMap<>();
                        // The server picks the operation from Action; mid names the submitter, and
                        // type 2 separates these entries from PersonFrag's.
                        map.put("Action", "api_add_today_share");
                        map.put("mid", mid);
                        map.put("type", type);
                        map.put("companyName", companyName);
                        map.put("contactPerson", contactPerson);
                        map.put("tel", tel);
                        // start() returns at once, so the request runs off the UI thread. The
                        // handler and code 64 are passed so the reply can be matched.
                        new SeverSocketThread("http://www.jx-server.example/HomeJX/index.php?s=API", map, handler, 64).start();
                    } else {
                        DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_return_nothing, getActivity()));
                    }
                } else {
                    DialogUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.strg_person_info));
                }
            } else {
                DialogUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.strg_person_info));
            }
        } else {
            DialogUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.strg_person_info));
        }
    }
}
