package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.networking.model.cif.CIFAddress;
import com.dorvevel.networking.model.common.Card;

/**
 * A tab page of the older insurance application screen (missing class, written from
 * InsuranceApplicationActivity): an inner two-step pager, the application form (the card from the
 * card picker, the installment count and amount; on the home-owner page also the insured address
 * and the contract) and the confirm step (what is bought, the renewal choice, approve). The host
 * activity does the requests: the form's apply tells it onApplyConfirmed (on the home-owner page
 * with the chosen address's reference number and text), approve tells it executeApplication.
 */
public final class InsurancePageFragment extends BaseFragment {
    public final InsurancePageViews pageViews = new InsurancePageViews();
    public NonSwipeableViewPager stepPager;
    InsuranceType type;
    private boolean homeOwnerPage;
    private boolean contractAccepted;
    private CIFAddress selectedAddress;
    private View form;
    private View confirm;

    public static InsurancePageFragment newInstance(InsuranceType type) {
        InsurancePageFragment fragment = new InsurancePageFragment();
        fragment.type = type;
        fragment.pageViews.page = fragment;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurance_page, container, false);
        form = inflater.inflate(R.layout.insurance_page_form, container, false);
        confirm = inflater.inflate(R.layout.insurance_page_confirm, container, false);
        pageViews.installmentText = (TextView) form.findViewById(R.id.insurance_installment);
        pageViews.amountText = (TextView) form.findViewById(R.id.insurance_amount);
        pageViews.cardText = (TextView) form.findViewById(R.id.insurance_card);
        pageViews.cardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CardSelectionListener) getActivity()).openCardSelection();
            }
        });
        form.findViewById(R.id.insurance_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAddress();
            }
        });
        form.findViewById(R.id.insurance_contract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ContractListener) getActivity()).openContract();
            }
        });
        form.findViewById(R.id.insurance_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeOwnerPage) {
                    ((InsuranceActionListener) getActivity()).onApplyConfirmed(selectedAddress.getReferenceNo(), selectedAddress.getAddressString());
                } else {
                    ((InsuranceActionListener) getActivity()).onApplyConfirmed(0, "");
                }
            }
        });
        confirm.findViewById(R.id.insurance_approve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InsuranceActionListener) getActivity()).executeApplication(((CheckBox) confirm.findViewById(R.id.insurance_auto_renew)).isChecked());
            }
        });
        stepPager = (NonSwipeableViewPager) view.findViewById(R.id.insurance_step_pager);
        stepPager.setPagingEnabled(false);
        stepPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup pager, int position) {
                View page = position == 0 ? form : confirm;
                pager.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup pager, int position, Object page) {
                pager.removeView((View) page);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                return view == page;
            }
        });
        setHomeOwnerMode(type == InsuranceType.WARE);
        updateApply();
        return view;
    }

    public final void setHomeOwnerPage(Boolean homeOwnerPage) {
        this.homeOwnerPage = homeOwnerPage;
    }

    /** The home-owner page also asks for the insured address and the contract. */
    public final void setHomeOwnerMode(boolean homeOwner) {
        if (form == null) return;
        form.findViewById(R.id.insurance_address).setVisibility(homeOwner ? View.VISIBLE : View.GONE);
        form.findViewById(R.id.insurance_contract).setVisibility(homeOwner ? View.VISIBLE : View.GONE);
    }

    public final void setContractAccepted(boolean accepted) {
        contractAccepted = accepted;
        ((CheckBox) form.findViewById(R.id.insurance_contract)).setChecked(accepted);
        updateApply();
    }

    /** The user's addresses as the host loaded them; the chosen one is the insured home. */
    private void pickAddress() {
        if (pageViews.addresses == null) return;
        String[] items = new String[pageViews.addresses.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = pageViews.addresses.get(i).getAddressString();
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.kep_sigorta_19).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedAddress = pageViews.addresses.get(which);
                ((TextView) form.findViewById(R.id.insurance_address)).setText(selectedAddress.getAddressString());
                updateApply();
            }
        }).show();
    }

    /** Apply needs a card, and on the home-owner page the address and the accepted contract. */
    final void updateApply() {
        if (form == null) return;
        boolean ready = pageViews.selectedCard != null
                && (type != InsuranceType.WARE || selectedAddress != null && contractAccepted);
        form.findViewById(R.id.insurance_apply).setEnabled(ready);
    }

    /** The confirm step: the card, the amount, the installments and, where given, the address. */
    public final void showConfirmation(Card card, String amount, String installments, String confirmationCode) {
        LinearLayout rows = (LinearLayout) confirm.findViewById(R.id.insurance_confirm_rows);
        rows.removeAllViews();
        addRow(rows, R.string.money_transfers_28, InsurancePageViews.maskedNumber(card));
        addRow(rows, R.string.insurance_6, amount);
        addRow(rows, R.string.insurance_8, installments);
        if (confirmationCode != null && !confirmationCode.isEmpty()) {
            addRow(rows, R.string.kep_sigorta_15, confirmationCode);
        }
        stepPager.setCurrentItem(1);
    }

    private void addRow(LinearLayout rows, int label, String value) {
        TextView text = new TextView(rows.getContext());
        text.setText(getString(label) + ": " + value);
        rows.addView(text);
    }
}
