/*
 * Holds the fields of one till sale header as plain private fields with getters and setters, and
 * implements the header DTO interface so persistence code and the TillSaleHeader subclass can read
 * and fill them. No method here reaches the database; every value stays at its Java default until
 * a setter is called. Four getters return a default instead of null: the three points getters
 * return zero and the loyalty card number getter returns an empty string. The store setter narrows
 * its argument by a cast.
 */
package com.cytelin.v21.star.domain.tillsales;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleHeaderDTO;

import java.math.BigDecimal;
import java.util.Date;

 /**
 * Data holder for the fields of a till sale header (TXN_HEADER).
 *
 * @see com.cytelin.v21.star.persistence.tillsales.ITillSaleHeaderDTO
 */
 public class TillSaleHeaderBase implements ITillSaleHeaderDTO {
    /**
     * Table name kept as a private constant; no method of this class reads it.
     */
    private static final String TABLE_NAME = "TXN_HEADER";
    
    /* store the transaction belongs to */
    private IOrganisationalUnitBE store;

    /**
     * Returns the store as the domain type, which is the type setStore casts to on the way in.
     */
    public IOrganisationalUnitBE getStore(){
        return this.store;
    }

    /**
     * Takes the persistence-layer org unit type but stores it as the domain type. An argument that
     * does not also implement IOrganisationalUnitBE fails here with a ClassCastException. A null
     * passes the cast and is stored as null.
     */
    public void setStore(IPersistenceOrgUnit store){
        this.store = (IOrganisationalUnitBE)store;
    }

	/**
	 * Leaves every field at its default: null for objects, false for booleans and 0 for the two
	 * int fields.
	 */
	public TillSaleHeaderBase() {
		super();
	}

    /* Primary fields */
    private String companyCode;
    /**
     * Store code, till name and transaction number, together with the company code, form the key
     * of a header. TillSaleDiscount passes these four values, in that order, when it fetches all
     * discounts for a header.
     */
    private String storeCode;
    private String tillName;
    private BigDecimal transactionNumber;

    /**
     * The four key getters return whatever was last set, with no null substitution, so a header
     * that was never filled sends nulls into any lookup keyed on them.
     */
    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getTillName() {
        return tillName;
    }

    public void setTillName(String tillName) {
        this.tillName = tillName;
    }

    /**
     * Kept as BigDecimal rather than int. BigDecimal.equals also compares scale, so 5 and 5.0 are
     * not equal under equals.
     */
    public BigDecimal getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(BigDecimal transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

	 /* local fields */
    private BigDecimal state;
    /**
     * Local fields start unset: null objects, false flags and zero ints. Only the getters below
     * that say so replace null with a default.
     */
    private String originalOrguCode;
    private String originalTillShortDesc;
    private BigDecimal originalTransactionNo;
    private String salePersonCode;
    private DateOnly tradingDate;
    private int transactionType;
    private String operatorCode;
    private boolean trainingMode;
    private boolean voided;
    private PrimaryKey rstyKey;
    private PrimaryKey resnKey;
    private BigDecimal valueGross;
    private BigDecimal valueNett;
    private BigDecimal valueDiscountable;
    private BigDecimal valueDue;
    private BigDecimal valueChange;
    private BigDecimal valRounding;
    private Date startDate;
    private Date finishDate;
    private BigDecimal valueTaxable;
    private BigDecimal valueTax;
    private PrimaryKey receiptKey;
    private String customerCode;
    private BigDecimal voidTransactionNo;
    private boolean taxExempt;
    private String taxExemptionCertificate;
    private String cardNumber;
    private Date totalTime;
    private String custDesig;
    private String logonString;
    private Date origDate;
    private String externalRef;
    private String supervisorCode;
    private PrimaryKey idProcessingKey;
    private String sourceSystem;
    private String sealNumber;
    private Date superDate;
    private BigDecimal tillStatus;
    private PrimaryKey publishKey;
    private BigDecimal earnPoints;
    private BigDecimal promotionPoints;
    private BigDecimal bonusPoints;
    private boolean deferSdis;
    private DateOnly expiryDate;
    private BigDecimal cardCheckOk;
    private String description;
    private int pickupNr;
    private String chgCmpyCode;
    private String chgStorCode;
    private String chgDeptCode;
    private String chgEmpCode;
    private String txnrecallRef;
    private String codeOriginal;
    private String externalAcc;
    private BigDecimal loyaltyValue;
    private BigDecimal loyaltyCardConstant;
    private boolean businessTxn;
    private BigDecimal constProcess;
    private BigDecimal guestCount;
    private String destinationCode;
    private BigDecimal extRefVer;
    private BigDecimal cashSession;
    private String loyaltyCardNumber;
    private String serviceSKUCode;

    public BigDecimal getState() {
        return state;
    }

    public void setState(BigDecimal state) {
        this.state = state;
    }

    public String getOriginalOrguCode() {
    	return this.originalOrguCode;
    }

    public void setOriginalOrguCode(String originalOrguCode) {
        this.originalOrguCode = originalOrguCode;
    }

    public String getOriginalTillShortDesc() {
        return originalTillShortDesc;
    }

    public void setOriginalTillShortDesc(String originalTillShortDesc) {
        this.originalTillShortDesc = originalTillShortDesc;
    }

    public BigDecimal getOriginalTransactionNo() {
        return originalTransactionNo;
    }

    public void setOriginalTransactionNo(BigDecimal originalTransactionNo) {
        this.originalTransactionNo = originalTransactionNo;
    }

    public String getSalePersonCode() {
        return salePersonCode;
    }

    public void setSalePersonCode(String salePersonCode) {
        this.salePersonCode = salePersonCode;
    }

    /**
     * The trading date uses DateOnly, while the start, finish, original, super and total-time
     * values use java.util.Date.
     */
    public DateOnly getTradingDate() {
        return tradingDate;
    }

    public void setTradingDate(DateOnly tradingDate) {
        this.tradingDate = tradingDate;
    }

    /**
     * An int, so an unset transaction type reads as 0 and cannot be told apart from a real type 0.
     */
    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public boolean getTrainingMode() {
        return trainingMode;
    }

    public void setTrainingMode(boolean trainingMode) {
        this.trainingMode = trainingMode;
    }

    public boolean getVoided() {
        return voided;
    }

    public void setVoided(boolean voided) {
        this.voided = voided;
    }

    public PrimaryKey getRstyKey() {
    	return this.rstyKey;
    }

    public void setRstyKey(PrimaryKey rstyKey) {
        this.rstyKey = rstyKey;
    }

    public PrimaryKey getResnKey() {
    	return this.resnKey;
    }

    public void setResnKey(PrimaryKey resnKey) {
        this.resnKey = resnKey;
    }

    public BigDecimal getValueGross() {
        return valueGross;
    }

    public void setValueGross(BigDecimal valueGross) {
        this.valueGross = valueGross;
    }

    public BigDecimal getValueNett() {
        return valueNett;
    }

    public void setValueNett(BigDecimal valueNett) {
        this.valueNett = valueNett;
    }

    public BigDecimal getValueDiscountable() {
        return valueDiscountable;
    }

    public void setValueDiscountable(BigDecimal valueDiscountable) {
        this.valueDiscountable = valueDiscountable;
    }

    /**
     * May return null. TillSaleHeader.getValue treats null as zero and rounds to two places half
     * up, so 12.345 becomes "12.35" and null becomes "0.00".
     */
    public BigDecimal getValueDue() {
        return valueDue;
    }

    public void setValueDue(BigDecimal valueDue) {
        this.valueDue = valueDue;
    }

    public BigDecimal getValueChange() {
        return valueChange;
    }

    public void setValueChange(BigDecimal valueChange) {
        this.valueChange = valueChange;
    }

    public BigDecimal getValRounding() {
        return valRounding;
    }

    public void setValRounding(BigDecimal valRounding) {
        this.valRounding = valRounding;
    }

    public Date getStartDate() {
        return startDate;
    }


    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * TillSaleHeader.getTransactionDate formats this value as dd/MM/yyyy HH:mm:ss, so it must be
     * set before that method is called.
     */
    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public BigDecimal getValueTaxable() {
        return valueTaxable;
    }

    public void setValueTaxable(BigDecimal valueTaxable) {
        this.valueTaxable = valueTaxable;
    }

    public BigDecimal getValueTax() {
        return valueTax;
    }

    public void setValueTax(BigDecimal valueTax) {
        this.valueTax = valueTax;
    }

    public PrimaryKey getReceiptKey() {
    	return this.receiptKey;
    }

    public void setReceiptKey(PrimaryKey receiptKey) {
        this.receiptKey = receiptKey;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public BigDecimal getVoidTransactionNo() {
        return voidTransactionNo;
    }

    public void setVoidTransactionNo(BigDecimal voidTransactionNo) {
        this.voidTransactionNo = voidTransactionNo;
    }

    public boolean getTaxExempt() {
        return taxExempt;
    }

    public void setTaxExempt(boolean taxExempt) {
        this.taxExempt = taxExempt;
    }

    public String getTaxExemptionCertificate() {
        return taxExemptionCertificate;
    }

    public void setTaxExemptionCertificate(String taxExemptionCertificate) {
        this.taxExemptionCertificate = taxExemptionCertificate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public Date getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Date totalTime) {
        this.totalTime = totalTime;
    }

    public String getCustDesig() {
        return custDesig;
    }

    public void setCustDesig(String custDesig) {
        this.custDesig = custDesig;
    }

    public String getLogonString() {
        return logonString;
    }

    public void setLogonString(String logonString) {
        this.logonString = logonString;
    }

    public Date getOrigDate() {
        return origDate;
    }

    public void setOrigDate(Date origDate) {
        this.origDate = origDate;
    }

    public String getExternalRef() {
        return externalRef;
    }

    public void setExternalRef(String externalRef) {
        this.externalRef = externalRef;
    }

    public String getSupervisorCode() {
        return supervisorCode;
    }

    public void setSupervisorCode(String supervisorCode) {
        this.supervisorCode = supervisorCode;
    }

    public PrimaryKey getIdProcessingKey() {
        return idProcessingKey;
    }

    public void setIdProcessingKey(PrimaryKey idProcessingKey) {
        this.idProcessingKey = idProcessingKey;
    }

    public String getSourceSystem() {
        return sourceSystem;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public String getSealNumber() {
        return sealNumber;
    }

    public void setSealNumber(String sealNumber) {
        this.sealNumber = sealNumber;
    }

    public Date getSuperDate() {
        return superDate;
    }

    public void setSuperDate(Date superDate) {
        this.superDate = superDate;
    }

    public BigDecimal getTillStatus() {
        return tillStatus;
    }

    public void setTillStatus(BigDecimal tillStatus) {
        this.tillStatus = tillStatus;
    }

    public PrimaryKey getPublishKey() {
    	return this.publishKey;
    }

    public void setPublishKey(PrimaryKey publishKey) {
        this.publishKey = publishKey;
    }

    /**
     * A null field is returned as a new BigDecimal zero, built afresh on each call. Callers never
     * see null here, but they also cannot tell an unset value from a stored zero. The field stays
     * null until setEarnPoints is called.
     */
    public BigDecimal getEarnPoints() {
        if (this.earnPoints != null)
            return earnPoints;
        else
            return new BigDecimal(0);
    }

    public void setEarnPoints(BigDecimal earnPoints) {
        this.earnPoints = earnPoints;
    }

    /**
     * Same null-to-zero rule as getEarnPoints: each call on an unset field returns a new zero, and
     * the field itself stays null.
     */
    public BigDecimal getPromotionPoints() {
        if (this.promotionPoints != null)
            return promotionPoints;
        else
            return new BigDecimal(0);
    }

    public void setPromotionPoints(BigDecimal promotionPoints) {
        this.promotionPoints = promotionPoints;
    }

    /**
     * Same null-to-zero rule as the other two points getters, so code that adds the three points
     * values together needs no null checks.
     */
    public BigDecimal getBonusPoints() {
        if (this.bonusPoints != null)
            return bonusPoints;
        else
            return new BigDecimal(0);
    }

    public void setBonusPoints(BigDecimal bonusPoints) {
        this.bonusPoints = bonusPoints;
    }

    /**
     * Like the other flags here, read through a get-prefixed boolean getter and false until set.
     */
    public boolean getDeferSdis() {
        return deferSdis;
    }

    public void setDeferSdis(boolean deferSdis) {
        this.deferSdis = deferSdis;
    }

    public DateOnly getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(DateOnly expiryDate) {
        this.expiryDate = expiryDate;
    }

    public BigDecimal getCardCheckOk() {
        return cardCheckOk;
    }

    public void setCardCheckOk(BigDecimal cardCheckOk) {
        this.cardCheckOk = cardCheckOk;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * An int, so an unset pickup number reads as 0.
     */
    public int getPickupNr() {
        return pickupNr;
    }

    public void setPickupNr(int pickupNr) {
        this.pickupNr = pickupNr;
    }

    public String getChgCmpyCode() {
        return chgCmpyCode;
    }

    public void setChgCmpyCode(String chgCmpyCode) {
        this.chgCmpyCode = chgCmpyCode;
    }

    public String getChgStorCode() {
        return chgStorCode;
    }

    public void setChgStorCode(String chgStorCode) {
        this.chgStorCode = chgStorCode;
    }

    public String getChgDeptCode() {
        return chgDeptCode;
    }

    public void setChgDeptCode(String chgDeptCode) {
        this.chgDeptCode = chgDeptCode;
    }

    public String getChgEmpCode() {
        return chgEmpCode;
    }

    public void setChgEmpCode(String chgEmpCode) {
        this.chgEmpCode = chgEmpCode;
    }

    public String getTxnrecallRef() {
        return txnrecallRef;
    }

    public void setTxnrecallRef(String txnrecallRef) {
        this.txnrecallRef = txnrecallRef;
    }

    public String getCodeOriginal() {
        return codeOriginal;
    }

    public void setCodeOriginal(String codeOriginal) {
        this.codeOriginal = codeOriginal;
    }

    public String getExternalAcc() {
        return externalAcc;
    }

    public void setExternalAcc(String externalAcc) {
        this.externalAcc = externalAcc;
    }

    /**
     * Unlike the points getters, this one returns null when the value was never set.
     */
    public BigDecimal getLoyaltyValue() {
        return loyaltyValue;
    }

    public void setLoyaltyValue(BigDecimal loyaltyValue) {
        this.loyaltyValue = loyaltyValue;
    }

    public BigDecimal getLoyaltyCardConstant() {
        return loyaltyCardConstant;
    }

    public void setLoyaltyCardConstant(BigDecimal loyaltyCardConstant) {
        this.loyaltyCardConstant = loyaltyCardConstant;
    }

    public boolean getBusinessTxn() {
        return businessTxn;
    }

    public void setBusinessTxn(boolean businessTxn) {
        this.businessTxn = businessTxn;
    }

    public BigDecimal getConstProcess() {
        return constProcess;
    }

    public void setConstProcess(BigDecimal constProcess) {
        this.constProcess = constProcess;
    }

    public BigDecimal getGuestCount() {
        return guestCount;
    }

    public void setGuestCount(BigDecimal guestCount) {
        this.guestCount = guestCount;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public BigDecimal getExtRefVer() {
        return extRefVer;
    }

    public void setExtRefVer(BigDecimal extRefVer) {
        this.extRefVer = extRefVer;
    }

    public BigDecimal getCashSession() {
        return cashSession;
    }

    public void setCashSession(BigDecimal cashSession) {
        this.cashSession = cashSession;
    }

    /**
     * Returns an empty string in place of null, so callers can call string methods without a null
     * check. An unset value and an explicitly empty one look the same through this getter.
     */
    public String getLoyaltyCardNumber() {
        if (this.loyaltyCardNumber != null)
            return loyaltyCardNumber;
        else
            return "";
    }

    /**
     * Stores null as given; the substitution happens only in the getter.
     */
    public void setLoyaltyCardNumber(String loyaltyCardNumber) {
        this.loyaltyCardNumber = loyaltyCardNumber;
    }

    public String getServiceSKUCode() {
        return serviceSKUCode;
    }

    public void setServiceSKUCode(String serviceSKUCode) {
        this.serviceSKUCode = serviceSKUCode;
    }

}
