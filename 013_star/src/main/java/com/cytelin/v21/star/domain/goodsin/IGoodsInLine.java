package com.cytelin.v21.star.domain.goodsin;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.goodsin.IGoodsInLineDTO;

/**
 * 
 * Interface definition for IGoodsInLine.
 * 
 */

public interface IGoodsInLine extends  IGoodsInLineDTO
{

	/**
	 * @return unit of measure
	 * @throws BOException
	 */
    public IUnitOfMeasure getOuterUnitOfMeasure() throws BOException;
    
    /**
     * sets the unit of measure object
     * @param unitOfMeasure
     */
     public void setOuterUnitOfMeasure(IUnitOfMeasure unitOfMeasure);

     /**
 	 * @return unit of measure
 	 * @throws BOException
 	 */
     public IUnitOfMeasure getInnerUnitOfMeasure() throws BOException;
     
     /**
      * sets the unit of measure object
      * @param unitOfMeasure
      */
      public void setInnerUnitOfMeasure(IUnitOfMeasure unitOfMeasure);

    /**
     * Return the product of this line.
     *
     * @return The product
     * @throws BOException
     */
    public IProduct getProduct() throws BOException;

    /**
     * @param product
     */
    public void setProduct(IProduct product);

    /**
     * Return the condition of the stock.
     *
     * @return The stock condition
     * @throws BOException
     */
    public IValidationCode getStockCondition() throws BOException;

    /**
     * @param stockCondition
     */
    public void setStockCondition(IValidationCode stockCondition);

    /**
     * Return the category of stock.
     *
     * @return The category of stock
     * @throws BOException
     */
    public IValidationCode getStockCategory() throws BOException;

    /**
     * @param stockCategory
     */
    public void setStockCategory(IValidationCode stockCategory);
    
    /**
	 * @return the status as an IValidationCode
	 * @throws BOException
	 */
    public IValidationCode getStatus() throws BOException;
    
    /**
	 * @param status The IValidationCode for status
	 */
	public void setStatus(IValidationCode status);
 
    
}
