/*
 * Lets the user pick small, middle or large text and keeps the choice in JxDao under key
 * "fontstrg". onCreate reads the stored value and checks the matching radio button. A click on any
 * size saves that value, and every click closes the screen.
 */
package com.melverio.jx.acty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.melverio.jx.R;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.utils.ScreenManagersUtils;

/**
 * 字体大小：小/中/大，存到 JxDao "fontstrg"
 */
public class FontActy extends JpushActy implements View.OnClickListener {
	private ImageView font_Back_Iv;
	private RadioButton small_Rbtn, middle_Rbtn, large_Rbtn;
	private JxDao jxDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_font);
		jxDao = JxDao.getInstance(this);
		initView();
		initListener();
		String fontStrg = jxDao.searchData("fontstrg");
		// Each button is set by an exact string match, so a missing or unknown value leaves all
		// three unchecked.
		small_Rbtn.setChecked("small".equals(fontStrg));
		middle_Rbtn.setChecked("middle".equals(fontStrg));
		large_Rbtn.setChecked("large".equals(fontStrg));
	}

	public void initView() {
		font_Back_Iv = (ImageView) findViewById(R.id.font_back_iv);
		small_Rbtn = (RadioButton) findViewById(R.id.small_rbtn);
		middle_Rbtn = (RadioButton) findViewById(R.id.middle_rbtn);
		large_Rbtn = (RadioButton) findViewById(R.id.large_rbtn);
	}

	public void initListener() {
		font_Back_Iv.setOnClickListener(this);
		small_Rbtn.setOnClickListener(this);
		middle_Rbtn.setOnClickListener(this);
		large_Rbtn.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if ("night".equals(jxDao.searchData("day"))) {
			ScreenManagersUtils.setBrightness(this, 0.4f);
		} else {
			ScreenManagersUtils.setBrightness(this, 0.8f);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.small_rbtn:
			saveFont("small");
			break;
		case R.id.middle_rbtn:
			saveFont("middle");
			break;
		case R.id.large_rbtn:
			saveFont("large");
			break;
		default:
			break;
		}
		// Runs for every click, including the back icon, which falls to the default case and saves
		// nothing.
		finish();
	}

	public void saveFont(String fontStrg) {
		// Inserts when the key has no value yet and updates otherwise, so a later choice
		// overwrites the earlier one instead of adding a second entry.
		if (jxDao.searchData("fontstrg") == null) {
			jxDao.insertOneData("fontstrg", fontStrg);
		} else {
			jxDao.updateData("fontstrg", fontStrg);
		}
	}
}
