package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Unit Of Sale Product DAO  - used by a subset of Products to contain
 * details about their product selling units
 */
public interface IUnitOfSaleDAO {
    /**
     * Saves the unit of sale as part of the given product, inside the caller's transaction. This
     * interface does not extend IDAO, unlike the other DAOs here.
     */
    void save(ITransactionContext context, IPersistenceProductDTO product, IUnitOfSaleDTO productSellingUnits) throws PersistenceException;

    SingleRecordBlock findByPrimaryKey(PrimaryKey prodOrguKey) throws PersistenceException;

    /**
     * The full-pack and split-pack lookups take the whole product DTO, while findAllUnits takes
     * only its key.
     */
    SingleRecordBlock findFullPack(IProductDTO productDTO) throws PersistenceException;

    SingleRecordBlock findSplitPack(IProductDTO productDTO) throws PersistenceException;

    RecordBlock findAllUnits(PrimaryKey productKey) throws PersistenceException;
}
