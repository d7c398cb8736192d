/*
 * Read-only service with four date-range fetches of DwCustAccount records for an account number,
 * narrowed further by card number, line type, both, or neither. Each method obtains an
 * IDwCustAccountReadOnly from DwCustAccountReadOnlyHome.create, forwards its arguments in the same
 * order with the start record and block size, and returns the domain object's RecordBlock. All
 * four follow one pattern: debug logging of every returned DwCustAccountReadOnlyDTO, a BOException
 * wrapped in a new BOException carrying the original as cause, and a RemoteException logged and
 * rethrown unchanged.
 */
package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.readonly.DwCustAccountReadOnlyHome;
import com.cytelin.v21.star.domain.readonly.IDwCustAccountReadOnly;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.readonly.DwCustAccountReadOnlyDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * @class DwCustAccountReadOnlyService
 */
public class DwCustAccountReadOnlyService extends BusinessObject implements IDwCustAccountReadOnlyService {

	/**
	 * Constructor
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected DwCustAccountReadOnlyService() throws BOException, RemoteException {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.star.maintenance.service.readonly.IDwCustAccountReadOnlyService#fetchByAccountNumberAndLineTypeBetweenDates(java.lang.String, java.lang.String, com.cytelin.v21.star.framework.common.util.DateOnly, com.cytelin.v21.star.framework.common.util.DateOnly, int, int)
	 */
	public RecordBlock fetchByAccountNumberAndLineTypeBetweenDates(String accountNumber, String lineType,
			DateOnly fromDate, DateOnly toDate, int startRecord, int blockSize) throws BOException, RemoteException {
		RecordBlock records = null;
		try {
			// A domain object is fetched on each call, so nothing is held on this service between
			// fetches.
			IDwCustAccountReadOnly dwCustAccount = DwCustAccountReadOnlyHome.create();
			records =
					dwCustAccount.fetchByAccountNumberAndLineTypeBetweenDates(accountNumber, lineType, fromDate,
							toDate, startRecord, blockSize);
			// Each record is cast to DwCustAccountReadOnlyDTO while logging, so the block must
			// contain only that type; with debug off the block is returned without being walked.
			if (log.isDebugEnabled()) {
				Iterator i = records.getRecords().iterator();
				while (i.hasNext()) {
					DwCustAccountReadOnlyDTO dto = (DwCustAccountReadOnlyDTO) i.next();
					log.debug("dto: " + dto);
				}
			}
			return records;
		} catch (BOException boe) {
			// The original BOException is logged with its stack, then wrapped, so the caller
			// receives the new message with the original kept as cause.
			log.error("Error doing fetchAll for DwCustAccounts", boe);
			throw new BOException("Error fetching all DwCustAccounts", boe);
		} catch (RemoteException re) {
			log.error("Error fetching all DwCustAccounts", re);
			// The RemoteException object itself is rethrown, keeping its type and stack for the
			// caller.
			throw re;
		}

	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.star.maintenance.service.readonly.IDwCustAccountReadOnlyService#fetchByAccountNumberAndCardNumberBetweenDates(java.lang.String, java.lang.String, com.cytelin.v21.star.framework.common.util.DateOnly, com.cytelin.v21.star.framework.common.util.DateOnly, int, int)
	 */
	public RecordBlock fetchByAccountNumberAndCardNumberBetweenDates(String accountNumber, String cardNumber,
			DateOnly fromDate, DateOnly toDate, int startRecord, int blockSize) throws BOException, RemoteException {
		// Same flow as the line-type fetch, but the second filter is the card number instead of
		// the line type.
		RecordBlock records = null;
		try {
			IDwCustAccountReadOnly dwCustAccount = DwCustAccountReadOnlyHome.create();
			records =
					dwCustAccount.fetchByAccountNumberAndCardNumberBetweenDates(accountNumber, cardNumber, fromDate,
							toDate, startRecord, blockSize);
			if (log.isDebugEnabled()) {
				Iterator i = records.getRecords().iterator();
				while (i.hasNext()) {
					DwCustAccountReadOnlyDTO dto = (DwCustAccountReadOnlyDTO) i.next();
					log.debug("dto: " + dto);
				}
			}
			return records;
		} catch (BOException boe) {
			// The message text is shared by all four fetches here, so the stack trace is what
			// shows which one failed.
			log.error("Error doing fetchAll for DwCustAccounts", boe);
			throw new BOException("Error fetching all DwCustAccounts", boe);
		} catch (RemoteException re) {
			log.error("Error fetching all DwCustAccounts", re);
			throw re;
		}

	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.star.maintenance.service.readonly.IDwCustAccountReadOnlyService#fetchByAccountNumberBetweenDates(java.lang.String, com.cytelin.v21.star.framework.common.util.DateOnly, com.cytelin.v21.star.framework.common.util.DateOnly, int, int)
	 */
	public RecordBlock fetchByAccountNumberBetweenDates(String accountNumber, DateOnly fromDate, DateOnly toDate, int startRecord, int blockSize)
			throws BOException, RemoteException {
		// Filters on account number and date range only, with no card or line type; record
		// handling and error paths match the other fetches.
		RecordBlock records = null;
		try {
			IDwCustAccountReadOnly dwCustAccount = DwCustAccountReadOnlyHome.create();
			records =
					dwCustAccount.fetchByAccountNumberBetweenDates(accountNumber, fromDate, toDate, startRecord, blockSize);
			if (log.isDebugEnabled()) {
				Iterator i = records.getRecords().iterator();
				while (i.hasNext()) {
					DwCustAccountReadOnlyDTO dto = (DwCustAccountReadOnlyDTO) i.next();
					log.debug("dto: " + dto);
				}
			}
			return records;
		} catch (BOException boe) {
			log.error("Error doing fetchAll for DwCustAccounts", boe);
			throw new BOException("Error fetching all DwCustAccounts", boe);
		} catch (RemoteException re) {
			log.error("Error fetching all DwCustAccounts", re);
			throw re;
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.star.maintenance.service.readonly.IDwCustAccountReadOnlyService#fetchByAccountNumberCardNumberAndLineTypeBetweenDates(java.lang.String, java.lang.String, java.lang.String, com.cytelin.v21.star.framework.common.util.DateOnly, com.cytelin.v21.star.framework.common.util.DateOnly, int, int)
	 */
	public RecordBlock fetchByAccountNumberCardNumberAndLineTypeBetweenDates(String accountNumber, String cardNumber,
			String lineType, DateOnly fromDate, DateOnly toDate, int startRecord, int blockSize) throws BOException,
			RemoteException {
		// The narrowest of the four fetches, combining account number, card number and line type
		// with the date range.
		RecordBlock records = null;
		try {
			IDwCustAccountReadOnly dwCustAccount = DwCustAccountReadOnlyHome.create();
			records =
					dwCustAccount.fetchByAccountNumberCardNumberAndLineTypeBetweenDates(accountNumber, cardNumber, lineType, fromDate,
							toDate, startRecord, blockSize);
			if (log.isDebugEnabled()) {
				Iterator i = records.getRecords().iterator();
				while (i.hasNext()) {
					DwCustAccountReadOnlyDTO dto = (DwCustAccountReadOnlyDTO) i.next();
					log.debug("dto: " + dto);
				}
			}
			return records;
		} catch (BOException boe) {
			log.error("Error doing fetchAll for DwCustAccounts", boe);
			// As in the other fetches, the caller gets a new BOException whose cause is the domain
			// failure.
			throw new BOException("Error fetching all DwCustAccounts", boe);
		} catch (RemoteException re) {
			log.error("Error fetching all DwCustAccounts", re);
			throw re;
		}

	}

}
