/*
 * Sets up the shared exchange screen for gold trading by supplying its title resource and a
 * GoldController, under the auth level High annotation.
 */
package com.dorvevel.ingmobil.activity.investments.exchange.gold;

import com.dorvevel.ingmobil.activity.investments.exchange.ExchangeActivity;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import unnamed.AuthLevelRequired;
import unnamed.ExchangeController;
import unnamed.GoldController;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public class GoldExchangeActivity extends ExchangeActivity {

    /**
     * One controller is created with the activity, and getController returns that same instance on
     * every call.
     */
    private GoldController goldController = new GoldController();

    @Override
    protected final int getTitleResId() {
        return 2131166559;
    }

    @Override
    protected final ExchangeController getController() {
        return goldController;
    }

}
