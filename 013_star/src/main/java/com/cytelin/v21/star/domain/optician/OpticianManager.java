/*
 * Runs optician reads and saves against the persistence layer, each inside its own transaction.
 * Every method follows one pattern: create a transaction context bound to this activity, begin it
 * under the class name, call the DAO from OpticianDAOHome, then commit. A PersistenceException
 * becomes a BOException, and a finally block calls rollback whenever a context was created. No
 * state is shared between calls.
 */
package com.cytelin.v21.star.domain.optician;

import com.itellium.jack.bo.ActivityImpl;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.optician.OpticianDAOHome;

import java.rmi.RemoteException;

public class OpticianManager extends ActivityImpl implements IOpticianManager{

    private static final ILog log = LogFactory.getLog(OpticianManager.class);

     /**
      * Only delegates to ActivityImpl, whose constructor may throw BOException.
      */
     public OpticianManager() throws BOException {
        super();
    }


    /**
     *  Returns a full list of all opticians
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findAllOpticians() throws BOException, RemoteException
    {
        // Both start as null so the finally block can tell whether a context was ever created.
        RecordBlock blocks = null;
        ITransactionContext transactionContext = null;
        try
        {
            //Start the Transaction
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            // Get full list of opticians and include some details
            blocks = OpticianDAOHome.create().findAll();

            // commit
           transactionContext.commit();

        } catch (PersistenceException pe)
        {
            // Only PersistenceException is wrapped here; RemoteException and runtime exceptions
            // pass out unchanged once the finally block has run.
            throw new BOException("Persistence Exception while trying to fetch  findAllOpticians() method ", pe);
        } finally
        {
            try
            {
                // Rollback runs on every path once a context exists, including after a successful
                // commit; if creating the context failed it is still null and no rollback is
                // attempted.
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            } catch (PersistenceException te)
            {
                // A BOException thrown here replaces any exception already leaving the try or
                // catch block.
                throw new BOException("Transaction Exception while trying to rollback findAllOpticians() method ", te);
            }
        }
        // Reached only when no exception escaped, so blocks holds the DAO result.
        return blocks;
    }

    /**
     * @param searchCriteria
     * @param searchCriteria2
     * @param i
     * @param forThePerson
     * @throws BOException
     * @throws RemoteException
     *
     * @see com.cytelin.v21.star.persistence.optician.IOpticianDAO#getByAdvanced(String ,String ,int ,int)
     */
    public RecordBlock getByAdvanced(String searchCriteria, String searchCriteria2, int i, int forThePerson) throws BOException, RemoteException {

        // Same transaction pattern as findAllOpticians, with the search arguments passed straight
        // to the DAO.
        RecordBlock blocks = null;
        ITransactionContext transactionContext = null;
        try
        {
            //Start the Transaction
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            // Search opticians by the given criteria
             blocks = OpticianDAOHome.create().getByAdvanced(searchCriteria, searchCriteria2, i, forThePerson);

            // commit
           transactionContext.commit();

        } catch (PersistenceException pe)
        {
            throw new BOException("Persistence Exception while trying to  fetch getByAdvanced()  Optician method ", pe);
        } finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            } catch (PersistenceException te)
            {
                throw new BOException("Transaction Exception while trying to rollback getByAdvanced()  Optician method ", te);
            }
        }
        return blocks;

    }

    public IOptician getByPrimarykey(String opticianID) throws BOException, RemoteException  {
            SingleRecordBlock block = null;
            ITransactionContext transactionContext = null;
            // The string ID is wrapped in a SimplePrimaryKey before the DAO lookup, inside the
            // same begin, commit and rollback pattern as the finders above.
            try{

                //Start the Transaction
                transactionContext = TransactionContextHome.create(this);
                transactionContext.begin(this.getClass().getName());

                // Get optician from opticianId
                block = OpticianDAOHome.create().findByPrimaryKey(new SimplePrimaryKey(opticianID));

                transactionContext.commit();

            }catch (PersistenceException pe)
            {
                throw new BOException("Persistence Exception while trying to getByPrimarykey Optician method ", pe);
            } finally
            {
                try
                {
                    if (transactionContext != null)
                    {
                        transactionContext.rollback();
                    }
                } catch (PersistenceException te)
                {
                    throw new BOException("Transaction Exception while trying to rollback getByPrimarykey Optician  method ", te);
                }
            }

            // The block's single record is cast to IOptician, so the DAO must return an IOptician
            // implementation as that record.
            return (IOptician)block.getRecord();
    }


    public void save(IOptician optician)throws BOException, RemoteException {
        // The optician is flagged as modified before the transaction starts, so the flag stays set
        // even if the save then fails.
        optician.setModified();

        ITransactionContext transactionContext = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // Unlike the finders, the DAO save is handed the transaction context itself.
            OpticianDAOHome.create().save(transactionContext, optician);
            transactionContext.commit();
        } catch (PersistenceException pe)
        {
            // Save returns nothing, so success is signalled only by the absence of an exception.
            throw new BOException("Persistence Exception while trying to saveOptician method ", pe);
        } finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            } catch (PersistenceException te)
            {
                throw new BOException("Transaction Exception while trying to rollback saveOptician method ", te);
            }
        }

    }
}
