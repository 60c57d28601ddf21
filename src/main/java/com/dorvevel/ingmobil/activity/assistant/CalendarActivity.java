/*
 * Hosts a calendar fragment and reacts to its date changes. Each new date is stored and decides
 * whether the add-reminder button is shown. The button starts hidden and, when tapped, opens the
 * reminder editor for the stored date with request code 3237. Results from any activity started
 * here are passed on to the fragment in the fragment container.
 */
package com.dorvevel.ingmobil.activity.assistant;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.my_page.bill_minder.CalendarFragment;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

import java.util.Date;

import unnamed.AssistantIntents;
import unnamed.DateChecks;

/**
 * Calendar activity layout
 * The add button is shown only for a qualifying selected date and for non-corporate users
 */
public class CalendarActivity extends BaseActivity implements CalendarFragment.DateChangeListener {

    /**
     * This is the last date the fragment reported. It stays null until onDateChanged first runs.
     */
    private Date selectedDate;
    private View reminderButton;

    @Override
    public int getContentView() {
        return R.layout.activity_calendar;
    }

    @Override
    public void initViews() {

        reminderButton = findViewById(R.id.button_add);
        // The button stays hidden until onDateChanged finds a qualifying date.
        reminderButton.setVisibility(View.GONE);

        reminderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AssistantIntents.createReminderUpdateIntent(CalendarActivity.this, null);
                intent.putExtra("selectedReminderDate", selectedDate);
                // request code of the reminder editor
                startActivityForResult(intent, 3237);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calendar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_close) {
            finish();
        }
        // Returns true for every item, not only the close item.
        return true;
    }

    @Override
    public final void onDateChanged(Date date) {
        selectedDate = date;

        // The date is compared with the current moment through DateChecks. Corporate users never
        // see the button, whatever the date.
        if (DateChecks.isNotBefore(date, new Date()) && !isCorpUser())  {
            reminderButton.setVisibility(View.VISIBLE);
        } else {
            reminderButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the fragment shown in R.id.fragment, so it also receives the
        // reminder editor's result.
        getSupportFragmentManager().findFragmentById(R.id.fragment)
                .onActivityResult(requestCode, resultCode, data);
    }
}
