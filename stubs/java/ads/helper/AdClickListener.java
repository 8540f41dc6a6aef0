// Stand-in for the GreedyGame ad SDK's click listener of a native ad view: hands the click to the
// unit and opens the primary call to action when it is a link.
package ads.helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.functions.Function0;

public class AdClickListener implements View.OnClickListener {
    private final Function0<?> handler;
    private final View view;
    private final String primaryCTA;

    public AdClickListener(Function0<?> handler, View view, String primaryCTA) {
        this.handler = handler;
        this.view = view;
        this.primaryCTA = primaryCTA;
    }

    @Override
    public void onClick(View v) {
        handler.invoke();
        if (primaryCTA.startsWith("http://") || primaryCTA.startsWith("https://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryCTA)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no browser: the click is still counted
            }
        }
    }
}
