/*
 * Runs a notification inbox that combines three sources on one screen: server announcements loaded
 * through AnnouncementPresenter, push messages read from the Obsalio inbox through
 * AppConfig.CONFIG_KEY, and campaign offers delivered to onGetOffers. initViews binds the views
 * and starts the announcement load. Each onResume reloads pushes and creates a fresh offer holder,
 * and onPause stores the unread count. Swipe callbacks on both lists share the swipeOpen and
 * swipeLocked flags, and refreshUnreadState derives the title, the mark-all button and the empty
 * state from pushItems, offers and announcements.
 */
package com.dorvevel.ingmobil.activity.notifications;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.activity.unica.UnicaItemView;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonScrollableListView;
import com.dorvevel.ingmobil.common.ui.ProgressBar;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.notification.ui.NotificationActivity;
import com.dorvevel.networking.model.common.AnnouncementModel;
import com.dorvevel.networking.model.common.AnnouncementType;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.PageType;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;
import com.dorvevel.networking.model.request.announcement.MarkAnnouncementAsReadRequest;
import com.dorvevel.networking.model.response.announcement.ListAnnouncementsResponse;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;
import com.obsalio.ObsalioError;
import com.obsalio.ObsalioInbox;
import com.obsalio.ObsalioPushObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnnouncementListener;
import unnamed.AnnouncementPresenter;
import unnamed.AnnouncementService;
import unnamed.SwipeAnnouncementAdapter;
import unnamed.AppConfig;
import unnamed.ApiService;
import unnamed.AuthLevelRequired;
import unnamed.BillPaymentNavigator;
import unnamed.PreferencesStore;
import unnamed.PushListAdapter;
import unnamed.PushListListener;
import unnamed.PushParameters;
import unnamed.SwipeActionListener;
import unnamed.SwipeStateListener;
import unnamed.UnicaOfferData;
import unnamed.ViewUtils;

/**
 * Activity that acts as the click, announcement, swipe-action and swipe-state listener for its own
 * lists; the annotation gives AuthLevelTypeEnum.None as its required auth level.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class NotificationInboxActivity extends BaseActivity implements View.OnClickListener, AnnouncementListener, SwipeActionListener, SwipeStateListener {
    private List<AnnouncementModel> announcements;
    private NonScrollableListView announcementsList;
    private SwipeAnnouncementAdapter announcementsAdapter;
    private AnnouncementPresenter announcementsPresenter;
    private NonScrollableListView notificationList;
    /**
     * closeOtherSwipes sets both flags true when it closes another row, and resetSwipes sets them
     * false; the two setSwipeEnabled callbacks also set them directly. They make the next tap
     * close swipes instead of opening an item.
     */
    private boolean swipeLocked;
    private boolean swipeOpen;
    /**
     * This same list instance is handed to PushListAdapter, so it is refilled in place and never
     * reassigned.
     */
    private List<PushParameters> pushItems = new ArrayList();
    private PushListAdapter listAdapter;
    /**
     * Taken from the push loader and lowered by one in onSecondaryAction for a status-2 item;
     * shown in the title and saved in onPause.
     */
    private int unreadCount = 0;
    private View contentView;
    private View emptyStateView;
    private View markAllButton;
    /**
     * Null when no offers are held; together with pushItems and announcements it decides whether
     * the empty state shows.
     */
    private List<UnicaOfferModel> offers;
    private LinearLayout offersHeader;
    private UnicaOfferData offersController;
    private ProgressBar progressBar;
    private TextView unreadCountText;

    @Override
    public int getContentView() {
        return com.dorvevel.ingmobil.R.layout.activity_notification_inbox;
    }

    @Override
    public void initViews() {
        this.announcementsPresenter = new AnnouncementPresenter(this);
        // Requests Interruptions announcements for the Notifications page; the answer comes back
        // through onAnnouncementsLoaded, onAnnouncementsEmpty or onAnnouncementsRetry.
        this.announcementsPresenter.loadAnnouncements(AnnouncementType.Interruptions, PageType.Notifications);
        this.announcementsList = (NonScrollableListView) findViewById(com.dorvevel.ingmobil.R.id.inboxAnnouncementsList);
        this.announcementsList.addHeaderView(new View(this), null, true);
        this.announcementsList.addFooterView(new View(this), null, true);
        this.announcementsList.setEnableSwipe(true);
        this.notificationList = (NonScrollableListView) findViewById(com.dorvevel.ingmobil.R.id.inboxNotificationList);
        this.notificationList.setEnableSwipe(true);
        this.unreadCountText = (TextView) findViewById(com.dorvevel.ingmobil.R.id.txtInfo);
        this.progressBar = (ProgressBar) findViewById(com.dorvevel.ingmobil.R.id.inboxProgressBar);
        this.contentView = findViewById(com.dorvevel.ingmobil.R.id.inboxContent);
        this.markAllButton = findViewById(com.dorvevel.ingmobil.R.id.inboxMarkAllButton);
        this.emptyStateView = findViewById(com.dorvevel.ingmobil.R.id.inboxEmptyState);
        this.unreadCountText.setText(getString(com.dorvevel.ingmobil.R.string.inbox_title));
        ((ImageView) findViewById(com.dorvevel.ingmobil.R.id.successCloseButton)).setOnClickListener(this);
        this.markAllButton.setOnClickListener(this);
        // Inflated without a parent and added as the push list's header, so the offers that
        // onGetOffers renders appear above the push rows.
        this.offersHeader = (LinearLayout) getLayoutInflater().inflate(com.dorvevel.ingmobil.R.layout.notification_inbox_offer_header, null, false);
        this.notificationList.addHeaderView(this.offersHeader);
        this.listAdapter = new PushListAdapter(this, this.pushItems);
        this.listAdapter.actionListener = this;
        this.notificationList.setAdapter(this.listAdapter);
        AppConfig.CONFIG_KEY.init();
    }

    private void loadPushItems() {
        showWaitingDialog();
        AppConfig.CONFIG_KEY.loadPushItems(new PushListListener() {
            @Override
            public final void onPushSelected(List<? extends PushParameters> list, int i) {
                // clear and addAll keep the adapter's list instance; the second argument becomes
                // the unread count.
                NotificationInboxActivity.this.pushItems.clear();
                NotificationInboxActivity.this.pushItems.addAll(list);
                NotificationInboxActivity.this.unreadCount = i;
                NotificationInboxActivity.this.listAdapter.notifyDataSetInvalidated();
                NotificationInboxActivity.this.listAdapter.notifyDataSetChanged();
                // Order matters: dismissWaitingDialog hides the empty state and shows the lists,
                // and refreshUnreadState then sets the final visibility from the new data.
                NotificationInboxActivity.this.dismissWaitingDialog();
                NotificationInboxActivity.this.refreshUnreadState();
            }
        });
    }

    /**
     * Sets the title, the mark-all button and the empty state. For example, unreadCount 3 gives
     * inbox_title_unread formatted with 3, and zero or less gives plain inbox_title. With no
     * pushes and no offers, the empty state shows and the list header and content become
     * invisible. With offers but no pushes, the content stays visible. In both cases mark-all is
     * hidden. A non-empty announcement list hides the empty state last, overriding these branches.
     */
    private void refreshUnreadState() {
        if (this.unreadCount > 0) {
            this.unreadCountText.setText(getString(com.dorvevel.ingmobil.R.string.inbox_title_unread, new Object[]{Integer.valueOf(this.unreadCount)}));
        } else {
            this.unreadCountText.setText(getString(com.dorvevel.ingmobil.R.string.inbox_title));
        }
        if (this.pushItems.size() == 0) {
            if (this.offers == null || this.offers.size() <= 0) {
                this.emptyStateView.setVisibility(View.VISIBLE);
                findViewById(com.dorvevel.ingmobil.R.id.inboxListHeader).setVisibility(View.INVISIBLE);
                findViewById(com.dorvevel.ingmobil.R.id.inboxContent).setVisibility(View.INVISIBLE);
            } else {
                this.emptyStateView.setVisibility(View.GONE);
                findViewById(com.dorvevel.ingmobil.R.id.inboxListHeader).setVisibility(View.VISIBLE);
                findViewById(com.dorvevel.ingmobil.R.id.inboxContent).setVisibility(View.VISIBLE);
            }
            this.markAllButton.setVisibility(View.GONE);
        } else {
            this.markAllButton.setVisibility(View.VISIBLE);
            this.emptyStateView.setVisibility(View.GONE);
            // The push list may have been hidden by showProgressDialog, so it is made visible
            // again once there are items.
            if (this.notificationList.getVisibility() == View.GONE) {
                this.notificationList.setVisibility(View.VISIBLE);
            }
            findViewById(com.dorvevel.ingmobil.R.id.inboxListHeader).setVisibility(View.VISIBLE);
            findViewById(com.dorvevel.ingmobil.R.id.inboxContent).setVisibility(View.VISIBLE);
        }
        if (this.announcements != null && this.announcements.size() > 0) {
            this.emptyStateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stored under KEY_LAST_UNDREAD_COUNT in the storage preferences; apply writes
        // asynchronously without blocking the pause.
        int i = this.unreadCount;
        PreferencesStore preferencesStore = INGApplication.getInstance().storage;
        SharedPreferences.Editor edit = preferencesStore.preferences.edit();
        edit.putInt("KEY_LAST_UNDREAD_COUNT", i);
        edit.apply();
        getApplicationContext();
        BillPaymentNavigator.reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes reload on every resume, and a new UnicaOfferData for the notifications
        // interaction point replaces the previous one; onGetOffers writes into this object without
        // a null check.
        loadPushItems();
        this.offersController = new UnicaOfferData(UnicaInteractionPoint.ING_IP_MBL_BILDIRIMLER);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.dorvevel.ingmobil.R.menu.menu_info, menu);
        return true;
    }

    @Override
    public void showProgressDialog(String message, boolean isProgress, DialogInterface.OnCancelListener onCancelListener) {
        this.progressBar.setVisibility(View.VISIBLE);
        this.notificationList.setVisibility(View.GONE);
        this.contentView.setVisibility(View.GONE);
        this.emptyStateView.setVisibility(View.GONE);
    }

    @Override
    public void dismissWaitingDialog() {
        // Guarded by isFinishing so a late callback does not change the views of a closing
        // activity; dismissProgressDialog below behaves the same way.
        if (!isFinishing()) {
            this.progressBar.setVisibility(View.GONE);
            this.notificationList.setVisibility(View.VISIBLE);
            this.contentView.setVisibility(View.VISIBLE);
            this.emptyStateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (!isFinishing()) {
            this.progressBar.setVisibility(View.GONE);
            this.notificationList.setVisibility(View.VISIBLE);
            this.contentView.setVisibility(View.VISIBLE);
            this.emptyStateView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSwipeStarted(SwipeLayout swipeLayout) {
        // A swipe starting in the push list closes every other open swipe row in it.
        closeOtherSwipes(this.notificationList, swipeLayout);
    }

    @Override
    public final void onPrimaryAction(int i) {
        // Index i is taken from announcements, which onAnnouncementsLoaded must already have set
        // together with announcementsAdapter.
        AnnouncementModel announcementModel = this.announcements.get(i);
        // The server call depends on isCryptoReady, but the local removal below happens either
        // way.
        if (INGApplication.getInstance().appSession.isCryptoReady) {
            this.announcementsPresenter.markAsDeleted(announcementModel.getId());
        }
        // Swipes are closed before the row is removed and the adapter notified; then the title and
        // empty state are recomputed.
        resetSwipes(this.announcementsList);
        this.announcements.remove(i);
        this.announcementsAdapter.notifyDataSetChanged();
        refreshUnreadState();
    }

    @Override
    public final void onSecondaryAction2(int i) {
        // While swipes are locked, the tap only closes open rows and neither marks nor opens the
        // announcement.
        if (this.swipeLocked) {
            resetSwipes(this.announcementsList);
            return;
        }
        AnnouncementModel announcementModel = this.announcements.get(i);
        if (INGApplication.getInstance().appSession.isCryptoReady) {
            // Marks the announcement as read on the server
            AnnouncementPresenter presenter = this.announcementsPresenter;
            int id = announcementModel.getId();
            AnnouncementService service = presenter.service;
            AnnouncementService.RequestCallback callback = new AnnouncementPresenter.MarkReadCallback(presenter);
            MarkAnnouncementAsReadRequest request = new MarkAnnouncementAsReadRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setAnnouncementId(id);
            try {
                // onBeforeRequest runs before posting; if anything in this try throws,
                // onAfterRequest is called here instead of waiting for a response callback.
                callback.onBeforeRequest();
                ApiService apiService = INGApplication.getInstance().apiClient;
                AnnouncementService.MarkReadSuccessCallback successListener = new AnnouncementService.MarkReadSuccessCallback(service, callback);
                AnnouncementService.MarkReadErrorCallback errorListener = new AnnouncementService.MarkReadErrorCallback(service, callback);
                // POSTs the request as JSON to baseUrl plus /user/announcement/markasread, with
                // the session header as a map; the result goes to MarkReadSuccessCallback or
                // MarkReadErrorCallback.
                apiService.client.postJson(apiService.baseUrl + "/user/announcement/markasread", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), successListener, errorListener,
                        request.getResponseType());
            } catch (Exception e) {
                callback.onAfterRequest();
            }
        }
        // The detail screen opens whether or not the request was sent.
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.putExtra("is_announcement", true);
        intent.putExtra("extra_notification_model", announcementModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    /**
     * Walks the view tree depth first and closes every SwipeLayout other than the given one,
     * reaching rows nested in other groups by recursion. Both flags become true only if at least
     * one other row was found, even if that row was already closed.
     */
    private void closeOtherSwipes(ViewGroup viewGroup, SwipeLayout swipeLayout) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof SwipeLayout) {
                if (!childAt.equals(swipeLayout)) {
                    ((SwipeLayout) childAt).close();
                    this.swipeOpen = true;
                    this.swipeLocked = true;
                }
            } else if (childAt instanceof ViewGroup) {
                closeOtherSwipes((ViewGroup) childAt, swipeLayout);
            }
        }
    }

    /**
     * Closes every SwipeLayout at any depth; the flags are cleared only when the tree holds at
     * least one SwipeLayout.
     */
    private void resetSwipes(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof SwipeLayout) {
                ((SwipeLayout) childAt).close();
                this.swipeOpen = false;
                this.swipeLocked = false;
            } else if (childAt instanceof ViewGroup) {
                resetSwipes((ViewGroup) childAt);
            }
        }
    }

    @Override
    public final void onItemAction(int i) {
        // The push's extra field is used as the Obsalio push instance id.
        String pushInstanceId = this.pushItems.get(i).extra;
        ObsalioInbox.ObsalioInboxStatusCallback callback = new ObsalioInbox.ObsalioInboxStatusCallback() {
            @Override
            public final void onSetStatusInbox(ObsalioError obsalioError) {
                // Swipes reset only once Obsalio answers; a successful update reloads the whole
                // push list instead of editing it locally.
                if (NotificationInboxActivity.this.notificationList != null) {
                    NotificationInboxActivity.this.resetSwipes(NotificationInboxActivity.this.notificationList);
                }
                if (obsalioError == null) {
                    NotificationInboxActivity.this.loadPushItems();
                } else {
                    NotificationInboxActivity.this.onError(new INGError(NotificationInboxActivity.this.getString(com.dorvevel.ingmobil.R.string.inbox_status_error)));
                }
            }
        };
        // The status callback fires only if updateStatus is called. With no Obsalio inbox or no
        // matching objects, nothing happens and the swipes stay open.
        Intrinsics.checkParameterIsNotNull(pushInstanceId, "pushInstanceId");
        Intrinsics.checkParameterIsNotNull(callback, "cb");
        INGApplication instance = INGApplication.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "INGApplication.getInstance()");
        ObsalioInbox obsalioInbox = instance.obsalioInbox;
        if (obsalioInbox != null) {
            List pushObjects = AppConfig.CONFIG_KEY.getPushObjects(obsalioInbox, pushInstanceId);
            if (pushObjects != null) {
                // Status 4 is applied to all push objects matching the instance id.
                obsalioInbox.updateStatus(pushObjects, 4, callback);
            }
        }
    }

    @Override
    public final void onSecondaryAction(int i) {
        // extra serves as the push instance id, as in onItemAction.
        PushParameters pushParameters = this.pushItems.get(i);
        AppConfig.ConfigKey configKey = AppConfig.CONFIG_KEY;
        String pushInstanceId = pushParameters.extra;
        Intrinsics.checkParameterIsNotNull(pushInstanceId, "pushInstanceId");
        INGApplication instance = INGApplication.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "INGApplication.getInstance()");
        ObsalioInbox obsalioInbox = instance.obsalioInbox;
        boolean wasUnread = false;
        if (obsalioInbox != null) {
            List pushObjects = AppConfig.ConfigKey.getPushObjects(obsalioInbox, pushInstanceId);
            // pushObjects.isEmpty() ^ true is the negation of isEmpty, so status 1 is applied only
            // when at least one object matches. The decrement depends on the first object's
            // status, read after updateStatus is called.
            if (pushObjects != null && (pushObjects.isEmpty() ^ true)) {
                obsalioInbox.updateStatus(pushObjects, 1, AppConfig.ConfigKey.NoOpCallback.INSTANCE);
                if (((ObsalioPushObject) pushObjects.get(0)).getInboxStatus() == 2) {
                    wasUnread = true;
                }
            }
        }
        // These steps run before the swipeOpen check, so a tap that only closes swipes still
        // updates the status and may lower unreadCount; for example, 5 with a status-2 first
        // object becomes 4.
        if (wasUnread) {
            this.unreadCount--;
        }
        // With a swipe open, the tap just closes the push list's rows and does not open the push.
        if (this.swipeOpen) {
            resetSwipes(this.notificationList);
            return;
        }
        NotificationActivity.IntentBuilder intentBuilder = NotificationActivity.companion;
        Intrinsics.checkParameterIsNotNull(this, "context");
        Intrinsics.checkParameterIsNotNull(pushParameters, "push");
        startActivity(NotificationActivity.IntentBuilder.createIntent(this, pushParameters));
    }

    @Override
    public final void setSwipeEnabled(boolean open) {
        // swipeOpen feeds the check in onSecondaryAction, and swipeLocked, set below, the check in
        // onSecondaryAction2.
        this.swipeOpen = open;
    }

    @Override
    public final void setSwipeEnabled2(boolean locked) {
        this.swipeLocked = locked;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Finishes with an animation pair that keeps the screen underneath still and slides
            // this one down.
            case com.dorvevel.ingmobil.R.id.successCloseButton:
                finish();
                overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
                return;
            case com.dorvevel.ingmobil.R.id.inboxMarkAllButton:
                AppConfig.ConfigKey configKey = AppConfig.CONFIG_KEY;
                ObsalioInbox.ObsalioInboxStatusCallback callback = new ObsalioInbox.ObsalioInboxStatusCallback() {
                    @Override
                    public final void onSetStatusInbox(ObsalioError obsalioError) {
                        if (obsalioError == null) {
                            NotificationInboxActivity.this.loadPushItems();
                        } else {
                            NotificationInboxActivity.this.onError(new INGError(NotificationInboxActivity.this.getString(com.dorvevel.ingmobil.R.string.inbox_status_error)));
                        }
                    }
                };
                // Success reloads the pushes, so the list and count come from the inbox again;
                // failure goes through onError with inbox_status_error.
                AppConfig.ConfigKey.markAllAsRead(callback);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnnouncementsLoaded(ListAnnouncementsResponse listAnnouncementsResponse) {
        // A null response leaves announcements unchanged, but refreshUnreadState still runs. An
        // empty list hides the announcement list and keeps any old adapter.
        if (listAnnouncementsResponse != null) {
            this.announcements = listAnnouncementsResponse.getAnnouncements();
            if (listAnnouncementsResponse.getAnnouncements().size() > 0) {
                this.announcementsList.setVisibility(View.VISIBLE);
                this.announcementsAdapter = new SwipeAnnouncementAdapter(this, listAnnouncementsResponse.getAnnouncements());
                this.announcementsAdapter.actionListener = this;
                this.announcementsList.setAdapter(this.announcementsAdapter);
                this.emptyStateView.setVisibility(View.GONE);
            } else {
                this.announcementsList.setVisibility(View.GONE);
            }
        }
        refreshUnreadState();
    }

    @Override
    public final void onAnnouncementsEmpty() {
        // Both empty and retry reissue the same Interruptions request as initViews.
        this.announcementsPresenter.loadAnnouncements(AnnouncementType.Interruptions, PageType.Notifications);
    }

    @Override
    public final void onAnnouncementsRetry() {
        this.announcementsPresenter.loadAnnouncements(AnnouncementType.Interruptions, PageType.Notifications);
    }

    @Override
    public boolean onGetOffers(UnicaGetOffersResponse unicaGetOffersResponse, UnicaInteractionPoint unicaInteractionPoint) {
        // Offers are handled here only when the base class returns false, and the method returns
        // true in every case. getCampaignOffers() is read without a null check, so it must be
        // non-null.
        if (!super.onGetOffers(unicaGetOffersResponse, unicaInteractionPoint)) {
            if (unicaGetOffersResponse.getCampaignOffers().size() > 0) {
                this.offersController.offers = unicaGetOffersResponse.getCampaignOffers();
                this.offers = unicaGetOffersResponse.getCampaignOffers();
            } else {
                // With no offers, the header is emptied and offers is cleared.
                if (!(this.notificationList == null || this.offersHeader == null)) {
                    this.offersHeader.removeAllViews();
                }
                this.offers = null;
            }
            // With no offers, the empty state follows pushItems alone: hidden if any push exists,
            // shown otherwise.
            if (this.offersHeader == null || this.offers == null) {
                if (this.pushItems.size() > 0) {
                    this.emptyStateView.setVisibility(View.GONE);
                } else {
                    this.emptyStateView.setVisibility(View.VISIBLE);
                }
            } else if (this.offers.size() > 0) {
                // Rebuilds the header from scratch. Old offer views are removed, one offer-list
                // container is inflated with the push list as layout parent but not attached, and
                // one dashboard_unica_view row is added per offer in offersController.offers; two
                // offers give a container with two rows.
                this.offersHeader.removeAllViews();
                LinearLayout linearLayout = this.offersHeader;
                UnicaOfferData unicaOfferData = this.offersController;
                ViewGroup viewGroup = this.notificationList;
                LinearLayout linearLayout2 = (LinearLayout) getLayoutInflater().inflate(com.dorvevel.ingmobil.R.layout.notification_inbox_offer_list, viewGroup, false);
                for (UnicaOfferModel unicaOfferModel : unicaOfferData.offers) {
                    UnicaInteractionPoint unicaInteractionPoint2 = unicaOfferData.interactionPoint;
                    RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(com.dorvevel.ingmobil.R.layout.dashboard_unica_view, viewGroup, false);
                    UnicaItemView unicaItemView = (UnicaItemView) relativeLayout.findViewById(com.dorvevel.ingmobil.R.id.unicaContent);
                    unicaItemView.setOffer(unicaOfferModel, unicaInteractionPoint2);
                    TextView textView = (TextView) unicaItemView.findViewById(com.dorvevel.ingmobil.R.id.txtInfo);
                    TextView textView2 = (TextView) unicaItemView.findViewById(com.dorvevel.ingmobil.R.id.txtTekkiPuan);
                    // For a LIST offer type, both text views get tags and the InboxOfferText
                    // style; API 23 and later use the one-argument setTextAppearance, and older
                    // versions the deprecated form taking a context.
                    if (unicaInteractionPoint2.getOfferType().equals("LIST")) {
                        textView.setTag(getString(com.dorvevel.ingmobil.R.string.offer_title_tag));
                        textView2.setTag(getString(com.dorvevel.ingmobil.R.string.form_text_typeface));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            textView2.setTextAppearance(com.dorvevel.ingmobil.R.style.InboxOfferText);
                        } else {
                            textView2.setTextAppearance(this, com.dorvevel.ingmobil.R.style.InboxOfferText);
                        }
                    }
                    ViewUtils.setVisible(relativeLayout, true);
                    if (relativeLayout != null) {
                        linearLayout2.addView(relativeLayout);
                    }
                }
                linearLayout.addView(linearLayout2);
                this.listAdapter.notifyDataSetChanged();
                this.notificationList.setVisibility(View.VISIBLE);
                this.emptyStateView.setVisibility(View.GONE);
            }
            // Any held announcements hide the empty state, whatever the offer branch above
            // decided.
            if (this.announcements != null && this.announcements.size() > 0) {
                this.emptyStateView.setVisibility(View.GONE);
            }
        }
        return true;
    }
}
