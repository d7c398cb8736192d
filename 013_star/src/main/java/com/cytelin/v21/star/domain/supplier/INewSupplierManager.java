package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * INewSupplierManager business interface.
 * 
 * 
 */
public interface INewSupplierManager {
    
    /**
     * Retrieves the Supplier instance associated with a given primary key.
     * 
     * @param primaryKey identifies the supplier to be retrieved.
     * @return the associated Supplier instance, or null if not found.
     * @throws BOException if a valid instance could not be found for the given primaryKey.
     * @throws RemoteException if the request could not be fulfilled.
     */
    public INewSupplier findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;
    
    /**
     * Takes an organisational unit alongside the key, unlike findByPrimaryKey above. It returns an
     * ISupplierProduct rather than an INewSupplier, and declares the same BOException and
     * RemoteException.
     */
    public ISupplierProduct fetchSupplierProductByPrimaryKey(PrimaryKey primaryKey, IOrganisationalUnitBE orgUnit)
    	throws BOException, RemoteException;
    
    /*
     * Fetches the INewSupplier based on the supplier code provided. Null is returned if not
     * exists. Exception is thrown on error.
     * 
     * @param supplierCode The supplier code to search on
     * 
     * @return INewSupplier or null
     * 
     * @exception BOException the search by code could not be satisfied.
     */
    public INewSupplier findBySupplierCode(String supplierCode) throws BOException, RemoteException;

    /**
     * Fetch the supplier products for this product
     * @param product The product to search with
     * @return a Collection of ISupplierProduct 
     * 		   or null if not found
     * @throws BOException The supplier cannot be found
     */
    public Collection findSupplierProducts(IProduct product) throws BOException, RemoteException;

    /**
     * Fetch the supplier products for this product, with the preferred supplier at the front of the list
     * @param preferredSupplier The preferred supplier to search with or null
     * @param product The product to search with
     * @return a Collection of ISupplierProduct 
     * 		   or null if not found
     * @throws BOException The supplier cannot be found
     */
    public Collection findSupplierProducts(INewSupplier preferredSupplier, IProduct product) throws BOException, RemoteException;

    /**
     * Fetch the current price of a supplier product
     * @param supplierProduct supplier product that the price is required for
     * @return a supplier price
     * @throws BOException supplier price cannot be found
     */
    public ISupplierPrice findCurrentPrice(ISupplierProduct supplierProduct) throws BOException, RemoteException;

    /**
     * Finds any suppliers that supply the given product
     * @param product the product to be searched on
     * @return Collection of INewSupplier
     */
    public Collection findSuppliers(IProduct product) throws BOException, RemoteException;
}
