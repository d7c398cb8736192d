/*
 * Payment media contract that joins the persisted media DTO with ordering, cloning and domain
 * checks. Implementations answer reconciliation and declaration-entry questions from stored
 * constants. They convert foreign values into a base currency. They also resolve refund, change,
 * payment-group, acquirer and denomination objects from ids held in the DTO.
 */
package com.cytelin.v21.star2.domain.paymentmedia;

import com.cytelin.v21.star2.domain.acquirer.IAcquirer;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaDTO;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Interface exposing additional methods specific to the {@link PaymentMedia}
 * bean.
 *
 * @see PaymentMedia
 * @see IPaymentMediaManager
 */
public interface IPaymentMedia extends IPaymentMediaDTO, Comparable<IPaymentMedia>, Cloneable {

	/**
	 * Values for getLevel; PaymentMedia derives only COMPANY or STORE itself, so ZONE can arrive
	 * only through setLevel.
	 */
	String COMPANY = "Company";
	String STORE = "Store";
	String ZONE = "Zone";

    boolean autoReconcileAlways();
    boolean autoReconcileInSafe();
    /**
     * True when the media always auto-reconciles, or when isSafeSession is true and the media
     * auto-reconciles in the safe.
     */
    boolean isAutoReconciliation(boolean isSafeSession);


	void setDenominations(Collection denominations);

	/**
	 * @return Denominations.
	 */
	Collection<IDenomination> getDenominations();

	BigDecimal getValue();
	public void setValue(BigDecimal value);

	BigDecimal getQuantity();
	public void setQuantity(BigDecimal quantity);

	public boolean isEntryByDetailsExclCash();
	public boolean isEntryByDetails();


	boolean isCheque();

	/**
	 * True only when the media has a currency key whose text differs, ignoring case, from the base
	 * currency id; media without a currency count as local.
	 */
	boolean isForeignMedia(ICurrency baseCurrency);
	/**
	 * @return the value in local currency.
	 */
	public BigDecimal getLocalValue(ICurrency baseCurrency);
	/**
	 * @return the selling rate for this particular media in one unit of local currency.
	 */
	public BigDecimal getSellingExchangeRate(ICurrency baseCurrency) ;

	//Media Type attr wrappers
	boolean isAllowExchangeIn();
	boolean isAllowPayIn();
	boolean isAllowPayOut();

	boolean isLocalCurrency();
	boolean isForeignCurrency();
	int getDeclarationTypeEntryConst();
	int getMediaTypeConst();
	IPaymentMedia clonePaymentMedia();

	String getStoreCode();

	String getStoreName();

	String getLevel();
	IPaymentMedia getRefundMedia();
	public void setRefundMedia(IPaymentMedia paymentMedia);

	IPaymentMedia getChangeMedia();
	public void setChangeMedia(IPaymentMedia paymentMedia);

	IValidationCode getPaymentGroup();
	public void setPaymentGroup(IValidationCode paymentGroup);

	IAcquirer getAcquirer();
	public void setAcquirer(IAcquirer acquirer);

	IDenomination getAcceptableCurrencyUnit();
	public void setAcceptableCurrencyUnit(IDenomination aCUnit);

	void setLevel(String level);

	void setDenominationsByDevice(boolean denominationsByDevice);
	boolean isDenominationsByDevice();

	/**
	 * Overwrites the constant on the media type's declaration type, which changes what
	 * getDeclarationTypeEntryConst and both entry-by-details checks return.
	 */
	public void overrideTypeConstant(int constant);
	public IPaymentMediaType getPaymentMediaType();



}
