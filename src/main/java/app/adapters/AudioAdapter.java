/*
 * Shows a list of audio tracks, each row with a name, album, cover image and play, pause and use
 * controls. The adapter copies the given tracks into its own list and keeps one selected row in
 * selectedPosition, from which every row draws its icons. Click listeners built on each bind carry
 * the row's position: AudioPlayClickListener drives playback and calls updatePlayState to move the
 * selection, which rebinds every row, while AudioUseClickListener opens the cutter for the
 * selected row. Both listeners cast the context to the list activity, so the adapter must be
 * created with that activity.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.modalclass.AudioClass;

public class AudioAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Filled by copying the constructor's list, so later changes to the caller's list do not show
     * here.
     */
    public ArrayList<AudioClass> audioList = new ArrayList<>();
    /**
     * Index of the row that shows the pause icon and use card; -1 means no row is selected.
     */
    public int selectedPosition = -1;

    public AudioAdapter(Context context, ArrayList<AudioClass> audioList) {
        this.context = context;
        this.audioList.addAll(audioList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_list_adapter, parent, false);
        return new AudioViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
        AudioClass audioClass = audioList.get(position);

        audioViewHolder.nameText.setText(audioClass.getAudioName());
        audioViewHolder.albumText.setText(audioClass.getAlbumName());
        audioViewHolder.albumText.setMaxLines(1);

        // A missing image clears whatever image the recycled holder last showed.
        if (audioList.get(position).getImage() != null) {
            // Errors thrown while building the image request are logged, and the row keeps its
            // text.
            try {
                //setting image
                // Builds a Drawable request by hand, loads the row's image and targets the
                // background view.
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).as(Drawable.class);
                requestBuilder = requestBuilder.load(audioClass.getImage());

                requestBuilder.centerCrop().into(audioViewHolder.backgroundImage);
            }
            catch (Exception e)
            {
                Log.e("Errr: ",e.toString());
            }
        } else {
            Glide.with(context).clear(audioViewHolder.backgroundImage);
        }


        // At most one row matches; with selectedPosition 3, row 3 shows pause and the use card,
        // and every other row shows play with the card hidden but still taking its space.
        if (selectedPosition == position) {
            audioViewHolder.playIcon.setVisibility(View.GONE);
            audioViewHolder.pauseIcon.setVisibility(View.VISIBLE);
            audioViewHolder.useCard.setVisibility(View.VISIBLE);
        } else {
            audioViewHolder.playIcon.setVisibility(View.VISIBLE);
            audioViewHolder.pauseIcon.setVisibility(View.GONE);
            audioViewHolder.useCard.setVisibility(View.INVISIBLE);
        }

        // New listeners are attached on every bind, so after recycling each one holds the position
        // the row is showing now.
        audioViewHolder.itemView.setOnClickListener(new AudioPlayClickListener(this, position));
        audioViewHolder.useCard.setOnClickListener(new AudioUseClickListener(this, position));

    }

    /**
     * Only currentPosition is stored; the full refresh rebinds every row so the old selection
     * loses its pause icon, and passing -1 puts all rows back in the play state.
     */
    public void updatePlayState(int currentPosition,int previousPosition){
        selectedPosition=currentPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (audioList != null)
            return audioList.size();
        return 0;
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {

        public TextView albumText;
        public ImageView backgroundImage;
        public CardView playPauseCard, useCard;
        public TextView nameText;
        public ImageView pauseIcon, playIcon;

        public AudioViewHolder(View itemView) {
            super(itemView);

            albumText = itemView.findViewById(R.id.tv_audio_album);
            backgroundImage = itemView.findViewById(R.id.ic_background_image);
            playPauseCard = itemView.findViewById(R.id.cv_play_pause);
            nameText = itemView.findViewById(R.id.tv_audio_name);
            pauseIcon = itemView.findViewById(R.id.ic_action_pause);
            playIcon = itemView.findViewById(R.id.ic_action_play);
            useCard = itemView.findViewById(R.id.cv_use);
        }
    }
}
