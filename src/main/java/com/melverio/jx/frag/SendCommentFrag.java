/*
 * Shows the comments fetched from the server for the stored user and deletes one after the user
 * confirms in a dialog. onCreateView reads the user and, if there is one, calls loadRecInfo. That
 * method starts a SeverSocketThread, which replies to the shared handler with what 66; the handler
 * parses the JSON into RecCommentRes and rebuilds the list through setRecData. delComment sends a
 * delete request that is answered with what 73. On backcode 1001 the handler reloads the list with
 * the same arguments as the first load, and after every delete reply it shows a toast chosen from
 * the backcode. Both requests share the progressDialog field, which the handler closes.
 */
package com.melverio.jx.frag;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.melverio.jx.R;
import com.melverio.jx.adapter.SendCommentExAdapter;
import com.melverio.jx.model.ErrorResVO;
import com.melverio.jx.model.RecCommentRes;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.SharedPreferencesUtil;
import com.melverio.jx.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SendCommentFrag extends Fragment{

    private View sendView;
    private ListView send_Lv;
    private ProgressDialog progressDialog;
    /**
     * The same list instance is reused across loads: the handler clears and refills it, then
     * passes it to each new adapter.
     */
    private ArrayList<RecCommentRes> backdata=new ArrayList<>();

    private SendCommentExAdapter sendCommentExAdapter;
    private UserModel userModel;
    /**
     * Parsed from UserModel.getMid() with Integer.parseInt, which throws NumberFormatException if
     * the stored value is not numeric.
     */
    private int mid;
    private Dialog delDialog;


    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * replies sent from the request threads are handled on that thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 66:
                    // The progress dialog is closed before the activity check, so it is closed
                    // even when the fragment has been detached.
                    if(progressDialog!= null && progressDialog.isShowing()){
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    // A detached fragment returns null here; returning early avoids resource
                    // lookups and toasts against a null activity.
                    if (getActivity() == null) {
                        return;
                    }
                    String backStrg = (String) msg.obj;
                    Log.i("info",backStrg);
                    RecCommentRes recCommentRes = GsonUtil.json2bean(backStrg,RecCommentRes.class);
                    // A reply without backdata leaves the current list unchanged and only shows
                    // the no-comment toast.
                    if(recCommentRes.getBackdata() != null){
                        backdata.clear();
                        backdata.addAll(recCommentRes.getBackdata());
                        setRecData(backdata);
                    }else{
                        DialogUtils.showToast(getActivity(),getActivity().getResources().getString(R.string.strg_no_comment));
                    }

                    break;
                case 73:
                    if(progressDialog!= null && progressDialog.isShowing()){
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    String delStrg = (String) msg.obj;
                    ErrorResVO errorResVO = GsonUtil.json2bean(delStrg,ErrorResVO.class);
                    // Only backcode 1001 triggers a reload. The user is read from storage again
                    // and loadRecInfo gets typeId 3 and flag 2, the same arguments as in
                    // onCreateView.
                    if(1001 == errorResVO.getBackcode()){
                        userModel = UserInfoUtils.getUser(getActivity());
                        mid=Integer.parseInt(userModel.getMid());
                        loadRecInfo(mid,3,2);
                    }
                    // This runs for every backcode, including 1001, so a toast always follows a
                    // delete reply.
                    DialogUtils.showToast(getActivity(), GetStringUtils.delComment(errorResVO.getBackcode()));
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        sendView = inflater.inflate(R.layout.frag_send_comment,container,false);
        initView(sendView);
        userModel = UserInfoUtils.getUser(getActivity());
        // With no stored user, nothing is requested and the list stays empty.
        if(userModel != null) {
            mid=Integer.parseInt(userModel.getMid());
            loadRecInfo(mid,3,2);
        }
        return sendView;
    }


    public void initView(View view){
        send_Lv = (ListView)view.findViewById(R.id.send_lv);
    }
    /**
     * 加载服务端的list 列表
     */
    public void loadRecInfo(int mid,int typeId,int flag){
        if (NetUtils.checkNetStates(getActivity())) {
            progressDialog = DialogUtils.showVersionProDialog(getActivity());
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_get_message_info");
            hashMap.put("mid",mid);
            hashMap.put("typeId",typeId);
            hashMap.put("flag",flag);
            SeverSocketThread messReqThread = new SeverSocketThread("http://www.server.example/HomeJX/index.php?s=API", hashMap, handler, 66);
            messReqThread.start();
        }else {
            DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
        }

    }


    /**
     * A new adapter is built and set on every call instead of updating the old one; the adapter is
     * also given this fragment.
     */
    public void setRecData(ArrayList<RecCommentRes> backdata){
        sendCommentExAdapter = new SendCommentExAdapter(getActivity(),backdata,this);
        send_Lv.setAdapter(sendCommentExAdapter);
        sendCommentExAdapter.notifyDataSetChanged();

    }

    /**
     * Before building the dialog, it stores "-1" under "cId" in shared preferences. The dialog
     * cannot be closed with the back button or by touching outside it, so the user has to choose
     * one of its two buttons.
     */
    public void delComment(final int mid, int pos, final int cId){
        SharedPreferencesUtil.saveStringData(getActivity(),"cId",String.valueOf(-1));
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_del_comment,null);
        delDialog = new Dialog(getActivity(), R.style.email_dialog_screen);
        Button del_Cancel_Btn= ((Button)dialogView.findViewById(R.id.del_cancel_btn));
        Button del_Sure_Btn = (Button)dialogView.findViewById(R.id.del_sure_btn);
        del_Cancel_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog.dismiss();
            }
        });
        del_Sure_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the network check, so it closes whether or not the
                // request goes out.
                delDialog.dismiss();
                if (NetUtils.checkNetStates(getActivity())) {
                    progressDialog = DialogUtils.showVersionProDialog(getActivity());
                    progressDialog.show();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("Action", "api_del_comment");
                    hashMap.put("mid",mid);
                    hashMap.put("cId",cId);
                    // The reply comes back as what 73, which is the handler case that may reload
                    // the list.
                    SeverSocketThread severSocketThread = new SeverSocketThread("http://www.server.example/HomeJX/index.php?s=API", hashMap, handler, 73);
                    severSocketThread.start();
                } else {
                    DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
                }
            }
        });
        delDialog.setContentView(dialogView);
        delDialog.setCancelable(false);
        delDialog.setCanceledOnTouchOutside(false);
        delDialog.show();
    }



}
