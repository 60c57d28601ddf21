/*
 * Callback that turns a list of markers into one MarkerStyle.
 */
package unnamed;

import java.util.List;

public interface ClusterStyleProvider {
    MarkerStyle provideStyle(List<MapMarker> markers);
}
