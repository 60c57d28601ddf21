/*
 * Extends BaseView with many single-string display calls, several no-argument action hooks, and a
 * call that shows the phone number list.
 */
package unnamed;

import com.dorvevel.networking.model.common.PhoneNumber;

import java.util.List;

public interface PhoneNumberView extends BaseView {

    void onConfirmNumber();

    void onDeleteNumber();

    void showOperator(String operator);

    void showNumber(String phoneNumber);

    void showCountry(String name);

    void showType(String type);

    void showStatus(String noteType);

    void onSelectNumber();

    /**
     * Several parameter names differ from their method, for example fact here, so the method name
     * is the guide to what is shown.
     */
    void showCode(String fact);

    void showExtension(String phoneCallingCodeString);

    void showSummary(String s);

    void showDescription(String countryName);

    void showTitle(String title);

    void showHint(String s);

    void showLabel(String s);

    void showMessage2(String scrollDownMessage);

    void onRefreshNumbers();

    void onAddNumber();

    /**
     * Receives the list together with an int position; the interface places no bound on that
     * position.
     */
    void showPhoneNumbers(List<PhoneNumber> data, int selectedPosition);
}
