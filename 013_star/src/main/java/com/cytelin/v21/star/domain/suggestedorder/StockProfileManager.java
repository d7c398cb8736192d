/*
 * Handles finding, saving and deleting stock profiles. Each method wraps one DAO call in an
 * anonymous TransactionContextPatternBody and passes it to
 * TransactionPattern.invokeTransactionPattern. Stock profile rows go through StockProfileDAOHome,
 * and product-to-profile links go through ProductStockProfileDAOHome, with the DAO obtained from
 * its home inside each invoke. Only save and delete pass the ITransactionContext on to the DAO;
 * the finders ignore it. Each finder casts the pattern's returned value to SingleRecordBlock or
 * RecordBlock, so a result of any other type fails with ClassCastException at that cast.
 */
package com.cytelin.v21.star.domain.suggestedorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.suggestedorder.ProductStockProfileDAOHome;
import com.cytelin.v21.star.persistence.suggestedorder.StockProfileDAOHome;

import java.rmi.RemoteException;

/**
 * StockProfileManager business object.
 * 
 * 
 */

public class StockProfileManager implements IStockProfileManager {

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.domain.suggestedorder.IStockProfileManager#findByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 */
	public SingleRecordBlock findByPrimaryKey(final PrimaryKey primaryKey) throws BOException, RemoteException {
		// The parameter is final so the anonymous body can capture it; the DAO is only reached
		// when the pattern calls invoke.
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
				return StockProfileDAOHome.create().findByPrimaryKey(primaryKey);
			}
		};

		SingleRecordBlock recordBlock;
		// The returned Object is cast to SingleRecordBlock here, so this method adds no handling
		// for a key that matches nothing; whatever the DAO returns is passed straight back.
		recordBlock = (SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
		return recordBlock;
	}


	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.domain.suggestedorder.IStockProfileManager#findByCode(java.lang.String)
	 */
	public SingleRecordBlock findByCode(final String code) throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
				// The code is passed through untouched, so how it is matched is decided entirely
				// by the DAO.
				return StockProfileDAOHome.create().findByCode(code);
			}
		};

		SingleRecordBlock recordBlock;
		recordBlock = (SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
		return recordBlock;
	}


	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.domain.suggestedorder.IStockProfileManager#searchStockProfiles(java.lang.String, int, com.cytelin.v21.star.framework.common.util.DateOnly, boolean)
	 */
	public RecordBlock searchStockProfiles(final String search, final int searchType, final DateOnly date, final boolean liveOnly) throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
				// All four criteria reach the DAO unchanged; the meaning of searchType, a null
				// date or liveOnly is decided there.
				return StockProfileDAOHome.create().searchStockProfiles(search, searchType, date, liveOnly);
			}
		};
		RecordBlock recordBlock;
		recordBlock = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
	    return recordBlock;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.domain.suggestedorder.IStockProfileManager#save(com.cytelin.v21.star.domain.suggestedorder.IStockProfile)
	 */
	public void save(final IStockProfile stockProfile) throws BOException, RemoteException {
		
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transactionContext) 
			    throws PersistenceException, BOException, RemoteException {
				// The write uses the transaction context the pattern supplies, unlike the finders;
				// save itself returns nothing, so the body returns null.
				StockProfileDAOHome.create().save(transactionContext, stockProfile);
				return null;
			}
		};
						
		TransactionPattern.invokeTransactionPattern(txnBody);
	}
	
	public void delete(final IStockProfile stockProfile) throws BOException, RemoteException {
		
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transactionContext) 
			    throws PersistenceException, BOException, RemoteException {
			    // A profile with no primary key was never stored, so there is no row to remove and
			    // the call finishes without reaching the DAO.
			    if (stockProfile.getPrimaryKey() != null) {
			        StockProfileDAOHome.create().delete(transactionContext, stockProfile);
			    }
				return null;
			}
		};
						
		TransactionPattern.invokeTransactionPattern(txnBody);
	}

	public SingleRecordBlock findProductStockProfileByProduct(final IProduct product) throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
				// The product's org unit is cast to IPersistenceOrgUnit, so a product whose
				// getOrgUnit returns another type fails here with ClassCastException inside the
				// body.
				return ProductStockProfileDAOHome.create().findByStockProfileProduct(product, (IPersistenceOrgUnit) product.getOrgUnit());
			}
		};
		SingleRecordBlock recordBlock;
		recordBlock = (SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
	    return recordBlock;
		
	}

	public RecordBlock findProductStockProfiles(final IStockProfile profile) throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
				// StockProfileBase.getProducts calls this through StockProfileManagerHome and
				// keeps the block's records as the profile's products.
				return ProductStockProfileDAOHome.create().findAllByStockProfile(profile);
			}
		};
		RecordBlock recordBlock;
		recordBlock = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
	    return recordBlock;
	}

	public RecordBlock findProductStockProfilesBySupplier(final INewSupplier supplier, final IOrganisationalUnitBE orgu) throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
				// As with the product lookup, orgu must be an IPersistenceOrgUnit or the cast
				// fails before the DAO is called.
				return ProductStockProfileDAOHome.create().findBySupplier(supplier, (IPersistenceOrgUnit) orgu);
			}
		};
		RecordBlock recordBlock;
		recordBlock = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
	    return recordBlock;
	}
}
