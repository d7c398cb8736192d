/*
 * Business object that reads till cash totals through ITillCashTotalDAO inside a transaction
 * context. fetchTillCashTotals creates a context bound to this object, begins it, queries with the
 * caller's start and block size, commits, and in a finally block rolls back whenever a context
 * exists. Persistence errors are logged and rethrown as BOException. Instances come from
 * TillCashTotalHome.
 */
package com.cytelin.v21.star.domain.tillcashtotal;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.tillcashtotal.ITillCashTotalDAO;
import com.cytelin.v21.star.persistence.tillcashtotal.TillCashTotalDAOHome;

import java.rmi.RemoteException;

/**
 * TillCashTotal business object implementation. Provides operations to query till cash totals.
 */
public class TillCashTotal extends DataBusinessObject implements ITillCashTotal
{
     /**
     * Constructor
     */
     TillCashTotal() throws BOException, RemoteException
     {
        // Package-private, so only classes in this package, such as TillCashTotalHome, can create
        // instances.
        super();
     }

     public RecordBlock fetchTillCashTotals(int start, int blockSize) throws BOException, RemoteException
     {
        ITransactionContext itc = null;

        RecordBlock records = null;
        try
        {
            itc = TransactionContextHome.create(this);
            itc.begin(getClass().getName());
            ITillCashTotalDAO tillCashTotalDAO = TillCashTotalDAOHome.create();
            // start and blockSize go to the DAO without any range check in this class, so any
            // values the caller supplies reach the query unchanged.
            records = tillCashTotalDAO.fetchTillCashTotals(itc,start,blockSize);
            itc.commit();
        }
        catch (PersistenceException pe)
        {
            // Only PersistenceException is caught here, and it is logged without an isErrorEnabled
            // check before being wrapped in BOException with the cause kept.
            log.error("Could not get till total cash data due to an error in the persistence layer", pe);
            throw new BOException("Could not get till total cash data due to an error in the persistence layer", pe);
        }
        finally
        {
            // Rollback is called whenever a context was created, even after commit; a rollback
            // error is logged and swallowed so the records or the earlier exception still
            // propagate.
            try
            {
                if(itc!=null)
                {
                    itc.rollback();
                }
            }
            catch(PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error",pe);
            }
        }

        return records;
     }


    /**
     * Returns the DAO used by this business object.
     *
     * @return ITillCashTotalDAO
     * @throws PersistenceConfigException
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return TillCashTotalDAOHome.create();
    }

    public PersistenceEntity findByPrimaryKey(PrimaryKey key)
    throws BOException, RemoteException
    {
         throw new UnsupportedOperationException("method not implemented");
    }
}
