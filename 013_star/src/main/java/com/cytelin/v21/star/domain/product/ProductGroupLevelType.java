/*
 * Business object for product group level types that looks up one type by its constant.
 * findByConst opens a transaction context on this object, fetches the DTO through a new DAO and
 * commits. Its finally block calls rollback whenever a context was created. getDAO hands the
 * superclass a new DAO for its own persistence work.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.product.IProductGroupLevelTypeDAO;
import com.cytelin.v21.star.persistence.product.ProductGroupLevelTypeDAOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupLevelTypeDTO;

import java.rmi.RemoteException;

/**
 * Represents a type of a Product Group structure
 * 
 */
public class ProductGroupLevelType extends DataBusinessObject implements IProductGroupLevelType
{

    // The constructor must not be public, instance instantiation should be via the Home interface.
    protected ProductGroupLevelType() throws BOException, RemoteException
    {
        super();
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException 
    {
        // Returns a new DAO on each call rather than a shared one.
        return ProductGroupLevelTypeDAOHome.create();
    }
    
    /**
     * {@inheritDoc}
     */
    public ProductGroupLevelTypeDTO findByConst(String constant) throws BOException,
            RemoteException
    {
        ITransactionContext transactionContext = null;
        ProductGroupLevelTypeDTO dto = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            // The context is tied to this object, and its begin label is the runtime class name,
            // so a subclass reports its own name.
            transactionContext.begin(this.getClass().getName());
            IProductGroupLevelTypeDAO dao = ProductGroupLevelTypeDAOHome.create();
            // The DTO is returned just as the DAO gives it; this method adds no not-found check.
            dto = dao.fetchByConst(transactionContext, constant);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of IProductGroupTypeDAO", ce);
            }
            // Configuration and persistence failures are each logged and rethrown as BOException
            // carrying the cause; other exceptions pass through unwrapped.
            throw new BOException("Could not get an instance of IProductGroupTypeDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find by ProductGroupType name due to an error in the persistence layer", 
                        de);
            }
            throw new BOException("Could not find by ProductGroupType name due to an error in the persistence layer",
                    de);
        }

        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    // Runs on every path that has a context, including after the commit; a failure
                    // here is only logged, so it neither hides the original exception nor drops
                    // the found DTO.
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
    
}
