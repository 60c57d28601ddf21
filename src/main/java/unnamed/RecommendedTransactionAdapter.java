/*
 * Binds recommended transactions to swipeable list rows, showing the explanation as title and a
 * category label derived from the transaction type as subtitle. The adapter registers itself as
 * swipe listener on each inflated row and forwards only the open event to the SwipeActionListener
 * in its public field. Tapping a row's content opens the add-to-favourites screen for that item,
 * while tapping its action area removes the item through the hosting activity's presenter or shows
 * an authorization message. Both tap paths cast the adapter's context to FavouriteListActivity, so
 * the adapter works only when created with that activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.favourites.FavouriteListActivity;
import com.dorvevel.ingmobil.activity.favourites.RecommendedToFavouriteAddActivity;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.RecommendedTransactionModel;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.ArrayList;

public final class RecommendedTransactionAdapter extends ArrayAdapter<RecommendedTransactionModel> implements SwipeLayout.SwipeListener {

    /**
     * Must be assigned before any row is swiped open, because onOpen calls it without a null
     * check.
     */
    public SwipeActionListener listener;
    private LayoutInflater inflater;
    private ArrayList<RecommendedTransactionModel> items;
    private final String className = getClass().getCanonicalName();
    private final Context context;
    private ViewHolder holder;

    /**
     * The list is kept by reference and also handed to ArrayAdapter, so both read the same items.
     */
    public RecommendedTransactionAdapter(Context context, ArrayList<RecommendedTransactionModel> recommendedList) {
        super(context, R.layout.cell_recommended_swipe, recommendedList);
        this.items = recommendedList;
        this.context = context;
    }

    @Override
    public void onStartOpen(SwipeLayout swipeLayout) {//We don't need to override this method, but it's needed
    }

    @Override
    public void onClose() {//We don't need to override this method, but it's needed
    }

    @Override
    public void onStartClose() {//We don't need to override this method, but it's needed
    }

    @Override
    public void onOpen(SwipeLayout swipeLayout) {
        listener.onSwipe(swipeLayout);//Send the swipe event to the listener
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Inflates only when no recycled view is given; otherwise the holder saved in the tag is
        // reused, so the findViewById lookups happen once per row view.
        if (view == null) {
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.cell_recommended_swipe, parent, false);
            ViewUtils.setEnabledRecursively((ViewGroup) view, true);
            holder = new ViewHolder();
            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.favourite_listItem_contentLayout);
            holder.titleText = (TextView) view.findViewById(R.id.swipe_title);
            holder.subtitleText = (TextView) view.findViewById(R.id.swipe_subtitle);
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            holder.actionLayout = (RelativeLayout) view.findViewById(R.id.favourite_listItem_deleteBtn);

            // Registered only at inflation, so a recycled row never has the adapter added as a
            // listener twice.
            holder.swipeLayout.addSwipeListener(this);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null element leaves the row's texts and click listeners as the recycled view last had
        // them.
        final RecommendedTransactionModel transaction = items.get(position);

        if (transaction != null) {

            TransactionType type = transaction.getTransactionType();

            // A null type clears the subtitle, since a recycled row could still show an earlier
            // label.
            if (type != null) {

                // Default label, kept for every type the switch does not name.
                String typeStr = context.getString(R.string.favourite_type_other);

                // Groups types into labels: intra-bank and future-dated intra-bank transfers get
                // the transfer label, EFT variants the EFT label, bill payment without order the
                // bill label, instant GSM payment the top-up label; for example
                // FutureDatedEFTToIBAN gets the EFT label.
                switch (type) {
                    case IntraBankToOwnAccount:
                    case IntraBankToIBAN:
                    case IntraBankToDebitCard:
                    case IntraBankToAccount:
                    case IntraBankFromCreditCardToIBAN:
                    case FutureDatedIntraBankToIBAN:
                    case FutureDatedIntraBankToDebitCard:
                    case FutureDatedIntraBankToAccount:
                    case FutureDatedIntraBankToOwnAccount:
                        typeStr = context.getString(R.string.favourite_type_transfer);
                        break;
                    case EFTToCreditCard:
                    case EFTToAccount:
                    case EFTToIBAN:
                    case FutureDatedEFTToCreditCard:
                    case FutureDatedEFTToIBAN:
                        typeStr = context.getString(R.string.favourite_type_eft);
                        break;
                    case BillPaymentWithoutOrder:
                        typeStr = context.getString(R.string.favourite_type_bill);
                        break;
                    case InstantGsmPayment:
                        typeStr = context.getString(R.string.favourite_type_top_up);
                        break;
                    default:
                        break;
                }
                holder.subtitleText.setText(typeStr);
            } else {
                holder.subtitleText.setText("");
            }

            holder.titleText.setText(transaction.getTransactionExplanation());

            // Listeners are set on every bind, not just at inflation, so they capture this
            // position's transaction instead of the one a recycled row showed before.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FavouriteListActivity activity = (FavouriteListActivity) context;
                    RecommendedTransactionModel model = transaction;
                    // The model travels as an Intent extra under the key recommendedTransaction,
                    // so its type must be storable in an Intent.
                    Intent i = new Intent(activity, RecommendedToFavouriteAddActivity.class);
                    i.putExtra("recommendedTransaction", model);
                    activity.startActivityAndFinish(i, true);
                }
            });

            //When remove button is clicked.
            holder.actionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both branches first close the open swipe through onListSwipe(null); removal
                    // by id runs only when the Low auth level is held, otherwise the activity
                    // shows its authorization message.
                    if (INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
                        ((FavouriteListActivity) context).onListSwipe(null);//Close the swipe when click remove
                        FavouriteListActivity activity = (FavouriteListActivity) context;
                        RecommendedTransactionModel model = transaction;
                        activity.recommendedPresenter.removeRecommendedTransaction(model.getId());
                    } else {
                        ((FavouriteListActivity) context).onListSwipe(null);//Close the swipe when click remove
                        ((FavouriteListActivity) context).showAuthorizationMessage();
                    }

                }
            });
        }

        return view;
    }

    /**
     * Child views of one row, cached in the row's tag at inflation.
     */
    public static final class ViewHolder {
        SwipeLayout swipeLayout;
        LinearLayout contentLayout;
        TextView titleText;
        TextView subtitleText;
        ImageView iconView;
        RelativeLayout actionLayout;
    }

    public interface SwipeActionListener {
        void onSwipe(SwipeLayout swipeLayout);//Listen for swipe event
    }

}
