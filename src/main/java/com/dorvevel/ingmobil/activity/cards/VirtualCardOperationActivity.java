/*
 * Hosts the virtual card container fragment and copies the launch extras into it: card model,
 * method type and new partner id. It also sets the action bar title for the method type. Menu
 * preparation is forwarded to the fragment, and back presses are mapped to the fragment's current
 * step. containerFragment is looked up in initViews and then dereferenced in onCreate and
 * onBackPressed without a null check.
 */
package com.dorvevel.ingmobil.activity.cards;

import android.os.Bundle;
import android.view.Menu;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.VirtualCardMethodType;
import com.dorvevel.networking.model.common.VirtualCardType;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import android.support.v7.app.ActionBar;
import unnamed.AuthLevelRequired;
import unnamed.CardDateSelectFragment;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public class VirtualCardOperationActivity extends BaseActivity {

    private VirtualCardLimitUpdateContainerFragment containerFragment;
    

    /**
     * Defaults to LIMIT_UPDATE, but the fragment's own methodType is assigned only when the extra
     * is present.
     */
    public VirtualCardMethodType methodType = VirtualCardMethodType.LIMIT_UPDATE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        CardModel extraCardModel = (CardModel) getIntent().getSerializableExtra("EXTRA_CARD_MODEL");
        VirtualCardMethodType tempMethodType = (VirtualCardMethodType) getIntent().getSerializableExtra("extraMethodType");
        VirtualCardType tempPartnerId = (VirtualCardType) getIntent().getSerializableExtra("extraNewPartnerId");

        // Without the extra, the fragment keeps whatever cardType it already had.
        if(tempPartnerId != null)
        {
            containerFragment.cardType = tempPartnerId;
        }
        // Each of the three method types gets its own title, and an unmatched value leaves the
        // title unchanged.
        if(tempMethodType!=null)
        {
            methodType = tempMethodType;
            containerFragment.methodType = tempMethodType;
            switch (tempMethodType) {
                case CREATE:
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(R.string.virtual_create_title);
                    }
                    break;
                case SWITCH:
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(R.string.virtual_switch_title);
                    }
                    break;
                case LIMIT_UPDATE:
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(R.string.virtual_set_limit_title);
                    }
                    break;

            }
        }
        if (extraCardModel != null)
        {
            CardDateSelectFragment inputFragment = containerFragment.inputFragment;
            inputFragment.cardModel = extraCardModel;
            // The card is drawn only when the input page's card image view exists; otherwise the
            // model is only stored on the page.
            if (inputFragment.cardImage != null) {
                inputFragment.showCard(inputFragment.cardModel);
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_card_virtual;
    }

    @Override
    public void initViews() {
        containerFragment = (VirtualCardLimitUpdateContainerFragment) getSupportFragmentManager().findFragmentById(R.id.condition_fragment);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (containerFragment != null) {
            containerFragment.setOptionsMenu(menu);
        }

        // Returning true keeps the menu shown after the fragment adjusts it.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Inputs closes the activity, while Confirm and any other step go back to the input page.
        switch (containerFragment.currentStep) {
            case Inputs:
                finish();
                break;

            case Confirm:
                containerFragment.showInputs();
                break;
            default:
                containerFragment.showInputs();
                break;
        }
    }

}
