/*
 * Represents one account in an account list as Gson reads it from JSON, and derives display values
 * and classifications from it. Helper getters turn the nested Account, IBAN and Amount objects
 * into strings and numbers, falling back to an empty string or zero when a part is missing.
 * getMobileAccountType sorts the account into a MobileAccountType from its type string, branch
 * code, currency symbol, product type and Orange flags. As a side effect, it stores in isEAccount
 * whether the product type is eTermAccount, which getIsEAccount then reports. The boolean checks
 * for Cyprus, gold, TRY and foreign accounts each read the nested Account directly.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.io.Serializable;
import java.util.List;

public class AccountListItem implements Serializable {
    @SerializedName("Account")
    private Account account;

    @SerializedName("Alias")
    private String alias;

    @SerializedName("ProductType")
    private AccountProductType productType;

    @SerializedName("MarketType")
    private String marketType;

    @SerializedName("ExtensionType")
    private ExtensionType extensionType;

    @SerializedName("Balance")
    private Amount balance;

    @SerializedName("AvailableBalance")
    private Amount availableBalance;

    @SerializedName("AvailableBalanceWithoutOverdraft")
    private Amount availableBalanceWithoutOverdraft;

    @SerializedName("AccretionBalance")
    private Amount accretionBalance;

    @SerializedName("BlockedBalance")
    private Amount blockedBalance;

    @SerializedName("OverdraftInfo")
    private OverdraftInfo overdraftInfo;

    @SerializedName("AuthType")
    private AccountAuthorizationType authType;

    @SerializedName("Status")
    private AccountStatus status;

    @SerializedName("IBAN")
    private IBAN iban;

    @SerializedName("IsDailyPackage")
    private boolean isDailyPackage;

    @SerializedName("IsLiquidAccount")
    private boolean isLiquidAccount;

    @SerializedName("IsMoneyAccumulatingAccount")
    private boolean isMoneyAccumulatingAccount;

    @SerializedName("IsOrangeChildAccount")
    private boolean isOrangeChildAccount;

    @SerializedName("IsEOrangeAccount")
    private boolean isEOrangeAccount;

    @SerializedName("IsMoneyAccumulatingOrangeAccount")
    private boolean isMoneyAccumulatingOrangeAccount;

    @SerializedName("LastActivities")
    private String lastActivities;

    /**
     * The transaction lists are stored and returned as the same references, and they stay null
     * when the JSON lacks the key.
     */
    @SerializedName("AvailableTransactionList")
    private List<TransactionType> mAvailableTransactions;

    @SerializedName("DefaultTransactionList")
    private List<TransactionType> mDefaultTransactions;

    /**
     * This flag is read from JSON and is not tied to isAccountFromCyprus, which checks branch code
     * 601 instead, so the two can disagree.
     */
    @SerializedName("IsCyprusBranch")
    private boolean mIsCyprusBranch;

    @SerializedName("IsVisible")
    private boolean mIsVisible;

    @SerializedName("TimeDepositDetail")
    private TimeDepositDetail timeDepositDetail;

    /**
     * These two fields have no annotation, so Gson reads and writes them under their Java field
     * names.
     */
    private EftAccount eftAccount;
    /**
     * Recomputed on every getMobileAccountType call, which overwrites any value given through
     * setIsEAccount.
     */
    private boolean isEAccount = false;

    /**
     * Classifies by account type string: MT uses branch, product type and Orange flags, MY uses
     * currency symbol and the Orange product, VT is always a domestic deposit, and VY uses the
     * currency symbol. A null account, a null type or any other type string falls through to
     * DomesticCurrencyAccount.
     */
    public MobileAccountType getMobileAccountType() {

        // Set before any check, so it is updated even when the classification falls back to the
        // default.
        isEAccount = getProductType() == AccountProductType.eTermAccount ;

        // The equals checks below compare against each AccountType constant's toString, so they
        // depend on how that enum renders itself.
        if (getAccount() != null && getAccount().getType() != null) {
            //Mevduat
            if (getAccount().getType().equals(AccountType.MT.toString())) {
                // For MT accounts a null branch falls through to the product type checks. Branch
                // code 99 is tested before product type, so such an account is MovableAccount even
                // when it is Orange or Fund.
                if (getAccount().getBranch() != null && getAccount().getBranch().getCode() == 99) {
                    return MobileAccountType.MovableAccount;
                } else if (getProductType() == AccountProductType.OrangeAccount) {
                    // The two flags are unboxed and combined with the non-short-circuit &,
                    // covering all four cases; for example, gold true and child false gives
                    // OrangeSavingAccount, and both false gives DomesticOrangeAccount.
                    Boolean isOrangeGoldAccount = isMoneyAccumulatingOrangeAccount();
                    Boolean isOrangeChildAccount = isOrangeChildAccount();
                    if (isOrangeGoldAccount & isOrangeChildAccount) {
                        return MobileAccountType.OrangeChildSavingAccount;
                    } else if (isOrangeGoldAccount & !isOrangeChildAccount) {
                        return MobileAccountType.OrangeSavingAccount;
                    } else if (!isOrangeGoldAccount & isOrangeChildAccount) {
                        return MobileAccountType.OrangeChildAccount;
                    } else {
                        return MobileAccountType.DomesticOrangeAccount;
                    }
                }
                else if (getProductType() == AccountProductType.FundAccumulatingAccount) {
                    return MobileAccountType.FundSavingAccount;
                } else {
                    return MobileAccountType.DomesticCurrencyAccount;
                }
            }
            //Yurtdışı Mevduat
            else if (getAccount().getType().equals(AccountType.MY.toString())) {
                String symbol = getAccount().getCurrency().getSymbol();
                // No currency symbol falls back to a domestic account
                if (symbol == null) {
                    return MobileAccountType.DomesticCurrencyAccount;
                }
                // Matching is exact and case-sensitive, so any other symbol, such as a lowercase
                // code, goes to ForeignCurrencyAccount. Only USD, EUR and GBP split further on the
                // OrangeAccount product type, and XAU ignores it.
                switch (symbol) {
                    case "USD":
                        if(getProductType() == AccountProductType.OrangeAccount){
                            return MobileAccountType.USDOrangeAccount;
                        }
                        return MobileAccountType.USDCurrencyAccount;
                    case "EUR":
                        if(getProductType() == AccountProductType.OrangeAccount){
                            return MobileAccountType.EUROrangeAccount;
                        }
                        return MobileAccountType.EURCurrencyAccount;
                    case "GBP":
                        if(getProductType() == AccountProductType.OrangeAccount){
                            return MobileAccountType.GBPOrangeAccount;
                        }
                        return MobileAccountType.GBPCurrencyAccount;
                    case "XAU":
                        return MobileAccountType.XAUCurrencyAccount;
                    default:
                        return MobileAccountType.ForeignCurrencyAccount;
                }
            }
            //Vadeli Mevduat
            else if (getAccount().getType().equals(AccountType.VT.toString())) {
                // Accounts of this type are not split by currency or product type.
                return MobileAccountType.DomesticCurrencyDepositAccount;
            }
            //Yurtdışı Vadeli Mevduat
            else if (getAccount().getType().equals(AccountType.VY.toString())) {
                String symbol = getAccount().getCurrency().getSymbol();
                // No currency symbol falls back to a domestic account
                if (symbol == null) {
                    return MobileAccountType.DomesticCurrencyAccount;
                }
                // Unlike the MY branch, this switch never consults the product type, so an Orange
                // product still maps to a plain deposit type.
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
        }
        // Reached when the account or its type is null, or when the type matches none of the four.
        return MobileAccountType.DomesticCurrencyAccount;
    }

    /**
     * Builds number, a space, type, a hyphen and order; for example, number 12345, type MT and
     * order 1 give "12345 MT-1". A null account throws inside the try and yields "", while null
     * parts are concatenated as the text "null".
     */
    public String getAccountNumber() {
        try {
            return getAccount().getNumber() + " " + getAccount().getType() + "-" + getAccount().getOrder();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Prefixes the branch code, so branch 99 gives "99 - 12345 MT-1"; a missing branch throws, and
     * the catch returns "".
     */
    public String getAccountNumberWithBranchCode() {
        try {
            return getAccount().getBranch().getCode() + " - " + getAccountNumber();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns "" when the account has no branch.
     */
    public String getAccountRegion() {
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

    /**
     * Returns a boxed Double, or 0 when no available balance was received; the accretion and
     * balance helpers return a primitive double instead.
     */
    public Double getAccountAvailableBalance() {
        if (getAvailableBalance() != null) {
            return getAvailableBalance().getValue();
        }
        return 0d;
    }

    /**
     * Takes the currency symbol from the available balance, not from the account's own currency,
     * so it is "" when that balance or its currency is missing.
     */
    public String getAccountCurrency() {
        if (getAvailableBalance() != null && getAvailableBalance().getCurrency() != null) {
            return getAvailableBalance().getCurrency().getSymbol();
        }
        return "";
    }

    public Account getAccount() {
        return this.account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Returns 0 when no accretion balance was received.
     */
    public double getAccountAccretionBalance() {
        if (getAccretionBalance() != null) {
            return getAccretionBalance().getValue();
        }
        return 0d;
    }

    public Amount getAccretionBalance() {
        return this.accretionBalance;
    }

    public void setAccretionBalance(Amount accretionBalance) {
        this.accretionBalance = accretionBalance;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public AccountAuthorizationType getAuthType() {
        return this.authType;
    }

    public void setAuthType(AccountAuthorizationType authType) {
        this.authType = authType;
    }

    public Amount getAvailableBalance() {
        return this.availableBalance;
    }

    public void setAvailableBalance(Amount availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Amount getAvailableBalanceWithoutOverdraft() {
        return this.availableBalanceWithoutOverdraft;
    }

    public void setAvailableBalanceWithoutOverdraft(Amount availableBalanceWithoutOverdraft) {
        this.availableBalanceWithoutOverdraft = availableBalanceWithoutOverdraft;
    }

    public double getAccountBalance() {
        if (getBalance() != null) {
            return getBalance().getValue();
        }
        return 0d;
    }

    public Amount getBalance() {
        return this.balance;
    }

    public void setBalance(Amount balance) {
        this.balance = balance;
    }

    public Amount getBlockedBalance() {
        return this.blockedBalance;
    }

    public void setBlockedBalance(Amount blockedBalance) {
        this.blockedBalance = blockedBalance;
    }

    public ExtensionType getExtensionType() {
        return this.extensionType;
    }

    public void setExtensionType(ExtensionType extensionType) {
        this.extensionType = extensionType;
    }

    public IBAN getIban() {
        return this.iban;
    }

    public void setIban(IBAN iban) {
        this.iban = iban;
    }

    public boolean isDailyPackage() {
        return this.isDailyPackage;
    }

    public boolean isLiquidAccount() {
        return this.isLiquidAccount;
    }

    public boolean isMoneyAccumulatingAccount() {
        return this.isMoneyAccumulatingAccount;
    }

    public boolean isMoneyAccumulatingOrangeAccount() {
        return this.isMoneyAccumulatingOrangeAccount;
    }

    private boolean isOrangeChildAccount() {
        return this.isOrangeChildAccount;
    }

    public OverdraftInfo getOverdraftInfo() {
        return this.overdraftInfo;
    }

    public void setOverdraftInfo(OverdraftInfo overdraftInfo) {
        this.overdraftInfo = overdraftInfo;
    }

    public AccountProductType getProductType() {
        return this.productType;
    }

    public void setProductType(AccountProductType productType) {
        this.productType = productType;
    }

    public AccountStatus getStatus() {
        return this.status;
    }

    public void setStatus(AccountStatus status) {
        this.status = status;
    }

    public void setIsDailyPackage(boolean isDailyPackage) {
        this.isDailyPackage = isDailyPackage;
    }

    public void setIsLiquidAccount(boolean isLiquidAccount) {
        this.isLiquidAccount = isLiquidAccount;
    }

    public void setIsMoneyAccumulatingAccount(boolean isMoneyAccumulatingAccount) {
        this.isMoneyAccumulatingAccount = isMoneyAccumulatingAccount;
    }

    public void setIsMoneyAccumulatingOrangeAccount(boolean isMoneyAccumulatingOrangeAccount) {
        this.isMoneyAccumulatingOrangeAccount = isMoneyAccumulatingOrangeAccount;
    }

    public void setIsOrangeChildAccount(boolean isOrangeChildAccount) {
        this.isOrangeChildAccount = isOrangeChildAccount;
    }

    public TimeDepositDetail getTimeDepositDetail() {
        return timeDepositDetail;
    }

    public void setTimeDepositDetail(TimeDepositDetail timeDepositDetail) {
        this.timeDepositDetail = timeDepositDetail;
    }

    /**
     * True when any Orange flag is set or the product type is OrangeAccount. This is broader than
     * getMobileAccountType, which reaches Orange types only for MT and MY accounts with the
     * OrangeAccount product type.
     */
    public boolean isOrangeAccount() {
        return isMoneyAccumulatingOrangeAccount() || isOrangeChildAccount() || getProductType() == AccountProductType.OrangeAccount ||
                isOrangeChildAccount() || getIsEOrangeAccount();
    }

    public boolean getIsEOrangeAccount() {
        return isEOrangeAccount;
    }

    public void setIsEOrangeAccount(boolean isEOrangeAccount) {
        this.isEOrangeAccount = isEOrangeAccount;
    }

    /**
     * Decides by branch code 601 alone, returning false when the account or its branch is missing.
     */
    public boolean isAccountFromCyprus() {
        if (account == null) {
            return false;
        }
        if (account.getBranch() == null) {
            return false;
        }

        return account.getBranch().getCode() == 601;
    }

    /**
     * Either test is enough: currency code 40 or symbol XAU. The constant-first equals gives false
     * for a null symbol instead of throwing.
     */
    public boolean isGoldAccount() {
        if (account == null) {
            return false;
        }

        if (account.getCurrency() == null) {
            return false;
        }

        return account.getCurrency().getCode() == 40 || "XAU".equals(account.getCurrency().getSymbol());
    }

    /**
     * True when the account's currency code is 0; a null account gives false.
     */
    public boolean isTryAccount() {
        return account != null && 0 == account.getCurrency().getCode();
    }

    /**
     * Holds whatever the last getMobileAccountType call or setIsEAccount stored, and is false
     * before either runs.
     */
    public boolean getIsEAccount() {
        return isEAccount;
    }

    public void setIsEAccount(Boolean isEAccount) {
        this.isEAccount = isEAccount;
    }

    public EftAccount getEftAccount() {
        return eftAccount;
    }

    public void setEftAccount(EftAccount eftAccount) {
        this.eftAccount = eftAccount;
    }

    public List<TransactionType> getAvailableTransactions() {
        return mAvailableTransactions;
    }

    public List<TransactionType> getDefaultTransactions() {
        return mDefaultTransactions;
    }

    public boolean isCyprusBranch() {
        return mIsCyprusBranch;
    }

    public void setCyprusBranch(boolean isCyprusBranch) {
        mIsCyprusBranch = isCyprusBranch;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public void setVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }

    public void setAvailableTransactions(List<TransactionType> availableTransactions) {
        mAvailableTransactions = availableTransactions;
    }

    public void setDefaultTransactions(List<TransactionType> defaultTransactions) {
        mDefaultTransactions = defaultTransactions;
    }

    /**
     * Tests only the literal type string "MY"; a null account gives false.
     */
    public boolean isForeign() {
        return account != null && "MY".equals(account.getType());
    }

    /**
     * The result set of getMobileAccountType; each constant is returned by at least one of its
     * branches.
     */
    public enum MobileAccountType {
        MovableAccount,
        OrangeChildSavingAccount,
        OrangeSavingAccount,
        OrangeChildAccount,
        DomesticOrangeAccount,
        USDOrangeAccount,
        EUROrangeAccount,
        GBPOrangeAccount,
        FundSavingAccount,
        DomesticCurrencyAccount,
        USDCurrencyAccount,
        EURCurrencyAccount,
        GBPCurrencyAccount,
        XAUCurrencyAccount,
        ForeignCurrencyAccount,
        DomesticCurrencyDepositAccount,
        USDCurrencyDepositAccount,
        EURCurrencyDepositAccount,
        GBPCurrencyDepositAccount,
        XAUCurrencyDepositAccount,
        ForeignCurrencyDepositAccount
    }
}
