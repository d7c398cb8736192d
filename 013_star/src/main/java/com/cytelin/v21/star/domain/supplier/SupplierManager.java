package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.supplier.ISupplierDAO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDAOHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * Business object to act as a facade for the persistence layer for Supplier functionality.
 *
 */
public class SupplierManager extends DataBusinessObject implements ISupplierManager {
	/**
	 * Creates a new SupplierManager object.
	 */
	public SupplierManager() throws BOException, RemoteException {
		super();
	}

	/**
	 * Get an instance of ISupplierDAO.
	 *
	 * @return ISupplierDAO DAO instance
	 *
	 * @throws PersistenceConfigException Thrown if the DAO could not be retrieved correctly.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		// Every caller in this class casts the result to ISupplierDAO, so an override must return
		// that type. The pattern-based methods near the end of the class do not call this method.
		return SupplierDAOHome.create();
	}

	/**
	 * Fetch all suppliers with same organisational unit as passed from the database, in pages.
	 *
	 * @param ou an organizational unit
	 *
	 * @return Empty or populated RecordBlock.
	 */
	public RecordBlock fetchSuppliers(final PrimaryKey ou, int start, int blockSize)
			throws RemoteException, BOException {
		// This starts as null so the finally block can tell whether a context was ever created. If
		// TransactionContextHome.create throws, there is nothing to roll back.
		ITransactionContext transactionContext = null;
		RecordBlock recordBlock = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			// The transaction is named after the runtime class, so a subclass appears under its
			// own name.
			transactionContext.begin(this.getClass().getName());
			// The DAO is obtained inside the try after begin. A PersistenceConfigException from
			// getDAO is therefore logged and wrapped, and the open context still reaches the
			// rollback in finally.
			ISupplierDAO dao = (ISupplierDAO) getDAO();
			recordBlock = dao.fetchSuppliers(transactionContext, ou, start, blockSize);

			// Commit comes before the return. The finally block still runs afterwards and calls
			// rollback on the committed context.
			transactionContext.commit();
			return recordBlock;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierDAO", ce);
			}

			// Configuration and persistence failures are both logged and rethrown as BOException
			// with the cause attached. Any other exception passes through unlogged after the
			// rollback in finally.
			throw new BOException("Could not get an instance of ISupplierDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find supplier data due to an error in the persistence layer", de);
			}

			throw new BOException("Could not find supplier data due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					// This is reached on every exit, success included, so rollback must be
					// harmless once commit has run. The same begin, call, commit and rollback
					// sequence is repeated in each explicit-transaction method below.
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				// A failed rollback is only logged. It never replaces the exception or result
				// already on its way out.
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
	}

	/**
	 * Fetch supplier with given supplier code in the organisational unit specified by the given PrimaryKey.
	 *
	 * @param ou a PrimaryKey of an organisational unit
	 * @param supplierCode a String containing code of a supplier
	 *
	 * @return SupplierDTO containing data of a Supplier
	 */
	public SupplierDTO fetchBySupplierCode(final PrimaryKey ou, final String supplierCode)
			throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		SupplierDTO supplierDTO = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISupplierDAO dao = (ISupplierDAO) getDAO();
			supplierDTO = dao.fetchBySupplierCode(transactionContext, ou, supplierCode);

			transactionContext.commit();
			return supplierDTO;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierDAO", ce);
			}

			throw new BOException("Could not get an instance of ISupplierDAO", ce);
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
	}

	/**
	 * Search for suppliers by supplier code.
	 *
	 * @param supplierOrguLinkId orgulinkId.
	 * @param supplierCode value being searched to match.
	 * @param supplierCodeSearchType how the supplierCode should match.
	 *
	 * @return Empty or populated RecordBlock.
	 */
	public RecordBlock searchBySupplierCode(final PrimaryKey supplierOrguLinkId, final String supplierCode,
			final int supplierCodeSearchType, int start, int blockSize)
			throws com.itellium.jack.bo.BOException, java.rmi.RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock recordBlock = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISupplierDAO dao = (ISupplierDAO) getDAO();
			recordBlock = dao.searchBySupplierCode(transactionContext, supplierOrguLinkId, supplierCode,
					supplierCodeSearchType, start, blockSize);

			transactionContext.commit();
			return recordBlock;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierDAO", ce);
			}

			throw new BOException("Could not get an instance of ISupplierDAO", ce);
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
	}

    /**
     * Search for suppliers by orgu link, supplier code and supplier name, returning all matches in one block.
     */
    public RecordBlock searchByCodeOrguAndDesc(final PrimaryKey supplierOrguLinkId, final String supplierCode,
    	    final String supplierName)
    	    throws com.itellium.jack.bo.BOException, java.rmi.RemoteException {
    	    ITransactionContext transactionContext = null;
    		RecordBlock rb = null;
    		try {
    	    	transactionContext = TransactionContextHome.create(this);
    	    	transactionContext.begin(this.getClass().getName());
    	    	ISupplierDAO dao = (ISupplierDAO) getDAO();
    	    	// Start 1 and block size -1 are passed instead of caller paging. fetchAllSuppliers
    	    	// passes the same pair to get every record in one block.
    	    	rb = dao.searchByCodeOrguAndDesc(transactionContext, supplierOrguLinkId, supplierCode, supplierName, 1, -1);
    		
        		transactionContext.commit();
        		return rb;
    		} catch (PersistenceConfigException ce) {
    			if (log.isErrorEnabled()) {
    				log.error("Could not get an instance of ISupplierDAO", ce);
    			}
    			
    			throw new BOException("Could not get an instance of ISupplierDAO", ce);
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
    }

	/**
	 * Fetch all suppliers without an organisational unit from the database.
	 *
	 * @return Empty or populated RecordBlock.
	 */
	public RecordBlock fetchSuppliersNoOrgu(int start, int blockSize)
			throws RemoteException, BOException {
		ITransactionContext transactionContext = null;
		RecordBlock recordBlock = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISupplierDAO dao = (ISupplierDAO) getDAO();
			recordBlock = dao.fetchSuppliersNoOrgu(transactionContext, start, blockSize);

			transactionContext.commit();
			return recordBlock;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierDAO", ce);
			}

			throw new BOException("Could not get an instance of ISupplierDAO", ce);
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
	}

	/**
	 * Fetch supplier with given supplier code without an organisational unit.
	 *
	 * @param supplierCode a String containing code of a supplier
	 *
	 * @return SupplierDTO containing data of a Supplier
	 */
	public SupplierDTO fetchBySupplierCodeNoOrgu(final String supplierCode)
			throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		SupplierDTO supplierDTO = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISupplierDAO dao = (ISupplierDAO) getDAO();
			supplierDTO = dao.fetchBySupplierCodeNoOrgu(transactionContext, supplierCode);

			transactionContext.commit();
			return supplierDTO;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierDAO", ce);
			}

			throw new BOException("Could not get an instance of ISupplierDAO", ce);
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
	}

	/**
	 * Fetch supplier identified by the given valc type and supplier code, without an organisational unit.
	 *
	 * @param supplierValcTypeId a PrimaryKey of the valc type of the supplier
	 * @param supplierCode a String containing code of a supplier
	 *
	 * @return SupplierDTO containing data of a Supplier
	 */
	public SupplierDTO fetchByValcIdAndCodeNoOrgu(final PrimaryKey supplierValcTypeId, final String supplierCode)
			throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		SupplierDTO supplierDTO = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISupplierDAO dao = (ISupplierDAO) getDAO();
			supplierDTO = dao.fetchByValcIdAndCodeNoOrgu(transactionContext, supplierValcTypeId, supplierCode);

			transactionContext.commit();
			return supplierDTO;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierDAO", ce);
			}

			throw new BOException("Could not get an instance of ISupplierDAO", ce);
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
	}

	/**
	 * Search for suppliers by supplier code without an organisational unit.
	 *
	 * @param supplierCode value being searched to match.
	 * @param supplierCodeSearchType how the supplierCode should match.
	 *
	 * @return Empty or populated RecordBlock.
	 */
	public RecordBlock searchBySupplierCodeNoOrgu(final String supplierCode,
			final int supplierCodeSearchType, int start, int blockSize)
			throws com.itellium.jack.bo.BOException, java.rmi.RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISupplierDAO dao = (ISupplierDAO) getDAO();
			block = dao.searchBySupplierCodeNoOrgu(transactionContext, supplierCode,
					supplierCodeSearchType, start, blockSize);

			transactionContext.commit();

			// Of the paged searches, only this one also checks domain.common.maxSearchResults. The
			// check runs after commit, so the query has already completed, and exceeding the limit
			// turns the result into a TooManyResultsException instead of a return.
			try {
				// The limit is looked up from configuration on each call.
				final int maxResults = ConfigManager.getInstance().getConfiguration()
						.getInteger("domain.common.maxSearchResults");
				// Only a block strictly larger than the limit is rejected: with maxResults 100,
				// 100 records pass and 101 throw. A null block or a null record list is returned
				// unchecked.
				if (block != null && block.getRecords() != null && block.getRecords().size() > maxResults) {
					throw new TooManyResultsException(maxResults, block.getRecords().size());
				}
			} catch (ConfigException ce) {
				// Unlike the persistence failures below, a configuration failure is wrapped
				// without being logged here.
				throw new BOException("Could not get configuration!", ce);
			}

			return block;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierDAO", ce);
			}

			throw new BOException("Could not get an instance of ISupplierDAO", ce);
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
	}

	/**
	 * Search for suppliers by supplierCode or supplierName.
	 *
	 * @param supplierCode value being searched to match.
	 * @param codeSearchType how the supplierCode should match.
	 * @param supplierName value being searched to match.
	 * @param nameSearchType how the supplierName should match.
	 *
	 * @return Empty or populated RecordBlock.
	 */
	public RecordBlock searchByCodeOrName(final String supplierCode, final int codeSearchType,
			final String supplierName, final int nameSearchType, int start, int blockSize)
			throws com.itellium.jack.bo.BOException, java.rmi.RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISupplierDAO dao = (ISupplierDAO) getDAO();
			block = dao.searchByCodeOrName(transactionContext, supplierCode,
					codeSearchType, supplierName, nameSearchType, start, blockSize);

			transactionContext.commit();
			return block;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierDAO", ce);
			}

			throw new BOException("Could not get an instance of ISupplierDAO", ce);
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
	}

	/**
	 * Search for suppliers by supplierCode or supplierName, and SupplierStatus.
	 *
	 * @param supplierCode value being searched to match.
	 * @param supplierName value being searched to match.
	 * @param supplierStatus the status of the supplier.
	 * @param searchType how both the supplierCode and the supplierName should match.
	 *
	 * @return Empty or populated RecordBlock.
	 */
	public RecordBlock searchByCodeOrNameAndStatus(final String supplierCode,
			final String supplierName, final PrimaryKey supplierStatus, int searchType, int start, int blockSize)
			throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock recordBlock = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISupplierDAO dao = (ISupplierDAO) getDAO();
			// The single searchType governs both the code match and the name match.
			recordBlock = dao.searchByCodeOrNameAndStatus(transactionContext, supplierCode,
					searchType, supplierName, searchType, supplierStatus, start, blockSize);
			transactionContext.commit();
			return recordBlock;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierDAO", ce);
			}

			throw new BOException("Could not get an instance of ISupplierDAO", ce);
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
	}

	/**
	 * Search for suppliers by supplierCode or supplierName, and using the supplierType constant.
	 *
	 * @param supplierCode value being searched to match.
	 * @param supplierName value being searched to match.
	 * @param supplierTypeValCodeConst constant that should match the supplierType.
	 * @param searchType how both the supplierCode and the supplierName should match.
	 *
	 * @return Empty or populated RecordBlock.
	 */
	public RecordBlock searchByCodeOrNameAndTypeConst(final String supplierCode,
			final String supplierName, final int supplierTypeValCodeConst, int searchType, int start, int blockSize)
			throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock recordBlock = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISupplierDAO dao = (ISupplierDAO) getDAO();
			// The int constant becomes a BigDecimal with the same exact value, so no rounding is
			// involved.
			BigDecimal supplierTypeConst = new BigDecimal(supplierTypeValCodeConst);
			recordBlock = dao.searchByCodeOrNameAndTypeConst(transactionContext, supplierCode,
					searchType, supplierName, searchType, supplierTypeConst, start, blockSize);
			transactionContext.commit();
			return recordBlock;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierDAO", ce);
			}

			throw new BOException("Could not get an instance of ISupplierDAO", ce);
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
	}

	/**
	 * Search for suppliers by supplierCode or supplierName, and SupplierStatus, and supplierType.
	 *
	 * @param supplierCode value being searched to match.
	 * @param supplierName value being searched to match.
	 * @param supplierStatus the status of the supplier.
	 * @param supplierType the type of supplier to match
	 * @param searchType how both the supplierCode and the supplierName should match.
	 *
	 * @return Empty or populated RecordBlock.
	 */
	public RecordBlock searchByCodeOrNameAndStatusAndType(final String supplierCode,
			final String supplierName, final PrimaryKey supplierStatus, final PrimaryKey supplierType,
			int searchType, int start, int blockSize)
			throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock recordBlock = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISupplierDAO dao = (ISupplierDAO) getDAO();
			// As in searchByCodeOrNameAndStatus, one searchType is passed for both code and name.
			recordBlock = dao.searchByCodeOrNameAndStatusAndType(transactionContext, supplierCode,
					searchType, supplierName, searchType, supplierStatus, supplierType, start, blockSize);
			transactionContext.commit();
			return recordBlock;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierDAO", ce);
			}

			throw new BOException("Could not get an instance of ISupplierDAO", ce);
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
	}

	/**
	 * Method fetchByPrimaryKey
	 *
	 * @param supplierKey
	 *
	 * @return returns SupplierDTO.
	 */
	public SupplierDTO fetchByPrimaryKey(final PrimaryKey supplierKey)
			throws BOException, RemoteException {
		// Transaction handling here is left to TransactionPattern, instead of the explicit begin,
		// commit and rollback used above.
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			@Override
			public Object invoke(ITransactionContext transaction) throws PersistenceException {
				// This goes to SupplierDAOHome directly rather than through getDAO, so an override
				// of getDAO does not reach the pattern-based methods.
				return SupplierDAOHome.create().fetchByPrimaryKey(transaction, supplierKey);
			}
		};

		// The cast relies on the DAO call returning a SupplierDTO or null.
		return (SupplierDTO) TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/**
	 * Method fetchPrefSuppByProdId
	 *
	 * @param prodId
	 *
	 * @return returns SupplierDTO.
	 */
	public SupplierDTO fetchPrefSuppByProdId(final PrimaryKey prodId)
			throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			@Override
			public Object invoke(ITransactionContext transaction) throws PersistenceException {
				return SupplierDAOHome.create().fetchPrefSuppByProdId(transaction, prodId);
			}
		};

		return (SupplierDTO) TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/**
	 * Method getMaxFutureDeliveryDate
	 *
	 * @param suppOrguLinkDTO
	 *
	 * @return returns Dates.infinity() if suppOrguLinkDTO or its deliveryMaximumDays is null
	 */
	public Date getMaxFutureDeliveryDate(SuppOrguLinkDTO suppOrguLinkDTO)
			throws BOException, RemoteException {

		// With no DTO, or no maximum day count, the result is Dates.infinity(), meaning delivery
		// dates have no upper limit.
		if (null != suppOrguLinkDTO && null != suppOrguLinkDTO.getDeliveryMaximumDays()) {
			final long maxDays = suppOrguLinkDTO.getDeliveryMaximumDays().longValue();
			// This adds whole 24-hour periods in milliseconds; for example, 7 days adds 7 *
			// 86,400,000 = 604,800,000 ms to now. The L suffixes keep the product in long
			// arithmetic. Across a daylight-saving change the local time of day shifts by an hour.
			// A count of zero gives the current time, and a negative count gives a date in the
			// past.
			final Date maxFutureDate = new Date(Dates.now().getTime() + (maxDays * 24L * 60L * 60L * 1000L));
			return maxFutureDate;
		}

		return Dates.infinity();
	}

	/**
	 * Fetch all suppliers in a single block.
	 */
	public RecordBlock fetchAllSuppliers() throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			@Override
			public Object invoke(ITransactionContext transaction) throws PersistenceException {
				// Start 1 with block size -1 returns every supplier in one block, as the method
				// comment states.
				return SupplierDAOHome.create().fetchAllSuppliers(transaction, 1, -1);
			}
		};

		return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
	}

}
