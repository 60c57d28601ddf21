/*
 * Callback that BlurBackground's task calls once the blur has finished.
 */
package unnamed;

public interface OnBlurFinishedListener {

    void onFinished();

}
