/*
 * On click, closes the activity's rate dialog and then calls openUpdate on the same MainActivity,
 * holding no state of its own.
 */
package app.view.listeners;

import android.view.View;

import moo.effect.master.video.status.maker.dashboard.MainActivity;

public class MainDialogDismissListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainDialogDismissListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.rateDialog.dismiss();
    activity.openUpdate();
  }
}
