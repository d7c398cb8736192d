package com.cytelin.v21.star2.persistence.transactionpublish;

import java.io.IOException;

/**
 * Data Access Object (DAO) for publishing transaction data.
 */
public interface ITransactionPublishDAO {
    
    /**
     * 
     * @param transactionPublishDTO
     */
    public void publish(ITransactionPublishDTO transactionPublishDTO, int connectionTimeout, int readTimeout) throws IOException;

}
