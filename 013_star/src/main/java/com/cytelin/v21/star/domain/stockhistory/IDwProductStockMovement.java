package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockmovement.IStockMovementSummary;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.stockhistory.IDwProductStockMovementDTO;

import java.math.BigDecimal;

/**
 * Public methods on data warehouse table representing stock movements by day.
 */
public interface IDwProductStockMovement extends IDwProductStockMovementDTO {

    /**
     * Adds to the field tracking the value of the stock movements represented by this record.
     * 
     * @param smValue
     *            The value to be added
     */
    void addToValue(BigDecimal smValue);

    /**
     * Adds to the field tracking the quantity of the stock movements represented by this record.
     * 
     * @param smQty
     *            The quantity to be added
     */
    void addToQty(BigDecimal smQty);

    /**
     * Adds to the field tracking the sales value of the stock movements represented by this record.
     * 
     * @param salesValue
     *            The sales value to be added
     */
    void addToSalesValue(BigDecimal salesValue);

    /**
     * Adds to the field tracking the cost value of the stock movements represented by this record.
     * 
     * @param costValue
     *            The cost value to be added
     */
    void addToCostValue(BigDecimal costValue);

    /**
     * Sets up the dw product stock movement for this day.
     * 
     * @param orgUnit
     *            The organisational unit to assign to the business entity.
     * @param smSummary
     *            The stock movement summary business entity to be used.
     * @throws BOException
     *             business object related with exception surfaced
     */
    void setUpData(IOrganisationalUnitBE orgUnit, IStockMovementSummary smSummary) throws BOException;

}
