/*
 * Stand-in for the second card scheme's transaction processor, told the tap mode and card chosen
 * between two taps.
 */
package unnamed;

public interface DoubleTapListener {
    void applyTapState(byte mode, McbpBuffer card);
}
