/*
 * Defines the properties stored for a purchase-order header: company and organisational units,
 * supplier, users, dates, delivery address, discounts, money totals, status integers and the
 * order's lines. Related records are held in two ways: as domain objects such as ISupplier or
 * IUser, or only as a PrimaryKey. Reading a PrimaryKey property yields a key, not a loaded record.
 * IPurchaseOrderPI extends this contract, and PurchaseOrderDAO saves and loads it.
 */
package com.cytelin.v21.star2.persistence.purchaseorder;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrderLine;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrderType;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface IPurchaseOrderDTO extends IPersistenceEntity
{
   ICompany getCompany();

   void setCompany(ICompany company);

   IOrganisationalUnit getOrderedBy();

   void setOrderedBy(IOrganisationalUnit orderedBy);

   IOrganisationalUnit getDeliveredTo();

   void setDeliveredTo(IOrganisationalUnit deliveredTo);

   Date getCreated();

   void setCreated(Date date);

   Date getDateRaised();

   void setDateRaised(Date dateRaised);

   IPurchaseOrderType getType();

   void setType(IPurchaseOrderType type);

   /**
    * Prefix and number together identify an order, but PurchaseOrderDAO.fetchByNumber looks an
    * order up by the number alone.
    */
   String getPrefix();

   void setPrefix(String prefix);

   Long getNumber();

   void setNumber(Long number);

   /**
    * Version is a Long while getApprovedVersion is an int. Boxed, Long.equals(Integer) is always
    * false, so convert one side before comparing.
    */
   Long getVersion();

   void setVersion(Long version);

   boolean isApproved();

   void setApproved(boolean approved);

   int getApprovedVersion();

   void setApprovedVersion(int approvedVersion);

   IOrganisationalUnit getSaleOrganisation();

   void setSaleOrganisation(IOrganisationalUnit saleOrganisation);

   ISupplier getSupplier();

   void setSupplier(ISupplier supplier);

   IUser getCreatedBy();

   void setCreatedBy(IUser createdBy);

   /**
    * Held only as a PrimaryKey, as are the supplier address, discount code, supplier discount,
    * order sub-type, settlement term, last-amended-by user and order department below.
    */
   PrimaryKey getSupplierComments();

   void setSupplierComments(PrimaryKey supplierComments);

   PrimaryKey getSupplierAddress();

   void setSupplierAddress(PrimaryKey supplierAddress);

   IValidationCode getCancellationCode();

   void setCancellationCode(IValidationCode cancellationCode);

   IUser getEnteredBy();

   void setEnteredBy(IUser enteredBy);

   Date getModifiedDate();

   void setModifiedDate(Date modifiedDate);

   Date getCancelledDate();

   void setCancelledDate(Date cancelledDate);

   Date getLastDeliveryDate();

   void setLastDeliveryDate(Date lastDeliveryDate);

   String getWarehouseRemarks();

   void setWarehouseRemarks(String warehouseRemarks);

   String getDeliveryName();

   void setDeliveryName(String deliveryName);

   String getDeliveryAddressLineOne();

   void setDeliveryAddressLineOne(String deliveryAddressLineOne);

   String getDeliveryAddressLineTwo();

   void setDeliveryAddressLineTwo(String deliveryAddressLineTwo);

   String getDeliveryAddressLineThree();

   void setDeliveryAddressLineThree(String deliveryAddressLineThree);

   String getDeliveryAddressLineFour();

   void setDeliveryAddressLineFour(String deliveryAddressLineFour);

   String getDeliveryPostCode();

   void setDeliveryPostCode(String deliveryPostCode);

   String getDeliveryAddressTelephoneNumberOne();

   void setDeliveryAddressTelephoneNumberOne(String deliveryAddressTelephoneNumberOne);

   String getDeliveryAddressTelephoneNumberTwo();

   void setDeliveryAddressTelephoneNumberTwo(String deliveryAddressTelephoneNumberTwo);

   /**
    * Money values here and in the discount and total fields are BigDecimal. Compare them with
    * compareTo, because equals also compares scale: 1.0 and 1.00 are not equal.
    */
   BigDecimal getPrepaymentValue();

   void setPrepaymentValue(BigDecimal prepaymentValue);

   /**
    * The required-by date is a DateOnly, while the other dates in this contract are java.util.Date
    * and carry a time.
    */
   DateOnly getDeliveryRequiredBy();

   void setDeliveryRequiredBy(DateOnly deliveryRequiredBy);

   PrimaryKey getDiscountCode();

   void setDiscountCode(PrimaryKey discountCode);

   BigDecimal getDiscountPercentage();

   void setDiscountPercentage(BigDecimal discountPercentage);

   BigDecimal getDiscountAmount();

   void setDiscountAmount(BigDecimal discountAmount);

   PrimaryKey getSupplierDiscount();

   void setSupplierDiscount(PrimaryKey supplierDiscount);

   PrimaryKey getOrderSubType();

   void setOrderSubType(PrimaryKey orderSubType);

   PrimaryKey getSettlementTerm();

   void setSettlementTerm(PrimaryKey settlementTerm);

   String getSupplierInstructions();

   void setSupplierInstructions(String supplierInstructions);

   String getLedgerAccountCode();

   void setLedgerAccountCode(String ledgerAccountCode);

   Date getSupplierConfirmationDate();

   void setSupplierConfirmationDate(Date supplierConfirmationDate);

   String getSupplierOrderReferenceNumber();

   void setSupplierOrderReferenceNumber(String supplierOrderReferenceNumber);

   String getSupplierContact();

   void setSupplierContact(String supplierContact);

   /**
    * The amending user appears twice, as a key and as a display name. Nothing in this contract
    * keeps the two in step, so set both together.
    */
   PrimaryKey getLastAmendedBy();

   void setLastAmendedBy(PrimaryKey lastAmendedBy);

   String getLastAmendedByName();

   void setLastAmendedByName(String lastAmendedByName);

   PrimaryKey getOrderDepartment();

   void setOrderDepartment(PrimaryKey orderDepartment);

   ICurrency getCurrency();

   void setCurrency(ICurrency currency);

   Date getOrderProductionDate();

   void setOrderProductionDate(Date orderProductionDate);

   String getTemporaryOrderNumber();

   void setTemporaryOrderNumber(String temporaryOrderNumber);

   BigDecimal getOrderValueGross();

   void setOrderValueGross(BigDecimal orderValueGross);

   Date getDateTransmitted();

   void setDateTransmitted(Date dateTransmitted);

   Date getDateTransmitExpected();

   void setDateTransmitExpected(Date dateTransmitExpected);

   BigDecimal getTotalQty();

   void setTotalQty(BigDecimal totalQty);

   BigDecimal getValueNett();

   void setValueNett(BigDecimal valueNett);

   BigDecimal getTotalLines();

   void setTotalLines(BigDecimal totalLines);

   /**
    * Lines appear here as domain IPurchaseOrderLine objects. Saving a line goes through
    * IPurchaseOrderLineDAO.save, which takes the persistence form together with its parent header.
    */
   List<IPurchaseOrderLine> getLines();

   void setLines(List<IPurchaseOrderLine> lines);

   /**
    * Status and raised are plain ints here. IPurchaseOrderPI adds IValidationCode status and
    * raised properties, and PurchaseOrderDAO.fetchBySupplier filters on those objects.
    */
   int getStatus();

   void setStatus(int status);

   int getRaised();

   void setRaised(int raised);

   IUser getOrigionalUser();

   void setOrigionalUser(IUser origionalUser);
}
