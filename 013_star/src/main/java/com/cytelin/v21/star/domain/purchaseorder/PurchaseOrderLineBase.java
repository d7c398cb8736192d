/*
 * Carries the column values of one purchase order line as a persistence entity for the
 * PURCHASE_LINE table, exposed through getters and setters. Only the setters for order quantity,
 * unit cost price, price per unit of measure, line value, unit of measure, contents unit of
 * measure and contents quantity pass the previous and new value to the inherited setModified
 * before assigning. The other setters assign directly. The product and the status are loaded
 * lazily: when the base class permits, the getter runs a lookup inside a TransactionPattern body,
 * replaces the held reference with the fetched object, and then calls setColumnLoaded. Several
 * quantity getters return Constants.ZERO instead of null, while the remaining getters return the
 * stored value unchanged.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.UnitOfMeasureHome;
import com.cytelin.v21.star.domain.taxlegvariance.INewTaxLegVariance;
import com.cytelin.v21.star.domain.taxlegvariance.NewTaxLegVarianceHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.purchaseorder.IPurchaseOrderDTO;
import com.cytelin.v21.star.persistence.purchaseorder.IPurchaseOrderLineDTO;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDTO;
import com.cytelin.v21.star.persistence.validationcode.ValidationCodeDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;

public class PurchaseOrderLineBase extends BasePersistenceEntity implements IPurchaseOrderLineDTO
{
    /**
     * The logger is created from the runtime class, so a subclass logs under its own class name.
     * Within this class it is used only when the product lookup fails.
     */
    protected ILog log = LogFactory.getLog(this.getClass());
    /**
     * The table name is returned by getTableName to the persistence base class. It is the only
     * table name this entity reports.
     */
    private static final String TABLE_NAME = "PURCHASE_LINE";

    private PrimaryKey companyOrgu;
    private PrimaryKey sellingBranchOrgu;
    private Date createdDate;
    private String transactionType;
    private String transactionNumber;
    private boolean advised;
    private BigDecimal valueOfGoodsRecieved;
    private BigDecimal valueOfGoodsInvoiced;
    private String freeText;
    private BigDecimal orderQuantity; 
    private BigDecimal cancelledQuantity;
    private BigDecimal recievedQuantity;
    private BigDecimal oldOrderQuantity;                    //Not persisted
    private BigDecimal oldCancelledQuantity;                //Not persisted
    private BigDecimal oldRecievedQuantity;                 //Not persisted
    private BigDecimal invoicedQuantity;
    private BigDecimal unitCostPrice;
    private BigDecimal pricePerUnitOfMeasure;
    private boolean specialPurchase;
    private BigDecimal orderLineValue;
    private IProduct product;
    private int lineNumber;
    private int orderNumber;
    private boolean approved;
    private INewTaxLegVariance taxLegVariance; 
    private IUnitOfMeasure unitOfMeasure;
    private PrimaryKey orderingBranchOrgu;
    private String ledgerAccountCode;
    private PrimaryKey cancellationCode;
    private String headerVersionNumber;
    private Date estimatedSupplierDispatchDate;
    private Date actualSupplierDispatchDate;
    private Date estimatedArrivalDate;
    private String shippingMethod;
    private String carrierReferenceNumber;
    private String confirmationPersonName;
    private IPurchaseOrderLineStatus status;
    private int oldStatusConstant;                          //Not persisted
    private Date modifiedDate;
    private PrimaryKey amendedBy;
    private String productSize;
    private String productColour;
    private Date recievedDate;
    private PrimaryKey sellingCode;
    private PrimaryKey currency;
    private boolean priceChecked;
    private BigDecimal currentStorePrice;
    private String supplierProductCode;
    private String productSku;
    private String selcCode;
    private String productName;
    private String productDescription;
    private PrimaryKey productGroup;
    private PrimaryKey branchSupplier;
    private PrimaryKey seasonalProductGroup;
    private String sourceSystem;
    private String centralPrice;
    private String supplierCode;
    private String supplierName;
    private boolean supplierOwned;
    private String freeTextForSupplier;
    private PrimaryKey createdBy;
    private String parentLine;
    private String deptId;
    private BigDecimal caseSize;
    private BigDecimal qtyCounted;
    private IUnitOfMeasure contentsUnitOfMeasure;
    private BigDecimal contentsQuantity;
    private BigDecimal oldContentsQuantity;
    /**
     * Holds the owning order exactly as it was last passed to either setPurchaseOrder overload.
     * Nothing in this class loads it or reports changes to it.
     */
    private IPurchaseOrder order;


    /**
     * Sets the Purchase Order attached to the line
     *
     * @param order
     */
    public void setPurchaseOrder(IPurchaseOrderDTO order)
    {
        // The DTO overload casts its argument to IPurchaseOrder, so a DTO that does not also
        // implement IPurchaseOrder fails here with a ClassCastException. A null argument passes
        // the cast and clears the order.
        this.order = (IPurchaseOrder) order;
    }
    
    /**
     * Java picks the overload from the argument's static type at compile time. An argument
     * declared as IPurchaseOrder reaches this method without any cast.
     */
    public void setPurchaseOrder(IPurchaseOrder order)
    {
        this.order = order;
    }

    /**
     * Gets the Purchase Order attached to the line
     */
    public IPurchaseOrder getPurchaseOrder()
    {
        return order;
    }

    /**
     * Returns company Orgu
     *
     * @return PrimaryKey
     */
    public PrimaryKey getCompanyOrgu()
    {
        return companyOrgu;
    }

    /**
     * Sets the company organizational unit.
     *
     * @param companyOrgu PrimaryKey
     */
    public void setCompanyOrgu(PrimaryKey companyOrgu)
    {
        this.companyOrgu = companyOrgu;
    }

    /**
     * Gets the Selling branch organizational unit.
     *
     * @return PrimaryKey
     */
    public PrimaryKey getSellingBranchOrgu()
    {
        return sellingBranchOrgu;
    }

    /**
     * Sets the Selling branch organizational unit.
     *
     * @param sellingBranchOrgu
     */
    public void setSellingBranchOrgu(PrimaryKey sellingBranchOrgu)
    {
        this.sellingBranchOrgu = sellingBranchOrgu;
    }

    /**
     * Gets the date this line was created.
     *
     * @return Date
     */
    public Date getCreatedDate()
    {
        return createdDate;
    }

    /**
     * Sets the date this line was created.
     *
     * @param createdDate
     */
    public void setCreatedDate(Date createdDate)
    {
        this.createdDate = createdDate;
    }

    /**
     * Gets the type of the transaction this line was created in.
     *
     * @return String
     */
    public String getTransactionType()
    {
    	return transactionType;
    }

    /**
     * Sets the type of the transaction this line was created in.
     *
     * @param transactionType
     */
    public void setTransactionType(String transactionType)
    {
    	this.transactionType = transactionType;
    }

    /**
     * Gets the number of the transaction this line was created in.
     *
     * @return String
     */
    public String getTransactionNumber()
    {
    	return transactionNumber;
    }

    /**
     * Sets the number of the transaction this line was created in.
     *
     * @param transactionNumber
     */
    public void setTransactionNumber(String transactionNumber)
    {
    	this.transactionNumber = transactionNumber;
    }

    public boolean isAdvised()
    {
    	return advised;
    }

    public void setAdvised(boolean advised)
    {
    	this.advised = advised;
    }

    public BigDecimal getValueOfGoodsRecieved()
    {
    	return valueOfGoodsRecieved;
    }

    public void setValueOfGoodsRecieved(BigDecimal valueOfGoodsRecieved)
    {
    	this.valueOfGoodsRecieved = valueOfGoodsRecieved;
    }

    public BigDecimal getValueOfGoodsInvoiced()
    {
    	return valueOfGoodsInvoiced;
    }

    public void setValueOfGoodsInvoiced(BigDecimal valueOfGoodsInvoiced)
    {
    	this.valueOfGoodsInvoiced = valueOfGoodsInvoiced;
    }

    public String getFreeText()
    {
    	return freeText;
    }

    public void setFreeText(String freeText)
    {
    	this.freeText = freeText;
    }


    /**
     * Gets the ordered quantity.
     *
     * @return BigDecimal
     */
    public BigDecimal getOrderQuantity()
    {
        return orderQuantity;
    }

    /**
     * Sets the ordered quantity.
     *
     * @param orderQuantity
     */
    public void setOrderQuantity(BigDecimal orderQuantity)
    {
        // setModified must see the old value, so it is called before the field is overwritten.
        // Swapping these two lines would hand it the new value twice, and it would see no change.
        setModified(this.orderQuantity, orderQuantity);
        this.orderQuantity = orderQuantity;
    }

    /**
     * Gets the cancelled quantity.
     *
     * @return BigDecimal
     */
    public BigDecimal getCancelledQuantity()
    {
        // A null stored value is reported as Constants.ZERO, so callers can subtract or compare
        // without a null check. The field itself stays null until setCancelledQuantity assigns it.
        if (cancelledQuantity == null)
        {
            return Constants.ZERO;
        }
        return cancelledQuantity;
    }

    /**
     * Sets the cancelled quantity.
     *
     * @param cancelledQuantity
     */
    public void setCancelledQuantity(BigDecimal cancelledQuantity)
    {
        this.cancelledQuantity = cancelledQuantity;
    }

    /**
     * Gets the recieved quantity.
     *
     * @return BigDecimal
     */
    public BigDecimal getRecievedQuantity()
    {
        // As with the cancelled quantity, null is reported as Constants.ZERO while the field stays
        // null. A line that has received nothing therefore reads as zero.
        if (recievedQuantity == null)
        {
            return Constants.ZERO;
        }
        return recievedQuantity;
    }

    /**
     * Sets the recieved quantity.
     *
     * @param recievedQuantity
     */
    public void setRecievedQuantity(BigDecimal recievedQuantity)
    {
        this.recievedQuantity = recievedQuantity;
    }

    public BigDecimal getInvoicedQuantity()
    {
    	// Unlike the cancelled and received quantities, this getter returns the stored value as
    	// is, so it can be null.
    	return invoicedQuantity;
    }

    public void setInvoicedQuantity(BigDecimal invoicedQuantity)
    {
    	this.invoicedQuantity = invoicedQuantity;
    }

    public BigDecimal getUnitCostPrice()
    {
    	return unitCostPrice;
    }

    public void setUnitCostPrice(BigDecimal unitCostPrice)
    {
        // The old unit cost price goes to setModified before assignment, in the same order as
        // setOrderQuantity.
        setModified(this.unitCostPrice, unitCostPrice);
        this.unitCostPrice = unitCostPrice;
    }

    public BigDecimal getPricePerUnitOfMeasure()
    {
    	return pricePerUnitOfMeasure;
    }

    public void setPricePerUnitOfMeasure(BigDecimal pricePerUnitOfMeasure)
    {
        // The old price per unit of measure is reported before assignment, following the same
        // pattern as the other tracked setters.
        setModified(this.pricePerUnitOfMeasure, pricePerUnitOfMeasure);
        this.pricePerUnitOfMeasure = pricePerUnitOfMeasure;
    }

    public boolean isSpecialPurchase()
    {
    	return specialPurchase;
    }

    public void setSpecialPurchase(boolean specialPurchase)
    {
    	this.specialPurchase = specialPurchase;
    }

    /**
     * Gets the line value.
     *
     * @return BigDecimal
     */
    public BigDecimal getOrderLineValue()
    {
    	return orderLineValue;
    }

    /**
     * Sets the line value.
     *
     * @param orderLineValue
     */
    public void setOrderLineValue(BigDecimal orderLineValue)
    {
        // The previous line value is reported to setModified before it is replaced.
        setModified(this.orderLineValue, orderLineValue);
    	this.orderLineValue = orderLineValue;
    }
    /**
     * Gets the product specified for the line.
     * @return IProduct
     */
    public IProduct getProduct()
    {
        // The lookup runs only when canLazyLoadColumn returns true for the current product under
        // the column name "product". Otherwise the held reference is returned as it stands.
        if (this.canLazyLoadColumn(product, "product"))
		{   
			// The anonymous body reads sellingBranchOrgu and the product field of the enclosing
			// instance. It writes the fetched product straight back into the field, so the value
			// returned by invokeTransactionPattern is not needed here.
			ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
			{
				public Object invoke(ITransactionContext transactionContext) throws PersistenceException
				{
					try
					{
						// The selling branch's organisational unit is fetched first and passed to
						// the product lookup, so the product is resolved for that branch. A null
						// or unknown sellingBranchOrgu surfaces here as an exception.
						IOrganisationalUnitBE storeBE = OrganisationalUnitHome.create().fetchOrgUnitBE(sellingBranchOrgu);
						// Only the primary key of the currently held product is used. The result
						// of findByPrimaryKey replaces the whole field, including when the lookup
						// returns null.
						product = ProductManagerHome.create().findByPrimaryKey(product.getPrimaryKey(), storeBE);
					}
					catch (Exception e)
					{
						// Any failure in either lookup is rethrown as a PersistenceException,
						// which the declared throws clause of invoke allows.
						throw new PersistenceException("Error occurred loading product", e);
					}
					return product;
				}
			};
			try
			{
				TransactionPattern.invokeTransactionPattern(txnBody);
			}
			catch (Exception e)
			{
				// Any exception from the transaction is logged without its cause. The product is
				// then set to null, so this call returns null rather than a partly loaded object.
				log.error("failed to load product");
				product = null;
			}
			// setColumnLoaded runs on both the success path and the failure path, after the field
			// has been assigned.
			this.setColumnLoaded("product");
		}		
		return product;
    }

    /**
     * Sets the product for the line.
     * @param product
     */
    public void setProduct(IProduct product)
    {
    	// The product is assigned without calling setModified. This setter does not touch the
    	// column-loaded state either.
    	this.product = product;
    }

    public int getLineNumber()
    {
    	return lineNumber;
    }

    public void setLineNumber(int lineNumber)
    {
    	this.lineNumber = lineNumber;
    }

    public int getOrderNumber()
    {
    	return orderNumber;
    }

    public void setOrderNumber(int orderNumber)
    {
    	this.orderNumber = orderNumber;
    }

    public boolean isApproved()
    {
    	return approved;
    }

    public void setApproved(boolean approved)
    {
    	this.approved = approved;
    }

    /**
     * Gets the tax leg Variance.
     * @return INewTaxLegVariance
     */
    public INewTaxLegVariance getTaxLegVariance()
    {
    	return taxLegVariance;
    }

    /**
     * Sets the tax leg Variance.
     * @param taxLegVariance
     */
    public void setTaxLegVariance(INewTaxLegVariance taxLegVariance)
    {
    	this.taxLegVariance = taxLegVariance;
    }

    /**
     * Sets the tax leg variance from its DTO object.
     *
     * @param taxLegVariance
     */
    public void setTaxLegVarianceFromDTO(TaxLegVarianceDTO taxLegVariance)
    {
        // A null DTO clears the variance and returns early, so getPrimaryKey is never called on
        // null.
        if (taxLegVariance == null)
        {
            this.taxLegVariance = null;
            return;
        }

        // The new variance object receives only the primary key copied from the DTO. No other DTO
        // values are transferred here.
        INewTaxLegVariance tv = NewTaxLegVarianceHome.create();
        tv.setPrimaryKey(taxLegVariance.getPrimaryKey());
        this.taxLegVariance = tv;
    }

    /**
     * Gets the unit of measurement
     * @return IUnitOfMeasure
     */
    public IUnitOfMeasure getUnitOfMeasure()
    {
    	return unitOfMeasure;
    }

    public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure)
    {
        setModified(this.unitOfMeasure, unitOfMeasure);
    	this.unitOfMeasure = unitOfMeasure;
    }

    /**
     * Sets the unit of measurement from its DTO object.
     *
     * @param unitOfMeasure
     */
    public void setUnitOfMeasureFromDTO(DeprecatedUnitOfMeasureDTO unitOfMeasure)
    {
        // A null DTO clears the unit of measure. This path assigns the field directly and does not
        // call setModified, unlike setUnitOfMeasure.
        if (unitOfMeasure == null)
        {
            this.unitOfMeasure = null;
            return;
        }

        // A fresh unit of measure carries only the DTO's primary key. The DTO object itself is not
        // kept.
        IUnitOfMeasure uom = UnitOfMeasureHome.create();
        uom.setPrimaryKey(unitOfMeasure.getPrimaryKey());
        this.unitOfMeasure = uom;
    }

    /**
     * @return the ordering branch's org unit primary key
     */
    public PrimaryKey getOrderingBranchOrgu()
    {
        return this.orderingBranchOrgu;
    }

    /**
     * @param orderingBranchOrgu the ordering branch's org unit primary key
     */
    public void setOrderingBranchOrgu(PrimaryKey orderingBranchOrgu)
    {
        this.orderingBranchOrgu = orderingBranchOrgu;
    }

    /**
     * @return the ledger account code
     */
    public String getLedgerAccountCode()
    {
        return this.ledgerAccountCode;
    }

    /**
     * @param ledgerAccountCode the ledger account code
     */
    public void setLedgerAccountCode(String ledgerAccountCode)
    {
        this.ledgerAccountCode = ledgerAccountCode;
    }

    /**
     * @return the pk of the value code for cancellation
     */
    public PrimaryKey getCancellationCode()
    {
        return this.cancellationCode;
    }

    /**
     * @param cancellationCode the pk of the value code for cancellation
     */
    public void setCancellationCode(PrimaryKey cancellationCode)
    {
        this.cancellationCode = cancellationCode;
    }

    /**
     * @return the header version number
     */
    public String getHeaderVersionNumber()
    {
        return this.headerVersionNumber;
    }

    /**
     * @param headerVersionNumber the header version number
     */
    public void setHeaderVersionNumber(String headerVersionNumber)
    {
        this.headerVersionNumber = headerVersionNumber;
    }

    /**
     * @return the estimated supplier dispatch date
     */
    public Date getEstimatedSupplierDispatchDate()
    {
        return this.estimatedSupplierDispatchDate;
    }

    /**
     * @param estimatedSupplierDispatchDate the estimated supplier dispatch date
     */
    public void setEstimatedSupplierDispatchDate(Date estimatedSupplierDispatchDate)
    {
        this.estimatedSupplierDispatchDate = estimatedSupplierDispatchDate;
    }

    /**
     * @return the actual supplier dispatch date
     */
    public Date getActualSupplierDispatchDate()
    {
        return this.actualSupplierDispatchDate;
    }

    /**
     * @param actualSupplierDispatchDate the actual supplier dispatch date
     */
    public void setActualSupplierDispatchDate(Date actualSupplierDispatchDate)
    {
        this.actualSupplierDispatchDate = actualSupplierDispatchDate;
    }

    /**
     * @return the estimated arrival date
     */
    public Date getEstimatedArrivalDate()
    {
        return this.estimatedArrivalDate;
    }

    /**
     * @param estimatedArrivalDate the estimated arrival date
     */
    public void setEstimatedArrivalDate(Date estimatedArrivalDate)
    {
        this.estimatedArrivalDate = estimatedArrivalDate;
    }

    /**
     * @return the shipping method
     */
    public String getShippingMethod()
    {
        return this.shippingMethod;
    }

    /**
     * @param shippingMethod the shipping method
     */
    public void setShippingMethod(String shippingMethod)
    {
        this.shippingMethod = shippingMethod;
    }

    /**
     * @return the carrier reference number
     */
    public String getCarrierReferenceNumber()
    {
        return this.carrierReferenceNumber;
    }

    /**
     * @param carrierReferenceNumber the carrier reference number
     */
    public void setCarrierReferenceNumber(String carrierReferenceNumber)
    {
        this.carrierReferenceNumber = carrierReferenceNumber;
    }

    /**
     * @return the confirmation person's name
     */
    public String getConfirmationPersonName()
    {
        return this.confirmationPersonName;
    }

    /**
     * @param confirmationPersonName the confirmation person's name
     */
    public void setConfirmationPersonName(String confirmationPersonName)
    {
        this.confirmationPersonName = confirmationPersonName;
    }

    /**
     * Sets the status of the order line from a validation code.
     *
     * @param status the status of the order line
     */
    public void setStatusValidationCode(IValidationCode status)
    {
        // A null code clears the status and returns early, before convert would be called on null.
        if (status == null)
        {
            this.status = null;
            return;
        }
        // The validation code is converted to the line-status type and assigned without calling
        // setModified. By contrast, setStatus(int) reports the change.
        this.status = (IPurchaseOrderLineStatus) status.convert(IPurchaseOrderLineStatus.class);
    }

    /**
     * The status constant is resolved into a validation code inside a transaction. The code is
     * converted to IPurchaseOrderLineStatus, reported to setModified against the current status,
     * and then stored. The two checked failures become this package's BOException: the external
     * BOException is wrapped through wrapJackBOException, and a RemoteException gets a new
     * BOException with its own message.
     */
    public void setStatus(int statusConstant) throws BOException
    {
        IValidationCode s = null;
        try
        {
            // statusConstant is read inside the anonymous class, so it must stay effectively
            // final. Reassigning the parameter in this method would stop the code from compiling.
            ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
                            {
                                // The lookup is keyed by the line's product, so calling getProduct
                                // here can itself start the lazy product load described above.
                                // That load runs its own transaction pattern from inside this one.
                                public Object invoke(ITransactionContext transactionContext)
                                                throws RemoteException, com.itellium.jack.bo.BOException
                                {
                                    // 622 is the validation type of purchase order line statuses
                                    IValidationCode result =
                                                    NewValidationCodeManagerHome.create().getValidationCodeByConstant(
                                                                    622,
                                                                    getProduct().getOrgUnit(), statusConstant);

                                    return result;
                                }
                            };
            // The body's Object result is cast back to IValidationCode. If the lookup returns
            // null, the convert call on the next line throws a NullPointerException, which neither
            // catch clause handles.
            s = (IValidationCode) TransactionPattern.invokeTransactionPattern(txnBody);
            IPurchaseOrderLineStatus newStatus = (IPurchaseOrderLineStatus) s.convert(IPurchaseOrderLineStatus.class);
            // The field name status refers to the current value, which is passed to setModified as
            // the old value before the assignment on the next line replaces it.
            setModified(status, newStatus);
            status = newStatus;
        }
        catch (com.itellium.jack.bo.BOException ex)
        {
            throw BOException.wrapJackBOException(ex);
        }
        catch (RemoteException e)
        {
            throw new BOException("Error fetching order line status", e);
        }
    }

    /**
     * Gets the status of the order line as a validation code.
     *
     * @return validation code for the status
     */
    public IValidationCode getStatusValidationCode()
    {
        // Delegating to getStatus means that reading the status as a validation code also triggers
        // the lazy load. The return compiles only because IPurchaseOrderLineStatus is assignable
        // to IValidationCode.
        return this.getStatus();
    }

    /**
     * @return the status of the order line
     */
    @SuppressWarnings("unchecked")
    public IPurchaseOrderLineStatus getStatus()
    {
        // The lazy-load check uses the column name "statusValidationCode", and the same string is
        // passed to setColumnLoaded below. The two calls must keep that name identical.
        if (this.canLazyLoadColumn(status, "statusValidationCode"))
        {
            IValidationCode s;
            try
            {
                ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
                {
                    @SuppressWarnings("deprecation")
                    public Object invoke(ITransactionContext transactionContext) throws PersistenceException
                    {
                        // The record is looked up by the primary key of the currently held status.
                        // The full code found by that key replaces the held value.
                        SingleRecordBlock results =
                                        ValidationCodeDAOHome.create().findByPrimaryKey(
                                                        status.getPrimaryKey());
                        return results;
                    }
                };
                SingleRecordBlock block = (SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
                // When the block holds no record, status keeps its previous value rather than
                // being cleared.
                if (block.hasRecord())
                {
                    s = (IValidationCode) block.getRecord();
                    status = (IPurchaseOrderLineStatus) s.convert(IPurchaseOrderLineStatus.class);
                }
            }
            catch (Exception e)
            {
                // Any exception, including a failed cast or a failed convert, clears the status,
                // so the getter returns null.
                status = null;
            }
            // setColumnLoaded is called whether the lookup found a record, found nothing or
            // failed.
            this.setColumnLoaded("statusValidationCode");
        }
        if (status == null)
        {
            return null;
        }
        return status;
    }

    /**
     * @return the old status constant
     */
    public int getOldStatusConstant()
    {
        return this.oldStatusConstant;
    }

    /**
     * @param oldStatusConstant the old status constant
     */
    public void setOldStatusConstant(int oldStatusConstant)
    {
        this.oldStatusConstant = oldStatusConstant;
    }

    public Date getModifiedDate()
    {
    	return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate)
    {
    	this.modifiedDate = modifiedDate;
    }

    /**
     * @return the amended by pk
     */
    public PrimaryKey getAmendedBy()
    {
        return this.amendedBy;
    }

    /**
     * @param amendedBy the amended by pk
     */
    public void setAmendedBy(PrimaryKey amendedBy)
    {
        this.amendedBy = amendedBy;
    }

    public String getProductSize()
    {
    	return productSize;
    }

    public void setProductSize(String productSize)
    {
	// The value is stored first and then shortened if needed. Because the substring is taken only
	// when the value is longer than 10, null and short values are kept as they are.
	this.productSize = productSize; 
	// Truncates the size to at most 10 characters
	if( this.productSize != null && this.productSize.length() > 10 )
	{
	    // For example, "ABCDEFGHIJKL" (12 characters) is stored as "ABCDEFGHIJ", while a value of
	    // exactly 10 characters is left unchanged.
	    this.productSize = this.productSize.substring(0, 10);
	}
    }

    public String getProductColour()
    {
    	return productColour;
    }

    public void setProductColour(String productColour)
    {
        this.productColour = productColour;
    }

    public Date getRecievedDate()
    {
    	return recievedDate;
    }

    public void setRecievedDate(Date recievedDate)
    {
        this.recievedDate = recievedDate;
    }

    public PrimaryKey getSellingCode()
    {
    	return sellingCode;
    }

    public void setSellingCode(PrimaryKey sellingCode)
    {
        this.sellingCode = sellingCode;
    }

    public PrimaryKey getCurrency()
    {
    	return currency;
    }

    public void setCurrency(PrimaryKey currency)
    {
        this.currency = currency;
    }

    public boolean isPriceChecked()
    {
    	return priceChecked;
    }

    public void setPriceChecked(boolean priceChecked)
    {
        this.priceChecked = priceChecked;
    }

    public BigDecimal getCurrentStorePrice()
    {
    	return currentStorePrice;
    }

    public void setCurrentStorePrice(BigDecimal currentStorePrice)
    {
        this.currentStorePrice = currentStorePrice;
    }

    public String getSupplierProductCode()
    {
    	return supplierProductCode;
    }

    public void setSupplierProductCode(String supplierProductCode)
    {
        this.supplierProductCode = supplierProductCode;
    }

    public String getProductSku()
    {
    	return productSku;
    }

    public void setProductSku(String productSku)
    {
        this.productSku = productSku;
    }

    public String getSelcCode()
    {
    	return selcCode;
    }

    public void setSelcCode(String selcCode)
    {
        this.selcCode = selcCode;
    }

    public String getProductName()
    {
    	return productName;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public String getProductDescription()
    {
    	return productDescription;
    }

    public void setProductDescription(String productDescription)
    {
        this.productDescription = productDescription;
    }

    public PrimaryKey getProductGroup()
    {
    	return productGroup;
    }

    public void setProductGroup(PrimaryKey productGroup)
    {
        this.productGroup = productGroup;
    }

    public PrimaryKey getBranchSupplier()
    {
    	return branchSupplier;
    }

    public void setBranchSupplier(PrimaryKey branchSupplier)
    {
        this.branchSupplier = branchSupplier;
    }

    public PrimaryKey getSeasonalProductGroup()
    {
    	return seasonalProductGroup;
    }

    public void setSeasonalProductGroup(PrimaryKey seasonalProductGroup)
    {
        this.seasonalProductGroup = seasonalProductGroup;
    }

    public String getSourceSystem()
    {
    	return sourceSystem;
    }

    public void setSourceSystem(String sourceSystem)
    {
        this.sourceSystem = sourceSystem;
    }

    public String getCentralPrice()
    {
    	return centralPrice;
    }

    public void setCentralPrice(String centralPrice)
    {
        this.centralPrice = centralPrice;
    }

    public String getSupplierCode()
    {
    	return supplierCode;
    }

    public void setSupplierCode(String supplierCode)
    {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName()
    {
    	return supplierName;
    }

    public void setSupplierName(String supplierName)
    {
        this.supplierName = supplierName;
    }

    public boolean isSupplierOwned()
    {
    	return supplierOwned;
    }

    public void setSupplierOwned(boolean supplierOwned)
    {
        this.supplierOwned = supplierOwned;
    }

    public String getFreeTextForSupplier()
    {
    	return freeTextForSupplier;
    }

    public void setFreeTextForSupplier(String freeTextForSupplier)
    {
        this.freeTextForSupplier = freeTextForSupplier;
    }

    public PrimaryKey getCreatedBy()
    {
    	return createdBy;
    }

    public void setCreatedBy(PrimaryKey createdBy)
    {
        this.createdBy = createdBy;
    }

    public String getParentLine()
    {
    	return parentLine;
    }

    public void setParentLine(String parentLine)
    {
        this.parentLine = parentLine;
    }

    public String getDeptId()
    {
    	return deptId;
    }

    public void setDeptId(String deptId)
    {
        this.deptId = deptId;
    }
    
    public BigDecimal getCaseSize()
    {
        return caseSize;
    }

    public void setCaseSize(BigDecimal caseSize)
    {
        this.caseSize = caseSize;
    }

    public BigDecimal getQtyCounted()
    {
        return qtyCounted;
    }

    public void setQtyCounted(BigDecimal qtyCounted)
    {
        this.qtyCounted = qtyCounted;
    }

    
    /**
     * Gets the contents unit of measurement
     * @return IUnitOfMeasure
     */
    public IUnitOfMeasure getContentsUnitOfMeasure()
    {
        return contentsUnitOfMeasure;
    }
    
    /**
     * Sets the contents unit of measurement
     * @param contentsUnitOfMeasure
     */
    public void setContentsUnitOfMeasure(IUnitOfMeasure contentsUnitOfMeasure)
    {
        // The previous contents unit of measure is passed to setModified before it is replaced.
        setModified(this.contentsUnitOfMeasure, contentsUnitOfMeasure);
        this.contentsUnitOfMeasure = contentsUnitOfMeasure;
    }

    /**
     * Gets the contents quantity.
     *
     * @return BigDecimal
     */
    public BigDecimal getContentsQuantity()
    {
        return contentsQuantity;
    }

    public BigDecimal getOldCancelledQuantity()
    {
        // A null old cancelled quantity is reported as Constants.ZERO, matching the current-value
        // getter.
        if (oldCancelledQuantity == null)
        {
            return Constants.ZERO;
        }
        return oldCancelledQuantity;
    }

    public BigDecimal getOldOrderQuantity()
    {
        // A null old order quantity reads as Constants.ZERO. This differs from getOrderQuantity,
        // which returns null unchanged.
        if (oldOrderQuantity == null)
        {
            return Constants.ZERO;
        }
        return oldOrderQuantity;
    }

    public BigDecimal getOldRecievedQuantity()
    {
        // A null old received quantity reads as Constants.ZERO, so comparing it with
        // getRecievedQuantity never involves null.
        if (oldRecievedQuantity == null)
        {
            return Constants.ZERO;
        }
        return oldRecievedQuantity;
    }


    /**
     * Sets the contents quantity.
     * @param contentsQuantity
     */
    public void setContentsQuantity(BigDecimal contentsQuantity)
    {
        // The old contents quantity goes to setModified first. This setter does not update
        // oldContentsQuantity; that field changes only through its own setter.
        setModified(this.contentsQuantity, contentsQuantity);
        this.contentsQuantity = contentsQuantity;
    }
    public void setOldRecievedQuantity(BigDecimal oldRecievedQuantity)
    {
        // Assigns the remembered received quantity directly, with no change reporting and no zero
        // default.
        this.oldRecievedQuantity = oldRecievedQuantity;
    }

    public void setOldOrderQuantity(BigDecimal oldOrderQuantity)
    {
        this.oldOrderQuantity = oldOrderQuantity;
    }

    public void setOldCancelledQuantity(BigDecimal oldCancelledQuantity)
    {
        this.oldCancelledQuantity = oldCancelledQuantity;
    }

    public BigDecimal getOldContentsQuantity()
    {
        // Unlike the other old-quantity getters, this one returns null as stored rather than
        // Constants.ZERO.
        return oldContentsQuantity;
    }

    public void setOldContentsQuantity(BigDecimal oldContentsQuantity)
    {
        this.oldContentsQuantity = oldContentsQuantity;
    }

    /**
     * Returns the columns that changes are audited for; none for this entity.
     *
     * @return an empty map of audited columns
     */
    public HashMap getChangeXMLColumns()
    {
        // Each call builds a new empty map, so a caller that fills the result has no effect on
        // later calls.
        HashMap hashMap = new HashMap();
        return hashMap;
    }

    /**
     * Returns the table name for this entity bean
     *
     * @return the table name for this entity bean
     */
    public String getTableName()
    {
        // Always returns the constant PURCHASE_LINE table name.
        return TABLE_NAME;
    }

    @Override
    public String toString()
    {
        // Fields are read directly, so product and status show whatever reference is held and no
        // lazy load is started. The order reference, the old quantities and oldStatusConstant are
        // not part of this text.
        return "PurchaseOrderLineBase{" +
                        "log=" + log +
                        ", companyOrgu=" + companyOrgu +
                        ", sellingBranchOrgu=" + sellingBranchOrgu +
                        ", createdDate=" + createdDate +
                        ", transactionType='" + transactionType + '\'' +
                        ", transactionNumber='" + transactionNumber + '\'' +
                        ", advised=" + advised +
                        ", valueOfGoodsRecieved=" + valueOfGoodsRecieved +
                        ", valueOfGoodsInvoiced=" + valueOfGoodsInvoiced +
                        ", freeText='" + freeText + '\'' +
                        ", orderQuantity=" + orderQuantity +
                        ", cancelledQuantity=" + cancelledQuantity +
                        ", recievedQuantity=" + recievedQuantity +
                        ", invoicedQuantity=" + invoicedQuantity +
                        ", unitCostPrice=" + unitCostPrice +
                        ", pricePerUnitOfMeasure=" + pricePerUnitOfMeasure +
                        ", specialPurchase=" + specialPurchase +
                        ", orderLineValue=" + orderLineValue +
                        ", product=" + product +
                        ", lineNumber=" + lineNumber +
                        ", orderNumber=" + orderNumber +
                        ", approved=" + approved +
                        ", taxLegVariance=" + taxLegVariance +
                        ", unitOfMeasure=" + unitOfMeasure +
                        ", orderingBranchOrgu=" + orderingBranchOrgu +
                        ", ledgerAccountCode='" + ledgerAccountCode + '\'' +
                        ", cancellationCode=" + cancellationCode +
                        ", headerVersionNumber='" + headerVersionNumber + '\'' +
                        ", estimatedSupplierDispatchDate=" + estimatedSupplierDispatchDate +
                        ", actualSupplierDispatchDate=" + actualSupplierDispatchDate +
                        ", estimatedArrivalDate=" + estimatedArrivalDate +
                        ", shippingMethod='" + shippingMethod + '\'' +
                        ", carrierReferenceNumber='" + carrierReferenceNumber + '\'' +
                        ", confirmationPersonName='" + confirmationPersonName + '\'' +
                        ", status=" + status +
                        ", modifiedDate=" + modifiedDate +
                        ", amendedBy=" + amendedBy +
                        ", productSize='" + productSize + '\'' +
                        ", productColour='" + productColour + '\'' +
                        ", recievedDate=" + recievedDate +
                        ", sellingCode=" + sellingCode +
                        ", currency=" + currency +
                        ", priceChecked=" + priceChecked +
                        ", currentStorePrice=" + currentStorePrice +
                        ", supplierProductCode='" + supplierProductCode + '\'' +
                        ", productSku='" + productSku + '\'' +
                        ", selcCode='" + selcCode + '\'' +
                        ", productName='" + productName + '\'' +
                        ", productDescription='" + productDescription + '\'' +
                        ", productGroup=" + productGroup +
                        ", branchSupplier=" + branchSupplier +
                        ", seasonalProductGroup=" + seasonalProductGroup +
                        ", sourceSystem='" + sourceSystem + '\'' +
                        ", centralPrice='" + centralPrice + '\'' +
                        ", supplierCode='" + supplierCode + '\'' +
                        ", supplierName='" + supplierName + '\'' +
                        ", supplierOwned=" + supplierOwned +
                        ", freeTextForSupplier='" + freeTextForSupplier + '\'' +
                        ", createdBy=" + createdBy +
                        ", parentLine='" + parentLine + '\'' +
                        ", deptId='" + deptId + '\'' +
                        ", caseSize=" + caseSize +
                        ", qtyCounted=" + qtyCounted +
                        ", contentsUnitOfMeasure=" + contentsUnitOfMeasure +
                        ", contentsQuantity=" + contentsQuantity +
                        '}';
    }
}
