package moo.effect.master.video.status.maker.Global_Ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * The manifest's Application: holds the app context for the screens and opens their next screen.
 */
public class Live_BaseApplication extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // appContext is null until the Application is created, and it holds the application, never
        // an activity.
        appContext = this;
    }

    public void openActivity(Intent intent, Activity activity) {
        activity.startActivity(intent);
    }
}
