/*
 * On click, closes dialog2 if showing, deletes the output file at saved_file_path unless is_saved
 * is set, releases the player and finishes SaveVideoActivity.
 */
package app.view.listeners;

import android.util.Log;
import android.view.View;

import java.io.File;

import moo.effect.master.video.status.maker.dashboard.SaveVideoActivity;

public class SaveVideoExitListener implements View.OnClickListener {

  public final SaveVideoActivity activity;

  public SaveVideoExitListener(SaveVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {

    if (activity.dialog2 != null && activity.dialog2.isShowing()) {
      activity.dialog2.dismiss();
    }

    // A saved video is kept; only an unsaved file is removed, and a failed delete is just logged,
    // not reported to the user.
    if (!activity.is_saved) {

      File file = new File(activity.saved_file_path);
      boolean deleted = file.delete();
      Log.d("Deleted", "" + deleted);
    }

    activity.releasePlayer();
    activity.finish();
  }
}
