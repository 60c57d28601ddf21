/*
 * Builds the floating image that a drag-sortable list shows while a row is dragged:
 * createFloatView snapshots the visible row into a bitmap and shows it in an ImageView, and
 * destroyFloatView releases that bitmap. The bitmap field links the two calls, since destroy
 * recycles whatever the latest create stored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorvevel.ingmobil.customview.dslv.DragSortListView;

/**
 * Class for drawing draggable list view item
 */
public class DragShadowCreator implements DragSortListView.FloatViewManager
{
    /**
     * Fully transparent by default; set it before a drag to fill the area behind the snapshot.
     */
    public int              backgroundColor = 0x00000000;
    private ImageView       dragView;
    private Bitmap          dragBitmap;
    private ListView        listView;


    public DragShadowCreator(final ListView listView)
    {
        this.listView = listView;
    }


    @Override
    public final View createFloatView(final int position)
    {
        // Converts the adapter position to an index among visible children: position 5 with one
        // header and first visible position 3 gives child 5 + 1 - 3 = 3. A row scrolled off screen
        // yields null, so no float view is made.
        final View srcView = this.listView.getChildAt(position + this.listView.getHeaderViewsCount() - this.listView.getFirstVisiblePosition());
        if (srcView == null) {
            return null;
        }

        // Clears the pressed state so the snapshot does not capture the row's highlight.
        srcView.setPressed(false);

        // Keep a copy of the drawing cache so the bitmap stays valid
        // after the cache is disabled again
        srcView.setDrawingCacheEnabled(true);
        this.dragBitmap = Bitmap.createBitmap(srcView.getDrawingCache());
        srcView.setDrawingCacheEnabled(false);

        // The ImageView is created once and reused; only its bitmap, color and size change per
        // drag.
        if (this.dragView == null)
        {
            this.dragView = new ImageView(this.listView.getContext());
        }

        this.dragView.setBackgroundColor(this.backgroundColor);
        this.dragView.setPadding(0, 0, 0, 0);
        this.dragView.setImageBitmap(this.dragBitmap);
        this.dragView.setLayoutParams(new ViewGroup.LayoutParams(srcView.getWidth(), srcView.getHeight()));

        return this.dragView;
    }

    @Override
    public final void destroyFloatView(final View floatView)
    {
        ((ImageView) floatView).setImageDrawable(null);
        // The null check and reset make a second destroy call harmless.
        if (this.dragBitmap != null)
        {
            this.dragBitmap.recycle();
        }
        this.dragBitmap = null;
    }

    @Override
    public void onDragFloatView(final View floatView, final Point position) {
    }

}
