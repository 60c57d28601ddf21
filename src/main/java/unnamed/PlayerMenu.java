package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop-up menu that lists PlayerMenuItem entries in a RecyclerView anchored to a view. The list starts
 * empty and is shared by reference with the adapter.
 */
public final class PlayerMenu implements MenuDisplay
{
    private final Context context;
    private final List<PlayerMenuItem> items;
    private PopupWindow popupWindow;

    public PlayerMenu(Context context)
    {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override public final void showMenu(View anchor)
    {
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getSystemService may return null. Without an inflater the menu cannot be built, so this
        // branch fails fast.
        if (layoutInflater != null)
        {
            final View contentView = layoutInflater.inflate(R.layout.player_menu, null);

            final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
            // A fixed size lets the list skip re-measuring itself when adapter contents change.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            final RecyclerView.Adapter adapter = new MenuAdapter(context, items);
            recyclerView.setAdapter(adapter);

            // The pop-up sizes itself to its list. Each call builds a new window and replaces the
            // field's reference.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable lets the pop-up take key events such as back.
            popupWindow.setFocusable(true);
            popupWindow.setWidth(-2);
            popupWindow.setHeight(-2);
            popupWindow.setContentView(contentView);

            // shift the popup upwards so it overlaps the anchor
            final Resources resources = context.getResources();
            // At 2x density, _8dp is 16 px, so the offset is -64 px, which is four such units.
            final int offsetY = -(resources.getDimensionPixelSize(R.dimen._8dp) * 4);
            popupWindow.showAsDropDown(anchor, 0, offsetY);

            if (items.size() == 0)
            {
                MenuDisplay.class.getName();
            }
        }
        else
        {
            throw new RuntimeException("can't access LAYOUT_INFLATER_SERVICE");
        }
    }
}
