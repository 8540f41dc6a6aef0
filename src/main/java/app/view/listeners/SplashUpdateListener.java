package app.view.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import moo.effect.master.video.status.maker.dashboard.SplashActivity;

/**
 * Update button of the forced-update dialog: opens the app link from the remote config.
 */
public class SplashUpdateListener implements DialogInterface.OnClickListener {

  public final SplashActivity activity;
  public final String appLink;

  public SplashUpdateListener(SplashActivity activity, String appLink) {
    this.activity = activity;
    this.appLink = appLink;
  }

  @Override
  public void onClick(
      DialogInterface dialog,
      int which
  ) {
    // Only the link is opened and the splash activity keeps running. If no app handles the link,
    // startActivity throws ActivityNotFoundException.
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
  }
}
