package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

/**
 * DAO interface for new price bands
 *
 */
public interface INewPriceBandDAO 
    {
    
    /**
     * Find price bands applicable / active for a store
     * 
     * @param _storePK store primary key
     * @return record block containing Price band BEs
     * @throws PersistenceException on persistence exception
     */
    RecordBlock findPriceBandsByStore( PrimaryKey _storePK )
        throws PersistenceException;

    }
