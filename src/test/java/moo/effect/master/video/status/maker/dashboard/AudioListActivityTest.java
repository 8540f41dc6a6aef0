/*
 * Runs AudioListActivity against a fake MediaStore provider and the MediaPlayer shadow. The
 * activity lists the device's tracks from the requested duration up to just under 420 s. A tap
 * plays, pauses, resumes or switches tracks, and a row's use button opens a trim sheet whose range
 * seekbar sets a start. Trim returns the track and that start as the result. setUp registers the
 * provider, runs AsyncTasks inline and gives each track path a length. Each test opens the
 * activity with a duration extra and pumps the main looper between taps.
 */
package moo.effect.master.video.status.maker.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import app.adapters.AudioAdapter;
import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.modalclass.AudioClass;

@RunWith(RobolectricTestRunner.class)
public class AudioListActivityTest {

    /** MediaStore's "media" authority: the device's tracks as rows (path, name, album, album id, ms). */
    public static class Media extends ContentProvider {
        /**
         * The lengths in ms sit just below and at both limits. 14999 and 15000 bracket 15 s, and
         * 419999 and 420000 bracket 420 s, so a 15 s request lists only b and c.
         */
        static final Object[][] ROWS = {
                {"/m/a.mp3", "a.mp3", "Album A", 1L, 14999}, {"/m/b.mp3", "b.mp3", "Album B", 2L, 15000},
                {"/m/c.mp3", "c.mp3", "Album C", 3L, 419999}, {"/m/d.mp3", "d.mp3", "Album D", 4L, 420000}};

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection and sort order and always returns all four rows, so the
         * length filtering seen in the tests happens in the activity.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The columns carry MediaStore's names for path, display name, album, album id and
            // duration.
            MatrixCursor c = new MatrixCursor(new String[]{"_data", "_display_name", "album", "album_id", "duration"});
            for (Object[] row : ROWS) c.addRow(row);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(Media.class).create("media");
        // AsyncTasks then run at once on the calling thread, so the track list loads during setup
        // and idling.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // as on a device, a call in the wrong state throws
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.ASSERT));
        // The shadow needs MediaInfo for each data source it is given; the second argument is the
        // preparation delay, which is 0 here.
        for (Object[] row : Media.ROWS) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((String) row[0]),
                    new ShadowMediaPlayer.MediaInfo((Integer) row[4], 0));
        }
    }

    /**
     * Runs every message due on the main looper, such as posted adapter updates and player
     * callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Holds the last activity opened, so tests can drive lifecycle steps such as pause and resume.
     */
    private ActivityController<AudioListActivity> controller;

    /**
     * DURATION is the shortest track length to list, in seconds: open(15) shows b and c, and
     * open(421) shows none.
     */
    private AudioListActivity open(int duration) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioListActivity.class)
                .putExtra("DURATION", duration);
        controller = Robolectric.buildActivity(AudioListActivity.class, intent).setup();
        AudioListActivity activity = controller.get();
        idle();
        return activity;
    }

    /**
     * An id of 0 returns the row's item view itself. A holder exists only for rows that are laid
     * out, so the looper is idled first.
     */
    private static View row(AudioListActivity a, int position, int id) {
        idle();
        View item = a.audioList.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /**
     * Reads the activity's current player, which changes whenever a different track is loaded.
     */
    private static ShadowMediaPlayer player(AudioListActivity a) {
        return shadowOf(a.mediaPlayer);
    }

    @Test
    public void listsTracksFromDurationUpTo420Seconds() {
        AudioListActivity a = open(15);
        AudioAdapter adapter = (AudioAdapter) a.audioList.getAdapter();
        // 15 s excludes a at 14999 ms and d at 420000 ms, which leaves b and c in provider order.
        assertEquals(2, adapter.getItemCount());
        assertEquals("b.mp3", ((TextView) row(a, 0, R.id.tv_audio_name)).getText().toString());
        assertEquals("Album B", ((TextView) row(a, 0, R.id.tv_audio_album)).getText().toString());
        // The image is the album-art URI built from b's album id, 2.
        assertEquals("content://media/external/audio/albumart/2", adapter.audioList.get(0).getImage().toString());
        assertEquals("/m/c.mp3", adapter.audioList.get(1).getAudioPath());
        assertEquals(View.GONE, a.noAudioView.getVisibility());

        // 421 s is longer than every track, so the empty view shows and the list hides.
        AudioListActivity none = open(421);
        assertEquals(View.VISIBLE, none.noAudioView.getVisibility());
        assertEquals(View.GONE, none.audioList.getVisibility());
    }

    @Test
    public void tapPlaysPausesResumesAndSwitches() {
        AudioListActivity a = open(15);
        // The first tap loads b into the player and starts it, and the row shows its pause icon
        // and use button.
        row(a, 0, 0).performClick();
        idle();
        MediaPlayer first = a.mediaPlayer;
        assertEquals(DataSource.toDataSource("/m/b.mp3"), player(a).getDataSource());
        assertEquals(State.STARTED, player(a).getState());
        assertEquals(View.VISIBLE, row(a, 0, R.id.ic_action_pause).getVisibility());
        assertEquals(View.VISIBLE, row(a, 0, R.id.cv_use).getVisibility());

        // A second tap on the playing row pauses the same player.
        row(a, 0, 0).performClick();
        idle();
        assertEquals(State.PAUSED, player(a).getState());
        assertEquals(View.VISIBLE, row(a, 0, R.id.ic_action_play).getVisibility());

        // A third tap resumes without creating a new player.
        row(a, 0, 0).performClick();
        idle();
        assertSame(first, a.mediaPlayer);
        assertEquals(State.STARTED, player(a).getState());

        // pause the first, play the second, then tap the first again: it loads its own track
        row(a, 0, 0).performClick();
        // Switching rows releases the first player, as its END state shows, and hides the first
        // row's use button.
        row(a, 1, 0).performClick();
        idle();
        assertEquals(DataSource.toDataSource("/m/c.mp3"), player(a).getDataSource());
        assertEquals(State.STARTED, player(a).getState());
        assertEquals(State.END, shadowOf(first).getState());
        assertEquals(View.INVISIBLE, row(a, 0, R.id.cv_use).getVisibility());
        // Because the old player was released, the first row now gets a new player loaded with b.
        row(a, 0, 0).performClick();
        idle();
        assertEquals(DataSource.toDataSource("/m/b.mp3"), player(a).getDataSource());
        assertEquals(State.STARTED, player(a).getState());
        assertNotSame(first, a.mediaPlayer);
    }

    @Test
    public void aTrackThatCannotBeReadLeavesNoRowPlaying() {
        // Setting b as the data source now throws IOException, so its playback never starts.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/m/b.mp3"), new IOException("unreadable"));
        AudioListActivity a = open(15);
        row(a, 0, 0).performClick();
        idle();
        // A playingPosition of -1 means no row is marked as playing after the failure.
        assertEquals(-1, a.playingPosition);
        // A second tap still leaves the row showing play, because no player was ever started for
        // it.
        row(a, 0, 0).performClick();
        idle();
        assertEquals(View.VISIBLE, row(a, 0, R.id.ic_action_play).getVisibility());
    }

    @Test
    public void leavingAndComingBackTwiceStopsThePlayingRow() {
        AudioListActivity a = open(15);
        // Plays row 1 and opens its sheet before the screen is left.
        openSheet(a, 1);
        // After two pause and resume rounds row 1 shows play, so leaving the screen stopped its
        // playback.
        controller.pause().resume().pause().resume();
        assertEquals(View.VISIBLE, row(a, 1, R.id.ic_action_play).getVisibility());

        // the open sheet still takes a drag
        dragStartTo60Seconds(a);
        assertEquals("01:00", ((TextView) sheetView(a, R.id.tv_cut_start)).getText().toString());

        // A tap afterwards starts playback again.
        row(a, 1, 0).performClick();
        idle();
        assertEquals(State.STARTED, player(a).getState());
    }

    /**
     * The trim sheet's views live in the fragment's dialog, not in the activity's layout.
     */
    private static View sheetView(AudioListActivity a, int id) {
        return a.audioCutFragment.getDialog().findViewById(id);
    }

    /**
     * Sends one touch at x with a fixed y of 10; the event's down time and event time are both the
     * current uptime.
     */
    private static void touch(View v, int action, float x) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Plays the row and opens its "use" sheet. */
    private static void openSheet(AudioListActivity a, int position) {
        // The first click starts the row playing, which shows the use button that the second click
        // presses.
        row(a, position, 0).performClick();
        row(a, position, R.id.cv_use).performClick();
        idle();
    }

    /** Drags the sheet's left thumb to 60 s of the 419 s track. */
    private static void dragStartTo60Seconds(AudioListActivity a) {
        CrystalRangeSeekbar bar = (CrystalRangeSeekbar) sheetView(a, R.id.rangeSeekbar);
        // The position maths below needs a laid-out width.
        assertTrue(bar.getWidth() > 0);
        // r is 12 dp in pixels, taken as the thumb inset at each end of the bar.
        float r = 12 * bar.getResources().getDisplayMetrics().density;
        touch(bar, MotionEvent.ACTION_DOWN, r);
        // The usable track is the width minus 2r, and 60/419 of it past r maps to 60 s of the 419
        // s track. For a 1000 px bar with r at 12 px, the touch lifts at 12 + 0.1432 × 976 ≈ 151.8
        // px.
        touch(bar, MotionEvent.ACTION_UP, r + 60f / 419 * (bar.getWidth() - 2 * r));
        idle();
    }

    @Test
    public void useOpensSheetDragSeeksAndTrimReturnsTheTrack() {
        AudioListActivity a = open(15);
        openSheet(a, 1);
        assertTrue(a.audioCutFragment.getDialog().isShowing());
        // 419999 ms shows as 06:59, and the cut end starts at 15 s, the requested duration.
        assertEquals("06:59", ((TextView) sheetView(a, R.id.tv_audio_end)).getText().toString());
        assertEquals("00:15", ((TextView) sheetView(a, R.id.tv_cut_end)).getText().toString());

        // drag the left thumb to 60 s: the 15 s gap follows, the labels show it, the preview seeks there
        dragStartTo60Seconds(a);
        assertEquals("01:00", ((TextView) sheetView(a, R.id.tv_cut_start)).getText().toString());
        assertEquals("01:15", ((TextView) sheetView(a, R.id.tv_cut_end)).getText().toString());
        // The preview player seeks to the new start, 60000 ms.
        assertEquals(60000, a.mediaPlayer.getCurrentPosition());

        // Trim finishes the activity with RESULT_OK, the start in whole seconds as text, and the
        // track wrapped by Parceler.
        sheetView(a, R.id.bt_trim).performClick();
        idle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("60", result.getStringExtra("start_time"));
        AudioClass track = Parcels.unwrap(result.getParcelableExtra("audio_path"));
        assertEquals("/m/c.mp3", track.getAudioPath());
        assertEquals("c.mp3", track.getAudioName());
    }

    @Test
    public void closeDismissesSheetAndBackLeaves() {
        AudioListActivity a = open(15);
        openSheet(a, 0);
        // A non-cancelable dialog fragment is not dismissed by back or an outside touch, so the
        // close button is the way out.
        assertFalse(a.audioCutFragment.isCancelable());
        sheetView(a, R.id.bt_close).performClick();
        idle();
        // Closing removes the fragment but leaves the activity open.
        assertFalse(a.audioCutFragment.isAdded());
        assertFalse(a.isFinishing());

        // The back icon finishes the activity.
        a.findViewById(R.id.ib_icon_back_audio).performClick();
        assertTrue(a.isFinishing());
    }
}
