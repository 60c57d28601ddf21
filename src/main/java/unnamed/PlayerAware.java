/*
 * Contract for objects that receive a Player to drive playback.
 */
package unnamed;

public interface PlayerAware
{
    void setPlayer(Player youTubePlayer);
}
