package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;

import java.rmi.RemoteException;

/**
 * Units of sale per product. Full and split packs come as DTOs by key, or as IUnitOfSale when
 * fetched by IProduct.
 */
public interface IProductUnitOfSale extends IDataBusinessObject {

    /**
     * Non-transactional form. In the next overload, sortDesc is documented as 0 for false and 1
     * for true.
     */
    public RecordBlock searchByProductKey(PrimaryKey productKey,
            int sortField, int sortDesc)
            throws BOException, RemoteException;

    /**
     * Grab all the units of sale for the passed in product unique key
     * @param transactionContext optional
     * @param productKey unique product key
     * @param sortField sort column number
     * @param sortDesc  0=false, 1=true
     * @return the N units of sale found for the passed in product identification
     * @exception BOException
     */
    public RecordBlock searchByProductKey(ITransactionContext transactionContext,
            PrimaryKey productKey, int sortField, int sortDesc)
            throws BOException, RemoteException;

    /** Retrieve the product unit of sale for a product.
     * @param productTD the product key
     * @return ProductUnitOfSale, null if none found
     */
    public ProductUnitOfSaleDTO findByProductKey(PrimaryKey productTD)
            throws BOException, RemoteException;

    /**
     * Returns the persisted DTO. The transactional overload follows.
     */
    public ProductUnitOfSaleDTO create(ProductUnitOfSaleDTO productUnitOfSaleDTO)
            throws BOException, RemoteException;

    public ProductUnitOfSaleDTO create(ITransactionContext tc,
            ProductUnitOfSaleDTO productUnitOfSaleDTO)
            throws BOException, RemoteException;


    /**
     * Returns a DTO, which callers should use afterwards.
     */
    public ProductUnitOfSaleDTO update(ProductUnitOfSaleDTO dto)
        throws BOException, RemoteException;

    /**
     * Key-based split pack lookup. fetchSplitPackBE takes an IProduct instead and returns a
     * business entity.
     */
    public ProductUnitOfSaleDTO fetchSplitPack(PrimaryKey productKey)
        throws BOException, RemoteException;

    /**
     * This and the next method both take two PrimaryKeys. The second key is a unit of measure here
     * and an org unit there, so a wrong key still compiles.
     */
    public ProductUnitOfSaleDTO findByProductKeyAndUnomID(PrimaryKey prodKey, PrimaryKey unomKey)
    throws BOException, RemoteException;

    public ProductUnitOfSaleDTO findByProductKeyAndProdOrguID(PrimaryKey prodKey, PrimaryKey orguKey)
    throws BOException, RemoteException;

    /**
     * Key-based full pack lookup, paired with fetchFullPackBE below.
     */
    public ProductUnitOfSaleDTO fetchFullPack(PrimaryKey prodKey)
    throws BOException, RemoteException;

    public IUnitOfSale fetchFullPackBE(IProduct product)
    throws BOException, RemoteException;

    public IUnitOfSale fetchSplitPackBE(IProduct product)
    throws BOException, RemoteException;

    /**
     * Keyed by org unit, not by product like the other lookups.
     */
    public RecordBlock fetchAllUnits(PrimaryKey orgUnit)
    throws BOException, RemoteException;


}
