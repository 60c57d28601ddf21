/*
 * Stand-in for the older push SDK's bill of a rich push (see RichNotifModel): the company and the
 * subscriber the bill payment screen opens with.
 */
package unnamed;

import com.dorvevel.networking.model.common.Parameter;

import java.io.Serializable;
import java.util.List;

public class BillPaymentInfo implements Serializable {
    public String companyName;
    public long companyCode;
    public int subCompanyCode;
    public int subCompanyUtilityId;
    public List<Parameter> subscriberNo;
    public boolean partialPayment;
}
