package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockmovement.IStockMove;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.stockhistory.IDwStockMovementDTO;

/**
 * Public interface to the business entity class which represents stock movements.
 */
public interface IDwStockMovement extends IDwStockMovementDTO {

    /**
     * Set up another stock movement for update.
     * 
     * @param orgUnit
     *            The organisational business entity to update dw stock movement for
     * @param sm
     *            The stock movement business entity to be used
     * @throws BOException
     *             business object related with exception surfaced
     */
    void setUpData(final IOrganisationalUnitBE orgUnit, final IStockMove sm) throws BOException;
}
