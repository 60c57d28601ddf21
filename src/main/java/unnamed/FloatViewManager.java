/*
 * Extends DragController for a DragSortListView and, on float-view drag callbacks, records the
 * dragged view's height once.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;

import com.dorvevel.ingmobil.customview.dslv.DragSortListView;

public final class FloatViewManager extends DragController {

    private DragSortListView listView;
    /**
     * A value of -1 means no height has been recorded yet; later calls keep the first value.
     */
    private int itemHeight = -1;

    public FloatViewManager(DragSortListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public void onDragFloatView(View view, Point point) {
        if (this.itemHeight == -1) {
            this.itemHeight = view.getHeight();
        }
    }
}
