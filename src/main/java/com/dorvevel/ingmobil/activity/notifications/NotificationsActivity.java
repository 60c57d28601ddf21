/*
 * Builds an inbox screen from three sources: notifications kept in a local store, announcements
 * loaded through the presenter, and campaign offers shown in a header row of the notifications
 * list. Each resume requests offers, rebuilds the notification list from the store (deleting
 * expired entries and trimming text) and asks the presenter for announcements. The
 * onAnnouncementsLoaded and onGetOffers callbacks fill their lists and then set the empty-state
 * view. Swipe actions delete or open rows: announcements are marked read or deleted by posting
 * JSON through the app's API client, and notifications are changed in the local store. The swiping
 * and swipeActive flags decide whether a tap only closes open rows or opens the item.
 */
package com.dorvevel.ingmobil.activity.notifications;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.unica.UnicaItemView;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonScrollableListView;
import com.dorvevel.ingmobil.common.ui.ProgressBar;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ralnevan.com.ralnevan.rn.RichNotifActivity;
import com.dorvevel.networking.model.common.AnnouncementModel;
import com.dorvevel.networking.model.common.AnnouncementType;
import com.dorvevel.networking.model.common.PageType;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;
import com.dorvevel.networking.model.request.announcement.MarkAnnouncementAsDeletedRequest;
import com.dorvevel.networking.model.request.announcement.MarkAnnouncementAsReadRequest;
import com.dorvevel.networking.model.response.announcement.ListAnnouncementsResponse;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.AnnouncementListener;
import unnamed.AnnouncementPresenter;
import unnamed.AnnouncementService;
import unnamed.ApiService;
import unnamed.AuthLevelRequired;
import unnamed.BillPaymentNavigator;
import unnamed.DeleteCallbackImpl;
import unnamed.NotificationsAdapter;
import unnamed.PreferencesStore;
import unnamed.SwipeActionListener;
import unnamed.SwipeAnnouncementAdapter;
import unnamed.SwipeStateListener;
import unnamed.UnicaOfferData;
import unnamed.ViewUtils;
import unnamed.NotifDbHelper;
import unnamed.NotifMessage;
import unnamed.ServiceUrls;
import unnamed.Analytics2;
import unnamed.AnalyticsEvent;

/**
 * Bildirimler ve duyurular için gösterilen aktivite
 * Sınıfın yaptığı işler:
 * - Yerel veri tabanındaki bildirimleri ekranda göstermek
 * - Sunucudan gelen duyuruları ekranda göstermek
 * - Duyuruları sunucuda okundu / silindi olarak işaretlemek
 * - Bildirim detayı için başka bir aktiviteye "Intent" göndermek
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class NotificationsActivity extends BaseActivity
        implements View.OnClickListener, AnnouncementListener, SwipeActionListener, SwipeStateListener {

    /**
     * Campaign offers from the last non-empty offers response, or null before any arrive and after
     * an empty response; updateViews reads it to decide whether the inbox counts as empty.
     */
    private List<UnicaOfferModel> offers;
    /**
     * Null until onAnnouncementsLoaded gets a non-null response; positions passed to the
     * announcement swipe callbacks index into this list, and onPrimaryAction removes entries from
     * it.
     */
    private List<AnnouncementModel> announcements;
    private TextView titleView;
    /**
     * Shown only when there are no notifications, no offers and no announcements; several methods
     * below hide it again once any of these exist.
     */
    private View emptyStateView;
    private View clearAllButton;
    private ProgressBar progressBar;
    /**
     * Hidden while the inline progress bar is visible and shown again when it is dismissed.
     */
    private View separatorView;
    /**
     * Bildirimleri içeren liste
     */
    private final List<NotifMessage> notifications = new LinkedList<NotifMessage>();

    /**
     * Holds the offers header and the notification rows; its swipe rows are closed by the helper
     * methods below.
     */
    private NonScrollableListView notificationsListView;
    private NonScrollableListView announcementsListView;

    /**
     * Bildirimler listesi için adaptör
     */
    private NotificationsAdapter notificationsAdapter;

    /**
     * Replaced with a new instance each time a non-empty announcement list loads, so it is null
     * until then.
     */
    private SwipeAnnouncementAdapter announcementsAdapter;

    /**
     * Bildirim veritabanı yöneticisi için {@link unnamed.NotifDbHelper}
     */
    private NotifDbHelper notificationStore;

    /**
     * Created in onCreate and first used in onResume, which the activity lifecycle always calls
     * later.
     */
    private AnnouncementPresenter presenter;

    @Override
    public int getContentView() {
        // Layout that holds every view looked up in initViews.
        return R.layout.activity_notifications;
    }

    @Override
    public void initViews() {
        // Empty views are added as selectable header and footer rows, padding the announcement
        // list above and below its items.
        announcementsListView = (NonScrollableListView) findViewById(R.id.announcementsListView);
        announcementsListView.addHeaderView(new View(this), null, true);
        announcementsListView.addFooterView(new View(this), null, true);
        announcementsListView.setEnableSwipe(true);

        // Swipe is turned on for both lists, so their rows can report swipe actions back to this
        // activity.
        notificationsListView = (NonScrollableListView) findViewById(R.id.listView1);
        notificationsListView.setEnableSwipe(true);
        titleView = (TextView) findViewById(R.id.titleView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        separatorView = findViewById(R.id.viewSeparator);
        clearAllButton = findViewById(R.id.btnClearAll);
        emptyStateView = findViewById(R.id.emptyStateView);

        titleView.setText(getString(R.string.notification_inbox_title));
        // An analytics event is recorded each time the views are set up, which marks an inbox
        // visit.
        Analytics2.trackEvent(getApplicationContext(), AnalyticsEvent.RN_INBOX_CLICKED, null);

        // Geri dönme düğmesi dinleyicisi
        ((ImageView) findViewById(R.id.backButton)).setOnClickListener(this);
        clearAllButton.setOnClickListener(this);

        // Inflated with no parent and added as a header before setAdapter. It starts empty, and
        // onGetOffers fills it later.
        offersContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_offer_holder, null, false);
        notificationsListView.addHeaderView(offersContainer);

        // ListView için oluşturucuya bildirim listesini iletiriz
        notificationsAdapter = new NotificationsAdapter(this, notifications);
        // Sends row actions from the adapter back to this activity's SwipeActionListener methods.
        notificationsAdapter.actionListener = this;
        notificationsListView.setAdapter(notificationsAdapter);

        // Created last in initViews; loadNotifications, updateViews and onPause all depend on it.
        notificationStore = new NotifDbHelper(getApplicationContext());
    }

    /**
     * Yerel veri tabanındaki kayıtlı bildirimleri listeye aktarır
     */
    private void loadNotifications() {
        // Veri tabanından bildirimleri al
        ArrayList<NotifMessage> notifList = notificationStore.getNotifications();

        // The same list object is cleared and refilled, not replaced, because the adapter was
        // built around this exact instance.
        notifications.clear();
        // Her bildirimin özelliklerini al
        for (NotifMessage dbItem : notifList) {
            // Expired entries are not shown and are deleted from the store as the loop goes
            // through the list it returned.
            if (!dbItem.isExpired()) {
                String message;
                // A null text becomes an empty string, so the adapter never gets a null message.
                if (dbItem.text == null) {
                    message = "";
                } else {
                    // Bildirim metnini temizle
                    message = ServiceUrls.cleanText(dbItem.text);
                    // Başındaki "\t" karakterini temizle
                    if (message.startsWith("\t")) {
                        // Only one leading tab is removed; further tabs stay.
                        message = message.substring(1);
                    }
                    // Bildirim uzunsa kes
                    if (message.length() > 128) {
                        // Text over 128 characters is cut to 125 characters plus "...", giving
                        // exactly 128. A 200-character message becomes 128 characters, while a
                        // 128-character one stays as it is.
                        message = message.substring(0, 125) + "...";
                    }
                }
                // The cleaned text replaces the text on the item in memory only; the stored record
                // is not updated here.
                dbItem.text = message;
                notifications.add(dbItem);
            } else {
                // Aksi halde bildirimi veri tabanından sil
                notificationStore.delete(dbItem.id);
            }
        }
        // Listeyi güncelle
        notificationsAdapter.notifyDataSetInvalidated();
        // Invalidating and then notifying makes the list rebuild its rows from the refilled list.
        notificationsAdapter.notifyDataSetChanged();

        // Title and visibility depend on the new list size, so they are recomputed after each
        // reload.
        updateViews();
    }

    /**
     * Sets the title and the visibility of the empty state, the bottom area, the separator and the
     * clear-all button from the current notification, offer and announcement data.
     */
    private void updateViews() {
        // Okunmamış bildirim sayısını yazdır
        int unreadNotifCount = notificationStore.getUnreadCount();

        if (unreadNotifCount > 0) {
            // The unread count is read from the store, not from the list. With 3 unread the title
            // reads "<title> (3)", and with 0 it shows the plain title.
            titleView.setText(String.format("%s (%d)", getString(R.string.notification_inbox_title), unreadNotifCount));
        } else {
            titleView.setText(getString(R.string.notification_inbox_title));
        }

        if (notifications.size() == 0) {
            // With no notifications, the empty state appears only if there are no offers either;
            // when offers exist, the header area stays visible instead.
            if (offers == null || offers.size() <= 0) {
                // Bildirim yoksa uyarı mesajını göster
                emptyStateView.setVisibility(View.VISIBLE);
                findViewById(R.id.bottomView).setVisibility(View.INVISIBLE);
                findViewById(R.id.viewSeparator).setVisibility(View.INVISIBLE);
            } else {
                emptyStateView.setVisibility(View.GONE);
                findViewById(R.id.bottomView).setVisibility(View.VISIBLE);
                findViewById(R.id.viewSeparator).setVisibility(View.VISIBLE);
            }
            // Clear-all is hidden whenever the list is empty, because it would have nothing to
            // remove.
            clearAllButton.setVisibility(View.GONE);
        } else {
            clearAllButton.setVisibility(View.VISIBLE);
            emptyStateView.setVisibility(View.GONE);
            // The list may still be hidden by showProgressDialog, so it is shown again once it has
            // rows.
            if (notificationsListView.getVisibility() == View.GONE) notificationsListView.setVisibility(View.VISIBLE);
            findViewById(R.id.bottomView).setVisibility(View.VISIBLE);
            findViewById(R.id.viewSeparator).setVisibility(View.VISIBLE);
        }

        // Checked last so that loaded announcements always hide the empty state, overriding both
        // branches above.
        if (announcements != null && announcements.size() > 0) {
            emptyStateView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter takes this activity as its listener for announcement results.
        presenter = new AnnouncementPresenter(this);
    }

    @Override
    public void onPause() {
        // The unread count from the store is saved under a fixed preferences key each time the
        // screen leaves the foreground.
        super.onPause();
        // Okunmamış bildirim sayısını kaydet
        PreferencesStore preferencesHelper = new PreferencesStore(getApplicationContext());
        int unreadCount = notificationStore.getUnreadCount();
        SharedPreferences.Editor editor = preferencesHelper.preferences.edit();
        editor.putInt("KEY_LAST_UNDREAD_NOTIF_COUNT", unreadCount);
        // apply writes in the background and does not wait for the result.
        editor.apply();
        BillPaymentNavigator.reset();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Offers are requested every resume, and offersManager is recreated for the same
        // interaction point; onGetOffers later stores the received offers into it.
        getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_BILDIRIMLER);
        offersManager = new UnicaOfferData(UnicaInteractionPoint.ING_IP_MBL_BILDIRIMLER);

        // Bildirimleri veri tabanından al
        loadNotifications();

        // Announcements are fetched again on every resume; the result arrives in
        // onAnnouncementsLoaded.
        presenter.loadAnnouncements(AnnouncementType.Interruptions, PageType.Notifications);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.inventory, menu);
        return true;
    }

    @Override
    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        progressBar.setVisibility(View.VISIBLE);
        notificationsListView.setVisibility(View.GONE);
        separatorView.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
    }

    @Override
    public void dismissWaitingDialog() {
        progressBar.setVisibility(View.GONE);
        notificationsListView.setVisibility(View.VISIBLE);
        separatorView.setVisibility(View.VISIBLE);
        emptyStateView.setVisibility(View.GONE);
    }

    @Override
    public void dismissProgressDialog() {
        progressBar.setVisibility(View.GONE);
        notificationsListView.setVisibility(View.VISIBLE);
        separatorView.setVisibility(View.VISIBLE);
        emptyStateView.setVisibility(View.GONE);
    }

    @Override
    public final void onSwipeStarted(SwipeLayout currentItemLayout) {
        closeSwipesExcept(notificationsListView, currentItemLayout);
    }

    @Override
    public final void onPrimaryAction(int position) {
        AnnouncementModel announcement = announcements.get(position);

        // Sunucuya silindi mesajını gönder
        AnnouncementPresenter currentPresenter = presenter;
        int announcementId = announcement.getId();
        AnnouncementService callbacks = currentPresenter.service;
        // The delete callback wraps the presenter, and the success and error listeners below pass
        // the server reply to it.
        AnnouncementService.RequestCallback callback = new DeleteCallbackImpl(currentPresenter);
        MarkAnnouncementAsDeletedRequest request = new MarkAnnouncementAsDeletedRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setAnnouncementId(announcementId);
        try {
            callback.onBeforeRequest();
            ApiService client = INGApplication.getInstance().apiClient;
            AnnouncementService.MarkReadSuccessCallback successListener = new AnnouncementService.MarkReadSuccessCallback(callbacks, callback);
            AnnouncementService.MarkReadErrorCallback errorListener = new AnnouncementService.MarkReadErrorCallback(callbacks, callback);
            // The endpoint path is added to the client's base URL; the request becomes a JSON body
            // and its session header becomes a header map.
            client.client.postJson(client.baseUrl + "/user/announcement/markasdeleted", client.toJsonObject(request),
                    client.headerToMap(request.getHeader()), successListener, errorListener,
                    request.getResponseType());
        } catch (Exception e) {
            // If building or sending the request throws, onAfterRequest is called here to balance
            // the onBeforeRequest call made earlier.
            callback.onAfterRequest();
        }

        // Open rows are closed before the item is removed, so no row stays swiped open after the
        // list changes.
        closeAllSwipes(announcementsListView);

        // Duyuruyu listeden çıkar
        announcements.remove(position);
        // Duyuru listesini güncelle
        announcementsAdapter.notifyDataSetChanged();
        updateViews();
    }

    @Override
    public final void onSecondaryAction2(int position) {
        if (swipeActive) closeAllSwipes(announcementsListView);
        else {
            AnnouncementModel announcement = announcements.get(position);

            // Sunucuya okundu mesajını gönder
            AnnouncementPresenter currentPresenter = presenter;
            int announcementId = announcement.getId();
            AnnouncementService callbacks = currentPresenter.service;
            // Same request flow as onPrimaryAction, but with the mark-read callback and endpoint.
            AnnouncementService.RequestCallback callback = new AnnouncementPresenter.MarkReadCallback(currentPresenter);
            MarkAnnouncementAsReadRequest request = new MarkAnnouncementAsReadRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setAnnouncementId(announcementId);
            try {
                callback.onBeforeRequest();
                ApiService client = INGApplication.getInstance().apiClient;
                AnnouncementService.MarkReadSuccessCallback successListener = new AnnouncementService.MarkReadSuccessCallback(callbacks, callback);
                AnnouncementService.MarkReadErrorCallback errorListener = new AnnouncementService.MarkReadErrorCallback(callbacks, callback);
                client.client.postJson(client.baseUrl + "/user/announcement/markasread", client.toJsonObject(request),
                        client.headerToMap(request.getHeader()), successListener, errorListener,
                        request.getResponseType());
            } catch (Exception e) {
                callback.onAfterRequest();
            }

            // An explicit intent limited to this app's package carries the announcement model and
            // an announcement flag; NO_HISTORY keeps the detail screen out of the back stack.
            Intent intent = new Intent(this, RichNotifActivity.class);
            intent.setPackage(this.getPackageName());
            intent.putExtra("com.ralnevan.sdk.NOTIF_RICH_MODEL", announcement);
            intent.putExtra("is_announcement", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        }
    }

    /**
     * Walks the view tree recursively and closes every SwipeLayout except the given one, without
     * going into a SwipeLayout's own children. Both flags are set to true only when at least one
     * other row is found.
     */
    private void closeSwipesExcept(final ViewGroup parent, SwipeLayout exception) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View item = parent.getChildAt(i);
            if (item instanceof SwipeLayout) {
                if (!item.equals(exception)) {
                    ((SwipeLayout) item).close();
                    swiping = true;
                    swipeActive = true;
                }
            } else if (item instanceof ViewGroup)
                closeSwipesExcept((ViewGroup) item, exception);
        }
    }

    /**
     * Closes every SwipeLayout under parent at any depth. Both flags are reset only if at least
     * one SwipeLayout exists; with none, they keep their old values.
     */
    private void closeAllSwipes(final ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View item = parent.getChildAt(i);
            if (item instanceof SwipeLayout) {
                ((SwipeLayout) item).close();
                swiping = false;
                swipeActive = false;
            } else if (item instanceof ViewGroup) closeAllSwipes((ViewGroup) item);
        }
    }

    @Override
    public final void onItemAction(int position) {
        NotifMessage notif = notifications.get(position);
        // "Bildirimler" veri tabanından eski bildirimi sil
        notificationStore.delete(notif.id);
        // Güncel bildirimleri veri tabanından al
        notificationsAdapter.items = notifications;
        loadNotifications();

        // Runs after the reload so that no row stays swiped open on the rebuilt list.
        if (notificationsListView != null) closeAllSwipes(notificationsListView);
    }

    @Override
    public final void onSecondaryAction(int position) {

        // Each notification here needs a non-null richModel, which is read in the tap branch
        // below.
        NotifMessage notif = notifications.get(position);


        if (swiping) closeAllSwipes(notificationsListView);
        else {
            Intent intent;
            // TextUtils.isEmpty is true for both null and "", so either one sends the tap to the
            // detail screen.
            if (!TextUtils.isEmpty(notif.richModel.url)) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notif.richModel.url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
            } else {
                // The detail intent carries the notification id and model plus a retrieve-location
                // value that points to the database.
                intent = new Intent(this, RichNotifActivity.class);
                intent.setPackage(this.getPackageName());
                intent.putExtra("com.ralnevan.sdk.rn.RETRIEVE_LOCATION", "com.ralnevan.sdk.rn.RETREVE_FROM_DB");
                intent.putExtra("com.ralnevan.sdk.rn.RICH_NOTIFICATION_ID", notif.id);
                intent.putExtra("com.ralnevan.sdk.rn.RICH_NOTIFICATION_ID", notif.id);
                intent.putExtra("com.ralnevan.sdk.NOTIF_RICH_MODEL", notif.richModel);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }

            // "Bildirimler" veri tabanında okundu seçeneklerini günceller
            notificationStore.updateReadStatus(notif.id, "true");

            startActivity(intent);
        }
    }

    /**
     * Set by the swipe listener and the close helpers; when true, onSecondaryAction only closes
     * rows.
     */
    private boolean swiping;

    /**
     * Plays the same role as swiping, but for the announcement tap in onSecondaryAction2.
     */
    private boolean swipeActive;

    @Override
    public final void setSwipeEnabled(boolean swiping) {
        // Called by the swipe state listener; the parameter shadows the field, so this. is needed.
        this.swiping = swiping;
    }

    @Override
    public final void setSwipeEnabled2(boolean active) {
        this.swipeActive = active;
    }

    /**
     * Holds the offers for the current interaction point; rebuilt in onResume and filled in
     * onGetOffers.
     */
    private UnicaOfferData offersManager;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                overridePendingTransition(R.anim.fade, R.anim.fade_out);
                break;
            case R.id.btnClearAll:
                // Tüm bildirimleri temizle butonu
                notificationStore.deleteAll();
                notifications.clear();
                notificationsAdapter.notifyDataSetChanged();
                updateViews();
        }
    }

    @Override
    public final void onAnnouncementsLoaded(ListAnnouncementsResponse response) {
        if (response != null) {
            this.announcements = response.getAnnouncements();

            if (response.getAnnouncements().size() > 0) {
                announcementsListView.setVisibility(View.VISIBLE);
                announcementsAdapter = new SwipeAnnouncementAdapter(this, response.getAnnouncements());
                announcementsAdapter.actionListener = this;
                announcementsListView.setAdapter(announcementsAdapter);

                emptyStateView.setVisibility(View.GONE);
            } else {
                announcementsListView.setVisibility(View.GONE);
            }
        }
        updateViews();
    }

    @Override
    public final void onAnnouncementsEmpty() {
        // Empty and retry both start the same load again with the same type and page.
        presenter.loadAnnouncements(AnnouncementType.Interruptions, PageType.Notifications);
    }

    @Override
    public final void onAnnouncementsRetry() {
        presenter.loadAnnouncements(AnnouncementType.Interruptions, PageType.Notifications);
    }

    /**
     * Header container created in initViews and refilled in onGetOffers.
     */
    private LinearLayout offersContainer;
    /**
     * Interaction point of the last non-empty offers response.
     */
    private UnicaInteractionPoint offerPoint;

    @Override
    public boolean onGetOffers(UnicaGetOffersResponse response, UnicaInteractionPoint point) {
        if (super.onGetOffers(response, point)) return true;

        // getCampaignOffers must not be null. A non-empty result is shared with offersManager,
        // which the loop below reads. An empty one empties the header and clears offers.
        if (response.getCampaignOffers().size() > 0) {
            offersManager.offers = response.getCampaignOffers();
            this.offers = response.getCampaignOffers();
            this.offerPoint = point;

        } else {
            if (notificationsListView != null && offersContainer != null)
                offersContainer.removeAllViews();
            this.offers = null;
        }
        // offers is non-null here only after a non-empty response, so this branch rebuilds the
        // header.
        if (offersContainer != null && offers != null) {
            if (offers.size() > 0) {
                offersContainer.removeAllViews();
                LinearLayout container = offersContainer;
                UnicaOfferData manager = offersManager;
                NonScrollableListView listView = notificationsListView;
                // Kampanya tekliflerini tek bir yerleşimde topla
                LinearLayout offersLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.notification_inbox_offer_list, listView, false);
                // manager.offers is the same list just stored in this.offers, so each received
                // offer gets one row.
                for (UnicaOfferModel offer : manager.offers) {
                    UnicaInteractionPoint interactionPoint = manager.interactionPoint;
                    RelativeLayout itemLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.dashboard_unica_view, listView, false);
                    UnicaItemView itemView = (UnicaItemView) itemLayout.findViewById(R.id.unicaContent);
                    itemView.setOffer(offer, interactionPoint);
                    TextView offerTitleView = (TextView) itemView.findViewById(R.id.txtInfo);
                    TextView offerSubtitleView = (TextView) itemView.findViewById(R.id.txtTekkiPuan);
                    // For "LIST" offers the title and subtitle get tags from string resources, and
                    // the subtitle gets the inbox text style.
                    if (interactionPoint.getOfferType().equals("LIST")) {
                        offerTitleView.setTag(getString(R.string.offer_title_tag));
                        offerSubtitleView.setTag(getString(R.string.form_text_typeface));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // setTextAppearance(int) exists only from API 23, so older versions
                            // use the overload that takes a Context.
                            offerSubtitleView.setTextAppearance(R.style.InboxOfferText);
                        } else {
                            offerSubtitleView.setTextAppearance(this, R.style.InboxOfferText);
                        }
                    }
                    ViewUtils.setVisible(itemLayout, true);
                    if (itemLayout != null) {
                        offersLayout.addView(itemLayout);
                    }
                }
                container.addView(offersLayout);
                // Notifies the adapter so the list redraws with the new header content.
                notificationsAdapter.notifyDataSetChanged();
                notificationsListView.setVisibility(View.VISIBLE);
                emptyStateView.setVisibility(View.GONE);
            }
        } else {
            // With no offers, the empty state depends only on whether notifications exist.
            if (notifications != null && notifications.size() > 0)
                emptyStateView.setVisibility(View.GONE);
            else emptyStateView.setVisibility(View.VISIBLE);
        }
        // Checked last so that loaded announcements always hide the empty state, whatever the
        // offers branch set.
        if (announcements != null && announcements.size() > 0) emptyStateView.setVisibility(View.GONE);
        return true;
    }
}
