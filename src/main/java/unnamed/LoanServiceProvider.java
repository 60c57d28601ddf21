/*
 * Holds the loan service taken from the NetworkManager singleton at construction, exposed as a
 * public field.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.LoanService;

public final class LoanServiceProvider {
   public final LoanService loanService;

   public LoanServiceProvider() {
      NetworkManager serviceLocator = NetworkManager.getInstance();
      this.loanService = serviceLocator.getLoanService();
   }
}
