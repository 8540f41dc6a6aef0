package app.view.listeners;

import android.content.Intent;

import moo.effect.master.video.status.maker.dashboard.MainActivity;
import moo.effect.master.video.status.maker.dashboard.SplashActivity;

/**
 * Runs once the splash delay is over: opens the home screen and closes the splash.
 */
public class SplashLaunchTask implements Runnable {

  public final SplashActivity activity;

  public SplashLaunchTask(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.startActivity(new Intent(activity, MainActivity.class));
    // finish() after startActivity takes the splash off the back stack, so Back from the home
    // screen does not return to it.
    activity.finish();
  }
}
