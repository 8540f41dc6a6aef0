/*
 * Receives progress changes from the circleprogress library for VideoCreatingActivity;
 * onProgressChanged has an empty body, so each value is received and dropped.
 */
package app.view.listeners;

import at.grabner.circleprogress.OnProgressChangedListener;

import moo.effect.master.video.status.maker.dashboard.VideoCreatingActivity;

public class VideoCreatingProgressListener implements OnProgressChangedListener {

  public final VideoCreatingActivity activity;

  public VideoCreatingProgressListener(VideoCreatingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(float value) {
  }
}
