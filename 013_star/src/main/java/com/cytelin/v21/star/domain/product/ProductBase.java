/*
 * Abstract persistent product entity that holds the PRODUCT row's columns, sale flags and related
 * objects, and fetches related data on first access. Most collection and related-record getters
 * follow one pattern: return the cached field if set, otherwise call a DAO or manager home, cache
 * a non-null result, and on failure log it and return whatever the field holds, so a failed or
 * empty load is retried on the next call. The stock type, product type, stock position type and
 * the two stock units are guarded instead by canLazyLoadColumn and marked with setColumnLoaded.
 * Some setters report the old and new value to setModified, and the tableName field switches
 * getChangeXMLColumns between the PRODUCT column map and a product/organisation link column map.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stock.IStockPositionType;
import com.cytelin.v21.star.domain.stock.IStockType;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.domain.taxrates.ITaxDetails;
import com.cytelin.v21.star.domain.taxrates.TaxDetailsHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.geog.GeographicalProductPropertyDAOHome;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IPersistenceProductDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupDAOHome;
import com.cytelin.v21.star.persistence.product.ProductMetricDAOHome;
import com.cytelin.v21.star.persistence.validationcode.ValidationCodeDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public abstract class ProductBase extends BasePersistenceEntity implements IPersistenceProductDTO
{
    /**
     * Default table name; getChangeXMLColumnsByTable compares tableName against it, and
     * revertTableName restores it.
     */
    private static final String TABLE_NAME = "PRODUCT";
    /**
     * Table used for change-XML output; it starts as PRODUCT, and any other name set through
     * setTableName selects the link-table column map.
     */
    private String tableName = TABLE_NAME;
    private String code;
    private String name;
    private PrimaryKey orguIdOwning;
    private Date   created;
    private String orderCode;
    private String description;
    private String receiptDescription;
    private PrimaryKey createdByOrganisation;
    private ITaxDetails taxDetails;
    private IProductStatus productStatus;
    private IProductMetric productMetric;
    /**
     * Backing field shared by getOrgUnit/setOrgUnit, getStore and both setStore overloads, so a
     * value set through one name is visible through all the others.
     */
    private IOrganisationalUnitBE store;
    /**
     * stockType, productType and stockPositionType hold raw validation codes; their getters fetch
     * the full record by the held code's primary key and convert it to the specific interface on
     * return.
     */
    private IValidationCode stockType;
    private IValidationCode productType;
    private IValidationCode stockPositionType;
    private IUnitOfMeasure stockReportingUnit;
    private IUnitOfMeasure stockRecordingUnit;
    private int productHandling;
    private int PriceConstant;
    private BigDecimal priceControl;
    private boolean allowRefund;
    private boolean allowAdditionalRefund;
    private boolean allowDiscount;
    private boolean allowStaffDiscount;
    private boolean forceQuantity;
    private boolean allowRepeat;
    private boolean allowQuantitySale;
    private boolean prePriced;
    private Collection geographicalProductProperties;
    private Collection unitsOfSale;
    private Collection productGroups;
    private Collection supplierProducts;
    private IProductProperty fuelGrade;
    private Collection sellingCodes;
    private IProductCosts productCosts;
    private BigDecimal qty;
    private PrimaryKey productOrganisationLinkId;
    private PrimaryKey productOrganisationId;

    /**
     * Set once getTaxDetails has attempted a load, so TaxDetailsHome.create runs at most once per
     * instance, even when it returned null or threw.
     */
    private boolean taxLoaded;	

    private static final ILog log = LogFactory.getLog(ProductBase.class);
    
    // ***********************************************************************
    //                              TABLE: PRODUCT
    // ***********************************************************************

    
    /**
     * @return Returns the code.
     */
    public String getCode() {
    	return code;
    }
    
    /**
     * @param code The code to set.
     */
    public void setCode(String code) {
    	// Plain assignment with no setModified call, unlike setName.
    	this.code = code;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
    	return name;
    }
    
    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        // The old value is read before the assignment below; swapping these two lines would pass
        // the new value to setModified twice.
        setModified(this.name, name);        	
    	this.name = name;
    }
    
    /**
     * @return Returns the orguIdOwning.
     */
    public PrimaryKey getOrguIdOwning() {
    	return orguIdOwning;
    }
    
    public void setOrguIdOwning(PrimaryKey orguIdOwning) {
        setModified(this.orguIdOwning, orguIdOwning);        	
    	this.orguIdOwning = orguIdOwning;
    }  
    
    /**
     * @return Returns the description.
     */
    public String getDescription() {
    	return description;
    }
    
    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        setModified(this.description, description);        	
    	this.description = description;
    }
          
    /**
     * @return Returns the receiptDescription.
     */
    public String getReceiptDescription() {
    	return receiptDescription;
    }
    
    /**
     * @param receiptDescription The receiptDescription to set.
     */
    public void setReceiptDescription(String receiptDescription) {
        setModified(this.receiptDescription, receiptDescription);        	
    	this.receiptDescription = receiptDescription;
    }
    
    /**
     * @return Returns the createdByOrganisation.
     */
    public PrimaryKey getCreatedByOrganisation() {
    	return createdByOrganisation;
    }
    
    /**
     * @param createdByOrganisation The createdByOrganisation to set.
     */
    public void setCreatedByOrganisation(PrimaryKey createdByOrganisation) {
    	this.createdByOrganisation = createdByOrganisation;
    }

    public ITaxDetails getTaxDetails() throws BOException
    {
    	// The first call is tracked by taxLoaded rather than by a null check, so a null result is
    	// also kept.
    	if (!taxLoaded)
    	{
    		// The flag is set before create is called, so if create throws, later calls return the
    		// still-null taxDetails instead of trying again.
    		taxLoaded = true;
    		// The product passes itself, so the concrete subclass must implement IProduct or this
    		// cast throws ClassCastException; the same cast appears in the other lookups that pass
    		// this.
    		taxDetails = TaxDetailsHome.create((IProduct)this);
    	}
    	
    	return taxDetails;
    }
    
    /**
     * @return Returns the productStatus.
     */
    public IProductStatus getProductStatus() {
    	return productStatus;
    }
    
    /**
     * @param productStatus The productStatus to set.
     */
    public void setProductStatus(IValidationCode productStatus) {
        // A null argument throws NullPointerException here; otherwise the code is converted to the
        // IProductStatus view and stored, with no setModified call.
        this.productStatus = (IProductStatus) productStatus.convert(IProductStatus.class);
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.product.IProductBE#getSupplierProducts()
     */
    public Collection getSupplierProducts()
    {
        // Loads only when nothing is cached and the product has a primary key; a product without a
        // key gets null.
        if (supplierProducts == null && this.getPrimaryKey() != null)
        {
            try
            {
                // The first argument to findSupplierProducts is null; any exception is logged and
                // the field stays null, so the next call tries again.
                supplierProducts = NewSupplierManagerHome.create().findSupplierProducts(null, (IProduct)this);
            }
            catch(Exception ex)
            {
                log.error("Exception swallowed!!!", ex);
            }                
        }
        return supplierProducts;
    }
    
    /**
     * @param supplierProducts  The supplierProducts to set
     */
    public void setSupplierProducts(Collection supplierProducts)
    {
    	this.supplierProducts = supplierProducts;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.product.IProductBE#getProductGroups()
     */
    public Collection getProductGroups()
    {
        if (productGroups == null && getPrimaryKey() != null)
        {
            try
            {
                // Only PersistenceException is caught here, so runtime exceptions from the DAO
                // propagate to the caller.
                RecordBlock rb = ProductGroupDAOHome.create().getProductGroupsByProduct(this.getPrimaryKey());
                // A block without records leaves productGroups null, so the query repeats on the
                // next call.
                if (rb.getRecords() != null)
                {
                    productGroups = rb.getRecords();
                }
            }
            catch (PersistenceException e)
            {
                log.error("Exception swallowed!!!", e);
            }
        }
        return productGroups;
    }

    /**
     * @param productGroups  The productGroups to set
     */
    public void setProductGroups(Collection productGroups)
    {
    	this.productGroups = productGroups;
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.product.IProductBE#getProductMetric()
     */
    public IProductMetric getProductMetric()
    {
        // Unlike getProductGroups there is no primary-key check; the DAO is queried with whatever
        // getPrimaryKey returns.
        if (productMetric == null)
        {
            try
            {
                SingleRecordBlock srb = ProductMetricDAOHome.create().getProductMetricByProduct(this.getPrimaryKey());
                // No record leaves the field null, so every later call queries again until a
                // metric exists.
                if (srb.hasRecord())
                {
                    productMetric = (IProductMetric)srb.getRecord();
                }
            }
            catch (PersistenceException e)
            {
                log.error("Exception swallowed!!!", e);
            }
        }
        
        return productMetric;
    }

    /**
     * @param productMetric  The productMetric to set.
     */
    public void setProductMetric(IProductMetric productMetric)
    {
        // Marks modified when there was no metric before, even if the new one is also null, or
        // when the new one is not equal to the old; for example, setting a metric equal to the
        // current one changes nothing and leaves the modified state alone.
        if(this.productMetric == null)
        {
            this.productMetric = productMetric;
            setModified();
        }
        else if(!this.productMetric.equals(productMetric))
        {
            this.productMetric = productMetric;
            setModified();
        }
    }

    public IOrganisationalUnitBE getOrgUnit()
    {
        return store;
    }

    /**
     * @param store The orgUnit to set
     */
    public void setOrgUnit(IOrganisationalUnitBE store)
    {
        this.store = store;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.product.IPersistenceProductDTO#setStore(com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit)
     */
    public void setStore(IPersistenceOrgUnit store)
    {
        // Casts the persistence view to the domain org unit; an object not implementing
        // IOrganisationalUnitBE throws ClassCastException.
        this.setOrgUnit((IOrganisationalUnitBE) store);
    }    
    
    public PrimaryKey getProductOrganisationLinkId()
    {
        return productOrganisationLinkId;
    }
    public void setProductOrganisationLinkId(PrimaryKey productOrganisationLinkId)
    {
        this.productOrganisationLinkId = productOrganisationLinkId;
    }
    
    public PrimaryKey getProductOrganisationId()
    {
        return productOrganisationId;
    }
    public void setProductOrganisationId(PrimaryKey productOrganisationId)
    {
        this.productOrganisationId = productOrganisationId;
    }    
    
    /* *******************************************************************
     *                         ChangeXML Support
     * *******************************************************************/
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BasePersistenceEntity#getChangeXMLColumns()
     */
    public HashMap getChangeXMLColumns()
    {  
        // The map is rebuilt on every call from the current tableName, so the result reflects
        // whichever table is set at that moment.
        return getChangeXMLColumnsByTable();
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BasePersistenceEntity#getTableName()
     */
    public String getTableName()
    {
        return tableName;
    }
    
    /**
     * @param tableName The tableName to set.
     */
    public void setTableName(String tableName)
    {
        // Changes which column map getChangeXMLColumns returns until revertTableName is called.
        this.tableName = tableName;
    }
    
    public void revertTableName()
    {        
        this.tableName = TABLE_NAME;
    }
    
    /**
     * Creates the hashMap for the changeXML.  The hashmap is different depending on whether the tableName is 
     * PRODUCT or the product/organisation link table
     * @return HashMap containing the changeXMLColumns for the current tableName
     */
    private HashMap getChangeXMLColumnsByTable()
    {
        // Keys are bean property paths, dotted where a related object's primary key is meant, and
        // values are column names.
        HashMap columns = new HashMap();
        // A null tableName set via setTableName throws NullPointerException here; any name other
        // than PRODUCT selects the second map.
        if (tableName.equals(TABLE_NAME))
        {
            columns.put("primaryKey", "PROD_ID");
            columns.put("code", "PROD_SKU");
            columns.put("name", "PROD_NAME");
            columns.put("description", "PROD_DESC");
            columns.put("receiptDescription", "PROD_RECEIPT_DESC");
            columns.put("stockType.primaryKey", "VALC_ID_STOCK_TYPE");
            columns.put("productType.primaryKey", "VALC_ID_PROD_TYPE");
        }
        else
        {
            // In the link-table map, primaryKey still maps to PROD_ID, while the link row's own
            // key comes from productOrganisationLinkId.
            columns.put("productOrganisationLinkId", "PROU_ID");
            columns.put("primaryKey", "PROD_ID");
            columns.put("orgUnit.primaryKey", "ORGU_ID");
            columns.put("productStatus.primaryKey", "VALC_ID_STATUS");
        }
        
        return columns;
    }

    public IStockType getStockType()
    {
        // canLazyLoadColumn decides from the current value and the column name whether to fetch;
        // setColumnLoaded below is called whether or not the fetch succeeded.
        if(canLazyLoadColumn(stockType, "stockType"))
        {
            try
            {          
                // The body reads ProductBase.this.stockType when it is invoked, so the key used is
                // the one held at that moment.
                ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) 
                {
                   public Object invoke(ITransactionContext transactionContext) throws PersistenceException 
                   {
                       SingleRecordBlock results = ValidationCodeDAOHome.create().findByPrimaryKey(ProductBase.this.stockType.getPrimaryKey());
                       return results;
                   }
                };            
                // The body runs through TransactionPattern; a block without a record keeps the
                // existing stockType.
                SingleRecordBlock block = (SingleRecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
                if(block.hasRecord())
                {
                    stockType = (IValidationCode)block.getRecord();
                }
            }
            catch (Exception e)
            {
                // Any failure clears the field, so this getter then returns null.
                stockType = null;
            }
            this.setColumnLoaded("stockType");
        }
        if(stockType == null)
        {
            return null;
        }
        else
        {
            // Converts the stored validation code to the IStockType view on each call; the
            // converted object is not cached.
            return (IStockType) stockType.convert(IStockType.class);
        }
    }

	/**
	 * Stores the code unchanged, with no setModified call; a later getStockType may then fetch by
	 * its primary key.
	 */
	public void setStockType(IValidationCode stockType)
	{
		this.stockType = stockType;
	}

    public IProductType getProductType()
    {
        // Same lazy-load sequence as getStockType, applied to the product type code.
        if(canLazyLoadColumn(productType, "productType"))
        {
            try
            {          
                ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) 
                {
                   public Object invoke(ITransactionContext transactionContext) throws PersistenceException 
                   {
                       SingleRecordBlock results = ValidationCodeDAOHome.create().findByPrimaryKey(ProductBase.this.productType.getPrimaryKey());
                       return results;
                   }
                };            
                SingleRecordBlock block = (SingleRecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
                if(block.hasRecord())
                {
                    productType = (IValidationCode)block.getRecord();
                }                
            }
            catch(Exception e)
            {
                productType = null;
            }
            this.setColumnLoaded("productType");
        }
        if(productType == null)
        {
            return null;
        }
        else
        {
            return (IProductType) productType.convert(IProductType.class);
        }
    }

	public void setProductType(IValidationCode productType)
	{
		this.productType = productType;
	}

    public IUnitOfMeasure getStockReportingUnit()
    {
        // Unlike the validation-code getters, the unit is fetched through UnitOfMeasureManagerHome
        // directly, outside TransactionPattern.
        if(canLazyLoadColumn(stockReportingUnit, "stockReportingUnit"))
        {
            try
            {
                // The fetch uses the current object's primary key and replaces the object with the
                // returned unit; any exception leaves the field null.
                stockReportingUnit = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(stockReportingUnit.getPrimaryKey());
            }
            catch(Exception e)
            {
                stockReportingUnit = null;
            }
            this.setColumnLoaded("stockReportingUnit");
        }
        if(stockReportingUnit == null)
        {
            return null;
        }
        else
        {
            return stockReportingUnit;
        }
    }
    
    public IStockPositionType getStockPositionType()
    {
        // Same lazy-load sequence as getStockType, applied to the stock position code.
        if(canLazyLoadColumn(stockPositionType, "stockPositionType"))
        {
            try
            {          
                ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) 
                {
                   public Object invoke(ITransactionContext transactionContext) throws PersistenceException 
                   {
                       SingleRecordBlock results = ValidationCodeDAOHome.create().findByPrimaryKey(ProductBase.this.stockPositionType.getPrimaryKey());
                       return results;
                   }
                };            
                SingleRecordBlock block = (SingleRecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
                if(block.hasRecord())
                {
                    stockPositionType = (IValidationCode)block.getRecord();
                }
            }
            catch (Exception e)
            {
                stockPositionType = null;
            }
            this.setColumnLoaded("stockPositionType");
        }
        if(stockPositionType == null)
        {
            return null;
        }
        else
        {
            return (IStockPositionType) stockPositionType.convert(IStockPositionType.class);
        }
    }

	public void setStockPositionType(IValidationCode stockPositionType)
	{
		this.stockPositionType = stockPositionType;
	}
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.product.IProductBE#setStockReportingUnit(com.cytelin.v21.star.domain.product.IUnitOfMeasure)
     */
    public void setStockReportingUnit(IUnitOfMeasure stockReportingUnit)
    {
        // The old value is passed before the assignment, as in setName.
        setModified(this.stockReportingUnit, stockReportingUnit);
        this.stockReportingUnit = stockReportingUnit;
    }

    /**
     * @return the stockRecordingUnit
     */
    public IUnitOfMeasure getStockRecordingUnit()
    {
        if(canLazyLoadColumn(stockRecordingUnit, "stockRecordingUnit"))
        {
            try
            {          
                // Runs the fetch inside TransactionPattern, reading the unit's primary key when
                // the body is invoked.
                ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) 
                {
                   // This body declares the com.itellium.jack BOException and RemoteException that
                   // the unit-of-measure manager calls can throw.
                   public Object invoke(ITransactionContext transactionContext) throws com.itellium.jack.bo.BOException , RemoteException 
                   {
                       return UnitOfMeasureManagerHome.create().fetchByPrimaryKey(ProductBase.this.stockRecordingUnit.getPrimaryKey());
                   }
                };            
                Object result = TransactionPattern.invokeTransactionPattern(txnBody);
                // A null result keeps the existing stockRecordingUnit; only an exception clears
                // it.
                if (result != null)
                {
                    stockRecordingUnit = (IUnitOfMeasure)result;
                }
            }
            catch (Exception e)
            {
                stockRecordingUnit = null;
            }
            this.setColumnLoaded("stockRecordingUnit");
        }
        if(stockRecordingUnit == null)
        {
            return null;
        }
        else
        {
            return stockRecordingUnit;
        }
    }
    
    /**
     * @param stockRecordingUnit the stockRecordingUnit to set
     */
    public void setStockRecordingUnit(IUnitOfMeasure stockRecordingUnit)
    {
        setModified(this.stockRecordingUnit, stockRecordingUnit);
        this.stockRecordingUnit = stockRecordingUnit;
    }

    public int getProductHandling()
    {
        return productHandling;
    }

    public void setProductHandling(int productHandling)
    {
        this.productHandling = productHandling;
    }

    
    public Collection getGeographicalProductProperties()
    {
        if(geographicalProductProperties == null)
        {
            try
            {
                // Key and region are read into final locals before the body is built, because the
                // anonymous class can capture only final or effectively final locals.
                final PrimaryKey _productId = getPrimaryKey();
                // getGeographicalRegionId needs an org unit implementing
                // IPrivateOrganisationalUnitBE; a missing store throws here, and the catch below
                // logs it and leaves the field null.
                final PrimaryKey _geographicalRegionId = getGeographicalRegionId();
                
                ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) 
                {
                   public Object invoke(ITransactionContext transactionContext) throws PersistenceException 
                   {
                       return GeographicalProductPropertyDAOHome.create().getGeographicalProductProperties(_productId, _geographicalRegionId);
                   }
                };            
                
                RecordBlock block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
                
                if(block.getRecords() != null)
                {
                    geographicalProductProperties = block.getRecords();
                }
            }
            catch(Exception e)
            {
                log.error("Exception swallowed!!!", e);
            }
        }
        return geographicalProductProperties;
    }

    public void setGeographicalProductProperties(Collection geographicalProductProperties)
    {
        this.geographicalProductProperties = geographicalProductProperties;
    }

    public int getPriceConstant()
    {
        return PriceConstant;
    }

    public void setPriceConstant(int priceConstant)
    {
        PriceConstant = priceConstant;
    }

    public BigDecimal getPriceControl()
    {
        return priceControl;
    }

    public void setPriceControl(BigDecimal priceControl)
    {
        this.priceControl = priceControl;
    }

    public boolean isAllowRefund()
    {
        return allowRefund;
    }

    public void setAllowRefund(boolean allowRefund)
    {
        this.allowRefund = allowRefund;
    }

    public boolean isAllowAdditionalRefund()
    {
        return allowAdditionalRefund;
    }

    public void setAllowAdditionalRefund(boolean allowAdditionalRefund)
    {
        this.allowAdditionalRefund = allowAdditionalRefund;
    }

    public boolean isAllowDiscount()
    {
        return allowDiscount;
    }

    public void setAllowDiscount(boolean allowDiscount)
    {
        this.allowDiscount = allowDiscount;
    }

    public boolean isAllowStaffDiscount()
    {
        return allowStaffDiscount;
    }

    public void setAllowStaffDiscount(boolean allowStaffDiscount)
    {
        this.allowStaffDiscount = allowStaffDiscount;
    }

    public boolean isForceQuantity()
    {
        return forceQuantity;
    }

    public void setForceQuantity(boolean forceQuantity)
    {
        this.forceQuantity = forceQuantity;
    }

    public boolean isAllowRepeat()
    {
        return allowRepeat;
    }

    public void setAllowRepeat(boolean allowRepeat)
    {
        this.allowRepeat = allowRepeat;
    }
    
    public boolean isAllowQuantitySale()
	{
		return allowQuantitySale;
	}

	public void setAllowQuantitySale(boolean allowQuantitySale)
	{
		this.allowQuantitySale = allowQuantitySale;
	}

    
    public boolean isPrePriced()
    {
        return prePriced;
    }

    public void setPrePriced(boolean prePriced)
    {
        this.prePriced = prePriced;
    }    
    
    public PrimaryKey getGeographicalRegionId()
    {
        // Walks the org unit's DTO to its geographical region; this throws NullPointerException
        // with no org unit and ClassCastException if the org unit is not an
        // IPrivateOrganisationalUnitBE.
        return ((IPrivateOrganisationalUnitBE) this.getOrgUnit()).getDto().getGeogRegionID();
    }
    
    public Collection getUnitsOfSale()
    {
        // A cached collection is returned directly; without a primary key nothing is fetched and
        // null is returned.
        if(unitsOfSale != null)
        {
            return unitsOfSale;
        }
        else if ((getPrimaryKey() != null))
        {
            RecordBlock rb = null;
            try
            {
                // Fetched through ProductUnitOfSaleHome by product key; any exception is only
                // logged.
                rb = ProductUnitOfSaleHome.create().fetchAllUnits(getPrimaryKey());
            }
            catch(Exception ex)
            {
                log.error("Exception swallowed!!!", ex);
            }
            // rb stays null after an exception, so this check covers both a failed fetch and a
            // block without records.
            if (rb != null && rb.getRecords() != null)
            {
                unitsOfSale = rb.getRecords();
            }
        }
        return unitsOfSale;
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.product.IProductBE#getUnitOfSaleByType(int)
     */
    public IUnitOfSale getUnitOfSaleByType(int type)
    {        
        // getUnitsOfSale is called twice; once the first call has cached a collection, the second
        // returns the same one.
        if(this.getUnitsOfSale() != null)
        {
            Iterator i = this.getUnitsOfSale().iterator();
            
            while(i.hasNext())
            {
                IUnitOfSale unitOfSale = (IUnitOfSale) i.next();
                // Returns the first unit whose type constant matches, in the collection's
                // iteration order; no match, or no units, gives null.
                if(unitOfSale.getTypeConstant() == type)
                    return unitOfSale;
            }
            return null;
        }
        else
            return null;
    }

    public void setUnitsOfSale(Collection unitsOfSale)
    {
        this.unitsOfSale = unitsOfSale;
    }

    public IProductProperty getFuelGrade() {
        if (fuelGrade != null) {
            return fuelGrade;
        } else {
            try
            {
                // 211 is the fuel grade property type
                RecordBlock rb = ProductManagerHome.create().fetchPropertyByType(211, (IProduct)this);
                // The property is cached only when exactly one comes back; zero or several leave
                // fuelGrade null, and the lookup repeats on the next call.
                if (rb != null && rb.getRecords().size() == 1) {
                    fuelGrade = (IProductProperty) rb.getRecords().iterator().next();        
                }
            }
            catch(Exception e)
            {
                log.error("Exception swallowed!!!", e);
            }
            return fuelGrade;
        }
    }

    public void setFuelGrade(IProductProperty fuelGrade) {
        this.fuelGrade = fuelGrade;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.product.IProductBE#getSellingCodes()
     */
    public Collection getSellingCodes()
    {
        if(sellingCodes != null)
        {
            return sellingCodes;
        }
        else
        {
            try
            {    
                // No primary-key check here; the product passes itself to findSellingCodes.
                RecordBlock rb = ProductManagerHome.create().findSellingCodes((IProduct)this);
                // A null block or null records leaves the field null, so the next call queries
                // again.
                if(rb != null && rb.getRecords() != null)
                {
                    sellingCodes = rb.getRecords();
                }
            }
            catch(Exception e)
            {
                log.error("Exception swallowed!!!", e);
            }
            
            return sellingCodes;
        }
    }

    public void setSellingCodes(Collection sellingCodes)
    {
        this.sellingCodes = sellingCodes;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.product.IProductBE#getStore()
     */
    public IOrganisationalUnitBE getStore()
    {
        return store;
    }
    
    /**
     * @param store the store to set
     */
    public void setStore(IOrganisationalUnitBE store)
    {
        this.store = store;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.product.IProductBE#getCosts()
     */
    public IProductCosts getCosts()
    {
        // Built on first access through ProductCostsHome and stored through setProductCosts; a
        // null return is created again on the next call.
        if (productCosts == null)
        {
            setProductCosts(ProductCostsHome.create((IProduct)this));
        }
        return productCosts;
    }

    /**
     * @param productCosts The productCosts to set.
     */
    public void setProductCosts(IProductCosts productCosts)
    {
        this.productCosts = productCosts;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.product.IProductBE#getQty()
     */
    public BigDecimal getQty() {
        return this.qty;
    }

    /**
     * @param qty The qty to set.
     */
    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    /**
     * @return Returns the order code.
     */
    public String getOrderCode() {
        return orderCode;
    }

    /**
     * @param orderCode the order code.
     */
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * @return Returns the created date.
     */
    public Date getCreated() {
        return created;
    }

    /**
     * @param created the created date.
     */
    public void setCreated(Date created) {
        this.created = created;
    }
}
