/*
 * Edit text that records every TextWatcher it is given, so that applyFilters can detach all of
 * them in one call.
 */
package unnamed;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.dorvevel.ingmobil.customview.IngEditText;

import java.util.ArrayList;

public class WatchedEditText extends IngEditText {

    /**
     * Created on the first add and reset to null by applyFilters.
     */
    ArrayList<TextWatcher> watchers;

    public WatchedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if(watchers == null)
            watchers = new ArrayList<>();

        watchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if(watchers != null) {
            // Removes only the first matching entry, so a watcher added twice keeps one record.
            int i = watchers.indexOf(watcher);
            if(i != -1)
                watchers.remove(i);
        }
        super.removeTextChangedListener(watcher);
    }

    public final void applyFilters() {
        if (watchers == null) {
            return;
        }
        for (final TextWatcher textWatcher : this.watchers) {
            // Calls the superclass directly, because the overridden remove would modify watchers
            // during this loop and throw ConcurrentModificationException.
            super.removeTextChangedListener(textWatcher);
        }
        this.watchers.clear();
        this.watchers = null;
    }

}
