/*
 * Reads an amount typed by the user and passes it, together with the checkbox state, to the
 * hosting activity as an Amount. Views are looked up in onCreateView, and the continue handler is
 * attached in onViewCreated, which runs after it. The host activity must implement
 * HybridUnicaListener, because the click handler casts it.
 */
package com.dorvevel.ingmobil.activity.hybrid.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.HybridUnicaListener;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Currency;

import unnamed.AdobeTracker;
import unnamed.BaseFragment;

public class HybridUnicaApplicationFragment extends BaseFragment {


    private EditText amountEditText;
    private Button continueButton;
    private LinearLayout layout;
    private CheckBox checkBox;

    @Override
    public int getContentView() {
        return R.layout.fragment_hybrid_unica_application;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        amountEditText = view.findViewById(R.id.etAmount);
        continueButton = view.findViewById(R.id.btnApprove);
        // The checkbox is read only at click time and becomes the second argument of
        // onContinuePressed.
        checkBox = view.findViewById(R.id.checkBox);

        layout = view.findViewById(R.id.loyaltyLayout);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        trackAdobeState("cs_hybrid_aylikgelir", AdobeTracker.TrackingType.Adobe);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commas become dots so that a decimal comma parses: "1500,5" turns into "1500.5"
                // and then 1500.5.
                String amount = amountEditText.getText().toString().replace(',', '.');
                // Empty text and text that cannot be parsed are skipped. Any other text goes to
                // Double.parseDouble, so "1500" becomes 1500.0.
                if (!amount.isEmpty()) {
                    Double amountDouble;
                    try {
                        amountDouble = Double.parseDouble(amount);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The Amount gets a newly constructed Currency and the parsed value; nothing
                    // else is set on it.
                    Amount applicationAmount = new Amount();
                    applicationAmount.setCurrency(new Currency());
                    applicationAmount.setValue(amountDouble);
                    ((HybridUnicaListener)getActivity()).onContinuePressed(applicationAmount, checkBox.isChecked());
                }
            }
        });
    }
}
