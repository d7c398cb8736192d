/*
 * Describes the purchase order header entity that the purchase order DAOs read and write: identity
 * by organisation and order number, the ordering, delivery and sale org units, supplier and
 * delivery address details, discounts, dates, status and rolled-up totals. The header carries its
 * own lines through getPurchaseOrderLines. PurchaseOrderDAO.save and delete pass the whole header
 * to the line DAO, so lines are written or removed with it under the same transaction context. The
 * primary key inherited from IPersistenceEntity decides whether PurchaseOrderDAO.save inserts or
 * updates.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderStatus;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderType;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.util.List;

public interface IPurchaseOrderDTO extends IPersistenceEntity
{

    /**
     * used to hold the old purchase order status, mainly used for updating order summary info, but could come in
     * useful for other things as well.
     */
    public int getOldStatusConstant();

    /**
     * Holds an int status constant separate from getOrderStatus; nothing in the interface keeps
     * the two in step, so callers must set it themselves before relying on it.
     */
    public void setOldStatusConstant( int oldStatusConstant );

    public PrimaryKey getCompanyOrgu();

    public void setCompanyOrgu( PrimaryKey companyOrgu );

    public String getPrefix();

    public void setPrefix( String prefix );

    /**
     * The order number is a long; PurchaseOrderDAO.findByOrderNumber passes it as its decimal
     * string together with the ordering org unit, so a lookup by number needs both.
     */
    public long getNumber();

    public void setNumber( long number );

    /**
     * The version and approvedVersion are separate ints and isApproved is a separate flag; this
     * interface applies no rule linking them.
     */
    public int getVersion();

    public void setVersion( int version );

    public boolean isApproved();

    public void setApproved( boolean approved );

    public int getApprovedVersion();

    public void setApprovedVersion( int approvedVersion );

    public PrimaryKey getOrderingBranchOrgu();

    public void setOrderingBranchOrgu( PrimaryKey orderingBranchOrgu );

    public PrimaryKey getDeliveryOrgu();

    public void setDeliveryOrgu( PrimaryKey deliveryOrgu );

    public PrimaryKey getSaleOrgu();

    public void setSaleOrgu( PrimaryKey saleOrgu );

    public INewSupplier getSupplier();

    public void setSupplier( INewSupplier supplier );
    
    /**
     * An alternative to setSupplier that takes a SupplierDTO rather than an INewSupplier;
     * getSupplier still returns the INewSupplier type.
     */
    public void setSupplierFromDTO( SupplierDTO acrType );

    public PrimaryKey getCreatedBy();

    public void setCreatedBy( PrimaryKey createdBy );

    public PrimaryKey getSupplierComments();

    public void setSupplierComments( PrimaryKey supplierComments );

    public PrimaryKey getSupplierAddress();

    public void setSupplierAddress( PrimaryKey supplierAddress );

    public PrimaryKey getCancellationCode();

    public void setCancellationCode( PrimaryKey cancellationCode );

    public PrimaryKey getEnteredBy();

    public void setEnteredBy( PrimaryKey enteredBy );

    /**
     * Timestamps here use java.util.Date, while getDeliveryRequiredBy uses DateOnly; the search
     * and supplier queries in PurchaseOrderDAO take DateOnly filters.
     */
    public java.util.Date getCreatedDate();

    public void setCreatedDate( java.util.Date createdDate );

    public java.util.Date getModifiedDate();

    public void setModifiedDate( java.util.Date modifiedDate );

    public java.util.Date getCancelledDate();

    public void setCancelledDate( java.util.Date cancelledDate );

    public java.util.Date getLastDeliveryDate();

    public void setLastDeliveryDate( java.util.Date lastDeliveryDate );

    public String getWarehouseRemarks();

    public void setWarehouseRemarks( String warehouseRemarks );

    public String getDeliveryName();

    public void setDeliveryName( String deliveryName );

    public String getDeliveryAddressLineOne();

    public void setDeliveryAddressLineOne( String deliveryAddressLineOne );

    public String getDeliveryAddressLineTwo();

    public void setDeliveryAddressLineTwo( String deliveryAddressLineTwo );

    public String getDeliveryAddressLineThree();

    public void setDeliveryAddressLineThree( String deliveryAddressLineThree );

    public String getDeliveryAddressLineFour();

    public void setDeliveryAddressLineFour( String deliveryAddressLineFour );

    public String getDeliveryPostCode();

    public void setDeliveryPostCode( String deliveryPostCode );

    public String getDeliveryAddressTelephoneNumberOne();

    public void setDeliveryAddressTelephoneNumberOne( String deliveryAddressTelephoneNumberOne );

    public String getDeliveryAddressTelephoneNumberTwo();

    public void setDeliveryAddressTelephoneNumberTwo( String deliveryAddressTelephoneNumberTwo );

    /**
     * Money and quantity values are BigDecimal, so compare them with compareTo rather than equals
     * when their scale may differ.
     */
    public BigDecimal getPrepaymentValue();

    public void setPrepaymentValue( BigDecimal prepaymentValue );

    public DateOnly getDeliveryRequiredBy();

    public void setDeliveryRequiredBy( DateOnly deliveryRequiredBy );

    public PrimaryKey getDiscountCode();

    public void setDiscountCode( PrimaryKey discountCode );

    public BigDecimal getDiscountPercentage();

    public void setDiscountPercentage( BigDecimal discountPercentage );

    public BigDecimal getDiscountAmount();

    public void setDiscountAmount( BigDecimal discountAmount );

    public PrimaryKey getSupplierDiscount();

    public void setSupplierDiscount( PrimaryKey supplierDiscount );

    public IPurchaseOrderType getOrderType();

    public void setOrderType( IPurchaseOrderType orderType );

    public PrimaryKey getOrderSubType();

    public void setOrderSubType( PrimaryKey orderSubType );

    public PrimaryKey getSettlementTerm();

    public void setSettlementTerm( PrimaryKey settlementTerm );

    public String getSupplierInstructions();

    public void setSupplierInstructions( String supplierInstructions );

    public String getLedgerAccountCode();

    public void setLedgerAccountCode( String ledgerAccountCode );

    /**
     * Status has only a getter in this interface, so it cannot be changed through
     * IPurchaseOrderDTO itself; setOldStatusConstant is the only status-related setter here.
     */
    public IPurchaseOrderStatus getOrderStatus();

    public java.util.Date getSupplierConfirmationDate();

    public void setSupplierConfirmationDate( java.util.Date supplierConfirmationDate );

    public String getSupplierOrderReferenceNumber();

    public void setSupplierOrderReferenceNumber( String supplierOrderReferenceNumber );

    public String getSupplierContact();

    public void setSupplierContact( String supplierContact );

    public PrimaryKey getLastAmendedBy();

    public void setLastAmendedBy( PrimaryKey lastAmendedBy );

    public String getLastAmendedByName();

    public void setLastAmendedByName( String lastAmendedByName );

    public PrimaryKey getOrderDepartment();

    public void setOrderDepartment( PrimaryKey orderDepartment );

    public PrimaryKey getCurrency();

    public void setCurrency( PrimaryKey currency );

    public java.util.Date getOrderRaisedDate();

    public void setOrderRaisedDate( java.util.Date orderRaisedDate );

    public java.util.Date getOrderProductionDate();

    public void setOrderProductionDate( java.util.Date orderProductionDate );

    /**
     * A String, separate from the long returned by getNumber.
     */
    public String getTemporaryOrderNumber();

    public void setTemporaryOrderNumber( String temporaryOrderNumber );

    public BigDecimal getOrderValueGross();

    public void setOrderValueGross( BigDecimal orderValueGross );

    public java.util.Date getDateTransmitted();

    public void setDateTransmitted( java.util.Date dateTransmitted );

    public java.util.Date getDateTransmitExpected();

    public void setDateTransmitExpected( java.util.Date dateTransmitExpected );

    public BigDecimal getTotalQty();

    public void setTotalQty( BigDecimal totalQty );

    public BigDecimal getValueNett();

    public void setValueNett( BigDecimal valueNett );

    public BigDecimal getTotalLines();

    public void setTotalLines( BigDecimal totalLines );
    
    /**
     * A raw List of lines. PurchaseOrderDAO.save hands the order to the line DAO only when this is
     * non-null, so null leaves stored lines untouched while an empty list is still passed on;
     * delete calls the line DAO regardless.
     */
    public List getPurchaseOrderLines();

    public void setPurchaseOrderLines( List purchaseOrderLines );

}
