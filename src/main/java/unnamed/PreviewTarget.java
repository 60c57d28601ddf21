/*
 * Wraps the surface that a camera preview draws into, which is either a SurfaceHolder or a
 * SurfaceTexture. Each constructor sets only its own field. A null argument is rejected with
 * IllegalArgumentException.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public final class PreviewTarget {
    SurfaceTexture surfaceTexture;
    SurfaceHolder surfaceHolder;

    public PreviewTarget(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalArgumentException("surfaceHolder may not be null");
        }
        this.surfaceHolder = surfaceHolder;
    }

    public PreviewTarget(SurfaceTexture surfaceTexture) {
        if (surfaceTexture == null) {
            throw new IllegalArgumentException("surfaceTexture may not be null");
        }

        this.surfaceTexture = surfaceTexture;
    }
}
