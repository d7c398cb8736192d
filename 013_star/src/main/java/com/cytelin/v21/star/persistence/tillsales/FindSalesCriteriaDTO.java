package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.persistence.Criteria;

import java.util.Date;

/**
 * Data structure to capture the criteria to be used to search for till sales.
 * 
 */
public class FindSalesCriteriaDTO implements IFindSalesCriteriaDTO
{
    /**
     * Every field starts as null or false and no setter validates its argument. An unset String
     * criterion therefore reads back as null, not as an empty string, and a null store can be set
     * and returned.
     */
    private IOrganisationalUnitBE    store;

    /**
     * Date is mutable, and the setter keeps the caller's own object while the getter returns that
     * same object, so changing either one after the call changes this criteria too; dateTo behaves
     * the same way.
     */
    private Date                     dateFrom;

    private Date                     dateTo;

    private String                   tillId;

    private String                   paymentType;

    private String                   operatorCode;

    /**
     * This holds a Criteria rather than a session object. The getter returns the same instance
     * that was set, so later changes to it are seen here.
     */
    private Criteria                 cashSession;

    /**
     * Training mode defaults to false, so an instance built without calling its setter carries
     * false for this criterion.
     */
    private boolean                  trainingModeSelected;

    /**
     * This flag is independent of dateFrom and dateTo. Setting it does not fill or clear the
     * dates, and setting the dates does not change it.
     */
    private boolean                  tradingDateRange;

    private String                   cardNumber;

    private String                   authorisationCode;

    private String                   customerName;

    private String                   postCode;

    private String                   loyaltyCard;

    /**
     * The line-level flags default to false, so a false value cannot be told apart from a flag
     * that was never set.
     */
    private boolean                  priceOverride;

    private boolean                  voidLine;

    private boolean                  deptSale;

    private boolean                  lineRefund;

    /**
     * The transaction number bounds are held as Strings and are never parsed, trimmed or compared
     * here. Values such as "10" and " 10", or a from above the to, are stored exactly as given,
     * and any numeric meaning is applied by whoever reads them.
     */
    private String                   transactionNumberFrom;

    private String                   transactionNumberTo;

    private String                   transactionValueTo;

    /**
     * The value bounds follow the same rule as the number bounds: plain Strings with no check on
     * format or order. Declaring To before From has no effect on how they are used.
     */
    private String                   transactionValueFrom;

    private String                   sellingCode;

    /**
     * productSearchCriteria, productCode and productDesc are separate fields with no link kept
     * between them.
     */
    private String                   productSearchCriteria;
    
    private String					 tenderType;
    
    private String					 transactionType;
    
    private String					 productCode;
    
    /**
     * paymentMediaPK, paymentType and tenderType are stored independently. Setting one never sets,
     * clears or checks the others.
     */
    private String 					 paymentMediaPK;
    
    /** stores product description*/
    private String					productDesc;
    /**
     * @return the tradingDateRange
     */
    public boolean isTradingDateRange()
    {
        return tradingDateRange;
    }

    /**
     * @param tradingDateRange
     *            the tradingDateRange to set
     */
    public void setTradingDateRange(boolean tradingDateRange)
    {
        this.tradingDateRange = tradingDateRange;
    }

    /**
     * @return the authorisationCode
     */
    public String getAuthorisationCode()
    {
        return authorisationCode;
    }

    /**
     * @param authorisationCode
     *            the authorisationCode to set
     */
    public void setAuthorisationCode(String authorisationCode)
    {
        this.authorisationCode = authorisationCode;
    }

    /**
     * @return the cardNumber
     */
    public String getCardNumber()
    {
        return cardNumber;
    }

    /**
     * @param cardNumber
     *            the cardNumber to set
     */
    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    /**
     * Get the CashSession criteria for which the selection is restricted to.
     * 
     * @return the cash session criteria
     */
    public Criteria getCashSession()
    {
        return cashSession;
    }

    /**
     * Set the CashSession that is to be used to restrict the Transaction selection.
     * 
     * @param cashSession
     *            the cash session criteria to set
     */
    public void setCashSession(Criteria cashSession)
    {
        this.cashSession = cashSession;
    }

    /**
     * @return the customerName
     */
    public String getCustomerName()
    {
        return customerName;
    }

    /**
     * @param customerName
     *            the customerName to set
     */
    public void setCustomerName(String customerName)
    {
        this.customerName = customerName;
    }

    /**
     * Get the From trading date
     * 
     * @return date
     */
    public Date getDateFrom()
    {
        return dateFrom;
    }

    /**
     * Set the from trading date.
     * 
     * @param dateFrom
     *            Trading date
     */
    public void setDateFrom(Date dateFrom)
    {
        this.dateFrom = dateFrom;
    }

    /**
     * @return the to trading date
     */
    public Date getDateTo()
    {
        return dateTo;
    }

    /**
     * @param dateTo
     *            the dateTo to set
     */
    public void setDateTo(Date dateTo)
    {
        this.dateTo = dateTo;
    }

    /**
     * @return the deptSale
     */
    public boolean isDeptSale()
    {
        return deptSale;
    }

    /**
     * @param deptSale
     *            the deptSale to set
     */
    public void setDeptSale(boolean deptSale)
    {
        this.deptSale = deptSale;
    }

    /**
     * @return the lineRefund
     */
    public boolean isLineRefund()
    {
        return lineRefund;
    }

    /**
     * @param lineRefund
     *            the lineRefund to set
     */
    public void setLineRefund(boolean lineRefund)
    {
        this.lineRefund = lineRefund;
    }

    /**
     * @return the loyaltyCard
     */
    public String getLoyaltyCard()
    {
        return loyaltyCard;
    }

    /**
     * @param loyaltyCard
     *            the loyaltyCard to set
     */
    public void setLoyaltyCard(String loyaltyCard)
    {
        this.loyaltyCard = loyaltyCard;
    }

    /**
     * Get the operator code.
     * 
     * @return the operator code.
     */
    public String getOperatorCode()
    {
        return operatorCode;
    }

    /**
     * @param operatorCode
     *            the operatorCode to set
     */
    public void setOperatorCode(String operatorCode)
    {
        this.operatorCode = operatorCode;
    }

    /**
     * Get the payment type value for which to look up.
     * 
     * @return the payment type value.
     */
    public String getPaymentType()
    {
        return paymentType;
    }

    /**
     * Set the payment type value for which to look up.
     * 
     * @param paymentType
     *            the payment type value.
     */
    public void setPaymentType(String paymentType)
    {
        this.paymentType = paymentType;
    }

    /**
     * @return the postCode
     */
    public String getPostCode()
    {
        return postCode;
    }

    /**
     * @param postCode
     *            the postCode to set
     */
    public void setPostCode(String postCode)
    {
        this.postCode = postCode;
    }

    /**
     * @return the priceOverride
     */
    public boolean isPriceOverride()
    {
        return priceOverride;
    }

    /**
     * @param priceOverride
     *            the priceOverride to set
     */
    public void setPriceOverride(boolean priceOverride)
    {
        this.priceOverride = priceOverride;
    }

    /**
     * @return the productSearchCriteria
     */
    public String getProductSearchCriteria()
    {
        return productSearchCriteria;
    }

    /**
     * @param productSearchCriteria
     *            the productSearchCriteria to set
     */
    public void setProductSearchCriteria(String productSearchCriteria)
    {
        this.productSearchCriteria = productSearchCriteria;
    }

    /**
     * @return the sellingCode
     */
    public String getSellingCode()
    {
        return sellingCode;
    }

    /**
     * @param sellingCode
     *            the sellingCode to set
     */
    public void setSellingCode(String sellingCode)
    {
        this.sellingCode = sellingCode;
    }

    /**
     * Get the store that the sales are linked to.
     * 
     * @return the store
     */
    public IOrganisationalUnitBE getStore()
    {
        return store;
    }

    /**
     * Set the store that the sales are linked to.
     * 
     * @param store
     *            the store to set
     */
    public void setStore(IOrganisationalUnitBE store)
    {
        this.store = store;
    }

    /**
     * Get the Till Id that sales are being searched for.
     * 
     * @return the till Id.
     */
    public String getTillId()
    {
        return tillId;
    }

    /**
     * Set the till Id that sales are being searched for.
     * 
     * @param tillId
     *            The till Id to filter by.
     */
    public void setTillId(String tillId)
    {
        this.tillId = tillId;
    }

    /**
     * @return the trainingModeSelected
     */
    public boolean isTrainingModeSelected()
    {
        return trainingModeSelected;
    }

    /**
     * @param trainingModeSelected
     *            the trainingModeSelected to set
     */
    public void setTrainingModeSelected(boolean trainingModeSelected)
    {
        this.trainingModeSelected = trainingModeSelected;
    }

    /**
     * @return the transactionNumberFrom
     */
    public String getTransactionNumberFrom()
    {
        return transactionNumberFrom;
    }

    /**
     * @param transactionNumberFrom
     *            the transactionNumberFrom to set
     */
    public void setTransactionNumberFrom(String transactionNumberFrom)
    {
        this.transactionNumberFrom = transactionNumberFrom;
    }

    /**
     * @return the transactionNumberTo
     */
    public String getTransactionNumberTo()
    {
        return transactionNumberTo;
    }

    /**
     * @param transactionNumberTo
     *            the transactionNumberTo to set
     */
    public void setTransactionNumberTo(String transactionNumberTo)
    {
        this.transactionNumberTo = transactionNumberTo;
    }

    /**
     * @return the transactionValueFrom
     */
    public String getTransactionValueFrom()
    {
        return transactionValueFrom;
    }

    /**
     * @param transactionValueFrom
     *            the transactionValueFrom to set
     */
    public void setTransactionValueFrom(String transactionValueFrom)
    {
        this.transactionValueFrom = transactionValueFrom;
    }

    /**
     * @return the transactionValueTo
     */
    public String getTransactionValueTo()
    {
        return transactionValueTo;
    }

    /**
     * @param transactionValueTo
     *            the transactionValueTo to set
     */
    public void setTransactionValueTo(String transactionValueTo)
    {
        this.transactionValueTo = transactionValueTo;
    }

    /**
     * @return the voidLine
     */
    public boolean isVoidLine()
    {
        return voidLine;
    }

    /**
     * @param voidLine
     *            the voidLine to set
     */
    public void setVoidLine(boolean voidLine)
    {
        this.voidLine = voidLine;
    }

	/**
	 * @return the tenderType
	 */
	public String getTenderType() {
		return tenderType;
	}

	/**
	 * @param tenderType the tenderType to set
	 */
	public void setTenderType(String tenderType) {
		this.tenderType = tenderType;
	}

	/**
	 * @return the transactionType
	 */
	public String getTransactionType() {
		return transactionType;
	}

	/**
	 * @param transactionType the transactionType to set
	 */
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	/**
	 * @return the paymentMediaPK
	 */
	public String getPaymentMediaPK() {
		return paymentMediaPK;
	}

	/**
	 * @param paymentMediaPK the paymentMediaPK to set
	 */
	public void setPaymentMediaPK(String paymentMediaPK) {
		this.paymentMediaPK = paymentMediaPK;
	}

	/**
	 * @return the productCode
	 */
	public String getProductCode() {
		return productCode;
	}

	/**
	 * @param productCode the productCode to set
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * @return the productDesc
	 */
	public String getProductDesc() {
		return productDesc;
	}

	/**
	 * @param productDesc the productDesc to set
	 */
	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

}
