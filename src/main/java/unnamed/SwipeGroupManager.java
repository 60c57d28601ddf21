package unnamed;

import com.dorvevel.ingmobil.common.ui.SwipeRevealLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Group manager class, manages the grouped swipe layouts.
 */
public final class SwipeGroupManager {

    /**
     * Drag state of each layout, by key.
     */
    Map<String, Integer> checkedStates = Collections.synchronizedMap(new HashMap<String, Integer>());
    /**
     * Cache of all layouts, by key.
     */
    Map<String, SwipeRevealLayout> layouts = Collections.synchronizedMap(new HashMap<String, SwipeRevealLayout>());

    /**
     * Keys of the layouts whose dragging is locked.
     */
    private Set<String> openKeys = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Whether opening a layout closes the other layouts.
     */
    volatile boolean groupMode = false;

    /**
     * Lock object to synchronize operations.
     */
    final Object lock = new Object();

    /**
     * Registers a swipe reveal layout set of behaviors.
     *
     * @param layout Layout Swipe layout reference.
     * @param key    Key used as an identifier of layout.
     */
    public final void register(final SwipeRevealLayout layout, final String key) {


        //Request a new layout while the layout has been laid out fewer than two times
        if (layout.layoutCount < 2) {
            layout.requestLayout();
        }

        // Removing the layout by value first keeps one key per layout, so a view registered again
        // under a new key drops its old entry.
        this.layouts.values().remove(layout);
        this.layouts.put(key, layout);

        //Abort any drag in progress
        layout.aborted = true;
        layout.dragHelper.abort();

        layout.setDragStateChangeListener(new SwipeRevealLayout.DragStateChangeListener() {
            @Override
            public final void onDragStateChanged(int state) {
                // The state is saved by key, so a layout registered again under this key restores
                // open or closed below.
                checkedStates.put(key, state);
                if (groupMode) {
                    SwipeGroupManager.this.closeOthers(key, layout);
                }
            }
        });

        //Update the status of the layout
        if (!this.checkedStates.containsKey(key)) {
            // State 0 counts as closed in the branch below.
            this.checkedStates.put(key, 0);
            //This is a new layout, close it
            layout.close(false);

        } else {
            final int checked = this.checkedStates.get(key);
            // Saved states 0, 1 and 4 restore as closed. Any other saved state reopens the layout
            // without animation.
            if (checked == 0 || checked == 1 || checked == 4) {
                //Simply close it
                layout.close(false);
            } else {
                //This is already opened, open this layout
                layout.open(false);
            }
        }

        //Lock the swipe drag of this layout if its key is in the locked set
        layout.setLockDrag(this.openKeys.contains(key));
    }

    /**
     * Enables group mode.
     */
    public final void enableGroupMode() {
        // Once set, it stays on for this manager, and every drag state change of any registered
        // layout then calls closeOthers.
        this.groupMode = true;
    }

    /**
     * Closes every layout except the given one when more than one layout is open.
     *
     * @param key    Key of the layout that stays open.
     * @param layout Layout that stays open.
     */
    private void closeOthers(String key, final SwipeRevealLayout layout) {

        synchronized (this.lock) {
            //Count the open or opening layouts
            int openedCount = 0;

            for (int state : this.checkedStates.values()) {
                // Only states 2 and 3 count. Nothing closes unless at least two keys hold those
                // states.
                if (state == 2 || state == 3) {
                    openedCount++;
                }
            }

            if (openedCount > 1) {

                // A new opened layout, close the rest
                for (java.util.Map.Entry<String, Integer> entry : this.checkedStates.entrySet()) {
                    if (!entry.getKey().equals(key)) {
                        // The other keys' saved states are reset to 0, so their layouts come back
                        // closed when registered again.
                        entry.setValue(0);
                    }
                }

                for (SwipeRevealLayout item : this.layouts.values()) {
                    if (item != layout) {
                        // Compared by identity, and the others close with animation.
                        item.close(true);
                    }
                }
            }
        }
    }

}
