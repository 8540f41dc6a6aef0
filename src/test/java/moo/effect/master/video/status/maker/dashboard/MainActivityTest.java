/*
 * Tests of the home screen against a VideoStatusServer that is started from a data folder on a
 * free port, with AdsConstants.text pointed at its base URL. Each test calls start, which sets the
 * server field that the after-hook stops, then waits for the activity's loading flag to drop. The
 * tests check the grid order, the sort buttons, paging, the offline and failure views, the drawer
 * entries, the rating dialog on back and the new-version dialog. awaitLoaded is used again after
 * any action that starts a new load.
 */
package moo.effect.master.video.status.maker.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdsConstants;
import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.modalclass.EffectClass;
import videostatus.server.VideoStatusServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start for each test and stopped after it.
     */
    private VideoStatusServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Port 0 lets the server pick a free port. The base URL is set before the activity is built,
     * so the load that setup starts goes to this server.
     */
    private MainActivity start(File dataDir) throws Exception {
        server = VideoStatusServer.start(dataDir, 0);
        AdsConstants.text = server.baseUrl();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitLoaded(activity);
        return activity;
    }

    /**
     * Polls up to 1000 times with a 10 ms sleep, about 10 s in all, and drains the main looper
     * each time so the result posted from the network thread can run. The assertion fails if the
     * load never ends. The last 100 ms idle lets delayed layout work settle before views are read.
     */
    private static void awaitLoaded(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 1000 && activity.loading; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.loading);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the drawer's slide, which the (here absent) draw passes would advance. */
    private static void settle(DrawerLayout drawerLayout) {
        // 50 steps of 20 ms make one second of looper time, and computeScroll moves the drawer one
        // step each time.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawerLayout.computeScroll();
        }
    }

    /**
     * The position must already be laid out, because findViewHolderForAdapterPosition returns null
     * for rows that are not bound.
     */
    private static View tile(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the names only up to getItemCount, so it gives what the grid shows, in adapter order.
     */
    private static List<String> shownNames(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.effectAdapter.getItemCount(); i++) {
            names.add(activity.effectAdapter.effects.get(i).getName());
        }
        return names;
    }

    @Test
    public void gridShowsTheServerEffectsAndATapOpensThePreview() throws Exception {
        MainActivity activity = start(new File("stubs/server"));
        // Popular (most used first) is the sort the screen starts with.
        assertEquals(Arrays.asList("Bloom", "Hearts", "Sunset"), shownNames(activity));
        assertEquals("Hearts", ((TextView) tile(activity.frameList, 1).findViewById(R.id.tv_theme_name)).getText().toString());
        assertEquals(View.GONE, activity.progressContainer.getVisibility());
        // Tile 1 is expected to be a portrait box and tile 2 a landscape one, so the portrait
        // height must be more than three times the landscape height.
        int portrait = tile(activity.frameList, 1).findViewById(R.id.iv_theme_image).getLayoutParams().height;
        int landscape = tile(activity.frameList, 2).findViewById(R.id.iv_theme_image).getLayoutParams().height;
        assertTrue(portrait + " vs " + landscape, portrait > 3 * landscape);

        tile(activity.frameList, 1).findViewById(R.id.iv_theme_image).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), preview.getComponent().getClassName());
        // The effect travels as a Parceler-wrapped extra under "effect", so it has to be unwrapped
        // before its name can be read.
        assertEquals("Hearts", ((EffectClass) Parcels.unwrap(preview.getParcelableExtra("effect"))).getName());
    }

    @Test
    public void offlineShowsTheNoInternetView() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the activity is built.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = start(new File("stubs/server"));
        assertEquals(View.VISIBLE, activity.noInternetView.getVisibility());
        assertEquals(View.GONE, activity.frameList.getVisibility());
        // Offline, no request is made, so the adapter stays empty.
        assertEquals(0, activity.effectAdapter.getItemCount());
    }

    @Test
    public void aFailedLoadHidesTheSpinner() throws Exception {
        MainActivity activity = start(new File("stubs/server"));
        // With the server stopped, the reload below cannot succeed, so the test covers the failure
        // path.
        server.stop();
        activity.findViewById(R.id.fl_newest).performClick();
        // The spinner shows as soon as the sort is tapped, before the request ends.
        assertEquals(View.VISIBLE, activity.progressContainer.getVisibility());
        awaitLoaded(activity);
        assertEquals(View.GONE, activity.progressContainer.getVisibility());
    }

    @Test
    public void sortButtonsReloadTheGridInTheirOrder() throws Exception {
        MainActivity activity = start(new File("stubs/server"));
        activity.findViewById(R.id.fl_newest).performClick();
        awaitLoaded(activity);
        assertEquals(Arrays.asList("Sunset", "Bloom", "Hearts"), shownNames(activity));
        activity.findViewById(R.id.fl_popular).performClick();
        awaitLoaded(activity);
        assertEquals(Arrays.asList("Bloom", "Hearts", "Sunset"), shownNames(activity));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilAnEmptyOne() throws Exception {
        // Builds a fresh data folder with 12 effects. Each use_count is 100 minus the id (99 down
        // to 88), so the popular sort gives id order: E01 first and E12 last.
        File dataDir = Files.createTempDirectory("effects").toFile();
        StringBuilder json = new StringBuilder("[");
        List<String> expected = new ArrayList<>();
        for (int id = 1; id <= 12; id++) {
            // %02d pads the names to E01 through E12, so the names are distinct and sort the same
            // as the ids.
            String name = String.format("E%02d", id);
            expected.add(name);
            json.append(id > 1 ? "," : "").append("{\"id\":").append(id).append(",\"name\":\"").append(name)
                    .append("\",\"width\":540,\"created\":\"2024-01-01\",\"use_count\":").append(100 - id).append('}');
        }
        Files.write(new File(dataDir, "effects.json").toPath(), json.append(']').toString().getBytes());
        MainActivity activity = start(dataDir);
        // The first load shows 10 of the 12 effects, so a page holds 10.
        assertEquals(expected.subList(0, 10), shownNames(activity));

        // Scrolling far past the end triggers the next page. It holds the last 2 effects, which
        // are appended after the first 10.
        activity.frameList.scrollBy(0, 100000);
        awaitLoaded(activity);
        assertEquals(expected, shownNames(activity));
        // A page that had items leaves paging open.
        assertTrue(activity.canLoadMore);

        // The third page is empty, so nothing is added and paging stops.
        activity.frameList.scrollBy(0, 100000);
        awaitLoaded(activity);
        assertEquals(expected, shownNames(activity));
        assertFalse(activity.canLoadMore);
        // Scrolling back to the end after paging has stopped must not start another load.
        activity.frameList.scrollBy(0, -500);
        activity.frameList.scrollBy(0, 100000);
        assertFalse(activity.loading);
    }

    @Test
    public void drawerEntriesOpenMyVideosShareAndFeedback() throws Exception {
        MainActivity activity = start(new File("stubs/server"));
        // The drawer slides open, so settle has to run before isDrawerOpen is true.
        activity.menuButton.performClick();
        settle(activity.drawerLayout);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        RecyclerView drawerList = activity.findViewById(R.id.rv_drawer_list);
        assertEquals("Downloaded videos", ((TextView) tile(drawerList, 0).findViewById(R.id.tv_drawer_action_name)).getText().toString());

        List<Intent> started = new ArrayList<>();
        // Each of the first three rows is tapped in turn, and the intent it started is collected.
        // The settle after each tap lets the drawer finish closing.
        for (int row = 0; row < 3; row++) {
            tile(drawerList, row).performClick();
            started.add(shadowOf(activity).getNextStartedActivity());
            settle(activity.drawerLayout);
        }
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(DownloadedVideoActivity.class.getName(), started.get(0).getComponent().getClassName());
        // Share and feedback start wrapper intents, and the real SEND and SENDTO intents are read
        // from EXTRA_INTENT.
        Intent share = started.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=moo.effect.master.video.status.maker"));
        Intent feedback = started.get(2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());
        assertEquals(activity.getString(R.string.feedback_subject), feedback.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backAsksForARatingHappyOpensTheStoreSadCloses() throws Exception {
        MainActivity activity = start(new File("stubs/server"));
        // Back does not leave at once; it shows the rating dialog first.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The happy choice closes the dialog and opens the store page, and the activity stays
        // open.
        activity.rateDialog.findViewById(R.id.ib_happy).performClick();
        assertFalse(activity.rateDialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=moo.effect.master.video.status.maker"));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // On a second back, the sad choice finishes the activity.
        activity.rateDialog.findViewById(R.id.ib_sad).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newVersionDialogWhenTheLastCheckIsOverADayOld() throws Exception {
        // 48 × 3,600,000 ms is two days, past the one-day gap in the test name. The time is
        // written in the same pattern the test reads back.
        String twoDaysAgo = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() - 48 * 3600_000L));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("latest_release_check_time", twoDaysAgo).commit();
        MainActivity activity = start(new File("stubs/server"));
        // The release check ends on another thread, so this polls up to 1000 × 10 ms for the
        // dialog to show.
        for (int i = 0; i < 1000 && !activity.newVersionDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.newVersionDialog.isShowing());
        assertEquals("2.0 New version available", activity.versionNameView.getText().toString());
        assertEquals("New effects and faster video making.", activity.whatsNewView.getText().toString());
        // The check time is renewed, so the next check waits another day.
        assertFalse(twoDaysAgo.equals(activity.prefsHelper.prefs.getString("latest_release_check_time", "")));
        // The later button only dismisses the dialog.
        activity.newVersionDialog.findViewById(R.id.bt_later).performClick();
        assertFalse(activity.newVersionDialog.isShowing());
    }
}
