/*
 * Declares a single callback, onProceed, that takes no arguments and returns nothing.
 */
package unnamed;

public interface ProceedListener
{

	public void onProceed();
}
