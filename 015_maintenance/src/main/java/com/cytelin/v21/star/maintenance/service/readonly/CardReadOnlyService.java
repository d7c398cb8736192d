/*
 * Read-only card search service that hands the card number, surname, account number and paging
 * values to an ICardReadOnly from CardReadOnlyHome.create and returns its RecordBlock. Failures
 * are logged when error logging is enabled. A BOException is wrapped in a new BOException with the
 * original as cause, while a RemoteException is rethrown as is.
 */
package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.readonly.CardReadOnlyHome;
import com.cytelin.v21.star.domain.readonly.ICardReadOnly;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.readonly.CardReadOnlyDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * @class CardReadOnlyService
 */

public class CardReadOnlyService extends BusinessObject implements ICardReadOnlyService {

	protected CardReadOnlyService() throws BOException, RemoteException {
		super();
	}

	/**
	 * @see com.cytelin.v21.star.maintenance.service.readonly.ICardReadOnlyService#searchByCardNumberSurnameAndCustomerAccount(java.lang.String, int, java.lang.String, int, java.lang.String, int, int)
	 */
	public RecordBlock searchByCardNumberSurnameAndCustomerAccount(String cardNumber, int cardNumberSearchType,
	                                                               String surname, int surnameSearchType,
	                                                               String accountNumber, int startRecord,
	                                                               int blockSize) throws BOException, RemoteException {

		RecordBlock collection = null;
		try {
			ICardReadOnly card = CardReadOnlyHome.create();
			collection =
					card.searchByCardNumberSurnameAndCustomerAccount(cardNumber, cardNumberSearchType, surname,
					                                                 surnameSearchType, accountNumber, startRecord,
					                                                 blockSize);

			// With debug on, logs the card number, its search type and the record count, then each
			// CardReadOnlyDTO in the block; the cast requires the block to hold only that type.
			if (log.isDebugEnabled()) {
				log.debug("lowerRange=" + cardNumber + " lowerRangeSearchType=" + cardNumberSearchType + " collection=" +
				          collection.getSize());

				Iterator i = collection.getRecords().iterator();
				while (i.hasNext()) {
					CardReadOnlyDTO dto = (CardReadOnlyDTO) i.next();
					log.debug("dto=" + dto);
				}
			}

			return collection;

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching Card", boe);
			}
			// The new exception carries the message "Error searching Card" and keeps the original
			// BOException as its cause, so the underlying failure stays attached for the caller.
			throw new BOException("Error searching Card", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching Card", re);
			}
			// The same RemoteException object is rethrown, so callers can still tell a
			// communication failure apart from a BOException.
			throw re;
		}

	}

}
