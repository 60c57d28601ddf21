/*
 * A card operation screen where the user enters an amount and picks a start date and an end date,
 * with a summary of the chosen card shown above. The two click listeners open date pickers that
 * allow dates from one second before now up to ten years ahead, and they store those same bounds
 * in minDate and maxDate. The two date-set listeners then write the picked day into startCalendar
 * or endCalendar, clamp it, and rewrite the date texts. The start listener keeps start no later
 * than end, and the end listener also pulls start back and caps the span at 3652 days. Entering an
 * amount switches the section buttons' state, and the forward button asks actionHandler for the
 * Confirm step.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.VirtualCardOperationActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.VirtualCardMethodType;

import java.util.Calendar;
import java.util.Date;

public final class CardDateSelectFragment extends BaseFragment implements SectionButtonsView.OnSectionButtonsListener, AmountView.OnAmountFilledListener {
    /**
     * Public so the host can read or set these fields directly; cardModel must be assigned before
     * onCreateView for the summary to be drawn automatically.
     */
    public ImageView cardImage;
    public AmountView amountView;
    public CardModel cardModel;
    public Calendar endCalendar;
    public CardActionHandler actionHandler;
    public Calendar startCalendar;

    /**
     * Both stay null until a date picker has been opened once, and the date-set listeners skip
     * their min/max clamping while either is null.
     */
    private Date maxDate;
    private Date minDate;
    private ImageView cardLogo;
    private TextView brandNameText;
    private TextView cardNumberText;
    private TextView cardTypeText;
    private TextView principleNameText;
    private TextView availableLimitText;
    private TextView currencyText;
    private TextView endDateText;
    private TextView cardHolderText;
    private TextView startDateText;
    private SectionButtonsView sectionButtons;

    /**
     * Opens the start date picker; the picker's result goes to startDateSetListener, not back
     * through this listener.
     */
    private final View.OnClickListener startDateClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // The picker opens on the current start date.
            Calendar calendar = CardDateSelectFragment.this.startCalendar;
            DatePickerWrapper pickerWrapper = new DatePickerWrapper(CardDateSelectFragment.this.getActivity(), CardDateSelectFragment.this.startDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            DatePicker datePicker = pickerWrapper.dialog.getDatePicker();
            Calendar maxCalendar = Calendar.getInstance();
            // Upper bound is the same day and month ten years from now, keeping the current time
            // of day.
            maxCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR) + 10);
            // The lower bound is taken from a second Calendar read, one second earlier than that
            // moment.
            long minDateMillis = Calendar.getInstance().getTimeInMillis() - 1000L;
            datePicker.setMinDate(minDateMillis);
            datePicker.setMaxDate(maxCalendar.getTimeInMillis());
            pickerWrapper.dialog.show();
            // Stored after show() because the date-set callback only fires later, on user action,
            // so by then these fields hold this dialog's bounds.
            minDate = new Date(minDateMillis);
            maxDate = maxCalendar.getTime();
        }
    };

    /**
     * Same bounds as the start picker, but opened on endCalendar's date and reporting to
     * endDateSetListener.
     */
    private final View.OnClickListener endDateClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            Calendar calendar = CardDateSelectFragment.this.endCalendar;
            DatePickerWrapper pickerWrapper = new DatePickerWrapper(CardDateSelectFragment.this.getActivity(), CardDateSelectFragment.this.endDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            DatePicker datePicker = pickerWrapper.dialog.getDatePicker();
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR) + 10);
            long minDateMillis = Calendar.getInstance().getTimeInMillis() - 1000L;
            datePicker.setMinDate(minDateMillis);
            datePicker.setMaxDate(maxCalendar.getTimeInMillis());
            pickerWrapper.dialog.show();
            minDate = new Date(minDateMillis);
            maxDate = maxCalendar.getTime();
        }
    };

    /**
     * Writes the picked year, month and day into the existing startCalendar, so the time of day it
     * already held is kept unless a later step replaces it.
     */
    private final DatePickerDialog.OnDateSetListener startDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
            Calendar nowDate = Calendar.getInstance();
            startCalendar.set(Calendar.YEAR, year);
            startCalendar.set(Calendar.MONTH, month);
            startCalendar.set(Calendar.DAY_OF_MONTH, day);

            if (minDate != null && maxDate != null) {
                Calendar calendar = Calendar.getInstance();
                // When the picked day fails the check against minDate, startCalendar becomes a new
                // Calendar set to minDate; otherwise, failing the check against maxDate snaps it
                // to maxDate.
                if (!AmountFormatter2.isNotExpired(day, month, year, minDate)) {
                    calendar.setTime(minDate);
                    // The field is replaced with a new object, not mutated, so any other reference
                    // to the old Calendar no longer tracks the start date.
                    startCalendar = calendar;
                } else if (!AmountFormatter2.isNotAfter(day, month, year, maxDate)) {
                    calendar.setTime(maxDate);
                    startCalendar = calendar;
                }
            }

            // A past pick on a day of month other than today's is moved to the current moment.
            // Today itself is let through because startCalendar carries a time of day from its
            // creation, which can read as before nowDate.
            if (startCalendar.before(nowDate) && day != nowDate.get(Calendar.DAY_OF_MONTH)) {
                startCalendar.setTime(nowDate.getTime());
            }

            // Keeps start no later than end by pushing end forward to the same instant and
            // refreshing its text before the start text is written.
            if (startCalendar.after(endCalendar)) {
                endCalendar.setTime(startCalendar.getTime());
                endDateText.setText(DateConverter.formatDate(endCalendar.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR));
            }
            startDateText.setText(DateConverter.formatDate(startCalendar.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR));

        }
    };

    /**
     * Mirror of the start listener for the end date, with two extra steps: pulling start back when
     * end precedes it, and capping the range length.
     */
    private final DatePickerDialog.OnDateSetListener endDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
            Calendar nowDate = Calendar.getInstance();
            endCalendar.set(Calendar.YEAR, year);
            endCalendar.set(Calendar.MONTH, month);
            endCalendar.set(Calendar.DAY_OF_MONTH, day);

            if (minDate != null && maxDate != null) {
                Calendar calendar = Calendar.getInstance();
                if (!AmountFormatter2.isNotExpired(day, month, year, minDate)) {
                    calendar.setTime(minDate);
                    endCalendar = calendar;
                } else if (!AmountFormatter2.isNotAfter(day, month, year, maxDate)) {
                    calendar.setTime(maxDate);
                    endCalendar = calendar;
                }
            }

            if (endCalendar.before(nowDate) && day != nowDate.get(Calendar.DAY_OF_MONTH)) {
                endCalendar.setTime(nowDate.getTime());
            }
            // The end text is written here, before the range checks below, which may overwrite it
            // again.
            endDateText.setText(DateConverter.formatDate(endCalendar.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR));

            // Rather than rejecting the pick, start moves back to the new end, so the range
            // becomes a single day.
            if (endCalendar.before(startCalendar)) {
                startCalendar.setTime(endCalendar.getTime());
                startDateText.setText(DateConverter.formatDate(startCalendar.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR));
            }

            // Calendar ten years allowing for leap days: 365 × 10 plus two or three leap days, and
            // the code uses 3652.
            long days = 3652; // 10 years
            // The millisecond difference divided by 86,400,000 gives whole days, truncated. For
            // example, end ten years and five days after start gives about 3657, which is over
            // 3652, so end is reset.
            if (((endCalendar.getTime().getTime() - startCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24)) > days) {
                endCalendar.setTime(startCalendar.getTime());
                // End becomes start's month, day and time with the year plus ten, for example
                // start in one year gives end on the same day ten years later.
                endCalendar.set(Calendar.YEAR, startCalendar.get(Calendar.YEAR) + 10);
                endDateText.setText(DateConverter.formatDate(endCalendar.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base class builds the root view; all lookups below search inside it.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.cardImage = (ImageView) onCreateView.findViewById(R.id.cardImage);
        this.cardLogo = (ImageView) onCreateView.findViewById(R.id.cardLogo);
        this.brandNameText = (TextView) onCreateView.findViewById(R.id.brandName);
        this.cardNumberText = (TextView) onCreateView.findViewById(R.id.cardNumber);
        this.cardTypeText = (TextView) onCreateView.findViewById(R.id.cardType);
        this.principleNameText = (TextView) onCreateView.findViewById(R.id.principleName);
        this.availableLimitText = (TextView) onCreateView.findViewById(R.id.availableLimit);
        this.currencyText = (TextView) onCreateView.findViewById(R.id.currency);
        this.cardHolderText = (TextView) onCreateView.findViewById(R.id.cardHolderName);
        this.sectionButtons = (SectionButtonsView) onCreateView.findViewById(R.id.sectionButtons);
        this.amountView = (AmountView) onCreateView.findViewById(R.id.amountView);
        this.startDateText = (TextView) onCreateView.findViewById(R.id.startDate);
        this.endDateText = (TextView) onCreateView.findViewById(R.id.endDate);
        ImageView startDateIcon = (ImageView) onCreateView.findViewById(R.id.ivStartDate);
        ImageView endDateIcon = (ImageView) onCreateView.findViewById(R.id.ivEndDate);
        // Both calendars must exist before getFormattedStartDate runs, since it reads
        // startCalendar.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        startDateText.setText(getFormattedStartDate());
        // Both calendars were just set to now, so the start date string also serves for the end
        // field.
        endDateText.setText(getFormattedStartDate());
        startDateText.setOnClickListener(startDateClickListener);
        endDateText.setOnClickListener(endDateClickListener);
        startDateIcon.setOnClickListener(startDateClickListener);
        endDateIcon.setOnClickListener(endDateClickListener);
        this.sectionButtons.setOnSectionButtonsListener(this);
        this.sectionButtons.setState(SectionButtonsView.ButtonState.STATE_1);
        this.amountView.setOnDecimalAmountFilledListener(this);
        // Only draws the card if it was assigned before view creation; a later assignment needs an
        // explicit showCard call.
        if (this.cardModel != null) {
            showCard(this.cardModel);
        }

        return onCreateView;
    }

    /**
     * Fills the card summary and prepares the amount field, then focuses it and raises the
     * keyboard after a short delay.
     */
    public final void showCard(CardModel cardModel) {
        // The image and logo are always hidden, even when cardModel is null.
        this.cardImage.setVisibility(View.GONE);
        this.cardLogo.setVisibility(View.GONE);
        if (cardModel != null) {
            this.brandNameText.setText(cardModel.getCardBrand().getBrandName());
            try {
                // The stored card number is decrypted and then masked. On any failure the previous
                // text stays and the error is logged.
                this.cardNumberText.setText(AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(cardModel.getCard().getCardNumber()), AmountFormatter2.CardMaskFormat.MASKED));
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logError();
            }
            this.cardTypeText.setVisibility(View.GONE);
            this.principleNameText.setText(cardModel.getCardBrand().getPrincipleName());
            this.availableLimitText.setText(AmountFormatter2.formatDecimal(cardModel.getAvailableLimit().getValue(), 2));
            this.currencyText.setText(cardModel.getAvailableLimit().getCurrency().getSymbol());
            this.cardHolderText.setText(cardModel.getCardHolder().getFullName());
            this.amountView.setCurrency(cardModel.getAvailableLimit().getCurrency().getSymbol());
            this.amountView.setShowCurrencyWhenFocused(true);

            // The host activity is cast to VirtualCardOperationActivity, so this fragment only
            // works inside it. For any method type other than CREATE, the amount field is
            // prefilled with the card's current available limit.
            if (!((VirtualCardOperationActivity) getActivity()).methodType.equals(VirtualCardMethodType.CREATE)) {
                this.amountView.setAmount(this.cardModel.getAvailableLimit().getValue() + "");
            }
            this.amountView.requestFocus();
        }

        // Runs 100 ms later, even when cardModel is null. getActivity() must still return an
        // activity then, or the keyboard call fails.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                amountView.getEtAmountDecimal().requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(amountView.getEtAmountDecimal(), InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    @Override
    public final int getContentView() {
        return R.layout.fragment_card_date_select;
    }

    private String getFormattedStartDate() {
        return DateConverter.formatDate(startCalendar.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);
    }

    @Override
    public final void onForwardClicked() {
        // actionHandler must be set by the host before the user can press forward.
        this.actionHandler.onStepChanged(CardAction.Confirm);
    }

    @Override
    public final void onPreviousClicked() {
    }

    /**
     * The flag is ignored; the decision is based on the parsed amount. A positive amount, or
     * exactly the text "0,0", enables STATE_3; anything else falls back to STATE_1.
     */
    @Override
    public final void onAmountFilled(boolean filled) {
        if (this.amountView.getAmount() > 0 || this.amountView.getAmountString().equals("0,0")) {
            this.sectionButtons.setState(SectionButtonsView.ButtonState.STATE_3);
        } else {
            this.sectionButtons.setState(SectionButtonsView.ButtonState.STATE_1);
        }
    }
}
