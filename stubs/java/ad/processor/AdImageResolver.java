// Stand-in for the GreedyGame ad SDK's asset cache. Urls (http, https, file) are downloaded on a
// background thread into files named by the url's hash, and found again by url.
package ad.processor;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.image.palette.PreloadRequest;
import app.image.palette.PreloadResult;
import app.image.palette.PreloadStatus;
import commons.core.utils.HashUtils;

public class AdImageResolver {
    public interface TemplateListener {
        void onResult(PreloadResult result);
    }

    // What a request is for: the assets of an ad, or a template.
    public enum Kind {
        ASSET,
        TEMPLATE
    }

    private final File root;
    private final Map<String, File> cached = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AdImageResolver");
        thread.setDaemon(true);
        return thread;
    });

    public AdImageResolver(File root) {
        this.root = root;
    }

    // The urls go under subPath (absolute, or relative to the cache root); the result lists which
    // urls were fetched and which were not.
    public void requestImage(PreloadRequest request, TemplateListener listener, Kind kind) {
        executor.execute(() -> {
            File dir = new File(request.getSubPath());
            if (!dir.isAbsolute()) {
                dir = new File(root, request.getSubPath());
            }
            List<String> fetched = new ArrayList<>();
            List<String> failed = new ArrayList<>();
            String error = "";
            for (String url : request.getAssetUrls()) {
                try {
                    fetch(url, dir);
                    fetched.add(url);
                } catch (IOException e) {
                    failed.add(url);
                    error = e.toString();
                }
            }
            PreloadStatus status = failed.isEmpty() ? PreloadStatus.SUCCESS : PreloadStatus.FAILURE;
            listener.onResult(new PreloadResult(status, fetched, failed, error));
        });
    }

    public void cacheUrls(List<String> urls) {
        executor.execute(() -> {
            for (String url : urls) {
                try {
                    fetch(url, root);
                } catch (IOException e) {
                    // not cached; a later request tries again
                }
            }
        });
    }

    // The cached bytes of url, or null when it is not cached.
    public byte[] readBytes(String url) {
        File file = fileFor(url);
        try {
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    // The path of url's cached file (which may not exist yet).
    public Uri resolve(String url) {
        return Uri.parse(fileFor(url).getAbsolutePath());
    }

    // The same as resolve, under the name the native ad renderer uses.
    public Uri getCachedPath(String url) {
        return resolve(url);
    }

    private File fileFor(String url) {
        File file = cached.get(url);
        return file != null ? file : new File(root, HashUtils.hash(url));
    }

    private void fetch(String url, File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File target = new File(dir, HashUtils.hash(url));
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        cached.put(url, target);
    }
}
