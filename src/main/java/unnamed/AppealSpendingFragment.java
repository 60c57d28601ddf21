/*
 * Lets the user photograph supporting documents for a disputed transaction and send them together
 * in one request. Two required slots start in the documents list, which the adapter shares.
 * Tapping a slot runs onDocumentPick, then a camera-permission check, launchCamera and
 * createImageFile. The capture comes back in onActivityResult, which decodes the file, scales it,
 * rotates it, turns it gray and stores it on currentDocument. When every slot holds an image,
 * another slot is appended, up to five in all. onForwardClicked collects the stored bitmaps,
 * encodes them into the request, hands it to the interactor and opens the success screen.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvevel.ingmobil.R;

import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.networking.model.request.appeal_spending.SendChargeBackFormRequest;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Serves both as the adapter's DocumentActionListener and as the section buttons' listener, so
 * per-slot taps and the confirm button all land in this fragment.
 */
public final class AppealSpendingFragment extends BaseFragment implements DocumentActionListener, SectionButtonsView.OnSectionButtonsListener {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Slot that the next permission result or capture result applies to; it is set on every pick
     * and starts as the first slot.
     */
    private SpendingDocument currentDocument;
    /**
     * Created in onViewCreated; onForwardClicked throws UninitializedPropertyAccessException if it
     * runs before then.
     */
    private OperationService interactor;
    private SpendingDocumentAdapter adapter;
    /**
     * Lazily built map from view id to found view, filled by findViewCached and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;
    /**
     * Passed as both the width and the height argument to the scaling step in onActivityResult.
     */
    private final int maxImageSize = 768;
    /**
     * Upper bound on the list size when appending extra slots; the two initial slots count toward
     * it.
     */
    private final int maxDocuments = 5;
    /**
     * The adapter receives this same list object as its items, so changes here are what it renders
     * after notifyDataSetChanged.
     */
    private ArrayList<SpendingDocument> documents = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.fragment_appeal_spending;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.interactor = new OperationService();
        // Clearing first keeps a recreated view from stacking new slots on top of those left from
        // an earlier view of this fragment.
        this.documents.clear();
        // Builds the two required slots, named from three strings with "-1" or "-2" inserted. Mask
        // 110 keeps the name and forces request code 1900 and permission code 100 (see
        // SpendingDocument).
        for (int i = 1; i <= 2; i++) {
            SpendingDocument spendingDocument = new SpendingDocument(
                    getString(R.string.transaction_dispute_9) + " " +
                            getString(R.string.transaction_dispute_4) + "-" + i + " " +
                            getString(R.string.transaction_dispute_3),
                    0,
                    0,
                    110
            );
            this.documents.add(spendingDocument);
        }
        // Defaults the current slot to the first one, so permission and capture results have a
        // target even before any pick.
        Object firstDocument = this.documents.get(0);
        Intrinsics.checkExpressionValueIsNotNull(firstDocument, "documents[0]");
        this.currentDocument = (SpendingDocument) firstDocument;
        getActivity();
        // A span count of 1 lays the slots out in a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        this.adapter = new SpendingDocumentAdapter();
        SpendingDocumentAdapter selectableItemAdapter = this.adapter;
        // These Kotlin-runtime checks throw UninitializedPropertyAccessException if the field is
        // null, which cannot happen right after the assignment above.
        if (selectableItemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // Set before the adapter is attached, so pick and clear callbacks go to this fragment.
        selectableItemAdapter.listener = this;
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.rvDocuments);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvDocuments");
        SpendingDocumentAdapter selectableItemAdapter2 = this.adapter;
        if (selectableItemAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView.setAdapter(selectableItemAdapter2);
        RecyclerView recyclerView2 = (RecyclerView) findViewCached(R.id.rvDocuments);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rvDocuments");
        recyclerView2.setLayoutManager(gridLayoutManager);
        SpendingDocumentAdapter selectableItemAdapter3 = this.adapter;
        if (selectableItemAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        ArrayList<SpendingDocument> arrayList = this.documents;
        Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        selectableItemAdapter3.items = arrayList;
        SpendingDocumentAdapter selectableItemAdapter4 = this.adapter;
        if (selectableItemAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        selectableItemAdapter4.notifyDataSetChanged();
        ((SectionButtonsView) findViewCached(R.id.sbvAppealSpending)).setConfirmText(getString(R.string.transaction_dispute_send));
        ((SectionButtonsView) findViewCached(R.id.sbvAppealSpending)).setOnSectionButtonsListener(
                (SectionButtonsView.OnSectionButtonsListener) this
        );
    }

    @Override
    public void onPreviousClicked() {
    }

    /**
     * Submits the images of the filled slots in list order.
     */
    @Override
    public void onForwardClicked() {
        Iterable documentsIterable = this.documents;
        Collection destination = new ArrayList();
        for (Object element : documentsIterable) {
            if (((SpendingDocument) element).added) {
                destination.add(element);
            }
        }
        List selected = (List) destination;
        ArrayList<Bitmap> selectedBitmaps = new ArrayList<>();
        for (Object document : selected) {
            Bitmap bitmap = ((SpendingDocument) document).bitmap;
            // A slot marked added is expected to hold a bitmap, because capture and clear always
            // set the two together; a null here throws before anything is sent.
            if (bitmap == null) {
                Intrinsics.throwNpe();
            }
            selectedBitmaps.add(bitmap);
        }

        // Any failure while encoding propagates out of this handler unchanged, so nothing is sent
        // and no success screen opens.
        SendChargeBackFormRequest request = buildRequest(selectedBitmaps);

        OperationService operationService = this.interactor;
        if (operationService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interactor");
        }
        // The success screen is opened as soon as this call returns, without reading any result
        // from it.
        operationService.sendChargeBackForm(request);

        String message = getString(R.string.transaction_dispute_8);
        Intrinsics.checkExpressionValueIsNotNull((Object) message, "getString(R.string.transaction_dispute_8)");
        // Only the first info field is filled; the other three are null.
        SuccessPageInfo successMessage2 = new SuccessPageInfo(message, null, null, null);
        SuccessAction successAction = new DashboardAction();
        SuccessPageModel successPageModel = new SuccessPageModel.Builder()
                .title(getString(R.string.transaction_dispute_1))
                .gifId(R.raw.success_animation)
                .isPrimaryHtml(false)
                .info(successMessage2)
                .build();
        SuccessActivity.launchWithButtons((Activity) getActivity(), successPageModel, null, successAction, null, null, false, null, true);

    }

    @Override
    public void onDocumentClear(SpendingDocument spendingDocument) {
        Intrinsics.checkParameterIsNotNull(spendingDocument, "itemModel");
        // indexOf matches through SpendingDocument.equals, which begins with an identity check.
        // The argument must be the list's own object: the second lookup runs after added has
        // changed, and a miss makes get(-1) throw IndexOutOfBoundsException.
        this.documents.get(this.documents.indexOf(spendingDocument)).added = false;
        this.documents.get(this.documents.indexOf(spendingDocument)).bitmap = (Bitmap) null;
        SpendingDocumentAdapter selectableItemAdapter = this.adapter;
        if (selectableItemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // Redraws all slots, then recomputes the button state, which depends on the first two
        // slots.
        selectableItemAdapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read and the request code is not compared, so any granted
        // request launches the camera for currentDocument. A denial or an empty result does
        // nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            SpendingDocument spendingDocument = this.currentDocument;
            if (spendingDocument == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentDocument");
            }
            launchCamera(spendingDocument);
        }
    }

    /**
     * Handles the camera's return for currentDocument, storing the processed image and possibly
     * appending a new slot.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every slot in this fragment carries request code 1900, so the comparison below accepts a
        // capture for whichever slot is current.
        SpendingDocument spendingDocument = this.currentDocument;
        if (spendingDocument == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentDocument");
        }
        // A cancelled capture leaves the slot unchanged.
        if (requestCode == spendingDocument.cameraRequestCode && resultCode == Activity.RESULT_OK) {
            Bitmap decodeFile;
            // Decodes the file whose path createImageFile stored, which is the one the camera
            // wrote to. Any exception calls ErrorLogger.logInfo and leaves the bitmap null.
            try {
                SpendingDocument spendingDocument2 = this.currentDocument;
                if (spendingDocument2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentDocument");
                }
                decodeFile = BitmapFactory.decodeFile(spendingDocument2.path);
            } catch (Exception e) {
                ErrorLogger.logInfo();
                decodeFile = null;
            }

            Bitmap grayScaleBitmap;
            if (decodeFile != null) {
                // Scales with maxImageSize as both bounds, then rotates by 90 degrees, then
                // converts to grayscale, in that order; a null decode skips all three steps.
                Bitmap resizedBitmap = AmountFormatter2.scaleBitmap(decodeFile, maxImageSize, maxImageSize);
                grayScaleBitmap = ImageUtils.toGrayscale(AmountFormatter2.rotateBitmap(resizedBitmap, 90.0f));
            } else {
                grayScaleBitmap = null;
            }

            SpendingDocument spendingDocument3 = this.currentDocument;
            if (spendingDocument3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentDocument");
            }
            // added follows the outcome, so a failed decode empties a slot that held an image
            // before and replaces its old bitmap with null.
            spendingDocument3.added = grayScaleBitmap != null;
            SpendingDocument spendingDocument4 = this.currentDocument;
            if (spendingDocument4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentDocument");
            }
            spendingDocument4.bitmap = grayScaleBitmap;
            // indexOf finds the slot through equals, so currentDocument must be an element of
            // documents or set(-1, ...) throws; when it is, this stores the same object back in
            // place.
            this.documents.set(this.documents.indexOf(this.currentDocument), this.currentDocument);

            // A new empty slot is offered once every document has an image
            boolean anyMissing = false;
            Iterable<SpendingDocument> documentsIterable = this.documents;
            // An ArrayList is always a Collection, so the scan is skipped only for an empty list,
            // in which case allAdded stays true.
            if (!(documentsIterable instanceof Collection) || !((Collection) documentsIterable).isEmpty()) {
                Iterator<SpendingDocument> iterator = documentsIterable.iterator();
                while (iterator.hasNext()) {
                    if (!iterator.next().added) {
                        anyMissing = true;
                        break;
                    }
                }
            }
            boolean allAdded = !anyMissing;

            SpendingDocument newDocument;
            // With the two initial slots filled, size 2 is below 5, so a slot with suffix "-1" is
            // appended. Filling it gives size 3 and suffix "-2", then size 4 and "-3". At size 5
            // no more are added, allowing three extra slots.
            if (this.documents.size() < this.maxDocuments && allAdded) {
                // Mask 111 sets bits 32 and 64 but not 16, so the new slot keeps its name and,
                // like the first two, gets codes 1900 and 100.
                newDocument = new SpendingDocument(getString(R.string.transaction_dispute_14) + "-" + (this.documents.size() - 1), 0, 0, 111);
                this.documents.add(newDocument);
            }
            SpendingDocumentAdapter selectableItemAdapter = this.adapter;
            if (selectableItemAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }
            selectableItemAdapter.notifyDataSetChanged();
            updateConfirmButton();
        }
    }

    /**
     * Converts each bitmap with AmountFormatter2.bitmapToBase64 in input order and builds the
     * request with a null first argument. An empty list yields an empty image list.
     */
    private static SendChargeBackFormRequest buildRequest(ArrayList<Bitmap> selectedBitmaps) {
        try {
            String nullableMessage = null;
            ArrayList<String> encodedBitmaps = new ArrayList<>();
            for (Bitmap bitmap : selectedBitmaps) {
                encodedBitmaps.add(AmountFormatter2.bitmapToBase64(bitmap));
            }
            return new SendChargeBackFormRequest(nullableMessage, encodedBitmaps);
        } catch (Throwable throwable) {
            // sneakyThrow always throws; its RuntimeException return type only lets this line read
            // as a throw, so the compiler needs no return after it.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast is unchecked and the original throwable, checked or
        // not, is thrown as it is.
        throw (T) thrown;
    }

    /**
     * The date pattern gives eight date digits, an underscore and six time digits, formatted in
     * the default locale, which the lint suppression covers.
     */
    @SuppressLint("SimpleDateFormat")
    private File createImageFile(SpendingDocument spendingDocument) throws IOException {
        FragmentActivity activity = getActivity();

        // With no activity the parent is null, and java.io.File then treats the path as the
        // relative "images".
        File dir = new File(activity != null ? activity.getCacheDir() : null, "images");
        // The result of mkdirs is ignored; if the directory does not exist, createTempFile below
        // throws IOException, which launchCamera catches.
        dir.mkdirs();
        // This name-based file only serves to derive the content URI stored on the document; the
        // camera is given the temp file instead.
        File file = new File(dir, spendingDocument.name + ".jpg");

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = simpleDateFormat.format(new Date());

        FragmentActivity activity2 = getActivity();
        if (activity2 == null) {
            // throwNpe throws a NullPointerException when the fragment has no activity.
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(activity2, "activity!!");
        // The authority is the package name plus ".fileprovider". FileProvider.getUriForFile
        // throws IllegalArgumentException unless a provider with that authority covers the file's
        // directory.
        Uri contentUri = FileProvider.getUriForFile((Context) activity2, activity2.getPackageName() + ".fileprovider", file);

        // createTempFile inserts a unique part between prefix and suffix, so repeated captures for
        // one slot get distinct files.
        File createTempFile = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg",
                dir);

        // path is what onActivityResult decodes, so it must name the file the camera writes to.
        spendingDocument.path = createTempFile.getAbsolutePath();
        spendingDocument.uri = contentUri;
        Intrinsics.checkExpressionValueIsNotNull(createTempFile, "File.createTempFile(\n   \u2026ri = contentUri\n        }");
        return createTempFile;
    }

    /**
     * Does nothing when no app handles the capture intent, or when the image file cannot be
     * created.
     */
    private void launchCamera(SpendingDocument spendingDocument) {
        File photo = null;
        Uri fromFile;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                photo = createImageFile(spendingDocument);
            } catch (IOException exception) {
                // Without a file the camera is not started
            }
            if (photo != null) {
                FragmentActivity activity2 = getActivity();
                if (activity2 == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(activity2, "activity!!");

                // The "output" extra (the platform's EXTRA_OUTPUT key) gets a content URI for the
                // temp file, so the camera writes the full image there.
                fromFile = FileProvider.getUriForFile(activity2, activity2.getPackageName() + ".fileprovider", photo);
                Intrinsics.checkExpressionValueIsNotNull(fromFile, "FileProvider.getUriForFi\u2026 it\n                    )");
                intent.putExtra("output", (Parcelable) fromFile);
                // The slot's request code is the value onActivityResult compares against.
                startActivityForResult(intent, spendingDocument.cameraRequestCode);
            }
        }

    }

    /**
     * Needs at least two slots, and only the first two decide the state: STATE_3 when both hold
     * images, STATE_1 otherwise. Extra slots never change it.
     */
    private void updateConfirmButton() {
        if (this.documents.get(0).added) {
            if (this.documents.get(1).added) {
                ((SectionButtonsView) findViewCached(R.id.sbvAppealSpending)).setState(SectionButtonsView.ButtonState.STATE_3);
                return;
            }
        }
        ((SectionButtonsView) findViewCached(R.id.sbvAppealSpending)).setState(SectionButtonsView.ButtonState.STATE_1);
    }

    @Override
    public void onDocumentPick(SpendingDocument spendingDocument) {
        Intrinsics.checkParameterIsNotNull(spendingDocument, "itemModel");
        // Stored before any branching, because the permission result and the capture result both
        // act on currentDocument, not on this argument.
        this.currentDocument = spendingDocument;
        // Without a context the permission check is skipped and the camera is launched directly.
        if (getContext() != null) {
            Context context = getContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }
            if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[1];
                permissions[0] = "android.permission.CAMERA";
                SpendingDocument spendingDocument2 = this.currentDocument;
                if (spendingDocument2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentDocument");
                }
                // Returns right after the request; onRequestPermissionsResult launches the camera
                // if access is granted. The code used is the slot's permission code, which is 100
                // for every slot here.
                requestPermissions(permissions, spendingDocument2.cameraPermissionCode);
                return;
            }
        }
        SpendingDocument spendingDocument3 = this.currentDocument;
        if (spendingDocument3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentDocument");
        }
        launchCamera(spendingDocument3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing them makes findViewCached look
        // views up again in a new one.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns null without caching when the fragment has no view. A null from findViewById is
     * stored, but a null entry is looked up again on the next call.
     */
    private View findViewCached(int key) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(key));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(key);
            this.viewCache.put(Integer.valueOf(key), view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(byte value) {
            this();
        }
    }
}
