/*
 * Callback for an arrival form that receives its entered values on submit and a signal on reset.
 */
package unnamed;

import com.dorvevel.networking.model.cif.CIFAddress;
import com.dorvevel.networking.model.request.eorange.ArrivalDate;

public interface ArrivalFormCallback {
    void onSubmit(String firstText, CIFAddress address, String secondText, boolean isMailApproved, ArrivalDate arrivalDate);
    void onReset();
}
