/*
 * Declares one subtype lookup for purchase orders, keyed by org unit and an int source and
 * destination end point, on top of the IDbDAO contract.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IPurchaseOrderSubtypeDAO extends IDbDAO
{

    public RecordBlock fetchByType( ITransactionContext context, PrimaryKey orgUnitId, int sourceEndPoint, 
            int destinationEndPoint ) throws PersistenceException;

}
