/*
 * Builds a video from an effect template. The effect's asset folder is loaded in the background,
 * its preview video loops in an ExoPlayer, and the user can swap template images (cropped with
 * UCrop) and pick music. An FFmpeg argument list is then assembled from the folder's JSON config
 * and run. LoadDataTask fills the shared fields imagePaths, aspectRatios, configJson, videoPath,
 * hasNewFile and assetFolderName, which both command tasks read later; a tap on next before
 * loading ends finds configJson null and ends in the failure toast. The next button picks
 * MainCommandTask or AlternateCommandTask by hasNewFile, and both end in executeFfmpeg, whose
 * success sets isVideoCreated and passes outputPath on through onVideoCreated.
 */
package moo.effect.master.video.status.maker.dashboard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.grabner.circleprogress.CircleProgressView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCrop;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.adapters.ImageSelectionAdapter;
import app.ads.FrameAdBanner;
import app.ads.LinearAdBanner;
import app.view.listeners.VideoCreatingCancelListener;
import app.view.listeners.VideoCreatingFinishListener;
import app.view.listeners.VideoCreatingZeroProvider;
import app.view.listeners.VideoCreatingPlayerEventListener;
import app.view.listeners.VideoCreatingProgressListener;

import moo.effect.master.video.status.maker.utils.FileUtils;
import moo.effect.master.video.status.maker.base.BaseMediaActivity;

import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.Global_Ads.Live_BaseApplication;
import moo.effect.master.video.status.maker.modalclass.AspectRatioClass;
import moo.effect.master.video.status.maker.modalclass.AudioClass;
import moo.effect.master.video.status.maker.modalclass.EffectClass;

import org.parceler.Parcels;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class holds the state shared by the loading task, the two command tasks and the FFmpeg
 * callbacks. Each task's doInBackground runs off the main thread yet writes these fields, while
 * view changes go through onPostExecute or runOnUiThread.
 */
public class VideoCreatingActivity extends BaseMediaActivity {

    //Views
    public ImageSelectionAdapter imageAdapter;
    public RecyclerView recyclerView;

    public CardView playerParent;
    public PlayerView playerView;
    public RelativeLayout playerLayout;
    public ProgressDialog progressDialog;

    public com.google.android.exoplayer2.source.MediaSource mediaSource;
    public com.google.android.exoplayer2.trackselection.TrackSelector trackSelector;

    public boolean hasNewFileTwo;

    // Video Source
    public EffectClass effect;
    public DefaultHttpDataSourceFactory dataSourceFactory;
    public com.google.android.exoplayer2.extractor.ExtractorsFactory extractorsFactory;

    public Handler handler = new Handler();

    // Image Crop
    public ArrayList<AspectRatioClass> aspectRatios = new ArrayList<>();
    /**
     * Default crop ratio is 16:9 landscape. setupLayoutOnePlus switches it to 9:16 for 540-wide
     * effects, and it is used only for images whose config entry has no "aspect".
     */
    public float cropRatioX = 16;
    public float cropRatioY = 9;

    public RelativeLayout previewLayout;
    public Handler delayHandler = new Handler();

    /**
     * Each command task sets this to a fresh path from FileUtils before building its arguments,
     * and passes it as the last FFmpeg argument. onVideoCreated later hands it on as the saved
     * file.
     */
    public String outputPath = "";
    /**
     * Parsed from the asset file whose name contains "system_log". It stays null when the folder
     * has no such file or reading fails, and then both command tasks fail into their catch block
     * and show the toast.
     */
    public JSONObject configJson;
    public TextView musicNameView;

    public int retryCount = 0;
    public File assetDir;
    /**
     * Asset name with its last extension removed, e.g. "rain.zip" becomes "rain". Together with
     * the effects folder path it locates the template's files.
     */
    public String assetFolderName = "";

    /**
     * Template image paths in sorted file-name order. Slot i is paired with config image i when
     * commands are built, so the list needs at least as many entries as the config's "images"
     * array. Replacements keep its length unchanged.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Tracks whether the preview is meant to be playing. fullPlayerButton flips it after pausing
     * or resuming.
     */
    public boolean playerVisible = true;
    public SimpleExoPlayer player;
    public Button fullPlayerButton;

    public LinearLayout musicSelectionLayout;
    public FrameLayout musicLayout;
    public ImageButton backButton;

    public Dialog creatingDialog;
    public Dialog exitDialog;
    public CircleProgressView circleProgress;
    /**
     * Set to true only after an FFmpeg run returns success. From then on the next button skips
     * encoding and goes straight to onVideoCreated with the existing outputPath.
     */
    public boolean isVideoCreated = false;
    public boolean isLoading = false;
    public long lastClickTime = 0;

    public Handler timeoutHandler = new Handler();
    public ImageView musicIcon;

    /**
     * Passed to FFmpeg verbatim after "-ss". It comes from the "start_time" extra of the audio
     * list result.
     */
    public String audioStartTime = "";
    /**
     * Null until a track is chosen on the audio list. While null, no audio input is added and
     * MainCommandTask uses the config's "c" segment instead of "h".
     */
    public AudioClass selectedAudio;
    /**
     * Chooses which imagePaths slot an incoming image replaces and which aspectRatios entry sets
     * its crop ratio.
     */
    public int selectedImageIndex = 0;
    public CardView nextCard;

    /**
     * Default of 23 is overwritten by the effect's duration in LoadDataTask. It is sent to the
     * audio list as the "DURATION" extra.
     */
    public int durationSeconds = 23;
    /**
     * Starts as the effect's video URL. It is replaced by the local output.mp4 path when the asset
     * folder has one, and preparePlayer picks a local or HTTP source by whether this path exists
     * as a file.
     */
    public String videoPath = "";
    /**
     * True when any file name in the asset folder contains "newfile". The next button then runs
     * AlternateCommandTask instead of MainCommandTask.
     */
    public boolean hasNewFile = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_creating);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FrameLayout frameLayout = findViewById(R.id.banner_ads);
        new FrameAdBanner(this, frameLayout).loadAd();

        // Only its message is touched later, from the FFmpeg statistics callback.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait..");
        progressDialog.setCancelable(false);

        musicNameView = findViewById(R.id.tv_change_music);
        recyclerView = findViewById(R.id.rv_image_selection);

        musicLayout = findViewById(R.id.fl_music_view);
        // Sets the base mode to MUSIC_LIST before checking permission. get() blocks until
        // PermissionCheckTask returns; a false result opens nothing, and an exception opens the
        // list anyway.
        musicLayout.setOnClickListener((view) -> {
            this.action = PlaybackMode.MUSIC_LIST;
            try {
                boolean hasPermission = new PermissionCheckTask().execute(this).get();
                if (hasPermission) this.openAudioList();
            } catch (Exception e) {
                this.openAudioList();
            }
        });

        musicIcon = findViewById(R.id.iv_music);
        musicSelectionLayout = findViewById(R.id.ll_music_selection);

        nextCard = findViewById(R.id.cv_next);
        // Three cases: an existing result is reused without re-encoding, a folder holding a
        // "newfile" uses the alternate argument order, and everything else uses the main order.
        // For example, a second tap after a successful run goes straight to onVideoCreated.
        nextCard.setOnClickListener((view) -> {
            if(isVideoCreated) {
                this.onVideoCreated();
            } else if(this.hasNewFile) {
                new AlternateCommandTask().execute();
            } else {
                new MainCommandTask().execute();
            }
        });

        playerParent = findViewById(R.id.cv_player_parent);

        playerLayout = findViewById(R.id.rl_video_player);
        playerView = findViewById(R.id.pv_video_player);
        previewLayout = findViewById(R.id.rl_video_preview);

        fullPlayerButton = findViewById(R.id.bt_full_player);
        // When playing, pausePreview stops playback and shows the preview overlay. Otherwise the
        // overlay is hidden and playback resumes. The flag flips in both cases.
        fullPlayerButton.setOnClickListener((view) -> {
            if (playerVisible) {
                pausePreview();
            } else {
                previewLayout.setVisibility(View.GONE);
                player.setPlayWhenReady(true);
            }
            playerVisible = !playerVisible;
        });

        backButton = findViewById(R.id.ib_icon_back);
        // Pauses the preview before showing the exit dialog, just as onBackPressed does, so the
        // video does not play behind the dialog.
        backButton.setOnClickListener((view) -> {
            if (this.player != null) {
                this.player.setPlayWhenReady(false);
            }
            this.exitDialog.show();
        });

        // Keeps the display on while this activity is shown, including through a long encode.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The "effect" extra must be present. Its video URL, asset name, duration and width are
        // all read without a null check.
        this.effect = (EffectClass) Parcels.unwrap(getIntent().getParcelableExtra("effect"));

        videoPath = this.effect.getVideo_url();

        // The dialog is not cancelable, so it only closes through dismissCreatingDialog or dismiss
        // calls after a command task or FFmpeg run.
        this.creatingDialog = new Dialog(this);
        this.creatingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.creatingDialog.setContentView(R.layout.dialog_creating_video);
        this.creatingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.creatingDialog.setCancelable(false);

        LinearLayout adLayout = this.creatingDialog.findViewById(R.id.my_template);
        new LinearAdBanner(this, adLayout).loadAd();

        this.circleProgress = this.creatingDialog.findViewById(R.id.circleView);
        // The circle's progress changes are forwarded to a listener built with this activity. Its
        // value is fed from the FFmpeg statistics callback in executeFfmpeg.
        this.circleProgress.setOnProgressChangedListener(new VideoCreatingProgressListener(this));

        this.exitDialog = new Dialog(this);
        this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exitDialog.setContentView(R.layout.dialog_go_back);
        this.exitDialog.setCancelable(false);

        Button cancelButton = this.exitDialog.findViewById(R.id.bt_cancel);
        cancelButton.setOnClickListener(new VideoCreatingCancelListener(this));

        Button yesButton = this.exitDialog.findViewById(R.id.bt_yes);
        yesButton.setOnClickListener(new VideoCreatingFinishListener(this));

        // The manager is built vertical and then switched, so the image picker strip scrolls
        // horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        this.imageAdapter = new ImageSelectionAdapter(this);
        recyclerView.setAdapter(this.imageAdapter);

        // Loading starts last so that the adapter, player views and dialogs already exist when
        // onPostExecute uses them.
        new LoadDataTask().execute();
    }

    /**
     * Starts the audio list with request code 11. The result is handled in onActivityResult, which
     * sets selectedAudio and audioStartTime.
     */
    public void openAudioList() {
        Intent intent = new Intent(this, AudioListActivity.class);
        intent.putExtra("DURATION", durationSeconds);
        startActivityForResult(intent, 11);
    }

    @Override
    public void onDestroy() {
        // Clears pending callbacks on all three handlers, cancels any running FFmpeg command and
        // releases the preview player, so none of them outlives the activity.
        this.handler.removeCallbacksAndMessages(null);
        this.timeoutHandler.removeCallbacksAndMessages(null);
        this.delayHandler.removeCallbacksAndMessages(null);
        FFmpeg.cancel();
        if (this.player != null) {
            this.player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        this.pausePreview();
        super.onPause();
    }

    /**
     * Does nothing while the player is null. Otherwise it shows the preview layout over the player
     * and stops playback without releasing the player.
     */
    public void pausePreview() {
        if (this.player != null) {
            previewLayout.setVisibility(View.VISIBLE);

            this.player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancelled picker, is ignored. The branches below
        // therefore only run with data from a completed activity.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request 1 brings back a picked image, which goes to UCrop. The crop target is named
        // after the slot, e.g. slot 2 becomes image2.png in the app folder, so a later crop of the
        // same slot reuses the same file name.
        if (requestCode == 1) {
            Uri selectedUri = data.getData();
            if (selectedUri != null) {
                String destinationFileName = FileUtils.getAppFolderPath(this) + "image" + this.selectedImageIndex + ".png";
                UCrop uCrop = null;

                // aspectRatios holds one entry per config image, null where it declared no
                // "aspect". Such an image, or any index past its end, gets the layout-wide ratio.
                if (aspectRatios.size() == 0 || aspectRatios.size() <= selectedImageIndex
                        || aspectRatios.get(selectedImageIndex) == null) {
                    uCrop = UCrop.of(selectedUri, Uri.parse(destinationFileName));
                    uCrop.withAspectRatio(cropRatioX, cropRatioY).start(this);
                }else {
                    uCrop = UCrop.of(selectedUri, Uri.parse(destinationFileName));

                    // Example: an aspect entry of x 1, y 1 locks the crop to a square for this
                    // image, whatever the layout-wide ratio is.
                    float x = aspectRatios.get(selectedImageIndex).getX();
                    float y = aspectRatios.get(selectedImageIndex).getY();

                    uCrop.withAspectRatio(x, y).start(this);
                }
            } else {
                Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == 69) {
            Uri uri = UCrop.getOutput(data);
            if (uri != null) {
                String imagePath = uri.getPath();
                FileUtils.scanMediaFile(this, new File(imagePath));

                // Removing and inserting at the same index keeps the list length and order. For
                // example, [a, b, c] with index 1 becomes [a, new, c]. The index must be below the
                // list size, or remove throws.
                imagePaths.remove(selectedImageIndex);
                imagePaths.add(selectedImageIndex, imagePath);
                this.imageAdapter.setImagePaths(imagePaths);
            }
        } else if (requestCode == 11) {

            // The audio list result carries the start offset as a string and the chosen track as a
            // Parcels-wrapped AudioClass.
            audioStartTime = data.getStringExtra("start_time");

            selectedAudio = (AudioClass) Parcels.unwrap(data.getParcelableExtra("audio_path"));

            // Shows the selected track's name and switches the music button to its selected look.
            musicSelectionLayout.setVisibility(View.VISIBLE);
            musicNameView.setText(selectedAudio.getAudioName());
            musicLayout.setBackground(ContextCompat.getDrawable(Live_BaseApplication.appContext, R.drawable.button_shape));
            musicIcon.setColorFilter(Live_BaseApplication.appContext.getResources().getColor(R.color.colorWhite));
        } else if (requestCode == 18) {
            String imagePath = data.getStringExtra("output_path");
            boolean isEdited = data.getBooleanExtra("image_is_edit", false);

            if (isEdited) {

                FileUtils.scanMediaFile(this, new File(imagePath));

                imagePaths.remove(selectedImageIndex);
                imagePaths.add(selectedImageIndex, imagePath);
                this.imageAdapter.setImagePaths(imagePaths);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same as the back button: pause, then ask before leaving.
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }
        this.exitDialog.show();
    }

    // Reads the effect's asset folder: preview video, images, flags and the JSON command config.
    public class LoadDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... parms) {
            String folderName = effect.getAsset_name();
            // The condition checks the first dot, but the cut uses the last one. For example,
            // "love.effect.zip" becomes "love.effect", while ".hidden" has its dot at index 0 and
            // stays unchanged.
            assetFolderName = folderName.indexOf(".") > 0 ? folderName.substring(0, folderName.lastIndexOf(".")) : folderName;
            // Reading the effect here means durationSeconds is only updated after loading
            // finishes.
            durationSeconds = effect.getDuration();

            // When this folder does not exist, nothing below runs: videoPath keeps the URL,
            // imagePaths stays empty and configJson stays null.
            assetDir = new File(FileUtils.getEffectsFolderPath(VideoCreatingActivity.this) + assetFolderName);
            if (assetDir.exists()) {
                File[] files = assetDir.listFiles();
                java.util.Arrays.sort(files); // by name, so slot i holds the config's image i
                for (File file : files) {
                    // The first matching branch wins for each file. An exact "output.mp4" becomes
                    // the preview, and any name containing "image" is a template slot, e.g.
                    // image1.png.
                    if (file.getName().equals("output.mp4")) {
                        videoPath = file.getAbsolutePath();
                    } else if (file.getName().contains("image")) {
                        imagePaths.add(file.getAbsolutePath());
                    } else if (file.getName().contains("newfile")) {
                        hasNewFile = true;
                    } else if (file.getName().contains("newfile2")) {
                        hasNewFileTwo = true;
                    } else if (file.getName().contains("system_log")) {
                        try {
                            // The config's "images" array sets both the count and the order of
                            // aspectRatios entries. A parse error partway through leaves the
                            // entries added so far, and configJson may already be set.
                            configJson = new JSONObject(FileUtils.readTextFile(file.getAbsolutePath()));

                            Log.e("JSONObject", "" + configJson);

                            JSONArray imagesArray = configJson.getJSONArray("images");

                            for (int i = 0; i < imagesArray.length(); i++) {
                                JSONObject imageObj = imagesArray.getJSONObject(i);

                                // Images without an "aspect" entry add null, so entry i stays
                                // the ratio of image i.
                                if(imageObj.has("aspect")) {
                                    JSONObject aspectObj = imageObj.getJSONObject("aspect");

                                    // Gson maps the "aspect" object onto AspectRatioClass, whose
                                    // getX and getY feed UCrop's ratio.
                                    AspectRatioClass aspectRatioClass = new Gson().fromJson(aspectObj.toString(), AspectRatioClass.class);

                                    aspectRatios.add(aspectRatioClass);
                                } else {
                                    aspectRatios.add(null);
                                }
                            }
                        } catch (Throwable tx) {
                            Log.e("JSONParser>>>", Log.getStackTraceString(tx));
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // A width of 540 selects the portrait layout, which also switches the default crop to
            // 9:16. Any other width keeps the landscape 16:9 layout.
            if (effect.getWidth() == 540) {
                VideoCreatingActivity.this.setupLayoutOnePlus();
            } else {
                VideoCreatingActivity.this.setupLayout();
            }

            // The player is prepared after the card has been sized, so the video first appears in
            // its final frame.
            VideoCreatingActivity.this.preparePlayer();

            // The adapter is only given the list when the folder held at least one image.
            if (VideoCreatingActivity.this.imagePaths.size() > 0) {
                VideoCreatingActivity.this.imageAdapter.setImagePaths(imagePaths);
            }
        }
    }

    /**
     * Builds the FFmpeg argument list in this order: template inputs, then images, then the
     * optional audio, then the config segments, then the fixed options and the output path.
     */
    public class MainCommandTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            // Runs on the main thread before the work starts: the progress dialog appears and the
            // preview stops.
            VideoCreatingActivity.this.creatingDialog.show();
            VideoCreatingActivity.this.pausePreview();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Each config input adds its prefix, its path and its postfix. For example, an input
            // with prefix ["-i"], name "bg.mp4" and an empty postfix adds "-i" and the effects
            // folder path plus "<folder>/bg.mp4".
            List<String> namesList = new ArrayList<>();

            outputPath = FileUtils.getNewOutputPath(VideoCreatingActivity.this);

            try {
                JSONArray initialInputsArray = configJson.getJSONArray("initial_inputs");
                for (int i = 0; i < initialInputsArray.length(); i++) {
                    JSONObject initialInputObj = initialInputsArray.getJSONObject(i);

                    JSONArray prefixArray = initialInputObj.getJSONArray("prefix");
                    // Entries are trimmed here, unlike in AlternateCommandTask, so stray spaces
                    // around a config token do not reach FFmpeg.
                    if (prefixArray.length() > 0) {
                        for (int j = 0; j < prefixArray.length(); j++) {
                            namesList.add(prefixArray.getString(j).trim());
                        }
                    }

                    // Template inputs always come from this effect's own asset folder, joined with
                    // File.separator.
                    String path = FileUtils.getEffectsFolderPath(VideoCreatingActivity.this) + assetFolderName + File.separator + initialInputObj.getString("name");
                    namesList.add(path);

                    JSONArray postfixArray = initialInputObj.getJSONArray("postfix");
                    if (postfixArray.length() > 0) {
                        for (int j = 0; j < postfixArray.length(); j++) {
                            namesList.add(postfixArray.getString(j).trim());
                        }
                    }
                }

                JSONArray imagesArray = configJson.getJSONArray("images");
                for (int i = 0; i < imagesArray.length(); i++) {
                    JSONObject imageObj = imagesArray.getJSONObject(i);

                    JSONArray prefixArray = imageObj.getJSONArray("prefix");
                    if (prefixArray.length() > 0) {
                        for (int j = 0; j < prefixArray.length(); j++) {
                            namesList.add(prefixArray.getString(j).trim());
                        }
                    }

                    // Config image i takes imagePaths slot i. If there are fewer paths than config
                    // images, get throws, and the catch below stops the run.
                    String path = imagePaths.get(i);
                    namesList.add(path);

                    JSONArray postfixArray = imageObj.getJSONArray("postfix");
                    if (postfixArray.length() > 0) {
                        for (int j = 0; j < postfixArray.length(); j++) {
                            namesList.add(postfixArray.getString(j).trim());
                        }
                    }
                }

                // Putting "-ss" before "-i" makes the offset an input option for the audio file
                // alone. For example, a start_time of "00:00:05" skips the first five seconds of
                // the track.
                if (selectedAudio != null) {
                    namesList.add("-ss");
                    namesList.add(audioStartTime);

                    namesList.add("-i");
                    namesList.add(selectedAudio.getAudioPath());
                }

                // getJSONArray throws when a key is missing, so the config must have every key
                // read here, even as an empty array. Each entry has its placeholders expanded and
                // is then trimmed.
                JSONArray mArray = configJson.getJSONArray("m");
                if (mArray.length() > 0) {
                    for (int i = 0; i < mArray.length(); i++) {
                        String mString = replaceFilterPlaceholders(mArray.getString(i)).trim();
                        namesList.add(mString);
                    }
                }

                JSONArray rArray = configJson.getJSONArray("r");
                if (rArray.length() > 0) {
                    for (int i = 0; i < rArray.length(); i++) {
                        String rString = replaceFilterPlaceholders(rArray.getString(i)).trim();
                        namesList.add(rString);
                    }
                }

                JSONArray nArray = configJson.getJSONArray("n");
                if (nArray.length() > 0) {
                    for (int i = 0; i < nArray.length(); i++) {
                        String nString = replaceFilterPlaceholders(nArray.getString(i)).trim();
                        namesList.add(nString);
                    }
                }

                JSONArray oArray = configJson.getJSONArray("o");
                if (oArray.length() > 0) {
                    for (int i = 0; i < oArray.length(); i++) {
                        String oString = replaceFilterPlaceholders(oArray.getString(i)).trim();
                        namesList.add(oString);
                    }
                }

                // Exactly one of "c" and "h" is used, depending on whether an audio input was
                // added above.
                if (selectedAudio == null) {
                    JSONArray cArray = configJson.getJSONArray("c");
                    if (cArray.length() > 0) {
                        for (int i = 0; i < cArray.length(); i++) {
                            String cString = replaceFilterPlaceholders(cArray.getString(i)).trim();
                            namesList.add(cString);
                        }
                    }
                } else {
                    JSONArray hArray = configJson.getJSONArray("h");
                    if (hArray.length() > 0) {
                        for (int i = 0; i < hArray.length(); i++) {
                            String hString = replaceFilterPlaceholders(hArray.getString(i)).trim();
                            namesList.add(hString);
                        }
                    }
                }

                JSONArray gArray = configJson.getJSONArray("g");
                if (gArray.length() > 0) {
                    for (int i = 0; i < gArray.length(); i++) {
                        String gString = replaceFilterPlaceholders(gArray.getString(i)).trim();
                        namesList.add(gString);
                    }
                }

                JSONArray dArray = configJson.getJSONArray("d");
                if (dArray.length() > 0) {
                    for (int i = 0; i < dArray.length(); i++) {
                        String dString = replaceFilterPlaceholders(dArray.getString(i)).trim();
                        namesList.add(dString);
                    }
                }

                JSONArray fArray = configJson.getJSONArray("f");
                if (fArray.length() > 0) {
                    for (int i = 0; i < fArray.length(); i++) {
                        String fString = replaceFilterPlaceholders(fArray.getString(i)).trim();
                        namesList.add(fString);
                    }
                }

                JSONArray lArray = configJson.getJSONArray("l");
                if (lArray.length() > 0) {
                    for (int i = 0; i < lArray.length(); i++) {
                        String lString = replaceFilterPlaceholders(lArray.getString(i)).trim();
                        namesList.add(lString);
                    }
                }

                JSONArray qArray = configJson.getJSONArray("q");
                if (qArray.length() > 0) {
                    for (int i = 0; i < qArray.length(); i++) {
                        String qString = replaceFilterPlaceholders(qArray.getString(i)).trim();
                        namesList.add(qString);
                    }
                }

                JSONArray sArray = configJson.getJSONArray("s");
                if (sArray.length() > 0) {
                    for (int i = 0; i < sArray.length(); i++) {
                        String sString = replaceFilterPlaceholders(sArray.getString(i)).trim();
                        namesList.add(sString);
                    }
                }

                // These fixed options come after all config segments, and the output path goes
                // last, after the options it governs.
                namesList.add("-flags");
                namesList.add("+global_header");

                namesList.add("-qscale:v");
                namesList.add("3");

                namesList.add(outputPath);

                // FFmpeg.execute inside executeFfmpeg blocks this background thread until the
                // command ends, so onPostExecute runs only afterwards.
                executeFfmpeg(namesList.toArray(new String[0]));

            } catch (Exception e) {
                // Any missing key or bad index ends the run here with no command executed and
                // tells the user. onPostExecute still closes the dialog.
                runOnUiThread(() -> Toast.makeText(VideoCreatingActivity.this, R.string.video_not_created, Toast.LENGTH_SHORT).show());
                Log.d("JSONParser>>>", Log.getStackTraceString(e));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Closes the dialog whatever the outcome. On success the dialog may already be closed,
            // and dismissCreatingDialog's isShowing check makes the second call do nothing.
            VideoCreatingActivity.this.dismissCreatingDialog();
            super.onPostExecute(result);
        }
    }

    /**
     * Used when the asset folder holds a "newfile". The images come before the template inputs,
     * followed by audio, then segments "a" to "d". Entries are not trimmed here.
     */
    public class AlternateCommandTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            VideoCreatingActivity.this.creatingDialog.show();
            VideoCreatingActivity.this.pausePreview();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            List<String> imagesList = new ArrayList<>();

            VideoCreatingActivity.this.outputPath = FileUtils.getNewOutputPath(VideoCreatingActivity.this);

            try {
                String path;
                JSONArray initialInputsArray;
                int i;
                JSONObject initialInputObj;
                JSONArray prefixArray;
                int j;
                JSONArray postfixArray;
                // Because images are added first, FFmpeg numbers the image inputs before the
                // template inputs. The config's segment references must match this order, which
                // differs from MainCommandTask.
                JSONArray imagesArray = configJson.getJSONArray("images");
                for (i = 0; i < imagesArray.length(); i++) {
                    JSONObject imageObj = imagesArray.getJSONObject(i);
                    prefixArray = imageObj.getJSONArray("prefix");
                    if (prefixArray.length() > 0) {
                        for (j = 0; j < prefixArray.length(); j++) {
                            imagesList.add(prefixArray.getString(j));
                        }
                    }

                    path = imagePaths.get(i);
                    imagesList.add(path);

                    postfixArray = imageObj.getJSONArray("postfix");
                    if (postfixArray.length() > 0) {
                        for (j = 0; j < postfixArray.length(); j++) {
                            imagesList.add(postfixArray.getString(j));
                        }
                    }
                }

                // The template inputs follow the images and are built from the same effects folder
                // path, with each input's prefix and postfix around it.
                initialInputsArray = configJson.getJSONArray("initial_inputs");

                for (i = 0; i < initialInputsArray.length(); i++) {
                    initialInputObj = initialInputsArray.getJSONObject(i);

                    prefixArray = initialInputObj.getJSONArray("prefix");
                    if (prefixArray.length() > 0) {
                        for (j = 0; j < prefixArray.length(); j++) {
                            imagesList.add(prefixArray.getString(j));
                        }
                    }

                    String inputPath = FileUtils.getEffectsFolderPath(VideoCreatingActivity.this) + assetFolderName + File.separator + initialInputObj.getString("name");
                    imagesList.add(inputPath);

                    postfixArray = initialInputObj.getJSONArray("postfix");
                    if (postfixArray.length() > 0) {
                        for (j = 0; j < postfixArray.length(); j++) {
                            imagesList.add(postfixArray.getString(j));
                        }
                    }

                }

                // The audio input is added only when a track was chosen. This task has no separate
                // segment for the no-audio case.
                if (selectedAudio != null) {
                    imagesList.add("-ss");
                    imagesList.add(audioStartTime);

                    imagesList.add("-i");
                    imagesList.add(selectedAudio.getAudioPath());
                }

                // Each segment has its placeholders expanded but keeps any surrounding whitespace.
                // A missing key throws and ends the run in the catch below.
                JSONArray aArray = configJson.getJSONArray("a");
                if (aArray.length() > 0) {
                    for (i = 0; i < aArray.length(); i++) {

                        String a = replaceFilterPlaceholders(aArray.getString(i));

                        imagesList.add(a);

                    }

                }

                JSONArray bArray = configJson.getJSONArray("b");
                if (bArray.length() > 0) {
                    for (i = 0; i < bArray.length(); i++) {

                        String b = replaceFilterPlaceholders(bArray.getString(i));

                        imagesList.add(b);

                    }

                }

                JSONArray cArray = configJson.getJSONArray("c");
                if (cArray.length() > 0) {
                    for (i = 0; i < cArray.length(); i++) {

                        String c = replaceFilterPlaceholders(cArray.getString(i));

                        imagesList.add(c);

                    }

                }

                JSONArray dArray = configJson.getJSONArray("d");
                if (dArray.length() > 0) {
                    for (i = 0; i < dArray.length(); i++) {

                        String d = replaceFilterPlaceholders(dArray.getString(i));

                        imagesList.add(d);

                    }

                }

                // Same fixed trailing options and output path as in MainCommandTask.
                imagesList.add("-flags");
                imagesList.add("+global_header");

                imagesList.add("-qscale:v");
                imagesList.add("3");

                imagesList.add(VideoCreatingActivity.this.outputPath);
                Log.e("namesArr: ", imagesList + " ");

                executeFfmpeg(imagesList.toArray(new String[0]));

            } catch (Throwable tx) {
                runOnUiThread(() -> Toast.makeText(VideoCreatingActivity.this, R.string.video_not_created, Toast.LENGTH_SHORT).show());
                Log.e("JSONParser>>>", Log.getStackTraceString(tx));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            VideoCreatingActivity.this.dismissCreatingDialog();
            super.onPostExecute(result);
        }
    }

    /**
     * Checks for null and for isShowing first, so it can be called again after the dialog has
     * already closed and nothing happens.
     */
    public void dismissCreatingDialog() {
        if (this.creatingDialog != null && this.creatingDialog.isShowing()) {
            this.creatingDialog.dismiss();
        }
    }

    /**
     * Stops any FFmpeg command still running, resets the progress circle and passes outputPath on
     * as the saved file path. It then switches the mode to SAVED_VIDEO and opens the saving screen
     * once the permission check passes. An exception from the check opens it anyway; a false
     * result opens nothing.
     */
    public void onVideoCreated() {
        FFmpeg.cancel();
        circleProgress.setValue(0);
        savedFilePath = this.outputPath;
        // This class declares its own effect field, which hides the inherited one. This line
        // copies it into the base class field, so base-class code sees the same effect.
        super.effect = effect;

        this.action = PlaybackMode.SAVED_VIDEO;

        try {
            boolean hasPermission = new PermissionCheckTask().execute(this).get();

            if (hasPermission)
                this.startSavingActivity();
        } catch (Exception e) {
            this.startSavingActivity();
        }
    }

    /**
     * Must run off the main thread, because FFmpeg.execute blocks until the command finishes. Only
     * the callback registration and the success handling are posted to the main thread.
     */
    public void executeFfmpeg(String[] command) {

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The statistics callback is registered before execute, so it gets progress for
                // this command. Each update passes the statistics time to the circle unscaled.
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics newStatistics) {

                        VideoCreatingActivity.this.progressDialog.setMessage("Video Creating...");
                        VideoCreatingActivity.this.circleProgress.setValue(newStatistics.getTime());
                    }
                });
            }
        });

        // Returns FFmpeg's return code. Success, cancel and every other code are handled in the
        // three branches below.
        final int rc = FFmpeg.execute(command);
        if (rc == Config.RETURN_CODE_SUCCESS) {

            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(Config.TAG, "Command execution completed successfully.");

                    Log.d("Success", "Video completed");
                    // Set before onVideoCreated so that a later tap on next takes the reuse path
                    // rather than encoding again.
                    isVideoCreated = true;
                    VideoCreatingActivity.this.dismissCreatingDialog();

                    Calendar calendar = Calendar.getInstance();

                    Log.d("END-TIME", calendar.getTime().toString());

                    if (isVideoCreated == true) {
                        // Saving starts straight away, with no second tap on next.
                        onVideoCreated();
                    }
                }
            });
        } else if (rc == Config.RETURN_CODE_CANCEL) {
            // A cancel can come from FFmpeg.cancel in onDestroy or onVideoCreated. The dialog is
            // closed without any toast.
            Log.i(Config.TAG, "Command execution cancelled by user.");
            try {
                dismissCreatingDialog();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            creatingDialog.dismiss();
        } else {

            // A failed run only closes the dialog and logs the code. isVideoCreated stays false,
            // so the next tap runs the command again with a new output path.
            Log.i(Config.TAG, String.format("Command execution failed with rc=%d and the output below.", rc));
            try {
                dismissCreatingDialog();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Expands the placeholder tokens of the config into FFmpeg options and filter names.
    public String replaceFilterPlaceholders(String input) {
        // Replacements run in a fixed order: eight tokens, then five more tokens, then the first
        // eight again. For example, "{system} [0][1]{logdash}" becomes "-filter_complex
        // [0][1]overlay". Text without tokens comes back unchanged.
        String a = input.replace("{system}", "-filter_complex");
        String b = a.replace("{systembeta}", "alphamerge");
        String c = b.replace("{sarlog}", "setsar");
        String d = c.replace("{alphaversion}", "zoompan");
        String e = d.replace("{scancode}", "fade");
        String f = e.replace("{syscon}", "concat");
        String g = f.replace("{logdash}", "overlay");
        String h = g.replace("{dashcode}", "-map");

        String i = h.replace("{pythoncomplex}", "filter_complex");
        String j = i.replace("{pythonmerge}", "alphamerge");
        String k = j.replace("{pythono}", "overlay");
        String l = k.replace("{pythonz}", "zoom");
        String m = l.replace("{pythonf}", "fade");

        String n = m.replace("{system}", "-filter_complex");
        String o = n.replace("{systembeta}", "alphamerge");
        String p = o.replace("{sarlog}", "setsar");
        String q = p.replace("{alphaversion}", "zoompan");
        String r = q.replace("{scancode}", "fade");
        String s = r.replace("{syscon}", "concat");
        String t = s.replace("{logdash}", "overlay");
        return t.replace("{dashcode}", "-map");
    }

    /**
     * The card is the screen width minus 32 dp, with a 16:9 height. For example, on a 1080 px
     * screen where 32 dp is 96 px, the width is 984 and the height is 984*9/16 = 553, because
     * integer division drops the .5.
     */
    private void setupLayout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int screenWidth = displayMetrics.widthPixels - FileUtils.dpToPx(VideoCreatingActivity.this, 32);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) playerParent.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (screenWidth * 9) / 16;

        playerParent.setLayoutParams(layoutParams);
        playerParent.setVisibility(View.VISIBLE);
    }

    /**
     * The card height is the screen height minus 254 dp, and its width is 9/16 of that. For
     * example, 2340 px minus 762 px gives a height of 1578 and a width of 887. The crop default
     * also becomes 9:16 to match.
     */
    private void setupLayoutOnePlus() {
        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int screenHeight = displayMetrics.heightPixels - FileUtils.dpToPx(VideoCreatingActivity.this, 254);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) playerParent.getLayoutParams();
        layoutParams.width = (screenHeight * 9) / 16;
        layoutParams.height = screenHeight;

        playerParent.setLayoutParams(layoutParams);
        playerParent.setVisibility(View.VISIBLE);

        cropRatioX = 9;
        cropRatioY = 16;
    }

    private void preparePlayer() {
        try {
            // If building the player fails, the error is only logged and player stays null.
            this.trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(this, new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory());
            this.player = new SimpleExoPlayer.Builder(this).setTrackSelector(this.trackSelector).setBandwidthMeter(new VideoCreatingZeroProvider(this)).build();
        } catch (Exception e) {
            Log.e("videoActivity", "exp_player" + e.toString());
        }

        this.dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
        this.extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();

        // The path is tested as a plain file. A local output.mp4 path uses a local data source,
        // and anything else, such as the effect's URL, goes through the HTTP factory.
        Uri videoUri = Uri.parse(videoPath);
        File file = new File(videoUri.toString());
        if (file.exists()) {
            this.mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, "ua"), new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()).createMediaSource(videoUri);
        } else {
            this.mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(Uri.parse(videoPath));
        }

        playerView.setPlayer(this.player);
        // Resets the position to the start, and the repeat mode set next makes the preview loop.
        this.player.prepare(this.mediaSource, true, false);
        this.player.setRepeatMode(Player.REPEAT_MODE_ALL);
        this.player.setPlayWhenReady(true);

        // Playback events go to a listener built with this activity; it is added after prepare and
        // setPlayWhenReady.
        this.player.addListener(new VideoCreatingPlayerEventListener(this));
    }

}
