/*
 * On click, closes the activity's dialog if it is showing, deletes the file at saved_file_path and
 * then returns to the main screen through openMainActivity.
 */
package app.view.listeners;

import android.util.Log;
import android.view.View;

import java.io.File;

import moo.effect.master.video.status.maker.dashboard.SaveVideoActivity;

public class SaveVideoDeleteListener implements View.OnClickListener {

  public final SaveVideoActivity activity;

  public SaveVideoDeleteListener(SaveVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {

    if (activity.dialog != null && activity.dialog.isShowing()){
      activity.dialog.dismiss();
    }

    File file = new File(activity.saved_file_path);
    // File.delete returns false instead of throwing when the file is missing or cannot be removed,
    // so the result is only logged and openMainActivity runs either way.
    boolean deleted = file.delete();
    Log.d("Deleted", "" + deleted);
    activity.openMainActivity();
  }
}
