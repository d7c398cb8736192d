/*
 * Runs two product list queries, each through the same transaction pattern. A body object wraps a
 * call on a freshly created DebugDAOHome data-access object, and TransactionPattern runs that
 * body. The RecordBlock it returns is then unwrapped to its record collection. Neither method
 * keeps state between calls.
 */
package com.cytelin.v21.star.domain.debug;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.debug.DebugDAOHome;

import java.rmi.RemoteException;
import java.util.Collection;

public class DebugManager implements IDebugManager {

    public DebugManager() {
        super();

    }

    public Collection fetchProductSkuList() throws BOException, RemoteException {
        
        // The body receives a transaction context but does not read it; the DAO query runs only
        // when the pattern calls invoke.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            
            public Object invoke(ITransactionContext transactionContext) throws BOException, RemoteException, PersistenceException {
                
                return DebugDAOHome.create().getProductList();
            }
        };
        
        // The cast relies on the pattern handing back the body's RecordBlock result unchanged.
        RecordBlock block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
        
        return block.getRecords();
              
    }

    public Collection fetchUnomSuspectList() throws BOException, RemoteException {
        
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            
            public Object invoke(ITransactionContext transactionContext) throws BOException, RemoteException, PersistenceException {
                
                return DebugDAOHome.create().getSuspectUnomProductList();
            }
        };
        
        // Same flow as fetchProductSkuList; only the DAO query that the body calls differs.
        RecordBlock block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
        
        return block.getRecords();
        
    }

}
