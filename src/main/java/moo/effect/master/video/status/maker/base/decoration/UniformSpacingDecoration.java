/*
 * Puts the same pixel inset on all four sides of every list item.
 */
package moo.effect.master.video.status.maker.base.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UniformSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public UniformSpacingDecoration(Context context, int spacing) {
        // The value is in pixels, not dp; neighbouring items end up 2 × spacing apart, so a
        // spacing of 8 gives a 16 px gap.
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = this.spacing;
        outRect.right = this.spacing;
        outRect.bottom = this.spacing;
        outRect.top = this.spacing;
    }
}
