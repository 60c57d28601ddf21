/*
 * Lets a BufferResultListener subscribe to results.
 */
package unnamed;

public interface ResultSource {
  public void subscribe(BufferResultListener listener);
}
