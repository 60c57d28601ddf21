package unnamed;

/**
 * Subscribe a listener to the progress
 */
public interface ProgressSource {
  /**
   * Each progress update arrives as a McbpBuffer.
   */
  public void subscribeProgress(ProgressListener listener);
}
