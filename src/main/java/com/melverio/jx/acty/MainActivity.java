/*
 * Hosts the home and me tabs in main_flyt and keeps the me tab tied to whether a user is stored.
 * On a start with no user it sends a fast-login request built from ANDROID_ID and the first
 * non-loopback IPv4 address. The reply, on what code 80, stores the user on success and ends by
 * showing home either way. showTab is the single place that adds, shows, hides and removes both
 * fragments. onResume calls it after a return from LoginActy or when the user has gone.
 */
package com.melverio.jx.acty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.melverio.jx.R;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.frag.HomeFrag;
import com.melverio.jx.frag.UserCenterFrag;
import com.melverio.jx.model.FastLoginResModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.SharedPreferencesUtil;
import com.melverio.jx.utils.UserInfoUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;

/**
 * 主界面：首页 / 我的 两个底部标签。
 * 首页(HomeFrag)一直保留，用 show/hide 切换；我的(UserCenterFrag)只在选中且已有用户时创建。
 * 没有用户时点"我的"只打开一次登录页，从登录页回来仍没有用户就回到首页，不会反复弹登录。
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private RadioButton home_Rbtn, user_Rbtn;
	private FragmentManager fragManager;
	private HomeFrag homeFrag;
	private UserCenterFrag userCenterFrag;
	//点"我的"时打开了登录页
	private boolean toLogin;
	private JxDao jxDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_main);
		jxDao = JxDao.getInstance(this);
		initView();
		initListener();
		// With no stored user, no tab is shown until the fast-login reply or the offline branch
		// calls showTab(false).
		if (UserInfoUtils.getUser(this) == null) {
			fastLogin();
		} else {
			showTab(false);
		}
	}

	public void initView() {
		fragManager = getSupportFragmentManager();
		home_Rbtn = (RadioButton) findViewById(R.id.home_rbtn);
		user_Rbtn = (RadioButton) findViewById(R.id.user_rbtn);
	}

	public void initListener() {
		home_Rbtn.setOnClickListener(this);
		user_Rbtn.setOnClickListener(this);
		// Home is pre-checked, and showTab also sets the checked button, so the radio state
		// follows the shown fragment.
		home_Rbtn.setChecked(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_rbtn:
			showTab(false);
			break;
		case R.id.user_rbtn:
			// Setting the flag before LoginActy starts lets onResume tell a return from login
			// apart from other resumes.
			if (UserInfoUtils.getUser(this) == null) {
				toLogin = true;
				startActivity(new Intent(this, LoginActy.class));
			} else {
				showTab(true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 切换标签。同步提交，这样在 onResume 里移除"我的"时，它不会再被恢复(也就不会再打开登录页)。
	 */
	public void showTab(boolean me) {
		// Builds one transaction per call. homeFrag is created on the first call whichever tab is
		// asked for, so it is present beneath the me fragment.
		FragmentTransaction ft = fragManager.beginTransaction();
		if (homeFrag == null) {
			homeFrag = new HomeFrag();
			ft.add(R.id.main_flyt, homeFrag);
		}
		if (me) {
			if (userCenterFrag == null) {
				userCenterFrag = new UserCenterFrag();
				ft.add(R.id.main_flyt, userCenterFrag);
			} else {
				ft.show(userCenterFrag);
			}
			ft.hide(homeFrag);
		} else {
			if (userCenterFrag != null) {
				// When the user is gone, the fragment is removed and the reference dropped, so the
				// next visit to the me tab builds a new UserCenterFrag.
				if (UserInfoUtils.getUser(this) == null) {
					ft.remove(userCenterFrag);
					userCenterFrag = null;
				} else {
					ft.hide(userCenterFrag);
				}
			}
			ft.show(homeFrag);
		}
		// Allowing state loss lets the fast-login reply switch tabs even after the activity's
		// state has been saved.
		ft.commitNowAllowingStateLoss();
		(me ? user_Rbtn : home_Rbtn).setChecked(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is reset before showTab, so later resumes take the other branch.
		if (toLogin) {
			//从登录页回来：登录了就进"我的"，否则回首页
			toLogin = false;
			showTab(UserInfoUtils.getUser(this) != null);
		} else if (userCenterFrag != null && UserInfoUtils.getUser(this) == null) {
			//已退出登录(例如在设置里)：去掉"我的"，回首页
			showTab(false);
		}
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
	 * 快速登录：用设备标识和ip换一个用户
	 */
	public void fastLogin() {
		if (NetUtils.checkNetStates(this)) {
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("Action", "api_user_fast_login");
			// ANDROID_ID is the device identifier, sent as "equi".
			hashMap.put("equi", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
			hashMap.put("ip", getIp());
			new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap, handler, 80).start();
		} else {
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
			// Home is shown right away when offline, because no reply will come to do it.
			showTab(false);
		}
	}

	public String getIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					if (!addr.isLoopbackAddress() && addr.getAddress().length == 4) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "127.0.0.1";
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 80://快速登录
				String backStrg = (String) msg.obj;
				Log.i("info", backStrg);
				FastLoginResModel fastModel = GsonUtil.json2bean(backStrg, FastLoginResModel.class);
				if (fastModel != null && 200 == fastModel.getBack_code() && fastModel.getUserInfo() != null) {
					SharedPreferencesUtil.saveStringData(MainActivity.this, "uservo", new Gson().toJson(fastModel.getUserInfo()));
				} else {
					// A reply that does not parse is mapped as code 0.
					DialogUtils.showToast(MainActivity.this, GetStringUtils.getFastBackMsg(fastModel == null ? 0 : fastModel.getBack_code()));
				}
				// Home is shown after both success and failure, which ends the start-up path.
				showTab(false);
				break;
			default:
				break;
			}
		}
	};
}
