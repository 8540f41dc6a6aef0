package moo.effect.master.video.status.maker.Service;

import android.os.Handler;
import android.os.Looper;

import app.ads.AdsConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the video-status server, whose base URL is the remote-config value server_link_2
 * (kept in AdsConstants.text by the splash screen).
 */
public class VideoStatusClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // Built again when the remote config has given another server.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(AdsConstants.text)) {
            // baseUrl throws if AdsConstants.text is null, is not a URL, or has a path that does
            // not end in '/'.
            retrofit = new Retrofit.Builder()
                    .baseUrl(AdsConstants.text)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch the views, so they run on the main thread.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
