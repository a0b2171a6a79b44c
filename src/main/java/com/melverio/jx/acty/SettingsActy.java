/*
 * Settings screen that links each row and toggle to its action: font size, night brightness, push
 * on/off, cache clearing, password change, usage terms and logout. onCreate must call initView
 * before initListener, because the listener setup uses the views found there. Night mode and font
 * size are stored in JxDao under the keys "day" and "fontstrg", and onResume reads both again so
 * changes made in FontActy show on return. The rows and the buttons of the three confirmation
 * dialogs all share onClick, which dispatches on view ID. submitEquipInfo posts device data on a
 * worker thread, and the reply reaches handler as message 36.
 */
package com.melverio.jx.acty;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.melverio.jx.R;
import com.melverio.jx.base.BaseApplication;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.EquipResModel;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DataCleanManager;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.SharedPreferencesUtil;
import com.melverio.jx.utils.UserInfoUtils;

import java.util.HashMap;

/**
 * 
 * @ClassName: SettingsActy 
 * @Description: 設置
 *
 */
public class SettingsActy extends JpushActy implements View.OnTouchListener,View.OnClickListener{

	/**
	 * Each of the three dialogs is rebuilt by the click that opens it, and its cancel and confirm
	 * buttons are handled in onClick by their IDs.
	 */
	private Dialog upDialog;
	private Dialog logDialog;
	private Dialog clearDialog;
	private ImageView setting_Back_Iv;
	private Button up_Cancel_Btn;
	private Button up_Sure_Btn;
	private Button log_Cancel_Btn;
	private Button log_Sure_Btn;
	private Button clear_Cancel_Btn;
	private Button clear_Sure_Btn;
	
	private LinearLayout upadate_Info_Llyt;
	private LinearLayout modify_Pwd_Llyt;
	private LinearLayout clear_Cache_Llyt;
	private LinearLayout rule_Info_Llyt;
	private LinearLayout fs_Info_Llyt;
	
	private ToggleButton toggle_Btn;
	private TextView cache_Tv;
	private Button logout_User_Btn;
	/**
	 * Parsed from the stored user's mid in onCreate; it stays 0 when no user is stored.
	 */
	private int userId;
	/**
	 * Secure ANDROID_ID; it is written to preferences only after a device submit that returns
	 * backcode 1001.
	 */
	private String mDeviceID;
	private UserModel userModel;
	private TextView size_Tv;
	private JxDao jxDao;
	private String fontStrg="small";
	private String noticeStrg;
	private BaseApplication baseApplication;
	private ToggleButton dark_Btn;
	private Button btn_Small;
	private Button btn_Mid;
	private Button btn_Large;
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_settings);
		jxDao=JxDao.getInstance(SettingsActy.this);
		baseApplication=(BaseApplication) getApplication();
		userModel=UserInfoUtils.getUser(this);
		mDeviceID=Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		if(userModel!=null){
			// Integer.parseInt throws NumberFormatException if mid is not a plain decimal integer,
			// and then the activity fails to start.
			userId=Integer.parseInt(userModel.getMid());
		}
		initView();
		initListener();
	    
		// Any value other than "small" or "middle" shows the large label, including null when
		// nothing is stored.
		fontStrg=jxDao.searchData("fontstrg");
		if("small".equals(fontStrg)){
			size_Tv.setText("小");
		}else if("middle".equals(fontStrg)) {
			size_Tv.setText("中");
		}else{
			size_Tv.setText("大");
		}
		
	}
		
	public void initView(){
		rule_Info_Llyt=(LinearLayout) findViewById(R.id.rule_info_llyt);
		size_Tv=(TextView) findViewById(R.id.size_tv);
		fs_Info_Llyt=(LinearLayout) findViewById(R.id.fs_info_llyt);
		modify_Pwd_Llyt=(LinearLayout) findViewById(R.id.modify_pwd_llyt);
		clear_Cache_Llyt=(LinearLayout) findViewById(R.id.clear_cache_llyt);
		toggle_Btn=(ToggleButton) findViewById(R.id.toggle_btn);
		setting_Back_Iv=(ImageView) findViewById(R.id.setting_back_iv);
		cache_Tv=(TextView) findViewById(R.id.cache_tv);
		try {
			// The cache size text is best effort: on an exception the label keeps its layout text
			// and the error is only printed.
			String cacheStrg=DataCleanManager.getTotalCacheSize(SettingsActy.this);
			cache_Tv.setText(cacheStrg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		logout_User_Btn=(Button) findViewById(R.id.logout_user_btn);
		upadate_Info_Llyt=(LinearLayout) findViewById(R.id.upadate_info_llyt);
		dark_Btn=(ToggleButton) findViewById(R.id.dark_btn);
		
		// The state is set before the listener below is attached, so restoring it writes nothing
		// and does not change brightness.
		if(jxDao.searchData("day")==null){
		}else{
			if("night".equals(jxDao.searchData("day"))){
				dark_Btn.setChecked(true);
			}
		}
		
		
		
		dark_Btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// Inserts on the first toggle and updates afterwards, so the "day" key holds a
					// single value.
					if(jxDao.searchData("day")==null){
						jxDao.insertOneData("day","night");
					}else{
						jxDao.updateData("day","night");
					}
					
				}else{
					if(jxDao.searchData("day")==null){
						jxDao.insertOneData("day","day");
					}else{
						jxDao.updateData("day","day");
					}
				}
				
				// Reads the stored value back instead of using isChecked, so brightness follows
				// what was saved: 0.4 for night, 0.8 otherwise, the same values onResume applies.
				if("night".equals(jxDao.searchData("day"))){
					ScreenManagersUtils.setBrightness(SettingsActy.this, 0.4f);
				}else{
					ScreenManagersUtils.setBrightness(SettingsActy.this, 0.8f);
				}
				
			}
		});
		
		
		
		
	}
	
	/**
	 * 
	 * @Function: SettingsActy.java
	 * @Description: 初始化事件
	 *
	 * @param:    
	 *
	 * @return：    
	 *
	 * @throws
	 */
	public void initListener(){
		rule_Info_Llyt.setOnClickListener(this);
		fs_Info_Llyt.setOnClickListener(this);
		upadate_Info_Llyt.setOnClickListener(this);
		modify_Pwd_Llyt.setOnClickListener(this);
		clear_Cache_Llyt.setOnClickListener(this);
		setting_Back_Iv.setOnTouchListener(this);
	    
		// The saved flag is applied before the listener exists, so showing it does not call
		// resumePush.
		if(baseApplication.isPushFlag()){
			toggle_Btn.setChecked(true);
		}
		
		toggle_Btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// CompoundButton only notifies its listener on a real state change, so this
				// same-state call does not re-enter the listener.
				toggle_Btn.setChecked(isChecked);
				if(isChecked){
					// The application flag and the JPush service are kept in step, and the flag is
					// what sets this toggle the next time the screen opens.
					baseApplication.setPushFlag(true);
					 JPushInterface.resumePush(getApplicationContext());  
				}else{
					baseApplication.setPushFlag(false);
					JPushInterface.stopPush(getApplicationContext()); 
				}
				
			}
		});
		
		logout_User_Btn.setOnClickListener(this);
	}
	
	//初始化极光推送
    private void init(){
        JPushInterface.init(this);     		//初始化JPush
    }
    
    
    /**
     * Created on the main thread with its looper; message 36 carries the raw JSON reply to
     * submitEquipInfo.
     */
    Handler handler=new Handler(){

    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		switch (msg.what) {
    		case 36:
    			String backStrg=(String) msg.obj;
    			Log.i("info",backStrg);
    			EquipResModel baseModel=GsonUtil.json2bean(backStrg,EquipResModel.class);
    			// Only backcode 1001 saves mDeviceID; any other reply is ignored apart from the
    			// log line.
    			if(1001==baseModel.getBackcode()){
    				SharedPreferences sharedPreferences = getSharedPreferences("DemoPushService", MODE_PRIVATE);  
    		        SharedPreferences.Editor editor = sharedPreferences.edit();  
    		        editor.putString("deviceID", mDeviceID);  
    		        editor.commit();  
    			}
    			 break;
    		 default:
 	        	break;
    		}
    	}
    };
    
    // 发送设备信息给服务器
	public void submitEquipInfo(int userId,String equip) {
		// When offline nothing is sent and only a toast appears, so handler never receives message
		// 36.
		if(NetUtils.checkNetStates(this)){
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("Action", "api_push_token_equi");
			hashMap.put("userId", userId);
			hashMap.put("token", "");
			hashMap.put("equi", equip);
			hashMap.put("os", 2);
			// The 36 passed here is the what value that handler matches on.
			new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap,
					handler, 36).start();	
		}else{
			DialogUtils.showToast(SettingsActy.this, GetStringUtils.getResString(R.string.strg_net_status,SettingsActy.this));
		}
		
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.setting_back_iv:
			// Finishes on the first touch event the image receives; returning false leaves the
			// event unconsumed.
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
		// Runs on every resume so that brightness and the font label reflect settings changed in
		// other screens, such as FontActy.
		if("night".equals(jxDao.searchData("day"))){
			ScreenManagersUtils.setBrightness(SettingsActy.this, 0.4f);
		}else{
			ScreenManagersUtils.setBrightness(SettingsActy.this, 0.8f);
		}
		fontStrg=jxDao.searchData("fontstrg");
		if("small".equals(fontStrg)){
			size_Tv.setText("小");
		}else if("middle".equals(fontStrg)) {
			size_Tv.setText("中");
		}else{
			size_Tv.setText("大");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logout_user_btn:   //退出登陸
			// Both dialog buttons route back to this onClick, and the dialog can't be dismissed by
			// the back key or an outside touch, so a button is the only way out.
			View dialogView=LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);
			logDialog = new Dialog(this, R.style.email_dialog_screen);
			log_Cancel_Btn=(Button) dialogView.findViewById(R.id.log_cancel_btn);
			log_Sure_Btn=(Button) dialogView.findViewById(R.id.log_sure_btn);
			log_Cancel_Btn.setOnClickListener(SettingsActy.this);
			log_Sure_Btn.setOnClickListener(SettingsActy.this);
			logDialog.setContentView(dialogView);
			logDialog.setCancelable(false);
			logDialog.setCanceledOnTouchOutside(false);
			logDialog.show();
			break;
       case R.id.clear_cache_llyt: // 清空缓存
    	    View clearView=LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
			clearDialog = new Dialog(this, R.style.email_dialog_screen);
			clear_Cancel_Btn=(Button) clearView.findViewById(R.id.clear_cancel_btn);
			clear_Sure_Btn=(Button) clearView.findViewById(R.id.clear_sure_btn);
			clear_Cancel_Btn.setOnClickListener(SettingsActy.this);
			clear_Sure_Btn.setOnClickListener(SettingsActy.this);
			clearDialog.setContentView(clearView);
			clearDialog.setCancelable(false);
			clearDialog.setCanceledOnTouchOutside(false);
			clearDialog.show();
		break;
      case R.id.rule_info_llyt: //使用协议
		Intent intentProtoco=new Intent();
		intentProtoco.setClass(this, ProtocoActy.class);
		startActivity(intentProtoco);
		break;
      case R.id.clear_cancel_btn: //取消
    	   if(clearDialog!=null&&clearDialog.isShowing()){
    		   clearDialog.dismiss();
    	   }
		break;
      case R.id.clear_sure_btn:   //确定
  	   if(clearDialog!=null&&clearDialog.isShowing()){
  		   clearDialog.dismiss();
  	   }
  	   // The size is measured again after clearing, so the label shows what actually remains
  	   // instead of assuming zero.
  	   DataCleanManager.clearAllCache(this);
		try {
			String cacheStrg=DataCleanManager.getTotalCacheSize(SettingsActy.this);
			cache_Tv.setText(cacheStrg);
		} catch (Exception e) {
			e.printStackTrace();
		}
  	   break;
      case R.id.log_cancel_btn: //退出登录取消
   	   if(logDialog!=null&&logDialog.isShowing()){
   		   logDialog.dismiss();
   	   }
		break;
      // Reached only from upDialog, which the modify_pwd_llyt case opens when no account is set.
      case R.id.up_sure_btn: //点击用户修改资料 修改用户
   	   if(upDialog!=null&&upDialog.isShowing()){
   		upDialog.dismiss();
   	   }
   	   Intent intentUp=new Intent(this,UpdateUserInfoActy.class);
	   startActivity(intentUp);
   	  break;
      case R.id.up_cancel_btn: //取消
    	   if(upDialog!=null&&upDialog.isShowing()){
    		 upDialog.dismiss();
    	   }
      	  break;
      case R.id.modify_pwd_llyt://修改密码
    	// No stored user, or an empty or null account, opens the update-info prompt instead of the password screen.
    	if(userModel==null||TextUtils.isEmpty(userModel.getUserAccount())){
    		View upView=LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
    		upDialog = new Dialog(this, R.style.email_dialog_screen);
			up_Cancel_Btn=(Button) upView.findViewById(R.id.up_cancel_btn);
			up_Sure_Btn=(Button) upView.findViewById(R.id.up_sure_btn);
			up_Cancel_Btn.setOnClickListener(this);
			up_Sure_Btn.setOnClickListener(this);
			upDialog.setContentView(upView);
			upDialog.setCancelable(false);
			upDialog.setCanceledOnTouchOutside(false);
			upDialog.show();
    	}else{
    		Intent intentModify=new Intent(this,ModifyPwdActy.class);
    		startActivity(intentModify);
    	}
		
		break;
      case R.id.log_sure_btn://退出登录
    	  if(logDialog!=null&&logDialog.isShowing()){
       		   logDialog.dismiss();
       	   }
    	   //清除保存的用户信息
    	  SharedPreferencesUtil.saveStringData(SettingsActy.this, "uservo", "");
      	   Intent intentLogin=new Intent(this,LoginActy.class);
      	   startActivity(intentLogin);
      	   break;
      case R.id.fs_info_llyt: //点击字号设置
    	    Intent intent=new Intent();
  			// FontActy receives flag 2; the size chosen there is read back in onResume through the
  			// "fontstrg" key.
  			intent.putExtra("flag", 2);
  			intent.setClass(SettingsActy.this, FontActy.class);
  			startActivity(intent);
  			break;
		default:
			break;
		}
	}
	/**
	 * Restarts the activity with its own intent and no transition, so onCreate runs again and
	 * rereads every stored setting.
	 */
	public void reload() {  
		 Intent intent = getIntent();   
		 overridePendingTransition(0, 0);   
		 intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);    finish();   
		 startActivity(intent);
		 }									  
}
