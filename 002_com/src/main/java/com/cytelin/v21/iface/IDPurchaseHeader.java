/*
 * Declares a purchase header row with many set-only fields and one getter, getId. Point-in-time
 * events such as creation, confirmation, cancellation, modification and last delivery take
 * LocalTimestamp. deliveryDate and raisedDate take a date-only LocalDate. Money amounts use
 * ICurrency, while discountPercent and the many ids use BigDecimal. clone returns Object and needs
 * a cast back to IDPurchaseHeader.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A purchase header row of the corporate database.
 */
public interface IDPurchaseHeader extends IData
{
    public void setApproved(boolean approved);

    public void setCancelCodeValcId(BigDecimal cancelCodeValcId);

    /**
     * This setter takes a full timestamp, while the delivery and raised dates below take a date
     * only.
     */
    public void setCancelledDate(LocalTimestamp cancelledDate);

    public void setCompanyId(BigDecimal companyId);

    public void setConfirmDate(LocalTimestamp confirmDate);

    public void setCreatedDate(LocalTimestamp createdDate);

    /**
     * The delivery address is held as four separate free-text lines, with name, two phones and
     * post code in fields of their own.
     */
    public void setDeliveryAddr1(String deliveryAddr1);

    public void setDeliveryAddr2(String deliveryAddr2);

    public void setDeliveryAddr3(String deliveryAddr3);

    public void setDeliveryAddr4(String deliveryAddr4);

    public void setDeliveryDate(LocalDate deliveryDate);

    public void setDeliveryName(String deliveryName);

    public void setDeliveryPhone1(String deliveryPhone1);

    public void setDeliveryPhone2(String deliveryPhone2);

    public void setDeliveryPostCode(String deliveryPostCode);

    public void setDiscountCode(String discountCode);

    /**
     * The discount is stored in two ways: a BigDecimal percentage here and an ICurrency value
     * next.
     */
    public void setDiscountPercent(BigDecimal discountPercent);

    public void setDiscountValue(ICurrency discountValue);

    /**
     * getId is the one getter declared on this header, so callers can read the key they link
     * purchase lines to.
     */
    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setLastAmendUserId(BigDecimal lastAmendUserId);

    public void setLastDeliveredDate(LocalTimestamp lastDeliveredDate);

    public void setModifiedDate(LocalTimestamp modifiedDate);

    public void setNomLedgerCode(String nomLedgerCode);

    public void setOrderNumber(String orderNumber);

    public void setOrderPrefix(String orderPrefix);

    /**
     * Three separate organisation unit ids are kept, one each for delivery, ordering and sale.
     */
    public void setOrguIdDelivery(BigDecimal orguIdDelivery);

    public void setOrguIdOrdering(BigDecimal orguIdOrdering);

    public void setOrguIdSale(BigDecimal orguIdSale);

    public void setPoSubTypeId(BigDecimal poSubTypeId);

    public void setPoTypeId(BigDecimal poTypeId);

    public void setPrepayment(String prepayment);

    public void setPrintCopyNo(int printCopyNo);

    public void setProductGroupId(BigDecimal productGroupId);

    public void setRaisedDate(LocalDate raisedDate);

    public void setSettlementId(BigDecimal settlementId);

    public void setSuppAddrId(BigDecimal suppAddrId);

    public void setSuppCommentsValcId(BigDecimal suppCommentsValcId);

    public void setSuppInstructions(String suppInstructions);

    public void setSupplierContact(String supplierContact);

    public void setSupplierId(BigDecimal supplierId);

    public void setSupplierRef(String supplierRef);

    public void setUserIdOper(BigDecimal userIdOper);

    public void setUserIdOrig(BigDecimal userIdOrig);

    public void setValcIdStatus(BigDecimal valcIdStatus);

    public void setValueNett(ICurrency valueNett);

    /**
     * The two version fields are plain ints, set on their own; nothing here ties versionApproved
     * to version.
     */
    public void setVersion(int version);

    public void setVersionApproved(int versionApproved);

    public void setWarehouseRemark(String warehouseRemark);

    /**
     * Returns Object, so callers must cast the copy to IDPurchaseHeader.
     */
    public Object clone();
}
