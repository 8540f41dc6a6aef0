// Stand-in for the GreedyGame ad SDK's native ad view. With a template, render() lays out one view
// per template layer, bound from the ad's native assets; without one, the caller adds the bound
// layout itself. It is also the view told when the ad's impression fires.
package app.ads.nativetemplate;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greedygame.core.models.NativeMediatedAsset;
import com.greedygame.mystique2.models.MediationType;
import com.greedygame.mystique2.models.NativeAdViewTypes;
import com.greedygame.mystique2.models.Template;
import com.greedygame.mystique2.models.ViewLayer;

import app.ads.core.mediation.handlers.AdHandler;
import app.image.palette.AdTemplateConfig;
import app.util.AssetInterface;
import kotlin.jvm.functions.Function0;
import sdk.base.templates.ImpressionCallback;
import sdk.base.templates.ImpressionTrigger;

public class MystiqueView extends FrameLayout implements ImpressionCallback {
    public final int templateId;
    public final Template template;
    public final AssetInterface assetInterface;
    public final AdTemplateConfig nativeAssets;
    public final ImpressionTrigger impressionTrigger;
    public final MediationType mediationType;
    public final Function0<?> clickHandler;
    public final Typeface typeface;

    public boolean isFilled;
    public long timestamp;
    public long timeTaken;
    public int dominantColor;
    // The mediation network's container around the ad's layout, if it needs one.
    public ViewGroup wrapper;
    // How the view is laid out in the ad view; null: centred, wrapping its content.
    public ViewGroup.LayoutParams viewLayoutParams;
    // The handler of the fired impression, null before it fires.
    public AdHandler impressionHandler;

    public MystiqueView(int templateId, Template template, AssetInterface assetInterface, AdTemplateConfig nativeAssets,
            ImpressionTrigger impressionTrigger, MediationType mediationType, Function0<?> clickHandler,
            Typeface typeface, Context context) {
        super(context);
        this.templateId = templateId;
        this.template = template;
        this.assetInterface = assetInterface;
        this.nativeAssets = nativeAssets;
        this.impressionTrigger = impressionTrigger;
        this.mediationType = mediationType;
        this.clickHandler = clickHandler;
        this.typeface = typeface;
    }

    public void render() {
        long start = System.currentTimeMillis();
        timestamp = start;
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        NativeMediatedAsset asset = nativeAssets != null ? nativeAssets.asset : null;
        if (template != null && template.getViews() != null && asset != null) {
            for (ViewLayer layer : template.getViews()) {
                View view = layerView(layer.getNativeAdView(), asset);
                if (view != null) {
                    if (clickHandler != null) {
                        view.setOnClickListener(v -> clickHandler.invoke());
                    }
                    column.addView(view);
                }
            }
        }
        isFilled = column.getChildCount() > 0;
        if (isFilled) {
            addView(column);
            show();
            impressionTrigger.onImpression(this);
        }
        timeTaken = System.currentTimeMillis() - start;
    }

    private View layerView(String kind, NativeMediatedAsset asset) {
        String text = null;
        String imageUrl = null;
        if (NativeAdViewTypes.TITLE.getValue().equals(kind)) {
            text = asset.title;
        } else if (NativeAdViewTypes.DESCRIPTION.getValue().equals(kind)) {
            text = asset.description;
        } else if (NativeAdViewTypes.CTA.getValue().equals(kind)) {
            text = asset.cta;
        } else if (NativeAdViewTypes.ICON.getValue().equals(kind)) {
            imageUrl = asset.iconUrl;
        } else if (NativeAdViewTypes.IMAGE.getValue().equals(kind)) {
            imageUrl = asset.imageUrl;
        }
        if (text != null) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            if (typeface != null) {
                textView.setTypeface(typeface);
            }
            return textView;
        }
        byte[] bytes = imageUrl != null && assetInterface != null ? assetInterface.readBytes(imageUrl) : null;
        if (bytes != null) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            return imageView;
        }
        return null;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onImpressionFired(AdHandler handler) {
        impressionHandler = handler;
    }
}
