/*
 * Single payload-free callback reporting that something was cancelled.
 */
package unnamed;

public interface CancelCallback extends BaseView {

  void onCancelled();
}
