/*
 * Fetches an article's detail by id and opens the url it carries in a WebView. onCreate reads
 * "proid" as a string and "typeId" as an int, defaulting to -1, and closes at once when proid is
 * missing or empty. loadInfo shows a progress dialog and sends api_art_content_detail with what 4.
 * handler dismisses the dialog, then loads the returned url or shows a toast when any part of it
 * is absent.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.melverio.jx.R;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.ProDetailModel;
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
 * 网页详情：取文章详情，在 WebView 里打开它的 url
 */
public class WebInfoDetailActy extends JpushActy implements View.OnClickListener {
	private ImageView web_Back_Iv;
	private WebView web_Info_Wv;
	private ProgressDialog progressDialog;
	private String proId;
	private int typeId;
	/**
	 * Stays 0 when no user is stored or the stored mid is empty.
	 */
	private int mid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_web_info_detail);
		UserModel userModel = UserInfoUtils.getUser(this);
		// Checking for an empty mid keeps parseInt from throwing on it; 0 is sent instead.
		if (userModel != null && !TextUtils.isEmpty(userModel.getMid())) {
			mid = Integer.parseInt(userModel.getMid());
		}
		initView();
		initListener();
		proId = getIntent().getStringExtra("proid");
		typeId = getIntent().getIntExtra("typeId", -1);
		if (!TextUtils.isEmpty(proId)) {
			// proId must be numeric text; parseInt throws NumberFormatException otherwise.
			loadInfo(Integer.parseInt(proId), mid, typeId);
		} else {
			finish();
		}
	}

	public void initView() {
		web_Back_Iv = (ImageView) findViewById(R.id.web_back_iv);
		web_Info_Wv = (WebView) findViewById(R.id.web_info_wv);
		// JavaScript runs in the loaded article pages.
		web_Info_Wv.getSettings().setJavaScriptEnabled(true);
		web_Info_Wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	public void initListener() {
		web_Back_Iv.setOnClickListener(this);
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
		case R.id.web_back_iv:
			finish();
			break;
		default:
			break;
		}
	}

	public void loadInfo(int proId, int mid, int indusTypeId) {
		if (NetUtils.checkNetStates(this)) {
			// Kept in a field so that handler can dismiss it when the reply arrives.
			progressDialog = DialogUtils.showVersionProDialog(this);
			progressDialog.show();
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("Action", "api_art_content_detail");
			hashMap.put("artId", proId);
			hashMap.put("mid", mid);
			hashMap.put("indusTypeId", indusTypeId);
			new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap, handler, 4).start();
		} else {
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4://文章详情
				// Dismissed only while still showing, before the reply is parsed.
				if (progressDialog != null && progressDialog.isShowing()) {
					DialogUtils.stopProgressDialog(progressDialog);
				}
				String backStrg = (String) msg.obj;
				Log.i("info", backStrg);
				ProDetailModel detailModel = GsonUtil.json2bean(backStrg, ProDetailModel.class);
				// A null backdata, a null artContentInfo or an empty url each lead to the toast
				// instead of a page load.
				if (detailModel.getBackdata() != null && detailModel.getBackdata().getArtContentInfo() != null
						&& !TextUtils.isEmpty(detailModel.getBackdata().getArtContentInfo().getUrl())) {
					web_Info_Wv.loadUrl(detailModel.getBackdata().getArtContentInfo().getUrl());
				} else {
					DialogUtils.showToast(WebInfoDetailActy.this, "要解析的数据不存在");
				}
				break;
			default:
				break;
			}
		}
	};
}
