package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.util.Collection;

/**
 * Provides the services required for accessing product persistence, including root and subclass entities.
 */
public interface IProductDAO {
    /**
     * Save the product and product-organisation details.
     * @param transaction The transaction to use for reading and updating information.
     * @param product The product to update with reference for subclass ids.
     *  Will access each of the subclasses and save them. If the SubClass ids are not set, 
     *  then the entity will be created (assigned a PK), otherwise it will be updated.
     */
    public void save(ITransactionContext transaction, IPersistenceProductDTO product) throws PersistenceException;

    /**
     * Find the product with the store version details for the product with the specified code within the specified store(s).
     * @param code not null.
     * @param orgUnit Either a store or a group of stores.  If it is a group of stores, then an optional store can be assigned to be 
     * used with the data warehouse (to prevent multi-record issues).
     * @return SingleRecordBlock or null if no match exists.
     * @throws PersistenceException 
     */
    public SingleRecordBlock findByCode(String code, IPersistenceOrgUnit orgUnit) throws PersistenceException;
    
    /**
     * Find the product with the store version details for the product with the specified primary 
     * given the specified store(s).
     * @param key of the product.
     * @param orgUnit Either a store or a group of stores.  If it is a group of stores, then an optional store can be assigned to be
     * used with the data warehouse (to prevent multi-record issues). 
     * @return SingleRecordBlock or null if no match exists.
     * @throws PersistenceException 
     */
    public SingleRecordBlock findByKey(PrimaryKey key, IPersistenceOrgUnit orgUnit) throws PersistenceException;

    /**
     * Find all unique products with invalid unit prices and the specified product status.
     * @param productStatusConstant product status constant.
     * @return RecordBlock or null if no match exists.
     * @throws PersistenceException 
     */
    public RecordBlock findProductsWithInvalidUnitPricesAndProductStatus(String productStatusConstant)
            throws PersistenceException;
    
    /**
     * Find all the products matching the given nameMatchType and productSearchName 
     * @param skuMatchType int matching constants  Uses the constants from the interface IspecifiCode.
     * @param nameMatchType int matching constants.  Uses the constants from the interface IspecifiCode, when
     * searching for a name.
     */
    public RecordBlock searchProducts(int skuMatchType, int nameMatchType, String sku, String name, IPersistenceOrgUnit orgUnit) throws PersistenceException;

    /**
     * Find all the products matching the given sku, name or description. 
     * Any or all fields can be null
     * @param matchType int
     * @param sku String
     * @param name String 
     * @param description String 
     * @param orgUnit IPersistenceOrgUnit
     * @throws PersistenceException
     */
    public RecordBlock searchProducts(int matchType, String sku, String name, String description, IPersistenceOrgUnit orgUnit)
            throws PersistenceException;

    /**
     * Return all the products in the structure and organisation unit.
     * @param structureConstant the structure type of the product group required. 
     * @param orgUnit The organisation unit. 
     * @return A collection of Product wrappers.  Null never returned.
     * @throws PersistenceException if there is a problem matching the products.
     */
    public Collection allProductsInStructure(int structureConstant, IPersistenceOrgUnit orgUnit)
            throws PersistenceException;

    /**
     * Takes the same structureConstant and orgUnit as allProductsInStructure, plus a supplier key,
     * and returns a raw Collection. Unlike the other DAOs in this package, only save here takes a
     * transaction context; every finder and search runs without one. findByCode and findByKey
     * return null when nothing matches. The two searchProducts overloads differ in the second
     * argument. An int there selects the form with separate sku and name match types. A String
     * selects the form with one matchType for sku, name and description.
     * findProductsWithInvalidUnitPricesAndProductStatus takes its status constant as a String,
     * while structure constants are ints.
     */
    public Collection fetchByStructureAndSupplier(int structureConstant,
                                                  PrimaryKey prgpSuppKey, 
                                                  IPersistenceOrgUnit orgUnit)
        throws PersistenceException;
  }
