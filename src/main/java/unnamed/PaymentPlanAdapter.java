/*
 * Binds a loan's payment plans to list rows showing installment number, maturity date, installment
 * amount and either the paid amount or, in corporate sessions, the delay deduction. A plan with a
 * payment date counts as paid and gets a check icon and blue text; an unpaid plan gets a next icon
 * and a delay marker when late. Only the row at the first unpaid position, found once in the
 * constructor, gets a click handler, which reports the plan to the context acting as
 * OnPaymentPlanSelectListener.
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

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.bkr.PaymentPlan;

import java.util.List;

public final class PaymentPlanAdapter extends ArrayAdapter<PaymentPlan> {
    private LayoutInflater inflater;
    private List<PaymentPlan> paymentPlans;
    private Context context;
    private int firstUnpaidIndex;
    private OnPaymentPlanSelectListener listener;

    public PaymentPlanAdapter(Context context, List<PaymentPlan> paymentPlans) {
        super(context, R.layout.activity_item_payment_plan, paymentPlans);

        this.context = context;
        // The cast ties the adapter to a context that implements the listener; any other context
        // throws ClassCastException here.
        this.listener = (OnPaymentPlanSelectListener) context;

        this.paymentPlans = paymentPlans;

        // Computed only at construction, so later changes to the list do not move the selectable
        // row.
        findFirstUnpaidIndex(paymentPlans);

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no row carries over a
        // listener, icon or color from an earlier plan.
        View rowView = inflater.inflate(R.layout.activity_payment_plan_row, null);

        ViewUtils.setEnabledRecursively((ViewGroup) rowView, true);

        TextView installmentNoTextView = (TextView) rowView.findViewById(R.id.installment_no);
        TextView maturityDateTextView = (TextView) rowView.findViewById(R.id.date);
        TextView installmentAmountTextView = (TextView) rowView.findViewById(R.id.amount);
        TextView paidAmountTextView = (TextView) rowView.findViewById(R.id.paid_amount);

        ImageView delayIcon = (ImageView) rowView.findViewById(R.id.delay_image);
        ImageView toBePaidIcon = (ImageView) rowView.findViewById(R.id.tobepaid_icon);

        final PaymentPlan paymentPlan = paymentPlans.get(position);

        if (paymentPlan != null) {
            installmentNoTextView.setText(String.valueOf(paymentPlan.getInstallmentNo()));
            maturityDateTextView.setText(DateConverter.formatDateDDMMYYYY(paymentPlan.getMaturityDate()));
            installmentAmountTextView.setText(AmountFormatter2.formatAmount(paymentPlan.getInstallmentAmount()));
            // A null or zero paid amount shows "-"; a value of 0 renders "-" rather than a
            // formatted zero.
            if (paymentPlan.getPaidAmount() == null || paymentPlan.getPaidAmount().getValue() == 0) {
                paidAmountTextView.setText("-");
            } else {
                paidAmountTextView.setText(AmountFormatter2.formatAmount(paymentPlan.getPaidAmount()));
            }

            // Corporate rows hide the paid-amount column and show the delay deduction instead,
            // with the same "-" rule for null or zero.
            if (INGApplication.getInstance().isCorp) {
                TextView delayDeduction = (TextView) rowView.findViewById(R.id.delay_deduction);
                delayDeduction.setVisibility(View.VISIBLE);
                paidAmountTextView.setVisibility(View.GONE);
                if (paymentPlan.getDelayDeduction() == null || paymentPlan.getDelayDeduction().getValue() == 0) {
                    delayDeduction.setText("-");
                } else {
                    delayDeduction.setText(AmountFormatter2.formatAmount(paymentPlan.getDelayDeduction()));
                }
            }

            // The payment date decides the icon, the text colors and whether the row may become
            // clickable.
            if (paymentPlan.getPaymentDate() != null) {
                toBePaidIcon.setImageResource(R.drawable.yesil_tik);
                toBePaidIcon.setMaxWidth(11);
                toBePaidIcon.setMaxHeight(14);

                installmentNoTextView.setTextColor(rowView.getResources().getColor(R.color.TextBlueBold));
                maturityDateTextView.setTextColor(rowView.getResources().getColor(R.color.TextBlueLight));
                installmentAmountTextView.setTextColor(rowView.getResources().getColor(R.color.TextBlueLight));
                paidAmountTextView.setTextColor(rowView.getResources().getColor(R.color.TextBlueLight));
            } else {
                toBePaidIcon.setImageResource(R.drawable.next_icon);

                if (paymentPlan.isDelayed()) {
                    delayIcon.setVisibility(View.VISIBLE);
                }

                // Only the first unpaid installment can be selected
                if (position == firstUnpaidIndex) {
                    rowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onPlanSelected(paymentPlan);
                        }
                    });
                }
            }
        }

        return rowView;
    }

    /**
     * Walks the list up to the first plan with no payment date; e.g. paid, paid, unpaid gives 2.
     * With an empty list or every plan paid the index keeps its default 0, and then no row gets a
     * click handler, because a paid row 0 never gets one.
     */
    private void findFirstUnpaidIndex(List<PaymentPlan> paymentPlans) {
        int index = 0;
        for (PaymentPlan item : paymentPlans) {
            if (item.getPaymentDate() == null) {
                this.firstUnpaidIndex = index;
                break;
            }
            index++;
        }
    }

    public interface OnPaymentPlanSelectListener {
        public void onPlanSelected(PaymentPlan item);
    }
}
