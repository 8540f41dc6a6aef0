// Stand-in for the Ananas image editor's EditImageActivity (com.github.iamutkarshtiwari:Ananas, served by no
// registry): a plain screen that shows the image with a Done button; Done writes the image to the output path
// (PNG for a .png name, else JPEG) and returns output_path with image_is_edit = true.
package iamutkarshtiwari.github.io.ananas.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Unlike the Ananas editor, which offers editing tools, this stub has none: Done re-encodes the
 * image exactly as it was decoded and still returns image_is_edit as true.
 */
public class EditImageActivity extends Activity {

    public static final String SOURCE_PATH = "source_path";
    public static final String OUTPUT_PATH = "output_path";
    public static final String IMAGE_IS_EDIT = "image_is_edit";

    public static void start(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bitmap image = BitmapFactory.decodeFile(getIntent().getStringExtra(SOURCE_PATH));
        final String outputPath = getIntent().getStringExtra(OUTPUT_PATH);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(image);
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText("Done");
        layout.addView(done);
        setContentView(layout);

        done.setOnClickListener(v -> {
            File out = new File(outputPath);
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                boolean png = out.getName().toLowerCase().endsWith(".png");
                image.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
                setResult(RESULT_OK, new Intent().putExtra(OUTPUT_PATH, outputPath).putExtra(IMAGE_IS_EDIT, true));
            } catch (Exception e) {
                Log.e("EditImageActivity", "Cannot write " + outputPath, e);
                setResult(RESULT_CANCELED);
            }
            finish();
        });
    }
}
