/*
 * Click listener that passes each click on to the optional callback stored in the template's
 * builder, and does nothing when no callback was set.
 */
package app.ads.nativetemplate;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements View.OnClickListener {
    public final NativeAdTemplate template;

    public CallbackClickListener(NativeAdTemplate template) {
        this.template = template;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> callback = this.template.config.onClickCallback;
        if (callback != null) callback.invoke();

    }
}
