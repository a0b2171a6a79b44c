/*
 * Changes the password: the submit button sends the old, new and repeated passwords with the
 * member id as an api_user_modify_pwd request on a SeverSocketThread. The handler shows a message
 * mapped from the reply's back code for what code 86. Code 200 closes the screen; other codes keep
 * it open for another try.
 */
package com.melverio.jx.acty;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.melverio.jx.R;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.ErrorResVO;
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
 * 修改密码
 */
public class ModifyPwdActy extends JpushActy implements View.OnClickListener {
	private ImageView pwd_Back_Iv;
	private EditText old_Pwd_Edtv, new_Pwd_Edtv, re_Pwd_Edtv;
	private Button pwd_Submit_Btn;
	/**
	 * Set from the stored user in onCreate. It stays 0 when there is none, and 0 is still sent as
	 * mid.
	 */
	private int mid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_modify_pwd);
		UserModel userModel = UserInfoUtils.getUser(this);
		if (userModel != null) {
			mid = Integer.parseInt(userModel.getMid());
		}
		initView();
		initListener();
	}

	public void initView() {
		pwd_Back_Iv = (ImageView) findViewById(R.id.pwd_back_iv);
		old_Pwd_Edtv = (EditText) findViewById(R.id.old_pwd_edtv);
		new_Pwd_Edtv = (EditText) findViewById(R.id.new_pwd_edtv);
		re_Pwd_Edtv = (EditText) findViewById(R.id.re_pwd_edtv);
		pwd_Submit_Btn = (Button) findViewById(R.id.pwd_submit_btn);
	}

	public void initListener() {
		pwd_Back_Iv.setOnClickListener(this);
		pwd_Submit_Btn.setOnClickListener(this);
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
		case R.id.pwd_back_iv:
			finish();
			break;
		case R.id.pwd_submit_btn:
			// No field checks are made here. Empty or mismatched passwords are sent as typed, and
			// the server's back code chooses the message.
			if (NetUtils.checkNetStates(this)) {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("Action", "api_user_modify_pwd");
				hashMap.put("mid", mid);
				hashMap.put("oldPwd", old_Pwd_Edtv.getText().toString().trim());
				hashMap.put("newPwd", new_Pwd_Edtv.getText().toString().trim());
				hashMap.put("rePwd", re_Pwd_Edtv.getText().toString().trim());
				new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap, handler, 86).start();
			} else {
				DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
			}
			break;
		default:
			break;
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 86://修改密码
				String backStrg = (String) msg.obj;
				Log.i("info", backStrg);
				ErrorResVO resVO = GsonUtil.json2bean(backStrg, ErrorResVO.class);
				// The code is read from the nested backdata object, not from a top-level field of
				// the reply.
				int code = resVO.getBackdata().getBack_code();
				DialogUtils.showToast(ModifyPwdActy.this, GetStringUtils.modifyPwdMsg(code));
				// The toast is shown first, so a success message is still visible as the screen
				// closes.
				if (200 == code) {
					finish();
				}
				break;
			default:
				break;
			}
		}
	};
}
