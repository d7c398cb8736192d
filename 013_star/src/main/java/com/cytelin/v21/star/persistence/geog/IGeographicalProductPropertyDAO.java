package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.IProductDTO;

/**
 * This is the interface for GeographicalProductPropertyDAO
 */
public interface IGeographicalProductPropertyDAO
{
    /**
     * Save the given geographicalProductPropertyDTO
     *
     * @param transactionContext               Transaction context
     * @param product                          The IProduct dto
     * @param geographicalProductPropertyDTO   The geographicalProductPropertyDTO to save
     */
    public void save( ITransactionContext transactionContext,
                      IProductDTO product,
                      IGeographicalProductPropertyDTO geographicalProductPropertyDTO )
        throws PersistenceException;

    /**
     * Fetch all record block for the given geographicalRegionID and productID
     *
     * @param geographicalRegionId   The Geographical Region ID
     * @param productId              The Product ID
     * @return RecordBlock           The RecordBlock from for the given geographicalRegionID and productID
     */
    public RecordBlock getGeographicalProductProperties( PrimaryKey geographicalRegionId,
                                                         PrimaryKey productId )
        throws PersistenceException;

}
