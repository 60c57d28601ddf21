/*
 * Builds the POS choice form and turns its filled-in components into an offers request.
 * buildInitialComponents adds the sector and POS type dropdowns, the POS count and turnover
 * amounts, the installment checkbox, a hidden installment note and the bonus checkbox, each under
 * one of the static tags. fetchPosOffers later walks a component list, reads values by those same
 * tags and passes a GetPosOffersRequest to the listener. The tags therefore have to match between
 * the two methods.
 */
package unnamed;

import android.content.Context;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropsideable;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.StaticDropsideableProvider;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmount;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.request.quickpos.PosSaleOptionsResponse;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.request.quickpos.CategoryCodeListForSector;
import com.dorvevel.networking.model.request.quickpos.GetPosOffersRequest;
import com.dorvevel.networking.model.request.quickpos.PosType;

import java.util.LinkedList;
import java.util.Objects;

public final class PosOffersFetcher {

    /**
     * Companion declares no members, and its constructor ignores the byte argument.
     */
    public static final Companion companion = new Companion((byte) 0);
    /**
     * The tags are public, non-final statics, so reassigning one changes both the form that is
     * built and the lookup in fetchPosOffers.
     */
    public static String bonusTag = "tagBonusCheckbox";
    public static String installmentInfoTag = "tagInfoTextInstallment";
    public static String installmentTag = "tagInstallmentCheckbox";
    public static String posQuantityTag = "tagPosQuantityEditText";
    public static String posTypeTag = "tagPosTypeDropsideable";
    public static String turnoverTag = "tagTurnoverEditText";
    public static String workOfFieldTag = "tagWorkOfFieldDropsideable";
    /**
     * Read only by buildInitialComponents, to get label strings.
     */
    public final Context context;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

    }

    public PosOffersFetcher(Context context) {
        this.context = context;
    }

    public static final String getWorkOfFieldTag() {
        return workOfFieldTag;
    }

    public static final String getInstallmentTag() {
        return installmentTag;
    }

    /**
     * The POS choices form: the sector and the POS type from the sale options, the POS count, the
     * yearly turnover and the installment and bonus choices, under the tags fetchPosOffers reads.
     */
    public ComponentList buildInitialComponents(PosSaleOptionsResponse options) {
        ComponentList components = new ComponentList();
        // The same string is passed as both text arguments of the dropdown.
        String sector = context.getString(R.string.obizz_pos_sector);
        ComponentDropsideable workOfField = new ComponentDropsideable(workOfFieldTag, sector, sector,
                new StaticDropsideableProvider(options.getCategoryCodeListForSector()));
        workOfField.setInputValidator(new ValidatorNotNull());
        components.add(workOfField);
        String type = context.getString(R.string.obizz_pos_type);
        ComponentDropsideable posTypes = new ComponentDropsideable(posTypeTag, type, type, new StaticDropsideableProvider(options.getPosTypes()));
        posTypes.setInputValidator(new ValidatorNotNull());
        components.add(posTypes);
        ComponentAmountView count = new ComponentAmountView(posQuantityTag, context.getString(R.string.obizz_pos_count));
        count.setPrecisionEnabled(false);
        count.setInputValidator(new ValidatorAmount());
        components.add(count);
        ComponentAmountView turnover = new ComponentAmountView(turnoverTag, context.getString(R.string.yillik_ciro));
        turnover.setCurrency(new Currency(context.getString(R.string.tl)));
        turnover.setPrecisionEnabled(false);
        turnover.setInputValidator(new ValidatorAmount());
        components.add(turnover);
        // Both checkboxes start unchecked, so fetchPosOffers sends false for each unless the user
        // ticks it.
        ComponentCheckbox installment = new ComponentCheckbox(installmentTag, context.getString(R.string.obizz_pos_installment), false);
        installment.setScopeChangeHandler(new InverseBonusRestrictionCheckboxHandler());
        components.add(installment);
        ComponentTextView installmentInfo = new ComponentTextView(installmentInfoTag, context.getString(R.string.obizz_pos_installment_info));
        installmentInfo.setHidden(true);
        installmentInfo.setScopeChangeHandler(new BonusRestrictionTextViewHandler());
        components.add(installmentInfo);
        ComponentCheckbox bonus = new ComponentCheckbox(bonusTag, context.getString(R.string.obizz_pos_bonus), false);
        bonus.setScopeChangeHandler(new BonusRestrictionCheckboxHandler());
        components.add(bonus);
        return components;
    }

    /**
     * Static, so it needs no instance: only a list holding the tagged components, such as the one
     * buildInitialComponents returns.
     */
    public static void fetchPosOffers(String mFlowId, String mIdentityNumber, LinkedList<FormComponentAdapter<Object>> components,
            ObizzQuickPosService.PosOffersRequestListener listener) {
        // These are the values sent when a tag is missing from the list: a null threshold and POS
        // type, false for both flags and zero for the count and the sector code.
        Amount threshold = null;
        PosType posType = null;
        boolean isFinancingRequired = false;
        boolean isThresholdWarningRequired = false;
        int posNumbers = 0;
        int choosenWorkOfField = 0;
        // Components are matched by tag only. With a repeated tag the later component wins, and
        // untagged or unknown components are skipped.
        for (FormComponentAdapter<Object> component : components) {
            String tag = component.getTag();
            if (Objects.equals(tag, workOfFieldTag)) {
                // A value must be chosen, because with none getCategoryCode is called on null and
                // throws NullPointerException.
                choosenWorkOfField = ((CategoryCodeListForSector) ((ComponentDropSide) component).getValue()).getCategoryCode();
            } else if (Objects.equals(tag, posTypeTag)) {
                posType = (PosType) ((ComponentDropSide) component).getValue();
            } else if (Objects.equals(tag, posQuantityTag)) {
                Amount value = ((ComponentAmountView) (Object) component).getValue();
                // Narrowing to int drops any fractional part, so 3.7 would be sent as 3.
                posNumbers = (int) value.getValue();
            } else if (Objects.equals(tag, turnoverTag)) {
                // The turnover Amount is passed unchanged as the request threshold.
                threshold = ((ComponentAmountView) (Object) component).getValue();
            } else if (Objects.equals(tag, installmentTag)) {
                Object value = ((ComponentCheckbox) (Object) component).getValue();
                // Unboxing throws NullPointerException if the checkbox value is null.
                isFinancingRequired = ((Boolean) value).booleanValue();
            } else if (Objects.equals(tag, bonusTag)) {
                Object value = ((ComponentCheckbox) (Object) component).getValue();
                // The bonus checkbox sets isThresholdWarningRequired.
                isThresholdWarningRequired = ((Boolean) value).booleanValue();
            }
        }
        // The request goes straight to the listener; this method makes no service call itself.
        listener.onPosOffersRequest(new GetPosOffersRequest(mFlowId, mIdentityNumber, threshold, isThresholdWarningRequired, isFinancingRequired, posNumbers, posType, choosenWorkOfField));
    }

}
