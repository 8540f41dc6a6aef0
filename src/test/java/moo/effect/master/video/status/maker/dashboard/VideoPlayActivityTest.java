/*
 * Covers the effect preview screen and the saved-video screen against a VideoStatusServer serving
 * stubs/server. It checks downloading and unpacking a package before opening the maker, cancelling
 * that download, skipping it when the package is already unpacked, the storage-permission refusal,
 * sharing and deleting a saved video, and how player states set the views. setUp clears two static
 * caches and starts a new server for each test; tearDown pauses a screen that is still active and
 * stops the server. Loading, playback and download run on real threads, so stepUntil alternates
 * looper time with real sleeps.
 */
package moo.effect.master.video.status.maker.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.view.listeners.VideoPlayerEventListener;
import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.modalclass.EffectClass;
import moo.effect.master.video.status.maker.utils.FileUtils;
import videostatus.server.VideoStatusServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    /**
     * One file serves as the streamed preview, the unpacked output.mp4 and the saved video.
     */
    private static final File PREVIEW = new File("stubs/server/files/hearts.mp4");

    private VideoStatusServer server;
    private Application app;
    private ActivityController<VideoPlayActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Clears the static decoder cache so each test queries the codecs of its own environment.
        MediaCodecUtil.clearDecoderInfoCache();
        // FileProvider keeps its roots in a static cache; each test has new storage folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        server = VideoStatusServer.start(new File("stubs/server"), 0);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Guarded so that a screen a test has already moved out of the active state is not paused
        // again.
        if (controller != null && controller.get().isActive) {
            controller.pause();
        }
        server.stop();
    }

    private VideoPlayActivity open(EffectClass effect, String savedFilePath) {
        Intent intent = new Intent(app, VideoPlayActivity.class)
                .putExtra("effect", Parcels.wrap(effect)).putExtra("saved_file_path", savedFilePath);
        controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        return controller.get();
    }

    private EffectClass hearts() {
        String base = server.baseUrl() + "files/";
        // Both URLs use this test's server base, so the package and the preview come from it; id 1
        // is what assertMakerOpenedFor expects.
        return new Gson().fromJson("{\"id\":1,\"name\":\"Hearts\",\"width\":540,\"asset_name\":\"hearts.zip\","
                + "\"asset_url\":\"" + base + "hearts.zip\",\"video_url\":\"" + base + "hearts.mp4\"}", EffectClass.class);
    }

    // The loader, player and download threads are real: move the clock in small steps and give them time.
    private static void stepUntil(BooleanSupplier done) throws InterruptedException {
        // At most 1500 rounds of 10 ms looper time plus a 2 ms sleep, about 15 s of looper time;
        // on timeout it returns quietly and the following assertions fail.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
    }

    private void grantStorage() {
        // Both storage permissions are granted; without them Create only shows a toast, as
        // createWithoutStoragePermissionOnlyToasts shows.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private File unpackedPreview() throws Exception {
        // Places the preview where an unpacked hearts package keeps output.mp4, so the screen
        // treats the effect as already downloaded; Files.copy throws if the file already exists.
        File output = new File(FileUtils.getEffectsFolderPath(app) + "hearts/output.mp4");
        output.getParentFile().mkdirs();
        Files.copy(PREVIEW.toPath(), output.toPath());
        return output;
    }

    private static void assertMakerOpenedFor(Activity activity, int effectId) {
        // Removes the intent it returns, so each started activity can be checked only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCreatingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(effectId, ((EffectClass) Parcels.unwrap(next.getParcelableExtra("effect"))).getId());
    }

    @Test
    public void createDownloadsThePackageUnpacksItAndOpensTheMaker() throws Exception {
        grantStorage();
        VideoPlayActivity activity = open(hearts(), null);
        stepUntil(() -> activity.player != null);
        activity.createButton.performClick();
        assertTrue(activity.downloadDialog.isShowing());

        // peek leaves the intent in place, so assertMakerOpenedFor can still take it.
        stepUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertMakerOpenedFor(activity, 1);
        File unpacked = new File(FileUtils.getEffectsFolderPath(activity) + "hearts");
        // The package is unpacked with output.mp4 and system_log, and the downloaded archive is
        // gone afterwards.
        assertTrue(new File(unpacked, "output.mp4").isFile());
        assertTrue(new File(unpacked, "system_log").isFile());
        assertFalse(downloadedZip().exists());
        assertFalse(activity.downloadDialog.isShowing());
    }

    private File downloadedZip() {
        // The folder named by the download_directory resource plus "hearts", with no ".zip"
        // suffix.
        return new File(Environment.getExternalStorageDirectory(), app.getString(R.string.download_directory) + "/hearts");
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        grantStorage();
        VideoPlayActivity activity = open(hearts(), null);
        stepUntil(() -> activity.player != null);
        activity.createButton.performClick();
        activity.downloadDialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(activity.downloadDialog.isShowing());

        // the request leaves the queue once its worker has stopped
        stepUntil(() -> activity.downloader.queue.requests.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.downloader.queue.requests.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(FileUtils.getEffectsFolderPath(activity) + "hearts").exists());
        assertFalse(downloadedZip().exists());
    }

    @Test
    public void unpackedEffectPlaysItsOutputAndOpensTheMakerAtOnce() throws Exception {
        grantStorage();
        File output = unpackedPreview();
        VideoPlayActivity activity = open(hearts(), null);
        stepUntil(() -> activity.player != null);
        // A null path was passed, yet the screen picks up the unpacked output on its own.
        assertEquals(output.getAbsolutePath(), activity.savedFilePath);

        activity.createButton.performClick();
        // No dialog appears because there is nothing to download, and the maker opens at once.
        assertFalse(activity.downloadDialog.isShowing());
        assertMakerOpenedFor(activity, 1);
    }

    @Test
    public void createWithoutStoragePermissionOnlyToasts() throws Exception {
        VideoPlayActivity activity = open(hearts(), null);
        activity.createButton.performClick();
        assertEquals(app.getString(R.string.no_permission_text), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.downloadDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savedVideoSharesAContentUriAndDeletes() throws Exception {
        File video = new File(FileUtils.getVideoDirectory(app), "Video_1.mp4");
        Files.copy(PREVIEW.toPath(), video.toPath());
        // A null effect with a saved path selects the saved-video mode: the share and delete
        // actions show and Create is hidden.
        VideoPlayActivity activity = open(null, video.getAbsolutePath());
        assertEquals(View.VISIBLE, activity.actionLayout.getVisibility());
        assertEquals(View.GONE, activity.createButton.getVisibility());

        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT; its EXTRA_STREAM must be a content
        // URI rather than a file path.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());

        activity.deleteButton.performClick();
        assertFalse(video.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playerStatesDriveTheScreen() throws Exception {
        unpackedPreview();
        VideoPlayActivity activity = open(hearts(), null);
        // ready: Create appears, the spinner goes
        stepUntil(() -> activity.createButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.createButton.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // The listener is called directly with BUFFERING to show that it brings back the spinner.
        new VideoPlayerEventListener(activity).onPlayerStateChanged(true, Player.STATE_BUFFERING);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());

        // tap pauses, tap again resumes
        activity.fullPlayerButton.performClick();
        assertFalse(activity.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.playIcon.getVisibility());
        activity.fullPlayerButton.performClick();
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.pauseIcon.getVisibility());

        // the screen repeats the video; without that, the end is looped by the listener
        activity.player.setRepeatMode(Player.REPEAT_MODE_OFF);
        List<Integer> states = new ArrayList<>();
        activity.player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                states.add(state);
            }
        });
        stepUntil(() -> states.contains(Player.STATE_ENDED)
                && states.lastIndexOf(Player.STATE_READY) > states.indexOf(Player.STATE_ENDED));
        assertTrue(states.lastIndexOf(Player.STATE_READY) > states.indexOf(Player.STATE_ENDED));
        assertTrue(activity.player.getPlayWhenReady());

        controller.pause();
        // Pausing the screen releases its player and clears the field.
        assertNull(activity.player);
    }
}
