/*
 * Declares the data business object for links between products and product groups. Searches return
 * RecordBlocks keyed by group, by product or by both, and create persists a link DTO, optionally
 * within a transaction context. Every search takes sortField and sortDesc integers, and two also
 * take SKU and name filters, each paired with an int match mode.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;

import java.rmi.RemoteException;

public interface IProductProductGroupLink extends IDataBusinessObject {

    /**
     * Has the same filter and match parameters as searchByProductKey; only the meaning of the key
     * differs, and both keys are PrimaryKey, so calling the wrong one still compiles.
     */
    public RecordBlock searchByProductGroupKey(PrimaryKey productGroupKey, String productSku, int skuMatch, String productName, int nameMatch, int sortField, int sortDesc)
               throws BOException, RemoteException;

    public RecordBlock searchByProductKey(PrimaryKey productKey, String productSku, int skuMatch, String productName, int nameMatch, int sortField, int sortDesc)
               throws BOException, RemoteException;

    /**
     * Has the same parameter list as searchByProductPKOnly, so callers choose between the two by
     * name only.
     */
    public RecordBlock searchByProductKeyOnly(PrimaryKey productKey, int sortField, int sortDesc)
            throws BOException, RemoteException;

    /**
     * Narrows the search by both a product key and a group key.
     */
    public RecordBlock searchByProductKeyProductGroupKey(
            PrimaryKey productTechID, PrimaryKey productGroupTechID,
            int sortField, int sortDesc)
            throws BOException, RemoteException;

    /**
     * Persist a new created DTO to the datbase.
     * @param productProductGroupLinkDTO - pass dto to persist OR
     *        if passing in a brand new dto, pass in new
     *        ProductProductGroupLinkDTO()
     * @return dto - saved
     * @exception BOException
     */
    public ProductProductGroupLinkDTO create(ProductProductGroupLinkDTO productProductGroupLinkDTO)
    throws BOException, RemoteException;

    /**
     * Overload of create that also takes a transaction context.
     */
    public ProductProductGroupLinkDTO create(ITransactionContext tc, ProductProductGroupLinkDTO productProductGroupLinkDTO)
    throws BOException, RemoteException;

    /**
     * Searches by group key with no SKU or name filter.
     */
    public RecordBlock searchByProductGroupKeyOnly(
            PrimaryKey productGroupTechID, int sortField, int sortDesc)
            throws BOException, RemoteException;

    public RecordBlock searchByProductPKOnly(
            PrimaryKey productKey, int sortField, int sortDesc)
            throws BOException, RemoteException;

}
