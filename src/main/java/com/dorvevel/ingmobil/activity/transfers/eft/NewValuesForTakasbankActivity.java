/*
 * Collects a brokerage name, identity and account and hands them back to the calling activity. The
 * identity field is checked as the user types: when it is non-empty and fails
 * AmountFormatter2.isValidInput, the forward button is disabled. Pressing forward copies every
 * non-empty field into a Bundle. That Bundle is returned as a single extra with RESULT_OK, and the
 * screen closes. The back action of the section buttons does nothing.
 */
package com.dorvevel.ingmobil.activity.transfers.eft;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import unnamed.AmountFormatter2;
import unnamed.AuthLevelRequired;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class NewValuesForTakasbankActivity extends BaseActivity {

    private IngEditText brokerageNameInput, brokerageIdentityInput, brokerageAccountInput;
    private SectionButtonsView sectionButtons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDisplayHomeAsUpEnabled();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_values_for_takasbank;
    }

    @Override
    public void initViews() {

        this.brokerageAccountInput = findViewById(R.id.brokerage_account);
        this.brokerageNameInput = findViewById(R.id.brokerage_name);
        this.brokerageIdentityInput = findViewById(R.id.brokerage_identity);

        this.brokerageIdentityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as acceptable. With "" the button is enabled, and it is
                // disabled only when the text is non-empty and rejected by isValidInput.
                if (!s.toString().isEmpty() && !AmountFormatter2.isValidInput(s.toString().toString()))
                    sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);
                else
                    sectionButtons.setState(SectionButtonsView.ButtonState.ENABLED);
            }
        });

        this.sectionButtons = findViewById(R.id.buttons);
        this.sectionButtons.setForwardText(getText(R.string.section_continue).toString());
        // The button starts enabled because the identity field is empty when the screen opens,
        // which the watcher treats as valid.
        this.sectionButtons.setState(SectionButtonsView.ButtonState.ENABLED);

        this.sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
            @Override
            public void onPreviousClicked() {
                // Nothing
            }

            @Override
            public void onForwardClicked() {
                final Intent intent = new Intent();
                final Bundle bundle = new Bundle();

                // A blank field adds no key at all, so the receiver has to treat each of the three
                // keys as possibly absent rather than empty.
                if(brokerageNameInput != null && brokerageNameInput.getText() != null && !brokerageNameInput.getText().toString().isEmpty())
                    bundle.putString("KEY_BROKERAGE_NAME", brokerageNameInput.getText().toString());

                if(brokerageIdentityInput != null && brokerageIdentityInput.getText() != null && !brokerageIdentityInput.getText().toString().isEmpty())
                    bundle.putString("KEY_BROKERAGE_IDENTITY", brokerageIdentityInput.getText().toString());

                if(brokerageAccountInput != null && brokerageAccountInput.getText() != null && !brokerageAccountInput.getText().toString().isEmpty())
                    bundle.putString("KEY_BROKERAGE_ACCOUNT", brokerageAccountInput.getText().toString());

                // The fields are not put on the intent directly. They are nested in a Bundle under
                // this one extra key.
                intent.putExtra("KEY_REQUEST_CODE_FOR_TAKASBANK", bundle);
                // The RESULT_OK result reaches the caller through onActivityResult only if this
                // activity was started for a result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
