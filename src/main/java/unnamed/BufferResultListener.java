package unnamed;

/**
 * Receives result buffers
 */
public interface BufferResultListener {
  /**
   * This method is called with a result buffer
   */
  void onResult(McbpBuffer buffer);
}
