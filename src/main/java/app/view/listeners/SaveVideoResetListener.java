package app.view.listeners;

import android.view.View;

import moo.effect.master.video.status.maker.dashboard.SaveVideoActivity;

/**
 * Reset option: closes the dialog, resets the video and then proceeds.
 */
public class SaveVideoResetListener implements View.OnClickListener {

  public final SaveVideoActivity activity;

  public SaveVideoResetListener(SaveVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {

    if (activity.dialog != null && activity.dialog.isShowing()) activity.dialog.dismiss();
    // Reset must come before proceed so the next step sees the reset state.
    activity.saveFile();
    // A failed save keeps the screen open, so the video can be saved again.
    if (activity.is_saved) activity.openMainActivity();
  }
}
