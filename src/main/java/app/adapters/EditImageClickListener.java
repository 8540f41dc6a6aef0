/*
 * Opens the image editor for one image slot of the video being made. It records the slot in the
 * activity's selectedImageIndex, reads that slot's source path, and builds an editor intent that
 * writes the result to a PNG named after the slot in the app folder. Text, paint, filter,
 * brightness, saturation and beauty tools are enabled, with portrait forced. The editor starts for
 * result with request code 18, distinct from the picker's code 1.
 */
package app.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;
import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder;

import moo.effect.master.video.status.maker.dashboard.VideoCreatingActivity;

import moo.effect.master.video.status.maker.utils.FileUtils;

public class EditImageClickListener implements View.OnClickListener {
    public final ImageSelectionAdapter adapter;
    public final int position;

    public EditImageClickListener(ImageSelectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((VideoCreatingActivity) adapter.context).selectedImageIndex = position;

        String finalPath = ((VideoCreatingActivity) adapter.context).imagePaths.get(((VideoCreatingActivity) adapter.context).selectedImageIndex);
        try {
            // Naming by index means slot 2 always writes image2.png, so editing the same slot
            // again overwrites the earlier result.
            String outputPath = FileUtils.getAppFolderPath(((VideoCreatingActivity) adapter.context)) +  "image" + ((VideoCreatingActivity) adapter.context).selectedImageIndex + ".png";
            ImageEditorIntentBuilder intentBuilder = new ImageEditorIntentBuilder(((VideoCreatingActivity) adapter.context), finalPath, outputPath);
            intentBuilder.intent.putExtra("add_text_feature", true);
            intentBuilder.intent.putExtra("paint_feature", true);
            intentBuilder.intent.putExtra("filter_feature", true);
            intentBuilder.intent.putExtra("brightness_feature", true);
            intentBuilder.intent.putExtra("saturation_feature", true);
            intentBuilder.intent.putExtra("beauty_feature", true);
            intentBuilder.intent.putExtra("force_portrait", true);
            Intent intent = intentBuilder.build();
            EditImageActivity.start(((VideoCreatingActivity) adapter.context), intent, 18);
        } catch (Exception e) {
            // Any failure to build or start the editor is only logged, and the tap then does
            // nothing visible.
            Log.e("Demo App", e.getMessage());
        }
    }
}
