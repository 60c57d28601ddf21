/*
 * Shows a summary of an automatic payment order and lets the user save or cancel it. `newInstance`
 * stores the chosen card in the arguments, and `onCreate` reads it back. The account and the
 * preference type arrive later through their setters. `FillCheckBoxesAndButtons` lists the card
 * brand, the account number and the payment amount. It needs all three of those values plus
 * `listView`, so it can run only after `onCreateView` and both setters. The cancel and save
 * buttons are forwarded to the attached activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;

import com.dorvevel.ingmobil.activity.my_page.card_settings.AutomaticPaymentActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AutomaticPaymentOrderPreferenceType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

/**
 * Userin otomatik odeme icin belirledigi kartin secildigi ekrandir
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.Low)
public final class AutomaticPaymentCardFragment extends BaseFragment {

    private final String canonicalName = getClass().getCanonicalName();
    public ListView listView;
    private SectionButtonsView sectionButtons;

    public CardModel selectedCard;
    public Account account;
    public AutomaticPaymentOrderPreferenceType preferenceType;
    private AutomaticPaymentFragmentListener listener;

    /**
     * The card is stored as a Serializable under the same key that `onCreate` reads, so the value
     * survives the fragment being recreated from its arguments.
     */
    public static AutomaticPaymentCardFragment newInstance(CardModel cardModel) {
        AutomaticPaymentCardFragment fragment = new AutomaticPaymentCardFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_selected_card_model", cardModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view can be null or the user unauthorized; in either case `listView` and the buttons
        // stay unset, and `FillCheckBoxesAndButtons` must not be called.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isAuthorized() && view != null) {
            listView = (ListView) view.findViewById(R.id.list);
            sectionButtons = (SectionButtonsView) view.findViewById(R.id.sectionButtons);
            sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
                @Override
                public void onForwardClicked() {
                    // This relies on `listener` being set, which holds only between `onAttach` and
                    // `onDetach`.
                    listener.onConfirmClicked();
                }
                @Override
                public void onPreviousClicked() {
                    listener.onBackClicked();
                }
            });
            // With the PREVIOUS_AND_CONFIRM state, the previous button acts as cancel and the
            // confirm button as save; their clicks map to `onBackClicked` and `onConfirmClicked`
            // above.
            sectionButtons.setPreviousText(getString(R.string.all_cancel));
            sectionButtons.setConfirmText(getString(R.string.all_save));
            sectionButtons.setState(SectionButtonsView.ButtonState.PREVIOUS_AND_CONFIRM);
        }
        // This runs whether or not the view was built, re-enabling every view under the container.
        ViewUtils.setEnabledRecursively(container, true);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            // If no card was passed, `selectedCard` stays null until something assigns the public
            // field, and `FillCheckBoxesAndButtons` would then fail on it.
            if(getArguments().getSerializable("arg_selected_card_model") != null) {
                selectedCard = (CardModel) getArguments().getSerializable("arg_selected_card_model");
            }
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // The cast is to the concrete `AutomaticPaymentActivity`, so hosting this fragment in
            // any other activity throws here with the rethrown message.
            listener = (AutomaticPaymentActivity) context;
        } catch(ClassCastException castException) {
            throw new ClassCastException(context.toString() + " must implement AutomaticPaymentFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the fragment keeps no reference to the activity after it detaches.
        listener = null;
    }

    public void setPreferenceType(AutomaticPaymentOrderPreferenceType preferenceType) {
        this.preferenceType = preferenceType;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /** Lists what the order will hold: the card, the paying account and how much it pays. */
    public void FillCheckBoxesAndButtons() {
        // The rows come out in order: brand name, account number, then the amount text. A
        // preference of All picks the whole-balance string; any other value, null included, picks
        // the minimum-balance string.
        String[] rows = {selectedCard.getCardBrand().getBrandName(), account.getNumber(),
                getString(preferenceType == AutomaticPaymentOrderPreferenceType.All ? R.string.con_ac_all_balance : R.string.cards_minimum_balance_key)};
        // A fresh adapter replaces the previous one on each call, so calling the method again
        // after changing the account or preference redraws all three rows.
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public int getContentView() {
        // `BaseFragment` builds the view from this layout; it must contain the `list` and
        // `sectionButtons` ids that `onCreateView` looks up.
        return R.layout.fragment_automatic_payment_choose_card;
    }
}
