package com.cytelin.v21.star.domain.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.NewSupplierHome;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.deliverynote.IDeliveryNoteLineDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;

/**
 * Persistence entity for one line of a delivery note. Most references are held as bare PrimaryKey
 * values. The supplier and the inner and outer units of measure are held as objects that can be
 * loaded on demand.
 */
public class DeliveryNoteLineBase extends BasePersistenceEntity
		implements
			IDeliveryNoteLineDTO
{
	private static final String TABLE_NAME = "DELIVERY_NOTE_LINE";

	private PrimaryKey deliveryNote;

	private PrimaryKey consignment;

	private int lineNumber;

	private PrimaryKey product;

	/**
	 * This may hold a stub that carries only the supplier's primary key, set by
	 * setSupplierFromDTO, until getSupplier replaces it with the full object.
	 */
	private INewSupplier supplier;

	private PrimaryKey sellingCode;

	private java.math.BigDecimal retailPrice;

	private PrimaryKey currency;

	private java.math.BigDecimal currentStorePrice;

	private String poNumber;

	private String coNumber;
	
	private IUnitOfMeasure outerUnitOfMeasure;

	/**
	 * This is the outer unit's key. Change it only through getOuterUnitOfMeasureKey and
	 * setOuterUnitOfMeasureKey, which keep it paired with outerUnitOfMeasure.
	 */
	private PrimaryKey OuterUnitOfMeasureKey;
	
	private int orderedUnits;

	private int expectedUnits;

	private java.math.BigDecimal receivedUnits;

	private Integer countUnits;

	private Date shipDate;

	private Date deliveryDate;

	private Date dateCreated;

	private Date dateModified;

	private Date checkedDate;

	private String allocatedNumber;

	private java.math.BigDecimal costPrice;

	private String instructions;

	private PrimaryKey amendedBy;

	private IDeliveryNoteLineStatus status;

	private PrimaryKey stockOwnType;
	
	private PrimaryKey stkOwnKey;

	private boolean priceChecked;

	private Date statusDate;

	private PrimaryKey accountingMethod;

	private java.math.BigDecimal orderedValue;

	private java.math.BigDecimal expectedValue;

	private java.math.BigDecimal receivedValue;

	private Date datePublished;

	private boolean labelRequired;

	private boolean externallyOwnedStock;

	private PrimaryKey tport_fmt;

	private PrimaryKey locationFrom;

	private PrimaryKey locationTo;

	private String purchaseOrderLineNumber;

	private String coLineNumber;

	private String supplierProductCode;

	private String promotionCode;

	private String customerCode;

	private String customerName;

	private PrimaryKey stockCondition;

	private PrimaryKey stockCategory;

	private String substProduct;
	
	private BigDecimal contents;
	
	private PrimaryKey innerUnitOfMeasureKey;
	
	private IUnitOfMeasure innerUnitOfMeasure;

	private IDeliveryNoteLinePurchaseOrderLineLink purchaseOrderLineLink;
	
	private PrimaryKey takenOn;
	
	/**
	 * Once this is true, getOuterUnitOfMeasure returns the cached field without fetching, even
	 * when that field is null.
	 */
	private boolean outerUnitOfMeasureLoaded;
	
	/**
	 * Once this is true, getInnerUnitOfMeasure returns the cached field without fetching, even
	 * when that field is null.
	 */
	private boolean innerUnitOfMeasureLoaded;
	
	/**
	 * @return Returns the consignment.
	 */
	public PrimaryKey getConsignment()
	{
		return consignment;
	}

	/**
	 * @param consignment
	 *            The consignment to set.
	 */
	public void setConsignment(PrimaryKey consignment)
	{
		this.consignment = consignment;
	}

	/**
	 * @return Returns the deliveryNote.
	 */
	public PrimaryKey getDeliveryNote()
	{
		return deliveryNote;
	}

	/**
	 * @param deliveryNote
	 *            The deliveryNote to set.
	 */
	public void setDeliveryNote(PrimaryKey deliveryNote)
	{
		this.deliveryNote = deliveryNote;
	}

	/**
	 * @return Returns the lineNumber.
	 */
	public int getLineNumber()
	{
		return lineNumber;
	}

	/**
	 * @param lineNumber
	 *            The lineNumber to set.
	 */
	public void setLineNumber(int lineNumber)
	{
		this.lineNumber = lineNumber;
	}

	/**
	 * @return Returns the product.
	 */
	public PrimaryKey getProduct()
	{
		return product;
	}

	/**
	 * @param product
	 *            The product to set.
	 */
	public void setProduct(PrimaryKey product)
	{
		this.product = product;
	}

	/**
	 * @return Returns the supplier.
	 */
	public INewSupplier getSupplier()
	{
		// Fetches the full supplier by its key only when canLazyLoadColumn allows it.
		if (canLazyLoadColumn(supplier, "supplier"))
		{
			try
			{
			supplier = NewSupplierManagerHome.create().findByPrimaryKey(supplier.getPrimaryKey());
			// The column is marked loaded only after the fetch succeeds.
			setColumnLoaded("supplier");
			}
			catch (Exception e)
			{
				// On failure the stub with its key is kept, and the column stays unmarked so a
				// later call can retry.
			}
			
		}
		return supplier;
	}

	/**
	 * @param supplier
	 *            The supplier to set.
	 */
	public void setSupplier(INewSupplier supplier)
	{
		this.supplier = supplier;
	}

	/**
	 * Builds a supplier stub that holds only the DTO's primary key, so getSupplier can load the
	 * rest later. A null DTO clears the supplier.
	 */
	public void setSupplierFromDTO(SupplierDTO supplierDTO)
	{
		if (supplierDTO == null)
		{
			this.supplier = null;
			return;
		}
		INewSupplier supplier = NewSupplierHome.create();
		supplier.setPrimaryKey(supplierDTO.getPrimaryKey());

		this.supplier = supplier;

	}

	/**
	 * @return Returns the sellingCode.
	 */
	public PrimaryKey getSellingCode()
	{
		return sellingCode;
	}

	/**
	 * @param sellingCode
	 *            The sellingCode to set.
	 */
	public void setSellingCode(PrimaryKey sellingCode)
	{
		this.sellingCode = sellingCode;
	}

	/**
	 * @return Returns the retailPrice.
	 */
	public java.math.BigDecimal getRetailPrice()
	{
		return retailPrice;
	}

	/**
	 * @param retailPrice
	 *            The retailPrice to set.
	 */
	public void setRetailPrice(java.math.BigDecimal retailPrice)
	{
		this.retailPrice = retailPrice;
	}

	/**
	 * @return Returns the currentStorePrice.
	 */
	public java.math.BigDecimal getCurrentStorePrice()
	{
		return currentStorePrice;
	}

	/**
	 * @param currentStorePrice
	 *            The currentStorePrice to set.
	 */
	public void setCurrentStorePrice(java.math.BigDecimal currentStorePrice)
	{
		this.currentStorePrice = currentStorePrice;
	}

	/**
	 * @return Returns the currency.
	 */
	public PrimaryKey getCurrency()
	{
		return currency;
	}

	/**
	 * @param currency
	 *            The currency to set.
	 */
	public void setCurrency(PrimaryKey currency)
	{
		this.currency = currency;
	}

	/**
	 * @return Returns the poNumber.
	 */
	public String getPoNumber()
	{
		return poNumber;
	}

	/**
	 * @param poNumber
	 *            The poNumber to set.
	 */
	public void setPoNumber(String poNumber)
	{
		this.poNumber = poNumber;
	}

	/**
	 * @return Returns the coNumber.
	 */
	public String getCoNumber()
	{
		return coNumber;
	}

	/**
	 * @param coNumber
	 *            The coNumber to set.
	 */
	public void setCoNumber(String coNumber)
	{
		this.coNumber = coNumber;
	}

	/**
	 * @return Returns the orderedUnits.
	 */
	public int getOrderedUnits()
	{
		return orderedUnits;
	}

	/**
	 * @param orderedUnits
	 *            The orderedUnits to set.
	 */
	public void setOrderedUnits(int orderedUnits)
	{
		this.orderedUnits = orderedUnits;
	}

	/**
	 * @return Returns the expectedUnits.
	 */
	public int getExpectedUnits()
	{
		return expectedUnits;
	}

	/**
	 * @param expectedUnits
	 *            The expectedUnits to set.
	 */
	public void setExpectedUnits(int expectedUnits)
	{
		this.expectedUnits = expectedUnits;
	}

	/**
	 * @return Returns the receivedUnits.
	 */
	public java.math.BigDecimal getReceivedUnits()
	{
		return receivedUnits;
	}

	/**
	 * @param receivedUnits
	 *            The receivedUnits to set.
	 */
	public void setReceivedUnits(java.math.BigDecimal receivedUnits)
	{
		this.receivedUnits = receivedUnits;
	}

	/**
	 * @return Returns the countUnits.
	 */
	public Integer getCountUnits()
	{
		return countUnits;
	}

	/**
	 * @param countUnits
	 *            The countUnits to set.
	 */
	public void setCountUnits(Integer countUnits)
	{
		this.countUnits = countUnits;
	}

	/**
	 * @return Returns the shipDate.
	 */
	public Date getShipDate()
	{
		return shipDate;
	}

	/**
	 * @param shipDate
	 *            The shipDate to set.
	 */
	public void setShipDate(Date shipDate)
	{
		this.shipDate = shipDate;
	}

	/**
	 * @return Returns the deliveryDate.
	 */
	public Date getDeliveryDate()
	{
		return deliveryDate;
	}

	/**
	 * @param deliveryDate
	 *            The deliveryDate to set.
	 */
	public void setDeliveryDate(Date deliveryDate)
	{
		this.deliveryDate = deliveryDate;
	}

	/**
	 * @return Returns the dateCreated.
	 */
	public Date getDateCreated()
	{
		return dateCreated;
	}

	/**
	 * @param dateCreated
	 *            The dateCreated to set.
	 */
	public void setDateCreated(Date dateCreated)
	{
		this.dateCreated = dateCreated;
	}

	/**
	 * @return Returns the dateModified.
	 */
	public Date getDateModified()
	{
		return dateModified;
	}

	/**
	 * @param dateModified
	 *            The dateModified to set.
	 */
	public void setDateModified(Date dateModified)
	{
		this.dateModified = dateModified;
	}

	/**
	 * @return Returns the checkedDate.
	 */
	public Date getCheckedDate()
	{
		return checkedDate;
	}

	/**
	 * @param checkedDate
	 *            The checkedDate to set.
	 */
	public void setCheckedDate(Date checkedDate)
	{
		this.checkedDate = checkedDate;
	}

	/**
	 * @return Returns the allocatedNumber.
	 */
	public String getAllocatedNumber()
	{
		return allocatedNumber;
	}

	/**
	 * @param allocNumber
	 *            The allocatedNumber to set.
	 */
	public void setAllocatedNumber(String allocNumber)
	{
		this.allocatedNumber = allocNumber;
	}

	/**
	 * @return Returns the costPrice.
	 */
	public java.math.BigDecimal getCostPrice()
	{
		return costPrice;
	}

	/**
	 * @param costPrice
	 *            The costPrice to set.
	 */
	public void setCostPrice(java.math.BigDecimal costPrice)
	{
		this.costPrice = costPrice;
	}

	/**
	 * @return Returns the instructions.
	 */
	public String getInstructions()
	{
		return instructions;
	}

	/**
	 * @param instructions
	 *            The instructions to set.
	 */
	public void setInstructions(String instructions)
	{
		this.instructions = instructions;
	}

	/**
	 * @return Returns the amendedBy.
	 */
	public PrimaryKey getAmendedBy()
	{
		return amendedBy;
	}

	/**
	 * @param amendedBy
	 *            The amendedBy to set.
	 */
	public void setAmendedBy(PrimaryKey amendedBy)
	{
		this.amendedBy = amendedBy;
	}

	/**
	 * @return Returns the stockOwnType.
	 */
	public PrimaryKey getStockOwnType()
	{
		return stockOwnType;
	}

	/**
	 * @param stkOwnType
	 *            The stockOwnType to set.
	 */
	public void setStockOwnType(PrimaryKey stkOwnType)
	{
		this.stockOwnType = stkOwnType;
	}

	/**
	 * @return PrimaryKey the PK of the stock owner
	 */
	public PrimaryKey getStockOwnKey()
	{
		return stkOwnKey;
	}

	/**
	 * @param stockOwnKey
	 *            The stockOwnKey to set.
	 */
	public void setStockOwnKey(PrimaryKey stockOwnKey)
	{
		this.stkOwnKey = stockOwnKey;
	}

	/**
	 * @return Returns the statusDate.
	 */
	public Date getStatusDate()
	{
		return statusDate;
	}

	/**
	 * @param statusDate
	 *            The statusDate to set.
	 */
	public void setStatusDate(Date statusDate)
	{
		this.statusDate = statusDate;
	}

	/**
	 * @return Returns the priceChecked.
	 */
	public boolean isPriceChecked()
	{
		return priceChecked;
	}

	/**
	 * @param priceChecked
	 *            The priceChecked to set.
	 */
	public void setPriceChecked(boolean priceChecked)
	{
		this.priceChecked = priceChecked;
	}

	/**
	 * @return Returns the accountingMethod.
	 */
	public PrimaryKey getAccountingMethod()
	{
		return accountingMethod;
	}

	/**
	 * @param accountingMethod
	 *            The accountingMethod to set.
	 */
	public void setAccountingMethod(PrimaryKey accountingMethod)
	{
		this.accountingMethod = accountingMethod;
	}

	/**
	 * @return Returns the orderedValue.
	 */
	public java.math.BigDecimal getOrderedValue()
	{
		return orderedValue;
	}

	/**
	 * @param orderedValue
	 *            The orderedValue to set.
	 */
	public void setOrderedValue(java.math.BigDecimal orderedValue)
	{
		this.orderedValue = orderedValue;
	}

	/**
	 * @return Returns the expectedValue.
	 */
	public java.math.BigDecimal getExpectedValue()
	{
		return expectedValue;
	}

	/**
	 * @param expectedValue
	 *            The expectedValue to set.
	 */
	public void setExpectedValue(java.math.BigDecimal expectedValue)
	{
		this.expectedValue = expectedValue;
	}

	/**
	 * @return Returns the receivedValue.
	 */
	public java.math.BigDecimal getReceivedValue()
	{
		return receivedValue;
	}

	/**
	 * @param receivedValue
	 *            The receivedValue to set.
	 */
	public void setReceivedValue(java.math.BigDecimal receivedValue)
	{
		this.receivedValue = receivedValue;
	}

	/**
	 * @return Returns the datePublished.
	 */
	public Date getDatePublished()
	{
		return datePublished;
	}

	/**
	 * @param datePublished
	 *            The datePublished to set.
	 */
	public void setDatePublished(Date datePublished)
	{
		this.datePublished = datePublished;
	}

	/**
	 * @return Returns the labelRequired.
	 */
	public boolean isLabelRequired()
	{
		return labelRequired;
	}

	/**
	 * @param labelRequired
	 *            The labelRequired to set.
	 */
	public void setLabelRequired(boolean labelRequired)
	{
		this.labelRequired = labelRequired;
	}

	/**
	 * @return Returns the externallyOwnedStock.
	 */
	public boolean isExternallyOwnedStock()
	{
		return externallyOwnedStock;
	}

	/**
	 * @param externallyOwnedStock
	 *            The externallyOwnedStock to set.
	 */
	public void setExternallyOwnedStock(boolean externallyOwnedStock)
	{
		this.externallyOwnedStock = externallyOwnedStock;
	}

	/**
	 * @return Returns the tport_fmt.
	 */
	public PrimaryKey getTport_fmt()
	{
		return tport_fmt;
	}

	/**
	 * @param tport_fmt
	 *            The tport_fmt to set.
	 */
	public void setTport_fmt(PrimaryKey tport_fmt)
	{
		this.tport_fmt = tport_fmt;
	}

	/**
	 * @return Returns the locationFrom.
	 */
	public PrimaryKey getLocationFrom()
	{
		return locationFrom;
	}

	/**
	 * @param locationFrom
	 *            The locationFrom to set.
	 */
	public void setLocationFrom(PrimaryKey locationFrom)
	{
		this.locationFrom = locationFrom;
	}

	/**
	 * @return Returns the purchaseOrderLineNumber.
	 */
	public String getPurchaseOrderLineNumber()
	{
		return purchaseOrderLineNumber;
	}

	/**
	 * @param purchaseOrderLineNumber
	 *            The purchaseOrderLineNumber to set.
	 */
	public void setPurchaseOrderLineNumber(String purchaseOrderLineNumber)
	{
		this.purchaseOrderLineNumber = purchaseOrderLineNumber;
	}

	/**
	 * @return Returns the locationTo.
	 */
	public PrimaryKey getLocationTo()
	{
		return locationTo;
	}

	/**
	 * @param locationTo
	 *            The locationTo to set.
	 */
	public void setLocationTo(PrimaryKey locationTo)
	{
		this.locationTo = locationTo;
	}

	/**
	 * @return Returns the coLineNumber.
	 */
	public String getCoLineNumber()
	{
		return coLineNumber;
	}

	/**
	 * @param coLineNumber
	 *            The coLineNumber to set.
	 */
	public void setCoLineNumber(String coLineNumber)
	{
		this.coLineNumber = coLineNumber;
	}

	/**
	 * @return Returns the supplierProductCode.
	 */
	public String getSupplierProductCode()
	{
		return supplierProductCode;
	}

	/**
	 * @param supplierProductCode
	 *            The supplierProductCode to set.
	 */
	public void setSupplierProductCode(String supplierProductCode)
	{
		this.supplierProductCode = supplierProductCode;
	}

	/**
	 * @return Returns the promotionCode.
	 */
	public String getPromotionCode()
	{
		return promotionCode;
	}

	/**
	 * @param promotionCode
	 *            The promotionCode to set.
	 */
	public void setPromotionCode(String promotionCode)
	{
		this.promotionCode = promotionCode;
	}

	/**
	 * @return Returns the customerCode.
	 */
	public String getCustomerCode()
	{
		return customerCode;
	}

	/**
	 * @param customerCode
	 *            The customerCode to set.
	 */
	public void setCustomerCode(String customerCode)
	{
		this.customerCode = customerCode;
	}

	/**
	 * @return Returns the customerName.
	 */
	public String getCustomerName()
	{
		return customerName;
	}

	/**
	 * @param customerName
	 *            The customerName to set.
	 */
	public void setCustomerName(String customerName)
	{
		this.customerName = customerName;
	}

	/**
	 * @return Returns the stockCondition.
	 */
	public PrimaryKey getStockCondition()
	{
		return stockCondition;
	}

	/**
	 * @param stockCondition
	 *            The stockCondition to set.
	 */
	public void setStockCondition(PrimaryKey stockCondition)
	{
		this.stockCondition = stockCondition;
	}

	/**
	 * @return Returns the stockCategory.
	 */
	public PrimaryKey getStockCategory()
	{
		return stockCategory;
	}

	/**
	 * @param stockCategory
	 *            The stockCategory to set.
	 */
	public void setStockCategory(PrimaryKey stockCategory)
	{
		this.stockCategory = stockCategory;
	}

	/**
	 * @return Returns the substProduct.
	 */
	public String getSubstProduct()
	{
		return substProduct;
	}

	/**
	 * @param substProduct
	 *            The substProduct to set.
	 */
	public void setSubstProduct(String substProduct)
	{
		this.substProduct = substProduct;
	}

	public BigDecimal getContents()
	{
		return contents;
	}

	public void setContents(BigDecimal contents)
	{
		this.contents = contents;
	}

	public PrimaryKey getTakenOn()
	{
		return takenOn;
	}

	public void setTakenOn(PrimaryKey takenOn)
	{
		this.takenOn = takenOn;
	}

	/**
	 * Fetches the inner unit of measure at most once, and only when its key is set. With a null
	 * key, this returns whatever the field holds. A Jack BOException is wrapped into the framework
	 * BOException, and so is a RemoteException.
	 */
	public IUnitOfMeasure getInnerUnitOfMeasure() throws BOException {
		
		if(!innerUnitOfMeasureLoaded && getInnerUnitOfMeasureKey() != null) {
			try {
				// The flag is set before the fetch. A failed fetch is therefore never retried, and
				// later calls return the cached value, which may be null.
				innerUnitOfMeasureLoaded = true;
				innerUnitOfMeasure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(getInnerUnitOfMeasureKey());
			} catch (BOException e) {
				throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(e);
			} catch (RemoteException ex) {
				throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching outerUnitOfMeasure", ex);
			}
		}
		
		return innerUnitOfMeasure;
	}

	/**
	 * Marks the inner unit as loaded and keeps its key in step with it. Passing null clears the
	 * key as well, so no later fetch occurs.
	 */
	public void setInnerUnitOfMeasure(IUnitOfMeasure innerUnitOfMeasure) {
		this.innerUnitOfMeasure = innerUnitOfMeasure;

		innerUnitOfMeasureLoaded = true;
		
		if (innerUnitOfMeasure != null) {
			this.setInnerUnitOfMeasureKey(innerUnitOfMeasure.getPrimaryKey());
		} else {
			this.setInnerUnitOfMeasureKey(null);

		}
	}

	/**
	 * @param outerUnitOfMeasure the outerUnitOfMeasure to set
	 */
	public void setOuterUnitOfMeasure(IUnitOfMeasure outerUnitOfMeasure) {
		this.outerUnitOfMeasure = outerUnitOfMeasure;

		outerUnitOfMeasureLoaded = true;
		
		if (outerUnitOfMeasure != null) {
			this.setOuterUnitOfMeasureKey(outerUnitOfMeasure.getPrimaryKey());
		} else {
			this.setOuterUnitOfMeasureKey(null);
		}
	}

	/**
	 * @return the outerUnitOfMeasure
	 * @throws BOException 
	 */
	public IUnitOfMeasure getOuterUnitOfMeasure() throws BOException {
		
		// The outer unit is fetched at most once, and only when its key is set.
		if(!outerUnitOfMeasureLoaded && getOuterUnitOfMeasureKey() != null) {
			try {
				// The flag is set before the fetch. A failed fetch is therefore never retried, and
				// later calls return the cached value, which may be null.
				outerUnitOfMeasureLoaded = true;
				outerUnitOfMeasure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(getOuterUnitOfMeasureKey());
			} catch (BOException e) {
				throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(e);
			} catch (RemoteException ex) {
				throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching outerUnitOfMeasure", ex);
			}
		}
		
		return outerUnitOfMeasure;
	}

	/**
	 * @return the status
	 */
	public IDeliveryNoteLineStatus getStatus()
	{
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(IValidationCode status)
	{
		// The code is stored in its converted IDeliveryNoteLineStatus form. A null argument throws
		// NullPointerException here.
		this.status = (IDeliveryNoteLineStatus) status.convert(IDeliveryNoteLineStatus.class);
	}
	

	/**
	 * @return the outerUnitOfMeasureKey
	 */
	public PrimaryKey getOuterUnitOfMeasureKey() {
		return OuterUnitOfMeasureKey;
	}

	/**
	 * @param outerUnitOfMeasureKey the outerUnitOfMeasureKey to set
	 */
	public void setOuterUnitOfMeasureKey(PrimaryKey outerUnitOfMeasureKey) {
		// Setting the key alone does not reset outerUnitOfMeasureLoaded or the cached object. Once
		// the unit has been loaded, the getter keeps returning the old object.
		OuterUnitOfMeasureKey = outerUnitOfMeasureKey;
	}

	/**
	 * @return the innerUnitOfMeasureKey
	 */
	public PrimaryKey getInnerUnitOfMeasureKey() {
		return innerUnitOfMeasureKey;
	}

	/**
	 * @param innerUnitOfMeasureKey the innerUnitOfMeasureKey to set
	 */
	public void setInnerUnitOfMeasureKey(PrimaryKey innerUnitOfMeasureKey) {
		// Setting the key alone does not reset innerUnitOfMeasureLoaded or the cached object. Once
		// the unit has been loaded, the getter keeps returning the old object.
		this.innerUnitOfMeasureKey = innerUnitOfMeasureKey;
	}
	
	public IDeliveryNoteLinePurchaseOrderLineLink getPurchaseOrderLineLink() {
		return purchaseOrderLineLink;
	}

	public void setPurchaseOrderLineLink(IDeliveryNoteLinePurchaseOrderLineLink purchaseOrderLineLink) {
		this.purchaseOrderLineLink = purchaseOrderLineLink;
	}
	
	/**
	 * A fresh empty map is returned on every call, so no change columns are reported, and callers
	 * may modify the result without affecting this entity.
	 */
	public HashMap getChangeXMLColumns()
	{
		return new HashMap();
	}
	
	public String getTableName()
	{
		// This is the table name used for persistence of delivery note lines.
		return TABLE_NAME;
	}
}
