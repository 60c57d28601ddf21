/*
 * Extends BaseView with four error setters, one per form field, and no-argument hooks for editing,
 * saving, submitting, clearing and moving through the form.
 */
package unnamed;

public interface ProfileFormView extends BaseView {

    void onCancelEdit();

    void showAddressError(String error);

    void showPhoneError(String error);

    void showEmailError(String string);

    void showNameError(String string);

    void onSave();

    void onEdit();

    void onSubmit();

    void onClear();

    void onConfirmForm();
    void onNext();
    void onBack();
}
