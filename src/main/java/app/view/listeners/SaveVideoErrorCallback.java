/*
 * Retrofit callback for a ResponseBody request that ignores every response, successful or not, and
 * only logs the Throwable when the call fails outright.
 */
package app.view.listeners;

import android.util.Log;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import moo.effect.master.video.status.maker.dashboard.SaveVideoActivity;

public class SaveVideoErrorCallback implements Callback<ResponseBody> {

  public final SaveVideoActivity activity;

  public SaveVideoErrorCallback(SaveVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(
      Call<ResponseBody> call,
      Response<ResponseBody> response
  ) {

  }

  /**
   * Retrofit calls onFailure for network or conversion errors, not for HTTP error codes, which
   * reach the empty onResponse instead.
   */
  @Override
  public void onFailure(
      Call<ResponseBody> call,
      Throwable t
  ) {
    Log.d("TAG", "ResponseData = " + t.toString());
  }
}
