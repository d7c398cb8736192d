/*
 * Denomination business object that searches denominations by name, or within one currency,
 * through the denomination DAO. Each search begins a transaction context under the class name,
 * makes one DAO call and commits. Rollback is attempted only when the DAO call fails with a
 * PersistenceException, before the error is logged and rethrown as BOException. A configuration
 * failure is rethrown without a rollback.
 */
package com.cytelin.v21.star.domain.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.currency.DenominationDAOHome;
import com.cytelin.v21.star.persistence.currency.IDenominationDAO;

import java.rmi.RemoteException;

/**
 * Business object for currency denominations.
 */
public class Denomination extends DataBusinessObject implements IDenomination
{
	protected Denomination() throws BOException, RemoteException {
		super();
	}
	
	
	/**
	 * Supplies the denomination DAO used by the inherited DataBusinessObject operations.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return DenominationDAOHome.create();
	}

	/**
	 * Retrieves the Denominations of the passed in search term.
	 */
	public RecordBlock searchByName(String name, int searchType, int start, int blockSize) throws BOException, RemoteException {

		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			// The context is bound to this object and named after the class; name, searchType,
			// start and blockSize go to the DAO unchanged, null name included.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());

			IDenominationDAO dao = DenominationDAOHome.create();
			block = dao.searchByName(transactionContext, name, searchType, start, blockSize);

			transactionContext.commit();
			
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IDenominationDAO", ce);
			}
			throw new BOException("Could not get an instance of IDenominationDAO", ce);
		} catch (PersistenceException de) {
			// The rollback runs first. If it fails, its error is only logged, so the BOException
			// thrown below still wraps the original persistence error.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch(PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
			if (log.isErrorEnabled()) {
				log.error("Could not search by currency code due to an error in the persistence layer", de);
			}
			throw new BOException("Could not search by currency code due to an error in the persistence layer", de);
			
		}
		return block;
	}
	
    /**
     * Searches the denominations that belong to the currency with key currencyID, applying the
     * search term and type and paging with start and blockSize.
     */
    public RecordBlock searchWithinCurrency(PrimaryKey currencyID, String search, int searchType, int start, int blockSize) throws BOException, RemoteException
	{
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
	    
		
			IDenominationDAO dao = DenominationDAOHome.create();
			block =  dao.searchWithinCurrency(transactionContext, currencyID, search, searchType, start, blockSize);
			
			// On success the transaction is committed and no rollback follows, unlike the
			// finally-block rollback in Currency and CurrencyRate.
			transactionContext.commit();
			
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IDenominationDAO", ce);
			}
			throw new BOException("Could not get an instance of IDenominationDAO", ce);
		} catch (PersistenceException de) {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch(PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
			if (log.isErrorEnabled()) {
				log.error("Could not search by currency code due to an error in the persistence layer", de);
			}
			throw new BOException("Could not search by currency code due to an error in the persistence layer", de);
			
		}
		return block;
	} 
}
