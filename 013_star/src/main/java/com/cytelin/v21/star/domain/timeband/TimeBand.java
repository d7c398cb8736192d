/*
 * Time-band business object whose DAO comes from TimeBandDAOHome. Its lookup manages the
 * transaction by hand rather than through TransactionPattern. It begins a context named after the
 * class, calls the DAO with that context, commits, and in a finally block calls rollback on any
 * context it created. Configuration and persistence failures are logged and rethrown as
 * BOException.
 */
package com.cytelin.v21.star.domain.timeband;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.timeband.ITimeBandDAO;
import com.cytelin.v21.star.persistence.timeband.TimeBandDAOHome;

import java.rmi.RemoteException;

public class TimeBand extends DataBusinessObject implements ITimeBand {

    protected TimeBand() throws BOException, RemoteException {

    }

    protected IDbDAO getDAO() throws PersistenceConfigException {
        return TimeBandDAOHome.create();
    }

    public RecordBlock fetchByOrgUnit(PrimaryKey orgUnitId, int startFrom, int numRecs) throws BOException, RemoteException {
        ITimeBandDAO dao;
        // Kept null until creation succeeds, so the finally block can tell whether there is a
        // context to roll back.
        ITransactionContext transactionContext = null;
        RecordBlock rb = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            // begin must come before the DAO call, which receives this same context.
            transactionContext.begin(this.getClass().getName());

            dao = TimeBandDAOHome.create();
            rb = dao.fetchByOrgUnit(transactionContext, orgUnitId, startFrom, numRecs);
            transactionContext.commit();
        } catch (PersistenceConfigException pce) {
            log.error("Could not get an instance of ITimeBandDAO", pce);
            throw new BOException("Could not get an instance of ITimeBandDAO", pce);
        } catch (PersistenceException pe) {
            log.error("Could not search by orgUnitId due to an error in the persistence layer", pe);
            throw new BOException("Could not search by orgUnitId due to an error in the persistence layer", pe);
        } finally {
            // Runs on success and on failure alike; a rollback error is only logged, so it neither
            // replaces an exception already thrown nor stops rb from being returned.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        // Reached only when no exception escaped, so rb holds the block the DAO returned.
        return rb;
    }
}
