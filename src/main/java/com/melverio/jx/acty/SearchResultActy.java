/*
 * Result screen that runs a keyword search and shows its parts in fragments. The parts are
 * articles, recommendations and favorites, each chosen with a radio tab. The keyword comes from
 * the "searchKey" extra and is searched at once in onCreate. The button runs a new search with the
 * edited text and saves that text to the "record" history set. A background SeverSocketThread
 * returns the reply to handler with what=7. handler keeps the parsed SearchModel and shows the
 * article fragment. The tabs later read the same stored SearchModel. Every swap goes through
 * getFrag into the searchFlyt container.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import cn.jpush.android.api.JPushInterface;

import com.melverio.jx.R;
import com.melverio.jx.base.BaseApplication;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.frag.ArticleFrag;
import com.melverio.jx.frag.CollFrag;
import com.melverio.jx.frag.NoArticleFrag;
import com.melverio.jx.frag.NoColFrag;
import com.melverio.jx.frag.RecommendFrag;
import com.melverio.jx.model.SearchModel;
import com.melverio.jx.model.SearchResModel;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.SharedPreferencesUtil;
import com.melverio.jx.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.HashSet;

public class SearchResultActy extends FragmentActivity implements View.OnTouchListener, View.OnClickListener {
    private SearchResModel searchResModel;
    private SearchModel searchModel;
    private ProgressDialog progressDialog;
    private String searchKey;
    private UserModel userModel;
    /**
     * Stays 0 when no user is stored, and that 0 is sent as mid.
     */
    private int mid;
    private BaseApplication baseApplication;

    private FragmentManager fragManager;

    /**
     * Begun in initView but replaced in getFrag before any commit.
     */
    private FragmentTransaction fragmentTransaction;
    private ImageView search_Back_Iv;// 搜索返回
    private Button search_Btn; // 搜索
    private EditText search_Edtv;// 搜索输入框
    private RadioButton article_Rbtn;// 文章
    private RadioButton introduce_Rbtn;// 简介
    private RadioButton col_Rbtn;// 收藏
    private JxDao jxDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acty_search_result);

        baseApplication = BaseApplication.getInstance();

        // Read before initView, because initView copies it into the input field.
        searchKey = getIntent().getStringExtra("searchKey");

        initView();

        initListener();

        // 获取用户
        userModel = UserInfoUtils.getUser(this);
        if (userModel != null) {
            // Integer.parseInt throws NumberFormatException if the stored mid is not a plain
            // integer.
            mid = Integer.parseInt(userModel.getMid());
        }

        // Without a keyword no request is made, and the container stays empty until a search is
        // run.
        if (!TextUtils.isEmpty(searchKey)) {
            search_Edtv.setText(searchKey);
            loadSearchInfo(mid, searchKey);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        jxDao = JxDao.getInstance(this);
        // Same brightness rule as SearchActy: "night" gives 0.4 and anything else gives 0.8.
        if ("night".equals(jxDao.searchData("day"))) {
            ScreenManagersUtils.setBrightness(SearchResultActy.this, 0.4f);
        } else {
            ScreenManagersUtils.setBrightness(SearchResultActy.this, 0.8f);

        }
        // JPushInterface.onResume is paired with the JPushInterface.onPause call in onPause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * Skips the request and shows a toast when there is no network. Otherwise it opens a progress
     * dialog, which handler closes when the reply arrives.
     */
    public void loadSearchInfo(int mid, String words) {
        if (NetUtils.checkNetStates(this)) {
            progressDialog = DialogUtils.showVersionProDialog(this);
            progressDialog.show();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("Action", "api_user_search_info");// 接口名称
            map.put("mid", mid);
            map.put("words", words);
            SeverSocketThread severSocketThread = new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", map, handler, 7);
            severSocketThread.start();
        } else {
            DialogUtils.showToast(SearchResultActy.this, GetStringUtils.getResString(R.string.strg_net_status, SearchResultActy.this));
        }
    }

    /**
     * 获取线程消息
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 7:// 搜索信息
                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    String backStrg = (String) msg.obj;
                    int back = GsonUtil.getBackcode(backStrg);
                    // Only back code 1001 is parsed. searchModel is kept so that the tab clicks
                    // can reuse it without asking the server again.
                    if (1001 == back) {
                        searchResModel = GsonUtil.json2bean(backStrg, SearchResModel.class);
                        searchModel = searchResModel.getBackdata();
                        // Each reply shows the article result. The search button re-checks the
                        // article tab, so the checked tab matches the fragment shown.
                        if (searchModel.getArtList() != null && searchModel.getArtList().size() >= 1) {
                            ArticleFrag articleFrag = new ArticleFrag();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("searchVO", searchModel);
                            articleFrag.setArguments(bundle);
                            getFrag(articleFrag);
                        } else {
                            NoArticleFrag noArticleFrag = new NoArticleFrag();
                            getFrag(noArticleFrag);
                        }
                    } else {
                        DialogUtils.showToast(SearchResultActy.this, GetStringUtils.signInfo(back));
                    }
                    break;
            }

        }
    };


    public void initView() {
        fragManager = getSupportFragmentManager();
        fragmentTransaction = fragManager.beginTransaction();

        search_Back_Iv = (ImageView) findViewById(R.id.search_back_iv);// 搜索返回按钮
        search_Edtv = (EditText) findViewById(R.id.search_edtv);// 搜索输入
        search_Btn = (Button) findViewById(R.id.search_btn);// 搜索
        article_Rbtn = (RadioButton) findViewById(R.id.article_rbtn);
        introduce_Rbtn = (RadioButton) findViewById(R.id.introduce_rbtn);
        col_Rbtn = (RadioButton) findViewById(R.id.col_rbtn);
        search_Edtv.setText(searchKey);
    }

    public void initListener() {
        search_Back_Iv.setOnTouchListener(this);
        search_Btn.setOnClickListener(this);

        article_Rbtn.setChecked(true);
        article_Rbtn.setOnClickListener(this);
        introduce_Rbtn.setOnClickListener(this);
        col_Rbtn.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.search_back_iv:// 返回
                finish();
                break;
        }
        return false;
    }

    /**
     * 刷新当前Activity
     */
    public void reload() {
        // Relaunches this activity with its own intent, so the "searchKey" extra is kept and
        // onCreate searches again. FLAG_ACTIVITY_NO_ANIMATION suppresses the opening transition.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.article_rbtn:
                // searchModel is null until the first successful reply, so tab clicks before that do
                // nothing.
                if (searchModel != null) {
                    if (searchModel.getArtList() != null && searchModel.getArtList().size() >= 1) {
                        ArticleFrag articleFrag = new ArticleFrag();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("searchVO", searchModel);
                        articleFrag.setArguments(bundle);
                        getFrag(articleFrag);
                    } else {
                        NoArticleFrag noArticleFrag = new NoArticleFrag();
                        getFrag(noArticleFrag);
                    }
                }
                break;
            case R.id.introduce_rbtn:
                if (searchModel != null) {
                    // The recommendation tab falls back to NoArticleFrag when the list is empty.
                    if (searchModel.getRecList() != null && searchModel.getRecList().size() >= 1) {
                        RecommendFrag recommendFrag = new RecommendFrag();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("searchVO", searchModel);
                        recommendFrag.setArguments(bundle);
                        getFrag(recommendFrag);
                    } else {
                        NoArticleFrag noArticleFrag = new NoArticleFrag();
                        getFrag(noArticleFrag);
                    }
                }
                break;
            case R.id.col_rbtn:
                if (searchModel != null) {
                    // Every tab passes the whole SearchModel under "searchVO", and each fragment
                    // picks out its own list.
                    if (searchModel.getFavoritesList() != null && searchModel.getFavoritesList().size() >= 1) {
                        CollFrag collFrag = new CollFrag();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("searchVO", searchModel);
                        collFrag.setArguments(bundle);
                        getFrag(collFrag);
                    } else {
                        NoColFrag noColFrag = new NoColFrag();
                        getFrag(noColFrag);
                    }
                }
                break;
            case R.id.search_btn:
                // The article tab is checked first because handler always shows the article result
                // for a new reply.
                article_Rbtn.setChecked(true);
                searchKey = search_Edtv.getText().toString();
                // An empty field is ignored silently, with no toast.
                if (!TextUtils.isEmpty(searchKey)) {
                    // 保存搜索记录
                    HashSet<String> hashSet = SharedPreferencesUtil.getSharedPreference(SearchResultActy.this, "record");
                    if (hashSet != null) {
                        hashSet.add(searchKey);
                        SharedPreferencesUtil.setSharedPreference(SearchResultActy.this, "record", hashSet);
                    } else {
                        HashSet<String> hash = new HashSet<String>();
                        hash.add(searchKey);
                        SharedPreferencesUtil.setSharedPreference(SearchResultActy.this, "record", hash);
                    }
                    // Uses the mid read in onCreate, so it stays 0 when no user was found then.
                    loadSearchInfo(mid, searchKey);
                }
                break;
        }
    }

    /**
     * A new transaction is begun on every call because a committed transaction cannot be reused.
     * replace removes whatever fragment searchFlyt held.
     */
    public void getFrag(Fragment fragment) {
        fragmentTransaction = fragManager.beginTransaction();
        fragmentTransaction.replace(R.id.searchFlyt, fragment);
        fragmentTransaction.commitAllowingStateLoss();//回复可能在界面离开后才到
    }
}
