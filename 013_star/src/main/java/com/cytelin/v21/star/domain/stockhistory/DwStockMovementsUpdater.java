package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockmovement.IStockMove;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.stockhistory.DwStockMovementDAOHome;
import com.cytelin.v21.star.persistence.stockhistory.IDwStockMovementDAO;

import java.util.Collection;
import java.util.Iterator;

/**
 * A collection of methods for updating the data warehouse stock movements table.
 */
public class DwStockMovementsUpdater implements IDwStockMovementsUpdater {
    
    /** Logger for this class.*/
    ILog log = LogFactory.getLog(DwStockMovementsUpdater.class);

    /**
     * Saves a dw stock movement for each stock movement, removing each one from the collection once saved.
     * 
     * @param context The transaction context
     * @param orgUnit The organisational unit to update dw stock movement for
     * @param smCollection The collection of stock movement business entities
     * @throws BOException business object related with exception surfaced
     * @throws PersistenceException Database related exception
     */
    public void updateDwStockMovements(final ITransactionContext context, final IOrganisationalUnitBE orgUnit, final Collection smCollection) throws BOException, PersistenceException {
        // A null or empty collection returns before any DAO is created, so nothing is saved.
        if (smCollection == null || smCollection.size() == 0) { return; 
        		}
        // One DAO is created per call and reused for every movement in the collection.
        final IDwStockMovementDAO smDaoEntity = DwStockMovementDAOHome.create();
        IStockMove smDto = null;
        for (final Iterator iterator = smCollection.iterator(); iterator.hasNext();) {
            // Every element must be an IStockMove; any other type throws ClassCastException after
            // earlier elements were already saved and removed.
            smDto = (IStockMove) iterator.next();
            smDaoEntity.save(context, createDwMovement(orgUnit, smDto));
            // Removal happens only after save returns, so if a save throws, the failing movement
            // and all later ones stay in the collection. The collection's iterator must support
            // remove.
            iterator.remove();
        }
    }

  
    /**
     * Create the dw movement.
     * 
     * @param orgUnit The organisational business entity to create dw movement for
     * @param sp The stock movement business entity to be used
     * @return dw movement business entity instance
     * @throws BOException business object related with exception surfaced
     */
    private IDwStockMovement createDwMovement(final IOrganisationalUnitBE orgUnit, final IStockMove sp) throws BOException {
        // A new record is built for each movement, filled from the organisational unit and that
        // movement.
        final IDwStockMovement dsm = DwStockMovementHome.create();
        dsm.setUpData(orgUnit, sp);
        return dsm;
    }
}
