/*
 * Product history lookups and bulk saves. Public methods that take no context wrap their work in a
 * TransactionContextPatternBody and hand it to TransactionPattern.invokeTransactionPattern, which
 * supplies the context passed to invoke. The overloads that take a context, and saveHistories, run
 * inside a transaction that the caller already owns. The date-range queries pass 1 and -1 to the
 * DAO as the paging arguments.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.ProductHistoryDAOHome;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class ProductHistory extends DataBusinessObject implements IProductHistory
{

	/**
	 * Default constructor.
	 */
	protected ProductHistory()
	throws BOException, RemoteException {
	}
	
	/**
	 * Returns the ProductHistory DAO.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return ProductHistoryDAOHome.create();
	}

	public RecordBlock fetchByDateRangeAndStatus(final PrimaryKey orgUnit, final Date fromDate, final Date toDate, final int actionConstant)
	throws BOException, RemoteException {
			RecordBlock block = null;
        ITransactionPatternBody txnBody =
            new TransactionContextPatternBody(this) {
                public Object invoke(ITransactionContext transactionContext)
                         throws BOException, RemoteException {
                    // The body creates a new ProductHistory and calls the overload that takes a
                    // context. That overload's DAO call therefore runs in the pattern's
                    // transaction.
                    return ProductHistoryHome.create().fetchByDateRangeAndStatus(transactionContext, orgUnit, fromDate, toDate, actionConstant);
                }
            };
        // The cast holds because the body's only return value is the RecordBlock from that
        // overload.
        block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
        return block;
    }

	public RecordBlock fetchByDateRangeAndStatus(ITransactionContext transactionContext, PrimaryKey orgUnit, Date fromDate, Date toDate, int actionType) throws BOException {
		
		RecordBlock results = null;
		try {
			// Paging is fixed at 1 and -1 here, so callers of this overload get no paging control.
			results = ProductHistoryDAOHome.create().fetchByDateRangeAndStatus(transactionContext, orgUnit, fromDate, toDate, actionType, 1, -1);
			
		} catch (PersistenceException e) {
			// Only PersistenceException is wrapped here; a BOException from DAO creation passes
			// through as is.
			throw new BOException("Error retrieving product history records", e);
		}
		return results;
	}

	public RecordBlock fetchPreferredSupplierChanges(final Date fromDate, final Date toDate, final IOrganisationalUnitBE orgu)
			throws BOException, RemoteException {
	
        ITransactionPatternBody txnBody =
            new TransactionContextPatternBody(this) {
                public Object invoke(ITransactionContext transactionContext)
                         throws BOException, PersistenceException {
                    // orgu and its company must both be non-null, because both primary keys are
                    // read inside the pattern body while the transaction is open.
                    return ProductHistoryDAOHome.create().fetchPreferredSupplierChanges(transactionContext, orgu.getPrimaryKey(), orgu.getCompany().getPrimaryKey(),
                    		fromDate, toDate, 1, -1);
                }
            };
        return (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
	}
	
	public void saveHistories(ITransactionContext transactionContext, Collection historyCol)
			throws BOException, RemoteException {
		
		try {
			
			// historyCol must be non-null and hold only ProductHistoryDTO elements; any other
			// element fails the cast below.
			Iterator historyIt = historyCol.iterator();
			while (historyIt.hasNext()) {
				// A new DAO is created for each element, and each record is created in the
				// caller's transaction. If a later insert fails, nothing here undoes the earlier
				// ones; that is left to whoever controls the context.
				ProductHistoryDAOHome.create().create(transactionContext, (ProductHistoryDTO)historyIt.next());
			}
		}
		catch (PersistenceConfigException pe) {
			throw new BOException("Could not get an instance of the DAO", pe);
		}
		catch (PersistenceException pe) {
			throw new BOException("Could not get an instance of the DAO", pe);
		}
	}
}
