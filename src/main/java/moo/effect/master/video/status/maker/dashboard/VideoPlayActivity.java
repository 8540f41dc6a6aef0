/*
 * Plays a video for one of two uses chosen by the intent: a saved file given as "saved_file_path",
 * shown with share and delete actions, or a parceled "effect", whose output video is searched for
 * on a background task and which can be downloaded before a video is created from it. onResume
 * builds a fresh DownloadManager and then starts the player, either directly or through
 * FindSavedVideoTask, whose onPostExecute does it. onPause undoes this: it marks every queued
 * request canceled, drops the queue, and releases the player. isActive gates initializePlayer, so
 * a task that finishes after onPause builds no player.
 */
package moo.effect.master.video.status.maker.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.DownloadRequestQueue;
import com.coolerfall.download.DownloadState;
import com.coolerfall.download.OkHttpDownloader;
import com.coolerfall.download.Priority;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.io.File;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.ads.FrameAdBanner;
import app.ads.LinearAdBanner;
import app.view.listeners.VideoDownloadListener;
import app.view.listeners.VideoPlayHideProgressTask;
import app.view.listeners.VideoPlayStopListener;
import app.view.listeners.VideoPlayerEventListener;

import moo.effect.master.video.status.maker.base.BaseMediaActivity;

import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.modalclass.EffectClass;

public class VideoPlayActivity extends BaseMediaActivity {

    public Handler hideHandler = new Handler();
    public int retryCount = 0;
    public Handler delayHandler = new Handler();
    /**
     * Set by FindSavedVideoTask to the asset name without its extension; the create button uses it
     * both as the folder name under the effects folder and as the download file name, so it stays
     * empty until that task has run.
     */
    public String savedFileName = "";

    public CardView createButton;
    public CardView shareButton;
    public CardView deleteButton;
    public Button fullPlayerButton;
    public LinearLayout actionLayout;
    public ProgressBar progressBar;
    public ImageButton backButton;

    public ImageView playIcon;
    public ImageView pauseIcon;
    /**
     * Flipped by the full-player button on every tap: true means the next tap pauses, false means
     * the next tap resumes.
     */
    public boolean controlsVisible = true;

    public EffectClass effect;
    /**
     * What initializePlayer plays and what share and delete act on; for an effect it starts as the
     * remote video URL and is replaced by a local output.mp4 path if one is found.
     */
    public String savedFilePath = "";

    /**
     * Set when the download dialog is shown, so that onPause knows to dismiss it.
     */
    public boolean isDownloading = false;
    public Dialog downloadDialog;
    public RoundedHorizontalProgressBar downloadProgressBar;
    public DownloadManager downloader;
    /**
     * Holds -1 when the queue already knew the URL or already held a request with the same id;
     * otherwise it holds the id the queue assigned.
     */
    public int downloadId;

    public SimpleExoPlayer player;
    public FrameLayout videoFrame;
    public PlayerView playerView;
    public DefaultHttpDataSourceFactory dataSourceFactory;
    public com.google.android.exoplayer2.extractor.ExtractorsFactory extractorFactory;
    public MediaSource mediaSource;

    public boolean isPrepared = false;
    public int downloadProgress = 0;
    public long resumePosition = 0;
    // True between onResume and onPause.
    public boolean isActive = false;
    /**
     * Assigned inline while the player is built in initializePlayer.
     */
    public com.google.android.exoplayer2.trackselection.TrackSelector trackSelector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FrameLayout frameLayout = findViewById(R.id.banner_ads);
        FrameAdBanner adBanner = new FrameAdBanner(this, frameLayout);
        adBanner.loadAd();

        //handle page buttons
        createButton = findViewById(R.id.create_button);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both storage permissions must be granted; otherwise only a toast is shown and
                // nothing is paused or downloaded.
                if (androidx.core.content.ContextCompat.checkSelfPermission(VideoPlayActivity.this, "android.permission.READ_EXTERNAL_STORAGE") == 0
                        && androidx.core.content.ContextCompat.checkSelfPermission(VideoPlayActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    prepareCreateEffect();
                    //pause player
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }
                    // The effect's unpacked folder is the effects folder path joined directly with
                    // savedFileName; if it already exists, the download is skipped and createVideo
                    // runs at once.
                    File file = new File(moo.effect.master.video.status.maker.utils.FileUtils.getEffectsFolderPath(VideoPlayActivity.this)
                            + savedFileName);
                    if (file.exists()) {
                        createVideo(effect);
                    } else {
                        // The dialog is shown before anything is queued, and isDownloading lets
                        // onPause dismiss it if the user leaves mid-download.
                        downloadDialog.show();
                        isDownloading = true;
                        DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder();
                        // A null URI throws NullPointerException, and a scheme other than http or
                        // https throws IllegalArgumentException; either one escapes from the click
                        // handler.
                        Uri uri = Uri.parse(effect.getAsset_url());
                        Objects.requireNonNull(uri, "uri == null");
                        requestBuilder.uri = uri;
                        String scheme = uri.getScheme();
                        if (!"http".equals(scheme) && !"https".equals(scheme)) {
                            throw new IllegalArgumentException("url should start with http or https");
                        }
                        // retryTime is 5, with retries 2 seconds apart: 2 s converts to 2000 ms,
                        // far below Integer.MAX_VALUE, so the range check passes; progress is
                        // reported every 1000 ms by the same conversion.
                        requestBuilder.retryTime = 5;
                        TimeUnit retryUnit = TimeUnit.SECONDS;
                        Objects.requireNonNull(retryUnit, "unit == null");
                        long retryInterval = retryUnit.toMillis(2L);
                        if (retryInterval > Integer.MAX_VALUE) {
                            throw new IllegalArgumentException("interval too large");
                        }
                        requestBuilder.retryInterval = retryInterval;
                        TimeUnit progressUnit = TimeUnit.SECONDS;
                        Objects.requireNonNull(progressUnit, "unit == null");
                        long progressInterval = progressUnit.toMillis(1L);
                        if (progressInterval > Integer.MAX_VALUE) {
                            throw new IllegalArgumentException("interval too large");
                        }
                        requestBuilder.progressInterval = progressInterval;
                        requestBuilder.priority = Priority.HIGH;
                        requestBuilder.allowedNetworkTypes = 1;
                        DownloadManager manager = downloader;
                        // The file is written into a folder named by the download_directory string
                        // at the external storage root; mkdir creates that folder only when it is
                        // missing.
                        String storagePath = Environment.getExternalStorageDirectory().toString();
                        File directory = new File(storagePath + File.separator
                                + getResources().getString(R.string.download_directory));
                        if (!directory.exists()) {
                            directory.mkdir();
                        }
                        String destinationPath = directory.getAbsolutePath() + File.separator + savedFileName;
                        // An existing directory at the target path is rejected, because a download
                        // cannot overwrite it.
                        if (new File(destinationPath).isDirectory()) {
                            throw new IllegalArgumentException("destinationFilePath cannot be a directory");
                        }
                        requestBuilder.destinationFilePath = destinationPath;
                        // Progress and completion go to VideoDownloadListener, which holds this
                        // activity.
                        requestBuilder.downloadCallback = new VideoDownloadListener(VideoPlayActivity.this);
                        DownloadRequest request = new DownloadRequest(requestBuilder);
                        DownloadState invalidState = DownloadState.INVALID;
                        Objects.requireNonNull(request, "request == null");
                        String url = request.uri.toString();
                        int id = -1;
                        // Enqueueing only happens when the queue's query for this URL returns
                        // INVALID; otherwise downloadId is left at -1 and nothing is added.
                        if (manager.queue.query(Uri.parse(url)) == invalidState) {
                            request.context = manager.context;
                            // The request gets the manager's context and its own copy of the
                            // downloader, not a shared instance.
                            request.downloader = manager.downloader.copy();
                            DownloadRequestQueue queue = manager.queue;
                            int requestId = request.downloadId;
                            Set<DownloadRequest> requests = queue.requests;
                            DownloadState state = invalidState;
                            //look up the state of a queued request with the same id
                            synchronized (requests) {
                                Iterator<DownloadRequest> iterator = queue.requests.iterator();
                                while (iterator.hasNext()) {
                                    DownloadRequest queued = iterator.next();
                                    if (queued.downloadId == requestId) {
                                        state = queued.downloadState;
                                        break;
                                    }
                                }
                            }
                            boolean added = true;
                            // The id lookup and a second URL query must both return INVALID. A
                            // request with a negative id then gets the next value from lastId
                            // (with lastId at 4, the request gets 5), is added to requests under
                            // that set's lock, and is placed on waiting for the dispatchers.
                            // Otherwise a warning is logged and id stays -1.
                            if (state == invalidState && queue.query(request.uri) == invalidState) {
                                request.queue = queue;
                                if (request.downloadId < 0) {
                                    request.downloadId = queue.lastId.incrementAndGet();
                                }
                                synchronized (queue.requests) {
                                    queue.requests.add(request);
                                }
                                queue.waiting.add(request);
                            } else {
                                Log.w("l", "the download requst is in downloading");
                                added = false;
                            }
                            if (added) {
                                id = request.downloadId;
                            }
                        }
                        downloadId = id;
                    }
                } else {
                    Toast.makeText(VideoPlayActivity.this, getString(R.string.no_permission_text), Toast.LENGTH_SHORT).show();
                }
            }
        });

        deleteButton = findViewById(R.id.cv_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //delete file
                File file = new File(savedFilePath);
                // A missing file is not treated as an error; the result is still RESULT_OK and the
                // screen closes.
                if (file.exists()) {
                    file.delete();
                }
                //report success to the calling activity
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
        progressBar = findViewById(R.id.pb_loader);

        pauseIcon = findViewById(R.id.iv_pause);
        playIcon = findViewById(R.id.iv_play);

        videoFrame = findViewById(R.id.fm_video_frame);
        playerView = findViewById(R.id.pv_video_player);

        shareButton = findViewById(R.id.cv_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares whatever savedFilePath holds at the time of the tap, through the
                // inherited shareFile.
                shareFile(savedFilePath);
            }
        });

        actionLayout = findViewById(R.id.ll_video_action);
        fullPlayerButton = findViewById(R.id.bt_full_player);
        fullPlayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While controls are visible, a tap pauses. Otherwise the tap swaps the icons,
                // resumes, and runs VideoPlayHideProgressTask after 1000 ms. Without a player
                // nothing plays, but the flag still flips.
                if(controlsVisible) {
                    pausePlayback();
                } else {
                    if (player != null) {
                        playIcon.setVisibility(View.GONE);
                        pauseIcon.setVisibility(View.VISIBLE);
                        player.setPlayWhenReady(true);
                        final Handler handler = new Handler();
                        handler.postDelayed(new VideoPlayHideProgressTask(VideoPlayActivity.this), 1000);
                    }
                }
                controlsVisible = !controlsVisible;
            }
        });

        backButton = findViewById(R.id.ib_icon_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses first so the icons and player state are settled before the activity
                // finishes.
                pausePlayback();
                finish();
            }
        });

        // Keeps the display awake for the whole time this window is shown, not only during
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Both extras are read. When an effect is present, onResume later overwrites savedFilePath
        // with the effect's video URL.
        effect = (EffectClass) org.parceler.Parcels.unwrap(getIntent().getParcelableExtra("effect"));
        savedFilePath = getIntent().getStringExtra("saved_file_path");
        if(effect != null) {
            // The dialog is built only for effects. In onResume the create button is hidden when
            // effect is null, so the dialog and its progress bar exist whenever the create flow
            // runs. A back press or an outside touch cannot close it; its cancel button goes to
            // VideoPlayStopListener.
            downloadDialog = new Dialog(this);
            downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            downloadDialog.setContentView(R.layout.download_dialog);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);
            //banner ad
            LinearLayout linearLayout1 = (LinearLayout) downloadDialog.findViewById(R.id.my_template1);
            LinearAdBanner linearAdBanner = new LinearAdBanner(this, linearLayout1);
            linearAdBanner.loadAd();
            //effect title
            TextView effectName = downloadDialog.findViewById(R.id.tv_effect_name);
            effectName.setText(effect.getName());
            //progress bar
            downloadProgressBar = downloadDialog.findViewById(R.id.rh_progress_bar);
            //cancel button
            Button cancelButton = downloadDialog.findViewById(R.id.bt_cancel);
            cancelButton.setOnClickListener(new VideoPlayStopListener(VideoPlayActivity.this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isActive goes false first, so a FindSavedVideoTask that finishes later does not build a
        // player.
        isActive = false;
        pausePlayback();
        // The dialog is dismissed only if a download was started, since it may never have been
        // shown.
        if(isDownloading && downloadDialog != null) {
            downloadDialog.dismiss();
        }
        //remove download requests
        if(downloader != null) {
            // Each request is marked canceled, the set is cleared, the waiting queue and the
            // dispatchers are stopped and dropped, and the manager is discarded. onResume builds a
            // new one, so downloads do not outlive leaving the screen.
            DownloadRequestQueue queue = downloader.queue;
            if(queue != null) {
                synchronized (queue.requests) {
                    Iterator<DownloadRequest> iterator = queue.requests.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().canceled = true;
                    }
                }
                queue.requests.clear();
                if (queue.waiting != null) {
                    queue.waiting = null;
                }
                if (queue.dispatchers != null) {
                    queue.stop();
                    for (int i = 0; i < queue.dispatchers.length; i++) {
                        queue.dispatchers[i] = null;
                    }
                    queue.dispatchers = null;
                }
                downloader.queue = null;
            }
            downloader = null;
        }
        // The player is released and nulled, because initializePlayer only builds a player when
        // none exists; the next resume therefore creates a fresh one.
        if(player != null) {
            player.stop(false);
            player.release();
            player = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        // No effect means a saved video: the action row shows, create is hidden, and playback
        // starts at once. With an effect, the action row hides and savedFilePath falls back to the
        // effect's remote video URL before the background lookup runs.
        if(effect == null) {
            actionLayout.setVisibility(View.VISIBLE);
            createButton.setVisibility(View.GONE);
            initializePlayer();
        } else {
            savedFilePath = effect.getVideo_url();
            actionLayout.setVisibility(View.GONE);
            new FindSavedVideoTask().execute();
        }
        // A new manager is built on every resume, with a default OkHttp client and 3 threads,
        // replacing the one onPause discarded.
        DownloadManager.Builder builder = new DownloadManager.Builder();
        builder.context = this;
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        okhttp3.OkHttpClient okHttpClient = clientBuilder.build();
        builder.downloader = new OkHttpDownloader(okHttpClient);
        builder.threadPoolSize = 3;
        downloader = new DownloadManager(builder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //remove handler callbacks
        hideHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Pauses and finishes directly instead of handing the back press to the superclass.
        pausePlayback();
        finish();
    }

    // Readies the download dialog for a new download: the bar starts again from 0.
    public void prepareCreateEffect() {
        downloadProgress = 0;
        downloadProgressBar.setProgress(0);
    }

    /**
     * Does nothing without a player. Otherwise it shows the play icon, pauses, and hides that icon
     * again after 1000 ms, so the icon appears only briefly.
     */
    public void pausePlayback() {
        if (player != null) {
            pauseIcon.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);
            player.setPlayWhenReady(false);
            (new Handler()).postDelayed(new Runnable() {
                public final void run() {
                    playIcon.setVisibility(View.GONE);
                }
            }, 1000L);
        }
    }

    /**
     * Runs the file lookup off the main thread, then starts the player from onPostExecute on the
     * main thread.
     */
    public class FindSavedVideoTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            if(effect != null) {
                //look for the extracted output video of this effect
                String assetName = effect.getAsset_name();
                // Only the part before the last dot is kept, and only when the first dot is past
                // index 0: "clip.v2.zip" gives "clip.v2", while ".hidden" (first dot at 0) or a
                // name with no dot stays unchanged.
                int extensionStart = assetName.indexOf(".");
                savedFileName = extensionStart > 0 ? assetName.substring(0, assetName.lastIndexOf(".")) : assetName;
                File file = new File(moo.effect.master.video.status.maker.utils.FileUtils.getEffectsFolderPath(VideoPlayActivity.this)
                        + savedFileName);
                // The folder's entries are scanned for a name exactly equal to output.mp4; the
                // first match becomes savedFilePath, and otherwise the remote URL set in onResume
                // stays.
                if (file.exists()) {
                    File[] files_extracted = file.listFiles();
                    for (File tempFile : files_extracted) {
                        if(tempFile.getName().equals("output.mp4")) {
                            savedFilePath = tempFile.getAbsolutePath();
                            break;
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Relies on initializePlayer's own isActive check when the activity paused while the
            // lookup ran.
            initializePlayer();
        }
    }

    public void initializePlayer() {
        // Builds only while active and when no player exists, so repeated calls from onResume and
        // the task are no-ops.
        if (isActive) {
            if (player == null) {
                try {
                    // This meter always reports a bitrate estimate of 0 and ignores any listeners
                    // added to it.
                    BandwidthMeter bandwidthMeter = new BandwidthMeter() {
                        @Override
                        public long getBitrateEstimate() {
                            return 0L;
                        }

                        @Override
                        public com.google.android.exoplayer2.upstream.TransferListener getTransferListener() {
                            return null;
                        }

                        @Override
                        public void addEventListener(Handler eventHandler, BandwidthMeter.EventListener eventListener) {
                        }

                        @Override
                        public void removeEventListener(BandwidthMeter.EventListener eventListener) {
                        }
                    };
                    com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
                    player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(this, videoTrackSelectionFactory)).setBandwidthMeter(bandwidthMeter).build();
                } catch (Exception e) {
                    // Construction failures are logged and not rethrown.
                    Log.e("videoActivity", "exp_player" + e.toString());
                }
                // When savedFilePath names an existing local file, it is read through
                // DefaultDataSourceFactory; otherwise it is treated as a URL and streamed over
                // HTTP with the user agent "exoplayer_video".
                dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                extractorFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
                //create media source
                Uri uri = Uri.parse(savedFilePath);
                File file = new File(uri.toString());
                if (file.exists()) {
                    DefaultDataSourceFactory localdataSourceFactory = new DefaultDataSourceFactory(this, "ua");
                    mediaSource = new ProgressiveMediaSource.Factory(localdataSourceFactory, new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
                } else {
                    mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory).createMediaSource(MediaItem.fromUri(uri));
                }

                playerView.setPlayer(player);
                // Preparing with resetPosition true starts playback from the beginning each time a
                // new player is built.
                player.prepare(mediaSource, true, false);
                player.setRepeatMode(2);

                player.setPlayWhenReady(true);

                // The event listener is attached after playback has already been requested.
                player.addListener(new VideoPlayerEventListener(VideoPlayActivity.this));
            }
        }
    }
}
