package com.cytelin.v21.star.domain.audit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IBusinessObject;

import java.rmi.RemoteException;

/**
 * Contract for writing audit entries. The type must be one of the AuditConstants values.
 */
public interface IAudit extends IBusinessObject {
		
    /**
     * Create a transaction with the specified type and the specified information.
     * 
     * 
     * @param auditType Audit type which must correspond to a valid
     * TransactionDetailType e.g.&nbsp;POS_AUDIT.
     * @param information Information string to be attached to the audit.  It cannot be <code>null</code>.
     * @throws BOException If there is a business exception.
     * @throws RemoteException <em>(declared only to align with Jack)</em>
     */	
    public void audit(int auditType, String information) throws BOException, RemoteException;
    
}
