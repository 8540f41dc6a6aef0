/*
 * Drives the splash screen under Robolectric along three paths. Online, the remote-config fetch
 * fills AdsConstants.text and the home screen opens three seconds later. With a forced update, a
 * dialog takes the place of that navigation. Offline, only a toast appears. fetched() clears
 * AdsConstants.text and polls until the screen writes it, while serverValue() sets a remote-config
 * value by reflection; the forced-update test clears its value again in finally, so the tests that
 * follow see no forced update.
 */
package moo.effect.master.video.status.maker.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdsConstants;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the splash and runs the main looper until the remote-config fetch has been handled. */
    private static SplashActivity fetched() throws InterruptedException {
        // Cleared first because the loop below treats a non-empty value as the sign that the fetch
        // result was handled; a value left by an earlier test would end the wait at once.
        AdsConstants.text = "";
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls at most 500 times with a 10 ms sleep, about five seconds of wall time, because the
        // fetch result arrives asynchronously and its callback runs only when the main looper is
        // idled; on timeout it returns anyway and the caller's assertions fail.
        for (int i = 0; i < 500 && AdsConstants.text.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    // Puts a value on the remote-config "server" (a test-only, package-private entry of the stand-in).
    private static void serverValue(String key, String value) throws Exception {
        // Looked up with getDeclaredMethod and made accessible because the method is not public;
        // the null receiver passed to invoke requires it to be static.
        Method method = FirebaseRemoteConfig.class.getDeclaredMethod("setServerValue", String.class, String.class);
        method.setAccessible(true);
        method.invoke(null, key, value);
    }

    @Test
    public void onlineFetchesConfigThenOpensHomeAfterThreeSeconds() throws Exception {
        SplashActivity activity = fetched();
        // server_link_2 of the shipped settings points at the server replacement's default port
        Properties server = new Properties();
        // The relative path is resolved against the JVM working directory, so the test has to run
        // from the folder that contains stubs/.
        try (FileReader reader = new FileReader("stubs/server/server.properties")) {
            server.load(reader);
        }
        assertEquals("http://127.0.0.1:" + server.getProperty("port") + "/", AdsConstants.text);

        // Idling 2900 ms and then 100 ms more pins the navigation into the last 100 ms before 3 s:
        // nothing has started at 2.9 s, and MainActivity has started by 3.0 s.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Besides starting MainActivity, the splash finishes itself, so it does not remain below
        // the home screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpdateDialogUpdateOpensLinkAndExitCloses() throws Exception {
        // Set before fetched() so that the first fetch already returns it; the finally block
        // resets it even when an assertion fails.
        serverValue("Force_Update", "true");
        try {
            SplashActivity activity = fetched();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.remoteConfig.getString("dialog_text"),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Three more seconds of looper time cover the normal delay, so the single started
            // intent being the ACTION_VIEW to app_link shows that the dialog replaced the timed
            // navigation.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Intent update = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, update.getAction());
            assertEquals(activity.remoteConfig.getString("app_link"), update.getDataString());
            assertNull(shadowOf(activity).getNextStartedActivity()); // no way to the home screen

            // A second splash, fetched while Force_Update is still true, brings up a new dialog on
            // which to press the negative button.
            SplashActivity second = fetched();
            dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Runs the work posted by the click, so that the dismissal and the finish are visible
            // to the assertions.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertTrue(second.isFinishing());
        } finally {
            serverValue("Force_Update", null);
        }
    }

    @Test
    public void offlineShowsToastAndStays() {
        // Clearing the active network makes the screen's connectivity check fail; five seconds of
        // looper time exceed the three-second delay, so a null next activity shows that no
        // navigation was scheduled at all.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("Check Your Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
