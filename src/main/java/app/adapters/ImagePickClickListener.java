/*
 * Starts the system content picker for one image slot, first storing the slot index in the
 * activity's selectedImageIndex so the picked result can be tied to that slot. The result comes
 * back to the activity under request code 1.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import moo.effect.master.video.status.maker.dashboard.VideoCreatingActivity;

public class ImagePickClickListener implements View.OnClickListener {
    public final ImageSelectionAdapter adapter;
    public final int position;

    public ImagePickClickListener(ImageSelectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((VideoCreatingActivity) adapter.context).selectedImageIndex = position;

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        ((VideoCreatingActivity) adapter.context).startActivityForResult(Intent.createChooser(intent,"Select Picture"),1);
    }
}
