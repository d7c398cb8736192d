/*
 * Business object for the print-list rows of a shelf-edge-label batch, offering lookups by batch
 * key and by selling-code key. Each lookup opens its own transaction context from
 * TransactionContextHome, begins it under the class name, fetches through a new
 * SelPrintListDAOHome DAO, commits, and rolls back in a finally block. Persistence failures are
 * logged and rethrown as BOException. The class declares no fields, and SelPrintBatch writes rows
 * through the DAO directly rather than through this class.
 */
package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.ISelPrintListDAO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDAOHome;

import java.rmi.RemoteException;
import java.util.Collection;

public class SelPrintList
        extends DataBusinessObject
        implements ISelPrintList
{

    /**
     * Protected, so code outside the package obtains instances through SelPrintListHome.create.
     */
    protected SelPrintList()
            throws BOException, RemoteException
    {
        super();
    }

    /* (non-Javadoc)
        * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
          */
    @Override
    protected IDbDAO getDAO()
            throws PersistenceConfigException
    {
        // Supplies the DAO to the DataBusinessObject base; the lookup methods below create their
        // own DAO instead of calling this.
        return SelPrintListDAOHome.create();
    }


    /**
     * start and blockSize pass to the DAO unchanged, so the caller chooses the block;
     * SelPrintBatch.fillin instead calls the DAO's fetchByBatchID directly with 1 and -1.
     */
    public RecordBlock fetchByBatchID(PrimaryKey batchID, int start, int blockSize)
            throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            // The context is begun before the DAO is created, so a PersistenceConfigException from
            // the DAO factory still reaches the rollback in finally.
            transactionContext.begin(this.getClass().getName());
            ISelPrintListDAO dao = SelPrintListDAOHome.create();
            block = dao.fetchByBatchID(transactionContext, batchID, start, blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of ISelPrintListDAO", ce);
            throw new BOException("Could not get an instance of ISelPrintListDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by SelPrintList batchId due to an error in the persistence layer", de);
            throw new BOException("Could not search by SelPrintList batchId due to an error in the persistence layer", de);
        }
        finally
        {
            // Rollback runs on every exit, including after a successful commit; its own failure is
            // only logged, so it cannot replace the result or the exception already being thrown.
            try
            {
                if (transactionContext != null)
                    transactionContext.rollback();
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }


        return block;
    }

    /**
     * Fetches the rows for one selling-code key with the same 1 and -1 block arguments that
     * SelPrintBatch uses, and returns only the block's records, not the RecordBlock.
     */
    public Collection findByBarcode(PrimaryKey sellingCodeKey)
            throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ISelPrintListDAO dao = SelPrintListDAOHome.create();
            block = dao.fetchByBarcode(transactionContext, sellingCodeKey, 1, -1);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of ISelPrintListDAO", ce);
            throw new BOException("Could not get an instance of ISelPrintListDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by SelPrintList batchId due to an error in the persistence layer", de);
            throw new BOException("Could not search by SelPrintList batchId due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                    transactionContext.rollback();
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }


        return block.getRecords();
    }

}
