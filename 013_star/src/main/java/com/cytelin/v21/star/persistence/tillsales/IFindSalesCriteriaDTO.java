package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.persistence.Criteria;

import java.util.Date;

/**
 * DataTransferObject interface for the search criteria details of till sales.
 * 
 * 
 */
public interface IFindSalesCriteriaDTO
{
    /**
     * @return the tradingDateRange
     */
    boolean isTradingDateRange();

    /**
     * @param tradingDateRange
     *            the tradingDateRange to set
     */
    void setTradingDateRange(boolean tradingDateRange);

    /**
     * @return the authorisationCode
     */
    String getAuthorisationCode();

    /**
     * @param authorisationCode
     *            the authorisationCode to set
     */
    void setAuthorisationCode(String authorisationCode);

    /**
     * @return the cardNumber
     */
    String getCardNumber();

    /**
     * @param cardNumber
     *            the cardNumber to set
     */
    void setCardNumber(String cardNumber);

    /**
     * Get the CashSession criteria for which the selection is restricted to.
     * 
     * @return the cash session criteria
     */
    Criteria getCashSession();

    /**
     * Set the CashSession that is to be used to restrict the Transaction selection.
     * 
     * @param cashSession
     *            the cash session criteria to set
     */
    void setCashSession(Criteria cashSession);

    /**
     * @return the customerName
     */
    String getCustomerName();

    /**
     * @param customerName
     *            the customerName to set
     */
    void setCustomerName(String customerName);

    /**
     * Get the from trading date.
     * 
     * @return date
     */
    Date getDateFrom();

    /**
     * Set the from trading date.
     * 
     * @param dateFrom
     *            Trading date
     */
    void setDateFrom(Date dateFrom);

    /**
     * @return the to trading date
     */
    Date getDateTo();

    /**
     * @param dateTo
     *            the dateTo to set
     */
    void setDateTo(Date dateTo);

    /**
     * @return the deptSale
     */
    boolean isDeptSale();

    /**
     * @param deptSale
     *            the deptSale to set
     */
    void setDeptSale(boolean deptSale);

    /**
     * @return the lineRefund
     */
    boolean isLineRefund();

    /**
     * @param lineRefund
     *            the lineRefund to set
     */
    void setLineRefund(boolean lineRefund);

    /**
     * @return the loyaltyCard
     */
    String getLoyaltyCard();

    /**
     * @param loyaltyCard
     *            the loyaltyCard to set
     */
    void setLoyaltyCard(String loyaltyCard);

    /**
     * Get the operator code.
     * 
     * @return the operator code.
     */
    String getOperatorCode();

    /**
     * @param operatorCode
     *            the operatorCode to set
     */
    void setOperatorCode(String operatorCode);

    /**
     * Get the payment type value for which to look up.
     * 
     * @return the payment type value.
     */
    String getPaymentType();

    /**
     * Set the payment type value for which to look up.
     * 
     * @param paymentType
     *            the payment type value.
     */
    void setPaymentType(String paymentType);

    /**
     * @return the postCode
     */
    String getPostCode();

    /**
     * @param postCode
     *            the postCode to set
     */
    void setPostCode(String postCode);

    /**
     * @return the priceOverride
     */
    boolean isPriceOverride();

    /**
     * @param priceOverride
     *            the priceOverride to set
     */
    void setPriceOverride(boolean priceOverride);

    /**
     * @return the productSearchCriteria
     */
    String getProductSearchCriteria();

    /**
     * @param productSearchCriteria
     *            the productSearchCriteria to set
     */
    void setProductSearchCriteria(String productSearchCriteria);

    /**
     * @return the sellingCode
     */
    String getSellingCode();

    /**
     * @param sellingCode
     *            the sellingCode to set
     */
    void setSellingCode(String sellingCode);

    /**
     * Get the store that the transaction was generated in.
     * 
     * @return the store
     */
    IOrganisationalUnitBE getStore();

    /**
     * Set the store that the transaction was generated in.
     * 
     * @param store
     *            the store to set
     */
    void setStore(IOrganisationalUnitBE store);

    /**
     * Get the Till Id that transactions are being searched for.
     * 
     * @return the till Id.
     */
    String getTillId();

    /**
     * Set the till Id that transactions are being searched for.
     * 
     * @param tillId
     *            The till Id.
     */
    void setTillId(String tillId);

    /**
     * Get the training mode flag used as search criteria.
     * 
     * @return training mode flag value.
     */
    boolean isTrainingModeSelected();

    /**
     * Set the training mode flag used as search criteria.
     * 
     * @param trainingModeSelected
     *            training mode flag value.
     */
    void setTrainingModeSelected(boolean trainingModeSelected);

    /**
     * @return the transactionNumberFrom
     */
    String getTransactionNumberFrom();

    /**
     * @param transactionNumberFrom
     *            the transactionNumberFrom to set
     */
    void setTransactionNumberFrom(String transactionNumberFrom);

    /**
     * @return the transactionNumberTo
     */
    String getTransactionNumberTo();

    /**
     * @param transactionNumberTo
     *            the transactionNumberTo to set
     */
    void setTransactionNumberTo(String transactionNumberTo);

    /**
     * @return the transactionValueFrom
     */
    String getTransactionValueFrom();

    /**
     * @param transactionValueFrom
     *            the transactionValueFrom to set
     */
    void setTransactionValueFrom(String transactionValueFrom);

    /**
     * @return the transactionValueTo
     */
    String getTransactionValueTo();

    /**
     * @param transactionValueTo
     *            the transactionValueTo to set
     */
    void setTransactionValueTo(String transactionValueTo);

    /**
     * @return the tenderType
     */
    public String getTenderType();

    /**
     * @param tenderType
     *            the tenderType to set
     */
    public void setTenderType(String tenderType);

    /**
     * @return the transactionType
     */
    public String getTransactionType();

    /**
     * @param transactionType
     *            the transactionType to set
     */
    public void setTransactionType(String transactionType);

    /**
     * @return the paymentMediaPK
     */
    public String getPaymentMediaPK();

    /**
     * @param paymentMediaPK
     *            the paymentMediaPK to set
     */
    public void setPaymentMediaPK(String paymentMediaPK);

    /**
     * @return the productCode
     */
    public String getProductCode();

    /**
     * @param productCode
     *            the productCode to set
     */
    public void setProductCode(String productCode);

    /**
     * @return the productDesc
     */
    public String getProductDesc();

    /**
     * @param productDesc
     *            the productDesc to set
     */
    public void setProductDesc(String productDesc);
    
    /**
     * @return the voidLine
     */
    boolean isVoidLine();

    /**
     * @param voidLine
     *            the voidLine to set
     */
    void setVoidLine(boolean voidLine);
}
