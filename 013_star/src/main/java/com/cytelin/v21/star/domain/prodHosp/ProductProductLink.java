/*
 * Implements the product link lookups as a data business object. Each finder opens a transaction
 * context labelled with the class name, asks a newly created link DAO for one page of records,
 * commits and returns the block. Configuration and persistence failures are logged and rethrown as
 * BOException. A finally block then calls rollback on any context that was created.
 */
package com.cytelin.v21.star.domain.prodHosp;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.prodHosp.IProductProductLinkDAO;
import com.cytelin.v21.star.persistence.prodHosp.ProductProductLinkDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Productproductlink business object implementation
 */
public class ProductProductLink extends DataBusinessObject implements
		IProductProductLink {

	protected ProductProductLink() throws BOException, RemoteException {
		super();
	}

	/**
	 * Supplies the link DAO to the DataBusinessObject base class; the finders below create their
	 * own DAO through the same home.
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return ProductProductLinkDAOHome.create();
	}

	public RecordBlock findByProductId(PrimaryKey productId,
			int startingposition, int blocksize) throws BOException,
			RemoteException {
		// tc stays null until TransactionContextHome.create succeeds, and the finally block uses
		// that null to skip rollback when no context exists.
		ITransactionContext tc = null;
		RecordBlock dto = null;

		try {
			tc = TransactionContextHome.create(this);
			tc.begin(this.getClass().getName());

			IProductProductLinkDAO dao = ProductProductLinkDAOHome.create();
			dto = dao.fetchByProductId(tc, productId, startingposition,
					blocksize);
			// Commit runs before the return, but the finally block still executes afterwards and
			// calls rollback on the same context.
			tc.commit();
			return dto;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IStockTakeDAO", ce);
			}
			throw new BOException("Could not get an instance of IStockTakeDAO",
					ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error(
						"Could not find by validation type code due to an error in the persistence layer",
						de);
			}
			throw new BOException(
					"Could not find by validation type code due to an error in the persistence layer",
					de);
		} finally {
			// A rollback failure is only logged, so it neither hides an exception already being
			// thrown nor replaces the block being returned.
			try {
				if (tc != null) {
					tc.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",
						pe2);
			}
		}
	}

	public RecordBlock findByProductIdProductTypeConst(PrimaryKey productId,
			BigDecimal typeConst, int startingposition, int blocksize)
			throws BOException, RemoteException {
		ITransactionContext tc = null;
		RecordBlock dto = null;

		try {
			tc = TransactionContextHome.create(this);
			tc.begin(this.getClass().getName());

			// Same sequence as findByProductId, except that the DAO query also filters on
			// typeConst.
			IProductProductLinkDAO dao = ProductProductLinkDAOHome.create();
			dto = dao.fetchByProductIdProductType(tc, productId, typeConst,
					startingposition, blocksize);
			tc.commit();
			return dto;

		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IStockTakeDAO", ce);
			}
			throw new BOException("Could not get an instance of IStockTakeDAO",
					ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error(
						"Could not find by validation type code due to an error in the persistence layer",
						de);
			}
			throw new BOException(
					"Could not find by validation type code due to an error in the persistence layer",
					de);
		} finally {
			try {
				if (tc != null) {
					tc.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",
						pe2);
			}
		}
	}
}
