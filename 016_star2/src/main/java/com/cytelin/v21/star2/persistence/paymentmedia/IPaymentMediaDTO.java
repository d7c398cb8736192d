/*
 * Read view of one payment media record, and the type the DAO's getDetailedById casts its detailed
 * query result to. Name, media number, display text, display sequence, pickup availability, class
 * name and the two int constants are only read here; their setters live on IPaymentMediaPI, which
 * extends this interface and is the type the payment media save, saveAll and deleteAll accept.
 * Most other limits, flags and linked records can be set through either view.
 */
package com.cytelin.v21.star2.persistence.paymentmedia;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.currency.ICurrencyPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;

public interface IPaymentMediaDTO extends IPersistenceEntity {

    String getName();

    /**
     * The DAO's findByMediaNumber matches on this number together with the store, the company and,
     * when present, the zone of the org unit.
     */
    int getBsMediaNumber();

    String getDisplayText();

    int getDisplaySequence();

    /**
     * Kept apart from getBankingMethod, which returns a validation code record; this int form has
     * no setter here, only on IPaymentMediaPI.
     */
    int getBankingMethodConstant();

    /**
     * Read-only on this view; fetchPaymentMedia with pickupOnly set adds availableForPickup 1 to
     * the query parameters.
     */
    boolean getAvailableForPickup();

    /**
     * Kept apart from getAutoReconcile, which returns a validation code record; this int form is
     * set only through IPaymentMediaPI.
     */
    int getAutoReconcileConstant();

    ICurrencyPI getLegt();

    void setLegt(ICurrencyPI legt);

    BigDecimal getMaxTenderValue();

    void setMaxTenderValue(BigDecimal maxTenderValue);

    PrimaryKey getCardKey();

    void setCardKey(PrimaryKey cardKey);

    String getCardName();

    void setCardName(String cardName);

    String getCardDescription();

    void setCardDescription(String cardDescription);

    boolean getAlwaysEuro();

    void setAlwaysEuro(boolean alwaysEuro);

    /**
     * Read-only here; it is set through IPaymentMediaPI.setClassName.
     */
    String getClassName();

    IOrganisationalUnitPI getOrgUnit();

    void setOrgUnit(IOrganisationalUnitPI orgUnit);

    int getRefundPriority();

    void setRefundPriority(int refundPriority);

    int getChangePriority();

    void setChangePriority(int changePriority);

    boolean isAccountPaymentAllowed();

    void setAccountPaymentAllowed(boolean accountPaymentAllowed);

    boolean isStaffWasteAllowed();

    void setStaffWasteAllowed(boolean staffWasteAllowed);

    boolean isShowReconcileDifference();

    void setShowReconcileDifference(boolean showReconcileDifference);

    boolean isCaptureAddress();

    void setCaptureAddress(boolean captureAddress);

    boolean isReversable();

    void setReversable(boolean reversable);

    boolean isStaffDiscountAllowed();

    void setStaffDiscountAllowed(boolean staffDiscountAllowed);

    boolean isAllowChange();

    void setAllowChange(boolean allowChange);

    boolean isAllowStaffAccount();

    void setAllowStaffAccount(boolean allowStaffAccount);

    boolean isCanBeUsed();

    void setCanBeUsed(boolean canBeUsed);

    boolean isEndorse();

    void setEndorse(boolean endorse);

    int getAuthFrequency();

    void setAuthFrequency(int authFrequency);

    int getMaxChange();

    void setMaxChange(int maxChange);

    int getMaxTender();

    void setMaxTender(int maxTender);

    int getAuthMaxTender();

    void setAuthMaxTender(int authMaxTender);

    int getMinTender();

    void setMinTender(int minTender);

    int getMaxOnlineCashback();

    void setMaxOnlineCashback(int maxCashback);

    int getMaxOfflineCashback();

    void setMaxOfflineCashback(int maxCashback);

    /**
     * Write-only on this view: the getter, which returns the same SimplePrimaryKey type, is
     * declared only on IPaymentMediaPI.
     */
    void setAcceptableCurrency(SimplePrimaryKey acceptableCurrency);

    IValidationCodePI getAutoReconcile();

    void setAutoReconcile(IValidationCodePI autoReconcile);

    IValidationCodePI getBankingMethod();

    void setBankingMethod(IValidationCodePI bankingMethod);

    int getFloorLimitOnline();

    void setFloorLimitOnline(int floorLimit);

    int getFloorLimitOffline();

    void setFloorLimitOffline(int floorLimit);

    int getCashBackFloorLimitOnline();

    void setCashBackFloorLimitOnline(int floorLimit);

    int getCashBackFloorLimitOffline();

    void setCashBackFloorLimitOffline(int floorLimit);

    PrimaryKey getCashBackMultipleId();

    void setCashBackMultipleId(PrimaryKey cashBackMultipleKey);
}
