/*
 * Serves four paged lookups of price-update candidates, either barcodes or products, each with and
 * without a product-group filter, by delegating to IPriceUpdateDAO. Every method takes the
 * caller's transaction context and passes it straight through; none of them begins, commits or
 * rolls back a transaction, so the caller owns it. Each call builds its own DAO from
 * PriceUpdateDAOHome. Each one turns a DAO configuration failure or a persistence failure into a
 * logged BOException. Instances come from PriceUpdateHome because the constructor is protected.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.price.IPriceUpdateDAO;
import com.cytelin.v21.star.persistence.price.PriceUpdateDAOHome;

import java.rmi.RemoteException;
import java.util.Date;

public class PriceUpdate extends com.cytelin.v21.star.framework.domain.DataBusinessObject implements IPriceUpdate {

	/**
	 * Supplies the DAO for the DataBusinessObject base, built from the same PriceUpdateDAOHome
	 * that the fetch methods use.
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return PriceUpdateDAOHome.create();
	}

	/**
	 * Constructor made protected to ensure Home class is used for instantiation
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected PriceUpdate() throws BOException, RemoteException {
		super();
	}

	/**
	 * Returns one block of barcode records that match the date range, price code, control status,
	 * product group and price band. The start and blockSize values go to the DAO unchanged, so
	 * their paging meaning is set there.
	 */
	public RecordBlock fetchBarcodesForPriceUpdate(ITransactionContext transactionContext, Date dateFrom, Date dateTo, int priceCodeConstant, int priceControlStatus, String prodGroupFrom, PrimaryKey priceBandId, int start, int blockSize) throws BOException, RemoteException {

		RecordBlock block = null;

		try {
			// A new DAO is built on every call and nothing is cached on the instance, so
			// concurrent calls share no DAO state.
			IPriceUpdateDAO dao = PriceUpdateDAOHome.create();
			block = dao.fetchBarcodesForPriceUpdate(transactionContext, dateFrom, dateTo, priceCodeConstant, priceControlStatus, prodGroupFrom, priceBandId, start, blockSize);
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPriceUpdateDAO", ce);
			}
			// The cause is wrapped rather than dropped, so callers get only BOException or
			// RemoteException but can still reach the original persistence error.
			throw new BOException("Could not get an instance of IPriceUpdateDAO", ce);

		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not search PriceUpdate due to an error in the persistence layer", de);
			}
			throw new BOException("Could not search PriceUpdate due to an error in the persistence layer", de);
		}

		// This line is reached only if the DAO call returned, because both catch blocks rethrow.
		return block;

	}

	/**
	 * Has the same criteria, error handling and transaction rules as the barcode lookup, but asks
	 * the DAO for product records.
	 */
	public RecordBlock fetchProductsForPriceUpdate(ITransactionContext transactionContext, Date dateFrom, Date dateTo, int priceCodeConstant, int priceControlStatus, String prodGroupFrom, PrimaryKey priceBandId, int start, int blockSize) throws BOException, RemoteException {

		RecordBlock block = null;

		try {
			IPriceUpdateDAO dao = PriceUpdateDAOHome.create();
			block = dao.fetchProductsForPriceUpdate(transactionContext, dateFrom, dateTo, priceCodeConstant, priceControlStatus, prodGroupFrom, priceBandId, start, blockSize);
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPriceUpdateDAO", ce);
			}
			throw new BOException("Could not get an instance of IPriceUpdateDAO", ce);

		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not search PriceUpdate due to an error in the persistence layer", de);
			}
			throw new BOException("Could not search PriceUpdate due to an error in the persistence layer", de);
		}

		return block;

	}

	/**
	 * Has no prodGroupFrom parameter and calls a separate DAO method, so the product group is not
	 * passed to the query at all. Every other argument is forwarded as in the filtered version.
	 */
	public RecordBlock fetchBarcodesForPriceUpdateNoProductGroup(ITransactionContext transactionContext, Date dateFrom, Date dateTo, int priceCodeConstant, int priceControlStatus, PrimaryKey priceBandId, int start, int blockSize) throws BOException, RemoteException {

		RecordBlock block = null;

		try {
			IPriceUpdateDAO dao = PriceUpdateDAOHome.create();
			block = dao.fetchBarcodesForPriceUpdateNoProductGroup(transactionContext, dateFrom, dateTo, priceCodeConstant, priceControlStatus, priceBandId, start, blockSize);
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPriceUpdateDAO", ce);
			}
			throw new BOException("Could not get an instance of IPriceUpdateDAO", ce);

		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not search PriceUpdate due to an error in the persistence layer", de);
			}
			throw new BOException("Could not search PriceUpdate due to an error in the persistence layer", de);
		}

		return block;

	}

	/**
	 * Is the product-level version of the unfiltered lookup, with the same paging and error
	 * wrapping.
	 */
	public RecordBlock fetchProductsForPriceUpdateNoProductGroup(ITransactionContext transactionContext, Date dateFrom, Date dateTo, int priceCodeConstant, int priceControlStatus, PrimaryKey priceBandId, int start, int blockSize) throws BOException, RemoteException {

		RecordBlock block = null;

		try {
			IPriceUpdateDAO dao = PriceUpdateDAOHome.create();
			block = dao.fetchProductsForPriceUpdateNoProductGroup(transactionContext, dateFrom, dateTo, priceCodeConstant, priceControlStatus, priceBandId, start, blockSize);
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPriceUpdateDAO", ce);
			}
			throw new BOException("Could not get an instance of IPriceUpdateDAO", ce);

		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not search PriceUpdate due to an error in the persistence layer", de);
			}
			throw new BOException("Could not search PriceUpdate due to an error in the persistence layer", de);
		}

		return block;

	}

}
