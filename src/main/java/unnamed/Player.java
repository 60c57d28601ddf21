/*
 * Playback control contract: load or cue a video at a start time, play, pause, seek, add
 * listeners.
 */
package unnamed;

public interface Player
{
    void seekTo(float seconds);

    void cueVideo(String videoId, float startSeconds);

    boolean addListener(PlayerListener listener);

    void play();

    void loadVideo(String videoId, float startSeconds);

    void pause();
}
