package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;

import java.rmi.RemoteException;

/**
 * The Business interface for the Data Business Object of the Product Metric
 */
public interface IProductMetricManager extends IDataBusinessObject
{
    /**
     * Method to fetch the Product Metric by to product. <br>
     * @param fetchType product key
     * @param sortField sorting field
     * @param sortDescending sort direction
     * @return a block of product metric records
     * @exception BOException
     */
    public RecordBlock searchByProdId(PrimaryKey fetchType, int sortField, int sortDescending)
        throws BOException, RemoteException;

    /**
     * Method to fetch the Product Metric for a product with sort type
     * But no Selling Code <br>
     * @param fetchType product key
     * @return a product metric DTO
     * @exception BOException
     */
    public DeprecatedProductMetricDTO findByProductNullSellingCode (PrimaryKey fetchType)
        throws BOException, RemoteException;

    /**
     * Method to fetch the Product Metric for a product with sort type
     * But with a specific Selling Code <br>
     * @param productTechID product internal ID
     * @param sellingTechID selling code internal ID
     * @return a product metric DTO
     * @exception BOException
     */
    public DeprecatedProductMetricDTO findByProductOrSellingCode (PrimaryKey productTechID,
            PrimaryKey sellingTechID)
            throws BOException, RemoteException;

    /**
     * Method to fetch the Product Metric for a product with sort type
     * But with a specific Selling Code <br>
     * @param transactionContext transaction context
     * @param productTechID product internal ID
     * @param sellingTechID selling code internal ID
     * @return a product metric DTO
     * @exception BOException
     */

    public DeprecatedProductMetricDTO findByProductOrSellingCode (ITransactionContext transactionContext,
                                                           PrimaryKey productTechID, PrimaryKey sellingTechID)
                                                           throws BOException, RemoteException;

    /**
     * Method to fetch the Product Metric for a product with sort type
     * But with a specific Selling Code <br>
     * @param transactionContext transaction context
     * @param prodid product internal ID
     * @param sellingCodeid selling code internal ID
     * @return a product metric DTO
     * @exception BOException
     */
    public DeprecatedProductMetricDTO fetchByProductAndSellingCode (ITransactionContext transactionContext, PrimaryKey prodid,
                                                           PrimaryKey sellingCodeid)
                                                           throws BOException, RemoteException;

    /**
     * Method to fetch the Product Metric for a product with sort type
     * But with a specific Selling Code <br>
     * @param prodid product internal ID
     * @param sellingCodeid selling code internal ID
     * @return a product metric DTO
     * @exception BOException
     */
    public DeprecatedProductMetricDTO fetchByProductAndSellingCode(PrimaryKey prodid,
                                                           PrimaryKey sellingCodeid)
                                                           throws BOException, RemoteException;



    /**
     * Returns a DTO. The signature does not say whether the argument itself is updated, so use the
     * returned instance.
     */
    public DeprecatedProductMetricDTO create(DeprecatedProductMetricDTO cdo) throws BOException, RemoteException;

    /**
     * Like create, returns a DTO, which callers should use afterwards.
     */
    public DeprecatedProductMetricDTO update(DeprecatedProductMetricDTO productDTO) throws BOException, RemoteException;

    /**
     * Looks up by selling code key alone, unlike the lookups above that take both a product and a
     * selling code.
     */
    public DeprecatedProductMetricDTO fetchBySellingCode(PrimaryKey sercCode)
    throws BOException, RemoteException;


    /**
     * Works from an already loaded DTO and declares no checked exceptions.
     */
    public String getPackSize(DeprecatedProductMetricDTO deprecatedProductMetricDTO);

    /**
     * Takes sellingTechID first and productTechID second, the reverse of
     * findByProductOrSellingCode. Both are PrimaryKey, so a swapped call compiles.
     */
    public String getPackSize(PrimaryKey sellingTechID, PrimaryKey productTechID) throws BOException;

}
