/*
 * A login-screen option built around one saved favourite transaction, which is required and
 * null-checked in the constructor. The summary shows the favourite's name inside an HTML-formatted
 * resource. launch hands the favourite's id to a FavouriteTransactionRouter, which loads that
 * transaction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.mbr.FavouriteTransactionModel;

public final class FavouriteTransactionLoginOption implements ExternalLoginAction {

    /**
     * Set once in the constructor; getSummary reads its name and launch reads its id.
     */
    private final FavouriteTransactionModel favouriteTransaction;

    public FavouriteTransactionLoginOption(FavouriteTransactionModel favouriteTransactionModel) {
        Intrinsics.checkParameterIsNotNull(favouriteTransactionModel, "favouriteTransactionModel");
        this.favouriteTransaction = favouriteTransactionModel;
    }

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string = context.getString(R.string.diger_10);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.diger_10)");
        return string;
    }

    @Override
    public CharSequence getSummary(Context context, boolean longSummary) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The name is formatted into the resource first and the result is then parsed as HTML, so
        // markup in the resource or in the name is rendered as styled text.
        Spanned fromHtml = Html.fromHtml(context.getString(R.string.favourite_login_summary, this.favouriteTransaction.getFavouriteName()));
        Intrinsics.checkExpressionValueIsNotNull((Object) fromHtml, "Html.fromHtml(context.ge…tionModel.favouriteName))");
        return fromHtml;
    }

    @Override
    public void launch(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The context must be a BaseActivity, since it is cast for the router.
        FavouriteTransactionRouter favouriteTransactionRouter = new FavouriteTransactionRouter(
                (BaseActivity) context, false);
        Long id = this.favouriteTransaction.getId();
        // A null id throws here, before the router is called, because it is unboxed to a long
        // next.
        Intrinsics.checkExpressionValueIsNotNull(id, "favouriteTransactionModel.id");
        favouriteTransactionRouter.loadFavouriteTransaction(id.longValue());
    }
}
