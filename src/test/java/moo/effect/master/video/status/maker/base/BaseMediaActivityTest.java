/*
 * Checks two parts of BaseMediaActivity. deleteTempFiles removes files from the folder that
 * FileUtils.getAppFolderPath names. startSavingActivity opens SaveVideoActivity with the output
 * path under saved_file_path and the effect wrapped by Parceler under effect.
 */
package moo.effect.master.video.status.maker.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;

import java.io.File;

import moo.effect.master.video.status.maker.utils.FileUtils;
import moo.effect.master.video.status.maker.dashboard.SaveVideoActivity;
import moo.effect.master.video.status.maker.modalclass.EffectClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseMediaActivityTest {

    @Test
    public void deleteTempFilesEmptiesTheWorkingFolder() throws Exception {
        BaseMediaActivity activity = Robolectric.buildActivity(BaseMediaActivity.class).setup().get();
        File crop = new File(FileUtils.getAppFolderPath(activity), "image0.png");
        // createNewFile returns false if the file already exists, so a leftover from an earlier
        // run fails here.
        assertTrue(crop.createNewFile());
        activity.deleteTempFiles();
        assertFalse(crop.exists());
    }

    @Test
    public void startSavingActivityHandsTheRenderAndEffectToTheSaveScreen() {
        BaseMediaActivity activity = Robolectric.buildActivity(BaseMediaActivity.class).setup().get();
        // Gson fills only id, name and width, and every other field of EffectClass keeps its
        // default.
        activity.effect = new Gson().fromJson("{\"id\":1,\"name\":\"Hearts\",\"width\":540}", EffectClass.class);
        // The path is only compared against the intent extra, never written to.
        activity.savedFilePath = FileUtils.getNewOutputPath(activity);
        activity.startSavingActivity();
        // Robolectric records the intent instead of starting the activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(activity.savedFilePath, started.getStringExtra("saved_file_path"));
        // Parcels.unwrap reverses the Parceler wrapping, so the name survives the trip through the
        // intent.
        EffectClass effect = Parcels.unwrap(started.getParcelableExtra("effect"));
        assertEquals("Hearts", effect.getName());
    }
}
