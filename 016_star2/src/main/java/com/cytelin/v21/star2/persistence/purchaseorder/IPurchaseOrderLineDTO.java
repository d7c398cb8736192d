/*
 * Defines the stored properties of one purchase-order line: the product and its descriptive
 * strings, quantities, prices and values, dispatch and arrival dates, supplier details, branches
 * and users. The order, cancelled, received and contents quantities each have an old counterpart
 * as well. Order number, prefix and header version are read-only here; their setters are declared
 * in IPurchaseOrderLinePI.
 */
package com.cytelin.v21.star2.persistence.purchaseorder;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.ISellingCode;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public interface IPurchaseOrderLineDTO extends IPersistenceEntity
{
   /**
    * Company is an IOrganisationalUnit on a line, whereas the header's getCompany returns
    * ICompany.
    */
   IOrganisationalUnit getCompany();

   void setCompany(IOrganisationalUnit company);

   IOrganisationalUnit getSellingBranch();

   void setSellingBranch(IOrganisationalUnit sellingBranch);

   Date getCreatedDate();

   void setCreatedDate(Date createdDate);

   String getTransactionType();

   void setTransactionType(String transactionType);

   String getTransactionNumber();

   void setTransactionNumber(String transactionNumber);

   boolean isAdvised();

   void setAdvised(boolean advised);

   BigDecimal getValueOfGoodsRecieved();

   void setValueOfGoodsRecieved(BigDecimal valueOfGoodsRecieved);

   BigDecimal getValueOfGoodsInvoiced();

   void setValueOfGoodsInvoiced(BigDecimal valueOfGoodsInvoiced);

   String getFreeText();

   void setFreeText(String freeText);

   /**
    * Order quantity is a Long, while the cancelled, received, invoiced and old quantities are
    * BigDecimal. Mixing them needs a conversion such as BigDecimal.valueOf(orderQuantity), which
    * throws NullPointerException when an unset Long is unboxed.
    */
   Long getOrderQuantity();

   void setOrderQuantity(Long orderQuantity);

   BigDecimal getCancelledQuantity();

   void setCancelledQuantity(BigDecimal cancelledQuantity);

   BigDecimal getRecievedQuantity();

   void setRecievedQuantity(BigDecimal recievedQuantity);

   BigDecimal getInvoicedQuantity();

   void setInvoicedQuantity(BigDecimal invoicedQuantity);

   /**
    * Unit cost, price per unit of measure and line value are separate fields. Nothing here derives
    * one from another, so whoever sets one must keep the others consistent.
    */
   BigDecimal getUnitCostPrice();

   void setUnitCostPrice(BigDecimal unitCostPrice);

   BigDecimal getPricePerUnitOfMeasure();

   void setPricePerUnitOfMeasure(BigDecimal pricePerUnitOfMeasure);

   boolean isSpecialPurchase();

   void setSpecialPurchase(boolean specialPurchase);

   BigDecimal getOrderLineValue();

   void setOrderLineValue(BigDecimal orderLineValue);

   IProduct getProduct();

   void setProduct(IProduct product);

   Integer getLineNumber();

   void setLineNumber(Integer lineNumber);

   boolean isApproved();

   void setApproved(boolean approved);

   IUnitOfMeasure getUnitOfMeasure();

   void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure);

   IOrganisationalUnit getOrderingBranch();

   void setOrderingBranch(IOrganisationalUnit orderingBranch);

   String getLedgerAccountCode();

   void setLedgerAccountCode(String ledgerAccountCode);

   /**
    * A line keeps its cancellation code only as a PrimaryKey, while the header holds an
    * IValidationCode.
    */
   PrimaryKey getCancellationCode();

   void setCancellationCode(PrimaryKey primaryKey);

   /**
    * Getter only; the setter is declared in IPurchaseOrderLinePI. It is a Long, like the header's
    * getVersion.
    */
   Long getHeaderVersionNumber();

   Date getEstimatedSupplierDispatchDate();

   void setEstimatedSupplierDispatchDate(Date estimatedSupplierDispatchDate);

   Date getActualSupplierDispatchDate();

   void setActualSupplierDispatchDate(Date actualSupplierDispatchDate);

   Date getEstimatedArrivalDate();

   void setEstimatedArrivalDate(Date estimatedArrivalDate);

   String getShippingMethod();

   void setShippingMethod(String shippingMethod);

   String getCarrierReferenceNumber();

   void setCarrierReferenceNumber(String carrierReferenceNumber);

   String getConfirmationPersonName();

   void setConfirmationPersonName(String confirmationPersonName);

   IUser getAmendedBy();

   void setAmendedBy(IUser user);

   String getProductSize();

   void setProductSize(String productSize);

   String getProductColour();

   void setProductColour(String productColour);

   Date getRecievedDate();

   void setRecievedDate(Date recievedDate);

   ISellingCode getSellingCode();

   void setSellingCode(ISellingCode sellingCode);

   ICurrency getCurrency();

   void setCurrency(ICurrency currency);

   boolean isPriceChecked();

   void setPriceChecked(boolean priceChecked);

   BigDecimal getCurrentStorePrice();

   void setCurrentStorePrice(BigDecimal currentStorePrice);

   String getSupplierProductCode();

   void setSupplierProductCode(String supplierProductCode);

   /**
    * SKU, selling code, name, description and supplier product code are held as strings on the
    * line, beside the IProduct reference.
    */
   String getProductSku();

   void setProductSku(String productSku);

   String getSelcCode();

   void setSelcCode(String selcCode);

   String getProductName();

   void setProductName(String productName);

   String getProductDescription();

   void setProductDescription(String productDescription);

   PrimaryKey getProductGroup();

   void setProductGroup(PrimaryKey productGroup);

   IOrganisationalUnit getBranchSupplier();

   void setBranchSupplier(IOrganisationalUnit branchSupplier);

   PrimaryKey getSeasonalProductGroup();

   void setSeasonalProductGroup(PrimaryKey seasonalProductGroup);

   String getSourceSystem();

   void setSourceSystem(String sourceSystem);

   /**
    * Central price is a String, while the other prices on the line are BigDecimal.
    */
   String getCentralPrice();

   void setCentralPrice(String centralPrice);

   String getSupplierCode();

   void setSupplierCode(String supplierCode);

   String getSupplierName();

   void setSupplierName(String supplierName);

   boolean isSupplierOwned();

   void setSupplierOwned(boolean supplierOwned);

   String getFreeTextForSupplier();

   void setFreeTextForSupplier(String freeTextForSupplier);

   IUser getCreatedBy();

   void setCreatedBy(IUser createdBy);

   String getParentLine();

   void setParentLine(String parentLine);

   String getDeptId();

   void setDeptId(String deptId);

   BigDecimal getCaseSize();

   void setCaseSize(BigDecimal caseSize);

   BigDecimal getQtyCounted();

   void setQtyCounted(BigDecimal qtyCounted);

   IUnitOfMeasure getContentsUnitOfMeasure();

   void setContentsUnitOfMeasure(IUnitOfMeasure contentsUnitOfMeasure);

   BigDecimal getContentsQuantity();

   void setContentsQuantity(BigDecimal contentsQuantity);

   /**
    * Every old quantity is BigDecimal, including the old order quantity, although the current
    * order quantity is a Long.
    */
   BigDecimal getOldCancelledQuantity();

   void setOldCancelledQuantity(BigDecimal oldCancelledQuantity);

   BigDecimal getOldOrderQuantity();

   void setOldOrderQuantity(BigDecimal oldOrderQuantity);

   BigDecimal getOldRecievedQuantity();

   void setOldRecievedQuantity(BigDecimal oldRecievedQuantity);

   BigDecimal getOldContentsQuantity();

   void setOldContentsQuantity(BigDecimal oldContentsQuantity);

   /**
    * Status is an int on the line; IPurchaseOrderLinePI also carries a status IValidationCode.
    */
   void setStatus(int status);

   int getStatus();

   Long getOrderNumber();

   String getPrefix();
}
