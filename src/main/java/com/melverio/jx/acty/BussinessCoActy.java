/*
 * Hosts a two-tab screen where a pair of radio buttons swaps the fragment in co_flyt between
 * PersonFrag and OrgFrag. onCreate inflates the layout, binds the views, wires the clicks and
 * shows PersonFrag. onResume picks a screen brightness from the stored "day" setting and reports
 * to JPush, and onPause reports the pause.
 */
package com.melverio.jx.acty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import cn.jpush.android.api.JPushInterface;

import com.melverio.jx.R;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.frag.OrgFrag;
import com.melverio.jx.frag.PersonFrag;
import com.melverio.jx.utils.ScreenManagersUtils;

/**
 * 商家合作：推荐企业 / 机构入驻
 */
public class BussinessCoActy extends FragmentActivity implements View.OnClickListener {
	private ImageView co_Back_Iv;
	private RadioButton person_Rbtn, org_Rbtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_bussiness_co);
		initView();
		initListener();
		getFrag(new PersonFrag());
	}

	public void initView() {
		co_Back_Iv = (ImageView) findViewById(R.id.co_back_iv);
		person_Rbtn = (RadioButton) findViewById(R.id.person_rbtn);
		org_Rbtn = (RadioButton) findViewById(R.id.org_rbtn);
	}

	public void initListener() {
		co_Back_Iv.setOnClickListener(this);
		person_Rbtn.setOnClickListener(this);
		org_Rbtn.setOnClickListener(this);
		// Pre-checked to match the PersonFrag that onCreate puts in place next. setChecked does
		// not fire the click listener, so no second fragment is created here.
		person_Rbtn.setChecked(true);
	}

	public void getFrag(Fragment fragment) {
		// Each call starts its own transaction and replaces whatever is in co_flyt. Clicking the
		// tab that is already selected therefore builds a fresh fragment instance.
		getSupportFragmentManager().beginTransaction().replace(R.id.co_flyt, fragment).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.co_back_iv:
			finish();
			break;
		case R.id.person_rbtn:
			getFrag(new PersonFrag());
			break;
		case R.id.org_rbtn:
			getFrag(new OrgFrag());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A stored value of "night" under key "day" gives 0.4f. Anything else, including no stored
		// value, gives 0.8f.
		if ("night".equals(JxDao.getInstance(this).searchData("day"))) {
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
}
