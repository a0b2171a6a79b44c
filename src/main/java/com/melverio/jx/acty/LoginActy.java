/*
 * Signs in with an account and a password. A click on the button checks both fields, login sends
 * an api_user_login request on a SeverSocketThread, and the handler parses the reply that comes
 * back under what code 81. On success the user info is saved as JSON under "uservo" in shared
 * preferences and the screen closes. Otherwise a message mapped from the back code is shown.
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

import com.google.gson.Gson;
import com.melverio.jx.R;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.FastLoginResModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.SharedPreferencesUtil;

import java.util.HashMap;

/**
 * 帐号登录
 */
public class LoginActy extends JpushActy implements View.OnClickListener {
	private ImageView login_Back_Iv;
	private EditText login_Account_Edtv;
	private EditText login_Pwd_Edtv;
	private Button login_Btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_login);
		initView();
		initListener();
	}

	public void initView() {
		login_Back_Iv = (ImageView) findViewById(R.id.login_back_iv);
		login_Account_Edtv = (EditText) findViewById(R.id.login_account_edtv);
		login_Pwd_Edtv = (EditText) findViewById(R.id.login_pwd_edtv);
		login_Btn = (Button) findViewById(R.id.login_btn);
	}

	public void initListener() {
		login_Back_Iv.setOnClickListener(this);
		login_Btn.setOnClickListener(this);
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
		switch (v.getId()) {
		case R.id.login_back_iv:
			finish();
			break;
		case R.id.login_btn:
			String account = login_Account_Edtv.getText().toString().trim();
			String pwd = login_Pwd_Edtv.getText().toString().trim();
			// Both fields are trimmed first, so input that is only spaces counts as empty.
			if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
				DialogUtils.showToast(this, "帐号或密码不可为空");
			} else {
				login(account, pwd);
			}
			break;
		default:
			break;
		}
	}

	public void login(String account, String pwd) {
		// No progress dialog is shown. Without a connection there is only a toast and nothing is
		// sent.
		if (NetUtils.checkNetStates(this)) {
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("Action", "api_user_login");
			hashMap.put("userAccount", account);
			hashMap.put("password", pwd);
			new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap, handler, 81).start();
		} else {
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}

	/**
	 * Created with the activity on the main thread, so the reply can show toasts and finish the
	 * screen directly.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 81://登录
				String backStrg = (String) msg.obj;
				Log.i("info", backStrg);
				FastLoginResModel loginModel = GsonUtil.json2bean(backStrg, FastLoginResModel.class);
				// Success needs both code 200 and user info. A 200 reply without user info falls
				// to the else branch and shows the message for 200.
				if (200 == loginModel.getBack_code() && loginModel.getUserInfo() != null) {
					// The user object is serialized again with Gson before it is stored; finish
					// then returns to the screen that opened login.
					SharedPreferencesUtil.saveStringData(LoginActy.this, "uservo", new Gson().toJson(loginModel.getUserInfo()));
					DialogUtils.showToast(LoginActy.this, "登录成功");
					finish();
				} else {
					DialogUtils.showToast(LoginActy.this, GetStringUtils.getLoginBackMsg(loginModel.getBack_code()));
				}
				break;
			default:
				break;
			}
		}
	};
}
