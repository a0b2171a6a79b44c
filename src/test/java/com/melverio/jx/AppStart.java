/*
 * Runs the app once against a local BackendServer and reports what its home screen shows. The
 * server's base URL reaches the app through the jx.server system property, so it must be set
 * before any activity starts. The launcher activity's next Intent starts MainActivity, and the
 * main looper is idled until the channel bar and the news list are filled. Channel names and
 * article titles are then printed, and the decor view is drawn into a PNG.
 */
package com.melverio.jx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melverio.jx.acty.LeadingActy;
import com.melverio.jx.acty.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README: mvn test -Dtest=AppStart): the host's part only. Starts the backend stand-in on a free
 * local port, points the app's server setting at it, and starts the app from its launcher intent; prints what
 * the home screen shows and saves target/screenshots/home.png. Not a test (outside surefire's default includes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port; base() then gives the URL to publish.
        BackendServer server = BackendServer.start(0);
        System.setProperty("jx.server", server.base());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.melverio.jx", LeadingActy.class.getName());
            LeadingActy leading = Robolectric.buildActivity(LeadingActy.class, launcher).setup().get();
            Intent next = shadowOf(leading).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            LinearLayout tabs = main.findViewById(R.id.mRadioGroup_content);
            // Polls for at most 20 seconds until at least one channel tab exists and the list
            // holds more than one item; on timeout the loop just ends and whatever is shown is
            // reported.
            long end = System.currentTimeMillis() + 20000;
            ListView list = null;
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                list = main.findViewById(R.id.news_lv);
                if (tabs != null && tabs.getChildCount() > 0 && list != null && list.getAdapter() != null
                        && list.getAdapter().getCount() > 1) break;
                Thread.sleep(50);
                // The channel bar may not be found on the first pass, so it is looked up again on
                // each pass until found.
                if (tabs == null) tabs = main.findViewById(R.id.mRadioGroup_content);
            }
            StringBuilder names = new StringBuilder();
            for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
                // Channel texts are joined with " | ", so tabs A, B and C print as "A | B | C".
                names.append(i == 0 ? "" : " | ").append(((TextView) tabs.getChildAt(i)).getText());
            }
            System.out.println("channels: " + names);
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                // Only NewsInfoVO items are printed; any other adapter item is skipped.
                if (item instanceof com.melverio.jx.model.NewsInfoVO) {
                    System.out.println("article: " + ((com.melverio.jx.model.NewsInfoVO) item).getTitle());
                }
            }
            // About one more second (20 × 50 ms) of idling lets late images and layout settle
            // before drawing.
            for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
            View root = main.getWindow().getDecorView();
            // The NATIVE graphics mode on the class makes draw produce real pixels; the bitmap
            // matches the decor view's size.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screenshots/home.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        } finally {
            // Stopped in finally, so the port is released even when a wait or the screenshot
            // fails.
            server.stop();
        }
    }
}
