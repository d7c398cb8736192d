/*
 * Currency-rate business object that reads exchange rates through the currency-rate DAO. Each
 * public method opens a transaction context for this object, begins it under the class name, does
 * its DAO work and commits, then rolls back in a finally block and logs a failed rollback. The
 * base-currency search adds a second step: for each rate row found, it reads the rate history of
 * the target currency and copies onto that row the buy and sell rates in effect on the given date.
 * Persistence and configuration errors become BOException.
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
import com.cytelin.v21.star.persistence.currency.CurrencyRateDAOHome;
import com.cytelin.v21.star.persistence.currency.CurrencyRateDTO;
import com.cytelin.v21.star.persistence.currency.ICurrencyRateDAO;

import java.rmi.RemoteException;
import java.sql.Date;
import java.util.Iterator;

/**
 * A collection of utility methods relating to currency and exchange rates.
 */
public class CurrencyRate extends DataBusinessObject implements ICurrencyRate {
	
	protected CurrencyRate() throws BOException, RemoteException {
		super();
	}
	
	
	/**
	 * Supplies the currency-rate DAO used by the inherited DataBusinessObject operations.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return CurrencyRateDAOHome.create();
	}

	/**
	 * Search for currency rates against the given base currency.
	 */
	public RecordBlock searchByBaseCurrency(String baseCurrencyCode, String search, int searchType, Date currentDate, int start, int blockSize) throws BOException, RemoteException {

		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());

			ICurrencyRateDAO dao = CurrencyRateDAOHome.create();
			// The search term and search type are passed to the DAO twice, filling both of its
			// term and type argument pairs; start and blockSize page the base-currency rows.
			block = dao.searchByBaseCurrency(transactionContext, baseCurrencyCode, search, searchType, search, searchType, start, blockSize);
			
			
			
			//Calculate the current rate
			Iterator iterator = block.getRecords().iterator();
			// Each row of the page is updated in place, so the block returned to the caller
			// carries the rates chosen for currentDate rather than those the search read.
			while(iterator.hasNext()){
				CurrencyRateDTO currencyRateDTO = (CurrencyRateDTO)iterator.next();
				// One extra DAO query per row reads the target currency's rate history, with start
				// 1 and block size -1, in the same transaction as the search.
				RecordBlock rateBlock = dao.fetchByLegalTender(transactionContext, currencyRateDTO.getToCurrencyKey(), 1, -1);
				java.util.Iterator rateIterator = rateBlock.getRecords().iterator();
				// Because lastDate starts null, the first qualifying row is always taken. If no
				// row starts on or before currentDate, the search's own buy and sell rates are
				// kept.
				java.util.Date lastDate = null;
				while (rateIterator.hasNext()) {
					CurrencyRateDTO rateDTO = (CurrencyRateDTO)rateIterator.next();
					
					// lastDate holds the start date of the row taken so far: a row starting on or
					// before currentDate and later than lastDate replaces it, whatever the DAO order.
					// For example, rows from days 1, 10 and 20 with currentDate day 15 end on day 10's rates.
					if(!rateDTO.getFromDate().after(currentDate)
							&& (lastDate == null || rateDTO.getFromDate().after(lastDate))){
						lastDate = rateDTO.getFromDate();
						currencyRateDTO.setBuyRate(rateDTO.getBuyRate());
						currencyRateDTO.setSellRate(rateDTO.getSellRate());
					}
				}
				
			}
			
			// Commit happens only after every row has been updated. A failure in any history query
			// skips it, and the finally block rolls back.
			transactionContext.commit();
			
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICurrencyRateDAO", ce);
			}
			throw new BOException("Could not get an instance of ICurrencyRateDAO", ce);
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
	 * Pages the rate rows for one legal tender key in a single transaction, with the same logging,
	 * wrapping and finally-block rollback as the search.
	 */
	public RecordBlock fetchByLegalTender(PrimaryKey legalTenderId, int start, int blockSize) throws BOException, RemoteException {

		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());

			ICurrencyRateDAO dao = CurrencyRateDAOHome.create();
			block = dao.fetchByLegalTender(transactionContext, legalTenderId, start, blockSize);
			
			transactionContext.commit();
			
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICurrencyRateDAO", ce);
			}
			throw new BOException("Could not get an instance of ICurrencyRateDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not fetch by currency rate due to an error in the persistence layer", de);
			}
			throw new BOException("Could not fetch by currency rate due to an error in the persistence layer", de);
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
