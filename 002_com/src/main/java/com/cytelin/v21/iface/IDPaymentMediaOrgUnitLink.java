/*
 * Holds how one payment media is set up for one org unit: tender, change, cashback and floor
 * limits as ICurrency, switches for use and reversal, and BigDecimal values for acquirer, banking
 * method and groups. getOrgUnit is its only getter.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;

/**
 * A payment media org unit link row of the corporate database.
 */
public interface IDPaymentMediaOrgUnitLink extends IData
{
    public void setAcceptableDenom(BigDecimal acceptableDenom);

    public void setAcquirer(BigDecimal acquirer);

    public void setAddrCapture(boolean addrCapture);

    public void setAllowChange(boolean allowChange);

    /**
     * autoReconcile takes a BigDecimal here, while IDOutlet.setAutoReconcile takes a boolean.
     */
    public void setAutoReconcile(BigDecimal autoReconcile);

    public void setAvailableForPickup(boolean availableForPickup);

    public void setBankingMethod(BigDecimal bankingMethod);

    public void setCanBeUsed(boolean canBeUsed);

    public void setDenominationMultipleId(BigDecimal denominationMultipleId);

    public void setDisplaySequence(int displaySequence);

    public void setEndorse(boolean endorse);

    public void setIsReversable(boolean isReversable);

    /**
     * Online and offline limits, and cashback and plain floor limits, are separate ICurrency
     * values, so each must be set on its own.
     */
    public void setMaxCashback(ICurrency maxCashback);

    public void setMaxCashbackOffline(ICurrency maxCashbackOffline);

    public void setMaxChange(ICurrency maxChange);

    public void setMaxTender(ICurrency maxTender);

    public void setMinTender(ICurrency minTender);

    public void setOfflineCBFloorLimit(ICurrency offlineCBFloorLimit);

    public void setOfflineFloorLimit(ICurrency offlineFloorLimit);

    /**
     * An int, unlike the ICurrency limits around it.
     */
    public void setOneInNLimit(int oneInNLimit);

    public void setOnlineCBFloorLimit(ICurrency onlineCBFloorLimit);

    public void setOnlineFloorLimit(ICurrency onlineFloorLimit);

    public BigDecimal getOrgUnit();
    public void setOrgUnit(BigDecimal orgUnit);

    public void setPaymentMedia(BigDecimal paymentMedia);

    public void setStaffAccountPayIn(boolean staffAccountPayIn);

    public void setTenderAuthThreshold(ICurrency tenderAuthThreshold);

    public void setUseInStaffDiscount(boolean useInStaffDiscount);

    public void setValcIdPaymGroup(BigDecimal valcIdPaymGroup);

    public Object clone();
}
