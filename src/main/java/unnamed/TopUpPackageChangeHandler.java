/*
 * Reacts to state changes in a stepped mobile top-up form. It reads the package list from the
 * component scope under a key that depends on whether the payment is a recorded one. For an
 * operator change it filters the packages into a drop-down; for recorded item data it looks up the
 * operator by company code and writes that operator into the scope.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentScope;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.fat.MobileTopUpCompanyWrapper;
import com.dorvevel.networking.model.fat.MobileTopUpPackage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TopUpPackageChangeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
   private final boolean isRecordedPayment;

   @Override
   public final void onComponentStateChange(FormComponentAdapter adapter, String tag, Object data) {
      List packageList;
      // Plain payments keep the list under a fixed key; recorded payments use the key from
      // TopUpPackageProvider.
      if (!this.isRecordedPayment) {
         packageList = (List)adapter.getComponentScope().getValue("packageListForTopUpPayment");
      } else {
         ComponentScope componentScope = adapter.getComponentScope();
         TopUpPackageProvider.Companion companion = TopUpPackageProvider.Companion;
         packageList = (List)componentScope.getValue(TopUpPackageProvider.getPackageListKey());
      }

      if ("tagOperator".equals(tag)) {
         MobileTopUpCompanyWrapper selectedOperator = (MobileTopUpCompanyWrapper)data;
         ArrayList filteredPackages = new ArrayList();
         Iterator iterator = ((Iterable)packageList).iterator();

         while(iterator.hasNext()) {
            MobileTopUpPackage mobileTopUpPackage = (MobileTopUpPackage)iterator.next();
            // Only packages of the selected operator's company are kept; for example, choosing an
            // operator with company A keeps the A packages and drops the B ones.
            if (mobileTopUpPackage.getCompany().equals(selectedOperator.getCompany())) {
               filteredPackages.add(mobileTopUpPackage);
            }
         }

         // The adapter is cast to a drop side here, and reset runs before the new options are set.
         ComponentDropSide dropSide = (ComponentDropSide)adapter;
         dropSide.reset();
         dropSide.setOptions((List)filteredPackages);
      } else {
         if ("tagRecordedItemData".equals(tag) && packageList != null) {
            String totalCode = (String)data;
            Iterator iterator = ((Iterable)packageList).iterator();

            while(iterator.hasNext()) {
               MobileTopUpPackage totalPackage = (MobileTopUpPackage)iterator.next();
               // The code is matched against the company's string form, and the first match wins
               // because of the break.
               if (totalPackage.getCompany().toString().equals(totalCode)) {
                  MobileTopUpCompanyWrapper operator = new MobileTopUpCompanyWrapper(totalPackage.getCompany(), totalPackage.getCompanyName());
                  adapter.getComponentScope().update("tagOperator", operator);
                  break;
               }
            }

            return;
         }

      }
   }

   public TopUpPackageChangeHandler(boolean isRecordedPayment) {
      this.isRecordedPayment = isRecordedPayment;
   }
}
