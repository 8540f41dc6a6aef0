/*
 * Lists the device's audio tracks from MediaStore and shows them in a vertical list through
 * AudioAdapter. Only tracks whose whole-second length is at least the minimum passed in the
 * launching intent and under 420 seconds are kept. A background AsyncTask fills audioItems, and on
 * the main thread it either attaches the adapter or shows the empty-state view. The activity also
 * holds the MediaPlayer and the playing and paused row positions. onPause releases the player,
 * resets both positions and pushes the reset to the adapter through updatePlayState.
 */
package moo.effect.master.video.status.maker.dashboard;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.AudioAdapter;
import app.ads.FrameAdBanner;
import app.albetia.ui.AlbeTiaFragment;
import moo.effect.master.video.status.maker.base.decoration.BottomSpacingDecoration;
import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.modalclass.AudioClass;

public class AudioListActivity extends AppCompatActivity {

    public Context appContext;
    public RecyclerView audioList;
    public AudioAdapter audioAdapter;
    public ArrayList<AudioClass> audioItems = new ArrayList<>();
    public ContentResolver contentResolver;
    public Uri audioUri;
    /**
     * -1 means no row is paused; the same sentinel is used for playingPosition below.
     */
    public int pausedPosition = -1;
    public int playingPosition = -1;
    public AudioClass selectedAudio;
    public Handler handler = new Handler();
    /**
     * Created with the activity and set to null by onPause after release, so any later use must
     * check for null first.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * This default is always replaced in onCreate by the DURATION extra, which falls back to 0
     * when the extra is absent.
     */
    public int minDuration = 22;
    /**
     * Base URI for album art; each track's ALBUM_ID is appended to it to build that track's art
     * URI.
     */
    public Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
    public ImageButton backButton;
    public AlbeTiaFragment audioCutFragment;
    public Cursor audioCursor;
    public RelativeLayout noAudioView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FrameLayout bannerAds = findViewById(R.id.banner_ads);
        FrameAdBanner frameAdBanner = new FrameAdBanner(this, bannerAds);
        frameAdBanner.loadAd();

        noAudioView = findViewById(R.id.no_audio_view);
        audioList = findViewById(R.id.rv_audio_list);
        backButton = findViewById(R.id.ib_icon_back_audio);
        backButton.setOnClickListener(this::onClick);
        appContext = getApplicationContext();
        // Compared against whole seconds in doInBackground; with 0, every track shorter than 420 s
        // passes the filter.
        minDuration = getIntent().getIntExtra("DURATION", 0);
        audioList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        audioList.addItemDecoration(new BottomSpacingDecoration(this));
        audioCutFragment = new AlbeTiaFragment();

        // Started only after appContext and minDuration are set, because doInBackground reads
        // both.
        new LoadAudioTask().execute();
    }

    private void onClick(View view) { onBackPressed(); }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // After release this MediaPlayer instance cannot be prepared or played again, so it is
            // dropped and no row is left playing or paused.
            mediaPlayer.release();
            mediaPlayer = null;
            playingPosition = -1;
            pausedPosition = -1;
            if (audioAdapter != null) {
                // The adapter is told that no row is playing or paused, so no row keeps a stale
                // play state after the player is gone.
                audioAdapter.updatePlayState(-1, -1);
            }
        }
    }

    public class LoadAudioTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Retrieve audio data from MediaStore and store it in audioItems list
            contentResolver = appContext.getContentResolver();
            audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // A null projection, selection and sort order return every column of every external
            // audio row in the provider's default order.
            audioCursor = contentResolver.query(audioUri, null, null, null, null);
            if (audioCursor != null) {
                while (audioCursor.moveToNext()) {
                    int durationColumn = audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                    int duration = audioCursor.getInt(durationColumn);
                    // Integer division truncates: 22 999 ms gives 22 s, which passes a minimum of
                    // 22; 419 999 ms gives 419 and is kept; 420 000 ms gives 420 and is dropped.
                    int seconds = duration / 1000;
                    if (seconds >= minDuration && seconds < 420) {
                        String data = audioCursor.getString(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        String title = audioCursor.getString(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                        String albumName = audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                        // The stored duration is the raw millisecond value, not the truncated
                        // seconds.
                        audioItems.add(new AudioClass(
                                title,
                                data,
                                duration,
                                ContentUris.withAppendedId(albumArtUri, audioCursor.getLong(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))),
                                albumName
                        ));
                    }
                }
                audioCursor.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The adapter is still attached below with the empty list, so the list view exists
            // even while it is hidden.
            if (audioItems.size() == 0) {
                audioList.setVisibility(View.GONE);
                noAudioView.setVisibility(View.VISIBLE);
            }
            // Runs on the main thread after doInBackground has finished, so the adapter receives
            // the fully built list.
            audioAdapter = new AudioAdapter(AudioListActivity.this, audioItems);
            audioList.setAdapter(audioAdapter);
        }
    }
}
