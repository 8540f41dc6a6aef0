// Stand-in for the GreedyGame ad SDK's bitmap cache: bitmaps of urls the SDK's asset cache holds.
package sdk.base.commons.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.greedygame.core.GreedyGameAds;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageCache {
    private static final Map<String, Bitmap> bitmaps = new ConcurrentHashMap<>();

    private ImageCache() {
    }

    // The bitmap of url's cached file, null when it is not cached or not an image.
    public static Bitmap getBitmap(String url) {
        Bitmap bitmap = bitmaps.get(url);
        GreedyGameAds ads = GreedyGameAds.INSTANCE;
        if (bitmap == null && ads != null) {
            bitmap = BitmapFactory.decodeFile(ads.getAppConfig().getImageResolver().resolve(url).getPath());
            if (bitmap != null) {
                bitmaps.put(url, bitmap);
            }
        }
        return bitmap;
    }
}
