/*
 * Extends BaseView with one call that shows the list of convertible customer number items.
 */
package unnamed;

import com.dorvevel.networking.model.common.OrangeConvertibleCustomerNumberListItem;

import java.util.List;

public interface ConvertibleCustomerNumberView extends BaseView {

    void showConvertibleCustomerNumbers(List<OrangeConvertibleCustomerNumberListItem> convertibleCustomerNumbers);
}
