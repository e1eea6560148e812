/*
 * Spaces the items of a grid so that each item has the same total horizontal offset and every gap
 * between columns is equal.
 */
package conger.com.base.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing in pixels between the items of a grid of spanCount columns.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public GridSpaceItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION, which is negative, leaves the offsets untouched.
        if (position < 0) {
            return;
        }
        // Each item is assumed to take one column.
        int column = position % spanCount;
        // With 3 columns and a spacing of 30, the columns get left/right offsets of 0/20, 10/10
        // and 20/0, so each gap totals 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only rows after the first get a top gap.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
