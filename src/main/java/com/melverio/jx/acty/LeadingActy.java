/*
 * Entry screen that reads the stored "splash" flag, creates a timer and binds the ad pager, then
 * opens MainActivity with its launch extras and finishes. It also holds an ad carousel path:
 * gainAddInfo fetches the ad list (message 70), one thread per ad downloads a bitmap and posts it
 * back as message 0, and once all bitmaps are in, the pager and dots are built and lunboView
 * starts a timer. The timer advances currentIndex and posts to handlerApp, which moves the pager
 * and, at index 2, opens AdsActy or MainActivity depending on splashFlag.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melverio.jx.R;
import com.melverio.jx.adapter.AdGuidePageChangeListener;
import com.melverio.jx.adapter.GuidePageAdapter;
import com.melverio.jx.model.AdModelScreen;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.DownImage;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.SharedPreferencesUtil;
import com.melverio.jx.view.SmartImageV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 引导页
 */
public class LeadingActy extends JpushActy {
    private ImageView addOne, addTwo, addThree;
    private ImageView imageView;
    private ArrayList<View> viewListsAd;  //图片列表
    private ViewPager viewpager_Ad;  //广告
    private ImageView[] imageViewsAd; // 广告小点
    private ViewGroup viewGroup_Ad; //广告
    private GuidePageAdapter guideAdapter;
    /**
     * Filled in the order the downloads finish, which may differ from the order of backdata.
     */
    private ArrayList<Bitmap> mapList = new ArrayList<>();
    private ProgressDialog progressDialog;
    // 广告1
    private ArrayList<AdModelScreen> backdata;

    /**
     * Written on the timer thread in lunboView and read on the main thread in handlerApp.
     */
    private int currentIndex = 0; // 当前页面
    private Timer appTimer;
    /**
     * Empty when nothing is stored under "splash"; an empty value sends the end of the carousel to
     * AdsActy, and any other value sends it to MainActivity.
     */
    private String splashFlag = "";  //启动图  - 如果有值,那么就显示启动图
    /**
     * Handles two message kinds on the main thread: 70 is the ad list reply from gainAddInfo, and
     * 0 is one downloaded bitmap.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    Bitmap mapOne = (Bitmap) msg.obj;
                    // A null bitmap from a failed download is dropped; the size check below then
                    // can never match, and the pager is not built.
                    if (mapOne != null) {
                        mapList.add(mapOne);

                        // Pages are built only once all downloads are in: with 3 ads, the third
                        // non-null bitmap brings the size to 3 and triggers the build.
                        if (mapList.size() == backdata.size()) {
                            for (int j = 0; j < mapList.size(); j++) {
                                SmartImageV one = new SmartImageV(
                                        LeadingActy.this);
                                one.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                one.setImageBitmap(mapList.get(j)); //设置数据
                                viewListsAd.add(one);
                            }

                            guideAdapter = new GuidePageAdapter(viewListsAd);
                            viewpager_Ad.setAdapter(guideAdapter);
                            lunboView(viewListsAd.size());
                        }
                    }

                    break;
                case 70:
                    // 关闭进度条
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            DialogUtils.stopProgressDialog(progressDialog);
                        }
                    }
                    String backStrg = (String) msg.obj;
                    Log.i("info", backStrg);
                    // Only backcode 1001 with a non-null backdata starts downloads; any other
                    // reply leaves the pager empty.
                    AdModelScreen adModelScreen = GsonUtil.json2bean(backStrg, AdModelScreen.class);
                    if (1001 == adModelScreen.getBackcode()) {
                        if (adModelScreen.getBackdata() != null) {
                            // Kept in a field so the case 0 branch can compare counts against it.
                            backdata = adModelScreen.getBackdata();
                            for (int i = 0; i < backdata.size(); i++) {
                                // Copied to a final local so the anonymous Runnable can use the
                                // index.
                                final int finalI = i;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = DownImage.loadBitUrl(backdata.get(finalI).getImgPath());
                                        // The bitmap is posted back to this handler because views
                                        // may only be changed on the main thread.
                                        Message message = new Message();
                                        message.obj = bitmap;
                                        message.what = 0;
                                        handler.sendMessage(message);
                                    }
                                }).start();
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Receives the ticks from the timer scheduled in lunboView.
     */
    Handler handlerApp = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (1 == msg.what) {
                viewpager_Ad.setCurrentItem(currentIndex);
                // Index 2 ends the carousel: starting from 0, the tick at 2000 ms gives 1 and the
                // tick at 4000 ms gives 2, so the timer is cancelled then and the next screen
                // opens about one second later.
                if (2 == currentIndex) {
                    appTimer.cancel();
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(splashFlag)) { //在线广告
                                Intent intentLeading = new Intent(LeadingActy.this,
                                        AdsActy.class);
                                startActivity(intentLeading);
                                finish();
                            } else { //启动图

                                Intent intent = new Intent(LeadingActy.this, MainActivity.class);
                                // The launch extras are passed on unchanged under the key
                                // "bundle".
                                if (getIntent() != null) {
                                    Bundle bundle = getIntent().getExtras();
                                    Log.i("info", "LeadingActy东西");
                                    intent.putExtra("bundle", bundle);
                                }
                                startActivity(intent);
                                finish();
                            }
                        }
                    }, 1000);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_leading);
        // Read before the timer and views are set up, with an empty string as the default.
        splashFlag = SharedPreferencesUtil.getStringData(this, "splash", "");
        appTimer = new Timer();
        initView();  //初始化控件

        // Goes straight to MainActivity, passing the launch extras on under "bundle", and finishes
        // this screen.
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            Log.i("info", "LeadingActy东西");
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the carousel timer if it is still running; calling cancel on an already cancelled
        // Timer has no effect.
        appTimer.cancel();
    }

    /**
     * 2.获取启动页广告
     */
    public void gainAddInfo(int typeId, int adTypeId) {

        // Offline, only a toast is shown and no ad request is made.
        if (NetUtils.checkNetStates(this)) {
            progressDialog = DialogUtils.showVersionProDialog(this);
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_get_imgad_list");
            hashMap.put("adTypeId", adTypeId); // 广告类型
            SeverSocketThread socketThread = new SeverSocketThread("http://api.example/HomeJX/index.php?s=API", hashMap, handler, 70);
            socketThread.start();
        } else {
            DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }

    /**
     * 3.广告轮播
     */
    public void lunboView(int size) {
        // One dot per page; the first starts as selected (dot_a) and the rest as dot_n.
        imageViewsAd = new ImageView[size];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 10 on the left and right of each dot.
        params.setMargins(10, 0, 10, 0);
        for (int i = 0; i < size; i++) {
            imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageViewsAd[i] = imageView;
            //默认选中的是第一张图片，此时第一个小圆点是选中状态，其他不是
            if (i == 0) {
                imageViewsAd[i].setBackgroundResource(R.drawable.dot_a);
            } else {
                imageViewsAd[i].setBackgroundResource(R.drawable.dot_n);
            }
            viewGroup_Ad.addView(imageViewsAd[i]);
        }
        // The listener gets the dot array so it can update the dots as pages change.
        viewpager_Ad.setOnPageChangeListener(new AdGuidePageChangeListener(
                imageViewsAd));

        // 设置图片页面点击事件
        for (int k = 0; k < imageViewsAd.length; k++) {
            // Copied on each loop pass so each click listener moves the pager to its own page.
            int index = k;
            imageViewsAd[k].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 切换小点
                    imageViewsAd[index].setBackgroundResource(R.drawable.dot_a);
                    viewpager_Ad.setCurrentItem(index);
                }
            });
        }

        // The first tick comes after 2000 ms, then one every 2000 ms; the timer thread only
        // updates currentIndex and posts, leaving view work to handlerApp.
        appTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                // The index cycles 1, 2, 0 modulo 3, whatever the number of pages.
                currentIndex = (currentIndex + 1) % 3;
                handlerApp.sendMessage(message);
            }
        }, 2000, 2000);

    }

    /**
     * 4.初始化控件
     */
    public void initView() {
        viewpager_Ad = (ViewPager) findViewById(R.id.viewpager_ad);	 // 广告
        viewGroup_Ad = (ViewGroup) findViewById(R.id.viewGroup_ad);
        // Must exist before any case 0 message adds pages to it.
        viewListsAd = new ArrayList<>();
    }
}
