package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.ISupplierPrice;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

/**
 * Supplier-product terms for one product. Several numbers come with their own unit: leadTime goes
 * with leadTimeUnitOfMeasure, and contentsQuantity goes with contentsUnitOfMeasure. For example,
 * contentsQuantity 12 with unit "each" means nothing without the unit, so update both together.
 * The purchase unit is held separately.
 */
public interface ISupplierProductDTO extends IPersistenceEntity {
    /** 
     * @return the orgUnit
     */
    public IOrganisationalUnitBE getOrgUnit();
    /**
     * Takes a domain organisational unit; IPersistenceSupplierProductDTO adds setStore for the
     * persistence type.
     */
    public void setOrgUnit(IOrganisationalUnitBE orgUnit);
    
    /** 
     * @return the supplier
     */
    public INewSupplier getSupplier();
    /**
     * Supplier as a domain INewSupplier, not the INewSupplierDTO used by the supplier DAOs.
     */
    public void setSupplier(INewSupplier supplier);
    
    /** 
     * @return the currentPrice
     */
    public ISupplierPrice getCurrentPrice();
    /**
     * Current price is a domain ISupplierPrice, while ISupplierPriceDAO saves an
     * ISupplierPriceDTO.
     */
    public void setCurrentPrice(ISupplierPrice currentPrice);
    
    
    /** 
     * @return the code
     */
    public String getCode();
    
    /** 
     * @param code the code to set
     */
    public void setCode(String code);
    
    
    /** 
     * @return the minimumOrderQuantity
     */
    public BigDecimal getMinimumOrderQuantity();
    
    
    /** 
     * @param minimumOrderQuantity the minimumOrderQuantity to set
     */
    public void setMinimumOrderQuantity(BigDecimal minimumOrderQuantity);
    
    
    /** 
     * @return the minimumOrderValue
     */
    public BigDecimal getMinimumOrderValue();
    
    
    /** 
     * @param minimumOrderValue the minimumOrderValue to set
     */
    public void setMinimumOrderValue(BigDecimal minimumOrderValue);
    
    
    /** 
     * @return the leadTime
     */
    public BigDecimal getLeadTime();
    
    
    /** 
     * @param leadTime the leadTime to set
     */
    public void setLeadTime(BigDecimal leadTime);
    /** 
     * @return the leadTimeUnitOfMeasure
     */
    public IUnitOfMeasure getLeadTimeUnitOfMeasure();
    
    
    /** 
     * @param leadTimeUnitsQuantity the leadTimeUnitOfMeasure to set
     */
    public void setLeadTimeUnitOfMeasure(IUnitOfMeasure leadTimeUnitsQuantity);
    
    
    /** 
     * @return the shippingMethod
     */
    public IValidationCode getShippingMethod();
    
    
    /** 
     * @param shippingMethod the shippingMethod to set
     */
    public void setShippingMethod(IValidationCode shippingMethod);
    
    
    /** 
     * @return the isPreferedBuy
     */
    public boolean isPreferedBuy();
    
    
    /** 
     * @param isPreferedBuy the isPreferedBuy to set
     */
    public void setPreferedBuy(boolean isPreferedBuy);
    
    
    /** 
     * @return the isCurrentSupplier
     */
    public boolean isCurrentSupplier();
    
    
    /** 
     * @param isCurrentSupplier the isCurrentSupplier to set
     */
    public void setCurrentSupplier(boolean isCurrentSupplier);
    
    
    /** 
     * @return the supgKey
     */
    public PrimaryKey getSupgKey();
    
    
    /** 
     * @param supgKey the supgKey to set
     */
    public void setSupgKey(PrimaryKey supgKey);
    
    /** 
     * @return the purchaseUnitOfMeasure
     */
    public IUnitOfMeasure getPurchaseUnitOfMeasure();
    
    /** 
     * @param purchaseUnitOfMeasure the purchaseUnitOfMeasure to set
     */
    public void setPurchaseUnitOfMeasure(IUnitOfMeasure purchaseUnitOfMeasure);
    
    
    /** 
     * @return the contentsQuantity
     */
    public BigDecimal getContentsQuantity();
    
    /** 
     * @param contentsQuantity the contentsQuantity to set
     */
    public void setContentsQuantity(BigDecimal contentsQuantity);   
     
    
    /** 
     * @return the contentsUnitOfMeasure
     */
    public IUnitOfMeasure getContentsUnitOfMeasure();
    
    /** 
     * @param contentsUnitOfMeasure the contentsUnitOfMeasure to set
     */
    public void setContentsUnitOfMeasure(IUnitOfMeasure contentsUnitOfMeasure);
    
    /**
     * Status is held as a validation code, like the shipping method.
     */
    public IValidationCode getStatus();
    public void setStatus(IValidationCode status);
}
