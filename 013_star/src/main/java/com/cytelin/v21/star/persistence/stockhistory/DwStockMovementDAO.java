/*
 * Writes stock movement records by insert only, through the insertDwStockMovement statement of the
 * inherited iBatis DAO base.
 */
package com.cytelin.v21.star.persistence.stockhistory;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;
import java.util.Iterator;

public class DwStockMovementDAO extends BaseIBatisDAO implements IDwStockMovementDAO {
    /**
     * A null or empty collection does nothing; each element is cast to IDwStockMovementDTO, so an
     * element of another type throws ClassCastException.
     */
    public void save(ITransactionContext transactionContext, Collection dtos) throws PersistenceException {
        IDwStockMovementDTO dto = null;

        if ((dtos != null) && (dtos.size() > 0)) {
            for (Iterator it = dtos.iterator(); it.hasNext();) {
                dto = (IDwStockMovementDTO) it.next();

                save(transactionContext, dto);
            }
        }
    }

    /**
     * There is no loaded check like the one in the product movement DAO, so saving the same DTO
     * twice runs the insert twice.
     */
    public void save(ITransactionContext transactionContext, IDwStockMovementDTO dto) throws PersistenceException {
        // Always inserted, never updated
        insert(transactionContext, dto);
    }

    protected void insert(ITransactionContext transactionContext, IDwStockMovementDTO dto) throws PersistenceException {
        insert("insertDwStockMovement", dto, transactionContext);
    }
}
