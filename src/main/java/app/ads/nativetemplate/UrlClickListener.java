/*
 * Click listener that first runs the template's optional click callback and then opens the stored
 * url using the template's context.
 */
package app.ads.nativetemplate;

import android.view.View;

import app.ads.core.utils.UrlUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UrlClickListener implements View.OnClickListener {
    public final NativeAdTemplate template;
    public final String url;

    public UrlClickListener(NativeAdTemplate template, String url) {
        this.template = template;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> callback = template.config.onClickCallback;
        if (callback != null) callback.invoke();

        // The url is opened whether or not a callback was set.
        UrlUtils.openUrl(template.context, url);
    }
}
