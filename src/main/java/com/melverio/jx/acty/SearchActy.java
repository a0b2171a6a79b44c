/*
 * Search entry screen that lists past searches and hot words and opens SearchResultActy with the
 * chosen keyword. History is a string set kept in shared preferences under "record". Typing a
 * keyword or tapping a hot word adds that word to the set before the result screen starts. Tapping
 * a history row starts the result screen without saving again. onCreate and onResume both rebuild
 * the history list from the set, so words added on the result screen appear on return. Hot words
 * come from a background SeverSocketThread, which posts its reply to handler with what=6; handler
 * then fills backdata and the hot list.
 */
package com.melverio.jx.acty;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.melverio.jx.R;
import com.melverio.jx.adapter.HotLvAdapter;
import com.melverio.jx.adapter.SearchLvAdapter;
import com.melverio.jx.adapter.SearchRecordAdapter;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.HotModel;
import com.melverio.jx.model.HotResModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.SharedPreferencesUtil;
import com.melverio.jx.view.RepeatListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class SearchActy extends JpushActy implements View.OnClickListener, View.OnTouchListener {

    private ProgressDialog progressDialog;// 进度条
    private Button search_Btn; // 搜索
    private EditText search_Edtv;// 搜索输入框
    private ImageView search_Back_Iv;// 搜索返回
    private HotResModel hotResModel;
    /**
     * Starts as an empty list, so the hot-list click guard ignores taps made before the reply
     * arrives. handler replaces the whole list when the reply comes.
     */
    private ArrayList<HotModel> backdata = new ArrayList<HotModel>();
    private RepeatListView hot_Search_Record;// 热门搜索
    private HotLvAdapter hotLvAdapter;
    private RepeatListView lv_Search_Record;// 搜索记录列表
    private SearchLvAdapter searchLvAdapter;
    private ImageView delete_Iv;// 清除搜索记录
    private String searchStrg;
    /**
     * A new dialog is built each time the delete icon is touched. onClick checks it for null
     * before dismissing.
     */
    private Dialog delDialog;
    private Button del_Cancel_Btn;// dialog
    private Button del_Sure_Btn;

    private JxDao jxDao;
    private SearchRecordAdapter searchRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_acty);

        initView();

        initListener();

        // A null set means nothing has been stored yet, and the history list is then left unbound.
        HashSet<String> hashSet = SharedPreferencesUtil.getSharedPreference(SearchActy.this, "record");
        if (hashSet != null) {
            Log.i("info", "客户端44444" + hashSet.size());
            getRecord(hashSet);
        }
        // 获取热门
        loadTagInfo();

    }

    /**
     * Copies the set into a new list and binds a fresh adapter and click listener on each call.
     * HashSet order is unspecified, so rows do not follow the order in which words were searched.
     */
    public void getRecord(HashSet<String> hashSet) {
        if (hashSet != null) {
            final ArrayList<String> record = new ArrayList<String>();
            Iterator<String> it = hashSet.iterator();
            while (it.hasNext()) {
                String key = it.next();
                record.add(key);
            }
            searchRecordAdapter = new SearchRecordAdapter(SearchActy.this, record);
            lv_Search_Record.setAdapter(searchRecordAdapter);
            lv_Search_Record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads from the list captured for this adapter, not from a fresh read of the
                    // set. That way the position always points at the row actually shown.
                    String searchKey = record.get(position);
                    Intent intentResult = new Intent(SearchActy.this, SearchResultActy.class);
                    intentResult.putExtra("searchKey", searchKey);
                    startActivity(intentResult);
                }
            });
        }

    }

    /**
     * 找控件
     */
    public void initView() {
        lv_Search_Record = (RepeatListView) findViewById(R.id.lv_search_record);// 搜索记录
        hot_Search_Record = (RepeatListView) findViewById(R.id.hot_search_record);// 热搜
        search_Btn = (Button) findViewById(R.id.search_btn);// 搜索
        search_Edtv = (EditText) findViewById(R.id.search_edtv);// 搜索输入
        search_Back_Iv = (ImageView) findViewById(R.id.search_back_iv);// 搜索返回按钮
        delete_Iv = (ImageView) findViewById(R.id.delete_iv);// 清除搜索记录
    }

    /**
     * 设置监听
     */
    public void initListener() {
        delete_Iv.setOnTouchListener(this);
        search_Btn.setOnClickListener(this);
        search_Back_Iv.setOnTouchListener(this);

        hot_Search_Record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes backdata, the same list that was given to HotLvAdapter.
                if (backdata != null && backdata.size() >= 1) {
                    String searchKey = backdata.get(position).getLabelName();
                    // 保存搜索记录
                    HashSet<String> hashSet = SharedPreferencesUtil.getSharedPreference(SearchActy.this, "record");
                    if (hashSet != null) {
                        hashSet.add(searchKey);
                        SharedPreferencesUtil.setSharedPreference(SearchActy.this, "record", hashSet);
                    } else {
                        HashSet<String> hash = new HashSet<String>();
                        hash.add(searchKey);
                        SharedPreferencesUtil.setSharedPreference(SearchActy.this, "record", hash);
                    }
                    Intent intentResult = new Intent(SearchActy.this, SearchResultActy.class);
                    intentResult.putExtra("searchKey", searchKey);
                    startActivity(intentResult);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading here shows words saved on SearchResultActy once the user comes back to this
        // screen.
        HashSet<String> hashSet = SharedPreferencesUtil.getSharedPreference(this, "record");
        if (hashSet != null) {
            Log.i("info", "客户端55555555555" + hashSet.size());
            getRecord(hashSet);
        }

        jxDao = JxDao.getInstance(this);
        // The value stored under "day" picks the brightness. "night" gives 0.4. Anything else
        // gives 0.8, including null, because "night".equals(null) is false.
        if ("night".equals(jxDao.searchData("day"))) {
            ScreenManagersUtils.setBrightness(SearchActy.this, 0.4f);
        } else {
            ScreenManagersUtils.setBrightness(SearchActy.this, 0.8f);
        }

    }

    /**
     * 获取热门
     */
    public void loadTagInfo() {
        // The progress dialog opened here is closed in handler case 6. The 6 passed to the thread
        // comes back as msg.what.
        if (NetUtils.checkNetStates(this)) {
            progressDialog = DialogUtils.showVersionProDialog(this);
            progressDialog.show();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("Action", "api_hot_words");
            SeverSocketThread severSocketThread = new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", map, handler, 6);
            severSocketThread.start();
        } else {
            DialogUtils.showToast(SearchActy.this, GetStringUtils.getResString(R.string.strg_net_status, SearchActy.this));
        }
    }

    /**
     * 搜索
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:// 搜索
                String searchKey = search_Edtv.getText().toString();
                // An empty field only shows a toast, and nothing is saved or started.
                if (!TextUtils.isEmpty(searchKey)) {
                    // 保存搜索记录
                    HashSet<String> hashSet = SharedPreferencesUtil.getSharedPreference(SearchActy.this, "record");
                    if (hashSet != null) {
                        hashSet.add(searchKey);
                        SharedPreferencesUtil.setSharedPreference(SearchActy.this, "record", hashSet);
                    } else {
                        HashSet<String> hash = new HashSet<String>();
                        hash.add(searchKey);
                        SharedPreferencesUtil.setSharedPreference(SearchActy.this, "record", hash);
                    }
                    Intent intentResult = new Intent(SearchActy.this, SearchResultActy.class);
                    intentResult.putExtra("searchKey", searchKey);
                    startActivity(intentResult);
                } else {
                    DialogUtils.showToast(SearchActy.this, getResources().getString(R.string.strg_input_search));
                }
                break;
            // The cancel and confirm buttons live in the delete dialog built in onTouch, which
            // sets this activity as their click listener.
            case R.id.del_cancel_btn:// 取消
                if (delDialog != null && delDialog.isShowing()) {
                    delDialog.dismiss();
                }
                break;
            case R.id.del_sure_btn:// 确认
                if (delDialog != null && delDialog.isShowing()) {
                    delDialog.dismiss();
                }
                // After clearing, the set is read again. If it is gone, an empty set is bound, so
                // the history list shows no rows.
                SharedPreferencesUtil.clearData(this);// 清空记录信息
                HashSet<String> hashSet = SharedPreferencesUtil.getSharedPreference(SearchActy.this, "record");
                if (hashSet != null) {
                    getRecord(hashSet);
                } else {
                    HashSet<String> emptySet = new HashSet<String>();
                    getRecord(emptySet);
                    searchRecordAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 获取搜索信息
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
            DialogUtils.showToast(SearchActy.this, GetStringUtils.getResString(R.string.strg_net_status, SearchActy.this));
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
                case 6:// 热门搜索信息
                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    String backStrg = (String) msg.obj;
                    // The back code is read before the full parse. Only 1001 leads to the
                    // HotResModel parse; any other code is shown through signInfo as a toast.
                    int back = GsonUtil.getBackcode(backStrg);
                    if (1001 == back) {
                        hotResModel = GsonUtil.json2bean(backStrg, HotResModel.class);
                        backdata = hotResModel.getBackdata();
                        // A null or empty list keeps whatever adapter the hot list already had.
                        if (backdata != null && backdata.size() >= 1) {
                            hotLvAdapter = new HotLvAdapter(SearchActy.this, backdata);
                            hot_Search_Record.setAdapter(hotLvAdapter);
                        }
                    } else {
                        DialogUtils.showToast(SearchActy.this, GetStringUtils.signInfo(back));
                    }
                    break;
            }

        }
    };

    /**
     * onTouch
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.search_back_iv:// 返回
                finish();
                break;
            case R.id.delete_iv:// 清除搜索记录
                // The confirm dialog opens only when stored history exists. Otherwise a toast is
                // shown.
                HashSet<String> hashSet = SharedPreferencesUtil.getSharedPreference(SearchActy.this, "record");
                if (hashSet != null) {
                    View dialog = LayoutInflater.from(this).inflate(
                            R.layout.dialog_del_record, null);
                    delDialog = new Dialog(this, R.style.email_dialog_screen);
                    del_Cancel_Btn = (Button) dialog.findViewById(R.id.del_cancel_btn);
                    del_Sure_Btn = (Button) dialog.findViewById(R.id.del_sure_btn);
                    del_Cancel_Btn.setOnClickListener(this);
                    del_Sure_Btn.setOnClickListener(this);
                    delDialog.setContentView(dialog);
                    // Back presses and outside taps cannot close the dialog, so only the two
                    // buttons dismiss it.
                    delDialog.setCancelable(false);
                    delDialog.setCanceledOnTouchOutside(false);
                    delDialog.show();
                } else {
                    DialogUtils.showToast(SearchActy.this, getResources().getString(R.string.strg_search_msg));
                }
                break;
        }
        // Returning false leaves the touch unconsumed.
        return false;
    }

}
