// Stand-in for the Ananas image editor's intent builder (com.github.iamutkarshtiwari:Ananas, served by no
// registry): intent is the one for EditImageActivity, carrying the source and output paths, that callers add
// feature flags to; build() returns it.
package iamutkarshtiwari.github.io.ananas.editimage;

import android.content.Context;
import android.content.Intent;

public class ImageEditorIntentBuilder {

    public final Intent intent;

    public ImageEditorIntentBuilder(Context context, String sourcePath, String outputPath) {
        intent = new Intent(context, EditImageActivity.class);
        intent.putExtra(EditImageActivity.SOURCE_PATH, sourcePath);
        intent.putExtra(EditImageActivity.OUTPUT_PATH, outputPath);
    }

    public Intent build() throws Exception {
        return intent;
    }
}
