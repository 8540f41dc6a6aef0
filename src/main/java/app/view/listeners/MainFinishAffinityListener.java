/*
 * On click, dismisses the rate dialog and then calls finishAffinity, which finishes MainActivity
 * together with the activities below it in its task that share its affinity.
 */
package app.view.listeners;

import android.view.View;

import moo.effect.master.video.status.maker.dashboard.MainActivity;

public class MainFinishAffinityListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainFinishAffinityListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.rateDialog.dismiss();
    activity.finishAffinity();
  }
}
