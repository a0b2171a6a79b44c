/*
 * Shows one topic comment as a list header, pages its replies beneath it, and lets the user reply
 * to the topic, reply to a reply, and like or unlike replies. Every server call builds a parameter
 * map and starts a SeverSocketThread with the shared handler and a request code. The handler's
 * switch on that code parses the JSON reply with GsonUtil and updates the views. Replies load once
 * from onCreate and again whenever the list comes to rest at its bottom, using the number already
 * loaded as the offset; isLoadData keeps a scroll from starting a new page while one is pending.
 * Any response to a post dismisses the input popup and restarts the activity with its own intent,
 * so the thread is fetched afresh.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.adapter.CommentExAdapter;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.ArticlePraiseVO;
import com.melverio.jx.model.CommentResModel;
import com.melverio.jx.model.CommentVO;
import com.melverio.jx.model.FirstCommentRes;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.FontUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.UserInfoUtils;
import com.melverio.jx.view.RepeatListView;
import com.melverio.jx.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评论列表页
 * 
 */
public class CommentDetailActy extends JpushActy implements View.OnTouchListener, View.OnClickListener,
		AbsListView.OnScrollListener {
	// edtv 软件盘
	public interface OnSoftKeyboardStateChangedListener {
		/**
		 * Callback for soft keyboard changes, receiving whether it is showing and its height;
		 * implementations are held in mKeyboardStateListeners.
		 */
		public void OnSoftKeyboardStateChanged(boolean isShowing, int keyboardHeight);
	}
	// 定义控件
	private RelativeLayout comment_Rlyt;
	private ImageView go_Back_Iv;
	private RepeatListView comment_Lv;
	private ProgressDialog progressDialog;
	private View headView;
	private Button reback_Btn;
	// 话题head itme 头像
	private RoundImageView parent_Icon_Iv;
	// 话题head itme 昵称
	private TextView parent_Nickname_Tv;
	// 话题head itme 点赞按钮
	private RadioButton parent_Praise_Rbtn;
	// 话题head itme 评论
	private TextView parent_Comment_Tv;
	// 话题head itme 时间
	private TextView parent_Date_Tv;

	// 定义图片加载类
	private ImageLoaderNew mImageLoader;
	// 点赞的按钮
	private RadioButton detail_Praise_Rbtn;

	// 评论的list
	private ArrayList<CommentVO> commentList = new ArrayList<CommentVO>();
	// 定义listview适配器
	private CommentExAdapter commentExAdapter;
	// 定位当前页和上一页
	private int currentPage = 0;
	// 是否加载数据
	private boolean isLoadData = false;

	// 输入框弹出的popupwindow
	private PopupWindow commentPop;
	/**
	 * cancel_Btn and sure_Btn belong to popView, not the activity layout, so initView looks them
	 * up there.
	 */
	private Button cancel_Btn, sure_Btn, show_Comment_Btn;
	// 评论pop布局
	private View popView;

	/**
	 * Member id parsed from the stored user in onCreate; it stays 0 when no user or an empty id is
	 * stored, and that value is then sent with every request.
	 */
	private int mid;
	private EditText input_Comment_Edtv;
	// 话题id
	private int parentRid;

	// 评论对象
	private CommentVO commentVO;
	// 被回复的那条回复(不覆盖话题评论 commentVO)
	private CommentVO replyVO;

	// 用户model
	private UserModel userModel;

	// 数据库操作类
	private JxDao jxDao;

	// 键盘隐藏的消息标识
	private static final int KEYBOARD_HIDE = 0X20;

	// keyborad Layout的监听
	private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;
	// keyborad Listeners
	private ArrayList<OnSoftKeyboardStateChangedListener> mKeyboardStateListeners;

	// 是否滚动到列表底部标示符
	private boolean isBottom;

	/**
	 * Requests the next page only when scrolling stops at the bottom and no page is pending. The
	 * offset is commentList.size(), so with 20 replies loaded the server is asked from position
	 * 20. isLoadData is cleared again by the 0x32 handler case or by getSecondComment when there
	 * is no network.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 判断当前滚动到底部，且没有滑动,且没有加载，就执行
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && isBottom && !isLoadData) {// 到底了
			currentPage++;
			isLoadData = true;
			Log.i("info", "客户端allItems" + commentList.size());

			// 获取二级评论
			getSecondComment(mid, commentVO.getArtId(), commentVO.getId(), commentList.size());
		}
	}
	
	// 判断是否滚动到列表底部
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True when the last adapter row is visible: first 5, 6 visible and 11 total gives 5 + 6
		// == 11. totalItemCount also counts the header view added in initView.
		isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
	}

	/**
	 * mKeyboardStateListeners is only created in initView, so adding or removing before onCreate
	 * has run it fails; null listeners are ignored.
	 */
	public void addSoftKeyboardChangedListener(OnSoftKeyboardStateChangedListener listener) {
		// 添加键盘监听
		if (listener != null) {
			mKeyboardStateListeners.add(listener);
		}
	}

	public void removeSoftKeyboardChangedListener(OnSoftKeyboardStateChangedListener listener) {
		// 移除键盘监听
		if (listener != null) {
			mKeyboardStateListeners.remove(listener);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_detail_acty);
		userModel = UserInfoUtils.getUser(this);
		// Integer.parseInt throws NumberFormatException if the stored id is not a plain integer.
		if (userModel != null && !TextUtils.isEmpty(userModel.getMid())) {
			this.mid = Integer.parseInt(userModel.getMid());
		}
		// initView must run before initListener, which attaches listeners to the views and buttons
		// that initView looks up.
		initView();
		initListener();
		// The topic comment arrives as the serializable extra "VO". commentVO is used later by the
		// scroll handler, the topic reply and setData; the first page is requested from offset 0.
		if (getIntent().getSerializableExtra("VO") != null) {
			commentVO = (CommentVO) getIntent().getSerializableExtra("VO");
			parentRid = commentVO.getId();
			getSecondComment(this.mid, commentVO.getArtId(), commentVO.getId(), 0);
		}

	}

	/**
	 * Posting with zero delay runs the toggle on a later pass of the main looper, after the caller
	 * has shown the popup. toggleSoftInput shows the keyboard if it is hidden and hides it if it
	 * is showing.
	 */
	private void popupInputMethodWindow() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);
	}

	public void showPop(RelativeLayout lyt) {
		// A new PopupWindow is built around the same popView on every call, so each setting below
		// is applied afresh; it covers the full width and height, over a translucent background.
		commentPop = new PopupWindow(popView);
		commentPop.setFocusable(true);

		commentPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		commentPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// 设置pop的背景
		ColorDrawable dw = new ColorDrawable(0x80000000);
		commentPop.setBackgroundDrawable(dw);
		// 设置点击pop外部可关闭
		commentPop.setOutsideTouchable(true);
		commentPop.setTouchable(true);
		// 弹出键盘时调整窗口大小
		commentPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		if (commentPop.isShowing()) {
			commentPop.dismiss();
		} else {
			commentPop.showAtLocation(lyt, Gravity.BOTTOM, 0, 0);
			// 设置pop弹出动画
			commentPop.setAnimationStyle(R.style.PopupAnimation);
		}

		// The back key while the popup has focus dismisses it and sets commentPop to null, which
		// is why the other paths check commentPop for null before using it.
		popView.setOnKeyListener(new View.OnKeyListener() {
			// 监听返回键
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					commentPop.dismiss();
					commentPop = null;
					flag = true;
				}
				return flag;
			}
		});

		commentPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				handler.postDelayed(new Runnable() {
					public void run() {
					}
				}, 100);
			}
		});
	}

	public void initView() {
		// 找到评论的rlyt
		comment_Rlyt = (RelativeLayout) findViewById(R.id.comment_rlyt);
		// 找到返回键
		go_Back_Iv = (ImageView) findViewById(R.id.go_back_iv);
		// 找到评论的listView
		comment_Lv = (RepeatListView) findViewById(R.id.comment_lv);
		// The header row is inflated without a parent, and its child views are looked up on
		// headView rather than on the activity.
		headView = LayoutInflater.from(this).inflate(R.layout.detail_parent_adapter, null);

		// 找到回复按钮和评论话题
		reback_Btn = (Button) findViewById(R.id.reback_btn);
		parent_Icon_Iv = (RoundImageView) headView.findViewById(R.id.parent_icon_iv);
		parent_Nickname_Tv = (TextView) headView.findViewById(R.id.parent_nickname_tv);
		parent_Praise_Rbtn = (RadioButton) headView.findViewById(R.id.parent_praise_rbtn);
		parent_Comment_Tv = (TextView) headView.findViewById(R.id.parent_comment_tv);
		parent_Date_Tv = (TextView) headView.findViewById(R.id.parent_date_tv);
		// The header is added here, before the handler ever calls setAdapter, so it sits above the
		// replies in every adapter set later.
		comment_Lv.addHeaderView(headView);

		// 弹出输入框的pop
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popView = inflater.inflate(R.layout.comment_pop, null);
		// 定义弹窗的取消和确认按钮
		cancel_Btn = (Button) popView.findViewById(R.id.cancel_btn);
		sure_Btn = (Button) popView.findViewById(R.id.sure_btn);
		input_Comment_Edtv = (EditText) popView.findViewById(R.id.input_comment_edtv);

		mKeyboardStateListeners = new ArrayList<OnSoftKeyboardStateChangedListener>();

		// Treats the keyboard as shown when the visible frame is more than a third of the screen
		// shorter than the screen. With a 1920 px screen, a 1900 px frame gives a difference of
		// 20, under 640, so the keyboard counts as hidden; a 1000 px frame gives 920, so it counts
		// as shown. Whenever it counts as hidden, an open input popup is dismissed, so closing the
		// keyboard also closes the popup.
		mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				boolean keyboardShown = false;
				Rect r = new Rect();
				Display display = getWindowManager().getDefaultDisplay();
				int screenHeight = display.getHeight();
				getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
				int heightDifference = screenHeight - (r.bottom - r.top);
				keyboardShown = heightDifference > screenHeight / 3;
				if (!keyboardShown) {
					// 键盘收起时关闭pop
					if (commentPop != null && commentPop.isShowing()) {
						commentPop.dismiss();
					}
				}
			}
		};
		// Registered on the decor view so the check runs after every layout pass of the window,
		// including those caused by the keyboard opening or closing.
		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
	}

	/**
	 * Fills the header from the topic comment. It is called from the 0x32 case after each
	 * successful page, so the header is rewritten each time, and a field whose value is empty
	 * leaves the text already shown in place.
	 */
	public void setData(CommentVO commentVO) {
		mImageLoader = ImageLoaderNew.getInstance(3, ImageLoaderNew.Type.LIFO);
		// 设置评论话题头像
		if (!TextUtils.isEmpty(commentVO.getHeadSrc())) {
			mImageLoader.loadImage(commentVO.getHeadSrc(), parent_Icon_Iv, true);
		}
		// 设置评论话题昵称
		if (!TextUtils.isEmpty(commentVO.getNickname())) {
			parent_Nickname_Tv.setText(commentVO.getNickname());
		}
		// 设置评论话题点赞数目
		if (!TextUtils.isEmpty(String.valueOf(commentVO.getPraise()))) {
			parent_Praise_Rbtn.setText(String.valueOf(commentVO.getPraise()));
		}
		// 设置评论话题评论
		if (!TextUtils.isEmpty(commentVO.getContent())) {
			parent_Comment_Tv.setText(FontUtils.ToDBC(commentVO.getContent()));
		}
		// 设置评论话题时间
		if (!TextUtils.isEmpty(commentVO.getFormatDate())) {
			parent_Date_Tv.setText(commentVO.getFormatDate());
		}
	}

	/**
	 * The back image uses a touch listener rather than a click listener, so finish runs on the
	 * first touch event that reaches it.
	 */
	public void initListener() {
		// 设置返回键监听
		go_Back_Iv.setOnTouchListener(this);
		reback_Btn.setOnClickListener(this);
		cancel_Btn.setOnClickListener(this);
		sure_Btn.setOnClickListener(this);
		// 设置listview监听
		comment_Lv.setOnScrollListener(this);
	}

	/**
	 * Returning false leaves the event unconsumed; finish has already been called by then.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 响应用户的触摸动作事件
		switch (v.getId()) {
		case R.id.go_back_iv:
			finish();
			break;
		}
		return false;
	}

	// 获取二三级评论
	public void getSecondComment(int mid, int artId, int rId, int pos) {
		// Shows a progress dialog that the 0x32 handler case closes. With no network it resets
		// isLoadData so a later scroll to the bottom can try again. pos is the number of replies
		// already held, sent as the offset.
		if (NetUtils.checkNetStates(this)) {
			progressDialog = DialogUtils.showVersionProDialog(this);
			progressDialog.show();
			// 添加数据
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("Action", "api_get_comment_detail");
			map.put("mid", mid);
			map.put("artId", artId);
			map.put("cId", rId);
			map.put("pos", pos);
			// 开启线程
			new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", map, handler, 0x32).start();
		} else {
			isLoadData = false;
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}

	// 刷新加载
	public void reload() {
		// Finishes and starts the same intent, so onCreate runs again and fetches from offset 0
		// into a new, empty commentList. The transition override and FLAG_ACTIVITY_NO_ANIMATION
		// keep the restart from animating.
		Intent intent = getIntent();
		// 去掉Activity关闭动画
		this.overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		startActivity(intent);
	}

	// 自定义常量赋一个初始值,判断现在点击的哪个按钮
	private int clickFlag = 0;

	// 点击弹出discusspop
	public void clickShowPop(CommentVO commentVO) {
		// clickFlag 0 makes the next submit a reply to replyVO; the reback button sets it to 1 for
		// a reply to the topic. commentVO keeps the topic unchanged.
		clickFlag = 0;
		this.replyVO = commentVO;
		showPop(comment_Rlyt);
		popupInputMethodWindow();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			if (commentPop != null && commentPop.isShowing()) {
				commentPop.dismiss();
			}
			break;
		case R.id.sure_btn:
			String inputStrg = input_Comment_Edtv.getText().toString();
			// The mode chosen when the popup was opened decides which request is sent; empty input
			// only shows a toast and keeps the popup open.
			if (1 == clickFlag) {
				// 添加评论数据
				if (!TextUtils.isEmpty(inputStrg)) {
					// A topic reply passes commentVO's id as both rId and cId.
					submitComment(this.mid, commentVO.getArtId(), commentVO.getId(), commentVO.getId(), 0, inputStrg);
				} else {
					DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_content_empty, this));
				}
			} else {
				// 添加评论数据
				if (!TextUtils.isEmpty(inputStrg)) {
					// submitCom takes cId before rId, the reverse of submitComment, so
					// replyVO.getcId() is sent as cId and replyVO.getId() as rId.
					submitCom(this.mid, replyVO.getArtId(), replyVO.getcId(), replyVO.getId(), 0, inputStrg);
				} else {
					DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_content_empty, this));
				}
			}
			break;
		case R.id.reback_btn:
			clickFlag = 1;
			showPop(comment_Rlyt);
			popupInputMethodWindow();
			break;
		}
	}

	// 评论
	public void submitComment(int mid, int artId, int rId, int cId, int location, String content) {
		// Posts with request code 0x2e; the handler closes the dialog, shows the result toast,
		// dismisses the popup and reloads the activity.
		if (NetUtils.checkNetStates(this)) {
			progressDialog = DialogUtils.showVersionProDialog(this);
			progressDialog.show();
			// 添加数据
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("Action", "api_add_comment");
			map.put("mid", mid);
			map.put("artId", artId);
			map.put("rId", rId);
			map.put("cId", cId);
			map.put("location", "");
			map.put("content", content);
			// 开启线程
			new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", map, handler, 0x2e).start();
		} else {
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}

	// 回复留言
	public void submitCom(int mid, int artId, int cId, int rId, int location, String content) {
		// Sends the same action with the same request code as submitComment; only the order of the
		// rId and cId parameters differs.
		if (NetUtils.checkNetStates(this)) {
			progressDialog = DialogUtils.showVersionProDialog(this);
			progressDialog.show();
			// 添加数据
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("Action", "api_add_comment");
			map.put("mid", mid);
			map.put("artId", artId);
			map.put("cId", cId);
			map.put("rId", rId);
			map.put("location", "");
			map.put("content", content);
			// 开启线程
			new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", map, handler, 0x2e).start();
		} else {
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}

	// 评论点赞
	public void commentPraise(View v, int count, CommentVO commentVO) {
		// The count argument is not read; the like or unlike choice comes from
		// commentVO.getCount().
		Log.i("info", "客户端点赞评论id" + commentVO.getId() + "artid" + commentVO.getArtId());
		// The pressed button is kept in a field so the 0x30 and 0x31 handler cases can write the
		// new count onto it.
		detail_Praise_Rbtn = (RadioButton) v;
		// Density is truncated to an int before scaling, so a 17 dp icon becomes 17 px at density
		// 1.5 and 51 px at density 3, with the 0.5 rounding the product.
		int density = (int) getResources().getDisplayMetrics().density;
		Drawable praiseActiveDrawable = getResources().getDrawable(R.drawable.smaller_praise_active);
		praiseActiveDrawable.setBounds(0, 0, (int) (17 * density + 0.5f), (int) (17 * density + 0.5f));
		Drawable praiseNormalDrawable = getResources().getDrawable(R.drawable.smaller_praise_icon);
		praiseNormalDrawable.setBounds(0, 0, (int) (17 * density + 0.5f), (int) (17 * density + 0.5f));
		// An even count shows the normal icon and sends an unlike; an odd count shows the active
		// icon and sends a like. typeId 2 is passed for both.
		if (commentVO.getCount() % 2 == 0) {
			detail_Praise_Rbtn.setCompoundDrawables(praiseNormalDrawable, null, null, null);
			canclePraise(this.mid, 2, commentVO.getArtId(), commentVO.getId());// 执行取消点赞
		} else {
			detail_Praise_Rbtn.setCompoundDrawables(praiseActiveDrawable, null, null, null);
			articlePraise(this.mid, 2, commentVO.getArtId(), commentVO.getId());// 执行点赞
		}
	}

	// 内容点赞
	public void articlePraise(int mid, int typeId, int artId, int cId) {
		// No progress dialog is shown for likes. A cId of -1 leaves the key out of the request;
		// the response arrives as code 0x30.
		if (NetUtils.checkNetStates(this)) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("Action", "api_add_praise");
			map.put("mid", mid);
			map.put("typeId", typeId);
			map.put("artId", artId);
			if (-1 != cId) {
				map.put("cId", cId);
			}
			// 开启线程
			new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", map, handler, 0x30).start();
		} else {
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}

	// 内容取消点赞
	public void canclePraise(int mid, int typeId, int artId, int cId) {
		// Mirrors articlePraise with the delete action, and its response arrives as code 0x31.
		if (NetUtils.checkNetStates(this)) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("Action", "api_del_praise");
			map.put("mid", mid);
			map.put("typeId", typeId);
			map.put("artId", artId);
			if (-1 != cId) {
				map.put("cId", cId);
			}
			// 开启线程
			new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", map, handler, 0x31).start();
		} else {
			DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
		}
	}

	/**
	 * Created on the main thread, so it runs on the main looper and every case may touch views;
	 * msg.obj is read as the raw JSON response string.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0X2E:
				// 添加评论
				if (progressDialog != null && progressDialog.isShowing()) {
					DialogUtils.stopProgressDialog(progressDialog);
				}
				String commentStrg = (String) msg.obj;
				// 将json转为bean
				CommentResModel commentResModel = GsonUtil.json2bean(commentStrg, CommentResModel.class);
				// Whatever backcode comes back, the toast is shown, the popup closed and the
				// activity reloaded.
				int commentCode = commentResModel.getBackcode();
				DialogUtils.showToast(CommentDetailActy.this, GetStringUtils.addCommentInfo(commentCode));
				if (commentPop != null && commentPop.isShowing()) {
					commentPop.dismiss();
				}
				reload();
				break;
			case 0X30:
				// 点赞成功
				if (progressDialog != null && progressDialog.isShowing()) {
					DialogUtils.stopProgressDialog(progressDialog);
				}
				String praiseStrg = (String) msg.obj;
				ArticlePraiseVO articlePraiseVO = GsonUtil.json2bean(praiseStrg, ArticlePraiseVO.class);
				// Only backcode 1001 carries a new count to display; any other code just shows its
				// toast.
				if (1001 == articlePraiseVO.getBackcode()) {
					detail_Praise_Rbtn.setText(String.valueOf(articlePraiseVO.getBackdata().getPraise()));
				}
				DialogUtils.showToast(CommentDetailActy.this,
						GetStringUtils.articlePraise(articlePraiseVO.getBackcode()));
				break;
			case 0X31:
				// 取消点赞
				if (progressDialog != null && progressDialog.isShowing()) {
					DialogUtils.stopProgressDialog(progressDialog);
				}
				String cancelStrg = (String) msg.obj;
				ArticlePraiseVO cancelPraiseVO = GsonUtil.json2bean(cancelStrg, ArticlePraiseVO.class);
				if (1001 == cancelPraiseVO.getBackcode()) {
					detail_Praise_Rbtn.setText(String.valueOf(cancelPraiseVO.getBackdata().getPraise()));
				}
				DialogUtils.showToast(CommentDetailActy.this,
						GetStringUtils.cancelPraise(cancelPraiseVO.getBackcode()));
				break;
			case 0X32:
				// 二三级评论详情成功
				if (progressDialog != null && progressDialog.isShowing()) {
					DialogUtils.stopProgressDialog(progressDialog);
				}
				String backStrg = (String) msg.obj;
				Log.i("info",backStrg);
				FirstCommentRes detailModel = GsonUtil.json2bean(backStrg, FirstCommentRes.class);
				// Only backcode 1001 fills the header and the list; 1002 and any other code show
				// at most a toast.
				if (1001 == detailModel.getBackcode()) {
					// 给相应的评论头添加相应的数据
					setData(commentVO);
					// isLoadData is cleared only when a page with data arrives. After a null
					// backdata, or a code other than 1001, it keeps its value, so if a scroll set
					// it, later scrolls start no new page request.
					if (detailModel.getBackdata() != null) {
						commentList.addAll(detailModel.getBackdata());
						// Each page sets a new adapter over the whole accumulated commentList, so
						// the list shows every reply loaded so far.
						commentExAdapter = new CommentExAdapter(CommentDetailActy.this, commentList);//加载更多时显示已加载的全部回复
						comment_Lv.setAdapter(commentExAdapter);
						commentExAdapter.notifyDataSetChanged();
						// 加载完毕后
						isLoadData = false;
					} else {
						// 若为空提示无数据
						DialogUtils.showToast(CommentDetailActy.this,
								GetStringUtils.getResString(R.string.strg_no_data, CommentDetailActy.this));
						commentExAdapter = new CommentExAdapter(CommentDetailActy.this, commentList);
						comment_Lv.setAdapter(commentExAdapter);
					}
				} else if (1002 == detailModel.getBackcode()) {
					DialogUtils.showToast(CommentDetailActy.this, "该用户不存在");
				}
				break;
			// Closes the input popup when this code reaches the handler, with the same null and
			// showing checks as the other dismiss paths.
			case KEYBOARD_HIDE:
				// 关闭输入pop
				if (commentPop != null && commentPop.isShowing()) {
					commentPop.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a change to the stored "day" value is applied on return:
		// "night" dims the screen to 0.4, any other value sets 0.8.
		jxDao = JxDao.getInstance(this);
		String nightStr = jxDao.searchData("day");
		if ("night".equals(nightStr)) {
			ScreenManagersUtils.setBrightness(this, 0.4f);
		} else {
			ScreenManagersUtils.setBrightness(this, 0.8f);
		}
	}

}
