/*
 * Listener that keeps the latest player position, video id, playing flag and one error code in
 * public fields for callers to read.
 */
package unnamed;

import android.annotation.SuppressLint;

public final class PlaybackState extends DefaultPlayerListener
{
    public float currentSecond;
    public String videoId;
    public boolean playing = false;
    /**
     * Integer.MIN_VALUE means no error has been recorded yet.
     */
    public int errorCode = Integer.MIN_VALUE;

    @SuppressLint("SwitchIntDef")
    @Override public final void onStateChange(int state)
    {
        // Codes 0 and 2 clear playing and 1 sets it. Any other code leaves the flag as it was.
        switch (state)
        {
            case 0:
                playing = false;
                break;
            case 1:
                playing = true;
                break;
            case 2:
                playing = false;
            case -1:
            case 3:
            case 5:
        }
    }

    @Override public final void onError(int error)
    {
        // Only error code 1 is stored. Other codes leave errorCode unchanged.
        if (error == 1)
        {
            errorCode = error;
        }
    }

    @Override public final void onCurrentSecond(float second)
    {
        currentSecond = second;
    }

    @Override public final void onVideoId(String videoId)
    {
        this.videoId = videoId;
    }
}
