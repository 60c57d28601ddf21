/*
 * Static helpers shared by the transfer-record adapters and screens. Predicates classify a record
 * by its transfer type or by its transfer record type, describeTransferTarget turns a record's
 * target into display text, and two methods write a record into a Bundle and Intent and read it
 * back. packRecordIntoIntent and recordFromBundle use the same key strings, so a key changed on
 * one side must change on the other. The predicates dereference the type fields directly, so
 * callers pass records whose relevant type is set.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.EftAccount;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.io.Serializable;

public final class TransactionUtils {

	/**
	 * transactionType must be non-null. IBAN types need a non-null toIBAN. A card type without
	 * toCard, an intra-bank account type without toAccount and any other type, such as
	 * IntraBankToName, return an empty string.
	 */
	public static String describeTransferTarget(RecordedTransactionModel transaction,
                                                String transactionType) {

		// Stays empty for any type none of the branches below match.
		String targetInfo = "";

		if (transactionType.equals(TransactionType.IntraBankToIBAN.name())
				|| transactionType.equals(TransactionType.EFTToIBAN.name())) {
			// The IBAN value is formatted through AmountFormatter2.
			targetInfo = AmountFormatter2.formatIban(transaction.getToIBAN().getValue());
		} else if (transactionType.equals(TransactionType.IntraBankToDebitCard.name())
				|| transactionType.equals(TransactionType.EFTToCreditCard.name())) {
			// Card numbers are shown masked, and a missing card gives an empty string.
			targetInfo = transaction.getToCard() != null ? AmountFormatter2.formatCardNumber(transaction.getToCard().getCardNumber(), AmountFormatter2.CardMaskFormat.MASKED) : "";
		} else if (transactionType.equals(TransactionType.IntraBankToAccount.name())
				|| transactionType.equals(TransactionType.EFTToAccount.name())
				|| transactionType.equals(TransactionType.IntraBankToOwnAccount.name())) {

			if (transactionType.equals(TransactionType.IntraBankToAccount.name())
					|| transactionType.equals(TransactionType.IntraBankToOwnAccount.name())) {
				// Intra-bank account targets are formatted from the whole Account object, not just
				// its number.
				targetInfo = transaction.getToAccount() != null ? AmountFormatter2.formatAccountNumber(transaction.getToAccount()) : "";
			} else if (transactionType.equals(TransactionType.EFTToAccount.name())) {
				// EFTToAccount shows the EFT account's number unformatted, so toEftAccount must be
				// non-null for this type.
				targetInfo = transaction.getToEftAccount().getNumber();
			} else {
				targetInfo = transaction.getToAccount().getNumber();
			}
		}
		return targetInfo;
	}

	/**
	 * A null bundle gives a new empty model. Each Serializable is cast to its model type, so a
	 * value of another type under a key throws ClassCastException.
	 */
	public static RecordedTransactionModel recordFromBundle(Bundle bundle) {

		RecordedTransactionModel recordedTransaction = new RecordedTransactionModel();

		if (bundle != null) {
			// String concatenation turns a missing selectedTransaction value into the text "null"
			// and any other value into its toString.
			recordedTransaction
					.setRecordName(((bundle.get("selectedTransaction")) + ""));
			recordedTransaction.setToName(bundle.getString("toName"));
			recordedTransaction.setTransferType((RecordedTransferTypeEnum) bundle
					.getSerializable("transferType"));
			// An EftAccount under toAccount fills toEftAccount, an Account fills toAccount, and
			// anything else, including no value, sets neither.
			if (bundle.getSerializable("toAccount") instanceof EftAccount) {
				recordedTransaction.setToEftAccount((EftAccount) bundle
						.getSerializable("toAccount"));
			} else if (bundle.getSerializable("toAccount") instanceof Account) {
				recordedTransaction.setToAccount((Account) bundle
						.getSerializable("toAccount"));
			}
			recordedTransaction.setTransferRecordType((TransactionType) bundle
					.getSerializable("selectedRecordType"));
			recordedTransaction
					.setDescription(bundle.getString("desctiption"));
			recordedTransaction.setPaymentType((PaymentType) bundle
					.getSerializable("paymentType"));
			// A missing id reads as 0.
			recordedTransaction.setId(bundle.getLong("id"));

			// The optional IBAN, card, amount and EFT branch are only set when present, so absent
			// keys leave the model's defaults.
			Serializable object = bundle.getSerializable("selectedIban");

			if (object != null) {

				recordedTransaction.setToIBAN((IBAN) object);
			}

			object = bundle.getSerializable("selectedCard");

			if (object != null) {
				recordedTransaction.setToCard((Card) object);
			}

			object = bundle.getSerializable("selectedAmount");
			if (object != null) {
				recordedTransaction.setAmount((Amount) object);
			}

			object = bundle.getSerializable("eftBranch");
			if (object != null) {
				recordedTransaction.setEftBranch((EFTBranch) object);
			}

			object = bundle.getSerializable("fromAccount");
			if (object != null) {

				recordedTransaction.setFromAccount((Account) object);

				// accountNumber, which packRecordIntoIntent writes from the source account,
				// overwrites the restored account's number when present.
				String accountNumber = bundle.getString("accountNumber");
				if (accountNumber != null) {
					recordedTransaction.getFromAccount().setNumber(
							accountNumber);
				}
			}
			recordedTransaction.setFromAccountListItem((AccountListItem) bundle
					.getSerializable("fromAccountListItem"));

		}

		return recordedTransaction;
	}

	/**
	 * Writes the record's fields into bundle, puts an AccountListItem wrapping the target under
	 * selectedAccount, and finally attaches the bundle as selectedTransactionBundle. fromAccount,
	 * amount with its currency, and transfer type must be non-null.
	 */
	public static void packRecordIntoIntent(RecordedTransactionModel record, Bundle bundle, Intent intent) {

		AccountListItem accountAdapterItem = new AccountListItem();

		bundle.putString("selectedTransaction", record.getRecordName());
		bundle.putString("toName", record.getToName());
		bundle.putString("accountNumber", record.getFromAccount().getNumber());
		bundle.putSerializable("selectedAmount", record.getAmount());
		bundle.putSerializable("selectedRecordType", record.getTransferRecordType());
		bundle.putSerializable("selectedIban", record.getToIBAN());
		bundle.putSerializable("eftBranch", record.getEftBranch());
		bundle.putSerializable("transferType", record.getTransferType());
		bundle.putSerializable("desctiption", record.getDescription());
		bundle.putSerializable("paymentType", record.getPaymentType());
		bundle.putLong("id", record.getId());
		bundle.putSerializable("selectedCard", record.getToCard());

		// The EFT path is taken when the transfer type is EFT or, failing that, when the record
		// type is EFTToAccount. The record type is only read when the first test fails, and must
		// then be non-null.
		if (record.getTransferType().equals(
				RecordedTransferTypeEnum.EFT)
				|| record.getTransferRecordType().equals(
						TransactionType.EFTToAccount)) {

			EftAccount eftAccount = record.getToEftAccount();
			bundle.putSerializable("toAccount", eftAccount);
			// The currency is set on the EFT account after it is put in the bundle, so
			// toEftAccount must be non-null on this path.
			eftAccount.setCurrency(record.getAmount().getCurrency());
			accountAdapterItem.setEftAccount(eftAccount);
			intent.putExtra("selectedAccount", accountAdapterItem);
		} else {

			Account toAccount = record.getToAccount();
			bundle.putSerializable("toAccount", toAccount);

			// The non-EFT path needs a non-null toAccount, whose currency is set from the amount.
			toAccount.setCurrency(record.getAmount().getCurrency());

			accountAdapterItem.setAccount(toAccount);
			intent.putExtra("selectedAccount", accountAdapterItem);

		}

		bundle.putSerializable("fromAccount", record.getFromAccount());
		bundle.putSerializable("fromAccountListItem",
				record.getFromAccountListItem());

		// The bundle is attached last, after every key has been written.
		intent.putExtra("selectedTransactionBundle", bundle);
	}

	/**
	 * Compares enum names, so a null transfer record type throws; the same holds for the other
	 * name-based predicates below.
	 */
	public static boolean isOwnAccountTransfer(RecordedTransactionModel item) {

		return item.getTransferRecordType().name()
				.equals(TransactionType.IntraBankToOwnAccount.name());
	}

	public static boolean isAccountTransfer(RecordedTransactionModel item) {

		return item.getTransferRecordType().name()
				.equals(TransactionType.IntraBankToAccount.name())
				|| item.getTransferRecordType().name()
						.equals(TransactionType.EFTToAccount.name());
	}

	public static boolean isIbanTransfer(RecordedTransactionModel item) {

		return item.getTransferRecordType().name()
				.equals(TransactionType.IntraBankToIBAN.name())
				|| item.getTransferRecordType().name()
						.equals(TransactionType.EFTToIBAN.name());
	}

	public static boolean isCardTransfer(RecordedTransactionModel item) {

		return item.getTransferRecordType().name()
				.equals(TransactionType.IntraBankToDebitCard.name())
				|| item.getTransferRecordType().name()
						.equals(TransactionType.EFTToCreditCard.name());
	}

	public static boolean isIntraBankNameTransfer(
			RecordedTransactionModel item) {

		return item.getTransferRecordType().name()
				.equals(TransactionType.IntraBankToName.name());
	}

	/**
	 * isEftTransfer and isEftTransferKind run the same test, as do the two intra-bank predicates;
	 * a null transfer type throws.
	 */
	public static boolean isEftTransfer(RecordedTransactionModel item) {

		return item.getTransferType().equals(
				RecordedTransferTypeEnum.EFT);
	}

	public static boolean isIntraBankTransfer(RecordedTransactionModel item) {

		return item.getTransferType().equals(
				RecordedTransferTypeEnum.IntraBank);
	}

	public static boolean isEftTransferKind(RecordedTransactionModel item) {

		return item.getTransferType().equals(
				RecordedTransferTypeEnum.EFT);
	}

	public static boolean isIntraBankTransferKind(RecordedTransactionModel item) {

		return item.getTransferType().equals(
				RecordedTransferTypeEnum.IntraBank);
	}

	/** Whether a saved transfer names its source account (the older EFT screen locks its record row when both ends are named). */
	public static boolean hasFromAccount(RecordedTransactionModel item) {
		return item != null && item.getFromAccount() != null;
	}

	/**
	 * True when any of the four target kinds is present; a null item gives false.
	 */
	public static boolean hasToAccount(RecordedTransactionModel item) {
		return item != null && (item.getToAccount() != null || item.getToEftAccount() != null || item.getToIBAN() != null || item.getToCard() != null);
	}
}
