package unnamed;

/**
 * Receives result buffers
 */
public interface ResultListener2 {
  /**
   * This method is called with a result buffer
   */
  void onResult(Buffer2 buffer);
}
