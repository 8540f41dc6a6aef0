/*
 * On click, closes the exit dialog, pauses the preview and the player, stops and releases the
 * player, and finishes VideoCreatingActivity, in that order.
 */
package app.view.listeners;

import android.view.View;

import moo.effect.master.video.status.maker.dashboard.VideoCreatingActivity;

public class VideoCreatingFinishListener implements View.OnClickListener {

  public final VideoCreatingActivity activity;

  public VideoCreatingFinishListener(VideoCreatingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    if (activity.exitDialog != null && activity.exitDialog.isShowing())
      activity.exitDialog.dismiss();

    activity.pausePreview();
    // Guarded too: the dialog can be answered before the player is created.
    if (activity.player != null) activity.player.setPlayWhenReady(false);
    if (activity.player != null) {
      // stop(false) halts playback without resetting the player, and release then frees it; a
      // released player cannot be used again, so these calls come last before finish.
      activity.player.stop(false);
      activity.player.release();
    }

    activity.finish();
  }
}
