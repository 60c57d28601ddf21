/*
 * Callback contract reporting a clicked item by its list position.
 */
package unnamed;

public abstract interface ItemClickListener
{
  public abstract void onItemClick(int position);
}
