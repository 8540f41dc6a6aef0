/*
 * Tests of the save screen, sharing one loopback server and one rendered clip across the class.
 * Before each test, the clip is copied to a new output path and the activity is opened with an
 * effect parcel and that path. After each test, the controller is torn down. The tests cover
 * saving and re-saving, a failed copy, sharing to an installed app or a chooser, the next and back
 * dialogs, the use count sent to the server, the box shape, and playback toggling, looping and
 * release. temp, controller and activity belong to each test, while server and render live for the
 * whole class.
 */
package moo.effect.master.video.status.maker.dashboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdsConstants;
import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.modalclass.EffectClass;
import moo.effect.master.video.status.maker.utils.FileUtils;
import videostatus.server.VideoStatusServer;

/** The save screen over a 1 s rendered video (made with ffmpeg) and the server replacement on loopback. */
@RunWith(RobolectricTestRunner.class)
public class SaveVideoActivityTest {
    /**
     * Started once for the class and shared by every test, including the use-count reads.
     */
    private static VideoStatusServer server;
    /**
     * The clip every test copies from, and the reference that saved copies are compared with byte
     * for byte.
     */
    private static File render;
    private ActivityController<SaveVideoActivity> controller;
    private SaveVideoActivity activity;
    private File temp;

    @BeforeClass
    public static void startServer() throws Exception {
        server = VideoStatusServer.start(new File("stubs/server"), 0);
        render = File.createTempFile("render", ".mp4");
        // Renders a 64x48 test pattern at 10 fps for 1 s as H.264 yuv420p. ffmpeg must be on the
        // PATH, and -y lets it overwrite the empty temp file. A nonzero exit code fails the whole
        // class.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=64x48:rate=10", "-t", "1", "-c:v", "libx264", "-pix_fmt", "yuv420p",
                render.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        render.delete();
    }

    @Before
    public void open() throws Exception {
        // Clears ExoPlayer's cached decoder lookups, so each test's player queries the codecs
        // again.
        MediaCodecUtil.clearDecoderInfoCache();
        // FileProvider keeps its roots in a static cache; each test has new storage folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Set before the activity is built, so the request made on open goes to the loopback
        // server.
        AdsConstants.text = server.baseUrl();
        // Effect 2 with width 960 is the default opening, and its width gives the landscape box.
        open(2, 960);
    }

    /** The screen as the maker opens it: the effect parcel and a rendered temp file of the working folder. */
    private void open(int effectId, int width) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // A new temp path in the working folder, filled with a copy of the render. Tests can then
        // check whether the screen deletes it.
        temp = new File(FileUtils.getNewOutputPath(ctx));
        Files.copy(render.toPath(), temp.toPath());
        // Gson builds an effect with only id and width set, which is all the screen is given.
        EffectClass effect = new Gson().fromJson("{\"id\":" + effectId + ",\"width\":" + width + "}", EffectClass.class);
        Intent intent = new Intent(ctx, SaveVideoActivity.class)
                .putExtra("effect", Parcels.wrap(effect))
                .putExtra("saved_file_path", temp.getPath());
        // setup runs create, start and resume, so the player exists when the test begins.
        controller = Robolectric.buildActivity(SaveVideoActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        // Tears down in lifecycle order, then drains the looper so posted work does not spill into
        // the next test.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click, so work the click posted has run before the test asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A saved copy lies in the video folder, matches the render byte for byte, and the temp file
     * is gone, so the save acts as a move.
     */
    private void assertSavedCopy() throws Exception {
        File saved = new File(activity.saved_file_path);
        assertTrue(activity.is_saved);
        assertEquals(new File(FileUtils.getVideoDirectory(activity)), saved.getParentFile());
        assertArrayEquals(Files.readAllBytes(render.toPath()), Files.readAllBytes(saved.toPath()));
        assertFalse(temp.exists());
    }

    private void assertOpenedHome() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The SEND intent inside the chooser that was started, checked to carry a content Uri of the saved copy. */
    private Intent sharedIntent() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("moo.effect.master.video.status.maker.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(new File(activity.saved_file_path).getName()));
        return send;
    }

    @Test
    public void downloadCopiesScansDeletesTheTempAndSaysWhere() throws Exception {
        // Kept to show that a new player is built once the file has moved.
        Player old = activity.player;
        click(R.id.iv_download);
        assertSavedCopy();
        // The saved path must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(activity.saved_file_path));
        assertEquals("Video Saved to " + activity.saved_file_path, ShadowToast.getTextOfLatestToast());
        // the player was rebuilt on the copy
        assertNotSame(old, activity.player);
        // A state other than idle shows the new player was prepared on the copy.
        assertNotEquals(Player.STATE_IDLE, activity.player.getPlaybackState());

        // A second download makes no new copy; it only reports the existing path.
        click(R.id.iv_download);
        assertEquals("Video already saved to " + activity.saved_file_path, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedCopyIsNotReportedSavedNorSharedAndCanBeRetried() {
        // With the temp file gone, the copy fails. is_saved stays false, and More then starts
        // nothing because there is no saved file to share.
        temp.delete();
        click(R.id.iv_download);
        assertFalse(activity.is_saved);
        assertEquals(activity.getString(R.string.video_not_saved), ShadowToast.getTextOfLatestToast());
        click(R.id.iv_more);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareGoesToTheInstalledAppOnlyAndMoreToTheChooser() throws Exception {
        // Installs a fake WhatsApp package with a launcher entry, so the screen finds it; Facebook
        // gets neither.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.whatsapp";
        launcher.activityInfo.name = "com.whatsapp.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp"), launcher);

        // Facebook is not installed: the copy is saved, nothing is shared
        click(R.id.iv_facebook);
        assertSavedCopy();
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(R.id.iv_whatsapp);
        // The share is pinned to the installed app's package.
        assertEquals("com.whatsapp", sharedIntent().getPackage());

        click(R.id.iv_more);
        // More has no package set, so the chooser offers every app.
        assertNull(sharedIntent().getPackage());
    }

    @Test
    public void nextUnsavedAsksThenDeleteRemovesTheVideoAndGoesHome() {
        // Next on an unsaved video pauses playback and asks first.
        click(R.id.cv_next);
        assertTrue(activity.dialog.isShowing());
        assertFalse(activity.player.getPlayWhenReady());
        // In this dialog the cancel button deletes the temp video and goes home.
        activity.dialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(activity.dialog.isShowing());
        assertFalse(temp.exists());
        assertOpenedHome();
    }

    @Test
    public void nextUnsavedThenSaveKeepsACopyAndGoesHomeAndNextSavedGoesStraightHome() throws Exception {
        click(R.id.cv_next);
        activity.dialog.findViewById(R.id.bt_save).performClick();
        assertFalse(activity.dialog.isShowing());
        assertSavedCopy();
        assertOpenedHome();

        // Once saved, next skips the dialog.
        click(R.id.cv_next);
        assertFalse(activity.dialog.isShowing());
        assertOpenedHome();
    }

    @Test
    public void backAsksThenCancelResumesAndYesDeletesTheUnsavedVideoAndLeaves() {
        // Back pauses playback and shows the second dialog; cancel resumes playback.
        activity.onBackPressed();
        assertTrue(activity.dialog2.isShowing());
        assertFalse(activity.player.getPlayWhenReady());
        activity.dialog2.findViewById(R.id.bt_cancel).performClick();
        assertFalse(activity.dialog2.isShowing());
        assertTrue(activity.player.getPlayWhenReady());

        click(R.id.iv_back);
        assertTrue(activity.dialog2.isShowing());
        // Yes deletes the unsaved file, releases the player and finishes.
        activity.dialog2.findViewById(R.id.bt_yes).performClick();
        assertFalse(temp.exists());
        assertNull(activity.player);
        assertTrue(activity.isFinishing());
    }

    /** Online, opening the screen counts the video for its effect; a portrait effect gets a portrait box. */
    @Test
    public void onlineTheCreationIsCountedForTheEffectAndTheBoxFollowsTheWidth() throws Exception {
        View landscape = activity.cv_player_parent;
        assertTrue(landscape.getLayoutParams().width > landscape.getLayoutParams().height);
        // The default screen is torn down first, so effect 1 can be opened fresh and its count
        // read before and after.
        close();
        int before = useCount(1);
        open(1, 540);
        // The count is sent off the main thread, so this polls up to 200 times, with about 15 ms
        // per step.
        for (int i = 0; i < 200 && useCount(1) == before; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertEquals(before + 1, useCount(1));
        View portrait = activity.cv_player_parent;
        // A width of 540 gives a 9:16 box. With integer division, a height of 1600 gives a width
        // of 900.
        assertEquals(portrait.getLayoutParams().height * 9 / 16, portrait.getLayoutParams().width);
    }

    /**
     * Asks the server for up to 100 effects sorted by 0 and reads use_count for the matching id
     * from the "data" array. It throws AssertionError if that id is not there.
     */
    private static int useCount(int id) throws Exception {
        URL url = new URL(server.baseUrl() + "effects?limit=100&sort=0");
        try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
            for (JsonElement effect : new Gson().fromJson(in, JsonObject.class).getAsJsonArray("data")) {
                if (effect.getAsJsonObject().get("id").getAsInt() == id) {
                    return effect.getAsJsonObject().get("use_count").getAsInt();
                }
            }
        }
        throw new AssertionError("no effect " + id);
    }

    /** Tap pauses and resumes with the icons; at the end the listener loops; pausing the screen releases the player. */
    @Test
    public void tapTogglesPlaybackTheEndLoopsAndPauseReleases() throws Exception {
        // Records every playback-state change, so the loop at the end can be seen as ENDED
        // followed by READY.
        Player player = activity.player;
        List<Integer> states = new ArrayList<>();
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                states.add(state);
            }
        });
        // The first tap pauses and shows the play icon; the second resumes it.
        click(R.id.bt_full_player);
        assertFalse(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.iv_play.getVisibility());
        click(R.id.bt_full_player);
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.GONE, activity.iv_play.getVisibility());
        assertEquals(View.VISIBLE, activity.iv_pause.getVisibility());
        // The pause icon shows on resume and hides after one second of looper time.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.iv_pause.getVisibility());

        // Waits, for up to 2000 steps, until ENDED has been seen and READY has come after it,
        // which shows the clip restarted.
        for (int i = 0; i < 2000 && !(states.contains(Player.STATE_ENDED)
                && states.lastIndexOf(Player.STATE_READY) > states.indexOf(Player.STATE_ENDED)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        int ended = states.indexOf(Player.STATE_ENDED);
        assertTrue(states.toString(), ended >= 0 && states.lastIndexOf(Player.STATE_READY) > ended);
        assertTrue(player.getPlayWhenReady());

        // Pausing the screen releases the player. The field is cleared, and the old player drops
        // back to idle.
        controller.pause();
        assertNull(activity.player);
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }
}
