package unnamed;

/**
 * The type Investment tags.
 */
public final class InvestmentTags {
    /**
     * The constant INVESTMENT_ACCOUNT_INPUT_TAG.
     */
    private static final String INVESTMENT_ACCOUNT_INPUT_TAG = "tag_investment_account_input";

    /**
     * Gets investment account input tag.
     *
     * @return the investment account input tag
     */
    public static String getInvestmentAccountInputTag() {
        // Every tag value in this class is distinct; keep them that way so no two tags match the
        // same entry wherever they are used as keys.
        return InvestmentTags.INVESTMENT_ACCOUNT_INPUT_TAG;
    }

    /**
     * The constant ACCOUNT_TAG.
     */
    private static final String ACCOUNT_TAG = "tag_account";

    /**
     * Gets account tag.
     *
     * @return the account tag
     */
    public static String getAccountTag() {
        // Callers should use these getters rather than copy the literal, so a changed value stays
        // consistent on both sides.
        return InvestmentTags.ACCOUNT_TAG;
    }

    /**
     * The constant PHONE_TAG.
     */
    private static final String PHONE_TAG = "tag_phone";

    /**
     * Gets phone tag.
     *
     * @return the phone tag
     */
    public static String getPhoneTag() {
        return InvestmentTags.PHONE_TAG;
    }

    /**
     * The constant EMAIL_TAG.
     */
    private static final String EMAIL_TAG = "tag_email";

    /**
     * Gets email tag.
     *
     * @return the email tag
     */
    public static String getEmailTag() {
        return InvestmentTags.EMAIL_TAG;
    }

    /**
     * The constant ADDRESS_TAG.
     */
    private static final String ADDRESS_TAG = "tag_address";

    /**
     * Gets address tag.
     *
     * @return the address tag
     */
    public static String getAddressTag() {
        return InvestmentTags.ADDRESS_TAG;
    }

    /**
     * The constant OPTION_TAG.
     */
    private static final String OPTION_TAG = "tag_option";

    /**
     * Gets option tag.
     *
     * @return the option tag
     */
    public static String getOptionTag() {
        return InvestmentTags.OPTION_TAG;
    }

    /**
     * The constant CREDIT_TRANSACTION_TAG.
     */
    private static final String CREDIT_TRANSACTION_TAG = "tag_credit_transaction";

    /**
     * Gets credit transaction tag.
     *
     * @return the credit transaction tag
     */
    public static String getCreditTransactionTag() {
        return InvestmentTags.CREDIT_TRANSACTION_TAG;
    }

    /**
     * The constant KVKK_CONTRACT_TAG.
     */
    private static final String KVKK_CONTRACT_TAG = "tag_kvkk_contract";

    /**
     * Gets kvkk contract tag.
     *
     * @return the kvkk contract tag
     */
    public static String getKvkkContractTag() {
        // The value spells kvkk, while InvestmentDialogs uses KVK in names; callers match only
        // this string, not the spelling of other names.
        return InvestmentTags.KVKK_CONTRACT_TAG;
    }

    /**
     * The constant CREDIT_TRANSACTION_INFO_TAG.
     */
    private static final String CREDIT_TRANSACTION_INFO_TAG = "tag_credit_transaction_info";

    /**
     * Gets credit transaction info tag.
     *
     * @return the credit transaction info tag
     */
    public static String getCreditTransactionInfoTag() {
        // This tag differs from CREDIT_TRANSACTION_TAG only by its suffix; the two must stay
        // separate values.
        return InvestmentTags.CREDIT_TRANSACTION_INFO_TAG;
    }
}
