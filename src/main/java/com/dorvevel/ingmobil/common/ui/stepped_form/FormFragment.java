/*
 * A fragment that builds a form from serializable component adapters passed in its arguments and
 * reports submit and cancel actions to the hosting activity. newInstance checks that each adapter
 * serializes and packs the adapters into arguments. onAttach requires the activity to be a
 * FormActionListener, onViewCreated binds the layout, and the first onResume wires each component
 * to this fragment's ComponentScope and builds the content views and buttons. Afterwards, scope
 * updates and tagged local broadcasts push values into components, each scope change recomputes
 * whether submit is enabled, and handleSubmit ignores repeat taps.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AmountFormatter2;
import unnamed.BaseFragment;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.ViewUtils;

public class FormFragment extends BaseFragment implements ComponentScope.ComponentScopeChangeListener {

    public static final String PARAM_TAG = "tag";
    public static final String PARAM_COMPONENTS = "components";
    public static final String PARAM_CANCEL_ACTION = "cancelAction";
    public static final String PARAM_SUBMIT_ACTION = "submitAction";
    public static final String PARAM_BACKGROUND_RES_ID = "backgroundResId";
    public static final String PARAM_WIDE_TITLE = "paramWideTitle";
    /**
     * Intent action for local broadcasts; the two keys below are its extras, holding the target
     * form tag and the map of component values.
     */
    public static final String PARAM_BROADCAST_ACTION_UPDATE_SCOPE = "broadcastAction";
    public static final String PARAM_BROADCAST_ACTION_TAG = "broadcastActionTag";
    public static final String PARAM_BROADCAST_ACTION_DATA = "broadcastActionData";

    private LinearLayout buttonsLayout;
    private LinearLayout contentLayout;
    private LinearLayout titleLayout;
    private LinearLayout cancelLayout;
    private LinearLayout submitLayout;
    private ImageView cancelArrow;
    private ImageView submitArrow;
    private TextView titleText;
    private TextView cancelText;
    private TextView submitText;
    /**
     * Replaced in onViewCreated by the list taken from the arguments; every later loop runs over
     * that list.
     */
    private List<FormComponentAdapter> components = new LinkedList<>();
    /**
     * Each fragment has its own scope, handed to every component in onResume.
     */
    private ComponentScope scope = new ComponentScope();
    private FormActionListener actionListener;
    /**
     * Filled in onResume from component tags; when two components share a tag, the last one wins.
     * The scope receiver uses this map for lookups.
     */
    private Map<String, FormComponentAdapter> componentsByTag = new HashMap<>();
    /**
     * Compared against incoming broadcasts and passed back to the listener with every submit or
     * cancel.
     */
    private String tag;

    /**
     * Time of the last accepted submit, in milliseconds; starting at 0 means the first tap always
     * passes.
     */
    private long lastSubmitTime = 0;

    /**
     * Kept here so a visibility set before the view exists can be applied in onViewCreated.
     */
    private int formVisibility = View.VISIBLE;

    /**
     * Describes a bottom-bar button by its string resource and whether it shows an arrow; it is
     * stored in the arguments, so it must be Serializable.
     */
    public static class SectionButton implements Serializable {

        private int textId;
        private boolean hasArrowIcon;
        private View.OnClickListener clickListener;

        public SectionButton(int textId, boolean hasArrowIcon) {
            this.textId = textId;
            this.hasArrowIcon = hasArrowIcon;
        }

        public SectionButton(int textId, boolean hasArrowIcon, View.OnClickListener clickListener) {
            this.textId = textId;
            this.hasArrowIcon = hasArrowIcon;
            this.clickListener = clickListener;
        }

        public int getTextId() {
            return textId;
        }

        public boolean isHasArrowIcon() {
            return hasArrowIcon;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        /**
         * Preset buttons, each pairing a string resource with an arrow setting.
         */
        public static SectionButton cancelButton() {
            return new SectionButton(R.string.button_cancel, false);
        }

        public static SectionButton previousButton() {
            return new SectionButton(R.string.button_back, true);
        }

        public static SectionButton saveButton(boolean hasArrowIcon) {
            return new SectionButton(R.string.button_save, hasArrowIcon);
        }

        public static SectionButton confirmButton() {
            return new SectionButton(R.string.button_confirm, false);
        }

        public static SectionButton continueButton() {
            return new SectionButton(R.string.button_continue, true);
        }

        public static SectionButton calculateButton() {
            return new SectionButton(R.string.button_calculate, true);
        }

        public static SectionButton rejectButton() {
            return new SectionButton(R.string.button_reject, false);
        }
    }

    /**
     * Implemented by the hosting activity. onSubmit receives the live component list, and params
     * is always null when the call comes from this class.
     */
    public interface FormActionListener {
        void onSubmit(String tag, LinkedList<FormComponentAdapter> components, Bundle params);

        void onCancel(String tag);
    }

    // tag must be unique to the view controller to distinguish between any parallel FormFragments
    public static FormFragment newInstance(String tag, LinkedList<FormComponentAdapter> components,
                                           SectionButton cancelAction, SectionButton submitAction) {
        // Passes a null title, so the wide title bar stays hidden.
        return newInstance(tag, components, cancelAction, submitAction, null);
    }

    public static FormFragment newInstance(String tag, LinkedList<FormComponentAdapter> components,
                                           SectionButton cancelAction, SectionButton submitAction, String paramWideTitle) {
        FormFragment fragment = new FormFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(PARAM_TAG, tag);
        // Each adapter is written to a throwaway byte stream only to fail early. A
        // non-serializable adapter makes writeObject throw an IOException, which is turned into a
        // RuntimeException here, before the list is put into the Bundle.
        for (FormComponentAdapter adapter : components) {
            ByteArrayOutputStream byteArrayOS = null;
            ObjectOutputStream out = null;
            try {
                byteArrayOS = new ByteArrayOutputStream();
                out = new ObjectOutputStream(byteArrayOS);
                out.writeObject(adapter);
            } catch (IOException ex) {
                ex.printStackTrace();
                throw new RuntimeException("FormComponentAdapter provided to the FormFragment must be serializable.");
            } finally {
                // Both streams are closed whether or not the write succeeded.
                AmountFormatter2.closeQuietly(out);
                AmountFormatter2.closeQuietly(byteArrayOS);
            }
        }
        arguments.putSerializable(PARAM_COMPONENTS, components);
        arguments.putSerializable(PARAM_CANCEL_ACTION, cancelAction);
        arguments.putSerializable(PARAM_SUBMIT_ACTION, submitAction);
        // The key is added only for a non-null title, because onResume decides whether to show the
        // title with containsKey.
        if (paramWideTitle != null) {
            arguments.putSerializable(PARAM_WIDE_TITLE, paramWideTitle);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Same packing as above, but with a background drawable instead of a wide title.
     */
    public static FormFragment newInstance(String tag, LinkedList<FormComponentAdapter> components,
                                           SectionButton cancelAction, SectionButton submitAction, int backgroundResId) {
        FormFragment fragment = new FormFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(PARAM_TAG, tag);
        for (FormComponentAdapter adapter : components) {
            ByteArrayOutputStream byteArrayOS = null;
            ObjectOutputStream out = null;
            try {
                byteArrayOS = new ByteArrayOutputStream();
                out = new ObjectOutputStream(byteArrayOS);
                out.writeObject(adapter);
            } catch (IOException ex) {
                ex.printStackTrace();
                throw new RuntimeException("FormComponentAdapter provided to the FormFragment must be serializable.");
            } finally {
                AmountFormatter2.closeQuietly(out);
                AmountFormatter2.closeQuietly(byteArrayOS);
            }
        }
        arguments.putSerializable(PARAM_COMPONENTS, components);
        arguments.putSerializable(PARAM_CANCEL_ACTION, cancelAction);
        arguments.putSerializable(PARAM_SUBMIT_ACTION, submitAction);
        // onViewCreated applies this id to the bg_container view only when this key is present.
        arguments.putInt(PARAM_BACKGROUND_RES_ID, backgroundResId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Any FormFragment that is resumed and whose tag equals this tag sets the values in data on
     * the components with matching tags. Keys are component tags, and the LinkedHashMap travels as
     * a Serializable extra.
     */
    public static void updateComponentScope(Context context, String tag, LinkedHashMap<String, Object> data) {
        Intent intent = new Intent(PARAM_BROADCAST_ACTION_UPDATE_SCOPE);
        intent.putExtra(PARAM_BROADCAST_ACTION_TAG, tag);
        intent.putExtra(PARAM_BROADCAST_ACTION_DATA, data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement FormActionListener throws, so every host
        // activity must implement it.
        if (context instanceof FormActionListener) {
            actionListener = (FormActionListener) context;
        } else {
            throw new RuntimeException("The activity that contains FormFragment must implement FormFragment.FormActionListener.");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the argument is missing, tag stays null.
        if (getArguments().containsKey(PARAM_TAG)) {
            tag = getArguments().getString(PARAM_TAG);
        }

        if (getArguments() == null || !getArguments().containsKey(PARAM_COMPONENTS)) {
            throw new RuntimeException("FormFragment must have argument PARAM_COMPONENTS.");
        }
        // An unchecked cast; the list must hold FormComponentAdapter items, as newInstance
        // guarantees.
        List<FormComponentAdapter> componentsArg = (List<FormComponentAdapter>) getArguments().getSerializable(PARAM_COMPONENTS);
        if (componentsArg == null || componentsArg.isEmpty()) {
            throw new RuntimeException("FormFragment.PARAM_COMPONENTS cannot be null or empty.");
        }

        if (getArguments().containsKey(PARAM_BACKGROUND_RES_ID)) {
            View parentContainer = view.findViewById(R.id.bg_container);
            parentContainer.setBackgroundResource(getArguments().getInt(PARAM_BACKGROUND_RES_ID, R.drawable.container_bg));
        }

        // From here on the fragment works on this argument list.
        components = componentsArg;

        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
        buttonsLayout = (LinearLayout) view.findViewById(R.id.ll_buttons);

        titleText = (TextView) view.findViewById(R.id.title_text);
        cancelLayout = (LinearLayout) view.findViewById(R.id.cancel_button_layout);
        cancelText = (TextView) view.findViewById(R.id.cancel_text);
        cancelArrow = (ImageView) view.findViewById(R.id.cancel_arrow);

        submitLayout = (LinearLayout) view.findViewById(R.id.submit_button_layout);
        submitText = (TextView) view.findViewById(R.id.submit_text);
        submitArrow = (ImageView) view.findViewById(R.id.submit_arrow);

        // Applies a visibility set through setFormVisibility before the view existed.
        if (contentLayout != null) {
            contentLayout.setVisibility(formVisibility);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title bar is shown only when newInstance received a non-null title.
        if (getArguments().containsKey(PARAM_WIDE_TITLE)) {
            titleLayout.setVisibility(View.VISIBLE);
            titleText.setText(getArguments().getString(PARAM_WIDE_TITLE));
        }

        // The receiver is registered on every resume and unregistered in onPause, so
        // updateComponentScope broadcasts reach this form only while it is resumed.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(scopeReceiver, new IntentFilter(PARAM_BROADCAST_ACTION_UPDATE_SCOPE));

        // Components are built only while contentLayout is empty, so later resumes skip everything
        // from here down to the submit-state refresh.
        if (contentLayout != null && contentLayout.getChildCount() <= 0) {
            // All components get the activity, the scope and this fragment before any getView
            // call, so the tag map and the scope are complete when the first view is built.
            for (FormComponentAdapter component : components) {
                component.setActivity(getActivity());
                component.setComponentScope(scope);
                component.setFragment(this);
                componentsByTag.put(component.getTag(), component);
            }
            for (FormComponentAdapter component : components) {
                contentLayout.addView(component.getView(getActivity(), contentLayout));

                // The separator is added right after its component and given to the component,
                // which can then control it.
                if (component.isShouldDrawSeparator()) {
                    View separator = getActivity().getLayoutInflater().inflate(R.layout.form_fragment_separator_view, contentLayout, false);
                    contentLayout.addView(separator);
                    component.setSeparator(separator);
                }

            }

            // This fragment starts listening to its scope only after all views exist, and it is
            // registered just once because of the guard above.
            scope.addComponentScopeChangeListener(this);


            // The cancel button appears only with a non-null SectionButton; a click calls onCancel
            // with this form's tag.
            if (getArguments().containsKey(PARAM_CANCEL_ACTION)) {
                SectionButton cancelAction = (SectionButton) getArguments().getSerializable(PARAM_CANCEL_ACTION);
                if (cancelAction != null) {
                    cancelText.setText(cancelAction.getTextId());
                    cancelArrow.setVisibility(cancelAction.isHasArrowIcon() ? View.VISIBLE : View.GONE);
                    cancelLayout.setVisibility(View.VISIBLE);

                    cancelLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) {
                                actionListener.onCancel(tag);
                            }
                        }
                    });
                }
            }

            if (getArguments().containsKey(PARAM_SUBMIT_ACTION)) {
                SectionButton submitAction = (SectionButton) getArguments().getSerializable(PARAM_SUBMIT_ACTION);
                if (submitAction != null) {
                    submitText.setText(submitAction.getTextId());
                    submitArrow.setVisibility(submitAction.isHasArrowIcon() ? View.VISIBLE : View.GONE);
                    submitLayout.setVisibility(View.VISIBLE);

                    submitLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleSubmit();
                        }
                    });
                }
            }

            // getSerializable returns null for a missing key as well, so the bar is hidden
            // whenever neither button was supplied.
            if (getArguments().getSerializable(PARAM_CANCEL_ACTION) == null &&
                    getArguments().getSerializable(PARAM_SUBMIT_ACTION) == null) {
                buttonsLayout.setVisibility(View.GONE);
            }

            // Re-enables every view under the fragment root before the submit state is computed.
            ViewUtils.setEnabledRecursively((ViewGroup) getView(), true);

            // Sets the initial enabled state of submit from the components' starting values.
            refreshSubmitState();
        }
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(scopeReceiver);

        super.onPause();
    }

    @Override
    public void onComponentScopeChange(String key, Object value) {
        // A value reaches only the component whose tag equals the key, and only if it differs
        // from that component's current value.
        for (FormComponentAdapter component : components) {
            if (key != null && key.equals(component.getTag()) && (component.getValue() == null ? value != null : !component.getValue().equals(value))) {
                component.setValue(value);
            }
        }

        // Runs after every scope change, even when no component's tag matched the key.
        refreshSubmitState();
    }

    /**
     * Each component receives every result and must check the request code itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (FormComponentAdapter component : components) {
            component.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Forwarded to every component in list order, as with activity results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (FormComponentAdapter component : components) {
            component.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Submit is enabled only if every component is valid; the loop stops at the first invalid one.
     */
    private void refreshSubmitState() {
        boolean isValid = true;
        for (FormComponentAdapter component : components) {
            if (!component.isValid()) {
                isValid = false;
                break;
            }
        }

        setSubmitEnabled(isValid);
    }

    /**
     * Only the layout and the arrow change state; the submit text keeps its own enabled flag.
     */
    private void setSubmitEnabled(boolean enabled) {
        submitLayout.setEnabled(enabled);
        submitArrow.setEnabled(enabled);
    }

    /**
     * Values are set on components directly, not through the scope, so scope listeners are not
     * called and refreshSubmitState does not run for these updates.
     */
    private BroadcastReceiver scopeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String tag = intent.getStringExtra(PARAM_BROADCAST_ACTION_TAG);

            // Broadcasts meant for other forms are ignored.
            if (!FormFragment.this.tag.equals(tag)) {
                return;
            }

            Map<String, Object> data = (Map<String, Object>) intent.getSerializableExtra(PARAM_BROADCAST_ACTION_DATA);
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                String componentTag = entry.getKey();
                Object componentValue = entry.getValue();
                // Keys that match no component tag are skipped.
                if (componentsByTag.containsKey(componentTag)) {
                    componentsByTag.get(componentTag).setValue(componentValue);
                }
            }
        }
    };

    /**
     * Taps within 100 ms of the last accepted submit are dropped. For example, with lastSubmitTime
     * 1000, a tap at 1080 gives 80 and is ignored, while a tap at 1101 gives 101 and runs.
     */
    public void handleSubmit() {
        if (System.currentTimeMillis() - lastSubmitTime > 100) {
            for (FormComponentAdapter component : components) {
                // Every component prepares its value before the listener sees the list.
                component.prepareForSubmission();
            }
            if (actionListener != null) {
                actionListener.onSubmit(tag, (LinkedList<FormComponentAdapter>) components, null);
            }
            // The time is taken after the listener returns, so the 100 ms window counts from the
            // end of the previous submit.
            lastSubmitTime = System.currentTimeMillis();
        }
    }

    /**
     * If the fragment is not attached or its view is not bound yet, the stored value is applied
     * later in onViewCreated.
     */
    public void setFormVisibility(int formVisibility) {
        this.formVisibility = formVisibility;

        if (isAdded() && contentLayout != null) {
            contentLayout.setVisibility(this.formVisibility);
        }
    }

    /**
     * Layout whose ids are looked up in onViewCreated.
     */
    @Override
    public int getContentView() {
        return R.layout.fragment_form;
    }
}
