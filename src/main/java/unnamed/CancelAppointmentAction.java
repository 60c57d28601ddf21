/*
 * Success-screen action that opens the stepped form driven by MobileIVRCancelAppointmentPresenter
 * for a chosen IVR item and slot, then closes the success screen. The caller fills the two public
 * fields before perform. If either field or the activity is null, perform does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.mobile_ivr.MobileIVRCancelAppointmentPresenter;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.networking.model.request.mobile_ivr.IVROperationItem;
import com.dorvevel.networking.model.request.mobile_ivr.SlotModel;

import java.io.Serializable;
import java.util.LinkedHashMap;

public final class CancelAppointmentAction implements SuccessAction {

    public IVROperationItem ivrOperationItem;
    public SlotModel slotModel;

    public CancelAppointmentAction() {
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override public final String getLabel(Context context) {
        return context.getString(R.string.digital_ivr_9);
    }


    @Override public final void perform(SuccessActivity context) {
        if (context != null && ivrOperationItem != null && slotModel != null) {
            Intent intent = new Intent(context, NSteppedFormActivity.class);
            intent.putExtra("theme", R.style.EftTheme);
            // The cast picks the Serializable overload of putExtra for the presenter class.
            intent.putExtra("presenterClass", (Serializable) MobileIVRCancelAppointmentPresenter.class);
            String argumentsKey = MobileIVRCancelAppointmentPresenter.getFillFormDataKey();
            LinkedHashMap<String, Object> arguments = new LinkedHashMap<>();
            arguments.put("tagIVRItem", ivrOperationItem);
            arguments.put("tagSlotTime", slotModel);
            // Both objects travel in one LinkedHashMap stored under the presenter's own key, in
            // insertion order.
            intent.putExtra(argumentsKey, (Serializable) arguments);
            context.startActivity(intent);
            // Finishing removes the success activity, so it does not stay behind the form.
            context.finish();
        }
    }
}
