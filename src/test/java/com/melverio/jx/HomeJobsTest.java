/*
 * Robolectric tests that take the app from its launcher screen into MainActivity and check the
 * home tabs, the paged article lists, the channel editor popup, daily sign-in and the ad pager,
 * reading the backend server's table rows to confirm what the app sent. launch follows the intent
 * the start screen fires and keeps MainActivity's controller in mainC, so tests can later pause,
 * stop, restart or destroy that same instance. The view helpers look up the tab strip, pager,
 * current page fragment and its ListView again on each call, so they follow pages the pager
 * recreates. The gesture helpers send synthetic MotionEvents and move the main looper's clock
 * forward in 16 ms frames. Because replies arrive asynchronously, tests mostly poll a condition
 * with waitFor instead of sleeping a fixed time.
 */
package com.melverio.jx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melverio.jx.acty.AdsActy;
import com.melverio.jx.acty.LeadingActy;
import com.melverio.jx.acty.LoginActy;
import com.melverio.jx.acty.MainActivity;
import com.melverio.jx.acty.NewsInfoDetailActy;
import com.melverio.jx.acty.WebInfoDetailActy;
import com.melverio.jx.adapter.NewsFragmentPagerAdapter;
import com.melverio.jx.columetype.ItemTouchHelperCallback;
import com.melverio.jx.columetype.SelectedRecycleAdapter;
import com.melverio.jx.frag.NewsFragment;
import com.melverio.jx.model.NewsInfoVO;
import com.melverio.jx.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Area E: the start, the home tab's channels and lists, the channel editor, sign-in and the local ads. */
public class HomeJobsTest extends JobTestBase {
    /**
     * Controller of the MainActivity from the latest launch call; each launch replaces it, and
     * tests use it to drive that instance's lifecycle.
     */
    private ActivityController<MainActivity> mainC;

    /** The launcher intent on LeadingActy, then the MainActivity it starts, until the first channel's list shows. */
    private MainActivity launch(boolean waitList) {
        // Built like a launcher tap, with the class name set explicitly so the start screen is
        // resolved under the app's package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.melverio.jx", LeadingActy.class.getName());
        LeadingActy leading = start(LeadingActy.class, launcher);
        // The intent the start screen fired toward MainActivity; the next assertion requires the
        // start screen to finish itself after handing over.
        Intent toMain = next(leading, MainActivity.class);
        assertTrue(leading.isFinishing());
        // setup() runs create, start, resume and makes the activity visible before any tab or list
        // is inspected.
        mainC = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        MainActivity main = mainC.get();
        // Skipped when waitList is false, because a refused or offline start leaves the tab strip
        // empty and the wait would never end.
        if (waitList) waitFor(() -> tabs(main).getChildCount() > 0 && articles(main).size() > 0);
        return main;
    }

    private static LinearLayout tabs(Activity a) { return a.findViewById(R.id.mRadioGroup_content); }
    private static ViewPager pager(Activity a) { return a.findViewById(R.id.article_viewpager); }

    private static String tabNames(Activity a) {
        StringBuilder b = new StringBuilder();
        // Tab captions joined by "|"; tabs A, B and C give "A|B|C", and an empty strip gives an
        // empty string.
        for (int k = 0; k < tabs(a).getChildCount(); k++) b.append(k == 0 ? "" : "|").append(((TextView) tabs(a).getChildAt(k)).getText());
        return b.toString();
    }

    /** The list of the page the pager shows. */
    private static ListView list(Activity a) {
        ViewPager p = pager(a);
        // Returns null while the pager has no pages yet, so articles() yields an empty list
        // instead of throwing during channel loading.
        if (p == null || p.getAdapter() == null || p.getAdapter().getCount() == 0) return null;
        Fragment f = page(a);
        // The fragment's view is null before it is created or after the pager has released it.
        return f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.news_lv);
    }

    private static Fragment page(Activity a) {
        // Callers cast this fragment to NewsFragment or to a refresh listener, so every page the
        // adapter returns must be both.
        return ((NewsFragmentPagerAdapter) pager(a).getAdapter()).getItem(pager(a).getCurrentItem());
    }

    private static List<NewsInfoVO> articles(Activity a) {
        List<NewsInfoVO> out = new ArrayList<>();
        ListView lv = list(a);
        // lv and its adapter are checked again on each pass; only NewsInfoVO items count, so
        // header entries the adapter reports are left out.
        for (int k = 0; lv != null && lv.getAdapter() != null && k < lv.getAdapter().getCount(); k++)
            if (lv.getAdapter().getItem(k) instanceof NewsInfoVO) out.add((NewsInfoVO) lv.getAdapter().getItem(k));
        return out;
    }

    /** Waits until the shown page lists n articles, all of channel typeId. */
    private static void waitArticles(Activity a, int typeId, int n) {
        waitFor(() -> {
            List<NewsInfoVO> l = articles(a);
            // Both the count and the channel must match, so a list that still shows another
            // channel's articles with the same count does not pass.
            if (l.size() != n) return false;
            for (NewsInfoVO v : l) if (v.getIndusTypeId() != typeId) return false;
            return true;
        });
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due within that
     * span.
     */
    private static void idleFor(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /** A finger swipe to the next page; the frames the pager's scroll needs are run through computeScroll. */
    private static void swipeNext(ViewPager p) {
        // Settling first lets the drag start from a page at rest, not one still scrolling.
        settle(p);
        assertTrue(p.beginFakeDrag());
        // A leftward drag of 60% of the width is more than half a page; on a 1080 px pager that is
        // -648 px, so the pager settles on the next page.
        p.fakeDragBy(-p.getWidth() * 0.6f);
        p.endFakeDrag();
        settle(p);
    }

    private static void settle(ViewPager p) {
        // 100 frames of 16 ms cover 1.6 s of looper time, and computeScroll is called each frame
        // to advance the pager's scroller because nothing draws it.
        for (int k = 0; k < 100; k++) { idleFor(16); p.computeScroll(); }
    }

    /** Pull to refresh: the drag starts the spinner; its end calls the listener (the spinner animation needs drawing). */
    private static void pullToRefresh(Activity a) {
        ListView lv = list(a);
        // The list's direct parent is taken to be the SwipeRefreshLayout.
        SwipeRefreshLayout srl = (SwipeRefreshLayout) lv.getParent();
        // The layout only starts a pull when its child cannot scroll further up, so the list is
        // first put at row 0.
        lv.setSelection(0);
        idleFor(100);
        // A downward drag of 60% of the layout's height in 10 steps.
        drag(srl, srl.getHeight() * 0.6f, 10);
        assertTrue(srl.isRefreshing());
        ((SwipeRefreshLayout.OnRefreshListener) page(a)).onRefresh();
        // The spinner must already be off when onRefresh returns.
        assertFalse(srl.isRefreshing());
    }

    private static MotionEvent ev(long down, long t, int action, float x, float y) {
        // Every event of one gesture shares the same down time, so they form a single touch
        // stream.
        return MotionEvent.obtain(down, t, action, x, y, 0);
    }

    /** A finger drag on v from (x,y) by dy in steps, held still before letting go (no fling). */
    private static void drag(View v, float dy, int steps) {
        long t = SystemClock.uptimeMillis();
        // An upward drag starts at 90% of the height and a downward one at 10%; with height 1000
        // and dy -700 the finger moves from 900 to 200, staying inside the view.
        float x = v.getWidth() / 2f, y = dy < 0 ? v.getHeight() * 0.9f : v.getHeight() * 0.1f;
        v.dispatchTouchEvent(ev(t, t, MotionEvent.ACTION_DOWN, x, y));
        // Move events are 20 ms apart at evenly spaced positions y + dy*k/steps.
        for (int k = 1; k <= steps; k++) v.dispatchTouchEvent(ev(t, t + k * 20, MotionEvent.ACTION_MOVE, x, y + dy * k / steps));
        // A last move at the same spot 1000 ms later leaves the velocity near zero, so the release
        // does not fling.
        v.dispatchTouchEvent(ev(t, t + steps * 20 + 1000, MotionEvent.ACTION_MOVE, x, y + dy));
        v.dispatchTouchEvent(ev(t, t + steps * 20 + 1000, MotionEvent.ACTION_UP, x, y + dy));
    }

    /** Scrolls the list up to its last row by finger drags (the load-more trigger). */
    private static void scrollToEnd(ListView lv) {
        int k = 0;
        // Up to 10 drags of 70% of the height, stopping as soon as the last row is visible.
        do drag(lv, -lv.getHeight() * 0.7f, 10); while (++k < 10 && lv.getLastVisiblePosition() < lv.getCount() - 1);
        // Fails when 10 drags were not enough to reach the end.
        assertEquals(lv.getCount() - 1, lv.getLastVisiblePosition());
    }

    /** The row view of an article in the shown list (scrolled into view). */
    private static View shown(ListView lv, int artId) {
        for (int k = 0; k < lv.getAdapter().getCount(); k++) {
            Object o = lv.getAdapter().getItem(k);
            if (o instanceof NewsInfoVO && ((NewsInfoVO) o).getId() == artId) {
                // setSelection scrolls row k to the top, and 100 ms of idling lets the layout pass
                // run.
                lv.setSelection(k);
                idleFor(100);
                // getChildAt indexes only the visible children, so the adapter position is made
                // relative; position 7 with first visible 7 gives child 0.
                return lv.getChildAt(k - lv.getFirstVisiblePosition());
            }
        }
        // Thrown when no item with that id is in the adapter.
        throw new AssertionError("no article " + artId);
    }

    private static void tapRow(ListView lv, int artId) {
        View r = shown(lv, artId);
        int pos = lv.getPositionForView(r);
        // performItemClick returns true only when an item click listener was set and called.
        assertTrue(lv.performItemClick(r, pos, lv.getAdapter().getItemId(pos)));
    }

    private static int titleColor(ListView lv, int artId) {
        View r = shown(lv, artId);
        // Row layouts of different view types use different title ids, and the first one found in
        // the row wins.
        for (int id : new int[]{R.id.title, R.id.one_title, R.id.news_title}) {
            TextView t = r.findViewById(id);
            if (t != null) return t.getCurrentTextColor();
        }
        throw new AssertionError();
    }

    private static String str(int id) { return app().getString(id); }

    // ---------------------------------------------------------------- J1

    @Test
    public void j1_startQuickLoginHomeThenMeTabWithoutLoginLoop() {
        // No user was stored before launch, so this mid comes from the quick login the start
        // performs.
        MainActivity main = launch(true);
        String mid = UserInfoUtils.getUser(main).getMid();
        assertEquals(Settings.Secure.getString(main.getContentResolver(), Settings.Secure.ANDROID_ID) + "",
                row("users", "mid", mid).get("equi").getAsString());
        // The default channel order for a newly created user; the order for USER1 in J2 differs.
        assertEquals("推荐|热点|本地|科技|财经|体育", tabNames(main));
        waitArticles(main, 1, 10);
        assertEquals("嘉兴南湖景区春季游客量创新高", articles(main).get(0).getTitle());

        storeUser("");   // as logout does
        // With no stored user, the me tab must send the user to LoginActy.
        click(main, R.id.user_rbtn);
        Intent login = next(main, LoginActy.class);
        // Pause, then start the login screen, then stop, as the platform orders these calls when
        // one activity covers another.
        mainC.pause();
        LoginActy la = start(LoginActy.class, login);
        mainC.stop();
        click(la, R.id.login_back_iv);
        assertTrue(la.isFinishing());
        // Back from login, main restarts and must not start LoginActy again; it shows the home tab
        // with its channels intact.
        mainC.restart().resume();
        idleFor(500);
        assertNull(nextStarted(main));
        assertTrue(((RadioButton) main.findViewById(R.id.home_rbtn)).isChecked());
        assertTrue(tabs(main).isShown());
        assertEquals("推荐|热点|本地|科技|财经|体育", tabNames(main));
    }

    // ---------------------------------------------------------------- J2

    @Test
    public void j2_channelTabsTapAndSwipe() {
        // Stored before launch, so the tab order comes from this user's subscription.
        storeUser(USER1);
        MainActivity main = launch(true);
        LinearLayout tabs = tabs(main);
        assertEquals("推荐|热点|科技|本地|财经|体育", tabNames(main));   // user 1's own order
        assertEquals(6, pager(main).getAdapter().getCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        assertTrue(tabs.getChildAt(2).performClick());
        waitFor(() -> pager(main).getCurrentItem() == 2);
        // For this user the third tab is channel 4, with 3 articles in the server's data.
        waitArticles(main, 4, 3);
        // Exactly one tab is marked selected.
        for (int k = 0; k < 6; k++) assertEquals(k == 2, tabs.getChildAt(k).isSelected());

        ViewPager p = pager(main);
        swipeNext(p);
        assertEquals(3, p.getCurrentItem());
        waitArticles(main, 3, 2);
        for (int k = 0; k < 6; k++) assertEquals(k == 3, tabs.getChildAt(k).isSelected());
        assertTrue(tabs.getChildAt(0).performClick());   // page 0 was dropped by the pager: made anew
        waitArticles(main, 1, 10);
        // The recreated first page has rebuilt its single banner header.
        assertEquals(1, list(main).getHeaderViewsCount());
    }

    // ---------------------------------------------------------------- J3

    @Test
    public void j3_newsListBannerRefreshMoreReadMarksAndOpening() {
        MainActivity main = launch(true);
        waitArticles(main, 1, 10);
        ListView lv = list(main);
        // The one header view is the banner read further down.
        assertEquals(1, lv.getHeaderViewsCount());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);   // a load-more tried offline: the next one online still loads
        scrollToEnd(lv);
        // The offline attempt only shows the network toast and leaves the list as it was.
        waitForToast(str(R.string.strg_net_status));
        shadowOf(cm).setActiveNetworkInfo(net);
        scrollToEnd(lv);
        // The next attempt online adds 3 articles, taking 10 to 13.
        waitArticles(main, 1, 13);
        scrollToEnd(lv);
        // A third load-more finds nothing more, shows the no-data toast and leaves the count at
        // 13.
        waitForToast(str(R.string.strg_no_data));
        assertEquals(13, articles(main).size());

        pullToRefresh(main);
        // A refresh goes back to the first page of 10.
        waitArticles(main, 1, 10);

        View r = shown(lv, 101);
        assertEquals("嘉兴南湖景区春季游客量创新高", ((TextView) r.findViewById(R.id.title)).getText().toString());
        assertEquals("1024读", ((TextView) r.findViewById(R.id.read)).getText().toString());
        assertEquals("14评论", ((TextView) r.findViewById(R.id.comment)).getText().toString());
        // Only the suffix is checked because the time text depends on the clock.
        assertTrue(((TextView) r.findViewById(R.id.day)).getText().toString().endsWith("分钟前"));
        int normal = titleColor(lv, 101);
        // Opening an article marks its title gray, and its id and channel travel in the intent
        // extras.
        tapRow(lv, 101);
        Intent detail = next(main, NewsInfoDetailActy.class);
        assertEquals("101", detail.getStringExtra("proid"));
        assertEquals(1, detail.getIntExtra("typeId", -1));
        int gray = main.getResources().getColor(R.color.gray_color);
        assertNotEquals(gray, normal);
        assertEquals(gray, titleColor(lv, 101));
        // A refresh replaces the adapter; the gray mark survives it, so the read state is kept
        // outside the adapter.
        Object before = lv.getAdapter();
        pullToRefresh(main);
        waitFor(() -> list(main).getAdapter() != before);
        assertEquals(gray, titleColor(list(main), 101));

        lv = list(main);
        // Article 104 has no content, so tapping it only shows a toast, while 103 opens the web
        // detail screen.
        tapRow(lv, 104);
        waitForToast(str(R.string.strg_item_no_content));
        tapRow(lv, 103);
        Intent web = next(main, WebInfoDetailActy.class);
        assertEquals("103", web.getStringExtra("proid"));
        assertEquals(1, web.getIntExtra("typeId", -1));

        lv.setSelection(0);
        idleFor(100);
        // The banner pager is the first child of the header's top-view container.
        ViewPager banner = (ViewPager) ((ViewGroup) lv.findViewById(R.id.icv_topView)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        View page = null;
        // The child whose left edge equals the pager's scrollX is the page currently on screen.
        for (int k = 0; k < banner.getChildCount(); k++) if (banner.getChildAt(k).getLeft() == banner.getScrollX()) page = banner.getChildAt(k);
        assertTrue(page.performClick());
        Intent fromBanner = next(main, NewsInfoDetailActy.class);
        assertEquals("101", fromBanner.getStringExtra("proid"));
        assertEquals(1, fromBanner.getIntExtra("typeId", -1));

        NewsInfoVO first = articles(main).get(0);   // flags 0 and 4 are view types too: they get the normal row
        for (int f : new int[]{0, 4}) {
            first.setFlag(f);
            // Position 1 is the first article after the single header row; the row is fetched
            // again after each flag change.
            View row = item(lv, 1);
            assertNotNull(row);
            assertEquals(first.getTitle(), text(row, R.id.title));
        }
    }

    // ---------------------------------------------------------------- J4

    @Test
    public void j4_channelEditor() {
        MainActivity main = launch(true);
        String mid = UserInfoUtils.getUser(main).getMid();
        click(main, R.id.button_more_columns);
        PopupWindow pop = popup();
        assertTrue(pop.isShowing());
        View c = pop.getContentView();
        RecyclerView sel = c.findViewById(R.id.recycle_selected), unsel = c.findViewById(R.id.recycle_unselected);
        // The popup fills both lists from the server, so the test waits for 6 chosen and 4 other
        // channels.
        waitFor(() -> sel.getChildCount() == 6 && unsel.getChildCount() == 4);
        assertEquals("推荐", name(sel, 0));
        assertEquals("娱乐", name(unsel, 0));

        // drag 热点 onto 本地
        ItemTouchHelperCallback cb = new ItemTouchHelperCallback((SelectedRecycleAdapter) sel.getAdapter());
        assertTrue(cb.onMove(sel, sel.findViewHolderForAdapterPosition(1), sel.findViewHolderForAdapterPosition(2)));
        idleFor(500);
        assertEquals("本地", name(sel, 1));
        assertEquals("热点", name(sel, 2));

        // A long press enters edit mode: every chosen channel except the first gets its delete
        // icon, and the finish button appears.
        assertTrue(sel.getChildAt(1).performLongClick());
        assertEquals(View.INVISIBLE, sel.getChildAt(0).findViewById(R.id.delelte).getVisibility());
        for (int k = 1; k < 6; k++) assertEquals(View.VISIBLE, sel.getChildAt(k).findViewById(R.id.delelte).getVisibility());
        TextView finish = c.findViewById(R.id.tv_finish);
        assertEquals(View.VISIBLE, finish.getVisibility());

        assertTrue(sel.getChildAt(3).findViewById(R.id.delelte).performClick());   // 科技 down
        idleFor(500);
        waitFor(() -> sel.getChildCount() == 5 && unsel.getChildCount() == 5);
        // The removed channel is added at the end of the unchosen list.
        assertEquals("科技", name(unsel, 4));
        assertTrue(finish.performClick());
        // Channel ids start as [1,2,3,4,5,6]; swapping positions 1 and 2 gives [1,3,2,4,5,6], and
        // deleting channel 4 gives [1,3,2,5,6].
        waitFor(() -> "[1,3,2,5,6]".equals(row("users", "mid", mid).get("sub").toString()));
        assertEquals(View.INVISIBLE, finish.getVisibility());

        // Tapping an unchosen channel adds it and sends the new list at once, without the finish
        // button.
        assertTrue(unsel.getChildAt(0).performClick());   // 娱乐 up
        waitFor(() -> "[1,3,2,5,6,7]".equals(row("users", "mid", mid).get("sub").toString()));
        idleFor(500);
        assertEquals("娱乐", name(sel, 5));

        touch(c.findViewById(R.id.out_iv));
        assertFalse(pop.isShowing());
        // Closing the popup applies the new order to the home tabs, and the new last tab lists
        // channel 7.
        waitFor(() -> "推荐|本地|热点|财经|体育|娱乐".equals(tabNames(main)));
        assertTrue(tabs(main).getChildAt(5).performClick());
        waitArticles(main, 7, 2);

        click(main, R.id.button_more_columns);   // opened again: one drag helper, on the adapter shown
        // The wait also covers the loading dialog closing, so the count below is read after the
        // lists are filled.
        waitFor(() -> sel.getChildCount() == 6 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, sel.getItemDecorationCount());   // the spacing and that helper
    }

    private static String name(RecyclerView rv, int k) {
        // Reads the caption of the k-th visible child, not of adapter position k.
        return ((TextView) rv.getChildAt(k).findViewById(R.id.channel_name_tv)).getText().toString();
    }

    // ---------------------------------------------------------------- J5

    @Test
    public void j5_dailySignIn() {
        storeUser(USER1);
        MainActivity main = launch(true);
        click(main, R.id.sign_iv);
        waitForToast("连续签到3天\n恭喜获得5积分");
        // The first sign-in of the day leaves a score of 2005.
        assertEquals(2005, row("users", "mid", 1).get("score").getAsInt());
        click(main, R.id.sign_iv);
        waitForToast("今日已签到");
        // A second sign-in the same day only shows a toast, and the score stays at 2005.
        assertEquals(2005, row("users", "mid", 1).get("score").getAsInt());
    }

    // ---------------------------------------------------------------- J6

    @Test
    public void j6_localAds() {
        AdsActy ads = start(AdsActy.class, new Intent());
        ViewPager p = ads.findViewById(R.id.viewpager_ad);
        ViewGroup dots = ads.findViewById(R.id.viewGroup_ad);
        // Each of the 3 ad pages has one dot, and only dot 0 starts lit.
        assertEquals(3, p.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertDots(dots, 0);
        for (int k = 1; k < 3; k++) {
            // Each swipe moves one page and lights the matching dot.
            swipeNext(p);
            assertEquals(k, p.getCurrentItem());
            assertDots(dots, k);
        }
        View third = null;
        // Finds the page on screen the same way as the banner search in J3.
        for (int k = 0; k < p.getChildCount(); k++) if (p.getChildAt(k).getLeft() == p.getScrollX()) third = p.getChildAt(k);
        touch(third);
        // Touching the last page moves on to MainActivity and finishes the ad screen.
        next(ads, MainActivity.class);
        assertTrue(ads.isFinishing());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void quickLoginRefusedOrOfflineLeavesHomeEmpty() {
        androidId("");
        MainActivity main = launch(false);
        waitForToast("注册ip或者标识名为空");
        // The refused quick login stores no user and adds no server row; the table keeps its 4
        // users and the tab strip stays empty but shown.
        assertNull(UserInfoUtils.getUser(main));
        assertEquals(4, server.table("users").size());
        assertTrue(tabs(main).isShown());
        assertEquals(0, tabs(main).getChildCount());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Cleared so the toast read below can only come from the offline launch.
        ShadowToast.reset();
        MainActivity offline = launch(false);
        assertEquals(str(R.string.strg_net_status), ShadowToast.getTextOfLatestToast());
        assertTrue(tabs(offline).isShown());
        // The offline launch adds no user row either.
        assertEquals(4, server.table("users").size());
    }

    @Test
    public void lateOrMissingRepliesLeaveHomeAsItIs() {
        MainActivity main = launch(true);
        waitArticles(main, 1, 10);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);   // a page request is answered at once
        NewsFragment f = (NewsFragment) page(main);
        server.stop();                    // no reply: a refresh keeps the list
        f.onRefresh();
        idle();
        assertEquals(10, articles(main).size());
        // A fresh server on port 0, so any free port is used, with its base address put in the
        // jx.server property before the next refresh.
        server = BackendServer.start(0);
        System.setProperty("jx.server", server.base());
        f.onRefresh();
        mainC.pause().stop().destroy();   // left before its reply was handled
        // The test passes if running the late reply after destroy throws nothing.
        idle();

        storeUser(USER1);                 // one the new stand-in knows
        MainActivity again = launch(true);
        click(again, R.id.button_more_columns);
        RecyclerView sel = popup().getContentView().findViewById(R.id.recycle_selected);
        waitFor(() -> sel.getChildCount() == 6);
        assertTrue(sel.getChildAt(2).performClick());   // a channel chosen, then the screen left before the channels came
        // Leaves the channel replies unanswered until after the destroy below.
        repliesQueued();
        mainC.pause().stop().destroy();
        // Replies for the destroyed screen are then run and must not throw.
        idle();
    }

    @Test
    public void editorTapJumpsToChannelAndUnfinishedEditIsNotApplied() {
        MainActivity main = launch(true);
        String mid = UserInfoUtils.getUser(main).getMid();
        click(main, R.id.button_more_columns);
        PopupWindow pop = popup();
        RecyclerView sel = pop.getContentView().findViewById(R.id.recycle_selected);
        waitFor(() -> sel.getChildCount() == 6);
        assertTrue(sel.getChildAt(2).performClick());   // 本地, not editing: jump there
        assertFalse(pop.isShowing());
        // In the default order the third tab is channel 3, with 2 articles.
        waitFor(() -> pager(main).getCurrentItem() == 2 && tabs(main).getChildAt(2).isSelected());
        waitArticles(main, 3, 2);

        click(main, R.id.button_more_columns);
        PopupWindow pop2 = popup();
        View c = pop2.getContentView();
        // Waits for the loading dialog to close so the dialog kept below is the last one before
        // editing.
        waitFor(() -> sel.getChildCount() == 6 && !ShadowDialog.getLatestDialog().isShowing());
        // The adapter and latest dialog are kept so the test can show later that nothing was
        // reloaded.
        Object adapter = pager(main).getAdapter();
        Dialog last = ShadowDialog.getLatestDialog();
        // In edit mode the second channel is deleted, but finish is never pressed.
        assertTrue(sel.getChildAt(1).performLongClick());
        assertTrue(sel.getChildAt(1).findViewById(R.id.delelte).performClick());
        waitFor(() -> sel.getChildCount() == 5);
        touch(c.findViewById(R.id.out_iv));   // closed while 完成 still shows
        assertFalse(pop2.isShowing());
        assertSame(last, ShadowDialog.getLatestDialog());   // no reload was asked for
        idleFor(500);
        // Same adapter and same tab names: the unfinished edit changed nothing on the home screen.
        assertSame(adapter, pager(main).getAdapter());
        assertEquals("推荐|热点|本地|科技|财经|体育", tabNames(main));
        assertFalse(row("users", "mid", mid).has("sub"));   // the deletion was never sent
    }

    private static void assertDots(ViewGroup dots, int on) {
        for (int k = 0; k < dots.getChildCount(); k++)
            assertEquals(k == on ? R.drawable.dot_a : R.drawable.dot_n, shadowOf(dots.getChildAt(k).getBackground()).getCreatedFromResId());
    }
}
