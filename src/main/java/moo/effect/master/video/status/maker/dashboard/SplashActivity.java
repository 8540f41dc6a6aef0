/*
 * When a network is connected, sets Remote Config's minimum fetch interval from cacheExpiration,
 * starts fetchAndActivate and hands the result to SplashFetchListener. With no connection it only
 * shows a toast, and this class does nothing more.
 */
package moo.effect.master.video.status.maker.dashboard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import app.view.listeners.SplashFetchListener;

import moo.effect.master.video.status.maker.R;

public class SplashActivity extends AppCompatActivity {

    public FirebaseRemoteConfig remoteConfig;
    /**
     * Minimum fetch interval in seconds. The value 0 lets every fetch reach the server instead of
     * using cached values.
     */
    public long cacheExpiration = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info counts as offline, which skips the fetch.
        boolean inet = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
        if (inet) {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            long minimumFetchInterval = cacheExpiration;
            // Only a negative value throws. The field's default of 0 passes this check.
            if (minimumFetchInterval < 0L) {
                String message = "Minimum interval between fetches has to be a non-negative number. " + minimumFetchInterval
                        + " is an invalid argument";
                throw new IllegalArgumentException(message);
            }
            settingsBuilder.setMinimumFetchIntervalInSeconds(minimumFetchInterval);
            FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
            // The settings are applied asynchronously, and the fetch is started right after
            // without waiting for them.
            remoteConfig.setConfigSettingsAsync(configSettings);
            Task<Boolean> fetchTask = remoteConfig.fetchAndActivate();
            SplashFetchListener fetchListener = new SplashFetchListener(this);
            // The completion listener runs on the main executor, so SplashFetchListener runs on
            // the main thread.
            // tie the completion listener to this activity so it is dropped when the activity stops
            fetchTask.addOnCompleteListener(this, fetchListener);
        } else {
            Toast.makeText(this, "Check Your Internet Connection..", Toast.LENGTH_LONG).show();
        }

    }

}
