/*
 * Wastage request built on StockMovementRequest. Its constructor only forwards the five core
 * values, and its two setters copy one code onto both from and to sides, so the stored category
 * and condition stay the same across the movement.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

/** The definition of the <code>WastageStockMovement</code> class. */
public class WastageStockMovement extends StockMovementRequest implements IWastageStockMovement
{

	public WastageStockMovement(int movementType, IProduct product, IOrganisationalUnit organisationalUnit,
			IQuantity quantity, IUser user)
	{
		super(movementType, product, organisationalUnit, quantity, user);
	}

	/**
	 * Setting the to side explicitly also stops setInitialValues from replacing it with
	 * reason-action or default values.
	 */
	public void setCondition(IValidationCode condition)
	{
		setConditionFrom(condition);
		setConditionTo(condition);
	}

	public void setCategory(IValidationCode category)
	{
		setCategoryFrom(category);
		setCategoryTo(category);
	}
}
