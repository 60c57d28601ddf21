/*
 * Binds a list of product rows into recycled product_list_item views and makes each row open the
 * matching detail screen when tapped; each row is a ProductItem whose value is one of many banking
 * model types. getView inflates a row once and caches its child views in a ViewHolder stored as
 * the view's tag. On every bind it then sets a fresh click listener and fills texts, visibility,
 * status, label size and badge from the item. The runtime type of the value decides both the row
 * variant and the screen launched, so a new product type needs a branch in both instanceof chains.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.cheques.ChequePortfolioDetailActivity;
import com.dorvevel.ingmobil.R;
import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.accounts.AccountDetailActivity;
import com.dorvevel.ingmobil.activity.cards.VirtualCardDetailActivity;
import com.dorvevel.ingmobil.activity.cards.review.CardReviewActivity;
import com.dorvevel.ingmobil.activity.dashboard.smart_dashboard.BESDetailActivity;
import com.dorvevel.ingmobil.activity.dashboard.smart_dashboard.CustomerPolicyInformationDetailActivity;
import com.dorvevel.ingmobil.activity.investments.portfolio.FundDetailActivity;
import com.dorvevel.ingmobil.activity.investments.portfolio.RepoDetailActivity;
import com.dorvevel.ingmobil.activity.my_page.password_ops.UpdateCardPasswordPresenter;
import com.dorvevel.ingmobil.activity.my_page.password_ops.UpdateUserPasswordPresenter;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;
import com.dorvevel.ingmobil.activity.payment.loan.detail.LoanDetailActivity;
import com.dorvevel.ingmobil.activity.payment.loan.LoanListActivity;
import com.dorvevel.ingmobil.activity.pos.PosDetailActivity;
import com.dorvevel.ingmobil.activity.corp_loan.CorpLoanDetailActivity;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.cheque.ChequePortfolio;
import com.dorvevel.networking.model.cheque.ChequeTypeEnum;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AccountListItemModel;
import com.dorvevel.networking.model.common.BESModel;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CorpCreditListItem;
import com.dorvevel.networking.model.common.CreditCardInfo;
import com.dorvevel.networking.model.common.InsurancePolicyInfoModel;
import com.dorvevel.networking.model.common.LoanSummary;
import com.dorvevel.networking.model.common.PosMerchant;
import com.dorvevel.networking.model.fon.FundListItem;
import com.dorvevel.networking.model.kkr.VirtualCardInfo;
import com.dorvevel.networking.model.mnk.RepoListItem;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;

public final class ProductListAdapter extends ArrayAdapter<ProductListAdapter.ProductItem> {
    /**
     * Used to inflate rows, resolve strings and drawables, and start detail activities.
     */
    private final Context context;
    /**
     * This is the same list given to ArrayAdapter; getView and the click handler read rows from it
     * by position.
     */
    private final ArrayList<ProductItem> items;
    private LayoutInflater inflater;
    /**
     * Shared across calls and overwritten on every getView, so it is only meaningful during the
     * current bind.
     */
    private ViewHolder holder;

    public ProductListAdapter(Context context, ArrayList<ProductItem> items) {
        // The layout id given to ArrayAdapter is the same one that getView inflates itself.
        super(context, R.layout.product_list_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A null view means no recycled row is available, so one is inflated, enabled, its
        // children looked up once and kept in the tag.
        if (view == null) {
            // The inflater is fetched from the context service for each new row rather than held
            // from construction.
            inflater = (LayoutInflater) this.context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated with no parent, so it is not attached here; the list attaches
            // the returned view.
            view = inflater.inflate(
                    R.layout.product_list_item, null);
            ViewUtils.setEnabledRecursively((ViewGroup) view, true);

            holder = new ViewHolder();
            holder.subtitle = (TextView) view.findViewById(R.id.subtitle);
            holder.detailText = (TextView) view.findViewById(R.id.detailText);
            holder.secondaryText = (TextView) view.findViewById(R.id.secondaryText);
            holder.statusText = (TextView) view.findViewById(R.id.statusText);
            holder.badgeText = (TextView) view.findViewById(R.id.tv_badge);
            holder.valueText = (TextView) view.findViewById(R.id.valueText);
            holder.footerText = (TextView) view.findViewById(R.id.footerText);
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            holder.badgeIconView = (ImageView) view.findViewById(R.id.badge_icon);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.badgeLayout = (RelativeLayout) view.findViewById(R.id.badge_layout);
            view.setTag(holder);
        } else {
            // A recycled row already carries its ViewHolder as tag, so its children are reused
            // without another lookup.
            holder = (ViewHolder) view.getTag();
        }
        // The listener is replaced on every bind because a recycled view may now show another
        // position. The handler reads items.get(position) at tap time, so it acts on whatever item
        // sits at that index then.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A null value, or a type matched by no branch below, makes the tap do nothing.
                if (items.get(position).value != null) {
                    // Account rows are wrapped in AccountItem, and the account model is converted
                    // by toAccountListItem before it goes into the intent.
                    if (items.get(position).value instanceof AccountItem) {
                        Intent intent = new Intent(getContext(),
                                AccountDetailActivity.class);
                        AccountListItemModel accountListItemModel =
                                ((AccountItem) (items.get(position).value)).account;
                        intent.putExtra("selectedAccount",
                                toAccountListItem(accountListItemModel));
                        // The launch happens only when the adapter's context is set. The
                        // BaseActivity and plain Context paths both call startActivity with the
                        // same intent.
                        if (context != null) {
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).startActivity(intent);
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    } else if (items.get(position).value instanceof CreditCardInfo) {
                        // A CardModel is rebuilt from the card info, so both possible destination
                        // screens receive the same model type.
                        CreditCardInfo creditCardInfo = (CreditCardInfo) items.get(position).value;
                        CardModel cardModel = new CardModel();
                        cardModel.setAvailableLimit(creditCardInfo.getAvailableLimit());
                        cardModel.setCard(creditCardInfo.getCard());
                        cardModel.setCardBrand(creditCardInfo.getBrand());
                        cardModel.setCardHolder(creditCardInfo.getIdentification());
                        cardModel.setCardLimit(creditCardInfo.getLimit());
                        cardModel.setLastBalance(creditCardInfo.getLastBalance());
                        // If DateConverter cannot parse the last payment date, the error is logged
                        // and the card still opens without that date.
                        try {
                            cardModel.setLastPaymentDate(DateConverter
                                    .parseDateDDMMYYY(creditCardInfo.getLastPaymentDate()));
                        } catch (ParseException e) {
                            e.getLocalizedMessage();
                            ErrorLogger.logError();
                        }
                        cardModel.setMinimumPayment(creditCardInfo.getMinimumPayment());
                        cardModel.setRemainingDebt(creditCardInfo.getRemainingDebt());
                        cardModel.setTotalBonus(creditCardInfo.getCustomerTotalBonusAmount());

                        Intent intent;
                        // Valid flag "N", which the row also shows as passive, opens the stepped
                        // form. That form gets the future card issue title, the card and user
                        // password presenters, tab 0 as the start and the from-dashboard flag set;
                        // any other flag opens the card review screen.
                        if (creditCardInfo.getValidFlag().equals("N")) {
                            intent = new Intent(context,
                                    NSteppedFormActivity.class);
                            ArrayList<Class<?>> presenters = new ArrayList<>
                                    (Arrays.asList(UpdateCardPasswordPresenter.class,
                                            UpdateUserPasswordPresenter.class));

                            intent.putExtra("presenters", presenters);
                            intent.putExtra("tabbedFormTitle",
                                    context.getString(R.string.apply_future_card_issue));
                            intent.putExtra("presenterClass",
                                    NTabbedFormPresenter.class);
                            intent.putExtra("currentTab",
                                    0);
                            intent.putExtra("EXTRA_CARD_MODEL",
                                    cardModel);
                            intent.putExtra("EXTRA_IS_FROM_DASHBOARD",
                                    true);
                        } else {
                            intent = new Intent(context,
                                    CardReviewActivity.class);
                            intent.putExtra("SELECTED_CARD", cardModel);
                        }
                        if (context != null) {
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).startActivity(intent);
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    } else if (items.get(position).value instanceof VirtualCardInfo) {
                        // Virtual cards fill only card, brand, holder and, as available limit, the
                        // current balance; other CardModel fields stay unset.
                        CardModel cardModel = new CardModel();
                        VirtualCardInfo virtualCardInfo =
                                (VirtualCardInfo) items.get(position).value;
                        cardModel.setCard(virtualCardInfo.getCard());
                        cardModel.setCardBrand(virtualCardInfo.getBrand());
                        cardModel.setCardHolder(virtualCardInfo.getIdentification());
                        cardModel.setAvailableLimit(virtualCardInfo.getCurrentBalance());
                        // VirtualCardDetailActivity builds its own intent from the adapter's
                        // context and the model.
                        Intent intent = VirtualCardDetailActivity.createIntent(getContext(),
                                cardModel);
                        if (context != null) {
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).startActivity(intent);
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    } else if (items.get(position).value instanceof FundListItem) {
                        // Fund and repo items travel under the same extra key, each to its own
                        // detail screen.
                        Intent intent = new Intent(getContext(), FundDetailActivity.class);
                        intent.putExtra("PortfolioDetailActivity.DETAIL_ITEM",
                                (FundListItem) items.get(position).value);
                        if (context != null) {
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).startActivity(intent);
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    } else if (items.get(position).value instanceof LoanSummary) {
                        Intent intent;
                        // Orange-limit loans open the loan list instead of a single loan's detail.
                        if (((LoanSummary) items.get(position).value).isOrangeLimit()) {
                            intent = new Intent(context,
                                    LoanListActivity.class);
                        } else {
                            // Other loans go to the detail screen built from the summary itself.
                            intent =
                                    LoanDetailActivity.createIntent(context,
                                            (LoanSummary) items.get(position).value);
                        }

                        if (context != null) {
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).startActivity(intent);
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    } else if (items.get(position).value instanceof RepoListItem) {
                        Intent intent = new Intent(context, RepoDetailActivity.class);
                        intent.putExtra("PortfolioDetailActivity.DETAIL_ITEM",
                                (RepoListItem) items.get(position).value);
                        if (context != null) {
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).startActivity(intent);
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    } else if (items.get(position).value instanceof BESModel) {
                        // BES and insurance policy items are passed whole, under the keys
                        // "besPolicy" and "insurancePolicy".
                        Intent intent =
                                new Intent(context, BESDetailActivity.class);
                        intent.putExtra("besPolicy",
                                (BESModel) items.get(position).value);
                        if (context != null) {
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).startActivity(intent);
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    } else if (items.get(position).value instanceof InsurancePolicyInfoModel) {
                        Intent intent =
                                new Intent(context, CustomerPolicyInformationDetailActivity.class);
                        intent.putExtra("insurancePolicy",
                                (InsurancePolicyInfoModel) items.get(position).value);
                        if (context != null) {
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).startActivity(intent);
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    } else if (items.get(position).value instanceof ChequePortfolio) {
                        // Cheque portfolios open through the detail activity's own start helper,
                        // which takes the context and the item.
                        ChequePortfolio data = (ChequePortfolio) items.get(position).value;
                        ChequePortfolioDetailActivity.start(context, data);
                    } else if (items.get(position).value instanceof PosMerchant) {
                        // POS merchants are passed whole as "posMerchant".
                        PosMerchant posMerchant = (PosMerchant) items.get(position).value;
                        Intent intent = new Intent(context, PosDetailActivity.class);
                        intent.putExtra("posMerchant", posMerchant);
                        if (context != null) {
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).startActivity(intent);
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    } else if (items.get(position).value instanceof CorpCreditListItem) {
                        CorpCreditListItem corpCreditListItem = (CorpCreditListItem) items.get(position).value;
                        Intent intent = new Intent(context,
                                CorpLoanDetailActivity.class);
                        intent.putExtra("EXTRA_CORP_LOAN_MODEL",
                                corpCreditListItem);
                        // Corporate loans also carry the corporate theme style as the "theme"
                        // extra.
                        intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        if (context != null) {
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).startActivity(intent);
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            }
        });

        // Both subtitle lines get subText, and the branches below decide which of them is visible.
        holder.subtitle.setText(items.get(position).mainText);
        holder.detailText.setText(items.get(position).subText);
        holder.secondaryText.setText(items.get(position).subText);
        // Cheque and POS rows show subText in secondaryText; cheque rows also show the badge text,
        // but only for the Collection and Guarantee types. statusText visibility is set only in
        // the last branch, so on these two row kinds it keeps its value from the layout or from
        // the row's previous use.
        if (items.get(position).value instanceof ChequePortfolio) {
            holder.detailText.setVisibility(View.GONE);
            holder.secondaryText.setVisibility(View.VISIBLE);
            if (((ChequePortfolio) items.get(position).value).getType() == ChequeTypeEnum.Collection
                    || ((ChequePortfolio) items.get(position).value).getType() == ChequeTypeEnum.Guarantee) {
                holder.badgeText.setVisibility(View.VISIBLE);
            } else {
                holder.badgeText.setVisibility(View.GONE);
            }
        } else if ((items.get(position).value instanceof PosMerchant)) {
            holder.detailText.setVisibility(View.GONE);
            holder.secondaryText.setVisibility(View.VISIBLE);
            holder.badgeText.setVisibility(View.GONE);

        } else {
            // Every other type shows the status and detailText lines and hides the badge and
            // secondaryText.
            holder.statusText.setVisibility(View.VISIBLE);
            holder.badgeText.setVisibility(View.GONE);
            holder.detailText.setVisibility(View.VISIBLE);
            holder.secondaryText.setVisibility(View.GONE);
        }

        // Status reads passive only for credit cards with valid flag "N"; all other items,
        // non-card products included, get the active text.
        if (items.get(position).value instanceof CreditCardInfo) {
            if (((CreditCardInfo) items.get(position).value).getValidFlag().equals("N")) {
                holder.statusText.setText(context.getString(R.string.card_passive));
            } else {
                holder.statusText.setText(context.getString(R.string.card_active));
            }
        } else {
            holder.statusText.setText(context.getString(R.string.card_active));
        }

        // This runs after the type branches, so it wins over them: items built without subText
        // hold "" and hide both subtitle lines whatever their type.
        if (items.get(position).subText.isEmpty()) {
            holder.detailText.setVisibility(View.GONE);
            holder.secondaryText.setVisibility(View.GONE);
        }
        // The value and footer lines and the icon are set on every bind, so recycled rows never
        // keep a previous item's values there.
        holder.valueText.setText(items.get(position).detailText);
        holder.footerText.setText(items.get(position).detailTextSecond);
        holder.iconView.setImageDrawable(items.get(position).icon);
        holder.title.setText(items.get(position).label);
        holder.title.setTextColor(items.get(position).labelColor);
        // A one-character label is drawn at 20sp; any other length, including the empty default,
        // is drawn at 14sp.
        if (items.get(position).label.length() == 1) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        // The e-account flag is tested first, so an account flagged as both gets the money account
        // badge. Non-account rows and accounts with neither flag hide the badge layout.
        if (items.get(position).value instanceof AccountItem &&
                ((AccountItem) items.get(position).value).account.getIsEAccount()) {
            holder.badgeLayout.setVisibility(View.VISIBLE);
            // Badge drawables are loaded through ContextCompat from the adapter's context on each
            // bind.
            holder.badgeIconView.setImageDrawable(
                    ContextCompat.getDrawable(
                            context, R.drawable.ic_badge_moneyaccount));
        } else if (items.get(position).value instanceof AccountItem &&
                ((AccountItem) items.get(position).value).account.getIsEOrangeAccount()) {
            holder.badgeLayout.setVisibility(View.VISIBLE);
            holder.badgeIconView.setImageDrawable(
                    ContextCompat.getDrawable(
                            context, R.drawable.ic_product_badge));
        } else {
            holder.badgeLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Copies the listed properties one by one from the list model into a new AccountListItem,
     * which is the form AccountDetailActivity receives as "selectedAccount". Properties not listed
     * here are left as the new object has them.
     */
    public static AccountListItem toAccountListItem(AccountListItemModel accountListItemModel) {
        AccountListItem accountListItem = new AccountListItem();
        accountListItem.setAccount(accountListItemModel.getAccount());
        accountListItem.setAccretionBalance(accountListItemModel.getAccretionBalance());
        accountListItem.setAlias(accountListItemModel.getAlias());
        accountListItem.setAuthType(accountListItemModel.getAuthType());
        accountListItem.setAvailableBalance(accountListItemModel.getAvailableBalance());
        accountListItem.setAvailableBalanceWithoutOverdraft
                (accountListItemModel.getAvailableBalanceWithoutOverdraft());
        accountListItem.setBalance(accountListItemModel.getBalance());
        accountListItem.setBlockedBalance(accountListItemModel.getBlockedBalance());
        accountListItem.setExtensionType(accountListItemModel.getExtensionType());
        accountListItem.setIban(accountListItemModel.getIban());
        accountListItem.setIsDailyPackage(accountListItemModel.isDailyPackage());
        accountListItem.setIsEAccount(accountListItemModel.getIsEAccount());
        accountListItem.setIsEOrangeAccount(accountListItemModel.getIsEOrangeAccount());
        accountListItem.setIsLiquidAccount(accountListItemModel.isLiquidAccount());
        accountListItem.setIsMoneyAccumulatingAccount(
                accountListItemModel.isMoneyAccumulatingAccount());
        accountListItem.setIsMoneyAccumulatingOrangeAccount(
                accountListItemModel.isMoneyAccumulatingOrangeAccount());
        accountListItem.setIsOrangeChildAccount(accountListItemModel.isOrangeChildAccount());
        accountListItem.setOverdraftInfo(accountListItemModel.getOverdraftInfo());
        accountListItem.setProductType(accountListItemModel.getProductType());
        accountListItem.setStatus(accountListItemModel.getStatus());
        accountListItem.setTimeDepositDetail(accountListItemModel.getTimeDepositDetail());
        return accountListItem;
    }

    /**
     * Data for one row: value picks the row variant and the tap target, the texts and icon fill
     * the views, and label and labelColor fill the title.
     */
    public static final class ProductItem {
        private String originalSubText;
        Object value;
        String mainText;
        String subText;
        String detailText;
        String detailTextSecond;
        Drawable icon;
        String label;
        /**
         * Defaults to -1, which as an Android ARGB colour int is opaque white.
         */
        int labelColor;

        // @Formatter:off
        public ProductItem(Object value, String mainText, String detailText, String detailTextSecond, Drawable icon) {
            super();
            this.value = value;
            this.mainText = mainText;
            // This constructor takes no subText, so it stores "" and getView hides both subtitle
            // lines for the row.
            this.subText = "";
            this.originalSubText = "";
            this.detailText = detailText;
            this.detailTextSecond = detailTextSecond;
            this.icon = icon;
            this.label = "";
            this.labelColor = -1;
        }

        /**
         * This is the only public constructor that takes a subText; the label stays empty and
         * labelColor stays -1.
         */
        public ProductItem(Object value, String mainText, String subText, String detailText, String detailTextSecond, Drawable icon) {
            super();
            this.value = value;
            this.mainText = mainText;
            this.subText = subText;
            this.originalSubText = subText;
            this.detailText = detailText;
            this.detailTextSecond = detailTextSecond;
            this.icon = icon;
            this.label = "";
            this.labelColor = -1;
        }//@formatter:on

        /**
         * Takes a title label and colour, but no subText.
         */
        public ProductItem(Object value, String mainText, String detailText, String detailTextSecond,
                           Drawable icon, String label, int labelColor) {
            super();
            this.value = value;
            this.mainText = mainText;
            this.subText = "";
            this.originalSubText = "";
            this.detailText = detailText;
            this.detailTextSecond = detailTextSecond;
            this.icon = icon;
            this.label = label;
            this.labelColor = labelColor;
        }

        /**
         * Full form with every field; it is private, so only code inside the adapter can call it.
         */
        private ProductItem(Object value, String mainText, String subText, String detailText, String detailTextSecond,
                           Drawable icon, String label, int labelColor) {
            super();
            this.value = value;
            this.mainText = mainText;
            this.subText = subText;
            this.originalSubText = subText;
            this.detailText = detailText;
            this.detailTextSecond = detailTextSecond;
            this.icon = icon;
            this.label = label;
            this.labelColor = labelColor;
        }
    }

    // @Formatter:off
    public static final class ViewHolder {
        /**
         * Child views of one inflated row, looked up once in getView and reused through the view's
         * tag.
         */
        TextView subtitle;
        TextView detailText;
        TextView secondaryText;
        TextView statusText;
        TextView badgeText;
        TextView valueText;
        TextView footerText;
        ImageView iconView;
        ImageView badgeIconView;
        TextView title;
        RelativeLayout badgeLayout;
    }//@formatter:on
}
