package a.a.a.a.t0.m.j1;

import android.content.Context;

import java.io.File;
import java.io.IOError;
import java.io.IOException;

import moo.effect.master.video.status.maker.utils.FileUtils;

/**
 * FileUtils under the short names the maker screens call; each method hands over to FileUtils.
 */
public class a_2 {

    // Working folder.
    public static String E(Context context) {
        return FileUtils.getAppFolderPath(context);
    }

    // Unpacked effect packages.
    public static String F(Context context) {
        return FileUtils.getEffectsFolderPath(context);
    }

    // New render output path.
    public static String I(Context context) {
        return FileUtils.getNewOutputPath(context);
    }

    public static void i(Context context, File file) {
        FileUtils.scanMediaFile(context, file);
    }

    public static int r(Context context, int dp) {
        return FileUtils.dpToPx(context, dp);
    }

    public static String a0(String path) throws IOException {
        return FileUtils.readTextFile(path);
    }

    // The download listener catches only Error, so a failed unpack arrives as an IOError.
    public static void m0(String zipPath, String destDir) {
        try {
            FileUtils.unzip(zipPath, destDir);
        } catch (IOException e) {
            throw new IOError(e);
        }
    }
}
