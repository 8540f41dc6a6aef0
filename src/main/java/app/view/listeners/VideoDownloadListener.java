/*
 * Download callback for VideoPlayActivity that animates the activity's progress bar as bytes
 * arrive and, on success, unpacks the downloaded archive into the effects folder, deletes the
 * archive, creates the video for activity.effect and closes the download dialog. Failure, retry
 * and start are only logged.
 */
package app.view.listeners;

import android.util.Log;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.coolerfall.download.DownloadCallback;
import com.sasank.roundedhorizontalprogress.ProgressBarAnimation;

import java.io.File;

import moo.effect.master.video.status.maker.dashboard.VideoPlayActivity;

public class VideoDownloadListener extends DownloadCallback {

  public final VideoPlayActivity activity;

  public VideoDownloadListener(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int id, int statusCode, String errMsg) {

    Log.e("Failed Download: ", errMsg);
  }

  @Override
  public void onProgress(int id, long downloadedBytes, long totalBytes) {

    // Multiplying before dividing keeps the percentage in integer math; for example 1536 of 2048
    // bytes gives 153600 / 2048 = 75, and fractions are truncated, so 2047 of 2048 shows 99.
    long progress = (downloadedBytes * 100) / totalBytes;
    Log.d("DOWNLOAD_PROGRESS", " " + progress);

    int progressValue = (int) progress;
    ProgressBar progressBar = activity.downloadProgressBar;
    // move the bar from the last shown value to the new one
    Animation animation = new ProgressBarAnimation(progressBar, activity.downloadProgress, progressValue);
    // A zero duration makes the bar jump straight to the new value.
    animation.setDuration(0);
    progressBar.startAnimation(animation);
    // Storing the shown value makes it the start point of the next progress animation.
    activity.downloadProgress = progressValue;
  }

  @Override
  public void onRetry(int id) {

    Log.e("onRetry: ", "");
  }

  @Override
  public void onStart(int id, long expectedContentLength) {

    Log.e("onStart: ", "");
  }

  @Override
  public void onSuccess(int id, String filePath) {

    Log.e("onSuccess: ", "");

    try {

      Toast.makeText(activity, "Downloaded successfully", Toast.LENGTH_SHORT).show();
      // The target path ends with a separator, giving a folder named activity.savedFileName inside
      // the effects folder.
      moo.effect.master.video.status.maker.utils.FileUtils.unzip(
          filePath,
          moo.effect.master.video.status.maker.utils.FileUtils.getEffectsFolderPath(activity) + activity.savedFileName + "" + File.separator
      );
      Log.d("DELETED ", " " + new File(filePath).delete());

      activity.createVideo(activity.effect);

      if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
        activity.downloadDialog.dismiss();
      }

    } catch (Error error) {

      Log.e("IOEXCEPTION: ", error.toString());
    }
  }
}
