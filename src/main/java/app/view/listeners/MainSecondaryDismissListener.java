/*
 * On click, only dismisses the new-version dialog, leaving MainActivity as it is and skipping the
 * openUpdate call that the other new-version listener makes.
 */
package app.view.listeners;

import android.view.View;

import moo.effect.master.video.status.maker.dashboard.MainActivity;

public class MainSecondaryDismissListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainSecondaryDismissListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.newVersionDialog.dismiss();
  }
}
