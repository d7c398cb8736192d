/*
 * Carries the values of one payment-media and org-unit record: lookup keys with their codes and
 * names, tender, floor and cashback amounts, counters and flags. Every value is held twice, as a
 * current field and an old_ baseline field. Current-side setters hand the outgoing and incoming
 * values to the inherited setModified before assigning, while the setOld methods assign silently
 * and leave modification tracking alone. toString prints both sides plus the inherited action,
 * modified and persisted state, whereas equals and hashCode look only at the current fields. Keys
 * arrive as PrimaryKey but are stored as SimplePrimaryKey, so every key setter casts.
 */
package com.cytelin.v21.star.persistence.paymentmedia;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Only classes in this package can create instances with new, because the constructor is
 * package-private. Inherited members used here are setModified, getAction, isModified and
 * isPersisted, and setLCount overrides a method declared in a supertype.
 */
public class PaymentMediaOrgUnitLinkDTO extends PersistenceEntityImpl {

    /**
     * The body is empty; the BOException in the signature forces callers of new to catch or
     * rethrow it. Fields start at Java defaults: null for keys, strings and amounts, false for
     * flags and 0 for ints, on both the current and old_ sides.
     */
    PaymentMediaOrgUnitLinkDTO() throws BOException {
    }

    /**
     * Returns the stored SimplePrimaryKey widened to the PrimaryKey interface, so callers that
     * need SimplePrimaryKey methods must cast back; the result is null until setPaymentMediaId
     * stores a key.
     */
    public PrimaryKey getPaymentMediaId() {
        return paymentMediaId;

    }

    /**
     * setModified has to see the field before it is overwritten: with the two lines swapped it
     * would receive the incoming key twice. The cast comes after that call, so a PrimaryKey that
     * is not a SimplePrimaryKey reaches setModified and then throws ClassCastException, leaving
     * the field on its previous key. Null passes the cast and clears the field.
     */
    public void setPaymentMediaId(PrimaryKey paymentMediaId) {
        setModified(this.paymentMediaId, paymentMediaId);
        this.paymentMediaId = (SimplePrimaryKey) paymentMediaId;
    }

    /**
     * Reads the baseline key, which stays null until setOldPaymentMediaId fills it; no method in
     * this class copies the current key across to the old side.
     */
    public PrimaryKey getOldPaymentMediaId() {
        return old_paymentMediaId;
    }

    /**
     * Assigns the baseline without calling setModified, so filling old values does not mark the
     * entity as changed. The same SimplePrimaryKey cast applies as on the current side, and a key
     * of another PrimaryKey type throws ClassCastException here too.
     */
    public void setOldPaymentMediaId(PrimaryKey paymentMediaId) {
        this.old_paymentMediaId = (SimplePrimaryKey) paymentMediaId;
    }

    public String getName() {
         return this.name;
     }
     /**
      * No trimming, length or null check happens here: "Cash" and "Cash " are both stored as given
      * and later compared by equals as different names, because String.equals is exact and
      * case-sensitive.
      */
     public void setName(String name) {
         setModified(this.name, name);
         this.name = name;
     }
     public String getOldName() {
         return this.old_name;
     }
     /**
      * Changing old_name does not alter what equals or hashCode see, since both read only the
      * current fields; only toString shows it, inside the brackets after name.
      */
     public void setOldName(String name) {
         this.old_name = name;
     }

    public PrimaryKey getMediaTypeId() {
        return mediaTypeId;
    }

    /**
     * The outgoing mediaTypeId goes to setModified first, then the argument is narrowed;
     * mediaTypeName and mediaTypeDesc are separate fields and are not refreshed when this key
     * changes.
     */
    public void setMediaTypeId(PrimaryKey mediaTypeId) {
        setModified(this.mediaTypeId, mediaTypeId);
        this.mediaTypeId = (SimplePrimaryKey) mediaTypeId;
    }

    public PrimaryKey getOldMediaTypeId() {
        return old_mediaTypeId;
    }

    public void setOldMediaTypeId(PrimaryKey mediaTypeId) {
        this.old_mediaTypeId = (SimplePrimaryKey) mediaTypeId;
    }

    public String getMediaTypeName() {
         return this.mediaTypeName;
     }
     /**
      * Strings are immutable, so keeping the caller's reference cannot let later code elsewhere
      * alter the stored media type name.
      */
     public void setMediaTypeName(String mediaTypeName) {
         setModified(this.mediaTypeName, mediaTypeName);
         this.mediaTypeName = mediaTypeName;
     }
     public String getOldMediaTypeName() {
         return this.old_mediaTypeName;
     }
     public void setOldMediaTypeName(String mediaTypeName) {
         this.old_mediaTypeName = mediaTypeName;
     }

    public String getMediaTypeDesc() {
         return this.mediaTypeDesc;
     }
     /**
      * Stored as given, null included; a null description prints as the text null in toString and
      * contributes 0 at its step in hashCode.
      */
     public void setMediaTypeDesc(String mediaTypeDesc) {
         setModified(this.mediaTypeDesc, mediaTypeDesc);
         this.mediaTypeDesc = mediaTypeDesc;
     }
     public String getOldMediaTypeDesc() {
         return this.old_mediaTypeDesc;
     }
     public void setOldMediaTypeDesc(String mediaTypeDesc) {
         this.old_mediaTypeDesc = mediaTypeDesc;
     }

    public PrimaryKey getCurrencyId() {
        return currencyId;
    }

    /**
     * currencyId and the text field currency (set through setCurrency) are independent: this
     * setter leaves currency as it was, and equals checks both, so two records with the same key
     * but different currency text are unequal.
     */
    public void setCurrencyId(PrimaryKey currencyId) {
        setModified(this.currencyId, currencyId);
        this.currencyId = (SimplePrimaryKey) currencyId;
    }

    public PrimaryKey getOldCurrencyId() {
        return old_currencyId;
    }

    public void setOldCurrencyId(PrimaryKey currencyId) {
        this.old_currencyId = (SimplePrimaryKey) currencyId;
    }

    public String getClassName() {
         return this.className;
     }
     /**
      * Holds plain text only; nothing in this class loads, resolves or checks a class of that
      * name.
      */
     public void setClassName(String className) {
         setModified(this.className, className);
         this.className = className;
     }
     public String getOldClassName() {
         return this.old_className;
     }
     public void setOldClassName(String className) {
         this.old_className = className;
     }

    /**
     * Reads false until setAlwaysEuro(true) is called, because an unset primitive boolean field is
     * false.
     */
    public boolean getAlwaysEuro() {
         return this.alwaysEuro;
     }
     public void setAlwaysEuro(boolean alwaysEuro) {
         // setModified is called even when the incoming flag equals the stored one, for example
         // setAlwaysEuro(false) on a fresh instance, so whether that counts as a change is decided
         // inside setModified, not here.
         setModified(this.alwaysEuro, alwaysEuro);
         this.alwaysEuro = alwaysEuro;
     }
     /**
      * A primitive baseline cannot be null, so an old flag that was never filled reads false and
      * cannot be told apart from a stored false.
      */
     public boolean getOldAlwaysEuro() {
         return this.old_alwaysEuro;
     }
     public void setOldAlwaysEuro(boolean alwaysEuro) {
         this.old_alwaysEuro = alwaysEuro;
     }

    public int getBeanstoreMediaNr() {
         return this.beanstoreMediaNr;
     }
     /**
      * Any int is accepted, negatives and 0 included; hashCode adds this value unchanged at its
      * step, so 7 contributes 7 before later multiplications.
      */
     public void setBeanstoreMediaNr(int beanstoreMediaNr) {
         setModified(this.beanstoreMediaNr, beanstoreMediaNr);
         this.beanstoreMediaNr = beanstoreMediaNr;
     }
     /**
      * Reads 0 when never filled, the same as a stored 0, for the same reason as the primitive
      * boolean baselines.
      */
     public int getOldBeanstoreMediaNr() {
         return this.old_beanstoreMediaNr;
     }
     public void setOldBeanstoreMediaNr(int beanstoreMediaNr) {
         this.old_beanstoreMediaNr = beanstoreMediaNr;
     }

    public PrimaryKey getOrgUnitId() {
        return orgUnitId;

    }

    /**
     * Changing orgUnitId leaves orgUnitCode and orgUnitName untouched; callers that change the key
     * must also set the code and name if the three are to describe the same unit.
     */
    public void setOrgUnitId(PrimaryKey orgUnitId) {
        setModified(this.orgUnitId, orgUnitId);
        this.orgUnitId = (SimplePrimaryKey) orgUnitId;
    }

    public PrimaryKey getOldOrgUnitId() {
        return old_orgUnitId;
    }

    public void setOldOrgUnitId(PrimaryKey orgUnitId) {
        this.old_orgUnitId = (SimplePrimaryKey) orgUnitId;
    }

    public String getOrgUnitCode() {
         return this.orgUnitCode;
     }
     /**
      * Codes are kept verbatim, so "A1" and "a1" count as different values in equals and produce
      * different hashes.
      */
     public void setOrgUnitCode(String orgUnitCode) {
         setModified(this.orgUnitCode, orgUnitCode);
         this.orgUnitCode = orgUnitCode;
     }
     public String getOldOrgUnitCode() {
         return this.old_orgUnitCode;
     }
     /**
      * Plain baseline assignment; toString prints it in brackets after the current orgUnitCode,
      * for example " orgUnitCode=A1 (A0)".
      */
     public void setOldOrgUnitCode(String orgUnitCode) {
         this.old_orgUnitCode = orgUnitCode;
     }

    public String getOrgUnitName() {
         return this.orgUnitName;
     }
     public void setOrgUnitName(String orgUnitName) {
         setModified(this.orgUnitName, orgUnitName);
         this.orgUnitName = orgUnitName;
     }
     public String getOldOrgUnitName() {
         return this.old_orgUnitName;
     }
     public void setOldOrgUnitName(String orgUnitName) {
         this.old_orgUnitName = orgUnitName;
     }

    public boolean getCanBeUsed() {
         return this.canBeUsed;
     }
     /**
      * As with the other flags, the new value is assigned after setModified sees the old one;
      * calling setCanBeUsed(true) twice hands setModified the pair true, true the second time.
      */
     public void setCanBeUsed(boolean canBeUsed) {
         setModified(this.canBeUsed, canBeUsed);
         this.canBeUsed = canBeUsed;
     }
     public boolean getOldCanBeUsed() {
         return this.old_canBeUsed;
     }
     public void setOldCanBeUsed(boolean canBeUsed) {
         this.old_canBeUsed = canBeUsed;
     }

    public PrimaryKey getAcquirerId() {
        return acquirerId;
    }

    /**
     * The acquirer key is narrowed like the others, and acquirerName beside it is stored on its
     * own, so a key change does not rename the acquirer.
     */
    public void setAcquirerId(PrimaryKey acquirerId) {
        setModified(this.acquirerId, acquirerId);
        this.acquirerId = (SimplePrimaryKey) acquirerId;
    }

    public PrimaryKey getOldAcquirerId() {
        return old_acquirerId;
    }

    public void setOldAcquirerId(PrimaryKey acquirerId) {
        this.old_acquirerId = (SimplePrimaryKey) acquirerId;
    }

    public String getAcquirerName() {
         return this.acquirerName;
     }
     public void setAcquirerName(String acquirerName) {
         setModified(this.acquirerName, acquirerName);
         this.acquirerName = acquirerName;
     }
     public String getOldAcquirerName() {
         return this.old_acquirerName;
     }
     public void setOldAcquirerName(String acquirerName) {
         this.old_acquirerName = acquirerName;
     }

    public int getDisplaySequence() {
         return this.displaySequence;
     }
     /**
      * No range check and no ordering across instances is enforced; two records may hold the same
      * displaySequence, and negative values are stored unchanged.
      */
     public void setDisplaySequence(int displaySequence) {
         setModified(this.displaySequence, displaySequence);
         this.displaySequence = displaySequence;
     }
     public int getOldDisplaySequence() {
         return this.old_displaySequence;
     }
     public void setOldDisplaySequence(int displaySequence) {
         this.old_displaySequence = displaySequence;
     }

    /**
     * The stored BigDecimal is handed out directly; BigDecimal is immutable, so callers cannot
     * change the amount through the returned reference.
     */
    public BigDecimal getMaxChange() {
         return this.maxChange;
     }
     /**
      * No sign or range check: null, zero or a negative amount is stored as given. The scale is
      * kept too, so 10 and 10.00 are held as different values and equals treats them as different.
      */
     public void setMaxChange(BigDecimal maxChange) {
         setModified(this.maxChange, maxChange);
         this.maxChange = maxChange;
     }
     public BigDecimal getOldMaxChange() {
         return this.old_maxChange;
     }
     public void setOldMaxChange(BigDecimal maxChange) {
         this.old_maxChange = maxChange;
     }

    public BigDecimal getMaxTender() {
         return this.maxTender;
     }
     /**
      * maxTender and minTender below are independent fields; nothing here keeps minTender at or
      * below maxTender, so a record with min 50 and max 20 is stored without complaint.
      */
     public void setMaxTender(BigDecimal maxTender) {
         setModified(this.maxTender, maxTender);
         this.maxTender = maxTender;
     }
     public BigDecimal getOldMaxTender() {
         return this.old_maxTender;
     }
     public void setOldMaxTender(BigDecimal maxTender) {
         this.old_maxTender = maxTender;
     }

    public boolean getAllowChange() {
         return this.allowChange;
     }
     /**
      * allowChange and the amount in maxChange are stored separately; setting this flag to false
      * does not clear or zero maxChange.
      */
     public void setAllowChange(boolean allowChange) {
         setModified(this.allowChange, allowChange);
         this.allowChange = allowChange;
     }
     public boolean getOldAllowChange() {
         return this.old_allowChange;
     }
     public void setOldAllowChange(boolean allowChange) {
         this.old_allowChange = allowChange;
     }

    public BigDecimal getMinTender() {
         return this.minTender;
     }
     public void setMinTender(BigDecimal minTender) {
         setModified(this.minTender, minTender);
         this.minTender = minTender;
     }
     public BigDecimal getOldMinTender() {
         return this.old_minTender;
     }
     public void setOldMinTender(BigDecimal minTender) {
         this.old_minTender = minTender;
     }

    /**
     * Four floor limits are held side by side: online and offline, each with a CB variant. None of
     * them falls back on another when null, and each takes part in equals and hashCode on its own.
     */
    public BigDecimal getOnlineFloorLimit() {
         return this.onlineFloorLimit;
     }
     public void setOnlineFloorLimit(BigDecimal onlineFloorLimit) {
         setModified(this.onlineFloorLimit, onlineFloorLimit);
         this.onlineFloorLimit = onlineFloorLimit;
     }
     public BigDecimal getOldOnlineFloorLimit() {
         return this.old_onlineFloorLimit;
     }
     public void setOldOnlineFloorLimit(BigDecimal onlineFloorLimit) {
         this.old_onlineFloorLimit = onlineFloorLimit;
     }

    public BigDecimal getOfflineFloorLimit() {
         return this.offlineFloorLimit;
     }
     public void setOfflineFloorLimit(BigDecimal offlineFloorLimit) {
         setModified(this.offlineFloorLimit, offlineFloorLimit);
         this.offlineFloorLimit = offlineFloorLimit;
     }
     public BigDecimal getOldOfflineFloorLimit() {
         return this.old_offlineFloorLimit;
     }
     public void setOldOfflineFloorLimit(BigDecimal offlineFloorLimit) {
         this.old_offlineFloorLimit = offlineFloorLimit;
     }

    public BigDecimal getOfflineCBFloorLimit() {
         return this.offlineCBFloorLimit;
     }
     /**
      * The offline CB limit is written and compared independently of offlineFloorLimit; equal
      * amounts in both fields still count as two separate values.
      */
     public void setOfflineCBFloorLimit(BigDecimal offlineCBFloorLimit) {
         setModified(this.offlineCBFloorLimit, offlineCBFloorLimit);
         this.offlineCBFloorLimit = offlineCBFloorLimit;
     }
     public BigDecimal getOldOfflineCBFloorLimit() {
         return this.old_offlineCBFloorLimit;
     }
     public void setOldOfflineCBFloorLimit(BigDecimal offlineCBFloorLimit) {
         this.old_offlineCBFloorLimit = offlineCBFloorLimit;
     }

    public BigDecimal getOnlineCBFloorLimit() {
         return this.onlineCBFloorLimit;
     }
     public void setOnlineCBFloorLimit(BigDecimal onlineCBFloorLimit) {
         setModified(this.onlineCBFloorLimit, onlineCBFloorLimit);
         this.onlineCBFloorLimit = onlineCBFloorLimit;
     }
     public BigDecimal getOldOnlineCBFloorLimit() {
         return this.old_onlineCBFloorLimit;
     }
     public void setOldOnlineCBFloorLimit(BigDecimal onlineCBFloorLimit) {
         this.old_onlineCBFloorLimit = onlineCBFloorLimit;
     }

    public BigDecimal getMaxCashback() {
         return this.maxCashback;
     }
     /**
      * maxCashback and maxCashbackOffline are independent amounts; setting one does not copy into
      * or cap the other.
      */
     public void setMaxCashback(BigDecimal maxCashback) {
         setModified(this.maxCashback, maxCashback);
         this.maxCashback = maxCashback;
     }
     public BigDecimal getOldMaxCashback() {
         return this.old_maxCashback;
     }
     public void setOldMaxCashback(BigDecimal maxCashback) {
         this.old_maxCashback = maxCashback;
     }

    public BigDecimal getMaxCashbackOffline() {
         return this.maxCashbackOffline;
     }
     public void setMaxCashbackOffline(BigDecimal maxCashbackOffline) {
         setModified(this.maxCashbackOffline, maxCashbackOffline);
         this.maxCashbackOffline = maxCashbackOffline;
     }
     public BigDecimal getOldMaxCashbackOffline() {
         return this.old_maxCashbackOffline;
     }
     public void setOldMaxCashbackOffline(BigDecimal maxCashbackOffline) {
         this.old_maxCashbackOffline = maxCashbackOffline;
     }

    public PrimaryKey getDenominationMultipleId() {
        return denominationMultipleId;
    }

    /**
     * The denomination multiple is described by three fields, this key plus a name and a value;
     * this setter changes only the key, leaving the other two as they were.
     */
    public void setDenominationMultipleId(PrimaryKey denominationMultipleId) {
        setModified(this.denominationMultipleId, denominationMultipleId);
        this.denominationMultipleId = (SimplePrimaryKey) denominationMultipleId;
    }

    public PrimaryKey getOldDenominationMultipleId() {
        return old_denominationMultipleId;
    }

    public void setOldDenominationMultipleId(PrimaryKey denominationMultipleId) {
        this.old_denominationMultipleId = (SimplePrimaryKey) denominationMultipleId;
    }

    public String getDenominationMultipleName() {
         return this.denominationMultipleName;
     }
     public void setDenominationMultipleName(String denominationMultipleName) {
         setModified(this.denominationMultipleName, denominationMultipleName);
         this.denominationMultipleName = denominationMultipleName;
     }
     public String getOldDenominationMultipleName() {
         return this.old_denominationMultipleName;
     }
     public void setOldDenominationMultipleName(String denominationMultipleName) {
         this.old_denominationMultipleName = denominationMultipleName;
     }

    public BigDecimal getDenominationMultipleValue() {
         return this.denominationMultipleValue;
     }
     /**
      * Scale counts here as elsewhere: a value of 0.5 and one of 0.50 differ in equals and,
      * through BigDecimal.hashCode, usually in the hash as well.
      */
     public void setDenominationMultipleValue(BigDecimal denominationMultipleValue) {
         setModified(this.denominationMultipleValue, denominationMultipleValue);
         this.denominationMultipleValue = denominationMultipleValue;
     }
     public BigDecimal getOldDenominationMultipleValue() {
         return this.old_denominationMultipleValue;
     }
     public void setOldDenominationMultipleValue(BigDecimal denominationMultipleValue) {
         this.old_denominationMultipleValue = denominationMultipleValue;
     }

    public boolean getEndorse() {
         return this.endorse;
     }
     /**
      * Defaults to false until set; in hashCode it contributes 1 for true and 0 for false.
      */
     public void setEndorse(boolean endorse) {
         setModified(this.endorse, endorse);
         this.endorse = endorse;
     }
     public boolean getOldEndorse() {
         return this.old_endorse;
     }
     public void setOldEndorse(boolean endorse) {
         this.old_endorse = endorse;
     }

    public PrimaryKey getAutoReconcileId() {
        return autoReconcileId;
    }

    /**
     * The auto-reconcile key is stored alongside a code and a name that are set through their own
     * setters and are not derived from it.
     */
    public void setAutoReconcileId(PrimaryKey autoReconcileId) {
        setModified(this.autoReconcileId, autoReconcileId);
        this.autoReconcileId = (SimplePrimaryKey) autoReconcileId;
    }

    public PrimaryKey getOldAutoReconcileId() {
        return old_autoReconcileId;
    }

    public void setOldAutoReconcileId(PrimaryKey autoReconcileId) {
        this.old_autoReconcileId = (SimplePrimaryKey) autoReconcileId;
    }

    public String getAutoReconcileCode() {
         return this.autoReconcileCode;
     }
     public void setAutoReconcileCode(String autoReconcileCode) {
         setModified(this.autoReconcileCode, autoReconcileCode);
         this.autoReconcileCode = autoReconcileCode;
     }
     public String getOldAutoReconcileCode() {
         return this.old_autoReconcileCode;
     }
     public void setOldAutoReconcileCode(String autoReconcileCode) {
         this.old_autoReconcileCode = autoReconcileCode;
     }

    public String getAutoReconcileName() {
         return this.autoReconcileName;
     }
     public void setAutoReconcileName(String autoReconcileName) {
         setModified(this.autoReconcileName, autoReconcileName);
         this.autoReconcileName = autoReconcileName;
     }
     public String getOldAutoReconcileName() {
         return this.old_autoReconcileName;
     }
     public void setOldAutoReconcileName(String autoReconcileName) {
         this.old_autoReconcileName = autoReconcileName;
     }

    public PrimaryKey getBankingMethodId() {
        return bankingMethodId;
    }

    /**
     * Banking method key, code and name are three separate fields, each with its own setter,
     * baseline and setModified call, so updating one leaves the others stale unless they are set
     * too.
     */
    public void setBankingMethodId(PrimaryKey bankingMethodId) {
        setModified(this.bankingMethodId, bankingMethodId);
        this.bankingMethodId = (SimplePrimaryKey) bankingMethodId;
    }

    public PrimaryKey getOldBankingMethodId() {
        return old_bankingMethodId;
    }

    public void setOldBankingMethodId(PrimaryKey bankingMethodId) {
        this.old_bankingMethodId = (SimplePrimaryKey) bankingMethodId;
    }

    public String getBankingMethodCode() {
         return this.bankingMethodCode;
     }
     public void setBankingMethodCode(String bankingMethodCode) {
         setModified(this.bankingMethodCode, bankingMethodCode);
         this.bankingMethodCode = bankingMethodCode;
     }
     public String getOldBankingMethodCode() {
         return this.old_bankingMethodCode;
     }
     public void setOldBankingMethodCode(String bankingMethodCode) {
         this.old_bankingMethodCode = bankingMethodCode;
     }

    public String getBankingMethodName() {
         return this.bankingMethodName;
     }
     public void setBankingMethodName(String bankingMethodName) {
         setModified(this.bankingMethodName, bankingMethodName);
         this.bankingMethodName = bankingMethodName;
     }
     public String getOldBankingMethodName() {
         return this.old_bankingMethodName;
     }
     public void setOldBankingMethodName(String bankingMethodName) {
         this.old_bankingMethodName = bankingMethodName;
     }

    public int getOneInNLimit() {
         return this.oneInNLimit;
     }
     /**
      * Stored as a plain int with no lower bound, so 0 or a negative value is kept as given; the
      * unset default is 0.
      */
     public void setOneInNLimit(int oneInNLimit) {
         setModified(this.oneInNLimit, oneInNLimit);
         this.oneInNLimit = oneInNLimit;
     }
     public int getOldOneInNLimit() {
         return this.old_oneInNLimit;
     }
     public void setOldOneInNLimit(int oneInNLimit) {
         this.old_oneInNLimit = oneInNLimit;
     }

    public boolean getUseInStaffDiscount() {
         return this.useInStaffDiscount;
     }
     public void setUseInStaffDiscount(boolean useInStaffDiscount) {
         // Another independent flag; equals compares it with != and returns false at once if the
         // two objects differ here.
         setModified(this.useInStaffDiscount, useInStaffDiscount);
         this.useInStaffDiscount = useInStaffDiscount;
     }
     public boolean getOldUseInStaffDiscount() {
         return this.old_useInStaffDiscount;
     }
     public void setOldUseInStaffDiscount(boolean useInStaffDiscount) {
         this.old_useInStaffDiscount = useInStaffDiscount;
     }

    public PrimaryKey getAcceptableDenomId() {
        return acceptableDenomId;
    }

    /**
     * Unlike the neighbouring keys, this one has no code or name field beside it, so toString
     * shows only the key and its baseline.
     */
    public void setAcceptableDenomId(PrimaryKey acceptableDenomId) {
        setModified(this.acceptableDenomId, acceptableDenomId);
        this.acceptableDenomId = (SimplePrimaryKey) acceptableDenomId;
    }

    public PrimaryKey getOldAcceptableDenomId() {
        return old_acceptableDenomId;
    }

    public void setOldAcceptableDenomId(PrimaryKey acceptableDenomId) {
        this.old_acceptableDenomId = (SimplePrimaryKey) acceptableDenomId;
    }

    public BigDecimal getTenderAuthThreshold() {
         return this.tenderAuthThreshold;
     }
     /**
      * Kept at the scale supplied by the caller; no comparison with the tender limits above is
      * made when it is set.
      */
     public void setTenderAuthThreshold(BigDecimal tenderAuthThreshold) {
         setModified(this.tenderAuthThreshold, tenderAuthThreshold);
         this.tenderAuthThreshold = tenderAuthThreshold;
     }
     public BigDecimal getOldTenderAuthThreshold() {
         return this.old_tenderAuthThreshold;
     }
     public void setOldTenderAuthThreshold(BigDecimal tenderAuthThreshold) {
         this.old_tenderAuthThreshold = tenderAuthThreshold;
     }

    public boolean getStaffAccountPayIn() {
         return this.staffAccountPayIn;
     }
     public void setStaffAccountPayIn(boolean staffAccountPayIn) {
         setModified(this.staffAccountPayIn, staffAccountPayIn);
         this.staffAccountPayIn = staffAccountPayIn;
     }
     public boolean getOldStaffAccountPayIn() {
         return this.old_staffAccountPayIn;
     }
     public void setOldStaffAccountPayIn(boolean staffAccountPayIn) {
         this.old_staffAccountPayIn = staffAccountPayIn;
     }

    public PrimaryKey getPaymentGroupId() {
        return paymentGroupId;
    }

    /**
     * Payment group key, code and name follow the same pattern as the banking method fields: three
     * setters, three baselines, no cross-updates.
     */
    public void setPaymentGroupId(PrimaryKey paymentGroupId) {
        setModified(this.paymentGroupId, paymentGroupId);
        this.paymentGroupId = (SimplePrimaryKey) paymentGroupId;
    }

    public PrimaryKey getOldPaymentGroupId() {
        return old_paymentGroupId;
    }

    public void setOldPaymentGroupId(PrimaryKey paymentGroupId) {
        this.old_paymentGroupId = (SimplePrimaryKey) paymentGroupId;
    }

    public String getPaymentGroupCode() {
         return this.paymentGroupCode;
     }
     public void setPaymentGroupCode(String paymentGroupCode) {
         setModified(this.paymentGroupCode, paymentGroupCode);
         this.paymentGroupCode = paymentGroupCode;
     }
     public String getOldPaymentGroupCode() {
         return this.old_paymentGroupCode;
     }
     public void setOldPaymentGroupCode(String paymentGroupCode) {
         this.old_paymentGroupCode = paymentGroupCode;
     }

    public String getPaymentGroupName() {
         return this.paymentGroupName;
     }
     public void setPaymentGroupName(String paymentGroupName) {
         setModified(this.paymentGroupName, paymentGroupName);
         this.paymentGroupName = paymentGroupName;
     }
     public String getOldPaymentGroupName() {
         return this.old_paymentGroupName;
     }
     public void setOldPaymentGroupName(String paymentGroupName) {
         this.old_paymentGroupName = paymentGroupName;
     }

    public boolean getOpenDrawer() {
         return this.openDrawer;
     }
     /**
      * openDrawer, refundable, showExRate, reconcileQty and bankable are five stand-alone flags;
      * each defaults to false and each adds 1 or 0 at its own step in hashCode.
      */
     public void setOpenDrawer(boolean openDrawer) {
         setModified(this.openDrawer, openDrawer);
         this.openDrawer = openDrawer;
     }
     public boolean getOldOpenDrawer() {
         return this.old_openDrawer;
     }
     public void setOldOpenDrawer(boolean openDrawer) {
         this.old_openDrawer = openDrawer;
     }

    public boolean getRefundable() {
         return this.refundable;
     }
     public void setRefundable(boolean refundable) {
         setModified(this.refundable, refundable);
         this.refundable = refundable;
     }
     public boolean getOldRefundable() {
         return this.old_refundable;
     }
     public void setOldRefundable(boolean refundable) {
         this.old_refundable = refundable;
     }

    public boolean getShowExRate() {
         return this.showExRate;
     }
     public void setShowExRate(boolean showExRate) {
         setModified(this.showExRate, showExRate);
         this.showExRate = showExRate;
     }
     public boolean getOldShowExRate() {
         return this.old_showExRate;
     }
     public void setOldShowExRate(boolean showExRate) {
         this.old_showExRate = showExRate;
     }

    public boolean getReconcileQty() {
         return this.reconcileQty;
     }
     public void setReconcileQty(boolean reconcileQty) {
         setModified(this.reconcileQty, reconcileQty);
         this.reconcileQty = reconcileQty;
     }
     public boolean getOldReconcileQty() {
         return this.old_reconcileQty;
     }
     public void setOldReconcileQty(boolean reconcileQty) {
         this.old_reconcileQty = reconcileQty;
     }

    public boolean getBankable() {
         return this.bankable;
     }
     public void setBankable(boolean bankable) {
         setModified(this.bankable, bankable);
         this.bankable = bankable;
     }
     public boolean getOldBankable() {
         return this.old_bankable;
     }
     public void setOldBankable(boolean bankable) {
         this.old_bankable = bankable;
     }

    public String getCurrency() {
         return this.currency;
     }
     /**
      * Free text with no link to currencyId; a record may hold a currencyId key and a currency
      * string that disagree, and both are compared in equals.
      */
     public void setCurrency(String currency) {
         setModified(this.currency, currency);
         this.currency = currency;
     }
     public String getOldCurrency() {
         return this.old_currency;
     }
     public void setOldCurrency(String currency) {
         this.old_currency = currency;
     }

    public BigDecimal getLCount() {
         return this.lCount;
     }
     @Override
     public void setLCount(BigDecimal lCount) {
         setModified(this.lCount, lCount);
         this.lCount = lCount;
     }
     public BigDecimal getOldLCount() {
         return this.old_lCount;
     }
     public void setOldLCount(BigDecimal lCount) {
         this.old_lCount = lCount;
     }

    /**
     * Lists every field pair as " field=current (old)" in declaration order, then the inherited
     * action, modified and persisted state; the text can be long and holds raw values.
     */
    @Override
    public String toString() {
        // Each piece is appended as name, current value and bracketed baseline; with name "Cash"
        // and old_name null the piece reads " name=Cash (null)", because append prints a null
        // reference as the text null.
        StringBuffer s = new StringBuffer("PaymentMediaOrgUnitLinkDTO");
         // Values are read through the getters, so a subclass that overrides a getter changes this
         // text, while equals and hashCode, which read the fields directly, are not affected.
         s.append(" paymentMediaId=").append(getPaymentMediaId()).append(" (").append(getOldPaymentMediaId()).append(")");
         s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
         s.append(" mediaTypeId=").append(getMediaTypeId()).append(" (").append(getOldMediaTypeId()).append(")");
         s.append(" mediaTypeName=").append(getMediaTypeName()).append(" (").append(getOldMediaTypeName()).append(")");
         s.append(" mediaTypeDesc=").append(getMediaTypeDesc()).append(" (").append(getOldMediaTypeDesc()).append(")");
         s.append(" currencyId=").append(getCurrencyId()).append(" (").append(getOldCurrencyId()).append(")");
         s.append(" className=").append(getClassName()).append(" (").append(getOldClassName()).append(")");
         s.append(" alwaysEuro=").append(getAlwaysEuro()).append(" (").append(getOldAlwaysEuro()).append(")");
         s.append(" beanstoreMediaNr=").append(getBeanstoreMediaNr()).append(" (").append(getOldBeanstoreMediaNr()).append(")");
         s.append(" orgUnitId=").append(getOrgUnitId()).append(" (").append(getOldOrgUnitId()).append(")");
         s.append(" orgUnitCode=").append(getOrgUnitCode()).append(" (").append(getOldOrgUnitCode()).append(")");
         s.append(" orgUnitName=").append(getOrgUnitName()).append(" (").append(getOldOrgUnitName()).append(")");
         s.append(" canBeUsed=").append(getCanBeUsed()).append(" (").append(getOldCanBeUsed()).append(")");
         s.append(" acquirerId=").append(getAcquirerId()).append(" (").append(getOldAcquirerId()).append(")");
         s.append(" acquirerName=").append(getAcquirerName()).append(" (").append(getOldAcquirerName()).append(")");
         s.append(" displaySequence=").append(getDisplaySequence()).append(" (").append(getOldDisplaySequence()).append(")");
         s.append(" maxChange=").append(getMaxChange()).append(" (").append(getOldMaxChange()).append(")");
         s.append(" maxTender=").append(getMaxTender()).append(" (").append(getOldMaxTender()).append(")");
         s.append(" allowChange=").append(getAllowChange()).append(" (").append(getOldAllowChange()).append(")");
         s.append(" minTender=").append(getMinTender()).append(" (").append(getOldMinTender()).append(")");
         s.append(" onlineFloorLimit=").append(getOnlineFloorLimit()).append(" (").append(getOldOnlineFloorLimit()).append(")");
         s.append(" offlineFloorLimit=").append(getOfflineFloorLimit()).append(" (").append(getOldOfflineFloorLimit()).append(")");
         s.append(" offlineCBFloorLimit=").append(getOfflineCBFloorLimit()).append(" (").append(getOldOfflineCBFloorLimit()).append(")");
         s.append(" onlineCBFloorLimit=").append(getOnlineCBFloorLimit()).append(" (").append(getOldOnlineCBFloorLimit()).append(")");
         s.append(" maxCashback=").append(getMaxCashback()).append(" (").append(getOldMaxCashback()).append(")");
         s.append(" maxCashbackOffline=").append(getMaxCashbackOffline()).append(" (").append(getOldMaxCashbackOffline()).append(")");
         s.append(" denominationMultipleId=").append(getDenominationMultipleId()).append(" (").append(getOldDenominationMultipleId()).append(")");
         s.append(" denominationMultipleName=").append(getDenominationMultipleName()).append(" (").append(getOldDenominationMultipleName()).append(")");
         s.append(" denominationMultipleValue=").append(getDenominationMultipleValue()).append(" (").append(getOldDenominationMultipleValue()).append(")");
         s.append(" endorse=").append(getEndorse()).append(" (").append(getOldEndorse()).append(")");
         s.append(" autoReconcileId=").append(getAutoReconcileId()).append(" (").append(getOldAutoReconcileId()).append(")");
         s.append(" autoReconcileCode=").append(getAutoReconcileCode()).append(" (").append(getOldAutoReconcileCode()).append(")");
         s.append(" autoReconcileName=").append(getAutoReconcileName()).append(" (").append(getOldAutoReconcileName()).append(")");
         s.append(" bankingMethodId=").append(getBankingMethodId()).append(" (").append(getOldBankingMethodId()).append(")");
         s.append(" bankingMethodCode=").append(getBankingMethodCode()).append(" (").append(getOldBankingMethodCode()).append(")");
         s.append(" bankingMethodName=").append(getBankingMethodName()).append(" (").append(getOldBankingMethodName()).append(")");
         s.append(" oneInNLimit=").append(getOneInNLimit()).append(" (").append(getOldOneInNLimit()).append(")");
         s.append(" useInStaffDiscount=").append(getUseInStaffDiscount()).append(" (").append(getOldUseInStaffDiscount()).append(")");
         s.append(" acceptableDenomId=").append(getAcceptableDenomId()).append(" (").append(getOldAcceptableDenomId()).append(")");
         s.append(" tenderAuthThreshold=").append(getTenderAuthThreshold()).append(" (").append(getOldTenderAuthThreshold()).append(")");
         s.append(" staffAccountPayIn=").append(getStaffAccountPayIn()).append(" (").append(getOldStaffAccountPayIn()).append(")");
         s.append(" paymentGroupId=").append(getPaymentGroupId()).append(" (").append(getOldPaymentGroupId()).append(")");
         s.append(" paymentGroupCode=").append(getPaymentGroupCode()).append(" (").append(getOldPaymentGroupCode()).append(")");
         s.append(" paymentGroupName=").append(getPaymentGroupName()).append(" (").append(getOldPaymentGroupName()).append(")");
         s.append(" openDrawer=").append(getOpenDrawer()).append(" (").append(getOldOpenDrawer()).append(")");
         s.append(" refundable=").append(getRefundable()).append(" (").append(getOldRefundable()).append(")");
         s.append(" showExRate=").append(getShowExRate()).append(" (").append(getOldShowExRate()).append(")");
         s.append(" reconcileQty=").append(getReconcileQty()).append(" (").append(getOldReconcileQty()).append(")");
         s.append(" bankable=").append(getBankable()).append(" (").append(getOldBankable()).append(")");
         s.append(" currency=").append(getCurrency()).append(" (").append(getOldCurrency()).append(")");
         s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
         // The last three entries come from PersistenceEntityImpl and have no old counterpart, so
         // they are printed without brackets.
         s.append(" dtoAction=").append(getAction());
         s.append(" dtoModified=").append(isModified());
         s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Folds the current fields into one int with multiplier 29, field by field in the same order
     * equals compares them. old_ fields and the inherited action, modified and persisted state are
     * left out, so two instances that differ only there share a hash and, matching that, also
     * compare equal.
     */
    @Override
    public int hashCode() {
        int result;
        // Worked start: result is 1, a null paymentMediaId gives 29 * 1 + 0 = 29, and a null name
        // then gives 29 * 29 + 0 = 841. Later steps overflow int and wrap, which Java allows
        // without error.
        result = 1;
        // These fields are mutable and protected, so an instance whose fields change while it sits
        // in a HashSet or serves as a HashMap key is looked up under its former hash and may not
        // be found.
        result = 29 * result + (this.paymentMediaId != null ? this.paymentMediaId.hashCode() : 0);
        result = 29 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 29 * result + (this.mediaTypeId != null ? this.mediaTypeId.hashCode() : 0);
        result = 29 * result + (this.mediaTypeName != null ? this.mediaTypeName.hashCode() : 0);
        result = 29 * result + (this.mediaTypeDesc != null ? this.mediaTypeDesc.hashCode() : 0);
        result = 29 * result + (this.currencyId != null ? this.currencyId.hashCode() : 0);
        result = 29 * result + (this.className != null ? this.className.hashCode() : 0);
        // Flags add 1 or 0, so flipping alwaysEuro alone shifts the result by 29 raised to the
        // number of steps that follow, wrapped to int.
        result = 29 * result + (this.alwaysEuro ? 1 : 0);
        // int fields are added unchanged; a beanstoreMediaNr of -3 subtracts 3 at this step before
        // the next multiplication.
        result = 29 * result + (this.beanstoreMediaNr);
        result = 29 * result + (this.orgUnitId != null ? this.orgUnitId.hashCode() : 0);
        result = 29 * result + (this.orgUnitCode != null ? this.orgUnitCode.hashCode() : 0);
        result = 29 * result + (this.orgUnitName != null ? this.orgUnitName.hashCode() : 0);
        result = 29 * result + (this.canBeUsed ? 1 : 0);
        result = 29 * result + (this.acquirerId != null ? this.acquirerId.hashCode() : 0);
        result = 29 * result + (this.acquirerName != null ? this.acquirerName.hashCode() : 0);
        result = 29 * result + (this.displaySequence);
        // BigDecimal.hashCode depends on scale, in step with BigDecimal.equals, so 5.0 and 5.00
        // yield different contributions here and compare unequal in equals.
        result = 29 * result + (this.maxChange != null ? this.maxChange.hashCode() : 0);
        result = 29 * result + (this.maxTender != null ? this.maxTender.hashCode() : 0);
        result = 29 * result + (this.allowChange ? 1 : 0);
        result = 29 * result + (this.minTender != null ? this.minTender.hashCode() : 0);
        result = 29 * result + (this.onlineFloorLimit != null ? this.onlineFloorLimit.hashCode() : 0);
        result = 29 * result + (this.offlineFloorLimit != null ? this.offlineFloorLimit.hashCode() : 0);
        result = 29 * result + (this.offlineCBFloorLimit != null ? this.offlineCBFloorLimit.hashCode() : 0);
        result = 29 * result + (this.onlineCBFloorLimit != null ? this.onlineCBFloorLimit.hashCode() : 0);
        result = 29 * result + (this.maxCashback != null ? this.maxCashback.hashCode() : 0);
        result = 29 * result + (this.maxCashbackOffline != null ? this.maxCashbackOffline.hashCode() : 0);
        result = 29 * result + (this.denominationMultipleId != null ? this.denominationMultipleId.hashCode() : 0);
        result = 29 * result + (this.denominationMultipleName != null ? this.denominationMultipleName.hashCode() : 0);
        result = 29 * result + (this.denominationMultipleValue != null ? this.denominationMultipleValue.hashCode() : 0);
        result = 29 * result + (this.endorse ? 1 : 0);
        result = 29 * result + (this.autoReconcileId != null ? this.autoReconcileId.hashCode() : 0);
        result = 29 * result + (this.autoReconcileCode != null ? this.autoReconcileCode.hashCode() : 0);
        result = 29 * result + (this.autoReconcileName != null ? this.autoReconcileName.hashCode() : 0);
        result = 29 * result + (this.bankingMethodId != null ? this.bankingMethodId.hashCode() : 0);
        result = 29 * result + (this.bankingMethodCode != null ? this.bankingMethodCode.hashCode() : 0);
        result = 29 * result + (this.bankingMethodName != null ? this.bankingMethodName.hashCode() : 0);
        result = 29 * result + (this.oneInNLimit);
        result = 29 * result + (this.useInStaffDiscount ? 1 : 0);
        result = 29 * result + (this.acceptableDenomId != null ? this.acceptableDenomId.hashCode() : 0);
        result = 29 * result + (this.tenderAuthThreshold != null ? this.tenderAuthThreshold.hashCode() : 0);
        result = 29 * result + (this.staffAccountPayIn ? 1 : 0);
        result = 29 * result + (this.paymentGroupId != null ? this.paymentGroupId.hashCode() : 0);
        result = 29 * result + (this.paymentGroupCode != null ? this.paymentGroupCode.hashCode() : 0);
        result = 29 * result + (this.paymentGroupName != null ? this.paymentGroupName.hashCode() : 0);
        result = 29 * result + (this.openDrawer ? 1 : 0);
        result = 29 * result + (this.refundable ? 1 : 0);
        result = 29 * result + (this.showExRate ? 1 : 0);
        result = 29 * result + (this.reconcileQty ? 1 : 0);
        result = 29 * result + (this.bankable ? 1 : 0);
        result = 29 * result + (this.currency != null ? this.currency.hashCode() : 0);
        result = 29 * result + (this.lCount != null ? this.lCount.hashCode() : 0);
        return result;
    }

    /**
     * Compares the current fields one by one and returns false at the first mismatch, so the order
     * of checks only affects how early a difference is found, not the result.
     */
    @Override
    public boolean equals(Object o) {
        // The identity shortcut avoids walking the field list when an object is compared with
        // itself.
        if (this == o) return true;
        // instanceof is false for null, so a null argument returns false here; it also admits
        // subclasses, so a subclass instance can equal a plain one whenever these fields match.
        if (!(o instanceof PaymentMediaOrgUnitLinkDTO)) return false;

        final PaymentMediaOrgUnitLinkDTO paymentMediaOrgUnitLinkDTO = (PaymentMediaOrgUnitLinkDTO) o;

        // Reference fields use a null-aware test: two nulls match, a null against a non-null
        // fails, and otherwise the field's own equals decides, which for keys is the equals of
        // SimplePrimaryKey.
        if (this.paymentMediaId != null ? !this.paymentMediaId.equals(paymentMediaOrgUnitLinkDTO.paymentMediaId) : paymentMediaOrgUnitLinkDTO.paymentMediaId != null) return false;
        if (this.name != null ? !this.name.equals(paymentMediaOrgUnitLinkDTO.name) : paymentMediaOrgUnitLinkDTO.name != null) return false;
        if (this.mediaTypeId != null ? !this.mediaTypeId.equals(paymentMediaOrgUnitLinkDTO.mediaTypeId) : paymentMediaOrgUnitLinkDTO.mediaTypeId != null) return false;
        if (this.mediaTypeName != null ? !this.mediaTypeName.equals(paymentMediaOrgUnitLinkDTO.mediaTypeName) : paymentMediaOrgUnitLinkDTO.mediaTypeName != null) return false;
        if (this.mediaTypeDesc != null ? !this.mediaTypeDesc.equals(paymentMediaOrgUnitLinkDTO.mediaTypeDesc) : paymentMediaOrgUnitLinkDTO.mediaTypeDesc != null) return false;
        if (this.currencyId != null ? !this.currencyId.equals(paymentMediaOrgUnitLinkDTO.currencyId) : paymentMediaOrgUnitLinkDTO.currencyId != null) return false;
        if (this.className != null ? !this.className.equals(paymentMediaOrgUnitLinkDTO.className) : paymentMediaOrgUnitLinkDTO.className != null) return false;
        // Primitive fields compare with !=, so true against false, or 4 against 5, ends the check
        // at once.
        if (this.alwaysEuro != paymentMediaOrgUnitLinkDTO.alwaysEuro) return false;
        if (this.beanstoreMediaNr != paymentMediaOrgUnitLinkDTO.beanstoreMediaNr) return false;
        if (this.orgUnitId != null ? !this.orgUnitId.equals(paymentMediaOrgUnitLinkDTO.orgUnitId) : paymentMediaOrgUnitLinkDTO.orgUnitId != null) return false;
        if (this.orgUnitCode != null ? !this.orgUnitCode.equals(paymentMediaOrgUnitLinkDTO.orgUnitCode) : paymentMediaOrgUnitLinkDTO.orgUnitCode != null) return false;
        if (this.orgUnitName != null ? !this.orgUnitName.equals(paymentMediaOrgUnitLinkDTO.orgUnitName) : paymentMediaOrgUnitLinkDTO.orgUnitName != null) return false;
        if (this.canBeUsed != paymentMediaOrgUnitLinkDTO.canBeUsed) return false;
        if (this.acquirerId != null ? !this.acquirerId.equals(paymentMediaOrgUnitLinkDTO.acquirerId) : paymentMediaOrgUnitLinkDTO.acquirerId != null) return false;
        if (this.acquirerName != null ? !this.acquirerName.equals(paymentMediaOrgUnitLinkDTO.acquirerName) : paymentMediaOrgUnitLinkDTO.acquirerName != null) return false;
        if (this.displaySequence != paymentMediaOrgUnitLinkDTO.displaySequence) return false;
        // maxChange 20 against 20.00 returns false here, because BigDecimal.equals also compares
        // scale; compareTo would treat those two amounts as equal.
        if (this.maxChange != null ? !this.maxChange.equals(paymentMediaOrgUnitLinkDTO.maxChange) : paymentMediaOrgUnitLinkDTO.maxChange != null) return false;
        if (this.maxTender != null ? !this.maxTender.equals(paymentMediaOrgUnitLinkDTO.maxTender) : paymentMediaOrgUnitLinkDTO.maxTender != null) return false;
        if (this.allowChange != paymentMediaOrgUnitLinkDTO.allowChange) return false;
        if (this.minTender != null ? !this.minTender.equals(paymentMediaOrgUnitLinkDTO.minTender) : paymentMediaOrgUnitLinkDTO.minTender != null) return false;
        if (this.onlineFloorLimit != null ? !this.onlineFloorLimit.equals(paymentMediaOrgUnitLinkDTO.onlineFloorLimit) : paymentMediaOrgUnitLinkDTO.onlineFloorLimit != null) return false;
        if (this.offlineFloorLimit != null ? !this.offlineFloorLimit.equals(paymentMediaOrgUnitLinkDTO.offlineFloorLimit) : paymentMediaOrgUnitLinkDTO.offlineFloorLimit != null) return false;
        if (this.offlineCBFloorLimit != null ? !this.offlineCBFloorLimit.equals(paymentMediaOrgUnitLinkDTO.offlineCBFloorLimit) : paymentMediaOrgUnitLinkDTO.offlineCBFloorLimit != null) return false;
        if (this.onlineCBFloorLimit != null ? !this.onlineCBFloorLimit.equals(paymentMediaOrgUnitLinkDTO.onlineCBFloorLimit) : paymentMediaOrgUnitLinkDTO.onlineCBFloorLimit != null) return false;
        if (this.maxCashback != null ? !this.maxCashback.equals(paymentMediaOrgUnitLinkDTO.maxCashback) : paymentMediaOrgUnitLinkDTO.maxCashback != null) return false;
        if (this.maxCashbackOffline != null ? !this.maxCashbackOffline.equals(paymentMediaOrgUnitLinkDTO.maxCashbackOffline) : paymentMediaOrgUnitLinkDTO.maxCashbackOffline != null) return false;
        if (this.denominationMultipleId != null ? !this.denominationMultipleId.equals(paymentMediaOrgUnitLinkDTO.denominationMultipleId) : paymentMediaOrgUnitLinkDTO.denominationMultipleId != null) return false;
        if (this.denominationMultipleName != null ? !this.denominationMultipleName.equals(paymentMediaOrgUnitLinkDTO.denominationMultipleName) : paymentMediaOrgUnitLinkDTO.denominationMultipleName != null) return false;
        if (this.denominationMultipleValue != null ? !this.denominationMultipleValue.equals(paymentMediaOrgUnitLinkDTO.denominationMultipleValue) : paymentMediaOrgUnitLinkDTO.denominationMultipleValue != null) return false;
        if (this.endorse != paymentMediaOrgUnitLinkDTO.endorse) return false;
        if (this.autoReconcileId != null ? !this.autoReconcileId.equals(paymentMediaOrgUnitLinkDTO.autoReconcileId) : paymentMediaOrgUnitLinkDTO.autoReconcileId != null) return false;
        if (this.autoReconcileCode != null ? !this.autoReconcileCode.equals(paymentMediaOrgUnitLinkDTO.autoReconcileCode) : paymentMediaOrgUnitLinkDTO.autoReconcileCode != null) return false;
        if (this.autoReconcileName != null ? !this.autoReconcileName.equals(paymentMediaOrgUnitLinkDTO.autoReconcileName) : paymentMediaOrgUnitLinkDTO.autoReconcileName != null) return false;
        if (this.bankingMethodId != null ? !this.bankingMethodId.equals(paymentMediaOrgUnitLinkDTO.bankingMethodId) : paymentMediaOrgUnitLinkDTO.bankingMethodId != null) return false;
        if (this.bankingMethodCode != null ? !this.bankingMethodCode.equals(paymentMediaOrgUnitLinkDTO.bankingMethodCode) : paymentMediaOrgUnitLinkDTO.bankingMethodCode != null) return false;
        if (this.bankingMethodName != null ? !this.bankingMethodName.equals(paymentMediaOrgUnitLinkDTO.bankingMethodName) : paymentMediaOrgUnitLinkDTO.bankingMethodName != null) return false;
        if (this.oneInNLimit != paymentMediaOrgUnitLinkDTO.oneInNLimit) return false;
        if (this.useInStaffDiscount != paymentMediaOrgUnitLinkDTO.useInStaffDiscount) return false;
        if (this.acceptableDenomId != null ? !this.acceptableDenomId.equals(paymentMediaOrgUnitLinkDTO.acceptableDenomId) : paymentMediaOrgUnitLinkDTO.acceptableDenomId != null) return false;
        if (this.tenderAuthThreshold != null ? !this.tenderAuthThreshold.equals(paymentMediaOrgUnitLinkDTO.tenderAuthThreshold) : paymentMediaOrgUnitLinkDTO.tenderAuthThreshold != null) return false;
        if (this.staffAccountPayIn != paymentMediaOrgUnitLinkDTO.staffAccountPayIn) return false;
        if (this.paymentGroupId != null ? !this.paymentGroupId.equals(paymentMediaOrgUnitLinkDTO.paymentGroupId) : paymentMediaOrgUnitLinkDTO.paymentGroupId != null) return false;
        if (this.paymentGroupCode != null ? !this.paymentGroupCode.equals(paymentMediaOrgUnitLinkDTO.paymentGroupCode) : paymentMediaOrgUnitLinkDTO.paymentGroupCode != null) return false;
        if (this.paymentGroupName != null ? !this.paymentGroupName.equals(paymentMediaOrgUnitLinkDTO.paymentGroupName) : paymentMediaOrgUnitLinkDTO.paymentGroupName != null) return false;
        if (this.openDrawer != paymentMediaOrgUnitLinkDTO.openDrawer) return false;
        if (this.refundable != paymentMediaOrgUnitLinkDTO.refundable) return false;
        if (this.showExRate != paymentMediaOrgUnitLinkDTO.showExRate) return false;
        if (this.reconcileQty != paymentMediaOrgUnitLinkDTO.reconcileQty) return false;
        if (this.bankable != paymentMediaOrgUnitLinkDTO.bankable) return false;
        // currency is compared as text, independently of the currencyId check above.
        if (this.currency != null ? !this.currency.equals(paymentMediaOrgUnitLinkDTO.currency) : paymentMediaOrgUnitLinkDTO.currency != null) return false;
        if (this.lCount != null ? !this.lCount.equals(paymentMediaOrgUnitLinkDTO.lCount) : paymentMediaOrgUnitLinkDTO.lCount != null) return false;

        // Reached only when every compared current field matched; old_ values and the inherited
        // action, modified and persisted state play no part.
        return true;
    }

    /**
     * Current key, narrowed to SimplePrimaryKey by its setter. Being protected, it can be assigned
     * directly by subclasses and classes in this package, which bypasses setModified.
     */
    protected SimplePrimaryKey paymentMediaId;
    /**
     * Baseline key, written inside this class only by setOldPaymentMediaId and shown in brackets
     * by toString.
     */
    protected SimplePrimaryKey old_paymentMediaId;

    protected String name;
    protected String old_name;

    protected SimplePrimaryKey mediaTypeId;
    protected SimplePrimaryKey old_mediaTypeId;

    protected String mediaTypeName;
    protected String old_mediaTypeName;

    protected String mediaTypeDesc;
    protected String old_mediaTypeDesc;

    protected SimplePrimaryKey currencyId;
    protected SimplePrimaryKey old_currencyId;

    protected String className;
    protected String old_className;

    /**
     * Primitive pair: old_alwaysEuro defaults to false, the same as an explicitly stored false.
     */
    protected boolean alwaysEuro;
    protected boolean old_alwaysEuro;

    /**
     * Both ints default to 0; the current one is added unchanged in hashCode and compared with !=
     * in equals.
     */
    protected int beanstoreMediaNr;
    protected int old_beanstoreMediaNr;

    protected SimplePrimaryKey orgUnitId;
    protected SimplePrimaryKey old_orgUnitId;

    protected String orgUnitCode;
    protected String old_orgUnitCode;

    protected String orgUnitName;
    protected String old_orgUnitName;

    protected boolean canBeUsed;
    protected boolean old_canBeUsed;

    protected SimplePrimaryKey acquirerId;
    protected SimplePrimaryKey old_acquirerId;

    protected String acquirerName;
    protected String old_acquirerName;

    protected int displaySequence;
    protected int old_displaySequence;

    /**
     * Amounts in this class are BigDecimal and keep whatever scale the caller supplied, which
     * matters for equals and hashCode.
     */
    protected BigDecimal maxChange;
    protected BigDecimal old_maxChange;

    protected BigDecimal maxTender;
    protected BigDecimal old_maxTender;

    protected boolean allowChange;
    protected boolean old_allowChange;

    protected BigDecimal minTender;
    protected BigDecimal old_minTender;

    protected BigDecimal onlineFloorLimit;
    protected BigDecimal old_onlineFloorLimit;

    protected BigDecimal offlineFloorLimit;
    protected BigDecimal old_offlineFloorLimit;

    protected BigDecimal offlineCBFloorLimit;
    protected BigDecimal old_offlineCBFloorLimit;

    protected BigDecimal onlineCBFloorLimit;
    protected BigDecimal old_onlineCBFloorLimit;

    protected BigDecimal maxCashback;
    protected BigDecimal old_maxCashback;

    protected BigDecimal maxCashbackOffline;
    protected BigDecimal old_maxCashbackOffline;

    protected SimplePrimaryKey denominationMultipleId;
    protected SimplePrimaryKey old_denominationMultipleId;

    protected String denominationMultipleName;
    protected String old_denominationMultipleName;

    protected BigDecimal denominationMultipleValue;
    protected BigDecimal old_denominationMultipleValue;

    protected boolean endorse;
    protected boolean old_endorse;

    protected SimplePrimaryKey autoReconcileId;
    protected SimplePrimaryKey old_autoReconcileId;

    protected String autoReconcileCode;
    protected String old_autoReconcileCode;

    protected String autoReconcileName;
    protected String old_autoReconcileName;

    protected SimplePrimaryKey bankingMethodId;
    protected SimplePrimaryKey old_bankingMethodId;

    protected String bankingMethodCode;
    protected String old_bankingMethodCode;

    protected String bankingMethodName;
    protected String old_bankingMethodName;

    protected int oneInNLimit;
    protected int old_oneInNLimit;

    protected boolean useInStaffDiscount;
    protected boolean old_useInStaffDiscount;

    /**
     * Key with no matching code or name field; compared through SimplePrimaryKey.equals.
     */
    protected SimplePrimaryKey acceptableDenomId;
    protected SimplePrimaryKey old_acceptableDenomId;

    protected BigDecimal tenderAuthThreshold;
    protected BigDecimal old_tenderAuthThreshold;

    protected boolean staffAccountPayIn;
    protected boolean old_staffAccountPayIn;

    protected SimplePrimaryKey paymentGroupId;
    protected SimplePrimaryKey old_paymentGroupId;

    protected String paymentGroupCode;
    protected String old_paymentGroupCode;

    protected String paymentGroupName;
    protected String old_paymentGroupName;

    protected boolean openDrawer;
    protected boolean old_openDrawer;

    protected boolean refundable;
    protected boolean old_refundable;

    protected boolean showExRate;
    protected boolean old_showExRate;

    protected boolean reconcileQty;
    protected boolean old_reconcileQty;

    protected boolean bankable;
    protected boolean old_bankable;

    /**
     * Text currency kept apart from currencyId; both pairs are printed and the current one is
     * compared.
     */
    protected String currency;
    protected String old_currency;

    /**
     * Its setter overrides a supertype method, so this field may be written by code that knows the
     * entity only through that supertype.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

}
