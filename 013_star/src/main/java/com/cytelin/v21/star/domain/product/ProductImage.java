/*
 * Product image searches that return paged RecordBlocks. searchByFilename runs in its own
 * transaction context: it commits after the fetch and always calls rollback in its finally block,
 * where a rollback failure is only logged. searchByDatestamp calls the DAO with a null context.
 * Both methods turn DAO creation and persistence failures into BOException with the cause
 * attached.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.product.IProductImageDAO;
import com.cytelin.v21.star.persistence.product.ProductImageDAOHome;

import java.rmi.RemoteException;
import java.util.Date;

public class ProductImage extends BusinessObject implements IProductImage {

	/**
	 * Default constructor.
	 */
	public ProductImage()
		throws BOException, RemoteException {

	}

	/**
	 * <p>
	 * Retrieves images by file name.
	 */
	public RecordBlock searchByFilename(String filename, int startRecord, int blockSize) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			// If this throws, the context stays null and the finally block skips the rollback.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IProductImageDAO dao = ProductImageDAOHome.create();
			block = dao.searchByFilename(transactionContext, filename, startRecord, blockSize);
			// Rollback is still called in the finally block after this commit; block keeps the
			// fetched result either way.
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			throw new BOException("Could not get an instance of IProductImageDAO", ce);
		} catch (PersistenceException de) {
			throw new BOException("Could not find product image data due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					// Runs on every exit path; a failure here is logged and never replaces the
					// earlier exception or the return value.
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}
	
	/**
	 * <P>
	 * Retrieves images by datestamp, without a transaction context
	 */
	public RecordBlock searchByDatestamp(Date datestamp, int startRecord, int blockSize) throws BOException, RemoteException {
		RecordBlock block = null;
		try {
			IProductImageDAO dao = ProductImageDAOHome.create();
			// Passing null means this method begins, commits and rolls back nothing around the
			// search.
			block = dao.searchByDatestamp(null, datestamp, startRecord, blockSize);
		} catch (PersistenceConfigException ce) {
			throw new BOException("Could not get an instance of IProductImageDAO", ce);
		} catch (PersistenceException de) {
			throw new BOException("Could not find product image data due to an error in the persistence layer", de);
		}
		return block;
	}
}
