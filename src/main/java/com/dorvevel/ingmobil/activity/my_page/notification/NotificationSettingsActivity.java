/*
 * Shows a list of push-notification settings with an on/off toggle per row, plus a separate top
 * toggle that switches the user's OTP type through the presenter. initViews wires the views,
 * creates the presenter and starts two independent loads: the push settings and the OTP type.
 * Their results arrive in showPushSettings and showSoftOtpUser. Each callback sets its own flag,
 * and the content layout becomes visible only once both flags are set, whichever callback comes
 * last. A locally stored "notification sound" row is appended to the server list. Its toggle
 * writes a shared preference, while every other row's toggle sends the whole list back to the
 * presenter.
 */
package com.dorvevel.ingmobil.activity.my_page.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngToggleButton;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.PushNotificationStatusEnum;
import com.dorvevel.networking.model.common.PushNotificationTypeEnum;
import com.dorvevel.networking.model.common.PushSettingsModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.sas.OTPTypeEnum;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.AdobeTracker;
import unnamed.AuthLevelRequired;
import unnamed.NotificationSettingsPresenter;
import unnamed.PushSettingsView;
import unnamed.ViewUtils;

@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.Low})
public class NotificationSettingsActivity extends BaseActivity implements PushSettingsView {

    ListView notificationList;
    SettingsAdapter settingsAdapter;
    private NotificationSettingsPresenter presenter;
    private IngToggleButton soundToggle;
    // Starts true so that the first state change of the top toggle is swallowed without calling
    // the presenter. It is cleared either by that first callback or when showSoftOtpUser reports a
    // soft-OTP user, and after that every change reaches the presenter.
    private boolean ignoreToggleChanges = true;
    // The two flags gate the visibility of contentLayout, so a partly loaded screen is never
    // shown.
    private boolean settingsLoaded = false;
    private boolean soundStateLoaded = false;
    private LinearLayout contentLayout;

    // Supplies the text used as each row's title; the type lookup's result is discarded.
    public static String displayValueOf(PushSettingsModel row){
        row.getPushNotificationType();
        return row.getPushNotificationTypeDisplayValue();

    }

    @Override
    public void initViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.notification_settings_screen_title));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        contentLayout = (LinearLayout) findViewById(R.id.main_content);
        notificationList = (ListView) findViewById(R.id.notification_list);

        // Despite the field name, this toggle controls the OTP type: checked requests SoftOTP,
        // unchecked requests SMSOTP.
        soundToggle = (IngToggleButton) findViewById(R.id.topTwoFactor);
        soundToggle.setOnStateChangedListener(new IngToggleButton.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean isChecked) {
                // The first state change is skipped
                if (NotificationSettingsActivity.this.ignoreToggleChanges) {
                    NotificationSettingsActivity.this.ignoreToggleChanges = false;
                } else if (isChecked) {
                    NotificationSettingsActivity.this.presenter.changeOtpType(OTPTypeEnum.SoftOTP);
                } else {
                    NotificationSettingsActivity.this.presenter.changeOtpType(OTPTypeEnum.SMSOTP);
                }
            }
        });

        // The presenter must exist before the two load requests below and before any toggle
        // callback reaches it.
        this.presenter = new NotificationSettingsPresenter(this);

        settingsAdapter = new SettingsAdapter();
        notificationList.setAdapter(settingsAdapter);

        this.presenter.getModelRequest();

        this.presenter.fetchOtpType();

        trackAdobeState("my_page_notification_settings", AdobeTracker.TrackingType.Firebase);

    }

    @Override
    public void showPushSettings(List<PushSettingsModel> list) {
        // The sound row never comes from the server. It is built here from the stored preference
        // (Active if enabled, Passive otherwise) and appended to the given list, so that list must
        // accept additions.
        PushSettingsModel soundModel = new PushSettingsModel();
        soundModel.setPushNotificationType(PushNotificationTypeEnum.NotificationSound);
        soundModel.setStatus(INGApplication.getInstance().storage.isNotificationSoundEnabled() ? PushNotificationStatusEnum.Active : PushNotificationStatusEnum.Passive);
        soundModel.setPushNotificationTypeDisplayValue(getString(R.string.notification_sound));
        list.add(soundModel);

        settingsAdapter.setData(list);
        settingsLoaded = true;
        // Example: if the OTP type arrived first, soundStateLoaded is already true, so this call
        // makes the content visible.
        if(settingsLoaded && soundStateLoaded)
            contentLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void showPushSetting(PushSettingsModel model) {
        // The toast joins the display value and the on/off text with no separator, and a null
        // model shows nothing.
        if (model != null)
            Toast.makeText(this, new StringBuilder().append(model.getPushNotificationTypeDisplayValue()).append(model.isActive() ? getString(R.string.notification_setting_on) : getString(R.string.notification_setting_off)).toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSoftOtpUser(boolean isSoftOtpUser) {
        // Late results are ignored once the activity is finishing, so the toggle and layout are
        // not touched.
        if (isFinishing()) {
            return;
        }

        this.soundToggle.applyChecked(isSoftOtpUser, true);
        if (isSoftOtpUser) {
            // For a soft-OTP user the skip flag is cleared here, so the next user change on the
            // toggle goes straight to the presenter.
            this.ignoreToggleChanges = false;
        }

        soundStateLoaded = true;
        if(settingsLoaded && soundStateLoaded)
            contentLayout.setVisibility(View.VISIBLE);
    }

    public final class SettingsAdapter extends BaseAdapter {
        List<PushSettingsModel> settings = new ArrayList<>();

        /**
         * The adapter takes the given list reference itself, so later changes to row status edit
         * that same list, which is later passed to updatePushSetting.
         */
        void setData(List<PushSettingsModel> newModel) {
            this.notifyDataSetInvalidated();
            settings = newModel;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return settings.size();
        }

        @Override
        public Object getItem(int position) {
            return settings.get(position);
        }

        @Override
        public long getItemId(int position) {
            // IDs come from the model's hashCode, so two rows are not guaranteed distinct IDs.
            return settings.get(position).hashCode();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup list) {
            RowViewHolder vh;
            // A new row is inflated only when there is no recycled view; its child views are
            // cached in a holder stored as the view's tag, and recycled rows reuse that holder.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) NotificationSettingsActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.cell_notification_setting, list, false);

                vh = new RowViewHolder();
                vh.rowView = convertView.findViewById(R.id.main_content);
                vh.titleView = (TextView) convertView.findViewById(R.id.notification_item_title);
                vh.toggle = (IngToggleButton) convertView.findViewById(R.id.notificationToggle);
                convertView.setTag(vh);
            } else {
                vh = (RowViewHolder) convertView.getTag();
            }

            PushSettingsModel model = (PushSettingsModel) getItem(position);

            vh.titleView.setText(NotificationSettingsActivity.displayValueOf(model));
            vh.toggle.setChecked(model.isActive());

            final RowViewHolder finalVh = vh;
            // A new listener is set on every bind, so a recycled toggle acts on the current
            // position rather than the one it was first bound to.
            vh.toggle.setOnStateChangedListener(new IngToggleButton.OnStateChangedListener() {
                @Override
                public void onStateChanged(boolean isChecked) {
                    // The sound row never goes to the presenter: it shows a toast, saves the
                    // choice in shared preferences and updates only the in-memory status. Any
                    // other row updates its status and then sends the full list with the changed
                    // type.
                    if (settings.get(position).getPushNotificationType() == PushNotificationTypeEnum.NotificationSound) {

                        Toast.makeText(NotificationSettingsActivity.this, new StringBuilder().append(NotificationSettingsActivity.this.getString(R.string.notification_sound_toast)).append(" ").
                                append(isChecked ? NotificationSettingsActivity.this.getString(R.string.notification_sound_on) : NotificationSettingsActivity.this.getString(R.string.notification_sound_off)).append(".").toString(), Toast.LENGTH_SHORT).show();
                        INGApplication.getInstance().storage.preferences.edit().putBoolean("KEY_NOTIFICATION_SOUND_ENABLED", isChecked).apply();
                        settings.get(position).setStatus(isChecked);
                    }
                    else {
                        settings.get(position).setStatus(isChecked);
                        presenter.updatePushSetting(settings, settings.get(position).getPushNotificationType());
                    }

                    // The row style follows the new toggle state right away, without waiting for
                    // the presenter.
                    updateRowStyle(isChecked, finalVh);
                }
            });

            updateRowStyle(model.isActive(), vh);

            ViewUtils.setEnabledRecursively((ViewGroup) convertView, true);

            return convertView;
        }

        /**
         * Active rows use the active text and background colors with the form typeface tag;
         * inactive rows switch to the inactive color, the notification background and the normal
         * typeface tag.
         */
        private void updateRowStyle(final boolean isChecked, RowViewHolder vh) {
            // Enable Row
            int textColorId = R.color.step_active_bottom;
            int rowBackgroundColor = R.color.select_button_active_text;
            String switchTag = getString(R.string.form_text_typeface);
            if (!isChecked) {
                // Disable Row
                textColorId = R.color.step_inactive;
                rowBackgroundColor = R.color.notification_row_background;
                switchTag = getString(R.string.float_hint_typeface_normal);
            }

            vh.titleView.setTag(switchTag);
            vh.titleView.setTextColor(getResources().getColor(textColorId));
            vh.rowView.setBackgroundColor(NotificationSettingsActivity.this.getResources().getColor(rowBackgroundColor));
            // The row is re-enabled in both states, so only the styling marks a setting as off.
            ViewUtils.setEnabledRecursively((ViewGroup) vh.rowView, true);
        }
    }

    static final class RowViewHolder {
        View rowView;
        TextView titleView;
        IngToggleButton toggle;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_notification_settings;
    }
}
