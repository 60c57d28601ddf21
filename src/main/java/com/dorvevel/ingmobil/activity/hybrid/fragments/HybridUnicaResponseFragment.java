/*
 * Shows a recommended limit passed in the fragment arguments and reports an apply action to the
 * hosting activity. onCreate reads the Amount, onCreateView formats it into the result text, and
 * onViewCreated wires the button. The button calls onApplyPressed(true) on the activity cast to
 * HybridUnicaListener.
 */
package com.dorvevel.ingmobil.activity.hybrid.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.HybridUnicaListener;
import com.dorvevel.networking.model.common.Amount;

import unnamed.AmountFormatter2;
import unnamed.BaseFragment;

public class HybridUnicaResponseFragment extends unnamed.BaseFragment {

    /**
     * Argument key for the serialized Amount read in onCreate.
     */
    public static final String KEY_RECOMMENDED_LIMIT = "key_recommended_limit";

    private Amount recommendedLimit;

    TextView resultText;
    Button button;

    @Override
    public int getContentView() {
        return R.layout.fragment_hybrid_unica_response;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle =  getArguments();
        if (bundle != null){
            recommendedLimit = (Amount) bundle.getSerializable(KEY_RECOMMENDED_LIMIT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        resultText = view.findViewById(R.id.tvAmount);
        button = view.findViewById(R.id.btnApprove);
        // With no arguments, or no Amount under the key, recommendedLimit is null and tvAmount
        // keeps the text the layout gives it.
        if (recommendedLimit != null) {
            resultText.setText(getString(R.string.hybrid_unica_recommended_limit_text,
                    AmountFormatter2.formatAmount(recommendedLimit)));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity must implement HybridUnicaListener, or the cast throws ClassCastException
        // on click.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HybridUnicaListener)getActivity()).onApplyPressed(true);
            }
        });
    }
}
