/*
 * Plays the rendered video found at saved_file_path in an ExoPlayer view. It lets the user copy
 * that video to a new path, share it with one fixed app or through a chooser, and confirm before
 * leaving. initWithMirror builds a new player on each onResume and after each save, and onPause
 * releases it. The is_saved flag is shared by the download, share and next buttons: saveFile sets
 * it, and each caller checks it again after the call to learn whether the copy worked. onCreate
 * also sizes the player card from the effect width, builds the two confirmation dialogs and
 * reports the created video to the server when a network is available.
 */
package moo.effect.master.video.status.maker.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

import moo.effect.master.video.status.maker.utils.FileUtils;
import moo.effect.master.video.status.maker.base.BaseMediaActivity;
import app.ads.FrameAdBanner;
import app.albetia.prefs.PreferenceStore;
import app.view.listeners.SaveVideoDeleteListener;
import app.view.listeners.SaveVideoErrorCallback;
import app.view.listeners.SaveVideoExitListener;
import app.view.listeners.SaveVideoHideProgressTask;
import app.view.listeners.SaveVideoPlayListener;
import app.view.listeners.SaveVideoPlayerEventListener;
import app.view.listeners.SaveVideoResetListener;
import app.view.listeners.ZeroTimestampProvider;

import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.Service.VideoStatusClient;
import moo.effect.master.video.status.maker.Service.VideoStatusService;
import moo.effect.master.video.status.maker.modalclass.EffectClass;
import org.parceler.Parcels;

public class SaveVideoActivity extends BaseMediaActivity {
    public ImageView iv_download, iv_pause, iv_play, iv_whatsapp, iv_facebook, iv_instagram, iv_more;
    public Button bt_full_player;
    public CardView cv_next;
    public Space space_start;
    public PlayerView pv_video_player;
    public CardView cv_player_parent;
    public SimpleExoPlayer player;
    /**
     * onDestroy clears these handlers' pending callbacks, together with playerHandler below.
     */
    public Handler mainHandler = new Handler();
    public Handler h = new Handler();
    public int counter = 0;
    /**
     * is_play starts true because initWithMirror starts playback, and bt_full_player flips it on
     * each tap. is_saved becomes true once saveFile has copied the video.
     */
    public boolean is_play = true, is_saved = false;
    public DefaultHttpDataSourceFactory dataSourceFactory;
    public ExtractorsFactory extractorsFactory;
    public MediaSource mediaSource;
    public String saved_file_path_2;
    public Dialog dialog, dialog2;
    public ImageButton iv_back;
    public long watchPosition = 0;
    public Handler playerHandler = new Handler();
    public TrackSelector trackSelector;
    public EffectClass effect;
    public PreferenceStore preferenceStore;
    /**
     * Starts as the "saved_file_path" intent extra. saveFile repoints it at the copy, so later
     * toasts and player rebuilds use the new path.
     */
    public String saved_file_path = "";


    /**
     * Always returns 0. ZeroTimestampProvider reports it as the bitrate estimate of the player's
     * bandwidth meter, which initWithMirror passes when it builds the player.
     */
    public static long getDefaultPosition() {
        return 0;
    }

    /**
     * The null check covers the time after onPause has released the player, or after the player
     * build failed. The play icon shows for 1000 ms and is then hidden.
     */
    public void pauseVideo() {
        if (player != null) {
            iv_pause.setVisibility(View.GONE);
            iv_play.setVisibility(View.VISIBLE);
            player.setPlayWhenReady(false);
            new Handler().postDelayed(
                    () -> iv_play.setVisibility(View.GONE), 1000);
        }

    }

    public void saveFile() {

        try {
            // Set before the copy, and the catch clears it on IOException, so callers must read
            // is_saved after calling instead of assuming success.
            is_saved = true;
            // The new path is kept in saved_file_path_2, which the share methods read.
            String path = saved_file_path_2 = FileUtils.getNewVideoPath(this);
            try (InputStream src = new FileInputStream(saved_file_path);
                 OutputStream dst = new FileOutputStream(path)) {

                FileChannel inChannel = ((FileInputStream) src).getChannel();
                FileChannel outChannel = ((FileOutputStream) dst).getChannel();
                // Copies size() bytes from position 0 in one channel call. Try-with-resources
                // closes both streams even when the copy throws.
                inChannel.transferTo(0, inChannel.size(), outChannel);
            }

            FileUtils.scanMediaFile(SaveVideoActivity.this, new File(saved_file_path_2));

            // The delete result is only logged, so a failed delete does not undo the save.
            Log.d("Deleted", "" + new File(saved_file_path).delete());

            // The player is stopped, released and nulled before initWithMirror, so the rebuild
            // plays the copy from a fresh player. This runs outside the IOException branch.
            saved_file_path = saved_file_path_2;
            player.stop(false);
            player.release();
            player = null;
            initWithMirror();


        } catch (IOException e) {
            // The video is not saved, so every button can try again.
            is_saved = false;
            Toast.makeText(this, R.string.video_not_saved, Toast.LENGTH_SHORT).show();
            Log.e("Error: ", e.toString());
        }

    }

    /**
     * Any exception from the player build is only logged, so player can stay null when later lines
     * use it. Called from onResume and from saveFile.
     */
    public void initWithMirror() {

        try {
            trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(ZeroTimestampProvider.INSTANCE).build();
        } catch (Exception e) {
            Log.e("videoActivity", "exp_player" + e.toString());
        }
        dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
        extractorsFactory = new DefaultExtractorsFactory();
        Uri mp4VideoUri = Uri.parse(saved_file_path);
        // A plain filesystem path parses to a Uri whose string is the same path, so exists()
        // works. A content or http Uri string names no file and falls through to the HTTP factory.
        File file = new File(mp4VideoUri.toString());

        // local files are read directly, anything else goes through the cached factory
        if (file.exists()) {
            // DefaultDataSourceFactory reads file URIs directly. The "ua" argument is the user
            // agent it would send over HTTP.
            mediaSource = new ProgressiveMediaSource.Factory(
                    new DefaultDataSourceFactory(this, "ua"),
                    new DefaultExtractorsFactory()).createMediaSource(mp4VideoUri);
        } else {
            // The HTTP factory sends the user agent "exoplayer_video".
            mediaSource = new ProgressiveMediaSource.Factory(
                    dataSourceFactory, extractorsFactory).createMediaSource(Uri.parse(saved_file_path));
        }


        pv_video_player.setPlayer(player);
        // resetPosition is true, so each rebuild, including the one after onPause, starts the
        // video at 0.
        player.prepare(mediaSource, true, false);


        player.setPlayWhenReady(true);
        // Each new player gets its own listener, because release discards the old player and its
        // listeners.
        player.addListener(new SaveVideoPlayerEventListener(this));

    }

    /**
     * Saves first if needed and returns silently when saving failed. saveFile has already shown a
     * toast in that case.
     */
    public void shareToApp(String packagename) {
        if (!is_saved) {
            saveFile();
        }
        if (!is_saved) {
            return;
        }
        File file = new File(saved_file_path_2);

        // The authority is the package name plus ".provider" and must match the FileProvider
        // declared for the app.
        Uri contentUri = FileProvider.getUriForFile(
                this,
                getPackageName() + ".provider", file);
        PackageManager pm = getPackageManager();
        //check if app installed
        if (pm.getLaunchIntentForPackage(packagename) != null) {
            //share
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage(packagename);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                String shareBody = "Download Moo Effect Master : Video Status Maker" + " "
                        + "https://play.google.com/store/apps/details?id=moo.effect.master.video.status.maker";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.setType("video/*");
                // Because setPackage is set, the chooser only offers that one package.
                startActivity(Intent.createChooser(shareIntent, "Share File Using!"));
            } catch (Exception e) {
                Log.e("Exception--------------", "" + e);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving happens only through dialog2's buttons.
        player.setPlayWhenReady(false);
        dialog2.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Banner
        FrameLayout adContainerView = findViewById(R.id.banner_ads);
        FrameAdBanner mrecAdvertisement = new FrameAdBanner(this, adContainerView);
        mrecAdvertisement.loadAd();

        iv_download = findViewById(R.id.iv_download);
        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = "";
                // When saving fails this click returns with no toast of its own, because saveFile
                // already showed one.
                if (is_saved) {
                    msg = getString(R.string.video_is_saved) + " ";
                } else {
                    saveFile();
                    if (!is_saved) {
                        return;
                    }
                    msg = "Video Saved to ";
                }

                // After a save saved_file_path holds the copy's path, so the toast shows where the
                // video now is.
                Toast.makeText(SaveVideoActivity.this, msg + saved_file_path, Toast.LENGTH_SHORT).show();
            }
        });
        space_start = findViewById(R.id.space_start);
        iv_pause = findViewById(R.id.iv_pause);
        iv_play = findViewById(R.id.iv_play);
        cv_player_parent = findViewById(R.id.cv_player_parent);
        pv_video_player = findViewById(R.id.pv_video_player);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.setPlayWhenReady(false);
                dialog2.show();
            }
        });

        cv_next = findViewById(R.id.cv_next);
        cv_next.setOnClickListener(v -> {
            // An unsaved video pauses and asks through the leave-without-saving dialog instead of
            // navigating.
            if (is_saved) {
                openMainActivity();
            } else {
                pauseVideo();
                dialog.show();
            }

        });

        bt_full_player = findViewById(R.id.bt_full_player);
        bt_full_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped after the branch runs, so it records the state this tap
                // produced.
                if (is_play) {
                    pauseVideo();
                } else {
                    iv_play.setVisibility(View.GONE);
                    iv_pause.setVisibility(View.VISIBLE);
                    player.setPlayWhenReady(true);

                    // SaveVideoHideProgressTask runs 1000 ms after playback resumes.
                    new Handler().postDelayed(
                            new SaveVideoHideProgressTask(SaveVideoActivity.this), 1000);
                }
                is_play = !is_play;
            }
        });

        iv_whatsapp = findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.whatsapp");
            }
        });

        iv_facebook = findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.facebook.katana");
            }
        });

        iv_instagram = findViewById(R.id.iv_instagram);
        iv_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.instagram.android");
            }
        });

        iv_more = findViewById(R.id.iv_more);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as shareToApp: save if needed, then check again before sharing the
                // copy.
                if (!is_saved) {
                    saveFile();
                }
                if (!is_saved) {
                    return;
                }

                shareFile(saved_file_path_2);
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        preferenceStore = new PreferenceStore(PreferenceManager.getDefaultSharedPreferences(this));


        // Both extras, "effect" and "saved_file_path", must be present because later code uses
        // them without checks.
        effect = (EffectClass) Parcels.unwrap(getIntent().getParcelableExtra("effect"));
        saved_file_path = getIntent().getStringExtra("saved_file_path");


        // Width 540 gets a 9:16 portrait card sized from the screen height. Example: a 2000 px
        // screen with 254 dp = 700 px gives height 1300 and width 1300*9/16 = 731.
        if (effect.getWidth() == 540) {

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels - FileUtils.dpToPx(this, 254);

            MarginLayoutParams params = (MarginLayoutParams) cv_player_parent.getLayoutParams();
            params.width = height * 9 / 16;
            params.height = height;
            cv_player_parent.setLayoutParams(params);

        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Other widths get a 16:9 card sized from the screen width. Example: 1080 px minus 32
            // dp = 88 px gives width 992 and height 992*9/16 = 558.
            int width = metrics.widthPixels - FileUtils.dpToPx(this, 32);
            MarginLayoutParams params = (MarginLayoutParams) cv_player_parent.getLayoutParams();
            params.width = width;
            params.height = width * 9 / 16;
            cv_player_parent.setLayoutParams(params);
        }

        // Leave-without-saving dialog, opened by cv_next. It is not cancelable, so one of its two
        // buttons must close it.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_without_save);
        dialog.setCancelable(false);

        Button bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new SaveVideoDeleteListener(this));
        Button bt_save = dialog.findViewById(R.id.bt_save);
        bt_save.setOnClickListener(new SaveVideoResetListener(this));

        // Go-back dialog, opened by back press and iv_back, which both pause playback first.
        dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.dialog_go_back);
        dialog2.setCancelable(false);

        Button bt_cancel_2 = dialog2.findViewById(R.id.bt_cancel);
        bt_cancel_2.setOnClickListener(new SaveVideoPlayListener(this));
        Button bt_yes_2 = dialog2.findViewById(R.id.bt_yes);
        bt_yes_2.setOnClickListener(new SaveVideoExitListener(this));

        // The effect id and the stored "ONE_SIGNAL_ID" (empty string if unset) are sent through
        // enqueue, and the result goes to SaveVideoErrorCallback. Nothing is sent or retried when
        // offline.
        if (FileUtils.isNetworkAvailable(this)) {
            VideoStatusClient.getClient().create(VideoStatusService.class)
                    .videoCreated(effect.getId(), preferenceStore.prefs.getString("ONE_SIGNAL_ID", ""))
                    .enqueue(new SaveVideoErrorCallback(this));

        }
    }


    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // This activity is not finished here, so it stays in the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
        playerHandler.removeCallbacksAndMessages(null);
        h.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause releases the player, so each resume, including the first one after onCreate,
        // must build a new one.
        initWithMirror();
    }

    /**
     * Stops and releases the player, as onPause does; SaveVideoExitListener calls it before finish.
     */
    public void releasePlayer() {
        if (player != null) {
            player.stop(false);
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseVideo runs first so the icons match the stopped state before the player is
        // released.
        pauseVideo();
        if (player != null) {
            player.stop(false);
            player.release();
            player = null;
        }
    }
}
