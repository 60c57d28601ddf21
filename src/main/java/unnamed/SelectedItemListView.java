/*
 * Receives selected items to display, besides the RequestListener callbacks.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.SelectedItemModel;

import java.util.List;

public interface SelectedItemListView extends RequestListener {

    void showSelectedItems(List<SelectedItemModel> items);
}
