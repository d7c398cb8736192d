package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.stockhistory.DwStockPositionDAOHome;
import com.cytelin.v21.star.persistence.stockhistory.IDwStockPositionDAO;

import java.util.Collection;
import java.util.Iterator;

/**
 * A collection of methods for updating the data warehouse stock positions table.
 */
public class DwStockPositionUpdater implements IDwStockPositionUpdater {
    
    /** Logger for this class.*/
    ILog log = LogFactory.getLog(DwStockPositionUpdater.class);

    /**
     * Saves a dw stock position for each stock position, removing each one from the collection once saved.
     * 
     * @param context The transaction context
     * @param orgUnit The organisational unit to update dw stock positions for
     * @param spCollection The collection of stock position business entities
     * @throws BOException business object related with exception surfaced
     * @throws PersistenceException Database related exception
     */
    public void updateDwStockPositions(final ITransactionContext context, final IOrganisationalUnitBE orgUnit, final Collection spCollection) throws BOException, PersistenceException {
        // A null or empty collection returns at once, before any DAO is created.
        if (spCollection == null || spCollection.size() == 0) { 
        	return;
        		}
        // One DAO serves every position saved in this call.
        final IDwStockPositionDAO spDaoEntity = DwStockPositionDAOHome.create();
        IStockPosition spDto = null;
        for (final Iterator iterator = spCollection.iterator(); iterator.hasNext();) {
            // Every element must be an IStockPosition; another type throws ClassCastException
            // after earlier ones were saved and removed.
            spDto = (IStockPosition) iterator.next();
            spDaoEntity.save(context, createDwPosition(orgUnit, spDto));
            // Each position leaves the collection only once its save has returned, so after a
            // failure the unsaved positions remain in it. The iterator must support remove.
            iterator.remove();
        }
    }

  
    /**
     * Create the dw position.
     * 
     * @param orgUnit The organisational business entity to create dw position for
     * @param sp The stock position business entity to be used
     * @return dw position business entity instance
     * @throws BOException business object related with exception surfaced
     */
    private IDwStockPosition createDwPosition(final IOrganisationalUnitBE orgUnit, final IStockPosition sp) throws BOException {
        // Each stock position gets a new record, filled from the organisational unit and that
        // position.
        final IDwStockPosition dsp = DwStockPositionHome.create();
        dsp.setUpData(orgUnit, sp);
        return dsp;
    }
}
