package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.math.BigDecimal;

/**
 * A reason row. There is no getter for the org unit here. ReasonRowHandler sets it on every DTO
 * returned by the list finds in ReasonDAO, while findByCode and findByPrimaryKey do not set it.
 * Discount percentages are BigDecimal to keep exact decimal values. Nothing in this package checks
 * that the minimum stays below the maximum, or that the default lies between them. The group
 * constant is a BigDecimal here but an int in ISubReasonDTO and in
 * IReasonDAO.findByTypeAndGroupConst. A value with a fraction, or one outside int range, therefore
 * cannot be matched through that find. The reason group is held only as a key.
 */
public interface IReasonDTO extends IPersistenceEntity {

    /**
     * Sets the orgUnit.
     * @param orgUnit The orgUnit to set
     */
    public void setOrgUnit(IPersistenceOrgUnit orgUnit);
    

    /**
     * @return String
     */
    public abstract String getCode();
    
    /**
     * @param code The code to set.
     */
    public abstract void setCode(String code);



    /**
     * @return descrip
     */
    public abstract String getDescription();

    /**
     * @param description The description to set.
     */
    public abstract void setDescription(String description);
    
    /**
     * @return String
     */
    public abstract String getDiscountTypeCode();
    
    /**
     * @param discountTypeCode The discountTypeCode to set.
     */
    public abstract void setDiscountTypeCode(String discountTypeCode);
    
    /**
     * @return BigDecimal
     */
    public abstract BigDecimal getDefaultDiscountPct();
    
    /**
     * @param defaultDiscountPct The defaultDiscountPct to set.
     */
    public abstract void setDefaultDiscountPct(
            BigDecimal defaultDiscountPct);



    /**
     * @return BigDecimal
     */
    public abstract BigDecimal getMinDiscountPct();

    /**
     * @param minDiscountPct
     *            The minDiscountPct to set.
     */
    public abstract void setMinDiscountPct(BigDecimal minDiscountPct);
    
    

    /**
     * @return BigDecimal
     */
    public abstract BigDecimal getMaxDiscountPct();
    
    /**
     * @param maxDiscountPct The maxDiscountPct to set.
     */
    public abstract void setMaxDiscountPct(BigDecimal maxDiscountPct);
    
    
    /**
     * @return boolean
     */
    public abstract boolean getReferenceRequired();
    
    /**
     * @param referenceRequired The referenceRequired to set.
     */
    public abstract void setReferenceRequired(boolean referenceRequired);
    
    
    /**
     * @return boolean
     */
    public abstract boolean getAdjustmentSignPositive();

    /**
     * @param adjustmentSignPositive The adjustmentSignPositive to set.
     */
    public abstract void setAdjustmentSignPositive(
            boolean adjustmentSignPositive);


    /**
     * @return boolean
     */
    public abstract boolean getEmployeeIdRequired();
    
    /**
     * @param employeeIdRequired The employeeIdRequired to set.
     */
    public abstract void setEmployeeIdRequired(boolean employeeIdRequired);
	
    
    /**
     * @return BigDecimal
     */
    public abstract BigDecimal getGroupConst();
    
    /**
     * @param groupConst The groupConst to set.
     */
    public abstract void setGroupConst(BigDecimal groupConst);
    

    /**
     * @return boolean
     */
    public abstract boolean getExtraDataRequired();
    
    /**
     * @param extraDataRequired The extraDataRequired to set.
     */
    public abstract void setExtraDataRequired(boolean extraDataRequired);
    
    
    /**
     * @return boolean
     */
    public abstract boolean getResellable();
    
    /**
     * @param resellable The resellable to set.
     */
    public abstract void setResellable(boolean resellable);
    

    /**
     * @return boolean
     */
    public abstract boolean getSystem();

    /**
     * @param system
     *            The system to set.
     */
    public abstract void setSystem(boolean system);
    
    /**
     * Returns the ReasonGroup Key.
     * 
     * @return the ReasonGroup Key.
     */
    public PrimaryKey getReasonGrpKey();
    
    /**
     * Sets the ReasonGroup Key.
     * 
     * @param reasonGrpKey The reasonGroupKey.
     */
    public void setReasonGrpKey(PrimaryKey reasonGrpKey);
}
