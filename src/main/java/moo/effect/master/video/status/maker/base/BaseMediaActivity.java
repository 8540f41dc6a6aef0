/*
 * Base activity that moves between the video screens: creating, playing and saving a video, plus
 * sharing a file and clearing the app folder. createVideo and playVideo record the requested
 * action and effect, then ask PermissionCheckTask whether the app is in the foreground before
 * starting the next screen; an exception from that check starts it anyway. The effect travels to
 * each screen wrapped by Parceler under the key "effect", and file paths travel under
 * "saved_file_path". onCreate also dispatches on action.
 */
package moo.effect.master.video.status.maker.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.List;

import moo.effect.master.video.status.maker.Global_Ads.Live_BaseApplication;
import moo.effect.master.video.status.maker.dashboard.DownloadedVideoActivity;
import moo.effect.master.video.status.maker.dashboard.SaveVideoActivity;
import moo.effect.master.video.status.maker.dashboard.VideoCreatingActivity;
import moo.effect.master.video.status.maker.dashboard.VideoPlayActivity;
import moo.effect.master.video.status.maker.modalclass.EffectClass;
import app.albetia.prefs.PreferenceStore;

import org.parceler.Parcels;
import moo.effect.master.video.status.maker.utils.FileUtils;

public class BaseMediaActivity extends AppCompatActivity {

    /**
     * The navigation a caller asked for; onCreate switches on it, and MUSIC_LIST acts only inside
     * VideoCreatingActivity.
     */
    public enum PlaybackMode {
        CREATE_VIDEO,
        VIDEO_PLAYER,
        SAVED_VIDEO,
        MUSIC_LIST,
        NONE
    }

    public PlaybackMode action = PlaybackMode.NONE;
    public EffectClass effect;
    /**
     * Cleared by createVideo and set back 500 ms after startCreatingActivity runs.
     */
    public boolean isReady = true;
    public PreferenceStore prefsHelper;
    /**
     * Callbacks on this handler are removed in onStop; the delay in startCreatingActivity uses its
     * own Handler, not this one.
     */
    public Handler handler = new Handler();
    public String savedFilePath;

    // Reports whether this app's process is currently in the foreground.
    public static class PermissionCheckTask extends AsyncTask<Context, Void, Boolean> {

        public PermissionCheckTask() {
        }

        @Override
        public Boolean doInBackground(Context... params) {
            Boolean status = Boolean.valueOf(false);
            // The application context is used, so the package name and ActivityManager belong to
            // the app rather than to a single activity.
            Context context = params[0].getApplicationContext();
            String packageName = context.getPackageName();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            // getRunningAppProcesses can return null, and the task then reports false.
            if (processes == null) {
                return status;
            }
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Reports true only for a process whose name equals the package name and whose
                // importance is IMPORTANCE_FOREGROUND.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.processName.equals(packageName)) {
                    status = Boolean.valueOf(true);
                    break;
                }
            }
            return status;
        }
    }



    public Live_BaseApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.app = (Live_BaseApplication) getApplicationContext();
        this.prefsHelper = new PreferenceStore(PreferenceManager.getDefaultSharedPreferences(this));
        // action is NONE on every new instance, so this switch starts a screen only if action was
        // set before super.onCreate runs.
        switch (action) {
            case CREATE_VIDEO:
                startCreatingActivity();
                break;
            case VIDEO_PLAYER:
                startPlayingActivity();
                break;
            case SAVED_VIDEO:
                startSavingActivity();
                break;
            case MUSIC_LIST:
                if (this instanceof VideoCreatingActivity) {
                    ((VideoCreatingActivity) this).openAudioList();
                    break;
                }
                break;
            default:
                break;
        }
    }

    public void createVideo(EffectClass effect) {
        this.action = PlaybackMode.CREATE_VIDEO;
        this.effect = effect;
        // Stays false until the delayed runnable in startCreatingActivity runs; if the check
        // returns false, no screen starts and the flag stays false.
        isReady = false;
        try {
            // execute(...).get() blocks the calling thread until the background check finishes.
            Boolean status = new PermissionCheckTask().execute(this).get();
            if (status.booleanValue()) {
                startCreatingActivity();
            }
        } catch (Exception ex) {
            // A failed or interrupted check still opens the screen.
            startCreatingActivity();
        }

    }

    public void playVideo(EffectClass effect, String outputFilePath) {
        this.action = PlaybackMode.VIDEO_PLAYER;
        this.effect = effect;
        // Unlike createVideo, this leaves isReady untouched.
        this.savedFilePath = outputFilePath;
        try {
            Boolean status = new PermissionCheckTask().execute(this).get();
            if (status.booleanValue()) {
                startPlayingActivity();
            }
        } catch (Exception e) {
            startPlayingActivity();
        }
    }

    public void deleteTempFiles() {
        File f = new File(FileUtils.getAppFolderPath(this));
        if (f.exists()) {
            // Only direct children are deleted; File.delete returns false for a non-empty
            // directory, and each result is logged.
            for (File temp : f.listFiles()) {
                Log.d("Deleted", "" + temp.delete());
            }
        }
    }

    public void startCreatingActivity() {
        Intent newActivity = new Intent(this, VideoCreatingActivity.class);
        // Parcels.wrap lets the EffectClass fit in an Intent extra; the receiving screen unwraps
        // it under the same key.
        newActivity.putExtra("effect", Parcels.wrap(this.effect));
        this.app.openActivity(newActivity, this);
        // Re-enables isReady after 500 ms; for example, createVideo at t=0 leaves it false until
        // about t=500 ms.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                isReady = true;
            }
        }, 500);
    }

    public void startSavingActivity() {
        // Clears VideoCreatingActivity's isVideoCreated before the save screen opens.
        if (this instanceof VideoCreatingActivity) {
            ((VideoCreatingActivity) this).isVideoCreated = false;
        }
        Intent saveIntent = new Intent(this, SaveVideoActivity.class);
        saveIntent.putExtra("saved_file_path", this.savedFilePath);
        saveIntent.putExtra("effect", Parcels.wrap(this.effect));
        this.app.openActivity(saveIntent, this);
    }

    public void startPlayingActivity() {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("effect", Parcels.wrap(this.effect));
        intent.putExtra("saved_file_path", this.savedFilePath);
        if (this instanceof DownloadedVideoActivity) {
            // From DownloadedVideoActivity the player starts for a result with request code 12, so
            // its outcome returns to that activity; other screens go through app.openActivity.
            startActivityForResult(intent, 12);
        } else {
            this.app.openActivity(intent, this);
        }
    }

    public void shareFile(String link) {
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // in a path that provider exposes, or getUriForFile throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "moo.effect.master.video.status.maker.provider", new File(link));
        Intent shareImageInIntent = new Intent();
        shareImageInIntent.setAction("android.intent.action.SEND");
        shareImageInIntent.putExtra("android.intent.extra.STREAM", contentUri);
        shareImageInIntent.setType("video/*");
        // The intent is then wrapped in a chooser, so the user picks the receiving app.
        shareImageInIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareImageInIntent.putExtra("android.intent.extra.SUBJECT", "share an Video");
        shareImageInIntent.putExtra("android.intent.extra.TEXT", "" + "Download Moo Effect Master : Video Status Maker" + " " + "https://play.google.com/store/apps/details?id=" + "moo.effect.master.video.status.maker");
        startActivity(Intent.createChooser(shareImageInIntent, "Share File Using!"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Passing null removes every pending callback and message on this handler.
        this.handler.removeCallbacksAndMessages(null);
    }
}
