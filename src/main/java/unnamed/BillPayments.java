package unnamed;

import java.io.Serializable;

/**
 * Bill payments (missing class, written from its callers): the bill item whose name and
 * subscriber number go into an approval.
 */
public final class BillPayments {

    public static class BillPaymentItem implements Serializable {
        public String billName;
        public String subscriberNo;
    }
}
