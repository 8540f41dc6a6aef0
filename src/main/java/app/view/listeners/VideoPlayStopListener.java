/*
 * On click, clears the activity's isDownloading flag, flags the queued download whose id matches
 * activity.downloadId as canceled, and closes the download dialog if it is showing.
 */
package app.view.listeners;

import android.view.View;

import moo.effect.master.video.status.maker.dashboard.VideoPlayActivity;

public class VideoPlayStopListener implements View.OnClickListener {

  public final VideoPlayActivity activity;

  public VideoPlayStopListener(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {

    activity.isDownloading = false;

    com.coolerfall.download.DownloadManager downloader = activity.downloader;
    if (downloader != null) {
      int downloadId = activity.downloadId;
      com.coolerfall.download.DownloadRequestQueue queue = downloader.queue;
      // Holding the lock on the requests collection keeps other code that locks it from changing
      // it during the loop.
      synchronized (queue.requests) {
        // mark the running request with this id as cancelled
        for (com.coolerfall.download.DownloadRequest request : queue.requests) {
          // Only the first request with a matching id is flagged; with no match, or with no
          // downloader, nothing is canceled.
          if (request.downloadId == downloadId) {
            request.canceled = true;
            break;
          }
        }
      }
    }

    if (activity.downloadDialog != null && activity.downloadDialog.isShowing())
      activity.downloadDialog.dismiss();
  }
}
