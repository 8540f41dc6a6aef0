package app.ads.nativetemplate;

import android.view.ViewGroup;

/**
 * Builds the mediation network's ad view for a root whose children follow the layers of a
 * template, child i being layer i.
 */
public interface LayerAdViewFactory {
    /**
     * Reordering root's children changes which template layer each child is matched to.
     */
    ViewGroup buildAdViewByLayer(ViewGroup root);
}
