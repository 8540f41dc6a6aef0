/*
 * On click, closes the exit dialog if it is showing and resumes the player, so the user goes back
 * to playback after the exit dialog.
 */
package app.view.listeners;

import android.view.View;

import moo.effect.master.video.status.maker.dashboard.VideoCreatingActivity;

public class VideoCreatingCancelListener implements View.OnClickListener {

  public final VideoCreatingActivity activity;

  public VideoCreatingCancelListener(VideoCreatingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    if (activity.exitDialog != null && activity.exitDialog.isShowing())
      activity.exitDialog.dismiss();

    // The player may not exist yet, so playback is resumed only when it does.
    if (activity.player != null) {
      activity.player.setPlayWhenReady(true);
    }
  }
}
