/*
 * Loads one divider drawable and, on each RecyclerView draw pass, paints it under every visible
 * child across the parent's width less its side padding.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A decoration for {@link RecyclerView} that draws a divider {@link Drawable} below
 * each child, within the horizontal padding of the parent.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DividerDecoration(Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.swipe_group_divider);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. For example, bottom 200, margin 8 and height 2 give a
            // top of 208 and a bottom of 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            // One drawable instance is reused: each child moves its bounds and draws it again.
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
