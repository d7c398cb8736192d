/*
 * Declares a purchase line row whose members, apart from clone, are all setters, so nothing can be
 * read back through this interface. poHeaderId links the line to its header. Quantities and
 * caseSize are doubles. Prices, costs and invoiced or received values take ICurrency. Event times
 * take LocalTimestamp. Several yes-or-no flags are plain booleans.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A purchase line row of the corporate database.
 */
public interface IDPurchaseLine extends IData
{
    /**
     * The dispatch, arrival, receipt, modification and transaction times all take a full
     * LocalTimestamp, not a date only.
     */
    public void setActualDespDate(LocalTimestamp actualDespDate);

    public void setApproved(boolean approved);

    public void setCancelCodeValcId(BigDecimal cancelCodeValcId);

    public void setCarrierRef(String carrierRef);

    /**
     * The case size is a double, like the ordered and cancelled quantities, not a BigDecimal.
     */
    public void setCaseSize(double caseSize);

    public void setCompanyId(BigDecimal companyId);

    public void setConfDelvBy(String confDelvBy);

    /**
     * Standard price, price, unit cost, invoiced value and received value all take ICurrency,
     * apart from the value setter, which takes a String.
     */
    public void setCurrStPrice(ICurrency currStPrice);

    public void setEstArrDate(LocalTimestamp estArrDate);

    public void setEstDespDate(LocalTimestamp estDespDate);

    public void setFreeText(String freeText);

    public void setId(BigDecimal id);

    public void setLastAmendUserId(BigDecimal lastAmendUserId);

    public void setLegalTenderId(BigDecimal legalTenderId);

    public void setLineNumber(int lineNumber);

    public void setModifiedDate(LocalTimestamp modifiedDate);

    public void setNomLedgerCode(String nomLedgerCode);

    public void setOrderNumber(String orderNumber);

    public void setOrderPrefix(String orderPrefix);

    public void setOrguIdOrdering(BigDecimal orguIdOrdering);

    public void setOrguIdSale(BigDecimal orguIdSale);

    /**
     * Takes the id of the purchase header this line belongs to.
     */
    public void setPoHeaderId(BigDecimal poHeaderId);

    public void setPrice(ICurrency price);

    public void setPriceChecked(boolean priceChecked);

    public void setProdColour(String prodColour);

    public void setProdSize(String prodSize);

    public void setProductId(BigDecimal productId);

    public void setPuopId(BigDecimal puopId);

    /**
     * The cancelled and ordered quantities are set separately; nothing in this interface derives
     * one from the other.
     */
    public void setQtyCancelled(double qtyCancelled);

    public void setQtyOrdered(double qtyOrdered);

    public void setReceivedDate(LocalTimestamp receivedDate);

    public void setSellingCodeId(BigDecimal sellingCodeId);

    public void setShipMethod(String shipMethod);

    public void setSpecialBuy(boolean specialBuy);

    public void setSuppProductCode(String suppProductCode);

    public void setTaxId(BigDecimal taxId);

    public void setToBeAdvised(boolean toBeAdvised);

    public void setTransDate(LocalTimestamp transDate);

    public void setTransNumber(String transNumber);

    public void setTransType(String transType);

    public void setUnitCost(ICurrency unitCost);

    public void setUnomId(BigDecimal unomId);

    public void setValcIdStatus(BigDecimal valcIdStatus);

    public void setValue(String value);

    public void setValueInvoiced(ICurrency valueInvoiced);

    public void setValueReceived(ICurrency valueReceived);

    /**
     * Takes a plain int version number for the line.
     */
    public void setVersionModified(int versionModified);

    /**
     * Returns Object, so callers must cast the copy to IDPurchaseLine.
     */
    public Object clone();
}
