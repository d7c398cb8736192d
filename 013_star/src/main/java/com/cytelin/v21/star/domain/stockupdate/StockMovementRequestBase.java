/*
 * Mutable holder for the data of one stock movement request, filled through setters and read
 * through the IStockMovementRequestData getters. Product, locations and unit of measure can each
 * be given as a key, a domain object, or both; the key getters prefer the object's key and
 * otherwise return the stored key. The "to" organisational unit and location fall back to their
 * "from" values, but the "to" location key does not. The product, org unit and stock-quantity
 * product setters load ILoadable objects before storing them, and the movement type constant is
 * resolved to a key through StockMovementUtilities in the caller's transaction.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.common.ILoadable;
import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Base request only object.
 */
class StockMovementRequestBase implements IStockMovementRequestData
{
    /**
     * Product may be held as a key, an object, or both; getProductKey takes the object's key
     * whenever product is set.
     */
    private PrimaryKey productKey = null;
    private IProduct product = null;
    /**
     * setLocationFrom copies the object's key into locationFromKey, but setLocationTo never
     * touches locationToKey.
     */
    private PrimaryKey locationFromKey = null;
    private ILocation locationFrom = null;
    private PrimaryKey locationToKey = null;
    private ILocation locationTo = null;

    /**
     * Both may be ILoadable objects, which their setters load before storing.
     */
    private IOrganisationalUnitBE orgUnitFrom = null;
    private IOrganisationalUnitBE orgUnitTo = null;

    /**
     * Same key-or-object pairing as the product; getUnitOfMeasureKey prefers the object's key.
     */
    private PrimaryKey unitOfMeasureKey = null;
    private IUnitOfMeasure unitOfMeasure = null;
    private LogonDTO logon = null;
    /**
     * Its product, if ILoadable, is loaded on set; quantity below is a separate value, and no
     * setter here keeps the two in step.
     */
    private IProductQuantity stockUpdateQuantity = null;
    private IReason reason = null;

    private BigDecimal quantity = null;
    /**
     * Integer.MIN_VALUE marks each int constant, including documentType, as not yet set.
     */
    private int movementTypeConstant = Integer.MIN_VALUE;
    private int categoryFromConstant = Integer.MIN_VALUE;
    private int categoryToConstant = Integer.MIN_VALUE; // for transferrals
    private int conditionFromConstant = Integer.MIN_VALUE;
    private int conditionToConstant = Integer.MIN_VALUE; // for transferrals
    private int documentType = Integer.MIN_VALUE;
    private BigDecimal documentNumber = null;
    private BigDecimal documentLineNumber = null;
    private BigDecimal transactionNumber = null;
    private BigDecimal documentQuantity = null;
    private BigDecimal documentContents = null;
    private IUnitOfMeasure documentUnitOfMeasure = null;
    /**
     * Plain strings with no defaulting between them, unlike the org units and locations.
     */
    private String supplierFrom;
    private String supplierTo;
    private BigDecimal totalCost;
    private BigDecimal sellingPrice;
    private BigDecimal returnPrice;
    private Date movementDate = null;
    private Date transactionDate = null;
    /**
     * Key of the movement type, normally set together with movementTypeConstant, except by
     * setMovementType(PrimaryKey), which changes only this key.
     */
    private PrimaryKey movementType = null;
    private ICurrencyBE sellingCurrency;

    private boolean updated = false;
    private String documentRef;

    /** @see IStockMovementRequestData#getCategoryFromConstant() */
    public int getCategoryFromConstant()
    {
        return categoryFromConstant;
    }

    /** @see IStockMovementRequestData#getCategoryToConstant() */
    public int getCategoryToConstant()
    {
        return categoryToConstant;
    }

    /** @see IStockMovementRequestData#getConditionFromConstant() */
    public int getConditionFromConstant()
    {
        return conditionFromConstant;
    }

    /** @see IStockMovementRequestData#getConditionToConstant() */
    public int getConditionToConstant()
    {
        return conditionToConstant;
    }

    /** @see IStockMovementRequestData#getLocationFromKey() */
    public PrimaryKey getLocationFromKey()
    {
        // A set locationFrom wins over locationFromKey, even when setLocationFromKey was called
        // later with a different key.
        if (locationFrom != null)
            return locationFrom.getPrimaryKey();
        else
            return locationFromKey;
    }

    /** @see IStockMovementRequestData#getLocationToKey() */
    public PrimaryKey getLocationToKey()
    {
        // Unlike getLocationTo, this does not fall back to the from side: with only locationFrom
        // set, it returns locationToKey, which is null unless setLocationToKey was used.
        if (locationTo != null)
            return locationTo.getPrimaryKey();
        else
            return locationToKey;
    }

    /** @see IStockMovementRequestData#getMovementType() */
    public PrimaryKey getMovementType()
    {
        return movementType;
    }

    /** @see IStockMovementRequestData#getOrgUnitFrom() */
    public IOrganisationalUnitBE getOrgUnitFrom()
    {
        // Returns the stored value with no fallback, unlike getOrgUnitTo.
        return orgUnitFrom;
    }

    /** Returns the organisational unit from which the item moves, or the one it moves to if none is set. */
    public IOrganisationalUnitBE getOrgUnit()
    {
        // Example: from null and to X gives X; from A gives A whatever to is; both null gives
        // null.
        if (getOrgUnitFrom() != null)
        {
            return getOrgUnitFrom();
        }
        return getOrgUnitTo();
    }

    /**
     * Gets the organisational unit to which the item will be transfered.
     * If not specified, it defaults to the from organisational unit - transfers inside store.
     */
    public IOrganisationalUnitBE getOrgUnitTo()
    {
        if (orgUnitTo != null)
            return orgUnitTo;
        else
            return orgUnitFrom;
    }

    /** @see IStockMovementRequestData#getProductKey() */
    public PrimaryKey getProductKey()
    {
        // The product object's key beats productKey, in the same way as for the location keys.
        if (product == null)
            return productKey;
        else
            return product.getPrimaryKey();
    }

    /** @see IStockMovementRequestData#getQuantity() */
    public BigDecimal getQuantity()
    {
        return quantity;
    }

    public BigDecimal getDocumentLineNumber()
    {
        return documentLineNumber;
    }

    public BigDecimal getDocumentNumber()
    {
        return documentNumber;
    }

    /** @see IStockMovementRequestData#getUnitOfMeasureKey() */
    public PrimaryKey getUnitOfMeasureKey()
    {
        if (unitOfMeasure == null)
            return unitOfMeasureKey;
        else
            return unitOfMeasure.getPrimaryKey();
    }

    /** @see IStockMovementRequestData#getDocumentRef() */
    public String getDocumentRef()
    {
        return documentRef;
    }

    /** @see IStockMovementRequestData#getMovementDate() */
    public Date getMovementDate()
    {
        return movementDate;
    }

    /** @see IStockMovementRequestData#getReason() */
    public IReason getReason()
    {
        return reason;
    }

    /** @see IStockMovementRequestData#getTransactionDate() */
    public Date getTransactionDate()
    {
        return transactionDate;
    }

    /** @see IStockMovementRequestData#getTransactionNumber() */
    public BigDecimal getTransactionNumber()
    {
        return transactionNumber;
    }

    /** @see IStockMovementRequestData#getLogon() */
    public LogonDTO getLogon()
    {
        return logon;
    }

    public boolean isUpdated()
    {
        return updated;
    }

    /** @see IStockMovementRequestData#getProduct() */
    public IProduct getProduct()
    {
        return product;
    }

    /** @see IStockMovementRequestData#getMovementTypeConstant() */
    public int getMovementTypeConstant()
    {
        return movementTypeConstant;
    }

    /** @see IStockMovementRequestData#getUnitOfMeasure() */
    public IUnitOfMeasure getUnitOfMeasure()
    {
        return unitOfMeasure;
    }

    /** @see IStockMovementRequestData#getTotalCost() */
    public BigDecimal getTotalCost()
    {
        return totalCost;
    }

    public BigDecimal getSellingPrice()
    {
        return sellingPrice;
    }

    public BigDecimal getReturnPrice()
    {
        return returnPrice;
    }

    /** @return the locationFrom */
    public ILocation getLocationFrom()
    {
        // No fallback to the to side here, unlike getLocationTo.
        return locationFrom; // could be null
    }

    public ILocation getLocationTo()
    {
        // Example: after only setLocationFrom(A), this returns A while getLocationToKey returns
        // null.
        if (locationTo == null)
        {
            return locationFrom; // could be null
        }
        else
        {
            return locationTo;
        }
    }

    public IProductQuantity getStockUpdateQuantity()
    {
        return stockUpdateQuantity;
    }

    public BigDecimal getDocumentQuantity()
    {
        return documentQuantity;
    }

    public BigDecimal getDocumentContents()
    {
        return documentContents;
    }

    public IUnitOfMeasure getDocumentUnitOfMeasure()
    {
        return documentUnitOfMeasure;
    }

    public int getDocumentType()
    {
        return documentType;
    }

    /**
     * @see IStockMovementRequestData#getSupplierFrom
     */
    public String getSupplierFrom()
    {
        return supplierFrom;
    }

    /**
     * @see IStockMovementRequestData#getSupplierTo
     */
    public String getSupplierTo()
    {
        return supplierTo;
    }

    public void setUnitOfMeasureKey(PrimaryKey primaryKey)
    {
        this.unitOfMeasureKey = primaryKey;
    }

    public void setQuantity(BigDecimal val)
    {
        this.quantity = val;
    }

    public void setProductKey(PrimaryKey warehouseProductKey)
    {
        this.productKey = warehouseProductKey;
    }

    /**
     * Sets the organisational unit to which the item will be transfered.
     * If not specified, the from organisational unit is used - transfers inside store.
     */
    public void setOrgUnitTo(IOrganisationalUnitBE orgUnitTo)
    throws BOException
    {
        // load() runs before the field is assigned, so if loading throws BOException the previous
        // org unit is kept.
        if (orgUnitTo!=null && orgUnitTo instanceof ILoadable){
            ((ILoadable)orgUnitTo).load();
        }
        this.orgUnitTo = orgUnitTo;
    }

    public void setOrgUnitFrom(IOrganisationalUnitBE orgUnitFrom)
    throws BOException
    {
        // A null argument is stored without loading and removes the value that getOrgUnitTo falls
        // back to when orgUnitTo is unset.
        if (orgUnitFrom!=null && orgUnitFrom instanceof ILoadable){
            ((ILoadable)orgUnitFrom).load();
        }
        this.orgUnitFrom = orgUnitFrom;
    }

    public void setMovementTypeConstant(ITransactionContext context, int movementType) throws BOException
    {
        // The constant is stored before the lookup: if getMovementType throws, movementType keeps
        // its old key; if it finds nothing, movementType becomes null and StockUpdateException
        // follows, with the new constant kept.
        this.movementTypeConstant = movementType;
        this.movementType = StockMovementUtilities.getMovementType(context, movementType);
        if (this.movementType == null)
        {
            throw new StockUpdateException("Unknown Movement type constant=" + this.getMovementTypeConstant());
        }
    }

    public void setMovementType(IStockMovementType movementType)
    {
        // A null argument is ignored, leaving both the constant and the key unchanged.
        if (movementType!=null){
            movementTypeConstant = movementType.getConstant();
            this.movementType = movementType.getPrimaryKey();
        }
    }
    public void setLocationToKey(PrimaryKey locationToKey)
    {
        this.locationToKey = locationToKey;
    }

    public void setLocationFromKey(PrimaryKey locationFromKey)
    {
        // Stored, but getLocationFromKey hides it while a locationFrom object is set.
        this.locationFromKey = locationFromKey;
    }

    public void setConditionToConstant(int conditionToConstant)
    {
        this.conditionToConstant = conditionToConstant;
    }

    public void setConditionFromConstant(int conditionFromConstant)
    {
        this.conditionFromConstant = conditionFromConstant;
    }

    public void setCategoryToConstant(int categoryToConstant)
    {
        this.categoryToConstant = categoryToConstant;
    }

    public void setCategoryFromConstant(int categoryFromConstant)
    {
        this.categoryFromConstant = categoryFromConstant;
    }

    public void setDocumentNumber(BigDecimal documentNumber)
    {
        this.documentNumber = documentNumber;
    }

    public void setDocumentLineNumber(BigDecimal documentLineNumber)
    {
        this.documentLineNumber = documentLineNumber;
    }

    public void setTransactionNumber(BigDecimal transactionNumber)
    {
        this.transactionNumber = transactionNumber;
    }

    public void setTransactionDate(Date transactionDate)
    {
        this.transactionDate = transactionDate;
    }

    public void setReason(IReason reasonKey)
    {
        reason = reasonKey;
    }

    public void setMovementDate(Date movementDate)
    {
        this.movementDate = movementDate;
    }

    public void setDocumentRef(String documentRef)
    {
        this.documentRef = documentRef;
    }

    public void setLogon(LogonDTO logon)
    {
        this.logon = logon;
    }

    public void setProduct(IProduct product)
    throws BOException
    {
        // Loading happens before the assignment, so a failed load keeps the previous product.
        if (product!=null && product instanceof ILoadable){
            ((ILoadable)product).load();
        }
        this.product = product;
    }

    public void setMovementType(PrimaryKey movementTypeKey)
    {
        // Only the key changes; movementTypeConstant keeps its earlier value, so the two can
        // disagree.
        movementType = movementTypeKey;
    }

    public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure)
    {
        this.unitOfMeasure = unitOfMeasure;
    }

    /**
     * @param totalCost The totalCost to set.
     */
    public void setTotalCost(BigDecimal totalCost)
    {
        this.totalCost = totalCost;
    }

    public void setSellingPrice(BigDecimal sellingPrice)
    {
        this.sellingPrice = sellingPrice;
    }

    public void setSellingPriceCurrency(ICurrencyBE currency)
    {
        sellingCurrency = currency;
    }

    public ICurrencyBE getSellingPriceCurrency()
    {
        return sellingCurrency;
    }

    public void setReturnPrice(BigDecimal returnPrice)
    {
        this.returnPrice = returnPrice;
    }

    /**
     * @param locationFrom The locationFrom to set.
     */
    public void setLocationFrom(ILocation locationFrom)
    {
        // With null, locationFromKey keeps its previous value, and getLocationFromKey then returns
        // that old key.
        this.locationFrom = locationFrom;

        // keep the location key in step with the location
        if (locationFrom != null)
        {
            locationFromKey = locationFrom.getPrimaryKey();
        }
    }

    public void setLocationTo(ILocation locationTo)
    {
        // locationToKey is left as it was; getLocationToKey still prefers this object's key when
        // it is non-null.
        this.locationTo = locationTo;
    }

    public void setStockUpdateQuantity(IProductQuantity stockUpdateQuantity)
    throws BOException
    {
        // Only the product inside the quantity is loaded, not the quantity itself; a quantity with
        // no product is stored without loading.
        if (stockUpdateQuantity!=null && stockUpdateQuantity.getProduct()!=null && stockUpdateQuantity.getProduct() instanceof ILoadable){
            ((ILoadable)stockUpdateQuantity.getProduct()).load();
        }
        this.stockUpdateQuantity = stockUpdateQuantity;
    }

    public void setDocumentQuantity(BigDecimal documentQuantity)
    {
        this.documentQuantity = documentQuantity;
    }

    public void setDocumentContents(BigDecimal documentContents)
    {
        this.documentContents = documentContents;
    }

    public void setDocumentUnitOfMeasure(IUnitOfMeasure documentUnitOfMeasure)
    {
        this.documentUnitOfMeasure = documentUnitOfMeasure;
    }

    public void setDocumentType(int documentType)
    {
        this.documentType = documentType;
    }

    /**
     * @see IStockMovementRequestData#setSupplierFrom(String)
     */
    public void setSupplierFrom(String supplierFrom)
    {
        this.supplierFrom = supplierFrom;
    }

    /**
     * @see IStockMovementRequestData#setSupplierTo(String)
     */
    public void setSupplierTo(String supplierTo)
    {
        this.supplierTo = supplierTo;
    }
    
}
