package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.math.BigDecimal;

/**
 * Calculates and performs Stock Quantity unit of measure conversions
 *
 */
public interface IStockConversion {

	/**
	 * Convert the Stock Quantity in its store unit of measure to another unit
	 * of measure
	 * @param stockQuantity The quantity
	 * @param unitOfMeasure The unit of measure to convert to
	 * @return The quantity in the given unit of measure
	 */
	public BigDecimal convertFromStockQuantity(
		BigDecimal stockQuantity,
		IUnitOfMeasure unitOfMeasure)
		throws BOException;

	/**
	 * Convert the Stock Quantity in its store unit of measure to the remainder
	 * left over in another unit of measure
	 * @param stockQuantity The quantity
	 * @param unitOfMeasure The unit of measure to convert to
	 * @return The remainder in the given unit of measure
	 */
	public BigDecimal convertFromStockQuantityRemainder(
		BigDecimal stockQuantity,
		IUnitOfMeasure unitOfMeasure)
		throws BOException;

	/**
	 * Convert a quantity using some unit of measure to Stock Quantity in
	 * its store unit of measure
	 * @param quantity The quantity
	 * @param unitOfMeasure The unit of measure to convert from
	 * @return The quantity in the store unit of measure
	 */
	public BigDecimal convertToStockQuantity(
		BigDecimal quantity,
		IUnitOfMeasure unitOfMeasure)
		throws BOException;

	/**
	 * Convert a quantity using some unit of measure to Stock Quantity in
	 * its store unit of measure
	 * @param outerUnit unit of measure of the outer
	 * @param outerQuantity The outer quantity
	 * @param innerUnit unit of measure of the inner
	 * @param innerQuantity The inner quantity
	 * @return The quantity in the store unit of measure
	 */
	public BigDecimal convertToStockQuantity(
		IUnitOfMeasure outerUnit,
		BigDecimal outerQuantity,
		IUnitOfMeasure innerUnit,
		BigDecimal innerQuantity)
		throws BOException;

	/**
	 * Convert the Stock (e.g. cost) Value in its store unit of measure to 
	 * another unit of measure
	 * @param stockValue The value
	 * @param unitOfMeasure The unit of measure to convert to
	 * @return The value in the given unit of measure
	 */
	public BigDecimal convertFromStockValue(
		BigDecimal stockValue,
		IUnitOfMeasure unitOfMeasure)
		throws BOException;

	/**
	 * Convert a value (e.g. cost) to a Stock Quantity in its store unit 
	 * of measure
	 * @param value The value
	 * @param unitOfMeasure The unit of measure to convert from
	 * @return The value in the store unit of measure
	 */
	public BigDecimal convertToStockValue(
		BigDecimal value,
		IUnitOfMeasure unitOfMeasure)
		throws BOException;

}
