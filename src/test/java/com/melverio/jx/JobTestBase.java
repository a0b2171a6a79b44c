package com.melverio.jx;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melverio.jx.acty.MainActivity;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in on a free local port and points the app's server setting at it; shared test steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    /** Users as the app stores them: user 1 by its account (no nickname yet), user 2 without an account. */
    protected static final String USER1 = "{\"mid\":\"1\",\"userAccount\":\"test\"}", USER2 = "{\"mid\":\"2\",\"nickname\":\"阅享用户2\"}";
    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        System.setProperty("jx.server", server.base());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("jx.server");
    }

    protected static Application app() { return RuntimeEnvironment.getApplication(); }

    /** Stores a user as the app's login does. */
    protected static void storeUser(String userJson) { SharedPreferencesUtil.saveStringData(app(), "uservo", userJson); }

    protected static void androidId(String id) { Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, id); }

    /** The first row of a stand-in table whose key has this value; the last row. */
    protected JsonObject row(String table, String key, Object value) {
        for (JsonElement e : server.table(table))
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(String.valueOf(value))) return e.getAsJsonObject();
        return null;
    }

    protected JsonObject last(String table) { JsonArray t = server.table(table); return t.get(t.size() - 1).getAsJsonObject(); }

    protected static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Runs the main looper until the condition holds (replies arrive from worker threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Waits until every request thread has ended and its reply has been handled. */
    protected static void replies() {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof SeverSocketThread));
        idle();
    }

    /** Waits until every request thread has ended, leaving the replies queued (the main looper is not run). */
    protected static void repliesQueued() {
        long end = System.currentTimeMillis() + 30000;
        while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof SeverSocketThread))
            assertTrue("timed out", System.currentTimeMillis() < end);
    }

    protected static void waitForToast(String text) { waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())); }

    /** Clears the toasts, runs the action and waits for the given toast. */
    protected static void expectToast(String text, Runnable action) {
        ShadowToast.reset();
        action.run();
        waitForToast(text);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) { return Robolectric.buildActivity(cls, intent).setup().get(); }

    protected static Intent nextStarted(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    /** The next screen the activity started, checked to be cls. */
    protected static Intent next(Activity from, Class<?> cls) {
        Intent i = nextStarted(from);
        assertNotNull(i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    protected static <T extends Activity> T follow(Activity from, Class<T> cls) { return start(cls, next(from, cls)); }

    /** MainActivity's 我的 tab, once the stand-in's reply on the stored user is shown (it sets the head image). */
    protected static MainActivity meTab() {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.user_rbtn);
        waitFor(() -> main.findViewById(R.id.user_icon_iv).getTag() != null);
        return main;
    }

    /** 我的, then its entry with this id: the screen cls it starts. */
    protected static <T extends Activity> T meEntry(int id, Class<T> cls) {
        MainActivity main = meTab();
        click(main, id);
        return follow(main, cls);
    }

    protected static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    protected static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    protected static int textColor(Activity a, int id) { return ((TextView) a.findViewById(id)).getCurrentTextColor(); }

    protected static void type(Activity a, int id, String s) { ((EditText) a.findViewById(id)).setText(s); }

    protected static void type(View root, int id, String s) { ((EditText) root.findViewById(id)).setText(s); }

    protected static void click(Activity a, int id) { assertTrue(a.findViewById(id).performClick()); }

    /** A tap on a view that acts in onTouch: ACTION_DOWN, then ACTION_UP only if the view took the DOWN (as the framework does). */
    protected static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        if (v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0)))
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The ListView with this id once it has an adapter. */
    protected static ListView list(Activity a, int id) {
        waitFor(() -> a.findViewById(id) != null && ((ListView) a.findViewById(id)).getAdapter() != null);
        return a.findViewById(id);
    }

    protected static View item(ListView lv, int pos) { return lv.getAdapter().getView(pos, null, lv); }

    /** The texts of a list row's views, joined by "|". */
    protected static String rowText(ListView lv, int pos, int... ids) {
        View v = item(lv, pos);
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() == 0 ? "" : "|").append(text(v, id));
        return b.toString();
    }

    /** The latest showing dialog that holds a view with this id, or null. */
    protected static Dialog dialogWith(int id) {
        List<Dialog> l = ShadowDialog.getShownDialogs();
        for (int k = l.size() - 1; k >= 0; k--) if (l.get(k).isShowing() && l.get(k).findViewById(id) != null) return l.get(k);
        return null;
    }

    protected static void dialogClick(int id) { assertTrue(dialogWith(id).findViewById(id).performClick()); }

    protected static PopupWindow popup() { return shadowOf(app()).getLatestPopupWindow(); }

    /** Types into the comment popup that shows and presses its send button. */
    protected static void send(String text) {
        View pop = popup().getContentView();
        type(pop, R.id.input_comment_edtv, text);
        pop.findViewById(R.id.sure_btn).performClick();
    }
}
