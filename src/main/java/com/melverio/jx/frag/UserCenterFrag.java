/*
 * Shows the signed-in user's profile page (name, ID, avatar, app version) and opens other screens
 * from its entries. Each time the view is built and each time the fragment resumes, loadInfo reads
 * the cached user JSON stored under "uservo", fills in the name and ID, then asks the server for
 * fresh profile data on a SeverSocketThread. The reply comes back to the handler as message 21. On
 * backcode 1001 the handler merges the returned fields into userAllModel, saves it again under
 * "uservo" and refreshes the views; any other code empties the cache. Every click entry opens the
 * login screen while userAllModel is null.
 */
package com.melverio.jx.frag;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melverio.jx.R;
import com.melverio.jx.acty.AboutUsActy;
import com.melverio.jx.acty.BussinessCoActy;
import com.melverio.jx.acty.ColActy;
import com.melverio.jx.acty.CommonQuestionActy;
import com.melverio.jx.acty.FeedbackActy;
import com.melverio.jx.acty.GoldActy;
import com.melverio.jx.acty.LoginActy;
import com.melverio.jx.acty.MessageCenterActy;
import com.melverio.jx.acty.PointActy;
import com.melverio.jx.acty.SettingsActy;
import com.melverio.jx.acty.UpInfoDetailActy;
import com.melverio.jx.acty.UpdateUserInfoActy;
import com.melverio.jx.acty.UserInfoActy;
import com.melverio.jx.model.FastLoginResModel;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.model.UserVO;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.AppPackageInfoUtils;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.SharedPreferencesUtil;
import com.melverio.jx.utils.UserInfoUtils;
import com.melverio.jx.view.RoundImageView;

import java.util.HashMap;

/**
 * userAllModel is shared state: loadInfo replaces it, onClick reads it to decide between login and
 * the target screen, and the handler writes server fields into it.
 */
public class UserCenterFrag extends Fragment implements View.OnClickListener,View.OnTouchListener {
	//我的收藏
	private RadioButton col_Rbtn;
	//我的积分
	private RadioButton point_Rbtn;
	//我的美筹
	private RadioButton money_Rbtn;
	//设置
	private ImageView icon_Turn_Iv;
	//常见问题
	private LinearLayout question_Llyt;
	//关于我们
	private LinearLayout us_Llyt;
	//意见反馈
	private LinearLayout feedback_Llyt;
	//版本号
	private TextView us_Version_Tv;
	//编辑资料
	private LinearLayout update_User_Llyt;
	//用户名
	private TextView user_Name_Tv;
	//用户id
	private TextView id_Tv;
	//用户头像
	private RoundImageView user_Icon_Iv;
	private LinearLayout user_Icon_Llyt;
	//消息中心
	private RadioButton message_Rbtn;
	//商家合作
	private LinearLayout cooperate_Llyt;
	//菊花
	private ProgressDialog progressDialog;
	//用户信息模型
	private UserModel userAllModel;
	//用户登录之后返回的用户信息
	private FastLoginResModel fastLoginResModel;
	//影像加载类
	private ImageLoaderNew mImageLoader;
	private String userUUid;
	private String userInfo;
	private View centerView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("info", "客户端进来centerfrag");
	}
	
	/**
	 * onCreateView runs before onResume, so on first display loadInfo runs twice and two profile
	 * requests are sent; after that each resume sends one.
	 */
	@Override
	public void onResume() {
		super.onResume();
		userAllModel = UserInfoUtils.getUser(getActivity());
		loadInfo();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		centerView = inflater.inflate(R.layout.frag_user_center, container, false);
		// The loader is asked for with 3 and Type.LIFO and is used only by the handler to draw the
		// avatar.
		mImageLoader = ImageLoaderNew.getInstance(3, ImageLoaderNew.Type.LIFO);
		initView(centerView);
		initListener();
		// Must come after initView, because loadInfo writes to user_Name_Tv and id_Tv and would
		// hit null views before they are looked up.
		loadInfo();
		return centerView;
	}
	/**
	 * UserInfoUtils.getUser works as the login check: a null result sends the user to LoginActy
	 * and nothing is drawn. Otherwise the model is rebuilt from the "uservo" JSON, so views show
	 * what the handler last saved there.
	 */
	public void loadInfo(){
		userAllModel = UserInfoUtils.getUser(getActivity());
		if(userAllModel == null){
			Log.i("info","客户端的application");
			Intent intentLogin = new Intent(getActivity(),LoginActy.class);
			getActivity().startActivity(intentLogin);
		}else{
			String userStrg = SharedPreferencesUtil.getStringData(getActivity(), "uservo", "");
			userAllModel = GsonUtil.json2bean(userStrg, UserModel.class);
			// The nickname wins when present, and the account name is shown otherwise; for
			// example, an empty nickname with account "demo" shows "demo".
			if(!TextUtils.isEmpty(userAllModel.getNickname())){
				user_Name_Tv.setText(userAllModel.getNickname());
			}else{
				user_Name_Tv.setText(userAllModel.getUserAccount());
			}
			id_Tv.setText("ID:" + userAllModel.getMid());
			// mid is kept as a string and must hold a decimal int; Integer.parseInt throws
			// NumberFormatException otherwise. For example, mid "10086" shows "ID:10086" and
			// requests mid 10086.
			gainUserInfo(Integer.parseInt(userAllModel.getMid()));
		}
	}
	/**
	 * 对控件进行初始化
	 */
	public void initView(View view) {
		col_Rbtn = (RadioButton) view.findViewById(R.id.col_rbtn);
		point_Rbtn = (RadioButton) view.findViewById(R.id.point_rbtn);
		money_Rbtn = (RadioButton) view.findViewById(R.id.money_rbtn);
		user_Icon_Iv = (RoundImageView) view.findViewById(R.id.user_icon_iv);
		user_Name_Tv = (TextView) view.findViewById(R.id.user_account);
		id_Tv = (TextView) view.findViewById(R.id.user_id);
		icon_Turn_Iv = (ImageView) view.findViewById(R.id.icon_turn_iv);
		question_Llyt = (LinearLayout) view.findViewById(R.id.question_llyt);
		us_Llyt = (LinearLayout) view.findViewById(R.id.us_llyt);
		feedback_Llyt = (LinearLayout) view.findViewById(R.id.feedback_llyt);
		update_User_Llyt = (LinearLayout) view.findViewById(R.id.update_user_llyt);
		us_Version_Tv = (TextView) view.findViewById(R.id.us_version_tv);
		// The version name comes from the installed package, so versionName "1.2.0" shows
		// "当前版本:V1.2.0".
		String versionMsg = getAppVersion();
		us_Version_Tv.setText("当前版本:V" + versionMsg); 
		message_Rbtn = (RadioButton) view.findViewById(R.id.message_rbtn); 
		cooperate_Llyt = (LinearLayout) view.findViewById(R.id.cooperate_llyt);
		question_Llyt = (LinearLayout) view.findViewById(R.id.question_llyt);
	}
	/**
	 * 获取应用的版本号
	 */
	public String getAppVersion(){
	    // The package is looked up by the fixed name "com.melverio.jx", and its versionName (not
	    // its versionCode) is returned.
	    PackageInfo packInfo = AppPackageInfoUtils.getPackageInfo(getActivity(), "com.melverio.jx");
	    String versionName = packInfo.versionName;  
	    Log.i("info", "本app的versionCode" + versionName);
	    return versionName;
	}
	/**
	 * 给控件添加监听
	 */
	public void initListener() {
		// initView must have run first, since every listener is set on a field it fills.
		col_Rbtn.setOnClickListener(this);
		point_Rbtn.setOnClickListener(this);
		money_Rbtn.setOnClickListener(this);
		icon_Turn_Iv.setOnClickListener(this);
		question_Llyt.setOnClickListener(this);
		us_Llyt.setOnClickListener(this);
		feedback_Llyt.setOnClickListener(this);
		update_User_Llyt.setOnClickListener(this);
		// The avatar gets a touch listener rather than a click listener, so onTouch handles it and
		// onClick never sees it.
		user_Icon_Iv.setOnTouchListener(this);
		message_Rbtn.setOnClickListener(this);
		cooperate_Llyt.setOnClickListener(this);
		question_Llyt.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.col_rbtn:
			if(userAllModel == null){
				Log.i("info", "客户端的application");
				Intent intentLogin = new Intent(getActivity(),LoginActy.class);
				getActivity().startActivity(intentLogin);
			}else{
				Intent intentCol = new Intent();
				intentCol.setClass(getActivity(), ColActy.class);
				getActivity().startActivity(intentCol);
			}
			break;
		case R.id.icon_turn_iv:
			if(userAllModel == null){
				Log.i("info", "客户端的application");
				Intent intentLogin = new Intent(getActivity(),LoginActy.class);
				getActivity().startActivity(intentLogin);
			}else{
				Intent intentInfo = new Intent();
				intentInfo.setClass(getActivity(), SettingsActy.class);
				getActivity().startActivity(intentInfo);
			}
			break;
		case R.id.point_rbtn:
			if(userAllModel == null){
				Log.i("info", "客户端的application");
				Intent intentLogin = new Intent(getActivity(),LoginActy.class);
				getActivity().startActivity(intentLogin);
			}else{
				Intent intentPoint = new Intent();
				intentPoint.setClass(getActivity(),PointActy.class);
				getActivity().startActivity(intentPoint);
			}
			break;
		case R.id.money_rbtn:
			if(userAllModel == null){
				Log.i("info", "客户端的application");
				Intent intentLogin = new Intent(getActivity(),LoginActy.class);
				getActivity().startActivity(intentLogin);
			}else{
				Intent intentGold= new Intent();
				intentGold.setClass(getActivity(),GoldActy.class);
				getActivity().startActivity(intentGold);
			}
			break;
		case R.id.message_rbtn:
			if(userAllModel == null){
				Log.i("info", "客户端的application");
				Intent intentLogin = new Intent(getActivity(),LoginActy.class);
				getActivity().startActivity(intentLogin);
			}else{
				Intent intentMsg= new Intent();
				intentMsg.setClass(getActivity(),MessageCenterActy.class);
				getActivity().startActivity(intentMsg);
			}
			break;
		case R.id.update_user_llyt:
			if(userAllModel == null){
				Log.i("info", "客户端的application");
				Intent intentLogin = new Intent(getActivity(),LoginActy.class);
				getActivity().startActivity(intentLogin);
			}else{
				// With account, phone and email all empty, the user goes to UpdateUserInfoActy to
				// fill them in. If any one is set (for example, only a phone), UpInfoDetailActy
				// opens with the model under "model", which Intent accepts only as Serializable or
				// Parcelable.
				if(TextUtils.isEmpty(userAllModel.getUserAccount())&&TextUtils.isEmpty(userAllModel.getPhone())&&TextUtils.isEmpty(userAllModel.getEmail())){
					Intent intentUpdate= new Intent();
					intentUpdate.setClass(getActivity(),UpdateUserInfoActy.class);
					getActivity().startActivity(intentUpdate);
				}else{
					Intent intentUpdate= new Intent();
					intentUpdate.setClass(getActivity(),UpInfoDetailActy.class);
					intentUpdate.putExtra("model", userAllModel);
					getActivity().startActivity(intentUpdate);
				}
			}
			break;
		case R.id.us_llyt:
			if(userAllModel == null){
				Log.i("info", "客户端的application");
				Intent intentLogin = new Intent(getActivity(),LoginActy.class);
				getActivity().startActivity(intentLogin);
			}else{
				Intent intentUs= new Intent();
				intentUs.setClass(getActivity(),AboutUsActy.class);
				getActivity().startActivity(intentUs);
			}
			break;
		case R.id.question_llyt:
			if(userAllModel == null){
				Log.i("info", "客户端的application");
				Intent intentLogin = new Intent(getActivity(),LoginActy.class);
				getActivity().startActivity(intentLogin);
			}else{
				Intent intentQes= new Intent();
				intentQes.setClass(getActivity(),CommonQuestionActy.class);
				getActivity().startActivity(intentQes);
			}
			break;
		case R.id.feedback_llyt:
			if(userAllModel == null){
				Log.i("info", "客户端的application");
				Intent intentLogin = new Intent(getActivity(),LoginActy.class);
				getActivity().startActivity(intentLogin);
			}else{
				Intent intentFeed= new Intent();
				intentFeed.setClass(getActivity(),FeedbackActy.class);
				getActivity().startActivity(intentFeed);
			}			
			break;
		case R.id.cooperate_llyt:
			if(userAllModel == null){
				Log.i("info", "客户端的application");
				Intent intentLogin = new Intent(getActivity(),LoginActy.class);
				getActivity().startActivity(intentLogin);
			}else{
				Intent intentCo= new Intent();
				intentCo.setClass(getActivity(),BussinessCoActy.class);
				getActivity().startActivity(intentCo);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment. Replies
	 * posted by SeverSocketThread are handled there, which lets this code touch views when that
	 * thread is the main thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 21 matches the message id that gainUserInfo passes to SeverSocketThread, and msg.obj
			// carries the raw JSON reply.
			case 21://获取的用户信息
				String gainStrg = (String)msg.obj;
				UserVO userVo = GsonUtil.json2bean(gainStrg, UserVO.class);				
				// 1001 is the success code. Only the listed fields are copied, so mid and any
				// field not named here keep their local values.
				if(1001 == userVo.getBackcode()){
					UserModel user = userVo.getBackdata();					
					userAllModel.setUname(user.getUname());
					userAllModel.setFriInvtCode(user.getFriInvtCode());
					userAllModel.setInvtCode(user.getInvtCode());
					userAllModel.setHeadImgPath(user.getHeadImgPath());
					userAllModel.setPhone(user.getPhone());
					userAllModel.setEmail(user.getEmail());
					userAllModel.setNickname(user.getNickname());
					userAllModel.setUserArea(user.getUserArea());
					userAllModel.setBirthday(user.getBirthday());
					userAllModel.setPhone(user.getPhone());
					userAllModel.setUserAccount(user.getUserAccount());
					// Saving the merged model back to "uservo" lets the next loadInfo, which reads
					// only that key, show the fresh data.
					String userInfo = new Gson().toJson(userAllModel);
					Log.i("info", "客户端转成json" + userInfo);
					//把userAllModel转成json保存在本地
					SharedPreferencesUtil.saveStringData(getActivity(), "uservo", userInfo);
					//设置用户头像
					if(!TextUtils.isEmpty(user.getHeadImgPath())){
						// An empty path leaves the current avatar image in place.
						mImageLoader.loadImage(user.getHeadImgPath(), user_Icon_Iv, true);
					}
					//设置用户名
					if(!TextUtils.isEmpty(userAllModel.getNickname())){
						// Unlike loadInfo, there is no fallback to the account name, so an empty
						// nickname leaves whatever text was there.
						user_Name_Tv.setText(userAllModel.getNickname());
					}
					id_Tv.setText("ID:" + userAllModel.getMid());
				}else {
					// Any other backcode stores an empty string under "uservo", dropping the
					// cached profile.
					SharedPreferencesUtil.saveStringData(getActivity(), "uservo", "");
				}
				break;
			default:
				break;
			}
		}
	};	
	/**
	 * The request is sent only when NetUtils reports a connection; otherwise a toast is shown and
	 * nothing is retried. The reply is delivered to handler with what = 21.
	 */
	public void gainUserInfo(int userId){
		if(NetUtils.checkNetStates(getActivity())){
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("Action", "api_get_user_info");
			hashMap.put("mid", userId);
			new SeverSocketThread("http://www.app.example/HomeJX/index.php?s=API", hashMap,handler, 21).start();
		}else{
			DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_net_status,getActivity()));
		}
	}	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.user_icon_iv:
			//查看个人详细经信息
			Intent intentInfo = new Intent(getActivity(), UserInfoActy.class);
			getActivity().startActivity(intentInfo);
			break;
		default:
			break;
		}
		return false;
	}
}
