/*
 * Looks up suppliers, supplier products and supplier prices for the domain layer. Each database
 * lookup wraps a DAO call in an anonymous TransactionContextPatternBody and runs it through
 * TransactionPattern.invokeTransactionPattern. It then unwraps the returned record block or
 * collection. Single-record lookups return null when nothing is found. findSuppliers instead works
 * only in memory, from the supplier products the product already holds.
 */
package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.supplier.NewSupplierDAOHome;
import com.cytelin.v21.star.persistence.supplier.SupplierPriceDAOHome;
import com.cytelin.v21.star.persistence.supplier.SupplierProductDAOHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

public class NewSupplierManager implements INewSupplierManager
{
	ILog log = LogFactory.getLog(getClass());
		
	public INewSupplier findByPrimaryKey(final PrimaryKey primaryKey) throws BOException, RemoteException {
		
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
		    public Object invoke(ITransactionContext transactionContext) throws PersistenceException
		    {
		    	return NewSupplierDAOHome.create().findByPrimaryKey(primaryKey);
		    }
		};
		
		// The pattern's result is cast to SingleRecordBlock, so the DAO must return that type, or
		// a ClassCastException is thrown here.
		SingleRecordBlock block = (SingleRecordBlock)
			TransactionPattern.invokeTransactionPattern(txnBody);
		
		// An empty block gives null rather than an exception, so callers must check the result
		// before using it.
		if (block.hasRecord())
			return (INewSupplier) block.getRecord();
		return null;
		
	}
	
    /**
     * Loads a supplier product by key within the given organisational unit, then stores that same
     * unit on the returned object through setOrgUnit.
     */
    public ISupplierProduct fetchSupplierProductByPrimaryKey(final PrimaryKey solKey, final IOrganisationalUnitBE orgUnit)
        throws BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException
            {
                return SupplierProductDAOHome.create().findByPrimaryKey(solKey, (IPersistenceOrgUnit)orgUnit);
            }
        };
        
        // Here getRecord is read without first checking hasRecord; the null check below keeps
        // setOrgUnit from being called when no record comes back.
        ISupplierProduct sp = (ISupplierProduct)((SingleRecordBlock)TransactionPattern.invokeTransactionPattern(txnBody)).getRecord();
        if (sp != null) {
			sp.setOrgUnit(orgUnit);
        }
        
        return sp;
        
    }
    
	
	/**
	 * Follows the same flow as findByPrimaryKey but looks the supplier up by its code; a code with
	 * no match returns null.
	 */
	public INewSupplier findBySupplierCode(final String supplierCode) throws BOException, RemoteException {
		
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
		    public Object invoke(ITransactionContext transactionContext) throws PersistenceException
		    {
		    	return NewSupplierDAOHome.create().findBySupplierCode(supplierCode);
		    }
		};
		
		SingleRecordBlock block = (SingleRecordBlock)
			TransactionPattern.invokeTransactionPattern(txnBody);
		
		if (block.hasRecord())
			return (INewSupplier) block.getRecord();
		return null;
		
	}
    
    
    public Collection findSupplierProducts(IProduct product) throws BOException, RemoteException {
        // Passes null as the supplier to the two-argument form, so only the product narrows the
        // DAO query.
        return findSupplierProducts(null, product);
    }
    
    public Collection findSupplierProducts(final INewSupplier supplier, final IProduct product) throws BOException, RemoteException
    {
        
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
		    public Object invoke(ITransactionContext transactionContext) throws PersistenceException
		    {
		        // The organisational unit is taken from the product and cast to
		        // IPersistenceOrgUnit, so product must not be null or this body throws
		        // NullPointerException.
		        return SupplierProductDAOHome.create().fetchSupplierProducts(supplier, (IPersistenceOrgUnit) product.getOrgUnit(), product);
		    }
		};
		
		Collection result = (Collection) TransactionPattern.invokeTransactionPattern(txnBody);
		return result;
        
    }
        

    public ISupplierPrice findCurrentPrice(final ISupplierProduct product)
        throws BOException, RemoteException
    {                
        ISupplierPrice result = null;
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException
            {
                // The date is created inside the body, so "now" is the moment the transaction body
                // runs, not the moment the method was called.
                return SupplierPriceDAOHome.create().findAllPrices(product, new Date());
            }
        };
                
        RecordBlock rb = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
        // A null block, a null record list and an empty list all lead to null. Otherwise the first
        // record is returned, so which price counts as current depends on the order in which the
        // DAO returns the prices.
        if (rb != null && rb.getRecords() != null && rb.getRecords().size() > 0) {
            result = (ISupplierPrice)rb.getRecords().iterator().next();
        }
        return result;
        
    }
    
    /**
     * Builds the distinct suppliers of a product from product.getSupplierProducts() with no
     * database call. Suppliers are keyed by primary key, so three supplier products from two
     * suppliers give two entries, and for a repeated key the last supplier seen replaces the
     * earlier one.
     */
    public Collection findSuppliers(IProduct product) throws BOException, RemoteException {
    	
    	//no DAO call currently
    	Collection c = product.getSupplierProducts();
    	Iterator it = c.iterator();
    	Hashtable suppHash = new Hashtable();
    	while(it.hasNext()) {
    		ISupplierProduct p = (ISupplierProduct) it.next();
    		// Hashtable rejects null keys and values, so a supplier with a null primary key causes
    		// a NullPointerException here.
    		suppHash.put(p.getSupplier().getPrimaryKey(),p.getSupplier());
    	}
    	
    	// The returned collection is a view of the local Hashtable's values, in no defined order.
    	return suppHash.values();
	}

}
