package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.readonly.ISupplierReadOnlyDAO;
import com.cytelin.v21.star.persistence.readonly.SupplierReadOnlyDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Supplier searches with the same transaction handling as the product searches, and with no
 * maximum-results limit.
 */
public class SupplierReadOnly extends DataBusinessObject implements ISupplierReadOnly {

	public SupplierReadOnly() throws BOException, RemoteException {
	}

	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {

		// Each search casts this result to ISupplierReadOnlyDAO, so another IDbDAO type fails with
		// ClassCastException.
		return SupplierReadOnlyDAOHome.create();

	}

	/**
	 * Searches suppliers by code or name within the organisational unit orgu. Code and name each
	 * take their own search type.
	 */
	public RecordBlock searchByCodeOrName(String supplierCode, int codeSearchType, String supplierName, int nameSearchType, BigDecimal orgu, int start, int blockSize) throws BOException, RemoteException {

		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			// create an instance of the transaction context
			transactionContext = TransactionContextHome.create(this);

			// and begin the transaction(s)
			transactionContext.begin(this.getClass().getName());

			// then invoke the db-dao using the transaction context and return
			// the (Record Block) results
			ISupplierReadOnlyDAO dao = (ISupplierReadOnlyDAO) getDAO();

			// orgu is passed through unchanged, so a null value reaches the DAO as is.
			block = (RecordBlock) dao.searchByCodeOrName(transactionContext, supplierCode, codeSearchType, supplierName, nameSearchType,
					orgu, start, blockSize);

			// and commit the transaction(s)
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierReadOnlyDAO", ce);
			}
			throw new BOException("Could not get an instance of ISupplierReadOnlyDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by code due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by code due to an error in the persistence layer", de);
		} finally {
			// This runs on every path, including after a successful commit. A rollback failure is
			// only logged, so it never replaces the BOException in flight or discards a fetched
			// block.
			try {
				// Null only when TransactionContextHome.create failed, in which case nothing was
				// begun.
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		// Null when the DAO produced no block.
		return block;
	}

	/**
	 * Searches suppliers by code or name without restricting to an organisational unit.
	 * 
	 * @param supplierCode the supplier code
	 * @param codeSearchType the search type for the code
	 * @param supplierName the supplier name
	 * @param nameSearchType the search type for the name
	 * @param start the start record
	 * @param blockSize the block size
	 * @return the record block
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByCodeOrNameNoOrgu(String supplierCode, int codeSearchType, String supplierName, int nameSearchType, int start,
			int blockSize) throws BOException, RemoteException {

		// This has the same begin, query, commit and rollback sequence as searchByCodeOrName,
		// without the orgu restriction.
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			// create an instance of the transaction context
			transactionContext = TransactionContextHome.create(this);

			// and begin the transaction(s)
			transactionContext.begin(this.getClass().getName());

			// then invoke the db-dao using the transaction context and return
			// the (Record Block) results
			ISupplierReadOnlyDAO dao = (ISupplierReadOnlyDAO) getDAO();

			// Code and name keep separate search types here.
			block = (RecordBlock) dao.searchByCodeOrNameNoOrgu(transactionContext, supplierCode, codeSearchType, supplierName, nameSearchType,
					start, blockSize);

			// and commit the transaction(s)
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierReadOnlyDAO", ce);
			}
			throw new BOException("Could not get an instance of ISupplierReadOnlyDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by code due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by code due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		return block;

	}

	/** {@inheritDoc} */
	public RecordBlock searchByCodeOrNameAndStatus(String supplierCode, String supplierName, int supplierStatus, int searchType, int start,
			int blockSize) throws BOException, RemoteException {

		// Unlike the two searches above, this one takes one search type for code and name
		// together.
		ITransactionContext transactionContext = null;
		RecordBlock recordBlock = null;
		try {
			// create an instance of the transaction context
			transactionContext = TransactionContextHome.create(this);

			// and begin the transaction(s)
			transactionContext.begin(this.getClass().getName());

			ISupplierReadOnlyDAO dao = (ISupplierReadOnlyDAO) getDAO();

			// The same searchType is passed for both code and name. The status goes to the DAO
			// unchanged.
			recordBlock = dao.searchByCodeOrNameAndStatus(transactionContext, supplierCode, searchType, supplierName, searchType, supplierStatus,
					start, blockSize);

			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierReadOnlyDAO", ce);
			}
			throw new BOException("Could not get an instance of ISupplierReadOnlyDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find supplier data due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find supplier data due to an error in the persistence layer", de);
		} finally {
			try {
				// Rollback follows commit as well as errors. Its failure is only logged.
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		return recordBlock;
	}

	/** {@inheritDoc} */
	public RecordBlock searchByCodeOrNameAndType(String supplierCode, String supplierName, int supplierType, int searchType, int start,
			int blockSize) throws BOException, RemoteException {

		// This mirrors the status search, with a supplier type in place of the status.
		ITransactionContext transactionContext = null;
		RecordBlock recordBlock = null;
		try {

			// create an instance of the transaction context
			transactionContext = TransactionContextHome.create(this);

			// and begin the transaction(s)
			transactionContext.begin(this.getClass().getName());

			ISupplierReadOnlyDAO dao = (ISupplierReadOnlyDAO) getDAO();

			// One searchType is used for both code and name.
			recordBlock = dao.searchByCodeOrNameAndType(transactionContext, supplierCode, searchType, supplierName, searchType, supplierType,
					start, blockSize);

			// and commit the transaction(s)
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierReadOnlyDAO", ce);
			}
			throw new BOException("Could not get an instance of ISupplierReadOnlyDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find supplier data due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find supplier data due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		return recordBlock;
	}

	/**
	 * Searches suppliers by code or name, restricted to a status and a type.
	 * 
	 * @param supplierCode the supplier code
	 * @param supplierName the supplier name
	 * @param supplierStatus the supplier status
	 * @param supplierType the supplier type
	 * @param searchType the search type for code and name
	 * @param start the start record
	 * @param blockSize the block size
	 * @return the record block
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByCodeOrNameAndStatusAndType(String supplierCode, String supplierName, int supplierStatus, int supplierType,
			int searchType, int start, int blockSize) throws BOException, RemoteException {

		// Status and type restrictions apply together, and one searchType covers both code and
		// name.
		ITransactionContext transactionContext = null;
		RecordBlock recordBlock = null;
		try {

			// create an instance of the transaction context
			transactionContext = TransactionContextHome.create(this);

			// and begin the transaction(s)
			transactionContext.begin(this.getClass().getName());

			ISupplierReadOnlyDAO dao = (ISupplierReadOnlyDAO) getDAO();

			// The same searchType is passed for both code and name.
			recordBlock = dao.searchByCodeOrNameAndStatusAndType(transactionContext, supplierCode, searchType, supplierName, searchType,
					supplierStatus, supplierType, start, blockSize);

			// and commit the transaction(s)
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierReadOnlyDAO", ce);
			}
			throw new BOException("Could not get an instance of ISupplierReadOnlyDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find supplier data due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find supplier data due to an error in the persistence layer", de);
		} finally {
			try {
				// Rollback follows commit as well as errors. Its failure is only logged.
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		return recordBlock;
	}
}
