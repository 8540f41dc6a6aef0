/*
 * Completion handler for a remote config fetch on SplashActivity. A successful fetch is activated;
 * a failed one shows a slow-connection toast. In both cases it then reads the config keys, stores
 * server_link_2 in the shared static AdsConstants.text, and uses Force_Update to choose between a
 * blocking update dialog and a delayed launch.
 */
package app.view.listeners;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import app.ads.AdsConstants;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.yalantis.ucrop.R;

import moo.effect.master.video.status.maker.dashboard.SplashActivity;

public class SplashFetchListener implements OnCompleteListener<Boolean> {

  public final SplashActivity activity;

  public SplashFetchListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(Task<Boolean> task) {
    if (task.isSuccessful()) {
      activity.remoteConfig.activate();
      Log.d("Activated", "Fetch Success !!");
    } else {
      Log.d("error", "Fetch Failed !!");
      Toast.makeText(activity, "You Have Slow Internet Connection !!", Toast.LENGTH_SHORT).show();
    }

    // These reads come after the success check, so after a failed fetch they return whatever
    // values remoteConfig already holds.
    activity.remoteConfig.getString("app_version");
    String dialogText = activity.remoteConfig.getString("dialog_text");
    String appLink = activity.remoteConfig.getString("app_link");
    String forceUpdate = activity.remoteConfig.getString("Force_Update");
    activity.remoteConfig.getString("server_link_1");
    AdsConstants.text = activity.remoteConfig.getString("server_link_2");

    // Only the exact strings "true" and "false" take a branch; any other value, such as "TRUE",
    // shows no dialog and schedules no launch.
    if (forceUpdate.equals("true")) {
      AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert));
      builder.setTitle("Alert in Your Apps.");
      builder.setMessage(dialogText);
      // Not cancelable, so a back press or an outside touch cannot close it; the user must choose
      // Update or Exit.
      builder.setCancelable(false);
      builder.setPositiveButton("Update", new SplashUpdateListener(activity, appLink));
      builder.setNegativeButton("Exit", new SplashExitListener(activity));
      builder.create().show();
    } else if (forceUpdate.equals("false")) {
      // The Handler uses the looper of the thread running this callback, and SplashLaunchTask runs
      // after 3000 ms, three seconds.
      new Handler().postDelayed(new SplashLaunchTask(activity), 3000L);
    }
  }
}
