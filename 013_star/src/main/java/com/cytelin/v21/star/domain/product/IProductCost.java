package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.product.IProductCostDTO;

import java.math.BigDecimal;
import java.util.Date;

/** 
 * Interface of the Business Entity <code>ProductCost</code>. 
 * @remote
 */
public interface IProductCost extends IProductCostDTO {   

    /**
     * Get the cost in stock recording units.
     * @return BigDecimal <code>BigDecimal</code> containing the cost in the recording units.
     * @throws BOException
     * @remote
     */
   public BigDecimal getCostStockRecording() throws BOException;
    
    /**
     * Get the cost in stock reporting units.
     * @return <code>BigDecimal</code> containing the cost in reporting units.
     * @throws BOException
     * @remote
     */ 
    public BigDecimal getCostStockReporting() throws BOException;
    
    /**
     * Get the cost in recording units.
     * @return <code>BigDecimal</code> containing the cost in recording units.
     * @throws BOException
     * @remote
     */
   public BigDecimal getCostUnitOfSale() throws BOException;
    
    /**
     * Get the cost in the given unit of sale.
     * @param unitOfSale the unit of sale to express the cost in.
     * @return <code>BigDecimal</code> containing the cost.
     * @throws BOException
     */
    public BigDecimal getCostUnitOfSale(IUnitOfSale unitOfSale) throws BOException;
 
    /**
     * Get the product cost constant (see {@link com.cytelin.v21.star.util.constants.ProductCostConstants}).
     * @return int containing the product cost constant.
     * @remote
     */
    public int getCostConstant();
    
    /**
     * Get the date from which this cost is valid.
     * @return <code>Date</code> containing the date from which this cost is valid.
     * @remote
     */
    public Date getFromDate();
    
    /**
     * Get the date to which this cost is valid.
     * @return <code>Date</code> containing the date until which this cost is valid.
     * @remote
     */
    public Date getToDate();
    
    /**
     * Get the cost currency.
     * @return <code>ICurrencyBE</code> containing the cost currency.
     * @throws BOException
     * @remote
     */
    public ICurrencyBE getCostCurrency() throws BOException;


   /**
    * Returns the product associated with this cost. Unlike the cost getters above, it declares no
    * BOException, so an implementation cannot report a business failure here through that checked
    * exception.
    */
   public IProduct getProduct();

}
