/*
 * Declares one transactional lookup returning the SuppOrguLinkDTO that joins a given supplier key
 * to a given orgu key, as a single DTO rather than a RecordBlock.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ISuppOrguLinkDAO extends IDbDAO {
    
    public SuppOrguLinkDTO findBySupplierAndOrgu(ITransactionContext tx, PrimaryKey supplierKey, PrimaryKey orguKey)
            throws PersistenceException;

}
