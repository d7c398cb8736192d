/*
 * Currency business object that reads currencies and their denominations through DAOs. Each public
 * lookup creates a transaction context bound to this object, begins it under the class name, calls
 * one DAO method and commits, then runs a rollback in a finally block and only logs the rollback
 * if it fails. Persistence and configuration errors are rethrown as BOException. Primary-key
 * lookups are extended so the returned CurrencyDTO also carries the name and value of the
 * currency's smallest denomination.
 */
package com.cytelin.v21.star.domain.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.currency.CurrencyDAOHome;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.currency.DenominationDAOHome;
import com.cytelin.v21.star.persistence.currency.DenominationDTO;
import com.cytelin.v21.star.persistence.currency.ICurrencyDAO;
import com.cytelin.v21.star.persistence.currency.IDenominationDAO;

import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * A collection of utility methods relating to currency and exchange rates.
 */
public class Currency extends DataBusinessObject implements ICurrency
{
	protected Currency() throws BOException, RemoteException {
		super();
	}
	
	private static Hashtable currencyCache = new Hashtable();
	
	/**
	 * Supplies the currency DAO for the inherited DataBusinessObject operations; a configuration
	 * problem surfaces as PersistenceConfigException.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return CurrencyDAOHome.create();
	}

	/**
	 * Overrides the primary-key lookup. The DTO returned by the superclass gets the currency's
	 * smallest denomination added, inside the same transaction context, before it is handed back.
	 */
	protected PersistenceEntity findByPrimaryKeyImpl(
			ITransactionContext transactionContext, IDbDAO dao, PrimaryKey key)
			throws PersistenceException {
		CurrencyDTO currencyDto = (CurrencyDTO)super.findByPrimaryKeyImpl(transactionContext, dao, key);
		// The primary key that identified the currency is reused to ask the denomination DAO for
		// its smallest denomination; a null result takes the else branch.
		DenominationDTO denominationDto = DenominationDAOHome.create().fetchSmallestForCurrency(transactionContext, key);
		if (denominationDto != null) {
			currencyDto.setSmallestName(denominationDto.getName());
			currencyDto.setSmallestValue(denominationDto.getValue());
		}
		else {
			// With no denomination, the name becomes an empty string and the value null, so the
			// DTO never keeps earlier values in these two fields.
			currencyDto.setSmallestName("");
			currencyDto.setSmallestValue(null);
		}
		return currencyDto;
	}

	/**
	 * Search for currencys by the code (i.e. symbol).
	 */
	public RecordBlock searchByCode(String code, int searchType, int start, int blockSize) throws BOException, RemoteException {

		// A null code is replaced by an empty string before it reaches the DAO, so the DAO never
		// receives null from this method.
		if(code==null){
			code = "";
		}
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			// The context is created for this object and begun under the class name. The DAO
			// search and the commit run inside it, and start and blockSize go to the DAO
			// unchanged.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());

			ICurrencyDAO dao = CurrencyDAOHome.create();
			block = dao.searchByCode(transactionContext, code, searchType, start, blockSize);

			transactionContext.commit();
			
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICurrencyDAO", ce);
			}
			throw new BOException("Could not get an instance of ICurrencyDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not search by currency code due to an error in the persistence layer", de);
			}
			throw new BOException("Could not search by currency code due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch(PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		return block;
	}

	/**
	 * Looks up one currency by code in its own transaction. Unlike searchByCode, errors are
	 * wrapped in BOException without being logged first, and the code goes to the DAO as given,
	 * null included.
	 */
	public CurrencyDTO findByCode(String code) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			ICurrencyDAO dao = CurrencyDAOHome.create();
			CurrencyDTO dto =  dao.fetchByCode(transactionContext, code);
			transactionContext.commit();
			
			return dto;
		} catch (PersistenceConfigException ce) {
			throw new BOException("Could not get an instance of ICurrencyDAO", ce);
		} catch (PersistenceException de) {
			throw new BOException("Could not find by currency code due to an error in the persistence layer", de);
		} finally {
			try{
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
	}

	/**
	 * @param currency
	 * @param start
	 * @param blockSize
	 * @return List of Denomination for the specified currency
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock fetchDenominations(CurrencyDTO currency, int start, int blockSize) throws BOException, RemoteException {

		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			IDenominationDAO dao = DenominationDAOHome.create();
			// The denominations are selected by the given currency's primary key, so currency must
			// be non-null; start and blockSize are passed straight to the DAO to page the results.
			block = dao.fetchByCurrency(transactionContext, currency.getPrimaryKey(), start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IDenominationDAO", ce);
			}
			throw new BOException("Could not get an instance of IDenominationDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not fetch by currency due to an error in the persistence layer", de);
			}
			throw new BOException("Could not fetch by currency due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch(PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}
}
