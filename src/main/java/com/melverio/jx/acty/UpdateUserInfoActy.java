/*
 * Lets a user fill in account, password, phone with SMS code, and email, then submit them
 * together. The mid is read once in onCreate from the stored user and goes into every request. The
 * code button asks for an SMS code for the typed phone under what 82. Submit sends every field
 * plus the device's ANDROID_ID under what 83. handler toasts each result, and on a 200 reply saves
 * the returned user as JSON under "uservo" and closes the screen.
 */
package com.melverio.jx.acty;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.melverio.jx.R;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.model.UserResModel;
import com.melverio.jx.model.UserResVO;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.SharedPreferencesUtil;
import com.melverio.jx.utils.UserInfoUtils;

import java.util.HashMap;

/**
 * 完善信息：帐号、密码、手机号(验证码)、邮箱
 */
public class UpdateUserInfoActy extends JpushActy implements View.OnClickListener {
	private ImageView update_Back_Iv;
	private EditText update_Account_Edtv, update_Pwd_Edtv, update_Phone_Edtv, update_Code_Edtv, update_Email_Edtv;
	private Button update_Code_Btn, update_Submit_Btn;
	/**
	 * Stays 0 when no user is stored, and 0 is then sent as the mid.
	 */
	private int mid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_update_user_info);
		UserModel userModel = UserInfoUtils.getUser(this);
		if (userModel != null) {
			// A non-numeric mid throws NumberFormatException here and the screen fails to open.
			mid = Integer.parseInt(userModel.getMid());
		}
		initView();
		initListener();
	}

	public void initView() {
		update_Back_Iv = (ImageView) findViewById(R.id.update_back_iv);
		update_Account_Edtv = (EditText) findViewById(R.id.update_account_edtv);
		update_Pwd_Edtv = (EditText) findViewById(R.id.update_pwd_edtv);
		update_Phone_Edtv = (EditText) findViewById(R.id.update_phone_edtv);
		update_Code_Edtv = (EditText) findViewById(R.id.update_code_edtv);
		update_Email_Edtv = (EditText) findViewById(R.id.update_email_edtv);
		update_Code_Btn = (Button) findViewById(R.id.update_code_btn);
		update_Submit_Btn = (Button) findViewById(R.id.update_submit_btn);
	}

	public void initListener() {
		update_Back_Iv.setOnClickListener(this);
		update_Code_Btn.setOnClickListener(this);
		update_Submit_Btn.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if ("night".equals(JxDao.getInstance(this).searchData("day"))) {
			ScreenManagersUtils.setBrightness(this, 0.4f);
		} else {
			ScreenManagersUtils.setBrightness(this, 0.8f);
		}
	}

	@Override
	public void onClick(View v) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		// The typed phone goes into every map, so both the code request and the submit carry it.
		hashMap.put("mid", mid);
		hashMap.put("phone", update_Phone_Edtv.getText().toString().trim());
		switch (v.getId()) {
		case R.id.update_back_iv:
			finish();
			break;
		case R.id.update_code_btn:
			// Only the code request checks for an empty phone; submit sends all fields unchecked.
			if (TextUtils.isEmpty(update_Phone_Edtv.getText().toString().trim())) {
				DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_no_tel, this));
				break;
			}
			hashMap.put("Action", "api_get_msg_code");
			send(hashMap, 82);
			break;
		case R.id.update_submit_btn:
			hashMap.put("Action", "api_user_update_info");
			// "equi" carries the Settings.Secure.ANDROID_ID value of this device.
			hashMap.put("equi", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
			hashMap.put("userAccount", update_Account_Edtv.getText().toString().trim());
			hashMap.put("password", update_Pwd_Edtv.getText().toString().trim());
			hashMap.put("code", update_Code_Edtv.getText().toString().trim());
			hashMap.put("email", update_Email_Edtv.getText().toString().trim());
			send(hashMap, 83);
			break;
		default:
			break;
		}
	}

	/**
	 * With no network only a toast is shown and nothing is sent.
	 */
	public void send(HashMap<String, Object> hashMap, int what) {
		if (NetUtils.checkNetStates(this)) {
			new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap, handler, what).start();
		} else {
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}

	/**
	 * Bound to the main thread because it is created there without a Looper, so results can update
	 * the UI directly.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String backStrg = (String) msg.obj;
			Log.i("info", backStrg);
			switch (msg.what) {
			case 82://获取验证码
				DialogUtils.showToast(UpdateUserInfoActy.this, GetStringUtils.gainMsgCode(GsonUtil.getBackcode(backStrg)));
				break;
			case 83://完善信息
				UserResModel resModel = GsonUtil.json2bean(backStrg, UserResVO.class).getBackdata();
				DialogUtils.showToast(UpdateUserInfoActy.this, GetStringUtils.updateInfo(resModel.getBack_code()));
				if (200 == resModel.getBack_code()) {
					// The returned user is saved only when present, but the screen closes on any
					// 200 reply; a 200 with no back_data leaves the stored "uservo" unchanged.
					if (resModel.getBack_data() != null) {
						SharedPreferencesUtil.saveStringData(UpdateUserInfoActy.this, "uservo", new Gson().toJson(resModel.getBack_data()));
					}
					finish();
				}
				break;
			default:
				break;
			}
		}
	};
}
