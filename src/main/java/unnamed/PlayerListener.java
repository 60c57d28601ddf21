/*
 * Callbacks a player reports through: readiness, state and error codes, timing, quality, rate,
 * video id and loaded fraction.
 */
package unnamed;

public interface PlayerListener
{
    void onApiChange();

    void onCurrentSecond(float second);

    void onError(int error);

    void onPlaybackQualityChange(String playbackQuality);

    void onPlaybackRateChange(String playbackRate);

    void onReady();

    void onStateChange(int state);

    void onVideoDuration(float duration);

    void onVideoId(String videoId);

    void onVideoLoadedFraction(float loadedFraction);
}
