/*
 * Adds working state and lazily resolved links to the persisted PaymentMediaDTO. Related objects
 * share one pattern: the DTO holds an id and a private field caches the object. The getter fetches
 * the object once from a manager obtained through ObjectFactory when the id is set, and the setter
 * updates object and id together. Currency and cheque checks delegate to the media type, and
 * getLocalValue converts foreign values with a sell rate that getSellingExchangeRate caches on the
 * DTO.
 */
package com.cytelin.v21.star2.domain.paymentmedia;

import com.cytelin.v21.star2.domain.acquirer.IAcquirer;
import com.cytelin.v21.star2.domain.acquirer.IAcquirerManager;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.currencyrate.ICurrencyRateBO;
import com.cytelin.v21.star2.domain.denominations.IDenominationManager;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.acquirer.IAcquirerPI;
import com.cytelin.v21.star2.persistence.currencyrate.ICurrencyRateDAO;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaPI;
import com.cytelin.v21.star2.persistence.paymentmedia.PaymentMediaDTO;

import lombok.SneakyThrows;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Represents a payment media unit transferred or declared as part of a till balance during a session.
 *
 * @see PaymentMediaDTO
 * @see IPaymentMedia
 */
public class PaymentMedia extends PaymentMediaDTO implements IPaymentMedia {


	/**
	 * Plain working values; their setters store exactly what they are given.
	 */
	private Collection denominations;
	private IDenomination acceptableCurrencyUnit;
	private BigDecimal value;
	private BigDecimal quantity;
	/**
	 * Filled from the org unit on first read and not refreshed if the org unit changes later.
	 */
	private String storeCode;
	private String storeName;
	private String level;
	/**
	 * Cached related objects; the matching ids are kept in the DTO fields.
	 */
	private IPaymentMedia refundMedia;
	private IPaymentMedia changeMedia;
	private IValidationCode paymentGroup;
	private IAcquirer acquirer;
	private boolean denominationsByDevice;

	@Override
	public IPaymentMedia getRefundMedia() {
		// Loads only when nothing is cached and an id exists, so once an object is cached,
		// changing the id through setRefundMediaId alone is not reflected here.
		if(refundMedia == null && getRefundMediaId() != null){
			IPaymentMediaManager manager = (IPaymentMediaManager)ObjectFactory.getInstance().getInstance(IPaymentMediaManager.class);
			refundMedia = manager.getById(getRefundMediaId(), (IOrganisationalUnit)getOrgUnit());
		}
		return refundMedia;
	}

	@Override
	public void setRefundMedia(IPaymentMedia refundMedia) {
		this.refundMedia = refundMedia;
		if(refundMedia != null){
			// Keeps the DTO id in step with the cached object; null clears the id so the getter
			// will not reload the old media.
			setRefundMediaId(((IPaymentMediaPI)refundMedia).getPrimaryKey());
		} else {
			setRefundMediaId(null);
		}
	}

	@Override
	public IPaymentMedia getChangeMedia() {
		if(changeMedia == null && getChangeMediaId() != null){
			IPaymentMediaManager manager = (IPaymentMediaManager)ObjectFactory.getInstance().getInstance(IPaymentMediaManager.class);
			changeMedia = manager.getById(getChangeMediaId(), (IOrganisationalUnit)getOrgUnit());
		}
		return changeMedia;
	}

	@Override
	public void setChangeMedia(IPaymentMedia changeMedia) {
		this.changeMedia = changeMedia;

		if(changeMedia != null){
			setChangeMediaId(((IPaymentMediaPI)changeMedia).getPrimaryKey());
		} else {
			setChangeMediaId(null);
		}

	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	/**
	 * Is auto reconcile payment media type.
	 */
	public boolean autoReconcileAlways() {
		// Only the exact constant 53001 qualifies; any other value, including 53003, returns
		// false.
		return getAutoReconcileConstant() == 53001;
	}

    /**
     * Is optional auto reconcile payment media type.
     * Also true when always auto reconciled.
     */
    public boolean autoReconcileInSafe() {
    		// Includes the always case, so every media that answers true to autoReconcileAlways
    		// also answers true here.
    		return getAutoReconcileConstant() == 53003 || autoReconcileAlways();
    }

    /**
     * The auto reconcile for the current payment media type.
     *
     * @param inSafe
     * @return
     */
    public boolean isAutoReconciliation(boolean inSafe) {
    		// Worked cases: constant 53001 gives true for either argument, 53003 gives true only
    		// when inSafe is true, and any other constant gives false.
    		return (autoReconcileAlways()) || ((inSafe) && (autoReconcileInSafe()));
    }



	/**
	 * Unchecked and non-static, so it is created in the context of an enclosing PaymentMedia;
	 * getSellingExchangeRate throws it when no rate is found.
	 */
	public class ExchangeRateNotFoundException extends RuntimeException {
		public ExchangeRateNotFoundException(String string) {
			super(string);
		}
	}

	public void setDenominations(Collection denominations) {
		this.denominations = denominations;
	}

	public Collection getDenominations() {
		return this.denominations;
	}

	public BigDecimal getValue() {
		return this.value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}


	/**
	 * Same constant set as isEntryByDetails after the local-currency check; a local currency media
	 * with declaration constant 52003 gives false here but true from isEntryByDetails.
	 */
	public boolean isEntryByDetailsExclCash() {
		// Local currency media are never entered by details.
		if (((IPaymentMediaType)getMediaType()).isTypeLocalCurrency()) {
			return false;
		}
		switch (getDeclarationTypeEntryConst()) {
			case 52002:
				return true;
			case 52003:
				return true;
			case 52005:
				return true;
			default:
				return false;
		}
	}

	public boolean isEntryByDetails() {
		switch (getDeclarationTypeEntryConst()) {
				case 52002:
					return true;
				case 52003:
					return true;
				case 52005:
					return true;
				default:
					return false;
			}
	}

	public boolean isCheque() {
		// Casts the DTO's media type to IPaymentMediaType; isForeignCurrency, isLocalCurrency and
		// getPaymentMediaType rely on the same cast.
		return ((IPaymentMediaType) getMediaType()).isTypeCheque();
	}



	public boolean isForeignMedia(ICurrency baseCurrency) {
		// Media with no currency key are treated as local; otherwise the key's string form is
		// compared with the base currency id, ignoring case.
		if (getLegt() != null) {
			String pmLegTd = getLegt().getPrimaryKey().getStringRepresentation();
			String ouLegTd = baseCurrency.getId();
			if (!pmLegTd.equalsIgnoreCase(ouLegTd)) {
				return true;
			}
		}
		return false;
	}

	// Orders by display sequence, then by id
	public int compareTo (IPaymentMedia paymentmedia) {
		if (!(paymentmedia instanceof IPaymentMedia))
			return -1;
		else {
			if (this.getDisplaySequence() == (((IPaymentMedia) paymentmedia).getDisplaySequence()))
				return (this.getId().compareTo(((IPaymentMedia) paymentmedia).getId()));
			else if (this.getDisplaySequence() > ((IPaymentMedia) paymentmedia).getDisplaySequence())
				return 1;
			else if (this.getDisplaySequence() < ((IPaymentMedia) paymentmedia).getDisplaySequence())
				return -1;
		}
		return 0;
	}




	/**
	 * Check if this is a foreign currency type medium.
	 * @return true or false
	 */
	public boolean isForeignCurrency() {
		return ((IPaymentMediaType) getMediaType()).isTypeForeignCurrency();
	}

	/**
	 * Check if this is a local currency type medium.
	 * @return true or false
	 */
	public boolean isLocalCurrency() {
		return ((IPaymentMediaType) getMediaType()).isTypeLocalCurrency();
	}


	/**
	 * @return the value in local currency.
	 */
	public BigDecimal getLocalValue(ICurrency baseCurrency) {
		// Foreign media are multiplied by the sell rate, so a value of 20 at rate 1.25 gives
		// 25.00; local media return the value unchanged, even when it is null.
		if (isForeignMedia(baseCurrency)) {
			BigDecimal sellRate = getSellingExchangeRate(baseCurrency);
			return sellRate.multiply(getValue());
		} else {
			return getValue();
		}

	}

	/**
	 * @return the selling rate for this particular media in one unit of local currency.
	 */
	public BigDecimal getSellingExchangeRate(ICurrency baseCurrency) {
		// Use the cached rate if present
		ICurrencyRateBO localExchangeRate = getExchangeRateToLocalCurrency();
		// If we haven't already cached the rate...
		if (null == localExchangeRate) {
			// Get the rate DAO
			ICurrencyRateDAO dao = (ICurrencyRateDAO) ObjectFactory.getInstance().getInstance(ICurrencyRateDAO.class);
			// Get it for the appropriate usage
			int currencyUsage = getCurrencyUsage();
			// Looks up the rate from this media's currency to the base currency, using the usage
			// from getCurrencyUsage; the -1 no-usage result is sent as 0.
			localExchangeRate = dao.getRate(getLegt().getPrimaryKey(), new SimplePrimaryKey(baseCurrency.getId()), (currencyUsage == -1) ? 0 : currencyUsage);
			// Add it to the bean for later
			setExchangeRateToLocalCurrency(localExchangeRate);
		}
		// Null here means the lookup also returned null; that null was stored above, so the next
		// call queries the DAO again.
		if (null == localExchangeRate) {
			throw new ExchangeRateNotFoundException("Exchange rate not found for " + getName());
		}
		return localExchangeRate.getSellRate();
	}

	public int getDeclarationTypeEntryConst() {
		// Reads media type, then declaration type, then constant; overrideTypeConstant writes to
		// this same declaration type object.
		return getMediaType().getDeclarationType().getConstant();
	}	


  	public void overrideTypeConstant(int constant) {
  		getMediaType().getDeclarationType().setConstant(constant);
  	}

	public boolean isAllowExchangeIn() {
		return getMediaType().isAllowExchangeIn();
	}

	public boolean isAllowPayIn() {

		return getMediaType().isAllowPayIn();
	}

	public boolean isAllowPayOut() {

		return getMediaType().isAllowPayOut();
	}


	public int getMediaTypeConst() {
		return getMediaType().getTypeConstant();
	}

	/**
	 * Clones this media instance.
	 */
	@SneakyThrows
	public IPaymentMedia clonePaymentMedia() {
		// IPaymentMedia extends Cloneable; @SneakyThrows rethrows any CloneNotSupportedException
		// without declaring it.
		return (IPaymentMedia)clone();
	}

	/**
	 * @return the paymentmedia store
	 */
	public String getStoreCode() {
		// cache the result..
		if (null == storeCode) {
			storeCode = getOrgUnit().getCode();
		}
		return storeCode;
	}



	public String getStoreName() {
		if (storeName == null) {
			storeName = getOrgUnit().getName();
		}
		return storeName;
	}

	public String getLevel() {
		if (level == null) {
			// On the first call the result is COMPANY when a company id is set and STORE
			// otherwise, because the two STORE assignments together cover a null and a non-null
			// company object.
			if (null != getOrgUnit().getCompanyId()) { // don't load company if don't have to
				level = COMPANY;
			} else if (getOrgUnit().getCompanyPI() == null) {
				level = STORE;
			}
		}
		if (level == null && (getOrgUnit().getCompanyPI() != null)) {
			level = STORE ;
		}
		
		return level;

	}
	@Override
	public IValidationCode getPaymentGroup() {
		if(paymentGroup == null && getPaymentGroupId() != null){
			IValidationCodeManager manager = (IValidationCodeManager)ObjectFactory.getInstance().getInstance(IValidationCodeManager.class);
			paymentGroup = manager.getById(getPaymentGroupId());	
		}
		return paymentGroup;
	}
	@Override
	public void setPaymentGroup(IValidationCode paymentGroup) {
		this.paymentGroup = paymentGroup;
		if(paymentGroup != null){
			setPaymentGroupId(paymentGroup.getPrimaryKey());
		} else {
			setPaymentGroupId(null);
		}
		
	}
	public IAcquirer getAcquirer() {
		if(acquirer == null && getAcquirerId() != null){
			IAcquirerManager manager = (IAcquirerManager)ObjectFactory.getInstance().getInstance(IAcquirerManager.class);
			// The acquirer lookup is also given the org unit's key string.
			acquirer = manager.findByPrimaryKey(getAcquirerId(), getOrgUnit().getPrimaryKey().getStringRepresentation());	
		}
		return acquirer;
	}
	public void setAcquirer(IAcquirer acquirer) {
		this.acquirer = acquirer;
		if(acquirer != null){
			setAcquirerId(((IAcquirerPI)acquirer).getPrimaryKey());
		} else {
			setAcquirerId(null);
		}
	}
	@Override
	public IDenomination getAcceptableCurrencyUnit() {
		if(acceptableCurrencyUnit == null && getAcceptableCurrency() != null){
			IDenominationManager manager = (IDenominationManager)ObjectFactory.getInstance().getInstance(IDenominationManager.class);
			acceptableCurrencyUnit = manager.findByPrimaryKey(getAcceptableCurrency());
		}
		return acceptableCurrencyUnit;
	}
	@Override
	public void setAcceptableCurrencyUnit(IDenomination aCUnit) {
		this.acceptableCurrencyUnit = aCUnit;
		if(aCUnit != null){
			// Stores a key built from the denomination's id, which getAcceptableCurrencyUnit later
			// passes to the denomination manager.
			setAcceptableCurrency(new SimplePrimaryKey(aCUnit.getId()));
		} else {
			setAcceptableCurrency(null);
		}
	}
	public void setLevel(String level) {
		this.level = level;	
	}

	public boolean isDenominationsByDevice() {
		return denominationsByDevice;
	}

	public void setDenominationsByDevice(boolean denominationsByDevice) {
		this.denominationsByDevice = denominationsByDevice;
	}

 	public IPaymentMediaType getPaymentMediaType() {
  		return (IPaymentMediaType)getMediaType();
  	}

	/**
	 * Calculate the appropriate exchange rate usage to use for this payment media based on media type.
	 * 
	 * @return The appropriate exchange rate usage, or -1 if none applies.
	 */
	private int getCurrencyUsage() {
		// Get our media type
		int mediaType = getMediaType().getTypeConstant();

		// Maps media type 2 to usage 1, 7 to 2 and 4 to 3; a type 5 media gets -1, which the rate
		// lookup sends as 0.
		if (mediaType == 2) {
			return 1;
		} else if (mediaType == 7) {
			return 2;
		} else if (mediaType == 4) {
			return 3;
		} else {
			return -1;
		}
	}


}
