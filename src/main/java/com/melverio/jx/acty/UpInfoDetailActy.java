/*
 * Shows the account, phone and email of the UserModel passed in the launching intent under
 * "model", and lets the user ask for a verification code, change the phone or change the email.
 * Each button click builds a request map with the user's mid and an "Action" name. send then
 * starts a SeverSocketThread that reports back through handler with the given what code. handler
 * parses the reply for that code and shows a toast; on a back code of 200 it writes the new value
 * into userModel, persists it and redraws the screen.
 */
package com.melverio.jx.acty;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melverio.jx.R;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.CheckOldPhoneRes;
import com.melverio.jx.model.ErrorResVO;
import com.melverio.jx.model.ModifyEmailRes;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.SharedPreferencesUtil;

import java.util.HashMap;

/**
 * 帐号信息：显示帐号、手机号、邮箱，可更换手机号和邮箱
 */
public class UpInfoDetailActy extends JpushActy implements View.OnClickListener {
	private ImageView detail_Back_Iv;
	private TextView detail_Account_Tv, detail_Phone_Tv, detail_Email_Tv;
	private EditText detail_Phone_Edtv, detail_Code_Edtv, detail_Email_Edtv;
	private Button detail_Code_Btn, detail_Phone_Btn, detail_Email_Btn;
	private UserModel userModel;
	/**
	 * Read from the edit fields on every click, the back button included, and read again by
	 * handler when a reply arrives; a click made while a request is pending replaces the value
	 * that reply will store.
	 */
	private String newPhone, newEmail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_up_info_detail);
		// onClick and setData dereference userModel without a check, so the launching intent must
		// carry it.
		userModel = (UserModel) getIntent().getSerializableExtra("model");
		initView();
		initListener();
		setData();
	}

	public void initView() {
		detail_Back_Iv = (ImageView) findViewById(R.id.detail_back_iv);
		detail_Account_Tv = (TextView) findViewById(R.id.detail_account_tv);
		detail_Phone_Tv = (TextView) findViewById(R.id.detail_phone_tv);
		detail_Email_Tv = (TextView) findViewById(R.id.detail_email_tv);
		detail_Phone_Edtv = (EditText) findViewById(R.id.detail_phone_edtv);
		detail_Code_Edtv = (EditText) findViewById(R.id.detail_code_edtv);
		detail_Email_Edtv = (EditText) findViewById(R.id.detail_email_edtv);
		detail_Code_Btn = (Button) findViewById(R.id.detail_code_btn);
		detail_Phone_Btn = (Button) findViewById(R.id.detail_phone_btn);
		detail_Email_Btn = (Button) findViewById(R.id.detail_email_btn);
	}

	public void initListener() {
		detail_Back_Iv.setOnClickListener(this);
		detail_Code_Btn.setOnClickListener(this);
		detail_Phone_Btn.setOnClickListener(this);
		detail_Email_Btn.setOnClickListener(this);
	}

	public void setData() {
		detail_Account_Tv.setText(userModel.getUserAccount());
		detail_Phone_Tv.setText(userModel.getPhone());
		detail_Email_Tv.setText(userModel.getEmail());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the exact string "night" stored under "day" gives 0.4; any other value, null
		// included, gives 0.8.
		if ("night".equals(JxDao.getInstance(this).searchData("day"))) {
			ScreenManagersUtils.setBrightness(this, 0.4f);
		} else {
			ScreenManagersUtils.setBrightness(this, 0.8f);
		}
	}

	@Override
	public void onClick(View v) {
		// The map is built before the switch, so even the back press runs Integer.parseInt on mid,
		// and a non-numeric mid throws NumberFormatException there.
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("mid", Integer.parseInt(userModel.getMid()));
		newPhone = detail_Phone_Edtv.getText().toString().trim();
		newEmail = detail_Email_Edtv.getText().toString().trim();
		switch (v.getId()) {
		case R.id.detail_back_iv:
			finish();
			break;
		case R.id.detail_code_btn:
			// An empty phone after trimming stops only the code request; the phone and email
			// branches send whatever was typed, empty strings included.
			if (TextUtils.isEmpty(newPhone)) {
				DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_no_tel, this));
				break;
			}
			hashMap.put("Action", "api_get_msg_code");
			hashMap.put("phone", newPhone);
			send(hashMap, 82);
			break;
		case R.id.detail_phone_btn:
			hashMap.put("Action", "api_user_modify_phone");
			hashMap.put("phone", newPhone);
			hashMap.put("code", detail_Code_Edtv.getText().toString().trim());
			send(hashMap, 84);
			break;
		case R.id.detail_email_btn:
			hashMap.put("Action", "api_user_modify_email");
			hashMap.put("email", newEmail);
			send(hashMap, 85);
			break;
		default:
			break;
		}
	}

	/**
	 * With no network only a toast is shown and no thread starts, so handler never gets a reply
	 * for that what code.
	 */
	public void send(HashMap<String, Object> hashMap, int what) {
		if (NetUtils.checkNetStates(this)) {
			new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap, handler, what).start();
		} else {
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}

	/**
	 * 保存修改后的用户
	 */
	public void saveUser() {
		// Stores the whole userModel as JSON under "uservo", then setData redraws the three text
		// views from the updated model.
		SharedPreferencesUtil.saveStringData(this, "uservo", new Gson().toJson(userModel));
		setData();
	}

	/**
	 * Created without a Looper argument, so it posts to the thread that built the activity, the
	 * main thread, which lets handleMessage touch views. msg.obj is cast straight to the reply
	 * string.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String backStrg = (String) msg.obj;
			Log.i("info", backStrg);
			switch (msg.what) {
			case 82://获取验证码
				// Only a toast comes from a code request; no state changes.
				DialogUtils.showToast(UpInfoDetailActy.this, GetStringUtils.gainMsgCode(GsonUtil.getBackcode(backStrg)));
				break;
			case 84://更换手机号
				CheckOldPhoneRes phoneRes = GsonUtil.json2bean(backStrg, CheckOldPhoneRes.class);
				int phoneCode = phoneRes.getBackdata().getBack_code();
				DialogUtils.showToast(UpInfoDetailActy.this, GetStringUtils.checkOldPhoneInfo(phoneCode));
				// For example, a reply with back_code 200 sets the phone to newPhone, saves it and
				// shows the new number; any other code only shows the toast.
				if (200 == phoneCode) {
					userModel.setPhone(newPhone);
					saveUser();
				}
				break;
			case 85://更换邮箱
				// The email reply is parsed as ModifyEmailRes, whose backdata is read as an
				// ErrorResVO carrying the back code.
				ErrorResVO emailRes = GsonUtil.json2bean(backStrg, ModifyEmailRes.class).getBackdata();
				DialogUtils.showToast(UpInfoDetailActy.this, GetStringUtils.modifyEmailInfo(emailRes.getBack_code()));
				if (200 == emailRes.getBack_code()) {
					userModel.setEmail(newEmail);
					saveUser();
				}
				break;
			default:
				break;
			}
		}
	};
}
