// Stand-in for the GreedyGame ad SDK's presenter of a MoPub native ad as a static ad: the window
// shows the ad's title.
package app.ads.nativepresenter;

import android.app.Activity;
import android.widget.TextView;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.VideoNativeAd;

import sdk.ads.engine.mediation.AdContext;
import sdk.ads.engine.mediation.AdPresenter;
import sdk.ads.engine.mediation.AdResponse;

public class StaticAdPresenter extends AdPresenter {
    public final BaseNativeAd nativeAd;

    public StaticAdPresenter(AdContext context, AdResponse<?> response, BaseNativeAd nativeAd) {
        super(context, response);
        this.nativeAd = nativeAd;
    }

    @Override
    public void populate() {
        Activity activity = context.getActivity();
        TextView title = new TextView(activity);
        if (nativeAd instanceof StaticNativeAd) {
            title.setText(((StaticNativeAd) nativeAd).getTitle());
        } else if (nativeAd instanceof VideoNativeAd) {
            title.setText(((VideoNativeAd) nativeAd).getTitle());
        }
        activity.setContentView(title);
    }
}
