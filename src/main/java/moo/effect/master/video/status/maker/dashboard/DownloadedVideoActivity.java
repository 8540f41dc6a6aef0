/*
 * Shows the app's saved video files in a two-column staggered grid through HomeVideoAdapter.
 * loadVideos rescans the video directory from FileUtils and keeps files whose name maps to a video
 * MIME type and whose size is over 1024 bytes. It hands the resulting path list to the adapter, or
 * shows the empty-state view when nothing qualifies. It runs on creation and again whenever a
 * request with code 12 returns RESULT_OK.
 */
package moo.effect.master.video.status.maker.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

import moo.effect.master.video.status.maker.base.BaseMediaActivity;
import app.adapters.HomeVideoAdapter;
import app.ads.FrameAdBanner;
import moo.effect.master.video.status.maker.base.decoration.UniformSpacingDecoration;
import moo.effect.master.video.status.maker.utils.FileUtils;
import moo.effect.master.video.status.maker.R;

public class DownloadedVideoActivity extends BaseMediaActivity {

    public HomeVideoAdapter videoAdapter;
    /**
     * The adapter receives this same list object, so clearing it here also empties the adapter's
     * data until the rescan adds paths back.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    public RecyclerView videoList;
    public RelativeLayout noVideoView;
    public Handler handler2 = new Handler();
    public ImageButton backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_video);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FrameLayout bannerAds = findViewById(R.id.banner_ads);
        FrameAdBanner frameAdBanner = new FrameAdBanner(this, bannerAds);
        frameAdBanner.loadAd();

        videoList = findViewById(R.id.rv_video_list);
        noVideoView = findViewById(R.id.rv_no_video_view);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(view -> onBackPressed());
        videoList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        videoAdapter = new HomeVideoAdapter(this, true);
        videoList.addItemDecoration(new UniformSpacingDecoration(this, 8));
        videoList.setAdapter(videoAdapter);
        loadVideos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 12 triggers a rescan; other results leave the
        // grid as it is.
        if (resultCode == RESULT_OK && requestCode == 12) {
            loadVideos();
        }
    }

    public void loadVideos() {
        // Cleared first so that repeated calls rebuild the list instead of appending duplicates.
        videoPaths.clear();
        File file = new File(FileUtils.getVideoDirectory(this));
        try {
            if (file.exists()) {
                for (File videoFile : file.listFiles()) {
                    // The type is guessed from the file name's extension only: "clip.mp4" gives
                    // "video/mp4" and is kept, while an unknown extension gives null and the file
                    // is skipped.
                    String mimeType = URLConnection.guessContentTypeFromName(videoFile.getPath());
                    // A file is skipped when its type is not video or when it is 1024 bytes or
                    // smaller.
                    if (!(mimeType == null ? false : mimeType.startsWith("video")) || videoFile.length() <= 1024L) {
                        continue;
                    }
                    videoPaths.add(videoFile.getPath());
                }
                // If the directory does not exist, neither branch runs and the views keep their
                // current visibility.
                if (videoPaths.size() == 0) {
                    noVideoView.setVisibility(View.VISIBLE);
                    videoList.setVisibility(View.GONE);
                } else {
                    // The adapter's localPaths is set to this list by reference rather than
                    // copied.
                    videoAdapter.localPaths = videoPaths;
                    videoAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Log.e("Error: ", e.toString());
        }
    }

    @Override
    public void onDestroy() { 
        // Pending callbacks are removed before the superclass teardown, so none of them runs
        // against a destroyed activity.
        handler2.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
