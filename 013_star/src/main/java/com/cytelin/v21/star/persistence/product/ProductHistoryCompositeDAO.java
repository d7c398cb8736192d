package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Composite product history DAO that delegates to the database DAO.
 */

public class ProductHistoryCompositeDAO extends ProductHistoryDbDAO implements IProductHistoryDAO {

    private IProductHistoryMessagingDAO message = null;
    
    /**
     * Needs no setup of its own. All persistence state comes from ProductHistoryDbDAO.
     */
    public ProductHistoryCompositeDAO() throws PersistenceConfigException {}

    ////////////////////////////////////////////////////
    // create
    ////////////////////////////////////////////////////

    /**
     * @param dtoToCreate the dto to create
     * @param txnContext Transaction Context for the database connection
     * @throws PersistenceException if the database field size is exceeded or
     * the insert/update fails
     */
    @Override
    public PersistenceEntity create(ITransactionContext txnContext, PersistenceEntity dtoToCreate)  throws PersistenceException {
      
            // Perform the default processing for the default number of statements.
            PersistenceEntity result = super.create(txnContext, dtoToCreate);
            // Returns exactly what the database DAO's create returns. No further step runs after
            // it.
            return result;
    }

    /**
     * @param dtoToUpdate the dto to update
     * @exception PersistenceException if the database field size is exceeded or
     * the insert/update fails
     */
    @Override
    public PersistenceEntity update(ITransactionContext txnContext, PersistenceEntity dtoToUpdate) throws PersistenceException {
        // Perform the default processing for the default number of statements.
        PersistenceEntity result = super.update(txnContext, dtoToUpdate);
        // Returns exactly what the database DAO's update returns. This override adds no behaviour
        // of its own.
        return result;
    }
}
