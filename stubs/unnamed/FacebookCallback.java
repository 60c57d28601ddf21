/*
 * Stand-in for the social sign-in SDK's result callback: signed in, cancelled, or refused.
 */
package unnamed;

public interface FacebookCallback<RESULT> {

    void onSuccess();

    void onCancel();

    void onError();
}
