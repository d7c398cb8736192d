package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

/**
 * The ISellingCodeDAO interface declares the functionality of the SELCM DAO.
 * SELCM presents an interface to products selling codes i.e. UPC, EAN.
 */
public interface ISellingCodeDAO extends IDAO {

    /**
     * Find selling code given the product and the code.
     *
     * @param product IProduct to search for
     * @param store   IPersistenceOrgUnit entity for which to search for the code
     * @param code    String code to search for
     * @return SingleRecordBlock container of ISellingCodeDTO or null
     * @throws PersistenceException Thrown when there is an error parsing the result set.
     */
    public SingleRecordBlock findSellingCode(IPersistenceProduct product, IPersistenceOrgUnit store, String code) throws PersistenceException;

    /**
     * Find selling code given the product and the code key.
     *
     * @param product IProduct to search for
     * @param store   IPersistenceOrgUnit entity for which to search for the code
     * @param code    PrimaryKey of the code to search for
     * @return SingleRecordBlock container of ISellingCodeDTO or null
     * @throws PersistenceException Thrown when there is an error parsing the result set.
     */
    public SingleRecordBlock findSellingCode(IPersistenceProduct product, IPersistenceOrgUnit store, PrimaryKey code) throws PersistenceException;

    /**
     * Find selling codes given a product.
     *
     * @param product IProduct to search for
     * @return RecordBlock container of ISellingCodeDTO's
     * @throws PersistenceException Thrown when there is an error parsing the result set.
     */
    public RecordBlock findSellingCodesForProduct(IPersistenceProduct product) throws PersistenceException;

    /**
     * Returns a list of all products that have selling codes with invalid unit prices.
     *
     * @param productStatus value to match the product status against (null if searching for all)
     * @return RecordBlock
     * @throws PersistenceException Thrown when there is an error parsing the result set.
     */
    public RecordBlock findSellingCodesWithInvalidUnitPricesAndProductStatus(String productStatus) throws PersistenceException;

    /**
     * Saves an selling code as part of the provided product
     *
     * @param context     ITransactionContext in which to save the data
     * @param product     IProductDTO being changed
     * @param sellingcode ISellingCodeDTO to be saved
     * @throws PersistenceException Thrown when there was a problem persisting the data
     */
    public void save(ITransactionContext context, IProductDTO product, ISellingCodeDTO sellingcode) throws PersistenceException;

}
