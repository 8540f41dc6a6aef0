package moo.effect.master.video.status.maker.dashboard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import e.b.k.i_2;

import g.h.b.e.e.n.k.g_2;
import g.h.b.e.e.n.k.h_2;
import g.h.b.e.h.a.v81;
import g.h.b.e.n.f0;
import g.h.b.e.n.g0;
import g.h.b.e.n.u;
import g.h.d.c_2;
import g.h.d.x.e_2;
import g.h.d.x.f_2;
import g.h.d.x.k_2;
import g.h.d.x.n_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import app.view.listeners.SplashFetchListener;

import moo.effect.master.video.status.maker.R;

/**
 * Starts a remote config fetch only when a network is connected. Otherwise it shows a toast and
 * stays on this screen.
 */
public class SplashActivity extends i_2 {

    public f_2 remoteConfig;
    /**
     * Used as the minimum fetch interval. A value of 0 passes the non-negative check below.
     */
    public long cacheExpiration = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ConnectivityManager Connect = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only a connected active network counts. Null network info is treated as offline.
        boolean inet = Connect.getActiveNetworkInfo() != null && Connect.getActiveNetworkInfo().isConnected();
        if (inet) {
            c_2 firebaseApp = c_2.b();
            firebaseApp.a();
            remoteConfig = firebaseApp.d.a(n_2.class).c();
            k_2.b settingsBuilder = new k_2.b();
            long minimumFetchInterval = cacheExpiration;
            // A negative interval throws IllegalArgumentException before any settings are applied.
            if (minimumFetchInterval < 0L) {
                String message = "Minimum interval between fetches has to be a non-negative number. " + minimumFetchInterval
                        + " is an invalid argument";
                throw new IllegalArgumentException(message);
            }
            settingsBuilder.b = minimumFetchInterval;
            k_2 configSettings = new k_2(settingsBuilder, null);
            f_2 config = remoteConfig;
            v81.H(config.b, new e_2(config, configSettings));
            g.h.b.e.n.i_2<Boolean> fetchTask = remoteConfig.a();
            SplashFetchListener fetchListener = new SplashFetchListener(this);
            f0 taskImpl = (f0) fetchTask;
            Executor mainExecutor = g.h.b.e.n.k_2.a;
            g0.a(mainExecutor);
            // The completion listener runs on the main executor, so SplashFetchListener runs on
            // the main thread.
            u completeListener = new u<>(mainExecutor, fetchListener);
            taskImpl.b_4.b(completeListener);
            // tie the completion listener to this activity so it is dropped when the activity stops
            h_2 lifecycleFragment = LifecycleCallback.b(new g_2(this));
            // An existing callback under this tag is reused, so one activity holds at most one.
            f0.a_2 stopCallback = lifecycleFragment.b("TaskOnStopCallback", f0.a_2.class);
            if (stopCallback == null) {
                stopCallback = new f0.a_2(lifecycleFragment);
            }
            // Added under the list's own lock. The reference is weak, so the callback does not
            // keep the listener alive.
            synchronized (stopCallback.d) {
                stopCallback.d.add(new WeakReference(completeListener));
            }
            taskImpl.n();
        } else {
            Toast.makeText(this, "Check Your Internet Connection..", Toast.LENGTH_LONG).show();
        }

    }

}
