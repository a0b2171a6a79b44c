/*
 * Shows one article in a WebView and drives everything around it: praise, favorites, comments,
 * reports, a quiz and sharing with a red-envelope reward. onCreate reads the "proid" and "typeId"
 * extras and calls loadMoreInfo. Each request method builds a parameter map with an Action key and
 * starts a SeverSocketThread with handler and a numeric code; the handler case for that code
 * parses the JSON reply, stops the progress dialog and updates views. setData, fed by case 4,
 * fills the page, counters and comment list, and its WebViewClient shows the lower sections once a
 * page finishes. Fields such as praiseCount, articlePraise, secondShare, reportFlag and reportId
 * carry state from a tap to the reply that handles it, so each must be set before its request is
 * sent.
 */
package com.melverio.jx.acty;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melverio.jx.R;
import com.melverio.jx.adapter.DetailCommentAdapter;
import com.melverio.jx.adapter.ReportAdapter;
import com.melverio.jx.base.BaseApplication;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.frag.CustomDialogFragment;
import com.melverio.jx.listener.BackRecallListener;
import com.melverio.jx.model.AddColRes;
import com.melverio.jx.model.AnswerVO;
import com.melverio.jx.model.ArticlePraiseVO;
import com.melverio.jx.model.BaseResModel;
import com.melverio.jx.model.CommentResModel;
import com.melverio.jx.model.CommentResVO;
import com.melverio.jx.model.CommentVO;
import com.melverio.jx.model.DetailBannerModel;
import com.melverio.jx.model.FirstCommentRes;
import com.melverio.jx.model.ProAnswerModel;
import com.melverio.jx.model.ProDetailModel;
import com.melverio.jx.model.ProModel;
import com.melverio.jx.model.ProResVO;
import com.melverio.jx.model.QuestionModel;
import com.melverio.jx.model.ReportResModel;
import com.melverio.jx.model.ReportVO;
import com.melverio.jx.model.ShareLinkModel;
import com.melverio.jx.model.SubmitShareRes;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.utils.ImageLoaderNew.Type;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.RegularUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.UserInfoUtils;
import com.melverio.jx.view.RepeatListView;
import com.melverio.jx.view.Rotate3dAnimation;
import com.melverio.jx.view.SmartImageV;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers itself as the touch listener for the icons and the click listener for the buttons, so
 * onTouch and onClick both dispatch on the view id.
 */
public class NewsInfoDetailActy extends FragmentActivity implements OnTouchListener,OnClickListener{
    private JxDao jxDao;
	private UserModel userModel;
	private WebSettings settings;
	private ImageView pro_Back_Iv,no_Cancel_Iv;
	private ImageView pro_Share_Iv;
	private Button read_Source_Btn,sure_Btn,load_Btn;
	private TextView total_Praise_Tv,total_Message_Tv;
	private ImageView show_Collection_Iv,show_Praise_Iv;
	/**
	 * Copied from the article's olTypeId in setData. 1 shows the comment section and 2 hides it. 2
	 * also selects the red-envelope path after a first share and leaves the report entry out of
	 * the share menu.
	 */
	private int oltypeId;
	private SmartImageV banner_Img;
	private FragmentManager manager;
	private LinearLayout read_Llyt;
	private EditText input_Comment_Edtv;
	private RadioButton detail_Praise_Rbtn;
	private ImageLoaderNew mImageLoader; // 网络图片加载类
	private WebView webView;
	/**
	 * Re-parsed from the stored user's mid just before the share, quiz and share-record calls that
	 * take it as an argument.
	 */
	private int userId=0;
	/**
	 * Set by the share customize callback to the link actually sent for the chosen platform; case
	 * 100 later sends it as url when the share is recorded.
	 */
	private String shareLink="";
	private ListView report_Detail_Lv;
	private ImageView report_Iv,qiang_Iv;
	/**
	 * 1 for a share started from the share icon, 2 for the re-share offered in the reward dialog;
	 * case 100 and case 33 branch on it.
	 */
	private int secondShare=1;
	private RepeatListView listView;
	private Button show_Comment_Btn,cancel_Btn;
	private String detailUrl,proId;
	private Dialog gainDialog,reportDialog,redDialog;
	private ProgressDialog progressDialog;
	private Button submit_Report_Btn, submit_Btn;
	private SubmitShareRes submitShareRes;
	private CommentResVO commentResVO;
	/**
	 * reportId holds the chosen report reason, with 0 meaning none chosen, and is set through
	 * gainId. mid is the logged-in member id and stays 0 when nobody is logged in, because
	 * onCreate and onResume only overwrite it when a mid exists.
	 */
	private int reportId,mid;
	private ScrollView rCV;
	/**
	 * -1 until setData runs; an article report is not submitted while it is still -1.
	 */
	private int articleID=-1;
	private CustomDialogFragment dialogFragment;
	private PopupWindow commentPop;
	private RelativeLayout banner_Rlyt;
	RelativeLayout detail_Info_Llyt;
	private TextView banner_Title_Tv;
	private View headView,message_Rlyt;
	/**
	 * Backing list of detailCommentAdapter: featured comments first, then regular ones, then each
	 * page appended by case 47. Praise replies update entries at praisePosition.
	 */
	private ArrayList<CommentVO> allCommentList=new ArrayList<CommentVO>();
	private RepeatListView detail_Comment_Lv;
	private DetailCommentAdapter detailCommentAdapter;
	/**
	 * Its parity tracks the article praise state, with odd meaning praised. It is seeded from
	 * getIsPraise in setData and incremented on each tap of the praise icon.
	 */
	private int praiseCount=0;
	/**
	 * Id of the quiz answer last tapped in MyAdapter; it is 0 until one is tapped and is sent as
	 * qaId by submitQuestion.
	 */
	private int answerId;
	private View popView,input_Llyt;
	/**
	 * -1 until setData runs; case 100 sends share type 1 only when it equals 1, otherwise type 2.
	 */
	private int typeId,moneyStatus=-1;
	private LinearLayout show_Llyt;
	/**
	 * 1 when the report dialog targets the article (set by the share menu entry), 0 when it
	 * targets reportComment.
	 */
	private int reportFlag=0;
	private CommentVO reportComment;
	/**
	 * articlePraise is 0 for an article praise and 1 for a comment praise; cases 48 and 49 read it
	 * to pick which counter to update. praisePosition indexes allCommentList in the comment case.
	 */
	private int articlePraise,praisePosition;
	FragmentTransaction ft;
	private BaseApplication baseApplication;


	/**
	 * Created with the activity, so replies are handled on the UI thread. Each request passes this
	 * handler and a code to SeverSocketThread; a reply is handled by the case equal to that code,
	 * and msg.obj is read as the JSON text.
	 */
	Handler handler =new Handler(){
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Reply to loadUrlInfo: on code 1001 the returned links open the share sheet,
			// otherwise the server message is shown.
			case 30://获取分享链接
				String shareMsg=(String)msg.obj;
		
				ShareLinkModel share=GsonUtil.json2bean(shareMsg, ShareLinkModel.class);
				ShareLinkModel shareModel=share.getBackdata();
				int code = share.getBackcode();
                if (1001==code) {
                	showShare(NewsInfoDetailActy.this,null,true,shareModel);
				} else {
					DialogUtils.showToast(NewsInfoDetailActy.this, share.getBackmsg());
				}
				break;
			// Reply to loadMoreInfo; setData is skipped when backdata is missing, which leaves the
			// page empty.
			case 4://获取指定文展的详细内容
				if (progressDialog!=null&&progressDialog.isShowing()) {
					DialogUtils.stopProgressDialog(progressDialog);
				}
                String backStrg=(String)msg.obj;
                Log.i("info", backStrg);
				ProDetailModel detailModel=GsonUtil.json2bean(backStrg, ProDetailModel.class);
				
				if (detailModel.getBackdata() != null) {
					setData(detailModel);
				}
				break;
			// Reply to submitQuestion: a 1001 reply is parsed as QuestionModel to build the
			// message, any other code falls back to the generic backmsg.
			case 5://答题
				if (progressDialog!=null&&progressDialog.isShowing()) {
					DialogUtils.stopProgressDialog(progressDialog);
				}
                String questionMsg=(String)msg.obj;
                
				int backCode=GsonUtil.getBackcode(questionMsg);
				if (1001==backCode) {
					QuestionModel questionModel=GsonUtil.json2bean(questionMsg, QuestionModel.class);
					if (questionModel!=null) {
						DialogUtils.showToast(NewsInfoDetailActy.this, GetStringUtils.submitQuestionMsg(questionModel));
					}
				}else {
					BaseResModel baseResModel=GsonUtil.json2bean(questionMsg, BaseResModel.class);
					DialogUtils.showToast(NewsInfoDetailActy.this, baseResModel.getBackmsg());
				}
				break;
			case 46://提交评论
				if (progressDialog!=null&&progressDialog.isShowing()) {
					DialogUtils.stopProgressDialog(progressDialog);
				}
				// Reply to submitComment. The toast reflects the code, but the popup is closed and
				// the activity restarted whatever the code, so the article and comments are
				// fetched again.
				String commentStrg=(String)msg.obj;
				CommentResModel commentResModel=GsonUtil.json2bean(commentStrg, CommentResModel.class);
				int commentCode = commentResModel.getBackcode();
				DialogUtils.showToast(NewsInfoDetailActy.this, GetStringUtils.addCommentInfo(commentCode));
				if (commentPop!=null&&commentPop.isShowing()) {
					commentPop.dismiss();
				}
				  
			    reload();             
				break;
			case 47://获取更多评论
				if (progressDialog!=null&&progressDialog.isShowing()) {
					DialogUtils.stopProgressDialog(progressDialog);
				}
				// Reply to getComment. New items go both into the adapter list and into
				// commentResVO's list, whose size is the next offset. For example, with 10 loaded
				// and 10 returned, the next request sends pos 20.
				String firstStrg=(String)msg.obj;
				FirstCommentRes firstCommentRes=GsonUtil.json2bean(firstStrg, FirstCommentRes.class);
				int firstLastCode = firstCommentRes.getBackcode();
				if (1001==firstLastCode) {
					if (firstCommentRes.getBackdata()!=null) {
						ArrayList<CommentVO> commentVOs=firstCommentRes.getBackdata();
						allCommentList.addAll(commentVOs);
						if (commentResVO.getComment_list()!=null) commentResVO.getComment_list().addAll(commentVOs);//下次从已加载的条数之后取
						detailCommentAdapter.notifyDataSetChanged();
					}else {
						DialogUtils.showToast(NewsInfoDetailActy.this, "暂无更多数据");
					}
				}
				break;
			case 48://点赞
				// Re-enabled whatever the reply code, because the tap in onTouch disabled it until
				// a reply arrives.
				show_Praise_Iv.setEnabled(true);
				if (progressDialog!=null&&progressDialog.isShowing()) {
					DialogUtils.stopProgressDialog(progressDialog);
				}
				String praiseStrg=(String)msg.obj;
				ArticlePraiseVO articlePraiseVO=GsonUtil.json2bean(praiseStrg, ArticlePraiseVO.class);
				int articleCode = articlePraiseVO.getBackcode();
				if (1001==articleCode) {
					if (articlePraise==0) {//文章点赞
						total_Praise_Tv.setText(String.valueOf(articlePraiseVO.getBackdata().getPraise()));
					}else if (1==articlePraise) {//为评论部分点赞
						if (detail_Praise_Rbtn!=null) {
							detail_Praise_Rbtn.setText(String.valueOf(articlePraiseVO.getBackdata().getPraise()));
							// Writing the new count into the list item keeps it when the adapter
							// redraws rows.
							allCommentList.get(praisePosition).setPraise(articlePraiseVO.getBackdata().getPraise());
							detailCommentAdapter.notifyDataSetChanged();
						}
					}
				}
				DialogUtils.showToast(NewsInfoDetailActy.this, GetStringUtils.articlePraise(articlePraiseVO.getBackcode()));
				break;
			case 49://取消点赞
				// Mirrors case 48 for the cancel-praise request and updates the article or comment
				// counter in the same way.
				show_Praise_Iv.setEnabled(true);
				if (progressDialog!=null&&progressDialog.isShowing()) {
					DialogUtils.stopProgressDialog(progressDialog);
				}
				String cancelStrg=(String)msg.obj;
				ArticlePraiseVO cancelPraiseVO=GsonUtil.json2bean(cancelStrg, ArticlePraiseVO.class);
				if (1001==cancelPraiseVO.getBackcode()) {
					if (articlePraise==0) {
						total_Praise_Tv.setText(String.valueOf(cancelPraiseVO.getBackdata().getPraise()));
					}else if (1==articlePraise&&detail_Praise_Rbtn!=null) {
						detail_Praise_Rbtn.setText(String.valueOf(cancelPraiseVO.getBackdata().getPraise()));
						allCommentList.get(praisePosition).setPraise(cancelPraiseVO.getBackdata().getPraise());
					}
				}
				DialogUtils.showToast(NewsInfoDetailActy.this, GetStringUtils.cancelPraise(cancelPraiseVO.getBackcode()));
				break;
			case 51://查询举报理由列表

				if (progressDialog!=null&&progressDialog.isShowing()) {
					DialogUtils.stopProgressDialog(progressDialog);
				}
				// Reply to gainReportInfo: the reasons fill the list inside the report dialog that
				// was just created.
				String reportStrg=(String)msg.obj;

				ReportResModel reportResModel=GsonUtil.json2bean(reportStrg, ReportResModel.class);
				int reportCode = reportResModel.getBackcode();
				if (1001==reportCode) {
				    if (reportResModel.getBackdata()!=null) {
				    	ArrayList<ReportVO> reportVOs=reportResModel.getBackdata();
				    	report_Detail_Lv.setAdapter(new ReportAdapter(NewsInfoDetailActy.this, reportVOs));
					}
				}

				break;
			case 52://提交举报理由

				if (progressDialog!=null&&progressDialog.isShowing()) {
					DialogUtils.stopProgressDialog(progressDialog);
				}
				// Reply to submitReportInfo: the dialog is closed before the result toast, on
				// success or failure alike.
				if (reportDialog!=null&&reportDialog.isShowing()) {
					reportDialog.dismiss();
				}
				String submitStrg=(String)msg.obj;

				BaseResModel submitResModel=GsonUtil.json2bean(submitStrg, BaseResModel.class);
				int submitCode = submitResModel.getBackcode();

				DialogUtils.showToast(NewsInfoDetailActy.this, GetStringUtils.submitReport(submitCode));

				
				break;
			case 100://获取登录信息
				// Records a completed share. For a first share (1), the current article is sent
				// with type 1 when moneyStatus is 1 and type 2 otherwise. For a re-share (2), the
				// article id comes from the previous share-record reply in submitShareRes, always
				// with type 2.
				String nameMsg=(String)msg.obj;
				Log.i("info","nameMsg"+nameMsg);
				userId =Integer.parseInt(userModel.getMid());
				if (1==secondShare) {
					if (1==moneyStatus) {
						submitShareInfo(userId,Integer.parseInt(proId),1,shareLink,1);
					}else {
						submitShareInfo(userId,Integer.parseInt(proId),1,shareLink,2);
					}
				}else if(2==secondShare){
					submitShareInfo(userId,submitShareRes.getBackdata().getArtId(),1,shareLink,2);
				}
				break;
			case 69://添加收藏
				if (progressDialog!=null&&progressDialog.isShowing()) {
					DialogUtils.stopProgressDialog(progressDialog);
				}
				// Reply to addCol; only the 1001 code changes the icon, and every code gets a
				// toast.
				String colStrg=(String)msg.obj;

				AddColRes addColRes=GsonUtil.json2bean(colStrg, AddColRes.class);
			
				int colCode = addColRes.getBackcode();
				if (1001==colCode) show_Collection_Iv.setImageResource(R.drawable.col_active);//收藏成功才显示已收藏
				DialogUtils.showToast(NewsInfoDetailActy.this, GetStringUtils.addColCode(colCode));

				break;
			case 33://提交分享信息

				// Reply to submitShareInfo; the result is kept in submitShareRes because the
				// reward dialog and a later re-share both read it.
				String submitMsg=(String)msg.obj;
				submitShareRes=GsonUtil.json2bean(submitMsg, SubmitShareRes.class);

				// Only a first share of an oltypeId 2 article opens the red-envelope dialog. A
				// first share with an oltypeId other than 1 or 2 shows nothing, and a re-share
				// only shows the message.
				if (submitShareRes!=null&&1==secondShare) {
					if (2==oltypeId) {
						showBagDialog(submitShareRes);
					}else if(1==oltypeId){
						DialogUtils.showToast(NewsInfoDetailActy.this, GetStringUtils.submitShareMsg(submitShareRes));
					}
				} else {
					DialogUtils.showToast(NewsInfoDetailActy.this, GetStringUtils.submitShareMsg(submitShareRes));
				}
				break;
			case KEYBOARD_HIDE://软键盘隐藏
				   // Closes the comment popup when a KEYBOARD_HIDE message arrives.
				   if (commentPop!=null&&commentPop.isShowing()) {
					 
					   commentPop.dismiss();
				   }
			
				break;

			default:
				break;
			}
		}

	};
	/**
	 * 键盘状态监听器
	 * @param listener
	 */
	public void addSoftKeyboardChangedListener(
			OnSoftKeyboardStateChangedListener listener) {
		// mKeyboardStateListeners is created in initView, so this must not be called before
		// onCreate has run initView; null listeners are ignored.
		if (null != listener) {
			mKeyboardStateListeners.add(listener);
		}
	}
	public void removeSoftKeyboardChangedListener(
			OnSoftKeyboardStateChangedListener listener) {
		if (null != listener) {
			mKeyboardStateListeners.remove(listener);
		}
	}
	private RadioGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.head_detail_lv);
		baseApplication=BaseApplication.getInstance();
		jxDao=JxDao.getInstance(this);
		// Brightness follows the stored "day" value: 0.4 for "night", 0.8 for anything else,
		// including no stored value.
		if ("night".equals(jxDao.searchData("day"))) {
			ScreenManagersUtils.setBrightness(this, 0.4f);
		}else {
			ScreenManagersUtils.setBrightness(this, 0.8f);
		}
	    // initView must run before the mid lookup below because it loads userModel.
	    initView();
	    initListener();

		if (userModel!=null&&!TextUtils.isEmpty(userModel.getMid())) {
			mid = Integer.parseInt(userModel.getMid());
		}
		// proId stays a String and is parsed with Integer.parseInt at each request that needs it.
		// typeId is -1 when the extra is absent.
		proId=getIntent().getStringExtra("proid");
		typeId=getIntent().getIntExtra("typeId", -1);
		
		if (!TextUtils.isEmpty(proId)) {
			Log.i("info","客户端跳过来了吗"+proId);
			loadMoreInfo(Integer.parseInt(proId),mid,typeId);
		}else{
			// Without an article id there is nothing to load, so the activity closes itself.
			finish();
		}
	}
	public void initView(){
	    message_Rlyt = findViewById(R.id.message_rlyt);
		// Shared image loader used later for the banner picture.
		mImageLoader = ImageLoaderNew.getInstance(3, Type.LIFO);
		mIsSoftKeyboardShowing = false;
		userModel=UserInfoUtils.getUser(this);
		manager=getSupportFragmentManager();
		ft=manager.beginTransaction();
		// The comment popup view is inflated once here and reused by each PopupWindow that showPop
		// creates, so its EditText keeps typed text between openings.
		popView=((LayoutInflater)NewsInfoDetailActy.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.comment_pop, null);
        cancel_Btn=(Button)popView.findViewById(R.id.cancel_btn);
        sure_Btn=(Button)popView.findViewById(R.id.sure_btn);
		show_Comment_Btn = (Button) findViewById(R.id.show_comment_btn);
		detail_Info_Llyt=(RelativeLayout)findViewById(R.id.detail_info_llyt);
		pro_Share_Iv=(ImageView)findViewById(R.id.pro_share_iv);
		pro_Back_Iv = (ImageView) findViewById(R.id.pro_back_iv);
		show_Collection_Iv=(ImageView)findViewById(R.id.show_collection_iv);
		total_Praise_Tv=(TextView)findViewById(R.id.total_praise_tv);
		webView=(WebView)findViewById(R.id.wb);
		settings=webView.getSettings();
		// JavaScript, script-opened windows and file access are enabled. Wide viewport with
		// overview mode fits content to the view width. Default size 30 applies only when no font
		// setting below matches.
		settings.setJavaScriptEnabled(true); 
		// 设置允许JS 弹窗   
		settings.setJavaScriptCanOpenWindowsAutomatically(true); 
		settings.setAllowFileAccess(true);//设置支持文件流
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultFontSize(30);
		settings.setSupportZoom(true);
		settings.setTextSize(TextSize.NORMAL);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setUseWideViewPort(true);    // 将图片调整到适合webView的大小
		// The quiz footer holds submit_Btn and is added to listView before any adapter is set.
		final View footerView = LayoutInflater.from(this).inflate(R.layout.footer_detail_lv, null);
		submit_Btn = (Button) footerView.findViewById(R.id.submit_btn);
		listView = (RepeatListView) this.findViewById(R.id.lv_main);
		listView.addFooterView(footerView); 
		show_Llyt=(LinearLayout)findViewById(R.id.show_llyt);
		input_Comment_Edtv=(EditText)popView.findViewById(R.id.input_comment_edtv);
		/**
		 * 监听器集合
		 */
		mKeyboardStateListeners = new ArrayList<OnSoftKeyboardStateChangedListener>();
		// Detects the soft keyboard from the gap between the screen height and the visible window
		// frame, and closes the comment popup when the keyboard goes away.
		mLayoutChangeListener = new OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
				getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
				int heightDifference = screenHeight - (r.bottom - r.top);

				// For example, on a screen 1920 px tall with a visible frame of 1100 px, the
				// difference is 820, above 640, so the keyboard counts as shown. With a frame of
				// 1800 px the difference is 120 and the popup is closed.
				boolean isKeyboardShowing = heightDifference > screenHeight/3;
				//键盘隐藏时关闭评论弹窗
				if (!isKeyboardShowing&&commentPop!=null&&commentPop.isShowing()) {
					commentPop.dismiss();
				}
			}
		};
		// Registered on the decor view for the activity's life and run on every layout pass.
		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
		banner_Img=(SmartImageV)findViewById(R.id.banner_img);
		banner_Title_Tv=(TextView)findViewById(R.id.banner_title_tv);
		detail_Comment_Lv=(RepeatListView)findViewById(R.id.detail_comment_lv);
		total_Message_Tv=(TextView)findViewById(R.id.total_message_tv);
		read_Source_Btn=(Button)findViewById(R.id.read_source_btn);
		read_Llyt=(LinearLayout)findViewById(R.id.read_llyt);
		banner_Rlyt=(RelativeLayout)findViewById(R.id.banner_rlyt);
		show_Praise_Iv=(ImageView)findViewById(R.id.show_praise_iv);
		rCV=(ScrollView)findViewById(R.id.rcv);
		rCV.smoothScrollTo(0, 0);

		//获取本地的字体信息
		String fontMsg = jxDao.searchData("fontstrg");
		if ("small".equals(fontMsg)) {
			settings.setDefaultFontSize(25);
			settings.setTextSize(TextSize.NORMAL);
		}else if("middle".equals(fontMsg)){

			settings.setDefaultFontSize(32);
			settings.setTextSize(TextSize.LARGER);

			
		}else if("large".equals(fontMsg)){
			settings.setDefaultFontSize(38);
			settings.setTextSize(TextSize.LARGEST);
		}
	}
	public void initListener(){
		// Icons and the message row go through onTouch, buttons through onClick.
		pro_Back_Iv.setOnTouchListener(this);
		pro_Share_Iv.setOnTouchListener(this);
		submit_Btn.setOnClickListener(this);
		message_Rlyt.setOnTouchListener(this);
		show_Comment_Btn.setOnClickListener(this);
		cancel_Btn.setOnClickListener(this);
		read_Source_Btn.setOnClickListener(this);
		sure_Btn.setOnClickListener(this);
		show_Praise_Iv.setOnTouchListener(this);
		show_Collection_Iv.setOnTouchListener(this);
	}
	/**
	 * Toggles the soft keyboard so it pops up for the comment input.
	 */
	private void popupInputMethodWindow() {
		// A zero delay still defers the toggle until the current message is done, after the popup
		// the caller just showed.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);
	}
	public void showPop(final RelativeLayout rlyt) {
		// Builds a new full-screen, focusable PopupWindow around the shared popView on every call,
		// with a half-transparent black backdrop. SOFT_INPUT_ADJUST_RESIZE lets the keyboard
		// shrink the popup instead of covering the input.
		commentPop = new PopupWindow(popView);
		commentPop.setFocusable(true);
      
        
		commentPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		commentPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		ColorDrawable dw = new ColorDrawable(0x80000000);
		commentPop.setBackgroundDrawable(dw);
		commentPop.setOutsideTouchable(true);
		commentPop.setTouchable(true);
        commentPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        
		if (commentPop.isShowing()) {
			commentPop.dismiss();
		} else {
            
			commentPop.showAtLocation(rlyt, Gravity.BOTTOM,0, 0);
			commentPop.setAnimationStyle(R.style.PopupAnimation);
		}
		popView.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean isKeyUp = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// The back key closes the popup and drops the reference, so later null checks
					// on commentPop skip it.
					commentPop.dismiss();
					commentPop = null;
					isKeyUp = true;
				}
				return isKeyUp;
			}
		});
		commentPop.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Both entry points are blocked before opening: the message row through
				// setEnabled(false), which keeps its touch listener from firing, and the button
				// through setClickable(false). They are re-enabled 100 ms after any dismissal.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (!message_Rlyt.isEnabled()) {
							message_Rlyt.setEnabled(true);
						}
						show_Comment_Btn.setClickable(true);
					}
				}, 100);
			}
		});
		
	}

	/**
	 * Requests the full article; the reply is handled by case 4. indusTypeId is the typeId extra,
	 * or -1 when absent.
	 */
	public void loadMoreInfo(int proId,int mid,int indusTypeId){
		if (NetUtils.checkNetStates(this)){

			// The progress dialog is kept in the shared field, so a second request replaces the
			// reference that the reply cases stop.
			progressDialog=DialogUtils.showVersionProDialog(this);
			progressDialog.show();
			HashMap<String, Object> hashMap=new HashMap<String, Object>();
			hashMap.put("Action","api_art_content_detail");
			hashMap.put("artId", proId);
			hashMap.put("mid", mid);
			hashMap.put("indusTypeId",indusTypeId);
			new SeverSocketThread("http://jx-api.example/HomeJX/index.php?s=API", hashMap, handler, 4).start();
		}else{
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}

	/**
	 * Records a completed share, with no progress dialog; the reply goes to case 33. Every call in
	 * this class passes soft as 1.
	 */
	public void submitShareInfo(int userId,int proId,int soft,String shareLink,int type){
		if (NetUtils.checkNetStates(this)){

			HashMap<String, Object> hashMap=new HashMap<String, Object>();
			hashMap.put("Action", "api_share_success");
			hashMap.put("mid", mid);
			hashMap.put("artId", proId);
			hashMap.put("soft", soft);
			hashMap.put("url", shareLink);
			hashMap.put("type", type);
			new SeverSocketThread("http://jx-api.example/HomeJX/index.php?s=API", hashMap, handler, 33).start();
		}else{
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}

	/**
	 * typeId 1 asks for article report reasons and 2 for comment reasons, as used by
	 * showReportArti and showReportDialog; the reply goes to case 51.
	 */
	public void gainReportInfo(int typeId){
		if (NetUtils.checkNetStates(this)){

			progressDialog=DialogUtils.showVersionProDialog(this);
			progressDialog.show();
			HashMap<String, Object> hashMap=new HashMap<String, Object>();
			hashMap.put("Action", "api_get_report_reason");
			hashMap.put("type", typeId);
			new SeverSocketThread("http://jx-api.example/HomeJX/index.php?s=API", hashMap, handler, 51).start();
		}else{
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}

	/**
	 * Sends typeId 1 with the article id or 2 with the comment id, chosen in onClick from
	 * reportFlag; the reply goes to case 52.
	 */
	public void submitReportInfo(int mid,int typeId,int id,int reasonId){
		if (NetUtils.checkNetStates(this)){

			progressDialog=DialogUtils.showVersionProDialog(this);
			progressDialog.show();
			HashMap<String, Object> hashMap=new HashMap<String, Object>();
			hashMap.put("Action", "api_add_report");
			hashMap.put("mid", mid);
			hashMap.put("typeId", typeId);
			hashMap.put("id", id);
			hashMap.put("reasonId", reasonId);
			new SeverSocketThread("http://jx-api.example/HomeJX/index.php?s=API", hashMap, handler, 52).start();
		}else{
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}
	/**  
	 * Y轴旋转  
	 * @param qiang_Iv  旋转的图片
	 * @param submitShareRes  分享提交结果
	 */  
	private void rotateOnYCoordinate(ImageView qiang_Iv,SubmitShareRes submitShareRes) { 
		// Flips the image 0 to 180 degrees on the Y axis around its centre for 1000 ms, repeated
		// once, so the flip takes about two seconds. Only when it ends, and only if the envelope
		// dialog is still open, is the outcome shown: 1001 opens showGainBag, 1013 showNoBag, and
		// any other code shows a toast.
		final float centerX=qiang_Iv.getWidth()/2.0f; //获得宽度
		final float centerY=qiang_Iv.getHeight()/2.0f; //获得高度
		float centerZ=0.0f;
		final int backCode=submitShareRes.getBackcode();
		Rotate3dAnimation rotate3dAnimationX = new Rotate3dAnimation(0,180,centerX, centerY, centerZ,
				Rotate3dAnimation.ROTATE_Y_AXIS, true);  
		rotate3dAnimationX.setDuration(1000);  
		rotate3dAnimationX.setRepeatCount(1);  
		qiang_Iv.startAnimation(rotate3dAnimationX);  
		rotate3dAnimationX.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				if (redDialog!=null&&redDialog.isShowing()) {
					redDialog.dismiss();
					if (1001==backCode) {
						showGainBag(submitShareRes);
					}else if(1013==backCode){
						showNoBag();
					}else {
						DialogUtils.showToast(NewsInfoDetailActy.this, GetStringUtils.submitShareMsg(submitShareRes));
					}
				}
			}
		});
	  
	}
	/**
	 * Opens the envelope dialog after a first share of an oltypeId 2 article. Touching the image
	 * starts the flip, and the close icon or the end of the flip closes it. Back and outside
	 * touches do not cancel it.
	 */
	public void showBagDialog(final SubmitShareRes submitShareRes){
		final int backCode = submitShareRes.getBackcode();
		View dialogView=LayoutInflater.from(this).inflate(R.layout.dialog_red_bag, null);
		redDialog=new Dialog(this,R.style.report_dialog_screen);
		qiang_Iv = (ImageView) dialogView.findViewById(R.id.qiang_iv);
		ImageView bag_Cancel_Iv=(ImageView)dialogView.findViewById(R.id.bag_cancel_iv);
		bag_Cancel_Iv.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (redDialog!=null&&redDialog.isShowing()) {
					redDialog.dismiss();
				}
				return false;
			}
		});
		qiang_Iv.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				rotateOnYCoordinate(qiang_Iv,submitShareRes);
				return false;
			}
		});

		redDialog.setContentView(dialogView);
		redDialog.setCancelable(false);
		redDialog.setCanceledOnTouchOutside(false);
		redDialog.show();// 显示对话框 
		Window redWindow=redDialog.getWindow();
		// On a 1920 by 1080 display the window becomes 1344 by 918 px.
		WindowManager m = getWindowManager();  
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高  
		WindowManager.LayoutParams p = redWindow.getAttributes();  //获取对话框当前的参数值  
		p.height = (int) (d.getHeight() * 0.7);   //高度设置为屏幕的0.7
		p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
		p.gravity=Gravity.CENTER;
		redWindow.setAttributes(p);     //设置生效

	}
	/**
	 * Shown when the share-record reply code is 1013; only its close icon dismisses it.
	 */
	public void showNoBag(){
		View dialogView=LayoutInflater.from(this).inflate(R.layout.dialog_no_bag, null);
		no_Cancel_Iv=(ImageView)dialogView.findViewById(R.id.no_cancel_iv);
		final Dialog noDialog=new Dialog(this,R.style.report_dialog_screen);
		no_Cancel_Iv.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (noDialog!=null&&noDialog.isShowing()) {
					noDialog.dismiss();
				}
				return false;
			}
		});

		noDialog.setContentView(dialogView);
		noDialog.setCancelable(false);
		noDialog.setCanceledOnTouchOutside(false);
		noDialog.show();// 显示对话框 
		Window redWindow=noDialog.getWindow();
		WindowManager m = getWindowManager();  
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高  
		WindowManager.LayoutParams p = redWindow.getAttributes();  //获取对话框当前的参数值  
		p.height = (int) (d.getHeight() * 0.7);   //高度设置为屏幕的0.7
		p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
		p.gravity=Gravity.CENTER;
		redWindow.setAttributes(p);     //设置生效

	}
	/**
	 * Shows the amount from the share-record reply. Its share button turns the next share into a
	 * re-share (secondShare 2) of the article id from that reply, which runs through cases 30, 100
	 * and 33 again.
	 */
	public void showGainBag(final SubmitShareRes submitShareRes){
		View dialogView=LayoutInflater.from(this).inflate(R.layout.dialog_gain_bag, null);
		TextView gain_money_tv=(TextView)dialogView.findViewById(R.id.gain_money_tv);
		gain_money_tv.setText(String.valueOf(submitShareRes.getBackdata().getMoney()));
		ImageView gain_Cancel_Iv=(ImageView)dialogView.findViewById(R.id.gain_cancel_iv);
		Button bag_Share_Btn=(Button)dialogView.findViewById(R.id.bag_share_btn);
		bag_Share_Btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				secondShare=2;
				if (gainDialog!=null&&gainDialog.isShowing()) {
					gainDialog.dismiss();
				}
			
				loadUrlInfo(mid,submitShareRes.getBackdata().getArtId(),1);

			}
		});
		gainDialog=new Dialog(this,R.style.report_dialog_screen);
		gain_Cancel_Iv.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (gainDialog!=null&&gainDialog.isShowing()) {
					gainDialog.dismiss();
				}   
				return false;
			}
		});

		gainDialog.setContentView(dialogView);
		gainDialog.setCancelable(false);
		gainDialog.setCanceledOnTouchOutside(false);
		gainDialog.show();// 显示对话框 
		Window redWindow=gainDialog.getWindow();
		WindowManager m = getWindowManager();  
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高  
		WindowManager.LayoutParams p = redWindow.getAttributes();  //获取对话框当前的参数值  
		p.height = (int) (d.getHeight() * 0.7);   //高度设置为屏幕的0.7
		p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
		p.gravity=Gravity.CENTER;
		redWindow.setAttributes(p);     //设置生效

	}
	public void showReportArti(){//这是对文章的举报
		// reportFlag has already been set to 1 by the share menu entry that calls this method.
		reportId=0;//每次举报重新选择理由
		View dialogView=LayoutInflater.from(this).inflate(R.layout.dialog_report_detail, null);
		reportDialog=new Dialog(this,R.style.report_dialog_screen);
		report_Iv=(ImageView)dialogView.findViewById(R.id.report_iv);
		submit_Report_Btn=(Button)dialogView.findViewById(R.id.submit_report_btn);
		report_Detail_Lv=(ListView)dialogView.findViewById(R.id.report_detail_lv);

		reportDialog.setContentView(dialogView);
		report_Iv.setOnTouchListener(this);
		submit_Report_Btn.setOnClickListener(this);
		reportDialog.setCancelable(false);
		reportDialog.setCanceledOnTouchOutside(false);
		reportDialog.show();// 显示对话框 
		Window dialogWindow=reportDialog.getWindow();
		WindowManager m = getWindowManager();  
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高  
		WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值  
		p.height = (int) (d.getHeight() * 0.7);   //高度设置为屏幕的0.7
		p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
		p.gravity=Gravity.CENTER;
	    dialogWindow.setAttributes(p);     //设置生效

		// Fetched after the dialog exists, so case 51 finds report_Detail_Lv to fill.
		gainReportInfo(1);

	}
	public void showReportDialog(CommentVO commentVO){//这是对评论的举报

		// Kept for onClick, which sends its id when reportFlag is 0.
		reportComment=commentVO;
		reportFlag=0;//评论举报,不沿用之前文章举报的标记
		reportId=0;
		View dialogView=LayoutInflater.from(this).inflate(R.layout.dialog_report_detail, null);
		reportDialog=new Dialog(this,R.style.report_dialog_screen);
		report_Iv=(ImageView)dialogView.findViewById(R.id.report_iv);
		submit_Report_Btn=(Button)dialogView.findViewById(R.id.submit_report_btn);
		report_Detail_Lv=(ListView)dialogView.findViewById(R.id.report_detail_lv);

		reportDialog.setContentView(dialogView);
		report_Iv.setOnTouchListener(this);
		submit_Report_Btn.setOnClickListener(this);
		reportDialog.setCancelable(false);
		reportDialog.setCanceledOnTouchOutside(false);
		reportDialog.show();// 显示对话框 
		Window dialogWindow=reportDialog.getWindow();
		WindowManager m = getWindowManager();  
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高  
		WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值  
		p.height = (int) (d.getHeight() * 0.7);   //高度设置为屏幕的0.7
		p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
		p.gravity=Gravity.CENTER;
		dialogWindow.setAttributes(p);     //设置生效

		gainReportInfo(2);
	}
	/**
	 * 点击评论之后调用刷新界面的方法
	 */
	public void reload() {
	    // Restarts with the same intent and extras, so the article is reloaded from proId;
	    // animation is suppressed both by overridePendingTransition and by the NO_ANIMATION flag.
	    Intent intent = getIntent();
	    overridePendingTransition(0, 0);
	    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    finish();
	    startActivity(intent);
	}
	public void setData(final ProDetailModel detailModel){
		// Fills the screen from the detail reply: ids and flags into fields, icons and counters,
		// then the page body. Once a page finishes loading, it shows the source row, banner, quiz
		// and comments.
		final ProResVO resVO=detailModel.getBackdata();

		final ProModel proModel = resVO.getArtContentInfo();
		articleID = proModel.getId();
		oltypeId = proModel.getOlTypeId();
		moneyStatus = proModel.getMoneyStatus();

		if (proModel.getIsFavorites()==0) {
			show_Collection_Iv.setImageResource(R.drawable.col_icon);
		}else {
			show_Collection_Iv.setImageResource(R.drawable.col_active);
		}
		if (!TextUtils.isEmpty(String.valueOf(proModel.getComment()))) {
			total_Message_Tv.setText(String.valueOf(proModel.getComment()));

		}else {
			total_Message_Tv.setText("0");
		}
		praiseCount=proModel.getIsPraise();//已赞过的文章,下次点击是取消赞
		show_Praise_Iv.setImageResource(1==praiseCount?R.drawable.praise_icon_active:R.drawable.praise_icon_nor);
		if (!TextUtils.isEmpty(String.valueOf(proModel.getPraise()))) {
			total_Praise_Tv.setText(String.valueOf(proModel.getPraise()));
		}else {
			total_Praise_Tv.setText("0");
		}

		// 2 builds the page from the HTML in artContent and 3 loads the article URL. Any other
		// value loads nothing, though the WebViewClient below is still set.
		int contStatus = proModel.getContStatus();
		if(2==contStatus){
			String CSS_STYLE = "<style>{line-height:auto;padding:10px;} "+
					"p {color:#999999;} "+
					"a {color:#3E62A6;} "+
					"img {max-width:1000px;"+
					"aligncenter { \n" +
					"clear: both; \n"+
					"display: block; \n" +
					"margin:auto; " +
					"}"+
					"pre{"+
					"line-height:auto;"+
					"border:1px solid #ddd;"+
					"border-left:5px solid #6CE26C;"+
					"background:#f6f6f6;"+
					"padding:10px;}"+

					"</style>";
			String body=proModel.getArtContent();
			
			if (body!=null) {
				try {
					// Each percent sign not followed by two hex digits becomes %25 so URLDecoder
					// does not reject it: "50%off" decodes back to "50%off", while "%E4" sequences
					// decode normally.
					String decode = URLDecoder.decode(body.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "utf-8");
					String sourceMgs="未知";
					if (!TextUtils.isEmpty(proModel.getBySource())) {
						sourceMgs=proModel.getBySource();
					}
					Log.i("--------->decode",""+decode);
					String date = proModel.getRlsDate();
					// Title, date and source are HTML-escaped. The decoded body and the quiz
					// heading from getProMsg are inserted as markup, and the style block is put
					// before the html element.
					String html = "<html>" +
							"<body>" +
							"<h3>" +TextUtils.htmlEncode(String.valueOf(proModel.getTitle())) + "</h3>"
							+"<p>发布时间:" + TextUtils.htmlEncode(String.valueOf(date))+"&nbsp&nbsp来源:"+TextUtils.htmlEncode(sourceMgs)+"</p>"
							+ "<style>img{width:100%;height:auto;}</style>" +decode+getProMsg(resVO.getAnswer())+ "</body></html>";
					webView.loadDataWithBaseURL("", CSS_STYLE + html, "text/html", "charset=UTF-8", null);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Log.i("body------>>>>>>>", ""+body);
			}else {
				DialogUtils.showToast(this, "要解析的数据不存在");
			}

		}else if(3==contStatus){
			final String url=proModel.getUrl();
			if (!TextUtils.isEmpty(url)) {
				webView.loadUrl(url);
			}else {
				DialogUtils.showToast(this, "要解析的数据不存在");
			}
		
		}
		// Each link tapped in the page loads in this same WebView, so onPageFinished runs again
		// for every such page.
		webView.setWebViewClient(new WebViewClient(){  
			@Override  
			public boolean shouldOverrideUrlLoading(WebView view, String url){    
				view.loadUrl(url);             
				return true;    
			} 
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The source row and banner stay hidden until the first page finishes.
				read_Llyt.setVisibility(View.VISIBLE);
				banner_Rlyt.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(proModel.getBySourceUrl())) {
					detailUrl = proModel.getBySourceUrl();
				}
				if (1==proModel.getOlTypeId()) {
					show_Llyt.setVisibility(View.VISIBLE);
					detail_Comment_Lv.setVisibility(View.VISIBLE);
				}else if(2==proModel.getOlTypeId()){
					detail_Comment_Lv.setVisibility(View.GONE);
					show_Llyt.setVisibility(View.GONE);
				}
				// The quiz list uses the same answer data that getProMsg turned into the heading
				// inside the page.
				final AnswerVO answervo = resVO.getAnswer();
				if(answervo != null){
					listView.setVisibility(View.VISIBLE);
					listView.setAdapter(new MyAdapter(NewsInfoDetailActy.this, answervo.getAnswer()));
				}else{
					listView.setVisibility(View.GONE);
				}
 
				if (resVO.getBannerInfo()!=null) {
					final DetailBannerModel detailBannerModel = resVO.getBannerInfo();
					if (!TextUtils.isEmpty(detailBannerModel.getImgPath())) {
						mImageLoader.loadImage(detailBannerModel.getImgPath(), banner_Img, true);
						banner_Img.setOnTouchListener(new OnTouchListener() {
							
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								// The banner's contStatus picks the action: 1 shows a no-content
								// toast, 2 opens another instance of this activity for the banner
								// id, and 3 opens WebInfoDetailActy.
								int contStatus = detailBannerModel.getContStatus();
								switch (contStatus) {
								case 1:
									DialogUtils.showToast(NewsInfoDetailActy.this, NewsInfoDetailActy.this.getResources().getString(R.string.strg_item_no_content));
									break;
								case 2://跳到普通详情页
									Intent intent=new Intent(NewsInfoDetailActy.this,NewsInfoDetailActy.class);
									Bundle bundle=new Bundle();
									bundle.putString("proid",detailBannerModel.getId());
									bundle.putInt("typeId", detailBannerModel.getIndusTypeId());
									intent.putExtras(bundle);
									startActivity(intent);
									break;
								case 3:
									Intent intentWeb=new Intent(NewsInfoDetailActy.this,WebInfoDetailActy.class);
								 	Bundle bundleWeb=new Bundle();
								 	bundleWeb.putString("proid",detailBannerModel.getId());
								 	bundleWeb.putInt("typeId", detailBannerModel.getIndusTypeId());
								 	
								 	Log.i("=====>",proId+"=====》"+proId);
									intentWeb.putExtras(bundleWeb);
									startActivity(intentWeb);
									break;

								default:
									break;
								}
								return false;
							}
						});
					}
					if (!TextUtils.isEmpty(detailBannerModel.getTitle())) {
						 banner_Title_Tv.setText(detailBannerModel.getTitle());
					}
				}
				if(resVO.getCommentInfo() != null&&commentResVO==null){//页内链接再次加载完成时不再重复添加评论
					commentResVO=resVO.getCommentInfo();
					if (1==oltypeId) {
				
						if (commentResVO.getComment_good()!=null
								&&commentResVO.getComment_good().size()>=1){
							// Featured comments go to the front so they precede the regular ones.
							allCommentList.addAll(0, commentResVO.getComment_good());
						}
						if (commentResVO.getComment_list()!=null
								&&commentResVO.getComment_list().size()>=1){
							allCommentList.addAll(commentResVO.getComment_list());
						}
						// The load-more footer is added only when there is at least one comment;
						// with none, no adapter is set and load_Btn stays null.
						if (allCommentList.size()>=1) {
							View commentView = LayoutInflater.from(NewsInfoDetailActy.this).inflate(R.layout.footer_comment_layout, null);
							detail_Comment_Lv.addFooterView(commentView);	
							load_Btn=(Button)commentView.findViewById(R.id.load_btn);
							load_Btn.setOnClickListener(NewsInfoDetailActy.this);
							Log.i("info","客户端allCommentList"+allCommentList.size());
							detailCommentAdapter=new DetailCommentAdapter(NewsInfoDetailActy.this, allCommentList);
							detail_Comment_Lv.setAdapter(detailCommentAdapter);
						} 
					
					}
				}
			}  
		});


	}
	@Override
	protected void onResume() {
		super.onResume();
		// Rereads the user, brightness and font whenever the activity returns, so a login or a
		// setting stored while away takes effect on return.
		userModel=UserInfoUtils.getUser(this);
		if (userModel!=null&&!TextUtils.isEmpty(userModel.getMid())) {
			mid = Integer.parseInt(userModel.getMid());
		}
		jxDao=JxDao.getInstance(this);
		if ("night".equals(jxDao.searchData("day"))) {
			ScreenManagersUtils.setBrightness(this, 0.4f);
		}else {
			ScreenManagersUtils.setBrightness(this, 0.8f);
		}
		String fontMsg = jxDao.searchData("fontstrg");
		Log.i("info","客户端fontMsg"+fontMsg);
		if ("small".equals(fontMsg)) {
			settings.setDefaultFontSize(25);
			settings.setTextSize(TextSize.NORMAL);
		}else if("middle".equals(fontMsg)){

			settings.setDefaultFontSize(32);
			settings.setTextSize(TextSize.LARGER);
		}else if("large".equals(fontMsg)){
			settings.setDefaultFontSize(38);
			settings.setTextSize(TextSize.LARGEST);
		}
		 // JPush gets a matching onResume and onPause call for this activity.
		 JPushInterface.onResume(this); 
	}
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	/**ListView的高度显示*/
	public static void setListViewHeightBasedOnChildren(ListView listView)   
	{   
		// Sums the measured height of every row plus one divider between each pair. For example, 3
		// rows of 100 px with a 2 px divider give 300 + 2*2 = 304 px.
		if (null!=listView)   
		{   
			ListAdapter listAdapter = listView.getAdapter();   
			if(null!=listAdapter)   
			{   
				int totalHeight = 0;   
				for (int i = 0; i < listAdapter.getCount(); i++)   
				{   
					View listItem = listAdapter.getView(i, null, listView);   
					listItem.measure(0, 0); // 计算子项View 的宽高   
					totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度   
				}   
				ViewGroup.LayoutParams params = listView.getLayoutParams();   
				params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));   
				listView.setLayoutParams(params);   
			}   
		}   
	}  
	/**
	 * Renders each quiz answer as one custom RadioButton. The outer temp field remembers the last
	 * tapped button across all rows, so ChageImage is called on it before on the new one.
	 */
	class MyAdapter extends BaseAdapter{
		private Context context;
		private LayoutInflater inflater;
		private ArrayList<ProAnswerModel>proAnswerModels;
		public MyAdapter(Context context, ArrayList<ProAnswerModel> proAnswerModels){
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.proAnswerModels = proAnswerModels;
		}
		@Override
		public int getCount() {
			return proAnswerModels.size();
		}

		@Override
		public Object getItem(int position) {
			return proAnswerModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
		    final com.melverio.jx.view.RadioButton button;
			if(convertView == null){
				button = new com.melverio.jx.view.RadioButton(context);
			}else{
				button = (com.melverio.jx.view.RadioButton) convertView;
			}
			button.setText(proAnswerModels.get(position).getAnswerContent());
			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(temp != null){
						temp.ChageImage();
					}
					temp = button;
					button.ChageImage();
				  // The model keeps the id as a String, so it is parsed here for submitQuestion.
				  answerId = Integer.parseInt(proAnswerModels.get(position).getAnswerId());
				}
			});
			return button;
		}
	}
	com.melverio.jx.view.RadioButton temp;
	public String getProMsg(AnswerVO answerVO) {
		// Null answer data adds nothing to the page, and a blank question inserts placeholder text
		// instead of the heading.
		String msg = "";
		if (answerVO != null) {
			msg = answerVO.getQuestion();
			if(!TextUtils.isEmpty(msg)){
			msg = "<h3>回答问题,抢积分:</h3>" +
					"<h3>"+TextUtils.htmlEncode(msg)+"</h3>";
			}else{
				msg = "暂无问题";
			}
		}
	
		return msg;
	}
	/**
	 * Fetches the share links for an article; the reply goes to case 30.
	 */
	public void loadUrlInfo(int mid,int artId,int soft){
		if (NetUtils.checkNetStates(this)){
			HashMap<String, Object> hashMap=new HashMap<String, Object>();
			hashMap.put("Action","api_get_share_info");
			hashMap.put("mid",mid );
			hashMap.put("artId", artId);
			hashMap.put("soft", soft);
			new SeverSocketThread("http://jx-api.example/HomeJX/index.php?s=API", hashMap, handler, 30).start();
		}else{
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}

	/**点赞*/
	public void articlePraise(int mid ,int typeId ,int artId,int cId)  {
		if (NetUtils.checkNetStates(this)){
			HashMap<String, Object> hashMap=new HashMap<String, Object>();
			hashMap.put("Action", "api_add_praise");
			hashMap.put("mid", mid);
			hashMap.put("typeId", typeId);
			hashMap.put("artId", artId);
			// typeId 1 targets the article and 2 a comment. A cId of -1 means no comment and
			// leaves the key out of the request; the reply goes to case 48.
			if (-1!=cId) {
				hashMap.put("cId", cId);
			}
			new SeverSocketThread("http://jx-api.example/HomeJX/index.php?s=API", hashMap, handler, 48).start();
		}else{
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}
	/**取消点赞*/
	public void canclePraise(int mid ,int typeId ,int artId,int cId)  {
		if (NetUtils.checkNetStates(this)){
			HashMap<String, Object> hashMap=new HashMap<String, Object>();
			hashMap.put("Action", "api_del_praise");
			hashMap.put("mid", mid);
			hashMap.put("typeId", typeId);
			hashMap.put("artId", artId);
			// Same parameters as articlePraise; the reply goes to case 49.
			if (-1!=cId) {
				hashMap.put("cId", cId);
			}
			new SeverSocketThread("http://jx-api.example/HomeJX/index.php?s=API", hashMap, handler, 49).start();
		}else{
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}
	/**
	 * Adds the article to favorites; the reply goes to case 69.
	 */
	public void addCol(int mid,int artId){
		if (NetUtils.checkNetStates(this)){
			
			HashMap<String, Object> hashMap=new HashMap<String, Object>();
			hashMap.put("Action", "api_user_add_favorites");
			hashMap.put("mid", mid);
			hashMap.put("artId", artId);
		
			new SeverSocketThread("http://jx-api.example/HomeJX/index.php?s=API", hashMap, handler, 69).start();
		}else{
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.pro_back_iv:
			// When RegularUtils.checkUrl accepts proId, MainActivity is opened before closing;
			// otherwise the activity only closes.
			if (RegularUtils.checkUrl(proId)) {
				Intent intentMain=new Intent(NewsInfoDetailActy.this,MainActivity.class);
				startActivity(intentMain);
				NewsInfoDetailActy.this.finish();
			}else{
				NewsInfoDetailActy.this.finish();
			}
			break;
		case R.id.report_iv:
			if (reportDialog!=null&&reportDialog.isShowing()) {
				reportDialog.dismiss();
			}

			break;
		case R.id.pro_share_iv:

			// A null userModel means nobody is logged in, so LoginActy opens instead of the share
			// flow.
			if (userModel==null) {
				Intent intentLogin=new Intent();
				intentLogin.setClass(this, LoginActy.class);
				startActivity(intentLogin);
			}else {
				userId =Integer.parseInt(userModel.getMid());
				secondShare=1;//分享按钮发起的是首次分享,不是红包后的再次分享
				loadUrlInfo(userId, Integer.parseInt(proId),1);				
			}

			break;
		case R.id.message_rlyt:
			// Disabled so its touch listener stops firing until the popup's dismiss listener
			// enables it again.
			message_Rlyt.setEnabled(false);
			showPop(detail_Info_Llyt);
			popupInputMethodWindow();
			break;
		case R.id.show_praise_iv://点击赞按钮
			// The parity after incrementing decides the request. Starting from isPraise 1, a tap
			// makes 2 (even), so the praise is cancelled; starting from 0, a tap makes 1 (odd), so
			// praise is sent. The icon is also disabled until case 48 or 49 replies.
			articlePraise=0;
			show_Praise_Iv.setEnabled(false);
			praiseCount++;
			if (praiseCount%2==0) {
				show_Praise_Iv.setImageResource(R.drawable.praise_icon_nor);
				canclePraise(mid,1,Integer.parseInt(proId),-1);
			}else {
				show_Praise_Iv.setImageResource(R.drawable.praise_icon_active);
				articlePraise(mid,1,Integer.parseInt(proId),-1);

			}
			
			break;
		case R.id.show_collection_iv://添加收藏
		  addCol(mid,Integer.parseInt(proId));
		break;

		default:
			break;
		}
		// Returning false leaves the event to the view's own handling.
		return false;
	}
	/**
	 * Called with the tapped comment's button and row position. It sets articlePraise and
	 * praisePosition for the reply, swaps the button icon at once and sends praise or cancel by
	 * the parity of the comment's count.
	 */
	public void commentPraise(View view,int count,CommentVO commentVO,int position){
		articlePraise=1;
		praisePosition=position;
		Log.i("info","客户端点赞评论id"+commentVO.getId()+"artid"+commentVO.getArtId());
        detail_Praise_Rbtn=(RadioButton)view;
        // density is cut to an int before scaling; with density 2.75 the scale is 2 and each icon
        // is 17*2+0.5 = 34.5, stored as 34 px square.
        final int scale=(int)getResources().getDisplayMetrics().density;
        Drawable topActive = getResources().getDrawable(R.drawable.smaller_praise_active); 
        topActive.setBounds(0, 0, (int)(17*scale +0.5f),(int) (17*scale +0.5f));
        Drawable topNormal = getResources().getDrawable(R.drawable.smaller_praise_icon); 
        topNormal.setBounds(0, 0, (int)(17*scale +0.5f),(int) (17*scale +0.5f));
		
		if (commentVO.getCount()%2==0) {
	
		    detail_Praise_Rbtn.setCompoundDrawables(topNormal,null,null,null);
		
			canclePraise(mid,2,commentVO.getArtId(),commentVO.getId());
		}else {
	      
			detail_Praise_Rbtn.setCompoundDrawables(topActive,null,null,null); 
			articlePraise(mid,2,commentVO.getArtId(),commentVO.getId());
		}
	}

	public void showShare(Context context, String platformToShare, boolean showContentEdit, final ShareLinkModel shareModel) {
		OnekeyShare oks = new OnekeyShare();
		// Silent mode is on when no content editing is wanted.
		oks.setSilent(!showContentEdit);
		if (platformToShare != null) {
			oks.setPlatform(platformToShare);
		}
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(shareModel.getTitle());
		oks.setText(shareModel.getContent());
		oks.setUrl(shareModel.getoLink());
		oks.setComment(getResources().getString(R.string.app_name));
		oks.setSite(getResources().getString(R.string.app_name));
		oks.setVenueName(getResources().getString(R.string.app_name));
		oks.setVenueDescription(shareModel.getContent());
		
		
		// Share results go to BackRecallListener together with this handler.
		oks.setCallback(new BackRecallListener(this, handler));
		Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.copy_address);
		String label = "复制链接";
		OnClickListener listener = new OnClickListener() {
			public void onClick(View v) {
				onClickCopy(shareModel.getoLink());             
			}
		};
		// Besides the platforms, the sheet gets custom entries: copy the link, open FontActy with
		// flag 1 and, unless oltypeId is 2, report the article.
		oks.setCustomerLogo(enableLogo,label, listener);
		Bitmap fontLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.font_icon);
		String fontlabel = "字体";
		OnClickListener fontListener = new OnClickListener() {
			public void onClick(View v) {
			    Intent intentFont=new Intent();
			    intentFont.putExtra("flag", 1);
				intentFont.setClass(NewsInfoDetailActy.this, FontActy.class);
				startActivity(intentFont);
			}
		};
		
		oks.setCustomerLogo(fontLogo,fontlabel, fontListener);
		
        if (2!=oltypeId) {
        	Bitmap reportLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.report_icon);
    		String reportlabel = "举报";
    		OnClickListener reportListener = new OnClickListener() {
    			public void onClick(View v) {
    				reportFlag=1;
    				showReportArti();
    			}
    		};
    		oks.setCustomerLogo(reportLogo,reportlabel, reportListener);
		}
 
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
				// WeChat and WeChat Moments get wxLink, every other platform gets oLink; the
				// chosen link is kept in shareLink for case 100.
				if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())){
					shareLink=shareModel.getWxLink();
					paramsToShare.setUrl(shareModel.getWxLink());
					paramsToShare.setTitleUrl(shareModel.getWxLink());
					paramsToShare.setSiteUrl(shareModel.getWxLink());
				}else {
					shareLink=shareModel.getoLink();
					paramsToShare.setUrl(shareModel.getoLink());
					paramsToShare.setTitleUrl(shareModel.getoLink());
					paramsToShare.setSiteUrl(shareModel.getoLink());
				}
			}
		});
		oks.show(context);
	}
	public void onClickCopy(String msg) {
		ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// 将文本内容放到系统剪贴板里。
		cm.setText(msg);
	
		DialogUtils.showToast(NewsInfoDetailActy.this, "复制成功");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn://取消按钮
			if (commentPop!=null&&commentPop.isShowing()) {
				commentPop.dismiss();

			}
			break;
		case R.id.sure_btn://评论提交按钮
			// A comment of only whitespace counts as empty. rId, cId and location are passed as 0
			// for a top-level comment.
			String inputStrg = input_Comment_Edtv.getText().toString();
			if (!TextUtils.isEmpty(inputStrg.trim())) {
				submitComment(mid,Integer.parseInt(proId),0,0,0,inputStrg);
			}else {
				DialogUtils.showToast(NewsInfoDetailActy.this, GetStringUtils.getResString(R.string.strg_content_empty, NewsInfoDetailActy.this));
			}
			break;
		case R.id.submit_report_btn:
			// reportFlag picks the target: the article by articleID (skipped while it is -1) or
			// the comment kept in reportComment. reportId 0 shows the choose-a-reason toast
			// instead.
			if (1==reportFlag) {
				if (-1!=articleID) {
					
					if (0!=reportId) {//未选择理由时提示
						submitReportInfo(mid,1,articleID,reportId);
					}else {
						DialogUtils.showToast(this, getResources().getString(R.string.report_msg_info));
					}
				}
			}else {
				   if (0!=reportId) {
						submitReportInfo(mid,2,reportComment.getId(),reportId);
				   }else {
					DialogUtils.showToast(this, getResources().getString(R.string.report_msg_info));
				   }
			}
			
			break;
		case R.id.load_btn://加载更多评论按钮
			// The size of the loaded comment list is the offset for the next page, or 0 when the
			// first reply had no regular list.
			if (commentResVO.getComment_list()==null) {
				getComment(mid,Integer.parseInt(proId),0);
			}else {
				getComment(mid,Integer.parseInt(proId),commentResVO.getComment_list().size());
			}	      
			break;
		case R.id.submit_btn:
			if (userModel==null) {
				Intent intentLogin=new Intent();
				intentLogin.setClass(this, LoginActy.class);
				startActivity(intentLogin);
			}else {
				userId =Integer.parseInt(userModel.getMid());
				// answerId is 0 when no quiz answer was tapped.
				submitQuestion(userId,articleID,answerId);				
			}

			break;
		case R.id.read_source_btn://查看来源
			// detailUrl is only filled in onPageFinished when the article has a source URL.
			if (!TextUtils.isEmpty(detailUrl)) {
				Intent intentDetailUrl=new Intent(NewsInfoDetailActy.this, DetatilWebActy.class);
				intentDetailUrl.putExtra("detailUrl", detailUrl);
				startActivity(intentDetailUrl);
			}else {
				DialogUtils.showToast(this, getResources().getString(R.string.strg_native_source));
			}

			break;
		case R.id.show_comment_btn://点击写评论按钮
			// Blocked until the popup's dismiss listener makes it clickable again, so a second tap
			// cannot open another popup.
			show_Comment_Btn.setClickable(false);
			showPop(detail_Info_Llyt);
			popupInputMethodWindow();
			break;

		default:
			break;
		}
	}

	/**
	 * Stores the chosen report reason for the submit button; 0 keeps the choose-a-reason toast.
	 */
	public void gainId(int reportId){
		this.reportId=reportId;
	}

	/**
	 * Posts a new comment; the reply goes to case 46. The location key is sent as an empty string
	 * whatever the argument.
	 */
	public void submitComment(int mid,int articleId,int rId,int cId,int location,String content){
		if (NetUtils.checkNetStates(this)){

			progressDialog=DialogUtils.showVersionProDialog(this);
			progressDialog.show();
			HashMap<String, Object> hashMap=new HashMap<String, Object>();
			hashMap.put("Action","api_add_comment");
			hashMap.put("mid", mid);
			hashMap.put("artId", articleId);
			hashMap.put("rId", rId);
			hashMap.put("cId", cId);
			hashMap.put("location","");
			hashMap.put("content", content);
			new SeverSocketThread("http://jx-api.example/HomeJX/index.php?s=API", hashMap, handler, 46).start();
		}else{
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}
	/**获得评论 */
	public void getComment(int mid,int artId,int pos){
		// pos is the number of regular comments already held, so the server returns the ones after
		// them; the reply goes to case 47.
		if (NetUtils.checkNetStates(this)){

			progressDialog=DialogUtils.showVersionProDialog(this);
			progressDialog.show();
			HashMap<String, Object> hashMap=new HashMap<String, Object>();
			hashMap.put("Action","api_get_comment");
			hashMap.put("mid", mid);
			hashMap.put("artId", artId);
			hashMap.put("pos", pos);
			new SeverSocketThread("http://jx-api.example/HomeJX/index.php?s=API", hashMap, handler, 47).start();
		}else{
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}
	/**
	 * Sends the chosen answer as qaId for the article; the reply goes to case 5.
	 */
	public void submitQuestion(int userId,int artId,int answerId){
		if (NetUtils.checkNetStates(this)){
			progressDialog=DialogUtils.showVersionProDialog(this);
			progressDialog.show();
			HashMap<String, Object> hashMap=new HashMap<String, Object>();
			hashMap.put("Action","api_answer_art_question");
			hashMap.put("mid", userId);
			hashMap.put("artId", artId);
			hashMap.put("qaId", answerId);
			new SeverSocketThread("http://jx-api.example/HomeJX/index.php?s=API", hashMap, handler, 5).start();
		}else{
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}
	/**
	 * 键盘显示监听器
	 */
	public interface OnSoftKeyboardStateChangedListener {
		public void OnSoftKeyboardStateChanged(boolean isSoftKeyboardShowing,int softKeyboardHeight);
	}
	/**
	 * Message codes for keyboard state; KEYBOARD_HIDE is the handler case that closes the comment
	 * popup.
	 */
	private static final int KEYBOARD_SHOW = 0x10;
	private static final int KEYBOARD_HIDE = 0x20;
	/**
	 * Set to false in initView.
	 */
	private boolean mIsSoftKeyboardShowing ;
	private ArrayList<OnSoftKeyboardStateChangedListener> mKeyboardStateListeners;
	private OnGlobalLayoutListener mLayoutChangeListener;
}
