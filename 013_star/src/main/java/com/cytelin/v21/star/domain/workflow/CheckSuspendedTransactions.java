/*
 * Workflow task that succeeds only when no suspended transactions are found: it takes the company
 * code and the user's org unit code from the task parameters, queries suspended transactions dated
 * now, and returns 0 for an empty result and 1 otherwise.
 */
package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.transaction.ISuspendedTransaction;
import com.cytelin.v21.star.domain.transaction.SuspendedTransactionHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * This class looks to see if there are any suspended txns for a given store.
 */
public class CheckSuspendedTransactions implements IJavaTask {

	protected ILog log = LogFactory.getLog( getClass( ) );

	public int executeTask( ITaskParameters p ) throws BOException, RemoteException {
		// This should return a success result if there are no suspended transactions

		OrganisationalUnitDTO companyDTO = p.getCompanyOrgUnit();
		if ( companyDTO != null ) {
			String companyCode = p.getCompanyOrgUnit().getCode( );
			String userOrgUnitCode = p.getOrgunit().getCode();
			ISuspendedTransaction transaction = SuspendedTransactionHome.create();
			// The date passed is the current clock time; the numeric arguments go to the finder
			// unchanged.
			RecordBlock block = transaction.findByDateStateTypeAndStore( companyCode, userOrgUnitCode, new Date( ), 1, 3, 1, -1 );

			// A single row is enough to return the failure result 1; row contents are not
			// inspected.
			if ( block.getSize() > 0 ) {
				if(log.isInfoEnabled())log.info( "Suspended Transactions exist, returning fail forward" );
				return 1;
			}
		} else {
			// A missing company org unit also returns 1, so callers can tell it apart from found
			// suspended transactions only by the log.
			log.error( "OrganisationalUnit is null" );
			return 1;
		}
		
		if(log.isInfoEnabled())log.info( "No Suspended Transactions exist, returning success forward" );
		
		return 0;
	}

}
