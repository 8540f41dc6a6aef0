/*
 * Runnable that sets the activity's iv_pause view to GONE when run, so it no longer shows and
 * takes no layout space.
 */
package app.view.listeners;

import android.view.View;

import moo.effect.master.video.status.maker.dashboard.SaveVideoActivity;

public class SaveVideoHideProgressTask implements Runnable {

  public final SaveVideoActivity activity;

  public SaveVideoHideProgressTask(SaveVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.iv_pause.setVisibility(View.GONE);
  }
}
