package com.cytelin.v21.star.persistence.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 <pre>
  This DTO will hold ranges of prefixes of card numbers associated with
  a particular card type.  These cards can also be tied to particular acquirers and therefore
  also to a particular merchant/terminal.
 </pre>
 */

public class CardRangeDTO extends PersistenceEntityImpl {
    /**
     * Every field has an old_ twin with the same type. The plain setters call setModified and the
     * setOld setters do not, so any new field needs both members, both accessor pairs, and entries
     * in toString, hashCode and equals.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey paymentMediaKey;
    protected SimplePrimaryKey old_paymentMediaKey;
    /**
     * The fields are protected, so a subclass can assign them directly. Such writes skip
     * setModified entirely.
     */
    protected String upperRange;
    protected String old_upperRange;
    protected String lowerRange;
    protected String old_lowerRange;
    protected String mask;
    protected String old_mask;
    /**
     * Primitive fields start at 0 or false after construction, while the String, BigDecimal and
     * key fields start at null. An int field that was never set therefore cannot be told apart
     * from one explicitly set to 0.
     */
    protected int issuePosition;
    protected int old_issuePosition;
    protected int issueLength;
    protected int old_issueLength;
    protected SimplePrimaryKey cardTypeKey;
    protected SimplePrimaryKey old_cardTypeKey;
    protected boolean startDateRequired;
    protected boolean old_startDateRequired;
    protected boolean endDateRequired;
    protected boolean old_endDateRequired;
    protected boolean issueNumberRequired;
    protected boolean old_issueNumberRequired;
    protected boolean cvv2Required;
    protected boolean old_cvv2Required;
    protected boolean validStart;
    protected boolean old_validStart;
    protected int validityFormat;
    protected int old_validityFormat;
    protected int cardRangeLength;
    protected int old_cardRangeLength;
    protected int panLengthType;
    protected int old_panLengthType;
    protected int panLength1;
    protected int old_panLength1;
    protected int panLength2;
    protected int old_panLength2;
    protected boolean authMustBeOnline;
    protected boolean old_authMustBeOnline;
    protected boolean cashbackAllowed;
    protected boolean old_cashbackAllowed;
    protected boolean cashbackOnline;
    protected boolean old_cashbackOnline;
    protected boolean keyedTransactionsAllowed;
    protected boolean old_keyedTransactionsAllowed;
    /**
     * serviceCodeCheck may be null. hashCode, equals and toString all handle null here, but a
     * caller doing arithmetic on the getter's result must check for null first.
     */
    protected BigDecimal serviceCodeCheck;
    protected BigDecimal old_serviceCodeCheck;
    protected SimplePrimaryKey acquirerKey;
    protected SimplePrimaryKey old_acquirerKey;
    protected SimplePrimaryKey loyaltySchemeKey;
    protected SimplePrimaryKey old_loyaltySchemeKey;
    protected int loyaltyCardTypePosition;
    protected int old_loyaltyCardTypePosition;
    protected int loyaltyCardTypeLength;
    protected int old_loyaltyCardTypeLength;
    protected boolean bankCodeRequired;
    protected boolean old_bankCodeRequired;
    protected int bankCodePosition;
    protected int old_bankCodePosition;
    protected int bankCodeLength;
    protected int old_bankCodeLength;
    protected boolean trainingRange;
    protected boolean old_trainingRange;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * This is a default constructor
     */
    /*package*/ CardRangeDTO() throws BOException {
    }

    //--------------------------------- primaryKey -----------------------------------
    /**
     * Field access method
     * @return PrimaryKey
     */
    @Override
    public PrimaryKey getPrimaryKey() {
        // This returns the stored key reference itself. If the key object is mutable, changing it
        // through this reference alters this DTO without setModified being called.
        return primaryKey;
    }
    /**
     * Field access method
     * @param primaryKey the primaryKey to set
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified is called before the assignment, so it receives the value being replaced and
        // the incoming value. If the two lines were swapped, it would be given the new value
        // twice.
        setModified(this.primaryKey, primaryKey);
        // The parameter is declared as PrimaryKey but stored as SimplePrimaryKey. Any other
        // PrimaryKey implementation throws ClassCastException here, and null passes the cast.
        // setModified has already run by the time the cast fails, and the field keeps its previous
        // value.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }
    /**
     * Field old value access method
     * @return PrimaryKey
     */
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }
    /**
     * Field old value access method
     * @param primaryKey the primaryKey to set
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Unlike setPrimaryKey, this setter never calls setModified. It only records the value
        // that the current one is compared against in toString. The cast rule from setPrimaryKey
        // applies here as well.
        old_primaryKey = (SimplePrimaryKey) primaryKey;
    }
    //--------------------------------- paymentMediaKey -----------------------------------
    /**
     * Field access method
     * @return PrimaryKey
     */
    public PrimaryKey getPaymentMediaKey() {
        return paymentMediaKey;
    }
    /**
     * Field access method
     * @param paymentMediaKey the paymentMediaKey to set
     */
    public void setPaymentMediaKey(PrimaryKey paymentMediaKey) {
        // setModified runs before the cast, as in setPrimaryKey. A non-SimplePrimaryKey argument
        // throws ClassCastException and leaves the stored key unchanged.
        setModified(this.paymentMediaKey, paymentMediaKey);
        this.paymentMediaKey = (SimplePrimaryKey) paymentMediaKey;
    }
    /**
     * Field old value access method
     * @return PrimaryKey
     */
    public PrimaryKey getOldPaymentMediaKey() {
        return old_paymentMediaKey;
    }
    /**
     * Field old value access method
     * @param paymentMediaKey the paymentMediaKey to set
     */
    public void setOldPaymentMediaKey(PrimaryKey paymentMediaKey) {
        // Same cast as the current-value setter, with no setModified call.
        old_paymentMediaKey = (SimplePrimaryKey) paymentMediaKey;
    }
    //--------------------------------- upperRange -----------------------------------
    /**
     * Field access method
     * @return String
     */
    public String getUpperRange() {
        return upperRange;
    }
    /**
     * Field access method
     * @param upperRange the upperRange to set
     */
    public void setUpperRange(String upperRange) {
        // The previous String goes to setModified before being overwritten. Passing null is
        // allowed and stores null.
        setModified(this.upperRange, upperRange);
        this.upperRange = upperRange;
    }
    /**
     * Field old value access method
     * @return String
     */
    public String getOldUpperRange() {
        return old_upperRange;
    }
    /**
     * Field old value access method
     * @param upperRange the upperRange to set
     */
    public void setOldUpperRange(String upperRange) {
        old_upperRange = upperRange;
    }
    //--------------------------------- lowerRange -----------------------------------
    /**
     * Field access method
     * @return String
     */
    public String getLowerRange() {
        return lowerRange;
    }
    /**
     * Field access method
     * @param lowerRange the lowerRange to set
     */
    public void setLowerRange(String lowerRange) {
        setModified(this.lowerRange, lowerRange);
        this.lowerRange = lowerRange;
    }
    /**
     * Field old value access method
     * @return String
     */
    public String getOldLowerRange() {
        return old_lowerRange;
    }
    /**
     * Field old value access method
     * @param lowerRange the lowerRange to set
     */
    public void setOldLowerRange(String lowerRange) {
        old_lowerRange = lowerRange;
    }
    //--------------------------------- mask -----------------------------------
    /**
     * Field access method
     * @return String
     */
    public String getMask() {
        return mask;
    }
    /**
     * Field access method
     * @param mask the mask to set
     */
    public void setMask(String mask) {
        setModified(this.mask, mask);
        this.mask = mask;
    }
    /**
     * Field old value access method
     * @return String
     */
    public String getOldMask() {
        return old_mask;
    }
    /**
     * Field old value access method
     * @param mask the mask to set
     */
    public void setOldMask(String mask) {
        old_mask = mask;
    }
    //--------------------------------- issuePosition -----------------------------------
    /**
     * Field access method
     * @return int
     */
    public int getIssuePosition() {
        return issuePosition;
    }
    /**
     * Field access method
     * @param issuePosition the issuePosition to set
     */
    public void setIssuePosition(int issuePosition) {
        // The previous int goes to setModified before being overwritten, in the same order as the
        // reference setters.
        setModified(this.issuePosition, issuePosition);
        this.issuePosition = issuePosition;
    }
    /**
     * Field old value access method
     * @return int
     */
    public int getOldIssuePosition() {
        return old_issuePosition;
    }
    /**
     * Field old value access method
     * @param issuePosition the issuePosition to set
     */
    public void setOldIssuePosition(int issuePosition) {
        old_issuePosition = issuePosition;
    }
    //--------------------------------- issueLength -----------------------------------
    /**
     * Field access method
     * @return int
     */
    public int getIssueLength() {
        return issueLength;
    }
    /**
     * Field access method
     * @param issueLength the issueLength to set
     */
    public void setIssueLength(int issueLength) {
        setModified(this.issueLength, issueLength);
        this.issueLength = issueLength;
    }
    /**
     * Field old value access method
     * @return int
     */
    public int getOldIssueLength() {
        return old_issueLength;
    }
    /**
     * Field old value access method
     * @param issueLength the issueLength to set
     */
    public void setOldIssueLength(int issueLength) {
        old_issueLength = issueLength;
    }
    //--------------------------------- cardTypeKey -----------------------------------
    /**
     * Field access method
     * @return PrimaryKey
     */
    public PrimaryKey getCardTypeKey() {
        return cardTypeKey;
    }
    /**
     * Field access method
     * @param cardTypeKey the cardTypeKey to set
     */
    public void setCardTypeKey(PrimaryKey cardTypeKey) {
        // Same order as setPrimaryKey: setModified first, then the cast. A key of another
        // PrimaryKey type throws ClassCastException after setModified has run.
        setModified(this.cardTypeKey, cardTypeKey);
        this.cardTypeKey = (SimplePrimaryKey) cardTypeKey;
    }
    /**
     * Field old value access method
     * @return PrimaryKey
     */
    public PrimaryKey getOldCardTypeKey() {
        return old_cardTypeKey;
    }
    /**
     * Field old value access method
     * @param cardTypeKey the cardTypeKey to set
     */
    public void setOldCardTypeKey(PrimaryKey cardTypeKey) {
        // The cast applies to the old value too. null is accepted and stored.
        old_cardTypeKey = (SimplePrimaryKey) cardTypeKey;
    }
    //--------------------------------- startDateRequired -----------------------------------
    /**
     * Field access method
     * @return boolean
     */
    public boolean getStartDateRequired() {
        return startDateRequired;
    }
    /**
     * Field access method
     * @param startDateRequired the startDateRequired to set
     */
    public void setStartDateRequired(boolean startDateRequired) {
        // The previous boolean goes to setModified before being overwritten.
        setModified(this.startDateRequired, startDateRequired);
        this.startDateRequired = startDateRequired;
    }
    /**
     * Field old value access method
     * @return boolean
     */
    public boolean getOldStartDateRequired() {
        return old_startDateRequired;
    }
    /**
     * Field old value access method
     * @param startDateRequired the startDateRequired to set
     */
    public void setOldStartDateRequired(boolean startDateRequired) {
        old_startDateRequired = startDateRequired;
    }
    //--------------------------------- endDateRequired -----------------------------------
    /**
     * Field access method
     * @return boolean
     */
    public boolean getEndDateRequired() {
        return endDateRequired;
    }
    /**
     * Field access method
     * @param endDateRequired the endDateRequired to set
     */
    public void setEndDateRequired(boolean endDateRequired) {
        setModified(this.endDateRequired, endDateRequired);
        this.endDateRequired = endDateRequired;
    }
    /**
     * Field old value access method
     * @return boolean
     */
    public boolean getOldEndDateRequired() {
        return old_endDateRequired;
    }
    /**
     * Field old value access method
     * @param endDateRequired the endDateRequired to set
     */
    public void setOldEndDateRequired(boolean endDateRequired) {
        old_endDateRequired = endDateRequired;
    }
    //--------------------------------- issueNumberRequired -----------------------------------
    /**
     * Field access method
     * @return boolean
     */
    public boolean getIssueNumberRequired() {
        return issueNumberRequired;
    }
    /**
     * Field access method
     * @param issueNumberRequired the issueNumberRequired to set
     */
    public void setIssueNumberRequired(boolean issueNumberRequired) {
        setModified(this.issueNumberRequired, issueNumberRequired);
        this.issueNumberRequired = issueNumberRequired;
    }
    /**
     * Field old value access method
     * @return boolean
     */
    public boolean getOldIssueNumberRequired() {
        return old_issueNumberRequired;
    }
    /**
     * Field old value access method
     * @param issueNumberRequired the issueNumberRequired to set
     */
    public void setOldIssueNumberRequired(boolean issueNumberRequired) {
        old_issueNumberRequired = issueNumberRequired;
    }
    //--------------------------------- cvv2Required -----------------------------------
    /**
     * Field access method
     * @return boolean
     */
    public boolean getCvv2Required() {
        return cvv2Required;
    }
    /**
     * Field access method
     * @param cvv2Required the cvv2Required to set
     */
    public void setCvv2Required(boolean cvv2Required) {
        setModified(this.cvv2Required, cvv2Required);
        this.cvv2Required = cvv2Required;
    }
    /**
     * Field old value access method
     * @return boolean
     */
    public boolean getOldCvv2Required() {
        return old_cvv2Required;
    }
    /**
     * Field old value access method
     * @param cvv2Required the cvv2Required to set
     */
    public void setOldCvv2Required(boolean cvv2Required) {
        old_cvv2Required = cvv2Required;
    }
    //--------------------------------- validStart -----------------------------------
    /**
     * Field access method
     * @return boolean
     */
    public boolean getValidStart() {
        return validStart;
    }
    /**
     * Field access method
     * @param validStart the validStart to set
     */
    public void setValidStart(boolean validStart) {
        setModified(this.validStart, validStart);
        this.validStart = validStart;
    }
    /**
     * Field old value access method
     * @return boolean
     */
    public boolean getOldValidStart() {
        return old_validStart;
    }
    /**
     * Field old value access method
     * @param validStart the validStart to set
     */
    public void setOldValidStart(boolean validStart) {
        old_validStart = validStart;
    }
    //--------------------------------- validityFormat -----------------------------------
    /**
     * Field access method
     * @return int
     */
    public int getValidityFormat() {
        return validityFormat;
    }
    /**
     * Field access method
     * @param validityFormat the validityFormat to set
     */
    public void setValidityFormat(int validityFormat) {
        setModified(this.validityFormat, validityFormat);
        this.validityFormat = validityFormat;
    }
    /**
     * Field old value access method
     * @return int
     */
    public int getOldValidityFormat() {
        return old_validityFormat;
    }
    /**
     * Field old value access method
     * @param validityFormat the validityFormat to set
     */
    public void setOldValidityFormat(int validityFormat) {
        old_validityFormat = validityFormat;
    }
    //--------------------------------- cardRangeLength -----------------------------------
    /**
     * Field access method
     * @return int
     */
    public int getCardRangeLength() {
        return cardRangeLength;
    }
    /**
     * Field access method
     * @param cardRangeLength the cardRangeLength to set
     */
    public void setCardRangeLength(int cardRangeLength) {
        setModified(this.cardRangeLength, cardRangeLength);
        this.cardRangeLength = cardRangeLength;
    }
    /**
     * Field old value access method
     * @return int
     */
    public int getOldCardRangeLength() {
        return old_cardRangeLength;
    }
    /**
     * Field old value access method
     * @param cardRangeLength the cardRangeLength to set
     */
    public void setOldCardRangeLength(int cardRangeLength) {
        old_cardRangeLength = cardRangeLength;
    }
    //--------------------------------- panLengthType -----------------------------------
    /**
     * Field access method
     * @return int
     */
    public int getPanLengthType() {
        return panLengthType;
    }
    /**
     * Field access method
     * @param panLengthType the panLengthType to set
     */
    public void setPanLengthType(int panLengthType) {
        setModified(this.panLengthType, panLengthType);
        this.panLengthType = panLengthType;
    }
    /**
     * Field old value access method
     * @return int
     */
    public int getOldPanLengthType() {
        return old_panLengthType;
    }
    /**
     * Field old value access method
     * @param panLengthType the panLengthType to set
     */
    public void setOldPanLengthType(int panLengthType) {
        old_panLengthType = panLengthType;
    }
    //--------------------------------- panLength1 -----------------------------------
    /**
     * Field access method
     * @return int
     */
    public int getPanLength1() {
        return panLength1;
    }
    /**
     * Field access method
     * @param panLength1 the panLength1 to set
     */
    public void setPanLength1(int panLength1) {
        setModified(this.panLength1, panLength1);
        this.panLength1 = panLength1;
    }
    /**
     * Field old value access method
     * @return int
     */
    public int getOldPanLength1() {
        return old_panLength1;
    }
    /**
     * Field old value access method
     * @param panLength1 the panLength1 to set
     */
    public void setOldPanLength1(int panLength1) {
        old_panLength1 = panLength1;
    }
    //--------------------------------- panLength2 -----------------------------------
    /**
     * Field access method
     * @return int
     */
    public int getPanLength2() {
        return panLength2;
    }
    /**
     * Field access method
     * @param panLength2 the panLength2 to set
     */
    public void setPanLength2(int panLength2) {
        setModified(this.panLength2, panLength2);
        this.panLength2 = panLength2;
    }
    /**
     * Field old value access method
     * @return int
     */
    public int getOldPanLength2() {
        return old_panLength2;
    }
    /**
     * Field old value access method
     * @param panLength2 the panLength2 to set
     */
    public void setOldPanLength2(int panLength2) {
        old_panLength2 = panLength2;
    }
    //--------------------------------- authMustBeOnline -----------------------------------
    /**
     * Field access method
     * @return boolean
     */
    public boolean getAuthMustBeOnline() {
        return authMustBeOnline;
    }
    /**
     * Field access method
     * @param authMustBeOnline the authMustBeOnline to set
     */
    public void setAuthMustBeOnline(boolean authMustBeOnline) {
        setModified(this.authMustBeOnline, authMustBeOnline);
        this.authMustBeOnline = authMustBeOnline;
    }
    /**
     * Field old value access method
     * @return boolean
     */
    public boolean getOldAuthMustBeOnline() {
        return old_authMustBeOnline;
    }
    /**
     * Field old value access method
     * @param authMustBeOnline the authMustBeOnline to set
     */
    public void setOldAuthMustBeOnline(boolean authMustBeOnline) {
        old_authMustBeOnline = authMustBeOnline;
    }
    //--------------------------------- cashbackAllowed -----------------------------------
    /**
     * Field access method
     * @return boolean
     */
    public boolean getCashbackAllowed() {
        return cashbackAllowed;
    }
    /**
     * Field access method
     * @param cashbackAllowed the cashbackAllowed to set
     */
    public void setCashbackAllowed(boolean cashbackAllowed) {
        setModified(this.cashbackAllowed, cashbackAllowed);
        this.cashbackAllowed = cashbackAllowed;
    }
    /**
     * Field old value access method
     * @return boolean
     */
    public boolean getOldCashbackAllowed() {
        return old_cashbackAllowed;
    }
    /**
     * Field old value access method
     * @param cashbackAllowed the cashbackAllowed to set
     */
    public void setOldCashbackAllowed(boolean cashbackAllowed) {
        old_cashbackAllowed = cashbackAllowed;
    }
    //--------------------------------- cashbackOnline -----------------------------------
    /**
     * Field access method
     * @return boolean
     */
    public boolean getCashbackOnline() {
        return cashbackOnline;
    }
    /**
     * Field access method
     * @param cashbackOnline the cashbackOnline to set
     */
    public void setCashbackOnline(boolean cashbackOnline) {
        setModified(this.cashbackOnline, cashbackOnline);
        this.cashbackOnline = cashbackOnline;
    }
    /**
     * Field old value access method
     * @return boolean
     */
    public boolean getOldCashbackOnline() {
        return old_cashbackOnline;
    }
    /**
     * Field old value access method
     * @param cashbackOnline the cashbackOnline to set
     */
    public void setOldCashbackOnline(boolean cashbackOnline) {
        old_cashbackOnline = cashbackOnline;
    }
    //--------------------------------- keyedTransactionsAllowed -----------------------------------
    /**
     * Field access method
     * @return boolean
     */
    public boolean getKeyedTransactionsAllowed() {
        return keyedTransactionsAllowed;
    }
    /**
     * Field access method
     * @param keyedTransactionsAllowed the keyedTransactionsAllowed to set
     */
    public void setKeyedTransactionsAllowed(boolean keyedTransactionsAllowed) {
        setModified(this.keyedTransactionsAllowed, keyedTransactionsAllowed);
        this.keyedTransactionsAllowed = keyedTransactionsAllowed;
    }
    /**
     * Field old value access method
     * @return boolean
     */
    public boolean getOldKeyedTransactionsAllowed() {
        return old_keyedTransactionsAllowed;
    }
    /**
     * Field old value access method
     * @param keyedTransactionsAllowed the keyedTransactionsAllowed to set
     */
    public void setOldKeyedTransactionsAllowed(boolean keyedTransactionsAllowed) {
        old_keyedTransactionsAllowed = keyedTransactionsAllowed;
    }
    //--------------------------------- serviceCodeCheck -----------------------------------
    /**
     * Field access method
     * @return BigDecimal
     */
    public BigDecimal getServiceCodeCheck() {
        return serviceCodeCheck;
    }
    /**
     * Field access method
     * @param serviceCodeCheck the serviceCodeCheck to set
     */
    public void setServiceCodeCheck(BigDecimal serviceCodeCheck) {
        // The previous BigDecimal goes to setModified before being overwritten. null is accepted.
        setModified(this.serviceCodeCheck, serviceCodeCheck);
        this.serviceCodeCheck = serviceCodeCheck;
    }
    /**
     * Field old value access method
     * @return BigDecimal
     */
    public BigDecimal getOldServiceCodeCheck() {
        return old_serviceCodeCheck;
    }
    /**
     * Field old value access method
     * @param serviceCodeCheck the serviceCodeCheck to set
     */
    public void setOldServiceCodeCheck(BigDecimal serviceCodeCheck) {
        old_serviceCodeCheck = serviceCodeCheck;
    }
    //--------------------------------- acquirerKey -----------------------------------
    /**
     * Field access method
     * @return PrimaryKey
     */
    public PrimaryKey getAcquirerKey() {
        return acquirerKey;
    }
    /**
     * Field access method
     * @param acquirerKey the acquirerKey to set
     */
    public void setAcquirerKey(PrimaryKey acquirerKey) {
        // acquirerKey follows the same cast rule as the other key setters. null passes the cast
        // and clears the current value.
        setModified(this.acquirerKey, acquirerKey);
        this.acquirerKey = (SimplePrimaryKey) acquirerKey;
    }
    /**
     * Field old value access method
     * @return PrimaryKey
     */
    public PrimaryKey getOldAcquirerKey() {
        return old_acquirerKey;
    }
    /**
     * Field old value access method
     * @param acquirerKey the acquirerKey to set
     */
    public void setOldAcquirerKey(PrimaryKey acquirerKey) {
        // Old acquirer key, stored without setModified. The cast still rejects
        // non-SimplePrimaryKey arguments.
        old_acquirerKey = (SimplePrimaryKey) acquirerKey;
    }
    //--------------------------------- loyaltySchemeKey -----------------------------------
    /**
     * Field access method
     * @return PrimaryKey
     */
    public PrimaryKey getLoyaltySchemeKey() {
        return loyaltySchemeKey;
    }
    /**
     * Field access method
     * @param loyaltySchemeKey the loyaltySchemeKey to set
     */
    public void setLoyaltySchemeKey(PrimaryKey loyaltySchemeKey) {
        // loyaltySchemeKey follows the same cast rule as the other key setters. setModified sees
        // the previous key before it is replaced.
        setModified(this.loyaltySchemeKey, loyaltySchemeKey);
        this.loyaltySchemeKey = (SimplePrimaryKey) loyaltySchemeKey;
    }
    /**
     * Field old value access method
     * @return PrimaryKey
     */
    public PrimaryKey getOldLoyaltySchemeKey() {
        return old_loyaltySchemeKey;
    }
    /**
     * Field old value access method
     * @param loyaltySchemeKey the loyaltySchemeKey to set
     */
    public void setOldLoyaltySchemeKey(PrimaryKey loyaltySchemeKey) {
        // Old loyalty scheme key, stored without setModified. The same cast applies.
        old_loyaltySchemeKey = (SimplePrimaryKey) loyaltySchemeKey;
    }
    //--------------------------------- loyaltyCardTypePosition -----------------------------------
    /**
     * Field access method
     * @return int
     */
    public int getLoyaltyCardTypePosition() {
        return loyaltyCardTypePosition;
    }
    /**
     * Field access method
     * @param loyaltyCardTypePosition the loyaltyCardTypePosition to set
     */
    public void setLoyaltyCardTypePosition(int loyaltyCardTypePosition) {
        setModified(this.loyaltyCardTypePosition, loyaltyCardTypePosition);
        this.loyaltyCardTypePosition = loyaltyCardTypePosition;
    }
    /**
     * Field old value access method
     * @return int
     */
    public int getOldLoyaltyCardTypePosition() {
        return old_loyaltyCardTypePosition;
    }
    /**
     * Field old value access method
     * @param loyaltyCardTypePosition the loyaltyCardTypePosition to set
     */
    public void setOldLoyaltyCardTypePosition(int loyaltyCardTypePosition) {
        old_loyaltyCardTypePosition = loyaltyCardTypePosition;
    }
    //--------------------------------- loyaltyCardTypeLength -----------------------------------
    /**
     * Field access method
     * @return int
     */
    public int getLoyaltyCardTypeLength() {
        return loyaltyCardTypeLength;
    }
    /**
     * Field access method
     * @param loyaltyCardTypeLength the loyaltyCardTypeLength to set
     */
    public void setLoyaltyCardTypeLength(int loyaltyCardTypeLength) {
        setModified(this.loyaltyCardTypeLength, loyaltyCardTypeLength);
        this.loyaltyCardTypeLength = loyaltyCardTypeLength;
    }
    /**
     * Field old value access method
     * @return int
     */
    public int getOldLoyaltyCardTypeLength() {
        return old_loyaltyCardTypeLength;
    }
    /**
     * Field old value access method
     * @param loyaltyCardTypeLength the loyaltyCardTypeLength to set
     */
    public void setOldLoyaltyCardTypeLength(int loyaltyCardTypeLength) {
        // Old loyaltyCardTypeLength, stored without setModified.
        old_loyaltyCardTypeLength = loyaltyCardTypeLength;
    }
    //--------------------------------- bankCodeRequired -----------------------------------
    /**
     * Field access method
     * @return boolean
     */
    public boolean getBankCodeRequired() {
        return bankCodeRequired;
    }
    /**
     * Field access method
     * @param bankCodeRequired the bankCodeRequired to set
     */
    public void setBankCodeRequired(boolean bankCodeRequired) {
        setModified(this.bankCodeRequired, bankCodeRequired);
        this.bankCodeRequired = bankCodeRequired;
    }
    /**
     * Field old value access method
     * @return boolean
     */
    public boolean getOldBankCodeRequired() {
        return old_bankCodeRequired;
    }
    /**
     * Field old value access method
     * @param bankCodeRequired the bankCodeRequired to set
     */
    public void setOldBankCodeRequired(boolean bankCodeRequired) {
        old_bankCodeRequired = bankCodeRequired;
    }
    //--------------------------------- bankCodePosition -----------------------------------
    /**
     * Field access method
     * @return int
     */
    public int getBankCodePosition() {
        return bankCodePosition;
    }
    /**
     * Field access method
     * @param bankCodePosition the bankCodePosition to set
     */
    public void setBankCodePosition(int bankCodePosition) {
        setModified(this.bankCodePosition, bankCodePosition);
        this.bankCodePosition = bankCodePosition;
    }
    /**
     * Field old value access method
     * @return int
     */
    public int getOldBankCodePosition() {
        return old_bankCodePosition;
    }
    /**
     * Field old value access method
     * @param bankCodePosition the bankCodePosition to set
     */
    public void setOldBankCodePosition(int bankCodePosition) {
        // Old bankCodePosition, stored without setModified.
        old_bankCodePosition = bankCodePosition;
    }
    //--------------------------------- bankCodeLength -----------------------------------
    /**
     * Field access method
     * @return int
     */
    public int getBankCodeLength() {
        return bankCodeLength;
    }
    /**
     * Field access method
     * @param bankCodeLength the bankCodeLength to set
     */
    public void setBankCodeLength(int bankCodeLength) {
        setModified(this.bankCodeLength, bankCodeLength);
        this.bankCodeLength = bankCodeLength;
    }
    /**
     * Field old value access method
     * @return int
     */
    public int getOldBankCodeLength() {
        return old_bankCodeLength;
    }
    /**
     * Field old value access method
     * @param bankCodeLength the bankCodeLength to set
     */
    public void setOldBankCodeLength(int bankCodeLength) {
        old_bankCodeLength = bankCodeLength;
    }
    //--------------------------------- trainingRange -----------------------------------
    /**
     * Field access method
     * @return boolean
     */
    public boolean getTrainingRange() {
        return trainingRange;
    }
    /**
     * Field access method
     * @param trainingRange the trainingRange to set
     */
    public void setTrainingRange(boolean trainingRange) {
        setModified(this.trainingRange, trainingRange);
        this.trainingRange = trainingRange;
    }
    /**
     * Field old value access method
     * @return boolean
     */
    public boolean getOldTrainingRange() {
        return old_trainingRange;
    }
    /**
     * Field old value access method
     * @param trainingRange the trainingRange to set
     */
    public void setOldTrainingRange(boolean trainingRange) {
        // Old trainingRange, stored without setModified.
        old_trainingRange = trainingRange;
    }
    //--------------------------------- lCount -----------------------------------
    /**
     * Field access method
     * @return BigDecimal
     */
    public BigDecimal getLCount() {
        return lCount;
    }
    /**
     * Field access method
     * @param lCount the lCount to set
     */
    @Override
    public void setLCount(BigDecimal lCount) {
        // This overrides a setter declared in the supertype, so callers through the supertype
        // reach this body. It keeps the same setModified-then-assign order as the other setters.
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }
    /**
     * Field old value access method
     * @return BigDecimal
     */
    public BigDecimal getOldLCount() {
        return old_lCount;
    }
    /**
     * Field old value access method
     * @param lCount the lCount to set
     */
    public void setOldLCount(BigDecimal lCount) {
        // Old lCount, stored without setModified, like the other setOld methods.
        old_lCount = lCount;
    }

    /**
     * Every field is printed with both its current and old values. The string can be long, and it
     * carries the range bounds and mask as they are stored.
     */
    @Override
    public String toString() {
        // Each field prints as "name=current (old)". For example, a mask of "ABC" with no old
        // value prints " mask=ABC (null)", because StringBuffer appends a null reference as the
        // text "null".
        StringBuffer s = new StringBuffer("CardRangeDTO");
        // Keys are printed through their own toString, so the output depends on how
        // SimplePrimaryKey renders itself.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" paymentMediaKey=").append(getPaymentMediaKey()).append(" (").append(getOldPaymentMediaKey()).append(")");
        s.append(" upperRange=").append(getUpperRange()).append(" (").append(getOldUpperRange()).append(")");
        s.append(" lowerRange=").append(getLowerRange()).append(" (").append(getOldLowerRange()).append(")");
        s.append(" mask=").append(getMask()).append(" (").append(getOldMask()).append(")");
        s.append(" issuePosition=").append(getIssuePosition()).append(" (").append(getOldIssuePosition()).append(")");
        s.append(" issueLength=").append(getIssueLength()).append(" (").append(getOldIssueLength()).append(")");
        s.append(" cardTypeKey=").append(getCardTypeKey()).append(" (").append(getOldCardTypeKey()).append(")");
        // Booleans print as true or false and ints print in decimal, with the old value in
        // parentheses after the current one.
        s.append(" startDateRequired=").append(getStartDateRequired()).append(" (").append(getOldStartDateRequired()).append(")");
        s.append(" endDateRequired=").append(getEndDateRequired()).append(" (").append(getOldEndDateRequired()).append(")");
        s.append(" issueNumberRequired=").append(getIssueNumberRequired()).append(" (").append(getOldIssueNumberRequired()).append(")");
        s.append(" cvv2Required=").append(getCvv2Required()).append(" (").append(getOldCvv2Required()).append(")");
        s.append(" validStart=").append(getValidStart()).append(" (").append(getOldValidStart()).append(")");
        s.append(" validityFormat=").append(getValidityFormat()).append(" (").append(getOldValidityFormat()).append(")");
        s.append(" cardRangeLength=").append(getCardRangeLength()).append(" (").append(getOldCardRangeLength()).append(")");
        s.append(" panLengthType=").append(getPanLengthType()).append(" (").append(getOldPanLengthType()).append(")");
        s.append(" panLength1=").append(getPanLength1()).append(" (").append(getOldPanLength1()).append(")");
        s.append(" panLength2=").append(getPanLength2()).append(" (").append(getOldPanLength2()).append(")");
        s.append(" authMustBeOnline=").append(getAuthMustBeOnline()).append(" (").append(getOldAuthMustBeOnline()).append(")");
        s.append(" cashbackAllowed=").append(getCashbackAllowed()).append(" (").append(getOldCashbackAllowed()).append(")");
        s.append(" cashbackOnline=").append(getCashbackOnline()).append(" (").append(getOldCashbackOnline()).append(")");
        s.append(" keyedTransactionsAllowed=").append(getKeyedTransactionsAllowed()).append(" (").append(getOldKeyedTransactionsAllowed()).append(")");
        // BigDecimal values print through BigDecimal.toString, which can use exponent notation for
        // some scales. For example, a value with unscaled 1 and scale -3 prints as 1E+3.
        s.append(" serviceCodeCheck=").append(getServiceCodeCheck()).append(" (").append(getOldServiceCodeCheck()).append(")");
        s.append(" acquirerKey=").append(getAcquirerKey()).append(" (").append(getOldAcquirerKey()).append(")");
        s.append(" loyaltySchemeKey=").append(getLoyaltySchemeKey()).append(" (").append(getOldLoyaltySchemeKey()).append(")");
        s.append(" loyaltyCardTypePosition=").append(getLoyaltyCardTypePosition()).append(" (").append(getOldLoyaltyCardTypePosition()).append(")");
        s.append(" loyaltyCardTypeLength=").append(getLoyaltyCardTypeLength()).append(" (").append(getOldLoyaltyCardTypeLength()).append(")");
        s.append(" bankCodeRequired=").append(getBankCodeRequired()).append(" (").append(getOldBankCodeRequired()).append(")");
        s.append(" bankCodePosition=").append(getBankCodePosition()).append(" (").append(getOldBankCodePosition()).append(")");
        s.append(" bankCodeLength=").append(getBankCodeLength()).append(" (").append(getOldBankCodeLength()).append(")");
        s.append(" trainingRange=").append(getTrainingRange()).append(" (").append(getOldTrainingRange()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        // The last three entries come from the supertype and show the DTO's action, modified flag
        // and persisted flag. These are not part of equals or hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Nulls contribute 0, so an object with every reference field null and every primitive zero or
     * false still gets a fixed, well-defined hash.
     */
    @Override
    public int hashCode() {
        // This must cover the same fields that equals compares. If a field is added to or removed
        // from one method, the other must change with it, or equal objects can get different hash
        // codes. All fields here are mutable, so the hash changes after any setter. Do not modify
        // a DTO while it is a HashSet element or a HashMap key, or it can no longer be found
        // there.
        int result = 1;
        // Each step multiplies by 29 and adds the next field's hash, with 0 for null. After the
        // first two fields the result is 29 * (29 * 1 + h1) + h2 = 841 + 29 * h1 + h2. Here h1 is
        // the primaryKey hash and h2 is the paymentMediaKey hash.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (paymentMediaKey != null ? paymentMediaKey.hashCode() : 0);
        // Strings contribute String.hashCode, so "09" and "9" usually hash differently, matching
        // their textual comparison in equals.
        result = 29 * result + (upperRange != null ? upperRange.hashCode() : 0);
        result = 29 * result + (lowerRange != null ? lowerRange.hashCode() : 0);
        result = 29 * result + (mask != null ? mask.hashCode() : 0);
        // int fields are added as they are. The running product can overflow and wrap around,
        // which only spreads the hash and does not break it.
        result = 29 * result + issuePosition;
        result = 29 * result + issueLength;
        result = 29 * result + (cardTypeKey != null ? cardTypeKey.hashCode() : 0);
        // Booleans contribute 1 or 0, so true and false on the same field always give different
        // terms.
        result = 29 * result + (startDateRequired ? 1 : 0);
        result = 29 * result + (endDateRequired ? 1 : 0);
        result = 29 * result + (issueNumberRequired ? 1 : 0);
        result = 29 * result + (cvv2Required ? 1 : 0);
        result = 29 * result + (validStart ? 1 : 0);
        result = 29 * result + validityFormat;
        result = 29 * result + cardRangeLength;
        result = 29 * result + panLengthType;
        result = 29 * result + panLength1;
        result = 29 * result + panLength2;
        result = 29 * result + (authMustBeOnline ? 1 : 0);
        result = 29 * result + (cashbackAllowed ? 1 : 0);
        result = 29 * result + (cashbackOnline ? 1 : 0);
        result = 29 * result + (keyedTransactionsAllowed ? 1 : 0);
        // serviceCodeCheck follows the same scale-sensitive hash as lCount.
        result = 29 * result + (serviceCodeCheck != null ? serviceCodeCheck.hashCode() : 0);
        result = 29 * result + (acquirerKey != null ? acquirerKey.hashCode() : 0);
        result = 29 * result + (loyaltySchemeKey != null ? loyaltySchemeKey.hashCode() : 0);
        result = 29 * result + loyaltyCardTypePosition;
        result = 29 * result + loyaltyCardTypeLength;
        result = 29 * result + (bankCodeRequired ? 1 : 0);
        result = 29 * result + bankCodePosition;
        result = 29 * result + bankCodeLength;
        result = 29 * result + (trainingRange ? 1 : 0);
        // lCount contributes BigDecimal.hashCode, which differs between 5 and 5.0, matching the
        // scale-sensitive equals below.
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * Fields are checked in declaration order, and the first mismatch returns false. Putting
     * cheaper primitive comparisons first would not change the result.
     */
    @Override
    public boolean equals(Object o) {
        // The identity check returns true early for the same instance, before any field is
        // compared.
        if (this == o) return true;
        // A null argument fails instanceof, so equals(null) returns false. Any subclass instance
        // passes this check and is compared field by field like a CardRangeDTO.
        if (!(o instanceof CardRangeDTO)) return false;

        // After the instanceof check above, this cast cannot fail.
        final CardRangeDTO cardRangeDTO = (CardRangeDTO)o;

        // Only the current values take part in equality. The old_ values and the action, modified
        // and persisted state are ignored, so two DTOs that differ only in what they hold as old
        // values compare equal. Each reference field is compared null-safely, and two nulls count
        // as equal.
        if (primaryKey != null ? !primaryKey.equals(cardRangeDTO.primaryKey) : cardRangeDTO.primaryKey != null) return false;
        if (paymentMediaKey != null ? !paymentMediaKey.equals(cardRangeDTO.paymentMediaKey) : cardRangeDTO.paymentMediaKey != null) return false;
        // The range bounds are compared as text, not as numbers. "09" and "9" are unequal here
        // even though they have the same numeric value.
        if (upperRange != null ? !upperRange.equals(cardRangeDTO.upperRange) : cardRangeDTO.upperRange != null) return false;
        if (lowerRange != null ? !lowerRange.equals(cardRangeDTO.lowerRange) : cardRangeDTO.lowerRange != null) return false;
        if (mask != null ? !mask.equals(cardRangeDTO.mask) : cardRangeDTO.mask != null) return false;
        // int fields are compared by value with !=. Both sides default to 0 when never set, so an
        // unset field on each side counts as a match.
        if (issuePosition != cardRangeDTO.issuePosition) return false;
        if (issueLength != cardRangeDTO.issueLength) return false;
        if (cardTypeKey != null ? !cardTypeKey.equals(cardRangeDTO.cardTypeKey) : cardRangeDTO.cardTypeKey != null) return false;
        // Boolean fields are compared directly. Both default to false when never set.
        if (startDateRequired != cardRangeDTO.startDateRequired) return false;
        if (endDateRequired != cardRangeDTO.endDateRequired) return false;
        if (issueNumberRequired != cardRangeDTO.issueNumberRequired) return false;
        if (cvv2Required != cardRangeDTO.cvv2Required) return false;
        if (validStart != cardRangeDTO.validStart) return false;
        if (validityFormat != cardRangeDTO.validityFormat) return false;
        if (cardRangeLength != cardRangeDTO.cardRangeLength) return false;
        if (panLengthType != cardRangeDTO.panLengthType) return false;
        if (panLength1 != cardRangeDTO.panLength1) return false;
        if (panLength2 != cardRangeDTO.panLength2) return false;
        if (authMustBeOnline != cardRangeDTO.authMustBeOnline) return false;
        if (cashbackAllowed != cardRangeDTO.cashbackAllowed) return false;
        if (cashbackOnline != cardRangeDTO.cashbackOnline) return false;
        if (keyedTransactionsAllowed != cardRangeDTO.keyedTransactionsAllowed) return false;
        // BigDecimal.equals also compares scale, so 1.0 and 1.00 are not equal here.
        // BigDecimal.hashCode is scale-sensitive in the same way, so the hashCode above stays
        // consistent with this check.
        if (serviceCodeCheck != null ? !serviceCodeCheck.equals(cardRangeDTO.serviceCodeCheck) : cardRangeDTO.serviceCodeCheck != null) return false;
        if (acquirerKey != null ? !acquirerKey.equals(cardRangeDTO.acquirerKey) : cardRangeDTO.acquirerKey != null) return false;
        if (loyaltySchemeKey != null ? !loyaltySchemeKey.equals(cardRangeDTO.loyaltySchemeKey) : cardRangeDTO.loyaltySchemeKey != null) return false;
        if (loyaltyCardTypePosition != cardRangeDTO.loyaltyCardTypePosition) return false;
        if (loyaltyCardTypeLength != cardRangeDTO.loyaltyCardTypeLength) return false;
        if (bankCodeRequired != cardRangeDTO.bankCodeRequired) return false;
        if (bankCodePosition != cardRangeDTO.bankCodePosition) return false;
        if (bankCodeLength != cardRangeDTO.bankCodeLength) return false;
        if (trainingRange != cardRangeDTO.trainingRange) return false;
        // lCount is a BigDecimal, so the same scale rule applies: 5 and 5.0 make two DTOs unequal.
        if (lCount != null ? !lCount.equals(cardRangeDTO.lCount) : cardRangeDTO.lCount != null) return false;

        // Reached only when every compared field matches. The old values may still differ.
        return true;
    }
}
