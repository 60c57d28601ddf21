/*
 * Lists IVR operations with a name search and an appointment button. initViews binds the views and
 * enqueues the getIVROperations call. onIvrOperationsLoaded keeps the top-level menu for display,
 * flattens the whole menu tree into allItems for searching, and shows either the list or the empty
 * message; for an initialized and enabled session it also requests the active appointment.
 * onActiveAppointmentLoaded shows or hides the appointment button based on the slot ID. Typing
 * filters allItems by name, clearing the search restores the top-level menu, item taps go to
 * IvrNavigationHolder, and Back picks the next screen from the session state.
 */
package com.dorvevel.ingmobil.activity.mobile_ivr;

import unnamed.NetworkManager;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ClearableEditText;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.networking.model.request.mobile_ivr.GetActiveAppointmentInfoResponse;
import com.dorvevel.networking.model.request.mobile_ivr.GetIVROperationsResponse;
import com.dorvevel.networking.model.request.mobile_ivr.IVROperationItem;
import com.dorvevel.networking.model.request.mobile_ivr.OnIVROperationItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

import android.support.v7.app.ActionBar;
import unnamed.AppointmentRequests;
import unnamed.IvrNavigationHolder;
import unnamed.IvrOperationsAdapter;
import unnamed.OperationsCallback;
import unnamed.RequestListener;
import unnamed.ServiceLocator;
import unnamed.TurkishStringUtils;
import unnamed.UiExtensionsKt;
import unnamed.UserSession;

public final class MobileIVRActivity extends BaseActivity implements AppointmentRequests.ActiveAppointmentListener, AppointmentRequests.IvrOperationsListener, OnIVROperationItemClickListener {
    @Override
    public final int getContentView() {
        return R.layout.activity_mobile_ivr;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from a string resource. The home button is enabled only when a support
        // action bar exists.
        setTitle((CharSequence)getString(R.string.mobile_ivr_title));
        if (getSupportActionBar() != null) {
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
            }
        }
    }

    @Override
    public final void initViews() {

        View etSeach = this.findViewById(R.id.etSearch);
        // checkExpressionValueIsNotNull throws if findViewById returns null, so a layout without
        // etSearch fails here rather than at first use.
        Intrinsics.checkExpressionValueIsNotNull(etSeach, "findViewById(R.id.etSearch)");
        this.searchEditText = (ClearableEditText)etSeach;
        ClearableEditText searchEditText = this.searchEditText;
        if(searchEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEtSearch");
        }

        // Only onTextChanged does any work; the other two callbacks just check their argument for
        // null.
        searchEditText.addTextChangedListener((TextWatcher)(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkParameterIsNotNull(s, "s");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkParameterIsNotNull(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkParameterIsNotNull(s, "s");
                // Any non-empty text, even a single space, starts a search over every loaded item.
                // Deleting the last character restores the top-level menu instead of showing an
                // empty result.
                boolean hasText = s.length() <= 0?false:true;
                if(hasText) {
                    filterItems(MobileIVRActivity.this, s.toString());
                } else {
                    MobileIVRActivity.resetList(MobileIVRActivity.this);
                }

            }
        }));
        // The list, its container and the empty message are bound here because updateList and
        // filterItems use them, whether reached from the request below or from typing.
        View lvList = this.findViewById(R.id.listView);
        Intrinsics.checkExpressionValueIsNotNull(lvList, "findViewById(R.id.listView)");
        this.listView = (ListView)lvList;
        View llListView = this.findViewById(R.id.llListView);
        Intrinsics.checkExpressionValueIsNotNull(llListView, "findViewById(R.id.llListView)");
        this.listContainer = (LinearLayout)llListView;
        View tvEmptyMessage = this.findViewById(R.id.tvEmptyMessage);
        Intrinsics.checkExpressionValueIsNotNull(tvEmptyMessage, "findViewById(R.id.tvEmptyMessage)");
        this.emptyMessageView = (TextView)tvEmptyMessage;
        View tvTransactionTitle = this.findViewById(R.id.tvTransactionTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvTransactionTitle, "findViewById(R.id.tvTransactionTitle)");
        this.transactionTitleView = (TextView)tvTransactionTitle;
        TextView transactionTitleView = this.transactionTitleView;
        if(transactionTitleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTransactionTitle");
        }

        transactionTitleView.setText((CharSequence)this.getString(R.string.mobile_ivr_transaction_title));
        // The appointment load in onIvrOperationsLoaded depends on this field being set. It is
        // assigned before the operations request is sent.
        this.appointmentRequests = new AppointmentRequests();

        AppointmentRequests appointmentRequests = this.appointmentRequests;
        if(appointmentRequests == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInteractor");
        }

        // This activity serves as both the operations listener and the RequestListener given to
        // OperationsCallback, and its onBeforeRequest runs before the call is queued.
        AppointmentRequests.IvrOperationsListener listener = (AppointmentRequests.IvrOperationsListener)this;
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        NetworkManager serviceLocator = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(serviceLocator, "NetworkManager.getInstance()");
        // The Retrofit service comes from the NetworkManager singleton.
        Call call = serviceLocator.getMobileIVRService().getIVROperations();
        Callback callback = (Callback)(new OperationsCallback(listener, (RequestListener)listener));
        // Retrofit runs the call asynchronously. Its result arrives through onIvrOperationsLoaded.
        call.enqueue(callback);
        IngButtonView ingButtonView = (IngButtonView)this.findCachedView(R.id.ibvAppointment);
        // The button comes from findCachedView, so onActiveAppointmentLoaded later shows or hides
        // this same instance. Each click reads the appointment info current at that moment.
        ingButtonView.setOnClickListener((android.view.View.OnClickListener)(new AppointmentClickListener(this)));
    }

    @Override
    public void onBackPressed() {
        // An initialized and enabled session goes to the dashboard when UserSession.hasActiveXid
        // is true, and to LoginRememberMeActivity otherwise. Any other session goes to
        // StartActivationActivity. Each branch finishes this activity, so it does not stay on the
        // back stack.
        UserSession appSession = getAppSession();
        Intrinsics.checkExpressionValueIsNotNull(appSession, "appSession");
        if (appSession.isInitialized()) {
            UserSession session = getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(session, "appSession");
            if (session.isEnabled()) {
                Intrinsics.checkExpressionValueIsNotNull(getAppSession(), "appSession");
                if (UserSession.hasActiveXid()) {
                    DashboardActivity.start(this);
                } else {
                    Intent intent = new Intent(this, LoginRememberMeActivity.class);
                    startActivity(intent);
                }
                finish();
                return;
            }
        }

        Intent intent = new Intent(this, StartActivationActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onIvrOperationsLoaded(GetIVROperationsResponse operations) {
        // A null response leaves menuItems and allItems as they were (null on the first load), so
        // updateList then shows the empty message. The appointment request below still runs.
        this.operationsResponse = operations;
        if (this.operationsResponse != null) {
            GetIVROperationsResponse response = this.operationsResponse;
            if(this.operationsResponse == null) {
                Intrinsics.throwNpe();
            }

            this.menuItems = (List)response.getIVRMenuList();
            // allItems is rebuilt from scratch on every load, so a repeated load does not add
            // duplicates to the search pool.
            this.allItems = new ArrayList<IVROperationItem>();
            GetIVROperationsResponse currentResponse = this.operationsResponse;
            if(this.operationsResponse == null) {
                Intrinsics.throwNpe();
            }

            List menuList = currentResponse.getIVRMenuList();
            ArrayList<IVROperationItem> allItems = this.allItems;
            if(this.allItems == null) {
                Intrinsics.throwNpe();
            }

            this.collectItems(menuList, allItems);
        }

        this.updateList();
        UserSession appSession = this.getAppSession();
        Intrinsics.checkExpressionValueIsNotNull(appSession, "appSession");
        // The active appointment is requested only for an initialized and enabled session;
        // otherwise the appointment button keeps whatever state the layout gave it.
        if(appSession.isInitialized()) {
            appSession = this.getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(appSession, "appSession");
            if(appSession.isEnabled()) {
                if(this.appointmentRequests == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInteractor");
                }

                // loadActiveAppointment is static, so the instance check above only confirms that
                // initViews has run. The result comes back to this activity as its
                // ActiveAppointmentListener.
                AppointmentRequests.loadActiveAppointment((AppointmentRequests.ActiveAppointmentListener)this);
            }
        }
    }

    @Override
    public final void onActiveAppointmentLoaded(GetActiveAppointmentInfoResponse response) {
        // The response is stored even when it is null, and AppointmentClickListener reads this
        // field on each click. The button is shown only for a non-null, non-zero slot ID: slot 42
        // shows it, while slot 0, a null slot or a null response hides it.
        this.appointmentInfo = response;
        GetActiveAppointmentInfoResponse appointmentInfo = this.appointmentInfo;
        Integer slotId = null;
        if((appointmentInfo != null ? appointmentInfo.getSlotID() : null) != null) {
            GetActiveAppointmentInfoResponse currentInfo = this.appointmentInfo;
            if(currentInfo != null) {
                slotId = currentInfo.getSlotID();
            }

            if(slotId == null || slotId.intValue() != 0) {
                IngButtonView appointmentButton = (IngButtonView)this.findCachedView(R.id.ibvAppointment);
                Intrinsics.checkExpressionValueIsNotNull(appointmentButton, "ibvAppointment");
                UiExtensionsKt.show((View)appointmentButton);
                return;
            }
        }

        IngButtonView appointmentButton = (IngButtonView)this.findCachedView(R.id.ibvAppointment);
        Intrinsics.checkExpressionValueIsNotNull(appointmentButton, "ibvAppointment");
        UiExtensionsKt.hide((View)appointmentButton);
    }

    @Override
    public final void onIVROperationItemClicked(IVROperationItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Navigation for a tapped item is handled by the shared IvrNavigationHolder instance.
        IvrNavigationHolder.instance.openItem((Context)this, item);
    }

    // Flattens the menu tree into the given list, parents before their children.
    private final void collectItems(List<IVROperationItem> items, ArrayList<IVROperationItem> allItems) {
        // Depth-first recursion that stops at a null or empty child list. For example, a menu of A
        // (with children A1 and A2) followed by B yields A, A1, A2, B.
        if(items != null && !((Collection)items).isEmpty()) {
            Iterator<IVROperationItem> iterator = items.iterator();

            while(iterator.hasNext()) {
                IVROperationItem item = iterator.next();
                allItems.add(item);
                List<IVROperationItem> transactionList = item.getTransactionList();
                this.collectItems(transactionList, allItems);
            }

        }
    }

    /**
     * Shows the top-level menuItems when there are any. A null or empty menu shows the empty
     * message instead and removes the list container from the layout. A new adapter is created on
     * every call.
     */
    private final void updateList() {
        if(this.menuItems != null) {
            List menuItems = this.menuItems;
            if(this.menuItems == null) {
                Intrinsics.throwNpe();
            }

            if(! ((Collection)menuItems).isEmpty()) {
                Context context = (Context)this;
                ArrayList items = (ArrayList)this.menuItems;
                if(this.menuItems == null) {
                    Intrinsics.throwNpe();
                }

                OnIVROperationItemClickListener listener = (OnIVROperationItemClickListener)this;
                this.adapter = new IvrOperationsAdapter(context, items, listener);
                ListView listView = this.listView;
                if(this.listView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mListView");
                }

                listView.setAdapter((ListAdapter)this.adapter);
                TextView emptyMessageView = this.emptyMessageView;
                if(this.emptyMessageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvEmptyMessage");
                }

                // The hidden empty message keeps its space, while the hidden list container gives
                // up its space.
                emptyMessageView.setVisibility(View.INVISIBLE);
                LinearLayout listContainer = this.listContainer;
                if(this.listContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llListView");
                }

                listContainer.setVisibility(View.VISIBLE);
                return;
            }
        }

        TextView emptyMessageView = this.emptyMessageView;
        if(this.emptyMessageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvEmptyMessage");
        }

        emptyMessageView.setVisibility(View.VISIBLE);
        LinearLayout listContainer = this.listContainer;
        if(this.listContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llListView");
        }

        listContainer.setVisibility(View.GONE);
    }

    /**
     * Static, so the text watcher can call it with the activity. Each call starts a new result
     * list and keeps every item of the flattened tree, nested ones included, whose name matches by
     * TurkishStringUtils.containsIgnoreTurkish.
     */
    public static final void filterItems(MobileIVRActivity activity, String s) {
        activity.filteredItems = new ArrayList<IVROperationItem>();
        // Before the operations have loaded, allItems is null, so nothing matches and the empty
        // message is shown.
        if(activity.allItems != null) {
            ArrayList<IVROperationItem> allItems = activity.allItems;
            if(activity.allItems == null) {
                Intrinsics.throwNpe();
            }

            Iterator<IVROperationItem> iterator = allItems.iterator();

            while(iterator.hasNext()) {
                IVROperationItem item = iterator.next();
                if(TurkishStringUtils.containsIgnoreTurkish(item.getName(), s)) {
                    ArrayList<IVROperationItem> filteredItems = activity.filteredItems;
                    if(activity.filteredItems == null) {
                        Intrinsics.throwNpe();
                    }

                    filteredItems.add(item);
                }
            }
        }

        if(activity.filteredItems != null) {
            ArrayList<IVROperationItem> filteredItems = activity.filteredItems;
            if(activity.filteredItems == null) {
                Intrinsics.throwNpe();
            }

            // A non-empty result replaces the adapter with one over filteredItems and shows the
            // list, using the same visibility pair as updateList.
            if(! ((Collection)filteredItems).isEmpty()) {
                Context context = (Context)activity;
                ArrayList<IVROperationItem> items = activity.filteredItems;
                if(activity.filteredItems == null) {
                    Intrinsics.throwNpe();
                }

                OnIVROperationItemClickListener listener = (OnIVROperationItemClickListener)activity;
                activity.adapter = new IvrOperationsAdapter(context, items, listener);
                ListView listView = activity.listView;
                if(activity.listView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mListView");
                }

                listView.setAdapter((ListAdapter)activity.adapter);
                TextView emptyMessageView = activity.emptyMessageView;
                if(activity.emptyMessageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvEmptyMessage");
                }

                emptyMessageView.setVisibility(View.INVISIBLE);
                LinearLayout listContainer = activity.listContainer;
                if(activity.listContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llListView");
                }

                listContainer.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Reached when nothing matches, for example when the search text appears in no item name:
        // the list container is removed and the empty message is shown.
        TextView emptyMessageView = activity.emptyMessageView;
        if(activity.emptyMessageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvEmptyMessage");
        }

        emptyMessageView.setVisibility(View.VISIBLE);
        LinearLayout listContainer = activity.listContainer;
        if(activity.listContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llListView");
        }

        listContainer.setVisibility(View.GONE);
    }


    /**
     * Builds the Intent that opens this activity; context must not be null.
     */
    public static final Intent createIntent(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new Intent(context, MobileIVRActivity.class);
    }

    /**
     * Looks each view up by id once and keeps it in a lazily created map for the activity's
     * lifetime. A null lookup result is stored, but because get then returns null, findViewById is
     * called again on the next request.
     */
    private View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }


    /**
     * Called by the text watcher when the search text becomes empty, which puts the top-level menu
     * back in the list.
     */
    public static final void resetList(MobileIVRActivity activity) {
        activity.updateList();
    }

    /**
     * Static accessor through which AppointmentClickListener reads the private appointmentInfo
     * field.
     */
    public static final GetActiveAppointmentInfoResponse getAppointmentInfo(MobileIVRActivity activity) {
        return activity.appointmentInfo;
    }

    private ClearableEditText searchEditText;
    /**
     * Every item of the menu tree, flattened in order; searches run over this pool. It is null
     * until operations load.
     */
    private ArrayList<IVROperationItem> allItems;
    /**
     * Result of the latest search, recreated by each filterItems call.
     */
    private ArrayList<IVROperationItem> filteredItems;
    private ListView listView;
    private LinearLayout listContainer;
    private TextView emptyMessageView;
    private TextView transactionTitleView;
    /**
     * Top-level menu entries shown when no search is active; null until a non-null response
     * arrives.
     */
    private List<IVROperationItem> menuItems;
    /**
     * The adapter currently on the list, replaced by each updateList or filterItems call.
     */
    private IvrOperationsAdapter adapter;
    private AppointmentRequests appointmentRequests;
    private GetIVROperationsResponse operationsResponse;
    private GetActiveAppointmentInfoResponse appointmentInfo;
    /**
     * Cache for findCachedView, keyed by Integer view id and created on first use.
     */
    private HashMap viewCache;

    /**
     * Companion holds no state or methods. Its byte constructor ignores its argument and delegates
     * to the private one.
     */
    public static final MobileIVRActivity.Companion Companion = new MobileIVRActivity.Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
