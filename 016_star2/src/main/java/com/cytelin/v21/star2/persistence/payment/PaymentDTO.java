/*
 * Holds the column values of one payment row as a plain bean: the column fields are private, with
 * a getter and a setter that store and return the value exactly as given, with no checks or
 * conversions. getTableName reports the fixed table name PAYMENT. The class extends
 * PersistenceEntity and implements IPaymentPI, the type PaymentDao reads and writes.
 * PaymentDao.save reads the validation, legal, payment point, sequence and owner fields. It fills
 * in their derived keys, the creation date and default values before the row is inserted or
 * updated. Several fields here are therefore overwritten by the DAO rather than kept from callers.
 */
package com.cytelin.v21.star2.persistence.payment;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Date;

public class PaymentDTO extends PersistenceEntity implements IPaymentPI{
	/**
	 * Declared as an instance field rather than static, so every object has this field, though all
	 * of them refer to the same interned literal; getTableName simply returns it.
	 */
	private final String TABLE_NAME = "PAYMENT";
    
    /**
     * Same PrimaryKey type that PaymentDao.findByOrderId takes as its order filter; save never
     * touches it, so callers must set it themselves through setOrderId.
     */
    private PrimaryKey orderId;
    /**
     * May be null; when a payment with no primary key is saved, PaymentDao.save replaces null with
     * 1, while an update writes whatever is here, including null.
     */
    private Integer ownerType;
    /**
     * Derived on insert: PaymentDao.save replaces it with the key found for paymentPointConstant,
     * which may itself be null if the query finds no row. When the constant is null the value set
     * here is kept, and updates never recompute it.
     */
    private PrimaryKey paymentPointId;
    /**
     * Lookup input for paymentPointId; it is passed unchanged as the payPointCode query parameter.
     */
    private Integer paymentPointConstant;
    /**
     * Kept as a boxed Integer, so no rounding or range check happens here and null is allowed.
     */
    private Integer paymentAmount;
    /**
     * Derived on insert from legalCode: PaymentDao.save runs a lookup on the upper-cased code, so
     * "abc" and "ABC" resolve to the same key; a null legalCode leaves this field unchanged.
     */
    private PrimaryKey legalTenderId;
    private String legalCode;
    /**
     * Date and time of payment are held as two separate Date objects; nothing here merges, splits
     * or checks them against each other.
     */
    private Date paymentDate;
    private Date paymentTime;
    /**
     * Recomputed by PaymentDao.save on every call, insert and update alike, from valsConstant, so
     * a value set through the setter is always overwritten before the row is written.
     */
    private PrimaryKey validationStatusId;
    /**
     * Must be non-null before PaymentDao.save, which unboxes it with intValue(); a null here ends
     * the save with a NullPointerException before any insert or update.
     */
    private Integer valsConstant;
    /**
     * Set to the current time by PaymentDao.save only when the payment has no primary key yet,
     * replacing any earlier value; updates leave it as loaded.
     */
    private Date paymentCreatedDate;
    private Integer mediaTender;
    /**
     * Stored as a String, so leading zeros and separators are kept exactly as entered.
     */
    private String cardNumber;
    private Date cardStartDate;
    private Date cardExpiryDate;
    private Integer cardIssueNumber;
    /**
     * Property name is derived from the accessor pair, so renaming getGiftVocherNumber or
     * setGiftVocherNumber changes the bean property name giftVocherNumber.
     */
    private String giftVocherNumber;
    private Integer giftVocherTenderNumber;
    private String authorisationCode;
    private Integer cardSourceNumber;
    private String accountNumber;
    private String bankSortCode;
    private String accountHolderName;
    private String voidCode;
    private PrimaryKey reasonId;
    private Integer reasonType;
    private Integer typeConstant;
    private Integer guaranteeCardLimitValue;
    private String terminalId;
    private String merchantId;
    private Integer eftSequenceNumber;
    private Integer authOnline;
    private Integer custVerify;
    private String cardAppNo;
    private String appCryptogram;
    private Integer appCryptogramType;
    /**
     * Held as a String, unlike cardStartDate and cardExpiryDate, which are Date objects, so no
     * date parsing takes place for this value.
     */
    private String appCardDate;
    private String appCardExpiry;
    private Integer appPanSeq;
    private String cardTrackData;
    private String authResponseCode;
    private Date termTxnDate;
    private String transCurrencyCode;
    private String terminalCountryCode;
    private String appInterProfile;
    private Integer appTransactionCount;
    private Integer unpredictedNo;
    private String termVerificyResult;
    private String issuerCode;
    private String appUsageCtrl;
    private String cryptoInfoData;
    private String cvmResult;
    private Integer appsVersion;
    private String transStatusInfo;
    private String terminalType;
    private String terminalCapable;
    private String posEntryMode;
    private Integer oleMethodes;
    private String track2SubData;
    private String creditRef;

    /**
     * Plain String with accessors at the end of the class; nothing here gives it a default.
     */
    private String srcSys;
            
    /**
     * Defaults to 1 when a new payment is saved with this still null; an explicit value, including
     * 0, is kept.
     */
    private Integer seqNumber;
    
    private String custRef;
    private Integer creditFee;
    private Integer agDrtn;
    private Integer olaTransId;
    private String empNumber;

    
    /**
     * Returns the same literal for every instance; there is no setter, so the name cannot change
     * at run time.
     */
    public String getTableName() {
        return TABLE_NAME;
    }
    
    /**
     * Plain accessor; the PrimaryKey object is returned as stored, not copied.
     */
    public PrimaryKey getOrderId() {
        return orderId;
    }

    public Integer getValsConstant() {
        return valsConstant;
    }

    /**
     * Value here only affects the status key once PaymentDao.save runs, which looks it up again.
     */
    public void setValsConstant(Integer valsConstant) {
        this.valsConstant = valsConstant;
    }

    public Integer getPaymentPointConstant() {
        return paymentPointConstant;
    }

    public void setPaymentPointConstant(Integer paymentPointConstant) {
        this.paymentPointConstant = paymentPointConstant;
    }

    public PrimaryKey getPaymentPointId() {
        return paymentPointId;
    }

    public void setPaymentPointId(PrimaryKey paymentPointId) {
        this.paymentPointId = paymentPointId;
    }

    public PrimaryKey getValidationStatusId() {
        return validationStatusId;
    }

    public void setValidationStatusId(PrimaryKey validationStatusId) {
        this.validationStatusId = validationStatusId;
    }

    public PrimaryKey getReasonId() {
        return reasonId;
    }

    public void setReasonId(PrimaryKey reasonId) {
        this.reasonId = reasonId;
    }

    public Integer getReasonType() {
        return reasonType;
    }

    public void setReasonType(Integer reasonType) {
        this.reasonType = reasonType;
    }
    
    public String getLegalCode() {
    	return legalCode;
    }

    public void setLegalCode(String legalCode) {
    	this.legalCode = legalCode;
    }
    
    public PrimaryKey getLegalTenderId() {
        return legalTenderId;
    }

    public void setLegalTenderId(PrimaryKey legalTenderId) {
        this.legalTenderId = legalTenderId;
    }
    
    /**
     * Setter for orderId, placed apart from its getter; it stores the given key reference, and
     * null is accepted.
     */
    public void setOrderId(PrimaryKey orderId){
    	this.orderId = orderId;
    }
    
    public String getAccountHolderName() {
        return accountHolderName;
    }

    
    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    
    /**
     * Returned exactly as stored; the String type keeps any formatting the caller supplied.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    
    public Integer getAgDrtn() {
        return agDrtn;
    }

    
    public void setAgDrtn(Integer agDrtn) {
        this.agDrtn = agDrtn;
    }

    
    public String getAppCardDate() {
        return appCardDate;
    }

    
    public void setAppCardDate(String appCardDate) {
        this.appCardDate = appCardDate;
    }

    
    public String getAppCardExpiry() {
        return appCardExpiry;
    }

    
    public void setAppCardExpiry(String appCardExpiry) {
        this.appCardExpiry = appCardExpiry;
    }

    
    public String getAppCryptogram() {
        return appCryptogram;
    }

    
    public void setAppCryptogram(String appCryptogram) {
        this.appCryptogram = appCryptogram;
    }

    
    public Integer getAppCryptogramType() {
        return appCryptogramType;
    }

    
    public void setAppCryptogramType(Integer appCryptogramType) {
        this.appCryptogramType = appCryptogramType;
    }

    
    public String getAppInterProfile() {
        return appInterProfile;
    }

    
    public void setAppInterProfile(String appInterProfile) {
        this.appInterProfile = appInterProfile;
    }

    
    public Integer getAppPanSeq() {
        return appPanSeq;
    }

    
    public void setAppPanSeq(Integer appPanSeq) {
        this.appPanSeq = appPanSeq;
    }

    
    public Integer getAppsVersion() {
        return appsVersion;
    }

    
    public void setAppsVersion(Integer appsVersion) {
        this.appsVersion = appsVersion;
    }

    
    public Integer getAppTransactionCount() {
        return appTransactionCount;
    }

    
    public void setAppTransactionCount(Integer appTransactionCount) {
        this.appTransactionCount = appTransactionCount;
    }

    
    public String getAppUsageCtrl() {
        return appUsageCtrl;
    }

    
    public void setAppUsageCtrl(String appUsageCtrl) {
        this.appUsageCtrl = appUsageCtrl;
    }

    
    public Integer getAuthOnline() {
        return authOnline;
    }

    
    public void setAuthOnline(Integer authOnline) {
        this.authOnline = authOnline;
    }

    
    public String getAuthorisationCode() {
        return authorisationCode;
    }

    
    public void setAuthorisationCode(String authorisationCode) {
        this.authorisationCode = authorisationCode;
    }

    
    public String getAuthResponseCode() {
        return authResponseCode;
    }

    
    public void setAuthResponseCode(String authResponseCode) {
        this.authResponseCode = authResponseCode;
    }

    
    /**
     * Kept as a String, so leading zeros are not lost as they would be in an Integer.
     */
    public String getBankSortCode() {
        return bankSortCode;
    }

    
    public void setBankSortCode(String bankSortCode) {
        this.bankSortCode = bankSortCode;
    }

    
    public String getCardAppNo() {
        return cardAppNo;
    }

    
    public void setCardAppNo(String cardAppNo) {
        this.cardAppNo = cardAppNo;
    }

    
    /**
     * Returns the stored Date object itself, so a caller that mutates the result also changes the
     * value held by this payment.
     */
    public Date getCardExpiryDate() {
        return cardExpiryDate;
    }

    
    public void setCardExpiryDate(Date cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }

    
    public Integer getCardIssueNumber() {
        return cardIssueNumber;
    }

    
    public void setCardIssueNumber(Integer cardIssueNumber) {
        this.cardIssueNumber = cardIssueNumber;
    }

    
    public String getCardNumber() {
        return cardNumber;
    }

    
    /**
     * Stores the reference as passed; there is no length or format check.
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    
    public Integer getCardSourceNumber() {
        return cardSourceNumber;
    }

    
    public void setCardSourceNumber(Integer cardSourceNumber) {
        this.cardSourceNumber = cardSourceNumber;
    }

    
    public Date getCardStartDate() {
        return cardStartDate;
    }

    
    public void setCardStartDate(Date cardStartDate) {
        this.cardStartDate = cardStartDate;
    }

    
    public String getCardTrackData() {
        return cardTrackData;
    }

    
    public void setCardTrackData(String cardTrackData) {
        this.cardTrackData = cardTrackData;
    }

    
    /**
     * Boxed Integer, so null stands for no value and must be checked before unboxing.
     */
    public Integer getCreditFee() {
        return creditFee;
    }

    
    public void setCreditFee(Integer creditFee) {
        this.creditFee = creditFee;
    }

    
    public String getCreditRef() {
        return creditRef;
    }

    
    public void setCreditRef(String creditRef) {
        this.creditRef = creditRef;
    }

    
    public String getCryptoInfoData() {
        return cryptoInfoData;
    }

    
    public void setCryptoInfoData(String cryptoInfoData) {
        this.cryptoInfoData = cryptoInfoData;
    }

    
    public String getCustRef() {
        return custRef;
    }

    
    public void setCustRef(String custRef) {
        this.custRef = custRef;
    }

    
    public Integer getCustVerify() {
        return custVerify;
    }

    
    public void setCustVerify(Integer custVerify) {
        this.custVerify = custVerify;
    }

    
    public String getCvmResult() {
        return cvmResult;
    }

    
    public void setCvmResult(String cvmResult) {
        this.cvmResult = cvmResult;
    }

    
    public Integer getEftSequenceNumber() {
        return eftSequenceNumber;
    }

    
    public void setEftSequenceNumber(Integer eftSequenceNumber) {
        this.eftSequenceNumber = eftSequenceNumber;
    }

    
    public String getEmpNumber() {
        return empNumber;
    }

    
    public void setEmpNumber(String empNumber) {
        this.empNumber = empNumber;
    }

    
    public String getGiftVocherNumber() {
        return giftVocherNumber;
    }

    
    public void setGiftVocherNumber(String giftVocherNumber) {
        this.giftVocherNumber = giftVocherNumber;
    }

    
    public Integer getGiftVocherTenderNumber() {
        return giftVocherTenderNumber;
    }

    
    public void setGiftVocherTenderNumber(Integer giftVocherTenderNumber) {
        this.giftVocherTenderNumber = giftVocherTenderNumber;
    }

    
    public Integer getGuaranteeCardLimitValue() {
        return guaranteeCardLimitValue;
    }

    
    public void setGuaranteeCardLimitValue(Integer guaranteeCardLimitValue) {
        this.guaranteeCardLimitValue = guaranteeCardLimitValue;
    }

    
    public String getIssuerCode() {
        return issuerCode;
    }

    
    public void setIssuerCode(String issuerCode) {
        this.issuerCode = issuerCode;
    }

    
    public Integer getMediaTender() {
        return mediaTender;
    }

    
    public void setMediaTender(Integer mediaTender) {
        this.mediaTender = mediaTender;
    }

    
    public String getMerchantId() {
        return merchantId;
    }

    
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    
    public Integer getOlaTransId() {
        return olaTransId;
    }

    
    public void setOlaTransId(Integer olaTransId) {
        this.olaTransId = olaTransId;
    }

    
    /**
     * Boxed Integer accessor; the name is used as it stands and the value is returned unchanged.
     */
    public Integer getOleMethodes() {
        return oleMethodes;
    }

    
    public void setOleMethodes(Integer oleMethodes) {
        this.oleMethodes = oleMethodes;
    }

    
    public Integer getOwnerType() {
        return ownerType;
    }

    
    public void setOwnerType(Integer ownerType) {
        this.ownerType = ownerType;
    }

    
    /**
     * Hands back the same Date instance it holds, so changes made through the returned object show
     * up here.
     */
    public Date getPaymentDate() {
        return paymentDate;
    }

    
    /**
     * Stores the caller's Date reference without copying, so later changes to that object by the
     * caller are seen here too.
     */
    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    
    public Date getPaymentCreatedDate() {
        return paymentCreatedDate;
    }

    
    public void setPaymentCreatedDate(Date paymentCreatedDate) {
        this.paymentCreatedDate = paymentCreatedDate;
    }

    
    public Integer getSeqNumber() {
        return seqNumber;
    }

    
    /**
     * Any value set here before a first save survives; only null is replaced by 1.
     */
    public void setSeqNumber(Integer seqNumber) {
        this.seqNumber = seqNumber;
    }

    
    public Integer getPaymentAmount() {
        return paymentAmount;
    }

    
    /**
     * Accepts negative values and null alike, since no validation is done in this class.
     */
    public void setPaymentAmount(Integer paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    
    public Date getPaymentTime() {
        return paymentTime;
    }

    
    public void setPaymentTime(Date paymentTime) {
        this.paymentTime = paymentTime;
    }

    
    public String getVoidCode() {
        return voidCode;
    }

    
    public void setVoidCode(String voidCode) {
        this.voidCode = voidCode;
    }

    /**
     * Boxed Integer returned as stored; nothing in this class restricts its range.
     */
    public Integer getTypeConstant() {
        return typeConstant;
    }

    public void setTypeConstant(Integer typeConstant) {
        this.typeConstant = typeConstant;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    /**
     * Returns the stored Date reference, not a copy.
     */
    public Date getTermTxnDate() {
        return termTxnDate;
    }

    public void setTermTxnDate(Date termTxnDate) {
        this.termTxnDate = termTxnDate;
    }

    public String getTransCurrencyCode() {
        return transCurrencyCode;
    }

    public void setTransCurrencyCode(String transCurrencyCode) {
        this.transCurrencyCode = transCurrencyCode;
    }

    public String getTerminalCountryCode() {
        return terminalCountryCode;
    }

    public void setTerminalCountryCode(String terminalCountryCode) {
        this.terminalCountryCode = terminalCountryCode;
    }

    /**
     * Boxed Integer accessor; null when never set.
     */
    public Integer getUnpredictedNo() {
        return unpredictedNo;
    }

    public void setUnpredictedNo(Integer unpredictedNo) {
        this.unpredictedNo = unpredictedNo;
    }

    public String getTermVerificyResult() {
        return termVerificyResult;
    }

    public void setTermVerificyResult(String termVerificyResult) {
        this.termVerificyResult = termVerificyResult;
    }

    public String getTransStatusInfo() {
        return transStatusInfo;
    }

    public void setTransStatusInfo(String transStatusInfo) {
        this.transStatusInfo = transStatusInfo;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getTerminalCapable() {
        return terminalCapable;
    }

    public void setTerminalCapable(String terminalCapable) {
        this.terminalCapable = terminalCapable;
    }

    public String getPosEntryMode() {
        return posEntryMode;
    }

    public void setPosEntryMode(String posEntryMode) {
        this.posEntryMode = posEntryMode;
    }

    /**
     * Returns the String as stored, with no trimming.
     */
    public String getTrack2SubData() {
        return track2SubData;
    }

    public void setTrack2SubData(String track2SubData) {
        this.track2SubData = track2SubData;
    }

    /**
     * Returns the stored String, which is null until setSrcSys is called, since no default is
     * assigned.
     */
    public String getSrcSys() {
        return srcSys;
    }

    public void setSrcSys(String srcSys) {
        this.srcSys = srcSys;
    }
}
