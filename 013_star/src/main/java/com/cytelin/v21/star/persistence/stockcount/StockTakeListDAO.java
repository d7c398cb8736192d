/*
 * Data access object for stock-take lists that builds on the inherited database access and
 * attaches child rows to their parent by writing the parent key into each StockTakeListLineDTO.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.persistence.ISimpleStructureDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

public class StockTakeListDAO extends com.cytelin.v21.star.persistence.stockcount.StockTakeListBaseDbDAO
    implements IStockTakeListDAO, ISimpleStructureDAO 
{
    public void setChildsParentKey(PrimaryKey parentKey, PersistenceEntity child) throws PersistenceException {
        if (child instanceof StockTakeListLineDTO) {
            ((StockTakeListLineDTO)child).setListKey(parentKey);
        } else {
            // Any other child type is rejected with a PersistenceException and left unchanged.
            throw new PersistenceException("Wrong child type - not a StockTakeListLineDTO");
        }
    }
}
