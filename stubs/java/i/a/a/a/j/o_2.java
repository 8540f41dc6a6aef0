// Stand-in for the Ananas image editor's intent builder (com.github.iamutkarshtiwari:Ananas, served by no
// registry; its minified name i.a.a.a.j.o_2 kept): c is the intent for EditImageActivity, carrying the source and
// output paths, that callers add feature flags to; a() returns it.
package i.a.a.a.j;

import android.content.Context;
import android.content.Intent;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

public class o_2 {

    public final Intent c;

    public o_2(Context context, String sourcePath, String outputPath) {
        c = new Intent(context, EditImageActivity.class);
        c.putExtra(EditImageActivity.SOURCE_PATH, sourcePath);
        c.putExtra(EditImageActivity.OUTPUT_PATH, outputPath);
    }

    public Intent a() throws Exception {
        return c;
    }
}
