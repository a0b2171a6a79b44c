package com.melverio.jx;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.melverio.jx.acty.*;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.frag.UserCenterFrag;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J18-J26: the me tab, login, profile, password, settings, about, FAQ, feedback and business co-operation. */
public class AccountJobsTest extends JobTestBase {
    private static final String U1 = "{\"mid\":\"1\",\"userAccount\":\"test\"}", U2 = "{\"mid\":\"2\",\"nickname\":\"阅享用户2\"}";

    private static final int[] ENTRIES = {R.id.col_rbtn, R.id.point_rbtn, R.id.money_rbtn, R.id.message_rbtn, R.id.icon_turn_iv,
            R.id.update_user_llyt, R.id.question_llyt, R.id.feedback_llyt, R.id.cooperate_llyt, R.id.us_llyt};

    private static UserModel user() { return UserInfoUtils.getUser(RuntimeEnvironment.getApplication()); }

    private static void type(Activity a, int id, String s) { ((EditText) a.findViewById(id)).setText(s); }

    private static String started(Activity a) { Intent i = nextStarted(a); return i == null ? null : i.getComponent().getClassName(); }

    private static View inDialog(int id) { return ShadowDialog.getLatestDialog().findViewById(id); }

    /** The image the app's loader fetched from the stand-in (it tags the view with the URL) is shown. */
    private static void loaded(ImageView iv, String path) {
        waitFor(() -> iv.getDrawable() instanceof BitmapDrawable && String.valueOf(iv.getTag()).endsWith(path));
    }

    private static boolean sharePanelShown() {
        return ShadowAlertDialog.getLatestAlertDialog() != null && "分享".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    }

    /** The me tab of a MainActivity started with the given user, once the stand-in's user info is shown. */
    private MainActivity meTab(String user, String nick) {
        storeUser(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.user_rbtn);
        waitFor(() -> nick.equals(text(main, R.id.user_account)));
        return main;
    }

    private LoginActy login(String account, String pwd) {
        LoginActy l = start(LoginActy.class, new Intent());
        type(l, R.id.login_account_edtv, account);
        type(l, R.id.login_pwd_edtv, pwd);
        click(l, R.id.login_btn);
        return l;
    }

    private JsonObject serverUser(int mid) {
        for (com.google.gson.JsonElement e : server.table("users"))
            if (e.getAsJsonObject().get("mid").getAsInt() == mid) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void j18_meTabShowsUserVersionAndOpensEachEntry() {
        storeUser(U1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.user_rbtn);
        assertEquals("test", text(main, R.id.user_account));
        assertEquals("ID:1", text(main, R.id.user_id));
        assertEquals("当前版本:V1.0", text(main, R.id.us_version_tv));
        waitFor(() -> "测试用户".equals(text(main, R.id.user_account)));
        ImageView icon = main.findViewById(R.id.user_icon_iv);
        loaded(icon, "/img/avatar1.png");
        assertEquals("13800000001", user().getPhone());
        Class<?>[] to = {ColActy.class, PointActy.class, GoldActy.class, MessageCenterActy.class, SettingsActy.class, UpInfoDetailActy.class,
                CommonQuestionActy.class, FeedbackActy.class, BussinessCoActy.class, AboutUsActy.class};
        for (int k = 0; k < ENTRIES.length; k++) {
            click(main, ENTRIES[k]);
            assertEquals(to[k].getName(), started(main));
        }
        touch(icon);
        assertEquals(UserInfoActy.class.getName(), started(main));
    }

    @Test
    public void j18_nobodyLoggedInOpensLogin() {
        // 我的 with no user: MainActivity opens LoginActy, and coming back without a login returns to the home tab
        storeUser(U2);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        storeUser("");
        click(main, R.id.user_rbtn);
        assertEquals(LoginActy.class.getName(), started(main));
        c.pause().resume();
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.home_rbtn)).isChecked());
        assertNull(main.findViewById(R.id.user_account));
        // a user the stand-in does not know: the tab shows it, and the stand-in's failure code logs it out
        storeUser("{\"mid\":\"99\",\"nickname\":\"旧用户\"}");
        click(main, R.id.user_rbtn);
        assertEquals("旧用户 ID:99", text(main, R.id.user_account) + " " + text(main, R.id.user_id));
        waitFor(() -> user() == null);
        // the tab's own check: reloading with nobody stored, it and every entry open LoginActy
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof UserCenterFrag) ((UserCenterFrag) f).loadInfo();
        assertEquals(LoginActy.class.getName(), started(main));
        for (int id : ENTRIES) {
            click(main, id);
            assertEquals(LoginActy.class.getName(), started(main));
        }
    }

    @Test
    public void j19_loginRefusesWrongPasswordAndStoresTheUser() {
        storeUser(U2);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        storeUser("");
        click(main, R.id.user_rbtn);
        LoginActy l = start(LoginActy.class, nextStarted(main));
        type(l, R.id.login_account_edtv, "test");
        type(l, R.id.login_pwd_edtv, "654321");
        click(l, R.id.login_btn);
        waitForToast("密码错误");
        assertNull(user());
        type(l, R.id.login_pwd_edtv, "123456");
        click(l, R.id.login_btn);
        waitFor(l::isFinishing);
        assertEquals("1", user().getMid());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        c.pause().resume();
        waitFor(() -> "测试用户".equals(text(main, R.id.user_account)));
        assertEquals("ID:1", text(main, R.id.user_id));
    }

    @Test
    public void j19_loginRefusals() {
        LoginActy l = login("test", "");
        assertEquals("帐号或密码不可为空", ShadowToast.getTextOfLatestToast());
        l = login("nobody", "123456");
        waitForToast("帐号不存在");
        assertFalse(l.isFinishing());
        assertNull(user());
    }

    @Test
    public void j20_profileShowsDetailsAndChangesPhoneAndEmail() {
        MainActivity main = meTab(U1, "测试用户");
        waitFor(() -> "13800000001".equals(user().getPhone()));
        touch(main.findViewById(R.id.user_icon_iv));
        UserInfoActy info = start(UserInfoActy.class, nextStarted(main));
        assertEquals("测试用户 ID:1 test 13800000001 test@jx.example 浙江嘉兴 1990-01-01", text(info, R.id.uinfo_nickname_tv) + " "
                + text(info, R.id.uinfo_id_tv) + " " + text(info, R.id.uinfo_account_tv) + " " + text(info, R.id.uinfo_phone_tv) + " "
                + text(info, R.id.uinfo_email_tv) + " " + text(info, R.id.uinfo_area_tv) + " " + text(info, R.id.uinfo_birthday_tv));
        click(main, R.id.update_user_llyt);
        UpInfoDetailActy d = start(UpInfoDetailActy.class, nextStarted(main));
        assertEquals("test 13800000001 test@jx.example", text(d, R.id.detail_account_tv) + " " + text(d, R.id.detail_phone_tv) + " " + text(d, R.id.detail_email_tv));
        type(d, R.id.detail_phone_edtv, "13900000009");
        click(d, R.id.detail_code_btn);
        waitFor(() -> server.lastCode("13900000009") != null);
        type(d, R.id.detail_code_edtv, server.lastCode("13900000009"));
        click(d, R.id.detail_phone_btn);
        waitForToast("修改手机号成功");
        assertEquals("13900000009", text(d, R.id.detail_phone_tv));
        assertEquals("13900000009", user().getPhone());
        type(d, R.id.detail_email_edtv, "new@jx.example");
        click(d, R.id.detail_email_btn);
        waitForToast("email修改成功");
        assertEquals("new@jx.example", text(d, R.id.detail_email_tv));
        assertEquals("new@jx.example", user().getEmail());
        assertEquals("13900000009", serverUser(1).get("phone").getAsString());
        assertEquals("new@jx.example", serverUser(1).get("email").getAsString());
    }

    @Test
    public void j20_accountlessUserSetsAccountAndLogsInWithIt() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        MainActivity main = meTab(U2, "阅享用户2");
        click(main, R.id.update_user_llyt);
        UpdateUserInfoActy u = start(UpdateUserInfoActy.class, nextStarted(main));
        type(u, R.id.update_phone_edtv, "13900000002");
        click(u, R.id.update_code_btn);
        waitForToast("操作成功");
        type(u, R.id.update_account_edtv, "reader2");
        type(u, R.id.update_pwd_edtv, "abc123");
        type(u, R.id.update_code_edtv, server.lastCode("13900000002"));
        type(u, R.id.update_email_edtv, "reader2@jx.example");
        click(u, R.id.update_submit_btn);
        waitForToast("完善信息成功");
        assertTrue(u.isFinishing());
        assertEquals("reader2", user().getUserAccount());
        storeUser("");
        LoginActy l = login("reader2", "abc123");
        waitFor(l::isFinishing);
        assertEquals("2", user().getMid());
        assertEquals("13900000002", user().getPhone());
    }

    @Test
    public void j20_profileRefusals() {
        storeUser(U2);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-9");
        UpdateUserInfoActy u = start(UpdateUserInfoActy.class, new Intent());
        type(u, R.id.update_account_edtv, "reader2");
        type(u, R.id.update_pwd_edtv, "abc123");
        click(u, R.id.update_submit_btn);
        waitForToast("手机号和验证码不可为空");
        type(u, R.id.update_phone_edtv, "13900000002");
        type(u, R.id.update_code_edtv, "000000");
        click(u, R.id.update_submit_btn);
        waitForToast("用户id跟手机唯一标识不对应");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        type(u, R.id.update_account_edtv, "test12");
        click(u, R.id.update_submit_btn);
        waitForToast("验证码校验失败");
        type(u, R.id.update_account_edtv, "xiaoming");
        click(u, R.id.update_submit_btn);
        waitForToast("帐号已被使用，请更换");
        assertFalse(u.isFinishing());
        assertEquals("", serverUser(2).get("userAccount").getAsString());
        // changing to a phone in use, with a wrong code, or to a malformed email
        storeUser(U1);
        UserModel m = user();
        m.setPhone("13800000001");
        UpInfoDetailActy d = start(UpInfoDetailActy.class, new Intent().putExtra("model", m));
        type(d, R.id.detail_phone_edtv, "13900000007");
        type(d, R.id.detail_code_edtv, "000000");
        click(d, R.id.detail_phone_btn);
        waitForToast("安全验证未通过");
        type(d, R.id.detail_email_edtv, "not-an-email");
        click(d, R.id.detail_email_btn);
        waitForToast("您输入的电子邮件不合法,请更换");
        assertEquals("13800000001", text(d, R.id.detail_phone_tv));
        assertEquals("13800000001", serverUser(1).get("phone").getAsString());
    }

    @Test
    public void j21_changePassword() {
        storeUser(U1);
        SettingsActy st = start(SettingsActy.class, new Intent());
        click(st, R.id.modify_pwd_llyt);
        ModifyPwdActy p = start(ModifyPwdActy.class, nextStarted(st));
        type(p, R.id.old_pwd_edtv, "111111");
        type(p, R.id.new_pwd_edtv, "654321");
        type(p, R.id.re_pwd_edtv, "654321");
        click(p, R.id.pwd_submit_btn);
        waitForToast("原密码不正确");
        type(p, R.id.old_pwd_edtv, "123456");
        type(p, R.id.re_pwd_edtv, "654320");
        click(p, R.id.pwd_submit_btn);
        waitForToast("新密码不一致");
        type(p, R.id.re_pwd_edtv, "654321");
        click(p, R.id.pwd_submit_btn);
        waitForToast("密码修改成功");
        assertTrue(p.isFinishing());
        storeUser("");
        login("test", "123456");
        waitForToast("密码错误");
        LoginActy l = login("test", "654321");
        waitFor(l::isFinishing);
        assertEquals("1", user().getMid());
    }

    @Test
    public void j22_settings() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin");
        try (FileOutputStream o = new FileOutputStream(cache)) { o.write(new byte[3072]); }
        MainActivity main = meTab(U1, "测试用户");
        click(main, R.id.icon_turn_iv);
        ActivityController<SettingsActy> c = Robolectric.buildActivity(SettingsActy.class, nextStarted(main)).setup();
        SettingsActy st = c.get();
        JxDao dao = JxDao.getInstance(st);
        assertEquals("大", text(st, R.id.size_tv));
        click(st, R.id.fs_info_llyt);
        Intent fi = nextStarted(st);
        assertEquals(2, fi.getIntExtra("flag", 0));
        FontActy font = start(FontActy.class, fi);
        click(font, R.id.middle_rbtn);
        assertTrue(font.isFinishing());
        assertEquals("middle", dao.searchData("fontstrg"));
        c.pause().resume();
        assertEquals("中", text(st, R.id.size_tv));
        st.findViewById(R.id.dark_btn).performClick();
        assertEquals("night", dao.searchData("day"));
        assertEquals(0.4f, st.getWindow().getAttributes().screenBrightness, 0.001f);
        st.findViewById(R.id.dark_btn).performClick();
        assertEquals("day", dao.searchData("day"));
        assertEquals(0.8f, st.getWindow().getAttributes().screenBrightness, 0.001f);
        ToggleButton push = st.findViewById(R.id.toggle_btn);
        push.performClick();
        assertTrue(push.isChecked());
        assertFalse(JPushInterface.isPushStopped(st));
        push.performClick();
        assertTrue(JPushInterface.isPushStopped(st));
        assertTrue(text(st, R.id.cache_tv).endsWith("KB"));
        click(st, R.id.clear_cache_llyt);
        assertTrue(inDialog(R.id.clear_sure_btn).performClick());
        assertEquals("0K", text(st, R.id.cache_tv));
        assertFalse(cache.exists());
        click(st, R.id.rule_info_llyt);
        ProtocoActy proto = start(ProtocoActy.class, nextStarted(st));
        assertEquals("file:///android_asset/protoco.html", shadowOf((WebView) proto.findViewById(R.id.pro_wb)).getLastLoadedUrl());
        click(st, R.id.modify_pwd_llyt);
        assertEquals(ModifyPwdActy.class.getName(), started(st));
        click(st, R.id.logout_user_btn);
        assertTrue(inDialog(R.id.log_sure_btn).performClick());
        assertNull(user());
        assertEquals(LoginActy.class.getName(), started(st));
    }

    @Test
    public void j22_accountlessUserIsAskedToCompleteInfoFirst() {
        storeUser(U2);
        SettingsActy st = start(SettingsActy.class, new Intent());
        click(st, R.id.modify_pwd_llyt);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(inDialog(R.id.up_sure_btn).performClick());
        assertFalse(prompt.isShowing());
        assertEquals(UpdateUserInfoActy.class.getName(), started(st));
    }

    @Test
    public void j23_aboutUsLoadsChecksVersionAndShares() {
        MainActivity main = meTab(U1, "测试用户");
        click(main, R.id.us_llyt);
        AboutUsActy a = start(AboutUsActy.class, nextStarted(main));
        waitFor(() -> "阅享是一款资讯阅读应用，为您提供本地新闻、热点资讯和生活服务信息。".equals(text(a, R.id.us_content_tv)));
        assertEquals("阅享 V1.0", text(a, R.id.us_version_tv));
        loaded(a.findViewById(R.id.us_icon_iv), "/img/icon.png");
        loaded(a.findViewById(R.id.banner_iv), "/img/banner1.png");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.version_up_tv) != null);
        Dialog up = ShadowDialog.getLatestDialog();
        assertTrue(up.isShowing());
        assertEquals("1.修复已知问题\n2.优化阅读体验", ((TextView) up.findViewById(R.id.version_up_tv)).getText().toString());
        assertTrue(up.findViewById(R.id.version_cancel_btn).performClick());
        assertFalse(up.isShowing());
        touch(a.findViewById(R.id.about_share_iv));
        waitFor(AccountJobsTest::sharePanelShown);
        ShadowAlertDialog panel = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("微信好友", panel.getItems()[0].toString());
    }

    @Test
    public void j23_noPromptForTheSameVersionOrWithNobodyLoggedIn() {
        storeUser("");
        AboutUsActy a = start(AboutUsActy.class, new Intent());
        waitFor(() -> "阅享 V1.0".equals(text(a, R.id.us_version_tv)));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.melverio.jx").versionName = "1.1";
        storeUser(U1);
        AboutUsActy b = start(AboutUsActy.class, new Intent());
        waitFor(() -> "阅享 V1.0".equals(text(b, R.id.us_version_tv)));
        touch(b.findViewById(R.id.about_share_iv));   // the version reply and the share reply both come back
        waitFor(AccountJobsTest::sharePanelShown);
        for (Dialog d : ShadowDialog.getShownDialogs()) assertNull(d.findViewById(R.id.version_up_tv));
    }

    @Test
    public void j24_commonQuestions() {
        MainActivity main = meTab(U1, "测试用户");
        click(main, R.id.question_llyt);
        CommonQuestionActy q = start(CommonQuestionActy.class, nextStarted(main));
        ListView lv = q.findViewById(R.id.question_lv);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(4, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("如何获得积分？", ((TextView) row.findViewById(R.id.ques_question_tv)).getText().toString());
        assertEquals("每日签到、分享文章、回答文章问题都可以获得积分。", ((TextView) row.findViewById(R.id.ques_answer_tv)).getText().toString());
    }

    @Test
    public void j25_feedbackConversationAndSend() {
        MainActivity main = meTab(U1, "测试用户");
        click(main, R.id.feedback_llyt);
        FeedbackActy f = start(FeedbackActy.class, nextStarted(main));
        ListView lv = f.findViewById(R.id.feed_lv);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        assertSide(lv, 0, R.id.custom_llyt, R.id.custom_tv, "文章字体能不能再大一点？");
        assertSide(lv, 1, R.id.service_llyt, R.id.service_tv, "您好，可以在设置-字体大小中调整，感谢您的反馈！");
        click(f, R.id.feed_content_tv);
        PopupWindow pop = shadowOf(f.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View pv = pop.getContentView();
        ((EditText) pv.findViewById(R.id.input_comment_edtv)).setText("  ");
        assertTrue(pv.findViewById(R.id.sure_btn).performClick());
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        ((EditText) pv.findViewById(R.id.input_comment_edtv)).setText("希望增加夜间模式");
        assertTrue(pv.findViewById(R.id.sure_btn).performClick());
        waitForToast("提交成功");
        waitFor(() -> lv.getAdapter().getCount() == 3);
        assertFalse(pop.isShowing());
        assertSide(lv, 2, R.id.custom_llyt, R.id.custom_tv, "希望增加夜间模式");
        JsonObject last = server.table("feedback").get(2).getAsJsonObject();
        assertEquals("希望增加夜间模式 1 1.0", last.get("backcontent").getAsString() + " " + last.get("mid").getAsInt() + " " + last.get("vernumber").getAsString());
    }

    private static void assertSide(ListView lv, int pos, int side, int tv, String msg) {
        View row = lv.getAdapter().getView(pos, null, lv);
        assertEquals(View.VISIBLE, row.findViewById(side).getVisibility());
        assertEquals(View.GONE, row.findViewById(side == R.id.custom_llyt ? R.id.service_llyt : R.id.custom_llyt).getVisibility());
        assertEquals(msg, ((TextView) row.findViewById(tv)).getText().toString());
    }

    @Test
    public void j26_businessForms() {
        MainActivity main = meTab(U1, "测试用户");
        click(main, R.id.cooperate_llyt);
        BussinessCoActy b = start(BussinessCoActy.class, nextStarted(main));
        type(b, R.id.pro_edtv, "嘉兴某科技公司");
        type(b, R.id.contact_edtv, "李四");
        click(b, R.id.co_submit_btn);
        assertEquals("请填写公司、联系人和联系电话", ShadowToast.getTextOfLatestToast());
        type(b, R.id.co_phone_edtv, "13700000000");
        click(b, R.id.co_submit_btn);
        waitForToast("操作成功");
        click(b, R.id.org_rbtn);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(b, R.id.org_edtv, "嘉兴智能机构");
        type(b, R.id.org_contact_edtv, "王五");
        type(b, R.id.org_phone_edtv, "13600000000");
        ShadowToast.reset();
        click(b, R.id.org_submit_btn);
        waitForToast("操作成功");
        assertEquals(2, server.table("coops").size());
        assertEquals("1 嘉兴某科技公司 李四 13700000000", coop(0));
        assertEquals("2 嘉兴智能机构 王五 13600000000", coop(1));
        click(b, R.id.org_llyt);
        assertEquals("确定要拨打400-000-0000吗?", ((TextView) inDialog(R.id.dial_phone_tv)).getText().toString());
        shadowOf(b.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(inDialog(R.id.dial_sure_btn).performClick());
        Intent call = nextStarted(b);
        assertEquals(Intent.ACTION_CALL + " tel:400-000-0000", call.getAction() + " " + call.getData());
    }

    private String coop(int k) {
        JsonObject o = server.table("coops").get(k).getAsJsonObject();
        return o.get("type").getAsInt() + " " + o.get("companyName").getAsString() + " " + o.get("contactPerson").getAsString() + " " + o.get("tel").getAsString();
    }

    @Test
    public void j25_j26_unknownUserIsRefused() {
        storeUser("{\"mid\":\"99\"}");
        FeedbackActy f = start(FeedbackActy.class, new Intent());
        waitForToast("暂无数据");
        click(f, R.id.feed_content_tv);
        View pv = shadowOf(f.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pv.findViewById(R.id.input_comment_edtv)).setText("你好");
        pv.findViewById(R.id.sure_btn).performClick();
        waitForToast("提交失败");
        assertTrue(shadowOf(f.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(2, server.table("feedback").size());
        BussinessCoActy b = start(BussinessCoActy.class, new Intent());
        type(b, R.id.pro_edtv, "公司");
        type(b, R.id.contact_edtv, "李四");
        type(b, R.id.co_phone_edtv, "13700000000");
        click(b, R.id.co_submit_btn);
        waitForToast("用户不存在");
        assertEquals(0, server.table("coops").size());
    }
}
