package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * Thrown when a stock update cannot be made because data it needs (a validation code, the
 * movement type, the default location, the stock unit of measure) is missing.
 */
public class StockUpdateException extends BOException
{
    public StockUpdateException(String message)
    {
        super(message);
    }
}
