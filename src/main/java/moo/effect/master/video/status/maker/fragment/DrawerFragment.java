/*
 * Inflates the drawer layout, gives its list a vertical LinearLayoutManager and a DrawerAdapter
 * that also receives this fragment, then fills the adapter's two parallel lists before attaching
 * it. Row i pairs iconIds[i] with labels[i], so both lists must grow in step and follow the order
 * of Action.
 */
package moo.effect.master.video.status.maker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DrawerAdapter;
import moo.effect.master.video.status.maker.R;

/**
 * The navigation drawer of the home screen: one row per Action.
 */
public class DrawerFragment extends Fragment {

    /**
     * Declared in the same order as the rows added in onCreateView: downloaded videos, share, then
     * feedback. A new action needs its icon and label added at the matching position there.
     */
    public enum Action {
        DOWNLOADED_VIDEOS,
        SHARE,
        FEEDBACK
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);
        RecyclerView drawerList = view.findViewById(R.id.rv_drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(getContext()));
        DrawerAdapter drawerAdapter = new DrawerAdapter(getContext(), this);
        // Icons and labels go in the same order as the adapter's Action items.
        drawerAdapter.iconIds.add(R.drawable.home_ic_downloaded);
        drawerAdapter.labels.add(getString(R.string.drawer_downloaded_videos));
        drawerAdapter.iconIds.add(R.drawable.home_ic_share);
        drawerAdapter.labels.add(getString(R.string.drawer_share_app));
        drawerAdapter.iconIds.add(R.drawable.home_ic_feedback);
        drawerAdapter.labels.add(getString(R.string.drawer_feedback));
        drawerList.setAdapter(drawerAdapter);
        return view;
    }
}
