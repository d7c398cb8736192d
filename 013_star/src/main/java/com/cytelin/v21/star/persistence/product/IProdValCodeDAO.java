/*
 * Read access to prod-val-code rows, each returned as a SingleRecordBlock.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;

public interface IProdValCodeDAO {
    /**
     * Neither lookup takes an ITransactionContext.
     */
    SingleRecordBlock fetchByConstant(int prodValTypeConstant) throws PersistenceException;

    SingleRecordBlock fetchByPrimaryKey(PrimaryKey prodValTypePK) throws PersistenceException;
}
