// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config, not served by
// Maven Central; the real one fetches the values from Google's servers). Here the "server" is the settings file
// shipped with the app, assets/remote_config.properties: a fetch reads it (at most once per minimum fetch
// interval), activate makes the fetched values the ones getString returns. Its Tasks are the served
// play-services-tasks ones, run on a background executor like the real fetch.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {

    static final String SETTINGS_FILE = "remote_config.properties";

    private static FirebaseRemoteConfig instance;
    // Values a test puts on the "server" over those of the settings file; the app never sets them.
    private static final Properties serverValues = new Properties();

    private final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    private long minimumFetchIntervalInSeconds = 12 * 60 * 60;
    private Properties fetched;
    private long fetchedAt;
    private boolean activated;
    /**
     * Starts empty in each process, unlike the real SDK, which keeps the last activated values on
     * disk and returns them before any fetch.
     */
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    static void setServerValue(String key, String value) {
        synchronized (serverValues) {
            if (value == null) {
                serverValues.remove(key);
            } else {
                serverValues.setProperty(key, value);
            }
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, () -> {
            synchronized (this) {
                minimumFetchIntervalInSeconds = settings.getMinimumFetchIntervalInSeconds();
            }
            return null;
        });
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            fetch();
            return activateFetched();
        });
    }

    public Task<Boolean> activate() {
        return Tasks.call(executor, this::activateFetched);
    }

    /** The active value of the key, or "" when it has none (as the real SDK's default for strings). */
    public synchronized String getString(String key) {
        return active.getProperty(key, "");
    }

    private synchronized void fetch() throws IOException, ReflectiveOperationException {
        long now = System.currentTimeMillis();
        if (fetched != null && now - fetchedAt < minimumFetchIntervalInSeconds * 1000L) {
            return; // throttled: the values of the last fetch stand
        }
        Properties values = new Properties();
        try (Reader reader = new InputStreamReader(currentApplication().getAssets().open(SETTINGS_FILE), StandardCharsets.UTF_8)) {
            values.load(reader);
        }
        synchronized (serverValues) {
            values.putAll(serverValues);
        }
        fetched = values;
        fetchedAt = now;
        activated = false;
    }

    /** True when fetched values were made active, false when there were none or they already were. */
    private synchronized boolean activateFetched() {
        if (fetched == null || activated) {
            return false;
        }
        active = fetched;
        activated = true;
        return true;
    }

    // The real SDK gets the app's context from FirebaseApp, which its manifest provider sets up; this stand-in
    // asks the process's ActivityThread for the Application.
    private static Context currentApplication() throws ReflectiveOperationException {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
