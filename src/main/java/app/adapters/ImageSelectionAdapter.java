/*
 * Shows the images chosen for the video, one tile per path, each with a select area that opens the
 * picker and an edit area that opens the editor for that slot. Both click listeners reach the
 * video-creating activity through the stored context and work by the tile's position, so tile
 * order must match the activity's own image path list. setImagePaths swaps in a new list and
 * redraws every tile.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import moo.effect.master.video.status.maker.R;

public class ImageSelectionAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<String> imagePaths = new ArrayList<>();

    public ImageSelectionAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_selection_adapter_layout, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        // The path is loaded directly, so it must be a file path or URI the image library can
        // open.
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(context)
                .load(imagePaths.get(position));
        // shared request options, created once and locked
        requestBuilder
                .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform())
                .signature(new com.bumptech.glide.signature.ObjectKey(String.valueOf(System.currentTimeMillis())))
                .into(viewHolder.selectedIcon);

        viewHolder.selectLayout.setOnClickListener(new ImagePickClickListener(this,position));
        viewHolder.editLayout.setOnClickListener(new EditImageClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        if(imagePaths!=null)
        return imagePaths.size();
        else
            return 0;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout selectLayout, editLayout;
        public ImageView selectedIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);

            editLayout = itemView.findViewById(R.id.fl_image_edit);
            selectLayout = itemView.findViewById(R.id.fl_image_select);
            selectedIcon = itemView.findViewById(R.id.iv_selected);


        }
    }

    /**
     * Keeps the caller's list itself, so later changes to it show after the next refresh.
     */
    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }
}
