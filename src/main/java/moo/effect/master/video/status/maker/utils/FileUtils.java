package moo.effect.master.video.status.maker.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOError;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import moo.effect.master.video.status.maker.R;

/**
 * The app's folders and file helpers. Folders are returned with a trailing separator and are
 * created when missing.
 */
public class FileUtils {

    /**
     * False when there is no active network, and also while the active one is only connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Saved videos, listed by My Videos: a folder on shared storage beside the downloads.
    public static String getVideoDirectory(Context context) {
        return folder(new File(Environment.getExternalStorageDirectory(),
                context.getString(R.string.download_directory) + File.separator + "Videos"));
    }

    // A fresh .mp4 path in the saved-videos folder; no file exists there yet.
    public static String getNewVideoPath(Context context) {
        String dir = getVideoDirectory(context);
        long stamp = System.currentTimeMillis();
        File file = new File(dir + "Video_" + stamp + ".mp4");
        // The millisecond stamp is bumped until the name is free, so two calls in the same
        // millisecond still get different names. Nothing is created here, so the path is free only
        // until someone writes it.
        while (file.exists()) {
            file = new File(dir + "Video_" + (++stamp) + ".mp4");
        }
        return file.getAbsolutePath();
    }

    // Working files of the maker (cropped and edited images, renders); emptied on the home screen.
    public static String getAppFolderPath(Context context) {
        return folder(new File(context.getExternalFilesDir(null), "temp"));
    }

    // Where downloaded effect packages are unpacked, one folder per package.
    public static String getEffectsFolderPath(Context context) {
        return folder(new File(context.getExternalFilesDir(null), "effects"));
    }

    // A new render target in the working folder; the save screen copies it out and deletes it.
    public static String getNewOutputPath(Context context) {
        // The name comes from the clock alone, with no existence check, unlike getNewVideoPath.
        return getAppFolderPath(context) + "output_" + System.currentTimeMillis() + ".mp4";
    }

    public static void scanMediaFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest pixel, e.g. 10dp at density 1.5 gives 15px and 1dp at density
        // 2.625 gives 3px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static String readTextFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // Always decoded as UTF-8, whatever the platform default charset is.
            return out.toString("UTF-8");
        }
    }

    // Unpacks every entry of the zip under destDir, keeping the entries' folders. The download
    // listener catches only Error, so a failed unpack arrives as an IOError.
    public static void unzip(String zipPath, String destDir) {
        File root = new File(destDir);
        // Made first so that entries at the top level of the zip have an existing parent.
        root.mkdirs();
        try (ZipFile zip = new ZipFile(zipPath)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                File target = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A zip may list a file before its folder entry, or have no folder entries at all,
                // so each file makes its own parent.
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
            }
        } catch (IOException e) {
            throw new IOError(e);
        }
    }

    /**
     * Reads until end of stream and leaves both streams open; the caller closes them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * The mkdirs result is ignored, so the path comes back even when the folder could not be made.
     * The trailing separator lets callers append a file name directly, e.g. ".../temp/" +
     * "output_1.mp4".
     */
    private static String folder(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
