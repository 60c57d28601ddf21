/*
 * Sets up the shared exchange screen for currency trading by supplying its title resource and an
 * FXController, under the auth level None annotation.
 */
package com.dorvevel.ingmobil.activity.investments.exchange.fx;

import com.dorvevel.ingmobil.activity.investments.exchange.ExchangeActivity;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import unnamed.AuthLevelRequired;
import unnamed.ExchangeController;
import unnamed.FXController;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class FXActivity extends ExchangeActivity {

    /**
     * One controller is created with the activity, and getController returns that same instance on
     * every call.
     */
    private FXController fxController = new FXController();

    @Override
    protected final int getTitleResId() {
        return 2131166254;
    }

    @Override
    protected final ExchangeController getController() {
        return fxController;
    }

}
