/*
 * Holds everything needed to open the success page and opens it: title, animation, texts, side and
 * close actions, and flags. A caller builds it through the marker constructor or the no-argument
 * one, then calls show. show wraps the texts in a SuccessPageInfo, builds a SuccessPageModel and
 * puts it, with the actions and flags, into an intent for SuccessActivity. When
 * finishCurrentActivity is set, show then finishes the calling activity with RESULT_OK. equals,
 * hashCode and toString each cover all twenty fields.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.io.Serializable;
import java.util.LinkedList;

public final class SuccessData {
    private boolean disableAccountListCacheClear;
    private boolean disableBlur;
    /**
     * When true, show ends the calling activity with RESULT_OK right after starting the success
     * page.
     */
    private boolean finishCurrentActivity;
    private int finishTimeout;
    private int gifId;
    private SuccessAction leftAction;
    private boolean returnPrevPage;
    private SuccessAction rightAction;
    private String title;
    /**
     * primary, secondary, infoKey and infoValue together become the SuccessPageInfo built in show.
     */
    private String primary;
    private String secondary;
    private String infoKey;
    private String infoValue;
    private boolean isSecondTextRegular;
    private boolean showCloseIcon;
    private boolean showUnica;
    private SuccessAction closeAction;
    private TransactionType transactionType;
    private boolean isPrimaryHtml;
    /**
     * A LinkedList, which is Serializable, so it can go into the intent as it is.
     */
    private LinkedList<SuccessAction> actions;

    /**
     * Every field that is not a parameter gets a fixed value here: isPrimaryHtml, showCloseIcon,
     * disableBlur and disableAccountListCacheClear are false, infoKey, actions, closeAction and
     * transactionType are null, and finishTimeout is 0. With those values, createIntent sends null
     * CLOSE_BUTTON and ACTIONS extras and leaves out TRANSACTION_TYPE and TIMEOUT.
     */
    private SuccessData(String title, int gifId, String primary, String secondary, String infoValue, SuccessAction leftAction, SuccessAction rightAction, boolean showUnica, boolean finishCurrentActivity, boolean returnPrevPage, boolean isSecondTextRegular) {
        this.title = title;
        this.gifId = gifId;
        this.primary = primary;
        this.isPrimaryHtml = false;
        this.secondary = secondary;
        this.infoKey = null;
        this.infoValue = infoValue;
        this.actions = null;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
        this.closeAction = null;
        this.showCloseIcon = false;
        this.showUnica = showUnica;
        this.transactionType = null;
        this.finishCurrentActivity = finishCurrentActivity;
        this.disableBlur = false;
        this.disableAccountListCacheClear = false;
        this.returnPrevPage = returnPrevPage;
        this.finishTimeout = 0;
        this.isSecondTextRegular = isSecondTextRegular;
    }

    // Each set bit in defaultConstructorMarker replaces the matching argument with its default value.
    public SuccessData(String title, int gifId, String primary, String secondary, String infoValue, SuccessAction leftAction, SuccessAction rightAction, boolean showUnica, boolean finishCurrentActivity, boolean returnPrevPage, boolean isSecondTextRegular, int defaultConstructorMarker) {
        // Bits consulted: 1 sets title to "", 2 sets gifId to R.raw.success_animation, and 4, 0x10, 0x40, 0x100
        // and 0x200 set primary, secondary, infoValue, leftAction and rightAction to null. 0x1000
        // sets showUnica to true, and 0x4000, 0x20000 and 0x80000 set the three trailing flags to
        // false. Other bits change nothing. Example: marker 0x1001 gives title "" and showUnica
        // true, and every other argument passes through.
        this((defaultConstructorMarker & 1) != 0 ? "" : title,
                (defaultConstructorMarker & 2) != 0 ? R.raw.success_animation : gifId,
                (defaultConstructorMarker & 4) != 0 ? null : primary,
                (defaultConstructorMarker & 0x10) != 0 ? null : secondary,
                (defaultConstructorMarker & 0x40) != 0 ? null : infoValue,
                (defaultConstructorMarker & 0x100) != 0 ? null : leftAction,
                (defaultConstructorMarker & 0x200) == 0 ? rightAction : null,
                (defaultConstructorMarker & 0x1000) != 0 ? true : showUnica,
                (defaultConstructorMarker & 0x4000) != 0 ? false : finishCurrentActivity,
                (0x20000 & defaultConstructorMarker) != 0 ? false : returnPrevPage,
                (defaultConstructorMarker & 0x80000) == 0 ? isSecondTextRegular : false);
    }

    /**
     * Opens the success page from the given activity. The page model takes its flags from fields
     * of this object, and the actions and the remaining flags go in as intent extras.
     */
    public void show(Activity activity) {
        SuccessPageInfo info = new SuccessPageInfo(this.primary, this.secondary, this.infoKey, this.infoValue);
        // HTML is switched on for the info texts in every case, whatever isPrimaryHtml holds.
        info.setHtmlEnabled(true);
        SuccessPageModel successPageModel = new SuccessPageModel.Builder().gifId(this.gifId).isPrimaryHtml(this.showCloseIcon).info(info).showCloseIcon(this.disableBlur).disableBlur(this.disableAccountListCacheClear).returnPrevPage(this.isSecondTextRegular).title(this.title).build();
        activity.startActivity(createIntent(activity, successPageModel));
        // setResult has to come before finish for the caller to receive it, and the success page
        // is started first so it opens from this activity before it closes.
        if (this.finishCurrentActivity) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Puts the page model and all actions under fixed keys for SuccessActivity. The left, right
     * and close actions and the list may each be null.
     */
    private Intent createIntent(Activity activity, SuccessPageModel model) {
        Intent intent = new Intent((Context) activity, SuccessActivity.class);
        // Each cast needs its object to be Serializable or null. An action that is neither throws
        // ClassCastException here, before any activity starts, because this method runs inside the
        // startActivity argument.
        intent.putExtra("PAGE_MODEL", (Serializable) model);
        intent.putExtra("LEFT_BUTTON", (Serializable) this.leftAction);
        intent.putExtra("RIGHT_BUTTON", (Serializable) this.rightAction);
        intent.putExtra("CLOSE_BUTTON", (Serializable) this.closeAction);
        intent.putExtra("ACTIONS", (Serializable) this.actions);
        intent.putExtra("SHOULD_SHOW_UNICA", this.showUnica);
        intent.putExtra("RETURN_TO_PREV_PAGE", this.returnPrevPage);
        // A null type adds no extra, so the receiver finds the key absent rather than mapped to
        // null.
        if (this.transactionType != null) {
            intent.putExtra("TRANSACTION_TYPE", (Serializable) this.transactionType);
        }
        // Only a positive timeout is sent. 0, the value the constructor sets, or any negative
        // value adds no TIMEOUT extra.
        if (this.finishTimeout > 0) {
            intent.putExtra("TIMEOUT", this.finishTimeout);
        }
        return intent;
    }

    /**
     * Marker 1048575 is 0xFFFFF, which sets every bit the marker constructor checks, so all the
     * arguments here are replaced: title "", gifId R.raw.success_animation, null texts and side
     * actions, showUnica true and the three trailing flags false.
     */
    public SuccessData() {
        this(null, 0, null, null, null, null, null, false, false, false, false, 1048575);
    }

    /**
     * Compares all twenty fields one by one. Intrinsics.areEqual compares objects null-safely, so
     * two null titles match, and actions are compared by their own equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessData)) {
            return false;
        }
        SuccessData that = (SuccessData) other;
        return Intrinsics.areEqual(this.title, that.title) && this.gifId == that.gifId && Intrinsics.areEqual(this.primary, that.primary) && this.isPrimaryHtml == that.isPrimaryHtml && Intrinsics.areEqual(this.secondary, that.secondary) && Intrinsics.areEqual(this.infoKey, that.infoKey) && Intrinsics.areEqual(this.infoValue, that.infoValue) && Intrinsics.areEqual(this.actions, that.actions) && Intrinsics.areEqual(this.leftAction, that.leftAction) && Intrinsics.areEqual(this.rightAction, that.rightAction) && Intrinsics.areEqual(this.closeAction, that.closeAction) && this.showCloseIcon == that.showCloseIcon && this.showUnica == that.showUnica && Intrinsics.areEqual(this.transactionType, that.transactionType) && this.finishCurrentActivity == that.finishCurrentActivity && this.disableBlur == that.disableBlur && this.disableAccountListCacheClear == that.disableAccountListCacheClear && this.returnPrevPage == that.returnPrevPage && this.finishTimeout == that.finishTimeout && this.isSecondTextRegular == that.isSecondTextRegular;
    }

    /**
     * Folds the same twenty fields as equals, each as hash = hash * 31 + fieldHash, with null as 0
     * and booleans as 1 or 0, so equal objects get equal hashes; int overflow simply wraps.
     * Example: with every field null, 0 or false, the result is 0.
     */
    @Override
    public int hashCode() {
        int hashCode = this.title != null ? this.title.hashCode() : 0;
        hashCode = hashCode * 31 + this.gifId;
        hashCode = hashCode * 31 + (this.primary != null ? this.primary.hashCode() : 0);
        hashCode = hashCode * 31 + (this.isPrimaryHtml ? 1 : 0);
        hashCode = hashCode * 31 + (this.secondary != null ? this.secondary.hashCode() : 0);
        hashCode = hashCode * 31 + (this.infoKey != null ? this.infoKey.hashCode() : 0);
        hashCode = hashCode * 31 + (this.infoValue != null ? this.infoValue.hashCode() : 0);
        hashCode = hashCode * 31 + (this.actions != null ? this.actions.hashCode() : 0);
        hashCode = hashCode * 31 + (this.leftAction != null ? this.leftAction.hashCode() : 0);
        hashCode = hashCode * 31 + (this.rightAction != null ? this.rightAction.hashCode() : 0);
        hashCode = hashCode * 31 + (this.closeAction != null ? this.closeAction.hashCode() : 0);
        hashCode = hashCode * 31 + (this.showCloseIcon ? 1 : 0);
        hashCode = hashCode * 31 + (this.showUnica ? 1 : 0);
        hashCode = hashCode * 31 + (this.transactionType != null ? this.transactionType.hashCode() : 0);
        hashCode = hashCode * 31 + (this.finishCurrentActivity ? 1 : 0);
        hashCode = hashCode * 31 + (this.disableBlur ? 1 : 0);
        hashCode = hashCode * 31 + (this.disableAccountListCacheClear ? 1 : 0);
        hashCode = hashCode * 31 + (this.returnPrevPage ? 1 : 0);
        hashCode = hashCode * 31 + this.finishTimeout;
        hashCode = hashCode * 31 + (this.isSecondTextRegular ? 1 : 0);
        return hashCode;
    }

    /**
     * Lists the twenty fields in the same order as equals, for logging and debugging.
     */
    @Override
    public String toString() {
        return "SuccessData(title=" + this.title + ", gifId=" + this.gifId + ", primary=" + this.primary + ", isPrimaryHtml=" + this.isPrimaryHtml + ", secondary=" + this.secondary + ", infoKey=" + this.infoKey + ", infoValue=" + this.infoValue + ", actions=" + this.actions + ", leftAction=" + this.leftAction + ", rightAction=" + this.rightAction + ", closeAction=" + this.closeAction + ", showCloseIcon=" + this.showCloseIcon + ", showUnica=" + this.showUnica + ", transactionType=" + this.transactionType + ", finishCurrentActivity=" + this.finishCurrentActivity + ", disableBlur=" + this.disableBlur + ", disableAccountListCacheClear=" + this.disableAccountListCacheClear + ", returnPrevPage=" + this.returnPrevPage + ", finishTimeout=" + this.finishTimeout + ", isSecondTextRegular=" + this.isSecondTextRegular + ")";
    }
}
