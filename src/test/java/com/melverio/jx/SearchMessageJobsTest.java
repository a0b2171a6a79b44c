/*
 * Exercises search, search results, favourites and the message centre through Robolectric against
 * the local backend from JobTestBase, checking shown rows together with backend tables and the
 * search history kept in preferences under "record". SearchResultActy swaps fragments in one
 * container, so frag, results and tab wait until the wanted fragment exists and has a view before
 * tests read its lists. post calls the backend API directly to change data behind the app's back,
 * which is how the tests reach the failure paths of deleting favourites and comments. Most tests
 * store a user first; those that store none check that guest results and refusals leave both the
 * backend and the history untouched.
 */
package com.melverio.jx;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melverio.jx.acty.ColActy;
import com.melverio.jx.acty.MainActivity;
import com.melverio.jx.acty.MessageCenterActy;
import com.melverio.jx.acty.NewsInfoDetailActy;
import com.melverio.jx.acty.SearchActy;
import com.melverio.jx.acty.SearchResultActy;
import com.melverio.jx.acty.SysMessageActy;
import com.melverio.jx.acty.WebInfoDetailActy;
import com.melverio.jx.frag.ArticleFrag;
import com.melverio.jx.frag.CollFrag;
import com.melverio.jx.frag.NoArticleFrag;
import com.melverio.jx.frag.NoColFrag;
import com.melverio.jx.frag.RecommendFrag;
import com.melverio.jx.model.RecCommentRes;
import com.melverio.jx.model.SysMsgModel;
import com.melverio.jx.thread.HttpReqUtils;
import com.melverio.jx.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.HashSet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J15-J17, J31: search, search results, favourites and the message centre. */
public class SearchMessageJobsTest extends JobTestBase {
    /**
     * Builds the parameter map from alternating key and value arguments, so keys must be Strings
     * and the count even (an odd count throws ArrayIndexOutOfBoundsException), then posts through
     * the app's own HttpReqUtils with a 30000 ms timeout.
     */
    String post(Object... kv) throws Exception {
        HashMap<String, Object> p = new HashMap<>();
        for (int k = 0; k < kv.length; k += 2) p.put((String) kv[k], kv[k + 1]);
        return HttpReqUtils.getStringByPost(server.base() + "/HomeJX/index.php?s=API", p, 30000);
    }

    /**
     * Whatever fragment currently sits in the results container, or null before one is added.
     */
    static Object frag(SearchResultActy r) {
        return r.getSupportFragmentManager().findFragmentById(R.id.searchFlyt);
    }

    /**
     * The result fragment is chosen after the reply, so the wait needs both a fragment and its
     * created view.
     */
    static SearchResultActy results(Intent i) {
        SearchResultActy r = start(SearchResultActy.class, i);
        waitFor(() -> frag(r) != null && ((android.support.v4.app.Fragment) frag(r)).getView() != null);
        return r;
    }

    /**
     * The set of saved search words; null once cleared or never written.
     */
    static HashSet<String> history() { return SharedPreferencesUtil.getSharedPreference(app(), "record"); }

    // ---- jobs ----
    @Test
    public void j15SearchScreen() {
        storeUser(USER1);
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.choice_iv);
        // Kept as a controller so the test can pause and resume the screen later.
        ActivityController<SearchActy> c = Robolectric.buildActivity(SearchActy.class, next(main, SearchActy.class)).setup();
        SearchActy s = c.get();
        ListView hot = list(s, R.id.hot_search_record);
        // Eight hot words; the first rows are drawn red and later ones gray, as rows 0 and 2 show.
        assertEquals(8, hot.getAdapter().getCount());
        TextView red = item(hot, 0).findViewById(R.id.hot_tv), gray = item(hot, 2).findViewById(R.id.hot_tv);
        assertEquals("南湖", red.getText().toString());
        assertEquals(s.getResources().getColor(R.color.red_color), red.getCurrentTextColor());
        assertEquals("新能源", gray.getText().toString());
        assertEquals(s.getResources().getColor(R.color.gray_color), gray.getCurrentTextColor());

        // A typed search starts the results with that key.
        type(s, R.id.search_edtv, "高铁");
        click(s, R.id.search_btn);
        assertEquals("高铁", nextStarted(s).getStringExtra("searchKey"));
        // Tapping a hot word also searches, and both words are saved.
        shadowOf(hot).performItemClick(0);
        assertEquals("南湖", next(s, SearchResultActy.class).getStringExtra("searchKey"));
        assertEquals(new HashSet<>(java.util.Arrays.asList("高铁", "南湖")), history());

        c.pause().resume();   // back from the results: the history shows both words
        ListView rec = s.findViewById(R.id.lv_search_record);
        assertEquals(2, rec.getAdapter().getCount());
        // The history comes from a set, so the row's word is read instead of assuming an order.
        String word = rowText(rec, 1, R.id.record_tv);
        shadowOf(rec).performItemClick(1);
        assertEquals(word, nextStarted(s).getStringExtra("searchKey"));

        // The delete icon acts in onTouch; confirming closes the dialog, empties the list and
        // removes only the "record" entry, leaving the stored user.
        touch(s.findViewById(R.id.delete_iv));
        dialogClick(R.id.del_sure_btn);
        assertNull(dialogWith(R.id.del_sure_btn));
        assertEquals(0, ((ListView) s.findViewById(R.id.lv_search_record)).getAdapter().getCount());
        assertNull(history());
        assertEquals(USER1, SharedPreferencesUtil.getStringData(s, "uservo", ""));
    }

    /**
     * Clicks a results tab and waits until a fragment of that class is shown with its view.
     */
    static <T> T tab(SearchResultActy r, int id, Class<T> cls) {
        click(r, id);
        waitFor(() -> cls.isInstance(frag(r)) && ((android.support.v4.app.Fragment) frag(r)).getView() != null);
        return cls.cast(frag(r));
    }

    static Intent searchIntent(String key) {
        return new Intent(app(), SearchResultActy.class).putExtra("searchKey", key);
    }

    /**
     * Checks that the next started screen is cls and carries this proid as a string extra.
     */
    static void assertOpens(Activity a, Class<?> cls, String proid) { assertEquals(proid, next(a, cls).getStringExtra("proid")); }

    @Test
    public void j16SearchResults() {
        storeUser(USER1);
        SearchResultActy r = results(searchIntent("一"));
        // Results open on the articles tab.
        assertTrue(frag(r) instanceof ArticleFrag);
        ListView arts = r.findViewById(R.id.article_lv);
        assertEquals(6, arts.getAdapter().getCount());
        assertEquals("一季度居民消费价格温和上涨", rowText(arts, 0, R.id.search_article_tv));
        shadowOf(arts).performItemClick(0);
        // The row's data decides the screen: row 0 opens the news detail for 501, row 2 the web
        // detail for 103.
        assertOpens(r, NewsInfoDetailActy.class, "501");
        assertEquals("高铁新线开通，长三角一小时通勤圈再扩容", rowText(arts, 2, R.id.search_article_tv));
        shadowOf(arts).performItemClick(2);
        assertOpens(r, WebInfoDetailActy.class, "103");

        tab(r, R.id.introduce_rbtn, RecommendFrag.class);
        ListView recs = r.findViewById(R.id.rec_lv);
        assertEquals(5, recs.getAdapter().getCount());
        assertEquals("嘉兴南湖景区春季游客量创新高", rowText(recs, 0, R.id.search_article_tv));
        shadowOf(recs).performItemClick(0);
        assertOpens(r, NewsInfoDetailActy.class, "101");

        // With user 1 stored, the favourites tab shows that user's two matching favourites.
        tab(r, R.id.col_rbtn, CollFrag.class);
        ListView favs = r.findViewById(R.id.col_lv);
        assertEquals(2, favs.getAdapter().getCount());
        assertEquals("国产大飞机完成新一轮试飞", rowText(favs, 0, R.id.search_article_tv));
        shadowOf(favs).performItemClick(0);
        assertOpens(r, WebInfoDetailActy.class, "203");

        // A new search from the results screen returns to the checked articles tab, shows the new
        // matches and saves the word.
        type(r, R.id.search_edtv, "报名");
        click(r, R.id.search_btn);
        waitFor(() -> frag(r) instanceof ArticleFrag && ((ArticleFrag) frag(r)).getView() != null
                && ((ListView) r.findViewById(R.id.article_lv)).getAdapter().getCount() == 2);
        assertTrue(((android.widget.RadioButton) r.findViewById(R.id.article_rbtn)).isChecked());
        assertEquals("今年高考报名人数公布", rowText(r.findViewById(R.id.article_lv), 0, R.id.search_article_tv));
        assertTrue(history().contains("报名"));
    }

    @Test
    public void j17Favourites() {
        storeUser(USER1);
        ColActy col = meEntry(R.id.col_rbtn, ColActy.class);
        ListView lv = list(col, R.id.col_lv);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("国产大飞机完成新一轮试飞", rowText(lv, 0, R.id.col_content_tv));
        // Row 1 is the favourite for article 102.
        shadowOf(lv).performItemClick(1);
        assertOpens(col, NewsInfoDetailActy.class, "102");

        // Edit mode relabels the button, shows the bottom bar and each row's checkbox.
        click(col, R.id.col_edit_btn);
        assertEquals("取消", text(col, R.id.col_edit_btn));
        assertEquals(View.VISIBLE, col.findViewById(R.id.col_bottom_llyt).getVisibility());
        CheckBox box = item(lv, 0).findViewById(R.id.cbox_col);
        assertEquals(View.VISIBLE, box.getVisibility());
        ((CheckBox) col.findViewById(R.id.all_sel_cbox)).setChecked(true);
        assertTrue(((CheckBox) item(lv, 0).findViewById(R.id.cbox_col)).isChecked());
        assertTrue(((CheckBox) item(lv, 1).findViewById(R.id.cbox_col)).isChecked());
        ((CheckBox) item(lv, 1).findViewById(R.id.cbox_col)).setChecked(false);   // keep 一图读懂
        // Only row 0, article 203, is deleted, so one favourite remains, for 102.
        click(col, R.id.col_sure_btn);
        dialogClick(R.id.del_sure_btn);
        waitForToast("删除成功");
        assertEquals(1, server.table("favorites").size());
        assertEquals(102, server.table("favorites").get(0).getAsJsonObject().get("artId").getAsInt());
        // A successful delete restarts ColActy, which now shows the single remaining favourite.
        ColActy col2 = follow(col, ColActy.class);
        ListView lv2 = list(col2, R.id.col_lv);
        assertEquals(1, lv2.getAdapter().getCount());
        assertEquals("一图读懂今年政府工作报告", rowText(lv2, 0, R.id.col_content_tv));
    }

    @Test
    public void j31MessageCentre() {
        storeUser(USER1);
        MessageCenterActy m = meEntry(R.id.message_rbtn, MessageCenterActy.class);
        // Three comments addressed to user 1.
        ListView rec = list(m, R.id.rec_lv);
        assertEquals(3, rec.getAdapter().getCount());
        assertEquals("好呀！", rowText(rec, 0, R.id.other_tv));
        assertEquals("下次一起去。", rowText(rec, 0, R.id.self_comment_tv));
        ((RecCommentRes) rec.getAdapter().getItem(1)).setYounickname("");   // no nickname, in a recycled row
        // An empty nickname clears the text left in the recycled row.
        assertEquals("", text(rec.getAdapter().getView(1, item(rec, 0), rec), R.id.rec_nickname_tv));
        View title = item(rec, 0).findViewById(R.id.rec_title_tv);
        long t = SystemClock.uptimeMillis();   // a scroll begun on the title opens nothing; a tap opens the article
        // DOWN followed by CANCEL, as when a scroll takes the gesture, must open nothing.
        title.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        title.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertNull(nextStarted(m));
        touch(title);
        next(m, NewsInfoDetailActy.class);
        // The reply button opens the comment popup; a successful send closes it and stores the
        // reply under user 1.
        assertTrue(item(rec, 0).findViewById(R.id.rec_reback_rbtn).performClick());
        PopupWindow pop = popup();
        assertTrue(pop.isShowing());
        expectToast("操作成功", () -> send("一言为定"));
        assertFalse(pop.isShowing());
        assertEquals(1, row("comments", "content", "一言为定").get("mid").getAsInt());

        click(m, R.id.send_comment_rbtn);
        ListView sent = list(m, R.id.send_lv);
        // The new reply is listed first among user 1's three sent comments.
        assertEquals(3, sent.getAdapter().getCount());
        assertEquals("一言为定|好呀！|嘉兴南湖景区春季游客量创新高", rowText(sent, 0, R.id.send_other_tv, R.id.send_self_comment_tv, R.id.send_title_tv));
        // Deleting removes the row from the backend, and the list drops to two rows.
        assertTrue(item(sent, 0).findViewById(R.id.send_del_rbtn).performClick());
        dialogClick(R.id.del_sure_btn);
        waitForToast("删除成功");
        assertNull(row("comments", "content", "一言为定"));
        waitFor(() -> ((ListView) m.findViewById(R.id.send_lv)).getAdapter().getCount() == 2);

        click(m, R.id.praise_rbtn);
        assertNotEquals(textColor(m, R.id.praise_rbtn), textColor(m, R.id.rec_comment_rbtn));   // the open tab shows
        ListView praise = list(m, R.id.praise_lv);
        assertEquals(View.VISIBLE, praise.getVisibility());
        assertEquals("等2人赞了你的评论", rowText(praise, 0, R.id.sys_praise_tv));
        assertEquals("景区管理越来越好了，点赞！", rowText(praise, 0, R.id.praise_self_comment_tv));
        // The likers' avatars must be laid out: two cells, the second with a width.
        GridView avatars = praise.getChildAt(0).findViewById(R.id.sys_grid);   // the likers' avatars show
        assertTrue(avatars.getChildCount() == 2 && avatars.getChildAt(1).getWidth() > 0);

        click(m, R.id.sys_msg_llyt);
        SysMessageActy sys = follow(m, SysMessageActy.class);
        ListView sl = list(sys, R.id.sys_msg_lv);
        // Three system messages; the first is unread and shows its dot.
        assertEquals(3, sl.getAdapter().getCount());
        View first = item(sl, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.dot_iv).getVisibility());
        int sysId = ((SysMsgModel) sl.getAdapter().getItem(0)).getSysId();
        // Expanding an unread message marks it read: status 0, label changed, dot hidden and a
        // sysReads row stored for its id.
        assertTrue(first.findViewById(R.id.show_row_llyt).performClick());
        waitFor(() -> ((SysMsgModel) sl.getAdapter().getItem(0)).getStatus() == 0);
        assertEquals("收起", rowText(sl, 0, R.id.show_row_tv));
        assertEquals(View.GONE, item(sl, 0).findViewById(R.id.dot_iv).getVisibility());
        assertTrue(server.table("sysReads").toString().contains("\"sysId\":" + sysId));
        View opened = item(sl, 0);
        assertTrue(opened.findViewById(R.id.show_row_llyt).performClick());   // a second tap folds it
        assertEquals("展开", ((TextView) opened.findViewById(R.id.show_row_tv)).getText().toString());
    }

    // ---- rules and error paths ----
    @Test
    public void searchRefusalsAndEmptyResults() {
        // No user stored.
        SearchActy s = start(SearchActy.class, new Intent());
        touch(s.findViewById(R.id.delete_iv));   // no history yet: a message, no dialog
        assertEquals("暂无搜索记录", ShadowToast.getTextOfLatestToast());
        assertNull(dialogWith(R.id.del_sure_btn));
        click(s, R.id.search_btn);                 // empty text
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(s));
        // Neither refusal saves anything to the history.
        assertNull(history());

        // nobody logged in: the favourites of user 1 are not among the results
        SearchResultActy r = results(searchIntent("一"));
        assertTrue(frag(r) instanceof ArticleFrag);
        // Without a user the favourites tab shows its empty fragment.
        tab(r, R.id.col_rbtn, NoColFrag.class);
        type(r, R.id.search_edtv, "");
        click(r, R.id.search_btn);                 // an empty key on the results screen does nothing
        assertTrue(frag(r) instanceof NoColFrag);
        // The empty key was not saved.
        assertNull(history());

        type(r, R.id.search_edtv, "老字号");
        click(r, R.id.search_btn);
        waitFor(() -> frag(r) instanceof ArticleFrag && ((ArticleFrag) frag(r)).getView() != null);
        shadowOf((ListView) r.findViewById(R.id.article_lv)).performItemClick(0);   // contStatus 1: removed
        assertEquals("该内容已被删除", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(r));

        // No match shows the no-article fragment.
        SearchResultActy none = results(searchIntent("无此内容"));
        assertTrue(frag(none) instanceof NoArticleFrag);

        // the screen left before the reply: the results are there on return
        ActivityController<SearchResultActy> left = Robolectric.buildActivity(SearchResultActy.class, new Intent(app(), SearchResultActy.class)).setup();
        type(left.get(), R.id.search_edtv, "报名");
        click(left.get(), R.id.search_btn);
        // repliesQueued waits for the request thread without running the main looper, so the reply
        // is delivered by idle while the screen is stopped and must still show after restart.
        repliesQueued();
        left.pause().stop();
        idle();
        left.restart().resume();
        assertTrue(frag(left.get()) instanceof ArticleFrag);
    }

    @Test
    public void favouriteDeleteRefusedCancelledAndFailed() throws Exception {
        storeUser(USER1);
        ColActy col = start(ColActy.class, new Intent());
        ListView lv = list(col, R.id.col_lv);
        click(col, R.id.col_edit_btn);
        click(col, R.id.col_sure_btn);             // nothing chosen
        // With nothing chosen, deleting is refused and no dialog opens.
        assertEquals("请选择要删除的收藏", ShadowToast.getTextOfLatestToast());
        assertNull(dialogWith(R.id.del_sure_btn));
        ((CheckBox) col.findViewById(R.id.all_sel_cbox)).setChecked(true);
        click(col, R.id.col_sure_btn);
        dialogClick(R.id.del_cancel_btn);          // cancelled: nothing removed
        assertNull(dialogWith(R.id.del_cancel_btn));
        assertEquals(2, server.table("favorites").size());

        post("Action", "api_user_del_favorites", "mid", 1, "artIds", "203,102,");   // removed elsewhere meanwhile
        click(col, R.id.col_sure_btn);
        dialogClick(R.id.del_sure_btn);
        // The backend refuses, so the screen is not restarted and its list keeps both rows.
        waitForToast("删除操作失败");
        assertNull(nextStarted(col));
        assertEquals(2, lv.getAdapter().getCount());

        ColActy empty = start(ColActy.class, new Intent());   // the list is empty now
        waitForToast("暂无数据");
        click(empty, R.id.col_edit_btn);            // nothing to edit
        assertEquals("编辑", text(empty, R.id.col_edit_btn));
        assertEquals(View.GONE, empty.findViewById(R.id.col_bottom_llyt).getVisibility());
    }

    @Test
    public void messagesEmptyReplyFailedDeleteAndReadSystemMessage() throws Exception {
        storeUser(USER2);                          // user 2 has written nothing and got no praise
        MessageCenterActy m2 = start(MessageCenterActy.class, new Intent());
        // User 2 has no comments addressed to them.
        waitForToast("暂无评论");
        click(m2, R.id.send_comment_rbtn);         // left for 评论我的 before its (empty) reply came
        click(m2, R.id.rec_comment_rbtn);
        // The late empty reply for the comments tab is handled after switching tabs; it must not
        // break the screen.
        replies();
        click(m2, R.id.praise_rbtn);
        // The praise tab is empty for user 2 too.
        waitForToast("暂无数据");

        storeUser(USER1);
        MessageCenterActy m = start(MessageCenterActy.class, new Intent());
        ListView rec = list(m, R.id.rec_lv);
        assertTrue(item(rec, 0).findViewById(R.id.rec_reback_rbtn).performClick());
        PopupWindow pop = popup();
        int before = server.table("comments").size();
        assertTrue(pop.getContentView().findViewById(R.id.sure_btn).performClick());   // empty reply
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // Cancelling closes the popup with nothing stored.
        assertTrue(pop.getContentView().findViewById(R.id.cancel_btn).performClick());
        assertFalse(pop.isShowing());
        assertEquals(before, server.table("comments").size());

        click(m, R.id.send_comment_rbtn);
        ListView sent = list(m, R.id.send_lv);
        assertEquals("下次一起去。", rowText(sent, 0, R.id.send_other_tv));
        post("Action", "api_del_comment", "mid", 1, "cId", 13);   // already deleted elsewhere
        // Deleting a comment already gone fails, and the list keeps both rows.
        assertTrue(item(sent, 0).findViewById(R.id.send_del_rbtn).performClick());
        dialogClick(R.id.del_sure_btn);
        waitForToast("删除失败");
        assertEquals(2, sent.getAdapter().getCount());

        SysMessageActy sys = start(SysMessageActy.class, new Intent());
        ListView sl = list(sys, R.id.sys_msg_lv);
        View read = item(sl, 2);                     // sysId 1, read before: no dot, expands without a request
        assertEquals(1, ((SysMsgModel) sl.getAdapter().getItem(2)).getSysId());
        assertEquals(View.GONE, read.findViewById(R.id.dot_iv).getVisibility());
        assertTrue(read.findViewById(R.id.show_row_llyt).performClick());
        assertEquals("收起", ((TextView) read.findViewById(R.id.show_row_tv)).getText().toString());
        assertEquals("收起", rowText(sl, 2, R.id.show_row_tv));   // drawn again after a scroll: still open
        assertEquals(View.VISIBLE, read.findViewById(R.id.sys_hide_content_tv).getVisibility());
        assertTrue(read.findViewById(R.id.show_row_llyt).performClick());
        assertEquals("展开", ((TextView) read.findViewById(R.id.show_row_tv)).getText().toString());
        // Waits for any request; sysReads still holds one row, so expanding a message already read
        // sent no read request.
        replies();
        assertEquals(1, server.table("sysReads").size());
    }
}
