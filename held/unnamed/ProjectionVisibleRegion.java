/*
 * Adapts a map Projection to the VisibleRegionProvider interface by asking the projection for its
 * visible region on every call.
 */
package unnamed;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.VisibleRegion;

final class ProjectionVisibleRegion implements VisibleRegionProvider {

    private Projection projection;

    public ProjectionVisibleRegion(Projection projection) {
        this.projection = projection;
    }

    @Override
    public VisibleRegion getVisibleRegion() {
        return projection.getVisibleRegion();
    }

}
