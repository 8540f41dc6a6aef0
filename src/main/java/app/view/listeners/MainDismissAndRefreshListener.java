/*
 * On click, closes the activity's new-version dialog and then calls openUpdate, so the dialog is
 * already dismissed when openUpdate runs.
 */
package app.view.listeners;

import android.view.View;

import moo.effect.master.video.status.maker.dashboard.MainActivity;

public class MainDismissAndRefreshListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainDismissAndRefreshListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.newVersionDialog.dismiss();
    activity.openUpdate();
  }
}
