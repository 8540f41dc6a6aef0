/*
 * Checks FileUtils' folder and path helpers and its zip extraction against Robolectric's
 * application context. The folder test compares strings from separate calls, so it relies on each
 * helper giving the same path every time and on the folders already existing. The package tests
 * build zips in the cache directory with the zip helper, extract them under the effects folder and
 * read the files back as text.
 */
package moo.effect.master.video.status.maker.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOError;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    /**
     * The one context that every FileUtils call and the cache directory in these tests come from.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void foldersAreSeparateDirectoriesAndTheRenderIsTemporary() {
        String videos = FileUtils.getVideoDirectory(context);
        String work = FileUtils.getAppFolderPath(context);
        String effects = FileUtils.getEffectsFolderPath(context);
        for (String dir : new String[]{videos, work, effects}) {
            // The folder goes in the message so a failure names it; each path must end in the
            // separator because callers append names straight onto it, as the unzip test does with
            // "hearts".
            assertTrue(dir, dir.endsWith(File.separator) && new File(dir).isDirectory());
        }
        // A set of the three strings has size 3 only if no two helpers resolve to the same folder.
        assertEquals(3, new HashSet<>(Arrays.asList(videos, work, effects)).size());
        assertEquals(work, FileUtils.getAppFolderPath(context));
        // The render goes to the working folder, which the home screen empties.
        String render = FileUtils.getNewOutputPath(context);
        // The render lands inside the working folder rather than the video folder, and keeps the
        // mp4 extension.
        assertTrue(render.startsWith(work) && render.endsWith(".mp4"));
    }

    @Test
    public void newVideoPathIsAFreshMp4InTheVideoFolder() throws Exception {
        String first = FileUtils.getNewVideoPath(context);
        // The path is the video directory plus the bare file name, so no subfolder lies between
        // them.
        assertEquals(FileUtils.getVideoDirectory(context) + new File(first).getName(), first);
        // createNewFile returns true only when the file did not exist, which shows the first path
        // was fresh; the file it leaves on disk lets the next call show that it avoids a name
        // already taken.
        assertTrue(first.endsWith(".mp4") && new File(first).createNewFile());
        String second = FileUtils.getNewVideoPath(context);
        assertNotEquals(first, second);
        assertFalse(new File(second).exists());
    }

    @Test
    public void packageUnzipsIntoItsFolderAndItsConfigReads() throws Exception {
        // Both the zip helper and this literal use UTF-8, so an exact match after reading back
        // shows readTextFile decodes the non-ASCII name the same way.
        String config = "{\"images\":[{\"name\":\"é.png\"}]}";
        // After the zip name, arguments alternate entry name and content; the nested entry checks
        // that extraction creates the frames subfolder.
        File zip = zip("hearts.zip", "system_log.txt", config, "frames/image1.png", "png");
        String dest = FileUtils.getEffectsFolderPath(context) + "hearts" + File.separator;
        FileUtils.unzip(zip.getPath(), dest);
        assertEquals(config, FileUtils.readTextFile(dest + "system_log.txt"));
        assertEquals("png", FileUtils.readTextFile(dest + "frames" + File.separator + "image1.png"));
    }

    @Test
    public void badPackageFailsAsAnError() throws Exception {
        File broken = new File(context.getCacheDir(), "broken.zip");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a zip".getBytes(StandardCharsets.UTF_8));
        }
        try {
            FileUtils.unzip(broken.getPath(), FileUtils.getEffectsFolderPath(context) + "broken" + File.separator);
            // Reached only when unzip returns normally on bytes that are not a zip.
            fail();
        } catch (IOError expected) {
            // The download listener catches it as an Error.
        }
    }

    /**
     * Writes entries in pairs (name, then content), so an odd count throws at entries[i + 1]; an
     * existing file of the same name in the cache is overwritten. Closing the stream at the end of
     * the try writes the zip's central directory, and the file would not read as a zip without it.
     */
    private File zip(String name, String... entries) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }
}
