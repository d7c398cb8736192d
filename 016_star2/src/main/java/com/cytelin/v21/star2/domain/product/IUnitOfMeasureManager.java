package com.cytelin.v21.star2.domain.product;

import java.math.BigDecimal;
import java.util.List;

/**
 * Conversions between units of measure, and between entered quantities and stock quantities for a
 * product.
 */
public interface IUnitOfMeasureManager {
	
	/**
	 * Conversion factor for the pair in the given from-to order.
	 */
	public BigDecimal getByFromAndTo(IUnitOfMeasure from, IUnitOfMeasure to);
	
	/**
	 * Looks up a factor for the pair in either order, unlike getByFromAndTo.
	 */
	public BigDecimal findEitherWay(IUnitOfMeasure from, IUnitOfMeasure to);

	/**
	 * Converts a quantity given in unit from into a stock value for the product.
	 */
	public BigDecimal convertToStockValue(IProduct product, BigDecimal quantity, IUnitOfMeasure from);
	
	/**
	 * Convert quantities to be in the same unit of measure as what stock is stored under. Does not include remainder
	 * @param product
	 * @param quantity
	 * @param unitOfMeasure
	 * @return
	 */
	public BigDecimal convertToStockQuantity(IProduct product, BigDecimal quantity, IUnitOfMeasure unitOfMeasure);
	
	/**
	 * Convert quantities to be in the same unit of measure as what stock is stored under. Does not include remainder
	 * @param product
	 * @param quantity
	 * @param unitOfMeasure
	 * @return
	 */
	public BigDecimal convertToStockQuantity(IProduct product, BigDecimal quantity, IUnitOfMeasure unitOfMeasure, IUnitOfPurchase unitOfPurchase);

	/**
	 * Converts stock value quantities to the required value held in the <code>unitOfMeasure</code> by getting quantity 
	 * in stock units of measure using product packSize
	 * @param product
	 * @param quantity - Quantity of items NOT units of measure therefore do not need to set scale
	 * @param unitOfMeasure 
	 * @param withRemainder - if required in fractional amounts
	 * @return BigDecimal representation of quantity in <code>unitOfMeasure</code>
	 */
	public BigDecimal convertFromStockQuantity(IProduct product, BigDecimal quantity, IUnitOfMeasure unitOfMeasure,
			boolean withRemainder);

	/**
	 * Converts stock value quantities to the required value held in the <code>unitOfMeasure</code>
	 * 
	 * @param product
	 * @param quantity
	 *            - Quantity of items NOT units of measure therefore do not need to set scale
	 * @param unitOfMeasure
	 * @param unitOfPurchase
	 * @param withRemainder
	 *            - if required in fractional amounts
	 * @return BigDecimal representation of quantity in <code>unitOfMeasure</code>
	 */
	public BigDecimal convertFromStockQuantity(IProduct product, BigDecimal quantity, IUnitOfMeasure unitOfMeasure,
			IUnitOfPurchase unitOfPurchase, boolean withRemainder);

	/**
	 * Gets remainder without gathering whole number <code>convertFromStockValueQuantity</code>
	 * @param product
	 * @param quantity - Quantity of items NOT units of measure therefore do not need to set scale
	 * @param unitOfMeasure
	 * @return BigDecimal representation of quantity remainder in <code>unitOfMeasure</code>
	 */
	public BigDecimal convertFromStockQuantityRemainder(IProduct product, BigDecimal quantity,
			IUnitOfMeasure unitOfMeasure);
	
	/**
	 * Gets a list of all the unit's of measure available for stock to be entered under 
	 * @return  - List<IUnitOfMeasure> 
	 */
	public List<IUnitOfMeasure> getAllUnitsOfMeasure();

	/**
	 * Gets a unit of measure associated with the id passed
	 * @param unitOfMeasureId
	 * @return IUnitOfMeasure
	 */
	public IUnitOfMeasure getById(String unitOfMeasureId);

}
