package unnamed;

/**
 * Subscribe a listener to the progress
 */
public interface ProgressSource {
  /**
   * Each progress update arrives as a Buffer2.
   */
  public void subscribeProgress(ProgressListener listener);
}
