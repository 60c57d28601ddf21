/*
 * Single callback that receives a selected id as a long.
 */
package unnamed;

public interface IdSelectionListener extends BaseView {

  void onIdSelected(long id);
}
