/*
 * Loads and saves reason types through a DAO, each operation wrapped as an anonymous transaction
 * body handed to TransactionPattern, which supplies the transaction context to the body. Save
 * passes that context on to the DAO, while the lookups call the DAO without it and return the
 * record held in the block the body gives back. Integer type codes are turned into strings and
 * routed to the string overload. Callers obtain instances through ReasonTypeManagerHome, which
 * calls the protected constructor.
 */
package com.cytelin.v21.star.domain.reason;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.reason.IReasonTypeDAO;
import com.cytelin.v21.star.persistence.reason.ReasonTypeDAOHome;

import java.rmi.RemoteException;

public final class ReasonTypeManager implements IReasonTypeManager {

	private ILog log = LogFactory.getLog(ReasonTypeManager.class);

	/**
	 * Creates a ReasonTypeManager instance. We can only get access to this
	 * class via the factory
	 */
	protected ReasonTypeManager() throws BOException, RemoteException {
	}

	/**
	 * Saves the object to the database
	 * 
	 * @param reasonType
	 *            reasonType
	 * 
	 * @throws BOException
	 *             BOException
	 */
	public void save(final IReasonType reasonType) throws BOException,
			RemoteException {

		// The anonymous body captures the reasonType parameter, which is why that parameter is
		// declared final.
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(
				this) {
			public Object invoke(ITransactionContext transaction)
					throws com.cytelin.v21.star.framework.persistence.PersistenceException,
					BOException, RemoteException {

				IReasonTypeDAO dao = ReasonTypeDAOHome.create();
				// Only save hands the transaction to the DAO; the lookups below call the DAO with
				// their key alone.
				dao.save(transaction, reasonType);

				// A save has no result, so the body returns null and the caller ignores the
				// pattern's return value.
				return null;
			}
		};

		TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/**
	 * Not implemented; always throws.
	 * 
	 * @param reasonType
	 *            reasonType
	 * 
	 * @throws BOException
	 *             BOException
	 */
	public void delete(final IReasonType reasonType) throws BOException,
			RemoteException {

		throw new BOException("Reason delete method not yet implemented");

	}

	/**
	 * Finds reason type by primary key.
	 */
	public IReasonType findByPrimaryKey(final PrimaryKey primaryKey)
			throws BOException, RemoteException {

		ITransactionPatternBody txnBody = new TransactionContextPatternBody(
				this) {
			public Object invoke(ITransactionContext transaction)
					throws com.cytelin.v21.star.framework.persistence.PersistenceException,
					BOException, RemoteException {

				IReasonTypeDAO dao = ReasonTypeDAOHome.create();
				// Runs inside the pattern but does not use the transaction argument.
				SingleRecordBlock block = dao.findByPrimaryKey(primaryKey);
				return block;
			}
		};

		// The pattern returns whatever the body returned, so the cast recovers the block and
		// getRecord yields the stored reason type.
		return (IReasonType) ((SingleRecordBlock) TransactionPattern
				.invokeTransactionPattern(txnBody)).getRecord();
	}

	/**
	 * Fetches reason type by its type code.
	 */
	public IReasonType fetchByType(final String reasonType)
			throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(
				this) {
			public Object invoke(ITransactionContext transaction)
					throws com.cytelin.v21.star.framework.persistence.PersistenceException,
					BOException, RemoteException {

				IReasonTypeDAO dao = ReasonTypeDAOHome.create();
				RecordBlock block = dao.findByType(reasonType);
				return block;
			}
		};

		return (IReasonType) ((SingleRecordBlock) TransactionPattern
				.invokeTransactionPattern(txnBody)).getRecord();
	}

	/**
	 * Fetches reason type by its type code.
	 */
	public IReasonType fetchByType(final int reasonType) throws BOException,
			RemoteException {
		// The int is turned into text by string concatenation, for example 7 becomes "7", and then
		// looked up through the string overload.
		return fetchByType(reasonType + "");
	}
}
