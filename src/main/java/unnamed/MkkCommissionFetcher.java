/*
 * Holds only the listener interface through which a loaded MKK commission list is delivered.
 */
package unnamed;

import com.dorvevel.networking.model.fon.MKKCommissionListItem;

import java.util.List;

public final class MkkCommissionFetcher {
    public interface MkkCommissionListener extends RequestListener {
        void onCommissionsLoaded(List<MKKCommissionListItem> list);
    }
}
