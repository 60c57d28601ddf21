/*
 * Carries one account entry read by Gson, each annotated field filled from the JSON key named in
 * its SerializedName, and derives display values from it. getMobileAccountType sorts the entry
 * into a MobileAccountType from the account type string, then the branch code, product type,
 * orange flags or currency symbol depending on that type. Every call also overwrites isEAccount,
 * so getIsEAccount reflects the eTermAccount product only after getMobileAccountType has run or
 * setIsEAccount was called. The string helpers return an empty string, and the balance helper 0.0,
 * when the pieces they read are null.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountListItemModel implements Serializable {
    @SerializedName("Account")
    private Account account;
    @SerializedName("AccretionBalance")
    private Amount accretionBalance;
    @SerializedName("Alias")
    private String alias;
    @SerializedName("AuthType")
    private AccountAuthorizationType authType;
    @SerializedName("AvailableBalance")
    private Amount availableBalance;
    @SerializedName("AvailableBalanceWithoutOverdraft")
    private Amount availableBalanceWithoutOverdraft;
    @SerializedName("Balance")
    private Amount balance;
    @SerializedName("BlockedBalance")
    private Amount blockedBalance;
    @SerializedName("ExtensionType")
    private ExtensionType extensionType;
    @SerializedName("IBAN")
    private IBAN iban;
    /**
     * Boxed, so a missing JSON key leaves it null, whereas the primitive flags below read false
     * when absent; isVisible behaves the same way.
     */
    @SerializedName("IsCyprusBranch")
    private Boolean isCyprusBranch;
    @SerializedName("IsDailyPackage")
    private boolean isDailyPackage;
    @SerializedName("IsEOrangeAccount")
    private boolean isEOrangeAccount;
    @SerializedName("IsLiquidAccount")
    private boolean isLiquidAccount;
    @SerializedName("IsMoneyAccumulatingAccount")
    private boolean isMoneyAccumulatingAccount;
    @SerializedName("IsMoneyAccumulatingOrangeAccount")
    private boolean isMoneyAccumulatingOrangeAccount;
    @SerializedName("IsOrangeChildAccount")
    private boolean isOrangeChildAccount;

    @SerializedName("IsVisible")
    private Boolean isVisible;
    @SerializedName("LastActivities")
    private String lastActivities;
    @SerializedName("MarketType")
    private String marketType;
    @SerializedName("OverdraftInfo")
    private OverdraftInfo overdraftInfo;
    @SerializedName("ProductType")
    private AccountProductType productType;
    @SerializedName("Status")
    private AccountStatus status;
    @SerializedName("TimeDepositDetail")
    private TimeDepositDetail timeDepositDetail;

    /**
     * Starts FALSE and is recomputed by getMobileAccountType, becoming true exactly when
     * productType is eTermAccount.
     */
    private Boolean isEAccount = Boolean.FALSE;

    public AccountListItemModel() {
    }

    /**
     * Needs a non-null account with a non-null type string, and MT accounts also need a non-null
     * branch because getBranch().getCode() is called directly. Types are compared with AccountType
     * constants through toString, which yields strings such as "MT" or "VY".
     */
    public MobileAccountType getMobileAccountType() {
        // Side effect done before any branch can return, so it happens on every call.
        isEAccount = getProductType() == AccountProductType.eTermAccount;

        if (getAccount().getType().equals(AccountType.MT.toString())) {
            // Branch code 99 wins over every product type, so an OrangeAccount at branch 99 is
            // still MovableAccount.
            if (getAccount().getBranch().getCode() == 99) {
                return MobileAccountType.MovableAccount;
            } else if (this.getProductType() == AccountProductType.OrangeAccount) {
                // Boxed only for the tests below; both come from primitive fields, so unboxing can
                // never meet null.
                Boolean isMoneyAccumulatingOrangeAccount = this.isMoneyAccumulatingOrangeAccount();
                Boolean isOrangeChildAccount = this.isOrangeChildAccount();

                // Non-short-circuit & on the two flags covers all four combinations: accumulating
                // true and child false gives OrangeSavingAccount, both false gives
                // DomesticOrangeAccount.
                if (isMoneyAccumulatingOrangeAccount & isOrangeChildAccount)
                    return MobileAccountType.OrangeChildSavingAccount;
                else if (isMoneyAccumulatingOrangeAccount & !isOrangeChildAccount)
                    return MobileAccountType.OrangeSavingAccount;
                else if (!isMoneyAccumulatingOrangeAccount & isOrangeChildAccount)
                    return MobileAccountType.OrangeChildAccount;
                else
                    return MobileAccountType.DomesticOrangeAccount;
            } else if (this.getProductType() == AccountProductType.FundAccumulatingAccount) {
                return MobileAccountType.FundSavingAccount;
            }

            // MT with any other product type, including a null one, lands here.
            return MobileAccountType.DomesticCurrencyAccount;
        } else if (getAccount().getType().equals(AccountType.MY.toString())) {
            String symbol = getAccount().getCurrency().getSymbol();

            // Checked before the switch because switching on a null String throws
            // NullPointerException; getCurrency() itself must be non-null.
            if (symbol == null)
                return MobileAccountType.DomesticCurrencyAccount;

            // Only USD, EUR and GBP have orange variants; XAU ignores product type, and any other
            // symbol, for example "CHF" or lowercase "usd", becomes ForeignCurrencyAccount.
            switch (symbol) {
                case "USD":
                    if (this.getProductType() == AccountProductType.OrangeAccount)
                        return MobileAccountType.USDOrangeAccount;

                    return MobileAccountType.USDCurrencyAccount;
                case "EUR":
                    if (this.getProductType() == AccountProductType.OrangeAccount)
                        return MobileAccountType.EUROrangeAccount;

                    return MobileAccountType.EURCurrencyAccount;
                case "GBP":
                    if (this.getProductType() == AccountProductType.OrangeAccount)
                        return MobileAccountType.GBPOrangeAccount;

                    return MobileAccountType.GBPCurrencyAccount;
                case "XAU":
                    return MobileAccountType.XAUCurrencyAccount;
                default:
                    return MobileAccountType.ForeignCurrencyAccount;
            }
        } else if (getAccount().getType().equals(AccountType.VT.toString())) {
            // VT maps to the deposit type without looking at currency or product type.
            return MobileAccountType.DomesticCurrencyDepositAccount;
        } else if (getAccount().getType().equals(AccountType.VY.toString())) {
            // Same null guard and symbol switch as MY, but with no orange variants.
            String symbol = getAccount().getCurrency().getSymbol();

            if (symbol == null)
                return MobileAccountType.DomesticCurrencyAccount;

            switch (symbol) {
                case "USD":
                    return MobileAccountType.USDCurrencyDepositAccount;
                case "EUR":
                    return MobileAccountType.EURCurrencyDepositAccount;
                case "GBP":
                    return MobileAccountType.GBPCurrencyDepositAccount;
                case "XAU":
                    return MobileAccountType.XAUCurrencyDepositAccount;
                default:
                    return MobileAccountType.ForeignCurrencyDepositAccount;
            }
        }

        // Any other type string, such as KT or BL, falls back here.
        return MobileAccountType.DomesticCurrencyAccount;
    }

    public String getAccountNumber() {
        // Joins number, type and order as "number type-order": number 12345, type MT and order 1
        // give "12345 MT-1". Account must be non-null.
        return getAccount().getNumber() + " " + this.getAccount().getType() + "-" + getAccount().getOrder();
    }

    public String getAccountNumberWithBranchCode() {
        // Prefixes the branch code with " - ", so branch 99 gives "99 - 12345 MT-1"; branch must
        // be non-null here.
        return getAccount().getBranch().getCode() + " - " + getAccountNumber();
    }

    public String getAccountRegion() {

        // Returns "" instead of null when there is no branch; account itself must be non-null.
        if (getAccount().getBranch() != null) {
            return getAccount().getBranch().getName();
        }

        return "";
    }

    public String getAccountIban() {

        if (getIban() != null) {
            return getIban().getValue();
        }

        return "";
    }

    public Double getAccountAvailableBalance() {
        // A missing available balance reads as 0.0, so it cannot be told apart from a zero
        // balance.
        return getAvailableBalance() != null ? getAvailableBalance().getValue() : 0.0;
    }

    public String getAccountCurrency() {

        // Takes the currency from the available balance amount, not from account.getCurrency(),
        // and returns "" if either is missing.
        if (getAvailableBalance() != null && getAvailableBalance().getCurrency() != null) {
            return getAvailableBalance().getCurrency().getSymbol();
        }

        return "";
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Amount getAccretionBalance() {
        return accretionBalance;
    }

    public void setAccretionBalance(Amount accretionBalance) {
        this.accretionBalance = accretionBalance;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public AccountAuthorizationType getAuthType() {
        return authType;
    }

    public void setAuthType(AccountAuthorizationType authType) {
        this.authType = authType;
    }

    public Amount getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(Amount availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Amount getAvailableBalanceWithoutOverdraft() {
        return availableBalanceWithoutOverdraft;
    }

    public void setAvailableBalanceWithoutOverdraft(Amount availableBalanceWithoutOverdraft) {
        this.availableBalanceWithoutOverdraft = availableBalanceWithoutOverdraft;
    }

    public Amount getBalance() {
        return balance;
    }

    public void setBalance(Amount balance) {
        this.balance = balance;
    }

    public Amount getBlockedBalance() {
        return blockedBalance;
    }

    public void setBlockedBalance(Amount blockedBalance) {
        this.blockedBalance = blockedBalance;
    }

    public ExtensionType getExtensionType() {
        return extensionType;
    }

    public void setExtensionType(ExtensionType extensionType) {
        this.extensionType = extensionType;
    }

    public IBAN getIban() {
        return iban;
    }

    public void setIban(IBAN iban) {
        this.iban = iban;
    }

    public boolean isDailyPackage() { return isDailyPackage; }

    public boolean isLiquidAccount() {
        return isLiquidAccount;
    }

    public boolean isMoneyAccumulatingAccount() { return isMoneyAccumulatingAccount; }

    public boolean isMoneyAccumulatingOrangeAccount() {
        return isMoneyAccumulatingOrangeAccount;
    }

    public boolean isOrangeChildAccount() {
        return isOrangeChildAccount;
    }

    public OverdraftInfo getOverdraftInfo() {
        return overdraftInfo;
    }

    public void setOverdraftInfo(OverdraftInfo overdraftInfo) {
        this.overdraftInfo = overdraftInfo;
    }

    public AccountProductType getProductType() {
        return productType;
    }

    public void setProductType(AccountProductType productType) {
        this.productType = productType;
    }

    public AccountStatus getStatus() {
        return status;
    }

    public void setStatus(AccountStatus status) {
        this.status = status;
    }

    public void setIsDailyPackage(boolean dailyPackage) {
        isDailyPackage = dailyPackage;
    }

    public void setIsLiquidAccount(boolean liquidAccount) {
        isLiquidAccount = liquidAccount;
    }

    public void setIsMoneyAccumulatingAccount(boolean moneyAccumulatingAccount) { isMoneyAccumulatingAccount = moneyAccumulatingAccount; }

    public void setIsMoneyAccumulatingOrangeAccount(boolean moneyAccumulatingOrangeAccount) {
        isMoneyAccumulatingOrangeAccount = moneyAccumulatingOrangeAccount;
    }

    public void setIsOrangeChildAccount(boolean orangeChildAccount) {
        isOrangeChildAccount = orangeChildAccount;
    }

    public TimeDepositDetail getTimeDepositDetail() {
        return timeDepositDetail;
    }

    public void setTimeDepositDetail(TimeDepositDetail timeDepositDetail) {
        this.timeDepositDetail = timeDepositDetail;
    }

    /**
     * True if either orange flag is set or the product type is OrangeAccount; isEOrangeAccount is
     * not consulted.
     */
    public boolean isOrangeAccount() {
        return  this.isMoneyAccumulatingOrangeAccount() || this.isOrangeChildAccount() ||
                this.getProductType() == AccountProductType.OrangeAccount || this.isOrangeChildAccount();
    }

    /**
     * Set only by Gson or the setter; no other method in this class reads it.
     */
    public boolean getIsEOrangeAccount() {
        return isEOrangeAccount;
    }

    public void setIsEOrangeAccount(boolean EOrangeAccount) {
        isEOrangeAccount = EOrangeAccount;
    }

    public Boolean getIsEAccount() {
        return isEAccount;
    }

    public void setIsEAccount(Boolean EAccount) {
        isEAccount = EAccount;
    }

    public Boolean getIsCyprusBranch() {
        return isCyprusBranch;
    }

    public void setIsCyprusBranch(Boolean cyprusBranch) {
        isCyprusBranch = cyprusBranch;
    }

    public Boolean getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * False when account or branch is missing, otherwise true only for branch code 601.
     */
    public boolean isAccountFromCyprus() {
        if (this.account == null) {
            return false;
        }

        if (this.account.getBranch() == null) {
            return false;
        }

        return this.account.getBranch().getCode() == 601;
    }

    /**
     * False when account or currency is missing, otherwise true only for currency code 40; this
     * numeric check is separate from the "XAU" symbol checks in getMobileAccountType.
     */
    public boolean isGoldAccount() {
        if (this.account == null) {
            return false;
        }

        if (this.account.getCurrency() == null) {
            return false;
        }

        return this.account.getCurrency().getCode() == 40;
    }

    /**
     * Every value getMobileAccountType can return; DomesticCurrencyAccount also serves as its
     * fallback for null symbols and unmatched types.
     */
    public enum MobileAccountType {
        MovableAccount, OrangeChildSavingAccount, OrangeSavingAccount, OrangeChildAccount, DomesticOrangeAccount,
        USDOrangeAccount, EUROrangeAccount, GBPOrangeAccount, FundSavingAccount, DomesticCurrencyAccount, USDCurrencyAccount,
        EURCurrencyAccount, GBPCurrencyAccount, XAUCurrencyAccount, ForeignCurrencyAccount, DomesticCurrencyDepositAccount,
        USDCurrencyDepositAccount, EURCurrencyDepositAccount, GBPCurrencyDepositAccount, XAUCurrencyDepositAccount,
        ForeignCurrencyDepositAccount
    }
}
