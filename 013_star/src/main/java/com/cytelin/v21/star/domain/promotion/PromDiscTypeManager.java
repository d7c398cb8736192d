package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromDiscTypeDAOHome;
import com.cytelin.v21.star.persistence.promotion.IDeprecatedPromDiscTypeDAO;
import com.cytelin.v21.star.persistence.promotion.PromDiscTypeDAOHome;

import java.rmi.RemoteException;

/**
 * Business object for managing PromDiscType business objects.
 */

public class PromDiscTypeManager extends DataBusinessObject implements IPromDiscTypeManager{

    /**
     * Protected, so code outside the package and subclasses obtains instances through
     * PromDiscTypeManagerHome.
     */
    protected PromDiscTypeManager() throws BOException, RemoteException {
        super();
    }

    @Override
    protected IDbDAO getDAO()throws PersistenceConfigException {
        // Supplies the deprecated DAO; searchAll reads through PromDiscTypeDAOHome instead.
        return DeprecatedPromDiscTypeDAOHome.create();
    }

    /**
    *
    *
    * This method will search PromDiscTypeDAO and return a recordblock containing the
    * PromDiscTypeDTO's which match the search criteria or an empty in necessary.
    *
    * @param   constant        The constant value to search for.
    * @param   startRow        The starting row for recordblock
    * @param   endRow          The ending row for recordblock
    * @returns A RecordBlock containing PromDiscTypeDTO's or empty if none found.
    */
    public RecordBlock searchByConstant(int constant, int startRow, int endRow)
                                 throws BOException, RemoteException
    {
        // Declared outside the try so the finally block can reach it; it stays null if create
        // fails.
        ITransactionContext transactionContext = null;
        RecordBlock rb = null;

        try {

            // Start transaction
            transactionContext = TransactionContextHome.create( this );
            // The class name labels the transaction.
            transactionContext.begin( this.getClass().getName() );


            IDeprecatedPromDiscTypeDAO ppdtDao = DeprecatedPromDiscTypeDAOHome.create();
            // The search runs inside this transaction context; a null from the DAO is returned as
            // is.
            rb = ppdtDao.searchByConstant(transactionContext, constant, startRow, endRow);

            // Commit transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            // Unable to create an instance of PromDiscTypeDAO for some reason
            log.error( "Could not get an instance of IPromDiscTypeDAO", ce );
            throw new BOException( "Could not get an instance of IPromDiscTypeDAO", ce );

        } catch (PersistenceException de) {
            // Some form of error in the persistence layer
            log.error( "Could not search by PromDiscType constant due to an error in the persistence layer", de );
            throw new BOException( "Could not search by PromDiscType constant due to an error in the persistence layer", de );

        }
        finally {
            // Need to rollback in all cases.
            try {
                // Runs after commit too; the null check covers a failure before the context
                // existed.
                if ( transactionContext != null ) { transactionContext.rollback(); }
            } catch ( PersistenceException pe ) {
                // Only log, so that an earlier exception is not masked.
                log.error( "Error attempting to rollback after earlier error", pe );
            }
        }

        // Null only if the DAO returned null; failures leave by BOException instead.
        return rb;
    }

    /**
     * This method will search the PromDiscType DAO and return
     * all entity rows in the database.
     *
     * @returns Recordblock
     * @throws  BOException
     * @throws  RemoteException
     */
    public RecordBlock searchAll() throws BOException, RemoteException {
        // Declared outside both try blocks so the finally block can roll back.
        ITransactionContext transactionContext = null;
        RecordBlock rb = null;
        try {
            // The inner try turns PersistenceException into BOException; the outer finally still
            // rolls back.
            try {
                // Start the transaction
                // Get the transaction context.
                transactionContext = TransactionContextHome.create( this );

                // Begin transaction.
                transactionContext.begin( this.getClass().getName() );

                // This DAO call is given no transaction context argument.
                rb = PromDiscTypeDAOHome.create().findAllPromDiscTypes();
                // Commit transaction
                transactionContext.commit();

            } catch (PersistenceException pe) {
                throw new BOException("Persistence Exception while trying to set up searchAll method ", pe);
            }

        } finally {
            // Rollback the transaction
            try {
                // A rollback failure is thrown as BOException; thrown from finally, it replaces
                // any exception already propagating.
                if ( transactionContext != null ) { transactionContext.rollback(); }
            } catch (PersistenceException pe) {
                throw new BOException("Transaction Exception while trying to rollback searchAll method ", pe);
            }
        }

        return rb;
    }

}
