/*
 * Lists home content insurance offers fetched from the insurance service and returns the offer the
 * user taps to whoever started this screen. initViews reads the caller's component tag, builds the
 * adapter over the shared offers list with a selection handler, wires the close button, and queues
 * the offer request. When the response arrives, onHomeContentOffer refills that same list and asks
 * the adapter to redraw. Tapping an offer finishes with RESULT_OK, the offer and the tag; close
 * finishes without setting a result, so the caller gets the platform default of RESULT_CANCELED.
 */
package com.dorvevel.ingmobil.activity.insurance.new_insurance;

import android.app.Activity;
import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.request.insurance.GetHomeContentInsuranceOfferFromZurichResponse;
import com.dorvevel.networking.model.request.insurance.HomeContentInsuranceOfferModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import unnamed.HomeContentOfferAdapter;
import unnamed.HomeContentOfferCallback;
import unnamed.InsuranceApi;
import kotlin.jvm.internal.Lambda;
import unnamed.RequestListener;
import kotlin.Unit;

public final class PackageSelectionActivity extends BaseActivity implements InsuranceApi.HomeContentOfferListener {
    @Override
    public final int getContentView(){
        return R.layout.activity_package_selection;
    }

    /**
     * Holder with no members; the byte constructor only forwards to the private one.
     */
    public static final class PackageSelectionCompanion {
        private PackageSelectionCompanion() {}

        public PackageSelectionCompanion(byte b) {
            this();
        }
    }

    public static final PackageSelectionCompanion companion = new PackageSelectionCompanion((byte) 0);

    /**
     * Tag read from the launching intent in initViews and echoed back unchanged, under the same
     * key, in the result intent.
     */
    private String mComponentTag;
    private HomeContentOfferAdapter offerAdapter;
    /**
     * This list instance is handed to the adapter, and onHomeContentOffer refills it in place
     * rather than replacing it.
     */
    private final ArrayList<HomeContentInsuranceOfferModel> offers = new ArrayList<>();

    @Override
    public final void initViews() {
        final String COMPONENT_TAG = "keyComponentTag";

        // The extra is required: if the launching intent has no "keyComponentTag", the not-null
        // check throws and the screen fails to start.
        String stringExtra = getIntent().getStringExtra("keyComponentTag");
        Intrinsics.checkExpressionValueIsNotNull((Object) stringExtra, "intent.getStringExtra(KEY_COMPONENT_TAG)");
        this.mComponentTag = stringExtra;

        // Selection callback given to the adapter; invoke receives the tapped offer model and
        // returns Unit.
        class PackageSelectedHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object item) {
                HomeContentInsuranceOfferModel model = (HomeContentInsuranceOfferModel) item;

                Intrinsics.checkParameterIsNotNull(model, "it");
                Intent intent = new Intent();
                // The chosen offer goes back under "key_selected_package" with RESULT_OK, so the
                // caller sees a selection only on this path.
                intent.putExtra("key_selected_package", (Serializable) model);
                // getComponentTag throws if initViews has not stored the tag yet, which cannot
                // happen here because the tag is set before this handler exists.
                intent.putExtra(COMPONENT_TAG, PackageSelectionActivity.getComponentTag(PackageSelectionActivity.this));
                PackageSelectionActivity.this.setResult(Activity.RESULT_OK, intent);
                PackageSelectionActivity.this.finish();
                // Same exit animation as the close button, so both ways out look alike.
                PackageSelectionActivity.this.overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
                return Unit.INSTANCE;
            }
            PackageSelectedHandler() {
                super(1);
            }
        }

        PackageSelectedHandler packageSelectedHandler = new PackageSelectedHandler();


        // The adapter is created before the request is queued, so onHomeContentOffer finds it
        // already set.
        this.offerAdapter = new HomeContentOfferAdapter(offers, (Function1<HomeContentInsuranceOfferModel, Unit>) packageSelectedHandler);
        RecyclerView recyclerView = (RecyclerView) findViewCached(com.dorvevel.ingmobil.R.id.rvPackages);
        recyclerView.getContext();
        // Vertical list that uses the RecyclerView's own context.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        HomeContentOfferAdapter homeContentOfferAdapter = this.offerAdapter;
        if (homeContentOfferAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("offerAdapter");
        }
        recyclerView.setAdapter(homeContentOfferAdapter);
        recyclerView.setHasFixedSize(true);

        ((ImageView) findViewCached(com.dorvevel.ingmobil.R.id.ivClose)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
                overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
            }
        });

        InsuranceApi insuranceApi = new InsuranceApi();

        InsuranceApi.HomeContentOfferListener listener = (InsuranceApi.HomeContentOfferListener) this;
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        RequestListener requestCallback = (RequestListener) listener;
        // The same activity object is passed as both the offer listener and the generic request
        // listener.
        HomeContentOfferCallback offerCallback = new HomeContentOfferCallback(listener, requestCallback);

        // The listener's pre-request hook runs before the call is queued.
        listener.onBeforeRequest();
        // enqueue returns at once; the outcome comes back later through offerCallback, which
        // reports offers to onHomeContentOffer.
        insuranceApi.insuranceService.getHomeContentInsuranceOffers().enqueue(offerCallback);
    }

    @Override
    public final void onHomeContentOffer(GetHomeContentInsuranceOfferFromZurichResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Clearing first replaces earlier results instead of appending: a second response with 3
        // offers leaves 3 rows, not the old rows plus 3.
        offers.clear();
        offers.addAll(response.getOfferList());
        HomeContentOfferAdapter homeContentOfferAdapter = offerAdapter;
        if (offerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("offerAdapter");
        }
        homeContentOfferAdapter.notifyDataSetChanged();
    }

    /**
     * Map from view id to View, created lazily on the first lookup.
     */
    private HashMap viewCache;

    // Looks up a view by id once and keeps it for later calls.
    private View findViewCached(int id) {

        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // If findViewById returns null, null is stored and reads as a miss, so the next call looks
        // the id up again.
        View cached = (View) viewCache.get(id);
        if (cached == null) {
            cached = findViewById(id);
            viewCache.put(id, cached);
        }
        return cached;
    }

    /**
     * Throws the uninitialized-property exception if called before initViews stored the tag.
     */
    public static final String getComponentTag(PackageSelectionActivity activity) {
        String componentTag = activity.mComponentTag;
        if(componentTag == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mComponentTag");
        }
        return componentTag;
    }
}
