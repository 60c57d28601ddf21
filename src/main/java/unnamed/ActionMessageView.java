/*
 * Extends BaseView with a call taking message text and a no-argument submit hook.
 */
package unnamed;

public interface ActionMessageView extends BaseView {

    void showActionMessage(String messageText);

    void onSubmitMessage();
}
