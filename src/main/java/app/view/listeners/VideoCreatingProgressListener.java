package app.view.listeners;

import at.grabner.circleprogress.CircleProgressView;

import moo.effect.master.video.status.maker.dashboard.VideoCreatingActivity;

/**
 * Progress-view listener bound to VideoCreatingActivity, with no behaviour of its own.
 */
public class VideoCreatingProgressListener implements CircleProgressView.a_2 {

  public final VideoCreatingActivity activity;

  public VideoCreatingProgressListener(VideoCreatingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(float value) {
  }
}
