/*
 * On click, only dismisses the activity's close dialog; MainActivity stays open, unlike the exit
 * listener, which also finishes it.
 */
package app.view.listeners;

import android.view.View;

import moo.effect.master.video.status.maker.dashboard.MainActivity;

public class MainDismissListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainDismissListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.closeDialog.dismiss();
  }
}
