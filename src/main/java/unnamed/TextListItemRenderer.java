/*
 * Renders a list row as a section title that shows fixed text and is disabled; selecting it does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dorvevel.ingmobil.R;

public final class TextListItemRenderer
  implements ListItemRenderer
{
  private Context context;
  private String text;

  public TextListItemRenderer(String text)
  {
    this.text = text;
  }

  @Override
  public final View getView(CardListAdapter adapter, Context context, int position, View convertView, ViewGroup parent)
  {
    this.context = context;
    // Inflates a new row on every call without reusing convertView, getting the inflater by its
    // system service name.
    View itemView = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.form_item_section_title, parent, false);
    TextView textView = (TextView)itemView.findViewById(R.id.txtInfo);
    textView.setText(this.text);
    // Disabling the text view and its children makes the title inert.
    ViewUtils.setEnabledRecursively(textView, false);
    return itemView;
  }

  @Override
  public final void onItemSelected(int position)
  {
  }
}
