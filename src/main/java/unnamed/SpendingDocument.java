/*
 * Holds one document slot for the dispute screen: a fixed name, fixed camera request and
 * permission codes, and mutable capture state. That state is whether an image is added, plus its
 * bitmap, file path and content URI. The public four-argument constructor reads bits of
 * defaultsMask as switches that replace arguments with defaults before delegating to the private
 * one. equals and hashCode cover every field, including the mutable ones, and
 * AppealSpendingFragment locates slots in its list with indexOf through them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.net.Uri;

public final class SpendingDocument {

    final String name;
    final int cameraRequestCode;
    final int cameraPermissionCode;
    /**
     * Set true by the fragment only together with a non-null bitmap, and reset together with it on
     * clear.
     */
    boolean added = false;
    Bitmap bitmap = null;
    /**
     * Absolute path of the file the camera writes to, decoded after capture.
     */
    String path = null;
    Uri uri = null;

    private SpendingDocument(String name, int cameraRequestCode, int cameraPermissionCode) {
        this.name = name;
        this.cameraRequestCode = cameraRequestCode;
        this.cameraPermissionCode = cameraPermissionCode;
    }

    /**
     * Bit 16 replaces the name with null, bit 32 the request code with 1900 and bit 64 the
     * permission code with 100; other bits are ignored. For example, 110 sets 32 and 64 but not
     * 16, so the name is kept and the codes become 1900 and 100.
     */
    public SpendingDocument(String name, int requestCode, int permissionCode, int defaultsMask) {
        this((defaultsMask & 16) != 0 ? null : name, (defaultsMask & 32) != 0 ? 1900 : requestCode, (defaultsMask & 64) != 0
                ? 100 : permissionCode);
    }

    /**
     * 127 sets all three bits, giving a null name and codes 1900 and 100.
     */
    public SpendingDocument() {
        this(null, 0, 0, 127);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise every field must match, the capture state
        // included.
        if (this != obj) {
            return (obj instanceof SpendingDocument) &&
                    ((added) == ((SpendingDocument) obj).added) &&
                    (Intrinsics.areEqual(bitmap, ((SpendingDocument) obj).bitmap)) &&
                    (Intrinsics.areEqual((Object) path, (Object) ((SpendingDocument) obj).path)) &&
                    (Intrinsics.areEqual(uri, ((SpendingDocument) obj).uri)) &&
                    (Intrinsics.areEqual((Object) name, (Object) ((SpendingDocument) obj).name)) &&
                    (cameraRequestCode == ((SpendingDocument) obj).cameraRequestCode) &&
                    (cameraPermissionCode == ((SpendingDocument) obj).cameraPermissionCode);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain in field order, where int overflow simply wraps. With added true
        // and every other field null or 0, the steps give 31, 961, 29791, 923521, 28629151, then
        // 887503681. Because the mutable fields feed in, the hash changes whenever a capture is
        // stored or cleared.
        int addedHash = (added ? 1 : 0) * 31;
        Bitmap bitmapValue = bitmap;
        int hashCode = (addedHash + (bitmapValue != null ? bitmapValue.hashCode() : 0));
        hashCode *= 31;
        String pathValue = path;
        hashCode = (hashCode + (pathValue != null ? pathValue.hashCode() : 0));
        hashCode *= 31;
        Uri uriValue = uri;
        hashCode = (hashCode + (uriValue != null ? uriValue.hashCode() : 0));
        hashCode *= 31;
        String nameValue = name;
        hashCode = (hashCode + (nameValue != null ? nameValue.hashCode() : 0));
        hashCode *= 31;
        int requestCode = cameraRequestCode;
        hashCode = (hashCode + requestCode) * 31;
        return hashCode + cameraPermissionCode;
    }

    @Override
    public final String toString() {
        // The labels differ from the field names; for example, imageAdded is added and
        // cameraIdentityRequest is cameraRequestCode.
        return "AppealSpendingDocument(imageAdded=" + added + ", imageBitmap=" +
                bitmap + ", imagePath=" + path + ", imageUri=" + uri + ", imageName=" +
                name + ", cameraIdentityRequest=" + cameraRequestCode + ", myCameraPermissionIdentityCode="
                + cameraPermissionCode + ")";
    }
}
