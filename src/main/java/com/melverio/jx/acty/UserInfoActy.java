/*
 * Shows the stored user's profile at once, then asks the server for a fresh copy and redraws with
 * it. With no stored user nothing is shown and no request is made. The reply comes to handler
 * under what 21, and setData runs again only when backcode is 1001 and backdata is present. The
 * refreshed data updates views only; neither userModel nor the stored copy changes.
 */
package com.melverio.jx.acty;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.model.UserVO;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.UserInfoUtils;

import java.util.HashMap;

/**
 * 查看个人详细信息
 */
public class UserInfoActy extends JpushActy implements View.OnClickListener {
	private ImageView uinfo_Back_Iv;
	private ImageView uinfo_Icon_Iv;
	private TextView uinfo_Nickname_Tv, uinfo_Id_Tv, uinfo_Account_Tv, uinfo_Phone_Tv,
			uinfo_Email_Tv, uinfo_Area_Tv, uinfo_Birthday_Tv;
	/**
	 * Holds the copy read in onCreate; server replies do not replace it.
	 */
	private UserModel userModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_user_info);
		initView();
		initListener();
		// Read after initView so that setData finds its views already bound.
		userModel = UserInfoUtils.getUser(this);
		if (userModel != null) {
			setData(userModel);
			gainUserInfo(Integer.parseInt(userModel.getMid()));
		}
	}

	public void initView() {
		uinfo_Back_Iv = (ImageView) findViewById(R.id.uinfo_back_iv);
		uinfo_Icon_Iv = (ImageView) findViewById(R.id.uinfo_icon_iv);
		uinfo_Nickname_Tv = (TextView) findViewById(R.id.uinfo_nickname_tv);
		uinfo_Id_Tv = (TextView) findViewById(R.id.uinfo_id_tv);
		uinfo_Account_Tv = (TextView) findViewById(R.id.uinfo_account_tv);
		uinfo_Phone_Tv = (TextView) findViewById(R.id.uinfo_phone_tv);
		uinfo_Email_Tv = (TextView) findViewById(R.id.uinfo_email_tv);
		uinfo_Area_Tv = (TextView) findViewById(R.id.uinfo_area_tv);
		uinfo_Birthday_Tv = (TextView) findViewById(R.id.uinfo_birthday_tv);
	}

	public void initListener() {
		uinfo_Back_Iv.setOnClickListener(this);
	}

	public void setData(UserModel user) {
		uinfo_Nickname_Tv.setText(user.getNickname());
		// For example, a mid of "42" shows as "ID:42".
		uinfo_Id_Tv.setText("ID:" + user.getMid());
		uinfo_Account_Tv.setText(user.getUserAccount());
		uinfo_Phone_Tv.setText(user.getPhone());
		uinfo_Email_Tv.setText(user.getEmail());
		uinfo_Area_Tv.setText(user.getUserArea());
		uinfo_Birthday_Tv.setText(user.getBirthday());
		// With an empty path the image view keeps what it already shows, so a refresh without a
		// path leaves the earlier icon in place.
		if (!TextUtils.isEmpty(user.getHeadImgPath())) {
			ImageLoaderNew.getInstance(3, ImageLoaderNew.Type.LIFO).loadImage(user.getHeadImgPath(), uinfo_Icon_Iv, true);
		}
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
		case R.id.uinfo_back_iv:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Without a network only a toast appears, and the screen keeps the cached values.
	 */
	public void gainUserInfo(int mid) {
		if (NetUtils.checkNetStates(this)) {
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("Action", "api_get_user_info");
			hashMap.put("mid", mid);
			new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap, handler, 21).start();
		} else {
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 21://用户信息
				String backStrg = (String) msg.obj;
				Log.i("info", backStrg);
				UserVO userVo = GsonUtil.json2bean(backStrg, UserVO.class);
				// Any other reply is dropped silently and the cached values stay on screen.
				if (1001 == userVo.getBackcode() && userVo.getBackdata() != null) {
					setData(userVo.getBackdata());
				}
				break;
			default:
				break;
			}
		}
	};
}
