/*
 * Lists the user's reminders and lets them create, open, delete or renew one. initViews checks
 * that three lookup lists are cached in the app session. If any is missing, it chains
 * TimingOption, Period and TransactionType lookups through onLookupLoaded, each started when the
 * previous one returns, and then loads reminders; otherwise it loads reminders at once.
 * showReminders installs a ReminderListAdapter built with this activity, which implements the
 * item, delete and renew callbacks; a delete or renew triggers a fresh list load. Creation goes
 * through a back-stacked CreateReminderMenuFragment and NSteppedFormActivity started for result,
 * while swipeOpened decides whether a row tap closes swipes or opens details.
 */
package com.dorvevel.ingmobil.activity.my_page.bill_minder;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonScrollableListView;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.common.LookupModel;
import com.dorvevel.networking.model.common.LookupType;
import com.dorvevel.networking.model.common.Reminder;
import com.dorvevel.networking.model.request.bill_minder.GetReminderListRequest;
import com.dorvevel.networking.model.request.bill_minder.GetReminderListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.request.bill_minder.ListReminderLookupResponse;
import com.dorvevel.networking.model.request.bill_minder.ReminderDeleteRequest;
import com.dorvevel.networking.model.request.bill_minder.ReminderRenewRequest;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.CreateReminderMenuFragment;
import unnamed.CreateReminderMenuListener;
import unnamed.UserSession;
import unnamed.ReminderService.ReminderCallback;
import unnamed.ReminderService.ReminderDeleteCallback;
import unnamed.ReminderErrorCallback;
import unnamed.ReminderItemListener;
import unnamed.ReminderListAdapter;
import unnamed.JsonResponseHandler;
import unnamed.ReminderService.LookupCallback;
import unnamed.ReminderService.ReminderRenewCallback;
import unnamed.ReminderService;
import unnamed.ApiService;

public class ReminderListActivity extends BaseActivity implements AdapterView.OnItemClickListener, CreateReminderMenuListener /* Create reminder menu */
																	, ReminderDeleteCallback /* deleteCallback */ 
																	, ReminderItemListener /* ReminderListAdapter callback */
																	, ReminderCallback /* Reminder list callback */
																	, LookupCallback /* Lookup list callback */
																	, ReminderRenewCallback {

    /* views */
    private View emptyView;
    private View infoButton;
    private NonScrollableListView listView;
    private ActionBar actionBar;
    
    /* stateful variables */
    private List<Reminder> reminders;
    /**
     * Records which lookup request is in flight, so onLookupLoaded knows where to store the
     * response and what to request next.
     */
    private LookupType lookupType;
    /**
     * Transaction type lookups, filled either from the session cache or by the last step of the
     * lookup chain.
     */
    private ArrayList<LookupModel> lookupModels;
    /**
     * True while some row's swipe layout is open; a row tap then closes swipes instead of opening
     * the reminder.
     */
    private boolean swipeOpened;
    
    @Override
    public int getContentView() {
        return R.layout.activity_reminder_list;
    }

    @Override
    public void initViews() {

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        emptyView = findViewById(R.id.empty);

        listView = (NonScrollableListView) findViewById(R.id.list);
        listView.setEnableSwipe(true);

        // info button
        infoButton = findViewById(R.id.info);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInfoPage(InfoCodeEnum.Hatirlatici_Bilgi);
            }
        });

        UserSession config = INGApplication.getInstance().appSession;
        // If any one of the three cached lists is null, the whole chain restarts from
        // TimingOption, even when the other two are already cached.
        if(config.timingOptions == null
                || config.periods == null
                || config.transactionTypes == null) {
            lookupType = LookupType.TimingOption;
            ReminderService timingOptionLookupService =  new ReminderService();
            timingOptionLookupService.requestLookup(lookupType, this);
        } else {
            lookupModels = config.transactionTypes;
            loadReminders();
        }

        trackAdobeState("my_page_reminder_list");
    }

    /**
     * Returns the raw transaction type list; it stays null until the session cache is used or the
     * lookup chain reaches TransactionType.
     */
    public static ArrayList getLookupModels(ReminderListActivity activity) {
        return activity.lookupModels;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reminder_list, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_add:
			// The menu fragment covers android.R.id.content and is put on the back stack, so both
			// onBackPressed and closeCreateForm can pop it.
			getSupportFragmentManager()
	        .beginTransaction()
	        .add(android.R.id.content, new CreateReminderMenuFragment())
	        .addToBackStack("CreateReminderMenuFragment")
	        .commit();
			// The action bar is hidden without animation while the menu covers the screen;
			// closeCreateForm shows it again.
			actionBar.setShowHideAnimationEnabled(false);
			actionBar.hide();
			
			trackAdobeState("my_page_reminder_add");
			break;
		default:
			super.onOptionsItemSelected(item);
		}
		// Returns true for every item, including ones delegated to super.
		return true;
	}
    

    @Override
    public void onBackPressed() {
    	
        // A back stack entry means the create menu is open, so Back closes it and restores the
        // action bar instead of leaving the activity.
        if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
            closeCreateForm();
            trackAdobeState("my_page_reminder_list");
        } else {
            super.onBackPressed();
        }
    }

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results reload the list; cancelled results leave it as it is.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                // create reminder success
                case 3237:
                    // 3237 is the request code that onReminderTypeSelected uses, so after a
                    // reminder is created the list is refreshed and the menu fragment is popped.
                    loadReminders();
                    closeCreateForm();
                    break;
                // reminder detail success
                case 2817:
                    // 2817 is the request code that onReminderClicked uses for the detail screen.
                    loadReminders();
                    break;
            }
        }
    }
    
    /*====================================
        Callbacks
    ====================================*/
	
    @Override
    public final void showReminders(List<Reminder> list) {
        // Row indexes in onReminderClicked, deleteReminder and renewReminder are resolved against
        // this stored list.
        reminders = list;
        if(list.size() > 0) {
        	ReminderListAdapter adapter = new ReminderListAdapter(this, this, list);
        	// Both the constructor and the callback field receive this activity, which implements
        	// ReminderItemListener.
        	adapter.callback = this;
            listView.setAdapter(adapter);
            
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onReminderTypeSelected(int type) {

        // type is a view id from the create menu. The bill and other choices differ only in the
        // reminderType extra, and both use request code 3237.
        switch (type) {
            case R.id.reminder_menu_close:
            	closeCreateForm();
                break;
            case R.id.reminder_menu_bill:
                // load create reminder activity
                Intent intent = new Intent(this, NSteppedFormActivity.class);
                intent.putExtra("presenterClass", CreateReminderPresenter.class);
                intent.putExtra("reminderType", 3722);
                startActivityForResult(intent, 3237);
                break;
            case R.id.reminder_menu_other:
            	Intent i = new Intent(this, NSteppedFormActivity.class);
                i.putExtra("presenterClass", CreateReminderPresenter.class);
                i.putExtra("reminderType", 3723);
                startActivityForResult(i, 3237);
                break;
        }
    }

    private void closeCreateForm() {
    	
        // The action bar is shown again before the fragment is popped, matching the hide done when
        // the menu opened.
        actionBar.setShowHideAnimationEnabled(false);
        actionBar.show();
        getSupportFragmentManager().popBackStack();
    }
    
    private void loadReminders() {
    	
        // The empty view is hidden while loading; showReminders later decides whether the list or
        // the empty view is visible.
        emptyView.setVisibility(View.GONE);
        // This activity acts as its own ReminderCallback: onBeforeRequest runs before sending, and
        // onAfterRequest runs in the success handler before showReminders.
        final ReminderCallback reminderService = this;
        ReminderService requestSender = new ReminderService();
        GetReminderListRequest request = new GetReminderListRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setListType(GetReminderListRequest.ReminderListTypeEnum.All);
        reminderService.onBeforeRequest();
        try {
            ApiService client = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseListener = new JsonResponseHandler() {
                @Override
                public void handleResponse(Object result) {
                    reminderService.onAfterRequest();
                    // The result is expected to be a CompositionResponse wrapping a
                    // GetReminderListResponse; its reminder list goes straight to showReminders.
                    reminderService.showReminders(((GetReminderListResponse) ((CompositionResponse) result).getResponse()).getReminderList());
                }
            };
            // Failures go to a ReminderErrorCallback built from the ReminderService and this
            // callback.
            ReminderErrorCallback errorListener = new ReminderErrorCallback(requestSender, reminderService);
            String url = client.baseUrl + "/reminder/list";
            // the list type goes into the query string when set
            String requestUrl = request.getListType() != null ? url + "?ListType=" + request.getListType().getType() : url;
            client.client.getJson(requestUrl, client.toJsonObject(request), client.headerToMap(request.getHeader()),
                    responseListener, errorListener, request.getResponseType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLookupLoaded(ListReminderLookupResponse response) {
    	
        // The chain takes three round trips: TimingOption stores its list and requests Period,
        // Period stores its list and requests TransactionType, and TransactionType stores its list
        // in both the field and the session, then loads reminders.
        switch (lookupType) {
            case TimingOption:
                INGApplication.getInstance().appSession.timingOptions = response.getLookupList();
                // load period lookup
                lookupType = LookupType.Period;
                ReminderService bordroService =  new ReminderService();
                bordroService.requestLookup(lookupType, this);
                break;
            case Period:
                INGApplication.getInstance().appSession.periods = response.getLookupList();
                // load transaction type lookup
                lookupType = LookupType.TransactionType;
                ReminderService reminderService =  new ReminderService();
                reminderService.requestLookup(lookupType, this);
                break;
            case TransactionType:
            	lookupModels = response.getLookupList();
            	INGApplication.getInstance().appSession.transactionTypes = response.getLookupList();
                loadReminders();
                break;
        }
    }

    @Override
    public final void onReminderClicked(int index) {
    	
        // close open swipe layouts
        if(swipeOpened) {
            closeAllSwipes(listView);
        }
        // open reminder detail page
        else {
            Intent intent = new Intent(this, ReminderDetailActivity.class);
            // index is used as a position in the reminders list given to the adapter in
            // showReminders.
            intent.putExtra("reminder", reminders.get(index));
            startActivityForResult(intent, 2817);
        }
    }

    @Override
    public final void deleteReminder(int index) {
    	
        // Only the reminder's id is sent; the list is reloaded in onReminderDeleted.
        final Reminder r = reminders.get(index);
        // ReminderService sends /reminder/delete and pairs onBeforeRequest with onAfterRequest.
        new ReminderService().deleteReminder(r.getId(), this);
    }

    @Override
    public final void renewReminder(int index) {
    	
        final Reminder r = reminders.get(index);
        new ReminderService().renewReminder(r.getId(), this);
    }

    @Override
    public final void onReminderDeleted() {
        // After a delete the full list is fetched again, not edited locally.
        loadReminders();
    }

    @Override
    public final void onReminderRenewed() {
        loadReminders();
    }

    /*====================================
         Swipe Listeners
    ====================================*/

    @Override
    public final void onSwipeOpened(SwipeLayout swipeLayout) {
    	
        // The other rows are closed before the flag is set, so at most one row stays open.
        closeOtherSwipes(listView, swipeLayout);
        swipeOpened = true;
    }

    /**
     * Walks nested view groups recursively because SwipeLayouts can sit inside row containers.
     * This method sets swipeOpened only when some other SwipeLayout was found and closed.
     */
    private void closeOtherSwipes(ViewGroup container, SwipeLayout swipeLayout) {
    	
        // Recurses into nested ViewGroups so that SwipeLayouts inside row containers are found.
        for(int i = 0; i < container.getChildCount(); i++) {
        	
            View child = container.getChildAt(i);
            if(child instanceof SwipeLayout) {
                if(!child.equals(swipeLayout)) {
                    ((SwipeLayout) child).close();
                    swipeOpened = true;
                }
            } else if(child instanceof ViewGroup) {
                closeOtherSwipes((ViewGroup) child, swipeLayout);
            }
        }
    }

    private void closeAllSwipes(ViewGroup container) {
    	
        for(int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if(child instanceof SwipeLayout) {
                ((SwipeLayout) child).close();
                // The flag is cleared only when a SwipeLayout is found; if none exists,
                // swipeOpened keeps its value.
                swipeOpened = false;
            } else if(child instanceof ViewGroup) {
                closeAllSwipes((ViewGroup) child);
            }
        }
    }
}
