/*
 * On click, closes dialog2 if it is showing and resumes playback by setting the activity's player
 * to play when ready.
 */
package app.view.listeners;

import android.view.View;

import moo.effect.master.video.status.maker.dashboard.SaveVideoActivity;

public class SaveVideoPlayListener implements View.OnClickListener {

  public final SaveVideoActivity activity;

  public SaveVideoPlayListener(SaveVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {

    if (activity.dialog2 != null && activity.dialog2.isShowing()) {
      activity.dialog2.dismiss();
    }

    // setPlayWhenReady(true) starts playback at once if the player is ready, otherwise as soon as
    // it becomes ready.
    activity.player.setPlayWhenReady(true);
  }
}
