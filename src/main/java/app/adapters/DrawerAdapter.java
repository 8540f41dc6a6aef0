/*
 * Lists the navigation drawer's actions, each row an icon and a label, and sends taps to
 * DrawerItemClickListener with the row's position. The actions are fixed in the constructor as
 * downloaded videos, share and feedback, in that order. Icons and labels sit in separate lists
 * read by the same position, and the row count comes from labels alone.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.fragment.DrawerFragment;

public class DrawerAdapter extends RecyclerView.Adapter {

    public DrawerFragment fragment;
    /**
     * Order decides which action a position triggers; it must line up entry for entry with iconIds
     * and labels.
     */
    public List<DrawerFragment.Action> items=new ArrayList<>();
    public List<Integer> iconIds=new ArrayList<>();
    public List<String> labels=new ArrayList<>();

    /**
     * The fragment is kept so the click listener can reach its activity and drawer view.
     */
    public DrawerAdapter(Context c, DrawerFragment fragment) {
        this.fragment=fragment;
        items.add( DrawerFragment.Action.DOWNLOADED_VIDEOS);
        items.add( DrawerFragment.Action.SHARE);
        items.add( DrawerFragment.Action.FEEDBACK);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_adapter, parent, false);
        return new DrawerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DrawerViewHolder viewHolder = (DrawerViewHolder) holder;
        viewHolder.iconView.setImageResource(iconIds.get(position));
        viewHolder.labelView.setText(labels.get(position));
        // Reset to white on each bind, so a recycled row does not keep a color from an earlier
        // use.
        viewHolder.rowLayout.setBackgroundColor(Color.WHITE);
        viewHolder.rowLayout.setOnClickListener(new DrawerItemClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        // Counts labels, not items, so labels decides how many rows appear; a position past the
        // three entries of items would fail in the click listener.
        return labels.size();
    }

    public class DrawerViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView labelView;
        public RelativeLayout rowLayout;

        public DrawerViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.iv_drawer_action);
            labelView = (TextView) itemView.findViewById(R.id.tv_drawer_action_name);
            rowLayout = (RelativeLayout) itemView.findViewById(R.id.rv_drawer_adapter);

        }
    }
}
