/*
 * Holds the Intent extra keys and action names for card actions, plus one helper that builds the
 * views and screens those actions share. openStepForm starts NSteppedFormActivity with the card,
 * an optional action type and a presenter class. Whatever reads those extras has to use the same
 * keys that getCardExtraKey and getActionTypeKey return. createInfoView styles an info row for a
 * stepped form. showSuccessMessage opens the success screen with a dashboard action.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.networking.model.common.CardModel;

import java.io.Serializable;
import java.util.LinkedList;

public final class CardActionArgs {

    /**
     * One shared helper instance. Callers go through HELPER rather than creating their own.
     */
    public static final CardActionHelper HELPER = new CardActionHelper((byte) 0);
    /**
     * These keys and names are private and are read only through the static getters below, so the
     * code that sends and the code that reads a card form always agree on them.
     */
    private static String EXTRA_CARD_KEY = "EXTRA_CARD";
    private static String EXTRA_ACTION_KEY = "EXTRA_ACTION_TYPE";
    private static String MISSING_ACTION = "Missing";
    private static String STOLEN_ACTION = "Stolen";

    public static final class CardActionHelper {
        private CardActionHelper() {
        }

        /**
         * The byte argument is ignored. This constructor only calls the private one.
         */
        public CardActionHelper(byte b) {
            this();
        }

        /**
         * infoMessage must not be null or the Kotlin check throws. The styling uses resource ids,
         * not resolved values.
         */
        public ComponentTextView createInfoView(String infoMessage) {
            Intrinsics.checkParameterIsNotNull(infoMessage, "infoMessage");
            ComponentTextView componentTextView = new ComponentTextView(infoMessage);
            componentTextView.setTextSize(16.0f);
            componentTextView.setTextTypeFace(R.string.font_ing_me_medium);
            componentTextView.setTextColor(R.color.ing_gray_7);
            componentTextView.setShouldDrawSeparator(false);
            componentTextView.setBackgroundColor(R.color.ing_gray_1);
            componentTextView.setHasVerticalPadding(true);
            componentTextView.setLeftIconRes(R.drawable.ic_info);
            return componentTextView;
        }

        /**
         * context is cast to Activity before launching, so any other kind of Context throws
         * ClassCastException.
         */
        public void showSuccessMessage(Context context, String message, String title) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(message, "message");
            Intrinsics.checkParameterIsNotNull(title, "title");
            // The message is the third SuccessPageInfo argument. The first two are null and the
            // last is an empty string.
            SuccessPageInfo successMessage = new SuccessPageInfo(null, null, message, "");
            SuccessPageModel page = new SuccessPageModel.Builder().title(title).gifId(R.raw.success_animation).info(successMessage).isPrimaryHtml(false).build();
            LinkedList<SuccessAction> buttons = new LinkedList<>();
            SuccessActivity.launchWithButtons((Activity) context, page, null, (SuccessAction) new DashboardAction(), null, buttons, false, null, true);
        }

        public void openStepForm(Context context, CardModel cardModel, Class<?> formClass, String actionType) {
            // cardModel is cast to Serializable, so it must implement that interface or the cast
            // throws.
            Intent intent = new Intent(context, NSteppedFormActivity.class);
            CardActionHelper helper = CardActionArgs.HELPER;
            intent.putExtra(CardActionArgs.getCardExtraKey(), (Serializable) cardModel);
            // The action type is optional, so receivers must handle its absence when actionType is null.
            if (actionType != null) {
                CardActionHelper helper2 = CardActionArgs.HELPER;
                intent.putExtra(CardActionArgs.getActionTypeKey(), actionType);
            }
            // The presenter class goes under the literal key "presenterClass", not under one of
            // the getter keys.
            intent.putExtra("presenterClass", formClass);
            context.startActivity(intent);
        }
    }

    public static final String getCardExtraKey() {
        return EXTRA_CARD_KEY;
    }

    public static final String getActionTypeKey() {
        return EXTRA_ACTION_KEY;
    }

    public static final String getMissingAction() {
        return MISSING_ACTION;
    }

    public static final String getStolenAction() {
        return STOLEN_ACTION;
    }
}
