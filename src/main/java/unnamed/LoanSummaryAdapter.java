/*
 * Renders each loan summary as a list row that shows a type icon, the product name, the branch,
 * the reference and the amount. The constructor keeps the list and obtains a layout inflater.
 * getView then builds every row from the summary at that position and its nested loan details. The
 * icon is chosen first by the orange-limit flag and then by loan type, and the delayed flag
 * switches each icon to its exclamation variant.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.networking.model.common.Loan;
import com.dorvevel.networking.model.common.LoanSummary;

import java.util.List;

/**
 * Backs a list of loan summaries and builds a row view for each one.
 */
public final class LoanSummaryAdapter extends ArrayAdapter<LoanSummary> {
    /**
     * The same list that is handed to the superclass, so getView and the base adapter read
     * identical items.
     */
    private List<LoanSummary> loans = null;
    /**
     * Obtained once in the constructor from the context's layout inflater service and reused for
     * every row.
     */
    private LayoutInflater inflater;
    private Context context;

    public LoanSummaryAdapter(Context context, List<LoanSummary> loans) {
        super(context, R.layout.list_adapter_credit_item, loans);
        this.context = context;
        // Keeps a direct reference so getView can index the summaries without going through the
        // base adapter.
        this.loans = loans;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns a freshly inflated row for the position. The convertView passed in is overwritten
     * rather than reused, so no state from an earlier row can carry over.
     */
    @Override
    public final View getView(int position, View convertView,
                        ViewGroup parent) {

        LayoutInflater inflater = this.inflater;
        int layoutId = R.layout.list_adapter_credit_item;
        convertView = inflater.inflate(layoutId, null);

        // Enables the whole inflated hierarchy so that every child view starts in the enabled
        // state.
        ViewUtils.setEnabledRecursively((ViewGroup)convertView, true);

        ImageView icon = (ImageView) convertView.findViewById(R.id.img_credit_type);
        TextView product = (TextView) convertView.findViewById(R.id.txt_full_name);
        TextView branch = (TextView) convertView.findViewById(R.id.txt_branch);
        TextView reference = (TextView) convertView.findViewById(R.id.txt_reference);

        TextView loanAmount = (TextView) convertView.findViewById(R.id.txt_account_balance);
        TextView loanCurrency = (TextView) convertView.findViewById(R.id.txt_account_balance_currency);

        // Set the results into Views
        LoanSummary loan = loans.get(position);
        // The nested loan supplies the type code, the type description and the reference number,
        // while the summary itself supplies the flags, the account and the amount.
        Loan loanDetails = loan.getLoan();

        // The orange-limit flag takes priority over the loan type, so such a loan always gets a
        // diamond icon, whatever its type code.
        if (loan.isOrangeLimit()) {
            if (loan.isDelayed()) {
                icon.setImageResource(R.drawable.img_credit_big_diamond_exclamation);
            } else {
                icon.setImageResource(R.drawable.img_credit_big_diamond);
            }
        } else {
            // Each loan type maps to its own image pair, and the delayed flag picks the
            // exclamation variant within that pair.
            switch (loanDetails.getLoanTypeDetail().getTypeCode()) {
                case HouseLoan:
                    if (loan.isDelayed())
                        icon.setImageResource(R.drawable.img_credit_big_house_exclamation);
                    else
                        icon.setImageResource(R.drawable.img_credit_big_house);
                    break;
                case ConsumerLoan:
                    if (loan.isDelayed())
                        icon.setImageResource(R.drawable.img_credit_big_consumer_exclamation);
                    else
                        icon.setImageResource(R.drawable.img_credit_big_consumer);
                    break;
                // Staff loans use the same consumer images as consumer loans.
                case StaffLoan:
                    if (loan.isDelayed())
                        icon.setImageResource(R.drawable.img_credit_big_consumer_exclamation);
                    else
                        icon.setImageResource(R.drawable.img_credit_big_consumer);
                    break;
                case CarLoan:
                    if (loan.isDelayed())
                        icon.setImageResource(R.drawable.img_credit_big_car_exclamation);
                    else
                        icon.setImageResource(R.drawable.img_credit_big_car);
                    break;
                // Any other type code also falls back to the consumer images.
                default:
                    if (loan.isDelayed()) {
                        icon.setImageResource(R.drawable.img_credit_big_consumer_exclamation);
                    } else {
                        icon.setImageResource(R.drawable.img_credit_big_consumer);
                    }
            }
        }

        product.setText(loanDetails.getLoanTypeDetail().getTypeDescription());
        // The branch is shown as code, then a dash, then the name; for example, code 12 and name
        // "Center" give "12 - Center".
        branch.setText(String.format("%d - %s", loan.getAccount().getBranch().getCode(),
                loan.getAccount().getBranch().getName()));
        // The localized reference label is joined directly to the reference number, with no
        // separator added between them.
        reference.setText(String.format("%s%s", this.getContext().getString(R.string.txt_reference_code),
                loanDetails.getReferenceNumber()));
        // Formats the amount value with two decimal places, and the currency symbol goes in its
        // own view.
        loanAmount.setText(AmountFormatter2.formatDecimal(loan.getLoanAmount().getValue(), 2));
        loanCurrency.setText(loan.getLoanAmount().getCurrency().getSymbol());
        return convertView;
    }
}
