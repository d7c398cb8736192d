/*
 * Fetches a paged block of purchase-order product records through IPurchaseOrdersDAO after turning
 * report parameters into From, To and all-flag filter values. The findProducts overload without a
 * context opens a transaction, delegates to the overload that takes one, commits, and then rolls
 * back in a finally step. Callers that already hold a transaction call the second overload
 * directly. Both methods log persistence configuration and persistence failures and rethrow them
 * as BOException.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.IPurchaseOrdersDAO;
import com.cytelin.v21.star.persistence.reports.PurchaseOrdersDAOHome;

import java.rmi.RemoteException;

public class PurchaseOrders extends DataBusinessObject implements IPurchaseOrders {

	/**
	 * Default constructor
	 * @throws RemoteException 
	 * @throws BOException 
	 */
	protected PurchaseOrders() throws BOException, RemoteException {
		super();
	}

	/**
	 * Returns a new DAO from PurchaseOrdersDAOHome on each call; the find methods below get their
	 * DAO from that home directly instead of through this method.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return PurchaseOrdersDAOHome.create();
	}

	public RecordBlock findProducts(PurchaseOrdersParameters params, int start, int blockSize) throws BOException, RemoteException {
		if (params == null) {
			throw new IllegalArgumentException("parameters cannot be null");
		}

		ITransactionContext transactionContext = null;
		RecordBlock block = null;    	
		try {
			// The context is created for this object and begun under the runtime class name;
			// commit is reached only if the delegated fetch returns without throwing.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			block = this.findProducts(transactionContext, params, start, blockSize);
			transactionContext.commit();
			
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPurchaseOrdersDAO", ce);
			}

			throw new BOException("Could not get an instance of IPurchaseOrdersDAO", ce);

		} catch (PersistenceException de) {

			if (log.isErrorEnabled()) {
				log.error("Could not find by PurchaseOrders listName due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by PurchaseOrders listName due to an error in the persistence layer", de);
		}
		finally {
			// Runs on every exit path, including after commit and when a BOException from the
			// overload propagates; a rollback failure is only logged, so it never replaces the
			// returned block or the exception already in flight.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			}
			catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}

	/**
	 * Allows a caller to pass in an existing transaction context
	 * 
	 * @param transactionContext the transaction context for the call
	 * @param params the report parameters, not null
	 * @param start index of the first record to fetch
	 * @param blockSize number of records to fetch
	 * @return The requested RecordBlock
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock findProducts(ITransactionContext transactionContext, 
			PurchaseOrdersParameters params, int start, int blockSize) throws BOException, RemoteException {
		// Checked here as well because this overload is public and can be called without going
		// through the one above.
		if (params== null) {
			throw new IllegalArgumentException("parameters cannot be null");
		}
		
		RecordBlock block = null;
		
		PrimaryKey storeKey = params.getStoreKey();
		PrimaryKey companyKey = params.getCompanyKey();

		// Each range becomes a From, To and all flag. Null or blank on both ends sets the flag to
		// 1 and leaves both strings empty. A blank To with a given From copies From into To, so
		// "100" and "" become "100" to "100" with the flag 0.
		String orderNoFrom = params.getOrderNumberFrom()==null ? "" : params.getOrderNumberFrom().trim();
		String orderNoTo = params.getOrderNumberTo()==null ? "" : params.getOrderNumberTo().trim();
		int orderNoAll = 0;
		if (orderNoFrom.equals("") && orderNoTo.equals("")) {
			orderNoAll = 1; 
		} else if (orderNoTo.equals("")) {
			orderNoTo = orderNoFrom;
		}

		String skuFrom = params.getSkuFrom()==null ? "" : params.getSkuFrom().trim();
		String skuTo = params.getSkuTo()==null ? "" : params.getSkuTo().trim();
		int skuAll = 0;
		if (skuFrom.equals("") && skuTo.equals("")) {
			skuAll = 1; 
		} else if (skuTo.equals("")) {
			skuTo = skuFrom;
		}
		
		String supplierFrom = params.getSuppCodeFrom()==null ? "" : params.getSuppCodeFrom().trim();
		String supplierTo = params.getSuppCodeTo()==null ? "" : params.getSuppCodeTo().trim();
		int supplierAll = 0;
		if (supplierFrom.equals("") && supplierTo.equals("")) {
			supplierAll = 1; 
		} else if (supplierTo.equals("")) {
			supplierTo = supplierFrom;
		}

		// A supply type of 0 means no supply-type filter: supplyTypeAll becomes 1, while the
		// constant 0 is still passed.
		int supplyTypeConstant = params.getSupplyType();
		int supplyTypeAll = (params.getSupplyType()==0) ? 1 : 0;
		
		String dateFrom = "";
		String dateTo = "";
		int dateAll = 0;
		
		// Dates are trimmed without a null check, so both must be non-null. Both blank sets
		// dateAll to 1. A From with a blank To makes To equal From plus "9", so "0105" gives the
		// range "0105" to "01059". A blank From with a given To leaves From empty.
		if (params.getDateFrom().trim().equals("") && params.getDateTo().trim().equals("")) {
			dateAll = 1;
		} else {			
			if (!params.getDateFrom().trim().equals("")) {
				dateFrom = params.getDateFrom().trim();
				if (params.getDateTo().trim().equals("")) {
					dateTo = dateFrom + "9";
				}			
			}
			if (!params.getDateTo().trim().equals("")) {
				dateTo = params.getDateTo().trim();
			}
		}

		String status = params.getStatus();
		
		try {
			IPurchaseOrdersDAO dao = PurchaseOrdersDAOHome.create();			
			// Arguments are positional and must follow the DAO's parameter order; storeKey and
			// companyKey appear at several positions, and each From/To pair is followed by its all
			// flag.
			block = dao.fetchBySkuAndSupplierCode(transactionContext, 
					storeKey, companyKey, storeKey, companyKey,
					skuFrom, skuTo, skuAll,
					supplierFrom, supplierTo, supplierAll,
					supplyTypeConstant, supplyTypeAll,
					status,
					storeKey,
					orderNoFrom, orderNoTo, orderNoAll,
					dateFrom, dateTo, dateAll,
					start, blockSize);			
		} catch (PersistenceConfigException ce) {

			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPurchaseOrdersDAO", ce);
			}

			throw new BOException("Could not get an instance of IPurchaseOrdersDAO", ce);
		} catch (PersistenceException de) {

			if (log.isErrorEnabled()) {
				log.error("Could not find by PurchaseOrders due to an error in the persistence layer", de);
			}

			throw new BOException("Could not find by PurchaseOrders due to an error in the persistence layer", de);
		}

		return block;
	}
}
