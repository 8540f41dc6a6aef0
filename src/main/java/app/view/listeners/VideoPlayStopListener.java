package app.view.listeners;

import android.view.View;

import moo.effect.master.video.status.maker.dashboard.VideoPlayActivity;

/**
 * Click handler that stops an in-progress download and closes the download dialog.
 */
public class VideoPlayStopListener implements View.OnClickListener {

  public final VideoPlayActivity activity;

  public VideoPlayStopListener(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {

    // Cleared first, so the activity no longer treats a download as running, even when there is no
    // downloader.
    activity.isDownloading = false;

    g.d.a.j_2 downloader = activity.downloader;
    if (downloader != null) {
      int downloadId = activity.downloadId;
      g.d.a.l_2 queue = downloader.e;
      // Locks on the same list it walks, so entries cannot be added or removed during the scan.
      synchronized (queue.a) {
        // mark the running request with this id as cancelled
        for (g.d.a.k_2 request : queue.a) {
          // Only the first request whose id matches is flagged; the loop stops there.
          if (request.c_4 == downloadId) {
            request.p = true;
            break;
          }
        }
      }
    }

    // Dismissed only when shown, so calling this with no dialog or a closed one does nothing.
    if (activity.downloadDialog != null && activity.downloadDialog.isShowing())
      activity.downloadDialog.dismiss();
  }
}
