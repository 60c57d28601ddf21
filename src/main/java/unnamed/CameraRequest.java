/*
 * Describes a camera open request: the camera id, the wanted preview size and a scale strategy
 * that defaults to FitScaleStrategy.
 */
package unnamed;

public class CameraRequest {
    private static final String TAG = "cyk";
    public Size size;
    public ScaleStrategy scaleStrategy = new FitScaleStrategy();
    int cameraId;
    private boolean resolved = false;

    public CameraRequest(int id, Size size) {
        cameraId = id;
        this.size = size;
    }
}
