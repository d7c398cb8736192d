/*
 * Stock-take request that leaves all behaviour to StockMovementRequest. setCategory and
 * setCondition write one code to both the from and to sides, so later stock resolution treats the
 * category and condition as unchanged unless a to-side setter overrides them afterwards.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

public class StockTakeMovement extends StockMovementRequest implements IStockTakeMovement
{
	public StockTakeMovement(int movementType, IProduct product, IOrganisationalUnit organisationalUnit,
			IQuantity quantity, IUser user)
	{
		super(movementType, product, organisationalUnit, quantity, user);
	}

	public void setCategory(IValidationCode category)
	{
		setCategoryFrom(category);
		setCategoryTo(category);
	}

	public void setCondition(IValidationCode condition)
	{
		setConditionFrom(condition);
		setConditionTo(condition);
	}
}
