/*
 * Exercises NewsInfoDetailActy and the screens it leads to: comment threads, web article pages,
 * font, favourites and login. Each test checks page content, toasts and the backend's tables after
 * each action. open builds the article page with a controller kept in ctl, so a test can pause and
 * resume that page later. loaded completes the page by calling onPageFinished on the app's own
 * WebViewClient, which the test must do by hand. ids and shown find comments by CommentVO id
 * rather than by position, since footers and newly posted comments shift positions.
 */
package com.melverio.jx;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melverio.jx.acty.ColActy;
import com.melverio.jx.acty.CommentDetailActy;
import com.melverio.jx.acty.DetatilWebActy;
import com.melverio.jx.acty.FontActy;
import com.melverio.jx.acty.LoginActy;
import com.melverio.jx.acty.NewsInfoDetailActy;
import com.melverio.jx.acty.WebInfoDetailActy;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.ColResModel;
import com.melverio.jx.model.CommentVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J7-J14: the article page (NewsInfoDetailActy) and its parts, against the backend stand-in. */
public class ArticleJobsTest extends JobTestBase {
    /**
     * Controller of the most recently opened article; each open replaces it, so in j9, after
     * article 101 is reopened, ctl refers to the newer page.
     */
    ActivityController<NewsInfoDetailActy> ctl;

    /** Opens an article as a news row does, and lets the page finish loading in the WebView (the host's part). */
    NewsInfoDetailActy open(String id, int typeId) {
        Intent i = new Intent(app(), NewsInfoDetailActy.class).putExtra("proid", id).putExtra("typeId", typeId);
        ctl = Robolectric.buildActivity(NewsInfoDetailActy.class, i).setup();
        return loaded(ctl.get());
    }

    static <T extends android.app.Activity> T loaded(T a) {
        WebView wb = a.findViewById(R.id.wb);
        // Waits until the page has installed its WebViewClient, since onPageFinished is called on
        // that client.
        waitFor(() -> shadowOf(wb).getWebViewClient() != null);
        // about:blank is reported as the finished URL; j7 later reports the source link to check
        // that a second finish changes nothing.
        shadowOf(wb).getWebViewClient().onPageFinished(wb, "about:blank");
        idle();
        return a;
    }

    static AlertDialog sharePanel(NewsInfoDetailActy a) {
        // The previous latest dialog is remembered so the wait ends only when a new AlertDialog
        // appears; each call therefore returns a freshly shown panel.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        touch(a.findViewById(R.id.pro_share_iv));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static List<Integer> ids(ListView lv) {
        List<Integer> l = new ArrayList<>();
        // Only CommentVO items are collected, so footer data or any other item is skipped: a list
        // showing comments 1, 8 and 7 plus a footer gives [1, 8, 7].
        for (int k = 0; k < lv.getAdapter().getCount(); k++)
            if (lv.getAdapter().getItem(k) instanceof CommentVO) l.add(((CommentVO) lv.getAdapter().getItem(k)).getId());
        return l;
    }

    /** The shown row of the comment with this id. */
    static View shown(ListView lv, int id) {
        // Searches attached children only, mapping child k to adapter position
        // firstVisiblePosition + k; a comment scrolled off screen throws even though the adapter
        // holds it.
        for (int k = 0; k < lv.getChildCount(); k++) {
            Object o = lv.getAdapter().getItem(lv.getFirstVisiblePosition() + k);
            if (o instanceof CommentVO && ((CommentVO) o).getId() == id) return lv.getChildAt(k);
        }
        throw new AssertionError("no row " + id);
    }

    /** A finger drag upwards over the list, slow enough to end without a fling. */
    static void dragUp(ListView lv) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = lv.getWidth() / 2f, y = lv.getHeight() - 10;
        // Ten moves of 60 px, 100 ms apart, cover 600 px; the up event comes 1000 ms after the
        // last move at the same spot, so the finger is still when lifted and no fling follows.
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) lv.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 100, MotionEvent.ACTION_MOVE, x, y - k * 60, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - 600, 0));
        idle();
    }

    /**
     * Returns the drawable resource the ImageView's image was created from, for comparison with
     * R.drawable ids such as praise_icon_active.
     */
    static int image(View iv) { return shadowOf(((ImageView) iv).getDrawable()).getCreatedFromResId(); }

    static JxDao dao() { return JxDao.getInstance(app()); }

    @Test
    public void j7ArticlePageShowsOnceWithFontAndNight() {
        storeUser(USER1);
        // Stored before the page opens so it applies them on load: middle gives default font size
        // 32 with TextSize LARGER, and night gives brightness 0.4.
        dao().insertOneData("fontstrg", "middle");
        dao().insertOneData("day", "night");
        NewsInfoDetailActy a = open("101", 1);
        WebView wb = a.findViewById(R.id.wb);
        // The article HTML is read from the last loadDataWithBaseURL call, so the page is built
        // from data rather than loaded from a URL.
        String page = shadowOf(wb).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<h3>嘉兴南湖景区春季游客量创新高</h3>") && page.contains("来源:嘉兴日报"));
        assertTrue(page.contains("同比增长三成") && page.contains("回答问题,抢积分:"));
        assertEquals("18", text(a, R.id.total_praise_tv));
        assertEquals("分享文章领红包，最高可得5元", text(a, R.id.banner_title_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.banner_rlyt).getVisibility());
        ListView lv = a.findViewById(R.id.detail_comment_lv);
        // The first load shows six comments: 1, then 8 down to 4.
        assertEquals(Arrays.asList(1, 8, 7, 6, 5, 4), ids(lv));
        // a link inside the article finishes loading too: the comments and the footer stay as they were
        shadowOf(wb).getWebViewClient().onPageFinished(wb, "http://127.0.0.1/page/src101.html");
        assertEquals(Arrays.asList(1, 8, 7, 6, 5, 4), ids(lv));
        // Exactly one footer, so the second finish must not add another.
        assertEquals(1, lv.getFooterViewsCount());
        assertEquals(32, wb.getSettings().getDefaultFontSize());
        assertEquals(WebSettings.TextSize.LARGER, wb.getSettings().getTextSize());
        assertEquals(0.4f, a.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void j8CommentsWriteLoadMorePraiseOpenThread() {
        storeUser(USER1);
        NewsInfoDetailActy a = open("101", 1);
        // Tapping message_rlyt opens the comment input; a blank comment is refused and the
        // comments table keeps its size.
        touch(a.findViewById(R.id.message_rlyt));
        int before = server.table("comments").size();
        expectToast("评论内容不能为空", () -> send("  "));
        assertEquals(before, server.table("comments").size());
        expectToast("操作成功", () -> send("南湖夜游值得一去"));
        JsonObject c = last("comments");
        assertEquals("南湖夜游值得一去", c.get("content").getAsString());
        assertEquals(101, c.get("artId").getAsInt());
        assertEquals(0, c.get("cId").getAsInt());
        // Posting finishes this page and starts a new one, which is passed through loaded like any
        // opened article.
        assertTrue(a.isFinishing());
        NewsInfoDetailActy b = loaded(follow(a, NewsInfoDetailActy.class));
        ListView lv = b.findViewById(R.id.detail_comment_lv);
        int id = c.get("id").getAsInt();
        // The new comment sits second, after 1 and before 8; the first page still shows six, so 4
        // drops off.
        assertEquals(Arrays.asList(1, id, 8, 7, 6, 5), ids(lv));
        assertEquals("南湖夜游值得一去", text(shown(lv, id), R.id.detail_comment_tv));
        assertEquals("15", text(b, R.id.total_message_tv));
        // 加载更多: the next comments; again: none repeated, the end
        click(b, R.id.load_btn);
        // Load more appends 4, 3 and 2 for nine in all; a further press adds nothing and shows the
        // no-more toast.
        waitFor(() -> ids(lv).size() == 9);
        assertEquals(Arrays.asList(1, id, 8, 7, 6, 5, 4, 3, 2), ids(lv));
        expectToast("暂无更多数据", () -> click(b, R.id.load_btn));
        assertEquals(9, ids(lv).size());
        // praise a comment, then take it back
        idle();
        View praise = shown(lv, 8).findViewById(R.id.detail_praise_rbtn);
        expectToast("点赞成功", praise::performClick);
        // The praise button's text is the count: 0 to 1, and the backend row follows.
        assertEquals("1", ((TextView) praise).getText().toString());
        assertEquals(1, row("comments", "id", 8).get("praise").getAsInt());
        expectToast("取消赞成功", praise::performClick);
        assertEquals("0", ((TextView) praise).getText().toString());
        lv.invalidateViews();   // redrawn from the list: the count stays
        idle();
        assertEquals("0", text(shown(lv, 8), R.id.detail_praise_rbtn));
        // the reply count opens the comment's thread
        assertEquals("6", text(shown(lv, 3), R.id.detail_message_rbtn));
        shown(lv, 3).findViewById(R.id.detail_message_rbtn).performClick();
        assertEquals(3, ((CommentVO) next(b, CommentDetailActy.class).getSerializableExtra("VO")).getId());
    }

    @Test
    public void j9PraiseAndFavourite() {
        storeUser(USER1);
        NewsInfoDetailActy a = open("101", 1);
        View praise = a.findViewById(R.id.show_praise_iv);
        // Praising raises the total from 18 to 19, swaps in the active icon and writes 19 to the
        // article row.
        expectToast("点赞成功", () -> touch(praise));
        assertEquals("19", text(a, R.id.total_praise_tv));
        assertEquals(R.drawable.praise_icon_active, image(praise));
        assertEquals(19, row("articles", "id", 101).get("praise").getAsInt());
        // Reopening replaces ctl, but page a is still used below for the favourite; the two pages
        // are separate instances.
        NewsInfoDetailActy again = open("101", 1);   // reopened: shown as praised, a tap takes it back
        View praised = again.findViewById(R.id.show_praise_iv);
        assertEquals(R.drawable.praise_icon_active, image(praised));
        expectToast("取消赞成功", () -> touch(praised));
        assertEquals("18", text(again, R.id.total_praise_tv));
        View col = a.findViewById(R.id.show_collection_iv);
        assertEquals(R.drawable.col_icon, image(col));
        expectToast("收藏成功", () -> touch(col));
        assertEquals(R.drawable.col_active, image(col));
        assertEquals(1, last("favorites").get("mid").getAsInt());
        assertEquals(101, last("favorites").get("artId").getAsInt());
        // ColActy is started directly; any listed row with artId 101 proves the favourite reached
        // the list.
        ColActy cols = start(ColActy.class, new Intent(a, ColActy.class));
        ListView lv = list(cols, R.id.col_lv);
        boolean shown = false;
        for (int k = 0; k < lv.getAdapter().getCount(); k++) shown |= ((ColResModel) lv.getAdapter().getItem(k)).getArtId() == 101;
        assertTrue(shown);
        // A second favourite tap on the same article is refused.
        expectToast("该文章已经收藏", () -> touch(col));
    }

    @Test
    public void j10SharePanelCopyLinkAndFont() {
        storeUser(USER1);
        NewsInfoDetailActy a = open("101", 1);
        AlertDialog panel = sharePanel(a);
        // Article 101's panel has seven items, 举报 last.
        assertArrayEquals(new CharSequence[]{"微信好友", "微信朋友圈", "QQ", "新浪微博", "复制链接", "字体", "举报"}, shadowOf(panel).getItems());
        expectToast("分享成功,获得10积分", () -> shadowOf(panel).clickOnItem(0));
        JsonObject share = last("shares");
        assertEquals(101, share.get("artId").getAsInt());
        // Item 0 stores a type 2 share whose URL ends in share101.html with mid=1&from=wx, and the
        // score 2010 matches the toast's 10 points.
        assertEquals(2, share.get("type").getAsInt());
        assertTrue(share.get("url").getAsString().endsWith("/page/share101.html?mid=1&from=wx"));
        assertEquals(2010, row("users", "mid", 1).get("score").getAsInt());
        // A further share of this article, here item 2, is refused.
        expectToast("当前文章已经分享过了", () -> shadowOf(sharePanel(a)).clickOnItem(2));
        expectToast("复制成功", () -> shadowOf(sharePanel(a)).clickOnItem(4));
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the share URL without the from parameter.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/page/share101.html?mid=1"));
        shadowOf(sharePanel(a)).clickOnItem(5);
        Intent font = next(a, FontActy.class);
        assertEquals(1, font.getIntExtra("flag", 0));
        // Item 5 opens FontActy with flag 1; the article is paused while FontActy runs and resumed
        // after, which is when the page rereads fontstrg: large gives 38 with LARGEST.
        ctl.pause();
        FontActy f = start(FontActy.class, font);
        f.findViewById(R.id.large_rbtn).performClick();
        assertTrue(f.isFinishing());
        assertEquals("large", dao().searchData("fontstrg"));
        ctl.resume();
        WebView wb = a.findViewById(R.id.wb);
        assertEquals(38, wb.getSettings().getDefaultFontSize());
        assertEquals(WebSettings.TextSize.LARGEST, wb.getSettings().getTextSize());
    }

    @Test
    public void j10RedBagShareAgainThenShareButtonStartsAFirstShare() {
        storeUser(USER1);
        NewsInfoDetailActy a = open("105", 1);
        AlertDialog panel = sharePanel(a);
        assertEquals(6, shadowOf(panel).getItems().length);   // no 举报 on a red-bag article
        // On article 105, item 2 opens a red-bag dialog and writes a bags row for 105 instead of a
        // plain share.
        shadowOf(panel).clickOnItem(2);
        waitFor(() -> dialogWith(R.id.qiang_iv) != null);
        assertEquals(105, last("bags").get("artId").getAsInt());
        Dialog red = dialogWith(R.id.qiang_iv);
        touch(red.findViewById(R.id.qiang_iv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // the 3D flip
        assertFalse(red.isShowing());
        Dialog gain = dialogWith(R.id.gain_money_tv);
        // The gain dialog shows 0.50 and the user's money row reads 1550.
        assertEquals("0.50", ((TextView) gain.findViewById(R.id.gain_money_tv)).getText().toString());
        assertEquals(1550, row("users", "mid", 1).get("money").getAsInt());
        // share again: the same panel, a type-2 share that earns the points
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        gain.findViewById(R.id.bag_share_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        expectToast("分享成功,获得10积分", () -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1));
        assertEquals(2, last("shares").get("type").getAsInt());
        // the share button later starts a first share again: the red bag, already taken
        shadowOf(sharePanel(a)).clickOnItem(2);
        waitFor(() -> dialogWith(R.id.qiang_iv) != null);
        ShadowToast.reset();
        touch(dialogWith(R.id.qiang_iv).findViewById(R.id.qiang_iv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForToast("已领过红包");
    }

    @Test
    public void j11ReportArticleThenComment() {
        storeUser(USER1);
        NewsInfoDetailActy a = open("101", 1);
        // Item 6 is 举报; its dialog loads five article reasons, and submitting with none chosen
        // writes no report.
        shadowOf(sharePanel(a)).clickOnItem(6);
        Dialog d = dialogWith(R.id.report_detail_lv);
        ListView reasons = d.findViewById(R.id.report_detail_lv);
        waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 5);
        idle();
        expectToast("请选择举报原因", () -> d.findViewById(R.id.submit_report_btn).performClick());
        assertEquals(0, server.table("reports").size());
        reasons.getChildAt(0).performClick();
        reasons.getChildAt(2).performClick();   // 虚假谣言
        // The reasons act as a single choice: picking the third clears the first.
        assertFalse(((RadioButton) reasons.getChildAt(0)).isChecked());
        assertTrue(((RadioButton) reasons.getChildAt(2)).isChecked());
        expectToast("举报成功", () -> d.findViewById(R.id.submit_report_btn).performClick());
        assertFalse(d.isShowing());
        JsonObject r = last("reports");
        // typeId 1 marks an article report on 101; the reason at position 2 is stored as reasonId
        // 3.
        assertEquals(Arrays.asList(1, 101, 3), Arrays.asList(r.get("typeId").getAsInt(), r.get("id").getAsInt(), r.get("reasonId").getAsInt()));
        // a comment next: its own reasons, no reason carried over, the comment as target
        shown((ListView) a.findViewById(R.id.detail_comment_lv), 8).findViewById(R.id.detail_report_rbtn).performClick();
        Dialog d2 = dialogWith(R.id.report_detail_lv);
        ListView reasons2 = d2.findViewById(R.id.report_detail_lv);
        // Comment reasons are a separate list of four with nothing preselected; position 1 is
        // stored as reasonId 7 with typeId 2 on comment 8.
        waitFor(() -> reasons2.getAdapter() != null && reasons2.getAdapter().getCount() == 4);
        idle();
        expectToast("请选择举报原因", () -> d2.findViewById(R.id.submit_report_btn).performClick());
        assertEquals("垃圾广告", ((TextView) reasons2.getChildAt(1)).getText().toString());
        reasons2.getChildAt(1).performClick();
        expectToast("举报成功", () -> d2.findViewById(R.id.submit_report_btn).performClick());
        r = last("reports");
        assertEquals(Arrays.asList(2, 8, 7), Arrays.asList(r.get("typeId").getAsInt(), r.get("id").getAsInt(), r.get("reasonId").getAsInt()));
        assertEquals(2, server.table("reports").size());
    }

    @Test
    public void j12QuizWrongRightAndRepeated() {
        storeUser(USER1);
        NewsInfoDetailActy a = open("101", 1);
        // Article 101 has a quiz, so the answer list is shown.
        ListView answers = a.findViewById(R.id.lv_main);
        assertEquals(View.VISIBLE, answers.getVisibility());
        assertEquals("一成", ((TextView) answers.getChildAt(0)).getText().toString());
        answers.getChildAt(0).performClick();
        // 一成 is answered as wrong; picking position 2 then replaces that choice.
        expectToast("回答错误", () -> click(a, R.id.submit_btn));
        answers.getChildAt(2).performClick();   // 三成, qaId 3
        assertFalse(((RadioButton) answers.getChildAt(0)).isChecked());
        assertTrue(((RadioButton) answers.getChildAt(2)).isChecked());
        expectToast("提交成功,获得20积分", () -> click(a, R.id.submit_btn));
        // The score 2020 matches the 20 points in the toast; a second submit is refused.
        assertEquals(2020, row("users", "mid", 1).get("score").getAsInt());
        expectToast("已回答过该问题", () -> click(a, R.id.submit_btn));
    }

    @Test
    public void j13SourcePageAndWebArticles() {
        storeUser(USER1);
        NewsInfoDetailActy a = open("101", 1);
        // The source button passes the source page, built on server.base(), as detailUrl to
        // DetatilWebActy, which loads it.
        click(a, R.id.read_source_btn);
        Intent src = next(a, DetatilWebActy.class);
        assertEquals(server.base() + "/page/src101.html", src.getStringExtra("detailUrl"));
        DetatilWebActy w = start(DetatilWebActy.class, src);
        assertEquals(server.base() + "/page/src101.html", shadowOf((WebView) w.findViewById(R.id.detail_wb)).getLastLoadedUrl());
        // a contStatus 3 article from a news row, and one from the article page's banner
        Intent row = new Intent(a, WebInfoDetailActy.class).putExtra("proid", "103").putExtra("typeId", 1);
        WebView wv = start(WebInfoDetailActy.class, row).findViewById(R.id.web_info_wv);
        waitFor(() -> (server.base() + "/page/103.html").equals(shadowOf(wv).getLastLoadedUrl()));
        // Article 201 in category 2 shows a banner whose touch opens web article 203.
        NewsInfoDetailActy b = open("201", 2);
        assertEquals("国产大飞机完成新一轮试飞", text(b, R.id.banner_title_tv));
        touch(b.findViewById(R.id.banner_img));
        Intent banner = next(b, WebInfoDetailActy.class);
        assertEquals("203", banner.getStringExtra("proid"));
        assertNull(nextStarted(b));   // one screen per touch
        WebView wv2 = start(WebInfoDetailActy.class, banner).findViewById(R.id.web_info_wv);
        waitFor(() -> (server.base() + "/page/203.html").equals(shadowOf(wv2).getLastLoadedUrl()));
    }

    @Test
    public void j14CommentThreadRepliesPraiseLoadMore() {
        storeUser(USER1);
        NewsInfoDetailActy a = open("101", 1);
        ListView lv = a.findViewById(R.id.detail_comment_lv);
        // Comment 3 is on the second page, so load more runs and the test waits for 3 before
        // opening its thread.
        click(a, R.id.load_btn);
        waitFor(() -> ids(lv).contains(3));
        idle();
        shown(lv, 3).findViewById(R.id.detail_message_rbtn).performClick();
        CommentDetailActy c = follow(a, CommentDetailActy.class);
        ListView cl = c.findViewById(R.id.comment_lv);
        waitFor(() -> cl.getAdapter() != null);
        assertEquals("景区管理越来越好了,点赞!", text(c, R.id.parent_comment_tv));
        // The thread's first page shows replies 9 to 13.
        assertEquals(Arrays.asList(9, 10, 11, 12, 13), ids(cl));
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);   // the end reached offline: the next try online still loads
        dragUp(cl);
        // Offline, the drag only shows the network toast; with the saved NetworkInfo restored, the
        // next drag loads 14.
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(net);
        dragUp(cl);
        waitFor(() -> ids(cl).size() == 6);
        assertEquals(Arrays.asList(9, 10, 11, 12, 13, 14), ids(cl));
        idle();
        View praise = shown(cl, 10).findViewById(R.id.child_praise_rbtn);
        expectToast("点赞成功", praise::performClick);
        assertEquals("1", ((TextView) praise).getText().toString());
        expectToast("取消赞成功", praise::performClick);
        assertEquals(0, row("comments", "id", 10).get("praise").getAsInt());
        // a reply box opened on a reply and cancelled leaves 回复 on the top comment
        shown(cl, 9).findViewById(R.id.child_reback_rbtn).performClick();
        popup().getContentView().findViewById(R.id.cancel_btn).performClick();
        click(c, R.id.reback_btn);
        expectToast("操作成功", () -> send("同感"));
        JsonObject top = last("comments");
        // A reply to the top comment stores cId and rId both 3; a reply to reply 10 below stores
        // cId 3 and rId 10.
        assertEquals(Arrays.asList(3, 3), Arrays.asList(top.get("cId").getAsInt(), top.get("rId").getAsInt()));
        // Each send starts a new CommentDetailActy, so the test follows it and waits for its
        // adapter.
        CommentDetailActy c2 = follow(c, CommentDetailActy.class);
        ListView cl2 = c2.findViewById(R.id.comment_lv);
        waitFor(() -> cl2.getAdapter() != null);
        assertEquals("景区管理越来越好了,点赞!", text(c2, R.id.parent_comment_tv));
        idle();
        shown(cl2, 10).findViewById(R.id.child_reback_rbtn).performClick();
        expectToast("操作成功", () -> send("我也去过"));
        JsonObject reply = last("comments");
        assertEquals(Arrays.asList(3, 10), Arrays.asList(reply.get("cId").getAsInt(), reply.get("rId").getAsInt()));
        CommentDetailActy c3 = follow(c2, CommentDetailActy.class);
        ListView cl3 = c3.findViewById(R.id.comment_lv);
        waitFor(() -> cl3.getAdapter() != null);
        dragUp(cl3);
        int topId = top.get("id").getAsInt(), replyId = reply.get("id").getAsInt();
        waitFor(() -> ids(cl3).size() == 8);
        // After a drag the two new replies follow 14, the top-level one first.
        assertEquals(Arrays.asList(9, 10, 11, 12, 13, 14, topId, replyId), ids(cl3));
        // One adapter position that is not a CommentVO comes before the comments, so position 7 is
        // the top-level reply, with no rContent, and position 8 the reply to 10, whose rContent
        // starts with 回复@.
        assertNull(((CommentVO) cl3.getAdapter().getItem(7)).getrContent());
        assertTrue(((CommentVO) cl3.getAdapter().getItem(8)).getrContent().startsWith("回复@"));
    }

    @Test
    public void loggedOutUserIsSentToLoginOrRefused() {
        // No user is stored here: share and quiz submit lead to LoginActy, while praise, favourite
        // and comment reach the backend and are refused, leaving the counts, the icon and the
        // comments table unchanged.
        NewsInfoDetailActy a = open("101", 1);
        touch(a.findViewById(R.id.pro_share_iv));
        next(a, LoginActy.class);
        click(a, R.id.submit_btn);
        next(a, LoginActy.class);
        expectToast("用户不存在", () -> touch(a.findViewById(R.id.show_praise_iv)));
        assertEquals("18", text(a, R.id.total_praise_tv));
        View col = a.findViewById(R.id.show_collection_iv);
        expectToast("用户不存在", () -> touch(col));
        assertEquals(R.drawable.col_icon, image(col));
        int before = server.table("comments").size();
        click(a, R.id.show_comment_btn);
        expectToast("用户不存在", () -> send("没有登录的评论"));
        assertEquals(before, server.table("comments").size());
    }

    @Test
    public void articleKindsDecideWhatIsShown() {
        storeUser(USER1);
        NewsInfoDetailActy plain = open("110", 1);   // no source, no quiz
        assertEquals(View.GONE, plain.findViewById(R.id.lv_main).getVisibility());
        // The source button shows a toast and starts nothing.
        expectToast("本文为原创，暂无来源", () -> click(plain, R.id.read_source_btn));
        assertNull(nextStarted(plain));
        NewsInfoDetailActy video = open("102", 1);   // olTypeId 2: no comments, no 举报
        assertEquals(View.GONE, video.findViewById(R.id.show_llyt).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.detail_comment_lv).getVisibility());
        // Like the red-bag article, this panel lacks 举报 and has six items.
        assertEquals(6, shadowOf(sharePanel(video)).getItems().length);
        NewsInfoDetailActy web = open("103", 1);   // contStatus 3 opened here too: its url in the page's WebView
        assertEquals(server.base() + "/page/103.html", shadowOf((WebView) web.findViewById(R.id.wb)).getLastLoadedUrl());
        // nothing to show: the screens close
        Intent none = new Intent(app(), NewsInfoDetailActy.class);
        // Without proid the page finishes during setup; WebInfoDetailActy without extras and
        // DetatilWebActy given about:blank finish too.
        assertTrue(Robolectric.buildActivity(NewsInfoDetailActy.class, none).setup().get().isFinishing());
        assertTrue(start(WebInfoDetailActy.class, new Intent(plain, WebInfoDetailActy.class)).isFinishing());
        assertTrue(start(DetatilWebActy.class, new Intent(plain, DetatilWebActy.class).putExtra("detailUrl", "about:blank")).isFinishing());
    }
}
