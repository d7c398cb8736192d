package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.IUnitOfPurchaseDTO;

import java.math.BigDecimal;

/**
 * pricePerUnitOfMeasure returns 0.00 instead of dividing by zero, so a zero result need not be a
 * real price.
 */
public interface IUnitOfPurchase extends IUnitOfPurchaseDTO {

	/**
	 * Calculate the price of the unit of purchse with respect to unit of measure type.
	 * e.g. 
	 * a packet of 6 cans is to be sold at £1.00 per pack 
	 * the required price is per unit of measure which can either be a can or a lightyear therefore more precice denominationsneeds to be worked out. 
	 * 
	 * Cans would have the same price as the packet and the lightyear(?) price would be given with respect to the lightyearn
	 * 
	 * @return price of the unit of purchase per unit of measure, 0.00 if division by zero about to occur.
	 */
	BigDecimal pricePerUnitOfMeasure();

}
