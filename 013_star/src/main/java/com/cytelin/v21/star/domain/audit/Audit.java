package com.cytelin.v21.star.domain.audit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.transaction.ITransaction;
import com.cytelin.v21.star.domain.transaction.TransactionHome;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.transaction.CustomTransactionDTO;
import com.cytelin.v21.star.persistence.transaction.CustomTransactionLineDTO;
import com.cytelin.v21.star.persistence.transaction.InformationLineDTO;
import com.cytelin.v21.star.persistence.transaction.InformationLineDTOHome;
import com.cytelin.v21.star.persistence.transaction.TransactionDTOHome;
import com.cytelin.v21.star.persistence.transaction.TransactionLineDTOHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Business object that records an audit entry by saving a transaction holding one information
 * line.
 */
public class Audit extends BusinessObject implements IAudit {

    /**
     * Constructor that defers to its super class.
     * 
     * @exception  BOException   if an error occurs.
     * @exception  RemoteException  <em>(declared only to align with Jack</em> interface).
    **/
    public Audit( ) throws BOException, RemoteException {
        // No functionality to add - defers to superclass constructor
    }
    
    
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
    public void audit(int auditType, String information) throws BOException, RemoteException {
        
        // Only the two AuditConstants types are accepted. Any other value throws an unchecked
        // IllegalArgumentException before anything is logged or built.
        if (auditType!= AuditConstants.POS_AUDIT && auditType!= AuditConstants.VM_AUDIT) {
            throw new IllegalArgumentException("Unrecognised audit type: " + auditType);
        }
    	try {            
    		// The information text goes into the info log unchanged.
    		if (log.isInfoEnabled()) {
    			log.info("Auditing:'" +  information + "'");
    		}
    		// The casts assume the homes return the Custom DTO types. Anything else fails with
    		// ClassCastException, which is not wrapped.
    		CustomTransactionDTO transaction = (CustomTransactionDTO) TransactionDTOHome.create();
    		CustomTransactionLineDTO transactionLine = (CustomTransactionLineDTO) TransactionLineDTOHome.create();
    		InformationLineDTO infoLine = InformationLineDTOHome.create();
    		// An audit always carries exactly one information line, with sequence number ONE.
    		infoLine.setSequenceNumber(Constants.ONE);
    		infoLine.setValue(information);
    		List infoLines = new ArrayList();
    		infoLines.add(infoLine);
    		transactionLine.setInformationLines(infoLines);
    		// The audit type is stored as the transaction line's detail type.
    		transactionLine.setTransactionDetailType(auditType);
    		List transLines = new ArrayList();
    		transLines.add(transactionLine);
    		transaction.setTransactionLines(transLines);
    		// Every audit uses the same fixed transaction type and state, whatever the audit type.
    		transaction.setTransactionType(55);
    		transaction.setTransactionState(0);
    		ITransaction transactionDomain = TransactionHome.create();
            transactionDomain.save(transaction);
    	}
    	catch ( PersistenceConfigException pce ) {
    		// Only DTO creation failures are wrapped here. Exceptions from save propagate as
    		// declared.
    		throw new BOException("Could not create dto", pce);
    	}    	
    	return;	    
    }
}
