/*
 * Retrofit callback for MainActivity that receives what's-new data and, when the reported version
 * is above 7, fills the what's-new and version-name views and shows the new-version dialog.
 * Failures are only logged.
 */
package app.view.listeners;

import android.util.Log;

import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.Service.ResponseData;
import moo.effect.master.video.status.maker.dashboard.MainActivity;
import moo.effect.master.video.status.maker.modalclass.WhatsNewObject;

public class WhatsNewResponseCallback implements retrofit2.Callback<ResponseData<WhatsNewObject>> {

  public final MainActivity activity;

  public WhatsNewResponseCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(
      retrofit2.Call<ResponseData<WhatsNewObject>> call,
      retrofit2.Response<ResponseData<WhatsNewObject>> response
  ) {
    try {

      // Example: version 8 fills the views and shows the dialog, while 7 or lower does nothing. A
      // null body or data throws a NullPointerException, which the catch below prints.
      if (7 < response.body().getData().getVersion()) {

        activity.whatsNewView.setText(response.body().getData().getWhats_new());
        activity.versionNameView.setText(response.body().getData().getVersion_name() + " " + activity.getString(R.string.new_version_available));
        activity.newVersionDialog.show();
      }

    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(
      retrofit2.Call<ResponseData<WhatsNewObject>> call,
      Throwable t
  ) {
    Log.d("TAG", "ResponseData = " + t.toString());
  }
}
