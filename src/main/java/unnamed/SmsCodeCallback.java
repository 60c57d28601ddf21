/*
 * Callbacks for cancelling and for reporting whether a code is ready.
 */
package unnamed;

public interface SmsCodeCallback {
	void onCancel();
	void setEnabled(boolean isCodeReady);
}
