/*
 * Hosts two tabs, the points market and the exchange records, by swapping a fresh fragment into
 * the market_llyt container on each tab click. On creation it reads the stored user and picks the
 * starting tab: it shows the records tab only when the application's record flag is set, and
 * clears the flag. On each resume it sets screen brightness from the stored day or night mode and
 * tells the push SDK. Touching the back image closes the screen.
 */
package com.melverio.jx.acty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import cn.jpush.android.api.JPushInterface;

import com.melverio.jx.R;
import com.melverio.jx.base.BaseApplication;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.frag.ExchangeRecordFrag;
import com.melverio.jx.frag.MarketFrag;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.UserInfoUtils;

public class PointMarketActy extends FragmentActivity implements View.OnTouchListener, View.OnClickListener {
	/**
	 * 积分商城，兑换记录
	 */
	private RadioButton point_Market_Rbtn, change_Record_Rbtn;

	/**
	 * Parsed from the user's mid string in onCreate; it stays 0 when no user is stored, and a
	 * non-numeric mid makes parseInt throw NumberFormatException.
	 */
	private int mid; // 用户ID
	private FragmentManager fragManager;
	private FragmentTransaction fragmentTransaction;

	private ImageView market_Back_Iv;
	private BaseApplication baseApplication;
	private UserModel userModel;
	private JxDao jxDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_point_market);
		baseApplication = BaseApplication.getInstance();
		userModel = UserInfoUtils.getUser(PointMarketActy.this);
		if (userModel != null) {
			mid = Integer.parseInt(userModel.getMid());
		}
		initView();
		initListener();
		// The flag is cleared before the tab is shown, so later openings fall back to the market
		// tab.
		if (baseApplication.isRecord()) {
			baseApplication.setRecord(false); // 只有下单成功后的这一次打开兑换记录
			// setChecked does not fire onClick, so the matching fragment is loaded explicitly just
			// below.
			change_Record_Rbtn.setChecked(true);
			ExchangeRecordFrag exchangeRecordFrag = new ExchangeRecordFrag();
			getFrag(exchangeRecordFrag);
		} else {
			MarketFrag marketFrag = new MarketFrag();
			getFrag(marketFrag);
		}

	}

	public void initView() {
		fragManager = getSupportFragmentManager();
		fragmentTransaction = fragManager.beginTransaction();
		point_Market_Rbtn = (RadioButton) findViewById(R.id.point_market_rbtn);
		change_Record_Rbtn = (RadioButton) findViewById(R.id.change_record_rbtn);
		market_Back_Iv = (ImageView) findViewById(R.id.market_back_iv);

	}

	
	@Override
	public void onResume() {
		super.onResume();
		userModel = UserInfoUtils.getUser(this);
		jxDao = JxDao.getInstance(this);
		String dayTime = jxDao.searchData("day");
		// Calling equals on the constant means a null result from searchData falls through to the
		// 0.8 daytime brightness.
		if("night".equals(dayTime)){
			ScreenManagersUtils.setBrightness(PointMarketActy.this, .4f);
		}else {
			ScreenManagersUtils.setBrightness(PointMarketActy.this, .8f);
		}
        JPushInterface.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	public void initListener() {
		point_Market_Rbtn.setOnClickListener(this);
		change_Record_Rbtn.setOnClickListener(this);
		point_Market_Rbtn.setChecked(true);
		market_Back_Iv.setOnTouchListener(this);

	}

	/**
	 * Starts a new transaction on every call because a committed transaction cannot be committed
	 * again; replace drops whatever fragment the container held.
	 */
	public void getFrag(Fragment fragment) {
		fragmentTransaction = fragManager.beginTransaction();
		fragmentTransaction.replace(R.id.market_llyt, fragment);
		fragmentTransaction.commit();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// A new fragment instance is created on every click, so the tab is rebuilt rather than
		// restored.
		case R.id.point_market_rbtn:
			MarketFrag marketFrag = new MarketFrag();
			getFrag(marketFrag);
			break;
		case R.id.change_record_rbtn:
			ExchangeRecordFrag exchangeRecordFrag = new ExchangeRecordFrag();
			getFrag(exchangeRecordFrag);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.market_back_iv:
			finish();
			break;

		default:
			break;
		}
		// Returning false leaves the event unconsumed, so finish runs on the first touch event
		// received, typically the press.
		return false;
	}
}
