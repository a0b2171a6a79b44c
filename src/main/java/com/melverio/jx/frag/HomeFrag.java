/*
 * Builds the home screen from three parts: a horizontal row of channel tabs, a ViewPager with one
 * NewsFragment per channel, and a full-screen popup for editing the user's subscribed channels.
 * getTypeInfo sends a request on a SeverSocketThread, and the reply comes back to the handler with
 * what=1. The handler caches the raw JSON in JxDao under "hometype", parses it, and passes the
 * channel list through toAriticel, initTabColumn and initFragment. The popup is filled by
 * loadUserItem (what=44), wired by initEvent, and saved through setUserbook (what=45). The chosen
 * tab position is shared through BaseApplication's totalPos/posBle and the SharedPreferences keys
 * "zero" and "first".
 */
package com.melverio.jx.frag;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.acty.SearchActy;
import com.melverio.jx.adapter.NewsFragmentPagerAdapter;
import com.melverio.jx.base.BaseApplication;
import com.melverio.jx.columetype.ItemTouchHelperCallback;
import com.melverio.jx.columetype.SelectedRecycleAdapter;
import com.melverio.jx.columetype.SpaceItemDecoration;
import com.melverio.jx.columetype.UnSelectedRecycleAdapter;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.BookResModel;
import com.melverio.jx.model.BookVO;
import com.melverio.jx.model.HomeTypeModel;
import com.melverio.jx.model.SignResModel;
import com.melverio.jx.model.TypeModel;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.BaseTools;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.SharedPreferencesUtil;
import com.melverio.jx.utils.UserInfoUtils;
import com.melverio.jx.view.TabHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class HomeFrag extends Fragment implements View.OnClickListener,View.OnTouchListener {
    /**
     * Set in onAttach and used by initView to get the inflater and by initTabColumn to build tabs,
     * so onAttach must run before onCreateView.
     */
    private Context context;
    HomeTypeModel homeTypeModel;
    private ImageView choice_Iv;
    /**
     * Popup content, inflated once in initView; every PopupWindow that showPop creates wraps this
     * same view, so the grids and their adapters survive between openings.
     */
    private View layout;
    private View homeView;
    /**
     * Shared by all four requests; each new request overwrites it, and whichever handler case
     * arrives next dismisses the dialog it currently points to.
     */
    private ProgressDialog progressDialog;
    private BaseApplication baseApplication;
    private TextView line_Home_Tv;
    private ImageView out_Iv;
    public static final int CHANNELREQUEST=1;
    public static final int CHANNELRESULT=10;
    /** 添加频道图标 */
    private ImageView button_more_columns;
    private ImageView sign_Iv;
    private LinearLayout home_ty;
    /** 用户选择的新闻分类列表 */
    private ArrayList<TypeModel> userChannelList=new ArrayList<TypeModel>();
    LinearLayout mRadioGroup_content;
    private JxDao jxDao;
    LinearLayout ll_more_columns;
    RelativeLayout rl_column;
    private ViewPager mViewPager;
    private PopupWindow typePop;
    /**
     * Index of the tab marked selected when initTabColumn rebuilds the row; kept current by
     * selectTab.
     */
    private int columnSelectIndex = 0;
    public ImageView shade_left;
    public ImageView shade_right;
    /**
     * Filled in onCreateView; mItemWidth is one seventh of it and sets each tab's fixed width.
     */
    private int mScreenWidth = 0;
    private int mItemWidth = 0;
    /**
     * Holds one NewsFragment per channel, in the same order as the tab views in
     * mRadioGroup_content, so a tab index is also a page index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private TextView tv_title;
    private TabHorizontalScrollView tabHorizontalScrollView;
    NewsFragmentPagerAdapter mAdapetr;
    //用户账号model
    private UserModel userModel;
    /**
     * Parsed from the stored user's mid in onCreateView, onResume and onTouch; it stays 0 if no
     * user is stored.
     */
    private int mid;//用户账号id
    /**
     * Local copy of the flag pushed into BaseApplication; initFragment reads the BaseApplication
     * copy, not this field.
     */
    private boolean posBle =false;
    private int totalPos;
    private TextView pro_Tv;
    private RecyclerView mRecycleSelected;
    private RecyclerView mRecycleUnSelected;
    /**
     * Both lists are replaced by new instances in handler case 44, and new adapters are built
     * around them, so the adapters made in initView only hold the initial empty lists.
     */
    private List<TypeModel> mSelectedDatas = new ArrayList<>();
    private List<TypeModel> mUnselectedDatas = new ArrayList<>();

    private SelectedRecycleAdapter mSelectedAdatper;
    private UnSelectedRecycleAdapter mUnSelectedAdatper;
    /**
     * Kept so initEvent can detach the previous helper before it attaches a new one.
     */
    private ItemTouchHelper mItemTouchHelper;
    private TextView mFinishedText;
    /**
     * True while delete icons are visible on the selected grid, that is, during edit mode; item
     * clicks and long clicks are ignored while it is set.
     */
    private boolean isDeleteIconsShow = false;

    /**
     * Reports the edit-mode flag to code that holds this fragment; the adapters receive it as
     * their first constructor argument.
     */
    public boolean isDeleteIconsShow() {
        return isDeleteIconsShow;
    }

    /**
     * Gets the DAO and application singletons early; the handler writes to jxDao for every what=1
     * reply.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jxDao = JxDao.getInstance(getActivity());
        baseApplication = BaseApplication.getInstance();
    }

    /**
     * initView must run before initListener, because the listeners are attached to views found
     * there. Example of tab width: a 1080 px screen gives 1080 / 7 = 154 px per tab, with integer
     * division dropping the remainder. If no user is stored, no channels are requested and the row
     * stays empty. A mid that is not numeric makes Integer.parseInt throw.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.frag_home,container,false);
        initView(homeView);
        initListener();
        //获得屏幕宽度
        mScreenWidth = BaseTools.getWindowsWidth(this.getActivity());
        mItemWidth = mScreenWidth / 7;// 一个Item宽度为屏幕的1/7
        userModel = UserInfoUtils.getUser(getActivity());
        if(userModel != null){
            mid =Integer.parseInt(userModel.getMid()) ;
            getTypeInfo(mid);
        }
        // Resets the "zero" and "first" keys each time the view is created, so a "noZero" value
        // left from an earlier popup choice does not carry into a fresh screen.
        SharedPreferencesUtil.saveStringData(getActivity(),"zero","qq");
        SharedPreferencesUtil.saveStringData(getActivity(),"first","ff");
        return homeView;
    }
    //设置视图的背景颜色
    public  void setBackgroundAlpha(View view,  int baseColor) {
        Drawable drawable = new ColorDrawable(baseColor);
        if (view != null) {
            view.setBackgroundDrawable(drawable);
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Public no-argument constructor, which the Fragment framework needs to recreate the fragment.
     */
    public HomeFrag() {
    }
    /**
     * out_Iv sits in the popup layout and gets a touch listener rather than a click listener, so
     * onTouch handles it.
     */
    public void initListener(){
        sign_Iv.setOnClickListener(this);
        choice_Iv.setOnClickListener(this);
        button_more_columns.setOnClickListener(this);
        out_Iv.setOnTouchListener(this);
    }
    /**
     * Keeps the host context for initView and the tab views created later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Re-reads the stored user, so a login that changed while the fragment was paused updates mid;
     * it does not reload the channels.
     */
    @Override
    public void onResume() {
        super.onResume();
        userModel = UserInfoUtils.getUser(getActivity());
        if (userModel != null) {
            mid = Integer.parseInt(userModel.getMid());
        }
    }

    /**
     * Finds the home views and also inflates the popup layout with a null parent, so the two grids
     * and their adapters exist before any reply arrives. Both grids use four columns with an
     * 8-unit spacing decoration.
     */
    public void initView(View view){
        tabHorizontalScrollView = (TabHorizontalScrollView) view.findViewById(R.id.mColumnHorizontalScrollView);
        mRadioGroup_content   = (LinearLayout) view.findViewById(R.id.mRadioGroup_content);
        ll_more_columns	      = (LinearLayout) view.findViewById(R.id.ll_more_columns) ;
        rl_column             = (RelativeLayout) view.findViewById(R.id.rl_column) ;
        button_more_columns   = (ImageView) view.findViewById(R.id.button_more_columns);
        mViewPager            = (ViewPager) view.findViewById(R.id.article_viewpager);
        shade_left            = (ImageView) view.findViewById(R.id.shade_left);
        shade_right           = (ImageView) view.findViewById(R.id.shade_right);
        tv_title = (TextView) view.findViewById(R.id.title);
        tv_title.setText(getResources().getString(R.string.app_name));
        choice_Iv = (ImageView) view.findViewById(R.id.choice_iv);
        line_Home_Tv = (TextView) view.findViewById(R.id.line_home_tv);
        sign_Iv = (ImageView) view.findViewById(R.id.sign_iv);
        layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_type, null);
        mRecycleSelected = (RecyclerView) layout.findViewById(R.id.recycle_selected);
        mRecycleUnSelected = (RecyclerView) layout.findViewById(R.id.recycle_unselected);
        mFinishedText = (TextView) layout.findViewById(R.id.tv_finish);
        out_Iv = (ImageView) layout.findViewById(R.id.out_iv);
        //下面开始适配RecyclerView
        mRecycleSelected.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecycleUnSelected.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        mRecycleSelected.addItemDecoration(new SpaceItemDecoration(8));
        mRecycleUnSelected.addItemDecoration(new SpaceItemDecoration(8));

        //已选择的列表
        mSelectedAdatper = new SelectedRecycleAdapter(this, mSelectedDatas);
        mRecycleSelected.setAdapter(mSelectedAdatper);
        //未选择的列表
        mUnSelectedAdatper = new UnSelectedRecycleAdapter(this, mUnselectedDatas);
        mRecycleUnSelected.setAdapter(mUnSelectedAdatper);

    }
    /**
     * title公司、政策请求
     * @param mid
     */
    public void getTypeInfo(int mid){
        if (NetUtils.checkNetStates(getActivity())) {
            progressDialog = DialogUtils.showVersionProDialog(getActivity());
            progressDialog.show();
            HashMap<String,Object> hashType = new HashMap<>();
            hashType.put("Action","api_get_user_indus");
            hashType.put("mid",mid);
            new SeverSocketThread("http://api.example/HomeJX/index.php?s=API",hashType,handler, 1).start();
        }else {
            DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
        }
    }
    /**
     * 显示文章列表信息
     * @param bookVO
     */
    public void toAriticel(BookVO bookVO){
        if(bookVO != null && bookVO.getSub() != null){
            userChannelList =bookVO.getSub() ;
            if(SharedPreferencesUtil.getStringData(getActivity(),"zero","").equals("noZero")){
                SharedPreferencesUtil.saveStringData(getActivity(),"first",userChannelList.get(0).getTypeId());
            }
            initTabColumn(userChannelList);
        }
    }
    /**
     * 当栏目项发生变化时候调用
     */
    private void initTabColumn(ArrayList<TypeModel> userChannelList) {
        mRadioGroup_content.removeAllViews();
        fragments.clear();//清空并且进行初始化
        int count =userChannelList.size();
        tabHorizontalScrollView.setParam(getActivity(), mScreenWidth, mRadioGroup_content, shade_left, shade_right, ll_more_columns, rl_column);
        for(int i = 0; i< count; i++){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth , LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 5;
            params.rightMargin = 5;
            TextView columnTextView = new TextView(context);
            columnTextView.setTextAppearance(context, R.style.top_category_scroll_view_item_text);
            columnTextView.setBackgroundResource(R.drawable.radio_buttong_bg);
            columnTextView.setGravity(Gravity.CENTER);
            columnTextView.setPadding(5, 5, 5, 5);
            columnTextView.setId(i);
            columnTextView.setText(userChannelList.get(i).getTypeName());
            columnTextView.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
            // Only the tab at columnSelectIndex starts selected; after a rebuild this is the last
            // index chosen through selectTab.
            if( columnSelectIndex == i){
                columnTextView.setSelected(true);
            }
            if(!NetUtils.checkNetStates(getActivity())){
                DialogUtils.showToast(getActivity(),GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
                return;
            }
            columnTextView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Finds the clicked tab's index by scanning the children, records it in
                    // BaseApplication, and moves the pager. A page change then fires
                    // onPageSelected, which re-syncs the tab states and scroll position.
                    for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
                        View localView = mRadioGroup_content.getChildAt(i);
                        if (localView != v)
                            localView.setSelected(false);
                        else{
                            baseApplication.setTotalPos(i);
                            localView.setSelected(true);
                            //setCurrentItem指定显示第几页
                            mViewPager.setCurrentItem(i);
                        }

                    }
                }
            });

            mRadioGroup_content.addView(columnTextView, i ,params);
        }
        initFragment(userChannelList);
    }
    /**
     * 初始化Fragment
     * */
    private void initFragment(ArrayList<TypeModel> userChannelList) {

        fragments.clear();//清空
        int count =userChannelList.size();
        for(int i = 0; i< count; i++){
            Log.i("info",userChannelList.get(i).getTypeId()+"typeId"+userChannelList.get(i).getTypeName());
            NewsFragment newfragment = NewsFragment.newInstance(Integer.parseInt(userChannelList.get(i).getTypeId()));
            fragments.add(newfragment);
        }
        mAdapetr = new NewsFragmentPagerAdapter(getFragmentManager(), fragments, userChannelList);
        //设置缓存的页数
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(mAdapetr);
        // Registers pageListener, which keeps the tabs and the stored position in step with
        // swipes.
        mViewPager.setOnPageChangeListener(pageListener);
        if(baseApplication.isPosBle() ){
            mAdapetr.notifyDataSetChanged();
            for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
                View localView = mRadioGroup_content.getChildAt(i);
                if (i != baseApplication.getTotalPos())
                    localView.setSelected(false);
                else{
                    localView.setSelected(true);
                    //setCurrentItem指定显示第几页
                    mViewPager.setCurrentItem(baseApplication.getTotalPos());
                }
            }
        }
    }

    /**
     *  ViewPager切换监听方法
     * */
    public ViewPager.OnPageChangeListener pageListener= new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int position) {
            baseApplication.setPosBle(false);
            baseApplication.setTotalPos(position);
            SharedPreferencesUtil.saveStringData(getActivity(),"zero","qq");
            SharedPreferencesUtil.saveStringData(getActivity(),"first","ff");
            mViewPager.setCurrentItem(position);
            //选中
            if(NetUtils.checkNetStates(getActivity())){
                    selectTab(position);
            }else {
                DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
            }

        }
    };
    /**
     * 选择的Column里面的Tab
     * */
    private void selectTab(int tab_postion) {

        posBle = false;//pos赋值
        columnSelectIndex = tab_postion;
        //将选中的Tab滚动到屏幕中间
        for (int i = 0; i < mRadioGroup_content.getChildCount() ; i++) {
            View checkView = mRadioGroup_content.getChildAt(tab_postion);
            int tabWidth = checkView.getMeasuredWidth();
            int tabLeft = checkView.getLeft();
            int scrollX = tabLeft + tabWidth / 2 - mScreenWidth / 2;
            tabHorizontalScrollView.smoothScrollTo(scrollX, 0);
        }
        //判断是否选中
        for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
            View checkView = mRadioGroup_content.getChildAt(j);
            boolean ischeck;
            if (j == tab_postion) {
                ischeck = true;
            } else {
                ischeck = false;
            }
            checkView.setSelected(ischeck);
        }
    }
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so the
     * replies from SeverSocketThread are handled there. The what codes map to requests as follows:
     * 1 getTypeInfo, 43 loadSignInfo, 44 loadUserItem, 45 setUserbook.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    if(progressDialog != null && progressDialog.isShowing()){
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    String resultStrg = (String) msg.obj;
                    //离线化
                    if(jxDao.searchData("hometype") ==null){
                        jxDao.insertOneData("hometype",resultStrg);
                    }else {
                        jxDao.updateData("hometype",resultStrg);
                    }
                    if (getActivity() == null) {//界面已关闭
                        return;
                    }
                    // The payload is parsed only when the back code equals 1001; any other code is
                    // dropped without a message.
                    int resultBack = GsonUtil.getBackcode(resultStrg);
                    if(1001 == resultBack){
                        BookResModel bookResModel = GsonUtil.json2bean(resultStrg, BookResModel.class);
                        if(bookResModel.getBackdata() != null){
                            BookVO bookVO = bookResModel.getBackdata();
                            if(bookVO.getSub() !=null){
                                //frag管理
                                toAriticel(bookVO);
                            }
                        }
                    }
                    break;
                // Sign-in reply. On 1001 it shows the consecutive-day count and the score earned;
                // otherwise GetStringUtils.signInfo turns the code into a toast message.
                case 43:
                    if(progressDialog != null && progressDialog.isShowing()){
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    String signStrg = (String) msg.obj;
                    int back = GsonUtil.getBackcode(signStrg);
                    if(1001 == back){
                        SignResModel signResModel = GsonUtil.json2bean(signStrg,SignResModel.class);
                        SignResModel signvo = signResModel.getBackdata();
                        DialogUtils.showSignToast(getActivity(),"连续签到"+signvo.getDsum()+"天","恭喜获得"+signvo.getScore()+"积分");
                    }else {
                        DialogUtils.showToast(getActivity(), GetStringUtils.signInfo(back));
                    }
                    break;
                // Fills the popup grids. It replaces each list and builds a new adapter around it,
                // then calls initEvent so the listeners and the drag helper attach to the new
                // adapters. Unlike cases 1 and 43, it has no getActivity check.
                case 44:
                    if(progressDialog != null && progressDialog.isShowing()){
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    String bookStrg = (String) msg.obj;
                    int bookBack = GsonUtil.getBackcode(bookStrg);
                    if(1001 == bookBack){
                        BookResModel bookResModel = GsonUtil.json2bean(bookStrg, BookResModel.class);
                        if(bookResModel.getBackdata() != null){
                            BookVO bookVO = bookResModel.getBackdata();
                            if(bookVO.getSub() !=null){
                                mSelectedDatas =bookVO.getSub() ;
                                mSelectedAdatper = new SelectedRecycleAdapter(HomeFrag.this,mSelectedDatas);
                                mRecycleSelected.setAdapter(mSelectedAdatper);
                                mSelectedAdatper.notifyDataSetChanged();
                            }
                            if(bookVO.getNsub() !=null){
                                mUnselectedDatas =bookVO.getNsub() ;
                                mUnSelectedAdatper = new UnSelectedRecycleAdapter(HomeFrag.this, mUnselectedDatas);
                                mRecycleUnSelected.setAdapter(mUnSelectedAdatper);
                                mUnSelectedAdatper.notifyDataSetChanged();
                            }
                            initEvent();
                        }
                    }

                    break;
                // The reply to the saved subscription is not examined; only the dialog is closed,
                // and the tabs are rebuilt later by onTouch or an item click.
                case 45:
                    if(progressDialog != null && progressDialog.isShowing()){
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    break;
            }
        }
    } ;
    //签到模块
    public void loadSignInfo(int mid){
        if(NetUtils.checkNetStates(getActivity())){
            progressDialog= DialogUtils.showVersionProDialog(getActivity());
            progressDialog.show();
            HashMap<String,Object> hashSign = new HashMap<>();
            hashSign.put("Action","api_user_signin");
            hashSign.put("mid",mid);
            new SeverSocketThread("http://api.example/HomeJX/index.php?s=API",hashSign,handler,43).start();
        }else {
            DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
        }

    }

    //显示popupWindow用于选择栏目
    public void showPop(TextView anchorView){

        typePop = new PopupWindow(layout);
        typePop.setFocusable(true);
        typePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        typePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        typePop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        typePop.setOutsideTouchable(false);
        typePop.setTouchable(true);

        //下拉延伸样式
        if (typePop.isShowing()) {
            typePop.dismiss();
        }else{
            //获取当前位置
            typePop.showAsDropDown(anchorView, 0, 0);
            typePop.setAnimationStyle(R.style.PopupAnimation);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_more_columns:
                showPop(line_Home_Tv);
                //去取下目前已经订阅的信息
                loadUserItem(mid);
                break;
            case R.id.choice_iv:
                Intent intentChoice = new Intent();
                intentChoice.setClass(getActivity(), SearchActy.class);
                getActivity().startActivity(intentChoice);
                break;
            case R.id.sign_iv:
                loadSignInfo(mid);
                break;
            default:
                break;
        }
    }
    //获取当前已订阅的栏目
    public void loadUserItem(int mid){
        if(NetUtils.checkNetStates(getActivity())){
            progressDialog =DialogUtils.showVersionProDialog(getActivity());
            progressDialog.show();
            HashMap<String,Object> hashSub = new HashMap<>();
            hashSub.put("Action","api_get_user_indus");
            hashSub.put("mid",mid);
            new SeverSocketThread("http://api.example/HomeJX/index.php?s=API",hashSub,handler,44).start();
        }else {
            DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
        }

    }
    //提交更改后的订阅栏目
    public void setUserbook(int mid,ArrayList<Integer> indusInfo){
        if(NetUtils.checkNetStates(getActivity())){
            progressDialog =DialogUtils.showVersionProDialog(getActivity());
            progressDialog.show();
            HashMap<String,Object> hashSet = new HashMap<>();
            hashSet.put("Action","api_set_user_indus");
            hashSet.put("indusInfo",indusInfo);
            hashSet.put("mid",mid);
            new SeverSocketThread("http://api.example/HomeJX/index.php?s=API",hashSet,handler,45).start();
        }else {
            DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
        }
    }
    /**
     * 显示所有删除的控制按钮
     */
    private void showAllDeleteIcons() {
        int count = mRecycleSelected.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView delete = (ImageView) mRecycleSelected.getChildAt(i).findViewById(R.id.delelte);
            //隐藏第一个删除按钮
            if (i == 0) {
                delete.setVisibility(View.INVISIBLE);
                isDeleteIconsShow = false;
            } else {
                delete.setVisibility(View.VISIBLE);
                isDeleteIconsShow = true;
            }
        }
    }
    /**
     * 隐藏所有删除的控制按钮
     */
    private void hideAllDeleteIcons() {
        int count = mRecycleSelected.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView delete = (ImageView) mRecycleSelected.getChildAt(i).findViewById(R.id.delelte);
            delete.setVisibility(View.INVISIBLE);
        }
        isDeleteIconsShow = false;
    }

    //消失popupWindow
    public void dismissPop(){
        if(typePop != null && typePop.isShowing()){
            typePop.dismiss();
        }
    }
    /************************************************************RecycleAdapter*****************************************************************************/
    private void initEvent() {
        if (mItemTouchHelper != null) mItemTouchHelper.attachToRecyclerView(null);
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(mSelectedAdatper);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecycleSelected);
        //点击事件
        mSelectedAdatper.setOnItemClickListener(new SelectedRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(SelectedRecycleAdapter.MyViewHolder viewHolder, int pos) {
                if (!isDeleteIconsShow) {
                    dismissPop();//消失pop
                    totalPos = pos;
                    if(totalPos == 0){
                        SharedPreferencesUtil.saveStringData(getActivity(),"zero","isZero");
                    }else {
                        SharedPreferencesUtil.saveStringData(getActivity(),"zero","noZero");
                    }
                    posBle =true;
                    baseApplication.setTotalPos(totalPos);
                    baseApplication.setPosBle(posBle);//控制adapt 条件
                    getTypeInfo(mid);
                }
            }

            @Override
            public void onItemLongClickListener(SelectedRecycleAdapter.MyViewHolder viewHolder, int pos) {
                // A long press enters edit mode: delete icons appear and the finish text becomes
                // visible.
                if (!isDeleteIconsShow) {
                    showAllDeleteIcons();
                    mFinishedText.setVisibility(View.VISIBLE);
                }
            }
        });
        mSelectedAdatper.setOnDeleteIconClickListener(new SelectedRecycleAdapter.OnDeleteIconClickListener() {
            // The item is read from mSelectedDatas before removeData runs, so the captured item is
            // the one at pos; it is appended to the end of the unselected grid. A deletion is not
            // sent to the server until finish is tapped.
            @Override
            public void onDeleteIconClick(int pos) {
                //未选择的增加一条数据
                mUnSelectedAdatper.addData(mSelectedDatas.get(pos), mUnselectedDatas.size());
                //已选择的移除一条数据
                mSelectedAdatper.removeData(pos);
                //刷新推荐列表
                mUnSelectedAdatper.notifyDataSetChanged();
                mSelectedAdatper.notifyDataSetChanged();
            }
        });
        // Leaves edit mode and sends the full selected list. Example: type ids "3", "7", "1"
        // become [3, 7, 1]. An id that is not numeric makes parseInt throw before anything is
        // sent.
        mFinishedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllDeleteIcons();
                mFinishedText.setVisibility(View.INVISIBLE);
                mSelectedAdatper.notifyDataSetChanged();
                //  设置 更新的列表存储
                ArrayList<Integer> alist =new ArrayList<>();
                Log.i("info","客户端总栏目"+mSelectedDatas.size());
                for(int i =0; i<mSelectedDatas.size(); i++){
                    Log.i("info","客户端栏目"+mSelectedDatas.get(i).getTypeId());
                    alist.add(Integer.parseInt(mSelectedDatas.get(i).getTypeId()));
                }
                //最终栏目的设置
                setUserbook(mid,alist);

            }
        });
        // Moves the tapped channel to the end of the selected grid and, unlike a deletion, sends
        // the new list right away.
        mUnSelectedAdatper.setOnItemClickListener(new UnSelectedRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UnSelectedRecycleAdapter.MyViewHolder holder, int pos) {
                //选择的增加一条数据
                mSelectedAdatper.addData(mUnselectedDatas.get(pos), mSelectedDatas.size());
                mSelectedAdatper.notifyDataSetChanged();
                //未选择的移除一条数据
                mUnSelectedAdatper.removeData(pos);
                //刷新推荐列表
                mUnSelectedAdatper.notifyDataSetChanged();
                //  设置 更新的列表存储
                ArrayList<Integer> alist =new ArrayList<>();
                Log.i("info","客户端总栏目"+mSelectedDatas.size());
                for(int i =0; i<mSelectedDatas.size(); i++){
                    Log.i("info","客户端栏目"+mSelectedDatas.get(i).getTypeId());
                    alist.add(Integer.parseInt(mSelectedDatas.get(i).getTypeId()));
                }
                //最终栏目的设置
                setUserbook(mid,alist);
            }
        });
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            case R.id.out_iv:
                if(typePop.isShowing()){
                    typePop.dismiss();
                }
                if(View.INVISIBLE == mFinishedText.getVisibility() && null !=userModel){
                    mid = Integer.parseInt(userModel.getMid());
                    totalPos = baseApplication.getTotalPos();
                    if(totalPos == 0){
                        SharedPreferencesUtil.saveStringData(getActivity(),"zero","isZero");
                    }else {
                        SharedPreferencesUtil.saveStringData(getActivity(),"zero","noZero");
                    }
                    posBle =true;
                    baseApplication.setTotalPos(totalPos);
                    baseApplication.setPosBle(posBle);//控制adapt 条件
                    getTypeInfo(mid);
                }
                break;
        }
        return false;
    }


}
