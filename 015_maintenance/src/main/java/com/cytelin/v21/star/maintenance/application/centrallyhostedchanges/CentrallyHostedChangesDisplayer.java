package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.domain.centrallyhostedchanges.CentrallyHostedChangesData;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductMetric;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.maintenance.service.price.IPriceService;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.persistence.supplier.SupplierPriceUpdateDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * <p>Title: PdaStarWeb</p>
 *
 * <p>Description: Class to hold all properties to be used to display a Centrally Hosted Change on JSP. </p>
 */
public final class CentrallyHostedChangesDisplayer extends BaseDisplayer implements IBaseCentrallyHostedChanges
{
    private Date effectiveDate = null;

    private String productId ;

    private String productSku = null;

    private String productDescription = null;

    private String packSize = null;

    private BigDecimal oldCostPrice = null;

    private BigDecimal newCostPrice = null;

    private BigDecimal currentCostPrice = null;

    private BigDecimal rsp = null;

    private BigDecimal rspMargin = null;

    private BigDecimal retailPrice = null;

    private BigDecimal retailPriceMargin = null;

    private BigDecimal prevRsp = null;

    private BigDecimal prevRspMargin = null;

    private BigDecimal prevRetailPrice = null;

    private BigDecimal prevRetailPriceMargin = null;

    private String marginPercentage = null;

    private BigDecimal newRetailPrice = null;

    private BigDecimal newMargin = null;

    private BigDecimal expectedMargin = null;

    private BigDecimal marginTolerance = null;

    private boolean notionalMargin = false;

    private String supplierCode = null;

    private  String  supplierProductCode;

    private  String  prevSupplierProductCode;

    private  String  caseSize;

    private  String  prevCaseSize;

    private  String typeOfChange;

    private  String changeFrom;

    private  String changeTo;

    private  String supplierName;

    private String oldStatus;

    private String newStatus ;

    private Object source;

    private Date delistedDate;

	private int packQuantity;

	private BigDecimal packSizeValue;

	private boolean packSizeValueLocked;

	private String packUnit;

	private BigDecimal dryWeightQuantity;

	private String dryWeightUnit;

	private BigDecimal unitPriceQuantity;

	private String unitPriceUnit;

	private boolean activateSelected;

	private boolean rejectSelected;
    
    /**
     * This defaults to true, so only the data constructor or setPopulated(false) enables the lazy
     * margin load.
     */
    private boolean populated = true;

    /**
     * Get method for Effective Date.
     * @return effective date
     */
    public Date getEffectiveDate()
    {
        return effectiveDate;
    }

    /**
     * Set method for Effective Date.
     * @param pEffectiveDate effective date
     */
    public void setEffectiveDate( Date pEffectiveDate )
    {
        effectiveDate = pEffectiveDate;
    }

    /**
     * Get method for Product ID (SELLING CODE).
     * @return product ID
     */
    public String getProductId()
    {
        return productId;
    }

    /**
     * Set method for Product ID (SELLING CODE).
     * @param pProductId product ID
     */
    public void setProductId( String pProductId )
    {
        productId = pProductId;
    }

    /**
     * Get method for Margin Percentage.
     * @return margin percentage
     */
    public String getMarginPercentage()
    {
        return marginPercentage;
    }

    /**
     * Set method for Margin Percentage.
     * @param pMarginPercentage margin percentage
     */
    public void setMarginPercentage( String pMarginPercentage )
    {
        marginPercentage = pMarginPercentage;
    }

    /**
     * Get method for New (current) Cost Price.
     * @return new (current) cost price
     */
    public BigDecimal getNewCostPrice()
    {
        return newCostPrice;
    }

    /**
     * Set method for New (current) Cost Price.
     * @param pNewCostPrice new (current) cost price
     */
    public void setNewCostPrice( BigDecimal pNewCostPrice )
    {
        newCostPrice = pNewCostPrice;
    }

    /**
     * Get method for Old Cost Price.
     * @return old cost price
     */
    public BigDecimal getOldCostPrice()
    {
        return oldCostPrice;
    }

    /**
     * Set method for Old Cost Price.
     * @param pOldCostPrice old cost price
     */
    public void setOldCostPrice( BigDecimal pOldCostPrice )
    {
        oldCostPrice = pOldCostPrice;
    }

    /**
     * Get method for Pack Size.
     * @return pack size
     */
    public String getPackSize()
    {
        return packSize;
    }

    /**
     * Set method for Pack Size.
     * @param pPackSize pack size
     */
    public void setPackSize( String pPackSize )
    {
        packSize = pPackSize;
    }

    /**
     * Get method for Product Description.
     * @return product description
     */
    public String getProductDescription()
    {
        return productDescription;
    }

    /**
     * Set method for Product Description.
     * @param pProductDescription product description
     */
    public void setProductDescription( String pProductDescription )
    {
        productDescription = pProductDescription;
    }

    /**
     * Get method for Product SKU.
     * @return product SKU
     */
    public String getProductSku()
    {
        return productSku;
    }

    /**
     * Set method for Product SKU.
     * @param pProductSku product SKU
     */
    public void setProductSku( String pProductSku )
    {
        productSku = pProductSku;
    }

    /**
     * Get method for New Retail Price.
     * @return new retail price
     */
    public BigDecimal getNewRetailPrice()
    {
        return newRetailPrice;
    }

    /**
     * Set method for New Retail Price.
     * @param pNewRetailPrice new retail price
     */
    public void setNewRetailPrice( BigDecimal pNewRetailPrice )
    {
        newRetailPrice = pNewRetailPrice;
    }

    /**
     * Get method for Recommended Selling Price (RSP).
     * @return recommended selling price
     */
    public BigDecimal getRsp()
    {
        return rsp;
    }

    /**
     * Set method for Recommended Selling Price (RSP).
     * @param pRsp recommended selling price
     */
    public void setRsp( BigDecimal pRsp )
    {
        rsp = pRsp;
    }

    /**
     * Get method for New (current) Margin.
     * @return new margin
     */
    public BigDecimal getNewMargin()
    {
        return newMargin;
    }

    /**
     * Set method for New (current) Margin.
     * @param pNewMargin new margin
     */
    public void setNewMargin( BigDecimal pNewMargin )
    {
        newMargin = pNewMargin;
    }

    /**
     * Get method for source (Object that the base properties are initiated from).
     * @return source
     */
    public Object getSource()
    {
        return source;
    }

    /**
     * Set method for source (Object that the base properties are initiated from).
     * @param pSource source
     */
    public void setSource( Object pSource )
    {
        source = pSource;
    }

    /**
     * Get method for RSP (Recommended Selling Price) Margin.
     * @return rsp margin
     */
    public BigDecimal getRspMargin()
    {
        return rspMargin;
    }

    /**
     * Set method for RSP (Recommended Selling Price) Margin.
     * @param pRspMargin rsp margin
     */
    public void setRspMargin( BigDecimal pRspMargin )
    {
        rspMargin = pRspMargin;
    }

    /**
     * Get method for Retail Price.
     * @return retail price
     */
    public BigDecimal getRetailPrice()
    {
        return retailPrice;
    }

    /**
     * Set method for Retail Price.
     * @param pRetailPrice retail price
     */
    public void setRetailPrice( BigDecimal pRetailPrice )
    {
        retailPrice = pRetailPrice;
    }

    /**
     * Get method for Retail Price Margin.
     * @return retail price margin
     */
    public BigDecimal getRetailPriceMargin()
    {
        return retailPriceMargin;
    }

    /**
     * Set method for Retail Price Margin.
     * @param pRetailPriceMargin retail price margin
     */
    public void setRetailPriceMargin( BigDecimal pRetailPriceMargin )
    {
        retailPriceMargin = pRetailPriceMargin;
    }

    /**
     * Constructor that requires a SupplierPriceUpdateDTO as source.
     * @param priceUpdateDTO SupplierPriceUpdateDTO
     */
    public CentrallyHostedChangesDisplayer(
        SupplierPriceUpdateDTO priceUpdateDTO)
    {
        source = priceUpdateDTO;
    }

    /**
     * Get method for Supplier Code.
     * @return supplier code
     */
    public String getSupplierCode()
    {
        return supplierCode;
    }

    /**
     * Set method for Supplier Code.
     * @param pSupplierCode supplier code
     */
    public void setSupplierCode( String pSupplierCode )
    {
        supplierCode = pSupplierCode;
    }

    /**
     * Get method for Previous RSP (Recommended Selling Price).
     * @return previous recommended selling price
     */
    public BigDecimal getPrevRsp()
    {
        return prevRsp;
    }

    /**
     * Set method for Previous Recommended Selling Price (RSP).
     * @param pRsp previous recommended selling price
     */
    public void setPrevRsp( BigDecimal pRsp )
    {
        prevRsp = pRsp;
    }

    /**
     * Get method for Previous RSP (Recommended Selling Price) margin.
     * @return previous rsp margin
     */
    public BigDecimal getPrevRspMargin()
    {
        return prevRspMargin;
    }

    /**
     * Set method for Previous RSP (Recommended Selling Price) Margin.
     * @param pRspMargin previous rsp margin
     */
    public void setPrevRspMargin( BigDecimal pRspMargin )
    {
        prevRspMargin = pRspMargin;
    }

    /**
     * Get method for Previous Retail Price.
     * @return previous retail price
     */
    public BigDecimal getPrevRetailPrice()
    {
        return prevRetailPrice;
    }

    /**
     * Set method for Previous Retail Price.
     * @param pRetailPrice previous retail price
     */
    public void setPrevRetailPrice( BigDecimal pRetailPrice )
    {
        prevRetailPrice = pRetailPrice;
    }

    /**
     * Get method for Previous Retail Price Margin.
     * @return previous retail price margin
     */
    public BigDecimal getPrevRetailPriceMargin()
    {
        return prevRetailPriceMargin;
    }

    /**
     * Set method for Previous Retail Price Margin.
     * @param pRetailPriceMargin previous retail price margin
     */
    public void setPrevRetailPriceMargin( BigDecimal pRetailPriceMargin )
    {
        prevRetailPriceMargin = pRetailPriceMargin;
    }

    /**
     * Get method for Expected Margin.
     * @return expected margin
     */
    public BigDecimal getExpectedMargin()
    {
    	// Unlike the other getters, this may call the product manager to load margins on first
    	// use.
    	populateFields();
     	
        return expectedMargin;
    }

    /**
     * Set method for Expected Margin.
     * @param pExpectedMargin expected margin
     */
    public void setExpectedMargin( BigDecimal pExpectedMargin )
    {
        expectedMargin = pExpectedMargin;
    }

    /**
     * Get method for Margin Tolerance.
     * @return margin tolerance
     */
    public BigDecimal getMarginTolerance()
    {
    	// This is the same lazy load as getExpectedMargin, and either getter fills both values.
    	populateFields();
    	 	
        return marginTolerance;
    }

    /**
     * Set method for Margin Tolerance.
     * @param pMarginTolerance margin tolerance
     */
    public void setMarginTolerance( BigDecimal pMarginTolerance )
    {
        marginTolerance = pMarginTolerance;
    }

    /**
     * Get method for Notional Margin
     * @return boolean indicating that a notional margin is in use.
     */
    public boolean isNotionalMargin()
    {
       return notionalMargin;
    }
    
    /**
     * Set method for Notional Margin.
     * @param b boolean indicating if a notional margin is in use.
     */
    public void setNotionalMargin(boolean b)
    {
        notionalMargin = b;
    }
        
    /**
     * Get method for Supplier Product Code.
     * @return supplier product code
     */
    public String getSupplierProductCode() {
        return supplierProductCode;
    }

    /**
     * Set method for Supplier Product Code.
     * @param pSupplierProductCode supplier product code
     */
    public void setSupplierProductCode(String pSupplierProductCode) {
        supplierProductCode =  pSupplierProductCode;
    }

    /**
     * Get method for Case Size.
     * @return case size
     */
    public String getCaseSize() {
        return caseSize;
    }

    /**
     * Set method for Case Size.
     * @param pCaseSize case size
     */
    public void setCaseSize(String pCaseSize) {
       caseSize = pCaseSize;
    }

    /**
     * Get method for Type Of Change.
     * @return type of change
     */
    public String getTypeOfChange() {
        return typeOfChange;
    }

    /**
     * Set method for Type Of Change.
     * @param pTypeOfChange type of change
     */
    public void setTypeOfChange(String pTypeOfChange) {
       typeOfChange = pTypeOfChange;
    }

    /**
     * Get method for Change From - Old SPC details as a long string
     * @return change from
     */
    public String getChangeFrom() {
        return changeFrom;
    }

    /**
     * Set method for Change From - Old SPC details as a long string
     * @param pChangeFrom change from
     */
    public void setChangeFrom(String pChangeFrom) {
        changeFrom = pChangeFrom;
    }

    /**
     * Get method for Change To - New SPC details as a long string
     * @return change to
     */
    public String getChangeTo() {
        return changeTo;
    }

    /**
     * Set method for Change To - New SPC details as a long string
     * @param pChangeTo change to
     */
    public void setChangeTo(String pChangeTo) {
        changeTo = pChangeTo;
    }

    /**
     * Get method for Supplier Name
     * @return supplier name
     */
    public String getSupplierName() {
        return supplierName;
    }

    /**
     * Set method for Supplier Name
     * @param pSupplierName supplier name
     */
    public void setSupplierName(String pSupplierName) {
       supplierName = pSupplierName;
    }

    /**
     * Get method for Old Status
     * @return old status
     */
    public String getOldStatus() {
        return oldStatus;
    }

    /**
     * Set method for Old Status
     * @param pOldStatus old status
     */
    public void setOldStatus(String pOldStatus) {
       oldStatus = pOldStatus;
    }

    /**
     * Get method for New Status
     * @return new status
     */
    public String getNewStatus() {
        return newStatus;
    }

    /**
     * Set method for New Status
     * @param pNewStatus new status
     */
    public void setNewStatus(String pNewStatus) {
        newStatus = pNewStatus;
    }

   /**
     * Get method for pack quantity.
     * @return int
     */
    public int getPackQuantity()
    {
        return packQuantity;
    }

    /**
     * Set method for pack quantity.
     * @param pQuantity int
     */
    public void setPackQuantity(int pQuantity)
    {
        packQuantity = pQuantity;
    }

    /**
     * Get method for pack size value.
     * @return BigDecimal
     */
    public BigDecimal getPackSizeValue()
    {
        return packSizeValue;
    }

    /**
     * Set method for pack size value.
     * @param pWeight BigDecimal
     */
    public void setPackSizeValue(BigDecimal pWeight)
    {
        packSizeValue = pWeight;
    }

    /**
     * Get method for pack size unit.
     * @return String.
     */
    public String getPackUnit()
    {
        return packUnit;
    }

    /**
     * Set method for pack size unit.
     * @param pUnit String.
     */
    public void setPackUnit(String pUnit)
    {
        packUnit = pUnit;
    }

    /**
     * Get method for Dry Weight Quantity.
     * @return BigDecimal
     */
    public BigDecimal getDryWeightQuantity()
    {
        return dryWeightQuantity;
    }

    /**
     * Set method for Dry Weight Quantity.
     * @param pQuantity BigDecimal
     */
    public void setDryWeightQuantity(BigDecimal pQuantity)
    {
        dryWeightQuantity = pQuantity;
    }
    
    /**
     * Get method for Dry Weight Unit.
     * @return String.
     */
    public String getDryWeightUnit()
    {
        return dryWeightUnit;
    }

    /**
     * Set method for Dry Weight Unit.
     * @param pUnit String.
     */
    public void setDryWeightUnit(String pUnit)
    {
        dryWeightUnit = pUnit;
    }

    /**
     * Get method for unit price Quantity.
     * @return BigDecimal
     */
    public BigDecimal getUnitPriceQuantity()
    {
        return unitPriceQuantity;
    }

    /**
     * Set method for unit price Quantity.
     * @param pQuantity BigDecimal
     */
    public void setUnitPriceQuantity(BigDecimal pQuantity)
    {
        unitPriceQuantity = pQuantity;
    }

    /**
     * Get method for unit price Unit.
     * @return String.
     */
    public String getUnitPriceUnit()
    {
        return unitPriceUnit;
    }

    /**
     * Set method for unit price Unit.
     * @param pUnit String.
     */
    public void setUnitPriceUnit(String pUnit)
    {
        unitPriceUnit = pUnit;
    }

    /**
     * Get method for pack size value locked flag.
     * @return boolean
     */
    public boolean isPackSizeValueLocked()
    {
        return packSizeValueLocked;
    }

    /**
     * Set method for pack size value locked flag.
     * @param pPackSizeValueLocked boolean
     */
    public void setPackSizeValueLocked(boolean pPackSizeValueLocked)
    {
        packSizeValueLocked = pPackSizeValueLocked;
    }

    /**
     * Get method for activate selected flag.
     * @return boolean
     */
    public boolean isActivateSelected() {
        return activateSelected;
    }

    /**
     * Set method for activate selected flag.
     * @param pActivateSelected boolean
     */
    public void setActivateSelected(boolean pActivateSelected) {
        activateSelected = pActivateSelected;
    }


	/**
	 * @return Returns the rejectSelected.
	 */
	public boolean isRejectSelected()
	{
		return rejectSelected;
	}

	/**
	 * @param rejectSelected The rejectSelected to set.
	 */
	public void setRejectSelected(boolean rejectSelected)
	{
		this.rejectSelected = rejectSelected;
	}

    /**
     * Get method for populated flag.
     * @return boolean
     */
    public boolean isPopulated() {
        return populated;
    }

    /**
     * Set method for populated flag.
     * @param pPopulated boolean
     */
    public void setPopulated(boolean pPopulated) {
        populated = pPopulated;
    }
    /**
     * @return Returns the delistedDate.
     */
    public Date getDelistedDate()
    {
        return delistedDate;
    }
    /**
     * @param delistedDate The delistedDate to set.
     */
    public void setDelistedDate(Date delistedDate)
    {
        this.delistedDate = delistedDate;
    }
    
    public String getPrevSupplierProductCode()
    {
        return prevSupplierProductCode;
    }

    public void setPrevSupplierProductCode(String pPrevSupplierProductCode)
    {
        prevSupplierProductCode = pPrevSupplierProductCode;
    }

    public String getPrevCaseSize()
    {
        return prevCaseSize;
    }

    public void setPrevCaseSize(String pPrevCaseSize)
    {
        prevCaseSize = pPrevCaseSize;
    }

    
    /**
     * Get method for current cost price.
     * @return BigDecimal
     */
    public BigDecimal getCurrentCostPrice()
    {
        // Catch all exceptions & return null if the current cost price cannot be obtained
        if(currentCostPrice == null)
        {

            // A CentrallyHostedChangesData source is needed whenever no cost price is cached.
            // The cast is inside the try, so any other source type gives null.
            try
            {
                CentrallyHostedChangesData data = (CentrallyHostedChangesData) source;
                // This is the cost price as of now for the data's product, store and company. On
                // any failure the field stays null, so the lookup is tried again on every later
                // call. Passing null to setCurrentCostPrice also forces a new lookup.
                currentCostPrice = 
                    PriceServiceHome.create().getCostPrice(data.getProductPrimaryKey(),
                       data.getStoreOu().getPrimaryKey(),
                       data.getStoreOu().getCompany().getPrimaryKey(),
                       new Date()).getPrice();
            }
            catch (Exception e)
            {
                // Ignore any issues with obtaining the current cost price
            }
        }
        return currentCostPrice;
    }


    /**
     * Set method for current cost price.
     * @param pCurrentCostPrice BigDecimal
     */
    public void setCurrentCostPrice(BigDecimal pCurrentCostPrice)
    {
        currentCostPrice = pCurrentCostPrice;
    }



    /**
     * Invoke standard constructor.
     */
    public CentrallyHostedChangesDisplayer()
    {
        super();
    }

    /**
     * Constructor for Product SKU.
     */       
    public CentrallyHostedChangesDisplayer(ISellingCode pSC)
    {
    	super();
        source = pSC;
        setProductId(pSC.getPrimaryKey().getStringRepresentation());
        setProductSku(pSC.getCode());
        // A failed name or metric lookup is swallowed, leaving the description null and the pack
        // fields at their defaults. The ID and SKU are already set by then.
        try
		{
			setProductDescription(pSC.getName());
		} catch (BOException e)
		{
			//do nothing
		}
		
        try
		{
        	IProductMetric pM = pSC.getProductMetric();
        	populateMetrics(pM);
		} catch (BOException e)
		{
			//do nothing
		}
    }

	
	/**
	 * Constructor for Product. 
	 */
	public CentrallyHostedChangesDisplayer(IProduct pProduct)
	{
		super();
		source = pProduct;
		setProductId(pProduct.getPrimaryKey().getStringRepresentation());
		setProductSku(pProduct.getCode());
		// Unlike the selling code constructor, nothing is caught here, so anything thrown while
		// reading the product reaches the caller.
		setProductDescription(pProduct.getName());
	 	populateMetrics(pProduct.getProductMetric());
	}


	/**
	 * Fills the pack size, dry weight and unit price properties from the product metric.
	 * @param pM product metric
	 */
	private void populateMetrics(IProductMetric pM)
	{
		// This is set unconditionally. When the selling code constructor's metric lookup fails, it
		// stays 0.
		setPackQuantity(pM.getQuantity());
		
		// Only the first present of weight, volume, length and plain unit sets the pack size, and
		// the rest are ignored. A plain unit carries no value, so packSizeValue becomes null.
		if (pM.getWeightUnitOfMeasure() != null) {
			setPackSizeValue(pM.getWeight());
			setPackUnit(pM.getWeightUnitOfMeasure().getCode());
			// A unit constant of 1 locks the pack size value. The flag is only ever set to true
			// here, never cleared, and it starts false.
			if(pM.getWeightUnitOfMeasure().getConstant()==1)	 	        				
			    setPackSizeValueLocked(true);
		}
		else if(pM.getVolumeUnitOfMeasure() != null) {
			setPackSizeValue(pM.getVolume());
			setPackUnit(pM.getVolumeUnitOfMeasure().getCode());
			if(pM.getVolumeUnitOfMeasure().getConstant()==1)
		        setPackSizeValueLocked(true);
		    }
		else if(pM.getLengthUnitOfMeasure() != null) {
			setPackSizeValue(pM.getLength());
			setPackUnit(pM.getLengthUnitOfMeasure().getCode());
			if(pM.getLengthUnitOfMeasure().getConstant()==1)
		        setPackSizeValueLocked(true);
		    }
		else if(pM.getUnitOfMeasure()!= null) {
			setPackSizeValue(null);
			setPackUnit(pM.getUnitOfMeasure().getCode());
			if(pM.getUnitOfMeasure().getConstant()==1)
		        setPackSizeValueLocked(true);
		    }	

		// An absent dry weight or per-unit measure gives a null quantity and an empty unit string,
		// not a null unit.
		if(pM.getDryWeightUnitOfMeasure() != null) {
			setDryWeightQuantity(pM.getDryWeight());
	        setDryWeightUnit(pM.getDryWeightUnitOfMeasure().getCode());	        				
		}
		else {
			setDryWeightQuantity(null);
	        setDryWeightUnit("");	        				
		}

		if(pM.getPerUnitUnitOfMeasure() != null) {
			setUnitPriceQuantity(pM.getPerUnit());
	        setUnitPriceUnit(pM.getPerUnitUnitOfMeasure().getCode());	        				
		}
		else {
			setUnitPriceQuantity(null);
	        setUnitPriceUnit("");	        				
		}
	}


    /**
     * Constructor that requires a CentrallyHostedChangesData as source.
     * @param data CentrallyHostedChangesData
     * @param marginDisplayType int
     */
    public CentrallyHostedChangesDisplayer(CentrallyHostedChangesData data, int marginDisplayType)
    {
        source = data;

        // The flag is copied so that false makes populateFields load the expected margin and
        // tolerance on first access. The other constructors keep true, so they never load.
        populated = data.isPopulated();

        // Produce display data from those base properties
        try
        {
            // Obtain product ID, either from a passed in SellingCode Object, SellingCodeDTO, Product or ProductDTO
            if (data.getSellingCode() != null)
            {
                // Product identity comes from the first non-null of selling code, selling code
                // DTO, product and product DTO. If all are null, ID, SKU and description stay
                // null.
                productId  = data.getSellingCode().getPrimaryKey().getStringRepresentation();
                productSku = data.getSellingCode().getCode();
                try
                {
                    // A failed name lookup leaves the description null but keeps the ID and SKU.
                    productDescription = data.getSellingCode().getName();
                }
                catch (BOException e)
                {
                    // don't care about exceptions here
                }
            }
            else if (data.getSellingCodeDTO() != null)
            {
                productId = data.getSellingCodeDTO().getPrimaryKey().getStringRepresentation();
                productSku = data.getSellingCodeDTO().getCode();
                productDescription = data.getSellingCodeDTO().getName();
            }
            else if (data.getProduct() != null)
            {
                productId = data.getProduct().getPrimaryKey().getStringRepresentation();
                productSku = data.getProduct().getCode();
                productDescription = data.getProduct().getName();
            }
            else if (data.getProductDTO() != null)
            {
                productId = data.getProductDTO().getPrimaryKey().getStringRepresentation();
                productSku = data.getProductDTO().getProductSku();
                productDescription = data.getProductDTO().getProductName();
            }

            effectiveDate = data.getFromDate();
            newCostPrice = data.getCostPrice();
            oldCostPrice = data.getPrevCostPrice();
            // This may be null, in which case getCurrentCostPrice looks it up on demand.
            currentCostPrice = data.getCurrentCostPrice();

            if(data.getPrevRetailPriceDTO() != null)
            {
                prevRetailPrice = data.getPrevRetailPriceDTO().getPrice(); //prevRetailPrice
            }
            if(data.getPrevRspDTO() != null)
            {
                prevRsp = data.getPrevRspDTO().getPrice(); //prevRsp
            }

            packSize = data.getPackSize();

            if(data.getRspDTO() != null)
            {
                rsp = data.getRspDTO().getPrice();//rsp
            }
            // The margin is assigned even without an RSP, whereas the price fields stay null when
            // their DTO is absent.
            rspMargin = data.getRspMargin();  //rspMargin

            if(data.getRetailPriceDTO() != null)
            {
                retailPrice = data.getRetailPriceDTO().getPrice();//retailPrice
            }

            retailPriceMargin = data.getRetailPriceMargin(); //retailPriceMargin
            prevRetailPriceMargin =data.getPrevRetailPriceMargin(); // prevRetailPriceMargin

            // Classes required to work out retail prices
            IPriceService price = PriceServiceHome.create();
            // Assume one item when calculating margins/retail prices
            BigDecimal fullPackQuantity = new BigDecimal("1");

            // Display types are 1 for retail price, 2 for margin, 3 for RSP and 4 for RSP and
            // margin. Any other value shows the RSP, or else the retail price, each with its
            // stored margin.
            switch (marginDisplayType)
            {
                // Retail price
                case 1:
                    if (data.isNotionalMargin())  // notional margin
                    {
                        // This overwrites newMargin, retailPriceMargin and rspMargin with the
                        // notional percent, so the stored retail price margin is not shown.
                        applyNotionalMargin(data);
                        newRetailPrice = retailPrice;
                    }
                    else
                    {
                        // The price is derived from the stored margin and the new cost, so a cost
                        // change moves the retail price while the margin stays.
                        newMargin = retailPriceMargin;
                        newRetailPrice = price.calculateRetailPrice(data.isTaxIncluded(),
                                    false, newMargin, data.getCostPrice(),
                                    data.getCaseSize(), data.getVatRate(), fullPackQuantity);
                    }
                    break;

                // Margin
                case 2:
                    // The price is held and the margin derived, so a cost change shows up as a
                    // margin change.
                    newRetailPrice = retailPrice;
                    newMargin = price.calculateMargin(data.isTaxIncluded(),
                        data.getVatRate(), newRetailPrice, data.getCostPrice(),
                        data.getCaseSize(), fullPackQuantity);
                    break;
                // RSP
                case 3:
                    newRetailPrice = rsp;
                    newMargin = rspMargin;
                    // With no RSP, this falls back as in case 2: the retail price is held and the
                    // margin is derived from the new cost.
                    if(rsp == null)
                    {
                        newRetailPrice = retailPrice;
                        newMargin = price.calculateMargin(data.isTaxIncluded(), data.getVatRate(), newRetailPrice, data.getCostPrice(), data.getCaseSize(), fullPackQuantity);
                    }
                    break;
                // RSP and Margin
                case 4:
                    if (data.isNotionalMargin()) // notional margin
                    {
                        applyNotionalMargin(data);
                        // With a notional margin, the lower of retail price and RSP is shown, and
                        // the RSP on a tie. If one is missing, the other is shown. Example: retail
                        // 1.99 and RSP 2.49 gives 1.99.
                        if (rsp == null || (retailPrice != null && retailPrice.compareTo(rsp) == -1))
                        {
                            newRetailPrice = retailPrice;
                        }
                        else
                        {
                            newRetailPrice = rsp;
                        }
                    }
                    else
                    {
                        // use highest margin
                        if (rspMargin == null)
                        {
                            newMargin = retailPriceMargin;
                        }
                        else if (retailPriceMargin == null)
                        {
                            newMargin = rspMargin;
                        }
                        else if(rspMargin.compareTo(retailPriceMargin) < 0)
                        {
                            // The higher margin wins, and a null on one side yields the other.
                            // Example: RSP margin 25 and retail price margin 30 keeps 30. A tie
                            // falls through to the RSP margin, and if both are null a null margin
                            // is passed on.
                            newMargin = retailPriceMargin;
                        }
                        else
                        {
                            newMargin = rspMargin;
                        }

                        // This price is derived from the chosen margin and the new cost, so it can
                        // differ from both the stored retail price and the RSP.
                        newRetailPrice = price.calculateRetailPrice(data.isTaxIncluded(),
                                false, newMargin, data.getCostPrice(),
                                data.getCaseSize(), data.getVatRate(), fullPackQuantity);
                    }
                    break;
                    // Default is RSP if there is one else Retail Price
                default:
                {
                    // Nothing is recalculated here. With neither price present, newRetailPrice and
                    // newMargin stay null.
                    if (data.getRspDTO() != null)
                    {
                        newRetailPrice = data.getRspDTO().getPrice();
                    }
                    else if (data.getRetailPriceDTO() != null)
                    {
                        newRetailPrice = data.getRetailPriceDTO().getPrice();
                    }

                    // Margin should correspond to RSP or if RSP is null, Retail Price
                    if (data.getRspDTO() != null)
                    {
                        newMargin = data.getRspMargin();
                    }
                    else if (data.getRetailPriceDTO() != null)
                    {
                        newMargin = data.getRetailPriceMargin();
                    }
                    break;
                }
            }
        }
        catch (com.itellium.jack.bo.BOException e)
        {
            // Ignore any issues with obtaining the product and price information
        }
        catch (RemoteException e)
        {
        }
        // This runs outside the try, so delisting and supplier fields are filled even when the
        // lookups above fail part-way. Fields assigned before a failure keep their values, and
        // later ones stay null.
        if(data.getDelistedDate() != null)
        {
            delistedDate = data.getDelistedDate(); 
        }

        // Data for centrally hosted changes page
        supplierCode 				= data.getSupplierCode();
        supplierProductCode         = data.getSupplierProductCode();
        prevSupplierProductCode     = data.getPrevSupplierProductCode();
        caseSize 				    = data.getCaseSizeString();
        prevCaseSize                = data.getPrevCaseSizeString(); 
        typeOfChange 				= data.getTypeOfChange();
        changeFrom 				    = data.getChangeFrom();
        changeTo 				    = data.getChangeTo();
        supplierName 				= data.getSupplierName();
        oldStatus 				    = data.getOldStatus();
        newStatus 				    = data.getNewStatus();

	    // These are copied at construction, and populateFields replaces them only when both this
	    // displayer and its data are still unpopulated.
	    expectedMargin = data.getExpectedMargin();
	    marginTolerance =  data.getMarginTolerance();
    }
 	
    private void applyNotionalMargin(CentrallyHostedChangesData data)
    {
        // The flag changes only here or through its setter, so it stays false unless display type
        // 1 or 4 meets notional data. Callers check isNotionalMargin first, so the test below
        // always passes for them.
        notionalMargin = data.isNotionalMargin();
        BigDecimal notionalMarginPercent = data.getNotionalMarginPercent();
        
        if (notionalMargin)
        {
             newMargin = notionalMarginPercent;
             retailPriceMargin = notionalMarginPercent;
             rspMargin = notionalMarginPercent;            
        }
    }
 
	/**
	 * Loads the expected margin and margin tolerance on first use.
	 */
	private void populateFields()
	{
		// Margins load only when both this displayer and its data are unpopulated. If the data was
		// already loaded, nothing is copied and the values taken at construction are kept.
		if (!isPopulated())
			{
			CentrallyHostedChangesData data = (CentrallyHostedChangesData) source;
			if (!data.isPopulated()) {
			// On a caught exception both flags stay false, so the next call to either margin
			// getter retries the lookup.
			try
			{
					BigDecimal[] margins = null;
			        // The product object is preferred. The product DTO is passed whenever no
			        // product object is set.
			        if(data.getProduct() != null)
			        {
			       	margins = ProductManagerHome.create().getMarginInformation(data.getStoreOu(), data.getProduct());        	
			        }
			        else
			        {
			        margins = ProductManagerHome.create().getMarginInformation(data.getStoreOu(), data.getProductDTO());        	
			        }
					
			    data.setPopulated(true);
			    // Index 0 is the expected margin and index 1 the tolerance, so the array needs at
			    // least two entries.
			    data.setExpectedMargin(margins[0]);
			    data.setMarginTolerance(margins[1]);
			    setPopulated(true);
	    		expectedMargin = data.getExpectedMargin();
	    		marginTolerance =  data.getMarginTolerance();
			}
			catch (com.itellium.jack.bo.BOException e)
			{
				// Ignore any issues with obtaining the margin information
			}
			catch (RemoteException e)
			{
			}
				
			
			}
			}	
	}

	/**
	 * This answers only from a product object and requires a CentrallyHostedChangesData source.
	 * Data holding just a selling code or DTO, or a failed lookup, gives false.
	 */
	public boolean isKVI() {
		CentrallyHostedChangesData data = (CentrallyHostedChangesData) source;
		if(data.getProduct() != null)
	    {
			try {
				return data.getProduct().getSundryAttributes().isKVI();
			} catch (BOException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * This follows the same rules as isKVI.
	 */
	public boolean isOwnBrand() {
		CentrallyHostedChangesData data = (CentrallyHostedChangesData) source;
		if(data.getProduct() != null)
	    {
			try {
				return data.getProduct().getSundryAttributes().isOwnBrand();
			} catch (BOException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * This follows the same rules as isKVI, giving an empty string when there is no product object
	 * or the lookup fails.
	 */
	public String getKVIOwnBrandDisplay() {
		CentrallyHostedChangesData data = (CentrallyHostedChangesData) source;
		if(data.getProduct() != null)
	    {
			try {
				return data.getProduct().getSundryAttributes().getKVIOwnBrandTextKey();
			} catch (BOException e) {
				return "";
			}
		}
		return "";
	}
}
