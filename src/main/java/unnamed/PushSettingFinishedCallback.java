/*
 * Listener for a push settings update, adding onFinished to the RequestListener callbacks.
 */
package unnamed;

public interface PushSettingFinishedCallback extends RequestListener
{
    public abstract void onFinished();
}
