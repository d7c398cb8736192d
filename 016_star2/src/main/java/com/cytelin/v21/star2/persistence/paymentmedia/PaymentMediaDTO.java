/*
 * Holds one payment media record as a mutable bean. The persistence layer fills it through setters
 * and reads it back through getters, while the primary key is kept by the PersistenceEntity base.
 * Related rows appear in two forms: whole objects, such as the currency, media type,
 * organisational unit and validation codes, or bare PrimaryKey values, such as the refund, change,
 * acquirer and payment group ids. getChangeXMLColumns ties property paths to column names, equals
 * and hashCode rest on the primary key alone, and toString shows the display text. No setter
 * checks or links values, so callers must keep related fields consistent themselves.
 */
package com.cytelin.v21.star2.persistence.paymentmedia;

import com.cytelin.v21.star2.domain.currencyrate.ICurrencyRateBO;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.currency.ICurrencyPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;
import java.util.HashMap;

public class PaymentMediaDTO extends PersistenceEntity implements IPaymentMediaPI {

    /**
     * One constant name shared by every instance and handed out unchanged by getTableName.
     */
    private static final String TABLE_NAME = "PAYMENT_MEDIA";
    private String name;
    /**
     * Kept as a whole currency object, but getChangeXMLColumns records only its key, through the
     * path legt.primaryKey.
     */
    private ICurrencyPI legt;
    /**
     * Whole media type object; only its primary key is mapped, through the path
     * mediaType.primaryKey.
     */
    private IPaymentMediaTypePI mediaType;
    private boolean alwaysEuro;
    private int bsMediaNumber;
    private String displayText;
    private boolean availableForPickup;
    private int displaySequence;
    /**
     * This plain int and the autoReconcile validation code object below are separate fields with
     * separate columns, and setting one never updates the other.
     */
    private int autoReconcileConstant;
    /**
     * Like autoReconcileConstant, this int is independent of the bankingMethod object, so a caller
     * that changes one must change the other itself.
     */
    private int bankingMethodConstant;
    /**
     * Kept apart from the int maxTender field further down; neither setter touches the other, so
     * the two can disagree.
     */
    private BigDecimal maxTenderValue;
    /**
     * The three card fields have no entry in getChangeXMLColumns, unlike most other properties
     * here.
     */
    private PrimaryKey cardKey;
    private String cardName;
	private String cardDescription;
	private String className;

    /**
     * Whole organisational unit object; only its key is mapped, through orgUnit.primaryKey.
     */
    private IOrganisationalUnitPI orgUnit;
    /**
     * Held as a bare key rather than an object, and mapped directly under its own property name
     * without a .primaryKey suffix.
     */
    private PrimaryKey paymentGroupId;
    private int refundPriority;
    private int changePriority;
    private boolean accountPaymentAllowed;
    private boolean staffWasteAllowed;
    private boolean showReconcileDifference;
    private boolean captureAddress;
    private boolean reversable;
    private boolean staffDiscountAllowed;
    private boolean allowChange;
    private boolean allowStaffAccount;
    private boolean canBeUsed;
    private boolean endorse;
    /**
     * The int limits and priorities from here down start at 0 until set, so an unset value cannot
     * be told apart from an explicit zero.
     */
    private int authFrequency;
    private int maxChange;
    private int maxTender;
    private int authMaxTender;
    private int minTender;
    private int maxOnlineCashback;
    private int maxOfflineCashback;
    /**
     * Typed as SimplePrimaryKey, narrower than the PrimaryKey used by the other id fields, and
     * mapped directly as a key.
     */
    private SimplePrimaryKey acceptableCurrency;
    /**
     * The two validation code objects are mapped through their primaryKey path, next to the
     * separate int constants above.
     */
    private IValidationCodePI autoReconcile;
    private IValidationCodePI bankingMethod;
    private PrimaryKey acquirerId;
    private int floorLimitOnline;
    private int floorLimitOffline;
    private int cashBackFloorLimitOnline;
    private int cashBackFloorLimitOffline;
    /**
     * These id fields hold only keys, so loading the rows they point to is left to the caller.
     */
    private PrimaryKey cashBackMultipleId;
    private PrimaryKey refundMediaId;
    private PrimaryKey changeMediaId;
    /**
     * Has no entry in getChangeXMLColumns; it is set only through setExchangeRateToLocalCurrency
     * at the end of the class.
     */
    private ICurrencyRateBO exchangeRateToLocalCurrency;

    public String getTableName() {
        return TABLE_NAME;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ICurrencyPI getLegt() {
        return legt;
    }

    public void setLegt(ICurrencyPI legt) {
        this.legt = legt;
    }

    public boolean getAlwaysEuro() {
        return alwaysEuro;
    }

    public void setAlwaysEuro(boolean alwaysEuro) {
        this.alwaysEuro = alwaysEuro;
    }

    public int getBsMediaNumber() {
        return bsMediaNumber;
    }

    public void setBsMediaNumber(int bsMediaNumber) {
        this.bsMediaNumber = bsMediaNumber;
    }

    public String getDisplayText() {
        return displayText;
    }

    public int getAutoReconcileConstant() {
        return autoReconcileConstant;
    }

    public boolean getAvailableForPickup() {
        return availableForPickup;
    }

    public int getBankingMethodConstant() {
        return bankingMethodConstant;
    }

    public int getDisplaySequence() {
        return displaySequence;
    }

    /**
     * Also changes what toString returns, since toString reads this field.
     */
    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setDisplaySequence(int displaySequence) {
        this.displaySequence = displaySequence;
    }

    public void setBankingMethodConstant(int bankingMethodConstant) {
        this.bankingMethodConstant = bankingMethodConstant;
    }

    public void setAvailableForPickup(boolean availableForPickup) {
        this.availableForPickup = availableForPickup;
    }

    public void setAutoReconcileConstant(int autoReconcileConstant) {
        this.autoReconcileConstant = autoReconcileConstant;
    }

    public BigDecimal getMaxTenderValue() {
        return maxTenderValue;
    }

    public void setMaxTenderValue(BigDecimal maxTenderValue) {
        this.maxTenderValue = maxTenderValue;
    }

    public PrimaryKey getCardKey() {
        return cardKey;
    }

    public void setCardKey(PrimaryKey cardKey) {
        this.cardKey = cardKey;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardDescription() {
		return cardDescription;
	}

	public void setCardDescription(String cardDescription) {
		this.cardDescription = cardDescription;
	}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match exactly, so a subclass instance is never equal to a plain
        // PaymentMediaDTO, even with the same key.
        if (o == null || getClass() != o.getClass()) return false;

        PaymentMediaDTO that = (PaymentMediaDTO) o;

        // A null key on this side makes the result false. Two distinct unsaved instances without
        // keys are therefore never equal, and only the same reference matches itself.
        if (getPrimaryKey() != null && getPrimaryKey().equals(that.getPrimaryKey())) return true;
        return false;
    }

    @Override
    public int hashCode() {
        int result;
        // A missing key gives 0; a key whose hash is 7 gives 31 * 7 = 217.
        result = 31 * (getPrimaryKey() != null ? getPrimaryKey().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Returns null rather than a string when the display text was never set.
        return this.getDisplayText();
    }

    public ICurrencyRateBO getExchangeRateToLocalCurrency() {
        return exchangeRateToLocalCurrency;
    }

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

    public IPaymentMediaTypePI getMediaType() {
        return mediaType;
    }

    public void setMediaType(IPaymentMediaTypePI mediaType) {
        this.mediaType = mediaType;
    }

    public IOrganisationalUnitPI getOrgUnit() {
        return orgUnit;
    }

    public void setOrgUnit(IOrganisationalUnitPI orgUnit) {
        this.orgUnit = orgUnit;
    }

    public int getRefundPriority() {
        return refundPriority;
    }

    public void setRefundPriority(int refundPriority) {
        this.refundPriority = refundPriority;
    }

    public int getChangePriority() {
        return changePriority;
    }

    public void setChangePriority(int changePriority) {
        this.changePriority = changePriority;
    }

    public boolean isAccountPaymentAllowed() {
        return accountPaymentAllowed;
    }

    public void setAccountPaymentAllowed(boolean accountPaymentAllowed) {
        this.accountPaymentAllowed = accountPaymentAllowed;
    }

    public boolean isStaffWasteAllowed() {
        return staffWasteAllowed;
    }

    public void setStaffWasteAllowed(boolean staffWasteAllowed) {
        this.staffWasteAllowed = staffWasteAllowed;
    }

    public boolean isShowReconcileDifference() {
        return showReconcileDifference;
    }

    public void setShowReconcileDifference(boolean showReconcileDifference) {
        this.showReconcileDifference = showReconcileDifference;
    }

    public boolean isCaptureAddress() {
        return captureAddress;
    }

    public void setCaptureAddress(boolean captureAddress) {
        this.captureAddress = captureAddress;
    }

    public boolean isReversable() {
        return reversable;
    }

    public void setReversable(boolean reversable) {
        this.reversable = reversable;
    }

    public boolean isStaffDiscountAllowed() {
        return staffDiscountAllowed;
    }

    public void setStaffDiscountAllowed(boolean staffDiscountAllowed) {
        this.staffDiscountAllowed = staffDiscountAllowed;
    }

    public boolean isAllowChange() {
        return allowChange;
    }

    public void setAllowChange(boolean allowChange) {
        this.allowChange = allowChange;
    }

    public boolean isAllowStaffAccount() {
        return allowStaffAccount;
    }

    public void setAllowStaffAccount(boolean allowStaffAccount) {
        this.allowStaffAccount = allowStaffAccount;
    }

    public boolean isCanBeUsed() {
        return canBeUsed;
    }

    public void setCanBeUsed(boolean canBeUsed) {
        this.canBeUsed = canBeUsed;
    }

    public boolean isEndorse() {
        return endorse;
    }

    public void setEndorse(boolean endorse) {
        this.endorse = endorse;
    }

    public int getAuthFrequency() {
        return authFrequency;
    }

    public void setAuthFrequency(int authFrequency) {
        this.authFrequency = authFrequency;
    }

    public int getMaxChange() {
        return maxChange;
    }

    public void setMaxChange(int maxChange) {
        this.maxChange = maxChange;
    }

    public int getMaxTender() {
        return maxTender;
    }

    public void setMaxTender(int maxTender) {
        this.maxTender = maxTender;
    }


    public int getAuthMaxTender() {
        return authMaxTender;
    }

    public void setAuthMaxTender(int authMaxTender) {
        this.authMaxTender = authMaxTender;
    }

    public int getMinTender() {
        return minTender;
    }

    public void setMinTender(int minTender) {
        this.minTender = minTender;
    }

    public int getMaxOnlineCashback() {
        return maxOnlineCashback;
    }

    public void setMaxOnlineCashback(int maxOnlineCashback) {
        this.maxOnlineCashback = maxOnlineCashback;
    }

    public int getMaxOfflineCashback() {
        return maxOfflineCashback;
    }

    public void setMaxOfflineCashback(int maxOfflineCashback) {
        this.maxOfflineCashback = maxOfflineCashback;
    }

    public SimplePrimaryKey getAcceptableCurrency() {
        return acceptableCurrency;
    }

    public void setAcceptableCurrency(SimplePrimaryKey acceptableCurrency) {
        this.acceptableCurrency = acceptableCurrency;
    }

    public IValidationCodePI getAutoReconcile() {
        return autoReconcile;
    }

    public void setAutoReconcile(IValidationCodePI autoReconcile) {
        this.autoReconcile = autoReconcile;
    }

    public IValidationCodePI getBankingMethod() {
        return bankingMethod;
    }

    public void setBankingMethod(IValidationCodePI bankingMethod) {
        this.bankingMethod = bankingMethod;
    }


    public int getFloorLimitOnline() {
        return floorLimitOnline;
    }

    public void setFloorLimitOnline(int floorLimitOnline) {
        this.floorLimitOnline = floorLimitOnline;
    }

    public int getFloorLimitOffline() {
        return floorLimitOffline;
    }

    public void setFloorLimitOffline(int floorLimitOffline) {
        this.floorLimitOffline = floorLimitOffline;
    }

    public int getCashBackFloorLimitOnline() {
        return cashBackFloorLimitOnline;
    }

    public void setCashBackFloorLimitOnline(int cashBackFloorLimitOnline) {
        this.cashBackFloorLimitOnline = cashBackFloorLimitOnline;
    }

    public int getCashBackFloorLimitOffline() {
        return cashBackFloorLimitOffline;
    }

    public void setCashBackFloorLimitOffline(int cashBackFloorLimitOffline) {
        this.cashBackFloorLimitOffline = cashBackFloorLimitOffline;
    }

    public PrimaryKey getRefundMediaId() {
        return refundMediaId;
    }

    public void setRefundMediaId(PrimaryKey refundMediaId) {
        this.refundMediaId = refundMediaId;
    }

    public PrimaryKey getChangeMediaId() {
        return changeMediaId;
    }

    public void setChangeMediaId(PrimaryKey changeMediaId) {
        this.changeMediaId = changeMediaId;
    }

    public PrimaryKey getPaymentGroupId() {
        return paymentGroupId;
    }

    public void setPaymentGroupId(PrimaryKey paymentGroupId) {
        this.paymentGroupId = paymentGroupId;
    }

    public PrimaryKey getAcquirerId() {
        return acquirerId;
    }

    public void setAcquirerId(PrimaryKey acquirerId) {
        this.acquirerId = acquirerId;
    }

    public PrimaryKey getCashBackMultipleId() {
        return cashBackMultipleId;
    }

    public void setCashBackMultipleId(PrimaryKey cashBackMultipleId) {
        this.cashBackMultipleId = cashBackMultipleId;
    }

    @Override
    public HashMap getChangeXMLColumns() {
        HashMap columns = new HashMap();
        columns.put("primaryKey", "AUSR_ID");
        columns.put("primaryKey", "PAYM_ID");
        columns.put("name", "PAYM_NAME");
        // Each dotted path names the primaryKey of the object held in that field, so only the
        // reference is tied to a column, not the related object's other fields.
        columns.put("orgUnit.primaryKey", "ORGU_ID");
        columns.put("legt.primaryKey", "LEGT_ID");
        columns.put("mediaType.primaryKey", "MEDT_ID");
        columns.put("alwaysEuro", "PAYM_ALWAYS_EURO");
        columns.put("bsMediaNumber", "PAYM_BS_MEDIANR");
        columns.put("displayText", "PAYM_DISPLAY_TEXT");
        columns.put("autoReconcileConstant", "VALC_AUTO_RECON");
        columns.put("bankingMethodConstant", "VALC_BANK_METH");
        columns.put("displaySequence", "PMOU_DISPLAY_SEQ");
        columns.put("availableForPickup", "PAYM_AVAIL_FOR_PKP");
        columns.put("lcount", "LCOUNT");
        columns.put("maxTenderValue", "PMOU_MAX_TENDER");
        columns.put("className", "PAYM_CLASS_NAME");
        columns.put("refundPriority", "PMOU_RFND_PRIORITY");
        columns.put("changePriority", "PMOU_CNHG_PRIORITY");
        // The refund and change media ids are already keys, so no .primaryKey path is needed.
        columns.put("refundMediaId", "PAYM_ID_REFUND");
        columns.put("changeMediaId", "PAYM_ID_CHANGE");
        columns.put("accountPaymentAllowed", "PMOU_ACNT_PAYMENT");
        columns.put("staffWasteAllowed", "PMOU_STAFF_WASTE");
        columns.put("showReconcileDifference", "PMOU_REC_DIFF_VAL");
        columns.put("captureAddress", "PMOU_ADDR_CAPTURE");
        columns.put("reversable", "PMOU_IS_REVERSABLE");
        columns.put("staffDiscountAllowed", "PMOU_STAFF_DISCNT");
        columns.put("allowChange", "PMOU_ALLOW_CHANGE");
        columns.put("allowStaffAccount", "PMOU_STAFFAC_PAYIN");
        columns.put("canBeUsed", "PMOU_CAN_BE_USED");
        columns.put("endorse", "PMOU_ENDORSE");
        columns.put("authFrequency", "PMOU_AUTH_FREQ");
        columns.put("maxChange", "PMOU_MAX_CHANGE");
        columns.put("maxTender", "PMOU_MAX_TENDER");
        columns.put("authMaxTender", "PMOU_TEND_ATH_THRS");
        columns.put("minTender", "PMOU_MIN_TENDER");
        columns.put("maxOnlineCashback", "PMOU_CB_MAXONLINE");
        columns.put("maxOfflineCashback", "PMOU_CB_MAXOFFLINE");
        // acceptableCurrency, paymentGroupId and acquirerId are likewise stored as keys and mapped
        // under their plain property names.
        columns.put("acceptableCurrency", "DENM_ID_ACCEPT_CU");
        columns.put("autoReconcile.primaryKey", "VALC_ID_AUTO_RECON");
        columns.put("paymentGroupId", "VALC_ID_PAYM_GROUP");
        columns.put("acquirerId", "ACQU_ID");
        columns.put("bankingMethod.primaryKey", "VALC_ID_BANK_METH");
        columns.put("displaySequence", "PMOU_DISPLAY_SEQ");
        columns.put("floorLimitOnline", "PMOU_FLOOR_ONLINE");
        columns.put("floorLimitOffline", "PMOU_FLOOR_OFFLINE");
        columns.put("cashBackFloorLimitOnline", "PMOU_CBFLR_ONLINE");
        columns.put("cashBackFloorLimitOffline", "PMOU_CBFLR_OFFLINE");
        columns.put("cashBackMultipleId", "DENM_ID_CB_MULT");
        // cardKey, cardName, cardDescription and exchangeRateToLocalCurrency are not among the
        // returned pairs.
        return columns;
    }

    /**
     * The stored rate is handed back unchanged by getExchangeRateToLocalCurrency.
     */
    public void setExchangeRateToLocalCurrency(ICurrencyRateBO exchangeRateToLocalCurrency) {
        this.exchangeRateToLocalCurrency = exchangeRateToLocalCurrency;
    }
}
