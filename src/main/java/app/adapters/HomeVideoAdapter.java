/*
 * Shows a two-column grid of video thumbnails in one of two modes set at construction: effect
 * entries, or local video files by path. Each bind sizes the thumbnail from half the screen width,
 * giving 540-pixel-wide videos a tall 9:16 shape and all other widths a wide 16:9 shape, then
 * loads the image. Local mode reads the width from the file itself and hides the name and
 * gradient; effect mode takes the width from the model and shows the name. Taps go to
 * VideoItemClickListener, which reads the same mode flag.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.modalclass.EffectClass;

import moo.effect.master.video.status.maker.utils.FileUtils;

public class HomeVideoAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<EffectClass> effects = new ArrayList<>();
    public boolean fromLocal = false;
    public List<String> localPaths = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;



        // Screen metrics are read on every bind; the context must be an Activity for the window
        // manager cast.
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: a 1080-pixel screen at density 3 gives 540 - 48 = 492 pixels per column.
        int itemWidth = metrics.widthPixels / 2 - FileUtils.dpToPx((Activity) context, 16.0f);


        ViewGroup.LayoutParams layoutParams = viewHolder.thumbnailView.getLayoutParams();
        int width;
        if (fromLocal) {
            String path = localPaths.get(position);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            } catch (RuntimeException e) {
                // A file that can't be read as media, or has no width, is laid out as landscape.
                width = 0;
            }
            // release() declares IOException, so it has its own try, and it runs whether or not
            // reading the file succeeded.
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // With itemWidth 492, a 540-wide video gets 16*492/9 = 874 pixels of height and any
            // other width gets 492*9/16 = 276; multiplying first keeps integer division from
            // losing precision.
            if (width == 540) {
                layoutParams.height = 16 * itemWidth / 9;
            } else {
                layoutParams.height = itemWidth * 9 / 16;
            }

            viewHolder.thumbnailView.setLayoutParams(layoutParams);

            Glide.with(context).load(localPaths.get(position)).centerCrop().into(viewHolder.thumbnailView);
            // Local files have no name to show, so the label and its gradient are hidden.
            viewHolder.nameView.setVisibility(View.GONE);
            viewHolder.gradientView.setVisibility(View.GONE);
        } else {
            EffectClass effectClass = effects.get(position);
            if (effectClass.getWidth() == 540) {
                layoutParams.height = 16 * itemWidth / 9;
            } else {
                layoutParams.height = itemWidth * 9 / 16;
            }
            viewHolder.thumbnailView.setLayoutParams(layoutParams);

            // The placeholder has its own test: only a width of exactly 960 gets the horizontal
            // one, and every other width gets the vertical one.
            if (effectClass.getWidth() == 960) {
                Glide.with(context).load(effectClass.getImage_url()).placeholder(R.drawable.horizontal_placeholder).into(viewHolder.thumbnailView);
            } else {
                Glide.with(context).load(effectClass.getImage_url()).placeholder(R.drawable.vertical_placeholder).into(viewHolder.thumbnailView);
            }

            viewHolder.nameView.setText(effectClass.getName());


        }

        // The listener keeps the bound position and reads whichever list matches the mode.
        viewHolder.thumbnailView.setOnClickListener(new VideoItemClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // Counts only the list of the current mode, so filling the other list does not change the
        // row count.
        int total = effects.size();

        if (fromLocal) {
            total = localPaths.size();
        }

        return total;
    }

    public HomeVideoAdapter(Context context, boolean fromLocal) {
        this.context = context;
        this.fromLocal = fromLocal;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public View gradientView;
        public ImageView thumbnailView;
        public TextView nameView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            gradientView = itemView.findViewById(R.id.gradient_view);

            thumbnailView = itemView.findViewById(R.id.iv_theme_image);

            nameView = itemView.findViewById(R.id.tv_theme_name);


        }
    }
}
