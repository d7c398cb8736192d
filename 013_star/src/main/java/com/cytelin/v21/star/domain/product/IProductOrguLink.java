package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;

import java.rmi.RemoteException;

/**
 * Links between products and org units. Lookups by product key return a block, while lookups by a
 * product and org unit pair return one DTO.
 */
public interface IProductOrguLink extends IDataBusinessObject {
    /**
     * Fetch ProductOrguLinkDTO through product key
     * @param productKey - product key
     * @return recordblock with the dtos inside
     */
    public RecordBlock fetchByProductKey(PrimaryKey productKey)
            throws BOException, RemoteException;

    /**
     * Returns void, unlike create, so no persisted DTO is handed back.
     */
    public void update(ProductOrguLinkDTO newOrguLinkDTO)
            throws BOException, RemoteException;

    /**
     * Persist a newly created ProductOrguLinkDTO
     * @param orgLinkDTO
     *            DTO for new ProductOrguLink
     * @return the persisted ProductOrguLinkDTO
     */
    public ProductOrguLinkDTO create(ProductOrguLinkDTO orgLinkDTO)
            throws BOException, RemoteException;

    /**
     * Same as create above, but runs within the caller's transaction context.
     */
    public ProductOrguLinkDTO create(ITransactionContext tc, ProductOrguLinkDTO orgLinkDTO)
            throws BOException, RemoteException;

    /**
     * Fetch ProductOrgUnitLink through combination.
     * @return ProductOrguLinkDTO containing the details
     */
    public ProductOrguLinkDTO fetchByProductKeyOrguKey(PrimaryKey productKey, PrimaryKey orgUnitKey)
            throws BOException, RemoteException;

    /**
     * Takes only the product but returns a single DTO. fetchByProductKey returns a block for the
     * same product.
     */
    public ProductOrguLinkDTO fetchByProduct(IProduct product)
            throws BOException, RemoteException;

}
