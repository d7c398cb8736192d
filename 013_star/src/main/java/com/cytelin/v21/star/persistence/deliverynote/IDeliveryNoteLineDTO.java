/*
 * Declares the persistence record for one delivery note line as paired getters and setters on top
 * of IPersistenceEntity. Most links to other records travel as PrimaryKey values: delivery note,
 * consignment, product, currency, locations, stock owner and units of measure. Supplier, units of
 * measure, the purchase order line link and status can also be read or set as domain objects. For
 * units of measure the key form and the object form sit side by side, and only the object getters
 * declare a BOException, so code that needs just the key avoids that checked exception.
 */
package com.cytelin.v21.star.persistence.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLinePurchaseOrderLineLink;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLineStatus;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public interface IDeliveryNoteLineDTO
    extends IPersistenceEntity
{
    /**
     * No object accessor is declared for the consignment or the delivery note; both are available
     * here only as keys.
     */
    public PrimaryKey getConsignment();

    public PrimaryKey getDeliveryNote();

    public void setDeliveryNote(PrimaryKey deliveryNote);

    public void setConsignment(PrimaryKey vConsignmentNumber);

    public int getLineNumber();

    public void setLineNumber(int vLineNumber);

    public PrimaryKey getProduct();

    public void setProduct(PrimaryKey vProductNumber);

    public INewSupplier getSupplier();

    /**
     * Supplier can be set from a domain INewSupplier or, in the next method, from a persistence
     * SupplierDTO, but getSupplier hands back only the domain form.
     */
    public void setSupplier(INewSupplier vSupplierple);

    public void setSupplierFromDTO(com.cytelin.v21.star.persistence.supplier.SupplierDTO vSupplierple);

    public PrimaryKey getSellingCode();

    public void setSellingCode(PrimaryKey vSellingCode);

    public BigDecimal getRetailPrice();

    public void setRetailPrice(BigDecimal vRetailPrice);

    public BigDecimal getCurrentStorePrice();

    public void setCurrentStorePrice(BigDecimal vCurrentStorePrice);

    public PrimaryKey getCurrency();

    public void setCurrency(PrimaryKey vCurrencyCode);

    public String getPoNumber();

    public void setPoNumber(String vPurchaseOrderNumber);

    public String getCoNumber();

    public void setCoNumber(String vContractNumber);

    /**
     * Ordered and expected units are whole int counts, received units are a BigDecimal so
     * fractional quantities fit, and count units is an Integer that, unlike the others, can hold
     * null.
     */
    public int getOrderedUnits();

    public void setOrderedUnits(int vOrderedUnits);

    public int getExpectedUnits();

    public void setExpectedUnits(int vExpectedUnits);

    public BigDecimal getReceivedUnits();

    public void setReceivedUnits(BigDecimal vReceivedUnits);

    public Integer getCountUnits();

    public void setCountUnits(Integer vCountUnits);

    public Date getShipDate();

    public void setShipDate(Date vShipDate);

    public Date getDeliveryDate();

    public void setDeliveryDate(Date vDeliveryDate);

    public Date getDateCreated();

    public void setDateCreated(Date vDateCreated);

    public Date getDateModified();

    public void setDateModified(Date vDateModified);

    public Date getCheckedDate();

    public void setCheckedDate(Date vDateChecked);

    public String getAllocatedNumber();

    public void setAllocatedNumber(String vAllocatedNumber);

    public BigDecimal getCostPrice();

    public void setCostPrice(BigDecimal vCostPrice);

    public String getInstructions();

    public void setInstructions(String vInstructions);

    public PrimaryKey getAmendedBy();

    public void setAmendedBy(PrimaryKey vAmendedUser);

    public PrimaryKey getStockOwnType();

    public void setStockOwnType(PrimaryKey vStockOwnType);

    public PrimaryKey getStockOwnKey();

    public void setStockOwnKey(PrimaryKey vStockOwnKey);

    public Date getStatusDate();

    public void setStatusDate(Date vStatusDate);

    public boolean isPriceChecked();

    public void setPriceChecked(boolean vPriceChecked);

    public PrimaryKey getAccountingMethod();

    public void setAccountingMethod(PrimaryKey vAccountingMethod);

    /**
     * These three amounts mirror the ordered, expected and received quantities. Nothing in this
     * interface ties an amount to its quantity, so a change to one should be matched by a change
     * to the other.
     */
    public BigDecimal getOrderedValue();

    public void setOrderedValue(BigDecimal vOrderedValue);

    public BigDecimal getExpectedValue();

    public void setExpectedValue(BigDecimal vExpectedValue);

    public BigDecimal getReceivedValue();

    public void setReceivedValue(BigDecimal vReceivedValue);

    public Date getDatePublished();

    public void setDatePublished(Date vDatePublished);

    public boolean isLabelRequired();

    public void setLabelRequired(boolean vLabelRequired);

    public boolean isExternallyOwnedStock();

    public void setExternallyOwnedStock(boolean vExternallyOwnedStock);


    public PrimaryKey getTport_fmt();

    public void setTport_fmt(PrimaryKey tport_fmt);

    public PrimaryKey getLocationFrom();

    public void setLocationFrom(PrimaryKey locationFrom);

    /**
     * The purchase order and contract line numbers are plain Strings, separate from the keyed
     * purchase order line link declared further down.
     */
    public String getPurchaseOrderLineNumber();

    public void setPurchaseOrderLineNumber(String nriToBlgControlNumber);

    public String getCoLineNumber();

    public void setCoLineNumber(String coLineNumber);

    public PrimaryKey getLocationTo();

    public void setLocationTo(PrimaryKey locationTo);

    public String getSupplierProductCode();

    public void setSupplierProductCode(String supplierProductNumber);

    public String getPromotionCode();

    public void setPromotionCode(String promotionNumber);

    public String getCustomerCode();

    public void setCustomerCode(String customerNumber);

    public String getCustomerName();

    public void setCustomerName(String customerName);

    public PrimaryKey getStockCondition();

    public void setStockCondition(PrimaryKey stockCondition);

    public PrimaryKey getStockCategory();

    public void setStockCategory(PrimaryKey stockCategory);

    public String getSubstProduct();

    public void setSubstProduct(String substProductNumber);

    public BigDecimal getContents();

    public void setContents(BigDecimal contents);


    public PrimaryKey getTakenOn();

    public void setTakenOn(PrimaryKey taken_on);

    /**
     * The BOException declared here and on getOuterUnitOfMeasure is a different class from the
     * BOException the purchase order line link DTO declares, so check which one a catch block
     * names.
     */
    public com.cytelin.v21.star.domain.product.IUnitOfMeasure getInnerUnitOfMeasure()
        throws com.itellium.jack.bo.BOException;

    public void setInnerUnitOfMeasure(com.cytelin.v21.star.domain.product.IUnitOfMeasure vInnerUnitOfMeasure);

    public void setOuterUnitOfMeasure(com.cytelin.v21.star.domain.product.IUnitOfMeasure vOuterUnitOfMeasure);

    public com.cytelin.v21.star.domain.product.IUnitOfMeasure getOuterUnitOfMeasure() throws BOException;

    /**
     * Key accessors declare no exception. Setting a key and setting the matching object are
     * separate calls, and this interface does not say whether one updates the other.
     */
    public PrimaryKey getOuterUnitOfMeasureKey();

    public void setOuterUnitOfMeasureKey(PrimaryKey unit_of_measure_outer);

    public PrimaryKey getInnerUnitOfMeasureKey();

    public void setInnerUnitOfMeasureKey(PrimaryKey unit_of_measure_inner);

    /**
     * The purchase order line link is exposed as the domain
     * IDeliveryNoteLinePurchaseOrderLineLink, not as the link DTO declared in this package.
     */
    public IDeliveryNoteLinePurchaseOrderLineLink getPurchaseOrderLineLink();

    public void setPurchaseOrderLineLink(IDeliveryNoteLinePurchaseOrderLineLink purchaseOrderLineLink);

    /**
     * Status is read as an IDeliveryNoteLineStatus but written as an IValidationCode, so the
     * getter and setter of this pair do not share a type.
     */
    public IDeliveryNoteLineStatus getStatus();

    public void setStatus(IValidationCode status);

}
