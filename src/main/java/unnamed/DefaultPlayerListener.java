/*
 * Implements every PlayerListener callback as an empty method. Subclasses can override only the
 * events they care about and ignore the rest.
 */
package unnamed;

public abstract class DefaultPlayerListener implements PlayerListener
{
    @Override public void onApiChange() {}

    @Override public void onCurrentSecond(float second) {}

    @Override public void onError(int error) {}

    @Override public void onPlaybackQualityChange(String playbackQuality) {}

    @Override public void onPlaybackRateChange(String playbackRate) {}

    @Override public void onReady() {}

    @Override public void onStateChange(int state) {}

    @Override public void onVideoDuration(float duration) {}

    @Override public void onVideoId(String videoId) {}

    @Override public void onVideoLoadedFraction(float loadedFraction) {}
}
