/*
 * Implements each time-restriction lookup the same way. An anonymous TransactionContextPatternBody
 * captures the arguments, creates a fresh DAO, and calls it with the transaction it is handed.
 * TransactionPattern.invokeTransactionPattern runs that body and returns its result as Object,
 * which is cast back to the declared type. The lookups create their own DAO inside each body
 * rather than calling getDAO.
 */
package com.cytelin.v21.star.domain.timerestriction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.timerestriction.ITimeRestrictionDAO;
import com.cytelin.v21.star.persistence.timerestriction.TimeRestrictionDAOHome;
import com.cytelin.v21.star.persistence.timerestriction.TimeRestrictionDTO;

import java.rmi.RemoteException;

public class TimeRestriction extends DataBusinessObject implements ITimeRestriction {

    protected TimeRestriction() throws BOException, RemoteException {
    }

    /**
     * Returns a new DAO from the home factory; the lookups below do not call it.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return TimeRestrictionDAOHome.create();
    }

    public TimeRestrictionDTO fetchByPrimaryKey(final PrimaryKey primaryKey) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

            // Runs with the transaction supplied by the pattern; the key reaches it because the
            // parameter is final and captured by the anonymous class.
            public Object invoke(ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {
                ITimeRestrictionDAO dao;
                dao = TimeRestrictionDAOHome.create();
                return dao.fetchByPrimaryKey(transaction, primaryKey);
            }
        };
        // Casting a null result succeeds, so a missing record comes back as null rather than
        // failing here.
        return (TimeRestrictionDTO) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    public RecordBlock fetchAll(final int startFrom, final int numRecs) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

            public Object invoke(ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {
                ITimeRestrictionDAO dao;
                dao = TimeRestrictionDAOHome.create();
                // startFrom and numRecs are passed through untouched, so the paging rules are
                // whatever the DAO applies.
                return dao.fetchAll(transaction, startFrom, numRecs);
            }
        };
        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }


    public RecordBlock fetchByGeogRegion(final GeogRegionDTO geogRegion, final int startFrom, final int numRecs) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

            public Object invoke(ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {
                ITimeRestrictionDAO dao;
                dao = TimeRestrictionDAOHome.create();
                // Only the region's primary key is passed on, and it is read when the body runs
                // inside the transaction, not when the method is called.
                return dao.fetchByGeogRegion(transaction, geogRegion.getPrimaryKey(), startFrom, numRecs);
            }
        };
        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }


}
