package app.view.listeners;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import app.ads.AdsConstants;

import com.yalantis.ucrop.R;

import moo.effect.master.video.status.maker.dashboard.SplashActivity;

/**
 * Runs when the remote-config fetch completes, reads the settings and either forces an update or
 * continues launching.
 */
public class SplashFetchListener implements g.h.b.e.n.d_2<Boolean> {

  public final SplashActivity activity;

  public SplashFetchListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(g.h.b.e.n.i_2<Boolean> task) {
    // Values are activated only on success. On failure, the reads below still return whatever
    // values the config already holds.
    if (task.i()) {
      activity.config.a();
      Log.d("Activated", "Fetch Success !!");
    } else {
      Log.d("error", "Fetch Failed !!");
      Toast.makeText(activity, "You Have Slow Internet Connection !!", Toast.LENGTH_SHORT).show();
    }

    // The results of these two reads are discarded.
    activity.config.b("app_version");
    String dialogText = activity.config.b("dialog_text");
    String appLink = activity.config.b("app_link");
    String forceUpdate = activity.config.b("Force_Update");
    activity.config.b("server_link_1");
    AdsConstants.text = activity.config.b("server_link_2");

    // Any value other than exactly "true" or "false", including different case, does nothing, and
    // the splash screen stays open.
    if (forceUpdate.equals("true")) {
      e.b.k.h_2.a_2 builder = new e.b.k.h_2.a_2(new e.b.o.c_2(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert));
      AlertController.b params = builder.a;
      params.f = "Alert in Your Apps.";
      params.h = dialogText;
      // Not cancelable, so the user must choose Update or Exit.
      params.m = false;
      params.i = "Update";
      params.j = new SplashUpdateListener(activity, appLink);
      params.k = "Exit";
      params.l = new SplashExitListener(activity);
      builder.a().show();
    } else if (forceUpdate.equals("false")) {
      // Launching is delayed 3000 ms, which is 3 seconds.
      new Handler().postDelayed(new SplashLaunchTask(activity), 3000L);
    }
  }
}
