/*
 * Robolectric tests of the saved-videos screen that write fake clips into the app's video folder,
 * build the activity and run the main looper so the list can fill. They check which files are
 * listed, that tapping a tile starts the player for a result, and that each RESULT_OK answer makes
 * the screen reread the folder. The files' widths are registered with
 * ShadowMediaMetadataRetriever, so the screen can read a width without any real decoding.
 */
package moo.effect.master.video.status.maker.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class DownloadedVideoActivityTest {

    /**
     * Writes size zero-filled bytes to dir/name and registers a width of 540 for that path. It
     * returns the path, which is the form the adapter's localPaths are compared in.
     */
    private static String file(String dir, String name, int size) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[size]);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "540");
        return file.getPath();
    }

    @Test
    public void listsTheSavedVideosOpensThePlayerAndReloadsAfterADelete() throws Exception {
        String dir = FileUtils.getVideoDirectory(RuntimeEnvironment.getApplication());
        // The check below expects only the two 4096-byte Video_ clips, so the 100-byte .mp4 and
        // the .txt file must both be left off the list.
        String first = file(dir, "Video_1.mp4", 4096);
        String second = file(dir, "Video_2.mp4", 4096);
        file(dir, "broken.mp4", 100);
        file(dir, "notes.txt", 4096);
        DownloadedVideoActivity activity = Robolectric.buildActivity(DownloadedVideoActivity.class).setup().get();
        // Gives posted and delayed main-thread work 100 ms of looper time, so the list is filled
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Compared as sets, because the test does not fix the order in which the folder is listed.
        assertEquals(new HashSet<>(Arrays.asList(first, second)), new HashSet<>(activity.videoAdapter.localPaths));

        // Whichever clip the adapter put first is tapped, so the rest of the test holds for either
        // listing order.
        String tapped = activity.videoAdapter.localPaths.get(0);
        activity.videoList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_theme_image).performClick();
        ShadowActivity.IntentForResult player = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(12, player.requestCode);
        assertEquals(VideoPlayActivity.class.getName(), player.intent.getComponent().getClassName());
        assertEquals(tapped, player.intent.getStringExtra("saved_file_path"));

        // The player deletes the video and answers RESULT_OK.
        new File(tapped).delete();
        // Replays the player's answer with the same request intent. The activity must then rebuild
        // the list from what is still on disk.
        shadowOf(activity).receiveResult(player.intent, Activity.RESULT_OK, null);
        // The clip that was not tapped, and so is still on disk.
        String left = tapped.equals(first) ? second : first;
        assertEquals(Collections.singletonList(left), activity.videoAdapter.localPaths);
        assertEquals(1, activity.videoAdapter.getItemCount());

        new File(left).delete();
        // With both clips deleted, the next reload finds nothing and must switch to the empty
        // view.
        shadowOf(activity).receiveResult(player.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.noVideoView.getVisibility());
        assertEquals(View.GONE, activity.videoList.getVisibility());

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoWithoutWidthIsListedInTheLandscapeBox() throws Exception {
        String dir = FileUtils.getVideoDirectory(RuntimeEnvironment.getApplication());
        // No metadata is registered for this file, so the screen gets no width for it.
        Files.write(new File(dir, "Video_3.mp4").toPath(), new byte[4096]);
        DownloadedVideoActivity activity = Robolectric.buildActivity(DownloadedVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View image = activity.videoList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_theme_image);
        // A box lower than it is wide is the landscape box.
        assertTrue(image.getLayoutParams().height < image.getWidth());
    }
}
