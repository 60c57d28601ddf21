/*
 * Single payload-free dismissal callback on top of BaseView.
 */
package unnamed;

public interface DismissListener extends BaseView {

  void onDismiss();
}
