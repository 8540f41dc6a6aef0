package moo.effect.master.video.status.maker.Global_Ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * The manifest's Application: holds the app context for the screens and opens their next screen.
 */
public class Live_BaseApplication extends Application {

    // One value under the two names its callers use.
    public static Context appContext;
    public static Context instance;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        instance = this;
    }

    public void openActivity(Intent intent, Activity activity) {
        activity.startActivity(intent);
    }
}
