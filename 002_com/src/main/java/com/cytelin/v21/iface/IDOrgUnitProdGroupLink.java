/*
 * Holds the settings for one pairing of an org unit and a product group: many boolean switches,
 * limits as ICurrency, margins and tolerances as double, and int codes. Only getOrgUnitId and
 * getPriceUpdateControl read values back; every other field here is write-only through this type.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;

/**
 * An org unit prod group link row of the corporate database.
 */
public interface IDOrgUnitProdGroupLink extends IData
{
    public void setAddressCapture(boolean addressCapture);

    public void setCanDiscount(boolean canDiscount);

    public void setCanPriceBeOveridden(boolean canPriceBeOveridden);

    public void setCanProdGroupSale(boolean canProdGroupSale);

    public void setCanStaffDiscount(boolean canStaffDiscount);

    public void setCanTxnDiscount(boolean canTxnDiscount);

    public void setDelNoteFormat(int delNoteFormat);

    public void setEmbedPriceOveride(boolean embedPriceOveride);

    /**
     * A double holds a margin such as 0.1 only as the nearest binary fraction, unlike the
     * BigDecimal maxDiscPercent, so sums of margins can drift in the last digits.
     */
    public void setExpectedMargin(double expectedMargin);

    public void setForceQty(boolean forceQty);

    public void setFractionalQty(boolean fractionalQty);

    /**
     * halo takes an ICurrency, as lalo and maxDiscValue do, not a BigDecimal.
     */
    public void setHalo(ICurrency halo);

    public void setId(BigDecimal id);

    public void setLabelsRequired(boolean labelsRequired);

    public void setLalo(ICurrency lalo);

    public void setLoyaltyProd(boolean loyaltyProd);

    public void setMarginTolerance(double marginTolerance);

    /**
     * The percentage limit is a BigDecimal while the value limit at setMaxDiscValue is an
     * ICurrency; the two are set separately.
     */
    public void setMaxDiscPercent(BigDecimal maxDiscPercent);

    public void setMaxDiscValue(ICurrency maxDiscValue);

    public void setMerchFormat(BigDecimal merchFormat);

    public void setOpenPrice(boolean openPrice);

    /**
     * Its name matches the first parameter of IDOrgUnitProdGroupLinkLookup.fetchEqual, and
     * prodGroupId below matches the second.
     */
    public BigDecimal getOrgUnitId();
    public void setOrgUnitId(BigDecimal orgUnitId);

    public void setPriceConstant(int priceConstant);

    public int getPriceUpdateControl();
    public void setPriceUpdateControl(int priceUpdateControl);

    public void setPrintCustReceipt(boolean printCustReceipt);

    public void setPrintDelNote(boolean printDelNote);

    public void setPrintDispatchNote(boolean printDispatchNote);

    public void setPrintDistAdvNote(boolean printDistAdvNote);

    public void setPrintStockRevalueDoc(boolean printStockRevalueDoc);

    public void setProdGroupId(BigDecimal prodGroupId);

    public void setRecordStock(boolean recordStock);

    public void setRefundable(boolean refundable);

    public void setSalesPerDept(boolean salesPerDept);

    public void setSalesPerPrint(boolean salesPerPrint);

    public void setSalesPerReq(boolean salesPerReq);

    public void setSkuType(int skuType);

    public void setSource(String source);

    public void setStockCountTolerance(double stockCountTolerance);

    public void setTaxGroup(String taxGroup);

    public void setUnknownProd(boolean unknownProd);

    public void setUsesSeasons(boolean usesSeasons);

    public Object clone();
}
