package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.stock.StockKeyDetails;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.stockupdate.StockLightDTO;

/**
 * StockLight Interface
 * 
 */
public interface IStockLight extends IDataBusinessObject
{
    /**
     * Fetch the current stock-light details based on the information provided
     * in the key objects
     * 
     * @param keyDetails
     *            the key information for the stock update
     * @param locked
     *            if the database should be locked for this retrieval
     * @return Stock-Light information
     * @throws BOException
     *             an error occurred
     */
    public StockLightDTO fetchStockLight(StockKeyDetails keyDetails, boolean locked) throws BOException;

    /**
     * This is the same fetch as the overload above, but run within the caller's transaction
     * context. The locked flag has the same meaning.
     */
    public StockLightDTO fetchStockLight(ITransactionContext context, StockKeyDetails keyDetails, boolean locked) throws BOException;
}
