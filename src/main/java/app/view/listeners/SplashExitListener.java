/*
 * Dialog button handler for SplashActivity: it cancels the dialog it belongs to and then calls
 * finishAffinity, closing the splash activity and the activities below it that share its affinity.
 */
package app.view.listeners;

import android.content.DialogInterface;

import moo.effect.master.video.status.maker.dashboard.SplashActivity;

public class SplashExitListener implements DialogInterface.OnClickListener {

  public final SplashActivity activity;

  public SplashExitListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(
      DialogInterface dialog,
      int which
  ) {
    dialog.cancel();
    activity.finishAffinity();
  }
}
