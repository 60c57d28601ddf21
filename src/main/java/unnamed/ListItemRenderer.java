/*
 * Renders one card list row and reacts when the row at a position is selected.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ListItemRenderer
{
  View getView(CardListAdapter adapter, Context context, int position, View convertView, ViewGroup parent);

  void onItemSelected(int position);
}
