// Stand-in for the GreedyGame ad SDK's asset access used by the template engines: download urls,
// cache them, read or locate a cached one.
package app.util;

import android.net.Uri;

import java.util.List;

public interface AssetInterface {
    void cacheUrls(List<String> urls);

    byte[] readBytes(String url);

    Uri resolveUri(String url);

    void download(List<String> urls, String directive, AssetCallback callback);
}
