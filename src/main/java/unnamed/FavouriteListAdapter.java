/*
 * Lists favourite transactions in swipeable rows and turns row taps into actions on the hosting
 * FavouriteListActivity. getView inflates a row once, keeps its child views in a ViewHolder stored
 * as the row's tag, and rebinds name and type on each call. Tapping the row content hides the
 * activity's empty view and buttons, asks its presenter for the transaction detail and records the
 * selection. Tapping the action area posts a delete request when the session has the Low auth
 * level and otherwise shows an authorization message. Row open events go to the public listener
 * field.
 */
package unnamed;

import android.content.Context;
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
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.FavouriteTransactionModel;
import com.dorvevel.networking.model.request.favourite_transactions.DeleteFavouriteTransactionRequest;

import java.util.ArrayList;

public final class FavouriteListAdapter extends ArrayAdapter<FavouriteTransactionModel> implements SwipeLayout.SwipeListener {
    private LayoutInflater inflater;
    /**
     * Holder of the row most recently bound; getView reassigns it on every call, so it only means
     * something inside one getView run.
     */
    private ViewHolder holder;
    private ArrayList<FavouriteTransactionModel> items;
    /**
     * Must be a FavouriteListActivity, because both click handlers cast it.
     */
    private final Context context;
    private final String tag;
    /**
     * Receives onOpen events from every row; it must be assigned before any row can be swiped
     * open, since onOpen calls it without a null check.
     */
    public FavouriteListAdapter.SwipeListener listener;

    public FavouriteListAdapter(Context context, ArrayList<FavouriteTransactionModel> items) {
        super(context, R.layout.cell_favourite_swipe, items);
        this.tag = this.getClass().getCanonicalName();

        this.items = items;
        this.context = context;
    }

    public interface SwipeListener {
        void onSwipe(SwipeLayout layout);
    }

    /**
     * Views looked up once per inflated row and kept in the row's tag, so a reused row skips
     * findViewById.
     */
    public static final class ViewHolder {
        SwipeLayout swipeLayout;
        LinearLayout contentLayout;
        TextView nameText;
        TextView typeText;
        ImageView iconView;
        RelativeLayout actionLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
            this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");

            convertView = this.inflater.inflate(R.layout.cell_favourite_swipe, parent, false);
            ViewUtils.setEnabledRecursively((ViewGroup) convertView, true);
            this.holder = new ViewHolder();

            this.holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipeLayout);
            this.holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.contentLayout);
            this.holder.nameText = (TextView) convertView.findViewById(R.id.name);
            this.holder.typeText = (TextView) convertView.findViewById(R.id.type);
            this.holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            this.holder.actionLayout = (RelativeLayout) convertView.findViewById(R.id.actionLayout);

            // Registered only when the row is first inflated, so a reused row does not collect
            // extra listeners.
            this.holder.swipeLayout.addSwipeListener(this);
            convertView.setTag(this.holder);
        } else {
            // A reused row takes the holder stored at inflation instead of searching its views
            // again.
            this.holder = (ViewHolder) convertView.getTag();
        }
        final FavouriteTransactionModel favourite = this.items.get(position);
        // A null item returns the row unbound, so a recycled row keeps its previous text and click
        // handlers.
        if (favourite == null) {
            return convertView;
        } else {
            String transferType = favourite.getTransferType();
            this.holder.typeText.setText(transferType);
            this.holder.nameText.setText(favourite.getFavouriteName());
            // Handlers are set again on each bind and capture this position's item, replacing any
            // handler left from the row's earlier use.
            this.holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FavouriteListActivity activity = (FavouriteListActivity) FavouriteListAdapter.this.context;
                    Long favouriteId = favourite.getId();
                    if (activity.emptyView != null) {
                        activity.emptyView.setVisibility(View.INVISIBLE);
                    }
                    if (activity.addButton != null) {
                        activity.addButton.setVisibility(View.INVISIBLE);
                    }
                    if (activity.editButton != null) {
                        activity.editButton.setVisibility(View.INVISIBLE);
                    }

                    // Detail loading is skipped when the activity has no presenter, but the
                    // selection below is still recorded.
                    if (activity.favouritePresenter != null) {
                        activity.favouritePresenter.loadTransactionDetail(favouriteId);
                    }

                    ((FavouriteListActivity) FavouriteListAdapter.this.context).selectedFavourite = favourite;
                }
            });
            this.holder.actionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deleting runs only when hasAuthLevel(Low) is true; otherwise control falls
                    // past this block to the authorization message.
                    if (INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
                        ((FavouriteListActivity) FavouriteListAdapter.this.context).onListSwipe((SwipeLayout) null);
                        FavouriteListActivity activity = (FavouriteListActivity) FavouriteListAdapter.this.context;
                        FavouriteTransactionPresenter presenter = activity.favouritePresenter;
                        Long id = favourite.getId();

                        FavouriteTransactionApi transactionApi = presenter.transactionService;
                        FavouriteRemoveCallback requestListener = new FavouriteRemoveCallbackImpl(presenter);

                        // The request names the favourite by its id and carries the session's
                        // request header.
                        DeleteFavouriteTransactionRequest request = new DeleteFavouriteTransactionRequest();
                        request.setmRecordedTransferId(id);
                        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        try {
                            // onBeforeRequest is called before the post; if building or posting
                            // throws, the catch calls onAfterRequest so the pair stays matched.
                            requestListener.onBeforeRequest();
                            ApiService apiService = INGApplication.getInstance().apiClient;
                            FavouriteRemoveResponseHandler responseListener = new FavouriteRemoveResponseHandler(transactionApi, requestListener);
                            FavouriteRemoveErrorCallback errorListener = new FavouriteRemoveErrorCallback(transactionApi, requestListener);
                            // Posts to baseUrl plus the delete path; the response handler and the
                            // error handler both wrap the transaction API and the same remove
                            // callback.
                            apiService.client.postJson(apiService.baseUrl + "/favourite/transaction/delete",
                                    apiService.toJsonObject(request),
                                    apiService.headerToMap(request.getHeader()),
                                    responseListener,
                                    errorListener,
                                    request.getResponseType());
                            // Returning here keeps the authorization message below from showing
                            // after a delete.
                            return;
                        } catch (Exception e) {
                            requestListener.onAfterRequest();
                            return;
                        }
                    }
                    ((FavouriteListActivity) FavouriteListAdapter.this.context).onListSwipe((SwipeLayout) null);
                    ((FavouriteListActivity) FavouriteListAdapter.this.context).showAuthorizationMessage();
                }
            });
        }
        return convertView;
    }

    /**
     * Only the open event is forwarded; the start and close events do nothing.
     */
    @Override
    public final void onOpen(SwipeLayout layout) {
        this.listener.onSwipe(layout);
    }

    @Override
    public final void onStartOpen(SwipeLayout layout) {
    }

    @Override
    public final void onStartClose() {
    }

    @Override
    public final void onClose() {
    }
}
