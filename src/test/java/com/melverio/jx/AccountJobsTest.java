package com.melverio.jx;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J18-J26: the me tab, login, profile, password, settings, about, FAQ, feedback and business co-operation. */
public class AccountJobsTest extends JobTestBase {
    /**
     * Ids on the me tab, paired by index with the ten target classes in j18's `to` array, so
     * adding or reordering an id needs the same change there;
     * j18_unknownUserIsLoggedOutAndEveryEntryOpensLogin walks the same ids expecting LoginActy for
     * every one.
     */
    private static final int[] ENTRIES = {R.id.col_rbtn, R.id.point_rbtn, R.id.money_rbtn, R.id.message_rbtn, R.id.icon_turn_iv,
            R.id.update_user_llyt, R.id.question_llyt, R.id.feedback_llyt, R.id.cooperate_llyt, R.id.us_llyt};

    private static UserModel user() { return UserInfoUtils.getUser(app()); }

    /** The image the app's loader fetched from the stand-in (it tags the view with the URL) is shown. */
    private static void loaded(ImageView iv, String path) {
        // Both conditions are needed: the BitmapDrawable shows an image is in place, and the tag
        // suffix ties that image to this path, so an image from another URL does not satisfy the
        // wait.
        waitFor(() -> iv.getDrawable() instanceof BitmapDrawable && String.valueOf(iv.getTag()).endsWith(path));
    }

    private static boolean sharePanelShown() {
        // Looks only at the most recent AlertDialog, so any dialog shown after the share panel
        // makes this false again.
        return ShadowAlertDialog.getLatestAlertDialog() != null && "分享".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    }

    @Test
    public void j18_meTabShowsUserVersionAndOpensEachEntry() {
        storeUser(USER1);
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.user_rbtn);
        assertEquals("test", text(main, R.id.user_account));
        assertEquals("ID:1", text(main, R.id.user_id));
        assertEquals("当前版本:V1.0", text(main, R.id.us_version_tv));
        waitFor(() -> "测试用户".equals(text(main, R.id.user_account)));
        ImageView icon = main.findViewById(R.id.user_icon_iv);
        loaded(icon, "/img/avatar1.png");
        // Once the profile has loaded, the stored user is expected to carry the phone as well as
        // the shown name.
        assertEquals("13800000001", user().getPhone());
        // Ten targets, one per ENTRIES id: ENTRIES[k] must open to[k].
        Class<?>[] to = {ColActy.class, PointActy.class, GoldActy.class, MessageCenterActy.class, SettingsActy.class, UpInfoDetailActy.class,
                CommonQuestionActy.class, FeedbackActy.class, BussinessCoActy.class, AboutUsActy.class};
        for (int k = 0; k < ENTRIES.length; k++) {
            // Every click is made on main and checked against main, so each entry must start
            // exactly its own screen.
            click(main, ENTRIES[k]);
            next(main, to[k]);
        }
        // The avatar is touched, not clicked, and opens UserInfoActy, a screen that is not among
        // the ten entries.
        touch(icon);
        next(main, UserInfoActy.class);
    }

    @Test
    public void j18_unknownUserIsLoggedOutAndEveryEntryOpensLogin() {
        // a user the stand-in does not know: the tab shows it, and the stand-in's failure code logs it out
        storeUser(USER2);
        MainActivity main = start(MainActivity.class, new Intent());
        // Replaced after MainActivity is built but before the tab is opened, so the tab loads the
        // mid 99 user rather than USER2.
        storeUser("{\"mid\":\"99\",\"nickname\":\"旧用户\"}");
        click(main, R.id.user_rbtn);
        assertEquals("旧用户 ID:99", text(main, R.id.user_account) + " " + text(main, R.id.user_id));
        // The logout follows the failed profile request, so the test waits for the stored user to
        // become null instead of asserting at once.
        waitFor(() -> user() == null);
        // the tab's own check: reloading with nobody stored, it and every entry open LoginActy
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof UserCenterFrag) ((UserCenterFrag) f).loadInfo();
        next(main, LoginActy.class);
        // With nobody stored, every entry, including the settings icon, must lead to LoginActy
        // instead of its own screen.
        for (int id : ENTRIES) {
            click(main, id);
            next(main, LoginActy.class);
        }
    }

    @Test
    public void j19_loginFromMeTabThenTabsAndLogout() {
        storeUser(USER2);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // Cleared after setup and before the tab click, so opening the tab leads to LoginActy.
        storeUser("");
        click(main, R.id.user_rbtn);
        LoginActy l = follow(main, LoginActy.class);
        // Only the account is typed; the empty password is refused on the device, so its toast is
        // read at once without waiting.
        type(l, R.id.login_account_edtv, "test");
        click(l, R.id.login_btn);
        assertEquals("帐号或密码不可为空", ShadowToast.getTextOfLatestToast());
        type(l, R.id.login_pwd_edtv, "654321");
        click(l, R.id.login_btn);
        // A wrong password goes to the backend and is refused there, hence the wait; nothing is
        // stored.
        waitForToast("密码错误");
        assertNull(user());
        type(l, R.id.login_pwd_edtv, "123456");
        click(l, R.id.login_btn);
        // A successful login finishes LoginActy; the test waits for that before reading the stored
        // user.
        waitFor(l::isFinishing);
        assertEquals("1", user().getMid());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming replays the return from LoginActy; the user tab must then be
        // checked and refilled from the new user.
        c.pause().resume();
        assertTrue(((RadioButton) main.findViewById(R.id.user_rbtn)).isChecked());
        waitFor(() -> "测试用户".equals(text(main, R.id.user_account)));
        assertEquals("ID:1", text(main, R.id.user_id));
        // Switching tabs hides and then shows the user views again, so they survive a tab change.
        click(main, R.id.home_rbtn);
        assertFalse(main.findViewById(R.id.user_account).isShown());
        click(main, R.id.user_rbtn);
        assertTrue(main.findViewById(R.id.user_account).isShown());
        storeUser("");   // logged out elsewhere (settings), then back: the home tab, no login page
        c.pause().resume();
        assertTrue(((RadioButton) main.findViewById(R.id.home_rbtn)).isChecked());
        // With nobody stored at resume, user_account is no longer found at all and the home tab is
        // checked, and no LoginActy is started.
        assertNull(main.findViewById(R.id.user_account));
        assertNull(nextStarted(main));
    }

    @Test
    public void j20_profileShowsDetailsAndChangesPhoneAndEmail() {
        storeUser(USER1);
        MainActivity main = meTab();
        // The avatar opens the read-only profile; its seven fields are compared as one joined
        // string so a mismatch shows every value at once.
        touch(main.findViewById(R.id.user_icon_iv));
        UserInfoActy info = follow(main, UserInfoActy.class);
        assertEquals("测试用户 ID:1 test 13800000001 test@jx.example 浙江嘉兴 1990-01-01", text(info, R.id.uinfo_nickname_tv) + " "
                + text(info, R.id.uinfo_id_tv) + " " + text(info, R.id.uinfo_account_tv) + " " + text(info, R.id.uinfo_phone_tv) + " "
                + text(info, R.id.uinfo_email_tv) + " " + text(info, R.id.uinfo_area_tv) + " " + text(info, R.id.uinfo_birthday_tv));
        // The update entry is clicked on main, so follow takes the screen started from main, not
        // from info.
        click(main, R.id.update_user_llyt);
        UpInfoDetailActy d = follow(main, UpInfoDetailActy.class);
        assertEquals("test 13800000001 test@jx.example", text(d, R.id.detail_account_tv) + " " + text(d, R.id.detail_phone_tv) + " " + text(d, R.id.detail_email_tv));
        type(d, R.id.detail_phone_edtv, "13900000009");
        // Asking for a code first makes the backend record one for 13900000009, which
        // server.lastCode then returns for typing.
        click(d, R.id.detail_code_btn);
        waitForToast("操作成功");
        type(d, R.id.detail_code_edtv, server.lastCode("13900000009"));
        click(d, R.id.detail_phone_btn);
        waitForToast("修改手机号成功");
        // A change counts only if both the shown phone and the stored user are updated.
        assertEquals("13900000009", text(d, R.id.detail_phone_tv));
        assertEquals("13900000009", user().getPhone());
        type(d, R.id.detail_email_edtv, "new@jx.example");
        click(d, R.id.detail_email_btn);
        waitForToast("email修改成功");
        assertEquals("new@jx.example", text(d, R.id.detail_email_tv));
        assertEquals("new@jx.example", user().getEmail());
        // The backend row for mid 1 confirms that both changes reached the server, not only the
        // local copy.
        assertEquals("13900000009 new@jx.example", row("users", "mid", 1).get("phone").getAsString() + " " + row("users", "mid", 1).get("email").getAsString());
    }

    @Test
    public void j20_accountlessUserSetsAccount() {
        androidId("device-2");
        storeUser(USER2);
        MainActivity main = meTab();
        // Unlike USER1 in j18, USER2 has no account, so the same entry opens UpdateUserInfoActy
        // instead of UpInfoDetailActy.
        click(main, R.id.update_user_llyt);
        UpdateUserInfoActy u = follow(main, UpdateUserInfoActy.class);
        type(u, R.id.update_phone_edtv, "13900000002");
        click(u, R.id.update_code_btn);
        waitForToast("操作成功");
        type(u, R.id.update_account_edtv, "reader2");
        type(u, R.id.update_pwd_edtv, "abc123");
        type(u, R.id.update_code_edtv, server.lastCode("13900000002"));
        type(u, R.id.update_email_edtv, "reader2@jx.example");
        click(u, R.id.update_submit_btn);
        waitForToast("完善信息成功");
        // The screen closes on success; the earlier toast wait has already let the reply be
        // handled.
        assertTrue(u.isFinishing());
        assertEquals("reader2", user().getUserAccount());
        // The backend row keeps each submitted value as typed, so the four are compared as plain
        // text.
        JsonObject s = row("users", "mid", 2);
        assertEquals("reader2 abc123 13900000002 reader2@jx.example", s.get("userAccount").getAsString() + " " + s.get("password").getAsString()
                + " " + s.get("phone").getAsString() + " " + s.get("email").getAsString());
    }

    @Test
    public void j20_profileRefusals() {
        androidId("device-2");
        storeUser(USER2);
        // Started directly, without the me tab, since only this screen's own refusals are checked.
        UpdateUserInfoActy u = start(UpdateUserInfoActy.class, new Intent());
        expectToast("请输入手机号码", () -> click(u, R.id.update_code_btn));
        type(u, R.id.update_account_edtv, "reader2");
        type(u, R.id.update_pwd_edtv, "abc123");
        type(u, R.id.update_phone_edtv, "13900000002");
        // The backend never issued 000000, so the submit fails, the screen stays open and
        // userAccount stays empty.
        type(u, R.id.update_code_edtv, "000000");
        click(u, R.id.update_submit_btn);
        waitForToast("验证码校验失败");
        assertFalse(u.isFinishing());
        assertEquals("", row("users", "mid", 2).get("userAccount").getAsString());
        // changing the phone with a wrong code, and to a malformed email (each its own reply)
        storeUser(USER1);
        UserModel m = user();
        m.setPhone("13800000001");
        UpInfoDetailActy d = start(UpInfoDetailActy.class, new Intent().putExtra("model", m));
        expectToast("请输入手机号码", () -> click(d, R.id.detail_code_btn));
        type(d, R.id.detail_phone_edtv, "13900000007");
        type(d, R.id.detail_code_edtv, "000000");
        click(d, R.id.detail_phone_btn);
        // A phone change with an unissued code is refused by the backend with its own toast.
        waitForToast("安全验证未通过");
        type(d, R.id.detail_email_edtv, "not-an-email");
        click(d, R.id.detail_email_btn);
        waitForToast("您输入的电子邮件不合法,请更换");
        assertEquals("13800000001", text(d, R.id.detail_phone_tv));
        // Neither refusal may touch the backend row.
        assertEquals("13800000001", row("users", "mid", 1).get("phone").getAsString());
    }

    @Test
    public void j21_changePassword() {
        storeUser(USER1);
        SettingsActy st = start(SettingsActy.class, new Intent());
        click(st, R.id.modify_pwd_llyt);
        ModifyPwdActy p = follow(st, ModifyPwdActy.class);
        // The wrong old password comes first; for the second try only the old field is retyped, so
        // the new and repeat fields still hold 654321.
        type(p, R.id.old_pwd_edtv, "111111");
        type(p, R.id.new_pwd_edtv, "654321");
        type(p, R.id.re_pwd_edtv, "654321");
        click(p, R.id.pwd_submit_btn);
        waitForToast("原密码不正确");
        // After the refusal the backend password is still the original 123456.
        assertEquals("123456", row("users", "mid", 1).get("password").getAsString());
        type(p, R.id.old_pwd_edtv, "123456");
        click(p, R.id.pwd_submit_btn);
        waitForToast("密码修改成功");
        assertTrue(p.isFinishing());
        assertEquals("654321", row("users", "mid", 1).get("password").getAsString());
    }

    @Test
    public void j22_settings() throws Exception {
        File cache = new File(app().getCacheDir(), "c.bin");
        try (FileOutputStream o = new FileOutputStream(cache)) { o.write(new byte[3072]); }
        storeUser(USER1);
        MainActivity main = meTab();
        click(main, R.id.icon_turn_iv);
        // next returns the Intent that started SettingsActy; a controller built from it lets
        // settings be paused and resumed after the font change.
        ActivityController<SettingsActy> c = Robolectric.buildActivity(SettingsActy.class, next(main, SettingsActy.class)).setup();
        SettingsActy st = c.get();
        JxDao dao = JxDao.getInstance(st);
        assertEquals("大", text(st, R.id.size_tv));
        click(st, R.id.fs_info_llyt);
        Intent fi = next(st, FontActy.class);
        // From settings FontActy gets flag 2, while the article's share panel opens it with flag 1
        // (ArticleJobsTest j10).
        assertEquals(2, fi.getIntExtra("flag", 0));
        FontActy font = start(FontActy.class, fi);
        click(font, R.id.middle_rbtn);
        assertTrue(font.isFinishing());
        assertEquals("middle", dao.searchData("fontstrg"));
        // Without this resume, settings would not reread fontstrg and size_tv would still read 大.
        c.pause().resume();
        assertEquals("中", text(st, R.id.size_tv));
        // dark_btn toggles: the first press stores night and sets the window brightness to 0.4,
        // the second stores day and sets 0.8.
        st.findViewById(R.id.dark_btn).performClick();
        assertEquals("night", dao.searchData("day"));
        assertEquals(0.4f, st.getWindow().getAttributes().screenBrightness, 0.001f);
        st.findViewById(R.id.dark_btn).performClick();
        assertEquals("day", dao.searchData("day"));
        assertEquals(0.8f, st.getWindow().getAttributes().screenBrightness, 0.001f);
        // The push toggle is checked against JPush's own stopped state, not only against the
        // button's look.
        ToggleButton push = st.findViewById(R.id.toggle_btn);
        push.performClick();
        assertTrue(push.isChecked());
        assertFalse(JPushInterface.isPushStopped(st));
        push.performClick();
        assertTrue(JPushInterface.isPushStopped(st));
        assertTrue(text(st, R.id.cache_tv).endsWith("KB"));
        // Clearing goes through the confirmation dialog; afterwards the label reads 0K and the
        // seeded file is gone.
        click(st, R.id.clear_cache_llyt);
        dialogClick(R.id.clear_sure_btn);
        assertEquals("0K", text(st, R.id.cache_tv));
        assertFalse(cache.exists());
        click(st, R.id.rule_info_llyt);
        ProtocoActy proto = follow(st, ProtocoActy.class);
        assertEquals("file:///android_asset/protoco.html", shadowOf((WebView) proto.findViewById(R.id.pro_wb)).getLastLoadedUrl());
        click(st, R.id.modify_pwd_llyt);
        next(st, ModifyPwdActy.class);
        // Logout also goes through a confirmation; once confirmed, the stored user is gone and
        // LoginActy starts.
        click(st, R.id.logout_user_btn);
        dialogClick(R.id.log_sure_btn);
        assertNull(user());
        next(st, LoginActy.class);
    }

    @Test
    public void j22_accountlessUserIsAskedToCompleteInfoFirst() {
        storeUser(USER2);
        SettingsActy st = start(SettingsActy.class, new Intent());
        // For USER2 the password entry shows a prompt with up_sure_btn instead of opening
        // ModifyPwdActy; confirming closes the prompt and opens UpdateUserInfoActy.
        click(st, R.id.modify_pwd_llyt);
        Dialog prompt = dialogWith(R.id.up_sure_btn);
        dialogClick(R.id.up_sure_btn);
        assertFalse(prompt.isShowing());
        next(st, UpdateUserInfoActy.class);
        // nobody stored: the same prompt
        storeUser("");
        // A new SettingsActy is started after clearing; with nobody stored, only the prompt's
        // presence is checked.
        click(start(SettingsActy.class, new Intent()), R.id.modify_pwd_llyt);
        assertNotNull(dialogWith(R.id.up_sure_btn));
    }

    @Test
    public void j23_aboutUsLoadsChecksVersionAndShares() {
        storeUser(USER1);
        AboutUsActy a = meEntry(R.id.us_llyt, AboutUsActy.class);
        // The about text arrives from the backend, so the test waits for it.
        waitFor(() -> "阅享是一款资讯阅读应用，为您提供本地新闻、热点资讯和生活服务信息。".equals(text(a, R.id.us_content_tv)));
        assertEquals("阅享 V1.0", text(a, R.id.us_version_tv));
        loaded(a.findViewById(R.id.us_icon_iv), "/img/icon.png");
        loaded(a.findViewById(R.id.banner_iv), "/img/banner1.png");
        // The update dialog appears only after the version reply is handled, hence the wait.
        waitFor(() -> dialogWith(R.id.version_up_tv) != null);
        Dialog up = dialogWith(R.id.version_up_tv);
        // The dialog width must equal 280 dp in pixels within one pixel; at density 2.0 that is
        // 560.
        assertEquals(280 * a.getResources().getDisplayMetrics().density, up.getWindow().getDecorView().getWidth(), 1);
        assertEquals("1.修复已知问题\n2.优化阅读体验", ((TextView) up.findViewById(R.id.version_up_tv)).getText().toString());
        // performClick returns true only when a listener handled the click, so this also proves
        // cancel has one.
        assertTrue(up.findViewById(R.id.version_cancel_btn).performClick());
        assertFalse(up.isShowing());
        touch(a.findViewById(R.id.about_share_iv));
        waitFor(AccountJobsTest::sharePanelShown);
        // The share panel's first item is 微信好友, matching the article page's panel.
        assertEquals("微信好友", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
    }

    @Test
    public void j23_noPromptForTheSameVersionOrWithNobodyLoggedIn() {
        storeUser("");
        // With nobody stored the version check must not prompt.
        start(AboutUsActy.class, new Intent());
        replies();
        assertNull(dialogWith(R.id.version_up_tv));
        // The installed versionName is raised to 1.1 before the second start; no prompt may appear
        // and the label is still expected to read V1.0.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo("com.melverio.jx").versionName = "1.1";
        storeUser(USER1);
        AboutUsActy b = start(AboutUsActy.class, new Intent());
        replies();   // the version reply has been handled
        assertEquals("阅享 V1.0", text(b, R.id.us_version_tv));
        assertNull(dialogWith(R.id.version_up_tv));
    }

    @Test
    public void j24_commonQuestions() {
        storeUser(USER1);
        ListView lv = list(meEntry(R.id.question_llyt, CommonQuestionActy.class), R.id.question_lv);
        // Four questions are listed; row 0's question and answer are joined with | for one
        // comparison.
        assertEquals(4, lv.getAdapter().getCount());
        assertEquals("如何获得积分？|每日签到、分享文章、回答文章问题都可以获得积分。", rowText(lv, 0, R.id.ques_question_tv, R.id.ques_answer_tv));
    }

    @Test
    public void j25_feedbackConversationAndSend() {
        storeUser(USER1);
        FeedbackActy f = meEntry(R.id.feedback_llyt, FeedbackActy.class);
        ListView lv = list(f, R.id.feed_lv);
        // Two seeded messages: one on the customer side, one on the service side.
        assertEquals(2, lv.getAdapter().getCount());
        assertSide(lv, 0, R.id.custom_llyt, R.id.custom_tv, "文章字体能不能再大一点？");
        assertSide(lv, 1, R.id.service_llyt, R.id.service_tv, "您好，可以在设置-字体大小中调整，感谢您的反馈！");
        click(f, R.id.feed_content_tv);
        // Clicking the content field opens the input popup; a blank message is refused on the
        // device, so the toast is read at once.
        PopupWindow pop = popup();
        assertTrue(pop.isShowing());
        send("  ");
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        expectToast("提交成功", () -> send("希望增加夜间模式"));
        // The list grows to three only after the reply, so the test waits; by then the popup has
        // closed.
        waitFor(() -> lv.getAdapter().getCount() == 3);
        assertFalse(pop.isShowing());
        assertSide(lv, 2, R.id.custom_llyt, R.id.custom_tv, "希望增加夜间模式");
        JsonObject last = last("feedback");
        // The stored feedback carries the content, mid 1 and version 1.0.
        assertEquals("希望增加夜间模式 1 1.0", last.get("backcontent").getAsString() + " " + last.get("mid").getAsInt() + " " + last.get("vernumber").getAsString());
    }

    /**
     * Each row holds both a customer and a service layout; the chosen side must be VISIBLE and the
     * other GONE. Any side other than custom_llyt makes custom_llyt the one expected to be GONE.
     */
    private static void assertSide(ListView lv, int pos, int side, int tv, String msg) {
        View row = item(lv, pos);
        assertEquals(View.VISIBLE, row.findViewById(side).getVisibility());
        assertEquals(View.GONE, row.findViewById(side == R.id.custom_llyt ? R.id.service_llyt : R.id.custom_llyt).getVisibility());
        assertEquals(msg, text(row, tv));
    }

    @Test
    public void j26_businessForms() {
        storeUser(USER1);
        BussinessCoActy b = meEntry(R.id.cooperate_llyt, BussinessCoActy.class);
        type(b, R.id.pro_edtv, "嘉兴某科技公司");
        type(b, R.id.contact_edtv, "李四");
        // With the phone missing, the form is refused on the device and the toast is read at once.
        click(b, R.id.co_submit_btn);
        assertEquals("请填写公司、联系人和联系电话", ShadowToast.getTextOfLatestToast());
        type(b, R.id.co_phone_edtv, "13700000000");
        expectToast("操作成功", () -> click(b, R.id.co_submit_btn));
        click(b, R.id.org_rbtn);
        // idle lets the switch to the organisation form take effect before its fields are typed
        // into.
        idle();
        type(b, R.id.org_edtv, "嘉兴智能机构");
        type(b, R.id.org_contact_edtv, "王五");
        type(b, R.id.org_phone_edtv, "13600000000");
        expectToast("操作成功", () -> click(b, R.id.org_submit_btn));
        // Both forms land in coops in submission order, the company form as type 1 and the
        // organisation form as type 2.
        assertEquals(2, server.table("coops").size());
        assertEquals("1 嘉兴某科技公司 李四 13700000000", coop(0));
        assertEquals("2 嘉兴智能机构 王五 13600000000", coop(1));
        click(b, R.id.org_llyt);
        assertEquals("确定要拨打400-000-0000吗?", ((TextView) dialogWith(R.id.dial_phone_tv).findViewById(R.id.dial_phone_tv)).getText().toString());
        dialogClick(R.id.dial_sure_btn);   // not yet allowed: the permission is asked for
        // The refused call shows up both as the last requested permission and as a started
        // permission-request screen.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(b).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(b).getAction());
        shadowOf(b.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // After the grant the same dial button places the call: ACTION_CALL with tel:400-000-0000.
        dialogClick(R.id.dial_sure_btn);
        Intent call = nextStarted(b);
        assertEquals(Intent.ACTION_CALL + " tel:400-000-0000", call.getAction() + " " + call.getData());
    }

    private String coop(int k) {
        // Joins type, company, contact and tel of the k-th coops row with spaces; k follows
        // insertion order.
        JsonObject o = server.table("coops").get(k).getAsJsonObject();
        return o.get("type").getAsInt() + " " + o.get("companyName").getAsString() + " " + o.get("contactPerson").getAsString() + " " + o.get("tel").getAsString();
    }

    @Test
    public void j25_j26_unknownUserIsRefused() {
        // A user with only mid 99, whom the backend does not know: the feedback list loads nothing
        // and sending fails.
        storeUser("{\"mid\":\"99\"}");
        FeedbackActy f = start(FeedbackActy.class, new Intent());
        waitForToast("暂无数据");
        click(f, R.id.feed_content_tv);
        expectToast("提交失败", () -> send("你好"));
        // A failed send leaves the popup open, and the feedback table still holds only its two
        // seeded rows.
        assertTrue(popup().isShowing());
        assertEquals(2, server.table("feedback").size());
        storeUser("");   // nobody stored: refused the same way
        FeedbackActy none = start(FeedbackActy.class, new Intent());
        waitForToast("暂无数据");
        click(none, R.id.feed_content_tv);
        expectToast("提交失败", () -> send("你好"));
        BussinessCoActy b = start(BussinessCoActy.class, new Intent());
        type(b, R.id.pro_edtv, "公司");
        type(b, R.id.contact_edtv, "李四");
        type(b, R.id.co_phone_edtv, "13700000000");
        // The business form gets the backend's 用户不存在 refusal, and coops stays empty.
        expectToast("用户不存在", () -> click(b, R.id.co_submit_btn));
        assertEquals(0, server.table("coops").size());
    }
}
