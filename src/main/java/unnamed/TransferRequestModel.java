package unnamed;

import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds the fields of a transfer request. Because it is Serializable, each non-null field's object
 * must be serializable too, or writing it fails with NotSerializableException.
 */
public final class TransferRequestModel implements Serializable {

	/**
	 * Fields are public and only some have setters. card, date and toAccount are assigned
	 * directly. Each setter stores the given reference as is, null included.
	 */
	public Account fromAccount;
	public IBAN iban;
	public Card card;
	public Amount amount;
	public PaymentType paymentType;
	public String description;
	public Date date;

	public TransferSourceTypesEnum sourceType;

	public Identification identification;

	public Account toAccount;

	/**
	 * fromAccount nesnesini ayarlar.
	 * 
	 * @param account
	 *            yeni değeri
	 */
	public void setFromAccount(Account account) {
		this.fromAccount = account;
	}

	/**
	 * paymentType nesnesini ayarlar.
	 * 
	 * @param payentType
	 *            yeni değeri
	 */
	public void setPaymentType(PaymentType payentType) {
		this.paymentType = payentType;
	}

	/**
	 * Açıklamayı ayarlar.
	 * 
	 * @param description
	 *            yeni değeri
	 */
	public void setDescription(String description) {
		this.description = description;
	}


	/**
	 * sourceType nesnesini ayarlar.
	 * 
	 * @param sourceType
	 *            yeni değeri
	 */
	public void setSourceType(TransferSourceTypesEnum sourceType) {
		this.sourceType = sourceType;
	}

	/**
	 * amount nesnesini ayarlar.
	 * 
	 * @param amount
	 *            yeni değeri
	 */
	public void setAmount(Amount amount) {
		this.amount = amount;
	}


	/**
	 * iban nesnesini ayarlar.
	 * 
	 * @param iban
	 *            yeni değeri
	 */
	public void setIban(IBAN iban) {
		this.iban = iban;
	}

	/**
	 * identification nesnesini ayarlar.
	 * 
	 * @param identification
	 *            yeni değeri
	 */
	public void setIdentification(Identification identification) {
		this.identification = identification;
	}

}
