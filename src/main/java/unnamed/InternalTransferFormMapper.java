/*
 * Turns the stepped form's component list into a TransferRequestModel by reading each component
 * according to its tag. The result depends on list order: a local transfer type starts at -1 and
 * is set only when the type component is reached. Branch, account number, IBAN and card values are
 * copied only when that type is already known and matches. The source, amount, description and
 * payment type are read whatever the type. The instance part only holds a Context for string
 * resource lookups and is not used by the static builder.
 */
package unnamed;

import android.content.Context;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAccountNumber;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCardNumberEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentIbanEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTripleSelectButton;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.BranchModel;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;

import java.util.LinkedList;

public final class InternalTransferFormMapper {
    /**
     * Kept only so getString can resolve resource ids.
     */
    public Context context;

    public InternalTransferFormMapper(Context context) {
        this.context = context;
    }

    /**
     * Walks the list once in order, so a component placed before the transfer type component
     * always sees -1 and contributes nothing for branch, account number, IBAN or card. Tags that
     * match no case are ignored. sourceType is always set to New after the loop.
     */
    public static TransferRequestModel buildTransferRequest(LinkedList<FormComponentAdapter> list) {
        TransferRequestModel transferRequestModel = new TransferRequestModel();
        // 0: account, 1: IBAN, 2: card; -1 until the transfer type component is read
        int intValue = -1;
        for (FormComponentAdapter formComponentAdapter : list) {
            switch (formComponentAdapter.getTag()) {
                case "tag_from_account":
                    // Takes the nested account of the selected product as the source account.
                    transferRequestModel.fromAccount = ((ComponentProductSelection) formComponentAdapter).getValue().getAccount().getAccount();
                    break;
                case "tag_trans_type":
                    intValue = ((ComponentTripleSelectButton) formComponentAdapter).getValue().intValue();
                    break;
                case "tag_branch":
                    // Type 0 builds a fresh Account holding only a branch with its city. The
                    // account number component fills in the rest later.
                    if (intValue == 0) {
                        BranchModel branchModel = (BranchModel) formComponentAdapter.getValue();
                        Branch branch = new Branch();
                        branch.setCode(branchModel.getBranchCode());
                        branch.setName(branchModel.getBranchName());
                        City city = new City();
                        city.setCode(branchModel.getCityCode());
                        city.setName(branchModel.getCityName());
                        branch.setCity(city);
                        Account account = new Account();
                        account.setBranch(branch);
                        transferRequestModel.toAccount = account;
                    }
                    break;
                case "tag_account_no":
                    // Requires a branch component with type 0 earlier in the list, since toAccount
                    // is otherwise still unset here. The extension text is parsed as an int and
                    // throws NumberFormatException if it is not numeric. For example, an extension
                    // of "3" sets the order to 3.
                    if (intValue == 0) {
                        ComponentAccountNumber.AccountNumberInputModel value = ((ComponentAccountNumber) formComponentAdapter).getValue();
                        transferRequestModel.toAccount.setNumber(value.getNumber());
                        transferRequestModel.toAccount.setOrder(Integer.parseInt(value.getExtension()));
                    }
                    break;
                case "tag_amount":
                    // The first Amount argument is passed as null, and only the entered value is
                    // carried over.
                    transferRequestModel.amount = new Amount(null, ((ComponentAmountView) formComponentAdapter).getValue().getValue());
                    break;
                case "tag_iban":
                    if (intValue == 1) {
                        transferRequestModel.iban = ((ComponentIbanEditText) formComponentAdapter).getValue();
                    }
                    break;
                case "tag_card_no":
                    if (intValue == 2) {
                        transferRequestModel.card = ((ComponentCardNumberEditText) formComponentAdapter).getValue();
                    }
                    break;
                case "tag_desc":
                    transferRequestModel.description = ((ComponentEditText) formComponentAdapter).getValue();
                    break;
                case "tag_payment_type":
                    ComponentDropSide componentDropSide = (ComponentDropSide) formComponentAdapter;
                    // Maps the selected option index to a payment type. No selection (-1) and
                    // index 4 both give OtherPayments, and 0 to 3 map to the four listed types.
                    // Any other index leaves paymentType as it was.
                    switch (componentDropSide.getSelectedOptionIndex()) {
                        case -1:
                        case 4:
                            transferRequestModel.paymentType = PaymentType.OtherPayments;
                            break;
                        case 0:
                            transferRequestModel.paymentType = PaymentType.Rent;
                            break;
                        case 1:
                            transferRequestModel.paymentType = PaymentType.OfficeRent;
                            break;
                        case 2:
                            transferRequestModel.paymentType = PaymentType.OtherRents;
                            break;
                        case 3:
                            transferRequestModel.paymentType = PaymentType.ECommerce;
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        transferRequestModel.sourceType = TransferSourceTypesEnum.New;
        return transferRequestModel;
    }

    /**
     * Resolves a string resource id through the stored Context.
     */
    public final String getString(int i) {
        return this.context.getString(i);
    }
}
