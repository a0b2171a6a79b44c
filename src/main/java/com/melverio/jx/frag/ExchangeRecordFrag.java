/*
 * Loads the signed-in user's exchange orders and shows them in a list. onCreateView reads the
 * stored user and calls loadOrder only when one exists. loadOrder shows a progress dialog and
 * starts a SeverSocketThread with the order-list action, the user's id, the handler and code 64.
 * The handler expects the reply as a String in msg.obj under what 64. It closes the dialog, parses
 * the JSON into ExchangeModelRes, and then either sets an ExchangeRecordAdapter or shows a no-data
 * toast.
 */
package com.melverio.jx.frag;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melverio.jx.R;
import com.melverio.jx.adapter.ExchangeRecordAdapter;
import com.melverio.jx.model.ExchangeModelRes;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.UserInfoUtils;

import java.util.HashMap;

/**
 * 兑换记录: 用户的商品订单
 */
public class ExchangeRecordFrag extends Fragment {
    private ListView exchange_Lv;
    private ProgressDialog progressDialog;
    private UserModel userModel;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment; any what other than 64 is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 64:
                    // The dialog is closed before the detach check so it is not left on screen
                    // when the reply arrives after the fragment has left its activity.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    String backStrg = (String) msg.obj;
                    Log.i("info", backStrg);
                    ExchangeModelRes res = GsonUtil.json2bean(backStrg, ExchangeModelRes.class);
                    // A null parse result, or one with no backdata, falls to the no-data toast; an
                    // empty list still gets an adapter and shows nothing.
                    if (res != null && res.getBackdata() != null) {
                        exchange_Lv.setAdapter(new ExchangeRecordAdapter(getActivity(), res.getBackdata()));
                    } else {
                        DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_no_data, getActivity()));
                    }
                    break;
            }
        }
    };

    public ExchangeRecordFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_exchange_list, container, false);
        exchange_Lv = (ListView) view.findViewById(R.id.exchange_lv);
        userModel = UserInfoUtils.getUser(getActivity());
        if (userModel != null) {
            // mid must be a decimal integer string, or parseInt throws; with no stored user no
            // request is made.
            loadOrder(Integer.parseInt(userModel.getMid()));
        }
        return view;
    }

    /**
     * 获取兑换记录
     */
    public void loadOrder(int mid) {
        if (NetUtils.checkNetStates(getActivity())) {
            // Kept in the field so the handler can close it once the reply arrives.
            progressDialog = DialogUtils.showVersionProDialog(getActivity());
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_get_order_list");
            hashMap.put("mid", mid);
            new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap, handler, 64).start();
        } else {
            DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
        }
    }
}
