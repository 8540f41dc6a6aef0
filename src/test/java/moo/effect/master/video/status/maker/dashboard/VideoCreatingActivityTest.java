/*
 * Exercises the create screen on effect packages unpacked from stubs/server/files: FFmpeg command
 * lines built from an effect's config, rendering and the hand-off to the save screen, image
 * picking and cropping, music choice, the back dialog and the preview player. open() reads the
 * effect's metadata from stubs/server/effects.json, unzips the matching package, starts the
 * activity with the effect as a Parceler extra and pumps the main looper until the player exists.
 * It also keeps the controller in a static field for tests that drive the lifecycle. Recording
 * captures the commands instead of encoding, so their text can be compared.
 */
package moo.effect.master.video.status.maker.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.view.listeners.VideoCreatingPlayerEventListener;
import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.modalclass.AudioClass;
import moo.effect.master.video.status.maker.modalclass.EffectClass;
import moo.effect.master.video.status.maker.utils.FileUtils;

/** The create screen over the server replacement's effect packages (stubs/server/files/*.zip). */
@RunWith(RobolectricTestRunner.class)
public class VideoCreatingActivityTest {

    /** Keeps the FFmpeg argument lists instead of running them. */
    public static class Recording extends VideoCreatingActivity {
        /**
         * Each entry is one command's arguments joined with single spaces, in call order, so index
         * 0 holds the first task that ran.
         */
        final List<String> commands = new ArrayList<>();

        @Override
        public void executeFfmpeg(String[] command) {
            commands.add(String.join(" ", command));
        }
    }

    @Before
    public void clearDecoderCache() {
        // ExoPlayer keeps decoder lookups in static state that outlives one Robolectric test;
        // clearing it makes each test query the codecs of its own environment.
        MediaCodecUtil.clearDecoderInfoCache();
    }

    /** The last screen that open() started. */
    static ActivityController<? extends VideoCreatingActivity> controller;

    /** Unpacks the package as the download does and opens the screen on its effect; waits for the player. */
    static <T extends VideoCreatingActivity> T open(Class<T> type, String pkg) throws Exception {
        // All entries are scanned and the last one whose asset_name equals pkg + ".zip" is kept;
        // if none matches, effect stays null and the screen starts with a wrapped null.
        EffectClass effect = null;
        for (EffectClass e : new Gson().fromJson(new FileReader("stubs/server/effects.json"), EffectClass[].class)) {
            if (e.getAsset_name().equals(pkg + ".zip")) effect = e;
        }
        // The target is the effects folder with the package name appended without a separator, so
        // that folder path must already end in one, as the "hearts/" paths built in the tests
        // assume.
        FileUtils.unzip("stubs/server/files/" + pkg + ".zip", FileUtils.getEffectsFolderPath(RuntimeEnvironment.getApplication()) + pkg);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("effect", Parcels.wrap(effect));
        ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
        controller = started;
        T activity = started.get();
        // Waits up to 10 s of wall time because the player is only created after the screen's own
        // asynchronous setup.
        waitFor(() -> activity.player != null, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lays out the slots
        return activity;
    }

    static void waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        // Each round checks the condition, fails with "timed out" once the wall-clock deadline has
        // passed, advances the looper by 10 ms and sleeps 5 ms, so background threads get real
        // time and posted callbacks get looper time; 1000L keeps the product in long.
        for (long end = System.currentTimeMillis() + seconds * 1000L; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void commandListsFollowTheConfig() throws Exception {
        Recording hearts = open(Recording.class, "hearts");
        String d = FileUtils.getEffectsFolderPath(hearts) + "hearts/";
        // Leading and trailing spaces let this be spliced between the map options and the rate
        // options.
        String x264 = " -c:v libx264 -preset ultrafast -pix_fmt yuv420p ";
        // Each image becomes an input looped for 1 s; hearts has two image slots.
        String images = "-loop 1 -t 1 -i " + d + "image1.png -loop 1 -t 1 -i " + d + "image2.png";
        // Run once without audio, giving commands[0], and again after music is set, giving
        // commands[1].
        hearts.new MainCommandTask().doInBackground();
        hearts.selectedAudio = new AudioClass("Song", "/music/song.mp3", 60000, null, "Album");
        hearts.audioStartTime = "12";
        hearts.new MainCommandTask().doInBackground();
        // Traced: input 0 is bg.mp4 and inputs 1 and 2 are the images; each image is scaled to
        // 140x250 with square pixels and faded in over 0.3 s as i0 and i1, then concat n=2 joins
        // them into s, which is overlaid on the background at x 20, y 35 and ends with the shorter
        // stream.
        String graph = "[1:v]scale=140:250,setsar=1,fade=t=in:d=0.3[i0];[2:v]scale=140:250,setsar=1,fade=t=in:d=0.3[i1];"
                + "[i0][i1]concat=n=2:v=1:a=0[s];[0:v][s]overlay=20:35:shortest=1[v]";
        String main = "-i " + d + "bg.mp4 " + images;
        String tail = x264 + "-r 10 -flags +global_header -qscale:v 3";
        assertEquals(main + " -filter_complex " + graph + " -map [v]" + tail, withoutOutput(hearts.commands.get(0)));
        // With audio, "-ss 12" seeks the song to 12 s and it becomes input 3 after the background
        // and two images, hence -map 3:a; -shortest stops at the shorter of video and audio.
        assertEquals(main + " -ss 12 -i /music/song.mp3 -filter_complex " + graph + " -map [v] -map 3:a -shortest" + tail,
                withoutOutput(hearts.commands.get(1)));
        // The output path is the last space-separated token, which withoutOutput strips before the
        // comparisons above.
        assertTrue(hearts.commands.get(1).endsWith(" " + hearts.outputPath));
        assertTrue(hearts.outputPath.startsWith(FileUtils.getAppFolderPath(hearts)));

        // The "newfile" marker: images come first, then the template, and sections a b c d.
        Recording bloom = open(Recording.class, "bloom");
        assertTrue(bloom.hasNewFile);
        bloom.new AlternateCommandTask().doInBackground();
        bloom.selectedAudio = hearts.selectedAudio;
        bloom.audioStartTime = "0";
        bloom.new AlternateCommandTask().doInBackground();
        d = FileUtils.getEffectsFolderPath(bloom) + "bloom/";
        String start = "-loop 1 -t 1 -i " + d + "image1.png -loop 1 -t 1 -i " + d + "image2.png -i " + d + "petals.mp4";
        // The filter graph is cut out with a pattern that assumes it holds no spaces; parts[0] is
        // then the inputs and parts[1] everything after the graph.
        String[] parts = withoutOutput(bloom.commands.get(1)).split(" -filter_complex \\S+ ");
        // For a newfile package, the images are inputs 0 and 1, the template petals.mp4 is input 2
        // and the song is input 3.
        assertEquals(start + " -ss 0 -i /music/song.mp3", parts[0]);
        assertEquals("-shortest" + x264 + "-r 10 -flags +global_header -qscale:v 3", parts[1]);
        // Without audio the command starts with the same inputs, and its graph begins by scaling
        // input 0, an image, to 180x320.
        assertTrue(bloom.commands.get(0).startsWith(start + " -filter_complex [0:v]scale=180:320,setsar=1,fade="));
    }

    static String withoutOutput(String command) {
        // Drops the last space and everything after it; a command with no space gives lastIndexOf
        // -1 and substring throws.
        return command.substring(0, command.lastIndexOf(' '));
    }

    @Test
    public void nextRendersTheVideoAndOpensTheSaveScreen() throws Exception {
        VideoCreatingActivity activity = open(VideoCreatingActivity.class, "hearts");
        ShadowActivity shadow = shadowOf(activity);
        float[] progress = new float[1];
        // Only the maximum is kept, since the value may be reported many times; the assertion
        // below expects at least 1500 ms of the 2 s video.
        activity.circleProgress.setOnProgressChangedListener(value -> progress[0] = Math.max(progress[0], value));
        activity.findViewById(R.id.cv_next).performClick();
        assertTrue(activity.creatingDialog.isShowing());
        Intent[] save = new Intent[1];
        // Up to 60 s because the plain activity runs real FFmpeg; the lambda stores each poll's
        // result because getNextStartedActivity removes the intent it returns.
        waitFor(() -> (save[0] = shadow.getNextStartedActivity()) != null, 60);

        assertEquals(SaveVideoActivity.class.getName(), save[0].getComponent().getClassName());
        assertFalse(activity.creatingDialog.isShowing());
        assertTrue("progress in ms of the 2 s video: " + progress[0], progress[0] >= 1500);
        String video = save[0].getStringExtra("saved_file_path");
        assertEquals(activity.outputPath, video);
        assertEquals(activity.effect.getId(), ((EffectClass) Parcels.unwrap(save[0].getParcelableExtra("effect"))).getId());
        // Needs ffprobe on the PATH; it prints codec type, width and height of each video stream
        // as CSV without keys, so one 180x320 stream reads "video,180,320".
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries",
                "stream=codec_type,width,height", "-of", "csv=p=0", video).start();
        assertEquals("video,180,320", new String(probe.getInputStream().readAllBytes()).trim());
    }

    @Test
    public void pickedImageIsCroppedToItsSlotRatio() throws Exception {
        VideoCreatingActivity activity = open(VideoCreatingActivity.class, "bloom");
        ShadowActivity shadow = shadowOf(activity);
        // slot 1 of bloom asks for 1:1; the picked 90x160 image is cut to its centred 90x90
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_image_select).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File picked = new File(FileUtils.getEffectsFolderPath(activity) + "bloom/image1.png");
        // Delivers the pick result to the screen's onActivityResult, which is expected to start
        // the crop request next.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        // Runs the real UCropActivity on the crop intent and hands its result code and intent back
        // as if it had returned, so the cropped file really gets written.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        String slot = FileUtils.getAppFolderPath(activity) + "image1.png";
        // Both the activity's list and the adapter's list must point at the cropped file for slot
        // 1.
        assertEquals(slot, activity.imagePaths.get(1));
        assertEquals(slot, activity.imageAdapter.imagePaths.get(1));
        Bitmap cropped = BitmapFactory.decodeStream(new FileInputStream(slot));
        assertEquals(90, cropped.getWidth());
        assertEquals(90, cropped.getHeight());
        // The 90x160 source cropped to its centred 90x90 keeps rows 35 to 124, so source pixel
        // (45, 80) becomes (45, 80 - 35) = (45, 45).
        assertEquals(BitmapFactory.decodeStream(new FileInputStream(picked)).getPixel(45, 80), cropped.getPixel(45, 45));
    }

    @Test
    public void chosenMusicShowsItsName() throws Exception {
        VideoCreatingActivity activity = open(VideoCreatingActivity.class, "sunset");
        activity.findViewById(R.id.fl_music_view).performClick();
        ShadowActivity.IntentForResult list = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AudioListActivity.class.getName(), list.intent.getComponent().getClassName());
        // The music list is started for result with request code 11 and receives the effect's
        // duration as DURATION.
        assertEquals(11, list.requestCode);
        assertEquals(activity.effect.getDuration(), list.intent.getIntExtra("DURATION", -1));

        AudioClass song = new AudioClass("Evening Song", "/music/evening.mp3", 90000, null, "Album");
        // The result carries the start time as the string "5" and the song, wrapped with Parceler,
        // under "audio_path".
        shadowOf(activity).receiveResult(list.intent, Activity.RESULT_OK,
                new Intent().putExtra("start_time", "5").putExtra("audio_path", Parcels.wrap(song)));
        assertEquals("Evening Song", ((TextView) activity.findViewById(R.id.tv_change_music)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_music_selection).getVisibility());
        assertEquals("/music/evening.mp3", activity.selectedAudio.getAudioPath());
    }

    @Test
    public void backAsksCancelResumesYesLeaves() throws Exception {
        VideoCreatingActivity activity = open(VideoCreatingActivity.class, "hearts");
        // Hearts gets a portrait frame whose width is 9/16 of its height with integer division, so
        // a height of 1600 gives a width of 900; the sunset test checks the landscape form.
        assertEquals(9 * activity.playerParent.getLayoutParams().height / 16, activity.playerParent.getLayoutParams().width);
        // Back opens the exit dialog and pauses the preview; Cancel closes it and resumes without
        // finishing, while Yes from the header back button finishes the screen and leaves the
        // player idle.
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        assertFalse(activity.player.getPlayWhenReady());
        activity.exitDialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertTrue(activity.player.getPlayWhenReady());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.ib_icon_back).performClick();
        activity.exitDialog.findViewById(R.id.bt_yes).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Player.STATE_IDLE, activity.player.getPlaybackState());
    }

    @Test
    public void previewLoopsShowsNextWhenReadyAndPausesOnTap() throws Exception {
        VideoCreatingActivity activity = open(VideoCreatingActivity.class, "sunset");
        assertEquals(9 * activity.playerParent.getLayoutParams().width / 16, activity.playerParent.getLayoutParams().height);
        View next = activity.findViewById(R.id.cv_next);
        // Up to 20 s, since Next only appears once the player has reached the ready state.
        waitFor(() -> next.getVisibility() == View.VISIBLE, 20);
        assertEquals(Player.STATE_READY, activity.player.getPlaybackState());
        assertEquals(Player.REPEAT_MODE_ALL, activity.player.getRepeatMode());

        View tap = activity.findViewById(R.id.bt_full_player);
        tap.performClick();
        assertFalse(activity.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.previewLayout.getVisibility());
        tap.performClick();
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals(View.GONE, activity.previewLayout.getVisibility());

        // at the end it starts over from the beginning
        activity.player.setPlayWhenReady(false);
        // The player is paused and moved to 1.5 s, then the listener is called directly with
        // STATE_ENDED, so its restart is tested without playing to the end; it must seek to 0 and
        // resume.
        activity.player.seekTo(1500);
        new VideoCreatingPlayerEventListener(activity).onPlayerStateChanged(false, Player.STATE_ENDED);
        assertEquals(0, activity.player.getCurrentPosition());
        assertTrue(activity.player.getPlayWhenReady());

        // leaving the screen releases the preview player
        Player preview = activity.player;
        controller.pause().stop().destroy();
        assertEquals(Player.STATE_IDLE, preview.getPlaybackState());
    }
}
