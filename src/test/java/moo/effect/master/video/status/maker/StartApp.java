/*
 * Follows the app's launch step by step. The splash activity is built from the launch intent and
 * the main looper is stepped until it starts another activity. That activity is built from the
 * captured intent, and stepping continues until its effects grid has items. The port is read from
 * server.properties rather than chosen freely, and the server is stopped in finally even if a step
 * throws.
 */
package moo.effect.master.video.status.maker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import videostatus.server.VideoStatusServer;

/**
 * The README's start command (not part of the test run): starts the server replacement on the port of
 * its settings, launches the app as its manifest declares it, runs until the home screen shows the
 * server's effects, prints them and saves a PNG of the screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Properties settings = new Properties();
        try (FileInputStream in = new FileInputStream("stubs/server/server.properties")) {
            settings.load(in);
        }
        VideoStatusServer server = VideoStatusServer.start(new File("stubs/server"),
                Integer.parseInt(settings.getProperty("port")));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launcher activity comes from the manifest, so no activity class is named in this
            // code.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            System.out.println("START launched " + splash.getClass().getSimpleName());
            Intent next = null;
            // Runs up to 300 steps of 100 ms looper time each and stops as soon as the splash has
            // started an activity.
            for (int i = 0; i < 300 && next == null; i++) {
                step();
                next = shadowOf(splash).getNextStartedActivity();
            }
            // Robolectric records the started intent but does not launch it, so the next activity
            // is built by hand from that intent.
            Activity home = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            RecyclerView grid = home.findViewById(R.id.rv_frame_list);
            // Waits until the grid has an adapter that reports at least one item.
            for (int i = 0; i < 300 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0); i++) {
                step();
            }
            // Twenty more steps let the rows lay out and bind before they are read.
            for (int i = 0; i < 20; i++) {
                step();
            }
            System.out.println("START " + home.getClass().getSimpleName() + " shows "
                    + grid.getAdapter().getItemCount() + " effects:");
            // Only rows attached as children are printed, which can be fewer than the adapter's
            // count.
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView name = grid.getChildAt(i).findViewById(R.id.tv_theme_name);
                System.out.println("START   " + name.getText());
            }
            View root = home.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, and draw needs native graphics to
            // put real pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // compress returns false when it cannot write the PNG.
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
            }
            System.out.println("START screen saved to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Each step advances looper time by 100 ms, then sleeps 20 ms of real time so work on other
     * threads, such as network calls, can post its results.
     */
    private static void step() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }
}
