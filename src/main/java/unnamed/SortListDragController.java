package unnamed;

import com.dorvevel.ingmobil.customview.dslv.DragSortListView;

/**
 * The drag controller of the external-menu sorting list (missing class, written from its caller).
 */
public class SortListDragController extends DragController {

    public SortListDragController(DragSortListView listView) {
        super(listView);
    }
}
