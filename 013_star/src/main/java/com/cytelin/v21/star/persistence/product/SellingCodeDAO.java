/*
 * Looks up and stores selling codes through named iBatis mapped statements in BaseIBatisDAO. Each
 * finder puts its criteria into a HashMap under the keys those statements expect. The
 * single-record lookups also pass a fresh selling-code DTO that already carries the store org
 * unit. The product lookup hands a SellingCodeRowHandler to the list query. save decides between
 * insert and update from the presence of a primary key, and update only issues its statement when
 * the DTO reports changes.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.util.HashMap;

/**
 * @see ISellingCodeDAO
 */
public class SellingCodeDAO extends BaseIBatisDAO implements ISellingCodeDAO {

    /**
     * @see ISellingCodeDAO#findSellingCode(com.cytelin.v21.star.persistence.product.IPersistenceProduct, com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit, java.lang.String)
     */
    public SingleRecordBlock findSellingCode(IPersistenceProduct parentProduct, IPersistenceOrgUnit parentOrgUnit, String sellingCode)
            throws PersistenceException {

        // Only the code string is sent to the query, under the key "code".
        HashMap params = new HashMap();
        params.put("code", sellingCode);

        // Creates a new DTO per call and sets its store before the query, then passes it to
        // queryForObject along with the parameters.
        ISellingCodeDTO sellingCodeDTO = SellingCodeDTOHome.create();
        sellingCodeDTO.setStore(parentOrgUnit);

        return queryForObject("getSellingCodeByCode", params, sellingCodeDTO);

    }

    /**
     * @see ISellingCodeDAO#findSellingCode(com.cytelin.v21.star.persistence.product.IPersistenceProduct, com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit, com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public SingleRecordBlock findSellingCode(IPersistenceProduct parentProduct, IPersistenceOrgUnit parentOrgUnit, PrimaryKey sellingCodeId)
            throws PersistenceException {


        HashMap params = new HashMap();
        // The key is sent in string form; a null sellingCodeId throws NullPointerException at this
        // line.
        params.put("primaryKey", sellingCodeId.getStringRepresentation());

        ISellingCodeDTO sellingCodeDTO = SellingCodeDTOHome.create();
        sellingCodeDTO.setStore(parentOrgUnit);

        return queryForObject("getSellingCodeById", params, sellingCodeDTO);

    }

    /**
     * @see ISellingCodeDAO#findSellingCodesForProduct(com.cytelin.v21.star.persistence.product.IPersistenceProduct)
     */
    public RecordBlock findSellingCodesForProduct(IPersistenceProduct parentProduct)
            throws PersistenceException {

        HashMap params = new HashMap();
        // Both the product and its primary key must be non-null here.
        params.put("primaryKey", parentProduct.getPrimaryKey().getStringRepresentation());

        // The handler receives null as its first argument and the parent product as its second.
        SellingCodeRowHandler handler = new SellingCodeRowHandler(null, parentProduct);

        return queryForList("getSellingCodesForProduct", params, handler);

    }

    /**
     * Finds all selling codes with invalid unit prices for given product status
     *
     * @param productStatus Product status value
     * @return the found selling codes
     */
    public RecordBlock findSellingCodesWithInvalidUnitPricesAndProductStatus(String productStatus) throws PersistenceException {
    	HashMap params = new HashMap();
    	params.put("productStatus", productStatus);

    	// Uses the two-argument queryForList with no row handler, unlike
    	// findSellingCodesForProduct.
    	return queryForList("getSellingCodesWithInvalidUnitPricesAndProductStatus", params);
    }

    /**
     * @see com.cytelin.v21.star.persistence.product.ISellingCodeDAO#save(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.persistence.product.IProductDTO, com.cytelin.v21.star.persistence.product.ISellingCodeDTO)
     */
    public void save(ITransactionContext transaction, IProductDTO productDTO, ISellingCodeDTO sellingCodeDTO) throws PersistenceException {

        // A DTO with no key is inserted; any key is treated as an existing row and goes to update.
        if (sellingCodeDTO.getPrimaryKey() != null) {

            update(transaction, productDTO, sellingCodeDTO);

        } else {

            insert(transaction, productDTO, sellingCodeDTO);

        }

    }

    protected void insert(ITransactionContext transaction, IProductDTO productDTO, ISellingCodeDTO sellingCodeDTO) throws PersistenceException {

        // The base insert takes the statement name first, then the selling code, the product and
        // the transaction.
        insert("insertSellingCode", sellingCodeDTO, productDTO, transaction);

    }

    protected void update(ITransactionContext transaction, IProductDTO productDTO, ISellingCodeDTO sellingCodeDTO) throws PersistenceException {

        // An unmodified DTO that has a key issues no statement at all, so save does nothing for
        // it.
        if (sellingCodeDTO.isModified()) {

            update("updateSellingCode", sellingCodeDTO, productDTO, transaction);

        }

    }

}
