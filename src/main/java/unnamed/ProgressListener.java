package unnamed;

/**
 * Receives progress updates as buffers
 */
public interface ProgressListener {
  /**
   * This method is called with each progress update
   */
  void onProgress(McbpBuffer bufferToDisplay);
}
