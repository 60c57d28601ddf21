package unnamed;

import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.fat.MobileInfo;
import com.dorvevel.networking.model.fat.MobileTopUpCompany;
import com.dorvevel.networking.model.fat.MobileTopUpCompanyRecordCode;
import com.dorvevel.networking.model.fat.MobileTopUpPackage;
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * What the older top-up form holds (missing class, written from MobileTopUpActivity, which hands
 * it the operators and packages as they load): the source account, the chosen operator and
 * package, and the confirm request built from them with the typed number.
 */
public final class TopUpFormPresenter {
    public ArrayList<MobileTopUpCompany> companies = new ArrayList<>();
    public ArrayList<MobileTopUpPackage> packages;
    public boolean fromFavourite;
    public AccountListItem account;
    public MobileTopUpCompany company;
    public MobileTopUpPackage selectedPackage;

    public void setAccount(AccountListItem account) {
        this.account = account;
    }

    /** The chosen operator's packages, in the order they came. */
    public List<MobileTopUpPackage> packagesOfCompany() {
        List<MobileTopUpPackage> list = new ArrayList<>();
        if (packages != null) {
            for (MobileTopUpPackage p : packages) {
                if (p.getCompany() == company) list.add(p);
            }
        }
        return list;
    }

    /** A mobile number of ten digits, its first three the area code: 5321234567. */
    public static boolean isPhoneValid(String digits) {
        return digits.matches("5\\d{9}");
    }

    /** The top-up of the chosen package to the number, from the source account. */
    public ConfirmMobileTopUpRequest buildRequest(String digits) {
        PhoneNumber phone = new PhoneNumber();
        phone.setCountryCode("90");
        phone.setAreaCode(digits.substring(0, 3));
        phone.setNumber(digits.substring(3));
        MobileInfo mobileInfo = new MobileInfo();
        mobileInfo.setCompany(company);
        mobileInfo.setPhoneNumber(phone);
        ConfirmMobileTopUpRequest request = new ConfirmMobileTopUpRequest();
        request.setFromAccount(account.getAccount());
        request.setMobileInfo(mobileInfo);
        request.setmPackage(selectedPackage);
        // The record code of the same name as the operator, as the built top-up form takes it.
        for (MobileTopUpCompanyRecordCode code : MobileTopUpCompanyRecordCode.values()) {
            if (code.name().equals(company.name())) request.setCompanyRecordCode(code);
        }
        return request;
    }
}
