/*
 * Carries out a drawer action when its row is tapped: it looks up the action by position, closes
 * the drawer around the fragment's view, then starts the chosen screen or share sheet. It needs
 * the fragment to be attached to the main activity; when it is not, nothing runs but the final
 * refresh of the rows.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import moo.effect.master.video.status.maker.dashboard.DownloadedVideoActivity;
import moo.effect.master.video.status.maker.dashboard.MainActivity;
import moo.effect.master.video.status.maker.fragment.DrawerFragment;

public class DrawerItemClickListener implements View.OnClickListener {
    public final DrawerAdapter adapter;
    public final int position;

    public DrawerItemClickListener(DrawerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DrawerFragment fragment=adapter.fragment;
        DrawerFragment.Action item=adapter.items.get(position);
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity != null) {
            DrawerLayout drawer=activity.drawerLayout;
            // The fragment's own view is the drawer panel, so closing by view needs no gravity; a
            // fragment with no view cannot be closed, and the tap ends in an exception.
            View drawerView = fragment.getView();
            if (drawerView != null) {
                drawer.closeDrawer(drawerView,true);
            } else {
                throw new IllegalArgumentException(new StringBuilder("No drawer view found with gravity ")
                        .append("START").toString());
            }

            switch (item){

                // Shares a plain-text store link through the system chooser; the new-document flag
                // opens the target in its own task.
                case SHARE:
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Moo Effect Master : Video Status Maker");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=moo.effect.master.video.status.maker" );
                    fragment.startActivity(Intent.createChooser(sendIntent, "Share link!"));
                    break;

                case FEEDBACK:
                    activity.openFeedback();
                    break;
                case DOWNLOADED_VIDEOS:
                    fragment.startActivity(new Intent(fragment.getActivity(), DownloadedVideoActivity.class));
                    break;

                    default:
                        break;
            }
        }
        // Rebinds every row, which resets each background to white.
        adapter.notifyDataSetChanged();
    }
}
