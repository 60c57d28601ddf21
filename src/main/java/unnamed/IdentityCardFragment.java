/*
 * Captures photos of the front and back of an identity card with the camera and uploads both.
 * Tapping a side checks the camera permission and asks for it when missing. launchCamera then has
 * createImageFile make a temp file in the cache images folder and sends its FileProvider URI to
 * the camera app. onActivityResult decodes that file by the path createImageFile stored, then
 * shrinks, rotates and grays it, shows it and sets the submit state. onForwardClicked
 * base64-encodes and encrypts both bitmaps, enqueues the upload and opens the success screen
 * without waiting for the reply.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.support.v4.content.ContextCompat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.response.user_operations.UploadIdCardRequest;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Callback;

public final class IdentityCardFragment extends BaseFragment implements View.OnClickListener,
        SectionButtonsView.OnSectionButtonsListener {
    /**
     * Holds no state; the byte constructor just delegates to the private one.
     */
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Passed as both the width and the height to scaleBitmap for each captured image.
     */
    private final int imageSize = 640;
    /**
     * Set only in onActivityResult, true when the last accepted capture decoded to a bitmap;
     * together with hasBackImage it drives updateSubmitButton.
     */
    private boolean hasFrontImage;
    private Uri frontUri;
    private Uri backUri;
    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    private boolean hasBackImage;
    /**
     * Absolute paths of the temp files the camera writes into; createImageFile sets them and
     * onActivityResult decodes from them.
     */
    private String frontPath;
    private String backPath;
    /**
     * Lazy id-to-view cache for findCachedView, emptied in onDestroyView.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * These names choose the slot in createImageFile: a name equal to frontImageName fills the
     * front fields, and any other name fills the back fields.
     */
    private String frontImageName = "image_front";
    private String backImageName = "image_back";
    private final MissingAbroadUpdater requester = new MissingAbroadUpdater();

    @Override
    public int getContentView() {
        return R.layout.fragment_identity_card;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RelativeLayout) findCachedView(R.id.rlIdentityFront)).setOnClickListener(this);
        ((RelativeLayout) findCachedView(R.id.rlIdentityBack)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.tvIdentityFront)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.tvIdentityBack)).setOnClickListener(this);
        ((SectionButtonsView) findCachedView(R.id.sbvMissingInformation)).setOnSectionButtonsListener(this);
        ((SectionButtonsView) findCachedView(R.id.sbvMissingInformation)).setConfirmText(getString(R.string.send));
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, and the click is ignored.
        Integer viewId = v != null ? v.getId() : null;
        if (viewId == null) {
            return;
        }
        // The layout and the text view of each side start the same capture; the front uses request
        // code 1888 and the back 1889, which onActivityResult matches.
        if (viewId == R.id.rlIdentityFront || viewId == R.id.tvIdentityFront) {
            // Without a context the permission check is skipped, and launchCamera, which needs an
            // activity, decides whether anything happens.
            if (getContext() != null) {
                Context context = getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                // Any result other than PERMISSION_GRANTED asks for the permission instead. Request
                // code 100 lets onRequestPermissionsResult resume the front capture.
                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{"android.permission.CAMERA"}, 100);
                    return;
                }
            }
            launchCamera(1888, frontImageName);
        } else if (viewId == R.id.rlIdentityBack || viewId == R.id.tvIdentityBack) {
            if (getContext() != null) {
                Context context2 = getContext();
                if (context2 == null) {
                    Intrinsics.throwNpe();
                }
                if (ContextCompat.checkSelfPermission(context2, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    // Request code 101 routes the grant to the back capture.
                    requestPermissions(new String[]{"android.permission.CAMERA"}, 101);
                    return;
                }
            }
            launchCamera(1889, backImageName);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read; an empty array, as when the request is interrupted,
        // starts no capture.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera(1888, frontImageName);
                    return;
                }
                return;
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera(1889, backImageName);
                    return;
                }
                return;
            default:
                return;
        }
    }

    private final void updateSubmitButton() {
        // STATE_3 only when both sides have a decoded bitmap and STATE_1 otherwise, so losing
        // either image reverts the button.
        if (hasFrontImage && hasBackImage) {
            ((SectionButtonsView) findCachedView(R.id.sbvMissingInformation)).setState(SectionButtonsView.ButtonState.STATE_3);
        } else {
            ((SectionButtonsView) findCachedView(R.id.sbvMissingInformation)).setState(SectionButtonsView.ButtonState.STATE_1);
        }
    }

    private final void launchCamera(int tag, String fileName) {
        if (getActivity() != null) {
            // Capture starts only when an activity exists, some app handles IMAGE_CAPTURE and the
            // image file was created; otherwise the tap does nothing.
            Intent imageIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            if (imageIntent.resolveActivity(activity.getPackageManager()) != null) {
                File file = null;
                try {
                    file = createImageFile(fileName);
                } catch (IOException e) {
                    // Without an image file no capture is started.
                }
                if (file != null) {
                    FragmentActivity providerActivity = getActivity();
                    if (providerActivity == null) {
                        Intrinsics.throwNpe();
                    }
                    Context context = (Context) providerActivity;
                    StringBuilder sb = new StringBuilder();
                    FragmentActivity packageActivity = getActivity();
                    if (packageActivity == null) {
                        Intrinsics.throwNpe();
                    }
                    // The authority is the package name plus ".fileprovider", so a package a.b
                    // gives a.b.fileprovider; getUriForFile fails unless the app declares a
                    // FileProvider with that authority.
                    Uri uri = FileProvider.getUriForFile(context, sb.append(packageActivity.getPackageName()).append(".fileprovider").toString(), file);
                    Intrinsics.checkExpressionValueIsNotNull((Object) uri, "FileProvider.getUriForFi\u2026                        )");
                    // "output" is the value of MediaStore.EXTRA_OUTPUT, so the camera writes the
                    // full image into the temp file rather than returning a thumbnail.
                    imageIntent.putExtra("output", (Parcelable) uri);
                    startActivityForResult(imageIntent, tag);
                }
            }
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    private final File createImageFile(String fileName) throws IOException {
        FragmentActivity activity = getActivity();
        // Images go into an "images" folder under the app cache dir; mkdirs leaves an existing
        // folder as it is.
        File imagesDir = new File(activity != null ? activity.getCacheDir() : null, "images");
        imagesDir.mkdirs();
        // This fixed-name file only feeds the URI stored in frontUri or backUri; the file returned
        // and handed to the camera is the temp file made below.
        File file = new File(imagesDir, fileName + ".jpg");
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        Intrinsics.checkExpressionValueIsNotNull((Object) timeStamp, "SimpleDateFormat(\"yyyyMMdd_HHmmss\").format(Date())");
        FragmentActivity providerActivity = getActivity();
        if (providerActivity == null) {
            Intrinsics.throwNpe();
        }
        Context context = (Context) providerActivity;
        StringBuilder sb = new StringBuilder();
        FragmentActivity activity2 = getActivity();
        if (activity2 == null) {
            Intrinsics.throwNpe();
        }
        Uri uri = FileProvider.getUriForFile(context, sb.append(activity2.getPackageName()).append(".fileprovider").toString(), file);
        // createTempFile adds a unique part to the name, so each capture gets a new file named
        // JPEG_ plus the timestamp, an underscore, a unique suffix and .jpg.
        File tempFile = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", imagesDir);
        if (Intrinsics.areEqual((Object) fileName, (Object) frontImageName)) {
            frontPath = tempFile.getAbsolutePath();
            frontUri = uri;
        } else {
            backPath = tempFile.getAbsolutePath();
            backUri = uri;
        }
        Intrinsics.checkExpressionValueIsNotNull((Object) tempFile, "File.createTempFile(\n   \u2026i\n            }\n        }");
        return tempFile;
    }

    @Override
    public void onForwardClicked() {
        // Any throwable from encoding, encryption or enqueueing is rethrown unchanged through
        // sneakyThrow.
        try {
            UploadListener uploadListener = new UploadListener();
            String imageModelFront = AmountFormatter2.bitmapToBase64(frontBitmap);
            String imageModelBack = AmountFormatter2.bitmapToBase64(backBitmap);
            INGApplication application = INGApplication.getInstance();
            Intrinsics.checkExpressionValueIsNotNull((Object) application, "INGApplication.getInstance()");
            CryptoHelper crypt = application.getCrypt();
            // The list holds the front image first and then the back, each encrypted after base64
            // encoding.
            List list = Arrays.asList(new String[]{crypt.encrypt(imageModelFront), crypt.encrypt(imageModelBack)});
            Intrinsics.checkExpressionValueIsNotNull((Object) list, "Arrays.asList(crypt.encr\u2026.encrypt(imageModelBack))");
            UploadIdCardRequest uploadIdCardRequest = new UploadIdCardRequest(list);
            Intrinsics.checkParameterIsNotNull(uploadIdCardRequest, "request");
            Intrinsics.checkParameterIsNotNull(uploadListener, "listener");
            // The same UploadListener serves as both the card listener and the request listener;
            // onBeforeRequest runs before the call is enqueued.
            uploadListener.onBeforeRequest();
            NetworkManager instance = NetworkManager.getInstance();
            Intrinsics.checkExpressionValueIsNotNull((Object) instance, "NetworkManager.getInstance()");
            // enqueue is asynchronous, so the success page below opens before the server replies,
            // whether or not the upload succeeds.
            instance.getUserOperationsService().uploadIdCard(uploadIdCardRequest).enqueue((Callback) new IdCardUploadCallback(uploadListener, uploadListener));
            String string = getString(R.string.fatca_4);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.fatca_4)");
            String string2 = getString(R.string.fatca_5);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "getString(R.string.fatca_5)");
            SuccessPageInfo successMessage2 = new SuccessPageInfo(string, null, string2, null);
            DashboardAction dashboardAction = new DashboardAction();
            SuccessActivity.launchWithButtons(getActivity(), new SuccessPageModel.Builder().title(getString(R.string.fatca_1)).gifId(R.raw.success_animation).isPrimaryHtml(false).info(successMessage2).build(), null, dashboardAction, null, null, false, null, true);
        } catch (Throwable thrown) {
            throw IdentityCardFragment.<RuntimeException>sneakyThrow(thrown);
        }
    }

    /**
     * The back action does nothing on this step.
     */
    @Override
    public void onPreviousClicked() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, and any result that is not RESULT_OK, leave the images
        // and flags unchanged.
        switch (requestCode) {
            case 1888:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // decodeFile returns null for a missing or unreadable file, which clears
                        // hasFrontImage below; if it throws instead, the old bitmap is kept and
                        // the error is reported.
                        frontBitmap = BitmapFactory.decodeFile(frontPath);
                    } catch (Exception e) {
                        CrashReporter.getInstance().reporter.report(new ErrorReport(String.valueOf(e)));
                    }
                    if (frontBitmap != null) {
                        // The image is scaled to the 640 limits, then turned 90 degrees, then made
                        // grayscale, and each step replaces the previous bitmap.
                        frontBitmap = AmountFormatter2.scaleBitmap(frontBitmap, imageSize, imageSize);
                        frontBitmap = AmountFormatter2.rotateBitmap(frontBitmap, 90.0f);
                        frontBitmap = ImageUtils.toGrayscale(frontBitmap);
                    }
                    hasFrontImage = frontBitmap != null;
                    showImage((ImageView) findCachedView(R.id.ivIdentityFront), frontBitmap);
                    TextView frontText = (TextView) findCachedView(R.id.tvIdentityFront);
                    Intrinsics.checkExpressionValueIsNotNull((Object) frontText, "tvIdentityFront");
                    // The caption shows the taken message on success and falls back to the fatca_2
                    // prompt otherwise.
                    frontText.setText(hasFrontImage ? getString(R.string.identity_photo_taken) : getString(R.string.fatca_2));
                    updateSubmitButton();
                    return;
                }
                return;
            case 1889:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Same steps as the front branch, applied to the back fields and ending
                        // with the fatca_3 prompt.
                        backBitmap = BitmapFactory.decodeFile(backPath);
                    } catch (Exception e) {
                        CrashReporter.getInstance().reporter.report(new ErrorReport(String.valueOf(e)));
                    }
                    if (backBitmap != null) {
                        backBitmap = AmountFormatter2.scaleBitmap(backBitmap, imageSize, imageSize);
                        backBitmap = AmountFormatter2.rotateBitmap(backBitmap, 90.0f);
                        backBitmap = ImageUtils.toGrayscale(backBitmap);
                    }
                    hasBackImage = backBitmap != null;
                    showImage((ImageView) findCachedView(R.id.ivIdentityBack), backBitmap);
                    TextView backText = (TextView) findCachedView(R.id.tvIdentityBack);
                    Intrinsics.checkExpressionValueIsNotNull((Object) backText, "tvIdentityBack");
                    backText.setText(hasBackImage ? getString(R.string.identity_photo_taken) : getString(R.string.fatca_3));
                    updateSubmitButton();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * A null view, as when the layout is gone, is skipped; otherwise the bitmap is set, a null
     * bitmap included, and the view is shown.
     */
    private static void showImage(ImageView imageView, Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        if (imageView != null) {
            ViewUtils.show(imageView);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache keeps views of a destroyed layout from being returned after the view
        // is recreated.
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null when the fragment has no view yet. Found views are cached by id, and a failed
     * lookup is retried on the next call because a null entry counts as absent.
     */
    private View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
