package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;

import com.dorvevel.networking.model.mbr.TransactionType;
import java.util.LinkedList;

/**
 * Builds the intent that opens SuccessActivity on one page model (missing class, written from its
 * callers). finishOnLaunch is carried as the model's finishCurrentActivity flag. The stepped-form
 * (or form) action becomes the page's left button, the bottom (or secondary) button its right one.
 */
public final class SuccessPageBuilder {
    private final Context context;
    private SuccessPageModel page;
    private boolean finishOnLaunch;
    private boolean returnToCaller;
    private SuccessAction leftButton;
    private SuccessAction rightButton;
    private LinkedList<SuccessAction> actions;
    private TransactionType transactionType;

    public SuccessPageBuilder(Context context) {
        this.context = context;
    }

    public SuccessPageBuilder setPage(SuccessPageModel page) {
        this.page = page;
        return this;
    }

    public SuccessPageBuilder init() {
        return this;
    }

    public SuccessPageBuilder setDialogModel(SuccessPageModel page) {
        return setPage(page);
    }

    public SuccessPageBuilder setActions(LinkedList<SuccessAction> actions) {
        this.actions = actions;
        return this;
    }

    public SuccessPageBuilder setSteppedFormAction(SuccessAction action) {
        leftButton = action;
        return this;
    }

    public SuccessPageBuilder setFormAction(SuccessAction action) {
        return setSteppedFormAction(action);
    }

    public SuccessPageBuilder setBottomButton(SuccessAction action) {
        rightButton = action;
        return this;
    }

    public SuccessPageBuilder setSecondaryAction(SuccessAction action) {
        return setBottomButton(action);
    }

    public SuccessPageBuilder setFinishOnLaunch(boolean finishOnLaunch) {
        this.finishOnLaunch = finishOnLaunch;
        return this;
    }

    /**
     * Whether the page's back goes to the screen that opened it (SuccessActivity's
     * RETURN_TO_PREV_PAGE) rather than the session's routing.
     */
    public SuccessPageBuilder setReturnToCaller(boolean returnToCaller) {
        this.returnToCaller = returnToCaller;
        return this;
    }

    public Intent toIntent() {
        page.finishCurrentActivity = finishOnLaunch;
        Intent intent = new Intent(context, SuccessActivity.class);
        intent.putExtra("PAGE_MODEL", page);
        if (leftButton != null) intent.putExtra("LEFT_BUTTON", leftButton);
        if (rightButton != null) intent.putExtra("RIGHT_BUTTON", rightButton);
        if (actions != null) intent.putExtra("ACTIONS", actions);
        intent.putExtra("RETURN_TO_PREV_PAGE", returnToCaller);
        if (transactionType != null) intent.putExtra("TRANSACTION_TYPE", transactionType);
        return intent;
    }

    /**
     * The transaction the page closes; its "new transaction" routing reads it (as
     * SuccessActivity.launchWithButtons passes it).
     */
    public SuccessPageBuilder setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
        return this;
    }

    public SuccessPageBuilder useDefaults() {
        return init();
    }

    public SuccessPageBuilder setLeftAction(SuccessAction action) {
        return setSteppedFormAction(action);
    }

    public SuccessPageBuilder setRightAction(SuccessAction action) {
        return setBottomButton(action);
    }
}
