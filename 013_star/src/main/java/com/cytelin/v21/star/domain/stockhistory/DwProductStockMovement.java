package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockmovement.IStockMovementSummary;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.math.BigDecimal;

/**
 * A record in the StockMovement table
 */
public class DwProductStockMovement extends DwProductStockMovementBase implements IDwProductStockMovement
{
    /**
     * Add to "Value"
     *
     * @param value the amount to be added (can be negative)
     */
    public void addToValue(BigDecimal value)
    {
        // A null amount is ignored, so a summary with no value leaves the running total as it was.
        if (value != null)
        {
            // The first non-null amount becomes the total as given, because BigDecimal.add cannot
            // be called on a null field. For example, null then 5 then -2 gives 3.
            if (super.getMovementValue() == null)
            {
                super.setMovementValue(value);
            }
            else
            {
                super.setMovementValue(super.getMovementValue().add(value));
            }
        }
    }

    /**
     * Add to "Sales Value"
     *
     * @param value the amount to be added (can be negative)
     */
    public void addToSalesValue(BigDecimal value)
    {
        // Same null rules as addToValue, applied to the sales value.
        if (value != null)
        {
            if (super.getMovementSalesValue() == null)
            {
                super.setMovementSalesValue(value);
            }
            else
            {
                super.setMovementSalesValue(super.getMovementSalesValue().add(value));
            }
        }
    }

    /**
     * Add to "Cost Value"
     *
     * @param value the amount to be added (can be negative)
     */
    public void addToCostValue(BigDecimal value)
    {
        // Same null rules as addToValue, applied to the cost value.
        if (value != null)
        {
            if (super.getMovementCostValue() == null)
            {
                super.setMovementCostValue(value);
            }
            else
            {
                super.setMovementCostValue(super.getMovementCostValue().add(value));
            }
        }
    }

    /**
     * Add to "Quantity"
     *
     * @param quantity the qty to be added (can be negative)
     */
    public void addToQty(BigDecimal quantity)
    {
        // Same null rules. A negative quantity lowers the total, so 10 plus -4 gives 6.
        if (quantity != null)
        {
            if (super.getMovementQuantity() == null)
            {
                super.setMovementQuantity(quantity);
            }
            else
            {
                super.setMovementQuantity(super.getMovementQuantity().add(quantity));
            }
        }
    }

    /**
     * Setter
     *
     * @param orgUnit  an orgUnit
     * @param movement a movement summary
     *
     * @throws com.cytelin.v21.star.framework.common.exception.BOException if the stateful values cannot be read (!)
     */
    public void setUpData(IOrganisationalUnitBE orgUnit, IStockMovementSummary movement) throws BOException
    {
        // Fills the key and amount fields but no period field. The caller sets the one date, week,
        // month or year column that this row stands for. Null amounts are copied as null.
        setCompanyCode(orgUnit.getCompany().getCode());
        setOrguCode(orgUnit.getCode());
        setOrgTypeName(orgUnit.getTypeName());
        setMovementTypeName(movement.getMovementTypeName());
        setMovementTypeConstant(movement.getMovementType());
        setProductCode(movement.getProdSku());
        setUnitOfMeasure(movement.getUnitOfMeasure());
        setMovementValue(movement.getValue());
        setMovementCostValue(movement.getCostValue());
        setMovementSalesValue(movement.getSalesValue());
        setMovementQuantity(movement.getQuantity());
    }
}
