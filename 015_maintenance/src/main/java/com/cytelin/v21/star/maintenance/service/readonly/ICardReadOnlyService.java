package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * @interface ICardReadOnlyService
 */

public interface ICardReadOnlyService {

	/**
	 * searches cards by card pan, surname of owner, customer account number
	 * @param cardNumber the card number
	 * @param cardNumberSearchType the card number search type
	 * @param surname the surname of card owner
	 * @param surnameSearchType the surname search type
	 * @param accountNumber the customer account number
	 * @param startRecord the recordnumber to start fetching from
	 * @param blockSize the size of the records to fetch
	 * @return the recordblock of CardReadOnlyDTO's
	 * @throws BOException if the search operation failed
	 * @throws RemoteException if communication failed
	 */
	RecordBlock searchByCardNumberSurnameAndCustomerAccount(String cardNumber, int cardNumberSearchType, String surname,
	                                                        int surnameSearchType, String accountNumber, int startRecord,
	                                                        int blockSize) throws BOException, RemoteException;

}
