/*
 * Looks up validation types through IValidationTypeDAO, with each call in its own short
 * transaction. Every public method keeps the same order: create a transaction context bound to
 * this object, begin it, create a DAO from ValidationTypeDAOHome, run one query, commit, and
 * return. The finally block then calls rollback whenever a context was created. Persistence
 * configuration errors and persistence errors are rethrown as BOException with the cause attached;
 * findByCode and searchByCode log them at error level first.
 */
package com.cytelin.v21.star.domain.validationtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.validationtype.IValidationTypeDAO;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDAOHome;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import java.rmi.RemoteException;

public class ValidationType extends DataBusinessObject implements IValidationType {

    /**
     * Protected, so callers get instances through ValidationTypeHome.create, which is in the same
     * package.
     */
    protected ValidationType() throws BOException, RemoteException {
        super();
    }

    /**
     * @link com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     * @return IDbDAO
     * @throws PersistenceConfigException
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Returns a fresh DAO on each call. The lookup methods below do not use this hook; each
        // calls ValidationTypeDAOHome.create itself.
        return ValidationTypeDAOHome.create();
    }

    /**
     * Given the valid code for this validation type fetch the corresponding results.
     */
    public ValidationTypeDTO findByCode( String code ) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        ValidationTypeDTO dto = null;
        try {
            // Create a valid transaction context
            transactionContext = TransactionContextHome.create( this );
            // The DAO call needs a context that has already begun. begin gets the runtime class
            // name, so a subclass would begin under its own name.
            transactionContext.begin( getClass().getName() );

            // Now we're in a transaction we can do work against the db.
            IValidationTypeDAO dao = ValidationTypeDAOHome.create();
            // Runtime exceptions from the DAO are not caught and propagate unwrapped, but the
            // finally rollback still runs for them.
            dto = dao.fetchByCode( transactionContext, code );
            // Commit comes before return. If commit throws a PersistenceException, it is wrapped
            // like a query failure.
            transactionContext.commit();
            return dto;
        } catch ( com.cytelin.v21.star.framework.persistence.PersistenceConfigException ce ) {
            if ( log.isErrorEnabled() ) {
                log.error( "Could not get an instance of IValidationTypeDAO", ce );
            }
            throw new BOException( "Could not get an instance of IValidationTypeDAO", ce );
        } catch ( PersistenceException de ) {
            if ( log.isErrorEnabled() ) {
                log.error( "Could not find by validation type code due to an error in the persistence layer", de );
            }
            throw new BOException( "Could not find by validation type code due to an error in the persistence layer",
                    de );
        } finally {
            // Runs on every path once a context exists, including right after a successful commit.
            try {
                if ( transactionContext != null ) {
                    transactionContext.rollback();
                }
            } catch ( PersistenceException pe2 ) {
                // A rollback failure is only logged, so it never replaces the returned value or
                // the BOException already being thrown.
                log.error( "Error attempting to rollback after earlier error", pe2 );
            }
        }
    }

    /**
     * Given the valid constant for this validation type fetch the corresponding result.
     */
    public ValidationTypeDTO findByConstant( int constant ) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        ValidationTypeDTO dto = null;
        try {
            // Create a valid transaction context
            transactionContext = TransactionContextHome.create( this );
            transactionContext.begin( getClass().getName() );

            // Now we're in a transaction we can do work against the db.
            IValidationTypeDAO dao = ValidationTypeDAOHome.create();
            // Same transaction sequence as findByCode, keyed by the integer constant instead of
            // the code.
            dto = dao.fetchByConstant( transactionContext, constant );
            transactionContext.commit();
            return dto;
        } catch ( com.cytelin.v21.star.framework.persistence.PersistenceConfigException ce ) {
            // Unlike findByCode, both catches here wrap the error without logging it.
            throw new BOException( "Could not get an instance of IValidationTypeDAO", ce );
        } catch ( PersistenceException de ) {
            throw new BOException( "Could not find by validation type constant due to an error in the persistence layer",
                    de );
        } finally {
            try {
                if ( transactionContext != null ) {
                    transactionContext.rollback();
                }
            } catch ( PersistenceException pe2 ) {
                log.error( "Error attempting to rollback after earlier error", pe2 );
            }
        }
    }

    /**
     * Search for validation types by partial code
     */
    public RecordBlock searchByCode( String likeCode, int searchFlag, int start, int block ) throws BOException,
            RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block2 = null;
        try {
            // Create a valid transaction context
            transactionContext = TransactionContextHome.create( this );
            transactionContext.begin( getClass().getName() );

            // Now we're in a transaction we can do work against the db.
            IValidationTypeDAO dao = ValidationTypeDAOHome.create();
            // All four arguments go to the DAO unchanged. block is the caller's argument; block2
            // holds the RecordBlock the DAO returns.
            block2 = dao.searchByCode( transactionContext, likeCode, searchFlag, start, block );
            transactionContext.commit();
            return block2;
        } catch ( com.cytelin.v21.star.framework.persistence.PersistenceConfigException ce ) {
            if ( log.isErrorEnabled() ) {
                log.error( "Could not get an instance of IValidationTypeDAO", ce );
            }
            throw new BOException( "Could not get an instance of IValidationTypeDAO", ce );
        } catch ( PersistenceException de ) {
            if ( log.isErrorEnabled() ) {
                log.error( "Could not search by validation type code due to an error in the persistence layer", de );
            }
            throw new BOException( "Could not search by validation type code due to an error in the persistence layer",
                    de );
        } finally {
            try {
                if ( transactionContext != null ) {
                    transactionContext.rollback();
                }
            } catch ( PersistenceException pe2 ) {
                log.error( "Error attempting to rollback after earlier error", pe2 );
            }
        }
    }

}
