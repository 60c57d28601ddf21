package com.dorvevel.ingmobil.common.ui.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list row whose surface (its last child) slides left to uncover the actions laid out beneath it
 * (its first child). A left drag past half of the actions' width opens the row, anything else
 * closes it again.
 */
public class SwipeLayout extends FrameLayout {

    /** Told when a row starts to open, has opened, starts to close and has closed. */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose();

        void onClose();
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private boolean swipeEnabled = true;
    private boolean opened;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        if (!swipeListeners.contains(listener)) {
            swipeListeners.add(listener);
        }
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isOpen() {
        return opened;
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onStartOpen(this);
        }
        moveSurface(-actionsWidth(), smooth);
        opened = true;
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onOpen(this);
        }
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onStartClose();
        }
        moveSurface(0, smooth);
        opened = false;
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onClose();
        }
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int actionsWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void moveSurface(float offset, boolean smooth) {
        View surface = surface();
        if (surface == null) {
            return;
        }
        surface.animate().cancel();
        if (smooth) {
            surface.animate().translationX(offset).setDuration(200).start();
        } else {
            surface.setTranslationX(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled || surface() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startOffset = surface().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || surface() == null) {
            return super.onTouchEvent(event);
        }
        float offset = Math.max(-actionsWidth(), Math.min(0, startOffset + event.getX() - downX));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startOffset = surface().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                surface().setTranslationX(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && offset < -actionsWidth() / 2f) {
                    open(true);
                } else if (dragging || opened) {
                    close(true);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
