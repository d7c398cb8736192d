package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.price.ISupplierPrice;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.math.BigDecimal;

/**
 * A JavaBean object representing a Unit Of Purchase.
 */
public class UnitOfPurchaseDTO extends PersistenceEntity implements IUnitOfPurchasePI
{
    /**
     * getTableName returns this name, so it is the table these rows are read from and written to.
     */
    private static final String TABLE_NAME = "SOL_PROD_LINK";
    
    /*
     * Relationships
     */
    /** Supplier */
    private ISupplier supplier;
    /*
     * Attributes
     */
    /** Code */
    private String code;
    /** Minimum Order Quantity */
    private BigDecimal minimumOrderQuantity;
    /** Minimum Order Value */
    private BigDecimal minimumOrderValue;
    /** Lead Time */
    private BigDecimal leadTime;
    /** Shipping Method */
    private IValidationCode shippingMethod;
    /** Prefered Buy */
    private boolean preferedBuy;
    /** Contents Quantity */
    private BigDecimal contentsQuantity;

    /** Lead Time Unit Of Measure */
    private IUnitOfMeasure leadTimeUnitOfMeasure;
    /** Contents Unit Of Measure */
    private IUnitOfMeasure contentsUnitOfMeasure;
    /** Purchase Unit Of Measure */
    private IUnitOfMeasure purchaseUnitOfMeasure;
    
    /** Status */
    private IValidationCode status;
    /** Current Price */
    private ISupplierPrice currentPrice;
    
	/**
     * @return Returns the supplier.
     */
    public ISupplier getSupplier()
    {
        return supplier;
    }
    /**
     * @param newSupplier The supplier to set.
     */
    public void setSupplier(ISupplier newSupplier)
    {
        // None of the setters in this class call setModified. They only assign the field, and null
        // is accepted everywhere except on the primitive flag.
        supplier = newSupplier;
    }
    /**
     * @return Returns the code.
     */
    public String getCode()
    {
        return code;
    }
    /**
     * @param newCode The code to set.
     */
    public void setCode(String newCode)
    {
        code = newCode;
    }
    /**
     * @return Returns the minimumOrderQuantity.
     */
    public BigDecimal getMinimumOrderQuantity()
    {
        return minimumOrderQuantity;
    }
    /**
     * @param newMinimumOrderQuantity The minimumOrderQuantity to set.
     */
    public void setMinimumOrderQuantity(BigDecimal newMinimumOrderQuantity)
    {
        // BigDecimal is immutable, so keeping the caller's instance here means later caller code
        // cannot change the stored value.
        minimumOrderQuantity = newMinimumOrderQuantity;
    }
    /**
     * @return Returns the minimumOrderValue.
     */
    public BigDecimal getMinimumOrderValue()
    {
        return minimumOrderValue;
    }
    /**
     * @param newMinimumOrderValue The minimumOrderValue to set.
     */
    public void setMinimumOrderValue(BigDecimal newMinimumOrderValue)
    {
        minimumOrderValue = newMinimumOrderValue;
    }
    /**
     * @return Returns the leadTime.
     */
    public BigDecimal getLeadTime()
    {
        return leadTime;
    }
    /**
     * @param newLeadTime The leadTime to set.
     */
    public void setLeadTime(BigDecimal newLeadTime)
    {
        leadTime = newLeadTime;
    }
    /**
     * @return Returns the shipping Method.
     */
    public IValidationCode getShippingMethod()
    {
        return shippingMethod;
    }
    /**
     * @param newShippingMethod The shippingMethod to set.
     */
    public void setShippingMethod(IValidationCode newShippingMethod)
    {
        shippingMethod = newShippingMethod;
    }
    /**
     * @return Returns the preferedBuy.
     */
    public boolean isPreferedBuy()
    {
        // The "is" prefix on a primitive boolean getter is the JavaBean form, so bean tools see a
        // property named preferedBuy.
        return preferedBuy;
    }
    /**
     * @param newPreferedBuy The preferedBuy to set.
     */
    public void setPreferedBuy(boolean newPreferedBuy)
    {
    	 // Stores the given flag unchanged. As a primitive it cannot be null, so the field is
    	 // always true or false and starts as false.
    	 if ( newPreferedBuy == true )
             preferedBuy = true;
         else if ( (newPreferedBuy == false)) 
             preferedBuy = false;

    }
    /**
     * @return Returns the contentsQuantity.
     */
    public BigDecimal getContentsQuantity()
    {
        return contentsQuantity;
    }
    /**
     * @param newContentsQuantity The contentsQuantity to set.
     */
    public void setContentsQuantity(BigDecimal newContentsQuantity)
    {
        contentsQuantity = newContentsQuantity;
    }
    /**
     * @return Returns the leadTimeUnitOfMeasure.
     */
    public IUnitOfMeasure getLeadTimeUnitOfMeasure()
    {
        return leadTimeUnitOfMeasure;
    }
    /**
     * @param newLeadTimeUnitOfMeasure The leadTimeUnitOfMeasure to set.
     */
    public void setLeadTimeUnitOfMeasure(IUnitOfMeasure newLeadTimeUnitOfMeasure)
    {
        leadTimeUnitOfMeasure = newLeadTimeUnitOfMeasure;
    }
    /**
     * @return Returns the contentsUnitOfMeasure.
     */
    public IUnitOfMeasure getContentsUnitOfMeasure()
    {
        return contentsUnitOfMeasure;
    }
    /**
     * @param newContentsUnitOfMeasure The contentsUnitOfMeasure to set.
     */
    public void setContentsUnitOfMeasure(IUnitOfMeasure newContentsUnitOfMeasure)
    {
        contentsUnitOfMeasure = newContentsUnitOfMeasure;
    }
    /**
     * @return Returns the purchaseUnitOfMeasure.
     */
    public IUnitOfMeasure getPurchaseUnitOfMeasure()
    {
        return purchaseUnitOfMeasure;
    }
    /**
     * @param newPurchaseUnitOfMeasure The purchaseUnitOfMeasure to set.
     */
    public void setPurchaseUnitOfMeasure(IUnitOfMeasure newPurchaseUnitOfMeasure)
    {
        purchaseUnitOfMeasure = newPurchaseUnitOfMeasure;
    }
    /**
     * @return Returns the status.
     */
    public IValidationCode getStatus()
    {
        return status;
    }
    /**
     * @param newStatus The status to set.
     */
    public void setStatus(IValidationCode newStatus)
    {
        status = newStatus;
    }
    /**
     * @return Returns the currentPrice.
     */
    public ISupplierPrice getCurrentPrice()
    {
        return currentPrice;
    }
    /**
     * @param newCurrentPrice The currentPrice to set.
     */
    public void setCurrentPrice(ISupplierPrice newCurrentPrice)
    {
        // The caller's reference is kept as given. Changes made through that object later show
        // through this getter.
        currentPrice = newCurrentPrice;
    }
    /**
     * This returns the same constant on every call.
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }
}
