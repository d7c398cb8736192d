package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.product.IProductCostsDTO;

import java.math.BigDecimal;

/**
 * Interface of the Business Entity <code>ProductCosts</code>. 
 * @remote
 */
public interface IProductCosts extends IProductCostsDTO {

    /**
     * Get the last cost to be entered e.g. it could be BUYCOST, STANDARDCOST, REALCOST or BUDGETCOST.
     * @return <code>IProductCost</code> containing the last cost to be entered.
     * @remote
     */
    public IProductCost getCurrentCost() throws BOException;
    
    /**
     * Get the cost used for margin calculation.
     * @return <code>IProductCost</code> used for margin calculation.
     * @throws BOException
     * @remote
     */
    public IProductCost getMarginCalculationCost() throws BOException;
    
    /**
     * Get the Product Cost of a particular type. 
     * @param constant int always one of <code>ProductCostConstants</code> 
     * @return <code>IProductCost</code> containing the product cost information. 
     * @throws BOException
     * @remote
     */ 
    public IProductCost getCost(int constant) throws BOException;
    
    /** 
     * Set the product cost information of a particular type. 
     * @param constant int always one of <code>ProductCostConstants</code> 
     * @remote
     */ 
    public void setCost(int constant, BigDecimal cost, boolean override) throws BOException;
    
    /**
     * Get the Average or First In First Out Cost Calculation method (see {@link com.cytelin.v21.star.util.constants.ProductCostConstants}).
     * @return <code>String</code> containing the calculation method.
     * @remote
     */
    public String getCostCalculationMethod();    
}
