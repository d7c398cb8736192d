/*
 * Declares a paged card search combining a card number and a surname, each with its own
 * search-type code, plus a customer account number. Results come back as a RecordBlock window
 * chosen by start and blockSize.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ICardReadOnlyDAO extends IDbDAO
{

	public RecordBlock searchByCardNumberSurnameAndCustomerAccount(ITransactionContext transactionContext, String cardNumber, int cardNumberSearchType, String surname, int surnameSearchType, String accountNumber, int start, int blockSize)
			throws PersistenceException;

}
