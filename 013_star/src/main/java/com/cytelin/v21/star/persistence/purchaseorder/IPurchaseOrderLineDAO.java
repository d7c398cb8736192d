package com.cytelin.v21.star.persistence.purchaseorder;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.IProductDTO;

/**
 * Data access interface for purchase order lines. Defines an interface DAOs must support, but doesn't dictate the
 * underlying data source. Therefore DAO implementations could be implemented considering RDBMS, in memory, or other
 * datastores.
 */
public interface IPurchaseOrderLineDAO
{

    /**
     * Takes the header, not a line; the lines to store come from the header's line list.
     */
    public void save( ITransactionContext context, IPurchaseOrderDTO purchaseOrder )
            throws PersistenceException;

    /**
     * PurchaseOrderDAO.delete calls this before removing the header, whatever the header's line
     * list holds.
     */
    public void delete( ITransactionContext context, IPurchaseOrderDTO purchaseOrder )
            throws PersistenceException;

    public SingleRecordBlock getLineByHeaderAndProduct( IPurchaseOrderDTO purchaseOrderDTO, IProductDTO productDTO )
            throws PersistenceException;

    public SingleRecordBlock findPurchaseOrderLineByPrimaryKey( PrimaryKey orgUnitId )
            throws PersistenceException;

}
