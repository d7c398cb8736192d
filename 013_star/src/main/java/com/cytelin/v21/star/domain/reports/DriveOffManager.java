/*
 * Runs the drive-off report query inside the framework's transaction pattern. fetchDriveOff wraps
 * a DAO call in an anonymous TransactionContextPatternBody, hands it to
 * TransactionPattern.invokeTransactionPattern, and casts the Object that comes back to
 * RecordBlock.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.reports.DriveOffDAOHome;
import com.cytelin.v21.star.persistence.reports.IDriveOffDAO;

import java.rmi.RemoteException;

/**
 * @NOTE: Default Constructor will be generated
 *        due to no constructor declared.
 */
public class DriveOffManager implements IDriveOffManager {
	
	public RecordBlock fetchDriveOff(
		final String companyCode,
		final String storeCode,
		final String dateFrom,
		final String dateTo,
		final int constant,
		final String reasonCode,
		final int reasonType,
		final int detailTypeAudit,
		final int valcConstant,
		final int detailTypeMeasured)
		throws BOException, RemoteException {
		// The parameters are final so the anonymous body can capture them; invoke runs only when
		// the pattern calls it with a context.
		ITransactionPatternBody txnBody = 
			new TransactionContextPatternBody(this) {
				
            /**
             * Method invoke.
             * @param context ITransactionContext
             * @return Object
             * @throws PersistenceException
             * @throws BOException
             * @throws RemoteException
             */
			public Object invoke(ITransactionContext context)
				throws
					PersistenceException,
					BOException,
					RemoteException {
					
					IDriveOffDAO dao = null;
					// A new DAO is created on each invoke, and the ten report arguments are
					// forwarded in the same order as received.
					dao = DriveOffDAOHome.create();

					return dao.fetchDriveOff(
						companyCode,
						storeCode,
						dateFrom,
						dateTo,
						constant,
						reasonCode,
						reasonType,
						detailTypeAudit,
						valcConstant,
						detailTypeMeasured);
				}
		};

		// The cast holds because invoke returns the DAO's RecordBlock; how exceptions from invoke
		// surface depends on TransactionPattern.
		return 
			(RecordBlock) TransactionPattern
				.invokeTransactionPattern(txnBody);
	}

}
