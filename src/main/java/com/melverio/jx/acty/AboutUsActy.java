/*
 * Shows the about screen and runs an in-app upgrade. Requests run on SeverSocketThread and reply
 * to the handler with a message code (9 about, 34 share, 38 version) and the response string in
 * msg.obj. The about reply fills the icon, intro, version label and banner. The version reply may
 * open an upgrade dialog, whose download button starts LoadAsyncTask to stream the APK to external
 * storage behind a progress dialog, then offers an install dialog. The version reply must set
 * appPath before a download, and the download must set fileSavePath before installing.
 */
package com.melverio.jx.acty;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.melverio.jx.R;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.AboutUsModel;
import com.melverio.jx.model.ShareLinkRes;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.model.VersionResModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.AppPackageInfoUtils;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.UserInfoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 描述：关于我们
 */
public class AboutUsActy extends JpushActy implements View.OnTouchListener,View.OnClickListener{
    private ImageView about_Back_Iv;
    /**
     * Last parsed share reply; replaced on every share request.
     */
    private ShareLinkRes shareUsModel;
    /**
     * Shared by loadUsInfo and inviteFriInfo; each request overwrites it, and the handler stops
     * whichever dialog it holds at that moment.
     */
    private ProgressDialog progressDialog;
    private ImageLoaderNew mImageLoader;
    private ImageView about_Share_Iv;
    private ImageView us_Icon_Iv;
    private TextView us_Version_Tv;
    private TextView us_Content_Tv;
    private ImageView banner_Iv;
    private JxDao jxDao;
    private Button btn;
    /**
     * Numeric user id from the stored user; stays 0 when no user is stored, and that 0 is then
     * sent with a share request.
     */
    private int mid;

    //新版本下载地址
    private String appPath;
    private Dialog upVersionDialog;
    private Button up_Version_Btn;//下载
    private Button version_Cancel_Btn;//版本的取消
    private Button cancel_Install_Btn;//安装的界面的取消
    public static final int DOWN=50;
    public static final int FINISH=100;
    /**
     * Percentage from 0 to 100 written by the download thread and passed on through
     * publishProgress.
     */
    private int progress;
    /**
     * Set only inside doInBackground, so installAPK depends on a download having run first.
     */
    private String fileSavePath;//版本SD卡缓存路径
    private Dialog downLoadDialog;
    private ProgressBar pb;
    private TextView pro_Tv;
    private Button install_Btn;//安装的dialog的安装
    private String YX_APK_NAME = "yuexiang.apk";// 版本文件名
    private Dialog installDialog;
    /**
     * Kept so the cancel button in the progress dialog can cancel the running download.
     */
    private LoadAsyncTask loadAsyncTask;
    private UserModel userModel;
    /**
     * Built with no Looper argument on the thread that creates the activity, the main thread, so
     * handleMessage may touch views and dialogs; its what codes match those passed by loadUsInfo
     * (9), inviteFriInfo (34) and loadVersionInfo (38).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9:
                    //关于我们接口回调
                    if (progressDialog != null && progressDialog.isShowing()) {// 如果对话框还在显示
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    // The reply body arrives as a String in msg.obj and Gson parses it into the
                    // model.
                    String backStrg = (String) msg.obj;
                    Log.i("info",backStrg);
                    AboutUsModel aboutUsModel = GsonUtil.json2bean(backStrg, AboutUsModel.class);
                    // setUsData ignores a null model and skips each empty field.
                    setUsData(aboutUsModel);
                    break;
                case 34:
                    //分享接口回调
                    if (progressDialog != null && progressDialog.isShowing()) {// 如果对话框还在显示
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    String shareStrg = (String) msg.obj;
                    Log.i("info",shareStrg);
                    shareUsModel = GsonUtil.json2bean(shareStrg, ShareLinkRes.class);
                    // Only a back code of 1001 opens the share panel; any other code leaves the
                    // screen as it is with no message.
                    if (1001 == shareUsModel.getBackcode()) {
                        if(shareUsModel.getBackdata()!=null) {
                            // A null platform with content editing on lets the panel list
                            // platforms and lets the user edit before sending.
                            showShare(AboutUsActy.this, null, true, shareUsModel.getBackdata());
                        }else{
                            DialogUtils.showToast(AboutUsActy.this, getResources().getString(R.string.msg_no_data));
                        }
                    }
                    break;
                case 38:
                    //版本接口回调
                    String versionStrg =(String) msg.obj;
                    // No progress dialog to stop here, because loadVersionInfo shows none; a reply
                    // without backdata shows nothing.
                    Log.i("info",versionStrg);
                    VersionResModel versionResModel =GsonUtil.json2bean(versionStrg,VersionResModel.class);
                    if(versionResModel.getBackdata()!=null) {
                        setVersionData(versionResModel.getBackdata());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_about_us);
        mImageLoader= ImageLoaderNew.getInstance(3, ImageLoaderNew.Type.LIFO);
        jxDao=JxDao.getInstance(this);
        // initView must run before initListener, since the listeners attach to the views it looks
        // up.
        initView();
        initListener();
        // About info is requested whether or not a user is stored; only the version check below
        // needs a user id.
        loadUsInfo();
        userModel= UserInfoUtils.getUser(this);
        if(userModel!=null){
            // The stored id is a string; Integer.parseInt throws NumberFormatException if it is
            // not a plain integer.
            mid=Integer.parseInt(userModel.getMid());
            //版本号
            loadVersionInfo(mid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        jxDao=JxDao.getInstance(this);
        // The stored value for the key day decides brightness: exactly night gives 0.4, and any
        // other value, including none, gives 0.8.
        if ("night".equals(jxDao.searchData("day"))){
            ScreenManagersUtils.setBrightness(AboutUsActy.this,0.4f);
        }else {
            ScreenManagersUtils.setBrightness(AboutUsActy.this,0.8f);
        }
    }

    /**
     * 获取关于我们数据
     */
    public void loadUsInfo(){
        // Without a network only a toast is shown and no request is sent, so the screen keeps its
        // default texts.
        if(NetUtils.checkNetStates(this)){
            // The dialog is shown before the thread starts, so case 9 of the handler finds it
            // showing and stops it.
            progressDialog= DialogUtils.showVersionProDialog(this);
            progressDialog.show();
            HashMap<String,Object> hashMap=new HashMap<>();
            hashMap.put("Action","api_get_about_us");
            SeverSocketThread severSocketThread=new SeverSocketThread("http://app.example/HomeJX/index.php?s=API",hashMap,handler, 9);
            severSocketThread.start();
        }else{
            DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }
    /**
     * 分享数据
     */
    public void showShare(Context context, String platformToShare, boolean showContentEdit, ShareLinkRes shareModel) {
        OnekeyShare oks = new OnekeyShare();
        // setSilent takes the opposite of showContentEdit, so passing true shows the edit page.
        oks.setSilent(!showContentEdit);
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("阅享");
        // An empty page URL or icon becomes an empty string instead of being left unset; the same
        // rule repeats for url and siteUrl.
        if (!TextUtils.isEmpty(shareModel.getdPageUrl())) {
            oks.setTitleUrl(shareModel.getdPageUrl());
        } else {
            oks.setTitleUrl("");
        }
        oks.setText(shareModel.getContent());
        if (!TextUtils.isEmpty(shareModel.getvIcon())) {
            oks.setImageUrl(shareModel.getvIcon());
        } else {
            oks.setImageUrl("");
        }
        if (!TextUtils.isEmpty(shareModel.getdPageUrl())) {
            oks.setUrl(shareModel.getdPageUrl());
        } else {
            oks.setUrl("");
        }
        oks.setComment("分享");
        oks.setSite(getResources().getString(R.string.app_name));
        if (!TextUtils.isEmpty(shareModel.getdPageUrl())) {
            oks.setSiteUrl(shareModel.getdPageUrl());
        } else {
            oks.setSiteUrl("");
        }
        oks.setVenueName(getResources().getString(R.string.app_name));
        oks.setVenueDescription(shareModel.getContent());
        oks.show(context);

    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    public String getAppVersion() {
        // Looks up the package by its literal name; the versionName returned feeds both the label
        // and the equality check in setVersionData.
        PackageInfo packInfo= AppPackageInfoUtils.getPackageInfo(this,"com.melverio.jx");
        String versionName= packInfo.versionName;
        Log.i("info", "本app的versionCode" + versionName);
        return versionName;
    }

    public void initView(){
        about_Back_Iv= (ImageView) findViewById(R.id.about_back_iv);
        us_Icon_Iv= (ImageView) findViewById(R.id.us_icon_iv);
        us_Version_Tv= (TextView) findViewById(R.id.us_version_tv);
        // The installed version is shown first; a non-empty versionInfo in the about reply
        // replaces it later.
        us_Version_Tv.setText("版本号:V"+getAppVersion());
        us_Content_Tv= (TextView) findViewById(R.id.us_content_tv);
        banner_Iv= (ImageView) findViewById(R.id.banner_iv);
        about_Share_Iv= (ImageView) findViewById(R.id.about_share_iv);
    }

    public void initListener(){
        about_Back_Iv.setOnTouchListener(this);
        about_Share_Iv.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()){
            case R.id.about_back_iv:
                finish();
                break;
            case R.id.about_share_iv:
                //分享
                inviteFriInfo(mid);
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    /**
     * 设置关于我们数据
     * @param aboutUsModel
     */
    public void setUsData(AboutUsModel aboutUsModel){
        if(aboutUsModel!=null){
            if(!TextUtils.isEmpty(aboutUsModel.getUsIcon())) {
                mImageLoader.loadImage(aboutUsModel.getUsIcon(), us_Icon_Iv,true);
            }
            if(!TextUtils.isEmpty(aboutUsModel.getUsIntroduce())){
                // Newlines are removed, not turned into spaces: "line one\nline two" becomes "line
                // oneline two".
                String msg=aboutUsModel.getUsIntroduce().replace("\n","");
                us_Content_Tv.setText(msg);
            }
            if(!TextUtils.isEmpty(aboutUsModel.getVersionInfo())) {
                us_Version_Tv.setText(aboutUsModel.getVersionInfo());
            }
            if(!TextUtils.isEmpty(aboutUsModel.getPic())){
                mImageLoader.loadImage(aboutUsModel.getPic(), banner_Iv,true);
            }
        }
    }
    /**
     * 邀请好友接口
     */
    public void inviteFriInfo(int mid){
        if(NetUtils.checkNetStates(this)){
            progressDialog= DialogUtils.showVersionProDialog(this);
            progressDialog.show();
            HashMap<String,Object> hashMap=new HashMap<>();
            hashMap.put("Action","api_version_info");
            hashMap.put("os",2);
            hashMap.put("mid",mid);
            // The reply comes back on the handler under code 34, which opens the share panel.
            SeverSocketThread severSocketThread=new SeverSocketThread("http://app.example/HomeJX/index.php?s=API",hashMap,handler, 34);
            severSocketThread.start();
        }else{
            DialogUtils.showToast(this,GetStringUtils.getResString(R.string.strg_net_status,this));
        }
    }
    /**
     * 获取版本号
     * @param mid
     */
    public void loadVersionInfo(int mid){
        // Unlike the other two requests this shows no progress dialog, so the version check runs
        // without blocking the screen.
        if (NetUtils.checkNetStates(this)){
            HashMap<String ,Object> hashMap=new HashMap<>();
            hashMap.put("Action","api_version_info");
            hashMap.put("os",String.valueOf(2));
            hashMap.put("mid", mid);
            SeverSocketThread severSocketThread=new SeverSocketThread("http://app.example/HomeJX/index.php?s=API",hashMap,handler, 38);
            severSocketThread.start();
        }else {

            DialogUtils.showToast(this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }
    /**
     *版本信息
     */
    public void setVersionData(VersionResModel backdata){
        String version=backdata.getVersion();
        String versionName=getAppVersion();
        // appPath is stored before the comparison, so it is set even when no dialog appears; the
        // download button reads it later.
        appPath=backdata.getDownload();
        String versionDes=backdata.getContent();
        /**
         * 判断版本号
         */
        if(!TextUtils.isEmpty(version)&&!versionName.equals(version)){
            //App下载对话框
            View upView= LayoutInflater.from(this).inflate(R.layout.dialog_up_version,null);
            // Reached only when the server version is non-empty and differs in any way from the
            // installed versionName; the check is string equality, not an ordering, so installed
            // 1.0.3 against server 1.0.2 also opens the dialog.
            upVersionDialog=new Dialog(this,R.style.email_dialog_screen);
            TextView version_Up_Tv= (TextView) upView.findViewById(R.id.version_up_tv);
            up_Version_Btn= (Button) upView.findViewById(R.id.up_version_btn);
            up_Version_Btn.setOnClickListener(this);
            version_Cancel_Btn= (Button) upView.findViewById(R.id.version_cancel_btn);
            version_Cancel_Btn.setOnClickListener(this);

            if(!TextUtils.isEmpty(versionDes)){
                version_Up_Tv.setText(versionDes);
            }else{
                version_Up_Tv.setText("亲，检测到有新版本");
            }
            upVersionDialog.setContentView(upView);
            // Back and outside touches cannot close it, so it closes only through its two buttons.
            upVersionDialog.setCancelable(false);
            upVersionDialog.setCanceledOnTouchOutside(false);
            upVersionDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.version_cancel_btn:
                //取消App升级
                if(upVersionDialog!=null&&upVersionDialog.isShowing()){
                    upVersionDialog.cancel();
                }
                break;
            case R.id.up_version_btn:
                //执行升级
                if (upVersionDialog!=null&&upVersionDialog.isShowing()){
                    upVersionDialog.cancel();
                }
                // Without a network NetUtils.setNetStates is called instead and no download
                // starts.
                if(NetUtils.checkNetStates(this)) {//下载最新版本
                    loadAsyncTask= new LoadAsyncTask();
                    // The task receives appPath as path[0].
                    loadAsyncTask.execute(appPath);
                }else{
                    NetUtils.setNetStates(this);
                }
                break;
            case R.id.cancel_install_btn:
                //取消下载
                if(downLoadDialog!=null&&downLoadDialog.isShowing()){
                        downLoadDialog.dismiss();
                }
                if(loadAsyncTask!=null){
                    // cancel(true) may interrupt the download thread; onCancelled then runs on the
                    // main thread instead of onPostExecute.
                    loadAsyncTask.cancel(true);
                }
                break;

            case R.id.install_btn:
                //安装下载好的APK
                if(installDialog!=null&&installDialog.isShowing()){
                    installDialog.dismiss();
                }
                // installAPK checks again that the file exists and carries this app's package name
                // and signatures.
                installAPK();
                break;
        }
    }
    /**
     * 安装
     */
    private void installAPK() {
        // The file name is fixed, so each download overwrites the previous APK in the same folder.
        File apkfile = new File(fileSavePath, YX_APK_NAME);
        // A missing file ends the call quietly with no message, as after a failed download.
        if (!apkfile.exists()) {
            return;
        }
        if (!hasMatchingSignature(apkfile)) {
            // A file whose package name or signatures differ is deleted and nothing is launched.
            apkfile.delete();
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        System.out.println("filepath="+apkfile.toString()+"  "+apkfile.getPath());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        startActivity(i);
        // Ends this app's process right after starting the installer activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 校验APK的包名与签名是否与本应用一致
     */
    private boolean hasMatchingSignature(File apkFile) {
        PackageManager pm = getPackageManager();
        // Reads the APK's package name and signatures without installing it; null means the file
        // could not be parsed as a package.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same count of signatures in the same order, each equal by
            // content; one matching certificate on each side gives true, while an extra signer on
            // either side gives false.
            return installedInfo.signatures != null
                    && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the installed package counts as a mismatch.
            return false;
        }
    }

    /**
     * Creates the progress dialog and assigns pb and pro_Tv, which onProgressUpdate and
     * onCancelled use; it must run before either, and onPreExecute calls it.
     */
    public void showLoadProgress(){
        View proView=  LayoutInflater.from(this).inflate(R.layout.dialog_pro, null);
        downLoadDialog=new Dialog(this,R.style.email_dialog_screen);
        cancel_Install_Btn= (Button) proView.findViewById(R.id.cancel_install_btn);
        cancel_Install_Btn.setOnClickListener(this);
        pro_Tv= (TextView) proView.findViewById(R.id.pro_tv);
        pb= (ProgressBar) proView.findViewById(R.id.progressBar1);
        downLoadDialog.setContentView(proView);
        downLoadDialog.setCancelable(false);
        downLoadDialog.setCanceledOnTouchOutside(false);
        downLoadDialog.show();
    }
    /**
     * 异步下载APK文件
     *
     */
    public class LoadAsyncTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(upVersionDialog!=null&&upVersionDialog.isShowing()){
                upVersionDialog.cancel();
            }
            showLoadProgress();
        }

        @Override
        protected Void doInBackground(String... path) {
            HttpURLConnection conn;
            try {
            // Downloads only when external storage is mounted; otherwise the dialog is closed and
            // nothing is written.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                    String sdpath = Environment.getExternalStorageDirectory()
                            + "/";
                    // Files go into a yxver folder at the root of external storage.
                    fileSavePath = sdpath + "yxver";
                    URL url = new URL(path[0]);
                    // 创建连接
                    conn = (HttpURLConnection) url.openConnection();
                    // 240 * 1000 ms is four minutes per blocking read; no connect timeout is set.
                    conn.setReadTimeout(240*1000); //超时:4分钟
                    conn.setRequestMethod("GET");
                    // Asking for identity encoding keeps the body uncompressed, so Content-Length
                    // counts the same bytes the loop reads and the percentage can reach 100.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();
                    // getContentLength returns -1 when the server sends no length.
                    long length = conn.getContentLength();
                Log.i("info","读取到apk的大小为:===="+length);
                    // 创建输入流
                    InputStream is = conn.getInputStream();

                    File file = new File(fileSavePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        // mkdir creates only the last folder, under the storage root.
                        file.mkdir();
                    }
                    File apkFile = new File(fileSavePath, YX_APK_NAME);
                Log.i("info","读取到创建file");
                    // FileOutputStream truncates any earlier yuexiang.apk before writing.
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte[] buf = new byte[1024];
                    int numread = 0;
                    while (((numread = is.read(buf)) != -1) ) {
                        fos.write(buf, 0, numread);
                        count += numread;
                        // The float cast avoids integer division, which would give 0. For example,
                        // 3072 of 10240 bytes gives 30. With no length (-1) it stays 0.
                        progress = length > 0 ? (int)(((float) count / length) * 100) : 0;
                        Log.i("info","读取到apk"+"progress的大小为:===="+progress);
                        // publishProgress hands the value to onProgressUpdate on the main thread.
                        publishProgress(progress);
                    }
                    if(numread<=0){
                        if(downLoadDialog!=null&&downLoadDialog.isShowing()){
                            downLoadDialog.dismiss();
                        }
                    }
                    fos.close();
                    is.close();
                    conn.disconnect();
                } else {
                    if (downLoadDialog != null && downLoadDialog.isShowing()) {
                        downLoadDialog.dismiss();
                    }
                }
            } catch (IOException e) {
                // On any failure the stack trace is printed and the task still finishes normally,
                // so onPostExecute shows the install dialog and installAPK's existence and
                // signature checks deal with whatever was written.
                e.printStackTrace();
                if(downLoadDialog!=null&&downLoadDialog.isShowing()){
                    downLoadDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if(downLoadDialog!=null&&downLoadDialog.isShowing()){
                    downLoadDialog.dismiss();
                }
            }
            // Returns null in every case, so onPostExecute cannot tell success from failure.
            return null;
        }

        @Override
        protected void onCancelled() {
            // Runs instead of onPostExecute after a cancel, so no install dialog appears.
            super.onCancelled();
            if (downLoadDialog != null && downLoadDialog.isShowing()) {
                downLoadDialog.dismiss();
            }
            pb.setProgress(0);
        }

        /**
         * Runs on the main thread only when the task was not cancelled, and it offers installation
         * whether or not the file was written.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if(downLoadDialog!=null&&downLoadDialog.isShowing()){
                downLoadDialog.dismiss();
            }
            //执行安装步骤
            View dialogView= LayoutInflater.from(AboutUsActy.this).inflate(R.layout.dialog_install,null);
            installDialog=new Dialog(AboutUsActy.this,R.style.email_dialog_screen);
            install_Btn=(Button) dialogView.findViewById(R.id.install_btn);
            // The install button reports to the activity's onClick, which calls installAPK.
            install_Btn.setOnClickListener(AboutUsActy.this);
            installDialog.setContentView(dialogView);
            installDialog.setCancelable(false);
            installDialog.setCanceledOnTouchOutside(false);
            installDialog.show();
        }

        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
                // values[0] is the percent from doInBackground; 30, for example, sets the bar to
                // 30 and the text to 30%.
                pb.setProgress(values[0]);
                pro_Tv.setText(values[0]+"%");
            }
        }
}
