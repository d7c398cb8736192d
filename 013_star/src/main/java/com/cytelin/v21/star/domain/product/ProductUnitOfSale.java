/*
 * Business object for product units of sale that turns each request into one DAO call and turns
 * persistence failures into BOException. Most methods open a transaction context of their own,
 * begin it under this class's name, call one method of the product unit-of-sale DAO, commit, and
 * then call rollback in a finally block, where a rollback failure is only logged. The two methods
 * that take an ITransactionContext work inside the caller's transaction and never begin, commit or
 * roll back. fetchAll, fetchFullPackBE, fetchSplitPackBE and fetchAllUnits instead go through
 * TransactionPattern with an anonymous body that calls the unit-of-sale DAO.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDAOHome;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.product.UnitOfSaleDAOHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

/**
 * Implementation of the ProductUnitOfSale logic.
 */
public class ProductUnitOfSale extends DataBusinessObject implements IProductUnitOfSale {

	/**
	 * Default constructor for this business object type
	 * @throws RemoteException 
	 * @throws BOException 
	 */
	protected ProductUnitOfSale() throws BOException, RemoteException {}


	/**
	 * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		// Override of the DataBusinessObject hook, so the base class works against the product
		// unit-of-sale DAO; a PersistenceConfigException from the home passes straight to the
		// caller.
		return ProductUnitOfSaleDAOHome.create();
	}


	/**
	 * Return a record block of ProductUnitOfSale key entities, based on
	 * a product key.
	 * 
	 * @param transactionContext Transaction context to include this work in
	 * @param productKey Foreign key on ProductUnitOfSale table
	 * @param start Offset to fetch from
	 * @param blockSize How many records to fetch
	 * 
	 * @return RecordBlock corresponding to the chosen data
	 */
	public RecordBlock searchByProductKey(ITransactionContext transactionContext, PrimaryKey productKey, int start, int blockSize) throws BOException, RemoteException {
		// Stays null only when an exception leaves the method, so a normal return carries whatever
		// the DAO handed back.
		RecordBlock block = null;
	
		try {
			// This overload runs inside the caller's transaction: it neither begins, commits nor
			// rolls back, so the caller owns the context and must finish it. start and blockSize
			// go to the DAO unchanged, so start 40 with blockSize 20 asks for up to 20 records
			// from offset 40.
			block = ProductUnitOfSaleDAOHome.create().searchByProductKey(transactionContext, productKey, start, blockSize);
		}
		catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IProductUnitOfSaleDAO", ce);
			// Both checked persistence exceptions are logged and rethrown as BOException with the
			// original as cause, so neither reaches the caller directly.
			throw new BOException("Could not get an instance of IProductUnitOfSaleDAO", ce);
		}
		catch (PersistenceException de) {
			log.error("Could not search by ProductUnitOfSale productKey due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductUnitOfSale productKey due to an error in the persistence layer", de);
		}
		return block;
	}
	
	
	/**
	 * Return a record block of ProductUnitOfSale key entities, based on
	 * a product key.
	 * 
	 * @param productKey Foreign key on ProductUnitOfSale table
	 * @param start Offset to fetch from
	 * @param blockSize How many records to fetch
	 * 
	 *@return RecordBlock corresponding to the chosen data
	 */
	public RecordBlock searchByProductKey(PrimaryKey productKey, int start, int blockSize) throws BOException, RemoteException {
		// Null until TransactionContextHome.create succeeds; the finally block relies on this to
		// skip rollback when no context was ever created.
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		
		try {
			transactionContext = TransactionContextHome.create(this);
			// The context must be begun before any DAO work, under this class's fully qualified
			// name.
			transactionContext.begin(this.getClass().getName());
			// Delegates to the context-taking overload, which makes the DAO call and wraps its
			// failures as BOException; that BOException is not caught here, so the catches below
			// only see failures from creating, beginning or committing the context.
			block = searchByProductKey(transactionContext, productKey, start, blockSize); 
			transactionContext.commit();
		}
		catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IProductUnitOfSaleDAO", ce);
			throw new BOException("Could not get an instance of IProductUnitOfSaleDAO", ce);
		}
		catch (PersistenceException de) {
			log.error("Could not search by ProductUnitOfSale productKey due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductUnitOfSale productKey due to an error in the persistence layer", de);
		}
		finally {
			// Runs on every exit whenever a context was created, after a successful commit as well
			// as after a failure.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			}
			catch (PersistenceException pe2) {
				// A rollback failure is only logged, so it never replaces an exception already
				// leaving the method or discards a result about to be returned.
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}
	
	/**
	 * Finds a single unit of sale for a Product key.
	 * @param productKey
	 * @return unit of sale
	 * @throws BOException
	 * @throws RemoteException
	 */
	public ProductUnitOfSaleDTO findByProductKey(PrimaryKey productKey) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		ProductUnitOfSaleDTO productUnitOfSaleDTO = null;
		
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// Same own-transaction flow as searchByProductKey, but the DAO is called directly, so
			// the catches below also wrap DAO failures.
			productUnitOfSaleDTO = ProductUnitOfSaleDAOHome.create().findByProductKey(transactionContext, productKey);
			transactionContext.commit();
		}
		catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IProductUnitOfSaleDAO", ce);
			throw new BOException("Could not get an instance of IProductUnitOfSaleDAO", ce);
		}
		catch (PersistenceException de) {
			log.error("Could not search by ProductUnitOfSale productKey due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductUnitOfSale productKey due to an error in the persistence layer", de);
		}
		finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			}
			catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return productUnitOfSaleDTO;
	}
	
	
	/**
	 * Creates a product unit of sale in its own transaction.
	 */
	public ProductUnitOfSaleDTO create(ProductUnitOfSaleDTO dto) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		ProductUnitOfSaleDTO productUnitOfSaleDTO = null;
		
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// The DAO's create result is cast to ProductUnitOfSaleDTO and returned as is; a result
			// of another type would raise ClassCastException, which neither catch handles, though
			// the finally block still runs.
			productUnitOfSaleDTO = (ProductUnitOfSaleDTO) ProductUnitOfSaleDAOHome.create().create(transactionContext, dto);
			transactionContext.commit();
		}
		catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IProductUnitOfSaleDAO", ce);
			throw new BOException("Could not get an instance of IProductUnitOfSaleDAO", ce);
		}
		catch (PersistenceException de) {
			log.error("Could not search by ProductUnitOfSale productKey due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductUnitOfSale productKey due to an error in the persistence layer", de);
		}
		finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			}
			catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return productUnitOfSaleDTO;
	}
	
	
	/**
	 * Creates a product unit of sale within the given transaction context.
	 */
	public ProductUnitOfSaleDTO create(ITransactionContext tc, ProductUnitOfSaleDTO dto) throws BOException, RemoteException {
		ProductUnitOfSaleDTO productUnitOfSaleDTO = null;
		
		try {
			// Joins the caller's transaction tc, so the insert is committed or undone only when
			// the caller finishes tc; this lets the create be made atomic with other work in that
			// transaction.
			productUnitOfSaleDTO = (ProductUnitOfSaleDTO) ProductUnitOfSaleDAOHome.create().create(tc, dto);
		}
		catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IProductUnitOfSaleDAO", ce);
			throw new BOException("Could not get an instance of IProductUnitOfSaleDAO", ce);
		}
		catch (PersistenceException de) {
			log.error("Could not search by ProductUnitOfSale productKey due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductUnitOfSale productKey due to an error in the persistence layer", de);
		}
		return productUnitOfSaleDTO;
	}


	/**
	 * Updates a product unit of sale in a transaction of its own, committed before the DAO's
	 * result is returned.
	 */
	public ProductUnitOfSaleDTO update(ProductUnitOfSaleDTO dto) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		ProductUnitOfSaleDTO productUnitOfSaleDTO = null;
		
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// Same cast-and-return handling as create, applied to the DAO's update result.
			productUnitOfSaleDTO = (ProductUnitOfSaleDTO) ProductUnitOfSaleDAOHome.create().update(transactionContext, dto);
			transactionContext.commit();
		}
		catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IProductUnitOfSaleDAO", ce);
			throw new BOException("Could not get an instance of IProductUnitOfSaleDAO", ce);
		}
		catch (PersistenceException de) {
			log.error("Could not search by ProductUnitOfSale productKey due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductUnitOfSale productKey due to an error in the persistence layer", de);
		}
		finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			}
			catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return productUnitOfSaleDTO;
	}

	/**
	 * Looks up the split pack unit of sale for a product key through the same open, begin, call,
	 * commit and finally-rollback flow as the other single-row lookups.
	 */
	public ProductUnitOfSaleDTO fetchSplitPack(PrimaryKey productKey) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		ProductUnitOfSaleDTO productUnitOfSaleDTO = null;
		
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			productUnitOfSaleDTO = ProductUnitOfSaleDAOHome.create().fetchSplitPack(transactionContext, productKey);
			transactionContext.commit();
		}
		catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IProductUnitOfSaleDAO", ce);
			throw new BOException("Could not get an instance of IProductUnitOfSaleDAO", ce);
		}
		catch (PersistenceException de) {
			log.error("Could not search by ProductUnitOfSale unitOfMeasureKey due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductUnitOfSale unitOfMeasureKey due to an error in the persistence layer", de);
		}
		finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			}
			catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return productUnitOfSaleDTO;
	}
	
	/**
	 * Finds a product unit of sale for a product key and unit of measure key.
	 * @param productKey
	 * @param unitOfMeasureKey
	 * @return product unit of sale
	 * @throws BOException
	 * @throws RemoteException
	 */
	public ProductUnitOfSaleDTO findByProductKeyAndUnomID(PrimaryKey productKey, PrimaryKey unitOfMeasureKey) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		ProductUnitOfSaleDTO productUnitOfSaleDTO = null;
		
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// Both keys go to the DAO in one call inside the same transaction, so the lookup
			// matches on product and unit of measure together.
			productUnitOfSaleDTO = ProductUnitOfSaleDAOHome.create().findByProductKeyAndUnomID(transactionContext, productKey, unitOfMeasureKey);
			transactionContext.commit();
		}
		catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IProductUnitOfSaleDAO", ce);
			throw new BOException("Could not get an instance of IProductUnitOfSaleDAO", ce);
		}
		catch (PersistenceException de) {
			log.error("Could not search by ProductUnitOfSale unitOfMeasureKey due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductUnitOfSale unitOfMeasureKey due to an error in the persistence layer", de);
		}
		finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			}
			catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return productUnitOfSaleDTO;
	}
	
	/**
	 * Finds a product unit of sale for a product key and prodOrgu key.
	 * @param productKey
	 * @param prodOrguKey
	 * @return product unit of sale
	 * @throws BOException
	 * @throws RemoteException
	 */
	public ProductUnitOfSaleDTO findByProductKeyAndProdOrguID(PrimaryKey productKey, PrimaryKey prodOrguKey) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		ProductUnitOfSaleDTO productUnitOfSaleDTO = null;
		
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// Both keys go to the DAO in one call inside the same transaction, so the lookup
			// matches on product and prodOrgu key together.
			productUnitOfSaleDTO = ProductUnitOfSaleDAOHome.create().findByProductKeyAndProdOrguID(transactionContext, productKey, prodOrguKey);
			transactionContext.commit();
		}
		catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IProductUnitOfSaleDAO", ce);
			throw new BOException("Could not get an instance of IProductUnitOfSaleDAO", ce);
		}
		catch (PersistenceException de) {
			log.error("Could not search by ProductUnitOfSale prodOrguKey due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductUnitOfSale prodOrguKey due to an error in the persistence layer", de);
		}
		finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			}
			catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return productUnitOfSaleDTO;
	}
	
	/**
	 * Finds the units of sale for a product via the full pack lookup.
	 * @param product
	 * @return list of units of sale
	 * @throws BOException
	 * @throws RemoteException
	 */
	public Collection fetchAll(final IProduct product) throws BOException, RemoteException {
		RecordBlock block = null;
		// The anonymous body captures the final product parameter; it does not use the context
		// that invoke receives and calls the unit-of-sale DAO with the product only.
		ITransactionPatternBody txnBody = 
			new TransactionContextPatternBody(this) {
				public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
					return UnitOfSaleDAOHome.create().findFullPack(product);
				}};
		// There is no try block here, so whatever invokeTransactionPattern throws reaches the
		// caller; the result is cast to RecordBlock.
		block = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
		// A null block, a null record list or a list of size 0 all give a new empty Vector, so
		// callers can iterate without a null check; a block holding 3 records returns its own
		// record collection instead.
		if (block == null || block.getRecords() == null || block.getRecords().size() <= 0)
			return new Vector<IUnitOfSale>();
		return block.getRecords();
	}
	
	/**
	 * Finds the full pack unit of sale for a product.
	 * @param product
	 * @return full pack unit of sale
	 * @throws BOException
	 * @throws RemoteException
	 */
	public IUnitOfSale fetchFullPackBE(final IProduct product) throws BOException, RemoteException {
		SingleRecordBlock block = null;
		ITransactionPatternBody txnBody = 
			new TransactionContextPatternBody(this) {
				public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
					return UnitOfSaleDAOHome.create().findFullPack(product);
				}};
		// The same findFullPack result used by fetchAll is read here as a SingleRecordBlock, and
		// no try block guards the call.
		block = (SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
		// When the block holds no record the method returns null rather than throwing, so callers
		// must check for null.
		if (block.hasRecord())
			return (IUnitOfSale) block.getRecord();
		return null;
	}
	
	/**
	 * Finds the split pack unit of sale for a product.
	 * @param product
	 * @return split pack unit of sale
	 * @throws BOException
	 * @throws RemoteException
	 */
	public IUnitOfSale fetchSplitPackBE(final IProduct product) throws BOException, RemoteException {
		SingleRecordBlock block = null;
		ITransactionPatternBody txnBody = 
			new TransactionContextPatternBody(this) {
				public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
					// Mirrors fetchFullPackBE with the split pack lookup, returning null when no
					// record comes back.
					return UnitOfSaleDAOHome.create().findSplitPack(product);
				}};
		block = (SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
		if (block.hasRecord())
			return (IUnitOfSale) block.getRecord();
		return null;
	}
	
	/**
	 * Returns the DAO's block of all units for a product key as it is, with no empty-collection
	 * substitution as in fetchAll.
	 */
	public RecordBlock fetchAllUnits(final PrimaryKey product) throws BOException, RemoteException {
		RecordBlock block = null;
		ITransactionPatternBody txnBody = 
			new TransactionContextPatternBody(this) {
				public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
					return UnitOfSaleDAOHome.create().findAllUnits(product);
				}};
		block = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
		return block;
	}

	/**
	 * Finds the full pack unit of sale for a product key.
	 * @param productKey
	 * @return full pack unit of sale
	 * @throws BOException
	 * @throws RemoteException
	 */
	public ProductUnitOfSaleDTO fetchFullPack(PrimaryKey productKey) throws BOException,
			RemoteException {
		ITransactionContext transactionContext = null;
		ProductUnitOfSaleDTO productUnitOfSaleDTO = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// Full pack lookup by product key in a transaction of its own, committed before the
			// DAO's result is returned.
			productUnitOfSaleDTO = ProductUnitOfSaleDAOHome.create().fetchFullPack(
					transactionContext, productKey);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log
					.error(
							"Could not get an instance of IProductUnitOfSaleDAO",
							ce);
			throw new BOException(
					"Could not get an instance of IProductUnitOfSaleDAO", ce);
		} catch (PersistenceException de) {
			log
					.error(
							"Could not search by ProductUnitOfSale unitOfMeasureKey due to an error in the persistence layer",
							de);
			// Both failure kinds are logged and wrapped as BOException with the original cause
			// kept; a rollback failure in the finally block below is only logged.
			throw new BOException(
					"Could not search by ProductUnitOfSale unitOfMeasureKey due to an error in the persistence layer",
					de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error(
						"Error attempting to rollback after earlier error", pe2);
			}
		}
		return productUnitOfSaleDTO;
	}
	

}
