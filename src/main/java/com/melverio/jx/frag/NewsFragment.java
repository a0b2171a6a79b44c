/*
 * Lists the articles of one industry type inside a ViewPager tab, with an optional image carousel
 * as a list header, and pages in more articles as the user scrolls. When the tab becomes visible,
 * setUserVisibleHint calls qryDataFromServer, which starts TypeInfoAsyn; its reply goes to
 * initBanner, which replaces allItems, writes the reply as JSON to JxDao under the type id,
 * rebinds the adapter and shows or removes the banner. Scrolling to the end calls loadMoreInfo,
 * whose thread posts message 3 to handler, which appends to the same allItems. Taps record the
 * article id in a saved map and open a screen chosen by contStatus.
 */
package com.melverio.jx.frag;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.melverio.jx.R;
import com.melverio.jx.acty.NewsInfoDetailActy;
import com.melverio.jx.acty.WebInfoDetailActy;
import com.melverio.jx.adapter.ListViewAdapter;
import com.melverio.jx.base.BaseApplication;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.HomeModel;
import com.melverio.jx.model.LunboVO;
import com.melverio.jx.model.NewsInfoVO;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.HttpReqUtils;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.ConstantDescUtils;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.MapUtils;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.SharedPreferencesUtil;
import com.melverio.jx.utils.UserInfoUtils;
import com.melverio.jx.view.ImageCycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.x;

/**
 * Acts as its own refresh, item-click and scroll listener; setListener registers it for all three
 * after each initView.
 */
public class NewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener{

    /**
     * Member id parsed from the stored user; it stays 0 when there is no user or the id is empty,
     * and Integer.parseInt throws on a non-numeric id.
     */
    private int mid;
    private JxDao jxDao;
    private UserModel userModel;
    /**
     * JSON of the last first-page reply with allItems put back into it; this is the string written
     * to JxDao.
     */
    private String backResMsg;
    /**
     * The one list behind the adapter: initBanner clears and refills it, the load-more handler
     * appends to it, and its size is the offset sent for the next page.
     */
    private List<NewsInfoVO> allItems = new ArrayList<NewsInfoVO>();
    private ListViewAdapter adapter;

    private ProgressDialog progressDialog;

    private SwipeRefreshLayout refreshLayout;
    private ListView news_lv;
    /**
     * Inflated once in onCreate and returned by every onCreateView, so the list, its header and
     * its footer outlive view recreation.
     */
    private View view;

    /**
     * Read from the "typeid" argument only in qryDataFromServer, so it is 0 until the tab has
     * first been shown.
     */
    private int typeId;

    private View mHeadView;
    private View mFootView;

    private int currenPage = 1;
    /**
     * Set by onScroll on every scroll callback; read when scrolling stops.
     */
    private boolean isBottom;
    /**
     * Keeps load-more to one request at a time; it is cleared when the handler gets the result or
     * when the network check fails.
     */
    private boolean isLoadData = false;
    private LayoutInflater mInflater;
    /**
     * True while the banner header is in the list; onItemClick then subtracts 1 to map list
     * positions to allItems indexes.
     */
    private boolean isAddHead = false;
    /**
     * Index in allItems of the last tapped article, -1 before any tap; onResume scrolls back to
     * it.
     */
    private int positionFlag = -1;

    private String url;
    private boolean isRequstFlag = true;
    /**
     * Set in onAttach; handed to TypeInfoAsyn and to MapUtils when reading the read-articles map.
     */
    private Context context;

    private ImageCycleView mImageCycleView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = UserInfoUtils.getUser(getActivity());
        if(userModel!=null&&!TextUtils.isEmpty(userModel.getMid())){
            mid = Integer.parseInt(userModel.getMid());
        }
        jxDao = JxDao.getInstance(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The ViewPager is passed only so the root gets matching layout params; with attachToRoot
        // false nothing is added to it, and the view is built here so later onCreateView calls
        // reuse it.
        view = inflater.inflate(R.layout.fragment_news,(ViewGroup) getActivity().findViewById(R.id.article_viewpager), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ViewPager can drop and recreate this fragment's view while the cached view is still
        // in its old parent; adding a view that has a parent throws IllegalStateException, so it
        // is detached first.
        ViewGroup p=(ViewGroup)view.getParent();
        if(p!=null)
        {
            p.removeView(view);
        }
        // initView runs on every onCreateView against the same reused view; the header and footer
        // are added to it only the first time.
        initView();
        setListener();
        userModel = UserInfoUtils.getUser(getActivity());
        if(userModel!=null&&!TextUtils.isEmpty(userModel.getMid())){
            mid = Integer.parseInt(userModel.getMid());
        }
        return view;
    }

    /**
     * The type id is stored under "typeid", the key qryDataFromServer reads.
     */
    public static NewsFragment newInstance(int typeId) {
        Log.i("info","客户端title"+typeId);
        Bundle bundle = new Bundle();
        bundle.putInt("typeid", typeId);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void initView() {
        if (mInflater == null) {
            mInflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }
        news_lv = (ListView) view.findViewById(R.id.news_lv);

        refreshLayout= (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(Color.BLUE,Color.YELLOW);

        // A footer count of zero marks the first pass over this view; the header is added before
        // the footer and before any adapter is set.
        if (news_lv.getFooterViewsCount() == 0) {
            mHeadView = mInflater.inflate(R.layout.banner_view, null);

            mImageCycleView = (ImageCycleView)mHeadView.findViewById(R.id.icv_topView);

            news_lv.addHeaderView(mHeadView);
            mFootView = mInflater.inflate(R.layout.listview_footer, null);
            // Added as not selectable, so taps on the loading footer never reach onItemClick.
            news_lv.addFooterView(mFootView, null, false);
        }
    }

    /**
     * Applies a first-page reply: copies its article list into allItems, caches the reply, creates
     * a fresh adapter over allItems, then builds the carousel or removes the header depending on
     * whether the reply has banner images.
     */
    private void initBanner(HomeModel homeModel){
        Log.i("info","客户端进来了吗?initBanner");
        ArrayList<NewsInfoVO> infoList = homeModel.getBackdata().getIndusArtList();
        if(infoList!=null){
            if(allItems!=null){
                allItems.clear();
                allItems.addAll(infoList);
            }
            // The cached model holds allItems itself, and it is turned into JSON at once, before
            // any later page is appended.
            homeModel.setIndusArtList((ArrayList) allItems);
            Gson gson = new Gson();
            backResMsg = gson.toJson(homeModel);
            // A null search result means no row yet for this type, so it is inserted; later
            // replies update that row.
            if(jxDao.searchData(String.valueOf(typeId))==null){
                jxDao.insertOneData(String.valueOf(typeId), backResMsg);
            }
            else {
                jxDao.updateData(String.valueOf(typeId), backResMsg);
            }
            if(allItems==null){
                return;
            }
            Log.i("info","客户端allItems"+allItems.size());
            adapter = new ListViewAdapter(getActivity().getApplicationContext(),allItems,typeId);
            news_lv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        else {
            // With no article list in the response, the adapter keeps showing allItems, which
            // load-more extends.
            if(allItems==null)
                return;
            adapter = new ListViewAdapter(getContext(),allItems,typeId);
            news_lv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        List<ImageCycleView.ImageInfo> list=new ArrayList<>();
        if(homeModel.getBackdata().getImgadLun()!=null&&homeModel.getBackdata().getImgadLun().size()>=1){
            list.clear();
            isAddHead = true;
            Log.i("info","客户端进来了吗1?initBanner");
            // Removing before re-adding keeps the header from being added twice when replies
            // repeat; removeHeaderView does nothing when the header is absent.
            news_lv.removeHeaderView(mHeadView);
            news_lv.addHeaderView(mHeadView);
            mHeadView.setVisibility(View.VISIBLE);
            for (int i = 0; i < homeModel.getBackdata().getImgadLun().size(); i++){
                Log.i("info","客户端进来了吗2?initBanner");
                LunboVO lunboVO = homeModel.getBackdata().getImgadLun().get(i);
                list.add(new ImageCycleView.ImageInfo(lunboVO.getImgPath(), lunboVO.getTitle(), lunboVO.getUrl(),lunboVO.getContStatus(),lunboVO.getId()));
                Log.i("info","客户端进来了吗3?initBanner");
            }

            if(mImageCycleView!=null) {
                // The callback makes one ImageView per slide and lets xUtils load the picture from
                // the slide's image string into it.
                mImageCycleView.loadData(list, new ImageCycleView.LoadImageCallBack() {
                    @Override
                    public ImageView loadAndDisplay(ImageCycleView.ImageInfo imageInfo) {
                        ImageView imageView = null;
                        if(imageInfo!=null){
                            x.view().inject(view);
                            imageView = new ImageView(BaseApplication.getInstance());
                            if(imageInfo.image.toString()!=null){
                                x.image().bind(imageView,imageInfo.image.toString());
                            }
                        }

                        return imageView;
                    }
                });

                mImageCycleView.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {
                    @Override
                    public void onClick(View imageView, ImageCycleView.ImageInfo imageInfo) {
                        // The slide's link is only logged; contStatus picks the action: 1 shows a
                        // no-content toast, 2 opens the native article screen, 3 opens the web
                        // screen, and any other value does nothing.
                        String picUrl = (String)imageInfo.value;
                        Log.i("info","客户端"+picUrl);
                        int addrFlag = imageInfo.contStatus;
                        int id = imageInfo.id;
                        Log.i("info","客户端addrFlag"+addrFlag);
                        switch (addrFlag) {
                            case 1:
                                DialogUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.strg_item_no_content));
                                break;
                            case 2:
                                Intent intent = new Intent(getContext(), NewsInfoDetailActy.class);

                                Bundle bundle = new Bundle();

                                bundle.putString("proid", String.valueOf(id));
                                bundle.putInt("typeId", typeId);
                                Log.i("=====>", "=====》" + String.valueOf(id));
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case 3:
                                Intent intentWeb = new Intent(getContext(), WebInfoDetailActy.class);

                                Bundle bundleWeb = new Bundle();

                                bundleWeb.putString("proid", String.valueOf(id));
                                bundleWeb.putInt("typeId", typeId);
                                intentWeb.putExtras(bundleWeb);
                                startActivity(intentWeb);
                                break;
                        }
                    }
                });
            }
        }
        else {
            // With no banner images the header leaves the list, so list positions equal allItems
            // indexes and isAddHead becomes false.
            mHeadView.setVisibility(View.GONE);
            news_lv.removeHeaderView(mHeadView);
            isAddHead = false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        userModel = UserInfoUtils.getUser(getActivity());
        if(userModel!=null&&!TextUtils.isEmpty(userModel.getMid())){
            mid = Integer.parseInt(userModel.getMid());
        }
        if(-1!=positionFlag&&!TextUtils.isEmpty(String.valueOf(positionFlag))&&allItems!=null&&allItems.size()>=1){
            news_lv.setSelection(positionFlag+news_lv.getHeaderViewsCount());//列表位置含头部
        }
    }

    private void setListener() {
        refreshLayout.setOnRefreshListener(this);
        news_lv.setOnItemClickListener(this);
        news_lv.setOnScrollListener(this);
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
        String noZero = SharedPreferencesUtil.getStringData(getActivity(),"zero","");
        String firstId = SharedPreferencesUtil.getStringData(getActivity(),"first","");
        if(noZero.equals("noZero")){
            if(!String.valueOf(typeId).equals(firstId)){
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("Action", "api_indus_info_list");
                hashMap.put("indusTypeId", typeId);
                hashMap.put("mid", mid);
                if (NetUtils.checkNetStates(getActivity())) {
                    new TypeInfoAsyn(hashMap,context).execute("");
                } else {
                    DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
                }
            }
        }
        else {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_indus_info_list");
            hashMap.put("indusTypeId", typeId);
            hashMap.put("mid", mid);
            if (NetUtils.checkNetStates(getActivity())) {
                new TypeInfoAsyn(hashMap,context).execute("");
            } else {
                DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(isAddHead){
            positionFlag = position -1;
            NewsInfoVO newsInfoVO = allItems.get(position-1);
            String proId = String.valueOf(newsInfoVO.getId());
            // The saved id-to-true map is read, updated with this id and saved back before
            // notifyDataSetChanged redraws the rows.
            HashMap<String,Boolean> hs=MapUtils.getInfo(context,"map");//获取map中的值
            hs.put(String.valueOf(proId),true);//保存被点击item的ID
            MapUtils.saveInfo(getContext(),"map",hs);//将更新后的数据重新保存
            adapter.notifyDataSetChanged();//数据更新
            switch (newsInfoVO.getContStatus()){
                case 1:
                    DialogUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.strg_item_no_content));
                    break;
                case 2:
                    Intent intent = new Intent(getContext(),NewsInfoDetailActy.class);

                    Bundle bundle = new Bundle();

                    bundle.putString("proid", proId);
                    bundle.putInt("typeId", typeId);
                    Log.i("=====>", proId + "=====》" + proId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 3:
                    Intent intentWeb = new Intent(getContext(),WebInfoDetailActy.class);

                    Bundle bundleWeb = new Bundle();

                    bundleWeb.putString("proid", proId);
                    bundleWeb.putInt("typeId", typeId);
                    Log.i("=====>", proId + "=====》" + proId);
                    intentWeb.putExtras(bundleWeb);
                    startActivity(intentWeb);
                    break;
            }
        }else {
            positionFlag = position;
            NewsInfoVO newsInfoVO = allItems.get(position);
            String proId = String.valueOf(newsInfoVO.getId());
            HashMap<String,Boolean> hs=MapUtils.getInfo(context,"map");//获取map中的值
            hs.put(String.valueOf(proId),true);//保存被点击item的ID
            MapUtils.saveInfo(getContext(),"map",hs);//将更新后的数据重新保存
            adapter.notifyDataSetChanged();//数据更新
            // Same contStatus dispatch as the header branch, on the unshifted index.
            switch (newsInfoVO.getContStatus()){
                case 1:
                    DialogUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.strg_item_no_content));
                    break;
                case 2:
                    Intent intent = new Intent(getContext(), NewsInfoDetailActy.class);

                    Bundle bundle = new Bundle();

                    bundle.putString("proid", proId);
                    bundle.putInt("typeId", typeId);
                    Log.i("=====>", proId + "=====》" + proId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 3:
                    Intent intentWeb = new Intent(getContext(), WebInfoDetailActy.class);

                    Bundle bundleWeb = new Bundle();

                    bundleWeb.putString("proid", proId);
                    bundleWeb.putInt("typeId", typeId);
                    Log.i("=====>", proId + "=====》" + proId);
                    intentWeb.putExtras(bundleWeb);
                    startActivity(intentWeb);
                    break;
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && isBottom == true) {
            if (!isLoadData){
                currenPage++;
                isLoadData = true;
                mFootView.setVisibility(View.VISIBLE);
                Log.i("info", "客户端allItems" + allItems.size());
                loadMoreInfo(typeId, allItems.size(),mid);
            }
        }
    }

    /**
     * Shows a progress dialog and starts a SeverSocketThread that posts its reply to handler with
     * what 3, the case handler matches. Without network it clears isLoadData right away so a later
     * scroll can try again.
     */
    public void loadMoreInfo(int typeId,int totalCount,int mid){
        if (NetUtils.checkNetStates(getActivity())) {
            progressDialog = DialogUtils.showVersionProDialog(getActivity());
            progressDialog.show();
            HashMap<String,Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_art_ajax_list");
            hashMap.put("indusTypeId", typeId);
            hashMap.put("mid", mid);
            hashMap.put("pos", totalCount);
            new SeverSocketThread("http://www.jx-news.example/HomeJX/index.php?s=API",hashMap, handler, 3).start();
        } else {
            isLoadData = false;
            DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
        }
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // totalItemCount includes the header and footer, so the bottom is reached when the footer
        // row is visible: first 10, visible 8, total 18 gives true.
        isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            qryDataFromServer();

        }
    }

    /**
     * Created at construction with no looper argument, so it uses the looper of the constructing
     * thread; the load-more thread's message runs there.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // The dialog is closed before the activity check so it is not left showing
                    // when the fragment has been detached.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    String resultStrg = (String) msg.obj;
                    HomeModel homeModel = GsonUtil.json2bean(resultStrg, HomeModel.class);
                    mFootView.setVisibility(View.GONE);
                    // An empty page, or a failed request, shows "no data", but isLoadData is still
                    // reset below, so scrolling to the bottom again retries.
                    if (homeModel==null||homeModel.getBackdata()==null||homeModel.getBackdata().getIndusArtList()==null){
                        DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_no_data, getActivity()));
                    } else {
                        allItems.addAll(homeModel.getBackdata().getIndusArtList());
                    }


                    Log.i("info", "客户端此时allItems" + allItems.size());
                    // Runs on success and failure alike; clearing isLoadData here is what lets the
                    // next scroll to the bottom load again.
                    adapter.notifyDataSetChanged();
                    isLoadData = false;
                    mFootView.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    /**
     * Rereads the member id and the type id, then requests the first page under the same
     * "zero"/"first" rule as onRefresh. Unlike onRefresh it skips the network check; TypeInfoAsyn
     * checks the network in onPostExecute and shows the toast there.
     */
    private void qryDataFromServer() {
        userModel = UserInfoUtils.getUser(getActivity());
        if(userModel!=null&&!TextUtils.isEmpty(userModel.getMid())){
            mid = Integer.parseInt(userModel.getMid());
        }
        typeId = getArguments().getInt("typeid");
        Log.i("info","客户端第"+typeId +"mid=="+mid+"个Fragment is qryDataFromServer");
        String noZero = SharedPreferencesUtil.getStringData(getActivity(),"zero","");
        String firstId = SharedPreferencesUtil.getStringData(getActivity(),"first","");
        if(noZero.equals("noZero")){
            if(!String.valueOf(typeId).equals(firstId)){
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("Action", "api_indus_info_list");
                hashMap.put("indusTypeId", typeId);
                hashMap.put("mid", mid);
                new TypeInfoAsyn(hashMap,context).execute("");
            }
        }
        else {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_indus_info_list");
            hashMap.put("indusTypeId", typeId);
            hashMap.put("mid", mid);
            new TypeInfoAsyn(hashMap,context).execute("");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String mData = "";
        outState.putString("", mData + "_save");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the request map in the background and hands the parsed reply to initBanner on the main
     * thread; as an inner class it reads and writes the fragment's fields directly.
     */
    class TypeInfoAsyn extends AsyncTask<String,String,String> {

        private HashMap<String, Object> hashMap;

        private Context context;

        public TypeInfoAsyn(HashMap<String, Object> hashMap, Context context) {
            this.hashMap = hashMap;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRequstFlag = false;
        }

        @Override
        protected String doInBackground(String... params) {
            // Returned as is when the post throws, so onPostExecute receives an empty string.
            String msgStrg = "";

            try {
                msgStrg = HttpReqUtils.getStringByPost("http://www.jx-news.example/HomeJX/index.php?s=API", hashMap, ConstantDescUtils.TIME_OUT);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return msgStrg;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.i("info","客户端    NewsFrag"+s);
            isRequstFlag = true;
            if (getActivity() == null) {//页面已离开
                return;
            }

            // The network is checked after the request; when it is down, or the reply holds no
            // data, the list is left unchanged (a toast only when the network is down).
            if (NetUtils.checkNetStates(getActivity())) {
                HomeModel homeModel = GsonUtil.json2bean(s, HomeModel.class);
                // initBanner runs only when the reply parses and has backdata.
                if (homeModel != null && homeModel.getBackdata() != null) initBanner(homeModel);
            } else {

                DialogUtils.showToast(getActivity(), GetStringUtils.getResString(R.string.strg_net_status, getActivity()));
            }
        }
    }

}
