/*
 * On click, dismisses the activity's close dialog and then finishes MainActivity, so the dialog is
 * closed before the activity goes away.
 */
package app.view.listeners;

import android.view.View;

import moo.effect.master.video.status.maker.dashboard.MainActivity;

public class MainExitListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainExitListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.closeDialog.dismiss();
    activity.finish();
  }
}
