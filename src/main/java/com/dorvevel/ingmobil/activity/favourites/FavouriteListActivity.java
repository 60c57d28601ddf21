/*
 * Shows the signed-in user's saved favourite transactions and recommended transactions in two
 * lists, and turns a chosen favourite into a pre-filled transfer or payment form. Setup builds the
 * views only when the session has one of the checked authorization levels, and otherwise shows an
 * unauthorized message. The favourite presenter delivers its list to showFavourites, which keeps
 * the list and asks for recommendations; showRecommendations then binds both adapters and settles
 * the empty state. showTransactionDetail picks a target screen by the detail's record type, fills
 * a confirm request and starts it for a result. Any result reloads the favourites, and marketing
 * offers are placed in a header above the favourite list.
 */
package com.dorvevel.ingmobil.activity.favourites;

import com.dorvevel.ingmobil.activity.payment.topup.TopUpPaymentPresenter;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.transfers.eft_new.EftTransferPresenterKotlin;
import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity;
import com.dorvevel.ingmobil.activity.transfers.internal_new.TransferToOtherIngPresenterKotlin;
import com.dorvevel.ingmobil.activity.transfers.internal_new.TransferToOwnPresenterKotlin;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ExpandedListView;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.FavouriteTransactionModel;
import com.dorvevel.networking.model.mbr.RecommendedTransactionModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;
import com.dorvevel.networking.model.request.eft.ConfirmEftToAccountRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToCreditCardRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmIntTrxToDebitCardRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpRequest;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdobeTracker;
import unnamed.AuthLevelChecker;
import unnamed.AuthLevelRequired;
import unnamed.BlurBackground;
import unnamed.EmailAndBankView;
import unnamed.ErrorLogger;
import unnamed.FavouriteListAdapter;
import unnamed.FavouriteTransactionPresenter;
import unnamed.FavouriteTransactionView;
import unnamed.OnBlurFinishedListener;
import unnamed.RecommendedTransactionAdapter;
import unnamed.RecommendedTransactionPresenter;
import unnamed.RecommendedTransactionView;
import unnamed.ReferenceDataPresenter;
import unnamed.TransactionConverter;
import unnamed.TransferFormLauncher;
import unnamed.UnicaOfferRouter;
import unnamed.AmountFormatter2;

/**
 * Screen class that also acts as the callback target for the email/bank, favourite and
 * recommendation presenters and for swipe events from both list adapters, so those components
 * update the lists through these methods.
 */
@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.Low, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public class FavouriteListActivity
        extends BaseActivity
        implements EmailAndBankView, FavouriteTransactionView, RecommendedTransactionView, FavouriteListAdapter.SwipeListener, RecommendedTransactionAdapter.SwipeActionListener {
    // Session auth level, read in both initViews and onCreate; the authorization decision in
    // initViews goes through AuthLevelChecker, not this field.
    private AuthLevelTypeEnum authLevel;

    private ScrollView contentScroll;
    // Public, as are the presenters, lists and selectedFavourite, so code outside the class can
    // reach them; it stays null unless initViews ran.
    public LinearLayout contentLayout;
    private LinearLayout unauthorizedLayout;
    public FavouriteTransactionPresenter favouritePresenter;
    public RecommendedTransactionPresenter recommendedPresenter;

    // Assigned only in the authorized branch of initViews, so a null value here means the content
    // views were never set up.
    public ExpandedListView favouriteList;
    private FavouriteListAdapter favouriteAdapter;
    public ExpandedListView recommendedList;
    private RecommendedTransactionAdapter recommendedAdapter;

    private ImageView emptyImage;
    // Not on this screen: the favourite rows hide them when a screen has them.
    public View emptyView, addButton, editButton;
    private TextView emptyText;

    // Last list passed to showFavourites; refreshFavourites binds it and updateEmptyState resets
    // it to null when both lists are empty.
    private ArrayList<FavouriteTransactionModel> favourites;
    // Kept only when a non-empty recommendation list arrives, so an empty or null later delivery
    // leaves the previous list here.
    private ArrayList<RecommendedTransactionModel> recommendations;
    // Held in a field so the blur callbacks in showTransactionDetail can read it when they run,
    // which is after showTransactionDetail has returned.
    private TransactionDetail transactionDetail;
    // Must be set before showTransactionDetail is called, because that method copies its favourite
    // name onto the detail without a null check.
    public FavouriteTransactionModel selectedFavourite;

    private ReferenceDataPresenter referenceDataPresenter;

    // Header row inflated in initViews that holds campaign offer views; it stays null on the
    // unauthorized path, so onGetOffers then skips building it.
    private LinearLayout offerHeader;
    private List<UnicaOfferModel> campaignOffers;
    private UnicaInteractionPoint interactionPoint;

    @Override
    public int getContentView() {
        return R.layout.activity_favorites;
    }

    @Override
    public void initViews() {
        setTitle(R.string.favourite_menu_title);

        authLevel = INGApplication.getInstance().appSession.getAuthLevel();

        contentLayout = findViewById(R.id.favourite_content_layout);
        unauthorizedLayout = findViewById(R.id.unauthorizedLayout);
        contentScroll = findViewById(R.id.contentScroll);

        // Falls into the unauthorized branch when the session has none of None, Inserter or
        // Executer; both content containers are hidden and the message view is filled with the
        // base class's unauthorized text.
        if (!AuthLevelChecker.hasAuthLevel(
                AuthLevelTypeEnum.None, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer)) {
            contentScroll.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            unauthorizedLayout.setVisibility(View.VISIBLE);
            TextView textUnauthorized = findViewById(R.id.textUnauthorized);
            textUnauthorized.setText(getUnauthorizedMessage());
        } else {
            favouriteList = findViewById(R.id.favouriteList);
            recommendedList = findViewById(R.id.favouriteOneClickList);
            emptyImage = findViewById(R.id.imageView);
            emptyText = findViewById(R.id.textViewEmptyList);

            // The empty-state text is two string resources joined by two HTML line breaks and
            // rendered as styled text with Html.fromHtml.
            emptyText.setText(Html.fromHtml(String.format("%s<br/><br/>%s",
                    getString(R.string.appointmentBannerTitle),
                    getString(R.string.open_favourites_transaction))));

            referenceDataPresenter = new ReferenceDataPresenter(this);

            // Banks are cached on the app session, so they are fetched only while that cache is
            // null; the presenter's reply arrives in showBanks, which fills the cache.
            if (INGApplication.getInstance().appSession.banks == null) {
                referenceDataPresenter.getBanks();
            }

            // Inflated with a null parent, so the header has no layout params until the list
            // attaches it; onGetOffers later fills it with offer views.
            offerHeader = (LinearLayout) getLayoutInflater().inflate(R.layout.cell_offer, null, false);
            favouriteList.addHeaderView(offerHeader);
            // An empty, non-selectable footer is added to each list; the two nulls and false
            // passed for the footer's data and selectable flag mean it carries no item and cannot
            // be clicked.
            favouriteList.addFooterView(new View(this), null, false);
            recommendedList.addFooterView(new View(this), null, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first; the checks below depend on whether it has already set up
        // the views.
        super.onCreate(savedInstanceState);

        authLevel = INGApplication.getInstance().appSession.getAuthLevel();

        favouritePresenter = new FavouriteTransactionPresenter(this);
        // Favourites are requested only when favouriteList is non-null, which happens only after
        // initViews took its authorized branch; this keeps an unauthorized screen from loading
        // data.
        if (favouriteList != null)
            favouritePresenter.loadFavourites(true);
        // Created without a request; recommendations are fetched only after favourites arrive, in
        // showFavourites.
        recommendedPresenter = new RecommendedTransactionPresenter(this);

        // Records a screen view for this page under a fixed state name through the Firebase
        // tracking type.
        trackAdobeState("my_page_favourite_list", AdobeTracker.TrackingType.Firebase);

        setDisplayHomeAsUpEnabled();
    }

    @Override
    public void onError(INGError error) {
        super.onError(error);
        try {
            refreshFavourites();
            updateEmptyState();
        } catch (Exception ex) {
            ex.getMessage();
            ErrorLogger.logError();
        }
    }

    @Override
    public final void clearFavourites() {

    }

    @Override
    public final void clearRecommendations() {

    }

    @Override
    public final void showEmptyFavourites() {
        favouritePresenter.loadFavourites(false);
    }

    @Override
    public final void showEmails(ArrayList<Email> emails) {

    }

    @Override
    public final void showFavourites(ArrayList<FavouriteTransactionModel> favouriteList) {
        if (contentLayout != null)
            contentLayout.setVisibility(View.VISIBLE);

        // The list is stored, and recommendations requested, only when the recommendation
        // presenter exists. A null delivery keeps the previously stored favourites, and
        // showRecommendations draws both lists together.
        if (recommendedPresenter != null) {
            recommendedPresenter.getRecommendations();
            if (favouriteList != null)
                favourites = favouriteList;
        }
    }

    // Binds the stored favourites to a fresh adapter on each call and hides the empty-state views;
    // with nothing stored it only makes the container visible. It assumes initViews built the list
    // views.
    private void refreshFavourites() {
        if (contentLayout != null)
            contentLayout.setVisibility(View.VISIBLE);

        if (favourites == null)
            return;

        favouriteAdapter = new FavouriteListAdapter(this, favourites);
        // This activity receives the adapter's swipe events in onSwipe so it can close the other
        // open rows.
        favouriteAdapter.listener = this;

        favouriteList.setAdapter(favouriteAdapter);
        favouriteList.setVisibility(View.VISIBLE);
        recommendedList.setVisibility(View.VISIBLE);

        emptyImage.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public final void showRecommendations(ArrayList<RecommendedTransactionModel> recommendationList) {
        refreshFavourites();

        // Example: an empty recommendation list skips binding and keeps any earlier
        // recommendations; updateEmptyState then shows the empty view only if the favourites are
        // also null or empty.
        if (recommendationList != null && !recommendationList.isEmpty()) {
            recommendations = recommendationList;

            recommendedAdapter = new RecommendedTransactionAdapter(this, recommendations);
            recommendedAdapter.listener = this;

            recommendedList.setAdapter(recommendedAdapter);

            favouriteList.setVisibility(View.VISIBLE);
            recommendedList.setVisibility(View.VISIBLE);

            emptyImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }

        // Runs on every delivery, including a non-empty one, so that an empty result from both
        // presenters always switches to the empty view.
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Both lists must be null or empty. Example: favourites of size 0 and recommendations null
        // gives true, so the stored favourites become null, the favourite list is hidden and the
        // empty image and text are shown; the recommendation list's visibility is left unchanged.
        if ((favourites == null || favourites.isEmpty()) &&
                (recommendations == null || recommendations.isEmpty())) {
            favourites = null;
            favouriteList.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showTransactionDetail(final TransactionDetail detail) {
        transactionDetail = detail;

        // selectedFavourite must already be set, since its name is copied onto the detail before
        // the detail is handed to any form.
        transactionDetail.setFavouriteName(selectedFavourite.getFavouriteName());

        switch (transactionDetail.getTransferRecordType()) {
            // A mobile top-up opens the generic stepped form with the top-up presenter class and
            // an explicit list of allowed auth levels.
            case InstantGsmPayment: {

                BlurBackground.getInstance().blur(this, new OnBlurFinishedListener() {
                    @Override
                    public final void onFinished() {
                        ConfirmMobileTopUpRequest request = TransactionConverter.convert(transactionDetail, ConfirmMobileTopUpRequest.class);

                        Intent intent = new Intent(FavouriteListActivity.this, NSteppedFormActivity.class);
                        intent.putExtra("level", new AuthLevelTypeEnum[]{
                                AuthLevelTypeEnum.High,
                                AuthLevelTypeEnum.Inserter,
                                AuthLevelTypeEnum.Executer});

                        intent.putExtra("presenterClass", TopUpPaymentPresenter.class);

                        // A source card is used only when it has a card number; otherwise the
                        // source account is used, and only the account case also passes the
                        // account list item to the form.
                        if (detail != null && detail.getFromCard() != null && detail.getFromCard().getCardNumber() != null) {
                            request.setFromCard(detail.getFromCard());
                        } else if (detail != null && detail.getFromAccountDetail() != null) {
                            request.setFromAccount(detail.getFromAccountDetail().getAccount());
                            intent.putExtra("accountListItem", detail.getFromAccountDetail());
                        }

                        // The request is stored under the TransactionType name as its extra key,
                        // which the form is expected to read by the same key.
                        intent.putExtra(TransactionType.InstantGsmPayment.name(), request);

                        intent.putExtra("fromInnerMenu", true);
                        intent.putExtra("transactionDetail", detail);
                        intent.putExtra("theme", R.style.EftTheme);
                        // Every branch uses request code 1; onActivityResult ignores the code and
                        // result and reloads favourites whatever the outcome.
                        startActivityForResult(intent, 1);
                    }
                });

                break;
            }
            // Bill payments open the bill activity directly, without the blur step and without
            // building a confirm request; the bill fields travel as separate extras.
            case BillPaymentWithoutOrder:
                Intent intent = new Intent(FavouriteListActivity.this, PaymentBillActivity.class);

                intent.putExtra("EXTRA_COMPANY_NAME", detail.getSubCompanyName());
                intent.putExtra("NEWS_FEED_BILL_INFO_MODEL", detail.getBillInfo());
                intent.putExtra("EXTRA_FROM_ACCOUNT", detail.getFromAccountDetail());

                intent.putExtra("fromFavourite", true);
                intent.putExtra("fromInnerMenu", true);
                intent.putExtra("NEWS_FEED_BILL_PARTIAL_PAYMENT", detail.isPartialPaymentAvailable());
                intent.putExtra("transactionDetail", detail);
                intent.putExtra("theme", R.style.EftTheme);
                startActivityForResult(intent, 1);
                break;
            // The account EFT and the future-dated named EFT share this branch, and both store
            // their request under the EFTToAccount key below.
            case EFTToAccount:
            case FutureDatedEFTToName:
                BlurBackground.getInstance().blur(this, new OnBlurFinishedListener() {
                    @Override
                    public final void onFinished() {
                        ConfirmEftToAccountRequest request = TransactionConverter.convert(transactionDetail, ConfirmEftToAccountRequest.class);

                        request.setExplanation(detail.getExplanation());
                        request.setTransferSourceTypes(TransferSourceTypesEnum.New);
                        request.setPaymentType(detail.getPaymentType());
                        request.setBrokeragePage(true);

                        Intent intent = TransferFormLauncher.createFavouritePresenterIntent(FavouriteListActivity.this, EftTransferPresenterKotlin.class);

                        intent.putExtra("fromInnerMenu", true);
                        intent.putExtra("transactionDetail", detail);
                        intent.putExtra("theme", R.style.EftTheme);

                        // Source account, bank, branch, target account and beneficiary name are
                        // filled in only when a source account detail exists. The amount's
                        // currency is then set to the source account's currency, so the amount
                        // must already be present on the converted request.
                        if (detail != null && detail.getFromAccountDetail() != null) {
                            request.setFromAccount(detail.getFromAccountDetail().getAccount());
                            request.setBank(detail.getToEFTBranch().getBank());
                            request.setBranch(detail.getToEFTBranch());
                            request.getAmount().setCurrency(request.getFromAccount().getCurrency());
                            request.setToAccount(detail.getToEFTAccount());

                            Identification eftIdentification = new Identification();
                            // The beneficiary name is read from the transactionDetail field rather
                            // than from detail; both refer to the same object unless
                            // showTransactionDetail is called again before the blur finishes.
                            eftIdentification.setName(transactionDetail.getToName());

                            request.setBeneficiaryIdentification(eftIdentification);

                            intent.putExtra("accountListItem", detail.getFromAccountDetail());
                        }

                        intent.putExtra(TransactionType.EFTToAccount.name(), request);

                        startActivityForResult(intent, 1);
                    }
                });

                break;

            // Credit-card EFTs, both immediate and future-dated, store their request under the
            // EFTToCreditCard key.
            case EFTToCreditCard:
            case FutureDatedEFTToCreditCard: {
                BlurBackground.getInstance().blur(this, new OnBlurFinishedListener() {
                    @Override
                    public final void onFinished() {
                        ConfirmEftToCreditCardRequest request = TransactionConverter.convert(transactionDetail, ConfirmEftToCreditCardRequest.class);

                        request.setExplanation(detail.getExplanation());
                        request.setTransferSourceTypes(TransferSourceTypesEnum.New);
                        request.setPaymentType(detail.getPaymentType());

                        Intent intent = TransferFormLauncher.createFavouritePresenterIntent(FavouriteListActivity.this, EftTransferPresenterKotlin.class);

                        intent.putExtra("fromInnerMenu", true);
                        intent.putExtra("transactionDetail", detail);
                        intent.putExtra("theme", R.style.EftTheme);

                        if (detail != null && detail.getFromAccountDetail() != null) {
                            request.setFromAccount(detail.getFromAccountDetail().getAccount());

                            Card toCard = detail.getToCard();
                            // The target card's number is replaced with the output of
                            // AmountFormatter2.convertViaConverter, using the application's crypt
                            // object, before the card is attached to the request.
                            toCard.setCardNumber(AmountFormatter2.convertViaConverter(toCard.getCardNumber(), INGApplication.getInstance().crypt));

                            request.setToCreditCard(toCard);
                            request.getAmount().setCurrency(request.getFromAccount().getCurrency());

                            Identification eftIdentification = new Identification();
                            eftIdentification.setName(transactionDetail.getToName());

                            request.setBeneficiaryIdentification(eftIdentification);
                            intent.putExtra("accountListItem", detail.getFromAccountDetail());
                        }

                        intent.putExtra(TransactionType.EFTToCreditCard.name(), request);

                        startActivityForResult(intent, 1);
                    }
                });

                break;
            }

            // IBAN EFTs, immediate and future-dated, share this branch and the EFTToIBAN key.
            case EFTToIBAN:
            case FutureDatedEFTToIBAN:
                BlurBackground.getInstance().blur(this, new OnBlurFinishedListener() {
                    @Override
                    public final void onFinished() {
                        ConfirmEftToIbanRequest request = TransactionConverter.convert(transactionDetail, ConfirmEftToIbanRequest.class);

                        request.setExplanation(detail.getExplanation());
                        request.setTransferSourceTypes(TransferSourceTypesEnum.New);
                        request.setPaymentType(detail.getPaymentType());
                        request.setBrokeragePage(true);

                        Intent intent = TransferFormLauncher.createFavouritePresenterIntent(FavouriteListActivity.this, EftTransferPresenterKotlin.class);

                        intent.putExtra("fromInnerMenu", true);
                        intent.putExtra("transactionDetail", detail);
                        intent.putExtra("theme", R.style.EftTheme);

                        if (detail != null && detail.getFromAccountDetail() != null) {
                            request.setFromAccount(detail.getFromAccountDetail().getAccount());
                            // The target IBAN and currency are set only inside the source-account
                            // check, so without a source account the request keeps whatever the
                            // converter produced.
                            request.setToIban(detail.getToIBAN());

                            request.getAmount().setCurrency(request.getFromAccount().getCurrency());
                            Identification eftIdentification = new Identification();
                            eftIdentification.setName(transactionDetail.getToName());

                            request.setBeneficiaryIdentification(eftIdentification);
                            intent.putExtra("accountListItem", detail.getFromAccountDetail());
                        }

                        intent.putExtra(TransactionType.EFTToIBAN.name(), request);

                        startActivityForResult(intent, 1);
                    }
                });
                break;

            // All four intra-bank account types share one request class; own-account and
            // other-account transfers are told apart twice below, once to choose the presenter and
            // once to choose the request key.
            case IntraBankToOwnAccount:
            case FutureDatedIntraBankToOwnAccount:
            case IntraBankToAccount:
            case FutureDatedIntraBankToAccount:
                BlurBackground.getInstance().blur(this, new OnBlurFinishedListener() {
                    @Override
                    public final void onFinished() {
                        ConfirmMoneyOrderToAccountRequest request = TransactionConverter.convert(transactionDetail, ConfirmMoneyOrderToAccountRequest.class);

                        request.setExplanation(detail.getExplanation());
                        request.setTransferSourceTypes(TransferSourceTypesEnum.New);
                        // The IBAN on the request is cleared so that these account-to-account
                        // transfers carry only account targets.
                        request.setToIban(null);

                        Intent intent;

                        // Own-account types, immediate or future-dated, open the own-transfer
                        // presenter; the other two types open the other-customer presenter.
                        if (transactionDetail.getTransferRecordType().equals(TransactionType.IntraBankToOwnAccount) ||
                                transactionDetail.getTransferRecordType().equals(TransactionType.FutureDatedIntraBankToOwnAccount)) {
                            intent = TransferFormLauncher.createFavouritePresenterIntent(FavouriteListActivity.this, TransferToOwnPresenterKotlin.class);
                        } else {
                            intent = TransferFormLauncher.createFavouritePresenterIntent(FavouriteListActivity.this, TransferToOtherIngPresenterKotlin.class);
                        }

                        intent.putExtra("fromInnerMenu", true);
                        intent.putExtra("transactionDetail", detail);
                        intent.putExtra("theme", R.style.EftTheme);

                        if (detail != null && detail.getFromAccountDetail() != null) {
                            request.setFromAccount(detail.getFromAccountDetail().getAccount());
                            request.getAmount().setCurrency(request.getFromAccount().getCurrency());
                            intent.putExtra("accountListItem", detail.getFromAccountDetail());
                        }

                        if (detail != null && detail.getToAccountDetail() != null) {
                            request.setToAccount(detail.getToAccountDetail().getAccount());
                            intent.putExtra("toAccountListItem", detail.getToAccountDetail());
                        }

                        // The exact record type is passed separately, because both future-dated
                        // variants are stored under their immediate type's key below.
                        intent.putExtra("transactionType", transactionDetail.getTransferRecordType());
                        if (transactionDetail.getTransferRecordType() == TransactionType.IntraBankToAccount ||
                                transactionDetail.getTransferRecordType() == TransactionType.FutureDatedIntraBankToAccount) {
                            intent.putExtra(TransactionType.IntraBankToAccount.name(), request);
                        } else if (transactionDetail.getTransferRecordType() == TransactionType.IntraBankToOwnAccount ||
                                transactionDetail.getTransferRecordType() == TransactionType.FutureDatedIntraBankToOwnAccount) {
                            intent.putExtra(TransactionType.IntraBankToOwnAccount.name(), request);
                        }
                        startActivityForResult(intent, 1);
                    }
                });

                break;
            // IBAN transfers within the bank reuse the other-customer presenter and store their
            // request under the IntraBankToIBAN key.
            case IntraBankToIBAN:
            case FutureDatedIntraBankToIBAN:
                BlurBackground.getInstance().blur(this, new OnBlurFinishedListener() {
                    @Override
                    public final void onFinished() {
                        ConfirmInternalMoneyTransferToIbanRequest request = TransactionConverter.convert(transactionDetail, ConfirmInternalMoneyTransferToIbanRequest.class);

                        request.setIban(detail.getToIBAN());
                        request.setExplanation(detail.getExplanation());
                        request.setTransferSourceTypes(TransferSourceTypesEnum.New);
                        request.setPaymentType(detail.getPaymentType());

                        Intent intent = TransferFormLauncher.createFavouritePresenterIntent(FavouriteListActivity.this, TransferToOtherIngPresenterKotlin.class);

                        intent.putExtra("fromInnerMenu", true);
                        intent.putExtra("transactionDetail", detail);
                        intent.putExtra("theme", R.style.EftTheme);

                        if (detail != null && detail.getFromAccountDetail() != null) {
                            request.setFromAccount(detail.getFromAccountDetail().getAccount());
                            request.getAmount().setCurrency(request.getFromAccount().getCurrency());
                            intent.putExtra("accountListItem", detail.getFromAccountDetail());
                        }

                        intent.putExtra(TransactionType.IntraBankToIBAN.name(), request);

                        startActivityForResult(intent, 1);
                    }
                });

                break;
            // Debit-card transfers within the bank also use the other-customer presenter. The
            // target card is set as given, without the number conversion used for credit cards.
            case IntraBankToDebitCard:
            case FutureDatedIntraBankToDebitCard:
                BlurBackground.getInstance().blur(this, new OnBlurFinishedListener() {
                    @Override
                    public final void onFinished() {
                        ConfirmIntTrxToDebitCardRequest request = TransactionConverter.convert(transactionDetail, ConfirmIntTrxToDebitCardRequest.class);

                        request.setDebitCard(detail.getToCard());
                        request.setExplanation(detail.getExplanation());

                        Intent intent = TransferFormLauncher.createFavouritePresenterIntent(FavouriteListActivity.this, TransferToOtherIngPresenterKotlin.class);

                        intent.putExtra("fromInnerMenu", true);
                        intent.putExtra("transactionDetail", detail);
                        intent.putExtra("theme", R.style.EftTheme);

                        if (detail != null && detail.getFromAccountDetail() != null) {
                            request.setFromAccount(detail.getFromAccountDetail().getAccount());
                            request.getAmount().setCurrency(request.getFromAccount().getCurrency());

                            intent.putExtra("accountListItem", detail.getFromAccountDetail());
                        }

                        intent.putExtra(TransactionType.IntraBankToDebitCard.name(), request);

                        startActivityForResult(intent, 1);


                    }
                });
                break;
        }
    }

    @Override
    public final void onSwipe(SwipeLayout layout) {
        onListSwipe(layout);
    }

    // Closes open rows in both lists so that only the swiped row stays open, also when the rows
    // are in different lists; it is also the recommendation adapter's swipe entry point.
    public final void onListSwipe(SwipeLayout layout) {
        closeOtherSwipes(favouriteList, layout);
        closeOtherSwipes(recommendedList, layout);
    }

    // Closes every swipe row except the given one, descending into nested groups.
    private void closeOtherSwipes(ViewGroup listView, SwipeLayout parentLayout) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (child instanceof SwipeLayout) {
                // Identity is checked with equals, so the swiped layout is skipped and every other
                // SwipeLayout found is closed.
                if (!child.equals(parentLayout))
                    ((SwipeLayout) child).close();
            } else if (child instanceof ViewGroup) {
                closeOtherSwipes((ViewGroup) child, parentLayout);
            }
        }
    }

    @Override
    public final void showBanks(List<Bank> bankList) {
        INGApplication.getInstance().appSession.banks = bankList;
    }

    @Override
    public boolean onGetOffers(UnicaGetOffersResponse result, UnicaInteractionPoint interactionPoint) {
        if (super.onGetOffers(result, interactionPoint))
            return true;

        if (result.getCampaignOffers() != null && result.getCampaignOffers().size() > 0) {
            campaignOffers = result.getCampaignOffers();
            this.interactionPoint = interactionPoint;
            // offerHeader is null on the unauthorized path, so offers are then kept in fields but
            // not shown.
            if (offerHeader != null && campaignOffers != null) {
                // Old offer views are removed first, so repeated responses replace the header's
                // content rather than adding to it.
                offerHeader.removeAllViews();
                for (UnicaOfferModel offer : campaignOffers) {
                    offerHeader.addView(UnicaOfferRouter.inflateOfferView(this, null, offer, this.interactionPoint));
                }
                // The header is removed and added back so the list holds it exactly once after its
                // content changed.
                favouriteList.removeHeaderView(offerHeader);
                favouriteList.addHeaderView(offerHeader);
                favouriteList.setVisibility(View.VISIBLE);
                recommendedList.setVisibility(View.VISIBLE);
            }
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The presenter exists once onCreate has run, but contentLayout is not null-checked here,
        // so this path depends on initViews having found it.
        if (favouritePresenter != null) {
            contentLayout.setVisibility(View.INVISIBLE);
            favouritePresenter.loadFavourites(true);
        }
    }
}
