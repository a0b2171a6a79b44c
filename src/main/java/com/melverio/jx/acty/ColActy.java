/*
 * Lists the user's saved items and lets the user delete several at once. onCreate parses the user
 * id and requests the list with what-code 58; the handler stores the reply's data in backdata and
 * binds it through UserCollAdapter, whose item clicks open a detail screen chosen by content
 * status. The edit button toggles a show flag on every item and the bottom bar, the select-all box
 * writes every position into the adapter's state map, and the confirm button gathers the checked
 * ids into delIdStrg and asks for confirmation. Confirming sends those ids with code 59, and a
 * 1001 reply restarts the activity to load the list again.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melverio.jx.R;
import com.melverio.jx.adapter.UserCollAdapter;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.ColResModel;
import com.melverio.jx.model.CommonResVO;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个人的咨询收藏
 */
public class ColActy extends JpushActy implements View.OnTouchListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ImageView col_Back_Iv;  //返回
    private Button col_Edit_Btn;   //编辑
    private ListView col_Lv;    //显示收藏信息的列表
    private UserCollAdapter userCollAdapter;
    private ColResModel colModel;
    private UserModel userModel;
    /**
     * Parsed once in onCreate and reused as the user id of the delete request.
     */
    private int mid;
    private ProgressDialog progressDialog;
    private JxDao jxDao;

    private LinearLayout col_Bottom_Llyt;   //底部布局
    private Button col_Sure_Btn;    //确定
    private CheckBox all_Sel_Cbox;  //全选

    private Dialog delDialog;    //提示删除的对话框
    private Button del_Cancel_Btn;
    private Button del_Sure_Btn;

    /**
     * Comma-terminated list of checked article ids, rebuilt by each showSelected call and read
     * when the dialog's confirm button is pressed.
     */
    private String delIdStrg = "";   //记录删除的咨询id
    /**
     * The list from the last successful load; the adapter shows this same list, so changing its
     * show flags changes the rows after a notify.
     */
    private ArrayList<ColResModel> backdata;
    /**
     * Edit-mode parity: odd means the selection controls are shown, even means they are hidden.
     */
    private int editCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_col);
        userModel = UserInfoUtils.getUser(ColActy.this);
        // Loading starts before initView, but the reply is handled on the main thread only after
        // onCreate returns, so the views are bound by then.
        if (userModel != null) {
            mid = Integer.parseInt(userModel.getMid());
            loadColInfo(mid);
        }

        initView();
        initListener();
    }


    public void initView() {
        col_Back_Iv = (ImageView) findViewById(R.id.col_back_iv);
        col_Edit_Btn = (Button) findViewById(R.id.col_edit_btn);
        col_Lv = (ListView) findViewById(R.id.col_lv);
        col_Bottom_Llyt = (LinearLayout) findViewById(R.id.col_bottom_llyt);
        col_Sure_Btn = (Button) findViewById(R.id.col_sure_btn);
        all_Sel_Cbox = (CheckBox) findViewById(R.id.all_sel_cbox);
    }


    public void initListener() {
        col_Back_Iv.setOnTouchListener(this);
        col_Edit_Btn.setOnClickListener(this);
        col_Sure_Btn.setOnClickListener(this);
        all_Sel_Cbox.setOnCheckedChangeListener(this);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.col_back_iv:
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.col_edit_btn:
                // The count moves only when the list has items, so with an empty list the click
                // changes nothing. Example: the first click with items takes editCount to 1 (odd)
                // and shows the checkboxes; the second takes it to 2 and hides them.
                if (backdata != null && backdata.size() >= 1) editCount++;//列表为空时不切换
                //切换多选按钮的显示
                if (editCount % 2 == 0) {
                    // Clearing every show flag and notifying the adapter hides the selection
                    // controls; the button goes back to the edit label and the bottom bar is
                    // hidden.
                    if (backdata != null && backdata.size() >= 1) {
                        for (int i = 0; i < backdata.size(); i++) {
                            backdata.get(i).setShowFlag(false);
                        }
                        if (userCollAdapter != null) {
                            userCollAdapter.notifyDataSetChanged();
                        }
                        col_Edit_Btn.setText(getResources().getString(R.string.strg_edit));
                        col_Bottom_Llyt.setVisibility(View.GONE);
                    }

                } else {
                    // Setting every show flag reveals the checkboxes, the button switches to the
                    // cancel label and the bottom bar with confirm and select-all appears.
                    if (backdata != null && backdata.size() >= 1) {
                        for (int i = 0; i < backdata.size(); i++) {
                            backdata.get(i).setShowFlag(true);
                        }
                        if (userCollAdapter != null) {
                            userCollAdapter.notifyDataSetChanged();
                        }
                        col_Edit_Btn.setText(getResources().getString(R.string.strg_cancel));
                        col_Bottom_Llyt.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.col_sure_btn:     //多选删除
                showSelected();
                break;

            /**
             * 提示框的取消 确定
             */
            case R.id.del_cancel_btn:
                // The two dialog buttons share this listener, which showSelected sets on them each
                // time it builds the dialog.
                if (delDialog != null && delDialog.isShowing()) {
                    delDialog.dismiss();
                }
                break;
            case R.id.del_sure_btn:     //提示框的确定
                if (delDialog != null && delDialog.isShowing()) {
                    delDialog.dismiss();
                }
                Log.i("info", "选中的id" + delIdStrg);
                // The request uses the ids gathered by the most recent showSelected call.
                delColInfo(mid, delIdStrg);
                break;
            default:
                break;
        }
    }

    /**
     * 删除收藏 显示被选中删除的项
     */
    public void showSelected() {
        ArrayList<ColResModel> userColModels = new ArrayList<>();
        // The state map belongs to the adapter and is keyed by row position; a position never set
        // gives null, which Boolean.TRUE.equals counts as unchecked.
        HashMap<Integer, Boolean> state = userCollAdapter.state;
        delIdStrg = "";
        for (int j = 0; j < userCollAdapter.getCount(); j++) {
            Log.i("info", "选中state.get(" + j + ")==" + String.valueOf(state.get(j)));
            if (Boolean.TRUE.equals(state.get(j))) {
                ColResModel selModel = (ColResModel) userCollAdapter.getItem(j);
                Log.i("info", "选中state.get(" + j + ")==" + selModel.getTitle());
                // Each id gets a trailing comma, so checked ids 5 and 9 give "5,9,"; an empty
                // string afterwards means nothing was checked.
                delIdStrg += selModel.getArtId() + ",";
            }
        }
        if (!TextUtils.isEmpty(delIdStrg)) {
            View clearView = LayoutInflater.from(ColActy.this).inflate(R.layout.dialog_del, null);
            // A fresh dialog is built on each call; it cannot be closed by the back key or an
            // outside touch, so only its two buttons close it.
            delDialog = new Dialog(this, R.style.email_dialog_screen);
            del_Cancel_Btn = (Button) clearView.findViewById(R.id.del_cancel_btn);
            del_Sure_Btn = (Button) clearView.findViewById(R.id.del_sure_btn);
            del_Cancel_Btn.setOnClickListener(this);
            del_Sure_Btn.setOnClickListener(this);
            delDialog.setContentView(clearView);
            delDialog.setCancelable(false);
            delDialog.setCanceledOnTouchOutside(false);
            delDialog.show();
        } else {
            DialogUtils.showToast(ColActy.this, GetStringUtils.getResString(R.string.strg_choice, this));
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 58:   //获取收藏
                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    String backStrg = (String) msg.obj;
                    Log.i("info", backStrg);
                    colModel = GsonUtil.json2bean(backStrg, ColResModel.class);

                    // Only back code 1001 stores and shows data; other codes leave backdata and
                    // the list unchanged with no message.
                    if (1001 == colModel.getBackcode()) {
                        if (colModel.getBackdata() != null) {
                            backdata = colModel.getBackdata();
                            setColAdapter(backdata);
                        } else {
                            DialogUtils.showToast(ColActy.this, getResources().getString(R.string.msg_no_data));
                        }
                    }
                    break;
                case 59:    //删除选中的收藏
                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    String delStrg = (String) msg.obj;
                    CommonResVO commonResVO = GsonUtil.json2bean(delStrg, CommonResVO.class);
                    // The toast text is chosen from the back code for every reply, success or not.
                    DialogUtils.showToast(ColActy.this, GetStringUtils.delColCode(commonResVO.getBackcode()));
                    // On success the whole activity restarts, which runs onCreate again and
                    // fetches the list anew rather than removing rows locally.
                    if (1001 == commonResVO.getBackcode()) {
                        //重新加载收藏信息
                        reload();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取收藏
     *
     * @param mid
     */
    public void loadColInfo(int mid) {
        // Offline, no request is sent and only a toast shows.
        if (NetUtils.checkNetStates(ColActy.this)) {
            progressDialog = DialogUtils.showVersionProDialog(ColActy.this);
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_user_favorites_list");
            hashMap.put("mid", mid);
            new SeverSocketThread("http://www.app-server.example/HomeJX/index.php?s=API", hashMap, handler, 58).start();
        } else {
            DialogUtils.showToast(ColActy.this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }

    /**
     * 删除咨询收藏
     *
     * @param mid
     * @param artIds
     */
    public void delColInfo(int mid, String artIds) {
        // The artIds value is sent exactly as built in showSelected, trailing comma included.
        if (NetUtils.checkNetStates(ColActy.this)) {
            progressDialog = DialogUtils.showVersionProDialog(ColActy.this);
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_user_del_favorites");
            hashMap.put("mid", mid);
            hashMap.put("artIds", artIds);
            new SeverSocketThread("http://www.app-server.example/HomeJX/index.php?s=API", hashMap, handler, 59).start();
        } else {
            DialogUtils.showToast(ColActy.this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        jxDao = JxDao.getInstance(ColActy.this);
        // The value stored under key "day" picks the brightness: "night" gives 0.4, and anything
        // else, null included, gives 0.8.
        if ("night".equals(jxDao.searchData("day"))) {
            ScreenManagersUtils.setBrightness(ColActy.this, 0.4f);
        } else {
            ScreenManagersUtils.setBrightness(ColActy.this, 0.8f);
        }
    }

    /**
     * 设置适配器
     */
    public void setColAdapter(final ArrayList<ColResModel> backdata) {
        // The click listener reads from the list passed here, so each clicked position maps
        // straight onto the row the adapter was given.
        userCollAdapter = new UserCollAdapter(ColActy.this, backdata);
        col_Lv.setAdapter(userCollAdapter);

        col_Lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ColResModel colResModel = backdata.get(position);
                // Status 1 shows only a toast; 2 opens the article screen and 3 the web detail
                // screen, both with the id as a string under "proid" and the type id under
                // "typeId"; any other status does nothing.
                switch (colResModel.getContStatus()) {
                    case 1: //信息被删除 不执行操作
                        DialogUtils.showToast(ColActy.this, getResources().getString(R.string.strg_item_no_content));
                        break;
                    case 2: //文章
                        Intent intent = new Intent(ColActy.this, NewsInfoDetailActy.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("proid", String.valueOf(colResModel.getArtId()));
                        bundle.putInt("typeId", colResModel.getIndusTypeId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3: //网页详情
                        Intent intentWeb = new Intent(ColActy.this, WebInfoDetailActy.class);
                        Bundle bundleWeb = new Bundle();
                        bundleWeb.putString("proid", String.valueOf(colResModel.getArtId()));
                        bundleWeb.putInt("typeId", colResModel.getIndusTypeId());
                        intentWeb.putExtras(bundleWeb);
                        startActivity(intentWeb);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 重新加载收藏信息
     */
    public void reload() {
        // Reuses the intent that started this activity so the same extras return; the zero
        // transition and the no-animation flag keep the restart from showing a screen change.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes one entry per item of backdata, so it needs a prior successful load that set both
        // backdata and userCollAdapter; the notify afterwards redraws the checkboxes from the map.
        if (isChecked) {
            //如果选中 全选
            for (int i = 0; i < backdata.size(); i++) {
                userCollAdapter.state.put(i, true);
            }
        } else {
            for (int i = 0; i < backdata.size(); i++) {
                userCollAdapter.state.put(i, false);
            }
        }
        for (int k = 0; k < userCollAdapter.state.size(); k++) {
            Log.i("info", "选中所有" + String.valueOf(userCollAdapter.state.get(k)));
        }
        userCollAdapter.notifyDataSetChanged();
    }
}
