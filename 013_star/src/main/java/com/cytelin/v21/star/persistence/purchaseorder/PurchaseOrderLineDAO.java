/*
 * Persists the lines of a purchase order through named iBatis statements, and looks single lines
 * up. save walks the header's line collection: a line that already carries a primary key goes to
 * update, which writes only if the line reports itself modified, and a line without one goes to
 * insert. delete walks the same collection and removes each line in turn. Every write hands the
 * header to the base-class call along with the line. The two lookups fill a parameter map and
 * return the SingleRecordBlock that queryForObject yields.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.util.HashMap;
import java.util.Iterator;

public class PurchaseOrderLineDAO extends BaseIBatisDAO implements IPurchaseOrderLineDAO
{
    public void save(ITransactionContext transaction, IPurchaseOrderDTO header) throws PersistenceException
    {
        Iterator lines = header.getPurchaseOrderLines().iterator();
        while (lines.hasNext())
        {
            IPurchaseOrderLineDTO line = (IPurchaseOrderLineDTO) lines.next();
            // A non-null key counts as an existing row. An order with two stored lines and one new
            // keyless line produces two update calls and one insert.
            if (line.getPrimaryKey() != null)
            {
                update(transaction, header, line);
            }
            else
            {
                insert(transaction, header, line);
            }
        }
    }

    public void delete(ITransactionContext transaction, IPurchaseOrderDTO header) throws PersistenceException
    {
        // Only lines still in the header's collection are deleted; a line dropped from the
        // collection beforehand is not touched by this loop.
        Iterator lines = header.getPurchaseOrderLines().iterator();
        while (lines.hasNext())
        {
            IPurchaseOrderLineDTO line = (IPurchaseOrderLineDTO) lines.next();
            delete(transaction, line);
        }
    }

    protected void insert(ITransactionContext transaction, IPurchaseOrderDTO header, IPurchaseOrderLineDTO line)
        throws PersistenceException
    {
        insert("insertPurchaseOrderLine", line, header, transaction);
    }

    protected void update(ITransactionContext transaction, IPurchaseOrderDTO header, IPurchaseOrderLineDTO line)
        throws PersistenceException
    {
        // Unchanged existing lines are skipped, so saving an order whose three stored lines
        // include one edited line issues a single update statement.
        if (line.isModified())
        {
            update("updatePurchaseOrderLine", line, header, transaction);
        }
    }

    protected void delete(ITransactionContext transaction, IPurchaseOrderLineDTO line) throws PersistenceException
    {
        delete("deletePurchaseOrderLine", line, transaction);
    }

    /**
     * Find the record block of the order lines according to the order and product.
     * 
     * @param orderDTO  The order to which the order line belong to.
     * @param product The product.
     * @return Return the record block that store the object of order line.
     * @throws PersistenceException 
     */
    public SingleRecordBlock getLineByHeaderAndProduct(IPurchaseOrderDTO orderDTO, IProductDTO product) throws PersistenceException
    {
        HashMap params = new HashMap();
        
        // The PrimaryKey objects themselves go into the map under these two names, which the
        // getLineByHeaderAndProduct statement reads.
        params.put("purchaseOrderId", orderDTO.getPrimaryKey());
        params.put("productId", product.getPrimaryKey());
        
        return queryForObject("getLineByHeaderAndProduct", params);
    }
    
    public SingleRecordBlock findPurchaseOrderLineByPrimaryKey(PrimaryKey purchaseOrderLineId)
    throws PersistenceException
    {
    	HashMap paramMap = new HashMap();
    	
    	// Unlike the lookup above, this passes the key's string representation rather than the
    	// PrimaryKey object.
    	paramMap.put("primaryKey", purchaseOrderLineId.getStringRepresentation());
    	
    	return queryForObject("getPurchaseOrderLine", paramMap);
    }
}
