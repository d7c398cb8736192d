/*
 * Describes one purchase order line entity: its quantities and values through ordering, receipt,
 * invoicing and check-in counting, pricing, product and supplier details, dispatch and arrival
 * dates, tax leg variance and units of measure. The line links back to its header only through
 * setPurchaseOrder. Several values it shares with the header, such as company and ordering org
 * units, ledger code, cancellation code and currency, are held as separate fields rather than read
 * from the header.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderLineStatus;
import com.cytelin.v21.star.domain.taxlegvariance.INewTaxLegVariance;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDTO;

import java.math.BigDecimal;

public interface IPurchaseOrderLineDTO extends IPersistenceEntity {
	/**
	 * Only a setter for the owning header exists here; code that needs the header must hold its
	 * own reference to it.
	 */
	public void setPurchaseOrder( IPurchaseOrderDTO purchaseOrder );

	/**
	 * used to hold the old purchase orderline status, mainly used for updating order summary info, but could come in
	 * useful for other things as well.
	 */
	public int getOldStatusConstant();
	
	/**
	 * An int constant kept apart from getStatus, which has no setter in this interface; nothing
	 * here keeps the two in step.
	 */
	public void setOldStatusConstant( int oldStatusConstant );

	public PrimaryKey getCompanyOrgu();

	public void setCompanyOrgu( PrimaryKey companyOrgu );

	public PrimaryKey getSellingBranchOrgu();

	public void setSellingBranchOrgu( PrimaryKey sellingBranchOrgu );

	public java.util.Date getCreatedDate();

	public void setCreatedDate( java.util.Date createdDate );

	public String getTransactionType();

	public void setTransactionType( String transactionType );

	public String getTransactionNumber();

	public void setTransactionNumber( String transactionNumber );

	public boolean isAdvised();

	public void setAdvised( boolean advised );

	/**
	 * The values of goods received and invoiced are BigDecimal fields stored as set; the interface
	 * derives neither of them from quantity times unit price.
	 */
	public BigDecimal getValueOfGoodsRecieved();

	public void setValueOfGoodsRecieved( BigDecimal valueOfGoodsRecieved );

	public BigDecimal getValueOfGoodsInvoiced();

	public void setValueOfGoodsInvoiced( BigDecimal valueOfGoodsInvoiced );

	public String getFreeText();

	public void setFreeText( String freeText );

	/**
	 * Ordered, cancelled, received and invoiced quantities are independent fields; this interface
	 * enforces no relation between them, such as received not exceeding ordered.
	 */
	public BigDecimal getOrderQuantity();

	public void setOrderQuantity( BigDecimal orderQuantity );

	public BigDecimal getCancelledQuantity();

	public void setCancelledQuantity( BigDecimal cancelledQuantity );

	public BigDecimal getRecievedQuantity();

	public void setRecievedQuantity( BigDecimal recievedQuantity );

	public BigDecimal getInvoicedQuantity();

	public void setInvoicedQuantity( BigDecimal invoicedQuantity );

	/**
	 * Unit cost price and price per unit of measure are separate values, so changing the unit of
	 * measure does not update either one.
	 */
	public BigDecimal getUnitCostPrice();

	public void setUnitCostPrice( BigDecimal unitCostPrice );

	public BigDecimal getPricePerUnitOfMeasure();

	public void setPricePerUnitOfMeasure( BigDecimal pricePerUnitOfMeasure );

	public boolean isSpecialPurchase();

	public void setSpecialPurchase( boolean specialPurchase );

	public BigDecimal getOrderLineValue();

	public void setOrderLineValue( BigDecimal orderLineValue );

	/**
	 * The product object sits beside string copies such as getProductSku, getProductName and
	 * getProductDescription; the interface does not tie them to the product.
	 */
	public IProduct getProduct();

	public void setProduct( IProduct product );

	public int getLineNumber();

	public void setLineNumber( int lineNumber );

	/**
	 * An int, unlike the long header number from IPurchaseOrderDTO.getNumber, so it holds only
	 * header numbers within int range.
	 */
	public int getOrderNumber();

	public void setOrderNumber( int orderNumber );

	public boolean isApproved();

	public void setApproved( boolean approved );

	public INewTaxLegVariance getTaxLegVariance();

	public void setTaxLegVariance( INewTaxLegVariance taxLegVariance );

	/**
	 * Alternative to setTaxLegVariance taking a TaxLegVarianceDTO; getTaxLegVariance still returns
	 * the INewTaxLegVariance type.
	 */
	public void setTaxLegVarianceFromDTO( TaxLegVarianceDTO taxLegDto );
	
	public IUnitOfMeasure getUnitOfMeasure();

	public void setUnitOfMeasure( IUnitOfMeasure unitOfMeasure );

	/**
	 * Likewise takes a DeprecatedUnitOfMeasureDTO in place of an IUnitOfMeasure.
	 */
	public void setUnitOfMeasureFromDTO( DeprecatedUnitOfMeasureDTO uom );
	
	public PrimaryKey getOrderingBranchOrgu();

	public void setOrderingBranchOrgu( PrimaryKey orderingBranchOrgu );

	public String getLedgerAccountCode();

	public void setLedgerAccountCode( String ledgerAccountCode );

	public PrimaryKey getCancellationCode();

	public void setCancellationCode( PrimaryKey cancellationCode );

	/**
	 * A String, while the header's getVersion is an int.
	 */
	public String getHeaderVersionNumber();

	public void setHeaderVersionNumber( String headerVersionNumber );

	public java.util.Date getEstimatedSupplierDispatchDate();

	public void setEstimatedSupplierDispatchDate( java.util.Date estimatedSupplierDispatchDate );

	public java.util.Date getActualSupplierDispatchDate();

	public void setActualSupplierDispatchDate( java.util.Date actualSupplierDispatchDate );

	public java.util.Date getEstimatedArrivalDate();

	public void setEstimatedArrivalDate( java.util.Date estimatedArrivalDate );

	public String getShippingMethod();

	public void setShippingMethod( String shippingMethod );

	public String getCarrierReferenceNumber();

	public void setCarrierReferenceNumber( String carrierReferenceNumber );

	public String getConfirmationPersonName();

	public void setConfirmationPersonName( String confirmationPersonName );

	/**
	 * Status has a getter but no setter in this interface.
	 */
	public IPurchaseOrderLineStatus getStatus();

	public java.util.Date getModifiedDate();

	public void setModifiedDate( java.util.Date modifiedDate );

	public PrimaryKey getAmendedBy();

	public void setAmendedBy( PrimaryKey amendedBy );

	public String getProductSize();

	public void setProductSize( String productSize );

	public String getProductColour();

	public void setProductColour( String productColour );

	public java.util.Date getRecievedDate();

	public void setRecievedDate( java.util.Date recievedDate );

	public PrimaryKey getSellingCode();

	public void setSellingCode( PrimaryKey sellingCode );

	public PrimaryKey getCurrency();

	public void setCurrency( PrimaryKey currency );

	public boolean isPriceChecked();

	public void setPriceChecked( boolean priceChecked );

	public BigDecimal getCurrentStorePrice();

	public void setCurrentStorePrice( BigDecimal currentStorePrice );

	public String getSupplierProductCode();

	public void setSupplierProductCode( String supplierProductCode );

	public String getProductSku();

	public void setProductSku( String productSku );

	public String getSelcCode();

	public void setSelcCode( String selcCode );

	public String getProductName();

	public void setProductName( String productName );

	public String getProductDescription();

	public void setProductDescription( String productDescription );

	public PrimaryKey getProductGroup();

	public void setProductGroup( PrimaryKey productGroup );

	public PrimaryKey getBranchSupplier();

	public void setBranchSupplier( PrimaryKey branchSupplier );

	public PrimaryKey getSeasonalProductGroup();

	public void setSeasonalProductGroup( PrimaryKey seasonalProductGroup );

	public String getSourceSystem();

	public void setSourceSystem( String sourceSystem );

	/**
	 * Held as a String, unlike the BigDecimal price fields.
	 */
	public String getCentralPrice();

	public void setCentralPrice( String centralPrice );

	public String getSupplierCode();

	public void setSupplierCode( String supplierCode );

	public String getSupplierName();

	public void setSupplierName( String supplierName );

	public boolean isSupplierOwned();

	public void setSupplierOwned( boolean supplierOwned );

	public String getFreeTextForSupplier();

	public void setFreeTextForSupplier( String freeTextForSupplier );

	public PrimaryKey getCreatedBy();

	public void setCreatedBy( PrimaryKey createdBy );

	public String getParentLine();

	public void setParentLine( String parentLine );

	/**
	 * The department id is a String here, while the header's getOrderDepartment is a PrimaryKey.
	 */
	public String getDeptId();

	public void setDeptId( String deptId );

	/**
	 * Case size has only a getter in this interface.
	 */
	public BigDecimal getCaseSize();

	/**
	 * Getter for the quantity that was actually counted at check in
	 * 
	 * @return the qtyCounted
	 */
	public BigDecimal getQtyCounted();

	/**
	 * Setter for quantity counted at check in.
	 * 
	 * @param qtyCounted
	 *            the qtyCounted to set.
	 */
	public void setQtyCounted( BigDecimal qtyCounted );

	/**
	 * The contents unit of measure and contents quantity are held apart from getUnitOfMeasure and
	 * getOrderQuantity.
	 */
	public IUnitOfMeasure getContentsUnitOfMeasure();

	public void setContentsUnitOfMeasure( IUnitOfMeasure contentsUnitOfMeasure );

	public BigDecimal getContentsQuantity();

	public void setContentsQuantity( BigDecimal contentsQuantity );


}
