/*
 * Builds the intent that opens the stepped form activity as a titled, tabbed payment screen, and
 * maps a presenter class to its tab index. Two presenter lists are built lazily into static
 * fields. INGApplication's isCorp flag picks one of them both for the intent and for the index
 * lookup. An index from indexOfPresenter matches the tabs shown only while that flag stays the
 * same.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.payment.corporate.RecordedCorporatePaymentListPresenter;
import com.dorvevel.ingmobil.activity.payment.corporate.SGKRegularPaymentsPresenter;
import com.dorvevel.ingmobil.activity.payment.corporate.payments_tab.CorporatePaymentListPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;

import java.util.ArrayList;
import java.util.Arrays;

public final class PaymentFormLauncher {

    /**
     * Shared by all calls and built once by ensurePresenters; the corporate list has an extra SGK
     * tab.
     */
    private static ArrayList<Class<? extends NSteppedFormPresenter>> corporatePresenters, recordedPresenters;

    public static Intent createIntent(Context context, int tabIndex) {
        // Must run first, or the presenter extra would be null.
        ensurePresenters();

        Intent intent = new Intent(context, NSteppedFormActivity.class);

        intent.putExtra("theme", R.style.AppTheme_STPresentation);

        // corp mu degil mi girdigi ekranı kullanıcı hangisi ise gösterir
        if (INGApplication.getInstance().isCorp) { // select the appropriate presenters
            // An ArrayList is Serializable, so the whole list of classes is carried as one extra.
            intent.putExtra("presenters", corporatePresenters);
        }else {
            intent.putExtra("presenters", recordedPresenters);
        }

        // title
        intent.putExtra("tabbedFormTitle", context.getString(R.string.rp_title));

        // tabs
        intent.putExtra("presenterClass", NTabbedFormPresenter.class);

        intent.putExtra("unicaIntPoint", UnicaInteractionPoint.ING_IP_MBL_KURUM_ODEME);
        // Selects the opening tab; tabIndex is not checked against the size of the chosen list.
        intent.putExtra("currentTab", tabIndex);
        
        return intent;
    }

    /**
     * Linear search with -1 when absent; for example SGKRegularPaymentsPresenter gives 2 when
     * isCorp is set and -1 when it is not.
     */
    public static int indexOfPresenter(Class presenterClass) {
        ensurePresenters();
        ArrayList<Class<? extends NSteppedFormPresenter>> presenters = (INGApplication.getInstance().isCorp) ? corporatePresenters : recordedPresenters;
        for (int i = 0; i < presenters.size(); i++) {
            if (presenters.get(i).equals(presenterClass)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Each list is built only while it is still null, so later calls reuse the same lists.
     */
    private static void ensurePresenters() {
        if (corporatePresenters == null) {
            // tab presenters, including the SGK tab
            corporatePresenters = new ArrayList(Arrays.asList(new Class[]{
                    CorporatePaymentListPresenter.class,
                    RecordedCorporatePaymentListPresenter.class,
                    SGKRegularPaymentsPresenter.class
            }));
        }

        if (recordedPresenters == null) {
            // tab presenters without the SGK tab
            recordedPresenters = new ArrayList(Arrays.asList(new Class[]{
                    CorporatePaymentListPresenter.class,
                    RecordedCorporatePaymentListPresenter.class
            }));
        }
    }
}
