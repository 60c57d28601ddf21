/*
 * Shows a list of announcements in one of two modes. If the launching intent carries a serialized
 * list under dashboardlist, that list is shown at once with the action bar hidden and a close
 * button wired. Otherwise the list container is hidden, a background is set, and
 * AnnouncementPresenter fetches WhatsNew announcements for the Mypage page, answering through
 * onAnnouncementsLoaded or onError. Tapping an item opens NotificationActivity or an external URL.
 * Leaving through close or back asks the presenter to mark every held announcement deleted.
 */
package com.dorvevel.ingmobil.activity.my_page.whatsnew;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ProgressBar;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.notification.ui.NotificationActivity;
import com.dorvevel.networking.model.common.AnnouncementModel;
import com.dorvevel.networking.model.common.AnnouncementType;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.PageType;
import com.dorvevel.networking.model.response.announcement.ListAnnouncementsResponse;

import java.util.ArrayList;

import unnamed.AnnouncementAdapter;
import unnamed.AnnouncementListener;
import unnamed.AnnouncementPresenter;
import android.support.v7.widget.DefaultItemAnimator;
import unnamed.ErrorLogger;
import android.support.v4.content.ContextCompat;

public class WhatsNewActivity extends BaseActivity implements AnnouncementListener, AnnouncementAdapter.AnnouncementClickListener {
    private static final String TAG = "WhatsNewActivity";
    private AnnouncementPresenter announcementsPresenter;
    /**
     * Set either from the intent extra or from the server response, and null until one of them
     * arrives; this is why setupAdapter and markAnnouncementsAsRead check it.
     */
    private ArrayList<AnnouncementModel> announcements;
    private RelativeLayout backgroundLayout;
    private ImageView closeButton;
    private TextView errorText;
    private LinearLayout listContainer;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;

    @Override
    public int getContentView() {
        return R.layout.activity_whats_new;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.announcementsPresenter = new AnnouncementPresenter(this);
        // The view fields used below (listContainer, closeButton, backgroundLayout) must already
        // be bound by initViews when super.onCreate returns, since they are used without checks.
        this.announcements = (ArrayList) getIntent().getSerializableExtra("dashboardlist");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (this.announcements != null) {
            setTitle(getString(R.string.whats_new_title));
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            this.listContainer.setVisibility(View.VISIBLE);
            setupAdapter(false);
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    WhatsNewActivity.this.markAnnouncementsAsRead();
                    WhatsNewActivity.this.finish();
                }
            });
            // Returning here skips the network load, so a passed-in list is shown as is.
            return;
        }
        this.listContainer.setVisibility(View.GONE);
        // setBackground exists from API 16; older devices use the deprecated setBackgroundDrawable
        // with the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.backgroundLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.whats_new_background));
        } else {
            this.backgroundLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.whats_new_background));
        }
        this.announcementsPresenter.loadAnnouncements(AnnouncementType.WhatsNew, PageType.Mypage);
    }

    /**
     * Does nothing while announcements is null; otherwise it swaps the progress bar for the list.
     * fromServer goes to the adapter: false for an intent-supplied list, true after a load.
     */
    private void setupAdapter(boolean fromServer) {
        if (this.announcements != null) {
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.recyclerView.setAdapter(new AnnouncementAdapter(this.announcements, this, fromServer));
            this.progressBar.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews() {
        this.backgroundLayout = (RelativeLayout) findViewById(R.id.whats_new_background);
        this.listContainer = (LinearLayout) findViewById(R.id.whats_new_list_container);
        this.progressBar = (ProgressBar) findViewById(R.id.inboxProgressBar);
        this.closeButton = (ImageView) findViewById(R.id.successCloseButton);
        this.recyclerView = (RecyclerView) findViewById(R.id.whats_new_list);
        this.errorText = (TextView) findViewById(R.id.whats_new_error);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public final void onAnnouncementsLoaded(ListAnnouncementsResponse listAnnouncementsResponse) {
        this.announcements = (ArrayList) listAnnouncementsResponse.getAnnouncements();
        setupAdapter(true);
        // An empty server list still gets an adapter, and the error text is then shown over it.
        if (this.announcements.isEmpty()) {
            showError();
        }
    }

    @Override
    public final void onAnnouncementsEmpty() {
    }

    @Override
    public final void onAnnouncementsRetry() {
    }

    @Override
    public final void onItemClick(int i) {
        // A missing or empty action URL opens the announcement in NotificationActivity, kept out
        // of the back stack by FLAG_ACTIVITY_NO_HISTORY. Any other URL goes to an ACTION_VIEW
        // intent, and this screen then finishes.
        if (this.announcements.get(i).getActionURL() == null || this.announcements.get(i).getActionURL().isEmpty()) {
            Intent intent = new Intent(this, NotificationActivity.class);
            intent.putExtra("extra_notification_model", this.announcements.get(i));
            intent.putExtra("is_announcement", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        } else if (this.announcements.get(i).getActionURL() != null || !this.announcements.get(i).getActionURL().isEmpty()) {
            String actionURL = this.announcements.get(i).getActionURL();
            try {
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(actionURL));
                startActivity(intent2);
                finish();
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logError();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onBackPressed() {
        markAnnouncementsAsRead();
        super.onBackPressed();
    }

    @Override
    public void onError(INGError error) {
        super.onError(error);
        showError();
    }

    private void showError() {
        // Skipped while finishing, so a late error does not touch the views of a closing screen.
        if (!isFinishing()) {
            this.progressBar.setVisibility(View.GONE);
            this.errorText.setVisibility(View.VISIBLE);
        }
    }

    private void markAnnouncementsAsRead() {
        if (this.announcements != null) {
            for (AnnouncementModel announcementModel : this.announcements) {
                // The crypto check runs for each item, so nothing is sent while isCryptoReady is
                // false. With three announcements and crypto ready, three markAsDeleted calls go
                // out.
                if (INGApplication.getInstance().appSession.isCryptoReady) {
                    this.announcementsPresenter.markAsDeleted(announcementModel.getId());
                }
            }
        }
    }
}
