/*
 * Stand-in for the older push SDK's callback of its campaign tracking call (see NotifActionService).
 */
package unnamed;

public interface NotifActionCallback {
    void onBeforeRequest();

    void onAfterRequest();

    void onRequestSuccess();

    void onResponseError(Object data);
}
