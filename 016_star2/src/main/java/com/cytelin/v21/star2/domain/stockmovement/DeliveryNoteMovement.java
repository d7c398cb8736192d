/*
 * Delivery note request that pins both condition and category, so neither can differ across the
 * movement. The supplier, cost, location, document type and date setters of IDeliveryNoteMovement
 * are inherited from StockMovementRequest.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

public class DeliveryNoteMovement extends StockMovementRequest implements IDeliveryNoteMovement
{
    public DeliveryNoteMovement(
            final int movementType,
            final IProduct product,
            final IOrganisationalUnit organisationalUnit,
            final IQuantity quantity,
            final IUser user)
    {
        super(movementType, product, organisationalUnit, quantity, user);
    }

    /**
     * The same code fills both condition sides.
     */
    @Override
    public void setCondition(final IValidationCode condition)
    {
        setConditionFrom(condition);
        setConditionTo(condition);
    }

    /**
     * As with condition, one category code fills both the from and the to side.
     */
    @Override
    public void setCategory(final IValidationCode category)
    {
        setCategoryFrom(category);
        setCategoryTo(category);
    }

}
