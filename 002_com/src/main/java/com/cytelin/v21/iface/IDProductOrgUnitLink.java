/*
 * Describes one product org unit link record, tying a prod id to an orgu id and carrying a return
 * orgu id, selm and valc ids, many boolean switches for discounts, refunds, stock and service
 * charges, and price, rental and capture constants. Only handling, id, orgu id, price constant,
 * price control, price update control, selm id, tax group list and valc status id can be read
 * back; every other field is set-only.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A product org unit link row of the corporate database.
 */
public interface IDProductOrgUnitLink extends IData
{
    public void setCaptureAddress(int captureAddress);

    public void setDiscountable(boolean discountable);

    public void setExtraRefund(boolean extraRefund);

    public void setForceQuantity(boolean forceQuantity);

    public BigDecimal getHandling();
    public void setHandling(BigDecimal handling);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setLoyaltyProduct(boolean loyaltyProduct);

    public void setNormalStock(boolean normalStock);

    public void setNormallyAvailable(boolean normallyAvailable);

    public BigDecimal getOrguId();
    public void setOrguId(BigDecimal orguId);

    public void setOrguReturnId(BigDecimal orguReturnId);

    public void setPrePriced(boolean prePriced);

    public BigDecimal getPriceConstant();
    public void setPriceConstant(BigDecimal priceConstant);

    public int getPriceControl();
    public void setPriceControl(int priceControl);

    public int getPriceUpdateControl();
    public void setPriceUpdateControl(int priceUpdateControl);

    public void setProdId(BigDecimal prodId);

    public void setQuantitySale(boolean quantitySale);

    public void setRefundable(boolean refundable);

    public void setRentalConstant(int rentalConstant);

    public void setRepeatSale(boolean repeatSale);

    public BigDecimal getSelmId();
    public void setSelmId(BigDecimal selmId);

    public void setServiceAge(boolean serviceAge);

    public void setServiceAtLineLevel(boolean serviceAtLineLevel);

    public void setServiceChargeDiscount(boolean serviceChargeDiscount);

    public void setServiceChargeRefund(boolean serviceChargeRefund);

    public void setServiceChargeTotal(boolean serviceChargeTotal);

    public void setServiceCustomerNotPresent(boolean serviceCustomerNotPresent);

    public void setServiceItemStaffDiscount(boolean serviceItemStaffDiscount);

    public void setServiceReceipt(boolean serviceReceipt);

    public void setServiceTime(boolean serviceTime);

    public void setStaffDiscountCat(BigDecimal staffDiscountCat);

    public void setStaffDiscountable(boolean staffDiscountable);

    /**
     * Stock count tolerance is the only double field here; the others are booleans, ints,
     * BigDecimals or the tax group String.
     */
    public void setStockCountTolerance(double stockCountTolerance);

    /**
     * Tax groups are held as one String rather than separate fields, so callers read and write the
     * whole list at once; this type does not fix its format.
     */
    public String getTaxGroupList();
    public void setTaxGroupList(String taxGroupList);

    public void setTxnDiscountable(boolean txnDiscountable);

    public void setValcIdMethodOfSupply(BigDecimal valcIdMethodOfSupply);

    public void setValcIdProdRisk(BigDecimal valcIdProdRisk);

    public BigDecimal getValcIdStatus();
    public void setValcIdStatus(BigDecimal valcIdStatus);

    /**
     * Public so a link can be copied through this type; the Object result must be cast back.
     */
    public Object clone();
}
