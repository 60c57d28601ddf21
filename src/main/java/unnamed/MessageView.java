/*
 * Extends BaseView with a call taking message text and a boolean setter for the active state.
 */
package unnamed;

public interface MessageView extends BaseView {

    void showMessage(String messageText);

    void setActive(boolean isActive);
}
