/*
 * Runnable that sets the activity's pauseIcon to GONE when run, so the icon disappears and frees
 * its layout space.
 */
package app.view.listeners;

import android.view.View;

import moo.effect.master.video.status.maker.dashboard.VideoPlayActivity;

public class VideoPlayHideProgressTask implements Runnable {

  public final VideoPlayActivity activity;

  public VideoPlayHideProgressTask(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.pauseIcon.setVisibility(View.GONE);
  }
}
