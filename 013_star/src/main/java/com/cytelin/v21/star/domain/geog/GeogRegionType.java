/*
 * Looks up geographical region types through the persistence layer, with each method running one
 * DAO call inside its own transaction. Every query creates a transaction context bound to this
 * object and begins it under the class name. It then obtains an IGeogRegionTypeDAO from
 * GeogRegionTypeDAOHome, runs the lookup and commits. A missing DAO configuration or a persistence
 * failure is logged and rethrown as BOException with the cause attached. The finally block then
 * calls rollback on any context that was created, and a failure there is only logged, so it never
 * replaces the exception already in flight.
 */
package com.cytelin.v21.star.domain.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionTypeDAOHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionTypeDTO;
import com.cytelin.v21.star.persistence.geog.IGeogRegionTypeDAO;

import java.rmi.RemoteException;

public class GeogRegionType extends DataBusinessObject implements IGeogRegionType
{
    /**
     * Protected, so code outside this package and its subclasses gets instances through
     * GeogRegionTypeHome.create rather than constructing them directly.
     */
    protected GeogRegionType() throws BOException, RemoteException
    {
        super();
    }

    /**
     * Hands the base class a DAO from GeogRegionTypeDAOHome; the four query methods below call
     * that factory themselves and do not go through this method.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return GeogRegionTypeDAOHome.create();
    }

    /**
     * Returns the block of region types matching name. The name, searchType, start and blockSize
     * are passed unchanged to the DAO, and the result is whatever block the DAO returns.
     */
    public RecordBlock searchByName( String name, int searchType, int start, int blockSize ) throws BOException, RemoteException
    {
        RecordBlock block = null;
        ITransactionContext transactionContext = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IGeogRegionTypeDAO dao =  GeogRegionTypeDAOHome.create();
            // The context is passed into the DAO call so the query runs inside the transaction
            // begun above, and commit is reached only if the query returns without throwing.
            block = dao.searchByName(transactionContext, name, searchType, start, blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            // Raised when no DAO instance can be obtained; it is logged and wrapped so callers see
            // only BOException.
            log.error("Could not get an instance of IGeogRegionTypeDAO", ce);
            throw new BOException("Could not get an instance of IGeogRegionTypeDAO", ce);
        }
        catch (PersistenceException de)
        {
            // A PersistenceException from any step in the try block is wrapped the same way, with
            // the original exception kept as the cause; exceptions of other types are not caught
            // and pass out unchanged.
            log.error("Could not search by GeogRegionType name due to an error in the persistence layer", de);
            throw new BOException("Could not search by GeogRegionType name due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                // Runs on success as well as failure, so rollback is called even after commit
                // succeeded; the context is null only when TransactionContextHome.create itself
                // threw.
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // Reached only when no exception escaped; holds the DAO's result, which is null only if
        // the DAO returned null.
        return block;
    }


    /**
     * Fetches the single region type with this name through the DAO's fetchByName and returns the
     * DTO as the DAO gives it; the transaction and error handling match searchByName.
     */
    public GeogRegionTypeDTO findByName(String name) throws BOException, RemoteException {
        GeogRegionTypeDTO dto = null;
        ITransactionContext transactionContext = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IGeogRegionTypeDAO dao =  GeogRegionTypeDAOHome.create();
            dto = dao.fetchByName(transactionContext, name);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            // The log call here is guarded by isErrorEnabled, while the search methods log
            // unconditionally; the thrown BOException is the same either way.
            if (log.isErrorEnabled()){
            	log.error("Could not get an instance of IGeogRegionTypeDAO", ce);
            }
            throw new BOException("Could not get an instance of IGeogRegionTypeDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled()){
            	log.error("Could not find by GeogRegionType name due to an error in the persistence layer", de);
        }
            throw new BOException("Could not find by GeogRegionType name due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /**
     * Fetches one region type by its integer constant through fetchByConstant, with the same
     * transaction and exception wrapping steps as findByName.
     */
    public GeogRegionTypeDTO findByConstant(int constant) throws BOException, RemoteException {
        GeogRegionTypeDTO dto = null;
        ITransactionContext transactionContext = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IGeogRegionTypeDAO dao =  GeogRegionTypeDAOHome.create();
            dto = dao.fetchByConstant(transactionContext, constant);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled()){
            	log.error("Could not get an instance of IGeogRegionTypeDAO", ce);
            }
            throw new BOException("Could not get an instance of IGeogRegionTypeDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled()){
            	log.error("Could not find by GeogRegionType name due to an error in the persistence layer", de);
        }
            throw new BOException("Could not find by GeogRegionType name due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }
    /**
     * Same flow as searchByName, but matches on description; the four arguments go to the DAO's
     * searchByDescription unchanged.
     */
    public RecordBlock searchByDescription( String description, int searchType, int start, int blockSize ) throws BOException, RemoteException
    {
        RecordBlock block = null;
        ITransactionContext transactionContext = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IGeogRegionTypeDAO dao =  GeogRegionTypeDAOHome.create();
            block = dao.searchByDescription(transactionContext, description, searchType, start, blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IGeogRegionTypeDAO", ce);
            throw new BOException("Could not get an instance of IGeogRegionTypeDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by GeogRegionType description due to an error in the persistence layer", de);
            throw new BOException("Could not search by GeogRegionType description due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return block;
    }

}
