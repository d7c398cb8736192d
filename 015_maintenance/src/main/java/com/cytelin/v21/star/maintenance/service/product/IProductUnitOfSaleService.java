package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;

import java.rmi.RemoteException;

/**
 * This an interface to  service methods used to interact with the ProductUnitOfSale business object.
 */
public interface IProductUnitOfSaleService {
    /**
     * Creates or updates this ProductUnitOfSale
     *
     * @param productUnitOfSale
     * @throws BOException
     * @throws RemoteException
     */
    public void save(ProductUnitOfSaleDTO productUnitOfSale) throws BOException, RemoteException;

    /**
     * Variant of save that works inside a transaction context the caller supplies instead of on
     * its own. Committing or rolling back that context is left to the caller that owns it. The
     * one-argument save returns nothing, but this overload returns a ProductUnitOfSaleDTO. The
     * interface does not say whether that DTO is the same instance as the argument. Callers that
     * keep working with the record after saving should therefore use the returned DTO. It declares
     * the same BOException and RemoteException as the other save.
     */
    public ProductUnitOfSaleDTO save(ITransactionContext transaction, ProductUnitOfSaleDTO productUnitOfSale) throws BOException, RemoteException;


    /**
     * Deletes this ProductUnitOfSale
     *
     * @param productUnitOfSale
     * @throws BOException
     * @throws RemoteException
     */
    public void delete(ProductUnitOfSaleDTO productUnitOfSale) throws BOException, RemoteException;

    /**
     * Search on product key
     *
     * @param productKey
     * @param start
     * @param blocksize the size of the returned block
     * @return the RecordBlock
     * @throws BOException
     * @throws java.rmi.RemoteException
     */
    public RecordBlock searchByProductKey(PrimaryKey productKey,
                                          int start,
                                          int blocksize)
            throws BOException, RemoteException;

    /**
     * Fetch the specified ProductUnitOfSaleDTO .
     *
     * @param productKey prod_id key can not be null
     * @return The fetched ProductUnitOfSaleDTO can be null
     * @throws BOException bo exception
     * @throws java.rmi.RemoteException remote exception
     */
    public ProductUnitOfSaleDTO findByProductKey(PrimaryKey productKey)
            throws BOException, RemoteException;

    /**
     * Creates a ProductUnitOfSaleDTO
     */
    public ProductUnitOfSaleDTO create(ProductUnitOfSaleDTO parent)
            throws BOException, RemoteException;

    /**
     * Updates the given ProductUnitOfSale
     */
    public ProductUnitOfSaleDTO update(ProductUnitOfSaleDTO productUnitOfSaleDTO)
            throws BOException, RemoteException;

    /**
     * Fetch the specified ProductUnitOfSaleDTO .
     *
     * @param productKey prodp_id key.
     * @return The fetched ProductUnitOfSaleDTO can be null
     * @throws BOException bo exception
     * @throws java.rmi.RemoteException remote exception
     */
    public ProductUnitOfSaleDTO fetchSplitPack(PrimaryKey productKey)
            throws BOException, RemoteException;

    /**
     * Fetches the ProductUnitOfSale based on
     * by the product and unit of measure
     * returns null if there is no entry
     *
     * @param productKey pdef_id
     * @param unomKey    unom_id
     * @return the dto
     * @throws BOException  if BO exception
     * @throws RemoteException if remote exception
     */
    public ProductUnitOfSaleDTO findByProductKeyAndUnomID(PrimaryKey productKey, PrimaryKey unomKey)
            throws BOException, RemoteException;

    /**
     * Fetches the ProductUnitOfSale based on the uniqueness contraint
     * by the product and product orgu
     * returns null if there is no entry
     *
     * @param productKey pdef_id
     * @param prodOrguKey prdo_id
     * @return the dto
     * @throws BOException  if BO exception
     * @throws RemoteException if remote exception
     */
    public ProductUnitOfSaleDTO findByProductKeyAndProdOrguID(PrimaryKey productKey, PrimaryKey prodOrguKey)
            throws BOException, RemoteException;

    /**
     * Fetch the specified ProductUnitOfSaleDTO .
     *
     * @param productKey prod_id key.
     * @return The fetched ProductUnitOfSaleDTO can be null
     * @throws BOException bo exception
     * @throws java.rmi.RemoteException remote exception
     */
    public ProductUnitOfSaleDTO fetchFullPack(PrimaryKey productKey)
            throws BOException, RemoteException;

    /**
     * Creates a new Product unit of sale DTO for the given meta type.
     *
     * @param metaType the metatype to be used
     * @return a new Product unit of sale DTO populated only with meta info
     * @throws PersistenceConfigException if problems
     */
     public ProductUnitOfSaleDTO create(int metaType) throws PersistenceConfigException;

    /*****************************************************************************************
     * Atomic save of the product unit of sale combined with the consequent changes to the
     * price in one operation.  The priceDTO may be null.
     *
     * @param productUnitOfSale - a product unit of sale to save
     * @param userId the user performing the save
     * @param overrideConstraints whether constraints are overridden
     * @param price the price to save, may be null
     * @param priceInCorePricingGrid whether the price is in the core product pricing grid
     * @return the saved productUnitOfSale
     * @throws BOException if there are constraint violations
     * @throws RemoteException if remote problems
     ****************************************************************************************/
    public ProductUnitOfSaleDTO updateProductUnitOfSale( ProductUnitOfSaleDTO productUnitOfSale,
                                                         String userId,
                                                         boolean overrideConstraints,
                                                         PriceDTO price,
                                                         boolean priceInCorePricingGrid)
            throws BOException, RemoteException;

}
