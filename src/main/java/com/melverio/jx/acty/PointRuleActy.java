/*
 * Shows the points rules list, fetched from the server once per creation. loadRuleInfo starts a
 * SeverSocketThread with the Action tag and message code 35 while a progress dialog is shown. The
 * handler, which runs on the main thread, closes the dialog, parses the JSON reply into
 * PointRuleRes and binds its backdata to the ListView through a new adapter. On resume, brightness
 * follows the stored day or night mode, and touching the back image finishes the activity.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.melverio.jx.R;
import com.melverio.jx.adapter.PointRuleAdapter;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.PointRuleModel;
import com.melverio.jx.model.PointRuleRes;
import com.melverio.jx.model.UserBaseInfoRes;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PointRuleActy extends JpushActy implements View.OnTouchListener {
	/**
	 * 积分规则
	 */
	private ImageView rule_Back_Iv;
	private JxDao jxDao;
	private UserBaseInfoRes userBaseInfoRes;
	private ProgressDialog progressDialog;
	private ListView point_Rule_Lv;
	private PointRuleAdapter pointRuleAdapter;
	private ArrayList<PointRuleModel> jifenRuleList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_point_rule);
		// Called before initView. The handler is bound to the main thread, so the reply is handled
		// only after onCreate returns, by which time point_Rule_Lv is set.
		loadRuleInfo();
		initView();
		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		jxDao = JxDao.getInstance(PointRuleActy.this);
		String dayTime = jxDao.searchData("day");
		if ("night".equals(dayTime)) {
			ScreenManagersUtils.setBrightness(PointRuleActy.this, .4f);
		} else {
			ScreenManagersUtils.setBrightness(PointRuleActy.this, .8f);
		}

	}
	/**
	 * 连接网络，获取数据
	 */
	public void loadRuleInfo() {
		String tag = "api_score_rule_list";
		if(NetUtils.checkNetStates(PointRuleActy.this)){
			// The dialog exists only when the network check passes; the handler tests for null and
			// for isShowing before closing it.
			progressDialog = DialogUtils.showVersionProDialog(PointRuleActy.this);
			progressDialog.show();
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("Action", tag);
			// The final argument 35 is the msg.what value that the handler's switch matches.
			new SeverSocketThread("http://www.api-host.example/HomeJX/index.php?s=API", hashMap, handler, 35).start();
		}else{
			DialogUtils.showToast(PointRuleActy.this, GetStringUtils.getResString(R.string.strg_net_status, PointRuleActy.this));
		}
	}

	/**
	 * 加载数据,获取到数据之后，就设置适配器
	 * 
	 * @param jifenRuleList
	 */
	public void ruleAdapter(ArrayList<PointRuleModel> jifenRuleList) {
		// A new adapter is built for each reply, and it replaces any earlier one on the list.
		pointRuleAdapter = new PointRuleAdapter(PointRuleActy.this, jifenRuleList);
		point_Rule_Lv.setAdapter(pointRuleAdapter);
		pointRuleAdapter.notifyDataSetChanged();
	}

	public void initView() {
		point_Rule_Lv = (ListView) findViewById(R.id.point_rule_lv);
		rule_Back_Iv = (ImageView) findViewById(R.id.rule_back_iv);

	}

	public void initListener() {
		rule_Back_Iv.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.rule_back_iv:
			finish();
			break;

		default:
			break;
		}
		// Returning false leaves the touch unconsumed; finish runs on the first touch event
		// received.
		return false;

	}

	/**
	 * handler,返回给Activity数据信息的机制
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 35:
				// The dialog is closed before parsing.
				if (progressDialog != null && progressDialog.isShowing()) {
					DialogUtils.stopProgressDialog(progressDialog);
				}
				String backStrg = (String) msg.obj;
				Log.i("info", backStrg);
				PointRuleRes ruleModel = GsonUtil.json2bean(backStrg, PointRuleRes.class);
				// When the reply has no backdata, no adapter is set and the list stays empty.
				if (ruleModel.getBackdata() != null) {
					ruleAdapter(ruleModel.getBackdata());
				}
				break;

			default:
				break;
			}

		}
	};

}
