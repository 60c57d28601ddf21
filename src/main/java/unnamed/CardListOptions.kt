/*
 * Decides which action entries an expanded card row shows and wires each entry to the screen it
 * opens. buildOptions turns a list mode, the card's flags and a summary of the user's other cards
 * into an ordered list of integer option ids. buildMenuItem turns one of those ids into a
 * TextView: the label is the string at that index of R.array.card_menu_options, and the click
 * listener is chosen by the same id. The ids are the only state shared between the two methods, so
 * the string array's order and the listener mapping must stay in step with them.
 */
package unnamed

import com.dorvevel.ingmobil.activity.my_page.card_settings.CardSettingsActivity
import com.dorvevel.ingmobil.activity.fast_track.FastTrackActivity
import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity
import com.dorvevel.ingmobil.activity.cards.VirtualCardOperationActivity
import com.dorvevel.ingmobil.activity.cards.VirtualCardApplyActivity
import com.dorvevel.ingmobil.activity.cards.advance.CashAdvanceNavigateActivity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.cards.VirtualCardDetailActivity
import com.dorvevel.ingmobil.activity.cards.review.CardReviewActivity
import com.dorvevel.ingmobil.activity.cards.review.DebitCardReviewPresenter
import com.dorvevel.ingmobil.activity.cards.review.PegasusAdvantagesActivity
import com.dorvevel.ingmobil.activity.cards.statement.StatementPostponePresenter
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.ingmobil.presenter.missingstolen.presenter.ActivateCardPresenter
import com.dorvevel.ingmobil.presenter.missingstolen.presenter.MissingStolenCardPresenter
import com.dorvevel.ingmobil.presenter.missingstolen.presenter.TemporaryCloseCardPresenter
import com.dorvevel.networking.model.common.CardModel
import com.dorvevel.networking.model.common.VirtualCardMethodType

/**
 * The option ids run from 0 to 13 and double as indexes into the card_menu_options string array.
 * Renumbering any of them means reordering that array to match.
 */
object CardListOptions {

    private val NON_VIRTUAL_CARD_ID = 0
    private val CREDIT_ONLY_CARD_ID = 1
    private val ACTIVE_CARD_ID = 2
    private val PREMIUM_CARD_ID = 3
    private val PEGASUS_CARD_ID = 4
    private val ADVANTAGES_CARD_ID = 5
    private val VIRTUAL_CARD_ID = 6
    private val VIRTUAL_DETAIL_CODE = 7
    private val DEBIT_CARD_ID = 8
    private val MISSING_STOLEN_CODE = 9
    private val ACTIVE_STATUS_CODE = 10
    private val TEMPORARY_CLOSED_CODE = 11
    private val ACTIVE_CODE = 12
    /**
     * GATED_DEBIT_CODE has no branch of its own in buildMenuItem's when, so its menu item falls
     * through to the card settings listener.
     */
    private val GATED_DEBIT_CODE = 13

    /**
     * buildOptions and buildMenuItem both go through these getters instead of the fields, so the
     * id a builder adds is always the id the listener mapping matches.
     */
    fun nonVirtualCardId(): Int {
        return NON_VIRTUAL_CARD_ID
    }

    fun creditOnlyCardId(): Int {
        return CREDIT_ONLY_CARD_ID
    }

    fun activeCardId(): Int {
        return ACTIVE_CARD_ID
    }

    fun activeCode(): Int {
        return ACTIVE_CODE
    }

    fun premiumCardId(): Int {
        return PREMIUM_CARD_ID
    }

    fun pegasusCardId(): Int {
        return PEGASUS_CARD_ID
    }

    fun advantagesCardId(): Int {
        return ADVANTAGES_CARD_ID
    }

    fun virtualCardId(): Int {
        return VIRTUAL_CARD_ID
    }

    fun virtualDetailCode(): Int {
        return VIRTUAL_DETAIL_CODE
    }

    fun debitCardId(): Int {
        return DEBIT_CARD_ID
    }

    fun missingStolenCode(): Int {
        return MISSING_STOLEN_CODE
    }

    fun activeStatusCode(): Int {
        return ACTIVE_STATUS_CODE
    }

    fun temporaryClosedCode(): Int {
        return TEMPORARY_CLOSED_CODE
    }

    fun gatedDebitCode(): Int {
        return GATED_DEBIT_CODE
    }

    object OptionListBuilder {
        // Collects the ids of the options offered for the card in the given list mode.
        fun buildOptions(listType: CardListMode, card: CardModel, exists: CardListSummary): List<Int> {
            // The menu order is set by the order of the if-blocks below, not by the numeric ids.
            // For example, activeCode (12) is added right after activeCardId (2), ahead of
            // premiumCardId (3).
            val list = ArrayList<Int>()
            var nonVirtualCard: Boolean
            var creditOnlyCard: Boolean
            var activeCard: Boolean
            var active: Boolean
            var premiumCard: Boolean
            var pegasusCard: Boolean
            var advantagesCard: Boolean
            var virtualCard: Boolean
            var virtualDetail: Boolean
            var debitCard: Boolean
            var missingStolenCode: Boolean
            var cardActive: Boolean
            var temporaryClose: Boolean
            var showGatedDebitOption: Boolean

            // The === operator compares by identity. Any mode other than these two leaves every
            // flag false, and the method returns an empty list.
            if (listType === CardListMode.MissingStolen) {
                nonVirtualCard = false
                creditOnlyCard = false
                activeCard = false
                active = false
                premiumCard = false
                pegasusCard = false
                advantagesCard = false
                virtualCard = false
                virtualDetail = false
                // In missing/stolen mode the list always starts with [8, 9]. Then 10 is added for
                // an active card and 11 for a temporarily closed one, so an active card that is
                // not closed yields [8, 9, 10].
                debitCard = true
                missingStolenCode = true
                cardActive = card.isActive()
                temporaryClose = card.isTemporaryClosed()
                showGatedDebitOption = false
            } else if (listType === CardListMode.CreditCardList) {
                nonVirtualCard = !card.isVirtual()
                creditOnlyCard = !card.isVirtual() && !card.isDebitCard()
                // The corporate flag is read from the application singleton each time it is
                // needed. A corporate user never gets the cash-advance, statement-postpone,
                // premium, Pegasus or gated-debit entries.
                activeCard = card.isActive() && !card.isVirtual() && !card.isExtra() && !INGApplication.getInstance().isCorporate() && !card.isDebitCard()
                active = card.isMain() && !INGApplication.getInstance().isCorporate() && !card.isDebitCard()
                premiumCard = activeCard && (card.isPegasusPremium() || card.isPrivate())
                // Since && binds tighter than ||, the middle part reads as: a Pegasus card while
                // no Pegasus virtual card exists, or a card that is neither Pegasus nor Light
                // while the user has no virtual cards at all. The whole result still requires
                // activeCard and a non-debit card.
                pegasusCard = activeCard && (card.isPegasus() && !exists.hasPegasusVirtualCardPresent() || !card.isPegasus() && !card.isLight() && !exists.hasVirtualCards()) && !card.isDebitCard()
                // Unlike the other credit-list flags, this one ignores activeCard and the virtual
                // state. It depends only on the feature flag and on the card being Pegasus Premium
                // or Classic.
                advantagesCard = FeatureFlag.CardAdvantagesButton.isActive() && (card.isPegasusPremium() || card.isPegasusClassic())
                virtualCard = card.isVirtual()
                virtualDetail = card.isVirtual()
                debitCard = false
                missingStolenCode = false
                cardActive = false
                temporaryClose = card.isTemporaryClosed()
                // Example: a non-corporate user's non-virtual debit card that is not temporarily
                // closed yields [0, 13] when the advantages flag is off. These are the review
                // entry and the gated debit entry, which opens card settings.
                showGatedDebitOption = card.isDebitCard() && !INGApplication.getInstance().isCorporate()
            } else {
                nonVirtualCard = false
                creditOnlyCard = false
                activeCard = false
                active = false
                premiumCard = false
                pegasusCard = false
                advantagesCard = false
                virtualCard = false
                virtualDetail = false
                debitCard = false
                missingStolenCode = false
                cardActive = false
                temporaryClose = false
                showGatedDebitOption = false
            }

            if (nonVirtualCard) {
                list.add(nonVirtualCardId())
            }
            if (creditOnlyCard) {
                list.add(creditOnlyCardId())
            }
            if (activeCard) {
                list.add(activeCardId())
            }
            if (active) {
                list.add(activeCode())
            }
            if (premiumCard) {
                list.add(premiumCardId())
            }
            if (pegasusCard) {
                list.add(pegasusCardId())
            }
            if (advantagesCard) {
                list.add(advantagesCardId())
            }
            if (virtualCard) {
                list.add(virtualCardId())
            }
            if (virtualDetail) {
                list.add(virtualDetailCode())
            }
            if (debitCard) {
                list.add(debitCardId())
            }
            if (missingStolenCode) {
                list.add(missingStolenCode())
            }
            if (cardActive) {
                list.add(activeStatusCode())
            }
            if (temporaryClose) {
                list.add(temporaryClosedCode())
            }
            if (showGatedDebitOption) {
                list.add(gatedDebitCode())
            }
            return list
        }

        // One entry of an expanded card row: the option's label and the listener that opens its screen.
        fun buildMenuItem(context: Context, inflater: LayoutInflater, parent: ViewGroup, option: Int, card: CardModel, isFirst: Boolean): View {
            // Inflating with attachToRoot false returns the view without adding it to parent, so
            // the caller adds it. The layout's root must be a TextView for the cast to succeed.
            val item = inflater.inflate(R.layout.card_menu_item, parent, false) as TextView
            // The id is used directly as an array index. An id at or beyond the array's length
            // throws ArrayIndexOutOfBoundsException.
            item.text = context.resources.getStringArray(R.array.card_menu_options)[option]
            // The mapping does not follow the constant names one to one. debitCardId (8) opens the
            // missing/stolen form with the missing action, missingStolenCode (9) opens it with the
            // stolen action, activeStatusCode (10) opens the temporary-close form, and
            // temporaryClosedCode (11) opens activation. Unmatched ids, including gatedDebitCode
            // (13), get CardSettingsClickListener.
            item.setOnClickListener(when (option) {
                nonVirtualCardId() -> CardReviewClickListener(card, context)
                creditOnlyCardId() -> CardPaymentsClickListener(context, card)
                activeCardId() -> CashAdvanceClickListener(context, card)
                premiumCardId() -> FastTrackClickListener(context)
                pegasusCardId() -> VirtualCardApplyClickListener(context, card)
                advantagesCardId() -> PegasusAdvantagesClickListener(context, card)
                virtualCardId() -> VirtualCardOperationClickListener(context, card)
                virtualDetailCode() -> VirtualCardDetailClickListener(context, card)
                debitCardId() -> MissingStolenCardClickListener(context, card)
                missingStolenCode() -> MissingStolenClickListener(context, card)
                activeStatusCode() -> TemporaryCloseClickListener(context, card)
                temporaryClosedCode() -> ActivateCardClickListener(context, card)
                activeCode() -> StatementPostponeClickListener(context, card)
                else -> CardSettingsClickListener(context, card)
            })
            return item
        }

        class CardReviewClickListener(private val card: CardModel, private val context: Context) : View.OnClickListener {
            override fun onClick(v: View) {
                // Debit cards are routed to the debit review presenter, and every other card goes
                // to the general review screen.
                if (card.isDebitCard()) {
                    DebitCardReviewPresenter.start(context, card)
                } else {
                    CardReviewActivity.launch(context, card)
                }
            }
        }


        class MissingStolenClickListener(private val context: Context, private val card: CardModel) : View.OnClickListener {
            override fun onClick(v: View) {
                // This listener and MissingStolenCardClickListener share one presenter class. Only
                // the action argument passed to the step form differs.
                CardActionArgs.HELPER.openStepForm(context, card, MissingStolenCardPresenter::class.java, CardActionArgs.getStolenAction())
            }
        }

        class TemporaryCloseClickListener(private val context: Context, private val card: CardModel) : View.OnClickListener {
            override fun onClick(v: View) {
                // Temporary close and activation pass null as the action argument. Only the
                // missing/stolen flows supply one.
                CardActionArgs.HELPER.openStepForm(context, card, TemporaryCloseCardPresenter::class.java, null)
            }
        }

        class ActivateCardClickListener(private val context: Context, private val card: CardModel) : View.OnClickListener {
            override fun onClick(v: View) {
                CardActionArgs.HELPER.openStepForm(context, card, ActivateCardPresenter::class.java, null)
            }
        }

        class CardSettingsClickListener(private val context: Context, private val card: CardModel) : View.OnClickListener {
            override fun onClick(v: View) {
                (context as BaseActivity).finish()
                val intentToCardSettings = Intent(context, CardSettingsActivity::class.java)
                intentToCardSettings.putExtra("extraCard", card.getCard())
                context.startActivity(intentToCardSettings)
            }
        }

        class StatementPostponeClickListener(private val context: Context, private val card: CardModel) : View.OnClickListener {
            override fun onClick(v: View) {
                // The presenter builds the whole intent, including how the card is attached.
                context.startActivity(StatementPostponePresenter.createIntent(context, card))
            }
        }

        class CardPaymentsClickListener(private val context: Context, private val card: CardModel) : View.OnClickListener {
            override fun onClick(v: View) {
                CardPaymentsActivity.start(context, card)
            }
        }

        class CashAdvanceClickListener(private val context: Context, private val card: CardModel) : View.OnClickListener {
            override fun onClick(v: View) {
                // This cast also requires the context to be a BaseActivity.
                CashAdvanceNavigateActivity.Companion.start(context as BaseActivity, card)
            }
        }

        class FastTrackClickListener(private val context: Context) : View.OnClickListener {
            override fun onClick(v: View) {
                // The fast-track screen is opened without any card data.
                val intent = Intent(context, FastTrackActivity::class.java)
                context.startActivity(intent)
            }
        }

        class VirtualCardApplyClickListener(private val context: Context, private val card: CardModel) : View.OnClickListener {
            override fun onClick(v: View) {
                // The MASAK check runs only when the context is a BaseActivity. For any other
                // context the apply screen is started directly.
                var isProceed = true
                if (context is BaseActivity) {
                    val isTryToAuthWithMasak = context.isMasakAuth()
                    if (isTryToAuthWithMasak) {
                        // When the check fails, the activity shows its own error and the apply
                        // screen is never started.
                        context.showMasakError()
                        isProceed = false
                    }
                }
                if (isProceed) {
                    context.startActivity(VirtualCardApplyActivity.createIntent(context, card))
                }
            }
        }

        class PegasusAdvantagesClickListener(private val context: Context, private val card: CardModel) : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(context, PegasusAdvantagesActivity::class.java)
                // The receiving screen reads the whole CardModel under the key "CARD".
                intent.putExtra("CARD", card)
                context.startActivity(intent)
            }
        }

        class VirtualCardDetailClickListener(private val context: Context, private val card: CardModel) : View.OnClickListener {
            override fun onClick(v: View) {
                context.startActivity(VirtualCardDetailActivity.createIntent(context, card))
            }
        }

        class VirtualCardOperationClickListener(private val context: Context, private val card: CardModel) : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(context, VirtualCardOperationActivity::class.java)
                // This listener always opens the operation screen in LIMIT_UPDATE mode, with the
                // card under "EXTRA_CARD_MODEL".
                intent.putExtra("extraMethodType", VirtualCardMethodType.LIMIT_UPDATE)
                intent.putExtra("EXTRA_CARD_MODEL", card)
                context.startActivity(intent)
            }
        }

        class MissingStolenCardClickListener(private val context: Context, private val card: CardModel) : View.OnClickListener {
            /**
             * The view parameter is nullable here and is never read.
             */
            override fun onClick(v: View?) {
                CardActionArgs.HELPER.openStepForm(context, card, MissingStolenCardPresenter::class.java, CardActionArgs.getMissingAction())
            }
        }
    }
}
