package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.currency.CurrencyManagerHome;
import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.IProductDTO;
import com.cytelin.v21.star.persistence.stock.IStockDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;

/**
 * Stock persistence entity
 * 
 */
public class StockBase extends BasePersistenceEntity implements IStockDTO
{

    /**
     * Constant to hold table name
     */
    private static final String TABLE_NAME = "STOCK";
    // Stock attributes
    private PrimaryKey prodKey;
    private PrimaryKey idLocationKey;
    private BigDecimal quantity;
    private PrimaryKey unomKey;
    private IValidationCode condition;
    private IValidationCode category;
    private PrimaryKey accountMethodKey;
    private PrimaryKey locationKey;
    private PrimaryKey orgUnitResponsibleId;
    private PrimaryKey consignmentKey;
    private BigDecimal value;
    private Date lastVerified;
    private BigDecimal ownKeyType;
    private PrimaryKey ownerKey;
    private PrimaryKey legtKey;

    //  References to other components
    private IProduct product;
    /**
     * Each Loaded flag records that its reference was fetched or set, even to null, so its getter
     * does not fetch it again.
     */
    private boolean productLoaded;
    private IOrganisationalUnitBE orgUnitLocation;
    private boolean orgUnitLocationLoaded;
    private IUnitOfMeasure unitOfMeasure;
    private boolean unitOfMeasureLoaded;
    private IValidationCode accountingMethod;
    private IOrganisationalUnitBE orgUnitResponsible;
    private boolean orgUnitResponsibleLoaded;
    private ICurrencyBE currency;
    private boolean currencyLoaded;
    private ILocation location;
    private boolean locationLoaded;

    /**
     * setProduct
     * 
     * @param product
     */
    public void setProduct(IProductDTO product)
    {
        // A null DTO is ignored and leaves the current product and key as they are, while
        // setProduct(IProduct) with null clears both. A non-null DTO must also implement IProduct,
        // or the cast throws ClassCastException.
        if (product != null)
        {
        	setProduct((IProduct) product);
        }
    }

    /**
     * getChangeXMLColumns(), Method returns an empty map of change XML columns
     * 
     * @return HashMap
     *  
     */
    public HashMap getChangeXMLColumns()
    {
        // Returns a fresh empty map on every call, so changes a caller makes to it are not kept.
        return new HashMap();
    }

    /**
     * Method to retrieve the name of the table associated with this business entity
     * 
     * @return Name of the table associated with this business entity.
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }
    
    /**
     * This method returns the key of the product that this stock record relates to.
     * 
     * @return PrimaryKey primary key
     */
    public PrimaryKey getProdKey()
    {
        return prodKey;
    }
    
    /**
     * This method is used to set the key of the product that this stock record relates to.
     * 
     * @param prodKey product key
     */
    public void setProdKey(PrimaryKey prodKey)
    {
        this.prodKey = prodKey;
    }
    
    /**
     * This method returns the primary key of the stock location that this stock record relates to.
     * 
     * @return PrimaryKey primary key
     */
    public PrimaryKey getIdLocationKey()
    {
        return idLocationKey;
    }
    
    /**
     * This method is used to set the primary key of the stock location that this stock record relates to.
     * 
     * @param idLocationKey
     *            stock location key
     */
    public void setIdLocationKey(PrimaryKey idLocationKey)
    {
        this.idLocationKey = idLocationKey;
    }
    
    /**
     * This method returns the quantity.
     * 
     * @return BigDecimal quantity
     */
    public BigDecimal getQty()
    {
        return quantity;
    }
    
    /**
     * This method is used to set the quantity fields.
     * 
     * @param quantity quantity
     */
    public void setQty(BigDecimal quantity)
    {
        this.quantity = quantity;
    }
    
    /**
     * This method is used to return IUnit of Measure key
     * 
     * @return PrimaryKey IUnit of Measure key
     */
    public PrimaryKey getUnomKey()
    {
        return unomKey;
    }
    /**
     * This method is used to set the IUnit of Measure key
     * 
     * @param unomKey UnitOfMeasureBase Primary key
     */
    public void setUnomKey(PrimaryKey unomKey)
    {
        this.unomKey = unomKey;
    }
    
    /**
     * This method is used to return account method primary key
     * 
     * @return PrimaryKey primary key
     */
    public PrimaryKey getAccountMethodKey()
    {
        return accountMethodKey;
    }
    
    /**
     * This method is used to set the account method key
     * 
     * @param accountMethodKey Primary key
     */
    public void setAccountMethodKey(PrimaryKey accountMethodKey)
    {
        this.accountMethodKey = accountMethodKey;
    }
    
    /**
     * This method is used to return Location key
     * 
     * @return PrimaryKey Location key
     */
    public PrimaryKey getLocationKey()
    {
        return locationKey;
    }
    
    /**
     * This method is used to set the Location key
     * 
     * @param locationKey Primary key
     */
    public void setLocationKey(PrimaryKey locationKey)
    {
        this.locationKey = locationKey;
    }
    
    /**
     * This method is used to return IOrgUnit Responsibility identity
     * 
     * @return PrimaryKey IOrgUnit Responsibility identity
     */
    public PrimaryKey getOrgUnitResponsibleId()
    {
        return orgUnitResponsibleId;
    }
    
    /**
     * Used to set the IOrgUnit Responsibility identity
     * 
     * @param orgUnitResponsibleId orgUnitResponsibleId Primary key
     */
    public void setOrgUnitResponsibleId(PrimaryKey orgUnitResponsibleId)
    {
        this.orgUnitResponsibleId = orgUnitResponsibleId;
    }
    
    /**
     * This method is used to return Consignment relationship key 
     * 
     * @return PrimaryKey Consignment relationship key
     */
    public PrimaryKey getConsignmentKey()
    {
        return consignmentKey;
    }
    
    /**
     * This method is used to set the Consignment relationship key
     * 
     * @param consignmentKey  consignmentKey Primary key
     */
    public void setConsignmentKey(PrimaryKey consignmentKey)
    {
        this.consignmentKey = consignmentKey;
    }
    
    /**
     * This method returns the value of the stock record
     * 
     * @return BigDecimal value of the stock
     */
    public BigDecimal getValue()
    {
        return value;
    }
    
    /**
     * This method is used to set the stocks value 
     * 
     * @param value BigDecimal value of the stock
     */
    public void setValue(BigDecimal value)
    {
        this.value = value;
    }
    
    /**
     * This method returns the last verified date of the stock
     * 
     * @return Date last verified date
     */
    public Date getLastVerified()
    {
        return lastVerified;
    }
    
    /**
     * This method is used to set the last verified date
     * 
     * @param lastVerified Date
     */
    public void setLastVerified(Date lastVerified)
    {
        this.lastVerified = lastVerified;
    }
    
    /**
     * This method is used to return ownership type key 
     * 
     * @return ownKeyType ownership type key
     */
    public BigDecimal getOwnKeyType()
    {
        return ownKeyType;
    }
    /**
     * This method is used to set  ownership type key 
     * 
     * @param ownKeyType ownership type key
     */
    public void setOwnKeyType(BigDecimal ownKeyType)
    {
        this.ownKeyType = ownKeyType;
    }
    
    /**
     * This method is used to return ownership related key
     * 
     * @return ownKey ownership related key
     */
    public PrimaryKey getOwnerKey()
    {
        return ownerKey;
    }
    
    /**
     * This method is used to set ownership related key
     * 
     * @param ownerKey ownership related key
     */
    public void setOwnerKey(PrimaryKey ownerKey)
    {
        this.ownerKey = ownerKey;
    }

    /**
     * This method is used to return the legal currency key
     * 
     * @return PrimaryKey Legal currency key
     */
    public PrimaryKey getLegtKey()
    {
        return legtKey;
    }
    
    /**
     * This method is used to set the legal currency key
     * 
     * @param legtKey Legal currency key
     */
    public void setLegtKey(PrimaryKey legtKey)
    {
        this.legtKey = legtKey;
    }
    
    
    
    
    /**
     * @return IProduct r the product target of this relationship. Clients should access this data through here instead
     * of through getProdKey().
     */
    public IProduct getProduct() throws BOException
    {
        // The fetch happens at most once, and only when a product key is set. Without a key this
        // returns the stored product, which is null unless one was set.
        if (!productLoaded && getProdKey() != null)
        {
            try
            {
                // The flag is set before the fetch. If the fetch throws, later calls do not retry
                // and return the stored value.
                productLoaded = true;
                // Resolving the product also resolves the org unit location, which may run its own
                // fetch first.
                product = ProductManagerHome.create().findByPrimaryKey(getProdKey(), getOrgUnitLocation());
            } catch (com.itellium.jack.bo.BOException ex)
            {
                // Converts the com.itellium.jack.bo exception into the BOException type this class
                // declares.
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex)
            {
                throw new BOException("Error fetching product", ex);
            }
        }

        return product;
    }
    
    /**
     * This method is used to sets the product for this relationship.
     * 
     * @param product
     */
    public void setProduct(IProduct product)
    {
        this.product = product;
        // Marked loaded even for null, so getProduct never fetches again by an older key.
        productLoaded = true;
        // The key is rewritten from the object, so the key and the reference stay in step. A null
        // product clears the key.
        if (product != null)
        {
            this.setProdKey(product.getPrimaryKey());
        } else
        {
            this.setProdKey(null);
        }
    }
    
    
    
    
    /**
     * Method to retrieve the org unit for this stock record. Clients should
     * access this data through here instead of through getIdLocationKey().
     * 
     * @return IOrganisationalUnitBE of this stock record.
     * @throws BOException
     */
    public IOrganisationalUnitBE getOrgUnitLocation() throws BOException
    {
        // Same rule as getProduct: fetched at most once, only when getIdLocationKey() is set.
        if (!orgUnitLocationLoaded && getIdLocationKey() != null)
        {
            try
            {
                // Set before the fetch, so a failed fetch is not retried.
                orgUnitLocationLoaded = true;
                orgUnitLocation = OrganisationalUnitHome.create().fetchOrgUnitBE(getIdLocationKey());
            } catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex)
            {
                throw new BOException("Error fetching orgUnitLocation", ex);
            }
        }

        return orgUnitLocation;
    }
    
    /**
     * This method is used to sets the org unit for this stock record.
     * 
     * @param orgUnitLocation
     */
    public void setOrgUnitLocation(IOrganisationalUnitBE orgUnitLocation)
    {
        this.orgUnitLocation = orgUnitLocation;
        // Marked loaded even for null, and the location key is kept in step with the object.
        orgUnitLocationLoaded = true;
        if (orgUnitLocation != null)
        {
            this.setIdLocationKey(orgUnitLocation.getPrimaryKey());
        } else
        {
            this.setIdLocationKey(null);
        }
    }
    
    
    
    
    /**
     * Method to retrieve the unit of measure for this stock record. Clients
     * should access this data through here instead of through getUnomKey().
     * 
     * @return IUnitOfMeasure of this stock record.
     * @throws BOException
     */
    public IUnitOfMeasure getUnitOfMeasure() throws BOException
    {
        // Fetched at most once, only when a unit of measure key is set.
        if (!unitOfMeasureLoaded && getUnomKey() != null)
        {
            try
            {
                // Set before the fetch, so a failed fetch is not retried.
                unitOfMeasureLoaded = true;
                unitOfMeasure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(getUnomKey());
            } catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex)
            {
                throw new BOException("Error fetching unitOfMeasure", ex);
            }
        }

        return unitOfMeasure;
    }
    
    /**
     * This method is used to sets the IUnit of measure for this stock record.
     * 
     * @param unitOfMeasure
     */
    public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure)
    {
        this.unitOfMeasure = unitOfMeasure;
        // Marked loaded even for null, and the unit of measure key is kept in step with the
        // object.
        unitOfMeasureLoaded = true;
        if (unitOfMeasure != null)
        {
            this.setUnomKey(unitOfMeasure.getPrimaryKey());
        } else
        {
            this.setUnomKey(null);
        }
    }
    
    
    
    
    /**
     * Method to retrieve the Condition for this stock record.
     * 
     * @return IValidationCode of this stock record.
     */
    public IValidationCode getCondition()
    {
        return condition;
    }
    
    /**
     * This method is used to sets the Condition for this stock record.
     * 
     * @param condition
     */
    public void setCondition(IValidationCode condition)
    {
        this.condition = condition;
    }
    
    
    
    
    /**
     * Method to retrieve the Category for this stock record.
     * 
     * @return IValidationCode of this stock record.
     */
    public IValidationCode getCategory()
    {
        return category;
    }
    
    /**
     * This method is used to sets the Category for this stock record.
     * 
     * @param category
     */
    public void setCategory(IValidationCode category)
    {
        this.category = category;
    }
    
    
    /**
     * Method to retrieve the Accounting Method for this stock record.
     * 
     * @return IValidationCode of this stock record.
     */
    public IValidationCode getAccountingMethod()
    {
        // Loading is attempted only when canLazyLoadColumn allows it for this column.
        if (canLazyLoadColumn(accountingMethod, "accountingMethod"))
        {
            try
            {
                ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
                {
                    public Object invoke(ITransactionContext transactionContext) throws com.itellium.jack.bo.BOException,
                            RemoteException
                    {
                        // The key is read from the accountingMethod object already held. If that
                        // object is null, this throws and the catch below leaves the field null.
                        return NewValidationCodeManagerHome.create()
                                .findByPrimaryKey(StockBase.this.accountingMethod.getPrimaryKey());
                    }
                };
    
                // The lookup runs through the transaction pattern rather than in a caller's
                // context.
                Object result = TransactionPattern.invokeTransactionPattern(txnBody);
                // A null result keeps the object already held instead of clearing it.
                if (result != null)
                {
                    accountingMethod = (IValidationCode) result;
                }
            }
            catch (Exception e)
            {
                // Any failure clears the accounting method instead of propagating, so this getter
                // never throws.
                accountingMethod = null;
            }
            // The column is marked loaded whether the lookup succeeded or failed.
            setColumnLoaded("accountingMethod");
        }
        if (accountingMethod == null)
        {
            return null;
        }
        else
        {
            return accountingMethod;
        }
    }
    
    /**
     * This method is used to sets the Accounting Method for this stock record.
     * 
     * @param accountingMethod
     */
    public void setAccountingMethod(IValidationCode accountingMethod)
    {
        // This relationship has no separate key field. The key used for loading comes from the
        // object set here.
        this.accountingMethod = accountingMethod;
    }
    
    
    
    
    
    
    
    /**
     * Method to retrieve the responsible org unit for this stock record. Clients should
     * access this data through here instead of through getOrgUnitResponsibleId().
     * 
     * @return IOrganisationalUnitBE of this stock record.
     * @throws BOException
     */
    public IOrganisationalUnitBE getOrgUnitResponsible() throws BOException
    {
        // Fetched at most once, only when a responsible org unit key is set.
        if (!orgUnitResponsibleLoaded && getOrgUnitResponsibleId() != null)
        {
            try
            {
                // Set before the fetch, so a failed fetch is not retried.
                orgUnitResponsibleLoaded = true;
                orgUnitResponsible = OrganisationalUnitHome.create().fetchOrgUnitBE(getOrgUnitResponsibleId());
            } catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex)
            {
                throw new BOException("Error fetching orgUnitResponsible", ex);
            }
        }

        return orgUnitResponsible;
    }
    
    /**
     * This method is used to sets the responsible org unit for this stock record.
     * 
     * @param orgUnitResponsible
     */
    public void setOrgUnitResponsible(IOrganisationalUnitBE orgUnitResponsible)
    {
        this.orgUnitResponsible = orgUnitResponsible;
        // Marked loaded even for null, and the responsible org unit key is kept in step with the
        // object.
        orgUnitResponsibleLoaded = true;
        if (orgUnitResponsible != null)
        {
            this.setOrgUnitResponsibleId(orgUnitResponsible.getPrimaryKey());
        } else
        {
            this.setOrgUnitResponsibleId(null);
        }
    }
    
    
    /**
     * Method to retrieve the Currency for this stock record.
     * 
     * @return ICurrencyBE of this stock record.
     * @throws BOException
     */
    public ICurrencyBE getCurrency() throws BOException
    {
        // Fetched at most once, only when a legal currency key is set.
        if (!currencyLoaded && getLegtKey() != null)
        {
            try
            {
                // Set before the fetch, so a failed fetch is not retried.
                currencyLoaded = true;
                currency = CurrencyManagerHome.create().findByPrimaryKey(getLegtKey());
            } catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex)
            {
                throw new BOException("Error fetching currency", ex);
            }
        }

        return currency;
    }
    
    /**
     * This method is used to sets the ICurrencyBE for this stock record.
     * 
     * @param currency
     */
    public void setCurrency(ICurrencyBE currency)
    {
        this.currency = currency;
        // Marked loaded even for null, and the legal currency key is kept in step with the object.
        currencyLoaded = true;
        if (currency != null)
        {
            this.setLegtKey(currency.getPrimaryKey());
        } else
        {
            this.setLegtKey(null);
        }
    }
    
    
    
    
    /**
     * Method to retrieve the Location for this stock record.
     * 
     * @return ILocation of this stock record.
     * @throws BOException
     */
    public ILocation getLocation() throws BOException
    {
        // Fetched at most once, only when a location key is set.
        if (!locationLoaded && getLocationKey() != null)
        {
            try
            {
                // Set before the fetch, so a failed fetch is not retried.
                locationLoaded = true;
                location = LocationManagerHome.create().fetchByPrimaryKey(getLocationKey());
            } catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex)
            {
                throw new BOException("Error fetching location", ex);
            }
        }

        return location;
    }
    
    /**
     * This method is used to sets Location for this stock record.
     * 
     * @param location
     */
    public void setLocation(ILocation location)
    {
        this.location = location;
        // Marked loaded even for null, and the location key is kept in step with the object.
        locationLoaded = true;
        if (location != null)
        {
            this.setLocationKey(location.getPrimaryKey());
        } else
        {
            this.setLocationKey(null);
        }
    }

}
