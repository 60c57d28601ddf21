/*
 * Binds rule models to flippable card rows in a RecyclerView, either from a plain rule list or
 * from calendar items that each wrap a rule plus an execution status. Each bind first resets the
 * views a previous binding may have changed. It then fills four text lines and an icon from the
 * rule type, a hybrid personal-note relation and reminder data, and wires edit, delete, restore
 * and notify buttons to the RuleActionListener according to rule status. Calendar mode also colors
 * the card by success or failure. Each view holder owns a ValueAnimator that flips the card
 * between front and back faces on tap unless the rule is read-only.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CalendarItemRule;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.EftAccount;
import com.dorvevel.networking.model.common.OARuleStatusEnum;
import com.dorvevel.networking.model.common.OaComponentModel;
import com.dorvevel.networking.model.common.OaPersonalNoteModel;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.OaRuleType;
import com.dorvevel.networking.model.common.Reminder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder casts each holder to RuleViewHolder,
 * the only type onCreateViewHolder creates.
 */
public final class RuleListAdapter extends RecyclerView.Adapter {

    /**
     * Selects which list backs the adapter; only the calendar constructor sets it true, and
     * getItemCount and onBindViewHolder read the matching list.
     */
    boolean showingCalendarItems = false;
    Context context;
    RuleActionListener listener;
    List<OaRuleModel> ruleModels;
    private List<CalendarItemRule> calendarItems;
    /**
     * Every holder created is appended here; nothing in this class removes from the list.
     */
    private ArrayList<RuleViewHolder> viewHolders = new ArrayList<>();
    /**
     * Rule of the row bound most recently; it is overwritten on each bind and copied into the
     * holder, whose copy is what the click listeners read.
     */
    private OaRuleModel currentRule;

    public RuleListAdapter(Context context, List<OaRuleModel> ruleModels, RuleActionListener listener) {
        this.context = context;
        this.ruleModels = ruleModels;
        this.listener = listener;
    }

    /**
     * Both constructors take a List with the same erasure, so the extra byte parameter is what
     * lets this overload exist; ruleModels stays null in this mode.
     */
    public RuleListAdapter(Context context, List<CalendarItemRule> calendarItems, RuleActionListener listener, byte calendarMode) {
        this.context = context;
        this.listener = listener;
        this.calendarItems = calendarItems;
        this.showingCalendarItems = true;
    }

    @Override
    public final int getItemCount() {
        // Returns 0 rather than failing when the active list is null, e.g. calendar mode with
        // calendarItems null yields 0.
        return showingCalendarItems ? calendarItems != null ? calendarItems.size() : 0 : ruleModels != null ? ruleModels.size() : 0;
    }

    /**
     * @see android.widget.TextView#setText(CharSequence)
     */
    private static void setHtmlText(TextView targetView, String htmlText) {
        // Html.fromHtml(String) is deprecated from API 24 (N), where the overload taking
        // FROM_HTML_MODE_LEGACY keeps the older parsing behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            targetView.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            targetView.setText(Html.fromHtml(htmlText));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule, parent, false);
        ViewUtils.setEnabledRecursively(inflate, false);
        RuleViewHolder viewHolder = new RuleViewHolder(inflate);
        viewHolders.add(viewHolder);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OaRuleDataHolder ruleData;
        // Stays empty in rule-list mode, so the Success and Failure checks at the end of the bind
        // never match there.
        String calendarItemStatus = "";
        RuleViewHolder viewHolder = (RuleViewHolder) holder;
        Context context = viewHolder.itemView.getContext();

        if (!showingCalendarItems) {
            currentRule = ruleModels.get(position);
        } else {
            // In calendar mode the rule comes from the calendar item, together with its execution
            // status string.
            currentRule = calendarItems.get(position).getOaRuleModel();
            calendarItemStatus = calendarItems.get(position).getStatus();
        }

        viewHolder.rule = currentRule;
        // The holder extracts the currency, amount, accounts, card, bank, IBAN and reminder read
        // below; each is null-checked before use.
        ruleData = new OaRuleDataHolder(viewHolder.rule);

        // Reset block: holders are recycled, so the icons, visibilities, listeners, gravities,
        // alphas, colors and background that later branches change are restored to defaults before
        // any branching.
        viewHolder.mainIcon.setImageDrawable(null);

        viewHolder.subIcon.setVisibility(View.VISIBLE);
        viewHolder.subIcon.setImageResource(R.drawable.ic_arrow_right_dark);

        viewHolder.detailsRow.setVisibility(View.GONE);
        viewHolder.statusRow.setVisibility(View.VISIBLE);

        viewHolder.subtitleLayout.setVisibility(View.VISIBLE);
        viewHolder.titleLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        viewHolder.subtitleLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        viewHolder.notifyAction.setOnClickListener(null);
        viewHolder.primaryAction.setOnClickListener(null);
        viewHolder.secondaryAction.setOnClickListener(null);

        viewHolder.notifyAction.setVisibility(View.GONE);
        viewHolder.primaryAction.setVisibility(View.GONE);
        viewHolder.secondaryAction.setVisibility(View.GONE);

        viewHolder.totalText.setVisibility(View.GONE);
        viewHolder.statusText.setVisibility(View.GONE);
        viewHolder.personalNoteText.setVisibility(View.GONE);

        viewHolder.leftPanel.setAlpha(1.0f);
        viewHolder.contentView.setAlpha(1.0f);
        viewHolder.rightPanel.setAlpha(1.0f);
        viewHolder.cardFront.setCardBackgroundColor(viewHolder.getWhiteColor());
        viewHolder.cardBack.setCardBackgroundColor(viewHolder.getWhiteColor());

        viewHolder.secondaryText.setVisibility(View.VISIBLE);
        viewHolder.quaternaryText.setVisibility(View.VISIBLE);

        // Clears a success or failure background left over from a previous calendar-mode bind.
        viewHolder.cardContainer.setBackgroundDrawable(null);

        // A recycled holder may still show its back face; reversing with zero duration snaps it to
        // the front, then the 300 ms duration is restored for later taps.
        if (viewHolder.isFlipped()) {
            viewHolder.flipAnimator.setDuration(0);
            viewHolder.flipAnimator.reverse();
            viewHolder.flipAnimator.setDuration(300);
        }

        // Description is parsed as HTML when present; a hybrid personal-note rule later replaces
        // it with the plain if-text.
        if (viewHolder.rule.getDefinedRuleDescription() != null) {
            setHtmlText(viewHolder.descriptionText, viewHolder.rule.getDefinedRuleDescription());
        } else {
            viewHolder.descriptionText.setText("");
        }

        viewHolder.thenText.setText(viewHolder.rule.getRuleThenDescription());

        // These locals are filled by the type, hybrid and reminder steps below and written to the
        // views in one place after them; a null text leaves its TextView empty and icon 0 leaves
        // no image.
        String primaryText = null;
        String secondaryText = null;
        String tertiaryText = null;
        String quaternaryText = null;
        int icon = 0;

        // A null rule type skips both type switches, leaving the texts and icon to the hybrid and
        // reminder steps.
        if (viewHolder.rule.getRuleType() != null) {
            switch (viewHolder.rule.getRuleType()) {
                case Notify:

                    icon = R.drawable.ic_rules_notification;

                    viewHolder.hideStatusRow();

                    // The notify button appears only for non-hybrid rules outside calendar mode
                    // that have related rules or belong to the payments category.
                    boolean hasRelations = viewHolder.rule.getAvailableRelatedRuleList() != null && viewHolder.rule.getAvailableRelatedRuleList().size() > 0;
                    boolean isPayment = viewHolder.rule.getCategoryId() != null && viewHolder.rule.getCategoryId().equals("NT_Payments");
                    if (!viewHolder.rule.isHybridRule() && !showingCalendarItems && (hasRelations || isPayment)) {
                        viewHolder.notifyAction.setVisibility(View.VISIBLE);
                        viewHolder.notifyAction.setImageResource(R.drawable.ic_rules_notify);
                        viewHolder.notifyAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onRuleNotify(viewHolder.rule);
                            }
                        });
                    }

                    // At most one of three layouts applies: a currency rate (status row with
                    // symbol and a 4-decimal rate), a source account, or a card; the last two hide
                    // the status row and use the details row instead.
                    if (ruleData.currency != null && ruleData.amount != null) {
                        viewHolder.showStatusRow();

                        Currency currency = ruleData.currency;
                        Amount amount = ruleData.amount;

                        // e.g. symbol "USD" and name "Dollar" give "USD(Dollar)".
                        primaryText = currency.getSwiftSymbol() + "(" + currency.getName() + ")";
                        tertiaryText = AmountFormatter2.formatAmountWithDecimals(amount, 4);

                        // Set the icon indicating if it's Buy or Sell
                        if (viewHolder.rule.getRuleName().equals("NTFYBankSaleRateIsLessThan")) {
                            viewHolder.subIcon.setImageResource(R.drawable.ic_arrow_down_red);
                        } else if (viewHolder.rule.getRuleName().equals("NTFYBankBuyRateIsGreaterThan")) {
                            viewHolder.subIcon.setImageResource(R.drawable.ic_arrow_up_green);
                        }

                        // Rate rows center title and subtitle both ways instead of the
                        // horizontal-only default set in the reset block.
                        viewHolder.titleLayout.setGravity(Gravity.CENTER);
                        viewHolder.subtitleLayout.setGravity(Gravity.CENTER);

                    } else if (ruleData.fromAccount != null) {

                        secondaryText = ruleData.fromAccount.getAccount().getBranch().getName() + " (Acme Finance)";
                        quaternaryText = AmountFormatter2.formatAccountNumber(ruleData.fromAccount.getAccount());

                        viewHolder.hideStatusRow();
                    } else if (ruleData.cardModel != null) {
                        secondaryText = ruleData.cardModel.getCardBrand() != null ? ruleData.cardModel.getCardBrand().getBrandName() : "";
                        String cardPAN = "";
                        if (ruleData.cardModel.getCard() != null) {
                            cardPAN = ruleData.cardModel.getCard().getCardNumber();
                        }

                        // The stored card number is passed through the application's crypt object
                        // by convertViaConverter and only the result is masked for display.
                        cardPAN = AmountFormatter2.convertViaConverter(cardPAN, INGApplication.getInstance().crypt);

                        quaternaryText = AmountFormatter2.maskCardNumber16(cardPAN);

                        viewHolder.hideStatusRow();
                    }

                    // These two values reach only the details row; both are cleared before the
                    // shared text lines are written, so for Notify rules the main second and
                    // fourth lines stay empty unless reminder data sets them.
                    if (secondaryText != null && quaternaryText != null) {
                        viewHolder.detailsRow.setVisibility(View.VISIBLE);
                        viewHolder.cardBranchText.setText(secondaryText);
                        viewHolder.cardNumberText.setText(quaternaryText);
                    }

                    break;
                // Smart-action types share the auto-transfer icon; their texts are filled in the
                // second switch below, after the hybrid step.
                case SmartActions_SalaryPaymentToMyOrangeAccount:
                case SmartActions_MoneyIncomingToMyOtherAccount:
                case SmartActions_MoneyIncomingToMyOrangeAccount:
                case SmartActions_MoneyIncomingToOtherINGAccount:
                case SmartActions_MoneyIncomingToOtherBank:
                case SmartActions_MoneyIncomingToMyRecorded:
                case SmartActions_OrangeExtraFromOrangeAccount:
                case SmartActions_OrangeExtraFromOrangeAccountToAccount:

                    icon = R.drawable.ic_auto_transfer;

                    // In calendar mode smart-action rows show no status row.
                    if (showingCalendarItems) {
                        viewHolder.hideStatusRow();
                    }

                    break;
            }
        }

        // Hybrid rules whose related rule is a personal note replace the description with the
        // if-text, show the note quoted, and take the personal-note icon over the one chosen by
        // type.
        if (viewHolder.rule.isHybridRule()) {
            if (viewHolder.rule.getRelatedRule() != null && viewHolder.rule.getRelatedRule().getRuleName().equals("NTFYPersonalNote")) {

                String personalNoteContent = viewHolder.rule.getRelatedRule().getDefinedRuleDescription();

                // Notes longer than 40 characters are cut to 40 plus "...", e.g. a 50-character
                // note shows 43 characters.
                if (personalNoteContent != null && personalNoteContent.length() > 40) {
                    personalNoteContent = personalNoteContent.substring(0, 40) + "...";
                }

                viewHolder.descriptionText.setText(viewHolder.rule.getRuleIfDescription());
                viewHolder.personalNoteText.setVisibility(View.VISIBLE);
                viewHolder.personalNoteText.setText("\"" + personalNoteContent + "\"");

                // Outside calendar mode the status line shows the amount with 2 decimals followed
                // by the period label.
                if (!showingCalendarItems) {
                    String periodText = "";
                    // The first parameter's component value is serialized and parsed back as
                    // OaPersonalNoteModel to get a typed view of it, with DateTypeAdapter handling
                    // Date fields both ways; the related rule must have at least one parameter.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapter(Date.class, new DateTypeAdapter())
                            .create();

                    String json = gson.toJson(viewHolder.rule.getRelatedRule().getParameterList().get(0).getComponentValue());

                    OaPersonalNoteModel personalNoteModel = gson.fromJson(json, OaPersonalNoteModel.class);

                    String amountText = AmountFormatter2.formatAmountWithDecimals(ruleData.amount, 2);
                    // PeriodOption supplies the labels; an Undefined or null period type leaves
                    // periodText empty, so the amount is shown alone.
                    PeriodOption periodOption = new PeriodOption(this.context, personalNoteModel.getPeriodType());
                    if (periodOption.periodType != null) {
                        switch (periodOption.periodType) {
                            case Undefined:
                                periodText = "";
                                break;
                            case Once:
                                periodText = periodOption.onceLabel;
                                break;
                            case Weekly:
                                periodText = periodOption.weeklyLabel;
                                break;
                            case Monthly:
                                periodText = periodOption.monthlyLabel;
                                break;
                            case Yearly:
                                periodText = periodOption.yearlyLabel;
                                break;
                        }
                    }

                    viewHolder.statusText.setVisibility(View.VISIBLE);
                    // Amount and period label are joined with no separator between them.
                    viewHolder.statusText.setText(amountText + periodText);
                }

                icon = R.drawable.ic_smart_actions_personal_note;
            }
        }

        // The second and fourth lines are only filled in for smart actions
        secondaryText = null;
        quaternaryText = null;

        // Only smart-action types reach the fill-in below; other types keep primary and tertiary
        // text from the Notify branch.
        if (viewHolder.rule.getRuleType() != null) {
            switch (viewHolder.rule.getRuleType()) {
                case SmartActions_MoneyIncomingToMyOtherAccount:
                case SmartActions_MoneyIncomingToMyOrangeAccount:
                case SmartActions_MoneyIncomingToOtherINGAccount:
                case SmartActions_MoneyIncomingToOtherBank:
                case SmartActions_MoneyIncomingToMyRecorded:
                case SmartActions_OrangeExtraFromOrangeAccount:
                case SmartActions_OrangeExtraFromOrangeAccountToAccount:
                case SmartActions_SalaryPaymentToMyOrangeAccount:

                    // A source account gives the first two lines as branch name and formatted
                    // account number; a salary rule without one is labelled with the salary string
                    // and hides its second line.
                    if (ruleData.fromAccount != null) {
                        primaryText = ruleData.fromAccount.getAccount().getBranch().getName() + " (Acme Finance)";
                        secondaryText = AmountFormatter2.formatAccountNumber(ruleData.fromAccount.getAccount());
                    } else {
                        if (viewHolder.rule.getRuleType() == OaRuleType.SmartActions_SalaryPaymentToMyOrangeAccount) {
                            primaryText = context.getString(R.string.salary);
                            viewHolder.secondaryText.setVisibility(View.GONE);
                        }
                    }

                    // Third line: branch name plus bank name in parentheses when the branch name
                    // is non-empty, else just the bank name, e.g. branch "Central" of bank "North"
                    // gives "Central (North)".
                    if (ruleData.bank != null) {

                        if (ruleData.bank.getBankBranchName() != null && !ruleData.bank.getBankBranchName().isEmpty()) {
                            tertiaryText = ruleData.bank.getBankBranchName() + " (" + ruleData.bank.getName() + ")";
                        } else {
                            tertiaryText = ruleData.bank.getName();
                        }
                    }

                    // Fourth line priority: IBAN first, then the card inside cardModel, then a
                    // bare card; both card paths convert through the crypt object and then mask.
                    if (ruleData.iban != null) {
                        quaternaryText = AmountFormatter2.formatIban(ruleData.iban.getValue());
                    } else if (ruleData.cardModel != null && ruleData.cardModel.getCard() != null) {
                        quaternaryText = AmountFormatter2.convertViaConverter(ruleData.cardModel.getCard().getCardNumber(), INGApplication.getInstance().crypt);
                        quaternaryText = AmountFormatter2.maskCardNumber16(quaternaryText);
                    } else if (ruleData.card != null) {
                        quaternaryText = AmountFormatter2.convertViaConverter(ruleData.card.getCardNumber(), INGApplication.getInstance().crypt);
                        quaternaryText = AmountFormatter2.maskCardNumber16(quaternaryText);
                    }

                    // The destination account only fills third and fourth lines left empty by the
                    // bank and IBAN or card steps.
                    if (ruleData.toAccount != null) {
                        if (tertiaryText == null) {
                            tertiaryText = ruleData.toAccount.getAccount().getBranch().getName();
                        }

                        if (quaternaryText == null) {
                            quaternaryText = AmountFormatter2.formatAccountNumber(ruleData.toAccount.getAccount());
                        }
                    }

                    break;
            }
        }

        // Reminder data is applied last, so for ordered reminders it overrides the first three
        // lines and the icon chosen by earlier steps.
        if (ruleData.reminder != null) {
            Reminder reminder = ruleData.reminder;

            if (reminder.isOrdered()) {
                String cardNumber = "";
                // A non-empty source card number selects the card layout; otherwise the reminder's
                // source account is read, so it must be non-null here.
                if (reminder.getFromCard() != null && reminder.getFromCard().getCardNumber() != null && !reminder.getFromCard().getCardNumber().isEmpty()) {

                    if (reminder.getBillIdentification() != null) {
                        primaryText = reminder.getBillIdentification().getFullName();
                    }

                    // If decryption throws, the stack trace is printed and the second line keeps
                    // whatever earlier steps set.
                    try {
                        cardNumber = INGApplication.getInstance().crypt.decrypt(reminder.getFromCard().getCardNumber());
                        cardNumber = AmountFormatter2.maskCardNumber16(cardNumber);
                        secondaryText = cardNumber;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    EftAccount fromAccount = reminder.getFromAccount();
                    primaryText = fromAccount.getBranch().getName();
                    // e.g. number "123", type "4" and order "1" give "123 4-1".
                    secondaryText = fromAccount.getNumber() + " " + fromAccount.getType() + "-" + fromAccount.getOrder();
                }

                tertiaryText = reminder.getBillSubscriberNoText();

                viewHolder.showStatusRow();

                // Hides a notify button shown by the Notify branch; the non-active status step
                // below can show it again as a restore button.
                viewHolder.notifyAction.setVisibility(View.GONE);

                icon = R.drawable.ic_smart_actions_bill;
            } else if (!showingCalendarItems) {
                Amount reminderTotalAmount = reminder.getTotalAmount();
                // Zero prints as "-", whole amounts with 0 decimals and others with 2, e.g. 150.0
                // has value % 1 equal to 0 and prints without decimals while 150.5 prints with 2.
                String totalAmountStr = reminderTotalAmount.isZero() ? "-" :
                        Double.compare(reminderTotalAmount.getValue() % 1, 0) == 0 ? AmountFormatter2.formatAmountWithDecimals(reminder.getTotalAmount(), 0) :
                                AmountFormatter2.formatAmountWithDecimals(reminder.getTotalAmount(), 2);

                // The amount is made bold through HTML markup, which is why setHtmlText is used
                // here.
                String statusTxt = viewHolder.itemView.getContext().getString(R.string.amount) + " <b>" + totalAmountStr + "</b>";
                setHtmlText(viewHolder.totalText, statusTxt);

                viewHolder.totalText.setVisibility(View.VISIBLE);

                viewHolder.hideStatusRow();
            }
        }

        // Applies the collected icon and texts once, after every step that may override them.
        viewHolder.mainIcon.setImageResource(icon);

        viewHolder.primaryText.setText(primaryText);
        viewHolder.secondaryText.setText(secondaryText);
        viewHolder.tertiaryText.setText(tertiaryText);
        viewHolder.quaternaryText.setText(quaternaryText);

        // Active rules get edit and, unless hybrid, delete; any other status dims the three panels
        // to half opacity and offers restore and edit.
        if (viewHolder.rule.getStatus() == OARuleStatusEnum.Active) {
            viewHolder.primaryAction.setVisibility(View.VISIBLE);
            viewHolder.primaryAction.setImageResource(R.drawable.ic_rules_edit);
            viewHolder.primaryAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRuleEdit(viewHolder.rule);
                }
            });

            if (!viewHolder.rule.isHybridRule()) {
                viewHolder.secondaryAction.setVisibility(View.VISIBLE);
                viewHolder.secondaryAction.setImageResource(R.drawable.ic_rules_trash);
                viewHolder.secondaryAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete is dropped when AssistantIntents.checkAppVersion returns false
                        // for this rule.
                        if (!AssistantIntents.checkAppVersion(RuleListAdapter.this.context, viewHolder.rule, false)) return;

                        listener.onRuleDelete(viewHolder.rule);
                    }
                });
            }

        } else {
            viewHolder.leftPanel.setAlpha(0.5f);
            viewHolder.contentView.setAlpha(0.5f);
            viewHolder.rightPanel.setAlpha(0.5f);

            viewHolder.notifyAction.setVisibility(View.VISIBLE);
            viewHolder.notifyAction.setImageResource(R.drawable.ic_rules_restore);
            viewHolder.notifyAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRuleRestore(viewHolder.rule);
                }
            });

            viewHolder.primaryAction.setVisibility(View.VISIBLE);
            viewHolder.primaryAction.setImageResource(R.drawable.ic_rules_edit);
            viewHolder.primaryAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRuleEdit(viewHolder.rule);
                }
            });
        }

        // Only statuses exactly equal to "Success" or "Failure" get a colored status line and
        // background; any other status keeps the defaults from the reset block.
        if (showingCalendarItems) {
            if (calendarItemStatus.equals("Success")) {
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(R.string.rules_executed_success);

                viewHolder.statusText.setTextColor(
                        ResourcesCompat.getColor(viewHolder.statusText.getResources(),
                                R.color.rule_stroke_success, null));

                viewHolder.cardContainer.setBackgroundDrawable(
                        ResourcesCompat.getDrawable(viewHolder.notifyAction.getResources(),
                                R.drawable.bkg_rules_success, null));
            } else if (calendarItemStatus.equals("Failure")) {
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(R.string.rules_executed_failure);

                viewHolder.statusText.setTextColor(
                        ResourcesCompat.getColor(viewHolder.statusText.getResources(),
                                R.color.rule_stroke_failed, null));

                viewHolder.cardContainer.setBackgroundDrawable(
                        ResourcesCompat.getDrawable(viewHolder.notifyAction.getResources(),
                                R.drawable.bkg_rules_failed, null));
            }
        }

        // Read-only rows ignore taps, so their cards cannot be flipped.
        viewHolder.readOnly = viewHolder.rule.isReadOnly();

    }

    /**
     * Callbacks for the row buttons; each receives the rule bound to the holder at the time of the
     * tap.
     */
    public interface RuleActionListener {
        void onRuleEdit(OaRuleModel rule);

        void onRuleRestore(OaRuleModel rule);

        void onRuleDelete(OaRuleModel rule);

        void onRuleNotify(OaRuleModel rule);
    }

    /**
     * Caches the view lookups once per inflated row and owns the flip animation; rule and readOnly
     * are reassigned on every bind.
     */
    final class RuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final FlipListener flipListener;
        private View frontContainer;
        private View backContainer;
        final ValueAnimator flipAnimator;
        TextView descriptionText;
        LinearLayout titleLayout;
        LinearLayout subtitleLayout;
        ImageView notifyAction;
        ImageView primaryAction;
        ImageView secondaryAction;
        ImageView subIcon;
        CardView cardFront;
        CardView cardBack;
        ImageView mainIcon;
        TextView thenText;
        OaRuleModel rule;
        View leftPanel;
        View rightPanel;
        View contentView;
        View cardContainer;
        TextView primaryText;
        TextView secondaryText;
        TextView tertiaryText;
        TextView quaternaryText;
        TextView totalText;
        TextView statusText;
        TextView cardBranchText;
        TextView cardNumberText;
        TextView personalNoteText;
        View detailsRow;
        LinearLayout statusRow;
        boolean readOnly;

        RuleViewHolder(View itemView) {
            super(itemView);

            frontContainer = itemView.findViewById(R.id.card_rule_container);
            backContainer = itemView.findViewById(R.id.card_rule_back_container);
            leftPanel = itemView.findViewById(R.id.card_rule_left_panel);
            rightPanel = itemView.findViewById(R.id.card_rule_right_panel);
            contentView = itemView.findViewById(R.id.card_rule_content);
            cardContainer = itemView.findViewById(R.id.card_rule);
            cardFront = (CardView) itemView.findViewById(R.id.card_flashcard);
            cardBack = (CardView) itemView.findViewById(R.id.card_flashcard_back);
            detailsRow = itemView.findViewById(R.id.row_rule_card_details);
            statusRow = (LinearLayout) itemView.findViewById(R.id.layout_rule_status_row);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.layout_rule_list_item_title);
            subtitleLayout = (LinearLayout) itemView.findViewById(R.id.layout_rule_list_item_subtitle);
            descriptionText = (TextView) itemView.findViewById(R.id.text_rule_list_card_title);
            thenText = (TextView) itemView.findViewById(R.id.text_rule_list_card_then);
            totalText = (TextView) itemView.findViewById(R.id.text_rule_list_item_total);
            statusText = (TextView) itemView.findViewById(R.id.text_rule_list_item_status);
            primaryText = (TextView) itemView.findViewById(R.id.text_rule_list_card_primary);
            secondaryText = (TextView) itemView.findViewById(R.id.text_rule_list_card_secondary);
            tertiaryText = (TextView) itemView.findViewById(R.id.text_rule_list_card_tertiary);
            quaternaryText = (TextView) itemView.findViewById(R.id.text_rule_list_card_quaternary);
            cardBranchText = (TextView) itemView.findViewById(R.id.text_rule_card_details_branch_name);
            cardNumberText = (TextView) itemView.findViewById(R.id.text_rule_card_details_card_number);
            personalNoteText = (TextView) itemView.findViewById(R.id.text_rule_card_personal_note);
            mainIcon = (ImageView) itemView.findViewById(R.id.icon_rule_list_card);
            subIcon = (ImageView) itemView.findViewById(R.id.icon_rule_list_card_subicon);

            // The animator runs from 0 to 1; FlipListener maps the fraction to rotation and scale,
            // and isFlipped reads it to know which face is up.
            flipAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            flipListener = new FlipListener(frontContainer, backContainer);
            flipAnimator.addUpdateListener(flipListener);
            flipAnimator.setDuration(300);

            notifyAction = (ImageView) itemView.findViewById(R.id.button_rule_list_card_notify);
            primaryAction = (ImageView) itemView.findViewById(R.id.button_rule_list_card_primary);
            secondaryAction = (ImageView) itemView.findViewById(R.id.button_rule_list_card_secondary);

            frontContainer.setOnClickListener(this);
            backContainer.setOnClickListener(this);

            // After each global layout the side panels are resized to the content height, so they
            // follow content whose height changes between binds; this listener stays registered
            // and runs on every layout pass.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    RelativeLayout.LayoutParams layoutParams;

                    layoutParams = (RelativeLayout.LayoutParams) leftPanel.getLayoutParams();
                    layoutParams.height = contentView.getHeight();
                    leftPanel.setLayoutParams(layoutParams);

                    layoutParams = (RelativeLayout.LayoutParams) rightPanel.getLayoutParams();
                    layoutParams.height = contentView.getHeight();
                    rightPanel.setLayoutParams(layoutParams);
                }
            });
        }

        final void showStatusRow() {
            statusRow.setVisibility(View.VISIBLE);
        }

        final void hideStatusRow() {
            statusRow.setVisibility(View.GONE);
        }

        @Override
        public final void onClick(View v) {
            // Both faces share this handler and both ids toggle the flip; read-only rows do
            // nothing.
            if (readOnly) return;

            switch (v.getId()) {
                case R.id.card_rule_container:
                    toggleFlip();
                    break;
                case R.id.card_rule_back_container:
                    toggleFlip();
                    break;
            }
        }

        final boolean isFlipped() {
            // The back counts as up only when the fraction is exactly 1, so a tap while the flip
            // is in progress goes to start() rather than reverse().
            return flipAnimator.getAnimatedFraction() == 1.0f;
        }

        private void toggleFlip() {
            if (isFlipped()) {
                flipAnimator.reverse();
            } else {
                flipAnimator.start();
            }
        }

        final int getWhiteColor() {
            // Context.getColor exists from API 23 (M); older releases use Resources.getColor
            // instead.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? cardBack.getContext().getColor(android.R.color.white)
                    : cardBack.getContext().getResources().getColor(android.R.color.white);
        }

        /**
         * Drives both faces from the animator fraction: the front turns from 0 to 90 degrees in
         * the first half, the back from -90 to 0 degrees in the second, and visibility swaps at
         * the midpoint.
         */
        final class FlipListener implements ValueAnimator.AnimatorUpdateListener {
            private final View frontView;
            private final View backView;
            private boolean showingBack;

            FlipListener(View frontView, View backView) {
                this.frontView = frontView;
                this.backView = backView;
                // Starts with the back face gone so only the front shows before the first flip.
                this.backView.setVisibility(View.GONE);
            }

            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                float animatedFraction = animation.getAnimatedFraction();
                float scaleFlipBump;

                // Basic parabolic equation to make card slight flip shape
                float halfScaleFactor = animatedFraction - 0.5f;
                // y = a(x - h)^2 + k
                // y = 1.5(z - 0.5)^2 + 0.625
                scaleFlipBump = 1.5f * (halfScaleFactor * halfScaleFactor) + 0.625f;

                if (animatedFraction <= 0.5f) {
                    // e.g. fraction 0.5 turns the front to 90 degrees, edge-on.
                    frontView.setRotationY(animatedFraction * 180.0f);
                    frontView.setScaleX(scaleFlipBump);
                    frontView.setScaleY(scaleFlipBump);

                    // The flag makes the visibility swap happen once per midpoint crossing instead
                    // of on every frame.
                    if (showingBack) {
                        setShowingBack(false);
                    }
                } else {
                    // e.g. fraction 0.75 gives -45 degrees, reaching 0 at fraction 1 so the back
                    // ends facing the viewer.
                    backView.setRotationY((1.0f - animatedFraction) * -180.0f);
                    backView.setScaleX(scaleFlipBump);
                    backView.setScaleY(scaleFlipBump);
                    if (!showingBack) {
                        setShowingBack(true);
                    }
                }
            }

            private void setShowingBack(boolean showingBack) {
                this.showingBack = showingBack;

                // INVISIBLE rather than GONE keeps both faces taking layout space once the first
                // swap has happened.
                frontView.setVisibility(showingBack ? View.INVISIBLE : View.VISIBLE);
                backView.setVisibility(showingBack ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
