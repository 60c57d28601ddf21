/*
 * Keeps track of which list position has its swipe row open, so that state survives rows being
 * rebound to new positions. bindLayout records each row's position and opens or closes it without
 * animation. As the swipe listener, it saves the position when a row starts opening and closes
 * every other known row once one is open.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout

class SwipeLayoutPositionTracker : SwipeLayout.SwipeListener {

    /**
     * Keyed by layout, so a rebound row overwrites its old position instead of adding a second
     * entry.
     */
    private val positions = LinkedHashMap<SwipeLayout, Int>()

    private var openedPosition = -1

    // Recycled layouts are reopened only if they show the position that was open.
    fun bindLayout(swipeLayout: SwipeLayout, position: Int) {

        positions[swipeLayout] = position

        if (openedPosition == position) {
            swipeLayout.open(false)
        } else {
            swipeLayout.close(false)
        }
        swipeLayout.addSwipeListener(this)
    }

    override fun onStartOpen(layout: SwipeLayout) {
        if (positions.containsKey(layout)) {
            // A layout that was never bound is ignored and leaves the saved position unchanged.
            openedPosition = positions[layout]!!
        }
    }

    // Keeps at most one layout open.
    override fun onOpen(layout: SwipeLayout) {
        for (sl in positions.keys) {
            if (layout != sl) {
                sl.close()
            }
        }
    }

    override fun onStartClose() {

    }

    override fun onClose() {

    }
}
