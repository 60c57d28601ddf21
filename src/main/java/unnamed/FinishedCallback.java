/*
 * Declares one no-argument finish notification on top of RequestListener.
 */
package unnamed;

public interface FinishedCallback extends RequestListener {
    void onFinished();
}
