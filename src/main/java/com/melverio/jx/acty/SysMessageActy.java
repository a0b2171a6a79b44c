/*
 * System message screen: onCreate requests the message list, and gainDetail requests the full
 * content of one message. Both requests run on SeverSocketThread and return JSON to handler, as
 * message 68 for the list and 67 for a detail. The position of the item whose detail was requested
 * is kept in BaseApplication's message position flag: gainDetail sets it, the 67 reply reads it to
 * expand that row, and onDestroy resets it to -1. A detail reply depends on allMsgList having been
 * filled by an earlier 68 reply.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.melverio.jx.R;
import com.melverio.jx.adapter.SysMsgExAdapter;
import com.melverio.jx.base.BaseApplication;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.SysDetailMsgModel;
import com.melverio.jx.model.SysMsgModel;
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
 * 
 * @ClassName: SysMessageActy 
 * @Description: 系统消息界面
 *
 */
public class SysMessageActy extends JpushActy implements View.OnClickListener,View.OnTouchListener{

	private ImageView sys_Msg_Back_Iv;
	private ProgressDialog progressDialog;
	private UserModel userModel;
	private JxDao jxDao;
	/**
	 * Numeric form of the stored user's mid; it stays 0 when no user is stored.
	 */
	private int mid;
	private ListView sys_Msg_Lv;
	private SysMsgExAdapter sysMsgExAdapter;
	private BaseApplication baseApplication;
	/**
	 * Filled by the list reply and changed in place by each detail reply.
	 */
	private ArrayList<SysMsgModel>allMsgList; //全部消息推送
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_sys_message);
		baseApplication=BaseApplication.getInstance();
		initView();
		initListener();
		userModel=UserInfoUtils.getUser(this);
		// Without a stored user nothing is requested, and the list stays empty.
		if(userModel!=null){
			mid=Integer.parseInt(userModel.getMid());
			// typeId 1 and flag 1 are sent as given, and the reply arrives as message 68.
			loadRecInfo(mid,1,1);
		}
		
		
	}
	
	public void initView(){
		sys_Msg_Back_Iv=(ImageView) findViewById(R.id.sys_msg_back_iv);
		sys_Msg_Lv=(ListView) findViewById(R.id.sys_msg_lv);
	}
	
	public void initListener(){
		sys_Msg_Back_Iv.setOnTouchListener(this);
	}

	
	
	/**
	 * 
	 * @Function: SysMessageActy.java
	 * @Description: 获取消息
	 *
	 * @param:@param mid
	 * @param:@param typeId
	 * @param:@param flag    
	 *
	 * @return：    
	 *
	 * @throws
	 */
	public void loadRecInfo(int mid,int typeId,int flag) {
		// When offline only a toast appears and no progress dialog is opened.
		if(NetUtils.checkNetStates(this)){
			progressDialog=DialogUtils.showVersionProDialog(SysMessageActy.this);
			progressDialog.show();
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("Action", "api_get_message_info");
			hashMap.put("mid", mid);
			hashMap.put("typeId", typeId);
			hashMap.put("flag", flag);
			new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap,
					handler, 68).start();
		}else{
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status,SysMessageActy.this));
		}		
	}
	
	Handler handler=new Handler(){

	    	@Override
	    	public void handleMessage(Message msg) {
	    		super.handleMessage(msg);
	    		switch (msg.what) {
	    		case 68:
	    			// The dialog is closed before parsing, so it does not stay on screen when the
	    			// reply has no data.
	    			if(progressDialog!=null&&progressDialog.isShowing()){
						DialogUtils.stopProgressDialog(progressDialog);
	    			}
	    			String backStrg=(String) msg.obj;
	    			Log.i("info",backStrg);
	    			SysMsgModel sysMsgModel=GsonUtil.json2bean(backStrg,SysMsgModel.class);
	    			// A null backdata means there are no messages: the toast is shown and any
	    			// earlier list stays on screen.
	    			if(sysMsgModel.getBackdata()!=null){
	    				allMsgList=sysMsgModel.getBackdata();
						setRecData(allMsgList);
	    			}else{
	    				DialogUtils.showToast(SysMessageActy.this, SysMessageActy.this.getResources().getString(R.string.strg_no_sys));
	    			}
	    			 break;
	    		 case 67:
	    			if(progressDialog!=null&&progressDialog.isShowing()){
						DialogUtils.stopProgressDialog(progressDialog);
	    			}
		    		String sysStrg=(String) msg.obj;
		    		Log.i("info",sysStrg);
					SysDetailMsgModel sysDetailModel=GsonUtil.json2bean(sysStrg,SysDetailMsgModel.class);
					if(sysDetailModel.getBackdata()!=null){
						SysMsgModel model=sysDetailModel.getBackdata();
						// Example: with five messages and position 2, index 2 is replaced by the
						// detail model and marked shown with count 1, and the other four are
						// collapsed with count 0. A position of -1, or one past the end, replaces
						// nothing and collapses every row.
						int position=baseApplication.getMsgPositionFlag();
						for(int i=0;i<allMsgList.size();i++){
							Log.i("info", "客户端=="+"position"+position);
							if(position==i){
								allMsgList.remove(i);
								allMsgList.add(i, model);
								allMsgList.get(i).setShow(true);
								allMsgList.get(i).setCount(1); // shown open: the next tap folds it
							}else{
								allMsgList.get(i).setShow(false);
								allMsgList.get(i).setCount(0);
							}
						}
						int flag=baseApplication.getMsgPositionFlag();
						// -1 is the reset value set in onDestroy, and scrolling is skipped for it.
						if(-1!=flag){
							// smoothScrollToPosition needs API 8 (FROYO); older devices jump
							// straight to the row with setSelection.
							if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
								sys_Msg_Lv.smoothScrollToPosition(flag);
							}else{
								sys_Msg_Lv.setSelection(flag);     
							}
						}
						// Refreshes the adapter created in setRecData after the in-place edits to
						// allMsgList.
						sysMsgExAdapter.notifyDataSetChanged();
					}else{
						DialogUtils.showToast(SysMessageActy.this, SysMessageActy.this.getResources().getString(R.string.strg_no_sys));
					}
	    			break;
	    		 default:
	 	        	break;
	    		}
	    	}
	    };

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.sys_msg_back_iv:
			// Returns false after finishing, so the touch event is left unconsumed.
			finish();
			break;

		default:
			break;
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the user and mid but does not request the list again; that happens only in
		// onCreate.
		userModel=UserInfoUtils.getUser(this);
		if(userModel!=null){
			mid=Integer.parseInt(userModel.getMid());
		}
		jxDao=JxDao.getInstance(SysMessageActy.this);
		if("night".equals(jxDao.searchData("day"))){
			ScreenManagersUtils.setBrightness(SysMessageActy.this, 0.4f);
		}else{
			ScreenManagersUtils.setBrightness(SysMessageActy.this, 0.8f);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Reset before the activity is destroyed, so a later instance starts with no expanded row.
		baseApplication.setMsgPositionFlag(-1);
		super.onDestroy();
	}

	/**
	 * 
	 * @Function: SysMessageActy.java
	 * @Description: 获取系统消息详情
	 *
	 * @param:@param mid
	 * @param:@param position
	 * @param:@param sysId    
	 *
	 * @return：    
	 *
	 * @throws
	 */
	public void gainDetail(int mid,int position,int sysId){
		
		Log.i("info", "客户端position"+position);
		// Stored before the network check, so the flag is set even when offline and no request is
		// sent.
		baseApplication.setMsgPositionFlag(position);
		if(NetUtils.checkNetStates(this)){
			progressDialog=DialogUtils.showVersionProDialog(SysMessageActy.this);
			progressDialog.show();
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("Action", "api_get_message_sys_detail");
			hashMap.put("mid", mid);
			hashMap.put("sysId", sysId);
			new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap,
					handler, 67).start();
		}else{
			DialogUtils.showToast(SysMessageActy.this, GetStringUtils.getResString(R.string.strg_net_status,SysMessageActy.this));
		}
	}
	
	
	/**
	 * 
	 * @Function: SysMessageActy.java
	 * @Description: 设置系统消息列表数据
	 *
	 * @param:@param allMsgList    
	 *
	 * @return：    
	 *
	 * @throws
	 */
	public void setRecData(ArrayList<SysMsgModel> allMsgList) {
		// Each list reply creates a new adapter that replaces any earlier one.
		sysMsgExAdapter=new SysMsgExAdapter(SysMessageActy.this, allMsgList);
		sys_Msg_Lv.setAdapter(sysMsgExAdapter);
		sysMsgExAdapter.notifyDataSetChanged();
	}
}
