/*
 * Success-page action that opens FavouriteAddActivity with the transaction id and type name it was
 * built with, so the finished transaction can be saved as a favourite.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.favourites.FavouriteAddActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class FavouriteAddAction implements SuccessAction {
    private Long transactionId;
    private String transactionTypeName;

    public FavouriteAddAction(Long transactionId, String transactionTypeName) {
        this.transactionId = transactionId;
        this.transactionTypeName = transactionTypeName;
    }

    public String getLabel(Context context) {
        return context.getString(R.string.success_add_favourite);
    }

    public void perform(SuccessActivity activity) {
        Intent intent = new Intent(activity, FavouriteAddActivity.class);
        // transactionId is a boxed Long, so this call resolves to the Serializable overload
        // without unboxing; a null id is stored as null instead of throwing.
        intent.putExtra("TRANSACTION_ID", this.transactionId);
        intent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", this.transactionTypeName);
        activity.startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
