package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromTargetTypeDAOHome;
import com.cytelin.v21.star.persistence.promotion.IDeprecatedPromTargetTypeDAO;
import com.cytelin.v21.star.persistence.promotion.PromTargetTypeDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 *
 * This business object will search the PromTargetTypeDAO
 * and return a RecordBlock of matching PromTargetTypeDTO's or an
 * empty RecordBlock if no matches are found
 */

public class PromTargetTypeManager extends DataBusinessObject implements IPromTargetTypeManager{

    /**
    *
    * Constructor for PromTargetTypeManager
    */

    protected PromTargetTypeManager() throws BOException, RemoteException {
        // The constructor is protected, so code outside the package and subclasses obtains
        // instances through PromTargetTypeManagerHome.
        super();
    }

    @Override
    protected IDbDAO getDAO()throws PersistenceConfigException {
        // Supplies the deprecated DAO; searchAll reads through PromTargetTypeDAOHome instead.
        return DeprecatedPromTargetTypeDAOHome.create();
    }


    /**

    *
    * This method will search PromTargetTypeDAO and return a recordblock containing the
    * PromTargetTypeDTO's which match the search criteria or an empty in necessary.
    *
    * @param   constant
    * @param   startRow        The starting row for recordblock
    * @param   endRow          The ending row for recordblock
    * @returns A RecordBlock containing PromTargetTypeDTO's or empty if none found.
    */

    public RecordBlock searchByConstant(BigDecimal constant, int startRow, int endRow)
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


            IDeprecatedPromTargetTypeDAO ppdtDao = DeprecatedPromTargetTypeDAOHome.create();
            // The BigDecimal constant goes to the DAO unchanged inside this transaction context.
            rb = ppdtDao.searchByConstant(transactionContext, constant, startRow, endRow);

            // Commit transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            // Unable to create an instance of PromTargetTypeDAO for some reason
            log.error( "Could not get an instance of IPromTargetTypeDAO", ce );
            throw new BOException( "Could not get an instance of IPromTargetTypeDAO", ce );

        } catch (PersistenceException de) {
            // Some form of error in the persistence layer
            log.error( "Could not search by PromTargetType constant due to an error in the persistence layer", de );
            throw new BOException( "Could not search by PromTargetType constant due to an error in the persistence layer", de );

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
     * Returns every target type row, wrapping persistence failures in BOException.
     */
    public RecordBlock searchAll() throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock rb = null;
        try {
            // Start the transaction
            // Get the transaction context.

            try {
                // If this throws, the context stays null and the finally block skips rollback.
                transactionContext = TransactionContextHome.create( this );

                // Begin transaction.
                transactionContext.begin( this.getClass().getName() );

                // This DAO call is given no transaction context argument.
                rb = PromTargetTypeDAOHome.create().findAllPromTargetTypes();
                // Commit transaction
                transactionContext.commit();

            } catch (PersistenceException pe) {
                throw new BOException("Persistence Exception while trying to set up searchAll method ", pe);
            }

        } finally {
            // Rollback the transaction
            try {
                if ( transactionContext != null ) { transactionContext.rollback(); }
            } catch (PersistenceException pe) {
                // A rollback failure is thrown as BOException; thrown from finally, it replaces
                // any exception already propagating.
                throw new BOException("Transaction Exception while trying to rollback searchAll method ", pe);
            }
        }

        return rb;
    }

}
