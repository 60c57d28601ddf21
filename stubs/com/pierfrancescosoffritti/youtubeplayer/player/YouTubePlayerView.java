/*
 * Stand-in for the YouTube player view (com.pierfrancescosoffritti.youtubeplayer), a video renderer
 * that no registry serves here: a plain view that keeps the component the app hands the player to,
 * and a UI controller whose c() marks the controls shown.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.PlayerAware;

public class YouTubePlayerView extends FrameLayout {
    public final UiController playerUIController = new UiController();
    public PlayerAware playerAware;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Initializes the player for the component that will drive it. */
    public void a(PlayerAware aware) {
        playerAware = aware;
    }

    public static final class UiController {
        public boolean controlsShown;

        public void c() {
            controlsShown = true;
        }
    }
}
