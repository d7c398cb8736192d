package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;

/**
 * Public interface to the data warehouse product stock movements table updater object.
 */
public interface IDwProductStockMovementsUpdater {

    /**
     * Set up dw product stock movements for update.
     * 
     * @param context
     *            The transaction context
     * @param orgUnit
     *            The organisational unit to update dw stock movement for
     * @param movementsCollection
     *            The collection of stock movements
     * @throws BOException
     *             business object related with exception surfaced
     * @throws PersistenceException
     *             Database related exception
     */
    void updateDwProductStockMovements(ITransactionContext context, IOrganisationalUnitBE orgUnit, Collection movementsCollection) throws BOException, PersistenceException;
}
