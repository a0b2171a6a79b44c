/*
 * Shows the points-shop product grid and opens a product's detail screen from either a cell tap or
 * the exchange button inside a cell. onCreateView wires both click paths and calls loadProduct.
 * loadProduct shows a progress dialog and starts a SeverSocketThread with the product-list action,
 * the user id, the handler and code 63. The handler takes the JSON String from msg.obj, closes the
 * dialog, parses MarketModelRes and keeps its list in marketList. toDetail later indexes that list
 * by grid position.
 */
package com.melverio.jx.frag;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.melverio.jx.R;
import com.melverio.jx.acty.ProductDetailActy;
import com.melverio.jx.adapter.GridViewAdapter;
import com.melverio.jx.model.MarketModel;
import com.melverio.jx.model.MarketModelRes;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 积分商城: 商品列表
 */
public class MarketFrag extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    private GridView market_Gv;
    private ProgressDialog progressDialog;
    /**
     * Set only together with the grid adapter, so it is non-null whenever a cell exists to be
     * clicked; positions passed to toDetail index into it.
     */
    private ArrayList<MarketModel> marketList;
    private UserModel userModel;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Must match the code that loadProduct passes along with this handler.
                case 63:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    String backStrg = (String) msg.obj;
                    Log.i("info", backStrg);
                    MarketModelRes res = GsonUtil.json2bean(backStrg, MarketModelRes.class);
                    // A null parse result or missing backdata leaves marketList and the grid
                    // unchanged and shows the no-data toast instead.
                    if (res != null && res.getBackdata() != null) {
                        marketList = res.getBackdata();
                        market_Gv.setAdapter(new GridViewAdapter(getActivity(), marketList));
                    } else {
                        DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_no_data, getActivity()));
                    }
                    break;
            }
        }
    };

    public MarketFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_market, container, false);
        market_Gv = (GridView) view.findViewById(R.id.market_gv);
        market_Gv.setOnItemClickListener(this);
        // 兑换按钮: GridViewAdapter gives it no listener, so each new cell's button is wired here
        market_Gv.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Runs for each child added to the grid; a child without the button is skipped,
                // and setting the same listener again does no harm.
                Button exchange_Btn = (Button) child.findViewById(R.id.exchange_btn);
                if (exchange_Btn != null) {
                    exchange_Btn.setOnClickListener(MarketFrag.this);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        userModel = UserInfoUtils.getUser(getActivity());
        // With no stored user the list is still requested, using mid 0; otherwise mid must be a
        // decimal integer string or parseInt throws.
        loadProduct(userModel == null ? 0 : Integer.parseInt(userModel.getMid()));
        return view;
    }

    /**
     * 获取商品列表
     */
    public void loadProduct(int mid) {
        if (NetUtils.checkNetStates(getActivity())) {
            progressDialog = DialogUtils.showVersionProDialog(getActivity());
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_get_product_list");
            hashMap.put("mid", mid);
            new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap, handler, 63).start();
        } else {
            DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
        }
    }

    /**
     * 商品详情
     */
    public void toDetail(int position) {
        Intent intent = new Intent(getActivity(), ProductDetailActy.class);
        // The grid position maps straight to the same index in marketList; for example, tapping
        // the third cell (position 2) sends the proId of marketList.get(2) under the proid extra.
        intent.putExtra("proid", marketList.get(position).getProId());
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        toDetail(position);
    }

    @Override
    public void onClick(View v) {
        // The button has no position of its own, so the grid finds the cell that contains it and
        // that cell's position is used.
        toDetail(market_Gv.getPositionForView(v));
    }
}
