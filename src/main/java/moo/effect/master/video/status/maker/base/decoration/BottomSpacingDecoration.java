/*
 * Adds a 10 dp gap below each list item that has an adapter position.
 */
package moo.effect.master.video.status.maker.base.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    public Context context;

    public BottomSpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // The rect is reused across items, so it is zeroed first.
        outRect.set(0, 0, 0, 0);
        RecyclerView.ViewHolder homeViewHolder = parent.getChildViewHolder(view);
        int position = -1;
        // Position stays -1 when there is no holder; getAdapterPosition also gives -1
        // (NO_POSITION) for an item not yet bound or being removed, and such items get no gap.
        if (homeViewHolder != null) {
            position = homeViewHolder.getAdapterPosition();
        }
        // Converts 10 dp to pixels; for example, a display with density 2.0 gives 20 px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, this.context.getResources().getDisplayMetrics());
        if (position > -1) {
            outRect.bottom = margin;
        }
    }
}
